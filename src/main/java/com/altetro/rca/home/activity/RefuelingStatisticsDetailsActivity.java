/*
 * Shows the refuelling details of one car on one check date, which arrive from the list screen as
 * the carId and checkDate extras. setContentView runs initViews, addListener and getData in that
 * order. getData sends carId, checkDate and the current order in one request, and onSuccess
 * appends the returned data to dataBeanList and refreshes the adapter. There is no paging:
 * pull-to-refresh and the sort buttons clear the list and fetch it again whole.
 */
package com.altetro.rca.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.RefuelingStatisticsDetailsAdapter;
import com.altetro.rca.home.bean.RefuelingStatisticsDetailsDataBean;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆加油详细统计
 */
public class RefuelingStatisticsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvSortOn;// 升序
    private TextView tvSortOff;// 降序
    private SwipeRefreshLayout srlRefuelingDetails;
    private RecyclerView list;
    private RefuelingStatisticsDetailsAdapter adapter;

    // 接收上个页面传递过来数据
    private String carId;
    private String checkDate;

    private List<RefuelingStatisticsDetailsDataBean.Data> dataBeanList = new ArrayList<>();
    /**
     * Read by getData on every request; only the sort buttons change it.
     */
    private String order = "DESC";// 默认降序

    private LinearLayout llNoData;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_refueling_statistics_details);
        initViews();
        addListener();
        getData();
    }

    private void initViews() {
        setTitle("加油统计");
        baseTitleTop.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        checkDate = intent.getStringExtra("checkDate");

        tvSortOn = findViewById(R.id.tv_sort_on);
        tvSortOff = findViewById(R.id.tv_sort_off);
        llNoData = findViewById(R.id.ll_no_data);

        srlRefuelingDetails = findViewById(R.id.srl_refueling_details);
        list = findViewById(R.id.list_refueling_details);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
        adapter = new RefuelingStatisticsDetailsAdapter(dataBeanList, R.layout.item_refueling_statistics_details);
        list.setAdapter(adapter);
    }

    private void addListener() {
        tvSortOn.setOnClickListener(this);
        tvSortOff.setOnClickListener(this);

        // 下拉刷新
        srlRefuelingDetails.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * 刷新监听，清空数据后重新请求
     */
    private void onRefresh() {
        // Clearing first matters because onSuccess appends; without it a refresh would show every
        // record twice.
        dataBeanList.clear();
        getData();
        // The spinner stops as soon as the request is sent; the progress dialog shown in getData
        // covers the wait.
        srlRefuelingDetails.setRefreshing(false);
    }

    private void getData() {
        showProgressDialog();

        // The body is a plain JSON object with three string properties, unlike the typed request
        // bean the list screen sends.
        JsonObject requestBean = new JsonObject();
        requestBean.addProperty("carId", carId);
        requestBean.addProperty("checkDate", checkDate);
        requestBean.addProperty("order", order);
        // Request code 1 is the only one onSuccess handles.
        httpDao.post(Interface.API_REFUELING_STATISTICS_DETAILS_LIST, requestBean, 1);
    }

    @Override
    public void onSuccess(String result, int whichAPi) {
        super.onSuccess(result, whichAPi);
        if (whichAPi == 1) {
            RefuelingStatisticsDetailsDataBean dataBean = JsonUtil.json2Bean(result, RefuelingStatisticsDetailsDataBean.class);
            if ("200".equals(dataBean.getCode())){
                // 获取到新的数据
                List<RefuelingStatisticsDetailsDataBean.Data> newDatas = dataBean.getData();
                // The list is empty on the first load and cleared by onRefresh before every later
                // request, so after appending it holds exactly this response's data.
                dataBeanList.addAll(newDatas);
                if (Judge.n(dataBeanList)){
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                adapter.refresh(dataBeanList);// 刷新适配器数据
            } else {
                // On a non-200 code the list keeps what it held, which is empty after a refresh,
                // and the no-data view keeps its previous state.
                ToastUtils.showToasts(dataBean.getMessage());
            }
        }
    }

    @Override
    public void onErr(String errorMessage, int whichAPi) {
        // Errors are left to the base class; the list stays as it was, which is empty if the
        // failure followed a refresh.
        super.onErr(errorMessage, whichAPi);
    }

    @Override
    public void onClick(View v) {
        // Each button sets the order, reloads, then hides itself so that the other direction is
        // offered.
        if (v == tvSortOn) {
            order = "ASC";// 升序
            onRefresh();
            tvSortOn.setVisibility(View.GONE);
            tvSortOff.setVisibility(View.VISIBLE);
        } else if (v == tvSortOff) {
            order = "DESC";// 降序
            onRefresh();
            tvSortOn.setVisibility(View.VISIBLE);
            tvSortOff.setVisibility(View.GONE);
        }
    }

}
