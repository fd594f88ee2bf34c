/*
 * Connects ManageNoticeAty to its layout. Nine fields are looked up by id, and seven views get
 * click listeners that all call the same onViewClicked, which tells them apart by view id. Views
 * that are both a field and clickable are found once and then cast. The five category rows are
 * only clickable and are kept only so that unbind can detach them. unbind clears every field and
 * listener, and it throws if run a second time.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class ManageNoticeAty_ViewBinding implements Unbinder {
  private ManageNoticeAty target;

  /**
   * Views holding click listeners, kept here so unbind can remove them. The five category rows
   * have no field in the activity.
   */
  private View ivManageView;

  private View imageLeftView;

  private View llNormalAlarmView;

  private View llSafeAlarmView;

  private View llRouteAlarmView;

  private View llAreaAlarmView;

  private View llAccAlarmView;

  public ManageNoticeAty_ViewBinding(ManageNoticeAty target) {
    // Falls back to the window's decor view, which only holds the layout once the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ManageNoticeAty_ViewBinding(final ManageNoticeAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names the field and method that
    // needed it, so the error points at what broke.
    view = Utils.findRequiredView(source, R.id.iv_manage, "field 'ivManage' and method 'onViewClicked'");
    // castView throws right away if the found view is not an ImageView, instead of failing later
    // when the field is used.
    target.ivManage = Utils.castView(view, R.id.iv_manage, "field 'ivManage'", ImageView.class);
    ivManageView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one. This
    // keeps a quick double tap from sending two switch requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Status labels that the activity rewrites after each alarm list reply.
    target.tvNormalAlarm = Utils.findRequiredViewAsType(source, R.id.tv_normal_alarm, "field 'tvNormalAlarm'", TextView.class);
    target.tvSafeAlarm = Utils.findRequiredViewAsType(source, R.id.tv_safe_alarm, "field 'tvSafeAlarm'", TextView.class);
    target.tvRouteAlarm = Utils.findRequiredViewAsType(source, R.id.tv_route_alarm, "field 'tvRouteAlarm'", TextView.class);
    target.tvAreaAlarm = Utils.findRequiredViewAsType(source, R.id.tv_area_alarm, "field 'tvAreaAlarm'", TextView.class);
    target.tvAccAlarm = Utils.findRequiredViewAsType(source, R.id.tv_acc_alarm, "field 'tvAccAlarm'", TextView.class);
    target.llAllNotice = Utils.findRequiredViewAsType(source, R.id.ll_all_notice, "field 'llAllNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The category rows are bound for clicks only, so the activity cannot reach them as fields.
    view = Utils.findRequiredView(source, R.id.ll_normal_alarm, "method 'onViewClicked'");
    llNormalAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_alarm, "method 'onViewClicked'");
    llSafeAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route_alarm, "method 'onViewClicked'");
    llRouteAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_alarm, "method 'onViewClicked'");
    llAreaAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_acc_alarm, "method 'onViewClicked'");
    llAccAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageNoticeAty target = this.target;
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field so that a view is not used after unbind.
    target.ivManage = null;
    target.tvNormalAlarm = null;
    target.tvSafeAlarm = null;
    target.tvRouteAlarm = null;
    target.tvAreaAlarm = null;
    target.tvAccAlarm = null;
    target.llAllNotice = null;
    target.imageLeft = null;
    target.tvTitle = null;

    // Detaching the listeners stops clicks from reaching an activity that has been unbound.
    ivManageView.setOnClickListener(null);
    ivManageView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    llNormalAlarmView.setOnClickListener(null);
    llNormalAlarmView = null;
    llSafeAlarmView.setOnClickListener(null);
    llSafeAlarmView = null;
    llRouteAlarmView.setOnClickListener(null);
    llRouteAlarmView = null;
    llAreaAlarmView.setOnClickListener(null);
    llAreaAlarmView = null;
    llAccAlarmView.setOnClickListener(null);
    llAccAlarmView = null;
  }
}
