/*
 * Fills the five view fields of MileageListAdapter.MyViewHolder from an inflated row and clears
 * them again. The constructor looks up each id in source through ButterKnife's Utils, which throws
 * naming the field when a required view is missing or of the wrong type. unbind nulls target
 * before clearing, so a second call throws.
 */
package com.altetro.rca.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class MileageListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null to mark the binding as cleared.
   */
  private MileageListAdapter.MyViewHolder target;

  public MileageListAdapter$MyViewHolder_ViewBinding(MileageListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivMileageItemState = Utils.findRequiredViewAsType(source, R.id.iv_mileageTripItem_state, "field 'ivMileageItemState'", ImageView.class);
    target.tvMileageItemPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_mileageTripItem_plateNumber, "field 'tvMileageItemPlateNumber'", TextView.class);
    target.tvMileageItemState = Utils.findRequiredViewAsType(source, R.id.tv_mileageTripItem_state, "field 'tvMileageItemState'", TextView.class);
    target.tvMileageItemCarstate = Utils.findRequiredViewAsType(source, R.id.tv_mileageTripItem_carstate, "field 'tvMileageItemCarstate'", TextView.class);
    target.viewMileageItemLine = Utils.findRequiredView(source, R.id.view_mileageTripItem_line, "field 'viewMileageItemLine'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is reset on the next
    // line.
    MileageListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMileageItemState = null;
    target.tvMileageItemPlateNumber = null;
    target.tvMileageItemState = null;
    target.tvMileageItemCarstate = null;
    target.viewMileageItemLine = null;
  }
}
