/*
 * Binds trip records to list rows. The constructor hands the collection and layout id to
 * BaseRecyclerAdapter. onCreateViewHolder inflates a MyViewHolder whose text views
 * ButterKnife.bind fills. onBindViewHolder writes the plate number, group name, mileage, trip date
 * and driving duration, using a dash wherever a value is absent. The date is taken from the
 * ignition-on timestamp.
 */
package com.altetro.rca.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.rca.R;
import com.altetro.rca.base.adapter.BaseRecyclerAdapter;
import com.altetro.rca.base.adapter.SmartViewHolder;
import com.altetro.rca.home.bean.TripScreenlistBean;
import com.altetro.rca.utils.Judge;
import com.altetro.rca.utils.StringUtil;

import java.util.Collection;
import java.util.List;

public class TripScreenAdapter extends BaseRecyclerAdapter<TripScreenlistBean.DataBean> {

    private final int layoutId;
    private List<TripScreenlistBean.DataBean> mList;
    /**
     * Although it is a field, it is reset on every bind and only holds the date for the row
     * currently being bound.
     */
    private String str_date;

    public TripScreenAdapter(Collection<TripScreenlistBean.DataBean> collection, int layoutId) {
        super(collection, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, TripScreenlistBean.DataBean model, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Absent values show a dash "—" rather than empty text, unlike the refueling list.
        myViewHolder.tvItemTripScreenPlateNumber.setText(Judge.p(model.getPlateNumber()) ? model.getPlateNumber() : "—");
        String Organizename = model.getGroupName();
        myViewHolder.tvItemTripScreenOrganizeName.setText(Judge.p(Organizename) ? Organizename : "—");
        // Mileage is checked for null only, not with Judge.p; a value of 12.5 shows as "12.5km".
        myViewHolder.tvItemTripScreenMileage.setText(model.getCarMile() != null ? model.getCarMile() + "km" : "—");


        String str_time = "";
        // Resetting on each bind keeps a previous row's date from appearing on a row that has no
        // ignition-on time.
        str_date = "";
        //点火时间
        if (Judge.p(model.getIgniteOnTime())) {
            // The timestamp is split at "T", and the part before it is the date; a value without
            // "T" yields a one-element array, so index 1 on the next line throws
            // ArrayIndexOutOfBoundsException.
            str_date = model.getIgniteOnTime().split("T")[0];
            str_time = model.getIgniteOnTime().split("T")[1];
        }
        //熄火时间
        if (Judge.p(model.getIgniteOffTime())) {
            str_time = model.getIgniteOffTime().split("T")[1];
        }

        myViewHolder.tvItemTripScreenDate.setText(str_date);
        String str_driving_time = "—";
        int drivingTimeDiff = model.getDrivingTimeDiff();
        // A negative difference shows a dash; zero or more is formatted by
        // StringUtil.formatDateTime.
        if (drivingTimeDiff >= 0) {
            str_driving_time = StringUtil.formatDateTime(drivingTimeDiff);
        }
        myViewHolder.tvItemTripScreenTime.setText(str_driving_time);


    }

    /**
     * Fields are package-private because the generated TripScreenAdapter$MyViewHolder_ViewBinding
     * assigns them directly.
     */
    public class MyViewHolder extends SmartViewHolder {

        @BindView(R.id.tv_item_tripScreen_plateNumber)
        TextView tvItemTripScreenPlateNumber;
        @BindView(R.id.tv_item_tripScreen_date)
        TextView tvItemTripScreenDate;
        @BindView(R.id.tv_item_tripScreen_organizeTips)
        TextView tvItemTripScreenOrganizeTips;
        @BindView(R.id.tv_item_tripScreen_organizeName)
        TextView tvItemTripScreenOrganizeName;
        @BindView(R.id.tv_item_tripScreen_timeTips)
        TextView tvItemTripScreenTimeTips;
        @BindView(R.id.tv_item_tripScreen_time)
        TextView tvItemTripScreenTime;
        @BindView(R.id.tv_item_tripScreen_mileageTips)
        TextView tvItemTripScreenMileageTips;
        @BindView(R.id.tv_item_tripScreen_mileage)
        TextView tvItemTripScreenMileage;

        public MyViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
            super(itemView, listener);
            // Binding must happen here, before onBindViewHolder uses the fields; it fills every
            // @BindView field through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
