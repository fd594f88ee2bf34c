/*
 * Binds SetPasswordActivity's three password fields, title and back image by id. Clicks on the
 * back image and the update button go to the activity's single OnClick(View), each through a
 * debouncing listener. Both clickable views are held here so unbind can detach their listeners.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View imageLeftView;

  private View btnUpdateView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // The window's decor view is the lookup root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_newpwd, "field 'edNewPwd'", EditText.class);
    target.edNewpwd2 = Utils.findRequiredViewAsType(source, R.id.ed_newpwd2, "field 'edNewpwd2'", EditText.class);
    // The lookup throws with the quoted field and method names if image_left is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'OnClick'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The update button has no field on the activity; it is bound only for its click, so unbind
    // nulls nothing on the target for it.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'OnClick'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // unbind runs once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPwd = null;
    target.edNewPwd = null;
    target.edNewpwd2 = null;
    target.imageLeft = null;
    target.tvTitle = null;

    // Clearing both listeners releases the anonymous classes' references to the activity.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
