package com.welrorix.alerts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import localserver.LocalServer;
import wechatstub.WeChatStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person would (mvn -B test -Dtest=LaunchApp): the local server, the launcher activity from the
 * manifest, then the steps of -Dtap=step1,step2: a view id name taps that view, text:TEXT taps the view showing TEXT
 * (or the row or button around it), ID=TEXT types TEXT into that field (ID=sms:PHONE types the SMS code the local
 * server sent to PHONE), enter:ID presses Enter in it, back presses back, pick answers the last gallery or camera
 * request with a small picture. A request that another app would answer (share sheet, gallery, camera) is printed and
 * the run goes on with the screen that asked. The WeChat app's stand-in is installed. Prints each screen's visible
 * views and writes target/screen-N.png, at the size of the phone below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        LocalServer server = TestApp.server();
        System.out.println("local server: " + server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        AlertApplication.iwxapi = new WeChatStandIn(app);
        Deque<Activity> screens = new ArrayDeque<>();
        screens.push(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        show(screens.peek(), 0);
        Intent request = null;
        int step = 1;
        for (String action : System.getProperty("tap", "").split(",")) {
            action = action.trim();
            if (action.isEmpty()) {
                continue;
            }
            Activity activity = screens.peek();
            if (action.equals("back")) {
                activity.onBackPressed();
            } else if (action.equals("pick")) {
                System.out.println("pick" + (request == null ? ": nothing asked for a picture" : ""));
                if (request != null) {
                    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picture(app, request));
                    request = null;
                }
            } else {
                String target = action.startsWith("enter:") ? action.substring(6) : action.split("=", 2)[0];
                View view = action.startsWith("text:") ? clickable(find(root(activity), action.substring(5), 0))
                        : find(root(activity), null, app.getResources().getIdentifier(target, "id", app.getPackageName()));
                System.out.println("tap " + action + (view == null ? ": no such view on this screen" : ""));
                if (view != null && action.startsWith("enter:")) {
                    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                } else if (view != null && action.contains("=")) {
                    String text = action.split("=", 2)[1];
                    ((TextView) view).setText(text.startsWith("sms:") ? server.smsCode(text.substring(4)) : text);
                } else if (view != null) {
                    view.performClick();
                }
            }
            settle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("handed to another app: " + next.getAction() + " " + next.getType());
                request = Intent.ACTION_PICK.equals(next.getAction())
                        || MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) ? next : request;
            } else if (next != null) {
                screens.push(start(next));
            }
            while (screens.size() > 1 && screens.peek().isFinishing()) {
                screens.pop();
            }
            show(screens.peek(), step++);
        }
    }

    /** A small picture as the gallery hands it back, or written where the camera was asked to put it. */
    private static Intent picture(Context app, Intent request) throws Exception {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(app.getCacheDir(), "picked.png");
        try (OutputStream out = output != null ? app.getContentResolver().openOutputStream(output)
                : new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(70, 130, 180));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return output != null ? new Intent() : new Intent().setData(Uri.fromFile(file));
    }

    /** The showing dialog's window if there is one, else the activity's. */
    private static View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The first shown view with this text (text != null) or this id. */
    private static View find(View view, String text, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (text == null ? view.getId() == id
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view itself or its nearest ancestor that takes clicks (a list row, a button around a label). */
    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets replies land and the clock move a second (screens post delayed work), then replies again. */
    private static void settle() {
        TestApp.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.idle();
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + step + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
