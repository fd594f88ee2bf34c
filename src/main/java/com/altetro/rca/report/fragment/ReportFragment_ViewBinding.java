/*
 * Wires the four annotated ReportFragment fields to views found in a root view, and clears them
 * again on unbind.
 */
package com.altetro.rca.report.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.utils.X5WebView;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  public ReportFragment_ViewBinding(ReportFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name appears in
    // the error raised when it does not.
    target.image_left = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'image_left'", ImageView.class);
    target.wb_webview = Utils.findRequiredViewAsType(source, R.id.gaojingWebView, "field 'wb_webview'", X5WebView.class);
    target.relNet = Utils.findRequiredViewAsType(source, R.id.relNetGj, "field 'relNet'", RelativeLayout.class);
    target.btnNetFlush = Utils.findRequiredViewAsType(source, R.id.btnNetFlushGj, "field 'btnNetFlush'", Button.class);
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws because target was already cleared. The fields are nulled so the
    // fragment no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_left = null;
    target.wb_webview = null;
    target.relNet = null;
    target.btnNetFlush = null;
  }
}
