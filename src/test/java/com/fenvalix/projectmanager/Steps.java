package com.fenvalix.projectmanager;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvalix.projectmanager.base.BaseFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A user's steps on the app's screens, shared by the job tests. */
public final class Steps {
    private Steps() {
    }

    /** Lets a second go by, as between a user's taps (the screens drop a tap within a second of the last). */
    public static void pause() throws InterruptedException {
        long end = System.currentTimeMillis() + BaseFragment.MIN_CLICK_DELAY_TIME;
        Launcher.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Taps the view with that id under screen. */
    public static void tap(View screen, int id) throws InterruptedException {
        pause();
        screen.findViewById(id).performClick();
    }

    /**
     * Taps the shown text under screen, once it shows: the text itself, or the nearest row or view
     * around it that takes a tap (a list's row is tapped as its list does).
     */
    public static void tap(View screen, String text) throws InterruptedException {
        waitFor(screen, text);
        pause();
        // Found again after the pause: a list notified meanwhile may have bound that row to another item.
        TextView found = waitFor(screen, text);
        for (View view = found; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing takes a tap around \"" + text + "\"");
    }

    /**
     * The shown text view under screen whose text is text, once it shows: a tile or row that a server's answer
     * fills may come late on a loaded machine, so the looper runs until it shows, for at most 30 s of the wall clock.
     */
    private static TextView waitFor(View screen, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; find(screen, text) == null && System.currentTimeMillis() < end; ) {
            Launcher.idleUntil(() -> find(screen, text) != null);
        }
        TextView found = find(screen, text);
        if (found == null) {   // with the last toast, which tells of a request that failed
            throw new AssertionError("no \"" + text + "\" in " + Launcher.texts(screen) + ", toast: " + toast());
        }
        return found;
    }

    /** Types text into the edit field with that id under screen. */
    public static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * A finger pulling the list up from the bottom to the top of the refresh area (a view holding
     * it) once the list is scrolled to its end, as a user asks for more rows; the screen takes the
     * touches from its window, as the device hands them on.
     */
    public static void pullUp(View area, RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pause();
        while (list.canScrollVertically(1)) {   // a last row taller than the list
            list.scrollBy(0, list.getHeight());
        }
        drag(area);
    }

    /** The same pull on a scroll view that holds the list, once scrolled to its end. */
    public static void pullUp(ScrollView scroll) throws InterruptedException {
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        pause();
        drag(scroll);
    }

    /** A finger pulling a scroll view down from its top, once scrolled there, as a user asks for the list afresh. */
    public static void pullDown(ScrollView scroll) throws InterruptedException {
        scroll.scrollTo(0, 0);
        pause();
        drag(scroll, true);
    }

    /** A finger's tap on the middle of the view, through its window: whatever answers there on top takes it, as on a device. */
    public static void touch(View view) throws InterruptedException {
        pause();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(t, t, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle(); // the click it posts
    }

    private static void drag(View area) {
        drag(area, false);
    }

    /** A finger's drag through the window over the area: up from its bottom, or down from its top. */
    private static void drag(View area, boolean down) {
        int[] at = new int[2];
        area.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        int x = at[0] + area.getWidth() / 2, top = at[1] + 10, bottom = at[1] + area.getHeight() - 10;
        int from = down ? top : bottom, to = down ? bottom : top;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, from + (down ? 50 : -50)},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            MotionEvent event = MotionEvent.obtain(t, t, e[0], x, e[1], 0);
            area.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The shown text view under view whose text is text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many of the boxes with those ids under screen are shown and can be typed in. */
    public static int openBoxes(View screen, int... ids) {
        int open = 0;
        for (int id : ids) {
            View box = screen.findViewById(id);
            open += box.isShown() && box.isEnabled() ? 1 : 0;
        }
        return open;
    }

    /** The fragment of that type that the activity shows, once it is resumed (null after 10 s). */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        Launcher.idleUntil(() -> resumed(activity, type) != null);
        return resumed(activity, type);
    }

    private static <T extends Fragment> T resumed(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment fragment = all.get(i);
            if (fragment != null && fragment.isAdded()) {
                all.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        for (Fragment fragment : all) {
            if (type.isInstance(fragment) && fragment.isResumed() && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The text of the text view with that id under screen. */
    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the last toast shown, or null. */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : (TextView) view.findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Whether a toast with that text was shown, though a later one may cover it. */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the activity that a tap started last (审批进度), created and shown, once they hold text; less each row's day and time. */
    @SuppressWarnings("unchecked")
    public static List<String> started(String text) throws Exception {
        android.content.Intent last = null;
        for (android.content.Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) Class.forName(last.getComponent().getClassName());
        View screen = org.robolectric.Robolectric.buildActivity(type, last).setup().get().getWindow().getDecorView();
        Launcher.idleUntil(() -> Launcher.texts(screen).contains(text));
        List<String> texts = Launcher.texts(screen);
        texts.removeIf(each -> each.matches("[0-9:-]+"));
        return texts;
    }

    /** Runs the main looper until the view shows text (at most 10 s); whether it does. */
    public static boolean shows(View view, String text) throws InterruptedException {
        Launcher.idleUntil(() -> Launcher.texts(view).contains(text));
        return Launcher.texts(view).contains(text);
    }

    /** The latest popup window's content, once one is shown. */
    public static View popup() throws InterruptedException {
        Launcher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Whether a user sees the view: shown, and no later sibling, drawn over it, covers its place on an opaque background. */
    public static boolean seen(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = parent.indexOfChild(view) + 1; i < parent.getChildCount(); i++) {
            View over = parent.getChildAt(i);
            if (over.getVisibility() == View.VISIBLE && over.getBackground() != null && over.getBackground().getOpacity() == PixelFormat.OPAQUE
                    && over.getLeft() <= view.getLeft() && over.getTop() <= view.getTop() && over.getRight() >= view.getRight() && over.getBottom() >= view.getBottom()) {
                return false;
            }
        }
        return view.isShown();
    }
}
