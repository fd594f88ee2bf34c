/*
 * Lets the user turn alert notifications on or off for one alarm category, either one alarm type
 * at a time or for the whole category at once. init reads the category name from the intent, maps
 * it to an AlarmSection code and filter, and getAlarmList fetches that category's alarm types into
 * mNoticeSwitchBeanList, which backs the adapter. A row switch calls setSwitchState and the header
 * icon calls setAllSwitchState; both post to the server and change the list and header only after
 * a successful reply. The header icon's selected flag serves as the stored "all on" state that the
 * header click inverts.
 */
package com.altetro.rca.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.adapter.NoticeAdapter;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.AlarmBeanRtn;
import com.altetro.rca.bean.NoticeListBeanReq;
import com.altetro.rca.bean.SetRemindStateBeanRtn;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class AlarmNoticeSwitchActivity extends BaseActivity {

    @BindView(R.id.tv_alarm_name)
    TextView tvAlarmName;
    @BindView(R.id.tv_manage_state)
    TextView tvManageState;
    @BindView(R.id.iv_manage)
    ImageView ivManage;
    @BindView(R.id.rl_notice)
    RecyclerView rlNotice;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Category name taken from the intent extra "type". It is shown as the heading and decides
     * AlarmSection in init.
     */
    private String type;
    private NoticeAdapter adapter;
    /**
     * Backs the adapter, which receives this same list at construction and on each refresh.
     * setSwitchState indexes it with the position reported by the adapter's listener.
     */
    private List<AlarmBeanRtn.DataBean> mNoticeSwitchBeanList = new ArrayList<>();
    /**
     * Category code sent by setAllSwitchState. It is set only by the switch in init, so it stays 0
     * for any name that switch does not list.
     */
    private int AlarmSection;

    /**
     * Together with is6Added, this keeps at most one of alarm types 6 and 10 in the list:
     * whichever arrives first is added and the other is skipped.
     */
    private boolean is10Added;
    private boolean is6Added;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_alarm_notice_switch);
        init();
    }

    private void init() {
        tvTitle.setText("新消息提醒");
        imageLeft.setVisibility(View.VISIBLE);
        imageLeft.setOnClickListener(view -> AlarmNoticeSwitchActivity.this.finish());

        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            type = bundle.getString("type");
            tvAlarmName.setText(type);
        }

        adapter = new NoticeAdapter(mNoticeSwitchBeanList, R.layout.item_notice);
        // A row toggle stores the new state and the row position in fields, because setSwitchState
        // and its response handler read those fields rather than taking arguments.
        adapter.setOnSwitchChangedListener((isSwitchChecked, position) -> {
            isClickOpen = isSwitchChecked;
            clickPosition = position;
            setSwitchState();
        });
        LinearLayoutManager viewManager = new LinearLayoutManager(getActivity());
        viewManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlNotice.setLayoutManager(viewManager);
        rlNotice.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rlNotice.setAdapter(adapter);

        ivManage.setOnClickListener(view -> {
            //点击之后，更改当前是否选中的状态，如果当前是没选中的状态，那么需要全开，传的参数就为true
            isClickOpen = !ivManage.isSelected();
            setAllSwitchState();
        });

        List<NoticeListBeanReq.FiltersBean> filters = new ArrayList<>();
        NoticeListBeanReq.FiltersBean curTypeFilters = new NoticeListBeanReq.FiltersBean();
        // Maps the category name to its section code. For example, "路线报警" gives AlarmSection 5 and
        // the filter AlarmSection eq 5. A name not listed here leaves AlarmSection at 0 and the
        // filter's fields unset by this code.
        switch (type) {
            case "主动安全报警":
                AlarmSection = 1;
                curTypeFilters.setField("AlarmSection");
                curTypeFilters.setOp("eq");
                curTypeFilters.setTerm(1);
                break;
            case "路线报警":
                AlarmSection = 5;
                curTypeFilters.setField("AlarmSection");
                curTypeFilters.setOp("eq");
                curTypeFilters.setTerm(5);
                break;
            case "区域报警":
                AlarmSection = 4;
                curTypeFilters.setField("AlarmSection");
                curTypeFilters.setOp("eq");
                curTypeFilters.setTerm(4);
                break;
            case "常规报警":
                AlarmSection = 2;
                curTypeFilters.setField("AlarmSection");
                curTypeFilters.setOp("eq");
                curTypeFilters.setTerm(2);
                break;
            case "ACC异常报警":
                AlarmSection = 6;
                curTypeFilters.setField("AlarmSection");
                curTypeFilters.setOp("eq");
                curTypeFilters.setTerm(6);
                break;
        }
        // The request always carries exactly this one filter.
        filters.add(curTypeFilters);

        getAlarmList(filters);
    }

    private void getAlarmList(List<NoticeListBeanReq.FiltersBean> filters) {
        String roleInfo = SharePreferenceUtils.getString(AlarmNoticeSwitchActivity.this, "roleInfo");
        NoticeListBeanReq req = new NoticeListBeanReq();
        NoticeListBeanReq.PagingBean paging = new NoticeListBeanReq.PagingBean();
        // Only page 1, with a size of 1000, is requested; no further pages are fetched.
        paging.setPageIndex(1);
        paging.setPageSize(1000);

        paging.setFilters(filters);
        req.setPaging(paging);
        JsonParser parser = new JsonParser();
        // The stored roleInfo string is parsed as JSON and sent as the request entity, so it must
        // hold a JSON object.
        req.setEntity(parser.parse(roleInfo).getAsJsonObject());
        // Without a connected network, only a toast is shown and the list is left as it was.
        if (NetUtil.isNetworkConnected(AlarmNoticeSwitchActivity.this)) {
            OkHttpUtils.postString().url(Interface.API_ALARM_REMIND_LIST).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AppKey", Interface.APPKEY).addHeader("AuthToken", SharePreferenceUtils.getString(AlarmNoticeSwitchActivity.this, "token"))
                    .content(JsonUtil.objectToJson(req)).id(1).build().execute(new StringCallback() {
                // onBefore and onAfter bracket the call with the progress dialog.
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    showProgressDialog();
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    dismissProgressDialog();
                }

                // A transport error is shown as the exception text, and the list and header stay
                // unchanged.
                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    AlarmBeanRtn alarmBeanRtn = JsonUtil.json2Bean(response, AlarmBeanRtn.class);
                    // A null result from json2Bean is ignored silently. A reply that reports
                    // failure shows its messages instead.
                    if (alarmBeanRtn != null) {
                        if (alarmBeanRtn.isSuccess()) {
                            List<AlarmBeanRtn.DataBean> data = alarmBeanRtn.getData();
                            // Cleared before refilling so that a reload does not duplicate rows.
                            mNoticeSwitchBeanList.clear();
                            for (AlarmBeanRtn.DataBean dataBean : data) {
                                // Alarm types 55 and 56 are never shown.
                                if (dataBean.getAlarmType() == 55 || dataBean.getAlarmType() == 56) {
                                    continue;
                                }
                                // Types 6 and 10 share one row. If the server returns 10 and then
                                // 6, then 10 is added, is10Added becomes true, and 6 is skipped.
                                if (dataBean.getAlarmType() == 6) {
                                    if (is10Added) {
                                        continue;
                                    }
                                    mNoticeSwitchBeanList.add(dataBean);
                                    is6Added = true;
                                } else if (dataBean.getAlarmType() == 10) {
                                    if (is6Added) {
                                        continue;
                                    }
                                    mNoticeSwitchBeanList.add(dataBean);
                                    is10Added = true;
                                } else {
                                    mNoticeSwitchBeanList.add(dataBean);
                                }
                            }
                            adapter.refresh(mNoticeSwitchBeanList);

                            // Scans for at least one disabled row and one enabled row, stopping
                            // once both are found. With enabled values 1, 0, 1 the scan stops at
                            // the second row with both flags true. An empty list leaves both flags
                            // false and is shown as all on.
                            boolean hasFalse = false;
                            boolean hasTrue = false;
                            for (AlarmBeanRtn.DataBean dataBean : mNoticeSwitchBeanList) {
                                if (!hasFalse) {
                                    hasFalse = dataBean.getEnabled() != 1;
                                }
                                if (!hasTrue) {
                                    hasTrue = dataBean.getEnabled() == 1;
                                }
                                if (hasFalse && hasTrue) {
                                    break;
                                }
                            }
                            // Any disabled row makes the header show not-all-on: the text is blank
                            // for a mix and "全部关闭" when no row is enabled. The selected flag set
                            // here is what the header click later inverts into isClickOpen.
                            if (hasFalse) {
                                ivManage.setSelected(false);
                                ivManage.setBackgroundResource(R.mipmap.image_manage_notice_close);
                                if (hasTrue) {
                                    //部分打开状态
                                    tvManageState.setText("");
                                } else {
                                    //全部关闭
                                    tvManageState.setText("全部关闭");
                                }
                            } else {
                                ivManage.setSelected(true);
                                ivManage.setBackgroundResource(R.mipmap.image_manage_notice_open);
                                tvManageState.setText("全部开启");
                            }

                        } else {
                            showToast(alarmBeanRtn.getAllMessages());
                        }
                    }
                }
            });
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    /**
     * Set by the row listener just before setSwitchState runs. The response handler reads them
     * when the reply arrives, not when the request is sent.
     */
    private int clickPosition;
    private boolean isClickOpen;

    private void setSwitchState() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberUserId", SharePreferenceUtils.getString(AlarmNoticeSwitchActivity.this, "memberUserId"));
        // clickPosition must be a valid index into mNoticeSwitchBeanList; the alarm type of that
        // row tells the server which reminder to change.
        jsonObject.addProperty("alarmType", mNoticeSwitchBeanList.get(clickPosition).getAlarmType());
        // Uses the same encoding as getEnabled in the list: 1 for on, 0 for off.
        jsonObject.addProperty("enabled", isClickOpen ? 1 : 0);
        if (NetUtil.isNetworkConnected(AlarmNoticeSwitchActivity.this)) {
            OkHttpUtils.postString().url(Interface.API_SET_REMIND_STATE).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AppKey", Interface.APPKEY).addHeader("AuthToken", SharePreferenceUtils.getString(AlarmNoticeSwitchActivity.this, "token"))
                    .content(JsonUtil.objectToJson(jsonObject)).id(2).build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    showProgressDialog();
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    dismissProgressDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    SetRemindStateBeanRtn setRemindStateBeanRtn = JsonUtil.json2Bean(response, SetRemindStateBeanRtn.class);
                    if (setRemindStateBeanRtn != null) {
                        if (setRemindStateBeanRtn.isSuccess()) {
                            // The local row is updated only after a successful reply. The header
                            // is then recomputed with the same scan as in getAlarmList, so turning
                            // on the last disabled row flips the header to all on.
                            AlarmBeanRtn.DataBean dataBean = mNoticeSwitchBeanList.get(clickPosition);
                            if (dataBean != null) {
                                dataBean.setEnabled(isClickOpen ? 1 : 0);

                            }
                            adapter.refresh(mNoticeSwitchBeanList);
                            boolean hasFalse = false;
                            boolean hasTrue = false;
                            for (AlarmBeanRtn.DataBean data : mNoticeSwitchBeanList) {
                                if (!hasFalse) {
                                    hasFalse = data.getEnabled() != 1;
                                }
                                if (!hasTrue) {
                                    hasTrue = data.getEnabled() == 1;
                                }
                                if (hasFalse && hasTrue) {
                                    break;
                                }
                            }
                            if (hasFalse) {
                                ivManage.setSelected(false);
                                ivManage.setBackgroundResource(R.mipmap.image_manage_notice_close);
                                if (hasTrue) {
                                    tvManageState.setText("");
                                } else {
                                    tvManageState.setText("全部关闭");
                                }
                            } else {
                                ivManage.setSelected(true);
                                ivManage.setBackgroundResource(R.mipmap.image_manage_notice_open);
                                tvManageState.setText("全部开启");
                            }
                        } else {
                            showToast(setRemindStateBeanRtn.getAllMessages());
                        }
                    }
                }
            });
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    private void setAllSwitchState() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberUserId", SharePreferenceUtils.getString(AlarmNoticeSwitchActivity.this, "memberUserId"));
        jsonObject.addProperty("enabled", isClickOpen ? 1 : 0);
        // The section code is sent as a string, unlike the numeric alarmType in setSwitchState.
        jsonObject.addProperty("alarmSection", String.valueOf(AlarmSection));
        if (NetUtil.isNetworkConnected(AlarmNoticeSwitchActivity.this)) {
            OkHttpUtils.postString().url(Interface.API_SET_ALL_REMIND_STATE).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AppKey", Interface.APPKEY).addHeader("AuthToken", SharePreferenceUtils.getString(AlarmNoticeSwitchActivity.this, "token"))
                    .content(JsonUtil.objectToJson(jsonObject)).id(3).build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    showProgressDialog();
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    dismissProgressDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    SetRemindStateBeanRtn setRemindStateBeanRtn = JsonUtil.json2Bean(response, SetRemindStateBeanRtn.class);
                    if (setRemindStateBeanRtn != null) {
                        if (setRemindStateBeanRtn.isSuccess()) {
                            // On success the header flips its own selected flag. This matches
                            // isClickOpen because the click handler set isClickOpen to the
                            // opposite of that flag.
                            if (ivManage.isSelected()) {
                                ivManage.setSelected(false);
                                ivManage.setBackgroundResource(R.mipmap.image_manage_notice_close);
                                tvManageState.setText("全部关闭");
                            } else {
                                ivManage.setSelected(true);
                                ivManage.setBackgroundResource(R.mipmap.image_manage_notice_open);
                                tvManageState.setText("全部开启");

                            }
                            // Every row then takes the header's new state, so each row switch
                            // matches the category-wide change.
                            for (AlarmBeanRtn.DataBean dataBean : mNoticeSwitchBeanList) {
                                dataBean.setEnabled(ivManage.isSelected() ? 1 : 0);
                            }
                            adapter.refresh(mNoticeSwitchBeanList);
                        } else {
                            showToast(setRemindStateBeanRtn.getAllMessages());
                        }
                    }

                }
            });
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }
}
