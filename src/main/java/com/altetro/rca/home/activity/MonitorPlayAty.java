/*
 * Shows live camera video for one chosen vehicle. A search screen returns the car, the car's
 * cameras are loaded into a three-column grid, and tapping a camera requests a stream address that
 * the embedded player opens. Every network call goes through OkHttpUtils with the AppKey and
 * AuthToken headers and lands in the one OkhttpCallback, which tells replies apart by the request
 * id constants. carId, strImei, cameraNumb and playUrl are the shared selection state each step
 * reads or clears, so a car must be chosen before a camera and a camera before a stream. While a
 * stream plays, a countdown timer sends a keep-alive request each minute, and the map popup asks
 * for the device position and shows a web map page.
 */
package com.altetro.rca.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.cretin.www.clearedittext.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.altetro.rca.R;
import com.altetro.rca.api.Interface;
import com.altetro.rca.api.JsInterface;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.CameraInfo;
import com.altetro.rca.bean.VideoPathBean;
import com.altetro.rca.home.adapter.SheXiangTouAdapter;
import com.altetro.rca.home.bean.LocationBean;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.altetro.rca.utils.X5WebView;
import com.altetro.rca.view.MultiSampleVideo;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 实时监控Activity
 */
public class MonitorPlayAty extends BaseActivity {

