/*
 * Walks the app on a 360 by 740 dp phone the way a user would and audits each screen it reaches.
 * The test starts a server and points the stored URL at it, then checks the two sign-in screens.
 * It then starts the main screen and, for each tab, taps a text and then a second text on the
 * screen that opens, auditing the window after every touch. faults walks the view tree through
 * collect, which uses scrolled, reached and within to judge each control and describe to word each
 * finding. An audit passes when that list is empty.
 */
package com.fenvalix.projectmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.Login1Activity;
import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.utils.SPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.CompanyServer;

/** The app on a phone of 360 by 740 dp, drawn by the native graphics, walked by touch from its first screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreensTest {

    /**
     * The sign-in screens, each tab and a screen a tab's tile or row opens: each shown control (a view with an id or a
     * click, or a text) has a size, lies on the screen or in something that scrolls to it, and a touch at its middle
     * reaches it.
     */
    @Test
    public void eachControlOnTheWayInShowsAndTakesATouch() throws Exception {
        // Stopped in the finally block, so a failed assertion does not leave the server running
        // into later tests.
        CompanyServer server = new CompanyServer().start(0);
        try {
            // Saved under URL before any activity is built, so the screens send their requests to
            // this server.
            SPTool.saveString("URL", server.getAddress());
            Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View screen = login.getWindow().getDecorView();
            assertEquals("登录", new ArrayList<String>(), faults(screen));
            // The touch goes through the window, so whatever lies on top of the button takes it;
            // the activity it starts is then read from the shadow, not run.
            Steps.touch(screen.findViewById(R.id.btn_login));
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(Login1Activity.class.getName(), next.getComponent().getClassName());
            // The started intent is handed to the built activity, so it gets the extras that
            // LoginActivity put there.
            assertEquals("账号登录", new ArrayList<String>(), faults(Robolectric.buildActivity(Login1Activity.class, next).setup().get()
                    .getWindow().getDecorView()));

            MainActivity main = (MainActivity) Launcher.start(server.getAddress(), false);
            screen = main.getWindow().getDecorView();
            assertEquals("首页", new ArrayList<String>(), faults(screen));
            // Each pair is a text to touch on the tabs and then a text on the screen that touch
            // opens; for example, 办公 and then 审批.
            String[][] ways = {{"工作台", "项目信息"}, {"办公", "审批"}, {"我的", "设置"}};
            for (String[] way : ways) {
                for (String step : way) {
                    View shown = Steps.find(screen, step);
                    // A text filled by a server answer may come late, so the looper is run again
                    // and again until the text shows or 30 s of wall clock pass.
                    for (long end = System.currentTimeMillis() + 30000; shown == null && System.currentTimeMillis() < end; shown = Steps.find(screen, step)) {
                        Launcher.idleUntil(() -> Steps.find(main.getWindow().getDecorView(), step) != null);
                    }
                    assertTrue(step + " in " + Launcher.texts(screen), shown != null);
                    Steps.touch(shown);
                    // A condition that never holds makes idleUntil run the looper for its whole
                    // time limit, so the opened screen and its loaded data settle before the
                    // audit.
                    Launcher.idleUntil(() -> false);
                    assertEquals(step, new ArrayList<String>(), faults(screen));
                }
                // Each press is followed by a wait for 首页. Three presses at most are enough to
                // unwind a step two screens deep, and the loop stops as soon as the tabs show, so
                // the app is not backed out of.
                for (int i = 0; i < 3 && Steps.find(screen, "首页") == null; i++) {   // back to the tabs, as the device's back key goes
                    main.onBackPressed();
                    Launcher.idleUntil(() -> Steps.find(main.getWindow().getDecorView(), "首页") != null);
                }
            }
        } finally {
            server.stop();
        }
    }

    /** The controls under root that are 0 px, off the screen where nothing scrolls to them, or that a touch at their middle misses. */
    private static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        collect(root, root.getRootView(), faults);
        return faults;
    }

    private static void collect(View view, View window, List<String> faults) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole, children included.
        if (!view.isShown()) {
            return;
        }
        // A text view with no text, or a group with no children, is not checked because there is
        // nothing on it to see or touch; every other view counts as not empty.
        boolean empty = view instanceof TextView ? ((TextView) view).getText().length() == 0
                : view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
        // Only views with an id, a click listener or a text are judged. A plain view with none of
        // these is passed over, but its children are still walked below.
        if ((view.getId() != View.NO_ID || view.hasOnClickListeners() || view instanceof TextView) && !empty) {
            Rect seen = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add("0 px: " + describe(view));
            } else if (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth() && seen.width() < window.getWidth()) {
                if (!scrolled(view)) {
                    faults.add("off the screen: " + describe(view));
                }
            } else if (view.hasOnClickListeners() && view.isEnabled()) {
                // Only enabled views with a click listener that passed both checks above are
                // hit-tested, at the middle of their visible part.
                View reached = reached(window, seen.centerX(), seen.centerY());
                // A touch that lands on a descendant or an ancestor of the view counts as reaching
                // it. Null, where nothing clickable lies under the point, is not flagged.
                if (reached != null && !within(reached, view) && !within(view, reached)) {
                    faults.add("a touch reaches " + describe(reached) + ", not " + describe(view));
                }
            }
        }
        // Children are walked even under a flagged view, so one audit lists every fault instead of
        // the first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), window, faults);
        }
    }

    /** Whether something around the view scrolls it into sight: a scroll view, a list (a row swiped aside too) or a pager. */
    private static boolean scrolled(View view) {
        // Climbs while the parent is a View; the decor view's parent is the view root, which is
        // not a View, so the loop ends there.
        for (View parent = view; parent.getParent() instanceof View; ) {
            parent = (View) parent.getParent();
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView
                    || parent instanceof RecyclerView || parent instanceof ViewPager || parent instanceof NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The topmost shown view that takes a touch at (x, y) in the window. */
    private static View reached(View view, int x, int y) {
        Rect place = new Rect();
        // Only this view's own visibility is checked; its ancestors already passed, since the walk
        // goes down from the window.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(place) || !place.contains(x, y)) {
            return null;
        }
        // Children are tried from last to first, because later children are drawn over earlier
        // ones. For a view that is not a group, i starts at -1 and the loop does not run.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
            if (reached != null) {
                return reached;
            }
        }
        // An unclickable view with no clickable child under the point gives null, so the caller
        // goes on to the siblings drawn below it.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        // Climbs from inner through its parents; true when outer is inner itself or one of its
        // ancestors.
        for (View view = inner; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == outer) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Ids whose top byte is 0x7f belong to the app's own package and are named from its
        // resources. Framework and generated ids get an empty name, so getResourceEntryName is
        // never asked for an id it may not know.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1];
    }
}
