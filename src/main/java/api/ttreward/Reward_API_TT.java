/*
 * Abstract rewarded-video ad loader resolved at runtime. getInstance instantiates the class named
 * by clazz via reflection and keeps it behind a soft reference. LoadTTReward reports progress and
 * the reward outcome through TTRewardListener.
 */
package api.ttreward;

import android.app.Activity;

import java.lang.ref.SoftReference;

public abstract class Reward_API_TT {

    public abstract void LoadTTReward(Activity mContext, String sdk_appId, String verticalCodeId,
                                      String userId , String rewardName, int amount, int outTime,
                                      int extraParam, boolean canReward ,int failCallBackTime,
                                      boolean landscape , Reward_API_TT.TTRewardListener listener);

    private static SoftReference<Reward_API_TT> sf;
    /**
     * On the first call, or after the soft reference was cleared, a new instance is created and
     * cached. If loading fails, the exceptions are printed and control falls to the last line,
     * which yields null when nothing was ever cached or the cached instance was cleared.
     */
    public static synchronized Reward_API_TT getInstance() {
        if (sf == null || sf.get() == null) {
            Reward_API_TT service = null;

            try {
                service = (Reward_API_TT) Class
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
                sf = new SoftReference<Reward_API_TT>(service);
                return service;
            }
        }
        return (sf != null) ? sf.get() : null;
    }

    /**
     * Public and non-final, so it can be reassigned before the first getInstance call to load a
     * different class. Later calls reuse the cached instance while it lives.
     */
    public static String clazz = "com.dotools.toutiaolibrary."+"TT_RewardVideo";

    public interface TTRewardListener {
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();

        void onVideoComplete();
        void onLoaded();
        void onShow();
        void onClose();
        void onError(int code, String message);

        void onVideoBarClick();

    }
}