    /**
     * Request code for SearchCarAty; onActivityResult reacts only to this code, and only with
     * RESULT_OK.
     */
    private static final int SEARCH_RESULT = 292;
    /**
     * 获取摄像头列表接口
     */
    public static final int GET_CAMER_LIST = 0;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.video_player)
    MultiSampleVideo videoPlayer;
    @BindView(R.id.rv_video_play)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_start_search)
    View btnStartSearch;
    @BindView(R.id.btn_can_play)
    View btnCanPlay;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_Search)
    ClearEditText edSearch;
    @BindView(R.id.btn_map)
    Button btnMap;
    @BindView(R.id.view1)
    View view;

    private SheXiangTouAdapter mAdapter;
    /**
     * Camera rows from the last successful camera-list reply; the adapter is built on this same
     * list.
     */
    private List<CameraInfo.DataBean> list;
    private String authToken = "";
    private String carId = "";
    private String playUrl = null;//播放的地址
    //摄像头播放的位置
    private int cameraNumb = -1;
    /**
     * Device number sent as the imei parameter; it is set from the search result and then
     * overwritten by the device number of the tapped camera.
     */
    private String strImei = null;
    /**
     * 获取视频播放地址接口
     */
    public static final int GET_VIDEO_PATH = 1;
    /**
     * 保持视频播放接口
     */
    public static final int KEEP_VIDEO_PLAY = 2;

    /**
     * These ids, like the public ones above, are passed as the OkHttp request id and pick the
     * branch in OkhttpCallback.onResponse, so each value must stay distinct.
     */
    private static final int LOCATION_CAR = 3;
    private static final int GET_STOPVIDEO = 4;
    private static final int RERESH_VIDEO = 5;

    public static final String TAG = "TAG";

    /**
     * Snapshot of the player's playing state; it is read once at setup and read again before each
     * new stream is set up.
     */
    boolean isPlaying;
    CountDownTimer cdt;//保持视频播放的定时器


    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.layoutRight)
    RelativeLayout layoutRight;
    @BindView(R.id.titleTop)
    LinearLayout titleTop;
    @BindView(R.id.location_city)
    ImageView locationCity;

    @BindView(R.id.linearGroup)
    LinearLayout linearGroup;
    @BindView(R.id.imgnani)
    ImageView imgnani;

    private PopupWindow popupWindow;
    private JsInterface jsInterface;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_monitor_play);
        // The token is read once here, so every later request sends the value saved when the
        // screen opened.
        authToken = SharePreferenceUtils.getString(this, "token");
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);


        //标题栏
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("实时监控");
        initLayout();
        initPlayer();//初始化播放器
        initMeng();

    }

    /**
     * Builds a two-page guide that highlights the same view on both pages, each page fading in and
     * out over 600 ms. With alwaysShow(false) the library is not forced to show the guide under
     * the label page2 on every visit.
     */
    private void initMeng() {
        final Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(600);
        // setFillAfter keeps the final alpha after the 600 ms run, so a page stays fully shown, or
        // fully hidden for animationOut, instead of jumping back.
        animation.setFillAfter(true);


        final Animation animationOut = new AlphaAnimation(1f, 0f);
        animationOut.setDuration(600);
        animationOut.setFillAfter(true);

        NewbieGuide.with(this)
                .setLabel("page2")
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

                .alwaysShow(false)//总是显示，调试时可以打开
                // 第一页
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view)
                        .setLayoutRes(R.layout.view_guide_simple_shishi)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                            }
                        })
                        .setEnterAnimation(animation)
                        .setExitAnimation(animationOut))

                // 第二页
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.RECTANGLE, 0)
                        .setLayoutRes(R.layout.view_guide_simple_shishi2, R.id.layout_monitoring)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                            }
                        })
                        .setEverywhereCancelable(true)
                        .setBackgroundColor(getResources().getColor(R.color.toumingcolor))
                        .setEnterAnimation(animation)
                        .setExitAnimation(animationOut)
                        .setEverywhereCancelable(true)
                        .setBackgroundColor(getResources().getColor(R.color.toumingcolor))
                        .setEnterAnimation(animation)
                        .setExitAnimation(animationOut))
                // 一定放在最后面
                .show();
    }

    @OnClick({R.id.btnFlush, R.id.btn_can_play, R.id.btn_map, R.id.rl_empty, R.id.btn_start_search, R.id.imgnani})
    public void onViewClicked(View view) {
        // One handler serves six ids; each branch checks only the selection state its own action
        // needs before starting it.
        switch (view.getId()) {
            //刷新重播
            case R.id.btnFlush:
                // Refresh needs both a device and a camera, because refreshVideo sends both as
                // imei and channel.
                if (TextUtils.isEmpty(strImei)) {
                    showToast("请先选择车辆");
                    return;
                }
                if (cameraNumb == -1) {
                    showToast("请先选择摄像头");
                    return;
                }
                refreshVideo();
                break;
            //播放
            case R.id.btn_can_play:
                lackUtil();
                break;
            case R.id.btn_map:
                if (!TextUtils.isEmpty(strImei)) {
                    showPopWindow();
                } else {
                    showToast("请先选择车辆");
                }
                break;
            case R.id.btn_start_search:
                LogUtil.i("点击到了");
                // A new search first tears down the current selection. The stream stops, playUrl
                // and the grid highlight are cleared, cameraNumb goes back to -1 and the
                // keep-alive timer is cancelled, so no request goes out for the old camera while
                // another car is picked.
                if (videoPlayer != null && videoPlayer.getGSYVideoManager().isPlaying()) {
                    videoPlayer.getGSYVideoManager().stop();
                }
                playUrl = null;
                btnCanPlay.setVisibility(View.VISIBLE);
                //布局适配器
                if (mAdapter != null) {
                    mAdapter.setSelectedIndex(-1);
                }
                //摄像头播放的位置
                cameraNumb = -1;
                if (cdt != null) {
                    cdt.cancel();
                }
                Intent intent = new Intent();
                intent.setClass(MonitorPlayAty.this, SearchCarAty.class);
                startActivityForResult(intent, SEARCH_RESULT);
                break;
            case R.id.rl_empty:
                // Unlike the search button, the empty view opens the search without clearing the
                // current stream or selection.
                Intent intent1 = new Intent();
                intent1.setClass(MonitorPlayAty.this, SearchCarAty.class);
                startActivityForResult(intent1, SEARCH_RESULT);
                break;
            case R.id.imgnani:

                //popupWindow初始化
                showNani();
                break;
        }
    }

    private void initLayout() {
        // Cameras are laid out three per row.
        GridLayoutManager mqqLayoutManager = new GridLayoutManager(MonitorPlayAty.this, 3);
        mRecyclerView.setLayoutManager(mqqLayoutManager);


        imageLeft.setOnClickListener(v -> {
            finish();
        });
    }

    private void initPlayer() {
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        //标题不显示

        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //返回键不显示
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // 增加旋转
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(false);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);
        isPlaying = videoPlayer.getCurrentPlayer().isInPlayingState();

        videoPlayer.setAutoFullWithSize(true);
        // 全屏的监听
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(videoPlayer);
            }
        });
    }

    /**
     * 点击播放按钮的判断
     */
    private void lackUtil() {
        // Checks run in selection order: car, then device, then camera. A stream address is
        // requested only when none is held, so pressing play while playUrl is set does nothing.
        if (TextUtils.isEmpty(carId)) {
            showToast("请先选择车辆");
            return;
        }
        if (TextUtils.isEmpty(strImei)) {
            showToast("请先选择摄像头");
            return;
        }
        if (cameraNumb == -1) {
            showToast("请先选择摄像头");
            return;
        }
        if (TextUtils.isEmpty(playUrl)) {
            getVideoPath();
        }
    }


    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(this, false, false);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, and the screen closes only when the player is already in
        // its normal window.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player while the screen is hidden; the keep-alive timer is not touched here
        // and keeps running.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping playback and cancelling the timer here means no keep-alive request is sent once
        // the screen is gone.
        videoPlayer.getGSYVideoManager().stop();
        if (cdt != null) {
            cdt.cancel();
        }
    }

    /**
     * Shared callback for every request. A progress dialog covers each call, errors show the
     * exception text and bring back the play button, and replies are routed by their request id.
     */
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
            showToast(e.toString());
            btnCanPlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case GET_CAMER_LIST://获取摄像头列表
                    Log.i(TAG, "onResponse: " + response);

                    Gson gson = new Gson();
                    // On each successful list reply the adapter and its click listener are
                    // rebuilt, replacing any earlier grid.
                    CameraInfo cameraInfo = gson.fromJson(response, CameraInfo.class);
                    if (cameraInfo.isSuccess()) {
                        list = cameraInfo.getData();
                        mAdapter = new SheXiangTouAdapter(mContext, list);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnitemClickLintener(new SheXiangTouAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(int position) {
                                // A camera tap is refused until a car is chosen. Otherwise the
                                // tapped row becomes the only highlight, its channel and device
                                // number replace cameraNumb and strImei, and a stream address is
                                // requested at once.
                                if (TextUtils.isEmpty(carId)) {
                                    showToast("请先选择车辆");
                                } else {
                                    CameraInfo.DataBean bean = mAdapter.get(position);

                                    mAdapter.setSelectedIndex(-1);
                                    mAdapter.setSelectedIndex(position);
                                    mAdapter.notifyDataSetChanged();
                                    cameraNumb = bean.getCameraNum();
                                    strImei = bean.getDeviceNumber();
                                    getVideoPath();
                                }
                            }
                        });
                    } else {
                        showToast(cameraInfo.getAllMessages());
                    }

                    break;
                case GET_VIDEO_PATH://获取视频地址
                    Log.i(TAG, "onResponse: " + response);
                    // A screen closed before the address came back neither plays nor keeps alive.
                    if (isDestroyed()) {
                        return;
                    }
                    gson = new Gson();
                    Map<String, Object> allData = gson.fromJson(response, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    // Data is read before Success is checked. Gson turns JSON objects inside an
                    // untyped map into nested maps, so this cast yields the inner object.
                    Map<String, Object> data = (Map<String, Object>) allData.get("Data");
                    if (JsonUtil.getJsonBoolean(response, "Success")) {
                        //网络正常有数据的情况
                        Double status = (Double) data.get("status");
                        //正常情况的数据返回
                        if (0 == status) {
                            VideoPathBean videoPathBean = gson.fromJson(response, VideoPathBean.class);
                            if (videoPathBean.isSuccess()) {
                                // The FLV address is taken from the nested Data object through
                                // VideoPathBean, and the play button is hidden while a stream is
                                // set.
                                playUrl = videoPathBean.getData().getData().getFLV_URL();
                                btnCanPlay.setVisibility(View.GONE);
                                // isPlaying is read again here, so a stream that still plays
                                // is stopped first.
                                isPlaying = videoPlayer.getCurrentPlayer().isInPlayingState();
                                if (!isPlaying) {
                                    videoPlayer.setUp(playUrl, true, "");
                                    videoPlayer.startPlayLogic();
                                } else {
                                    videoPlayer.getGSYVideoManager().stop();
                                    videoPlayer.setUp(playUrl, true, "");
                                    videoPlayer.startPlayLogic();
                                }
                                //开启每分钟发一次保持视频播放的定时器
                                startCountDownTime();
                            } else {
                                // Each failure path cancels the keep-alive timer, so a stream that
                                // did not start is never kept alive.
                                btnCanPlay.setVisibility(View.VISIBLE);
                                showToast(videoPathBean.getAllMessages());
                                if (cdt != null) {
                                    cdt.cancel();
                                }
                            }
                        } else {
                            btnCanPlay.setVisibility(View.VISIBLE);
                            if (cdt != null) {
                                cdt.cancel();
                            }
                            showToast("播放失败");
                        }
                    } else {
                        if (cdt != null) {
                            cdt.cancel();
                        }
                        // When Success is false, the AllMessages value from the reply is shown
                        // instead.
                        ToastUtils.showToasts(JsonUtil.getJsonValue(response, "AllMessages").toString());
                    }
                    break;
                case LOCATION_CAR:
                    //定位返回值
                    LogUtil.i("定位返回--->" + response);
                    // The position is saved only when the Baidu latitude is above zero, stored as
                    // "lat,lng"; for example, 30.5 and 114.3 are saved as "30.5,114.3". A reply
                    // without Data makes requireNonNull throw.
                    LocationBean data1 = JsonUtil.getJsonObject(response, LocationBean.class, "Data");
                    if (Objects.requireNonNull(data1).getBaiduLat() > 0) {
                        SharePreferenceUtils.setString(mContext, "LATANDLNG", data1.getBaiduLat() + "," + data1.getBaiduLng());
                    }
                    break;
                case GET_STOPVIDEO:
                    //停止播放返回
                    LogUtil.i("返回停止播放response:" + response);
                    break;
                // Refresh is a two-step chain. The stop request tagged with this id goes first,
                // and only a successful stop starts getVideoPath, which reuses the current strImei
                // and cameraNumb.
                case RERESH_VIDEO:
                    //刷新播放视频返回
                    LogUtil.i("返回刷新播放response:" + response);
                    boolean jsonBoolean = JsonUtil.getJsonBoolean(response, "Success");
                    //为true就是已经停止
                    // 就再请求视频返回

                    if (jsonBoolean) {
                        getVideoPath();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SEARCH_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // The extras id, plateNumber and deviceNumber are read only on RESULT_OK; a
                    // cancelled search leaves the old selection in place.
                    this.carId = data.getStringExtra("id");
                    String plateNumber = data.getStringExtra("plateNumber");
                    this.strImei = data.getStringExtra("deviceNumber");
                    edSearch.setText(plateNumber);//赋值上去
                    // isShowEmpty runs before the list request, so the empty view follows carId
                    // even when no request is sent.
                    isShowEmpty();//判断是否展示空界面
                    if (!TextUtils.isEmpty(carId)) {
                        getCameraList();//获取摄像头列表
                    } else {
                        showToast("请选择车辆");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showNani() {

        //设置contentView
        View contentView = View.inflate(this, R.layout.layout_pop_nani, null);
        // Wrap-size popup anchored at the right edge, 410 pixels down. It is created anew on each
        // tap and stored in the shared popupWindow field.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
//            设置Pop的位置
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.imgnani), Gravity.RIGHT, 0, 410);
//            添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing restores full window alpha and clears the dim flag that showPopWindow
                // sets.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });


    }

    private void showPopWindow() {

        //设置contentView
        View contentView = View.inflate(this, R.layout.layout_pop_map, null);
        // Full-width map popup at the bottom of the window. The window behind it is dimmed to 0.3
        // alpha until the dismiss listener below sets it back to 1.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        popupWindow.setTouchable(true);
        //popupWindow动画效果
        popupWindow.setAnimationStyle(R.style.animTranslate);
        //设置Pop的位置
        popupWindow.showAtLocation(btnMap, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // The position request is sent only when a device number is known; its reply is handled
        // under LOCATION_CAR and saved to preferences.
        if (!TextUtils.isEmpty(strImei)) {
            LogUtil.i("strImei:" + strImei);
            JsonObject params = new JsonObject();
            params.addProperty("IMEI", strImei);
            LogUtil.i("定位参数: params=" + params.toString());
            if (NetUtil.isNetworkConnected(MonitorPlayAty.this)) {
                OkHttpUtils
                        .postString()
                        .url(Interface.API_POST_ADDRESSINFO)
                        .mediaType(MediaType.parse("application/json; charset=utf-8"))
                        .addHeader("AppKey", Interface.APPKEY)
                        .addHeader("AuthToken", authToken)
                        .content(params.toString())
                        .id(LOCATION_CAR)
                        .build()
                        .execute(new OkhttpCallback());
            } else {
                ToastUtils.showToasts("请检测您的网络");
            }

        }

        Button btnBack = (Button) contentView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        X5WebView webMap = (X5WebView) contentView.findViewById(R.id.web_map);
        WebSettings webSettings = webMap.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The page can call into JsInterface under the name NativeInterface; that bridge is
        // reachable only because JavaScript is enabled above.
        jsInterface = new JsInterface(getActivity());
        webMap.addJavascriptInterface(jsInterface, "NativeInterface");
        webMap.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
//开启DOM storage
        webMap.getSettings().setDomStorageEnabled(true);
//开启 database storage API 功能
        webMap.getSettings().setDatabaseEnabled(true);
        webMap.getSettings().setGeolocationEnabled(true);//启用地理定位
        webMap.getSettings().setAllowFileAccess(true);//允许文件访问
        // Remote web debugging is turned on only when the app is built with the debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Loads the insertmap route of the web app found at JsInterface.WebUrl.
        webMap.loadUrl(JsInterface.WebUrl + "#/insertmap");
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 获取摄像头列表
     */
    private void getCameraList() {
        // Sends carId as a query parameter. With no network, only a toast appears and the grid
        // keeps its old content.
        if (NetUtil.isNetworkConnected(MonitorPlayAty.this)) {
            OkHttpUtils.get()
                    .url(Interface.API_GET_CAMER_LIST)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("carId", carId)
                    .id(GET_CAMER_LIST)
                    .build()
                    .execute(new OkhttpCallback());
        } else {//网络不可用的情况

            ToastUtils.showToasts("请检测您的网络");
        }
    }

    /**
     * 获取视频的播放地址
     */
    private void getVideoPath() {
        // The old keep-alive timer is cancelled before asking for a new address, so keep-alives
        // for the previous channel stop; a new timer starts only after a successful reply.
        if (cdt != null) {
            cdt.cancel();
        }
        if (NetUtil.isNetworkConnected(MonitorPlayAty.this)) {
            OkHttpUtils.get()
                    .url(Interface.API_GET_START_VIDEO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("imei", strImei)
                    .addParams("channel", "" + cameraNumb)
                    .addParams("pIndex", "0")
                    .id(GET_VIDEO_PATH)
                    .build()
                    .execute(new OkhttpCallback());
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }

    }

    /**
     * 请求定时发送保持视频播放
     */
    private void keepVideoPlay() {

        // Uses the same imei, channel and pIndex values as the start request, so each tick keeps
        // alive whatever camera is selected at that moment.
        if (NetUtil.isNetworkConnected(MonitorPlayAty.this)) {
            OkHttpUtils.get()
                    .url(Interface.API_GET_KEEPVIDEO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("imei", strImei)
                    .addParams("channel", "" + cameraNumb)
                    .addParams("pIndex", "0")
                    .id(KEEP_VIDEO_PLAY)
                    .build()
                    .execute(new OkhttpCallback());
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    /**
     * 停止视频播放
     */
    private void stopPlayer() {
        // Asks the server to stop the stream for the current device and channel; the reply is only
        // logged under GET_STOPVIDEO.
        if (NetUtil.isNetworkConnected(MonitorPlayAty.this)) {
            OkHttpUtils.get()
                    .url(Interface.API_GET_STOPVIDEO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("imei", strImei)
                    .addParams("channel", cameraNumb + "")
                    .id(GET_STOPVIDEO)
                    .build()
                    .execute(new OkhttpCallback());
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    private void refreshVideo() {

        // Calls the same stop endpoint as stopPlayer but tags the request RERESH_VIDEO, so the
        // callback follows a successful stop with a fresh start.
        if (NetUtil.isNetworkConnected(MonitorPlayAty.this)) {
            OkHttpUtils.get()
                    .url(Interface.API_GET_STOPVIDEO)
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", authToken)
                    .addParams("imei", strImei)
                    .addParams("channel", cameraNumb + "")
                    .id(RERESH_VIDEO)
                    .build()
                    .execute(new OkhttpCallback());
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    /**
     * 开启定时任务
     * 第一个参数是一共执行的时间
     * 间隔事件
     */
    private void startCountDownTime() {


        // Runs for 6,000,000 ms, which is 100 minutes, and ticks every 60,000 ms, which is one
        // minute. That gives about 100 ticks, after which onFinish does nothing and keep-alives
        // stop.
        cdt = new CountDownTimer(6000000L, 60000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i(TAG, "执行一次保持视频播放了");
                Log.i(TAG, "显示下时间" + millisUntilFinished);
                // The first tick fires right after start, with about 6,000,000 ms left, and is
                // skipped. The next one, a minute later, has just under 5,940,000 ms left and
                // sends the first keep-alive, so requests begin about one minute into playback.
                if (millisUntilFinished < 5940000L) {
                    Log.i(TAG, "显示下时间执行了么");
                    keepVideoPlay();
                }

            }

            @Override
            public void onFinish() {

            }
        };
        cdt.start();

    }


    /**
     * 是否显示空界面
     */
    private void isShowEmpty() {
        // The empty view is shown exactly when no car id is held.
        if (TextUtils.isEmpty(carId)) {
            rlEmpty.setVisibility(View.VISIBLE);

        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the fields declared on the object's own class, not those of its superclasses, into a
     * map keyed by field name. A null object throws at getClass.
     */
    public static Map<String, Object> entityToMap(Object obj) {
        Map<String, Object> map = new HashMap<>();
        Class<?> cls = obj.getClass();
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            try {
                // The earlier accessible flag is saved and put back after reading; a field whose
                // read throws is printed and left out of the map.
                boolean flag = field.isAccessible();
                field.setAccessible(true);
                Object o = field.get(obj);
                map.put(field.getName(), o);
                field.setAccessible(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }
}
