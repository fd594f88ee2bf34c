// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only what this app calls.
package com.shuyu.gsyvideoplayer.video.base;

/** What a player view asks of the manager that runs its playback. */
public interface GSYVideoViewBridge {

    /** Opens the URL, dropping any earlier one. */
    void prepare(String url);

    void start();

    void pause();

    /** Stops playback and forgets the URL. */
    void stop();

    boolean isPlaying();

    /** The URL being played or paused, or null. */
    String getPlayUrl();
}
