// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served here): only what this app calls.
package com.shuyu.gsyvideoplayer.player;

/** The kind of engine PlayerFactory.setPlayManager names; GSYVideoManager does the playing here. */
public interface IPlayerManager {
}
