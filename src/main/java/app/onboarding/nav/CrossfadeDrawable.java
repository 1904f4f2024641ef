/*
 * Cycles through layers with a two-state timer that advances only inside draw. PAUSED holds the
 * current layer at full alpha, FADING lowers it while raising the next, and invalidateSelf asks
 * for another frame each time.
 */
package app.onboarding.nav;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;

/**
 * Shows its drawables one at a time, fading each into the next over duration ms and holding each
 * for pauseDuration ms, in a loop. alphaRange is the alpha of a fully shown drawable.
 */
public class CrossfadeDrawable extends LayerDrawable {

    public enum State2 { FADING, PAUSED }

    public int alphaRange = 255;
    public long duration = 1000;
    public long pauseDuration = 0;
    public long startTime;
    public State2 state = State2.PAUSED;
    public int currentIndex = 0;

    public CrossfadeDrawable(Drawable[] drawables) {
        super(mutated(drawables));
    }

    /**
     * mutate gives each drawable its own state so the setAlpha calls in draw don't change other
     * users of the same resource; the given array is overwritten in place.
     */
    private static Drawable[] mutated(Drawable[] drawables) {
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = drawables[i].mutate();
        }
        return drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        int count = getNumberOfLayers();
        if (count == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = now - startTime;
        // The state changes at most once per draw, so after a long gap between frames the
        // animation moves only one step. With startTime 0 and pauseDuration 0, the first draw
        // starts fading at once.
        if (state == State2.PAUSED && elapsed >= pauseDuration) {
            state = State2.FADING;
            startTime = now;
            elapsed = 0;
        } else if (state == State2.FADING && elapsed >= duration) {
            currentIndex = (currentIndex + 1) % count;
            state = State2.PAUSED;
            startTime = now;
            elapsed = 0;
        }
        Drawable current = getDrawable(currentIndex % count);
        if (state == State2.FADING && count > 1) {
            Drawable next = getDrawable((currentIndex + 1) % count);
            // With alphaRange 255, duration 1000 and elapsed 400, alpha is 102, so current draws
            // at 153 and next at 102; max keeps a zero duration from dividing by zero.
            int alpha = (int) (alphaRange * elapsed / Math.max(duration, 1));
            current.setAlpha(alphaRange - alpha);
            current.draw(canvas);
            next.setAlpha(alpha);
            next.draw(canvas);
        } else {
            current.setAlpha(alphaRange);
            current.draw(canvas);
        }
        invalidateSelf();
    }
}
