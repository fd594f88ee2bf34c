/*
 * Connects LogoutActivity to its layout. It looks up tvLogout and routes clicks on the cancel
 * button and the back image to the one onViewClicked, which tells them apart by view id. It keeps
 * both clicked views so that unbind can detach their listeners and clear the field again.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View btnLogoutView;

  private View imgLeftView;

  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once if the id is missing or has the wrong type; the quoted
    // text names the field that needed it.
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutActivity target = this.target;
    // A second unbind fails fast instead of quietly acting on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
