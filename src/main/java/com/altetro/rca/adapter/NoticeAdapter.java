/*
 * Lists alarm-notification settings, with one row per alarm type showing its name and an on/off
 * image. onCreateViewHolder inflates the constructor's layout into MyViewHolder, and
 * onBindViewHolder sets the name via type2Name and picks the image from the record's enabled flag.
 * Tapping the image reports the requested state and the row position to the OnSwitchChanged
 * listener. The adapter neither changes the record nor redraws, so the caller must update the data
 * and refresh the list before the image changes.
 */
package com.altetro.rca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetro.rca.R;
import com.altetro.rca.base.adapter.BaseRecyclerAdapter;
import com.altetro.rca.base.adapter.SmartViewHolder;
import com.altetro.rca.bean.AlarmBeanRtn;

import java.util.Collection;

public class NoticeAdapter extends BaseRecyclerAdapter<AlarmBeanRtn.DataBean> {
    private int layoutId;
    /**
     * Null until setOnSwitchChangedListener is called; taps are ignored while it is null.
     */
    private OnSwitchChanged listener;

    public NoticeAdapter(Collection<AlarmBeanRtn.DataBean> datas, int layoutId) {
        super(datas, layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mListener);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, AlarmBeanRtn.DataBean model, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tvAlarmName.setText(type2Name(model.getAlarmType()));
        // Only enabled == 1 counts as on; 0 or any other value shows the closed image.
        viewHolder.ivManage.setBackgroundResource(model.getEnabled() == 1 ? R.mipmap.image_notice_open : R.mipmap.image_manage_notice_close);
        // enabled is read at tap time and inverted, so 1 sends false and any other value sends
        // true. position is the one captured at bind time.
        viewHolder.ivManage.setOnClickListener(v->{
            if (listener != null) {
                listener.onSwitchChanged(model.getEnabled() != 1,position);
            }
        });


    }

    /**
     * Replaces any earlier listener; passing null stops tap reporting.
     */
    public void setOnSwitchChangedListener(OnSwitchChanged listener) {
        this.listener = listener;
    }

    /**
     * Codes 6 and 10 share a label, and any code without a case, such as 16 or 29, returns an
     * empty string, which leaves the row's name blank.
     */
    private String type2Name(int type) {
        String s = "";
        switch (type) {
            case 1:
                s = "前车碰撞报警";
                break;
            case 2:
                s = "行人检测预警";
                break;
            case 3:
                s = "车道偏离预警";
                break;
            case 4:
                s = "吸烟";
                break;
            case 5:
                s = "打电话";
                break;
            case 6:
            case 10:
                s = "分神驾驶";
                break;
            case 7:
                s = "人脸疲劳";
                break;
            case 8:
                s = "无驾驶员";
                break;
            case 9:
                s = "人脸镜头遮挡";
                break;
            case 11:
                s = "双手脱离方向盘";
                break;
            case 12:
                s = "未系安全带";
                break;
            case 13:
                s = "前车近距预警";
                break;
            case 14:
                s = "频繁变道报警";
                break;
            case 15:
                s = "驾驶员变更";
                break;
            case 21:
                s = "紧急报警";
                break;
            case 22:
                s = "超速报警";
                break;
            case 23:
                s = "疲劳驾驶报警";
                break;
            case 24:
                s = "停车超时报警";
                break;
            case 25:
                s = "急加速报警";
                break;
            case 26:
                s = "急减速报警";
                break;
            case 27:
                s = "急转弯报警";
                break;
            case 28:
                s = "客车超员报警";
                break;
            case 30:
                s = "终端主电源欠压";
                break;
            case 32:
                s = "侧翻报警";
                break;
            case 33:
                s = "碰撞报警";
                break;
            case 34:
                s = "胎压异常报警";
                break;
            case 35:
                s = "右转盲区异常报警";
                break;
            case 38:
                s = "终端主电源掉电";
                break;
            case 39:
                s = "低电量报警";
                break;
            case 40:
                s = "定位天线故障";
                break;
            case 41:
                s = "视频信号丢失";
                break;
            case 43:
                s = "存储单元故障";
                break;
            case 60:
                s = "进区域报警";
                break;
            case 61:
                s = "出区域报警";
                break;
            case 62:
                s = "到达点";
                break;
            case 63:
                s = "离开点";
                break;
            case 64:
                s = "分段限速报警";
                break;
            case 65:
                s = "偏离路线报警";
                break;
            case 70:
                s = "ACC信号异常报警";
                break;
            case 71:
                s = "位置信息异常报警";
        }
        return s;
    }

    /**
     * enabled is the requested state, which is the inverse of the record's current flag.
     */
    public interface OnSwitchChanged {
        void onSwitchChanged(boolean enabled, int position);
    }

    /**
     * Looks up the name text and the toggle image once per inflated row.
     */
    public static class MyViewHolder extends SmartViewHolder {
        private final TextView tvAlarmName;
        private final ImageView ivManage;

        public MyViewHolder(View view, AdapterView.OnItemClickListener mListener) {
            super(view, mListener);
            ivManage = (ImageView) view.findViewById(R.id.iv_manage);
            tvAlarmName = (TextView) view.findViewById(R.id.tv_alarm_name);
        }
    }
}
