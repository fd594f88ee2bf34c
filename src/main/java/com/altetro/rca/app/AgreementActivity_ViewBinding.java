/*
 * Fills AgreementActivity's webUse field from the webUse view and sends taps on the imgLeft view
 * to onViewClicked. unbind undoes both, so the activity is no longer referenced.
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

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View imgLeftView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // When no source view is given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.webUse = Utils.findRequiredViewAsType(source, R.id.webUse, "field 'webUse'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onViewClicked'");
    imgLeftView = view;
    // The debouncing listener filters rapid repeat taps before it calls onViewClicked.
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
    AgreementActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webUse = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
