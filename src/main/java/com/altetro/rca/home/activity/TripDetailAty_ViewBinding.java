/*
 * Wires TripDetailAty's annotated fields and click handler to real views. The constructor looks up
 * each required id under a source view, casts it to the field's type and stores it in the
 * activity. The back image's clicks are forwarded through a debouncing listener to onViewClicked.
 * unbind reverses this by nulling the fields and removing the listener, and it throws if called a
 * second time.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;

public class TripDetailAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TripDetailAty target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View imageLeftView;

  public TripDetailAty_ViewBinding(TripDetailAty target) {
    // Uses the decor view as the default source, so any view in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public TripDetailAty_ViewBinding(final TripDetailAty target, View source) {
    this.target = target;

    View view;
    // Fails with an error that includes this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftView = view;
    // Ignores rapid repeated clicks, so a double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Does the lookup and the cast in one step, for fields that need no listener.
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.tvTripDetailPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_plateNumber, "field 'tvTripDetailPlateNumber'", TextView.class);
    target.tvTripDetailGroupName = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_groupName, "field 'tvTripDetailGroupName'", TextView.class);
    target.tvTripDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_time, "field 'tvTripDetailTime'", TextView.class);
    target.tvTripDetailMile = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_mile, "field 'tvTripDetailMile'", TextView.class);
    target.tvTripDetailOnTime = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_onTime, "field 'tvTripDetailOnTime'", TextView.class);
    target.tvTripDetailOnAddress = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_onAddress, "field 'tvTripDetailOnAddress'", TextView.class);
    target.tvTripDetailOffTime = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_offTime, "field 'tvTripDetailOffTime'", TextView.class);
    target.tvTripDetailOffAddress = Utils.findRequiredViewAsType(source, R.id.tv_tripDetail_offAddress, "field 'tvTripDetailOffAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    TripDetailAty target = this.target;
    // A binding serves one bind/unbind cycle only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.imageLeft = null;
    target.locationCity = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.layoutTop = null;
    target.tvTripDetailPlateNumber = null;
    target.tvTripDetailGroupName = null;
    target.tvTripDetailTime = null;
    target.tvTripDetailMile = null;
    target.tvTripDetailOnTime = null;
    target.tvTripDetailOnAddress = null;
    target.tvTripDetailOffTime = null;
    target.tvTripDetailOffAddress = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // listener.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
