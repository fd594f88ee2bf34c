/*
 * Connects a MileageListAty to the views of its layout. The constructor looks up each view by id,
 * casts it to the type of its field and stores it in the activity; the back image also gets a
 * click that calls onViewClicked. unbind undoes this by clearing every field and the one click
 * listener, and it may run only once for each binding.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.view.ClearEditText;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MileageListAty_ViewBinding implements Unbinder {
  private MileageListAty target;

  private View imageLeftView;

  public MileageListAty_ViewBinding(MileageListAty target) {
    // With no source view given, the lookups search the window's decor view, so the activity's
    // content must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public MileageListAty_ViewBinding(final MileageListAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description text
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    // The view is kept in the binding as well, so unbind can later remove the click listener set
    // here.
    imageLeftView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and a view of another class
    // fails with an error that names the field.
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.rlMileageSearch = Utils.findRequiredViewAsType(source, R.id.rl_mileageTrip_search, "field 'rlMileageSearch'", RelativeLayout.class);
    target.rvMileage = Utils.findRequiredViewAsType(source, R.id.rv_mileageTrip, "field 'rvMileage'", RecyclerView.class);
    target.ivMileageEmpty = Utils.findRequiredViewAsType(source, R.id.iv_mileageTrip_empty, "field 'ivMileageEmpty'", ImageView.class);
    target.tvMileageEmpty = Utils.findRequiredViewAsType(source, R.id.tv_mileageTrip_empty, "field 'tvMileageEmpty'", TextView.class);
    target.llMileageEmpty = Utils.findRequiredViewAsType(source, R.id.ll_mileageTrip_empty, "field 'llMileageEmpty'", LinearLayout.class);
    target.srlMileageTrip = Utils.findRequiredViewAsType(source, R.id.srl_mileageTrip, "field 'srlMileageTrip'", SmartRefreshLayout.class);
    target.mHeaderMileageTrip = Utils.findRequiredViewAsType(source, R.id.mHeader_mileageTrip, "field 'mHeaderMileageTrip'", MaterialHeader.class);
    target.mFooterMileageTrip = Utils.findRequiredViewAsType(source, R.id.mFooter_mileageTrip, "field 'mFooterMileageTrip'", ClassicsFooter.class);
    target.edMileageSearch = Utils.findRequiredViewAsType(source, R.id.ed_mileageTrip_search, "field 'edMileageSearch'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    MileageListAty target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of working on a
    // null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLeft = null;
    target.locationCity = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.layoutTop = null;
    target.rlMileageSearch = null;
    target.rvMileage = null;
    target.ivMileageEmpty = null;
    target.tvMileageEmpty = null;
    target.llMileageEmpty = null;
    target.srlMileageTrip = null;
    target.mHeaderMileageTrip = null;
    target.mFooterMileageTrip = null;
    target.edMileageSearch = null;

    // Nulling the field is not enough, because the anonymous listener holds the activity; removing
    // it keeps a view that outlives the page from keeping the activity alive.
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
