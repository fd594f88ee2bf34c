/*
 * Binds OnlineStatisticsAty's annotated view fields and click handler to the views of its layout,
 * and undoes that on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup requires the view to exist, so a missing id fails binding instead of leaving a null
 * field. The two clickable views are kept so unbind can detach their listeners.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.altetro.rca.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlineStatisticsAty_ViewBinding implements Unbinder {
  private OnlineStatisticsAty target;

  private View rlFilterRightView;

  private View imageOnlineLeftView;

  public OnlineStatisticsAty_ViewBinding(OnlineStatisticsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineStatisticsAty_ViewBinding(final OnlineStatisticsAty target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rvOnlineList = Utils.findRequiredViewAsType(source, R.id.rv_online_list, "field 'rvOnlineList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.navCarOnline = Utils.findRequiredViewAsType(source, R.id.nav_car_online, "field 'navCarOnline'", NavigationView.class);
    target.llOnlineEmpty = Utils.findRequiredViewAsType(source, R.id.ll_online_empty, "field 'llOnlineEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_filter_right, "method 'onViewClicked'");
    rlFilterRightView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so one
    // tap opens the drawer or finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_online_left, "method 'onViewClicked'");
    imageOnlineLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineStatisticsAty target = this.target;
    // Calling unbind a second time is an error: the first call clears target, and this check
    // detects that null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.rvOnlineList = null;
    target.refreshLayout = null;
    target.navCarOnline = null;
    target.llOnlineEmpty = null;

    // Removing the listeners means these views no longer reach the activity through them.
    rlFilterRightView.setOnClickListener(null);
    rlFilterRightView = null;
    imageOnlineLeftView.setOnClickListener(null);
    imageOnlineLeftView = null;
  }
}
