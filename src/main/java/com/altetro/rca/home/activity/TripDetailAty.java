/*
 * Shows the details of one driving trip. It reads the trip id and group name from the launching
 * Intent, then sends a GET to the driving-detail endpoint with the stored token. It parses the
 * reply and fills the bound text views, using a dash for each value that is missing. The network
 * callback wraps the request in a progress dialog and drops results that arrive after the activity
 * is destroyed. The back image finishes the screen.
 */
package com.altetro.rca.home.activity;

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
import com.altetro.rca.home.bean.TripDetailBean;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.LogUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.StringUtil;
import com.altetro.rca.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 行车明细
 */
public class TripDetailAty extends BaseActivity {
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
    @BindView(R.id.tv_tripDetail_plateNumber)
    TextView tvTripDetailPlateNumber;
    @BindView(R.id.tv_tripDetail_groupName)
    TextView tvTripDetailGroupName;
    @BindView(R.id.tv_tripDetail_time)
    TextView tvTripDetailTime;
    @BindView(R.id.tv_tripDetail_mile)
    TextView tvTripDetailMile;
    @BindView(R.id.tv_tripDetail_onTime)
    TextView tvTripDetailOnTime;
    @BindView(R.id.tv_tripDetail_onAddress)
    TextView tvTripDetailOnAddress;
    @BindView(R.id.tv_tripDetail_offTime)
    TextView tvTripDetailOffTime;
    @BindView(R.id.tv_tripDetail_offAddress)
    TextView tvTripDetailOffAddress;

    //轨迹id
    private int trip_id;
    /**
     * Taken from the Intent rather than from the server reply, so the group name shown is whatever
     * the caller passed in.
     */
    private String groupName;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_tripdetail);
        // Must run before getData, because getData sends trip_id and the title is set here.
        initViews();
        getData();
    }

    private void initViews() {
        tvTitle.setText("行车明细");
        // Defaults to -1 when the extra is absent, so the request then goes out with id "-1".
        trip_id = getIntent().getIntExtra("trip_id",-1);
        groupName = getIntent().getStringExtra("GroupName");
    }
    private void getData() {

        //token
        String token = SharePreferenceUtils.getString(this, "token");
        // Sends the stored token as the AuthToken header, the fixed AppKey, and the trip id as the
        // only query parameter.
        OkHttpUtils.get()
                .url(Interface.APIGETDRIVINGDETAIL)
                .addHeader("AuthToken", token)
                .addHeader("AppKey",Interface.APPKEY)
                .addParams("id",String.valueOf(trip_id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // Paired with onAfter, which closes the dialog once the request has
                        // finished, whether it succeeded or failed.
                        showProgressDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The reply can arrive after the user has left the screen, so views and
                        // toasts are not touched once the activity is destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        // Shows the raw exception text to the user.
                        showToast(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i("行车明细-->" + response);
                        if (isDestroyed()) {
                            return;
                        }
                        // Parses the whole reply into TripDetailBean, and the success flag decides
                        // which branch runs.
                        TripDetailBean bean = new Gson().fromJson(response, TripDetailBean.class);
                        if (bean.isSuccess()) {
                            // The views are filled only when the data object passes Judge.p;
                            // otherwise they keep their layout text.
                            if (Judge.p(bean.getData())){
                                TripDetailBean.DataBean data = bean.getData();

                                String PlateNumber = Judge.p(data.getPlateNumber()) ? data.getPlateNumber() : "—";
                                tvTripDetailPlateNumber.setText(PlateNumber);
                                // Uses the Intent value read in initViews, not a field of the
                                // reply.
                                String GroupName = Judge.p(groupName) ? groupName : "—";
                                tvTripDetailGroupName.setText(GroupName);
                                // Uses a plain null check rather than Judge.p and appends the
                                // unit, so a mileage of 12.5 shows as "12.5km".
                                String CarMile = data.getCarMile() != null?data.getCarMile() + "km":"—";
                                tvTripDetailMile.setText(CarMile);
                                // The raw ignition times are passed through StringUtil.subStrT
                                // before display.
                                String OnTime = Judge.p(data.getIgniteOnTime()) ? StringUtil.subStrT(data.getIgniteOnTime()) : "—";
                                tvTripDetailOnTime.setText(OnTime);
                                String OnAddress = Judge.p(data.getOnAddress()) ? data.getOnAddress() : "—";
                                tvTripDetailOnAddress.setText(OnAddress);
                                String OffTime = Judge.p(data.getIgniteOffTime()) ? StringUtil.subStrT(data.getIgniteOffTime()) : "—";
                                tvTripDetailOffTime.setText(OffTime);
                                String OffAddress = Judge.p(data.getOffAddress()) ? data.getOffAddress() : "—";
                                tvTripDetailOffAddress.setText(OffAddress);
                                // Only a negative difference falls back to the dash; zero is still
                                // formatted through formatDateTime.
                                String DrivingTimeDing = data.getDrivingTimeDiff() >= 0 ? StringUtil.formatDateTime(data.getDrivingTimeDiff()) : "—";
                                tvTripDetailTime.setText(DrivingTimeDing);

                            }
                        } else {
                            // On a failed reply, the server's messages are shown and the views are
                            // left unchanged.
                            ToastUtils.showToasts(bean.getAllMessages());
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the back-button click handler, with lookups
        // made under the window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_left})
    public void onViewClicked(View view) {
        // Only the back image is routed here; any other id is ignored.
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            default:
                break;
        }
    }
}
