/*
 * Checks a server for a newer app version and, if one exists, downloads it and opens the installer
 * for it. checkUpdate sends a request with the appKey header and posts the parsed JSON to
 * mGetVersionHandler. That handler stores the version, description, URL and force flag in fields
 * and shows the notice dialog when isUpdate finds the server version higher. Choosing update opens
 * a progress dialog and starts downloadAPK on a new thread, which writes the file and reports
 * progress through mUpdateProgressHandler. On finish, that handler closes the dialog and calls
 * intstallApk, which proceeds only if the file's package and signatures match the running app.
 */
package com.altetro.rca.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.utils.CommonUtil;
import com.altetro.rca.utils.HttpUtil;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.ResponseUtils;
import com.altetro.rca.utils.SharePreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 功能描述: 程序数据更新
 */
public class UpdateManager {
    /**
     * Static, so the latest fetched server version stays visible to every instance and to other
     * classes after the check.
     */
    public static String mVersion_code;
    private String mVersion_desc, mVersion_path;
    private Context mContext;
    private String mApkFileName = "RCA";
    private boolean mIsCancle = false;
    private ProgressBar mProgressBar;
    private String mSavePath;
    private Dialog mDownloadDialog;
    private static final String TAG = "UpdateManager";
    private int mProgress;
    /**
     * Message codes for mUpdateProgressHandler: DOWNLOADING refreshes the bar, and DOWNLOAD_FINISH
     * closes the dialog and starts the install.
     */
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISH = 2;
    String sdPath;
    private String IsForceUpdate;

