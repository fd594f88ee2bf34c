/*
 * Wires the five label fields of a CarOnlineListAdapter row holder to the views of an inflated
 * row, and unbind nulls the same five fields again.
 */
package com.altetro.rca.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.view.SafeTextView;

public class CarOnlineListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CarOnlineListAdapter.MyViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * is not a SafeTextView, so the row layout must contain all five.
   */
  public CarOnlineListAdapter$MyViewHolder_ViewBinding(CarOnlineListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.stvItemTime = Utils.findRequiredViewAsType(source, R.id.stv_item_time, "field 'stvItemTime'", SafeTextView.class);
    target.stvPlatenumber = Utils.findRequiredViewAsType(source, R.id.stv_platenumber, "field 'stvPlatenumber'", SafeTextView.class);
    target.stvCargroupname = Utils.findRequiredViewAsType(source, R.id.stv_cargroupname, "field 'stvCargroupname'", SafeTextView.class);
    target.stvOnlineNumber = Utils.findRequiredViewAsType(source, R.id.stv_online_number, "field 'stvOnlineNumber'", SafeTextView.class);
    target.stvOnlineStatistics = Utils.findRequiredViewAsType(source, R.id.stv_online_statistics, "field 'stvOnlineStatistics'", SafeTextView.class);
  }

  @Override
  public void unbind() {
    CarOnlineListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvItemTime = null;
    target.stvPlatenumber = null;
    target.stvCargroupname = null;
    target.stvOnlineNumber = null;
    target.stvOnlineStatistics = null;
  }
}
