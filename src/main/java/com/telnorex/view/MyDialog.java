/*
 * A loading dialog in the CustomProgressDialog style whose image runs a frame animation, started
 * once the main thread's queue goes idle after the layout is set.
 */
package com.telnorex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.widget.ImageView;

import com.telnorex.R;

/**
 * Description：loading_dialog
 */
public class MyDialog extends Dialog {
    public MyDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        final ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
        // 等主线程空闲后再启动帧动画
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                ((AnimationDrawable) imageView.getBackground()).start();
                // Returning false removes the handler, so the animation is started only once.
                return false;
            }
        });
    }
}
