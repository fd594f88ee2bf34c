/*
 * An Android screen that lists one car's trips a page at a time and filters them by a time range
 * chosen in a right-side drawer. On start it builds the list, sets up the time picker with today's
 * default range and asks for page 1. getData posts a JSON query with paging, the car filter, the
 * stored role object and the time filter, then parses the reply into TripScreenlistBean and adds
 * its rows to tripList. Pull to refresh reloads page 1 and load-more asks for the next page.
 * Drawer picks stay pending in dStart/dEnd and the text views until OK copies them into the q_
 * fields that queries use; closing the drawer without OK puts the applied values back.
 */
package com.altetro.rca.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.noober.background.view.BLLinearLayout;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.application.AppContext;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.TripScreenAdapter;
import com.altetro.rca.home.bean.TripScreenlistBean;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StringUtil;
import com.altetro.rca.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class TripScreenListAty extends BaseActivity {
    @BindView(R.id.iv_tripScreen_left)
    ImageView ivTripScreenLeft;
    @BindView(R.id.tv_tripScreen_title)
    TextView tvTripScreenTitle;
    @BindView(R.id.tv_tripScreen_right)
    TextView tvTripScreenRight;
    @BindView(R.id.rl_tripScreen_top)
    RelativeLayout rlTripScreenTop;
    @BindView(R.id.rv_tripScreen)
    RecyclerView rvTripScreen;
    @BindView(R.id.srl_tripScreen)
    SmartRefreshLayout srlTripScreen;
    @BindView(R.id.drawer_tripScreen)
    DrawerLayout drawerTripScreen;
    @BindView(R.id.ll_tripScreen_empty)
    LinearLayout llTripScreenEmpty;
    /**
     * The same list object is given to the adapter and passed to refresh, so rows are added to it
     * in place; a reply for page 1 clears it first.
     */
    private List<TripScreenlistBean.DataBean> tripList = new ArrayList<>();
    private TripScreenAdapter tripScreenAdapter;
    /**
     * The last page asked for, counted from 1. It is stepped back when a request fails or returns
     * no rows, so the next load-more asks for that same page again.
     */
    private int pageIndex = 1;
    /**
     * Read from the "Trip_CarId" intent extra and sent as the term of the CarId "eq" filter.
     */
    private String trip_carId;
    private int pageSize = 10;
    /**
     * Total row count from the server, taken from the latest reply that had rows; load-more
     * compares the list size with it.
     */
    private int rowsCount;
    /**
     * The applied range text sent in the time filter. It changes only in setDefaultTime and on the
     * OK button, not while picking.
     */
    private String q_startTime, q_endTime;
    private TimePickerView pvTime;
    /**
     * dStart/dEnd hold the dates that isStartOk/isEndOk check. start_Date/end_Date hold the last
     * accepted picks, and q_dStart/q_dEnd hold the dates of the applied query, which
     * onDrawerClosed restores.
     */
    Date dStart, dEnd, end_Date, start_Date, q_dStart, q_dEnd;
    /**
     * Formatted text of the last accepted start pick, as shown in the drawer.
     */
    private String startTime;
    private String endTime;
    @BindView(R.id.tv_tripScreen_dr_startTimeTips)
    TextView tvTripScreenDrStartTimeTips;
    @BindView(R.id.tv_tripScreen_dr_startTime)
    TextView tvTripScreenDrStartTime;
    @BindView(R.id.ll_tripScreen_dr_startTime)
    BLLinearLayout llTripScreenDrStartTime;
    @BindView(R.id.iv_tripScreen_dr_close)
    ImageView ivTripScreenDrClose;
    @BindView(R.id.tv_tripScreen_dr_endTimeTips)
    TextView tvTripScreenDrEndTimeTips;
    @BindView(R.id.tv_tripScreen_dr_endTime)
    TextView tvTripScreenDrEndTime;
    @BindView(R.id.ll_tripScreen_dr_endTime)
    BLLinearLayout llTripScreenDrEndTime;
    @BindView(R.id.tv_tripScreen_empty)
    TextView tvTripScreenEmpty;
    @BindView(R.id.iv_tripScreen_empty)
    ImageView ivTripScreenEmpty;

    /**
     * initTimePicker must run before getData(1), because its call to setDefaultTime fills
     * q_startTime/q_endTime, so the first request already carries today's range.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_tripscreen);
        initViews();
        initTimePicker();
        drawerListeners();
        // Without a network no request is sent and only a toast ("please check your network") is
        // shown.
        if (NetUtil.isNetworkConnected(this)) {
            getData(1);
        } else {
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    private void drawerListeners() {
        drawerTripScreen.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {

            }

            // Closing the drawer puts the applied query times back into the text views and the
            // checked dates, so picks that were never confirmed with OK are dropped.
            @Override
            public void onDrawerClosed(View drawerView) {
                if (Judge.p(tvTripScreenDrStartTime.getText().toString()))
                tvTripScreenDrStartTime.setText(q_startTime);
                tvTripScreenDrEndTime.setText(q_endTime);
                // The chained assignment sets the pending and the last accepted dates to the
                // applied ones, so the next pick is checked against the applied range.
                dStart = start_Date = q_dStart;
                dEnd = end_Date = q_dEnd;
            }

        });
    }

    /**
     * true shows the list and hides the empty view, and false does the reverse.
     */
    private void setListShown(boolean shown) {
        if (shown) {
            rvTripScreen.setVisibility(View.VISIBLE);
            llTripScreenEmpty.setVisibility(View.GONE);
        } else {
            rvTripScreen.setVisibility(View.GONE);
            llTripScreenEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        tvTripScreenTitle.setText("行车统计");
        trip_carId = getIntent().getStringExtra("Trip_CarId");
        rvTripScreen.setLayoutManager(new LinearLayoutManager(this));
        tripScreenAdapter = new TripScreenAdapter(tripList, R.layout.item_tripscreen);
        rvTripScreen.setAdapter(tripScreenAdapter);
        // Opens TripDetailAty with the id and group name of the row at the clicked position in
        // tripList.
        tripScreenAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d("ID==" + tripList.get(position).getId());
                Intent intent = new Intent(TripScreenListAty.this, TripDetailAty.class);
                intent.putExtra("trip_id", tripList.get(position).getId());
                intent.putExtra("GroupName", tripList.get(position).getGroupName());
                startActivity(intent);
            }
        });
        //设置是否可以下拉刷新
        srlTripScreen.setEnableRefresh(true);
        // Without a network, finishRefresh only stops the spinner; no request is made.
        srlTripScreen.setOnRefreshListener(refreshlayout -> {
            if (NetUtil.isNetworkConnected(this)) {
                getData(1);
            } else {
                srlTripScreen.finishRefresh();
            }
        });

        srlTripScreen.setOnLoadMoreListener(refreshlayout -> {
            if (NetUtil.isNetworkConnected(this)) {
                // Once the loaded rows number rowsCount, no request is sent. Example: rowsCount 23
                // with pageSize 10 gives 23 rows after pages 1 to 3, so the next pull shows no
                // more data.
                if (Judge.p(tripList) && tripList.size() == rowsCount) {
                    srlTripScreen.finishLoadMoreWithNoMoreData();
                } else {
                    // The pre-increment also moves the field before the call; getData then writes
                    // the same value again.
                    getData(++pageIndex);
                }
            } else {
                srlTripScreen.finishLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stores the page in the field so the response handler can step the page back on error or on
     * an empty page, and can tell a reply that a newer request replaced.
     */
    private void getData(int pageIndex) {
        this.pageIndex = pageIndex;
        String token = SharePreferenceUtils.getString(this, "token");
        JsonObject jb = new JsonObject();
        JsonObject param = new JsonObject();
        // The paging object carries the page number, the page size and the filter list, and goes
        // under "paging".
        param.addProperty("PageIndex", pageIndex);
        param.addProperty("PageSize", pageSize);

        JsonArray ja = new JsonArray();
        JsonObject jcondition = new JsonObject();
        jcondition.addProperty("Field", "CarId");
        jcondition.addProperty("Op", "eq");
        jcondition.addProperty("Term", trip_carId);
        ja.add(jcondition);

        param.add("Filters", ja);
        jb.add("paging", param);

        // The role string saved in preferences is parsed into a JSON object and sent whole as
        // "entity".
        String roleInfo = SharePreferenceUtils.getString(this, "roleInfo");
        JsonObject jo = JsonUtils.string2JsonObject(roleInfo);
        jb.add("entity", jo);

        JsonArray exFilters = new JsonArray();
        JsonObject exjcondition = new JsonObject();
        exjcondition.addProperty("field", "time");
        exjcondition.addProperty("op", "eq");
        String timeTerm = null;
        // The time term is the start text, a literal "T", then the end text, e.g.
        // "<day> 00:00T<day> 23:59" for the default range.
        if (Judge.p(q_startTime) || Judge.p(q_endTime)) {
            timeTerm = q_startTime + "T" + q_endTime;
        }
        exjcondition.addProperty("term", timeTerm);
        exFilters.add(exjcondition);
        jb.add("ExFilterses", exFilters);


        // A JSON POST carrying the AuthToken header from preferences and the AppKey header.
        // onBefore and onAfter show and hide the progress dialog around the call.
        OkHttpUtils
                .postString()
                .url(Interface.APIPOSTDRIVINGLIST)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("AuthToken", token)
                .addHeader("AppKey", Interface.APPKEY)
                .content(jb.toString())
                .build()
                .execute(new StringCallback() {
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
                        // A reply for a later page than the one now asked for belongs to a query
                        // that a newer one replaced, and is dropped.
                        if (isDestroyed() || pageIndex > TripScreenListAty.this.pageIndex) return;
                        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
                            ToastUtils.showToasts("请检测您的网络");
                        }
                        BaseActivity.showToast(e.toString());
                        // Steps the page back so that the next load-more asks for the page that
                        // failed again.
                        TripScreenListAty.this.pageIndex--;
                        srlTripScreen.finishLoadMore();
                        srlTripScreen.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("行车---->" + response);
                        // The same check as in onError: a reply that arrives after the screen is
                        // destroyed, or for a page later than the one now asked for, is dropped.
                        if (isDestroyed() || pageIndex > TripScreenListAty.this.pageIndex) return;
                        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
                            ToastUtils.showToasts("请检测您的网络");
                        }
                        // The whole reply body is parsed with Gson; isSuccess, getData,
                        // getRowsCount and getAllMessages are read from the result.
                        TripScreenlistBean tripScreenlistBean = new Gson().fromJson(response, TripScreenlistBean.class);
                        if (tripScreenlistBean.isSuccess()) {
                            if (tripScreenlistBean.getData() != null&&tripScreenlistBean.getData().size()>0) {
                                setListShown(true);
                                List<TripScreenlistBean.DataBean> tsList = tripScreenlistBean.getData();
                                // rowsCount is updated only when a page has rows, so an empty page
                                // keeps the earlier total.
                                rowsCount = tripScreenlistBean.getRowsCount();
                                if (pageIndex == 1) {
                                    tripList.clear();
                                }
                                tripList.addAll(tsList);
                                tripScreenAdapter.refresh(tripList);
                            } else {
                                // No rows: the page is stepped back, and only a first page
                                // switches to the empty view. Example: if page 3 comes back empty,
                                // pageIndex returns to 2, the rows already shown stay, and the
                                // next load-more asks for page 3 again.
                                TripScreenListAty.this.pageIndex--;
                                if (pageIndex == 1) {
                                    setListShown(false);
                                }
                            }
                            // Both indicators are finished because the handler does not track
                            // whether a refresh or a load-more started the request.
                            srlTripScreen.finishLoadMore();
                            srlTripScreen.finishRefresh();
                        } else {
                            // When the reply is not a success, its messages are shown as a toast
                            // and the page is stepped back, as on a network error.
                            ToastUtils.showToasts(tripScreenlistBean.getAllMessages());
                            TripScreenListAty.this.pageIndex--;
                            srlTripScreen.finishLoadMore();
                            srlTripScreen.finishRefresh();
                        }
                    }
                });
    }

    private void initTimePicker() {
        // 控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, 1);// 把日期往后增加一个月.整数往后推,负数往前移动
        startDate.set(Calendar.DAY_OF_MONTH, 0);
        startDate.setTime(new Date());//设置当前时间

        startDate.add(Calendar.YEAR, -1);// 把日期往前移一年

        Calendar endDate = Calendar.getInstance();
        // Sets today's date on a calendar that keeps the current time of day, so the picker's
        // upper bound, given by setRangDate(null, endDate), is the present moment.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(TripScreenListAty.this, (date, v) -> {//选中事件回调

            // The callback tells the two fields apart by the view passed to pvTime.show in
            // onViewClicked. dStart is set first because isStartOk reads it, and a rejected pick
            // puts back the last accepted start_Date.
            if (v.getId() == R.id.tv_tripScreen_dr_startTime) {
                dStart = date;
                if (isStartOk()) {
                    start_Date = date;
                    startTime = StringUtil.getTime(date);
                    LogUtil.i("startTime---->" + startTime);
                    tvTripScreenDrStartTime.setText(startTime);
                } else {
                    dStart = start_Date;
                }
            }
            if (v.getId() == R.id.tv_tripScreen_dr_endTime) {
                // Mirrors the start branch: isEndOk reads dEnd, and a rejected pick puts back
                // end_Date.
                dEnd = date;
                if (isEndOk()) {
                    end_Date = date;
                    endTime = StringUtil.getTime(date);
                    LogUtil.i("endTime---->" + endTime);
                    tvTripScreenDrEndTime.setText(endTime);
                } else {
                    dEnd = end_Date;
                }
            }


        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
                // The finish button calls returnData, which runs the selection callback above, and
                // then dismisses the picker. The cancel icon only dismisses it, so no date
                // changes.
                tvFinish.setOnClickListener(v1 -> {
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setLabel("年", "月", "日", "时", "分")
                .setDividerColor(Color.BLUE)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(null, endDate)
                .setBackgroundId(0)// 设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), the picker closes only through its own two
        // buttons.
        pvTime.setKeyBackCancelable(false);
        // Runs last because it writes into the drawer's text views and sets the q_ fields that the
        // first request uses.
        setDefaultTime();
    }

    /**
     * Default range is today 00:00 to 23:59. Only hour and minute are set, so dStart and dEnd keep
     * the current seconds and milliseconds, while the text shows minutes only. They also count as
     * the last accepted picks, which a rejected pick falls back to.
     */
    private void setDefaultTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        dEnd = end.getTime();
        dStart = start.getTime();
        end_Date = dEnd;
        start_Date = dStart;
        tvTripScreenDrStartTime.setText(sdf.format(start.getTime()));
        tvTripScreenDrEndTime.setText(sdf.format(end.getTime()));

        this.q_startTime = tvTripScreenDrStartTime.getText().toString();
        this.q_endTime = tvTripScreenDrEndTime.getText().toString();
        q_dStart = dStart;
        q_dEnd = dEnd;
    }

    /**
     * An end pick must lie strictly before now; a pick equal to now compares as 0 and is rejected.
     * With an empty start text any past end is accepted; otherwise it must be strictly after
     * dStart. Example: start 08:00 and end picked at 07:30 gives the "end must be later than
     * start" toast.
     */
    private boolean isEndOk() {
        if (new Date().compareTo(dEnd) > 0) {
            if (TextUtils.isEmpty(tvTripScreenDrStartTime.getText().toString())) {
                return true;
            }
            if (dEnd.compareTo(dStart) > 0)
                return true;
            showToast("结束时间不能小于或等于开始时间");
            return false;
        } else {
            showToast("结束时间不能大于或等于当前时间");
            return false;
        }
    }

    /**
     * The mirror of isEndOk: the start must be before now and strictly before dEnd, unless the end
     * text, trimmed, is empty.
     */
    private boolean isStartOk() {
        if (new Date().compareTo(dStart) > 0) {
            if (TextUtils.isEmpty(tvTripScreenDrEndTime.getText().toString().trim()))
                return true;
            if (dEnd.compareTo(dStart) > 0)
                return true;
            showToast("开始时间不能大于或等于结束时间");
            return false;
        } else {
            showToast("开始时间不能大于或等于当前时间");
            return false;
        }
    }

    @OnClick({R.id.iv_tripScreen_left, R.id.tv_tripScreen_right, R.id.iv_tripScreen_dr_close, R.id.ll_tripScreen_dr_startTime, R.id.ll_tripScreen_dr_endTime, R.id.btn_tripScreen_dr_reset, R.id.btn_tripScreen_dr_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tripScreen_left:
                finish();
                break;
            case R.id.tv_tripScreen_right:
                // The title's right button opens the right drawer, or closes it if it is already
                // open.
                if (!drawerTripScreen.isDrawerOpen(Gravity.RIGHT))
                    drawerTripScreen.openDrawer(Gravity.RIGHT);
                else
                    drawerTripScreen.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_tripScreen_dr_close:
                drawerTripScreen.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_tripScreen_dr_startTime:
                // The text view passed here comes back as v in the picker's callback.
                pvTime.show(tvTripScreenDrStartTime, false);
                break;
            case R.id.ll_tripScreen_dr_endTime:
                pvTime.show(tvTripScreenDrEndTime, false);
                break;
            case R.id.btn_tripScreen_dr_reset:
                // Reset also writes the defaults into the q_ fields, so closing the drawer keeps
                // them. No request is sent until OK is pressed.
                setDefaultTime();
                break;
            case R.id.btn_tripScreen_dr_ok:
                // The q_ fields are set in this same click, before the close animation ends and
                // onDrawerClosed runs, so that listener writes back the new values and the picks
                // stay.
                drawerTripScreen.closeDrawer(Gravity.RIGHT);
                if (Judge.p(tvTripScreenDrStartTime.getText().toString()))
                    this.q_startTime = tvTripScreenDrStartTime.getText().toString();
                this.q_endTime = tvTripScreenDrEndTime.getText().toString();
                q_dStart = dStart;
                q_dEnd = dEnd;
                // Restarts at page 1. Any pending reply for a later page of the old query now
                // fails the pageIndex check and is dropped.
                getData(1);
                break;
        }
    }
}
