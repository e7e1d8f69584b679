// Stands in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu): a menu behind the activity's content, which slides aside to show it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    int mode;
    int touchModeAbove;
    int shadowWidth;
    int shadowDrawableRes;
    int behindOffset;
    float fadeDegree;
    int slideStyle;
    private View menu;
    private View content;
    private boolean showing;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int dimenRes) {
        shadowWidth = getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Shadow drawable, shadow width and fade degree are only stored and never drawn here, while
     * the library paints a shadow beside the content and fades the menu as it slides.
     */
    public void setShadowDrawable(int resId) {
        shadowDrawableRes = resId;
    }

    public void setBehindOffsetRes(int dimenRes) {
        behindOffset = getResources().getDimensionPixelSize(dimenRes);
        requestLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /** Moves the window's content into this layout, which takes its place in the decor view. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is only stored: the decor's first child is moved in every case, while the
        // library moves only the android.R.id.content child for SLIDING_CONTENT.
        this.slideStyle = slideStyle;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Inflates the menu behind the content, so the activity's findViewById finds its views. */
    public void setMenu(int layoutRes) {
        if (menu != null) {
            removeView(menu);
        }
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        menu.setVisibility(showing ? VISIBLE : INVISIBLE);
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    /**
     * The content jumps straight to its open place with no animation, while the library scrolls it
     * there smoothly.
     */
    public void showMenu() {
        showing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
        if (content != null) {
            content.setTranslationX(Math.max(0, getWidth() - behindOffset));
        }
    }

    public void showContent() {
        showing = false;
        if (menu != null) {
            menu.setVisibility(INVISIBLE);
        }
        if (content != null) {
            content.setTranslationX(0);
        }
    }

    public void toggle() {
        if (showing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return showing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menu != null) {
            menu.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (showing && content != null) {
            content.setTranslationX(Math.max(0, getWidth() - behindOffset));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return showing && onContentStrip();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !showing && atEdge() && dragged(ev);
    }

    /** A tap on the content strip left beside the open menu closes it; a drag from the edge opens it. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (showing && onContentStrip()) {
                showContent();
            } else if (!showing && atEdge() && dragged(ev)) {
                showMenu();
            }
        }
        return showing ? onContentStrip() : atEdge();
    }

    private boolean onContentStrip() {
        return downX > getWidth() - behindOffset;
    }

    private boolean atEdge() {
        return touchModeAbove == TOUCHMODE_MARGIN && downX < 24 * getResources().getDisplayMetrics().density;
    }

    private boolean dragged(MotionEvent ev) {
        return ev.getX() - downX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
}
