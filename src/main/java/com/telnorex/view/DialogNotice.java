/*
 * A notice popup that shows one image loaded from a URL and offers two actions. Tapping the image
 * opens the notice screen with this notice's title and id; tapping the close icon just dismisses.
 * The constructor stores the values, and onCreate inflates the layout and loads the image.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnorex.R;
import com.telnorex.activity.NoticeActivity;

public class DialogNotice extends Dialog implements View.OnClickListener
{
    private ImageView ivSrc;
    private ImageView ivClose;
    private Activity mcontext;
    private String logo;
    private String title;

    private String id;

    /**
     * The context must be an Activity, because it is cast here and later used to start the notice
     * screen.
     */
    public DialogNotice(Context context, String id, String logo, String title)
    {
        super(context, R.style.dialog);
        mcontext = (Activity) context;
        this.id = id;
        this.logo = logo;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        initView();
    }

    private void initView()
    {
        ivSrc = (ImageView) findViewById(R.id.iv_src);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // Glide caches the downloaded source data on disk, so the same logo URL can later load
        // from the cache.
        Glide.with(mcontext).load(logo).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivSrc);
        ivSrc.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_src:
                Intent intent = new Intent(mcontext, NoticeActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("id", id);
                mcontext.startActivity(intent);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
