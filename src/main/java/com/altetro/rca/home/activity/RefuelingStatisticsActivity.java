/*
 * Shows a paged list of refuelling records for one car between two dates. It offers
 * pull-to-refresh, paging on scroll, ascending or descending order, and a right-side drawer for
 * picking the date range. setContentView runs initViews, addListener and getData in that order.
 * getData rebuilds the request from the date text fields, carId and pageIndex, and onSuccess
 * appends each returned page to recordsBeanList before refreshing the adapter. onRefresh, the sort
 * buttons and the drawer's OK button restart from page 1 with an empty list, while onLoadMore
 * advances pageIndex and a failed request steps it back.
 */
package com.altetro.rca.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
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
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.RefuelingStatisticsAdapter;
import com.altetro.rca.home.bean.RefuelingStatisticsDataBean;
import com.altetro.rca.home.bean.RefuelingStatisticsRequestBean;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 车辆加油统计
 */
public class RefuelingStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvScreen;
    private TextView tvSortOn;// 升序
    private TextView tvSortOff;// 降序
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RefuelingStatisticsAdapter adapter;
    /**
     * Shared by onSuccess and onRefresh, which switch its paging off and back on.
     */
    private RecyclerViewScrollListener recyclerViewScrollListener;

    // 筛选的控件
    private DrawerLayout dlRefuelingStatistics;
    private ImageView ivTripScreenDrClose;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private Button btnReset;
    private Button btnOk;
    private TimePickerView timePicker;

    private LinearLayout llNoData;

    // 接收上个页面传递过来的参数
    private String carId;

    /**
     * 1-based. onRefresh resets it to 1, and the step-backs in onSuccess and onErr never let it
     * drop below 1.
     */
    private int pageIndex = 1;// 当前页
    private int pageSize = 10;// 每页条数
    private RefuelingStatisticsDataBean dataBean;
    /**
     * Accumulates every loaded page and is the list the adapter is built on and refreshed with;
     * only onRefresh clears it.
     */
    private List<RefuelingStatisticsDataBean.Data.Records> recordsBeanList = new ArrayList<>();

    private List<RefuelingStatisticsRequestBean.PagingOptions.Filters> filtersBeanList = new ArrayList<>();
    private List<RefuelingStatisticsRequestBean.PagingOptions.Sort> sortBeanList = new ArrayList<>();
    /**
     * Kept for the life of the screen, so the order set by the sort buttons carries into every
     * later request, while getData replaces the paging options each time.
     */
    private RefuelingStatisticsRequestBean requestBean = new RefuelingStatisticsRequestBean();

    /**
     * These back the date checks in the picker. They are set by getSevenDaysAgoDate,
     * getYesterdayDate and accepted picks, so both hold a value once initViews has run.
     */
    private Date startTime;
    private Date endTime;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_refueling_statistics);

        initViews();
        addListener();
        getData();
    }

    private void initViews() {
        Intent intent = getIntent();
        // Null if the caller passed no carId; the value goes into the carId filter unchanged.
        carId = intent.getStringExtra("carId");

        requestBean.setOrder("DESC");// 默认降序

        ivBack = findViewById(R.id.iv_back);
        tvScreen = findViewById(R.id.tv_screen);
        tvSortOn = findViewById(R.id.tv_sort_on);
        tvSortOff = findViewById(R.id.tv_sort_off);
        swipeRefreshLayout = findViewById(R.id.srl_refueling_statistics);
        recyclerView = findViewById(R.id.list_refueling_statistics);

        // 筛选的控件
        dlRefuelingStatistics = findViewById(R.id.dl_refueling_statistics);
        ivTripScreenDrClose = findViewById(R.id.iv_tripScreen_dr_close);
        tvStartTime = findViewById(R.id.tv_tripScreen_dr_startTime);
        tvEndTime = findViewById(R.id.tv_tripScreen_dr_endTime);
        btnReset = findViewById(R.id.btn_tripScreen_dr_reset);
        btnOk = findViewById(R.id.btn_tripScreen_dr_ok);

        llNoData = findViewById(R.id.ll_no_data);

        // 设置默认时间为前7天到前1天
        tvStartTime.setText(getSevenDaysAgoDate());
        tvEndTime.setText(getYesterdayDate());


        // 下面开始初始化 RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RefuelingStatisticsAdapter(recordsBeanList, R.layout.item_refueling_statistics);
        recyclerView.setAdapter(adapter);

        // 时间选择器的实例化
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = format.format(date);
                // Both checks compare day-truncated dates, because the startTime and endTime set
                // by the default-date helpers still carry the time of day.
                if (v == tvStartTime) {
                    // 开始时间不能大于结束时间
                    Date start = truncateToDay(date);
                    Date end = truncateToDay(endTime);
                    // The start must fall strictly before the current end. Example: with the end
                    // on the 9th, picking the 9th is rejected and picking the 8th is accepted.
                    if (start.compareTo(end) < 0){
                        tvStartTime.setText(dateString);
                        startTime = truncateToDay(date);
                    } else {
                        ToastUtils.showToasts("开始时间不能大于或等于结束时间");
                    }
                } else if (v == tvEndTime) {
                    // 结束时间不能小于开始时间
                    Date end = truncateToDay(date);
                    Date start = truncateToDay(startTime);
                    // The end must be strictly after the start and strictly before today. Example:
                    // with the start on the 3rd and today the 10th, picks from the 4th to the 9th
                    // pass, while the 3rd or the 10th is rejected.
                    if (end.compareTo(start) > 0){
                        // 结束时间不能大于当前时间
                        Date end2 = truncateToDay(date);
                        Date current = truncateToDay(new Date());
                        if (end2.compareTo(current) < 0){
                            tvEndTime.setText(dateString);
                            endTime = truncateToDay(date);
                        } else {
                            ToastUtils.showToasts("结束时间不能大于或等于当前时间");
                        }
                    } else {
                        ToastUtils.showToasts("结束时间不能小于或等于开始时间");
                    }
                }
            }
        }).build();
    }

    /**
     * Drops the time of day by formatting to yyyy-MM-dd and parsing back, which gives midnight in
     * the default time zone. Returns null if parsing fails.
     */
    private Date truncateToDay(Date date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(format.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void addListener() {
        ivBack.setOnClickListener(this);
        tvScreen.setOnClickListener(this);
        tvSortOn.setOnClickListener(this);
        tvSortOff.setOnClickListener(this);

        ivTripScreenDrClose.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        // 加载更多
        recyclerViewScrollListener = new RecyclerViewScrollListener(() -> onLoadMore());
        // Added once here; onSuccess and onRefresh toggle its hasMore flag rather than replacing
        // it.
        recyclerView.addOnScrollListener(recyclerViewScrollListener);

        // 子项点击事件
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RefuelingStatisticsDataBean.Data.Records recordsBean = recordsBeanList.get(position);
                String carId = recordsBean.getCarId();
                String checkDate = recordsBean.getCheckDate();

                Bundle bundle = new Bundle();
                // These keys match the extras that RefuelingStatisticsDetailsActivity reads from
                // its Intent.
                bundle.putString("carId", carId);
                bundle.putString("checkDate", checkDate);

                startActivity(RefuelingStatisticsDetailsActivity.class, bundle);
            }
        });

    }

    private void getData() {
        // Shown before every request, including each load-more page.
        showProgressDialog();

        RefuelingStatisticsRequestBean.PagingOptions pagingOptions = new RefuelingStatisticsRequestBean.PagingOptions();
        RefuelingStatisticsRequestBean.PagingOptions.Filters startTimeBean = new RefuelingStatisticsRequestBean.PagingOptions.Filters();
        startTimeBean.setField("checkdate");
        startTimeBean.setOp("ge");
        // The range is read from the text fields, not from startTime and endTime, so after Reset
        // the default range applies to the next request sent.
        startTimeBean.setTerm(tvStartTime.getText().toString());
        RefuelingStatisticsRequestBean.PagingOptions.Filters endTimeBean = new RefuelingStatisticsRequestBean.PagingOptions.Filters();
        endTimeBean.setField("checkdate");
        endTimeBean.setOp("le");
        endTimeBean.setTerm(tvEndTime.getText().toString());
        RefuelingStatisticsRequestBean.PagingOptions.Filters carIdBean = new RefuelingStatisticsRequestBean.PagingOptions.Filters();
        carIdBean.setField("carId");
        carIdBean.setOp("eq");
        carIdBean.setTerm(carId);
        // The same list is reused for every request and refilled here, so filters never pile up
        // across calls.
        filtersBeanList.clear();
        filtersBeanList.add(startTimeBean);
        filtersBeanList.add(endTimeBean);
        filtersBeanList.add(carIdBean);
        pagingOptions.setFilters(filtersBeanList);
        pagingOptions.setPageIndex(pageIndex);
        pagingOptions.setPageSize(pageSize);
        pagingOptions.setSort(sortBeanList);
        requestBean.setPagingOptions(pagingOptions);
        // Request code 1 is what onSuccess checks to recognise this response.
        httpDao.post(Interface.API_REFUELING_STATISTICS_LIST, requestBean, 1);
    }

    @Override
    public void onSuccess(String result, int whichAPi) {
        super.onSuccess(result, whichAPi);
        if (whichAPi == 1) {
            dataBean = JsonUtil.json2Bean(result, RefuelingStatisticsDataBean.class);
            if ("200".equals(dataBean.getCode())){
                // 获取到新的数据
                List<RefuelingStatisticsDataBean.Data.Records> newRecords = dataBean.getData().getRecords();
                // Appended, not replaced, so pages build up until onRefresh clears the list.
                recordsBeanList.addAll(newRecords);
                // An empty page ends load-more until the next refresh.
                recyclerViewScrollListener.setHasMore(Judge.p(newRecords));
                if (Judge.n(recordsBeanList)){
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    if (Judge.n(newRecords)){
                        ToastUtils.showToasts("已显示所有数据");
                    }
                }
                adapter.refresh(recordsBeanList);// 刷新适配器数据
            } else {
                ToastUtils.showToasts(dataBean.getMessage());
                // Undoes the page step. Example: a rejected third page sets pageIndex back to 2,
                // so the next load-more asks for page 3 again; on page 1 it stays 1.
                pageIndex = Math.max(1, pageIndex - 1);
            }
        }
    }

    @Override
    public void onErr(String errorMessage, int whichAPi) {
        super.onErr(errorMessage, whichAPi);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        pageIndex = Math.max(1, pageIndex - 1);
    }

    /**
     * 刷新监听
     * RecyclerViewScrollListener 的 hasMore 在这里设定为可以继续加载
     * pageIndex 值修改为默认值 1，回到第一页
     */
    private void onRefresh() {
        // Paging is switched back on because an earlier empty page may have switched it off.
        recyclerViewScrollListener.setHasMore(true);
        pageIndex = 1;
        recordsBeanList.clear();
        getData();
        // The spinner stops as soon as the request is sent; the progress dialog shown in getData
        // covers the wait.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 加载下一页
     */
    private void onLoadMore() {
        // Incremented before the request is sent; onErr and a non-200 reply undo this step.
        pageIndex++;
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v == ivBack) {
            finish();
        } else if (v == tvScreen) {
            if (dlRefuelingStatistics.isDrawerOpen(Gravity.RIGHT)) {
                dlRefuelingStatistics.closeDrawer(Gravity.RIGHT);
            } else {
                dlRefuelingStatistics.openDrawer(Gravity.RIGHT);
            }
        } else if (v == tvSortOn) {
            // The new order takes effect through onRefresh, which clears the loaded pages and
            // restarts from page 1. The two buttons then swap, so the other direction is offered
            // next.
            requestBean.setOrder("ASC");// 升序
            onRefresh();
            tvSortOff.setVisibility(View.VISIBLE);
            tvSortOn.setVisibility(View.GONE);
        } else if (v == tvSortOff) {
            requestBean.setOrder("DESC");// 降序
            onRefresh();
            tvSortOff.setVisibility(View.GONE);
            tvSortOn.setVisibility(View.VISIBLE);
        } else if (v == ivTripScreenDrClose) {
            dlRefuelingStatistics.closeDrawer(Gravity.RIGHT);
        } else if (v == tvStartTime) {
            timePicker.show(tvStartTime, true);
        } else if (v == tvEndTime) {
            timePicker.show(tvEndTime, true);
        } else if (v == btnReset) {
            // Reset restores the default range and also the startTime and endTime used by the
            // picker checks; nothing reloads until OK is pressed.
            tvStartTime.setText(getSevenDaysAgoDate());
            tvEndTime.setText(getYesterdayDate());
        } else if (v == btnOk) {
            // Applies the current date range by reloading from page 1, then closes the drawer.
            onRefresh();
            dlRefuelingStatistics.closeDrawer(Gravity.RIGHT);
        }
    }

    private String getSevenDaysAgoDate() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_MONTH arithmetic rolls across month and year boundaries, so seven days before the
        // 3rd of March lands in late February.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        // Keeps the current time of day; the picker checks truncate it before comparing.
        startTime = calendar.getTime();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(startTime);
    }

    private String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Like startTime, this keeps the time of day and is truncated before each comparison.
        endTime = calendar.getTime();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(endTime);
    }

}
