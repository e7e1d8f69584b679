/*
 * A LinearLayout that paints filled circles centred on whichever of its four corners are enabled
 * in XML, so each corner looks notched. The attribute constructor reads the four flags, builds the
 * fill paint and sets the radius to 10dp. The other constructors do none of this, leaving every
 * flag false so no circle is drawn.
 */
package com.telnorex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telnorex.R;

public class CouponDisplayView extends LinearLayout
{

    private boolean leftup;
    private boolean leftdown;
    private boolean rightup;
    private boolean rightdown;
    private Paint mPaint;
    private float gap = 8;
    private float radius;
    private float remain;


    public CouponDisplayView(Context context)
    {
        super(context);
    }

    public CouponDisplayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttr(attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.babygray));
        mPaint.setStyle(Paint.Style.FILL);
        radius = dip2px(context,10);
    }

    public CouponDisplayView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating: 10dp at density
     * 2.0 gives (int)(20.5) = 20.
     */
    public static int dip2px(Context context, float dpValue)
    {
        return (int)(0.5F + dpValue
                * context.getResources().getDisplayMetrics().density);
    }

    private void initAttr(AttributeSet attrs)
    {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.CouponDisplayView);
        // Indices into the CouponDisplayView styleable: leftdown, leftup, rightdown, rightup
        leftup = typedArray.getBoolean(R.styleable.CouponDisplayView_leftup, false);
        leftdown = typedArray.getBoolean(R.styleable.CouponDisplayView_leftdown, false);
        rightup = typedArray.getBoolean(R.styleable.CouponDisplayView_rightup, false);
        rightdown = typedArray.getBoolean(R.styleable.CouponDisplayView_rightdown, false);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Computed once, on the first size change: for w = 300, gap 8 and radius 20, (int)(300 -
        // 8) = 292 and 292 % 48 = 4.
        if (remain == 0)
        {
            remain = ((int)(w - gap)) % (gap + 2 * radius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Each circle is centred exactly on a corner, so only the quarter lying inside the view
        // appears.
        if (leftup)
        {
            canvas.drawCircle(0, 0, radius, mPaint);
        }
        if (leftdown)
        {
            canvas.drawCircle(0, getHeight(), radius, mPaint);
        }
        if (rightup)
        {
            canvas.drawCircle(getWidth(), 0, radius, mPaint);
        }
        if (rightdown)
        {
            canvas.drawCircle(getWidth(), getHeight(), radius, mPaint);
        }
    }
}
