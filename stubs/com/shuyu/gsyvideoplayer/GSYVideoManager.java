// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only what this app calls.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/** Runs playback that decodes nothing: it keeps the URL opened and whether it plays. */
public class GSYVideoManager implements GSYVideoViewBridge {

    private String url;
    private boolean playing;

    @Override
    public void prepare(String url) {
        this.url = url;
        playing = false;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
        url = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public String getPlayUrl() {
        return url;
    }
}
