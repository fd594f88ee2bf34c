/*
 * Butter Knife view binding for a TripScreenAdapter row holder. The constructor finds eight text
 * views in the row by id and assigns them to the holder's fields. unbind clears those fields
 * again. Utils.findRequiredViewAsType fails with an exception naming the field if a view is
 * missing or has the wrong type. A binding can be unbound only once.
 */
package com.altetro.rca.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class TripScreenAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private TripScreenAdapter.MyViewHolder target;

  public TripScreenAdapter$MyViewHolder_ViewBinding(TripScreenAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the view cannot be found
    // or cast.
    target.tvItemTripScreenPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_plateNumber, "field 'tvItemTripScreenPlateNumber'", TextView.class);
    target.tvItemTripScreenDate = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_date, "field 'tvItemTripScreenDate'", TextView.class);
    target.tvItemTripScreenOrganizeTips = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_organizeTips, "field 'tvItemTripScreenOrganizeTips'", TextView.class);
    target.tvItemTripScreenOrganizeName = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_organizeName, "field 'tvItemTripScreenOrganizeName'", TextView.class);
    target.tvItemTripScreenTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_timeTips, "field 'tvItemTripScreenTimeTips'", TextView.class);
    target.tvItemTripScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_time, "field 'tvItemTripScreenTime'", TextView.class);
    target.tvItemTripScreenMileageTips = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_mileageTips, "field 'tvItemTripScreenMileageTips'", TextView.class);
    target.tvItemTripScreenMileage = Utils.findRequiredViewAsType(source, R.id.tv_item_tripScreen_mileage, "field 'tvItemTripScreenMileage'", TextView.class);
  }

  @Override
  public void unbind() {
    TripScreenAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvItemTripScreenPlateNumber = null;
    target.tvItemTripScreenDate = null;
    target.tvItemTripScreenOrganizeTips = null;
    target.tvItemTripScreenOrganizeName = null;
    target.tvItemTripScreenTimeTips = null;
    target.tvItemTripScreenTime = null;
    target.tvItemTripScreenMileageTips = null;
    target.tvItemTripScreenMileage = null;
  }
}
