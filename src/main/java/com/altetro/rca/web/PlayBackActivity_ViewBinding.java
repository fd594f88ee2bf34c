/*
 * Wires PlayBackActivity's three bound fields to their views: the one-argument constructor
 * searches the activity's decor view, and the two-argument one searches the given source, failing
 * if an id is missing or a view has the wrong type. unbind nulls those fields and clears target,
 * so it works once.
 */
package com.altetro.rca.web;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.utils.X5WebView;

public class PlayBackActivity_ViewBinding implements Unbinder {
  private PlayBackActivity target;

  public PlayBackActivity_ViewBinding(PlayBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayBackActivity_ViewBinding(PlayBackActivity target, View source) {
    this.target = target;

    target.wb_webview = Utils.findRequiredViewAsType(source, R.id.monitor_ebView, "field 'wb_webview'", X5WebView.class);
    target.image_left = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'image_left'", ImageView.class);
    target.mView = Utils.findRequiredView(source, R.id.view1, "field 'mView'");
  }

  @Override
  public void unbind() {
    PlayBackActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_webview = null;
    target.image_left = null;
    target.mView = null;
  }
}
