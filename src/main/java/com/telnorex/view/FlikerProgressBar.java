/*
 * Draws a grey track, a blue fill across progress percent of the width, and the percentage centred
 * on top. setProgress clamps the value and requests a redraw.
 */
package com.telnorex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress bar: a filled bar with the percentage written on it. Progress runs 0..100.
 */
public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.rgb(0x33, 0x99, 0xff));
        // The float division keeps fractions: a width of 300 at 45 fills to 135 px.
        canvas.drawRect(0, 0, w * progress / 100f, h, paint);
        paint.setColor(Color.WHITE);
        // The text size is 60% of the height and the baseline sits at 70% of it, which places the
        // digits near the vertical middle.
        paint.setTextSize(h * 0.6f);
        canvas.drawText(progress + "%", w / 2f, h * 0.7f, paint);
    }
}
