/*
 * Shows oil records grouped by day in a grouped RecyclerView, with one date header per day, one
 * child row per record and no footers. The mType given at construction picks the child layout and
 * the fields bound into it: 1 gives a full status summary, 2 a fuel increase, and 3 a fuel
 * decrease with start and end states. Group and child counts come straight from mList and each
 * day's inner list.
 */
package com.altetro.rca.home.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.altetro.rca.R;
import com.altetro.rca.home.bean.OilStatisticsListBean;
import com.altetro.rca.view.SuperTextView;

import java.util.List;

/**
 * Description：数据汇总adapter
 */
public class DataSummaryAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Each element is one day, and its getList holds that day's records; a null inner list counts
     * as zero children.
     */
    private List<OilStatisticsListBean.OilStatisticsList.DayDean> mList;
    /**
     * View type codes for the three child layouts. Every child gets the same code, because mType
     * is fixed for the whole adapter.
     */
    private static final int ITEM_OVERVIEW = 101;

    private static final int ITEM_INCREASE = 102;
    private static final int ITEM_DECREASE = 103;
    private int mType;

    public DataSummaryAdapter(Context context, List<OilStatisticsListBean.OilStatisticsList.DayDean> mList, int type) {
        super(context);
        this.mList = mList;
        mType = type;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the per-group methods below are never reached for it.
        return mList == null ? 0 : mList.size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getList() == null ? 0 : mList.get(groupPosition).getList().size();
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        if (mType == 1) {
            return ITEM_OVERVIEW;
        } else if (mType == 2) {
            return ITEM_INCREASE;
        } else if (mType == 3) {
            return ITEM_DECREASE;
        }
        // Any mType other than 1, 2 or 3 falls back to the library's default child type.
        return super.getChildViewType(groupPosition, childPosition);
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }


    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_date;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        if (viewType == ITEM_OVERVIEW) {
            return R.layout.item_data_summary;
        } else if (viewType == ITEM_INCREASE) {
            return R.layout.item_fuel_data;
        } else {
            return R.layout.item_spill_data;
        }
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Type 1 headers take the day from getDay; every other type takes it from getDate.
        if (mType == 1) {
            holder.setText(R.id.oilStatistics_date, mList.get(groupPosition).getDay());
        } else {
            holder.setText(R.id.oilStatistics_date, mList.get(groupPosition).getDate());
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * Values get unit suffixes here: litres, kilometres, km/h, and minutes (分钟) for the duration.
     * With an unknown mType the spill layout is inflated but nothing is bound into it.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        OilStatisticsListBean.OilStatisticsList.DayDean.OilStatistics data = mList.get(groupPosition).getList().get(childPosition);
        if (mType == 1) {
            holder.setText(R.id.ds_number_plate, data.getPlateNumber());
            holder.setText(R.id.ds_time, data.getLocationTime());
            ((SuperTextView) holder.get(R.id.ds_association_name)).setContent(data.getGroupName());
            ((SuperTextView) holder.get(R.id.ds_oil_volume)).setContent(data.getOilCapacity() + " L");
            ((SuperTextView) holder.get(R.id.ds_mileage)).setContent(data.getMile() + " Km");
            ((SuperTextView) holder.get(R.id.ds_speed)).setContent(data.getSpeed() + " Km/h");
            ((SuperTextView) holder.get(R.id.ds_car_state)).setContent(data.getCarState());
            ((SuperTextView) holder.get(R.id.ds_location)).setContent(data.getDeviceAddr());
        } else if (mType == 2) {
            holder.setText(R.id.fd_number_plate, data.getPlateNumber());
            ((SuperTextView) holder.get(R.id.fd_fuel_amount)).setContent(data.getCapacityDiff() + " L");
            ((SuperTextView) holder.get(R.id.fd_association_name)).setContent(data.getGroupName());
            // Start and end volumes use the holder's setText, while the other fields are cast to
            // SuperTextView and set with setContent, so the layout must use that view type for
            // those ids or the cast throws.
            holder.setText(R.id.fd_start_volume, data.getBeginCapacity() + " L");
            holder.setText(R.id.fd_end_volume, data.getEndCapacity() + " L");
            ((SuperTextView) holder.get(R.id.fd_start_time)).setContent(data.getBeginTime());
            ((SuperTextView) holder.get(R.id.fd_end_time)).setContent(data.getEndTime());
            ((SuperTextView) holder.get(R.id.fd_location)).setContent(data.getBeginAddr());
        } else if (mType == 3) {
            holder.setText(R.id.sd_number_plate, data.getPlateNumber());
            ((SuperTextView) holder.get(R.id.sd_spill_amount)).setContent(data.getCapacityDiff() + " L");
            ((SuperTextView) holder.get(R.id.sd_association_name)).setContent(data.getGroupName());
            holder.setText(R.id.sd_start_volume, data.getBeginCapacity() + " L");
            holder.setText(R.id.sd_end_volume, data.getEndCapacity() + " L");
            ((SuperTextView) holder.get(R.id.sd_start_state)).setContent(data.getStartStatus1());
            ((SuperTextView) holder.get(R.id.sd_start_time)).setContent(data.getBeginTime());
            ((SuperTextView) holder.get(R.id.sd_end_state)).setContent(data.getStopStatus2());
            ((SuperTextView) holder.get(R.id.sd_end_time)).setContent(data.getEndTime());
            ((SuperTextView) holder.get(R.id.sd_duration)).setContent(data.getTimeDiff() + " 分钟");
            ((SuperTextView) holder.get(R.id.sd_location)).setContent(data.getBeginAddr());
        }
    }
}
