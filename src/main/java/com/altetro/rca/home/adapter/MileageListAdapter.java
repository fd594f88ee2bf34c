/*
 * Shows one vehicle per row of a mileage list. Rows are inflated from the layout id given at
 * construction, and each bind maps a DataBean's tie state, vehicle state, device type and ACC
 * status to a status icon, a coloured pill label and a motion text. BaseRecyclerAdapter holds the
 * item collection and mListener; this class only creates MyViewHolder instances and fills them.
 * ButterKnife fills MyViewHolder's fields through the generated binding class, so every bound id
 * must exist in the inflated layout.
 */
package com.altetro.rca.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.noober.background.drawable.DrawableCreator;
import com.altetro.rca.R;
import com.altetro.rca.base.adapter.BaseRecyclerAdapter;
import com.altetro.rca.base.adapter.SmartViewHolder;
import com.altetro.rca.home.bean.MileageListBean;
import com.altetro.rca.utils.CommonUtil;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.LogUtil;

import java.util.Collection;
import java.util.List;

/**
 *里程列表
 */
public class MileageListAdapter extends BaseRecyclerAdapter<MileageListBean.DataBean> {
    /**
     * Scratch slot for the pill background. Each bind overwrites it right before setBackground, so
     * no value carries over between rows.
     */
    private Drawable drawable;
    /**
     * Kept only so dip2px can turn the 11dp corner radius into pixels during binding.
     */
    private Context mContext;
    private List<MileageListBean.DataBean> mList;
    /**
     * Row layout inflated for every holder; it must contain all five ids bound in MyViewHolder.
     */
    private int layoutId;

