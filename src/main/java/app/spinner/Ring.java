package app.spinner;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * State of the spinner's arc: trims and rotation in turns, their values at the start of a cycle,
 * colors, sizes in px and the paints.
 */
public final class Ring {
    public final RectF tempBounds = new RectF();
    public final Paint arcPaint = new Paint();
    public final Paint arrowPaint = new Paint();
    /** Paint of the circle behind the arc; transparent unless set. */
    public final Paint backgroundPaint = new Paint();
    public Path path;
    public int[] colors;
    public int colorIndex;
    public int currentColor;
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startingStartTrim;
    public float startingEndTrim;
    public float startingRotation;
    public float strokeWidth;
    public float centerRadius;
    public int arrowWidth;
    public int arrowHeight;
    public float arrowScale = 1f;
    public boolean showArrow;
    public int alpha = 255;

    public Ring() {
        arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.TRANSPARENT);
    }

    public void setColorIndex(int index) {
        colorIndex = index;
        currentColor = colors[index];
    }
}
