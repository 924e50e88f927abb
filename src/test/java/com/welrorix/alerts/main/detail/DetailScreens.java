package com.welrorix.alerts.main.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.welrorix.alerts.TestApp;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the detail tests share: the intent the app builds for a screen, views shown, a screen's own view, a wait that runs
 * the clock, tapping tabs and rows, the one fragment of a type.
 */
final class DetailScreens {
    private DetailScreens() {
    }

    static Intent intent(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** Lets the main looper and its clock run (the screens post delayed work) at least once, then until cond holds, ten seconds at most. */
    static void waitFor(String what, BooleanSupplier cond) {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!cond.getAsBoolean() && System.currentTimeMillis() < deadline);
        assertTrue("timed out waiting for " + what, cond.getAsBoolean());
    }

    /**
     * The screen's own view of that id: the shallowest one, since the tabs and charts below it reuse the ids of its
     * loading and empty pages.
     */
    static View own(Activity a, int id) {
        ArrayDeque<View> level = new ArrayDeque<>();
        level.add(a.getWindow().getDecorView());
        while (!level.isEmpty()) {
            View view = level.poll();
            if (view.getId() == id) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    level.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no view " + id);
    }

    static void tab(Activity a, int tabLayoutId, int position) {
        CommonTabLayout tabs = a.findViewById(tabLayoutId);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        TestApp.idle();
    }

    static void tapRow(RecyclerView list, int position) {
        TestApp.row(list, position).performClick();
    }

    /** The one fragment of a type; shown only if asked. */
    static <T extends Fragment> T the(FragmentActivity a, Class<T> type, boolean shownOnly) {
        List<T> found = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !(shownOnly && f.isHidden())) {
                found.add(type.cast(f));
            }
        }
        assertEquals(type.getSimpleName(), 1, found.size());
        return found.get(0);
    }

    static <T extends Fragment> T the(FragmentActivity a, Class<T> type) {
        return the(a, type, true);
    }
}
