/*
 * Binds refueling statistics detail records to list rows. The constructor passes the collection
 * and layout id to BaseRecyclerAdapter. onCreateViewHolder inflates that same layout into a
 * MyViewHolder, which looks up its seven text views once. onBindViewHolder then copies one
 * record's fields into those views, putting fallback text in any field that Judge.p rejects.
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
import com.altetro.rca.home.bean.RefuelingStatisticsDetailsDataBean;
import com.altetro.rca.utils.Judge;

import java.util.Collection;

public class RefuelingStatisticsDetailsAdapter extends BaseRecyclerAdapter<RefuelingStatisticsDetailsDataBean.Data> {
    /**
     * Kept here because onCreateViewHolder inflates the layout itself; it is the same id handed to
     * the base class.
     */
    private final int layoutId;

    public RefuelingStatisticsDetailsAdapter(Collection<RefuelingStatisticsDetailsDataBean.Data> collection, int layoutId) {
        super(collection, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself; the base
        // class's mListener is passed on so SmartViewHolder can report row clicks.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, RefuelingStatisticsDetailsDataBean.Data model, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tvTime.setText(Judge.p(model.getCheckDate()) ? model.getCheckDate() : "");
        myViewHolder.tvLicensePlateNumber.setText(Judge.p(model.getPlateNumber()) ? model.getPlateNumber() : "");
        // The volume gets an "L" suffix, so a capacity difference of 35.2 shows as "35.2L"; unlike
        // the other fields, it falls back to "0L" instead of empty text.
        myViewHolder.tvRefuelingVolume.setText(Judge.p(model.getCapacityDiff()) ? model.getCapacityDiff() + "L" : "0L");
        myViewHolder.tvOrganizationName.setText(Judge.p(model.getGroupName()) ? model.getGroupName() : "");
        myViewHolder.tvStartTime.setText(Judge.p(model.getBeginTime()) ? model.getBeginTime() : "");
        myViewHolder.tvEndTime.setText(Judge.p(model.getEndTime()) ? model.getEndTime() : "");
        // The position row shows only the begin address.
        myViewHolder.tvPosition.setText(Judge.p(model.getBeginAddr()) ? model.getBeginAddr() : "");
    }

    public class MyViewHolder extends SmartViewHolder {
        private final TextView tvTime;

        private final TextView tvLicensePlateNumber;

        private final TextView tvRefuelingVolume;

        private final TextView tvOrganizationName;

        private final TextView tvStartTime;

        private final TextView tvEndTime;

        private final TextView tvPosition;

        /**
         * Each view is looked up once per holder, so rebinding a recycled row does not search the
         * view tree again.
         */
        public MyViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
            super(itemView, listener);

            tvTime = itemView.findViewById(R.id.tv_time);
            tvLicensePlateNumber = itemView.findViewById(R.id.tv_license_plate_number);
            tvRefuelingVolume = itemView.findViewById(R.id.tv_refueling_volume);
            tvOrganizationName = itemView.findViewById(R.id.tv_organization_name);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvPosition = itemView.findViewById(R.id.tv_position);
        }

    }

}
