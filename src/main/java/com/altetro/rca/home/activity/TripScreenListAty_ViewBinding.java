/*
 * Connects the views of a trip screen layout to the fields of TripScreenListAty and sends clicks
 * on seven views to the activity's single onViewClicked method, which tells them apart by view id.
 * The seven are the left icon, the right text, the drawer's close icon, its start and end time
 * rows, and its reset and OK buttons. The constructor does every lookup at once against one root
 * view. unbind undoes that work, so each instance binds one activity once and may be unbound only
 * once.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLLinearLayout;
import com.altetro.rca.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * While bound it holds the activity. A null target is the marker that unbind has already run.
 */
public class TripScreenListAty_ViewBinding implements Unbinder {
    private TripScreenListAty target;

    /**
     * These references exist only so unbind can detach the listeners. The reset and OK buttons
     * have no field in the activity, so these are the only references to them.
     */
    private View ivTripScreenLeftView;
    private View tvTripScreenRightView;
    private View ivTripScreenDrCloseView;
    private View llTripScreenDrStartTimeView;
    private View llTripScreenDrEndTimeView;
    private View btnTripScreenDrResetView;
    private View btnTripScreenDrOkView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set. If
     * an id is missing, the lookup throws an exception whose message names the quoted field.
     */
    public TripScreenListAty_ViewBinding(TripScreenListAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable view is looked up once, cast to its field type, stored for unbind, and given
     * a debouncing listener that drops rapid repeat clicks before calling target.onViewClicked.
     * Plain fields use findRequiredViewAsType, which does the lookup and the cast in one step.
     */
    public TripScreenListAty_ViewBinding(final TripScreenListAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_tripScreen_left, "field 'ivTripScreenLeft' and method 'onViewClicked'");
        target.ivTripScreenLeft = Utils.castView(view, R.id.iv_tripScreen_left, "field 'ivTripScreenLeft'", ImageView.class);
        ivTripScreenLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title text has no click handler, so it needs no stored view reference.
        target.tvTripScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_tripScreen_title, "field 'tvTripScreenTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tripScreen_right, "field 'tvTripScreenRight' and method 'onViewClicked'");
        target.tvTripScreenRight = Utils.castView(view, R.id.tv_tripScreen_right, "field 'tvTripScreenRight'", TextView.class);
        tvTripScreenRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTripScreenTop = Utils.findRequiredViewAsType(source, R.id.rl_tripScreen_top, "field 'rlTripScreenTop'", RelativeLayout.class);
        target.rvTripScreen = Utils.findRequiredViewAsType(source, R.id.rv_tripScreen, "field 'rvTripScreen'", RecyclerView.class);
        target.ivTripScreenEmpty = Utils.findRequiredViewAsType(source, R.id.iv_tripScreen_empty, "field 'ivTripScreenEmpty'", ImageView.class);
        target.tvTripScreenEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tripScreen_empty, "field 'tvTripScreenEmpty'", TextView.class);
        target.llTripScreenEmpty = Utils.findRequiredViewAsType(source, R.id.ll_tripScreen_empty, "field 'llTripScreenEmpty'", LinearLayout.class);
        target.srlTripScreen = Utils.findRequiredViewAsType(source, R.id.srl_tripScreen, "field 'srlTripScreen'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_tripScreen_dr_close, "field 'ivTripScreenDrClose' and method 'onViewClicked'");
        target.ivTripScreenDrClose = Utils.castView(view, R.id.iv_tripScreen_dr_close, "field 'ivTripScreenDrClose'", ImageView.class);
        ivTripScreenDrCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTripScreenDrStartTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_tripScreen_dr_startTimeTips, "field 'tvTripScreenDrStartTimeTips'", TextView.class);
        target.tvTripScreenDrStartTime = Utils.findRequiredViewAsType(source, R.id.tv_tripScreen_dr_startTime, "field 'tvTripScreenDrStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tripScreen_dr_startTime, "field 'llTripScreenDrStartTime' and method 'onViewClicked'");
        // The time rows are cast to BLLinearLayout. If the layout uses a plain LinearLayout under
        // this id, the cast fails when the binding is made, not later.
        target.llTripScreenDrStartTime = Utils.castView(view, R.id.ll_tripScreen_dr_startTime, "field 'llTripScreenDrStartTime'", BLLinearLayout.class);
        llTripScreenDrStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTripScreenDrEndTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_tripScreen_dr_endTimeTips, "field 'tvTripScreenDrEndTimeTips'", TextView.class);
        target.tvTripScreenDrEndTime = Utils.findRequiredViewAsType(source, R.id.tv_tripScreen_dr_endTime, "field 'tvTripScreenDrEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tripScreen_dr_endTime, "field 'llTripScreenDrEndTime' and method 'onViewClicked'");
        target.llTripScreenDrEndTime = Utils.castView(view, R.id.ll_tripScreen_dr_endTime, "field 'llTripScreenDrEndTime'", BLLinearLayout.class);
        llTripScreenDrEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The drawer is bound as a field only. Opening and closing it is left to the activity's
        // own code.
        target.drawerTripScreen = Utils.findRequiredViewAsType(source, R.id.drawer_tripScreen, "field 'drawerTripScreen'", DrawerLayout.class);
        // Reset and OK are bound only for clicks. The activity keeps no field for them and reaches
        // them only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_tripScreen_dr_reset, "method 'onViewClicked'");
        btnTripScreenDrResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tripScreen_dr_ok, "method 'onViewClicked'");
        btnTripScreenDrOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and then set to null before anything else, so a second call throws
        // instead of clearing the views twice.
        TripScreenListAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields cleared, the views can be collected while the activity object lives
        // on. Any code that touches them after unbind sees null.
        target.ivTripScreenLeft = null;
        target.tvTripScreenTitle = null;
        target.tvTripScreenRight = null;
        target.rlTripScreenTop = null;
        target.rvTripScreen = null;
        target.ivTripScreenEmpty = null;
        target.tvTripScreenEmpty = null;
        target.llTripScreenEmpty = null;
        target.srlTripScreen = null;
        target.ivTripScreenDrClose = null;
        target.tvTripScreenDrStartTimeTips = null;
        target.tvTripScreenDrStartTime = null;
        target.llTripScreenDrStartTime = null;
        target.tvTripScreenDrEndTimeTips = null;
        target.tvTripScreenDrEndTime = null;
        target.llTripScreenDrEndTime = null;
        target.drawerTripScreen = null;

        // Each anonymous listener holds target. If they were left in place, the views would keep
        // the activity reachable.
        ivTripScreenLeftView.setOnClickListener(null);
        ivTripScreenLeftView = null;
        tvTripScreenRightView.setOnClickListener(null);
        tvTripScreenRightView = null;
        ivTripScreenDrCloseView.setOnClickListener(null);
        ivTripScreenDrCloseView = null;
        llTripScreenDrStartTimeView.setOnClickListener(null);
        llTripScreenDrStartTimeView = null;
        llTripScreenDrEndTimeView.setOnClickListener(null);
        llTripScreenDrEndTimeView = null;
        btnTripScreenDrResetView.setOnClickListener(null);
        btnTripScreenDrResetView = null;
        btnTripScreenDrOkView.setOnClickListener(null);
        btnTripScreenDrOkView = null;
    }
}
