/*
 * Lists oil-decrease records, one per row, showing the check date, plate, group name, decrease
 * count and capacity difference. Each holder looks up its five TextViews once in its constructor,
 * and onBindViewHolder only sets their text. Item data and mListener come from
 * BaseRecyclerAdapter.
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
import com.altetro.rca.home.bean.OilLeakageDataBean;
import com.altetro.rca.utils.Judge;

import java.util.Collection;

public class OilLeakageAdapter extends BaseRecyclerAdapter<OilLeakageDataBean.Data.Records> {
    /**
     * Row layout used for every holder; it must contain all five ids looked up in MyViewHolder.
     */
    private final int layoutId;

    public OilLeakageAdapter(Collection<OilLeakageDataBean.Data.Records> mList, int layoutId) {
        super(mList, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, OilLeakageDataBean.Data.Records data, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Text fields show an empty string whenever Judge.p rejects the value.
        viewHolder.tvTime.setText(Judge.p(data.getCheckDate())?data.getCheckDate():"");
        viewHolder.tvLicensePlateNumber.setText(Judge.p(data.getPlateNumber())?data.getPlateNumber():"");
        viewHolder.tvOrganizationName.setText(Judge.p(data.getGroupName())?data.getGroupName():"");
        viewHolder.tvRefuelingTimes.setText(Judge.p(data.getDecreaseCount())?data.getDecreaseCount():"");
        // A capacity of 12.5 is shown as "12.5L"; a rejected value is shown as "0L" instead of a
        // blank.
        viewHolder.tvRefuelingVolume.setText(Judge.p(data.getCapacityDiff())?data.getCapacityDiff()+"L":"0L");

    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class MyViewHolder extends SmartViewHolder {
        private final TextView tvTime;
        private final TextView tvLicensePlateNumber;
        private final TextView tvOrganizationName;
        private final TextView tvRefuelingTimes;
        private final TextView tvRefuelingVolume;

        public MyViewHolder(View v, AdapterView.OnItemClickListener onItemClickListener) {
            super(v, onItemClickListener);
            tvTime = v.findViewById(R.id.tv_time);
            tvLicensePlateNumber = v.findViewById(R.id.tv_license_plate_number);
            tvOrganizationName = v.findViewById(R.id.tv_organization_name);
            tvRefuelingTimes = v.findViewById(R.id.tv_refueling_times);
            tvRefuelingVolume = v.findViewById(R.id.tv_refueling_volume);

        }
    }
}
