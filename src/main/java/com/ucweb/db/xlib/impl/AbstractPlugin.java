/*
 * Supplies empty activity-result, stop, new-intent and restart hooks so DBSDKImpl plugins override
 * only the ones they need.
 */
package com.ucweb.db.xlib.impl;

import android.content.Intent;

/**
 * 插件类型实现 all插件接口实现
 * 
 * 
 */
public abstract class AbstractPlugin implements DBSDKImpl {

    public void atActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onActivityStop() {

    }

    public void onActivityNewIntent(Intent intent) {

    }

    public void onActivityRestart() {

    }

}
