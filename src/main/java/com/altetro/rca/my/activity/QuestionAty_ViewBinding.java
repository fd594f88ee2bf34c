/*
 * Wires QuestionAty's views and click handling through Butter Knife. The constructor looks up each
 * id under a root view, stores the typed views in the activity's fields, and attaches debouncing
 * click listeners that all forward to the activity's single onViewClicked(View). The six clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind may run only once; it clears the activity's view fields and the listeners, so nothing
 * bound here should be used after it.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class QuestionAty_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private QuestionAty target;

  private View imageLeftView;

  private View relQuestionView;

  private View relAboutView;

  private View relPwdView;

  private View relXYView;

  private View btnSuggestView;

  public QuestionAty_ViewBinding(QuestionAty target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAty_ViewBinding(final QuestionAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the quoted field and method if the id is
    // absent from the layout. castView then checks the view's type before it is assigned.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    // Each clickable view gets its own DebouncingOnClickListener. Butter Knife uses it to drop a
    // second click that arrives before clicks are re-enabled on the main thread, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.view0 = Utils.findRequiredView(source, R.id.view0, "field 'view0'");
    view = Utils.findRequiredView(source, R.id.relQuestion, "field 'relQuestion' and method 'onViewClicked'");
    target.relQuestion = Utils.castView(view, R.id.relQuestion, "field 'relQuestion'", RelativeLayout.class);
    relQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.relAbout, "field 'relAbout' and method 'onViewClicked'");
    target.relAbout = Utils.castView(view, R.id.relAbout, "field 'relAbout'", RelativeLayout.class);
    relAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    view = Utils.findRequiredView(source, R.id.relPwd, "field 'relPwd' and method 'onViewClicked'");
    target.relPwd = Utils.castView(view, R.id.relPwd, "field 'relPwd'", RelativeLayout.class);
    relPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // relXY and btnSuggest are bound only for their clicks. The activity gets no field for them,
    // so unbind has nothing to null on the target for these two.
    view = Utils.findRequiredView(source, R.id.relXY, "method 'onViewClicked'");
    relXYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSuggest, "method 'onViewClicked'");
    btnSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionAty target = this.target;
    // A second call throws here rather than failing later on the listener views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.locationCity = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.layoutTop = null;
    target.view0 = null;
    target.relQuestion = null;
    target.view1 = null;
    target.relAbout = null;
    target.view2 = null;
    target.relPwd = null;
    target.view3 = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    relQuestionView.setOnClickListener(null);
    relQuestionView = null;
    relAboutView.setOnClickListener(null);
    relAboutView = null;
    relPwdView.setOnClickListener(null);
    relPwdView = null;
    relXYView.setOnClickListener(null);
    relXYView = null;
    btnSuggestView.setOnClickListener(null);
    btnSuggestView = null;
  }
}
