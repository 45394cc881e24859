/*
 * Shows one full-screen video ad and closes itself when the ad is dismissed or fails. actionStart
 * launches the activity, and onCreate sets the layout and calls loadAD through initData. From then
 * on the listener callbacks drive the screen: onObClose and onError call finish, and the resulting
 * onDestroy releases the ad object held in mAD.
 */
package com.quavolin.pages.fetch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import api.ttfullvideo.FullVideo_API_TT;

import com.quavolin.R;
import com.dotools.toutiaolibrary.TT_FullVideo;

/**
 * <p>说明: 观看全屏视频广告的Activity，广告关闭或出错时结束</p><br>
 */
public class FetchADActivity extends AppCompatActivity {
    private static final String TAG = "FetchADActivity";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FetchADActivity.class);
        if (!(context instanceof Activity)) {
            //如果context不是activity，则要求Activity在新的任务栈启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private RelativeLayout mRlContainer;

    /**
     * Holds the ad once loading has started. A non-null value is the guard loadAD checks, and it
     * is also what onDestroy releases.
     */
    private TT_FullVideo mAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_ad);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAD is still null if the activity is destroyed before loadAD ran, so the release is
        // conditional.
        if (mAD != null) {
            mAD.onDestroy();
        }
    }

    private void initViews() {
        mRlContainer = findViewById(R.id.rl_afa_container);
    }

    private void initData() {
        loadAD();
    }

    private void loadAD() {
        // Stops a second request, with a second listener, if loadAD runs again while this activity
        // is alive.
        if (mAD != null) {
            return;
        }
        mAD = new TT_FullVideo();
        // The request is tied to this activity and reports through the listener below. Only the
        // close and error callbacks change state; the others only log.
        mAD.LoadTTFullVideo(
                this,
                "YOUR_TT_APP_ID",
                "YOUR_TT_FULL_VIDEO_ID",
                1,
                1,
                false,
                1,
                new FullVideo_API_TT.TTFullVideoListener() {
                    @Override
                    public void onObShow() {
                        Log.d(TAG, "onObShow: ");
                    }

                    @Override
                    public void onObVideoBarClick() {
                        Log.d(TAG, "onObVideoBarClick: ");
                    }

                    @Override
                    public void onObClose() {
                        Log.d(TAG, "onObClose: ");
                        // Closing the ad is the normal exit: finishing returns the user to the
                        // previous screen and leads to onDestroy releasing mAD.
                        FetchADActivity.this.finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete: ");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo: ");
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, "onError: code: " + code + " msg: " + message);
                        // On a load or playback error the activity also ends, so the screen does
                        // not stay open without an ad.
                        FetchADActivity.this.finish();
                    }
                });
    }
}
