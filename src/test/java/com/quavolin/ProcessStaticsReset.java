package com.quavolin;

import androidx.core.app.JobIntentService;

import com.blankj.utilcode.util.Utils;
import com.quavolin.service.HabitManager;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * A real process has one Application and one database; Robolectric makes new ones for every test
 * in the same JVM. Before each test this forgets the singletons that hold the previous ones:
 * utilcode's Application, HabitManager (with its DAOs) and JobIntentService's enqueuers (with
 * their JobScheduler).
 */
public class ProcessStaticsReset implements TestEnvironmentLifecyclePlugin {
    /**
     * Runs before each test's application state is set up, so the cleared fields are filled again
     * from the new Application.
     */
    @Override
    public void onSetupApplicationState() {
        clear(Utils.class, "sApp");
        clear(HabitManager.class, "INSTANCE");
        try {
            // The enqueuers live in a static map. Emptying it makes the next enqueue create a new
            // one for the new process state.
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the run here instead of leaving the old singletons
            // in place.
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
