/*
 * Shows a paged, pull-to-refresh list of oil-leakage check records for one car, with a right-hand
 * drawer that narrows the list to a day range and header buttons that flip the sort order. getData
 * builds each fetch from the drawer's date texts, the car id from the launching intent and the
 * current page, and posts it with request code 1. onSuccess appends the returned records to
 * recordsBeanList. Refresh, sort changes and the drawer's OK button all go through onRefresh,
 * which restarts at page 1 on an emptied list, while scrolling calls onLoadMore for the next page.
 */
package com.altetro.rca.home.activity;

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
import com.bigkoo.pickerview.view.TimePickerView;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.OilLeakageAdapter;
import com.altetro.rca.home.bean.OilLeakageDataBean;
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

public class OilLeakageStatisticsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 初始化数据
     */
    private int pageIndex = 1;
    /**
     * Records requested per page; together with pageIndex, which starts at 1 and is never stepped
     * below 1, it forms the paging part of each request.
     */
    private int pageSize = 10;
    /**
     * 初始化数据结束
     */
    /**
     * 基础 UI
     */
    private ImageView ivOilLeakageBack;
    private TextView tvOilLeakageScreen;
    private TextView tvOilLeakageSortOn;
    private TextView tvOilLeakageSortOff;
    private LinearLayout llNoData;

    private SwipeRefreshLayout srlOilLeakage; // 刷新控件
    private RecyclerView listOilLeakage; // 列表控件
    /**
     * 基础 UI 结束
     */
    /**
     * DrawerLayout 筛选数据 UI
     */
    private DrawerLayout dlOilLeakage;
    private ImageView ivTripScreenDrClose;
    private TextView tvTripScreenDrStartTime;
    private TextView tvTripScreenDrEndTime;
    private Button btnTripScreenDrReset;
    private Button btnTripScreenDrOk;
    private TimePickerView timePicker;
    /**
     * Copies of the drawer's dates, used only by the picker callback for range checks;
     * getSevenDaysAgoDate and getYesterdayDate set them with the current time of day, which is why
     * every comparison truncates first.
     */
    private Date startTime;
    private Date endTime;
    /**
     * DrawerLayout 筛选数据 UI 结束
     */
    private List<OilLeakageDataBean.Data.Records> recordsBeanList; // 漏油统计记录集合
    /**
     * Rebuilt on each getData call, so it holds exactly the three filters of the latest request.
     */
    private List<RefuelingStatisticsRequestBean.PagingOptions.Filters> filtersBeanList; // 分页筛选
    /**
     * Sent as-is with every request; the sort buttons change ordering through requestBean's order
     * field instead.
     */
    private List<RefuelingStatisticsRequestBean.PagingOptions.Sort> sortBeanList; // 分页排序

    /**
     * Kept as a field so onSuccess and onRefresh can switch its has-more flag.
     */
    private RecyclerViewScrollListener recyclerViewScrollListener; // 滑动加载更多
    private OilLeakageAdapter adapter; // 漏油统计的适配器

    /**
     * Read once from the launching intent's "carId" extra (null if absent) and sent as an equality
     * filter on every request.
     */
    private String carId;

    // 封装查询使用
    private RefuelingStatisticsRequestBean requestBean; // 请求参数
    // 接收
    private OilLeakageDataBean dataBean; // 实体 bean

    @Override
    protected void setContentView() {
        setView(R.layout.activity_oil_leakage_statistics);
        // Views and listeners must be set up before getData, since it reads the drawer's date
        // texts and the response path uses the adapter and scroll listener.
        initViews();
        addListener();
        getData();
    }

    private void initViews() {

        /**
         * 初始化数据
         */
        recordsBeanList = new ArrayList<>();
        filtersBeanList = new ArrayList<>();
        sortBeanList = new ArrayList<>();
        // One request object is reused for every page; its order field persists across refreshes,
        // and getData only replaces its paging options.
        requestBean = new RefuelingStatisticsRequestBean();
        carId = getIntent().getStringExtra("carId");
        // Starts descending; the two sort buttons switch it between ASC and DESC.
        requestBean.setOrder("DESC");
        /**
         * 初始化数据结束
         */
        ivOilLeakageBack = findViewById(R.id.iv_oil_leakage_back);
        tvOilLeakageScreen = findViewById(R.id.tv_oil_leakage_screen);
        tvOilLeakageSortOn = findViewById(R.id.tv_oil_leakage_sort_on);
        tvOilLeakageSortOff = findViewById(R.id.tv_oil_leakage_sort_off);
        llNoData = findViewById(R.id.ll_no_data);

        srlOilLeakage = findViewById(R.id.srl_oil_leakage);
        listOilLeakage = findViewById(R.id.list_oil_leakage);

        ivTripScreenDrClose = findViewById(R.id.iv_tripScreen_dr_close);
        tvTripScreenDrStartTime = findViewById(R.id.tv_tripScreen_dr_startTime);
        tvTripScreenDrEndTime = findViewById(R.id.tv_tripScreen_dr_endTime);
        btnTripScreenDrReset = findViewById(R.id.btn_tripScreen_dr_reset);
        btnTripScreenDrOk = findViewById(R.id.btn_tripScreen_dr_ok);
        dlOilLeakage = findViewById(R.id.dl_oil_leakage);

        // Default range is seven days ago through yesterday; both helpers also set startTime and
        // endTime as a side effect, so these calls must come before any picker use.
        tvTripScreenDrStartTime.setText(getSevenDaysAgoDate());
        tvTripScreenDrEndTime.setText(getYesterdayDate());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL); // 设置竖向
        listOilLeakage.setLayoutManager(layoutManager);

        // The adapter is built on the same list instance that onSuccess appends to and onRefresh
        // clears.
        adapter = new OilLeakageAdapter(recordsBeanList, R.layout.item_oil_leakage);
        listOilLeakage.setAdapter(adapter);

        // One picker serves both date fields: the view passed to show() comes back as the
        // callback's view, which tells which field is being set.
        timePicker = new TimePickerBuilder(this, (date, view) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String time = format.format(date);
            if (view == tvTripScreenDrStartTime) {
                // 开始时间 < 结束时间
                if (truncateToDay(date).compareTo(truncateToDay(endTime)) < 0) {
                    tvTripScreenDrStartTime.setText(time);
                    // Stored truncated, so later comparisons against it are day to day.
                    startTime = truncateToDay(date);
                } else {
                    ToastUtils.showToasts("开始时间不能大于或等于结束时间");
                }
            } else if (view == tvTripScreenDrEndTime) {
                // 结束时间 > 开始时间
                if (truncateToDay(date).compareTo(truncateToDay(startTime)) > 0) {
                    // 结束时间 < 当前时间
                    if (truncateToDay(date).compareTo(truncateToDay(new Date())) < 0) {
                        tvTripScreenDrEndTime.setText(time);
                        endTime = truncateToDay(date);
                    } else {
                        ToastUtils.showToasts("结束时间不能大于或等于当前时间");
                    }
                } else {
                    ToastUtils.showToasts("结束时间不能小于或等于开始时间");
                }
            }
        }).build();
    }

    private void addListener() {
        ivOilLeakageBack.setOnClickListener(this);
        tvOilLeakageScreen.setOnClickListener(this);
        tvOilLeakageSortOn.setOnClickListener(this);
        tvOilLeakageSortOff.setOnClickListener(this);

        ivTripScreenDrClose.setOnClickListener(this);
        btnTripScreenDrReset.setOnClickListener(this);
        btnTripScreenDrOk.setOnClickListener(this);
        tvTripScreenDrStartTime.setOnClickListener(this);
        tvTripScreenDrEndTime.setOnClickListener(this);

        srlOilLeakage.setOnRefreshListener(this::onRefresh);
        // onLoadMore is driven by this scroll listener; onSuccess and onRefresh toggle its
        // has-more flag.
        recyclerViewScrollListener = new RecyclerViewScrollListener(this::onLoadMore);
        listOilLeakage.addOnScrollListener(recyclerViewScrollListener);

        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes recordsBeanList, the list the adapter was built on; the detail
                // screen receives that record's car id and check date as extras.
                OilLeakageDataBean.Data.Records records = recordsBeanList.get(position);
                String carId = records.getCarId();
                String checkDate = records.getCheckDate();

                Bundle bundle = new Bundle();
                bundle.putString("carId", carId);
                bundle.putString("checkDate", checkDate);

                startActivity(OilLeakageDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 请求获取数据
     */
    private void getData() {
        showProgressDialog();

        RefuelingStatisticsRequestBean.PagingOptions options = new RefuelingStatisticsRequestBean.PagingOptions();

        // 分页筛选
        RefuelingStatisticsRequestBean.PagingOptions.Filters filters1 = new RefuelingStatisticsRequestBean.PagingOptions.Filters();
        // The check-date bounds are inclusive (ge and le) and take the yyyy-MM-dd text shown in
        // the drawer, so a 3rd to 9th range covers both end days.
        filters1.setField("checkdate");
        filters1.setOp("ge");
        filters1.setTerm(tvTripScreenDrStartTime.getText().toString());

        RefuelingStatisticsRequestBean.PagingOptions.Filters filters2 = new RefuelingStatisticsRequestBean.PagingOptions.Filters();
        filters2.setField("checkdate");
        filters2.setOp("le");
        filters2.setTerm(tvTripScreenDrEndTime.getText().toString());

        RefuelingStatisticsRequestBean.PagingOptions.Filters filters3 = new RefuelingStatisticsRequestBean.PagingOptions.Filters();
        filters3.setField("carId");
        filters3.setOp("eq");
        filters3.setTerm(carId);

        // Cleared first because the list is a reused field; without this each page would add three
        // more filters.
        filtersBeanList.clear();
        filtersBeanList.add(filters1);
        filtersBeanList.add(filters2);
        filtersBeanList.add(filters3);

        options.setFilters(filtersBeanList);
        options.setPageIndex(pageIndex);
        options.setPageSize(pageSize);
        options.setSort(sortBeanList);

        requestBean.setPagingOptions(options);

        // Request code 1 is the value onSuccess checks to handle this response.
        httpDao.post(Interface.API_OIL_LEAKAGE_LIST, requestBean, 1);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        super.onSuccess(result, requestCode);

        if (requestCode == 1) {
            dataBean = JsonUtil.json2Bean(result, OilLeakageDataBean.class);
            if ("200".equals(dataBean.getCode())) {
                List<OilLeakageDataBean.Data.Records> records = dataBean.getData().getRecords();
                // Appended rather than replaced, so load-more grows the list while onRefresh's
                // clear makes page 1 start it afresh.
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
                // The adapter is refreshed only on a 200 response; a rejected or failed request
                // leaves the list as last drawn.
                adapter.refresh(recordsBeanList);
            } else {
                ToastUtils.showToasts(dataBean.getMessage());
                // A rejected page steps back the same way a failed one does; on page 1, max keeps
                // it at 1 rather than 0.
                pageIndex = Math.max(1, pageIndex - 1);
            }
        }
    }

    @Override
    public void onErr(String str, int tag) {
        super.onErr(str, tag);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        pageIndex = Math.max(1, pageIndex - 1);
    }

    /**
     * 刷新
     */
    private void onRefresh() {
        recyclerViewScrollListener.setHasMore(true); // 解除滑动加载更多的禁止
        pageIndex = 1;
        // Clearing before the request means the next successful response becomes the whole list.
        recordsBeanList.clear();
        getData();
        // Stops the swipe spinner at once; progress for the request is shown by the dialog that
        // getData opens.
        srlOilLeakage.setRefreshing(false);
    }

    /**
     * 加载更多数据
     */
    private void onLoadMore() {
        // Example: after page 2 has loaded this asks for page 3; if that request fails, pageIndex
        // goes back to 2.
        pageIndex++;
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v == ivOilLeakageBack) {
            finish();
        } else if (v == tvOilLeakageScreen) {
            // The screen button toggles the right-side drawer open or closed.
            if (dlOilLeakage.isDrawerOpen(Gravity.RIGHT)) {
                dlOilLeakage.closeDrawer(Gravity.RIGHT);
            } else {
                dlOilLeakage.openDrawer(Gravity.RIGHT);
            }
        } else if (v == tvOilLeakageSortOn) {
            // Order is set before onRefresh so the page-1 request already carries it; the button
            // pair then swaps so only the opposite choice is shown.
            requestBean.setOrder("ASC");
            onRefresh();
            tvOilLeakageSortOff.setVisibility(View.VISIBLE);
            tvOilLeakageSortOn.setVisibility(View.GONE);
        } else if (v == tvOilLeakageSortOff) {
            requestBean.setOrder("DESC");
            onRefresh();
            tvOilLeakageSortOff.setVisibility(View.GONE);
            tvOilLeakageSortOn.setVisibility(View.VISIBLE);
        } else if (v == ivTripScreenDrClose) {
            dlOilLeakage.closeDrawer(Gravity.RIGHT);
        } else if (v == tvTripScreenDrStartTime) {
            timePicker.show(tvTripScreenDrStartTime, true);
        } else if (v == tvTripScreenDrEndTime) {
            timePicker.show(tvTripScreenDrEndTime, true);
        } else if (v == btnTripScreenDrReset) {
            // 时间选择器重置
            tvTripScreenDrStartTime.setText(getSevenDaysAgoDate());
            // Reset restores the default texts and dates but fetches nothing; the list changes
            // only after OK.
            tvTripScreenDrEndTime.setText(getYesterdayDate());
        } else if (v == btnTripScreenDrOk) {
            onRefresh(); // 刷新
            dlOilLeakage.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * 获取七天前的日期，并记为开始时间
     */
    private String getSevenDaysAgoDate() {
        // Keeps the current time of day, so startTime is not at midnight; only the formatted text
        // drops it.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -7);
        startTime = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(startTime);
    }

    /**
     * 获取昨日日期，并记为结束时间
     */
    private String getYesterdayDate() {
        // Like the start helper, endTime keeps the current time of day.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        endTime = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(endTime);
    }

    /**
     * 截断到天的单位，干掉时分秒的信息
     */
    private Date truncateToDay(Date date) {
        // Formats then parses the same pattern in the default time zone, giving midnight of that
        // day; for example 15:42 on the 9th becomes 00:00 on the 9th.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return dateFormat.parse(dateFormat.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so callers then receive null.
        return null;
    }
}
