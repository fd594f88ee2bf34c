/*
 * Binds turn-direction event records into RecyclerView rows showing time, plate, group, direction
 * and device address. The holder looks up its five text views once, and each bind fills them from
 * one record.
 */
package com.altetro.rca.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.altetro.rca.R;
import com.altetro.rca.base.adapter.BaseRecyclerAdapter;
import com.altetro.rca.base.adapter.SmartViewHolder;
import com.altetro.rca.home.bean.ForwardAndReverseDataBean;
import com.altetro.rca.utils.Judge;

import java.util.Collection;

/**
 * Description：正转反转查询数据列表适配器
 */
public class ForwardAndReverseAdapter extends BaseRecyclerAdapter<ForwardAndReverseDataBean.Data.Records> {
    private final int layoutId;

    public ForwardAndReverseAdapter(Collection<ForwardAndReverseDataBean.Data.Records> datas, int layoutId) {
        super(datas, layoutId);
        this.layoutId = layoutId;
    }
    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MyViewHolder(view, mListener);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ForwardAndReverseDataBean.Data.Records data, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Each text field is shown only when Judge.p returns true for its value; otherwise it gets
        // an empty string, so a recycled row drops its old text.
        myViewHolder.tvTime.setText(Judge.p(data.getTurnTime()) ? data.getTurnTime() : "");
        myViewHolder.tvLicensePlateNumber.setText(Judge.p(data.getPlateNumber()) ? data.getPlateNumber() : "");
        myViewHolder.tvOrganizationName.setText(Judge.p(data.getCarGroupName()) ? data.getCarGroupName() : "");
        // Turn types 0, 1 and 2 map to fixed labels. Any other value leaves the label from
        // whatever record the recycled holder showed before.
        int turnType = data.getTurnType();
        if(0 == turnType) {
            myViewHolder.tvRefuelingTimes.setText("正转-反转");
        } else if(1 == turnType) {
            myViewHolder.tvRefuelingTimes.setText("反转-正转");
        } else if(2 == turnType) {
            myViewHolder.tvRefuelingTimes.setText("停转");
        }
        // The device address goes into tvRefuelingVolume, just as the direction label above goes
        // into tvRefuelingTimes.
        myViewHolder.tvRefuelingVolume.setText(Judge.p(data.getDeviceAddr())?data.getDeviceAddr():"");
    }
    public class MyViewHolder extends SmartViewHolder {
        private final TextView tvTime;
        private final TextView tvLicensePlateNumber;
        private final TextView tvOrganizationName;
        private final TextView tvRefuelingTimes;
        private final TextView tvRefuelingVolume;
        /**
         * The views are looked up once here, so binding does not search the row tree on every
         * scroll.
         */
        public MyViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
            super(itemView, listener);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLicensePlateNumber = itemView.findViewById(R.id.tv_license_plate_number);
            tvOrganizationName = itemView.findViewById(R.id.tv_organization_name);
            tvRefuelingTimes = itemView.findViewById(R.id.tv_refueling_times);
            tvRefuelingVolume = itemView.findViewById(R.id.tv_refueling_volume);
        }
    }
}
