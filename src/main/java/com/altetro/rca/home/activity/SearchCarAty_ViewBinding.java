/*
 * Binds SearchCarAty's six view fields to views found by id under a root view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Every lookup is required, so a layout missing any id fails at bind time with the field
 * name in the message.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cretin.www.clearedittext.view.ClearEditText;
import com.altetro.rca.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCarAty_ViewBinding implements Unbinder {
  private SearchCarAty target;

  public SearchCarAty_ViewBinding(SearchCarAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchCarAty_ViewBinding(SearchCarAty target, View source) {
    this.target = target;

    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.ed_Search, "field 'editText'", ClearEditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchCarAty target = this.target;
    // The target is cleared first, so unbind can run only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be collected after unbind.
    target.imageLeft = null;
    target.tvTitle = null;
    target.editText = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.rlEmpty = null;
  }
}
