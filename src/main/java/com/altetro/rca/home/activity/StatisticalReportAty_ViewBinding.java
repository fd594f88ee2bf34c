/*
 * Connects StatisticalReportAty to its layout: it binds tvTitle and gives each of eight views a
 * click listener that passes the tapped view to onViewClicked, where the view id chooses the
 * action. Each listener is a ButterKnife DebouncingOnClickListener, which ignores rapid repeated
 * clicks. The views are kept in fields only so that unbind can remove their listeners. The
 * one-argument constructor binds against the window's decor view, and unbind may run once.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class StatisticalReportAty_ViewBinding implements Unbinder {
  private StatisticalReportAty target;

  /**
   * Each view field is kept so that unbind can detach the listener it was given.
   */
  private View rlMileageView;

  private View rlDrivingView;

  private View rlOnlineView;

  private View imageLeftView;

  private View rlOilVolumeView;

  private View rlRefuelView;

  private View rlOilSpillView;

  private View rlReversibleView;

  public StatisticalReportAty_ViewBinding(StatisticalReportAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticalReportAty_ViewBinding(final StatisticalReportAty target, View source) {
    this.target = target;

    // Reused for each lookup, and its value is copied to the matching field before the listener is
    // set.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A required lookup throws if the id is missing, and the message names onViewClicked as the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_mileage, "method 'onViewClicked'");
    rlMileageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driving, "method 'onViewClicked'");
    rlDrivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online, "method 'onViewClicked'");
    rlOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onViewClicked'");
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_oil_volume, "method 'onViewClicked'");
    rlOilVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refuel, "method 'onViewClicked'");
    rlRefuelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_oil_spill, "method 'onViewClicked'");
    rlOilSpillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reversible, "method 'onViewClicked'");
    rlReversibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the title field, then removes each listener before dropping its view, so the views no
   * longer call back into the activity.
   */
  @Override
  public void unbind() {
    StatisticalReportAty target = this.target;
    // The target is set to null right below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listener matters because it holds a reference to the activity.
    rlMileageView.setOnClickListener(null);
    rlMileageView = null;
    rlDrivingView.setOnClickListener(null);
    rlDrivingView = null;
    rlOnlineView.setOnClickListener(null);
    rlOnlineView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    rlOilVolumeView.setOnClickListener(null);
    rlOilVolumeView = null;
    rlRefuelView.setOnClickListener(null);
    rlRefuelView = null;
    rlOilSpillView.setOnClickListener(null);
    rlOilSpillView = null;
    rlReversibleView.setOnClickListener(null);
    rlReversibleView = null;
  }
}
