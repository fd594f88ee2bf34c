package com.altetro.rca.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * Video player view with a playback manager of its own instead of the shared one, so stopping or
 * replacing the stream of this view leaves any other player alone. Everything else is the
 * standard player's.
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    private GSYVideoManager mVideoManager;

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Created on first use, as the base constructor may already ask for it.
        if (mVideoManager == null) {
            mVideoManager = new GSYVideoManager();
        }
        return mVideoManager;
    }
}
