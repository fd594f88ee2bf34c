package com.altetro.rca.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of models, bound through SmartViewHolder.
 * <p>
 * The adapter keeps its own copy of the rows and never hands that list out, so a caller may later
 * change or pass back the list it gave. Item clicks reach the listener set with
 * setOnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    private final int mLayoutId;
    private final List<T> mList;
    /**
     * Handed to every holder that onCreateViewHolder builds; subclasses pass it on to their own
     * holders.
     */
    protected AdapterView.OnItemClickListener mListener;

    public BaseRecyclerAdapter(int layoutId) {
        this(null, layoutId);
    }

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId) {
        mLayoutId = layoutId;
        mList = new ArrayList<>();
        if (collection != null) {
            mList.addAll(collection);
        }
    }

    /**
     * Inflates the layout id given at construction into a plain SmartViewHolder.
     */
    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new SmartViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    /**
     * Fills one row with its model.
     */
    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the rows.
     */
    public T get(int position) {
        return mList.get(position);
    }

    /**
     * Only holders created after this call get the listener, so set it before the list is shown.
     */
    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Replaces all rows with the given ones; null leaves the adapter empty.
     */
    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        mList.clear();
        if (collection != null) {
            mList.addAll(collection);
        }
        notifyDataSetChanged();
        return this;
    }

    /**
     * Appends the given rows after the current ones; null or empty adds nothing.
     */
    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return this;
        }
        int start = mList.size();
        mList.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
        return this;
    }
}
