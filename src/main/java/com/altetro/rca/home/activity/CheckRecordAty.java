/*
 * Lists check records from a paged JSON POST endpoint, with a right-hand drawer holding three
 * filters: answer status, start date and end date. Drawer edits stay as candidates (the text
 * fields, the spinner, dStart and dEnd) until the confirm button copies them into STATE, TIME1,
 * TIME2, confirmStart and confirmEnd. onRefresh and onLoadMore set the page state. initParameter
 * builds the filter list only from the confirmed values, and getCheckList posts the request tagged
 * with refreshCount so that replies to superseded requests are dropped. Results collect in
 * checkBeanList, which the adapter shares, and tapping a row opens CheckRecordAty2 with the row's
 * id and position.
 */
package com.altetro.rca.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.adapter.CheckAdapter;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.CheckBeanRtn;
import com.altetro.rca.bean.NoticeListBeanReq2;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StringUtil;
import com.altetro.rca.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

public class CheckRecordAty extends BaseActivity{
    @BindView(R.id.tv_title_top)
    TextView tvTitle;
    @BindView(R.id.iv_online_left)
    ImageView ivLeft;
    @BindView(R.id.nav_check_record)
    NavigationView navCheckRecord;
    @BindView(R.id.dl_layout)
    DrawerLayout drawerLayout;//侧滑
    @BindView(R.id.srl_check_record)
    SwipeRefreshLayout swipeRefreshLayout;//刷新控件
    @BindView(R.id.rv_check_record)
    RecyclerView rvList;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Spinner mSpinner;
    private ArrayAdapter<String> arrayAdapter;
    private TextView tvTimeStart;
    private TextView tvTimeStop;
    private Button btnReset;
    private Button btnConfirm;
    private List<CheckBeanRtn.DataBean> checkBeanList = new ArrayList<>();
    private CheckAdapter adapter;
    private String mResponseResult;
    private String mCheckTime;
    private String mResponseTime;
    private TimePickerView timePicker;
    private ImageView ivClose;
    /**
     * Each request asks for 20 rows of the 1-based page pageIndex.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private int refreshCount;//刷新次数，之前的请求的回复不再加入列表
    private RecyclerViewScrollListener listener;
    private CheckBeanRtn checkBeanRtn;
    private List<CheckBeanRtn.DataBean> data;
    private String itemAtPosition;
    /**
     * Indexes here match the spinner positions and STATE. Index 0 means no status filter, index 1
     * sends op nu, and index 2 sends op eq with its text as the term.
     */
    final String[] arr = {"全部", "未应答", "已应答"};
    /**
     * true while the current request is a refresh of page 1, false for load-more. It decides
     * whether the empty view is toggled and whether pageIndex is rolled back on failure.
     */
    private Boolean tip = false;
    private int STATE = 0; //spinner选中位置
    private String TIME1 = ""; //开始时间，默认为空
    /**
     * start_date and end_date are the last dates the picker accepted. A rejected pick puts dStart
     * or dEnd back to them.
     */
    private Date start_date;//上次有效的开始时间
    private String format;
    private Date dStart;//设置打开开始时间后的开始时间
    private String TIME2;
    private Date end_date;//结束时间
    private Date dEnd;//设置时间后的结束时间
    private Date confirmStart;//确认的开始时间
    private Date confirmEnd;//确认的结束时间

    @Override
    protected void setContentView() {
        // tvTitle and ivLeft are usable only after setView, so the layout is set before they are
        // touched.
        setView(R.layout.activity_check_record);
        tvTitle.setText("查岗记录");
        ivLeft.setOnClickListener(v -> finish());
        initView();
    }

