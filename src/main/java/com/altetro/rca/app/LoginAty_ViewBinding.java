/*
 * Connects LoginAty's cb_Box and btn_LoginCommit fields to their views and sends taps on them and
 * on tvYinsi to OnClick. All three listeners call the same OnClick method, which branches on the
 * view id. unbind clears the fields and listeners and lets go of the activity.
 */
package com.altetro.rca.app;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class LoginAty_ViewBinding implements Unbinder {
  private LoginAty target;

  private View cbBoxView;

  private View btnLoginCommitView;

  private View tvYinsiView;

  @UiThread
  public LoginAty_ViewBinding(LoginAty target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_Box, "field 'cb_Box' and method 'OnClick'");
    // One lookup both fills the field and receives the click listener, so the field and the
    // listener refer to the same view.
    target.cb_Box = Utils.castView(view, R.id.cb_Box, "field 'cb_Box'", CheckBox.class);
    cbBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_LoginCommit, "field 'btn_LoginCommit' and method 'OnClick'");
    target.btn_LoginCommit = Utils.castView(view, R.id.btn_LoginCommit, "field 'btn_LoginCommit'", Button.class);
    btnLoginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvYinsi needs only a listener, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tvYinsi, "method 'OnClick'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAty target = this.target;
    // Throws on a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_Box = null;
    target.btn_LoginCommit = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    cbBoxView.setOnClickListener(null);
    cbBoxView = null;
    btnLoginCommitView.setOnClickListener(null);
    btnLoginCommitView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;
  }
}
