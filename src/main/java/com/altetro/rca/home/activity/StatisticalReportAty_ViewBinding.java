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
   * Each clicked view is kept in its own field so unbind can detach its listener later.
   */
  private View view7f080225;

  private View view7f080221;

  private View view7f08022a;

  private View view7f08014b;

  private View view7f080229;

  private View view7f08022c;

  private View view7f080228;

  private View view7f08022d;

  /**
   * With no root given, the window's decor view is searched.
   */
  public StatisticalReportAty_ViewBinding(StatisticalReportAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticalReportAty_ViewBinding(final StatisticalReportAty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the layout has no view with this id, so every @OnClick id must
    // exist in activity_statistical_report.
    view = Utils.findRequiredView(source, R.id.rl_mileage, "method 'onViewClicked'");
    view7f080225 = view;
    // DebouncingOnClickListener merges a rapid repeat tap into one call, so a double tap does not
    // open two report screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driving, "method 'onViewClicked'");
    view7f080221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online, "method 'onViewClicked'");
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onViewClicked'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_oil_volume, "method 'onViewClicked'");
    view7f080229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refuel, "method 'onViewClicked'");
    view7f08022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_oil_spill, "method 'onViewClicked'");
    view7f080228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reversible, "method 'onViewClicked'");
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticalReportAty target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Each listener is removed before its field is nulled. A view that outlives the activity then
    // no longer calls back into it.
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f080221.setOnClickListener(null);
    view7f080221 = null;
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080229.setOnClickListener(null);
    view7f080229 = null;
    view7f08022c.setOnClickListener(null);
    view7f08022c = null;
    view7f080228.setOnClickListener(null);
    view7f080228 = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
  }
}
