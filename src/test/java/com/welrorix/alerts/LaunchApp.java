package com.welrorix.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person would (mvn -B test -Dtest=LaunchApp): the local server, the launcher activity from the
 * manifest, then the taps named in -Dtap=id1,id2 (view id names); prints each screen's visible views and writes
 * target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        System.out.println("local server: " + TestApp.server().baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        show(activity, 0);
        String taps = System.getProperty("tap", "");
        int step = 1;
        for (String name : taps.split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            View view = activity.findViewById(app.getResources().getIdentifier(name.trim(), "id", app.getPackageName()));
            System.out.println("tap " + name + (view == null ? ": no such view on this screen" : ""));
            if (view != null) {
                view.performClick();
                TestApp.idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    activity = start(next);
                }
            }
            show(activity, step++);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestApp.idle();
        return activity;
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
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
