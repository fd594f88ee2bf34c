/*
 * Connects AboutAty's view fields and click handling to its layout. The constructor looks up each
 * required view by id, stores it in the activity's field, and routes clicks on the back arrow and
 * on the privacy text to onViewClicked through ButterKnife's debouncing listener, which ignores
 * rapid repeat taps. unbind reverses all of it. The one-argument constructor uses the window's
 * decor view as the root to search from.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class AboutAty_ViewBinding implements Unbinder {
  private AboutAty target;

  private View imageLeftView;

  private View tvYinSiView;

  public AboutAty_ViewBinding(AboutAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAty_ViewBinding(final AboutAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    // Kept so that unbind can detach the listener. The privacy text has no activity field, so
    // tvYinSiView is its only reference.
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yin_si, "method 'onViewClicked'");
    tvYinSiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAty target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.tvTitle = null;
    target.tvVersion = null;

    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    tvYinSiView.setOnClickListener(null);
    tvYinSiView = null;
  }
}
