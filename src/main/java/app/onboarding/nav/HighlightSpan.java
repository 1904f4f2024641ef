package app.onboarding.nav;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.welneria.app.R;
import com.welneria.app.util.AppCompatUtils;

public class HighlightSpan extends ReplacementSpan {
  public int backgroundColor = 0;
  public int textColor = 0;
  public float scale = 1f;

  public HighlightSpan(float heightScale) {
    backgroundColor = AppCompatUtils.getColor(R.color.app_red);
    textColor = AppCompatUtils.getColor(android.R.color.white);
    scale = heightScale;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
      Paint paint) {
    // Width is the measured text. The bottom edge and baseline are both scaled relative to top.
    // Example: scale 0.5 with top 0 and bottom 40 ends the box at 20.
    RectF rect = new RectF(x, top, x + paint.measureText(text, start, end), top + (bottom - top) * scale);

    paint.setColor(backgroundColor);
    // 8 is the corner radius in pixels on both axes.
    canvas.drawRoundRect(rect, 8, 8, paint);

    paint.setColor(textColor);
    canvas.drawText(text, start, end, x, top + (y - top) * scale, paint);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    // Reports only the width and leaves fm unchanged, so the span keeps the surrounding line
    // height.
    return Math.round(paint.measureText(text, start, end));
  }
}
