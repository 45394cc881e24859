/*
 * Declares an abstract full-screen video ad loader that callers obtain through getInstance, which
 * builds the concrete class named in clazz by reflection and caches it; load results and playback
 * events come back through TTFullVideoListener callbacks.
 */
package api.ttfullvideo;

import android.app.Activity;

import java.lang.ref.SoftReference;

public abstract class FullVideo_API_TT {
    public abstract void LoadTTFullVideo(Activity mContext, String sdk_appId, String verticalCodeId ,
                                         int AD_WIDTH_PX, int AD_HEIGHT_PX, boolean canClose, int failCallBackTime, FullVideo_API_TT.TTFullVideoListener mTTFullVideoListener);

    public abstract void onDestroy();
    private static SoftReference<FullVideo_API_TT> sf;
    /**
     * Synchronized so concurrent first calls build at most one instance. The soft reference lets
     * the runtime drop the instance under memory pressure, and the next call then creates a fresh
     * one. Callers must check for null: it is returned when the class cannot be loaded or
     * instantiated, because each caught exception is only printed.
     */
    public static synchronized FullVideo_API_TT getInstance() {
        if (sf == null || sf.get() == null) {
            FullVideo_API_TT service = null;

            try {
                service = (FullVideo_API_TT) Class
                        .forName(clazz).newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (service != null) {
                sf = new SoftReference<FullVideo_API_TT>(service);
                return service;
            }
        }
        return (sf != null) ? sf.get() : null;
    }
    /**
     * Split string literal naming the implementation loaded above.
     */
    public static String clazz = "com.dotools.toutiaolibrary."+"TT_FullVideo";

    public interface TTFullVideoListener {

        void onError(int code, String message);

        void onObShow();

        void onObVideoBarClick();

        void onObClose();

        void onVideoComplete();
        void onSkippedVideo();
    }
}
