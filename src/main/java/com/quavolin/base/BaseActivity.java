/*
 * Base for screens that forces portrait and inflates the layout from getLayoutId during onCreate.
 * It cancels pending toasts when the screen is destroyed and forwards single key/value events to
 * the analytics helper.
 */
package com.quavolin.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.quavolin.utils.um.UMUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    static {
        // Runs once when the class loads, before any subclass instance exists, so vector drawables
        // referenced from resources can be inflated on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
    }

    @Override
    protected void onDestroy() {
        ToastUtils.cancel();
        super.onDestroy();
    }

    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void initViews();

    /**
     * Wraps the pair in a one-entry map and passes it to the helper obtained from the application
     * context.
     */
    public void umFunc(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        UMUtils.getInstance(Utils.getApp()).funcNum(map);
    }
}
