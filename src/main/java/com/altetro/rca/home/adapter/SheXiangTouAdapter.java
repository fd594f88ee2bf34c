/*
 * Shows a list of cameras with at most one row highlighted. onBindViewHolder labels each row from
 * its camera number and routes taps on the label to the registered OnItemClick with the row
 * position. It also paints the row as selected or plain by comparing its position with
 * selectedIndex. setSelectedIndex stores a new index and redraws every row. A listener must be set
 * with setOnitemClickLintener before a label is tapped, because the click handler calls it
 * directly.
 */
package com.altetro.rca.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetro.rca.R;
import com.altetro.rca.bean.CameraInfo;

import java.util.List;

public class SheXiangTouAdapter extends RecyclerView.Adapter<SheXiangTouAdapter.LinearViewHolder> {

    public Context mContext;
    private List<CameraInfo.DataBean> mList;
    private OnItemClick onitemClick;
    /**
     * -1 means nothing is selected, and every row is drawn plain.
     */
    public int selectedIndex = -1;

    public SheXiangTouAdapter(Context mContext, List<CameraInfo.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the previously highlighted row is repainted plain
     * too; an index outside the list leaves every row plain.
     */
    public void setSelectedIndex(int ind) {
        selectedIndex = ind;
        notifyDataSetChanged();
    }
    public void setOnitemClickLintener(OnItemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    /**
     * Like List.get, this throws IndexOutOfBoundsException for a position outside the list.
     */
    public CameraInfo.DataBean get(int position) {
        return mList.get(position);
    }

    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_camera_info, parent, false);
        LinearViewHolder holder = new LinearViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LinearViewHolder holder, final int position) {

        CameraInfo.DataBean channelsBean = mList.get(position);
        // For example, camera number 3 is labelled "摄像头3号".
        holder.mTextView.setText("摄像头" + channelsBean.getCameraNum() + "号");
        // The listener is reinstalled on each bind, so the captured position matches the row's
        // current binding; only the label text responds to taps, not the whole row.
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemClick.onItemClick(position);
            }
        });

        // Both plain branches reset every style explicitly because holders are recycled; without
        // this, a reused row could keep the blue selected background.
        if (selectedIndex != -1) {
            if (selectedIndex == position) {
                //选中啦
                holder.mTextView.setTextColor(Color.parseColor("#FFFFFF"));
                holder.rel_item.setBackgroundResource(R.mipmap.img_home_blue);
                holder.item_image_tou.setBackgroundResource(R.mipmap.item_select_white);
                // The selected state is set on the layout as well, so any state-dependent
                // drawables in the row follow the highlight.
                holder.rel_item.setSelected(true);
            } else {
                holder.mTextView.setTextColor(Color.parseColor("#000000"));
                holder.rel_item.setBackgroundResource(R.mipmap.img_item_white);
                holder.item_image_tou.setBackgroundResource(R.mipmap.camera_no_select);
                holder.rel_item.setSelected(false);
            }
        } else {
            holder.mTextView.setTextColor(Color.parseColor("#000000"));
            holder.rel_item.setBackgroundResource(R.mipmap.img_item_white);
            holder.item_image_tou.setBackgroundResource(R.mipmap.camera_no_select);
            holder.rel_item.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // mList must be non-null, since its size is read directly.
        return mList.size();
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;
        private RelativeLayout rel_item;
        private ImageView item_image_tou;

        public LinearViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_camera_info);
            rel_item = itemView.findViewById(R.id.rel_item);
            item_image_tou=itemView.findViewById(R.id.item_image_tou);
        }
    }

    public interface OnItemClick {
        void onItemClick(int pos);
    }

}
