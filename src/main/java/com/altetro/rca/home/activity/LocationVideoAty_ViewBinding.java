/*
 * Binds LocationVideoAty's two annotated fields. The constructor finds each view by id in the
 * given root, the decor view by default, and assigns it to the activity. unbind nulls both fields.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.utils.X5WebView;

public class LocationVideoAty_ViewBinding implements Unbinder {
  private LocationVideoAty target;

  public LocationVideoAty_ViewBinding(LocationVideoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationVideoAty_ViewBinding(LocationVideoAty target, View source) {
    this.target = target;

    target.wb_webview = Utils.findRequiredViewAsType(source, R.id.locationWebView, "field 'wb_webview'", X5WebView.class);
    target.image_left = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'image_left'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationVideoAty target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_webview = null;
    target.image_left = null;
  }
}
