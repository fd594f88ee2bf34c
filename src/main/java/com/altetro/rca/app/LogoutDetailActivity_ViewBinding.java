/*
 * Fills LogoutDetailActivity's webUse field from the webUse view and forwards imgLeft taps to
 * onViewClicked. unbind reverses both.
 */
package com.altetro.rca.app;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class LogoutDetailActivity_ViewBinding implements Unbinder {
  private LogoutDetailActivity target;

  private View imgLeftView;

  @UiThread
  public LogoutDetailActivity_ViewBinding(LogoutDetailActivity target) {
    // Uses the window's decor view as the search root when no source is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutDetailActivity_ViewBinding(final LogoutDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout has no webUse view or if that view is not a WebView.
    target.webUse = Utils.findRequiredViewAsType(source, R.id.webUse, "field 'webUse'", WebView.class);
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
  @CallSuper
  public void unbind() {
    LogoutDetailActivity target = this.target;
    // Guards against a repeated unbind by throwing once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webUse = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
