// Stands in for com.hedgehog.ratingbar.RatingBar: a row of five framework star images; a tap sets the rating when clickable.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STARS = 5;
    private float star;
    private boolean mClickable = true;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        super(context);
        init();
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // The star count is fixed at five with framework images; the library's XML attributes for
        // star count, star images and half stars are not read here.
        for (int i = 0; i < STARS; i++) {
            final int count = i + 1;
            ImageView image = new ImageView(getContext());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) {
                        return;
                    }
                    setStar(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
            });
            addView(image);
        }
        setStar(0);
    }

    /** A star is lit when the rating reaches at least its half. */
    public void setStar(float star) {
        this.star = star;
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i + 0.5f <= star
                    ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
        for (int i = 0; i < STARS; i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }
}
