/*
 * Runs the ad-config fetch job against a loopback JDK HttpServer that either serves
 * stubs/conf.json or answers 404. The job is pointed at this server through the fetch.ad.base.url
 * system property. Results are read straight from the sp_manager shared preferences as the int
 * fetch_ad_time. tearDown clears the property and stops the server so neither leaks into the next
 * test.
 */
package com.quavolin.service.fetch_ad_service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.quavolin.TestUtil;
import com.quavolin.sp.SPManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FetchADJobServiceTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("fetch.ad.base.url");
        if (server != null) server.stop(0);
    }

    /** The ad config server's stand-in: stubs/conf.json on loopback, or a 404. */
    private void serve(boolean found) throws Exception {
        byte[] conf = Files.readAllBytes(Paths.get("stubs/conf.json"));
        // Port 0 lets the system pick a free port, which the base URL then carries.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json/conf.json", exchange -> {
            // A length of -1 sends no body, so the 404 carries only headers. With 200, the exact
            // byte length of the file is declared before writing it.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? conf.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(conf);
            }
        });
        server.start();
        System.setProperty("fetch.ad.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static int fetchADTime() {
        // Returns -1 when the key was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_manager", 0).getInt("fetch_ad_time", -1);
    }

    private void runJob() {
        FetchADJobService service = Robolectric.buildService(FetchADJobService.class).create().get();
        // onHandleWork is called directly on the test thread, so the work runs without going
        // through the JobScheduler queue.
        service.onHandleWork(new Intent());
    }

    @Test
    public void mainActivityEnqueuesTheFetchWhichStoresTheConfig() throws Exception {
        TestUtil.launch();
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Launching the main activity leaves the job pending with the scheduler, and the first
        // pending job must be this one.
        assertEquals(FetchADJobService.JOB_ID, scheduler.getAllPendingJobs().get(0).getId());

        serve(true);
        runJob();
        // the job ends only once the config is stored
        assertEquals(30, fetchADTime());
    }

    @Test
    public void aMissingConfigLeavesTheStoredValueAlone() throws Exception {
        TestUtil.awaitDefaultData();
        SPManager.INSTANCE.setFetchADTime(7);
        serve(false);
        runJob();
        // The sleep and a main-looper idle let any work posted after the failed fetch run first.
        // An unchanged 7 then means nothing overwrote the value, not merely that nothing had run
        // yet.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, fetchADTime());
    }
}
