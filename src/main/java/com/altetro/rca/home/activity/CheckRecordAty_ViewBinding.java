/*
 * Connects the fields of CheckRecordAty to views under a root view: the swipe refresh layout,
 * list, title, back icon, drawer, empty-data layout and navigation view. It also routes clicks on
 * the rl_check_filter row to onViewClicked. unbind nulls those fields and detaches the listener.
 * It throws if called twice.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.altetro.rca.R;

public class CheckRecordAty_ViewBinding implements Unbinder {
    private CheckRecordAty target;

    /**
     * The filter row has no field of its own; it is kept only so unbind can remove its click
     * listener.
     */
    private View viewRlCheckFilter;

    public CheckRecordAty_ViewBinding(CheckRecordAty target) {
        // The decor view serves as the root, so each id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public CheckRecordAty_ViewBinding(final CheckRecordAty target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_check_record, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_check_record, "field 'rvList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_online_left, "field 'ivLeft'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.navCheckRecord = Utils.findRequiredViewAsType(source, R.id.nav_check_record, "field 'navCheckRecord'", NavigationView.class);
        // Only a click handler is needed here, so the view is looked up without a cast.
        viewRlCheckFilter = Utils.findRequiredView(source, R.id.rl_check_filter, "method 'onViewClicked'");
        viewRlCheckFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckRecordAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind call throws on the guard above.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvList = null;
        target.tvTitle = null;
        target.ivLeft = null;
        target.drawerLayout = null;
        target.llNoData = null;
        target.navCheckRecord = null;

        // Removing the listener drops the reference to the activity held by the anonymous class.
        viewRlCheckFilter.setOnClickListener(null);
        viewRlCheckFilter = null;
    }
}
