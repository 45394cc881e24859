package com.quavolin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would (BaseApp from the manifest, then the launcher intent) on
 * Robolectric, and saves a PNG of each of the five tabs to target/screens/.
 * Run with `mvn -q test-compile exec:exec@run-app`; surefire's name patterns leave it out.
 */
public class AppRunner {

    /**
     * Clicked in this order, so file tab<i>.png is the screen after clicking TABS[i].
     */
    private static final int[] TABS = {R.id.tv_am_checkin, R.id.tv_am_diary, R.id.tv_am_focus,
            R.id.tv_am_days, R.id.tv_am_user};

    /**
     * NATIVE graphics mode makes decor.draw produce real pixels. The fixed 400x800dp screen keeps
     * every PNG the same size.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h800dp")
    public static class Session {
        @Test
        public void run() throws Exception {
            Activity activity = TestUtil.launch().get();
            // The app.out system property overrides the output folder.
            File dir = new File(System.getProperty("app.out", "target/screens"));
            dir.mkdirs();
            for (int i = 0; i < TABS.length; i++) {
                activity.findViewById(TABS[i]).performClick();
                // The 2 s step passes the click debounce and posted delays. The real sleep gives
                // background io time to finish before the looper is idled again.
                shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                Thread.sleep(500);
                shadowOf(getMainLooper()).idle();
                View decor = activity.getWindow().getDecorView();
                // The decor view holds the whole window, title and tab bars included.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                File out = new File(dir, "tab" + i + ".png");
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                System.out.println("wrote " + out.getAbsolutePath());
            }
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Session.class);
        r.getFailures().forEach(f -> {
            System.err.println(f.getTestHeader());
            f.getException().printStackTrace();
        });
        System.out.println(r.wasSuccessful() ? "APP RUN OK" : "APP RUN FAILED");
        // Robolectric's main thread is not a daemon: without exit() the JVM never returns.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
