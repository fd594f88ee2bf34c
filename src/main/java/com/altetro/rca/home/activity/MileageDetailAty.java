/*
 * Shows the mileage figures of one vehicle. Views are bound in onCreate, then setContentView reads
 * car id, plate number and group name from the launching intent and calls getData. getData sends
 * one GET with the stored token and the app key. The JSON reply is parsed into MileageDetailBean
 * and written to five text views: plate number and group name fall back to the intent's values,
 * and missing numbers or dates become a dash. The back arrow closes the screen.
 */
package com.altetro.rca.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.home.bean.MileageDetailBean;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.ProcessBarUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 说明: 单车里程详情
 */
public class MileageDetailAty extends BaseActivity {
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
    @BindView(R.id.tv_mileageDetail_plateNumber)
    TextView tvMileageDetailPlateNumber;
    @BindView(R.id.tv_mileageDetail_organizeName)
    TextView tvMileageDetailOrganizeName;
    @BindView(R.id.tv_mileageDetail_mileage)
    TextView tvMileageDetailMileage;
    @BindView(R.id.tv_mileageDetail_date)
    TextView tvMileageDetailDate;
    @BindView(R.id.tv_mileageDetail_mileage_y)
    TextView tvMileageDetailMileageY;

    /**
     * Filled from intent extras in initViews. carId is sent as the request parameter; the other
     * two are shown when the reply lacks its own values.
     */
    private String carId;
    private String plateNumber;
    private String groupName;

    /**
     * Order matters: the layout is set before initViews writes the title, and initViews must fill
     * carId before getData puts it in the query.
     */
    @Override
    protected void setContentView() {
        setView(R.layout.activity_mileage_detail);
        initViews();
        getData();
    }

    private void initViews() {
        tvTitle.setText("里程统计");
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        plateNumber = intent.getStringExtra("plateNumber");
        groupName = intent.getStringExtra("groupName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Sends one request each time the screen opens. The progress bar starts in onBefore and stops
     * in onAfter, so it runs around both success and error.
     */
    private void getData() {
        String token = SharePreferenceUtils.getString(this, "token");
        OkHttpUtils.get()
                .url(Interface.APIGETMILECALCULAT)
                .addHeader("AuthToken", token)
                .addHeader("AppKey", Interface.APPKEY)
                .addParams("carId", carId)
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
                        // The reply can arrive after the screen is destroyed; it then returns
                        // without touching any view.
                        if (isDestroyed()) return;
                        showToast(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("里程详情返回---->" + response);
                        if (isDestroyed()) return;
                        MileageDetailBean mileageDetail = new Gson().fromJson(response, MileageDetailBean.class);
                        // When isSuccess is false nothing is written, so the views keep what the
                        // layout shows.
                        if (mileageDetail.isSuccess()) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, -24);
                            StringUtil.getDate(calendar.getTime());
                            // With data, each server value is shown when Judge.p accepts it, or
                            // when it is non-null for the two numbers; otherwise the intent value
                            // or a dash is shown. Without data, the intent values and dashes are
                            // shown.
                            if (Judge.p(mileageDetail.getData())) {
                                MileageDetailBean.DataBean data = mileageDetail.getData();
                                tvMileageDetailPlateNumber.setText(Judge.p(data.getPlateNumber()) ? data.getPlateNumber() : plateNumber);
                                tvMileageDetailOrganizeName.setText(Judge.p(data.getGroupName()) ? data.getGroupName() : groupName);
                                // Mileage is shown with three decimals in the default locale, so
                                // 12.5 becomes 12.500, or 12,500 where the locale uses a decimal
                                // comma.
                                tvMileageDetailMileageY.setText(data.getMile() != null ? String.format("%.3f", data.getMile()) : "—");
                                tvMileageDetailMileage.setText(data.getCurrentMile() != null ? String.format("%.3f", data.getCurrentMile()) : "—");
                                tvMileageDetailDate.setText(Judge.p(data.getCheckDate()) ? data.getCheckDate() + " 昨天" : "—");
                            } else {
                                tvMileageDetailPlateNumber.setText(plateNumber);
                                tvMileageDetailOrganizeName.setText(groupName);
                                tvMileageDetailMileage.setText("—");
                                tvMileageDetailMileageY.setText("—");
                                tvMileageDetailDate.setText("—");
                            }
                        }
                    }
                });
    }

    /**
     * Only the back arrow is bound to this method, so the default branch is not reached through
     * the binding.
     */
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
}
