/*
 * Hosts the app's main screen: a bottom bar of four tabs that switches between home, car, fault
 * report and personal fragments inside one frame, keeping each fragment alive and only toggling
 * its visibility. Startup in setContentView sets up the status bar, EventBus, a connectivity
 * receiver and the tab clicks. It then opens the home tab, sets the push alias, checks for updates
 * and requests the push setting, whose reply in onSuccess turns push on or off. Push events, new
 * intents and tab clicks all change the visible tab through setSelect, and back presses go through
 * fragment delegation and a two-press exit.
 */
package com.altetro.rca.app;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.MessageJpush;
import com.altetro.rca.car.fragment.CarFragment;
import com.altetro.rca.home.bean.MessageEvent;
import com.altetro.rca.home.fragment.HomeFragment;
import com.altetro.rca.my.fragment.MyFragment;
import com.altetro.rca.report.fragment.ReportFragment;
import com.altetro.rca.update.UpdateManager;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetBroadcastReceiver;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StatusBarUtil;
import com.altetro.rca.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_tab_tab1)
    RelativeLayout mTabtab1;
    @BindView(R.id.id_tab_tab2)
    RelativeLayout mTabtab2;
    @BindView(R.id.id_tab_tab4)
    RelativeLayout mTabtab4;
    @BindView(R.id.id_tab_tab5)
    RelativeLayout mTabtab5;
    public TextView tvTitle;

    @BindView(R.id.tab1)
    ImageView imgHomePage;
    @BindView(R.id.tab2)
    ImageView imgCar;


    @BindView(R.id.tab4)
    ImageView imgAlarm;

    @BindView(R.id.tab5)
    ImageView imgMy;

    @BindView(R.id.tvOne)
    TextView tvOne;
    /**
     * Root layout whose background setSelect swaps per tab; it is found by id in initView rather
     * than bound like the fields around it.
     */
    private LinearLayout llBase;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvFour)
    TextView tvFour;
    @BindView(R.id.tvFive)
    TextView tvFive;

    // 定义Fragment页面
    private HomeFragment homeFragment;
    private CarFragment carFragment;
    private ReportFragment reportFragment;
    private MyFragment myFragment;
    private FragmentManager fm;

    /**
     * Transaction of the tab switch in progress, held as a field so the permission callbacks
     * inside setSelect can add or show the car fragment on it.
     */
    private FragmentTransaction transaction;
    /**
     * Last push message received; it is handed to the report fragment only when that fragment is
     * first created, so later messages do not change its argument.
     */
    private String notifay;
    private NetBroadcastReceiver netBroadcastReceiver;
    /**
     * Request code for a registration call; onSuccess takes no action for it.
     */
    public static final int ID_CODE_REGIST = 1;//注册
    /**
     * Request code that ties the push-config reply in onSuccess to getNoticeConfig.
     */
    private static final int ID_GET_NOTICE_STATE = 2;//获取当前配置状态
    /**
     * Minimum gap in milliseconds between two no-network toasts in getIsNet.
     */
    public static final long TIME_INTERVAL = 1000;//时间间隔
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime;

    @Override
    protected void setContentView() {
        // The layout must be set before initView looks up ll_base.
        setView(R.layout.activity_main);

        initView();
        //状态栏浅色模式
        StatusBarUtil.setStatusBarLightMode(this, true);
        // Guarded because onStart also registers, and EventBus rejects a second registration of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        netBroadcastReceiver = new NetBroadcastReceiver();
        // Connectivity broadcasts are received from here until onDestroy unregisters this
        // receiver.
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initEvent();
        setSelect(0);
        // Push is resumed unconditionally here; the getNoticeConfig reply may stop it again once
        // the server's setting arrives.
        JPushInterface.resumePush(getApplication());
        doAlias();

        UpdateManager manager = new UpdateManager(this);
        // 检查软件更新
        manager.checkUpdate();
        getNoticeConfig();

    }
    /**
     * 请求推送配置
     */
    private void getNoticeConfig() {
        Map<String, String> maps = new HashMap<>();
        maps.put("memberUserId", SharePreferenceUtils.getString(this, "memberUserId"));
        // The reply comes back in onSuccess or onErr with request code 2.
        httpDao.get(Interface.API_GET_NOTICE_CONFIG, maps, ID_GET_NOTICE_STATE);
    }

    private void doAlias() {
        // Read now, on the calling thread; the delayed task uses this captured value.
        String resId = SharePreferenceUtils.getString(mContext, "userIdJpush");

        // The alias is set 600 ms later on a Handler tied to the current thread's looper; nothing
        // is set when the stored id is null or empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(resId) && !"".equals(resId)) {
                    // The 1 is the sequence number that JPush returns with its alias result.
                    JPushInterface.setAlias(MainAty.this, 1, resId);
                    LogUtil.i("=====推送的id:" + resId);
                }
            }
        }, 600);

    }



    private void initView() {

        llBase = findViewById(R.id.ll_base);
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag is needed for setStatusBarColor to take effect on API
            // 21 and above.
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }
    @Override
    public void onSuccess(String string, int requestCode) {
        super.onSuccess(string, requestCode);
        LogUtil.i("========" + string);
        // Only the push-config request has handling; any other code is just logged.
        switch (requestCode) {
            case ID_CODE_REGIST:
                break;
            // Success must be the string "true". Then a Data value of "1" stores jpush_state true
            // and resumes push, and any other Data value stores false and stops push. A failed
            // reply only shows the server's AllMessages text.
            case ID_GET_NOTICE_STATE:
                //请求当前通知的推送配置
                if (TextUtils.equals("true", JsonUtil.getJsonCodeFromString(string, "Success"))) {
                    //当前推送状态
                    if (TextUtils.equals("1", JsonUtil.getJsonCodeFromString(string, "Data"))) {
                        //1推送，否则不推送
                        SharePreferenceUtils.setBoolean(this, "jpush_state", true);
                        JPushInterface.resumePush(this.getApplication());
                    } else {
                        SharePreferenceUtils.setBoolean(this, "jpush_state", false);
                        JPushInterface.stopPush(this.getApplication());
                    }
                } else {
                    ToastUtils.showToasts(JsonUtil.getJsonCodeFromString(string, "AllMessages"));
                }

                break;
        }
    }
    @Override
    public void onErr(String string, int requestCode) {
        super.onErr(string, requestCode);
        LogUtil.i("========error" + string);
    }
    @Subscribe
    public void getIsNet(MessageEvent messageEvent) {
        boolean message = messageEvent.getMessage();
        LogUtil.d("getIsNet: " + message);
        long thisTime = System.currentTimeMillis();
        // A false message means no network. The toast is throttled: events at 5000 and 5600 ms
        // show one toast, because 600 is not over 1000.
        if (!message && ((thisTime - mLastClickTime) > TIME_INTERVAL)) {
            Toast toast = Toast.makeText(this, "请检查您的网络", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            mLastClickTime = thisTime;
        }
    }
    /**
     * Starts at 0, so the first offline event always shows a toast; online events never update it.
     */
    private long mLastClickTime = 0;
    @Override
    protected void onNewIntent(Intent intent) {
        // Any new intent, whatever its extras, switches to the fault tab.
        super.onNewIntent(intent);
        // 跳转至故障页
        setSelect(3);
    }

    /**
     * Main thread mode is needed because setSelect touches views and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageJpush messageJpush) {
        notifay = messageJpush.getMessage();
        // A null message leaves the current tab as it is.
        if (notifay != null) {
            LogUtil.e("别名Event=====2222222");
            setSelect(3);
            // jpush跳转位置
        }

    }

    private void makeTransparentStatusBar() {

        // Runs only at API 21 or lower, making the status bar transparent with the content laid
        // out beneath it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Puts all four tab icons and labels in the unselected state; tvThree is not touched.
     * setSelect calls this first and then highlights one tab in #1B7EFF.
     */
    private void resetImgs() {
        imgHomePage.setImageResource(R.mipmap.shouye);
        imgCar.setImageResource(R.mipmap.car);
        imgAlarm.setImageResource(R.mipmap.gaojing);
        imgMy.setImageResource(R.mipmap.my);
        int onColor = Color.parseColor("#ffa0acc0");
        tvOne.setTextColor(onColor);
        tvTwo.setTextColor(onColor);
        tvFour.setTextColor(onColor);
        tvFive.setTextColor(onColor);
    }

    /**
     * All tab clicks go to onClick; the tab views must already be bound.
     */
    private void initEvent() {
        mTabtab1.setOnClickListener(this);
        mTabtab2.setOnClickListener(this);
        mTabtab4.setOnClickListener(this);
        mTabtab5.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered again on every start after onStop unregistered it. While stopped, a push
        // reaches this screen only through onNewIntent, as setSelect cannot commit then.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the register in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also removes the connectivity receiver registered in setContentView.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netBroadcastReceiver);
    }

    private final String[] permissionArray = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,//相机权限
            Manifest.permission.CALL_PHONE,//拨打电话
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写
            Manifest.permission.READ_PHONE_STATE,//读取手机状态
            Manifest.permission.ACCESS_WIFI_STATE,//连接wifi
            Manifest.permission.CHANGE_WIFI_STATE,//转化wifi
            Manifest.permission.ACCESS_FINE_LOCATION,//定位GPS
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.RECORD_AUDIO,//音频
        };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_tab1:
                setSelect(0);
                break;
            case R.id.id_tab_tab2:
                // The car tab opens only once RECORD_AUDIO is granted, and on denial the current
                // tab stays. setSelect(1) then asks for the same permission again.
                XXPermissions.with(getActivity())
                          .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                setSelect(1);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                            }
                        });
                break;
            case R.id.id_tab_tab4:
                setSelect(3);
                break;
            case R.id.id_tab_tab5:
                setSelect(4);

                break;
            default:
                break;
        }
    }


    /**
     * 隐藏所有的Fragment
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (carFragment != null) {
            transaction.hide(carFragment);
        }
        if (reportFragment != null) {
            transaction.hide(reportFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
    }


    /**
     * 设置点击选中tab时的Fragment替换
     *
     * @param index 从0最左开始，选中的位置
     */
    public void setSelect(int index) {
        resetImgs();
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragment(transaction);

        switch (index) {
            case 0://首页
                llBase.setBackgroundResource(R.drawable.bg_home_fragment);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.frameLayout, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }

                imgHomePage.setImageResource(R.mipmap.shouyeblue);
                tvOne.setTextColor(Color.parseColor("#1B7EFF"));

                break;
            case 1://车管家
                llBase.setBackgroundResource(R.color.white);
                if (carFragment == null) {
                    // The car fragment is added or shown only from the granted callback, on the
                    // shared transaction field; on denial nothing is added for this tab, though
                    // the icon and label still switch.
                    XXPermissions.with(getActivity())
                              .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    carFragment = new CarFragment();
                                    transaction.add(R.id.frameLayout, carFragment);
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {

                                }
                            });
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    transaction.show(carFragment);
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                }
                            });
                }
                imgCar.setImageResource(R.mipmap.carblue);
                tvTwo.setTextColor(Color.parseColor("#1B7EFF"));

                break;

            case 3://我的故障
                llBase.setBackgroundResource(R.color.white);
                if (reportFragment == null) {
                    // notifay is read only at creation, so it is null when this tab is first
                    // opened by a click before any push arrives.
                    reportFragment = new ReportFragment().newInstance(notifay);
                    transaction.add(R.id.frameLayout, reportFragment);
                } else {
                    transaction.show(reportFragment);
                }
                imgAlarm.setImageResource(R.mipmap.gaojingblue);
                tvFour.setTextColor(Color.parseColor("#1B7EFF"));

                break;
            case 4://我的

                llBase.setBackgroundResource(R.drawable.bg_my_fragment);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.frameLayout, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                imgMy.setImageResource(R.mipmap.myblue);

                tvFive.setTextColor(Color.parseColor("#1B7EFF"));

                break;

        }
        // The hides, adds and shows queued above are applied together in this single commit.
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets the system handle the volume keys.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A visible car or fault fragment sees back first. If its onKeyDown returns false,
                // the press is consumed and the app stays open; otherwise the exit check below
                // runs.
                if (carFragment != null && carFragment.isVisible()) {
                    if (!carFragment.onKeyDown(keyCode, event)) {
                        return true;
                    }
                } else if (reportFragment != null && reportFragment.isVisible()) {
                    if (!reportFragment.onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
                // Two back presses within 2000 ms exit. A press at t shows the hint and stores t,
                // a press at t+1500 finishes, and a press at t+2500 only shows the hint again.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    exitTime = System.currentTimeMillis();
                    Toast.makeText(MainAty.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }

            }
            // Every key other than volume is reported as handled.
            return true;
        }

    }


}
