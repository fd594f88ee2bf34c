// Stand-in for GSYVideoPlayer's ExoPlayer2 engine (tv.danmaku.ijk.media.exo2, not served here): only what this app calls.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/** An engine that decodes nothing: it keeps the URL opened and whether it plays. */
public class Exo2PlayerManager implements IPlayerManager {

    private String url;
    private boolean playing;

    @Override
    public void open(String url) {
        this.url = url;
        this.playing = false;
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
    public String getUrl() {
        return url;
    }
}
