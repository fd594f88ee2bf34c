/*
 * Fills the six view fields of AlarmNoticeSwitchActivity from its layout and clears them again on
 * unbind. Each lookup is required and type-checked, so a missing id or a view of the wrong class
 * fails at bind time rather than later. No click listeners are attached here; the activity wires
 * its own in init. The one-argument constructor searches from the window's decor view.
 */
package com.altetro.rca.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class AlarmNoticeSwitchActivity_ViewBinding implements Unbinder {
  private AlarmNoticeSwitchActivity target;

  public AlarmNoticeSwitchActivity_ViewBinding(AlarmNoticeSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmNoticeSwitchActivity_ViewBinding(AlarmNoticeSwitchActivity target, View source) {
    this.target = target;

    target.tvAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'tvAlarmName'", TextView.class);
    target.tvManageState = Utils.findRequiredViewAsType(source, R.id.tv_manage_state, "field 'tvManageState'", TextView.class);
    target.ivManage = Utils.findRequiredViewAsType(source, R.id.iv_manage, "field 'ivManage'", ImageView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RecyclerView.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmNoticeSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.tvAlarmName = null;
    target.tvManageState = null;
    target.ivManage = null;
    target.rlNotice = null;
    target.imageLeft = null;
    target.tvTitle = null;
  }
}
