/*
 * Connects HomeFragment to the views of its inflated layout. The constructor finds each required
 * id in source, casts the view to its field type, stores it on the fragment, and attaches click
 * listeners that forward to onViewClicked. Seven tiles take clicks, and four of them are also
 * fragment fields; statistics, car and alarm are held only here so that their listeners can be
 * removed. unbind undoes all of this exactly once, clearing the fragment's fields and this
 * object's references and listeners.
 */
package com.altetro.rca.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.view.SafeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is caught.
   */
  private HomeFragment target;

  /**
   * These references exist only so unbind can detach the listeners.
   */
  private View viewLayoutPlayback;
  private View viewLayoutMonitoring;
  private View viewLayoutLocationMonitoring;
  private View viewLayoutExamination;
  private View viewLayoutStatistics;
  private View viewLayoutCar;
  private View viewLayoutAlarm;

  /**
   * findRequiredView throws if an id is missing from source, and the description string names the
   * field or method that needed it, so a layout without any of these ids fails here instead of at
   * first use.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_playback, "field 'layoutPlayback' and method 'onViewClicked'");
    target.layoutPlayback = Utils.castView(view, R.id.layout_playback, "field 'layoutPlayback'", LinearLayout.class);
    viewLayoutPlayback = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, on top of the
    // fast-double-click check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_monitoring, "field 'layoutMonitoring' and method 'onViewClicked'");
    target.layoutMonitoring = Utils.castView(view, R.id.layout_monitoring, "field 'layoutMonitoring'", LinearLayout.class);
    viewLayoutMonitoring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_monitoring, "field 'layoutLocationMonitoring' and method 'onViewClicked'");
    target.layoutLocationMonitoring = Utils.castView(view, R.id.layout_location_monitoring, "field 'layoutLocationMonitoring'", LinearLayout.class);
    viewLayoutLocationMonitoring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_examination, "field 'layoutExamination' and method 'onViewClicked'");
    target.layoutExamination = Utils.castView(view, R.id.layout_examination, "field 'layoutExamination'", LinearLayout.class);
    viewLayoutExamination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed get no listener, so findRequiredViewAsType does the lookup and
    // the cast in one step.
    target.stvCarTotal = Utils.findRequiredViewAsType(source, R.id.stv_car_total, "field 'stvCarTotal'", SafeTextView.class);
    target.stvCarOnline = Utils.findRequiredViewAsType(source, R.id.stv_car_online, "field 'stvCarOnline'", SafeTextView.class);
    target.stvCarOffline = Utils.findRequiredViewAsType(source, R.id.stv_car_offline, "field 'stvCarOffline'", SafeTextView.class);
    target.stvAlarmTotal = Utils.findRequiredViewAsType(source, R.id.stv_alarm_total, "field 'stvAlarmTotal'", SafeTextView.class);
    target.stvAlarmProcessed = Utils.findRequiredViewAsType(source, R.id.stv_alarm_processed, "field 'stvAlarmProcessed'", SafeTextView.class);
    target.stvAlarmUntreated = Utils.findRequiredViewAsType(source, R.id.stv_alarm_untreated, "field 'stvAlarmUntreated'", SafeTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stvRefreshTime = Utils.findRequiredViewAsType(source, R.id.stv_refresh_time, "field 'stvRefreshTime'", SafeTextView.class);
    target.tvNumberExamination = Utils.findRequiredViewAsType(source, R.id.tv_number_examination, "field 'tvNumberExamination'", TextView.class);
    target.image_left = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'image_left'", ImageView.class);
    // The fragment has no field for these three tiles, so only the local reference and the
    // listener are set.
    view = Utils.findRequiredView(source, R.id.layout_statistics, "method 'onViewClicked'");
    viewLayoutStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_car, "method 'onViewClicked'");
    viewLayoutCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alarm, "method 'onViewClicked'");
    viewLayoutAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here instead of dereferencing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected while the fragment
    // object lives on.
    target.layoutPlayback = null;
    target.layoutMonitoring = null;
    target.layoutLocationMonitoring = null;
    target.layoutExamination = null;
    target.stvCarTotal = null;
    target.stvCarOnline = null;
    target.stvCarOffline = null;
    target.stvAlarmTotal = null;
    target.stvAlarmProcessed = null;
    target.stvAlarmUntreated = null;
    target.refreshLayout = null;
    target.stvRefreshTime = null;
    target.tvNumberExamination = null;
    target.image_left = null;

    // Each listener holds the fragment as its target, so the listeners are removed before the
    // references are dropped.
    viewLayoutPlayback.setOnClickListener(null);
    viewLayoutPlayback = null;
    viewLayoutMonitoring.setOnClickListener(null);
    viewLayoutMonitoring = null;
    viewLayoutLocationMonitoring.setOnClickListener(null);
    viewLayoutLocationMonitoring = null;
    viewLayoutExamination.setOnClickListener(null);
    viewLayoutExamination = null;
    viewLayoutStatistics.setOnClickListener(null);
    viewLayoutStatistics = null;
    viewLayoutCar.setOnClickListener(null);
    viewLayoutCar = null;
    viewLayoutAlarm.setOnClickListener(null);
    viewLayoutAlarm = null;
  }
}
