/*
 * Connects a MonitorPlayAty to the views of its layout. The constructor looks up each view by id
 * and stores it in the activity. Six views get a click listener, and every one of them calls the
 * same onViewClicked, which must tell them apart by the view it is passed. unbind clears the
 * fields and all six listeners, and it may run only once for each binding.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.view.MultiSampleVideo;
import com.cretin.www.clearedittext.view.ClearEditText;

public class MonitorPlayAty_ViewBinding implements Unbinder {
  private MonitorPlayAty target;

  private View rlEmptyView;

  private View btnStartSearchView;

  private View btnCanPlayView;

  private View btnMapView;

  private View imgnaniView;

  private View btnFlushView;

  public MonitorPlayAty_ViewBinding(MonitorPlayAty target) {
    // The views are searched in the window's decor view, so the content layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorPlayAty_ViewBinding(final MonitorPlayAty target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and the text names both the field and the click method that need
    // the view.
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onViewClicked'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // Each clickable view is also kept in a field of the binding, because unbind has to reach it
    // again to remove its listener.
    rlEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MultiSampleVideo.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_play, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_search, "field 'btnStartSearch' and method 'onViewClicked'");
    // No cast is made here, so the activity's field for this button is a plain View.
    target.btnStartSearch = view;
    btnStartSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_can_play, "field 'btnCanPlay' and method 'onViewClicked'");
    target.btnCanPlay = view;
    btnCanPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // This ClearEditText comes from the external library package named in the imports, not from
    // the app's own view package.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_Search, "field 'edSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'onViewClicked'");
    target.btnMap = Utils.castView(view, R.id.btn_map, "field 'btnMap'", Button.class);
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id view1 is bound only as a field and gets no click.
    target.view = Utils.findRequiredView(source, R.id.view1, "field 'view'");
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", RelativeLayout.class);
    target.titleTop = Utils.findRequiredViewAsType(source, R.id.titleTop, "field 'titleTop'", LinearLayout.class);
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", ImageView.class);
    target.linearGroup = Utils.findRequiredViewAsType(source, R.id.linearGroup, "field 'linearGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgnani, "field 'imgnani' and method 'onViewClicked'");
    target.imgnani = Utils.castView(view, R.id.imgnani, "field 'imgnani'", ImageView.class);
    imgnaniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnFlush is looked up only to attach the click; the activity has no field for it, so unbind
    // clears just the binding's own reference to it.
    view = Utils.findRequiredView(source, R.id.btnFlush, "method 'onViewClicked'");
    btnFlushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitorPlayAty target = this.target;
    // target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmpty = null;
    target.videoPlayer = null;
    target.mRecyclerView = null;
    target.btnStartSearch = null;
    target.btnCanPlay = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.edSearch = null;
    target.btnMap = null;
    target.view = null;
    target.imageLeft = null;
    target.layoutRight = null;
    target.titleTop = null;
    target.locationCity = null;
    target.linearGroup = null;
    target.imgnani = null;

    // Each listener is removed, because the anonymous listener holds the activity and would keep
    // it alive as long as the view lasts.
    rlEmptyView.setOnClickListener(null);
    rlEmptyView = null;
    btnStartSearchView.setOnClickListener(null);
    btnStartSearchView = null;
    btnCanPlayView.setOnClickListener(null);
    btnCanPlayView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
    imgnaniView.setOnClickListener(null);
    imgnaniView = null;
    btnFlushView.setOnClickListener(null);
    btnFlushView = null;
  }
}
