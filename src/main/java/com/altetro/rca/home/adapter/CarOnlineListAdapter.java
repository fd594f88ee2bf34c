/*
 * Binds per-vehicle online records into RecyclerView rows. A day label appears on a row only when
 * its day differs from the row above, so rows from one day sit under a single label. Each bind
 * parses the check time of the record and of its neighbours in carList, then compares the days as
 * text. Yesterday's label gets a suffix.
 */
package com.altetro.rca.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altetro.rca.R;
import com.altetro.rca.base.adapter.BaseRecyclerAdapter;
import com.altetro.rca.base.adapter.SmartViewHolder;
import com.altetro.rca.home.bean.CarOnlineListBean;
import com.altetro.rca.view.SafeTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class CarOnlineListAdapter extends BaseRecyclerAdapter<CarOnlineListBean.CarOnlineListData> {
    private final int layoutId;
    private List<CarOnlineListBean.CarOnlineListData> carList;
    private String carDate;

    public CarOnlineListAdapter(Collection<CarOnlineListBean.CarOnlineListData> datas, int layoutId) {
        super(datas, layoutId);
        // The collection must be a List or this cast throws. Rows read their neighbours from it by
        // position, so it must keep the same order as the positions being bound.
        this.carList = (List<CarOnlineListBean.CarOnlineListData>) datas;
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MyViewHolder(view, mListener);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CarOnlineListBean.CarOnlineListData data, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        try {
            // Check times are parsed as a date and time with no zone, then reduced to a yyyy-MM-dd
            // string, so two records from the same day compare equal whatever their hour.
            SimpleDateFormat simpleDateFormat_utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            //时间转换
            String carDate= simpleDateFormat.format(simpleDateFormat_utc.parse(data.getCheckDate())) ;
            // These empty defaults never equal a formatted day, so the first row always counts as
            // starting a new day and the last row as ending one.
            String carDateProvious="";
            String carDateNext="";
            if (position>0){
                carDateProvious= simpleDateFormat.format(simpleDateFormat_utc.parse(carList.get(position-1).getCheckDate()));
            }
            if (position<carList.size()-1){
                carDateNext= simpleDateFormat.format(simpleDateFormat_utc.parse(carList.get(position+1).getCheckDate()));
            }
            // Only the comparison with the previous row decides the result: an equal day hides the
            // label and a different day shows it, whatever the next row holds. For days D, D, E
            // the rows get label D, no label, then label E.
            if (carDate!=null && carDate.equals(carDateNext) && carDate.equals(carDateProvious)) {
                viewHolder.stvItemTime.setVisibility(View.GONE);
            } else if (carDate!=null && carDate.equals(carDateNext) && !carDate.equals(carDateProvious)) {
                viewHolder.stvItemTime.setVisibility(View.VISIBLE);
                if (getYesterday().equals(carDate)) {
                    viewHolder.stvItemTime.showText(carDate+" 昨天");
                } else {
                    viewHolder.stvItemTime.showText(carDate);
                }
            } else if (carDate!=null && !carDate.equals(carDateNext) && carDate.equals(carDateProvious)) {
                viewHolder.stvItemTime.setVisibility(View.GONE);
            } else if (carDate!=null && !carDate.equals(carDateNext) && !carDate.equals(carDateProvious)) {
                viewHolder.stvItemTime.setVisibility(View.VISIBLE);
                if (getYesterday().equals(carDate)) {
                    viewHolder.stvItemTime.showText(carDate+" 昨天");
                } else {
                    viewHolder.stvItemTime.showText(carDate);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.stvPlatenumber.showText(data.getPlateNumber());
        viewHolder.stvCargroupname.showText( data.getCarGroupName());
        viewHolder.stvOnlineNumber.showText(data.getOnlineAmount()+"");
        viewHolder.stvOnlineStatistics.showText(data.getOnlineRate()+"%");
    }
    /**
     * Builds yesterday's day string from the device clock and default time zone in the same
     * yyyy-MM-dd form, so it compares directly with the row's day. It is recomputed on every bind.
     */
    private String getYesterday() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    public class MyViewHolder extends SmartViewHolder {

        @BindView(R.id.stv_item_time)
        SafeTextView stvItemTime;
        @BindView(R.id.stv_platenumber)
        SafeTextView stvPlatenumber;
        @BindView(R.id.stv_cargroupname)
        SafeTextView stvCargroupname;
        @BindView(R.id.stv_online_number)
        SafeTextView stvOnlineNumber;
        @BindView(R.id.stv_online_statistics)
        SafeTextView stvOnlineStatistics;

        /**
         * ButterKnife.bind fills the annotated fields through the generated binding class, which
         * is why they are not private.
         */
        public MyViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this,itemView);
        }
    }
}
