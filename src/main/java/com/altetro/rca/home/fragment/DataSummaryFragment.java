/*
 * Shows one car's oil statistics in a grouped, paged list with pull-to-refresh and load-more. The
 * type argument picks the endpoint and the filtered time column. The car id comes from the
 * arguments, while the time range and sort order come from the hosting OilStatisticsActivity.
 * Replies arrive in onSuccess or onErr by request code: a refresh replaces the shared list, and a
 * load-more appends to it after mergeData joins a day group split across pages. The isRefresh and
 * page fields carry state from the request to its reply, and a "refresh" value from MyLiveData
 * restarts loading.
 */
package com.altetro.rca.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.hjq.gson.factory.GsonFactory;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseFragment;
import com.altetro.rca.home.activity.OilStatisticsActivity;
import com.altetro.rca.home.adapter.DataSummaryAdapter;
import com.altetro.rca.home.bean.FilterBean;
import com.altetro.rca.home.bean.OilStatisticsKeyBean;
import com.altetro.rca.home.bean.OilStatisticsListBean;
import com.altetro.rca.livedata.MyLiveData;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DataSummaryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 第几页
     */
    private int page = 1;
    /**
     * Sent as the page size and compared with the reply's count: a load-more reply with a count
     * below 20 ends paging.
     */
    private final int size = 20;
    /**
     * Read once from the arguments and sent as the eq filter on carId in every request.
     */
    private String carId;
    /**
     * 车辆油量概况:1
     * 加油统计:2
     * 减油统计:3
     */
    private int type;
    /**
     * 列表:recyclerView
     */
    private RecyclerView oilStatisticsList;
    /**
     * 刷新布局:smartRefreshLayout
     */
    private SmartRefreshLayout srlOilStatistics;
    /**
     * 空数据布局
     */
    private LinearLayout llOilStatisticsEmpty;
    /**
     * 适配器
     */
    private DataSummaryAdapter adapter;
    /**
     * Set by the refresh or load-more listener before each request. onSuccess and onErr read it to
     * choose between replacing and appending, and between finishRefresh and finishLoadMore.
     */
    private boolean isRefresh = false;
    /**
     * Request codes that route each reply in onSuccess; they must stay distinct. Their values
     * equal the type that sends them.
     */
    private static final int CODE_POST_OVERVIEW = 0x01;
    private static final int CODE_POST_INCREASE = 0x02;
    private static final int CODE_POST_DECREASE = 0x03;
    /**
     * The adapter receives this same reference, so the list is changed in place with clear and
     * addAll and never reassigned.
     */
    private List<OilStatisticsListBean.OilStatisticsList.DayDean> list = new ArrayList<>();

    @Override
    public void onCreateView(ViewGroup contentView) {
        // Views are looked up first because initView wires them and the observer in initData calls
        // autoRefresh on srlOilStatistics.
        View inflate = setView(R.layout.fragment_data_summary, contentView, false);
        oilStatisticsList = inflate.findViewById(R.id.oil_statistics_list);
        srlOilStatistics = inflate.findViewById(R.id.srl_oil_statistics);
        llOilStatisticsEmpty = inflate.findViewById(R.id.ll_OilStatistics_empty);
        // initData must run before initView, because initView passes type to the adapter; in the
        // other order the adapter would get 0.
        initData();
        initView();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Without arguments, carId stays null, type stays 0 and no observer is registered. With
        // type 0, getDataForList matches no case and sends nothing.
        if (arguments != null) {
            carId = arguments.getString("carId");
            // A missing type key gives -1, which also matches no request case.
            type = arguments.getInt("type", -1);
            // With this fragment as lifecycle owner, LiveData delivers only while the fragment is
            // started and drops the observer when it is destroyed.
            MyLiveData.getInstance().getInfo().observe(this, s -> {
                if ("refresh".equals(s)){
                    srlOilStatistics.autoRefresh();
                }
            });
        }
    }

    private void initView() {
        adapter = new DataSummaryAdapter(getActivity(), list, type);
        // 创建一个 GroupedGridLayoutManager 对象，spanCount 为 1
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getActivity(), 1, adapter);
        oilStatisticsList.setLayoutManager(gridLayoutManager);
        oilStatisticsList.setAdapter(adapter);
        // Both paths set isRefresh and page before sending, so the reply handler knows whether to
        // replace or append.
        srlOilStatistics.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Incremented before the request; a failed reply or onErr rolls it back so the
                // same page is asked for again.
                page++;
                getDataForList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                getDataForList();
            }
        });
        // Starts the first load through onRefresh, so page 1 is requested as a refresh.
        srlOilStatistics.autoRefresh();
    }

    private void getDataForList() {
        // The cast throws ClassCastException if the host is not OilStatisticsActivity, which
        // supplies startTime, endTime and orderType.
        OilStatisticsActivity oilStatisticsActivity = (OilStatisticsActivity) getActivity();
        if(oilStatisticsActivity != null){
            String beginTime = oilStatisticsActivity.startTime;
            String endTime = oilStatisticsActivity.endTime;
            // orderType true sorts descending; false sorts ascending.
            String order = oilStatisticsActivity.orderType ? "DESC" : "ASC";
            OilStatisticsKeyBean.OilStatisticsOptions options = new OilStatisticsKeyBean.OilStatisticsOptions();
            List<FilterBean> filterBeans = new ArrayList<>();
            // Each filter is a field, operator and value; ge and le below set the lower and upper
            // bounds of the time range.
            filterBeans.add(new FilterBean("carId", "eq", carId));
            options.setFilters(filterBeans);
            options.setPageIndex(page);
            options.setPageSize(size);
            OilStatisticsKeyBean keyBean = new OilStatisticsKeyBean();
            keyBean.setOrder(order);
            keyBean.setPagingOptions(options);
            // Each type posts to its own endpoint with a matching request code. Type 1 bounds
            // locationTime, while types 2 and 3 bound begintime with the same range. Any other
            // type sends nothing.
            switch (type) {
                case 1:
                    //车辆概况
                    filterBeans.add(new FilterBean("locationTime", "ge", beginTime));
                    filterBeans.add(new FilterBean("locationTime", "le", endTime));
                    httpDao.post(Interface.POST_OVERVIEW, keyBean, CODE_POST_OVERVIEW);
                    break;
                case 2:
                    //加油统计
                    filterBeans.add(new FilterBean("begintime", "ge", beginTime));
                    filterBeans.add(new FilterBean("begintime", "le", endTime));
                    httpDao.post(Interface.POST_INCREASE, keyBean, CODE_POST_INCREASE);
                    break;
                case 3:
                    //减油统计
                    filterBeans.add(new FilterBean("begintime", "ge", beginTime));
                    filterBeans.add(new FilterBean("begintime", "le", endTime));
                    httpDao.post(Interface.POST_DECREASE, keyBean, CODE_POST_DECREASE);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String result, int code) {
        // The base handling runs first. The three request-code branches below are identical apart
        // from the code they match.
        super.onSuccess(result, code);
        OilStatisticsListBean entity;
        switch (code) {
            case CODE_POST_OVERVIEW:
                // success is read from the raw JSON before mapping, so a failed reply is never
                // parsed into the bean.
                if (JsonUtil.getJsonBoolean(result, "success")) {
                    // Gson returns null for empty input, which the entity checks below cover.
                    entity = GsonFactory.getSingletonGson().fromJson(result, OilStatisticsListBean.class);
                    if (isRefresh) {
                        // The list is cleared before the reply is checked, so a successful reply
                        // with no records leaves it empty and shows the empty layout.
                        list.clear();
                        srlOilStatistics.finishRefresh();
                        if (entity != null && entity.getData() != null && entity.getData().getRecords() != null && entity.getData().getRecords().size() > 0) {
                            // Because list was just cleared, mergeData finds nothing to join here
                            // and returns the records unchanged.
                            list.addAll(mergeData(entity.getData().getRecords()));
                            adapter.notifyDataChanged();
                            llOilStatisticsEmpty.setVisibility(View.GONE);
                            oilStatisticsList.setVisibility(View.VISIBLE);
                        } else {
                            llOilStatisticsEmpty.setVisibility(View.VISIBLE);
                            oilStatisticsList.setVisibility(View.GONE);
                        }
                    } else {
                        // Load-more keeps the current rows and appends. An empty page ends paging
                        // and leaves the empty layout untouched.
                        if (entity != null && entity.getData() != null && entity.getData().getRecords() != null && entity.getData().getRecords().size() > 0) {
                            list.addAll(mergeData(entity.getData().getRecords()));
                            adapter.notifyDataChanged();
                            // Example: count 12 calls finishLoadMoreWithNoMoreData, while count 20
                            // allows another load-more.
                            if (entity.getCount() < size) {
                                srlOilStatistics.finishLoadMoreWithNoMoreData();
                            } else {
                                srlOilStatistics.finishLoadMore();
                            }
                        } else {
                            srlOilStatistics.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (isRefresh) {
                        srlOilStatistics.finishRefresh();
                    } else {
                        // Undoes the increment from onLoadMore. If page 3 fails, page goes back to
                        // 2 and the next pull asks for 3 again.
                        page--;
                        srlOilStatistics.finishLoadMore();
                    }
                    // The message is taken from the raw JSON because the failed reply was not
                    // parsed.
                    ToastUtils.showToasts(JsonUtils.getJsonCodeFromString(result, "message"));
                }
                break;
            case CODE_POST_INCREASE:
                if (JsonUtil.getJsonBoolean(result, "success")) {
                    entity = GsonFactory.getSingletonGson().fromJson(result, OilStatisticsListBean.class);
                    if (isRefresh) {
                        list.clear();
                        srlOilStatistics.finishRefresh();
                        if (entity != null && entity.getData() != null && entity.getData().getRecords() != null && entity.getData().getRecords().size() > 0) {
                            list.addAll(mergeData(entity.getData().getRecords()));
                            adapter.notifyDataChanged();
                            llOilStatisticsEmpty.setVisibility(View.GONE);
                            oilStatisticsList.setVisibility(View.VISIBLE);
                        } else {
                            llOilStatisticsEmpty.setVisibility(View.VISIBLE);
                            oilStatisticsList.setVisibility(View.GONE);
                        }
                    } else {
                        if (entity != null && entity.getData() != null && entity.getData().getRecords() != null && entity.getData().getRecords().size() > 0) {
                            list.addAll(mergeData(entity.getData().getRecords()));
                            adapter.notifyDataChanged();
                            if (entity.getCount() < size) {
                                srlOilStatistics.finishLoadMoreWithNoMoreData();
                            } else {
                                srlOilStatistics.finishLoadMore();
                            }
                        } else {
                            srlOilStatistics.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (isRefresh) {
                        srlOilStatistics.finishRefresh();
                    } else {
                        page--;
                        srlOilStatistics.finishLoadMore();
                    }
                    ToastUtils.showToasts(JsonUtils.getJsonCodeFromString(result, "message"));
                }
                break;
            case CODE_POST_DECREASE:
                if (JsonUtil.getJsonBoolean(result, "success")) {
                    entity = GsonFactory.getSingletonGson().fromJson(result, OilStatisticsListBean.class);
                    if (isRefresh) {
                        list.clear();
                        srlOilStatistics.finishRefresh();
                        if (entity != null && entity.getData() != null && entity.getData().getRecords() != null && entity.getData().getRecords().size() > 0) {
                            list.addAll(mergeData(entity.getData().getRecords()));
                            adapter.notifyDataChanged();
                            llOilStatisticsEmpty.setVisibility(View.GONE);
                            oilStatisticsList.setVisibility(View.VISIBLE);
                        } else {
                            llOilStatisticsEmpty.setVisibility(View.VISIBLE);
                            oilStatisticsList.setVisibility(View.GONE);
                        }
                    } else {
                        if (entity != null && entity.getData() != null && entity.getData().getRecords() != null && entity.getData().getRecords().size() > 0) {
                            list.addAll(mergeData(entity.getData().getRecords()));
                            adapter.notifyDataChanged();
                            if (entity.getCount() < size) {
                                srlOilStatistics.finishLoadMoreWithNoMoreData();
                            } else {
                                srlOilStatistics.finishLoadMore();
                            }
                        } else {
                            srlOilStatistics.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    if (isRefresh) {
                        srlOilStatistics.finishRefresh();
                    } else {
                        page--;
                        srlOilStatistics.finishLoadMore();
                    }
                    ToastUtils.showToasts(JsonUtils.getJsonCodeFromString(result, "message"));
                }
                break;
        }
    }

    @Override
    public void onErr(String err, int code) {
        super.onErr(err, code);
        // Ends the running indicator as an unsuccessful reply does, including the page rollback
        // after a failed load-more.
        if (isRefresh) {
            srlOilStatistics.finishRefresh();
        } else {
            page--;
            srlOilStatistics.finishLoadMore();
        }
    }

    /**
     * 分页加载时同一天的数据可能被分到两次请求中,
     * 这里将新数据的第一组与已有列表的最后一组合并
     */
    private List<OilStatisticsListBean.OilStatisticsList.DayDean> mergeData(List<OilStatisticsListBean.OilStatisticsList.DayDean> from){
        // Compares against the rows already shown. When list is empty, as right after a refresh
        // clears it, from is returned untouched.
        if(list != null && list.size() > 0){
            OilStatisticsListBean.OilStatisticsList.DayDean end = list.get(list.size() - 1);
            // from must not be empty; both callers pass it only after checking that its size is
            // greater than 0.
            OilStatisticsListBean.OilStatisticsList.DayDean start = from.get(0);
            String endName;
            String startName;
            // Type 1 groups are matched by day; every other type is matched by date.
            if(type == 1){
                endName = end.getDay();
                startName = start.getDay();
            }else {
                endName = end.getDate();
                startName = start.getDate();
            }
            // Example: the shown groups end with day X holding 5 rows and the new page starts with
            // day X holding 3. The 3 rows move into the shown group, which now has 8, and the new
            // group is dropped, so day X appears once.
            if (endName.equals(startName)){
                end.getList().addAll(start.getList());
                // DayDean does not override equals, so removing by object removes the element at
                // index 0 itself.
                from.remove(from.get(0));
            }
        }
        // Returns the caller's list, possibly one group shorter; if that was its only group, the
        // caller's addAll adds nothing.
        return from;
    }

    @Override
    public void onClick(View v) {

    }
}
