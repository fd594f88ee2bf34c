/*
 * Shows a paged list of online-rate records and lets the user filter it by plate number and a
 * check-date range chosen in a drawer on the end side. initView wires the drawer fields, the time
 * picker and the refresh layout. Each pull-to-refresh or load-more sets pageIndex and isRefresh,
 * then initData posts one request whose reply comes back through onSuccess or onErr. Filter dates
 * live in three layers: dStart/dEnd are what the validators read, start_date/end_date are the last
 * picks that passed, and the committed fields set by Confirm are what initData sends.
 */
package com.altetro.rca.home.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.CarOnlineListAdapter;
import com.altetro.rca.home.bean.CarOnLineListKeyBean;
import com.altetro.rca.home.bean.CarOnlineListBean;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StringUtil;
import com.altetro.rca.view.SafeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//在线率统计
public class OnlineStatisticsAty extends BaseActivity {


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_online_list)
    RecyclerView rvOnlineList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nav_car_online)
    NavigationView navCarOnline;
    @BindView(R.id.ll_online_empty)
    LinearLayout llOnlineEmpty;
    /**
     * Request code that routes the list reply in onSuccess; the switch there ignores any other
     * code.
     */
    private static final int CARONLINE = 11;

    /**
     * Holds every page loaded since the last refresh; the adapter is built on this list and is
     * refreshed from it after each successful reply.
     */
    private List<CarOnlineListBean.CarOnlineListData> carList = new ArrayList<>();
    private CarOnlineListAdapter adapter;

    /**
     * The page asked for next, starting at 1; refresh resets it to 1, load-more increments it
     * before the request, and a failed load steps it back by one.
     */
    private int pageIndex =1;
    private int pageSize=20;
    Button btnReset;
    Button btnConfirm;
    SafeTextView stvTimeStart;
    SafeTextView stvTimeStop;
    ImageView imageClose;
    EditText edtLicense;
    private boolean isRefresh=true;  //刷新还是加载更多

    private TimePickerView timePicker;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_online_statistics);
        initView(); // its autoRefresh loads page 1
    }

    /**
     * Builds the request body: a paging object with size 20, the current page and one descending
     * sort on CheckDate, a filter list, and an entity map parsed from the stored roleInfo JSON. A
     * filter is added only when its committed string is not empty, so each of the three filters is
     * optional.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        CarOnLineListKeyBean.Paging paging= new CarOnLineListKeyBean.Paging();
        paging.setPageSize(pageSize);
        paging.setPageIndex(pageIndex);
        List<CarOnLineListKeyBean.Paging.Sort> sort = new ArrayList<>();
        CarOnLineListKeyBean.Paging.Sort sort2= new CarOnLineListKeyBean.Paging.Sort("CheckDate","desc");
        sort.add(sort2);
        paging.setSort(sort);
        map.put("paging",paging);

        List<CarOnLineListKeyBean.Paging.Filters> filters=new ArrayList<>();
        if (!StringUtil.isEmpty(car_number)){
            CarOnLineListKeyBean.Paging.Filters filters2 =new CarOnLineListKeyBean.Paging.Filters("PlateNumber","cn",car_number);
            filters.add(filters2);
        }
        if (!StringUtil.isEmpty(time_start)){
            CarOnLineListKeyBean.Paging.Filters filters3 =new CarOnLineListKeyBean.Paging.Filters("CheckDate","ge",time_start);
            filters.add(filters3);
        }
        if (!StringUtil.isEmpty(time_stop)){
            CarOnLineListKeyBean.Paging.Filters filters4 =new CarOnLineListKeyBean.Paging.Filters("CheckDate","le",time_stop);
            filters.add(filters4);
        }

        paging.setFilters(filters);

        String roleInfo = SharePreferenceUtils.getString(mContext, "roleInfo");
        // Gson parses the stored string into a raw Map, so the role fields are posted as they were
        // saved.
        map.put("entity",new Gson().fromJson(roleInfo, new TypeToken<Map>() {}.getType()));
        showProgressDialog();
        httpDao.post(Interface.GETCARONLINERATEPAGINGFORMOBILE,map, CARONLINE);
    }
    /**
     * Committed filter values are written only by Confirm and, for the stop date, by the startup
     * default. initData reads the strings, and closing the drawer restores the fields and dates
     * from them.
     */
    private String car_number;
    private String time_start;
    private String time_stop;
    private Date date_start;
    private Date date_stop;
    /**
     * Wires the drawer header views and their listeners, then the list and its refresh callbacks,
     * and finally builds the time picker and seeds the default stop date.
     */
    private void initView() {
        View headerView = navCarOnline.getHeaderView(0);
        LinearLayout llSeach = headerView.findViewById(R.id.ll_seach);   //整个搜索区域，用于点击隐藏键盘
        llSeach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeKeyboard();
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                //关闭侧滑键盘一并隐藏
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(llSeach.getWindowToken(), 0);
                // Closing the drawer puts the committed values back in the fields and the checked
                // dates, so unconfirmed edits are discarded.
                stvTimeStart.showText(time_start);   //设置关闭侧滑栏的时候数据回显
                stvTimeStop.showText(time_stop);
                edtLicense.setText(car_number);
                // Resetting both the tentative and the accepted dates keeps the validators in step
                // with the restored text.
                dStart = start_date = date_start;
                dEnd = end_date = date_stop;
            }
        });

        //搜索框
        edtLicense = headerView.findViewById(R.id.edt_license);
        //开始时间
        stvTimeStart = headerView.findViewById(R.id.stv_time_start);
        stvTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                // Passing the text view lets onTimeSelect use its id to tell which field the
                // picked date belongs to.
                timePicker.show(stvTimeStart,true);
            }
        });
        //结束时间
        stvTimeStop = headerView.findViewById(R.id.stv_time_stop);
        stvTimeStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                timePicker.show(stvTimeStop,true);
            }
        });
        //关闭侧滑
        imageClose = headerView.findViewById(R.id.image_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });
        //重置
        btnReset = headerView.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts the default stop date back and clears the plate and start text, but
                // commits nothing; the query only changes on Confirm.
                setDefaultEndTime();   //重置时间
                edtLicense.setText("");
                stvTimeStart.showText("");
            }
        });
        //确定
        btnConfirm = headerView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存筛选条件并刷新
                time_start = stvTimeStart.getText().toString();
                time_stop = stvTimeStop.getText().toString();
                car_number = edtLicense.getText().toString();
                date_start = dStart;
                date_stop = dEnd;
                drawerLayout.closeDrawer(GravityCompat.END);
                refreshLayout.autoRefresh();
            }
        });
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        rvOnlineList.setLayoutManager(linearLayoutManager);
        adapter = new CarOnlineListAdapter(carList, R.layout.caronlinellist_item);
        rvOnlineList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over with page 1 and an emptied list, so the reply replaces the
                // rows rather than extending them.
                pageIndex=1;
                carList.clear();  //先清空，在添加，否则会重复
                isRefresh=true;   //刷新
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a refresh shows page 1, two load-mores request pages 2 and 3; if
                // page 3 fails, loadFailed drops pageIndex back to 2, so the next load-more asks
                // for page 3 again.
                pageIndex++;
                isRefresh=false;  //加载更多
                initData();
            }
        });
        refreshLayout.autoRefresh();
        // The picker is built after autoRefresh is called, but only the date fields' click
        // handlers use it.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date goes into dStart first because isStartOk reads that field. If
                // the check fails, dStart goes back to the last accepted start_date and the text
                // stays as it was.
                if (v.getId()==R.id.stv_time_start){
                    SimpleDateFormat sdflongtime = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sdflongtime.format(date);
                    dStart=date;
                    if (isStartOk()){
                        start_date=date;
                        stvTimeStart.setText(time);
                    }else {
                        dStart=start_date;
                    }
                }else if (v.getId()==R.id.stv_time_stop){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sdf.format(date);
                    dEnd=date;
                    if (isEndOk()){
                        end_date=date;
                        stvTimeStop.setText(time);
                    }else {
                        dEnd=end_date;
                    }
                }
            }

        }).build();
        // Seeds the stop date with yesterday and commits it at once, so it counts as confirmed
        // without pressing Confirm.
        setDefaultEndTime();  //设置默认结束时间
        time_stop = stvTimeStop.getText().toString();
        date_stop = dEnd;
    }


    /**
     * Hides the keyboard only when some view has focus and is attached to a window; otherwise
     * there is no token to hide it from.
     */
    private void closeKeyboard() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    /**
     * Sets the stop date to the same time of day one day before now, stores it as both the
     * tentative and the accepted end, and shows it as yyyy-MM-dd. It does not change the committed
     * time_stop.
     */
    private void setDefaultEndTime() {
        Date today = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(today);
        // 设置时间为前一天
        ca.add(Calendar.DAY_OF_MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dEnd=ca.getTime();
        end_date=dEnd;
        stvTimeStop.showText(sdf.format(ca.getTime()));
    }

    //判断结束时间
    private boolean isEndOk() {
        Date today = new Date();
        if (today.compareTo(dEnd) > 0) {   //结束时间要小于当前时间
            if (!TextUtils.isEmpty(stvTimeStart.getText().toString())) {
                if (dEnd.compareTo(dStart) >= 0) {   //结束时间要大于等于开始时间
                    return true;
                } else {
                    showToast("结束时间不能小于开始时间");
                }
            } else {
                return true;
            }
        } else {
            showToast("结束时间不能大于或等于当前时间");
        }
        return false;
    }
    //判断开始时间
    private boolean isStartOk() {
        Date today = new Date();
        if (today.compareTo(dStart) > 0) {   //开始时间要小于当前时间
            if (!TextUtils.isEmpty(stvTimeStop.getText().toString())) {
                if (dEnd.compareTo(dStart) >= 0) {   //开始时间要小于等于结束时间
                    return true;
                } else {
                    showToast("开始时间不能大于结束时间");
                }
            } else {
                return true;
            }
        } else {
            showToast("开始时间不能大于或等于当前时间");
        }
        return false;
    }

    /**
     * dStart/dEnd hold the date under test, and start_date/end_date hold the last dates that
     * passed validation.
     */
    private Date dStart;
    private Date dEnd;
    private Date start_date;
    private Date end_date;

    /**
     * The filter button opens the drawer from the end edge; the back image finishes the activity.
     */
    @OnClick({R.id.rl_filter_right,R.id.image_online_left})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_filter_right:  //侧滑点击事件
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.image_online_left:   //关闭界面
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        super.onSuccess(result, requestCode);
        switch (requestCode){
            case CARONLINE:  //在线率列表
                // Responses with Success false leave the list unchanged, step the page back and
                // end the refresh or the load.
                if (JsonUtil.getJsonBoolean(result,"Success")){

                    // Rows are appended; a null data array adds nothing but still counts as an
                    // empty page below.
                    CarOnlineListBean carOnlineListBean = JsonUtils.json2Class(result, CarOnlineListBean.class);
                    if (carOnlineListBean.getData()!=null){
                        carList.addAll(carOnlineListBean.getData());
                    }
                    if (isRefresh){
                        refreshLayout.finishRefresh();    //刷新完成
                        // After a refresh, the empty view is shown only when the first page has no
                        // rows.
                        if (carOnlineListBean.getData()!=null&&carOnlineListBean.getData().size()>0){  //证明有数据
                            llOnlineEmpty.setVisibility(View.GONE);
                        }else {
                            llOnlineEmpty.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // On load-more, an empty or null page marks the list as having no more
                        // data instead of just finishing the load.
                        if (carOnlineListBean.getData()!=null&&carOnlineListBean.getData().size()>0){
                            refreshLayout.finishLoadMore();   //加载完成
                        }else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // The adapter is refreshed from the whole accumulated list after either
                    // branch.
                    adapter.refresh(carList);
                }else {
                    loadFailed();
                }

                break;
        }
    }

    @Override
    public void onErr(String errMsg, int requestCode) {
        // A request error is handled the same way as a reply with Success false.
        super.onErr(errMsg, requestCode);
        loadFailed();
    }

    /** A page that did not load: the next load asks for it again, and the refresh or the load ends. */
    private void loadFailed() {
        pageIndex--;
        if (isRefresh){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadMore();
        }
    }
}
