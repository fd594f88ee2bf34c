/*
 * Shows check records in a RecyclerView, with one row per record giving a time, the check content
 * and one of two response indicators. onCreateViewHolder inflates the layout id passed to the
 * constructor into MyViewHolder, which looks up the four text views once. onBindViewHolder then
 * writes each record's response result, reformatted time and content into those views, converting
 * the time through getTimestampTimeV16.
 */
package com.altetro.rca.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.altetro.rca.R;
import com.altetro.rca.base.adapter.BaseRecyclerAdapter;
import com.altetro.rca.base.adapter.SmartViewHolder;
import com.altetro.rca.bean.CheckBeanRtn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

public class CheckAdapter extends BaseRecyclerAdapter<CheckBeanRtn.DataBean> {
    private final int layoutId;
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound row's value.
     */
    private String responseResult;
    public CheckAdapter(Collection<CheckBeanRtn.DataBean> datas, int layoutId) {
        super(datas, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CheckBeanRtn.DataBean model, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        responseResult = model.getResponseResult();
        // Only null or the unanswered string (未应答) shows tvNoResponse; the answered string and any
        // other non-null text show tvResponse. Each branch sets both views because recycled
        // holders keep the visibility left by earlier rows.
        if (TextUtils.equals("已应答", responseResult)) {
            viewHolder.tvResponse.setVisibility(View.VISIBLE);
            viewHolder.tvNoResponse.setVisibility(View.GONE);
        } else if (TextUtils.equals("未应答", responseResult)) {
            viewHolder.tvResponse.setVisibility(View.GONE);
            viewHolder.tvNoResponse.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(null, responseResult)) {
            viewHolder.tvResponse.setVisibility(View.GONE);
            viewHolder.tvNoResponse.setVisibility(View.VISIBLE);
        } else if (!TextUtils.equals(null, responseResult)&&!TextUtils.equals("未应答", responseResult)&&!TextUtils.equals("已应答", responseResult)) {
            viewHolder.tvResponse.setVisibility(View.VISIBLE);
            viewHolder.tvNoResponse.setVisibility(View.GONE);
        }
        // On a parse failure the stack trace is printed and tvTime is left untouched, so a
        // recycled row keeps the previous row's time.
        try {
            viewHolder.tvTime.setText(getTimestampTimeV16(model.getCheckTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder.tvCheckInformation.setText(model.getCheckContent());
    }

    /**
     * Parses the 'T'-separated form in the Asia/Shanghai zone and prints it with a space, in the
     * device's default zone because sdf has no zone set; e.g. T08:30:00 becomes 08:30:00 on a
     * device in that zone and 07:30:00 on one an hour behind. Both formatters are created per
     * call, so callers share no SimpleDateFormat state.
     */
    public static String getTimestampTimeV16(String checkTime) throws ParseException {
        Date date1 = null;
        String strDate = "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String TIME_ZONE = "Asia/Shanghai";
        sdf1.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        date1 =sdf1.parse(checkTime);
        strDate = sdf.format(date1);
        return strDate;
    }

    /**
     * Looks up the row's views once per inflated layout and passes the item-click listener up to
     * SmartViewHolder.
     */
    public static class MyViewHolder extends SmartViewHolder {
        private final TextView tvTime;
        private final TextView tvNoResponse;
        private final TextView tvResponse;
        private final TextView tvCheckInformation;

        public MyViewHolder(View view, AdapterView.OnItemClickListener mListener) {
            super(view, mListener);
            tvTime = (TextView) view.findViewById(R.id.tv_time1);
            tvNoResponse = (TextView) view.findViewById(R.id.tv_no_response);
            tvResponse = (TextView) view.findViewById(R.id.tv_response);
            tvCheckInformation = (TextView) view.findViewById(R.id.tv_check_information);

        }
    }
}
