/*
 * Presents a SurfaceView as the playback control of an attached MediaController, holding the
 * chosen URI, headers, controller and a cached audio session id. isPlaybackUnavailable is final
 * and returns false, so the touch, trackball and key handlers never toggle the controller. The
 * transport methods give fixed answers: nothing playing, duration -1, position 0, no buffering,
 * and no pause or seek. Setting a URI stores it, clears the headers and asks for a new layout and
 * redraw. Setting a controller hides any previous one first.
 */
package app.onboarding.nav;

import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.MediaController;

import java.util.Map;

/**
 * A {@link SurfaceView} that acts as the {@link MediaController.MediaPlayerControl} of an attached
 * {@link MediaController}.
 */
public class PlayerView2 extends SurfaceView implements MediaController.MediaPlayerControl {

    /**
     * Set by setVideoURI or setVideoPath; headers is reset to null each time it changes.
     */
    public Uri videoUri;
    public Map<String, String> headers;

    /**
     * 0 means not fetched yet; getAudioSessionId fills it on first use.
     */
    public int audioSessionId = 0;

    public MediaController mediaController;

    protected PlayerView2() {
        super(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services see this class's name rather than SurfaceView's.
        event.setClassName(PlayerView2.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(PlayerView2.class.getName());
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // isPlaybackUnavailable returns false, so this returns false without showing or hiding the
        // controller, and the event is left unconsumed.
        if (!isPlaybackUnavailable() || mediaController == null) {
            return false;
        }
        toggleControllerVisibility();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Listed keys skip the controller branch and go straight to the superclass.
        boolean isSystemKey =
                keyCode == KeyEvent.KEYCODE_BACK
                        || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                        || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                        || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                        || keyCode == KeyEvent.KEYCODE_MENU
                        || keyCode == KeyEvent.KEYCODE_CALL
                        || keyCode == KeyEvent.KEYCODE_ENDCALL;

        // With isPlaybackUnavailable returning false this branch is not entered, so every key
        // reaches super.onKeyDown.
        if (isPlaybackUnavailable() && !isSystemKey && mediaController != null) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                throw null;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                throw null;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                throw null;
            }
            toggleControllerVisibility();
        }

        return super.onKeyDown(keyCode, event);
    }

    public final boolean isPlaybackUnavailable() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPlaybackUnavailable() || mediaController == null) {
            return false;
        }
        toggleControllerVisibility();
        return false;
    }

    /**
     * Needs a non-null mediaController; both callers reach it only after checking the field is not
     * null.
     */
    public final void toggleControllerVisibility() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }


    /**
     * Stored headers are dropped, and requestLayout plus invalidate make the view measure and draw
     * again.
     */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        headers = null;

        requestLayout();
        invalidate();
    }

    /**
     * The replaced controller is hidden so two are not left showing; passing null just clears the
     * field.
     */
    public void setMediaController(MediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        onControllerAttached();
    }

    public final void onControllerAttached() {
    }


    @Override
    public int getAudioSessionId() {
        // A temporary MediaPlayer is created only to read its session id and is released at once;
        // the id is cached, and if it reads as 0 the next call repeats this.
        if (audioSessionId == 0) {
            MediaPlayer player = new MediaPlayer();
            audioSessionId = player.getAudioSessionId();
            player.release();
        }
        return audioSessionId;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
    }


    @Override
    public void start() {
        if (isPlaybackUnavailable()) {
            throw null;
        }
    }

    @Override
    public void pause() {
        if (isPlaybackUnavailable()) {
            throw null;
        }
    }

    @Override
    public int getDuration() {
        if (isPlaybackUnavailable()) {
            throw null;
        }
        return -1;
    }

    @Override
    public int getCurrentPosition() {
        if (isPlaybackUnavailable()) {
            throw null;
        }
        return 0;
    }

    @Override
    public void seekTo(int position) {
        if (isPlaybackUnavailable()) {
            throw null;
        }
    }

    @Override
    public boolean isPlaying() {
        if (isPlaybackUnavailable()) {
            throw null;
        }
        return false;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a preferred size of 0 takes the spec size for EXACTLY and AT_MOST
        // and 0 for UNSPECIFIED, so the view fills what the parent allows.
        setMeasuredDimension(
                SurfaceView.getDefaultSize(/* size= */ 0, widthMeasureSpec),
                SurfaceView.getDefaultSize(/* size= */ 0, heightMeasureSpec));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