    private void initView() {
        // All filter controls live in the navigation view's first header, not in the activity
        // layout.
        View headerView = navCheckRecord.getHeaderView(0);
        mSpinner = (Spinner) headerView.findViewById(R.id.spinner);
        tvTimeStart = (TextView) headerView.findViewById(R.id.tv_time_start);//查岗开始时间

        btnReset = (Button) headerView.findViewById(R.id.btn_reset2);//重置
        btnConfirm = (Button) headerView.findViewById(R.id.btn_confirm2);//确认
        arrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, arr);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setSelection(0, true);  //默认选中项
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            /**
             * 抽屉完全关闭后调用
             * @param drawerView
             */
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Closing the drawer restores the last confirmed values, discarding unconfirmed
                // edits, also in the dates that the pickers check against.
                tvTimeStart.setText(TIME1);
                tvTimeStop.setText(TIME2);
                mSpinner.setSelection(STATE); //默认选中项
                dStart = start_date = confirmStart;
                dEnd = end_date = confirmEnd;
            }
        });
        //重置
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the drawer fields. setDefaultEndTime also writes TIME2 and
                // confirmEnd, so the end date counts as confirmed at once, while the spinner and
                // start date need the confirm button.
                mSpinner.setSelection(0, true);//选中【全部】
                tvTimeStart.setText("");
                setDefaultEndTime();
            }
        });
        //确认按钮
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Candidates become the confirmed values before the refresh reads them. The
                // drawer-closed handler then restores these same values, so nothing changes on
                // close.
                STATE = mSpinner.getSelectedItemPosition();
                TIME1 = tvTimeStart.getText().toString();
                TIME2 = tvTimeStop.getText().toString();
                confirmStart = dStart;
                confirmEnd = dEnd;
                onRefresh();
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });
        //开始/结束日期选择
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // One picker serves both fields; the view passed to show() tells which field was
                // picked. A rejected date restores the candidate to the last accepted one, which
                // starts as null for the start and as the default date for the end.
                if (v.getId() == R.id.tv_time_start) {
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                    String value = formatter1.format(date);
                    // dStart is set before the check because isStartOk reads the field, not the
                    // picked date.
                    dStart = date;
                    if (isStartOk()) {
                        start_date = date;
                        tvTimeStart.setText(value);
                    } else {
                        dStart = start_date;
                    }
                } else if (v.getId() == R.id.tv_time_stop) {
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                    String value = formatter1.format(date);
                    dEnd = date;
                    if (isEndOk()) {
                        end_date = date;
                        tvTimeStop.setText(value);
                    } else {
                        dEnd = end_date;
                    }
                }
            }
        }).build();
        tvTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view passed to show comes back as v in onTimeSelect, and that is how the
                // start field is told apart from the end field.
                timePicker.show(tvTimeStart, true);

            }
        });
        //结束日期
        tvTimeStop = (TextView) headerView.findViewById(R.id.tv_time_stop);//查岗结束时间
        // Seeds the end filter with today: it sets dEnd, end_date, TIME2, confirmEnd and the field
        // text.
        setDefaultEndTime(); //设置默认结束时间
        tvTimeStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePicker.show(tvTimeStop, true);
            }
        });
        //关闭侧滑
        ivClose = (ImageView) headerView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        });
        // The adapter and the activity share checkBeanList, so clear and addAll change what the
        // adapter holds.
        adapter = new CheckAdapter(checkBeanList, R.layout.item_check_record);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());//刷新事件
        listener = new RecyclerViewScrollListener(() -> onLoadMore());//加载更多
        rvList.addOnScrollListener(listener);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes checkBeanList directly, the same list the adapter shows.
                String s = String.valueOf(checkBeanList.get(position).getId());
                Bundle bundle = new Bundle();
                bundle.putString("id", s);
                bundle.putInt("position", position);
                //跳转详情
                startActivity(CheckRecordAty2.class, bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the return from the detail screen, reloads page 1 with the
        // confirmed filters.
        onRefresh();
    }

    /**
     * 默认结束时间
     */
    private void setDefaultEndTime() {
        Date utilDate = new Date();//得到当前时间
        //对date进行时间加减
        Calendar calendar = Calendar.getInstance();
        //设置时间
        calendar.setTime(utilDate);
        calendar.add(calendar.DATE, 0);
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        dEnd = calendar.getTime();
        end_date = dEnd;

        format = formatter2.format(calendar.getTime());

        TIME2 = format;//默认结束时间
        confirmEnd = dEnd;
        String format1 = formatter2.format(utilDate);
        if (StringUtil.isEmpty(format1)) {
            tvTimeStop.setText("");
        } else {
            String format2 = formatter2.format(calendar.getTime());
            tvTimeStop.setText(format2);
        }
    }

    /**
     * The end must be earlier than now, and when a start date is shown it must not be before
     * dStart. For example, a start on day 10 and an end on day 9 of the same month fails the
     * second check with a toast. Each failure shows its own toast.
     */
    private boolean isEndOk() {  //结束时间必须小于当前时间//结束时间不能小于开始时间
        int i = new Date().compareTo(dEnd);
        if (i > 0) {
            // With the start field empty the order check is skipped, because dStart may still hold
            // an older value.
            if (TextUtils.isEmpty(tvTimeStart.getText().toString()) || dEnd.compareTo(dStart) >= 0) {
                return true;
            } else {
                showToast("结束时间不能小于开始时间");
                return false;
            }
        } else {
            showToast("结束时间不能大于或等于当前时间");
            return false;
        }
    }

    private boolean isStartOk() {  //开始时间必须小于当前时间//开始时间不能大于结束时间
        int i = new Date().compareTo(dStart);
        if (i > 0) {
            // dEnd is non-null here, since setDefaultEndTime seeds it during initView and the
            // drawer-closed handler resets it to confirmEnd.
            if (TextUtils.isEmpty(tvTimeStop.getText().toString()) || dEnd.compareTo(dStart) >= 0) {
                return true;
            } else {
                showToast("开始时间不能大于结束时间");
                return false;
            }
        } else {
            showToast("开始时间不能大于当前时间");
            return false;
        }
    }

    /**
     * Starts over at page 1, re-enables load-more and bumps refreshCount so earlier replies are
     * ignored. The list is cleared at once, but the adapter is only told when a response arrives.
     */
    public void onRefresh() {
        tip = true;
        listener.setHasMore(true);
        pageIndex = 1;
        refreshCount++;
        checkBeanList.clear();
        initParameter();
        // The swipe indicator is dismissed right away; the request shows its own progress dialog
        // in onBefore.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void onLoadMore() {
        tip = false;
        // The page number is raised before the request, and each failure path lowers it again when
        // tip is false.
        pageIndex = pageIndex + 1;
        initParameter();
    }

    /**
     * For example, with STATE 2 the list is [ResponseResult eq with arr[2]'s text, CheckTime ge
     * TIME1, CheckTime le TIME2]. With STATE 0 only the two CheckTime filters are sent, and TIME1
     * is sent even when empty.
     */
    private void initParameter() {
        navCheckRecord.setCheckedItem(R.id.spinner);
        mResponseResult = arr[STATE];
        mCheckTime = TIME1;
        mResponseTime = TIME2;
        List<NoticeListBeanReq2.FiltersBean> filters = new ArrayList<>();
        // The spinner adapter was built from arr, so this is the same string as arr[STATE].
        itemAtPosition = (String) mSpinner.getItemAtPosition(STATE);//spnneir当前项的值
        if (!itemAtPosition.equals("全部")) {
            NoticeListBeanReq2.FiltersBean filtersBean1 = new NoticeListBeanReq2.FiltersBean();
            NoticeListBeanReq2.FiltersBean filtersBean2 = new NoticeListBeanReq2.FiltersBean();
            NoticeListBeanReq2.FiltersBean filtersBean3 = new NoticeListBeanReq2.FiltersBean();


            if (TextUtils.equals("未应答", itemAtPosition)) {
                filtersBean1.setField("ResponseResult");
                filtersBean1.setOp("nu");
                filtersBean1.setTerm(itemAtPosition);
                filters.add(filtersBean1);
            } else {
                filtersBean1.setField("ResponseResult");
                filtersBean1.setOp("eq");
                filtersBean1.setTerm(itemAtPosition);
                filters.add(filtersBean1);
            }

            filtersBean2.setField("CheckTime");
            filtersBean2.setOp("ge");
            filtersBean2.setTerm(TIME1);
            filters.add(filtersBean2);

            filtersBean3.setField("CheckTime");
            filtersBean3.setOp("le");
            filtersBean3.setTerm(TIME2);
            filters.add(filtersBean3);


        } else { //当spinner为全部的时候
            NoticeListBeanReq2.FiltersBean filtersBean2 = new NoticeListBeanReq2.FiltersBean();
            NoticeListBeanReq2.FiltersBean filtersBean3 = new NoticeListBeanReq2.FiltersBean();

            filtersBean2.setField("CheckTime");
            filtersBean2.setOp("ge");
            filtersBean2.setTerm(TIME1);
            filters.add(filtersBean2);

            filtersBean3.setField("CheckTime");
            filtersBean3.setOp("le");
            filtersBean3.setTerm(TIME2);
            filters.add(filtersBean3);
        }
        getCheckList(filters);
    }

    /**
     * Wraps the paging data and filters into a request whose entity is the stored roleInfo JSON,
     * then posts it with the app key and saved token. roleInfo must hold a JSON object, because
     * Gson's getAsJsonObject throws on anything else.
     */
    private void getCheckList(List<NoticeListBeanReq2.FiltersBean> filters) {
        String roleInfo = SharePreferenceUtils.getString(this, "roleInfo");
        NoticeListBeanReq2 noticeBeanReq2 = new NoticeListBeanReq2();
        NoticeListBeanReq2.PagingBean pagingBean = new NoticeListBeanReq2.PagingBean();
        pagingBean.setPageIndex(pageIndex);
        pagingBean.setPageSize(pageSize);
        pagingBean.setFilters(filters);
        noticeBeanReq2.setPaging(pagingBean);
        JsonParser jsonParser1 = new JsonParser();
        JsonObject asJsonObject1 = jsonParser1.parse(roleInfo).getAsJsonObject();
        noticeBeanReq2.setEntity(asJsonObject1);
        String s1 = JsonUtil.objectToJson(noticeBeanReq2);
        Log.e("rc", s1);
        if (NetUtil.isNetworkConnected(this)) {
            PostStringBuilder builder = OkHttpUtils.postString()
                    .url(Interface.API_CHECK_RECORD_LIST)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("AppKey", Interface.APPKEY)
                    .addHeader("AuthToken", SharePreferenceUtils.getString(this, "token"))
                    .content(JsonUtil.objectToJson(noticeBeanReq2))
                    .id(refreshCount);
            builder.build().execute(new StringCallback() {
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

                    // Only a failed load-more from the current refresh lowers pageIndex. For
                    // example, a failed page 3 goes back to 2 so the next scroll asks for 3 again.
                    // Errors from stale requests still show a toast.
                    if (id == refreshCount && !tip) {
                        pageIndex = pageIndex - 1;
                    }
                    showToast(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    // For example, pulling to refresh while page 2 is in flight raises
                    // refreshCount from 4 to 5, and the reply tagged 4 is dropped here.
                    if (id != refreshCount) {
                        return;
                    }
                    checkBeanRtn = JsonUtil.json2Bean(response, CheckBeanRtn.class);
                    data = checkBeanRtn.getData();
                    // Only a first-page reply toggles the empty view; an empty load-more page
                    // leaves the list visible.
                    if (tip) {
                        if (data == null || data.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);//无数据隐藏swiperrefreshlayout
                        } else {
                            llNoData.setVisibility(View.GONE);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    if (data != null) {
                        checkBeanList.addAll(data);
                    }
                    // An empty page ends load-more until the next refresh.
                    listener.setHasMore(data != null && data.size() > 0);
                    // The adapter is handed the whole accumulated list, not just the new page.
                    adapter.refresh(checkBeanList);
                }
            });
        } else {
            // No request is made offline, so the progress dialog never shows, and a load-more only
            // gives back its page increment.
            if (!tip) {
                pageIndex = pageIndex - 1;
            }
            ToastUtils.showToasts("请检测您的网络");
        }
    }

    @OnClick({R.id.rl_check_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_check_filter) {
            // The filter drawer slides in from the END edge, the same edge the close calls use.
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

}
