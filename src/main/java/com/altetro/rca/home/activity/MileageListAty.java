/*
 * Lists vehicles a page at a time with a plate-number search, and opens one of five statistics
 * screens for the tapped vehicle, chosen by modelType from the intent. When the search field gains
 * focus or its text changes, message 1 is posted to MyHandler, which calls getData(1).
 * Pull-to-refresh reloads page 1, and load-more asks for the next page until the list holds
 * rowsCount rows. getData posts a paging query, and its callback replaces or appends rows in
 * mileageList, which the adapter shows. pageIndex is shared by the request code and the callbacks,
 * which step it back when a page yields nothing.
 */
package com.altetro.rca.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.application.AppContext;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.adapter.MileageListAdapter;
import com.altetro.rca.home.bean.MileageListBean;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.LogUtils;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.ProcessBarUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.altetro.rca.view.ClearEditText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 说明: 车辆列表，按 modelType 进入各统计页面
 */
public class MileageListAty extends BaseActivity {

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.location_city)
    ImageView locationCity;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.rl_mileageTrip_search)
    RelativeLayout rlMileageSearch;
    @BindView(R.id.rv_mileageTrip)
    RecyclerView rvMileage;
    @BindView(R.id.iv_mileageTrip_empty)
    ImageView ivMileageEmpty;



    @BindView(R.id.tv_mileageTrip_empty)
    TextView tvMileageEmpty;
    @BindView(R.id.ll_mileageTrip_empty)
    LinearLayout llMileageEmpty;

    @BindView(R.id.srl_mileageTrip)
    SmartRefreshLayout srlMileageTrip;
    @BindView(R.id.mHeader_mileageTrip)
    MaterialHeader mHeaderMileageTrip;
    @BindView(R.id.mFooter_mileageTrip)
    ClassicsFooter mFooterMileageTrip;
    @BindView(R.id.ed_mileageTrip_search)
    ClearEditText edMileageSearch;


    /**
     * Set from the intent. It decides where item clicks go.
     */
    private int modelType;
    /**
     * Item clicks read the tapped row from mileageList by position, and the adapter is refreshed
     * with that same list after every change, so the two stay in step.
     */
    private MileageListAdapter mileageListAdapter;
    private List<MileageListBean.DataBean> mileageList = new ArrayList<>();

    /**
     * Total rows the server reports; load-more stops once mileageList.size() equals it.
     */
    private int rowsCount;//数据总条数
    /**
     * No request is sent before the search field gains focus or changes. getData sets this to the
     * page it asks for.
     */
    private int pageIndex = 0;//当前页数
    private int pageSize = 15;//单页加载条数

    /**
     * Holds the activity only weakly, so a delayed search does not keep a closed screen reachable.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Makes refresh and load-more get enabled on the first focus gain only.
     */
    private boolean isShow = false;


    /**
     * initData runs first so the title matches modelType, and initState(false) shows the empty
     * placeholder until a search returns rows.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_mileagetrip);
        initData();
        initState(false);
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0: the title stays as in the layout, and item clicks fall to
            // the default branch and do nothing.
            modelType = intent.getIntExtra("modelType", 0);
            switch (modelType) {
                case 1://里程统计
                    tvTitle.setText("里程统计");
                    break;
                case 2://单车油量统计
                    tvTitle.setText("单车油量统计");
                    break;
                case 3://加油统计
                    tvTitle.setText("加油统计");
                    break;
                case 4://漏油统计
                    tvTitle.setText("漏油统计");
                    break;
                case 5://正反转统计
                    tvTitle.setText("正反转统计");
                    break;
                default:
                    break;
            }
        }
    }


    private void initViews() {

        // Every focus gain shows the list and schedules a search 10 ms later; the first gain also
        // turns on refresh and load-more.
        edMileageSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!isShow) {
                        isShow = true;
                        srlMileageTrip.setEnableRefresh(true);
                        srlMileageTrip.setEnableLoadMore(true);
                    }
                    initState(true);
                    handler.sendEmptyMessageDelayed(1, 10);
                }
            }
        });
        edMileageSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= 0) {
                    // Clears any pending search and posts a new one 500 ms ahead, so three quick
                    // keystrokes send one request half a second after the last key. Passing null
                    // removes every pending message of this handler, not only message 1.
                    if (handler.hasMessages(1)) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }
        });
        rvMileage.setLayoutManager(new LinearLayoutManager(this));
        mileageListAdapter = new MileageListAdapter(this, mileageList, R.layout.item_mileagetrip);
        rvMileage.setAdapter(mileageListAdapter);
        // The tapped row is read from mileageList by position. Case 1 passes car id, plate number
        // and group name as intent extras; cases 2 to 5 pass only carId through BaseActivity's
        // startActivity with a Bundle.
        mileageListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Shared by cases 3 to 5 across clicks; each put replaces the previous carId.
            private Bundle bundle = new Bundle();

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (modelType) {
                    case 1://里程统计
                        Intent intent = new Intent(MileageListAty.this, MileageDetailAty.class);
                        intent.putExtra("carId", mileageList.get(position).getId());
                        intent.putExtra("plateNumber", mileageList.get(position).getPlateNumber());
                        intent.putExtra("groupName", mileageList.get(position).getGroupName());
                        startActivity(intent);
                        break;
                    case 2://单车油量统计
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("carId", mileageList.get(position).getId());
                        startActivity(OilStatisticsActivity.class, bundle1);
                        break;
                    case 3://加油统计
                        bundle.putString("carId", mileageList.get(position).getId());
                        startActivity(RefuelingStatisticsActivity.class, bundle);
                        break;
                    case 4://漏油统计
                        bundle.putString("carId", mileageList.get(position).getId());
                        startActivity(OilLeakageStatisticsActivity.class, bundle);
                        break;
                    case 5://正反转统计
                        bundle.putString("carId", mileageList.get(position).getId());
                        startActivity(ForwardAndReverseActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        // Both gestures stay off until the search field first gains focus.
        srlMileageTrip.setEnableRefresh(false);
        srlMileageTrip.setEnableLoadMore(false);
        // When offline, the spinner is closed at once and no request is sent.
        srlMileageTrip.setOnRefreshListener(refreshLayout -> {
            if (NetUtil.isNetworkConnected(this)) {
                getData(1);
            } else {
                srlMileageTrip.finishRefresh();
            }
        });
        srlMileageTrip.setOnLoadMoreListener(refreshLayout -> {
            if (NetUtil.isNetworkConnected(this)) {
                // Example with rowsCount 32 and pageSize 15: pages 1 and 2 give 30 rows, page 3
                // brings it to 32, and the next pull ends with no more data.
                if (Judge.p(mileageList) && mileageList.size() == rowsCount) {
                    srlMileageTrip.finishLoadMoreWithNoMoreData();
                } else {
                    pageIndex++;
                    getData(pageIndex);
                }
            } else {
                srlMileageTrip.finishLoadMore();
            }
        });
    }

    private void initState(boolean show) {
        if (show) {
            rvMileage.setVisibility(View.VISIBLE);
            llMileageEmpty.setVisibility(View.GONE);
        } else {
            rvMileage.setVisibility(View.GONE);
            llMileageEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a body of the form paging {PageIndex, PageSize, Filters with one entry: Field
     * plateNumber, Op cn, Term the trimmed search text}, plus entity. onResponse then replaces the
     * list on page 1 and appends on later pages.
     */
    private void getData(int pageIndex) {
        // The callbacks step this field back, and read it to tell a reply that a newer request
        // replaced.
        this.pageIndex = pageIndex;
        // Two indicators run: this dialog, which the callbacks close, and the ProcessBarUtil bar,
        // started in onBefore and stopped in onAfter.
        showProgressDialog();
        String token = SharePreferenceUtils.getString(this, "token");
        JsonObject rootJson = new JsonObject();
        JsonObject pagingJson = new JsonObject();
        pagingJson.addProperty("PageIndex", this.pageIndex);
        pagingJson.addProperty("PageSize", pageSize);
        JsonArray FiltersJson = new JsonArray();
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("Field", "plateNumber");
        paramJson.addProperty("Op", "cn");
        paramJson.addProperty("Term", edMileageSearch.getText().toString().trim());
        FiltersJson.add(paramJson);
        pagingJson.add("Filters", FiltersJson);
        rootJson.add("paging", pagingJson);
        // The stored roleInfo string is parsed to JSON and sent as entity alongside the paging.
        JsonObject roleInfo = JsonUtils.string2JsonObject(SharePreferenceUtils.getString(this, "roleInfo"));
        rootJson.add("entity", roleInfo);

        OkHttpUtils.postString().url(Interface.APIPOSTPAGELIST)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("AuthToken", token)
                .addHeader("AppKey", Interface.APPKEY)
                .content(rootJson.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        ProcessBarUtil.getInstance(mContext).start();
                    }

                    @Override
                    public void onAfter(int id) {
                        ProcessBarUtil.getInstance(mContext).stop();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A reply for a later page than the one now asked for belongs to a query
                        // that a newer one replaced, and is dropped.
                        if (isDestroyed() || pageIndex > MileageListAty.this.pageIndex) return;
                        //判断网络是否正常
                        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
                            ToastUtils.showToasts("请检测您的网络");
                        }
                        showToast(e.toString());
                        // Stepping back makes the next load-more ask for the same page again.
                        MileageListAty.this.pageIndex--;
                        // Both spinners are closed because the request may have come from either
                        // gesture.
                        dismissProgressDialog();
                        srlMileageTrip.finishLoadMore();
                        srlMileageTrip.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("里程返回---->" + response);
                        // Inside the callback, pageIndex is the parameter, meaning the page this
                        // request asked for, while MileageListAty.this.pageIndex is the latest
                        // page asked for. Example: page 3 is in flight and the user types, so
                        // getData(1) sets the field to 1; the page 3 reply then has 3 > 1 and is
                        // dropped.
                        if (isDestroyed() || pageIndex > MileageListAty.this.pageIndex) {
                            return;
                        }
                        dismissProgressDialog();
                        //判断网络是否正常
                        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
                            ToastUtils.showToasts("请检测您的网络");
                        }
                        // The network hint above does not stop processing; the reply is parsed
                        // either way.
                        MileageListBean mileageListBean = new Gson().fromJson(response, MileageListBean.class);
                        if (mileageListBean.isSuccess()) {
                            if (mileageListBean.getData() != null && mileageListBean.getData().size() > 0) {
                                initState(true);
                                List<MileageListBean.DataBean> data = mileageListBean.getData();
                                // rowsCount is taken from this reply only when Judge.n accepts the
                                // search text; otherwise the earlier total stays.
                                if (Judge.n(edMileageSearch.getText().toString().trim())) {
                                    rowsCount = mileageListBean.getRowsCount();
                                }
                                // Page 1 means a new search or a refresh, so the old rows are
                                // cleared before the new ones are added.
                                if (pageIndex == 1) {
                                    mileageList.clear();
                                }
                                mileageList.addAll(data);
                                mileageListAdapter.refresh(mileageList);
                            } else {
                                // An empty first page shows the placeholder and drops the rows of
                                // the earlier search. An empty later page leaves the rows already
                                // loaded.
                                if (pageIndex == 1) {
                                    initState(false);
                                    mileageList.clear();
                                    mileageListAdapter.refresh(mileageList);
                                }
                                // Stepping back makes the next load-more ask for this page again;
                                // after an empty page 1 it returns to 0.
                                MileageListAty.this.pageIndex--;
                            }
                            srlMileageTrip.finishLoadMore();
                            srlMileageTrip.finishRefresh();
                        } else {
                            // A reply with success false shows the server's messages and steps the
                            // page back, as on error.
                            ToastUtils.showToasts(mileageListBean.getAllMessages());
                            MileageListAty.this.pageIndex--;
                            srlMileageTrip.finishLoadMore();
                            srlMileageTrip.finishRefresh();
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back-arrow click to this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.image_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Handles message 1 by searching from page 1. Messages are ignored once the referenced
     * activity is finishing or has been collected.
     */
    private static class MyHandler extends Handler {
        /**
         * Weak, so the handler, which can hold delayed messages, does not keep the activity
         * reachable.
         */
        private final WeakReference<MileageListAty> weakReference;

        /**
         * Uses the no-argument Handler constructor while the activity is being built, so messages
         * run on the looper of the thread that creates the activity.
         */
        public MyHandler(MileageListAty mileageListAty) {
            this.weakReference = new WeakReference<>(mileageListAty);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MileageListAty mileageListAty = weakReference.get();
            if (mileageListAty != null && !mileageListAty.isFinishing() && msg.what == 1) {
                mileageListAty.getData(1);
                LogUtils.d("执行搜索");
            }
        }
    }

}
