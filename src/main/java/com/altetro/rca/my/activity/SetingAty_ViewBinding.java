/*
 * Binds SetingAty's back image, title and time label by id. The back image and the time label also
 * get debouncing click listeners that forward to the activity's onViewClicked(View). The two
 * clickable views are kept here so unbind can remove their listeners after clearing the activity's
 * three view fields. A second unbind call throws IllegalStateException.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class SetingAty_ViewBinding implements Unbinder {
  private SetingAty target;

  private View imageLeftView;

  private View tvTimeView;

  public SetingAty_ViewBinding(SetingAty target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetingAty_ViewBinding(final SetingAty target, View source) {
    this.target = target;

    View view;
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
    // The time label is both a field and a click target, so the raw view is kept for unbind as
    // well as cast for the activity.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetingAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.tvTitle = null;
    target.tvTime = null;

    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    // Detaching the listener releases the anonymous class's reference to the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
