/*
 * Binds CarFragment's four view fields to views found by id in the given source view, and nulls
 * them again in unbind. findRequiredViewAsType fails with the quoted field name when a view is
 * missing or has another type. unbind can succeed once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package com.altetro.rca.car.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.utils.X5WebView;

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  public CarFragment_ViewBinding(CarFragment target, View source) {
    this.target = target;

    target.wb_webview = Utils.findRequiredViewAsType(source, R.id.xWebViews, "field 'wb_webview'", X5WebView.class);
    target.relNet = Utils.findRequiredViewAsType(source, R.id.relNet, "field 'relNet'", RelativeLayout.class);
    target.btnNetFlush = Utils.findRequiredViewAsType(source, R.id.btnNetFlush, "field 'btnNetFlush'", Button.class);
    target.image_left = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'image_left'", ImageView.class);
  }
  @Override
  public void unbind() {
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_webview = null;
    target.relNet = null;
    target.btnNetFlush = null;
    target.image_left = null;
  }
}
