// Stand-in for GSYVideoPlayer's ExoPlayer2 engine (tv.danmaku.ijk.media.exo2, not served here): only what this app calls.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/** The engine class the app names to PlayerFactory; it decodes nothing and holds nothing. */
public class Exo2PlayerManager implements IPlayerManager {
}
