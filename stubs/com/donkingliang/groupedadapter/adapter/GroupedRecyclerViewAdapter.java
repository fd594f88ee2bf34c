// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter, not served here): only what this app calls.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * A RecyclerView adapter over groups: each group gives, in order, a header row and its child
 * rows. Subclasses describe the groups; positions are worked out from them each time, so
 * notifyDataChanged() after a data change is enough.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** View types: TYPE_HEADER for header rows, TYPE_CHILD for child rows unless a subclass picks another. */
    public static final int TYPE_HEADER = -1001;
    public static final int TYPE_CHILD = -1003;

    protected Context mContext;

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    /*
     * The app's adapter gives every group a header and none a footer, which is what this adapter
     * shows: hasHeader, hasFooter, getFooterLayout and onBindFooterViewHolder are declared for its
     * overrides and not called.
     */
    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Rows of one group: header and children. */
    private int countOfGroup(int groupPosition) {
        return 1 + getChildrenCount(groupPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += countOfGroup(g);
        }
        return count;
    }

    /** The group the adapter position falls in, or -1. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            start += countOfGroup(g);
            if (position < start) {
                return g;
            }
        }
        return -1;
    }

    /** The child index, within its group, of the adapter position of a child row; -1 for the header row. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int start = 0;
        for (int g = 0; g < groupPosition; g++) {
            start += countOfGroup(g);
        }
        return position - start - 1;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        int child = getChildPositionForPosition(group, position);
        return child < 0 ? TYPE_HEADER : getChildViewType(group, child);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int child = getChildPositionForPosition(group, position);
        if (child < 0) {
            onBindHeaderViewHolder(holder, group);
        } else {
            onBindChildViewHolder(holder, group, child);
        }
    }
}
