// Stand-in for the private ad library com.dotools.toutiaolibrary (not served): a full-screen video
// ad that never has an ad to show and says so at once through onError(-1, "no ad").
package com.dotools.toutiaolibrary;

import android.app.Activity;

import api.ttfullvideo.FullVideo_API_TT;

public class TT_FullVideo extends FullVideo_API_TT {
    @Override
    public void LoadTTFullVideo(Activity mContext, String sdk_appId, String verticalCodeId, int AD_WIDTH_PX,
                                int AD_HEIGHT_PX, boolean canClose, int failCallBackTime,
                                TTFullVideoListener mTTFullVideoListener) {
        if (mTTFullVideoListener != null) {
            mTTFullVideoListener.onError(-1, "no ad");
        }
    }

    @Override
    public void onDestroy() {
    }
}
