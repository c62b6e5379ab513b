/* Replacement for at.grabner:circleprogress (CircleProgressView), which no registry here serves: a small
 * view that draws its value as a ring arc with the percentage in the middle. Only setValue/getValue,
 * setMaxValue and the bar/text/unit colour setters are provided, the members the code calls. */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;
    private float maxValue = 100f;

    public CircleProgressView(Context context) { this(context, null); }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rim.setStyle(Paint.Style.STROKE);
        rim.setStrokeWidth(8 * density);
        rim.setColor(Color.LTGRAY);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(8 * density);
        bar.setStrokeCap(Paint.Cap.ROUND);
        bar.setColor(0xFF2196F3);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(18 * density);
        text.setColor(Color.DKGRAY);
    }

    public void setValue(float v) {
        value = Math.max(0f, Math.min(v, maxValue));
        invalidate();
    }

    public float getValue() { return value; }

    public void setMaxValue(float max) {
        maxValue = max <= 0 ? 100f : max;
        setValue(value);
    }

    public void setBarColor(int... colors) {
        if (colors.length > 0) bar.setColor(colors[0]);
        invalidate();
    }

    public void setTextColor(int color) {
        text.setColor(color);
        invalidate();
    }

    /** The "%" unit is drawn with the value's text, so it shares that paint's colour here. */
    public void setUnitColor(int color) {
        text.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = rim.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0f, 360f, false, rim);
        canvas.drawArc(oval, -90f, 360f * value / maxValue, false, bar);
        float y = oval.centerY() - (text.descent() + text.ascent()) / 2f;
        canvas.drawText(Math.round(100f * value / maxValue) + "%", oval.centerX(), y, text);
    }
}
