/*
 * Shows one oil-leakage event per row with thirteen fields: check date, plate, group, leaked
 * volume, start and end volumes, start and stop vehicle status with their times, duration, and
 * start and end addresses. MyViewHolder looks up all thirteen TextViews once per row, and each
 * bind only writes text. Item data and the click listener come from BaseRecyclerAdapter.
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
import com.altetro.rca.home.bean.OilLeakageDetailsDataBean;
import com.altetro.rca.utils.Judge;

import java.util.Collection;

public class OilLeakageDetailsAdapter  extends BaseRecyclerAdapter<OilLeakageDetailsDataBean.Data> {
    /**
     * Row layout used for every holder; it must contain all thirteen ids read in MyViewHolder.
     */
    private final int layoutId;

    public OilLeakageDetailsAdapter(Collection<OilLeakageDetailsDataBean.Data> mList, int layoutId) {
        super(mList, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, OilLeakageDetailsDataBean.Data data, int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Plain text fields fall back to an empty string whenever Judge.p rejects the value.
        viewHolder.tv_time.setText(Judge.p(data.getCheckDate())?data.getCheckDate():"");
        viewHolder.tv_license_plate_number.setText(Judge.p(data.getPlateNumber())?data.getPlateNumber():"");
        viewHolder.tv_organization_name.setText(Judge.p(data.getGroupName())?data.getGroupName():"");
        // Volumes get an "L" suffix, and a rejected value shows "0L". For example, a begin
        // capacity of 80 shows "80L".
        viewHolder.tv_oil_leakage_volume.setText(Judge.p(data.getCapacityDiff())?data.getCapacityDiff()+"L":"0L");
        viewHolder.tv_starting_oil_volume.setText(Judge.p(data.getBeginCapacity())?data.getBeginCapacity()+"L":"0L");
        viewHolder.tv_end_oil_volume.setText(Judge.p(data.getEndCapacity())?data.getEndCapacity()+"L":"0L");
        // Start status comes from getStartStatus1 and end status from getStopStatus2. The two
        // getters have different stems, so keep them paired with the right views.
        viewHolder.tv_start_vehicle_status.setText(Judge.p(data.getStartStatus1())?data.getStartStatus1():"");
        viewHolder.tv_start_time.setText(Judge.p(data.getBeginTime())?data.getBeginTime():"");
        viewHolder.tv_end_vehicle_status.setText(Judge.p(data.getStopStatus2())?data.getStopStatus2():"");
        viewHolder.tv_end_time.setText(Judge.p(data.getEndTime())?data.getEndTime():"");
        // Duration is suffixed with "min", so a time difference of 15 shows "15min", and a
        // rejected value shows "0min".
        viewHolder.tv_oil_leakage_duration.setText(Judge.p(data.getTimeDiff())?data.getTimeDiff()+"min":"0min");
        viewHolder.tv_start_position.setText(Judge.p(data.getBeginAddr())?data.getBeginAddr():"");
        viewHolder.tv_end_position.setText(Judge.p(data.getEndAddr())?data.getEndAddr():"");

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends SmartViewHolder {
        private final TextView tv_time;
        private final TextView tv_license_plate_number;
        private final TextView tv_organization_name;
        private final TextView tv_oil_leakage_volume;
        private final TextView tv_starting_oil_volume;
        private final TextView tv_end_oil_volume;
        private final TextView tv_start_vehicle_status;
        private final TextView tv_start_time;
        private final TextView tv_end_vehicle_status;
        private final TextView tv_end_time;
        private final TextView tv_oil_leakage_duration;
        private final TextView tv_start_position;
        private final TextView tv_end_position;

        /**
         * findViewById returns null for an id missing from the layout, and that null only fails
         * later, when onBindViewHolder calls setText on it.
         */
        public MyViewHolder(View v, AdapterView.OnItemClickListener onItemClickListener) {
            super(v, onItemClickListener);
            tv_time = v.findViewById(R.id.tv_time);
            tv_license_plate_number = v.findViewById(R.id.tv_license_plate_number);
            tv_organization_name = v.findViewById(R.id.tv_organization_name);
            tv_oil_leakage_volume = v.findViewById(R.id.tv_oil_leakage_volume);
            tv_starting_oil_volume = v.findViewById(R.id.tv_starting_oil_volume);
            tv_end_oil_volume = v.findViewById(R.id.tv_end_oil_volume);
            tv_start_vehicle_status = v.findViewById(R.id.tv_start_vehicle_status);
            tv_start_time = v.findViewById(R.id.tv_start_time);
            tv_end_vehicle_status = v.findViewById(R.id.tv_end_vehicle_status);
            tv_end_time = v.findViewById(R.id.tv_end_time);
            tv_oil_leakage_duration = v.findViewById(R.id.tv_oil_leakage_duration);
            tv_start_position = v.findViewById(R.id.tv_start_position);
            tv_end_position = v.findViewById(R.id.tv_end_position);

        }
    }
}
