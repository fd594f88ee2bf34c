// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only what this app calls.
package com.shuyu.gsyvideoplayer.player;

/** The engine behind a video manager: plays one URL at a time. */
public interface IPlayerManager {

    void open(String url);

    void start();

    void pause();

    void stop();

    boolean isPlaying();

    /** The URL opened, or null once stopped. */
    String getUrl();
}
