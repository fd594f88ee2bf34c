/*
 * Connects the views of the statistics layout to the fields of TripStatisticsAty, finding each by
 * id under the root view given to the constructor. Clicks on the back icon, the only view given a
 * listener here, go to onViewClicked. unbind clears the fields and that listener and may run only
 * once. After it runs, the binding no longer holds the activity.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TripStatisticsAty_ViewBinding implements Unbinder {
    private TripStatisticsAty target;

    /**
     * Kept only so unbind can detach the back icon's listener.
     */
    private View imageLeftView;

    /**
     * Looks views up from the decor view, so the layout must already be set. A missing id throws
     * an exception whose message names the quoted field.
     */
    public TripStatisticsAty_ViewBinding(TripStatisticsAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public TripStatisticsAty_ViewBinding(final TripStatisticsAty target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
        target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
        imageLeftView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap calls finish only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining fields are only looked up and cast. The search box is cast to
        // ClearEditText, so the layout must use that class for this id.
        target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.rlMileageTripSearch = Utils.findRequiredViewAsType(source, R.id.rl_mileageTrip_search, "field 'rlMileageTripSearch'", RelativeLayout.class);
        target.rvMileageTrip = Utils.findRequiredViewAsType(source, R.id.rv_mileageTrip, "field 'rvMileageTrip'", RecyclerView.class);
        target.ivMileageTripEmpty = Utils.findRequiredViewAsType(source, R.id.iv_mileageTrip_empty, "field 'ivMileageTripEmpty'", ImageView.class);
        target.tvMileageTripEmpty = Utils.findRequiredViewAsType(source, R.id.tv_mileageTrip_empty, "field 'tvMileageTripEmpty'", TextView.class);
        target.llMileageTripEmpty = Utils.findRequiredViewAsType(source, R.id.ll_mileageTrip_empty, "field 'llMileageTripEmpty'", LinearLayout.class);
        target.srlMileageTrip = Utils.findRequiredViewAsType(source, R.id.srl_mileageTrip, "field 'srlMileageTrip'", SmartRefreshLayout.class);
        target.edMileageTripSearch = Utils.findRequiredViewAsType(source, R.id.ed_mileageTrip_search, "field 'edMileageTripSearch'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        TripStatisticsAty target = this.target;
        // target is set to null first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageLeft = null;
        target.locationCity = null;
        target.tvTitle = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.layoutTop = null;
        target.rlMileageTripSearch = null;
        target.rvMileageTrip = null;
        target.ivMileageTripEmpty = null;
        target.tvMileageTripEmpty = null;
        target.llMileageTripEmpty = null;
        target.srlMileageTrip = null;
        target.edMileageTripSearch = null;

        // The listener holds target, so it is removed to stop the view keeping the activity
        // reachable.
        imageLeftView.setOnClickListener(null);
        imageLeftView = null;
    }
}