    public MileageListAdapter(Context context, Collection<MileageListBean.DataBean> mList, int layoutId) {
        // The collection goes to the base adapter, which owns the row data and passes each item to
        // onBindViewHolder.
        super(mList, layoutId);
        mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, because RecyclerView attaches the row
        // itself; mListener comes from the base adapter so row clicks reach its item click
        // listener.
        SmartViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, final MileageListBean.DataBean data, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Uses the plate number when Judge.p accepts it, otherwise shows a placeholder saying
        // there is no plate number.
        viewHolder.tvMileageItemPlateNumber.setText(Judge.p(data.getPlateNumber())?data.getPlateNumber():"暂无车牌号");
        int carState = data.getCarState();//车辆状态：0未启用，1离线，2静止，3行驶中，4休眠
        int isTied = data.getIsTied();//绑定状态：0解绑，1绑定
        int deviceType = data.getDeviceType();//1定位器，2视频，3主动安全设备
        // Only consulted for video devices (deviceType 2), where 0 picks the bordered icon
        // variant.
        int accStatus = data.getAccStatus();
        if (deviceType==3){
            LogUtil.e("主动安全设备="+data.getPlateNumber());
        }
        // Any isTied other than 1 takes the unbound branch below, whatever the vehicle state.
        if (isTied==1){
            // Each case sets the same four things: an icon coloured by state with its shape chosen
            // by device type, the state label, its colour, and a rounded background. For example,
            // carState 3, deviceType 2 and accStatus 0 gives ic_green_video_border, the working
            // label in green and the driving text.
            switch (carState) {
                case 0:
                        //未启用
                    if (deviceType==1){
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_orange_loc);
                    }else if (deviceType==2){
                        if (accStatus==0){
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_orange_video_border);
                        }else {
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_orange_video);
                        }
                    }else {
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_orange_security);
                    }
                    viewHolder.tvMileageItemState.setText("未启用");
                    viewHolder.tvMileageItemState.setTextColor(Color.parseColor("#FFFFAF38"));
                    // Each rebind builds a new drawable with an 11dp corner radius and a light
                    // tint that goes with the text colour.
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(CommonUtil.dip2px(mContext, 11))
                            .setSolidColor(Color.parseColor("#FFFFF7EB"))
                            .build();
                    viewHolder.tvMileageItemState.setBackground(drawable);
                    // Cleared so a recycled row does not keep motion text from a previous vehicle.
                    viewHolder.tvMileageItemCarstate.setText("");
                    break;
                case 1:
                        //离线
                    if (deviceType==1){
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_grey_loc);
                    }else if (deviceType==2){
                        if (accStatus==0){
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_grey_video_border);
                        }else {
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_grey_video);
                        }
                    }else {
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_grey_security);
                    }
                    viewHolder.tvMileageItemState.setText("离线");
                    viewHolder.tvMileageItemState.setTextColor(Color.parseColor("#FF999999"));
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(CommonUtil.dip2px(mContext, 11))
                            .setSolidColor(Color.parseColor("#FFEEEFF0"))
                            .build();
                    viewHolder.tvMileageItemState.setBackground(drawable);
                    // Offline vehicles show an unknown motion state instead of a blank.
                    viewHolder.tvMileageItemCarstate.setText("未知");
                    break;
                case 2:
                    //静止
                    if (deviceType==1){
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_loc);
                    }else if (deviceType==2){
                        if (accStatus==0){
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_video_border);
                        }else {
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_video);
                        }
                    }else {
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_security);
                    }
                    // Stationary (2) and driving (3) share the same working label and green
                    // styling; only the motion text set at the end of each case differs.
                    viewHolder.tvMileageItemState.setText("工作");
                    viewHolder.tvMileageItemState.setTextColor(Color.parseColor("#FF00D8A0"));
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(CommonUtil.dip2px(mContext, 11))
                            .setSolidColor(Color.parseColor("#FFE8FFF9"))
                            .build();
                    viewHolder.tvMileageItemState.setBackground(drawable);
                    viewHolder.tvMileageItemCarstate.setText("静止");
                    break;

                case 3:
                    //行驶
                    if (deviceType==1){
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_loc);
                    }else if (deviceType==2){
                        if (accStatus==0){
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_video_border);
                        }else {
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_video);
                        }
                    }else {
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_green_security);
                    }
                    viewHolder.tvMileageItemState.setText("工作");
                    viewHolder.tvMileageItemState.setTextColor(Color.parseColor("#FF00D8A0"));
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(CommonUtil.dip2px(mContext, 11))
                            .setSolidColor(Color.parseColor("#FFE8FFF9"))
                            .build();
                    viewHolder.tvMileageItemState.setBackground(drawable);
                    viewHolder.tvMileageItemCarstate.setText("行驶中");
                    break;
                // Sleeping keeps a stationary motion text but uses blue styling. Its
                // security-device icon is the grey one, not a blue one.
                case 4:
                    //休眠
                    if (deviceType==1){
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_blue_loc);
                    }else if (deviceType==2){
                        if (accStatus==0){
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_blue_video_border);
                        }else {
                            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_blue_video);
                        }
                    }else {
                        viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_grey_security);
                    }
                    viewHolder.tvMileageItemState.setText("休眠");
                    viewHolder.tvMileageItemState.setTextColor(Color.parseColor("#FF3B8BFF"));
                    drawable = new DrawableCreator.Builder()
                            .setCornersRadius(CommonUtil.dip2px(mContext, 11))
                            .setSolidColor(Color.parseColor("#FFE7EDFF"))
                            .build();
                    viewHolder.tvMileageItemState.setBackground(drawable);
                    // Shows the stationary text, the same as case 2.
                    viewHolder.tvMileageItemCarstate.setText("静止");
                    break;
            }
        }else {
            // Unbound rows use one icon for every device type and a red pill.
            viewHolder.ivMileageItemState.setImageResource(R.mipmap.ic_unbound);
            viewHolder.tvMileageItemState.setText("未绑定");
            viewHolder.tvMileageItemState.setTextColor(Color.parseColor("#FFF74C3F"));
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(CommonUtil.dip2px(mContext, 11))
                    .setSolidColor(Color.parseColor("#FFFFE2E2"))
                    .build();
            viewHolder.tvMileageItemState.setBackground(drawable);
            // Cleared for the same reason as in the not-enabled case, so recycled rows show no
            // motion text.
            viewHolder.tvMileageItemCarstate.setText("");
        }

    }


    /**
     * Fields stay package-visible so the generated MileageListAdapter$MyViewHolder_ViewBinding can
     * assign them directly.
     */
    public class MyViewHolder extends SmartViewHolder {

        @BindView(R.id.view_mileageTripItem_line)
        View viewMileageItemLine;
        @BindView(R.id.iv_mileageTripItem_state)
        ImageView ivMileageItemState;
        @BindView(R.id.tv_mileageTripItem_plateNumber)
        TextView tvMileageItemPlateNumber;
        @BindView(R.id.tv_mileageTripItem_state)
        TextView tvMileageItemState;
        @BindView(R.id.tv_mileageTripItem_carstate)
        TextView tvMileageItemCarstate;


        public MyViewHolder(View v, AdapterView.OnItemClickListener onItemClickListener) {
            super(v, onItemClickListener);
            // Runs after super so the base holder is set up first; ButterKnife then looks up the
            // generated binding for this class and fills the five fields from v.
            ButterKnife.bind(this, v);

        }
    }

}
