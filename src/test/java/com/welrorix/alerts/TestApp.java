package com.welrorix.alerts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrorix.alerts.net.HttpRequest;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the local server once per JVM, pointed at by the app's settings, a bounded main-looper wait, and the
 * screen, view and list helpers that the tests share.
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
        faults();
        return server;
    }

    private static volatile String failPath;
    private static volatile int failStatus;
    private static boolean faultsOn;

    /**
     * Until the test ends (settle), each request of the app whose path contains pathPart fails as a dropped network
     * does (status 0), or gets that HTTP status with a body that is no encrypted JSON, as a proxy's error page.
     */
    public static void failing(String pathPart, int status) {
        failPath = pathPart;
        failStatus = status;
    }

    /** Puts the failures of failing(...) between the app's Retrofit and its OkHttp client, once per sandbox. */
    private static void faults() {
        if (faultsOn) {
            return;
        }
        try {
            Field clientField = HttpRequest.class.getDeclaredField("okHttpClient");
            Field retrofitField = HttpRequest.class.getDeclaredField("retrofit");
            clientField.setAccessible(true);
            retrofitField.setAccessible(true);
            HttpRequest request = HttpRequest.instance();
            OkHttpClient client = ((OkHttpClient) clientField.get(request)).newBuilder().addInterceptor(chain -> {
                String path = failPath;
                if (path == null || !chain.request().url().encodedPath().contains(path)) {
                    return chain.proceed(chain.request());
                }
                if (failStatus == 0) {
                    throw new java.io.IOException("network down for " + path);
                }
                return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(failStatus).message("error")
                        .body(ResponseBody.create(MediaType.parse("text/html"), "<html>error</html>")).build();
            }).build();
            clientField.set(request, client);
            retrofitField.set(request, ((Retrofit) retrofitField.get(request)).newBuilder().client(client).build());
            faultsOn = true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * Waits, ten seconds at most, until no request of the app is in flight, delivering its replies to this test's
     * screens; tests call it in @After, so that a late reply doesn't reach a screen of the next test while Robolectric
     * sets that test up.
     */
    public static void settle() {
        try {
            Field field = HttpRequest.class.getDeclaredField("okHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(HttpRequest.instance());
            idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
            idle();
            failPath = null;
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

    /** Asserts that cond comes to hold while the main looper idles (see idleUntil). */
    public static void waitFor(String what, BooleanSupplier cond) {
        assertTrue("timed out waiting for " + what, idleUntil(cond));
    }

    /** Starts the activity that the intent names, with that intent. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the last tap on from asked for, which must be of the expected class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that the last tap on from asked for, started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return (T) start(started(from, expected));
    }

    /** A tap, then one idle: ButterKnife re-enables clicks from a posted runnable after each one. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a TextView. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with that id under root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the TextView with that id on the screen. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the list out and gives its row's view. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The list's data rows, headers and footers left out. */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
