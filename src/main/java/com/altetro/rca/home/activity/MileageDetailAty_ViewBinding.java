/*
 * Connects MileageDetailAty to its layout. Each annotated view is looked up by id, cast to its
 * field's type and stored in the activity, and clicks on the back arrow are routed to
 * onViewClicked. unbind reverses this by clearing every field and the click listener, and it may
 * be called only once.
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

public class MileageDetailAty_ViewBinding implements Unbinder {
  private MileageDetailAty target;

  private View imageLeftView;

  /**
   * Uses the window's decor view as the root, so each id is searched in the whole content the
   * activity has set.
   */
  public MileageDetailAty_ViewBinding(MileageDetailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MileageDetailAty_ViewBinding(final MileageDetailAty target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout, so a renamed id fails at
    // bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    // Kept so unbind can detach the listener it sets below.
    imageLeftView = view;
    // ButterKnife's debouncing listener forwards the click to the activity, passing the clicked
    // view.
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
    target.tvMileageDetailPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_mileageDetail_plateNumber, "field 'tvMileageDetailPlateNumber'", TextView.class);
    target.tvMileageDetailOrganizeName = Utils.findRequiredViewAsType(source, R.id.tv_mileageDetail_organizeName, "field 'tvMileageDetailOrganizeName'", TextView.class);
    target.tvMileageDetailMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileageDetail_mileage, "field 'tvMileageDetailMileage'", TextView.class);
    target.tvMileageDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_mileageDetail_date, "field 'tvMileageDetailDate'", TextView.class);
    target.tvMileageDetailMileageY = Utils.findRequiredViewAsType(source, R.id.tv_mileageDetail_mileage_y, "field 'tvMileageDetailMileageY'", TextView.class);
  }

  @Override
  public void unbind() {
    MileageDetailAty target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.locationCity = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.layoutTop = null;
    target.tvMileageDetailPlateNumber = null;
    target.tvMileageDetailOrganizeName = null;
    target.tvMileageDetailMileage = null;
    target.tvMileageDetailDate = null;
    target.tvMileageDetailMileageY = null;

    // Removing the listener drops the anonymous class that holds a reference to the activity.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
