/*
 * Base for the app's activities: it sets the status bar colour with dark icons, makes a loading
 * dialog, and owns a request queue that subclasses use through request() until onDestroy stops it.
 */
package com.telnorex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.telnorex.R;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.sofia.Sofia;

public class BaseActivity extends FragmentActivity {

  private RequestQueue queue;
  public MyDialog loding;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Sofia.with(this).statusBarBackground(R.color.APP_BG_COLOR).statusBarDarkFont();
    queue = NoHttp.newRequestQueue();
    loding = new MyDialog(this);
  }

  /**
   * Does nothing here; subclasses such as AllShopActivity call it anyway.
   */
  protected void setTranslucentStatus() {
  }

  public <T> void request(int what, Request<T> request, SimpleResponseListener<T> listener) {
    // The what value comes back in each listener callback, so one listener can tell several
    // requests apart.
    queue.add(what, request, listener);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    queue.stop();
  }
}
