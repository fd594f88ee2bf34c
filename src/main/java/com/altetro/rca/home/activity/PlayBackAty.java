/*
 * Plays back recorded video from a vehicle's cameras. The user picks a vehicle through
 * SearchCarAty, which returns its id, and the camera list is then loaded into a three-column grid.
 * Start and end times come from one shared time picker, which checks each choice against the
 * current time and against the other field. Tapping a camera, or the play button once every choice
 * is made, posts the device number, channel and time range to ask for a stream address, which is
 * then played in the video player. All requests share one callback that routes replies by request
 * id. The selection state kept in fields (carId, times, cameraNumb, strImei, playUrl) decides
 * which steps are allowed.
 */
package com.altetro.rca.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cretin.www.clearedittext.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.CameraInfo;
import com.altetro.rca.bean.VideoPathBean;
import com.altetro.rca.home.adapter.SheXiangTouAdapter;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StringUtil;
import com.altetro.rca.utils.ToastUtils;
import com.altetro.rca.view.MultiSampleVideo;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class PlayBackAty extends BaseActivity {
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutRight)
    RelativeLayout layoutRight;
    @BindView(R.id.rv_back_play)
    RecyclerView mRecyclerView;
    @BindView(R.id.video_player)
    MultiSampleVideo videoPlayer;
    @BindView(R.id.tv_start_time)
    TextView edStartTimes;
    @BindView(R.id.tv_end_time)
    TextView edEndTimes;
    @BindView(R.id.btn_can_play)
    View btnCanPlay;
    @BindView(R.id.view1)
    View mView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * Stays empty until setContentView reads "token" from preferences; it is sent as the AuthToken
     * header on every request.
     */
    private String authToken = "";
    /**
     * Filled from the search result; while empty, both the play button and a camera tap stop at
     * the vehicle check.
     */
    private String carId = "";

    private ClearEditText ed_Search;
    private TimePickerView pvTime;
    /**
     * Formatted text of the last accepted pick; each stays null until a pick passes validation,
     * and is sent as srarttime and endtime.
     */
    private String strStartTime, strEndTime;
    private SheXiangTouAdapter mAdapter;
    private List<CameraInfo.DataBean> list;
    /**
     * Request ids passed to .id(...) and switched on in onResponse to tell the replies apart.
     */
    public static final int GET_CAMER_LIST = 0;
    public static final int GET_VIDEO_PATH = 1;
    private static final int GET_STOPREPLAY = 2;
    /**
     * Null or empty means no address yet, and lackUtil only asks for one in that case. A new
     * search resets it to null and a refused address sets it to "".
     */
    private String playUrl = null;
    /**
     * -1 marks that no camera is chosen; otherwise it holds the chosen camera's number, sent as
     * the channel.
     */
    private int cameraNumb = -1;
    /**
     * Device number of the chosen camera, sent as imei.
     */
    private String strImei = null;
    public static final String TAG = "TAG";
    boolean isPlaying;


    @Override
    protected void setContentView() {
        // The init calls work on views of the layout that setView installs, so they come after it.
        setView(R.layout.activity_play_back);
        initLayout();
        initPlayer();
        initTimePicker();
        authToken = SharePreferenceUtils.getString(this, "token");
        initMeng();
    }

    /**
     * Builds a three-page guide that highlights mView, with 600 ms fades in and out. It is
     * registered under the label "page" with alwaysShow(false), so the library may skip it once it
     * has been shown.
     */
    private void initMeng() {
        // The same two animation objects are reused by all three pages.
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        NewbieGuide.with(this)
                .setLabel("page")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                    }
                })
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mView)
                        .setLayoutRes(R.layout.view_guide_back)
                        .setOnLayoutInflatedListener((view, controller) -> {
                        })
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mView, HighLight.Shape.RECTANGLE, 0)
                        .setLayoutRes(R.layout.view_guide_simple, R.id.layout_monitoring)
                        .setOnLayoutInflatedListener((view, controller) -> {
                        })
                        .setEverywhereCancelable(true)
                        .setBackgroundColor(getResources().getColor(R.color.toumingcolor))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mView, HighLight.Shape.RECTANGLE, 0)
                        .setLayoutRes(R.layout.view_guide2_back, R.id.layout_monitoring)
                        .setOnLayoutInflatedListener((view, controller) -> {
                        })
                        .setEverywhereCancelable(true)
                        .setBackgroundColor(getResources().getColor(R.color.toumingcolor))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation))
                .show();

    }

    /**
     * 设置时间选择器
     */

    private void initTimePicker() {
        // 控制开始时间和结束时间
        final Calendar selectedDate = Calendar.getInstance();
        // These limit the range the picker scrolls over; Calendar months start at 0, so the month
        // argument is one less than the calendar month.
        final Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 9, 10);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (v.getId() == R.id.tv_start_time) {
                    // The picked date is stored before validation; a rejected date is put back to
                    // the previous one, which the text and strStartTime still show.
                    Date shown = dStart;
                    dStart = date;
                    if (isStartOk()) {
                        // Only an accepted date becomes text, so the fields and the strings never
                        // hold a rejected time.
                        strStartTime = StringUtil.getTime(date);//转换时间格式.
                        LogUtil.i("startTime---->" + strStartTime);
                        edStartTimes.setText(strStartTime);
                    } else {
                        dStart = shown;
                    }
                } else if (v.getId() == R.id.tv_end_time) {
                    Date shown = dEnd;
                    dEnd = date;
                    if (isEndOk()) {
                        strEndTime = StringUtil.getTime(date);//转换时间格式.
                        LogUtil.i("startTime---->" + strEndTime);
                        edEndTimes.setText(strEndTime);
                    } else {
                        dEnd = shown;
                    }
                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // tv_finish calls returnData, which fires onTimeSelect with the wheel's
                        // date, then closes. iv_cancel only closes, so no value changes.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日")
                .setDividerColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setSubmitColor(Color.BLUE)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(Color.parseColor("#aa000000"))//设置MaskView透明背景色
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), neither an outside tap nor the back key
        // closes the picker; only the two custom buttons do.
        pvTime.setKeyBackCancelable(false);
    }

    /**
     * Both start at the moment the activity is created. Their comparison only counts once the
     * other field has text, so these defaults never block the first pick.
     */
    Date dStart = new Date();
    Date dEnd = new Date();

    /**
     * Accepts an end time only if it is strictly before now, and strictly after dStart once a
     * start is shown. For example, a start of 10:00 with an end of 10:00 gives compareTo 0 and is
     * refused. The check against now runs first, so a future end is refused even with no start
     * chosen.
     */
    private boolean isEndOk() {
        Date now = new Date();
        if (now.compareTo(dEnd) > 0) {
            if (TextUtils.isEmpty(edStartTimes.getText().toString())) {
                return true;
            }
            if (dEnd.compareTo(dStart) > 0) {
                return true;
            } else {
                showToast("结束时间不能小于或等于开始时间");
                return false;
            }
        } else {
            showToast("结束时间不能大于或等于当前时间");
            return false;
        }
    }

    /**
     * Mirrors isEndOk for the start time: it must be strictly before now, and strictly before dEnd
     * once an end time is shown. Equal times are refused here too.
     */
    private boolean isStartOk() {
        Date now = new Date();
        if (now.compareTo(dStart) > 0) {
            if (TextUtils.isEmpty(edEndTimes.getText().toString())) {
                return true;
            }
            if (dEnd.compareTo(dStart) > 0) {
                return true;
            } else {
                showToast("开始时间不能大于或等于结束时间");
                return false;
            }
        } else {
            showToast("开始时间不能大于或等于当前时间");
            return false;

        }
    }


    /**
     * 初始化一些控件的基本设置
     */

    private void initLayout() {
        // Hides the base activity's leftImag and shows this layout's own back arrow, which
        // onViewClicked maps to finish().
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("视频回放");
        // Found by id rather than bound; it is only written, with the plate number from the search
        // result.
        ed_Search = (ClearEditText) findViewById(R.id.ed_Search);
        // Cameras are laid out three per row.
        GridLayoutManager mLayoutMangage = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutMangage);
    }

    /**
     * 视频播放器数据设置
     */

    private void initPlayer() {
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Rotation follows the device, and touch gestures are turned off both inline and in full
        // screen.
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);
        // Read again when a stream address comes back, so the branches on it see the player's
        // state at that moment.
        isPlaying = videoPlayer.getCurrentPlayer().isInPlayingState();
        videoPlayer.setAutoFullWithSize(true);
        // The full screen button opens full screen through resolveFullBtn; onBackPressed leaves it
        // again.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                resolveFullBtn(videoPlayer);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so that the bound views exist by then.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_start_time, R.id.btn_end_time, R.id.btn_start_search, R.id.image_left, R.id.btn_can_play, R.id.rl_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_time:
                // Passing the TextView is what lets onTimeSelect tell start from end; false opens
                // the picker without animation.
                pvTime.show(edStartTimes, false);
                break;
            case R.id.btn_end_time:
                pvTime.show(edEndTimes, false);
                break;
            // A new search clears the old selection: no highlighted camera, playback stopped, no
            // address and cameraNumb -1, with the play button shown again. strImei is kept, but
            // lackUtil stops at the camera check before reaching it.
            case R.id.btn_start_search:


                LogUtil.i("点击到了");

                if (mAdapter != null) {
                    mAdapter.setSelectedIndex(-1);
                }

                if (videoPlayer != null)
                    if (videoPlayer.getGSYVideoManager().isPlaying())
                        videoPlayer.getGSYVideoManager().stop();

                playUrl = null;
                cameraNumb = -1;
                btnCanPlay.setVisibility(View.VISIBLE);
                Intent searchCarPage = new Intent();
                searchCarPage.setClass(this, SearchCarAty.class);
                startActivityForResult(searchCarPage, SEARCH_RESULT);
                break;
            // The empty placeholder opens the same search without resetting any playback state.
            case R.id.rl_empty:
                Intent searchCarPage2 = new Intent();
                searchCarPage2.setClass(this, SearchCarAty.class);
                startActivityForResult(searchCarPage2, SEARCH_RESULT);
                break;
            case R.id.image_left:
                finish();
                break;
            case R.id.btn_can_play:
                lackUtil();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the choices in order (vehicle, start, end, camera, device) and shows a toast for the
     * first one missing. An address is requested only when playUrl is null or empty, so once a
     * stream address has arrived, pressing again does nothing until a new search or a refusal
     * clears it.
     */
    private void lackUtil() {
        if (TextUtils.isEmpty(carId)) {
            showToast("请先选择车辆");
            return;
        }
        if (TextUtils.isEmpty(strStartTime)) {
            showToast("请先选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(strEndTime)) {
            showToast("请先选择结束时间");
            return;
        }

        if (cameraNumb == -1) {
            showToast("请先选择摄像头");
            return;
        }

        if (TextUtils.isEmpty(strImei)) {
            showToast("请先选择摄像头");
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            getVideoPath();
        }
    }

    /**
     * Opens the player in full screen within this activity; the two false flags are passed as the
     * player's action bar and status bar options.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(this, false, false);
    }

    @Override
    public void onBackPressed() {
        // While in full screen, back only leaves full screen; the activity closes on the next
        // press.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "执行暂停");
        // Pauses the player when the activity leaves the foreground; onResume does not restart it.
        videoPlayer.onVideoPause();
        Log.i(TAG, "执行完毕");
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {

        // Stops the shared video manager before the activity is torn down.
        videoPlayer.getGSYVideoManager().stop();
        super.onDestroy();
    }


    /**
     * Only goes on when both a camera number and a device number are set.
     */
    private void stopPlayBack() {
        if (cameraNumb != -1 && strImei != null) {
            doStopPlay();

        }
    }

    /**
     * Request code used by both search launches and matched in onActivityResult.
     */
    private static final int SEARCH_RESULT = 291;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with RESULT_OK is handled; it carries "id" and "plateNumber" extras. An
        // empty id shows a toast and leaves the placeholder visible.
        if (SEARCH_RESULT == requestCode && Activity.RESULT_OK == resultCode) {
            carId = data.getStringExtra("id");
            String plateNumber = data.getStringExtra("plateNumber");
            ed_Search.setText(plateNumber);
            if (!TextUtils.isEmpty(carId)) {
                getCameraList();
                rlEmpty.setVisibility(View.GONE);
            } else {
                showToast("请选择车辆");
            }
        }
    }

    //获取摄像头列表

    private void getCameraList() {
        // Sends a GET with carId. The reply comes back to OkhttpCallback under GET_CAMER_LIST;
        // with no network only a toast is shown.
        if (NetUtil.isNetworkConnected(this)) {
            OkHttpUtils.get()
                    .url(Interface.API_GET_CAMER_LIST)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("carId", carId)
                    .id(GET_CAMER_LIST)
                    .build()
                    .execute(new OkhttpCallback());
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    //获取视频播放路径

    private void getVideoPath() {
        // Builds the JSON body from the current selection. The channel is sent as the decimal text
        // of cameraNumb (camera 2 becomes "2"), and pIndex is always "0".
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("imei", strImei);
        map.put("channel", cameraNumb + "");
        map.put("srarttime", strStartTime);
        map.put("endtime", strEndTime);
        map.put("pIndex", "0");
        String videoPath = gson.toJson(map);
        if (NetUtil.isNetworkConnected(this)) {
            OkHttpUtils.postString()
                    .url(Interface.API_GET_VIDEO_PATH)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .content(videoPath)
                    .id(GET_VIDEO_PATH)
                    .build()
                    .execute(new OkhttpCallback());
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    //后台返回数据的接收

    class OkhttpCallback extends StringCallback {

        @Override
        public void onBefore(Request request, int id) {
            showProgressDialog();
        }

        @Override
        public void onAfter(int id) {
            dismissProgressDialog();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Shows the play button again after a failed request so the user can retry.
            showToast(e.toString());
            btnCanPlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case GET_CAMER_LIST:  //获取摄像头列表
                    Log.i(TAG, "onResponse: " + response);
                    Gson mGson = new Gson();
                    // Each successful reply builds a new adapter, so choosing another vehicle
                    // replaces the grid and its click handler.
                    CameraInfo cInfo = mGson.fromJson(response, CameraInfo.class);
                    boolean success = cInfo.isSuccess();
                    if (success) {
                        list = cInfo.getData();
                        mAdapter = new SheXiangTouAdapter(mContext, list);
                        mRecyclerView.setAdapter(mAdapter);
                        // Checks the vehicle and both times but not the camera, since the tap
                        // supplies the camera. Unlike the play button, it asks for an address
                        // whatever playUrl holds, so tapping another camera switches streams.
                        mAdapter.setOnitemClickLintener(new SheXiangTouAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                if (TextUtils.isEmpty(carId)) {
                                    showToast("请先选择车辆");
                                    return;
                                }
                                if (TextUtils.isEmpty(strStartTime)) {
                                    showToast("请先选择开始时间");
                                    return;
                                }
                                if (TextUtils.isEmpty(strEndTime)) {
                                    showToast("请先选择结束时间");
                                    return;
                                }
                                CameraInfo.DataBean dataBean = mAdapter.get(position);
                                // Clears the old highlight, sets the new one, then redraws the
                                // whole grid.
                                mAdapter.setSelectedIndex(-1);
                                mAdapter.setSelectedIndex(position);
                                mAdapter.notifyDataSetChanged();
                                cameraNumb = dataBean.getCameraNum();
                                strImei = dataBean.getDeviceNumber();
                                getVideoPath();
                            }
                        });
                    } else {
                        showToast("网络请求出错,请稍后再试");
                    }
                    break;
                case GET_VIDEO_PATH://获取视频播放地址
                    Log.i(TAG, "onResponse: " + response);
                    Gson gson = new Gson();
                    // Read twice: once as a generic map to reach Data.status, and again as
                    // VideoPathBean once status passes. In a Map<String, Object>, Gson reads JSON
                    // numbers as Double, hence the cast and the comparison with 0.0; "status":0
                    // becomes 0.0 and passes.
                    Map<String, Object> map = gson.fromJson(response, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    Map<String, Object> dataPath = (Map<String, Object>) map.get("Data");
                    // The outer Success flag is read straight from the raw text through JsonUtil.
                    boolean succeeded = JsonUtil.getJsonBoolean(response, "Success");
                    isPlaying = videoPlayer.getCurrentPlayer().isInPlayingState();
                    if (succeeded) {
                        if (((Double) dataPath.get("status")) == 0.0) {
                            VideoPathBean vInfo = gson.fromJson(response, VideoPathBean.class);
                            if (vInfo.isSuccess()) {
                                // The address sits two Data levels deep, in FLV_URL; hiding the
                                // button then keeps lackUtil from being used while this stream
                                // plays.
                                playUrl = vInfo.getData().getData().getFLV_URL();
                                btnCanPlay.setVisibility(View.GONE);
                                // The player is set up with the new URL in both branches. The only
                                // difference is whether the manager is stopped first, and that
                                // depends on whether a stream is still playing.
                                if (!isPlaying) {
                                    videoPlayer.setUp(playUrl, true, "");
                                    videoPlayer.startPlayLogic();
                                } else {
                                    videoPlayer.getGSYVideoManager().stop();
                                    videoPlayer.setUp(playUrl, true, "");
                                    videoPlayer.startPlayLogic();
                                }
                            } else {
                                // Setting "" lets the next play press ask for an address again.
                                playUrl = "";
                                if (isPlaying)
                                    videoPlayer.getGSYVideoManager().stop();
                                btnCanPlay.setVisibility(View.VISIBLE);
                                showToast(vInfo.getAllMessages());
                            }
                        } else {
                            btnCanPlay.setVisibility(View.VISIBLE);
                            showToast("播放失败");
                        }
                    } else {
                        // When the outer Success is false, the server's AllMessages text is shown
                        // and the play button is left as it is.
                        Object allMessages = JsonUtil.getJsonValue(response, "AllMessages");
                        ToastUtils.showToasts(allMessages.toString());
                    }
                    break;
                // A successful stop reply stops the player and clears the highlighted camera.
                case GET_STOPREPLAY:
                    LogUtil.i("返回停止播放response:" + response);
                    boolean success1 = JsonUtil.getJsonBoolean(response,"Success");
                    if (success1) {
                        videoPlayer.getGSYVideoManager().stop();
                        if (mAdapter != null) {
                            mAdapter.setSelectedIndex(-1);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Builds a stop request for the current device and channel under GET_STOPREPLAY. The network
     * check runs before the device check, so a toast can appear even when no camera is chosen.
     */
    private void doStopPlay() {
        if (NetUtil.isNetworkConnected(this)) {
            Log.i(TAG, "执行停止视频播放操作");
            if (TextUtils.isEmpty(strImei)) {
                return;
            }
            OkHttpUtils.get()
                    .url(Interface.API_GET_STOPREPLAY)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("imei", strImei)
                    .addParams("channel", cameraNumb + "")
                    .id(GET_STOPREPLAY)
                    .build();
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    /**
     * Sends the same stop request and runs it through OkhttpCallback, whose GET_STOPREPLAY case
     * handles the reply. Without a device number it returns silently.
     */
    private void getStopPeplay() {
        if (NetUtil.isNetworkConnected(this)) {
            if (TextUtils.isEmpty(strImei)) {
                return;
            }
            OkHttpUtils.get()
                    .url(Interface.API_GET_STOPREPLAY)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("imei", strImei)
                    .addParams("channel", cameraNumb + "")
                    .id(GET_STOPREPLAY)
                    .build().
                    execute(new OkhttpCallback());
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }


}
