/*
 * Fills MainAty's bound view fields by looking up each id under a root view and casting it to the
 * field's type, and clears them again on unbind. llBase and tvTitle are not set here; llBase is
 * looked up in initView instead.
 */
package com.altetro.rca.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class MainAty_ViewBinding implements Unbinder {
  private MainAty target;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set.
   */
  public MainAty_ViewBinding(MainAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails, naming the field description, when a view is absent or has
   * another type.
   */
  public MainAty_ViewBinding(MainAty target, View source) {
    this.target = target;

    target.mTabtab1 = Utils.findRequiredViewAsType(source, R.id.id_tab_tab1, "field 'mTabtab1'", RelativeLayout.class);
    target.mTabtab2 = Utils.findRequiredViewAsType(source, R.id.id_tab_tab2, "field 'mTabtab2'", RelativeLayout.class);
    target.mTabtab4 = Utils.findRequiredViewAsType(source, R.id.id_tab_tab4, "field 'mTabtab4'", RelativeLayout.class);
    target.mTabtab5 = Utils.findRequiredViewAsType(source, R.id.id_tab_tab5, "field 'mTabtab5'", RelativeLayout.class);
    target.imgHomePage = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'imgHomePage'", ImageView.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'imgCar'", ImageView.class);
    target.imgAlarm = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'imgAlarm'", ImageView.class);
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'imgMy'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tvFour, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tvFive, "field 'tvFive'", TextView.class);
  }

  @Override
  public void unbind() {
    MainAty target = this.target;
    // A second unbind throws; the target is detached before its fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabtab1 = null;
    target.mTabtab2 = null;
    target.mTabtab4 = null;
    target.mTabtab5 = null;
    target.imgHomePage = null;
    target.imgCar = null;
    target.imgAlarm = null;
    target.imgMy = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
  }
}
