// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only what this app calls.
package com.shuyu.gsyvideoplayer.player;

/** Chooses the engine class of video managers. */
public class PlayerFactory {

    private PlayerFactory() {
    }

    /** Keeps nothing: the app asks only for Exo2PlayerManager, and GSYVideoManager has no other engine. */
    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
    }
}
