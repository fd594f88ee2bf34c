// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter, not served here): only what this app calls.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * A RecyclerView adapter over groups: each group gives, in order, an optional header row, its
 * child rows and an optional footer row. Subclasses describe the groups; positions are worked
 * out from them each time, so notifyDataChanged() after a data change is enough.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /** Row kinds, as returned by judgeType. */
    public static final int TYPE_HEADER = -1001;
    public static final int TYPE_FOOTER = -1002;
    public static final int TYPE_CHILD = -1003;

    protected Context mContext;
    /** The kind of row each view type seen so far belongs to. */
    private final SparseIntArray kindOfViewType = new SparseIntArray();

    public GroupedRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Rows of one group: header, children and footer. */
    private int countOfGroup(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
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

    /** The child index of the adapter position within its group, or -1 for a header or footer. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int start = 0;
        for (int g = 0; g < groupPosition; g++) {
            start += countOfGroup(g);
        }
        int child = position - start - (hasHeader(groupPosition) ? 1 : 0);
        return child >= 0 && child < getChildrenCount(groupPosition) ? child : -1;
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for the adapter position. */
    public int judgeType(int position) {
        int group = getGroupPositionForPosition(position);
        int start = 0;
        for (int g = 0; g < group; g++) {
            start += countOfGroup(g);
        }
        int offset = position - start;
        if (hasHeader(group) && offset == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(group) && offset == countOfGroup(group) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public int getItemViewType(int position) {
        int kind = judgeType(position);
        int group = getGroupPositionForPosition(position);
        int viewType;
        if (kind == TYPE_HEADER) {
            viewType = getHeaderViewType(group);
        } else if (kind == TYPE_FOOTER) {
            viewType = getFooterViewType(group);
        } else {
            viewType = getChildViewType(group, getChildPositionForPosition(group, position));
        }
        kindOfViewType.put(viewType, kind);
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int kind = kindOfViewType.get(viewType, TYPE_CHILD);
        int layout = kind == TYPE_HEADER ? getHeaderLayout(viewType)
                : kind == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int kind = judgeType(position);
        int group = getGroupPositionForPosition(position);
        if (kind == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (kind == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            onBindChildViewHolder(holder, group, getChildPositionForPosition(group, position));
        }
    }
}
