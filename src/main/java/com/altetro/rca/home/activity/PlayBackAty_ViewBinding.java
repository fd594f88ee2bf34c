/*
 * Binds the views of a PlayBackAty to its fields and routes clicks on six views to its
 * onViewClicked method. The constructor looks up each view by id in the given root and assigns the
 * target's view fields. It also keeps its own reference to every clickable view. Later, unbind
 * uses those references to remove the listeners and to null out both the target's fields and its
 * own. Binding must happen once the target's layout is in place, and unbind can run only once.
 */
package com.altetro.rca.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.rca.R;
import com.altetro.rca.view.MultiSampleVideo;

public class PlayBackAty_ViewBinding implements Unbinder {
  private PlayBackAty target;

  /**
   * Clickable views are held here so unbind can detach their listeners. Three of them (start time,
   * end time, start search) have no field on the target at all.
   */
  private View btnCanPlayClickView;

  private View imageLeftClickView;

  private View rlEmptyClickView;

  private View btnStartTimeClickView;

  private View btnEndTimeClickView;

  private View btnStartSearchClickView;

  @UiThread
  public PlayBackAty_ViewBinding(PlayBackAty target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBackAty_ViewBinding(final PlayBackAty target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing. The typed variants also throw if the view
    // has another class. The quoted text names the field in that error message.
    target.edStartTimes = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'edStartTimes'", TextView.class);
    target.edEndTimes = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'edEndTimes'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_back_play, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_can_play, "field 'btnCanPlay' and method 'onViewClicked'");
    target.btnCanPlay = view;
    btnCanPlayClickView = view;
    // A debounced listener drops repeat taps that arrive before it re-enables itself. Every
    // clickable view shares onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onViewClicked'");
    // The raw view keeps the listener, while the target field gets the ImageView cast, which
    // throws if the layout uses another type.
    target.imageLeft = Utils.castView(view, R.id.image_left, "field 'imageLeft'", ImageView.class);
    imageLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MultiSampleVideo.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layoutRight, "field 'layoutRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onViewClicked'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    rlEmptyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view1, "field 'mView'");
    // Only a listener is wired for this view; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.btn_start_time, "method 'onViewClicked'");
    btnStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_time, "method 'onViewClicked'");
    btnEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_search, "method 'onViewClicked'");
    btnStartSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackAty target = this.target;
    // Clearing target first makes a second unbind call fail here, before it can touch views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edStartTimes = null;
    target.edEndTimes = null;
    target.mRecyclerView = null;
    target.btnCanPlay = null;
    target.imageLeft = null;
    target.tvTitle = null;
    target.videoPlayer = null;
    target.layoutRight = null;
    target.rlEmpty = null;
    target.mView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target after unbinding.
    btnCanPlayClickView.setOnClickListener(null);
    btnCanPlayClickView = null;
    imageLeftClickView.setOnClickListener(null);
    imageLeftClickView = null;
    rlEmptyClickView.setOnClickListener(null);
    rlEmptyClickView = null;
    btnStartTimeClickView.setOnClickListener(null);
    btnStartTimeClickView = null;
    btnEndTimeClickView.setOnClickListener(null);
    btnEndTimeClickView = null;
    btnStartSearchClickView.setOnClickListener(null);
    btnStartSearchClickView = null;
  }
}
