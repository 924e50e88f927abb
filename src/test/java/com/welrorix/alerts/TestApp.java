package com.welrorix.alerts;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the local server once per JVM, pointed at by the app's settings, and a bounded main-looper wait.
 */
public final class TestApp {
    private TestApp() {
    }

    public static LocalServer server() {
        androidCallbacks();
        clicksOn();
        LocalServer server = LocalServer.start();
        System.setProperty("alerts.base_url", server.baseUrl());
        System.setProperty("alerts.wx_api_url", server.wxBaseUrl());
        return server;
    }

    /**
     * Retrofit posts replies to the main looper only where it sees Android's VM, as on a device; under Robolectric
     * the JVM's name hides it. Retrofit's platform is chosen once, with that name; OkHttp keeps the JVM's.
     */
    private static void androidCallbacks() {
        String vm = System.getProperty("java.vm.name");
        try {
            Class.forName("okhttp3.internal.platform.Platform");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * ButterKnife turns clicks off for one tap and back on from a runnable on the main looper; Robolectric drops that
     * runnable when a test ends, which would leave every later click of the JVM dead.
     */
    private static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until cond holds or about ten seconds pass; returns cond's last value. */
    public static boolean idleUntil(BooleanSupplier cond) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    /** Lets pending replies land: a few rounds of idling. */
    public static void idle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
