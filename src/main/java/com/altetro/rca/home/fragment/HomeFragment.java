/*
 * Loads the home screen's vehicle counts, today's alarm counts and the number of unviewed check
 * reports, shows them, and routes taps on the tiles to other screens or tabs. onCreateView runs
 * init to set up the image banner and pull-to-refresh, then getData sends the three requests.
 * Their answers come back through onSuccess and are told apart by request code. The flags
 * getCarData and getAlarmData are shared by getData and onSuccess, so the refresh spinner, the
 * progress dialog and the refresh time are settled only when both counts have succeeded or one has
 * failed.
 */
package com.altetro.rca.home.fragment;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.base.BaseFragment;
import com.altetro.rca.bean.MainAlarmMessageBean;
import com.altetro.rca.bean.MainCarMessageBean;
import com.altetro.rca.bean.UnrecordNumberBean;
import com.altetro.rca.home.activity.CheckRecordAty;
import com.altetro.rca.home.activity.LocationVideoAty;
import com.altetro.rca.home.activity.StatisticalReportAty;
import com.altetro.rca.utils.CommonUtil;
import com.altetro.rca.utils.GlideImageLoader;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.altetro.rca.view.SafeTextView;
import com.altetro.rca.home.activity.MonitorPlayAty;
import com.altetro.rca.home.activity.PlayBackAty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//主界面
public class HomeFragment extends BaseFragment implements OnBannerListener {
  @BindView(R.id.stv_car_total)
  SafeTextView stvCarTotal;
  @BindView(R.id.stv_car_online)
  SafeTextView stvCarOnline;
  @BindView(R.id.stv_car_offline)
  SafeTextView stvCarOffline;
  @BindView(R.id.stv_alarm_total)
  SafeTextView stvAlarmTotal;
  @BindView(R.id.stv_alarm_processed)
  SafeTextView stvAlarmProcessed;
  @BindView(R.id.stv_alarm_untreated)
  SafeTextView stvAlarmUntreated;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.stv_refresh_time)
  SafeTextView stvRefreshTime;
  @BindView(R.id.tv_number_examination)
  TextView tvNumberExamination;
  @BindView(R.id.layout_examination)
  LinearLayout layoutExamination;
  /**
   * Passed to httpDao with each request and matched in onSuccess to tell the three responses
   * apart, so the values must stay distinct.
   */
  private static final int MAIN_CAR_MESSAGE_CODE = 0x0B;
  private static final int MAIN_ALARM_MESSAGE_CODE = 0x0C;
  private static final int GET_UNRECORD_NUMBER_CODE = 0x0D;//检查未查看报告数量
  @BindView(R.id.image_left)
  ImageView image_left;
  @BindView(R.id.layout_playback)
  LinearLayout layoutPlayback;
  @BindView(R.id.layout_monitoring)
  LinearLayout layoutMonitoring;
  @BindView(R.id.layout_location_monitoring)
  LinearLayout layoutLocationMonitoring;

  /**
   * Holds drawable resource ids, not file paths; init fills it with two images for the banner.
   */
  private ArrayList<Integer> imagePath;
  private GlideImageLoader mGlideImageLoader;

  private String context = "xxxxxxxxxxxxx";
  private int FragmentPage;
  private Banner mBanner;  //轮播图插件
  /**
   * onSuccess sets each flag to true when its count response reports Success; getData clears both,
   * and so does onSuccess once both are true.
   */
  private boolean getCarData = false;
  private boolean getAlarmData = false;

  public static HomeFragment newInstance(String s, int presentPage) {
    HomeFragment fragment = new HomeFragment();
    fragment.context = s;
    fragment.FragmentPage = presentPage;
    return fragment;
  }

  @Override
  public void onCreateView(ViewGroup container) {
    // init needs the returned view for the banner lookup, and getData runs right away, so the
    // first load happens without a pull gesture.
    View view = setView(R.layout.fragment_home, container, false);
    init(view);
    getData();
  }

  /**
   * Sends three requests. The car and alarm POSTs share a body whose "authority" is the stored
   * "roleInfo" JSON, parsed into an untyped Map. The unrecorded-report GET sends the stored "name"
   * as loginName. This runs on create and again on every pull-to-refresh, which waits for both
   * counts anew.
   */
  private void getData() {
    // Both flags start false each round, so onSuccess stamps the refresh time only after each
    // count has succeeded again.
    getCarData = false;
    getAlarmData = false;
    Map<String, Object> param = new HashMap<>();
    String json = SharePreferenceUtils.getString(mContext, "roleInfo");
    Gson gson = new Gson();
    // A raw TypeToken<Map> lets Gson choose the value types (strings, doubles, nested maps and
    // lists), and the map goes into the request unchanged.
    Map maps = gson.fromJson(json, new TypeToken<Map>() {
    }.getType());
    param.put("authority", maps);
    showProgressDialog();
    httpDao.post(Interface.GETCARCOUNTFORMOBILE, param, MAIN_CAR_MESSAGE_CODE);
    httpDao.post(Interface.GETTODAYALARMCOUNTFORMOBILE, param, MAIN_ALARM_MESSAGE_CODE);
    String loginName = SharePreferenceUtils.getString(mContext, "name");
    Map<String, String> param2 = new HashMap<>();
    param2.put("loginName", loginName);
    // The report-count response never touches the flags, so it neither holds up nor ends the
    // refresh; it only sets the examination tile's visibility and badge.
    httpDao.get(Interface.GETUNRECORDNUMFORMOBILE, param2, GET_UNRECORD_NUMBER_CODE);
  }

  /**
   * 获取车辆信息后设置车辆信息界面数据
   */
  private void showCarData(MainCarMessageBean.MainCarMessageData carData) {
    //车辆总数
    stvCarTotal.showText(carData.getCarCount() + "");
    //在线数量
    stvCarOnline.showText("在线\n" + carData.getOnlineCount() + "");
    //离线数量
    stvCarOffline.showText("离线\n" + carData.getOfflineCount() + "");
  }

  /**
   * 获取报警信息后设置报警信息界面数据
   */
  private void showAlarmData(MainAlarmMessageBean.MainAlarmMessageData alarmData) {
    //报警总数
    stvAlarmTotal.showText(alarmData.getTodayAlarmCount() + "");
    //已处理数量
    stvAlarmProcessed.showText("已处理\n" + alarmData.getTodayDealAlarmCount() + "");
    //未处理数量
    stvAlarmUntreated.showText("未处理\n" + alarmData.getTodayUnDealAlarmCount() + "");
  }


  /**
   * Uses image_left and refreshLayout, so the bound views must be set first; tvTitle is not
   * declared here and is inherited.
   */
  private void init(View view) {
    image_left.setVisibility(View.GONE);
    imagePath = new ArrayList<>();
    imagePath.add(R.mipmap.logo_shouye);
    imagePath.add(R.mipmap.logo_shouye2);
    mGlideImageLoader = new GlideImageLoader();
    tvTitle.setText("首页");
    // The banner is looked up by hand instead of bound, so HomeFragment_ViewBinding neither sets
    // nor clears mBanner.
    mBanner = view.findViewById(R.id.banner);
    //设置图片加载器
    mBanner.setImageLoader(mGlideImageLoader);
    //设置动画
    mBanner.setBannerAnimation(Transformer.Default);
    //自动轮播时间间隔
    mBanner.setDelayTime(3000);
    //自动轮播判断
    mBanner.isAutoPlay(true);
    //设置指示器位置
    mBanner.setIndicatorGravity(6);
    //轮播图片加入数组、开始轮播
    mBanner.setImages(imagePath).setOnBannerListener(this).start();
    // 设置轮播图圆角
    mBanner.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        // The outline covers the banner's size at the time it is asked, with a 30 px corner
        // radius.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30); //圆角
      }
    });
    // Without clipping, the rounded outline would only shape shadows, and the images would still
    // draw with square corners.
    mBanner.setClipToOutline(true);
    //下拉刷新
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Each pull sends all three requests again; the spinner is stopped later by onSuccess or
        // onErr, not here.
        getData();
      }
    });
  }

  /**
   * Tiles that open a networked screen check connectivity first and then
   * CommonUtil.isFastDoubleClick, so a quick second tap does not open the screen twice; statistics
   * opens with neither check.
   */
  @OnClick({R.id.layout_playback, R.id.layout_monitoring, R.id.layout_examination, R.id.layout_statistics, R.id.layout_car, R.id.layout_location_monitoring, R.id.layout_alarm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.layout_playback:
        //回放
        if (NetUtil.isNetworkConnected(getActivity())) {
          if (!CommonUtil.isFastDoubleClick()) {
            startActivity(PlayBackAty.class);
          }
        } else {
          ToastUtils.showToasts("请检测您的网络");
        }
        break;
      case R.id.layout_monitoring:
        //监控
        if (NetUtil.isNetworkConnected(getActivity())) {
          if (!CommonUtil.isFastDoubleClick()) {
            // Microphone permission is asked for before the monitoring screen opens. On a grant it
            // opens whatever isAll says; on a denial it shows a toast and, if the fragment is
            // still attached, opens the app's permission settings.
            XXPermissions.with(getActivity()).permission("android.permission.RECORD_AUDIO").request(new OnPermission() {
              @Override
              public void hasPermission(List<String> granted, boolean isAll) {
                startActivity(MonitorPlayAty.class);
              }

              @Override
              public void noPermission(List<String> denied, boolean quick) {
                ToastUtils.showToasts("请前往设置中打开麦克风权限");
                // getActivity can return null if the fragment was detached while the permission
                // dialog was showing.
                if (getActivity() != null) {
                  XXPermissions.gotoPermissionSettings(getActivity());
                }
              }
            });
          }
        } else {
          ToastUtils.showToasts("请检测您的网络");
        }
        break;
      case R.id.layout_examination:
        //视检
        if (NetUtil.isNetworkConnected(getActivity())) {
          if (!CommonUtil.isFastDoubleClick()) {
            startActivity(CheckRecordAty.class);
          }
        } else {
          ToastUtils.showToasts("请检测您的网络");
        }
        break;
      case R.id.layout_statistics:
        //统计
        startActivity(StatisticalReportAty.class);
        break;
      case R.id.layout_car:
        //车辆信息
        MainAty mainAty1 = (MainAty) getActivity();
        if (mainAty1 != null) {
          mainAty1.setSelect(1);
        }
        break;
      case R.id.layout_location_monitoring:
        //轨迹监控
        if (NetUtil.isNetworkConnected(getActivity())) {
          if (!CommonUtil.isFastDoubleClick()) {
            XXPermissions.with(getActivity()).permission("android.permission.RECORD_AUDIO").request(new OnPermission() {
              @Override
              public void hasPermission(List<String> granted, boolean isAll) {
                startActivity(LocationVideoAty.class);
              }

              @Override
              public void noPermission(List<String> denied, boolean quick) {
                ToastUtils.showToasts("请前往设置中打开麦克风权限");
                if (getActivity() != null) {
                  XXPermissions.gotoPermissionSettings(getActivity());
                }
              }
            });
          }
        } else {
          ToastUtils.showToasts("请检测您的网络");
        }
        break;
      case R.id.layout_alarm:
        //报警统计
        MainAty mainAty2 = (MainAty) getActivity();//获取activity实例
        if (mainAty2 != null) {
          mainAty2.setSelect(3);
        }
        break;
    }
  }

  @Override
  public void OnBannerClick(int i) {
    //轮播图点击事件
  }

  //轮播图开始滚动
  @Override
  public void onStart() {
    super.onStart();
    //开始轮播
    mBanner.start();
  }

  //轮播图停止滚动
  @Override
  public void onStop() {
    super.onStop();
    //结束轮播
    mBanner.stopAutoPlay();
  }

  @Override
  public void onSuccess(String result, int requestCode) {
    // The base class handles every response first; the switch then deals only with this fragment's
    // three codes.
    super.onSuccess(result, requestCode);
    switch (requestCode) {
      case MAIN_CAR_MESSAGE_CODE:
        // Success is read from the raw JSON before parsing, so a failure body never reaches
        // json2Class; its Messages text is shown instead.
        if (JsonUtil.getJsonBoolean(result, "Success")) {
          getCarData = true;
          MainCarMessageBean carMessage = JsonUtils.json2Class(result, MainCarMessageBean.class);
          MainCarMessageBean.MainCarMessageData carData = carMessage.getData();
          showCarData(carData);
        } else {
          ToastUtils.showToasts(JsonUtil.getJsonCodeFromString(result, "Messages"));
          dismissProgressDialog();
          refreshLayout.finishRefresh();
        }
        // The refresh finishes once either request fails, or after both the car and the alarm
        // requests have succeeded, whichever arrives last. The flags are then cleared so the next
        // refresh waits for both again. This block repeats under MAIN_ALARM_MESSAGE_CODE, so keep
        // the two copies the same.
        if (getCarData && getAlarmData) {
          refreshLayout.finishRefresh();
          SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          stvRefreshTime.showText("上次刷新时间：" + df.format(new Date()));
          getCarData = false;
          getAlarmData = false;
          dismissProgressDialog();
        }
        break;
      case MAIN_ALARM_MESSAGE_CODE:
        if (JsonUtil.getJsonBoolean(result, "Success")) {
          getAlarmData = true;
          MainAlarmMessageBean alarmMessage = JsonUtils.json2Class(result, MainAlarmMessageBean.class);
          MainAlarmMessageBean.MainAlarmMessageData alarmData = alarmMessage.getData();
          showAlarmData(alarmData);
        } else {
          ToastUtils.showToasts(JsonUtil.getJsonCodeFromString(result, "Messages"));
          dismissProgressDialog();
          refreshLayout.finishRefresh();
        }
        if (getCarData && getAlarmData) {
          refreshLayout.finishRefresh();
          SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          stvRefreshTime.showText("上次刷新时间：" + df.format(new Date()));
          getCarData = false;
          getAlarmData = false;
          dismissProgressDialog();
        }
        break;
      case GET_UNRECORD_NUMBER_CODE:
        UnrecordNumberBean bean = JsonUtils.json2Class(result, UnrecordNumberBean.class);
        // The response is parsed first, then success, data and authority are checked together. For
        // example, with authority and unRecordCount 3 the tile shows badge "3"; with a count of 0
        // the tile shows no badge. Without authority the tile is INVISIBLE, which unlike GONE
        // keeps its space.
        if (bean.isSuccess() && bean.getData() != null && bean.getData().isHasAuthority()) {
          layoutExamination.setVisibility(View.VISIBLE);
          if (bean.getData().getUnRecordCount() > 0) {
            tvNumberExamination.setText("" + bean.getData().getUnRecordCount());
            tvNumberExamination.setVisibility(View.VISIBLE);
          } else {
            tvNumberExamination.setVisibility(View.GONE);
          }
        } else {
          layoutExamination.setVisibility(View.INVISIBLE);
        }
        break;
    }
  }

  @Override
  public void onErr(String errMsg, int requestCode) {
    super.onErr(errMsg, requestCode);
    // Only the spinner is stopped here; the flags are left as they are until the next getData
    // clears them.
    refreshLayout.finishRefresh();
  }

}
