package com.fenvalix.projectmanager.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenvalix.projectmanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment 管理: opens, shows, hides and closes the screens in the container (R.id.id_ll_top) of
 * the hosting main activity. It keeps its own back stack: the fragments in the order they were
 * added, each with the tag it was added under (the class's simple name unless a tag is given).
 */
public class FragmentFactory {

    private static FragmentActivity activity;

    /** 返回栈, the oldest first */
    private static final List<Fragment> stack = new ArrayList<>();

    private static final Map<Fragment, String> tags = new HashMap<>();

    /**
     * Makes the activity the host of the screens. BaseActivity calls it for an activity whose
     * layout holds the container; the back stack starts empty.
     */
    public static void init(FragmentActivity host) {
        activity = host;
        stack.clear();
        tags.clear();
    }

    /**
     * Drops the host when that activity is destroyed.
     */
    public static void release(FragmentActivity host) {
        if (activity == host) {
            activity = null;
            stack.clear();
            tags.clear();
        }
    }

    /**
     * 添加Fragment, on top of the current screen. The caller hides its own screen.
     */
    public static void addFragment(Fragment fragment) {
        addFragmentByTag(fragment, fragment.getClass().getSimpleName());
    }

    /**
     * 添加Fragment and hide the current one; backFragment shows it again.
     */
    public static void addFragment(Fragment fragment, Fragment current) {
        hideFragment(current);
        addFragment(fragment);
    }

    /**
     * 添加Fragment under the given tag, so that findFragmentByTag finds it.
     */
    public static void addFragmentByTag(Fragment fragment, String tag) {
        if (activity == null || fragment == null) return;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.id_ll_top, fragment, tag);
        stack.add(fragment);
        tags.put(fragment, tag);
        commit(transaction);
    }

    /**
     * The fragment last added under the tag, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findFragmentByTag(String tag) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Fragment fragment = stack.get(i);
            if (tag != null && tag.equals(tags.get(fragment))) {
                return (T) fragment;
            }
        }
        if (activity == null) return null;
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static void showFragment(Fragment fragment) {
        if (activity == null || fragment == null) return;
        commit(activity.getSupportFragmentManager().beginTransaction().show(fragment));
    }

    public static void hideFragment(Fragment fragment) {
        if (activity == null || fragment == null) return;
        commit(activity.getSupportFragmentManager().beginTransaction().hide(fragment));
    }

    /**
     * 删除Fragment: removes it from the container and the back stack.
     */
    public static void delFragment(Fragment fragment) {
        if (fragment == null) return;
        stack.remove(fragment);
        tags.remove(fragment);
        if (activity == null) return;
        commit(activity.getSupportFragmentManager().beginTransaction().remove(fragment));
    }

    /**
     * 返回: removes the fragment and shows the one under it in the back stack.
     */
    public static void backFragment(Fragment fragment) {
        delFragment(fragment);
        if (!stack.isEmpty()) {
            showFragment(stack.get(stack.size() - 1));
        }
    }

    /**
     * Removes a fragment from the manager that holds it, e.g. a tab fragment inside a screen.
     */
    public static void delFragmentInStack(Fragment fragment) {
        if (fragment == null || fragment.getFragmentManager() == null) return;
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * 启动Fragment: closes every screen and opens this one alone under the tag (the bottom tabs
     * and the screens that go back to them).
     */
    public static void startFragment(Fragment fragment, String tag) {
        if (activity == null || fragment == null) return;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment old : stack) {
            transaction.remove(old);
        }
        stack.clear();
        tags.clear();
        transaction.add(R.id.id_ll_top, fragment, tag);
        stack.add(fragment);
        tags.put(fragment, tag);
        // Runs after the caller returns, like a plain commit: the screen that asks for a tab (the
        // mode screen, through MainActivity's tabs) may still go on in its own click.
        transaction.commitAllowingStateLoss();
    }

    public static void startFragment(Fragment fragment) {
        startFragment(fragment, fragment.getClass().getSimpleName());
    }

    public static void startFragment(Class<? extends Fragment> clazz) {
        try {
            startFragment(clazz.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes back from the current screen to the screen of the target's class: the one already
     * open is shown again with every screen above it closed; if none is open, the target opens.
     */
    public static void showSpecialFragment(Fragment current, Fragment target) {
        String tag = target.getClass().getSimpleName();
        delFragment(current);
        Fragment old = findFragmentByTag(tag);
        if (old == current) old = null;
        if (old == null) {
            addFragmentByTag(target, tag);
            return;
        }
        while (!stack.isEmpty() && stack.get(stack.size() - 1) != old) {
            delFragment(stack.get(stack.size() - 1));
        }
        showFragment(old);
    }

    /**
     * The invite steps open one over the other in the container of the current step, on the
     * manager's own back stack.
     */
    public static void addInviteFragment(Fragment fragment, Fragment current) {
        View container = (View) current.getView().getParent();
        current.getFragmentManager().beginTransaction()
                .hide(current)
                .add(container.getId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public static void backInviteFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) manager.popBackStack();
    }

    /** Runs on the main loop after the caller returns, as a commit does: a click may go on with its screen's views. */
    private static void commit(FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
    }
}