    public UpdateManager(Context context) {
        mContext = context;
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructed this manager.
     * That thread must have a Looper, and it must be the UI thread for the dialogs shown from
     * here.
     */
    private Handler mGetVersionHandler = new Handler() {
        // 收到服务端返回的版本信息后，判断是否更新
        @Override
        public void handleMessage(Message msg) {
            JSONObject json = (JSONObject) msg.obj;
            try {
                // When Success is false, nothing changes. A missing key or malformed field throws
                // and is caught below, so no dialog appears.
                boolean flag = json.getBoolean("Success");
                if (flag) {
                    JSONObject jsObj = json.getJSONObject("Data");
                    mVersion_code = jsObj.optString("Version");
                    mVersion_desc = jsObj.optString("Description");
                    mVersion_path = jsObj.optString("Url");
                    IsForceUpdate = jsObj.optString("IsForceUpdate");
                    if (isUpdate()) {
                        // "0" means an optional update. Any other value, including an absent
                        // field, makes the update forced.
                        if (IsForceUpdate.equals("0")) {
                            showNoticeDialog(0);
                        } else {
                            showNoticeDialog(1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Follows the same Looper rule as mGetVersionHandler. It receives messages from the download
     * thread, so progress updates and the install run on the constructing thread.
     */
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    mProgressBar.setProgress(mProgress);
                    break;
                case DOWNLOAD_FINISH:
                    mDownloadDialog.dismiss(); // 隐藏当前下载对话框
                    intstallApk(); // 安装新的apk文件
                    break;
                default:
                    break;
            }
        }
    };

    // 向服务端获取最新版本信息，获取完后调用handler进行版本号的对比，以决定是否更新
    public void checkUpdate() {
        SharePreferenceUtils.getString(mContext, "authToken");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("appKey", Interface.APPKEY);
        // The parsed response is handed to mGetVersionHandler rather than handled in this
        // callback, so the version check and dialog run on that handler's thread.
        HttpUtil.getHeader(Interface.APIGETLASTVERSION, null, headerMap, new ResponseUtils(mContext) {
            @Override
            public void success(String response) throws JSONException {
                LogUtil.e("返回的json----->" + response);
                Message message = Message.obtain();
                // A body that fails to parse throws JSONException out of success, and no message
                // is sent.
                message.obj = new JSONObject(response);
                mGetVersionHandler.sendMessage(message);
            }
        });
    }

    // 判定是否需要更新
    protected boolean isUpdate() {
        // Compares the integers CommonUtil.version2Int produces for the server version and for the
        // installed version name. Equal values mean no update.
        int version_code = CommonUtil.version2Int(mVersion_code);
        int version_now = CommonUtil.version2Int(CommonUtil.getVersionName(mContext));
        return version_code > version_now;
    }

    /**
     * 显示更新提示Dialog
     * @param forceType 0 表示非强制更新；1表示强制更新
     */
    public void showNoticeDialog(int forceType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        String mes = "软件有更新,要下载安装吗?" + "\n" + mVersion_desc;
        // The dialog is not cancelable, so with forceType 1 the update button is the only way to
        // close it.
        builder.setCancelable(false);
        builder.setMessage(mes);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); // 隐藏当前Dialog
                showDownloadDialog(); // 显示下载更新Dialog
            }
        });
        if (forceType == 0) {
            // The empty listener still closes the dialog, because AlertDialog buttons dismiss it
            // by default.
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    // 显示下载Dialog
    protected void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("下载中");
        builder.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_progress, null);
        // mProgressBar must be set before downloadAPK starts, because DOWNLOADING messages write
        // to it.
        mProgressBar = v.findViewById(R.id.id_progress);

        builder.setView(v);
        mDownloadDialog = builder.create();
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.show();
        downloadAPK();// 下载APK文件
    }

    //创建文件
    public File makeFilePath(String filePath, String fileName) {
        // filePath and fileName are joined without a separator, so filePath must end with one:
        // "/a/" and "b" give "/a/b". A failed createNewFile is only logged, and the File is still
        // returned.
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    //创建文件夹
    public static void makeRootDirectory(String filePath) {
        // mkdir creates only the last path level, so nothing is created when a parent is missing.
        // Errors are swallowed here.
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    // 下载APK文件
    private void downloadAPK() {
        new Thread(new Runnable() { // 在子线程中下载
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream ops = null;
                try {
                    // When storage is not mounted, the whole download is skipped and only the
                    // finally block runs, which closes the dialog.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // The file is saved in the app cache directory as AFCdownload/RCA, the
                        // same path intstallApk reads back.
                        sdPath = mContext.getCacheDir() + "/";
                        mSavePath = sdPath + "AFCdownload";
                        File file = new File(mSavePath);
                        if (!file.exists() || file.equals("")) {
                            file.mkdir();
                        }
                        URL url = new URL(mVersion_path);
                        // 创建连接
                        conn = (HttpURLConnection) url.openConnection();
                        // 打开连接
                        conn.connect();
                        is = conn.getInputStream();
                        int length = conn.getContentLength();
                        File aFile = new File(mSavePath, mApkFileName); // 新建文件
                        ops = new FileOutputStream(aFile);
                        int count = 0;
                        byte[] buf = new byte[1024];
                        while (!mIsCancle) {
                            int numread = is.read(buf); // 本次读取的字节数，-1 表示读完
                            count += numread;
                            // This is the percent of the content length read so far. With a length
                            // of 2048, a first 1024-byte read gives 50.
                            mProgress = (int) (((float) count / length) * 100);
                            // 更新进度
                            mUpdateProgressHandler.sendEmptyMessage(DOWNLOADING);

                            // read returns -1 at end of stream. FINISH is then sent and the loop
                            // exits before that value reaches write.
                            if (numread < 0) { // 下载完成
                                mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            // Only numread bytes are written, since read may fill less than the
                            // 1024-byte buffer.
                            ops.write(buf, 0, numread);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the dialog however the download ends; dismiss may be called from this thread.
                    mDownloadDialog.dismiss();
                    try {
                        if (ops != null) ops.close();
                        if (is != null) is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    protected void intstallApk() {
        // Runs on mUpdateProgressHandler's thread after DOWNLOAD_FINISH. A missing file ends the
        // call silently, and a file that fails the signature check is deleted instead of
        // installed.
        File file = new File(mSavePath, mApkFileName);
        if (!file.exists()) {
            return;
        }
        if (!isSignedLikeInstalledApp(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, a FileProvider content URI with a read grant is used, because
            // file URIs cannot be exposed to other apps there.
            Uri uriForFile = FileProvider.getUriForFile(mContext, "com.altetro.rca.fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            // NEW_TASK lets the installer screen start even when mContext is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    // 校验下载的apk与当前应用包名及签名一致
    private boolean isSignedLikeInstalledApp(File apk) {
        // Returns true only when the archive parses, names this app's package, and has a signature
        // set equal to the installed app's. Any exception counts as a mismatch.
        try {
            PackageManager pm = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing HashSets ignores order and duplicates: installed {S1} matches archive
            // {S1}, but archive {S1, S2} does not.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
