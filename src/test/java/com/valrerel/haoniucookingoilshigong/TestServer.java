package com.valrerel.haoniucookingoilshigong;

import android.os.Looper;

import com.valrerel.haoniucookingoilshigong.api.ApiClient;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server (stubs/standin) in-process on a free port, points the app at it
 * (system property api.base.url, ApiClient's cached Retrofit dropped) and waits for the app's
 * replies on the main looper.
 */
public final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    /** A fresh, empty stand-in on a free port; the app's next call goes to it. */
    public static StandInServer start() {
        stop();
        // Port 0 lets the server take a free port so runs don't clash; the address it got comes
        // back through getBaseUrl.
        server = StandInServer.start(0);
        System.setProperty("api.base.url", server.getBaseUrl());
        // Must come before anything else initialises retrofit2.Platform: class initialisation runs
        // only once, so a later call changes nothing.
        retrofitOnMainThread();
        resetApiClient();
        return server;
    }

    public static StandInServer get() {
        return server;
    }

    /** Also runs the main looper, which re-arms ButterKnife's click debounce for the next test. */
    public static void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Offline, the app's calls go to a closed port on this machine and fail; else to the stand-in. */
    public static void offline(boolean offline) {
        // offline(false) reads the running server's URL, so it needs start() first.
        System.setProperty("api.base.url", offline ? "http://127.0.0.1:1/" : server.getBaseUrl());
        resetApiClient();
    }

    /** Drops ApiClient's cached Retrofit so the next getApi() is built with the current base URL. */
    public static void resetApiClient() {
        try {
            // The field is found by name: ApiClient must keep a static field called retrofit, or
            // this throws IllegalStateException.
            Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Retrofit hands replies to the main thread (as on a device) only if it saw the Dalvik VM when
     * its Platform class loaded; otherwise callbacks run on OkHttp's threads. Let it see one.
     */
    private static void retrofitOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ApiClient.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds; fails after timeoutMs. */
    public static void waitUntil(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // A condition that returns null counts as not yet true.
                if (Boolean.TRUE.equals(condition.call())) return;
                // Checked after the condition, so a condition that is true on the first pass never
                // times out; the default 10000 ms allows at most about 500 polls of 20 ms.
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void waitUntil(Callable<Boolean> condition) {
        waitUntil(condition, 10000);
    }
}
