/*
 * Lets the user pick one vehicle from a paged server list filtered by a plate-number substring,
 * and hands its id, plate number and device number back to the calling screen. Typing in the
 * search box or pulling to refresh resets pageIndex to 1 and posts a JSON query built from the
 * stored role info, the current term and the page. Scrolling to the end posts the next page. Each
 * request's id tells a new OkhttpCallback whether to replace or append the adapter rows, and
 * carParams, pageIndex and allPageNumb are shared by the search, paging and callback paths.
 */
package com.altetro.rca.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cretin.www.clearedittext.view.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.base.adapter.BaseRecyclerAdapter;
import com.altetro.rca.base.adapter.SmartViewHolder;
import com.altetro.rca.bean.CarInfoBean;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.ProcessBarUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 用途: 车辆搜索(模糊搜索)
 */
public class SearchCarAty extends BaseActivity {

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_Search)
    ClearEditText editText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Holds the rows shown in the list; refresh responses replace its contents and load-more
     * responses append to them.
     */
    private BaseRecyclerAdapter<CarInfoBean.DataBean> mAdapter;
    /**
     * Current search text, sent as the Term of a "cn" filter on plateNumber; it stays empty until
     * the user types, and OkhttpCallback compares against it to spot stale responses.
     */
    private String carParams="";
    /**
     * One-based page for the next request: reset to 1 for each new search, raised before a
     * load-more and lowered again when that load-more cannot be sent or fails.
     */
    private int pageIndex=1;
    private int pageSize=20;
    /**
     * Set only by a FLRSH_lIST response. Before the first one arrives it is 0, so a load-more sees
     * 0 <= pageIndex and reports no more data.
     */
    private int allPageNumb=0;//总页数
    /**
     * Read once from preferences in setContentView and sent as the AuthToken header on every
     * request.
     */
    private String authToken="";
    /**
     * Rows from the latest refresh response; isShowEmpty looks only at this list, and appended
     * pages are not added to it.
     */
    private List<CarInfoBean.DataBean> mList = new ArrayList<>();
    /**
     * Only vehicles in these two device states can be picked. carStateUtil also labels them.
     */
    private static final int DRVING = 3;
    private static final int STOPPING = 2;
    /**
     * Each value is both the mode passed to requestData and the OkHttp request id that the
     * callbacks switch on.
     */
    public static final int FLRSH_lIST = 1;
    public static final int LOAD_lIST = 2;
    private String TAG="TAG";
    @Override
    protected void setContentView() {
        setView(R.layout.activity_search_car);
        authToken=SharePreferenceUtils.getString(this,"token");
        // The base screen's leftImag is hidden and this layout's own imageLeft is shown; initView
        // makes it close the screen.
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("车辆选择");
        // mList is still empty here, so the empty view is shown until the first refresh response.
        isShowEmpty();
        refreshLayout.autoRefresh();
        initView();
        onRereshListener();
        initEditListener();

    }

    /**
     * Reads the role info JSON from preferences, builds the request body and posts it with the
     * AppKey and AuthToken headers; REFLOAD picks refresh or load-more. Parsing or building errors
     * are caught and reported only by a toast.
     */
    private void requestData(int REFLOAD) {
        String messgae = SharePreferenceUtils.getString(this, "roleInfo");
        // Without stored role info no request is sent, and the refresh animation ends as failed.
        if (messgae !=null) {
            try {
                Log.i("TAG", messgae);
                // Gson reads JSON numbers inside a Map<String, Object> as Double, so a role value
                // of 5 is written back as 5.0 in the body.
                Map<String, Object> map = new Gson().fromJson(messgae, new TypeToken<Map<String, Object>>() {
                }.getType());
                Log.i("TAG", map.toString());
                String requestBody= paramsRequestData(map);
                Log.i("TAG", "显示下请求的参数"+requestBody);
                // Both branches post the same body; only the request id and the way a missing
                // network is handled differ.
                if (REFLOAD==FLRSH_lIST){
                    if (NetUtil.isNetworkConnected(SearchCarAty.this)){


                        // The id travels with the request, so the callback can tell a refresh from
                        // a load-more.
                        OkHttpUtils.postString()
                                .url(Interface.APIGETPAGELIST)// 设置网络请求的Url
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .addHeader("AppKey", Interface.APPKEY)
                                .addHeader("AuthToken", authToken)
                                .content(requestBody)
                                .id(FLRSH_lIST)
                                .build()// 生成请求的buile对象
                                .execute(new OkhttpCallback());// 执行请求并设置相应的回调
                    }else {
                        ToastUtils.showToasts("请检测您的网络");
                        refreshLayout.finishRefresh(false);
                    }
                }else {
                    if (NetUtil.isNetworkConnected(SearchCarAty.this)){

                        OkHttpUtils.postString()
                                .url(Interface.APIGETPAGELIST)// 设置网络请求的Url
                                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                .addHeader("AppKey", Interface.APPKEY)
                                .addHeader("AuthToken", authToken)
                                .content(requestBody)
                                .id(LOAD_lIST)
                                .build()// 生成请求的buile对象
                                .execute(new OkhttpCallback());// 执行请求并设置相应的回调

                    }else {
                        ToastUtils.showToasts("请检测您的网络");
                        // The page was not asked for, so the next load-more asks for it again.
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                    }
                }


            } catch (Exception e) {
                showToast("出现未知错误,无法进行网络请求");
             }

        } else {
            showToast("网络请求参数不足,无法进行网络请求");
            refreshLayout.finishRefresh(false);
        }

    }

    /**
     * 组装API数据
     */
    private String paramsRequestData(Map<String, Object> map) throws Exception {
        Map fitter=new HashMap<String,Object>();
        fitter.put("Field","plateNumber");
        fitter.put("Op","cn");
        // An empty carParams is still sent, as an empty Term.
        fitter.put("Term",carParams);

        List fiList=new ArrayList();
        fiList.add(fitter);

        Map paging=new HashMap<String,Object>();
        paging.put("PageIndex",pageIndex);
        paging.put("PageSize",pageSize);
        paging.put("Filters",fiList);

        Map entity=new HashMap<String,String>();
        entity.put("paging",paging);
        entity.put("entity",map);
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        return json;
    }

    /**
     * Sets up the refresh header and footer, blocks list touches while a refresh or load is
     * running, binds each row's plate, status label and VIN, and wires the row click and back
     * arrow.
     */
    private void initView() {
        BezierCircleHeader header=new BezierCircleHeader(this);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary2);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // With auto load-more on, scrolling to the end of the list calls onLoadMore without a
        // pull.
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        BallPulseFooter footer = new BallPulseFooter(this);
        footer.setAnimatingColor(getResources().getColor(R.color.colorPrimary2));
        refreshLayout.setRefreshFooter(footer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseRecyclerAdapter<CarInfoBean.DataBean>(R.layout.item_car_info) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CarInfoBean.DataBean model, int position) {
                holder.text(R.id.tv_car_number, model.getPlateNumber());
                // Flag 0 gives the list label, so state 4 is shown as a dash rather than a text.
                holder.text(R.id.tv_car_state, carStateUtil(model.getDeviceState(),0));
                holder.text(R.id.tv_car_vin, "车架号:" + model.getVinNumber());
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {//RecyclerView的点击事件监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tapped row in the adapter, so it also covers rows appended by
                // load-more.
                CarInfoBean.DataBean dataBean = mAdapter.get(position);
                if (dataBean.getDeviceState() == DRVING || dataBean.getDeviceState() == STOPPING ) {//只有行驶和静止的车辆能够获取到数据
                    responseData(dataBean.getId(),dataBean.getPlateNumber(),dataBean.getDeviceNumber());
                } else {
                    // Flag 1 gives the message label, so state 4 reads as device not bound.
                    ToastUtils.showToasts("当前车辆状态为 - " + carStateUtil(dataBean.getDeviceState(),1) + " - 无法进行播放");
                }

            }
        });
        imageLeft.setOnClickListener(view -> finish());
    }

    /**
     * Refresh always starts over at page 1, while load-more first checks allPageNumb.
     */
    private void onRereshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                requestData(FLRSH_lIST);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With allPageNumb 3, pageIndex 3 ends with a no-more-data toast, while pageIndex
                // 2 becomes 3 and a request is sent.
                if (allPageNumb <= pageIndex){
                    Toast.makeText(SearchCarAty.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadMore();
                }else {
                    pageIndex++;
                    requestData(LOAD_lIST);
                }
            }
        });
    }

    /**
     * 设置输入框的监听回调的方法
     */
    private void initEditListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {//在这里添加输入框变化后的逻辑
                Log.i(TAG, "afterTextChanged: "+editable.toString());
                carParams=editable.toString();
                pageIndex=1;
                requestData(FLRSH_lIST);
            }
        });
    }


    /**
     * Returns RESULT_OK with the extras "id", "plateNumber" and "deviceNumber", then closes this
     * screen.
     */
    private void responseData(String id, String number, String deviceNumber) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("plateNumber", number);
        intent.putExtra("deviceNumber", deviceNumber);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * 初步测虑下RecyclerView有数据吗？
     */
    private void isShowEmpty() {
        if (mList.size() == 0) {
            rlEmpty.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 根据状态进行分别处理
     * @param deviceState
     */
    private String carStateUtil(int deviceState ,int falg) {
        String state;
        switch (deviceState) {
            case 0:
                state="未启用";
                break;
            case 1:
                state="离线";
                break;
            case STOPPING:
                state="静止";
                break;
            case DRVING:
                state="行驶中";
                break;
            case 4:
                if (falg==1){
                    state="设备未绑定";
                }else {
                    state="——";
                }
                break;
            default:
                state="未启用";
                break;
        }
        return state;
    }


    /**
     * Routes each response by its request id: FLRSH_lIST replaces the list and LOAD_lIST appends
     * to it. A response for a search term that has since been typed over is dropped.
     */
    class OkhttpCallback extends StringCallback {
        /**
         * Captured when the callback is created, which requestData does for every request, so each
         * callback remembers the term its own request used.
         */
        private final String term = carParams;

        @Override
        public void onBefore(Request request, int id) {
            // Each request shows the shared progress bar in onBefore and hides it in onAfter.
            ProcessBarUtil.getInstance(mContext).start();
        }

        @Override
        public void onAfter(int id) {
            ProcessBarUtil.getInstance(mContext).stop();

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            SearchCarAty.showToast(e.toString());
            // 请求失败时结束刷新/加载状态
            if (id == FLRSH_lIST) {
                refreshLayout.finishRefresh(false);
            } else {
                // The page was not loaded, so the next load-more of the same search asks for it again.
                if (term.equals(carParams)) {
                    pageIndex--;
                }
                refreshLayout.finishLoadMore(false);
            }

        }

        @Override
        public void onResponse(String response, int id) {
            // The search text changed after this request was sent, so its rows are thrown away; a
            // stale load-more still ends its footer state.
            if (!term.equals(carParams)) {
                if (id == LOAD_lIST) {
                    refreshLayout.finishLoadMore();
                }
                return;
            }

            switch (id){
                case FLRSH_lIST:
                    Log.i("TAG", "onResponse: "+response);
                    // The first page also brings the total row count, which sets allPageNumb for
                    // later load-more checks.
                    CarInfoBean carInfoBean = new Gson().fromJson(response, CarInfoBean.class);
                    int rowCount = carInfoBean.getRowsCount();
                    // Example with pageSize 20: 0 to 20 rows give 1 page, 40 rows give 2 pages and
                    // 45 rows give (45+19)/20 = 3 pages.
                    if (rowCount<=pageSize){//总数小于一页的数量
                        allPageNumb=1;
                    }else {
                        allPageNumb=(rowCount+pageSize-1)/pageSize;
                    }

                    Log.i(TAG, "onResponse: 显示下总页数"+allPageNumb);
                    // The new page replaces both mList and the adapter rows, and the empty view is
                    // then updated from mList.
                    mList = carInfoBean.getData();
                    mAdapter.refresh(mList);
                    refreshLayout.finishRefresh();
                    isShowEmpty();
                    break;
                case LOAD_lIST:
                    Log.i("TAG", "onResponse: "+response);
                    CarInfoBean carInfoBean1 = new Gson().fromJson(response, CarInfoBean.class);
                    // Appended rows go only to the adapter, not to mList.
                    mAdapter.loadMore(carInfoBean1.getData());
                    refreshLayout.finishLoadMore();
                    break;
                default:
                    break;
            }

        }
    }
}
