/*
 * A GridView that drops every move event before it reaches the grid or its children, while down,
 * up and other events pass through normally.
 */
package com.telnorex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomeGridView extends GridView
{
    public CustomeGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {// swallow move events so the grid itself does not scroll
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

}
