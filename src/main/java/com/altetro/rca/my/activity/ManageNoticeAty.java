/*
 * Lets the user turn push notices on or off as a whole, and shows for five alarm categories
 * whether any alarm in each is enabled. The master state lives in the "jpush_state" preference;
 * init reads it, and onSuccess rewrites it only after the server confirms a change. Each onResume
 * clears the five category flags and fetches the alarm list again, so returning from
 * AlarmNoticeSwitchActivity refreshes the labels. Tapping a category row opens that screen with
 * the category name as its only extra.
 */
package com.altetro.rca.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonParser;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.AlarmBeanRtn;
import com.altetro.rca.bean.NoticeListBeanReq;
import com.altetro.rca.bean.SetNoticeStateBeanReq;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class ManageNoticeAty extends BaseActivity {
    @BindView(R.id.tv_acc_alarm)
    TextView tvAccAlarm;
    @BindView(R.id.iv_manage)
    ImageView ivManage;
    @BindView(R.id.tv_route_alarm)
    TextView tvRouteAlarm;
    @BindView(R.id.tv_area_alarm)
    TextView tvAreaAlarm;
    @BindView(R.id.tv_normal_alarm)
    TextView tvNormalAlarm;
    @BindView(R.id.tv_safe_alarm)
    TextView tvSafeAlarm;
    @BindView(R.id.ll_all_notice)
    LinearLayout llAllNotice;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * ACT_* are the request codes for the five category screens. ID_SET_NOTICE_STATE tags the
     * master switch request so that onSuccess can pick out its reply.
     */
    private static final int ACT_NORMAL = 1;
    private static final int ACT_SAFE = 2;
    private static final int ACT_ROUTE = 3;
    private static final int ACT_AREA = 4;
    private static final int ACT_ACC = 5;
    private static final int ID_SET_NOTICE_STATE = 6;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_manage_notice);
        init();
    }

    private void init() {
        tvTitle.setText("新消息提醒");
        imageLeft.setVisibility(View.VISIBLE);
        // A missing preference counts as enabled, so on first use the switch shows on and the
        // category list is visible.
        if (SharePreferenceUtils.getBoolean(this, "jpush_state", true)) {
            ivManage.setSelected(true);
            llAllNotice.setVisibility(View.VISIBLE);
        } else {
            ivManage.setSelected(false);
            llAllNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Category flags filled in by getAlarmList's response, one per label. The response only ever
     * sets them to true.
     */
    private boolean isNormalAlarmOpen;
    private boolean isSafeAlarmOpen;
    private boolean isRouteAlarmOpen;
    private boolean isAreaAlarmOpen;
    private boolean isAccAlarmOpen;

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before each fetch. Otherwise a category that was turned off on another screen
        // would still read as open.
        isNormalAlarmOpen = false;
        isSafeAlarmOpen = false;
        isRouteAlarmOpen = false;
        isAreaAlarmOpen = false;
        isAccAlarmOpen = false;

        getAlarmList();
    }

    @OnClick({R.id.image_left, R.id.ll_normal_alarm, R.id.ll_safe_alarm, R.id.ll_route_alarm, R.id.ll_area_alarm, R.id.ll_acc_alarm, R.id.iv_manage})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        // These defaults are never launched with. Every bound id has a case, and the two ids that
        // launch nothing return early.
        String type = "";
        int requestCode = 0;
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                return;
            case R.id.iv_manage:
                showProgressDialog();
                SetNoticeStateBeanReq req = new SetNoticeStateBeanReq();
                req.setMemberUserId(SharePreferenceUtils.getString(this, "memberUserId"));
                // Sends the opposite of the current state. A selected (on) switch sends 0 to turn
                // notices off, and an unselected one sends 1. The switch is not flipped here;
                // onSuccess flips it once the server agrees.
                req.setEnabled(!ivManage.isSelected() ? 1 : 0);
                httpDao.post(Interface.API__SET_NOTICE_CONFIG, req, ID_SET_NOTICE_STATE);
                return;
            case R.id.ll_normal_alarm:
                requestCode = ACT_NORMAL;
                type = "常规报警";
                break;
            case R.id.ll_safe_alarm:
                requestCode = ACT_SAFE;
                type = "主动安全报警";
                break;
            case R.id.ll_route_alarm:
                requestCode = ACT_ROUTE;
                type = "路线报警";
                break;
            case R.id.ll_area_alarm:
                requestCode = ACT_AREA;
                type = "区域报警";
                break;
            case R.id.ll_acc_alarm:
                requestCode = ACT_ACC;
                type = "ACC异常报警";
                break;
        }
        // Shared by all five category rows. The category name in "type" is what sets them apart.
        intent = new Intent(this, AlarmNoticeSwitchActivity.class);
        bundle = new Bundle();
        bundle.putString("type", type);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSuccess(String result, int idFlag) {
        super.onSuccess(result, idFlag);
        // Replies to other requests are handled only by the base class.
        if (idFlag == ID_SET_NOTICE_STATE) {
            dismissProgressDialog();
            // The switch flips only when both Success and Data are the string "true". If Success
            // is "true" but Data is anything else, nothing changes and no message is shown. If
            // Success is not "true", the server's AllMessages text is shown.
            if (TextUtils.equals("true", JsonUtil.getJsonCodeFromString(result, "Success"))) {
                if (TextUtils.equals("true", JsonUtil.getJsonCodeFromString(result, "Data"))) {
                    // Flips relative to the current selection, matching the inverted value sent in
                    // onViewClicked. The JPush state, the list's visibility and the stored
                    // preference change together, so init restores the same state next time.
                    if (ivManage.isSelected()) {
                        ivManage.setSelected(false);
                        JPushInterface.stopPush(getApplication());
                        llAllNotice.setVisibility(View.GONE);
                        SharePreferenceUtils.setBoolean(this, "jpush_state", false);
                    } else {
                        ivManage.setSelected(true);
                        JPushInterface.resumePush(getApplication());
                        llAllNotice.setVisibility(View.VISIBLE);
                        SharePreferenceUtils.setBoolean(this, "jpush_state", true);
                    }
                }
            } else
                ToastUtils.showToasts(JsonUtil.getJsonCodeFromString(result, "AllMessages"));
        }
    }

    private void getAlarmList() {
        // roleInfo is stored as a JSON string and sent as the request's entity object.
        String roleInfo = SharePreferenceUtils.getString(this, "roleInfo");
        NoticeListBeanReq req = new NoticeListBeanReq();
        NoticeListBeanReq.PagingBean paging = new NoticeListBeanReq.PagingBean();
        paging.setPageIndex(1);
        // Page 1 with size 1000 asks for the list in a single call, because the flags are computed
        // from every item returned.
        paging.setPageSize(1000);
        req.setPaging(paging);
        req.setEntity(new JsonParser().parse(roleInfo).getAsJsonObject());
        // When offline, no request is made and the labels keep the text they already had.
        if (NetUtil.isNetworkConnected(this)) {
            OkHttpUtils.postString()
                    .url(Interface.API_ALARM_REMIND_LIST)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", SharePreferenceUtils.getString(this, "token"))
                    .content(JsonUtil.objectToJson(req))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            // The dialog opened here is closed in onAfter.
                            showProgressDialog();
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Shows the raw exception text, and the labels are left unchanged on
                            // error.
                            BaseActivity.showToast(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // If json2Bean returns null, the flags stay false and every label
                            // below reads closed.
                            AlarmBeanRtn soReturn = JsonUtil.json2Bean(response, AlarmBeanRtn.class);
                            if (soReturn != null) {
                                if (soReturn.isSuccess()) {
                                    List<AlarmBeanRtn.DataBean> list = soReturn.getData();
                                    if (list != null && !list.isEmpty()) {
                                        // An enabled alarm type marks its whole category as open
                                        for (AlarmBeanRtn.DataBean x : list) {
                                            if (x.getEnabled() == 1) {
                                                // Alarm types map to categories by range: 1-15 safe,
                                                // 21-43 normal, 60-61 area, 62-65 route, 70-71 ACC.
                                                // For example, an enabled type 30 opens the normal
                                                // category. Types in the gaps, such as 16 or 50,
                                                // change no label, and items whose enabled value is
                                                // not 1 are skipped.
                                                if (x.getAlarmType() >= 1 && x.getAlarmType() <= 15) {
                                                    isSafeAlarmOpen = true;
                                                } else if (x.getAlarmType() >= 21 && x.getAlarmType() <= 43) {
                                                    isNormalAlarmOpen = true;
                                                } else if (x.getAlarmType() >= 60 && x.getAlarmType() <= 61) {
                                                    isAreaAlarmOpen = true;
                                                } else if (x.getAlarmType() >= 62 && x.getAlarmType() <= 65) {
                                                    isRouteAlarmOpen = true;
                                                } else if (x.getAlarmType() >= 70 && x.getAlarmType() <= 71) {
                                                    isAccAlarmOpen = true;
                                                }
                                            }
                                        }
                                    }

                                } else showToast(soReturn.getAllMessages());

                            }
                            // Labels are written even after a failed, empty or unparsable reply.
                            // They therefore always show the flags cleared in onResume plus
                            // whatever this reply set.
                            tvSafeAlarm.setText(isSafeAlarmOpen ? "已开启" : "已关闭");
                            tvNormalAlarm.setText(isNormalAlarmOpen ? "已开启" : "已关闭");
                            tvAreaAlarm.setText(isAreaAlarmOpen ? "已开启" : "已关闭");
                            tvRouteAlarm.setText(isRouteAlarmOpen ? "已开启" : "已关闭");
                            tvAccAlarm.setText(isAccAlarmOpen ? "已开启" : "已关闭");
                        }
                    });
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    /**
     * Only forwards to the base class and reads no result from the category screens. The labels
     * are refreshed by onResume instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
