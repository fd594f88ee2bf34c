// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only what this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * A video player view that decodes nothing: a black surface with a back button and title at the
 * top and a fullscreen button at the bottom right. It keeps the URL set up and hands playback to
 * its manager (getGSYVideoManager, which each subclass provides).
 * Fullscreen moves this same view onto the activity's content view and back.
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout {

    protected String mUrl;

    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;

    protected boolean mIfCurrentIsFullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        int button = (int) (40 * density);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton, new LinearLayout.LayoutParams(button, button));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
    }

    /** Keeps the URL for the next startPlayLogic, shows the title; returns false for an empty URL. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url == null || url.length() == 0) {
            return false;
        }
        mUrl = url;
        mTitleTextView.setText(title);
        return true;
    }

    /** Plays the URL set up, from its start. */
    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.prepare(mUrl);
        manager.start();
    }

    public void onVideoPause() {
        if (isPlaying()) {
            getGSYVideoManager().pause();
        }
    }

    public abstract GSYVideoViewBridge getGSYVideoManager();

    /** The URL set up, or null. */
    public String getUrl() {
        return mUrl;
    }

    /** Whether this view's URL is what its manager is playing now. */
    public boolean isPlaying() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        return mUrl != null && mUrl.equals(manager.getPlayUrl()) && manager.isPlaying();
    }

    /** Whether this view's URL is loaded in its manager, playing or paused. */
    public boolean isInPlayingState() {
        return mUrl != null && mUrl.equals(getGSYVideoManager().getPlayUrl());
    }

    /** The view that plays now; fullscreen reuses this same view. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    // The settings below change nothing here: this view has no gestures, rotation, audio focus or
    // animation to set up.

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /**
     * Moves this view onto the activity's content view, over everything, and hides the status bar
     * (the app never asks to keep it).
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        Activity activity = findActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mIfCurrentIsFullscreen = true;
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Puts this view back where it was before startWindowFullscreen. */
    public void onBackFullscreen() {
        Activity activity = findActivity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        normalParent = null;
        normalParams = null;
        mIfCurrentIsFullscreen = false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
