// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only what this app calls.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * Runs playback with an engine from PlayerFactory. instance() is the manager players share by
 * default; a player may use its own (new GSYVideoManager()) instead.
 */
public class GSYVideoManager implements GSYVideoViewBridge {

    private static GSYVideoManager instance;

    private IPlayerManager engine;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    @Override
    public void prepare(String url) {
        if (engine != null) {
            engine.stop();
        }
        engine = PlayerFactory.getPlayManager();
        engine.open(url);
    }

    @Override
    public void start() {
        engine.start();
    }

    @Override
    public void pause() {
        engine.pause();
    }

    @Override
    public void stop() {
        if (engine != null) {
            engine.stop();
            engine = null;
        }
    }

    @Override
    public boolean isPlaying() {
        return engine != null && engine.isPlaying();
    }

    @Override
    public String getPlayUrl() {
        return engine == null ? null : engine.getUrl();
    }
}
