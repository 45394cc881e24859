// SCAFFOLD: compile-only placeholder so the build runs; replaced by the real class from its helper branch.
package com.quavolin.pages.webview;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
    public static void actionStart(Context from, String url, String title) {
    }
}
