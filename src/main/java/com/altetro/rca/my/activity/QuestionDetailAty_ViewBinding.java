/*
 * Binds QuestionDetailAty's image view, title and back image by id, and routes clicks on the back
 * image through a debouncing listener to the activity's onViewClicked. The back image is also kept
 * here so unbind can detach its listener. unbind clears the activity's three view fields and may
 * run only once, throwing IllegalStateException on a repeat call.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class QuestionDetailAty_ViewBinding implements Unbinder {
  private QuestionDetailAty target;

  private View imageLeftView;

  public QuestionDetailAty_ViewBinding(QuestionDetailAty target) {
    // The decor view is the lookup root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailAty_ViewBinding(final QuestionDetailAty target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tvTitle = null;
    target.imageLeft = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
