// Stands in for com.umeng.weixin.callback.WXCallbackActivity: the WeChat answer screen, here a plain Activity.
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
