/*
 * Checks FragmentFactory on a bare FragmentActivity whose content is one FrameLayout with id
 * id_ll_top; the factory is bound with init before each test and released after. The tests push
 * screens with startFragment and addFragment, and go back with backFragment or
 * showSpecialFragment. They then check which fragments are added, hidden or found by tag, idling
 * the main looper so that committed transactions run before the checks. As the assertions show, a
 * screen's tag is its class's simple name unless addFragmentByTag gives one.
 */
package com.fenvalix.projectmanager.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.fenvalix.projectmanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens FragmentFactory opens in the container of the hosting activity, and its back stack.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {

    /**
     * Three distinct empty classes, so each screen in a stack has its own tag.
     */
    public static class ApproveListFragment extends Fragment {
    }

    public static class ApproveDetailsFragment extends Fragment {
    }

    public static class EditApproveFragment extends Fragment {
    }

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle to resumed, so fragment transactions
        // can be committed on it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container carries id_ll_top; the last test finds the started screen by this id.
        container.setId(R.id.id_ll_top);
        activity.setContentView(container);
        // The factory is static: init binds it to this test's activity, and tearDown releases it.
        FragmentFactory.init(activity);
    }

    @After
    public void tearDown() {
        FragmentFactory.release(activity);
    }

    @Test
    public void backFromAnAddedScreenShowsTheScreenUnderIt() {
        ApproveListFragment list = new ApproveListFragment();
        FragmentFactory.startFragment(list);
        ApproveDetailsFragment add = new ApproveDetailsFragment();
        // The added screen goes over list, which is hidden rather than removed.
        FragmentFactory.addFragment(add, list);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isHidden());
        assertSame(add, FragmentFactory.findFragmentByTag("ApproveDetailsFragment"));

        // Going back removes the top screen, shows the one under it, and drops the removed
        // screen's tag.
        FragmentFactory.backFragment(add);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(add.isAdded());
        assertTrue(list.isAdded());
        assertFalse(list.isHidden());
        assertNull(FragmentFactory.findFragmentByTag("ApproveDetailsFragment"));
    }

    @Test
    public void aScreenAddedUnderATagIsFoundByThatTag() {
        FragmentFactory.startFragment(new ApproveListFragment());
        EditApproveFragment project = new EditApproveFragment();
        FragmentFactory.addFragmentByTag(project, "NowProjectFragment");
        // The given tag replaces the class name, so the fragment is not found under
        // EditApproveFragment.
        assertSame(project, FragmentFactory.findFragmentByTag("NowProjectFragment"));
        assertNull(FragmentFactory.findFragmentByTag("EditApproveFragment"));
    }

    @Test
    public void goingBackToTheListClosesEveryScreenAboveItOrOpensANewList() {
        ApproveListFragment list = new ApproveListFragment();
        FragmentFactory.startFragment(list);
        ApproveDetailsFragment details = new ApproveDetailsFragment();
        FragmentFactory.addFragment(details, list);
        EditApproveFragment edit = new EditApproveFragment();
        FragmentFactory.addFragment(edit, details);

        // With a list already in the stack, showSpecialFragment closes every screen above it and
        // shows that list again. The new list passed in is not used, since the same list instance
        // is still found.
        FragmentFactory.showSpecialFragment(edit, new ApproveListFragment());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(edit.isAdded());
        assertFalse(details.isAdded());
        assertFalse(list.isHidden());
        assertSame(list, FragmentFactory.findFragmentByTag("ApproveListFragment"));

        // With no list in the stack, the fresh list passed in is added in place of the closed
        // screen.
        FragmentFactory.startFragment(details = new ApproveDetailsFragment());
        shadowOf(Looper.getMainLooper()).idle();
        ApproveListFragment fresh = new ApproveListFragment();
        FragmentFactory.showSpecialFragment(details, fresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(details.isAdded());
        assertTrue(fresh.isAdded());
    }

    @Test
    public void goingBackFromAListToTheListShowsTheOneUnderIt() {
        ApproveListFragment list = new ApproveListFragment();
        FragmentFactory.startFragment(list);
        ApproveDetailsFragment details = new ApproveDetailsFragment();
        FragmentFactory.addFragment(details, list);
        ApproveListFragment again = new ApproveListFragment();
        FragmentFactory.addFragment(again, details);

        // The top screen is itself a list, yet back goes to the list under the details, not to a
        // new one.
        FragmentFactory.showSpecialFragment(again, new ApproveListFragment());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isAdded());
        assertFalse(details.isAdded());
        assertTrue(list.isAdded());
        assertFalse(list.isHidden());
    }

    @Test
    public void startingATabClosesEveryOpenScreen() {
        ApproveListFragment list = new ApproveListFragment();
        FragmentFactory.startFragment(list);
        ApproveDetailsFragment details = new ApproveDetailsFragment();
        FragmentFactory.addFragment(details, list);

        // Starting by class creates the screen, removes every open one, and puts the new one in
        // the id_ll_top container under its class name.
        FragmentFactory.startFragment(EditApproveFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isAdded());
        assertFalse(details.isAdded());
        Fragment tab = FragmentFactory.findFragmentByTag("EditApproveFragment");
        assertTrue(tab.isAdded());
        assertSame(tab, activity.getSupportFragmentManager().findFragmentById(R.id.id_ll_top));
    }
}
