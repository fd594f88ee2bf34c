/*
 * Shows one car's records as a paged, sortable list filtered by a time window chosen in a side
 * drawer. setContentView parses the stored role info, builds the views and time picker, wires the
 * listeners, then requests page 1. Each request is built from the drawer's start and end text, the
 * car id from the intent, and the single shared sort entry. Each successful response is appended
 * to recordsBeanList, the list the adapter also holds. Refresh clears that list and resets the
 * page to 1, load-more advances the page, and a failed request steps it back.
 */
package com.altetro.rca.home.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.ForwardAndReverseAdapter;
import com.altetro.rca.home.bean.ForwardAndReverseDataBean;
import com.altetro.rca.home.bean.ForwardAndReverseRequestBean;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 倒车统计界面
 */
public class ForwardAndReverseActivity extends BaseActivity implements View.OnClickListener {

    private DrawerLayout drawerLayout;
    private ImageView ivBack, ivTripScreenDrClose;
    private TextView tvScreen, tvSortOn, tvSortOff, tvTripScreenDrStartTime, tvTripScreenDrEndTime;
    private LinearLayout llNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView listForwardAndReverse;
    private Button btnTripScreenDrReset, btnTripScreenDrOk;
    private TimePickerView timePicker;
    /**
     * Bounds that the picker checks new choices against. getFirstDate, getLastDate and accepted
     * picker choices set them, while getData reads the text fields instead.
     */
    private Date startTime, endTime;
    private String carId;
    private ForwardAndReverseDataBean dataBean;
    private RecyclerViewScrollListener recyclerViewScrollListener;
    /**
     * Parsed once from the stored role info and sent as the request entity on every call.
     */
    private JsonObject entity;
    /**
     * 1-based page number, set before each getData call by onRefresh or onLoadMore.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * These request objects are reused across calls; only their contents change.
     */
    private ForwardAndReverseRequestBean requestBean = new ForwardAndReverseRequestBean();
    private List<ForwardAndReverseDataBean.Data.Records> recordsBeanList = new ArrayList<>();
    private ForwardAndReverseRequestBean.Paging.Sort sort = new ForwardAndReverseRequestBean.Paging.Sort();
    private ForwardAndReverseRequestBean.Paging paging = new ForwardAndReverseRequestBean.Paging();
    private List<ForwardAndReverseRequestBean.Paging.Filters> filters = new ArrayList<>();
    /**
     * Holds exactly the one shared sort object, which the sort buttons re-add after changing its
     * order.
     */
    private List<ForwardAndReverseRequestBean.Paging.Sort> sorts = new ArrayList<>();
    private ForwardAndReverseAdapter adapter;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_forward_and_reverse);
        String roleInfo = SharePreferenceUtils.getString(this, "roleInfo");
        entity = new JsonParser().parse(roleInfo).getAsJsonObject();
        // initViews must run first: it binds the views and fills the time fields that getData
        // reads for its filter terms.
        initViews();
        addListener();
        getData();
    }

    private void initViews() {
        // The default order is descending on turn time, so the list starts with the latest
        // records.
        sort.setField("TurnTime");
        sort.setSort("eq");
        sort.setSortOder("DESC");
        sorts.add(sort);
        carId = getIntent().getStringExtra("carId");
        drawerLayout = findViewById(R.id.drawer_layout);
        ivBack = findViewById(R.id.iv_back);
        tvScreen = findViewById(R.id.tv_screen);
        tvSortOn = findViewById(R.id.tv_sort_on);
        tvSortOff = findViewById(R.id.tv_sort_off);
        llNoData = findViewById(R.id.ll_no_data);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        listForwardAndReverse = findViewById(R.id.rv_forward_and_reverse);

        ivTripScreenDrClose = findViewById(R.id.iv_tripScreen_dr_close);
        tvTripScreenDrStartTime = findViewById(R.id.tv_tripScreen_dr_startTime);
        tvTripScreenDrEndTime = findViewById(R.id.tv_tripScreen_dr_endTime);
        btnTripScreenDrReset = findViewById(R.id.btn_tripScreen_dr_reset);
        btnTripScreenDrOk = findViewById(R.id.btn_tripScreen_dr_ok);

        // Besides filling the fields, these calls set startTime and endTime. At 14:37 the start
        // shows 13:37 and the end shows 14:37.
        tvTripScreenDrStartTime.setText(getFirstDate());
        tvTripScreenDrEndTime.setText(getLastDate());
        //初始化list
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listForwardAndReverse.setLayoutManager(manager);
        // The adapter gets the same list object that responses append to and refresh clears.
        adapter = new ForwardAndReverseAdapter(recordsBeanList, R.layout.item_forward_and_reverse);
        listForwardAndReverse.setAdapter(adapter);
        //初始化时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats to the minute, the same form as the field text that getData sends as
                // filter terms.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                final String time = sdf.format(date);
                // One picker serves both fields; the view passed to show() tells which field the
                // choice is for.
                if (v == tvTripScreenDrStartTime) {
                    //开始时间必须小于结束时间
                    if (truncateToMinute(date).compareTo(truncateToMinute(endTime)) < 0) {
                        tvTripScreenDrStartTime.setText(time);
                        startTime = truncateToMinute(date);
                    } else {
                        ToastUtils.showToasts("开始时间不能大于或等于结束时间");
                    }
                } else if (v == tvTripScreenDrEndTime) {
                    //结束时间必须大于开始时间
                    if (truncateToMinute(date).compareTo(truncateToMinute(startTime)) > 0) {
                        //结束时间不能大于当前时间
                        if (truncateToMinute(date).compareTo(truncateToMinute(new Date())) <= 0) {
                            tvTripScreenDrEndTime.setText(time);
                            endTime = truncateToMinute(date);
                        } else {
                            ToastUtils.showToasts("结束时间不能大于当前时间");
                        }
                    } else {
                        ToastUtils.showToasts("结束时间不能小于或等于开始时间");
                    }
                }


            }
        }).setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .build();

    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        tvSortOn.setOnClickListener(this);
        tvSortOff.setOnClickListener(this);
        ivTripScreenDrClose.setOnClickListener(this);
        tvTripScreenDrStartTime.setOnClickListener(this);
        tvTripScreenDrEndTime.setOnClickListener(this);
        btnTripScreenDrReset.setOnClickListener(this);
        btnTripScreenDrOk.setOnClickListener(this);

        // Pull-to-refresh and scrolling near the end lead to onRefresh and onLoadMore
        // respectively.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            ForwardAndReverseActivity.this.onRefresh();
        });
        recyclerViewScrollListener = new RecyclerViewScrollListener(() -> {
            ForwardAndReverseActivity.this.onLoadMore();
        });
        listForwardAndReverse.addOnScrollListener(recyclerViewScrollListener);
    }

    /**
     * The three filters are turnTime at or after the start text, turnTime before the end text (a
     * half-open window), and carId equal to the intent's car id.
     */
    private void getData() {
        showProgressDialog();
        requestBean.setEntity(entity);
        ForwardAndReverseRequestBean.Paging.Filters filters1 = new ForwardAndReverseRequestBean.Paging.Filters();
        filters1.setField("turnTime");
        filters1.setOp("ge");
        filters1.setTerm(tvTripScreenDrStartTime.getText().toString());
        ForwardAndReverseRequestBean.Paging.Filters filters2 = new ForwardAndReverseRequestBean.Paging.Filters();
        filters2.setField("turnTime");
        filters2.setOp("lt");
        filters2.setTerm(tvTripScreenDrEndTime.getText().toString());
        ForwardAndReverseRequestBean.Paging.Filters filters3 = new ForwardAndReverseRequestBean.Paging.Filters();
        filters3.setField("carId");
        filters3.setOp("eq");
        filters3.setTerm(carId);

        // Clearing first keeps repeated calls from piling up duplicate filters in the shared list.
        filters.clear();
        filters.add(filters1);
        filters.add(filters2);
        filters.add(filters3);
        paging.setFilters(filters);
        paging.setPageIndex(pageIndex);
        paging.setPageSize(pageSize);
        paging.setSort(sorts);

        requestBean.setPaging(paging);
        // Tag 1 routes the response to the list branch of onSuccess.
        httpDao.post(Interface.API_FORWARD_AND_REVERSE_LIST, requestBean, 1);
    }

    @Override
    public void onSuccess(String json, int tag) {
        super.onSuccess(json, tag);
        if (tag == 1) {//倒车记录列表数据
            dataBean = JsonUtil.json2Bean(json, ForwardAndReverseDataBean.class);
            // Only the code "200" counts as success; any other code shows the server message.
            if ("200".equals(dataBean.getCode())) {
                List<ForwardAndReverseDataBean.Data.Records> records = dataBean.getData().getRecords();
                // Pages accumulate here; only onRefresh empties the list.
                recordsBeanList.addAll(records);
                // An empty page ends load-more until the next refresh.
                recyclerViewScrollListener.setHasMore(Judge.p(records));
                if (Judge.n(recordsBeanList)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    if (Judge.n(records)) {
                        ToastUtils.showToasts("已显示所有数据");
                    }
                }
                adapter.refresh(recordsBeanList);
            } else {
                ToastUtils.showToasts(dataBean.getMessage());
                // Like onErr, this steps back the page a load-more advanced, never going below 1.
                pageIndex = Math.max(1, pageIndex - 1);
            }

        }
    }

    @Override
    public void onErr(String message, int tag) {
        super.onErr(message, tag);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        pageIndex = Math.max(1, pageIndex - 1);
    }

    private void onRefresh() {
        // Re-enables load-more, which an empty page had turned off.
        recyclerViewScrollListener.setHasMore(true);
        pageIndex = 1;
        // Clearing before the request makes the first page replace the old rows rather than add to
        // them.
        recordsBeanList.clear();
        getData();
        // The swipe spinner stops at once; the progress dialog from getData covers the request
        // instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMore() {
        // Advanced before the request; onErr or a non-200 code takes it back.
        pageIndex++;
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {//返回
            finish();
        } else if (v == tvScreen) {//筛选
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else if (v == tvSortOn) {//正序
            // The shared sort object changes order in place, and the list is rebuilt so it still
            // holds just that one entry. onRefresh then reloads from page 1, and the visible
            // button switches to the opposite order.
            sort.setSortOder("ASC");
            sorts.clear();
            sorts.add(sort);
            onRefresh();
            tvSortOff.setVisibility(View.VISIBLE);
            tvSortOn.setVisibility(View.GONE);
        } else if (v == tvSortOff) {//倒序
            sort.setSortOder("DESC");
            sorts.clear();
            sorts.add(sort);
            onRefresh();
            tvSortOff.setVisibility(View.GONE);
            tvSortOn.setVisibility(View.VISIBLE);
        } else if (v == ivTripScreenDrClose) {//筛选界面关闭
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (v == tvTripScreenDrStartTime) {//开始时间
            timePicker.show(tvTripScreenDrStartTime, true);
        } else if (v == tvTripScreenDrEndTime) {//结束时间
            timePicker.show(tvTripScreenDrEndTime, true);
        } else if (v == btnTripScreenDrReset) {//重置
            // Restores the one-hour default window, along with startTime and endTime, but loads
            // nothing until OK is pressed.
            tvTripScreenDrStartTime.setText(getFirstDate());
            tvTripScreenDrEndTime.setText(getLastDate());
        } else if (v == btnTripScreenDrOk) {//确定
            // Reloads from page 1 using whatever the time fields show now.
            onRefresh();
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * 1小时前
     **/
    private String getFirstDate() {
        Calendar cal = Calendar.getInstance();
        // Moves one hour back from now. The startTime kept here has seconds; only the returned
        // text is cut to minutes.
        cal.add(Calendar.HOUR, -1);
        startTime = cal.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(startTime);
    }

    /**
     * 当前时间
     **/
    private String getLastDate() {
        Calendar cal = Calendar.getInstance();
        // Adding zero leaves the current time, so endTime is "now".
        cal.add(Calendar.HOUR, 0);
        endTime = cal.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(endTime);
    }

    //去除秒数
    private Date truncateToMinute(Date source) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            // Formatting to minutes and parsing back drops the seconds and milliseconds:
            // 14:37:20.500 becomes 14:37:00.000. On a ParseException, null is returned.
            date = sdf.parse(sdf.format(source.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
