/*
 * An empty subclass; all of its behaviour comes from BaseActivity.
 */
package com.telnorex.activity;

public class XieYiActivity extends BaseActivity {
}
