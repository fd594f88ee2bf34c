/*
 * Connects SuggestAty's annotated fields and click handler to its layout. The constructor looks up
 * each view by id, casts it and stores it in the activity, then gives image_left and
 * btn_suggest_submit listeners that call onViewClicked. unbind undoes all of this and may run only
 * once.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class SuggestAty_ViewBinding implements Unbinder {
  private SuggestAty target;

  private View imageLeftView;

  private View btnSubmitView;

  public SuggestAty_ViewBinding(SuggestAty target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestAty_ViewBinding(final SuggestAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    // Kept so unbind can detach the listener later.
    imageLeftView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.edSuggest = Utils.findRequiredViewAsType(source, R.id.ed_suggest, "field 'edSuggest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_suggest_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_suggest_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestAty target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.tvTitle = null;
    target.edSuggest = null;
    target.btnSubmit = null;

    // Listeners are removed from the kept views, since the activity fields were just nulled.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
