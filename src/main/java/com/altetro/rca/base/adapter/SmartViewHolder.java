/*
 * Binds one RecyclerView row and turns a tap on the whole row into an
 * AdapterView.OnItemClickListener call, with chainable helpers that set text, text color, images
 * and visibility on child views. The constructor registers the holder as the row's click listener.
 * When the row has no background, it also gives the row the theme's selectable background while
 * keeping the row's padding. onClick reports the live adapter position and falls back to the
 * position last passed to setPosition. Each helper looks a view up by id and quietly skips it when
 * the view is missing or of the wrong type, so a chain never fails midway.
 */
package com.altetro.rca.base.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Fallback position for onClick; -1 means setPosition has not been called, so the fallback is
     * never used.
     */
    private int mPosition = -1;
    private int selectedIndex = -1;
    private final AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(@NonNull View itemView, final AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
        // Only rows without a background get the ripple, so a background set in the row's layout
        // is kept.
        if (itemView.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            // Padding is read before the background changes and reapplied afterwards, because
            // setting a background drawable can replace the view's padding with the drawable's
            // own.
            int top = itemView.getPaddingTop();
            int bottom = itemView.getPaddingBottom();
            int start = itemView.getPaddingLeft();
            int end = itemView.getPaddingRight();

            // With resolveRefs true, resourceId holds the final drawable id; if the theme lacks
            // the attribute, the row keeps no background.
            if (
                    theme.resolveAttribute(
                            android.R.attr.selectableItemBackground,
                            typedValue,
                            true)
            ) {
                itemView.setBackgroundResource(typedValue.resourceId);
            }
            itemView.setPadding(start, top, end, bottom);
        }
    }

    /**
     * Call this while binding so that clicks still map to a row when getAdapterPosition has no
     * value, for example during a pending layout.
     */
    public void setPosition(int position, int selectedIndex) {
        mPosition = position;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Returns -1 (RecyclerView.NO_POSITION) while the holder is detached or its position
            // is unknown; the parent argument is null because no AdapterView exists.
            int pos = getAdapterPosition();
            if (pos >= 0) {
                mListener.onItemClick(null, v, pos, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }


    /**
     * May return null when no child has the id; each helper guards against that.
     */
    private View findViewById(int viewId) {
        // id 0 refers to the item view itself
        return viewId == 0 ? itemView : itemView.findViewById(viewId);
    }

    /**
     * A null or non-TextView lookup fails the instanceof test and is skipped; returning this
     * allows chains such as text(id, "x").gone(otherId).
     */
    public SmartViewHolder text(int viewId, CharSequence text) {
        View view = findViewById(viewId);
        if (view instanceof TextView)
            ((TextView) view).setText(text);
        return this;
    }

    public SmartViewHolder text(int viewId, @StringRes int stringId) {
        View view = findViewById(viewId);
        if (view instanceof TextView)
            ((TextView) view).setText(stringId);
        return this;
    }

    /**
     * Resolves the color resource against the view's own context; an unknown id makes
     * ContextCompat throw Resources.NotFoundException.
     */
    public SmartViewHolder textColorId(int viewId, @ColorRes int id) {
        View view = findViewById(viewId);
        if (view instanceof TextView)
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), id));
        return this;
    }


    public SmartViewHolder image(int viewId, @DrawableRes int resId) {
        View view = findViewById(viewId);
        if (view instanceof ImageView)
            ((ImageView) view).setImageResource(resId);
        return this;
    }

    /**
     * GONE frees the view's layout space; passing 0 hides the entire row.
     */
    public SmartViewHolder gone(int viewId) {
        View view = findViewById(viewId);
        if (view != null) view.setVisibility(View.GONE);
        return this;
    }

    public SmartViewHolder visible(int viewId) {
        View view = findViewById(viewId);
        if (view != null) view.setVisibility(View.VISIBLE);
        return this;
    }
}
