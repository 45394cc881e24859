/*
 * Abstract splash-screen ad loader looked up at runtime. getInstance builds the class named in
 * clazz by reflection and caches it softly, and LoadSplash delivers the loaded View and later
 * display, click, skip and timing events through SplashListener.
 */
package api.txSplash;

import android.content.Context;
import android.view.View;

import java.lang.ref.SoftReference;

public abstract class Splash_API_TT {
    /**
     * Takes a plain Context, whereas the full-video and reward loaders take an Activity.
     */
    public abstract void LoadSplash(Context mContext, String sdk_appId, String splashId,
                      int failCallBackTime, int splashLoadTimeOut,
                    boolean ssDk_Mode, Splash_API_TT.SplashListener listener);

    private static SoftReference<Splash_API_TT> sf;
    /**
     * Returns null when the class is absent or cannot be instantiated and no live cached instance
     * exists, so callers must check the result.
     */
    public static synchronized Splash_API_TT getInstance() {
        if (sf == null || sf.get() == null) {
            Splash_API_TT service = null;

            try {
                service = (Splash_API_TT) Class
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
                sf = new SoftReference<Splash_API_TT>(service);
                return service;
            }
        }
        return (sf != null) ? sf.get() : null;
    }

    public static String clazz = "com.dotools.toutiaolibrary."+"TT_Splash";
    public interface SplashListener {
        void onLoaded(View view);
        void onError(int code, String message);
        void onClicked(View view, int type);
        void onShow(View view, int type);
        void onSkip();
        void onTimeOver();
        void onTimeout();
    }
}
