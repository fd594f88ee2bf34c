/*
 * Loads a paged list from the page-list API, filtered by the plate number typed into a search box,
 * and opens TripScreenListAty with the id of a tapped row. Focusing or editing the search box
 * posts message 1 to a handler, which calls getData(1). Pull-to-refresh also asks for page 1, and
 * load-more asks for the next page. getData stores the requested page in pageIndex and sends the
 * request. Its callbacks replace or append rows in mileageList, which the adapter shares. On
 * failure or an empty page they roll pageIndex back, and they always end the refresh layout's
 * animations.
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
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.altetro.rca.view.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/*
    行车统计
 **/

public class TripStatisticsAty extends BaseActivity {

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.location_city)
    ImageView locationCity;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;

    @BindView(R.id.ed_mileageTrip_search)
    ClearEditText edMileageTripSearch;

    @BindView(R.id.rl_mileageTrip_search)
    RelativeLayout rlMileageTripSearch;
    @BindView(R.id.rv_mileageTrip)
    RecyclerView rvMileageTrip;
    @BindView(R.id.iv_mileageTrip_empty)
    ImageView ivMileageTripEmpty;
    @BindView(R.id.tv_mileageTrip_empty)
    TextView tvMileageTripEmpty;
    @BindView(R.id.ll_mileageTrip_empty)
    LinearLayout llMileageTripEmpty;
    @BindView(R.id.srl_mileageTrip)
    SmartRefreshLayout srlMileageTrip;

    /**
     * The same list object is given to the adapter's constructor and later handed to refresh. It
     * is changed in place and never replaced.
     */
    private List<MileageListBean.DataBean> mileageList = new ArrayList<>();
    private MileageListAdapter tripListAdapter;
    /**
     * The last page asked for, counted from 1 once a request has run. It is 0 before the first
     * request, and again after a page-1 request fails or comes back empty. Pages hold pageSize
     * rows, fixed at 15.
     */
    private int pageIndex = 0;
    private int pageSize = 15;
    private MyHandler handler = new MyHandler(this);
    /**
     * The total row count reported by the server. Only load-more reads it, to stop paging once the
     * list holds that many rows.
     */
    private int rowsCount;
    /**
     * Makes the search box's first focus switch on pull-to-refresh and load-more. Later focus
     * changes skip that step.
     */
    private boolean isShow = false;


    // Message 1 triggers a (debounced) search request for the first page
    private static class MyHandler extends Handler {
        private final WeakReference<TripStatisticsAty> weakReference;

        public MyHandler(TripStatisticsAty activity) {
            weakReference = new WeakReference<>(activity);
        }

        /**
         * The weak reference lets the activity be collected while a delayed message is still
         * pending. A message that arrives after that, or after the activity is finishing, is
         * ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TripStatisticsAty aty = weakReference.get();
            if (aty == null || aty.isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                aty.getData(1);
                LogUtils.d("执行搜索");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void setContentView() {
        // The screen starts with the empty view shown and the list hidden. The list appears only
        // when the search box gains focus or a non-empty page arrives.
        setView(R.layout.activity_mileagetrip);
        initState(false);
        initViews();
    }

    private void initViews() {
        tvTitle.setText("行车统计");
        edMileageTripSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the list and loads page 1 after 10 ms, even while the search
                // text is still empty.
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


        edMileageTripSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit restarts a 500 ms wait: the pending message 1 is removed and posted
                // again. Typing four characters quickly therefore sends one request, for the final
                // text.
                if (s.toString().length() >= 0) {
                    if (handler.hasMessages(1)) {
                        handler.removeCallbacksAndMessages(null);

                    }
                    handler.sendEmptyMessageDelayed(1, 500);
                }

            }
        });
        rvMileageTrip.setLayoutManager(new LinearLayoutManager(this));
        tripListAdapter = new MileageListAdapter(this, mileageList, R.layout.item_mileagetrip);
        rvMileageTrip.setAdapter(tripListAdapter);
        tripListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped row's id under "Trip_CarId". position is used directly as an
                // index into mileageList, the list the adapter was built on.
                Intent intent = new Intent(TripStatisticsAty.this, TripScreenListAty.class);
                intent.putExtra("Trip_CarId", mileageList.get(position).getId());
                startActivity(intent);
            }
        });
        // Both gestures stay off until the search box first gains focus.
        srlMileageTrip.setEnableRefresh(false);
        srlMileageTrip.setEnableLoadMore(false);
        srlMileageTrip.setOnRefreshListener(refreshLayout -> {
            // When offline, the refresh is ended at once so the header does not keep spinning.
            if (NetUtil.isNetworkConnected(this)) {
                getData(1);
            } else {
                srlMileageTrip.finishRefresh();
            }
        });
        srlMileageTrip.setOnLoadMoreListener(refreshLayout -> {
            if (NetUtil.isNetworkConnected(this)) {
                // Paging stops when the Judge.p check passes and the list already holds rowsCount
                // rows. Otherwise the counter advances before the call: after page 2, pageIndex
                // becomes 3 and getData(3) runs. A failure or an empty page steps it back.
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


    /**
     * true shows the list and hides the empty view; false does the reverse.
     */
    private void initState(boolean isTrue) {
        if (isTrue) {
            rvMileageTrip.setVisibility(View.VISIBLE);
            llMileageTripEmpty.setVisibility(View.GONE);
        } else {
            rvMileageTrip.setVisibility(View.GONE);
            llMileageTripEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The page index is stored before the request is sent. The callbacks read it to roll it back
     * and to tell a reply that a newer request replaced.
     */
    private void getData(int pageIndex) {
        this.pageIndex = pageIndex;
        String token = SharePreferenceUtils.getString(this, "token");
        // The body has three parts. paging carries PageIndex, a PageSize of 15 and one filter with
        // op cn on plateNumber using the trimmed search text. entity is the stored roleInfo string
        // parsed into an object. ExFilterses is a time filter with an empty term.
        JsonObject object = new JsonObject();
        JsonObject pageObject = new JsonObject();
        pageObject.addProperty("PageIndex", this.pageIndex);
        pageObject.addProperty("PageSize", pageSize);
        JsonArray jsonArray = new JsonArray();
        JsonObject filterJson = new JsonObject();
        filterJson.addProperty("Field", "plateNumber");
        filterJson.addProperty("Op", "cn");
        filterJson.addProperty("Term", edMileageTripSearch.getText().toString().trim());
        jsonArray.add(filterJson);
        pageObject.add("Filters", jsonArray);
        object.add("paging", pageObject);
        object.add("entity", JsonUtils.string2JsonObject(SharePreferenceUtils.getString(this, "roleInfo")));
        JsonObject timeFilterJson = new JsonObject();
        timeFilterJson.addProperty("field", "time");
        timeFilterJson.addProperty("op", "eq");
        timeFilterJson.addProperty("term", "");
        object.add("ExFilterses", timeFilterJson);
        // The token stored under "token" and the app key go in headers. The body is sent as a JSON
        // string.
        OkHttpUtils
                .postString()
                .url(Interface.APIPOSTPAGELIST)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("AuthToken", token)
                .addHeader("AppKey", Interface.APPKEY)
                .content(object.toString())
                .build()
                .execute(new StringCallback() {
                    // A progress dialog is shown when the request starts, and onAfter dismisses
                    // it.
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
                        // Callbacks can arrive after the activity is finished, so a destroyed
                        // activity skips all UI work. A reply for a later page than the one now
                        // asked for belongs to a query that a newer one replaced, and is dropped.
                        if (TripStatisticsAty.this.isDestroyed() || pageIndex > TripStatisticsAty.this.pageIndex) {
                            return;
                        }
                        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
                            ToastUtils.showToasts("请检测您的网络");
                        }
                        // The network toast is only an extra hint; the exception text is shown
                        // either way. pageIndex then steps back so a retry asks for the same page.
                        // A failed page 2 leaves it at 1. A failed page 1 leaves it at 0, so the
                        // next load-more asks for page 1 again.
                        showToast(e.toString());
                        TripStatisticsAty.this.pageIndex--;
                        srlMileageTrip.finishLoadMore();
                        srlMileageTrip.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (TripStatisticsAty.this.isDestroyed() || pageIndex > TripStatisticsAty.this.pageIndex) {
                            return;
                        }
                        LogUtil.i("行车返回---->" + response);
                        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
                            ToastUtils.showToasts("请检测您的网络");
                        }
                        // Gson maps the whole reply onto MileageListBean. isSuccess decides
                        // between the data path and showing the server's messages.
                        MileageListBean mileageListBean = new Gson().fromJson(response, MileageListBean.class);
                        if (mileageListBean.isSuccess()) {
                            if (mileageListBean.getData() != null && mileageListBean.getData().size() > 0) {
                                initState(true);
                                List<MileageListBean.DataBean> data = mileageListBean.getData();
                                // rowsCount is updated only when the Judge.n check on the trimmed
                                // search text passes. In every other case the total from an
                                // earlier reply stays in use.
                                if (Judge.n(edMileageTripSearch.getText().toString().trim())) {
                                    rowsCount = mileageListBean.getRowsCount();
                                }
                                // Page 1 replaces the earlier rows and later pages append to them.
                                // For example, with 15 rows shown, a page 2 of 7 rows gives 22.
                                if (pageIndex == 1) {
                                    mileageList.clear();
                                }
                                mileageList.addAll(data);
                                tripListAdapter.refresh(mileageList);
                            } else {
                                // An empty page rolls the counter back. Example: if page 3 comes
                                // back empty, pageIndex returns to 2 and the next pull asks for
                                // page 3 again. The empty view is shown only when the empty page
                                // was page 1, and then the rows of the earlier search are dropped.
                                TripStatisticsAty.this.pageIndex--;
                                if (pageIndex == 1) {
                                    initState(false);
                                    mileageList.clear();
                                    tripListAdapter.refresh(mileageList);
                                }
                            }
                            srlMileageTrip.finishLoadMore();
                            srlMileageTrip.finishRefresh();
                        } else {
                            // A reply that reports failure shows the server's messages and rolls
                            // the page back the same way a transport error does.
                            ToastUtils.showToasts(mileageListBean.getAllMessages());
                            TripStatisticsAty.this.pageIndex--;
                            srlMileageTrip.finishLoadMore();
                            srlMileageTrip.finishRefresh();
                        }
                    }
                });
    }

    @OnClick({R.id.image_left})
    public void onViewClicked(View view) {
        // Only the back icon is handled here, and it closes this screen.
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            default:
                break;
        }
    }

}
