package com.quavolin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavolin.base.BaseApp;
import com.quavolin.orm.database.AppDataBase;
import com.quavolin.sp.SPManager;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does and waits for its io work.
 */
public final class TestUtil {
    /**
     * One thread, so io calls run in submission order and never on the main looper.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private TestUtil() {
    }

    /** Rx results posted to the paused main looper arrive only when it is idled. */
    public static void idleUntil(BooleanSupplier condition) {
        // Each pass idles the main looper before checking, so results posted there are seen. The
        // 20 ms sleep gives background threads time to run.
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in 15 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps on a view within a second of the last one are ignored (utilcode's debouncing), so the clock moves first. */
    public static void tap(View view) {
        // 2 s clears the 1 s debounce window left by any earlier tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Room refuses queries on the main thread, which is the test thread. */
    public static <T> T io(Callable<T> query) {
        try {
            // get() blocks the test thread, and a failing query surfaces as an AssertionError
            // carrying its cause.
            return IO.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static AppDataBase db() {
        return BaseApp.getAppDataBase();
    }

    /** BaseApp has run; waits until it has generated today's rows for the three default habits. */
    public static void awaitDefaultData() {
        // The generation time alone is not enough: this also waits for the three rows, one per
        // default habit.
        idleUntil(() -> SPManager.INSTANCE.getLastCheckInGenerateTime() > 0
                && io(() -> db().checkInDao().queryAll().size()) == 3);
    }

    /** The next started intent for this activity class, skipping others (the permission request's). */
    public static Intent nextStarted(Class<?> cls) {
        Intent intent;
        do {
            // Intents for other classes are taken off the queue and dropped. Returns null once the
            // queue is empty.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** utilcode's ToastUtils shows its text in a custom view. */
    public static String toast() {
        // Needs a toast to have been shown during this test.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The launcher intent from the manifest, started as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch() {
        // Waits for BaseApp's default rows first, so the check-in list below has data to show.
        awaitDefaultData();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        try {
            // The class comes from the manifest's launcher entry, so this follows whichever
            // activity it names.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            // the check-in tab's rows come from Room's LiveData, which queries off the main thread
            idleUntil(() -> !((BaseQuickAdapter<?, ?>) ((RecyclerView) controller.get().findViewById(R.id.rv_fmc))
                    .getAdapter()).getData().isEmpty());
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
