package com.fenvalix.projectmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.suppliermessage.SupplierMessageDetailsFragment;
import com.fenvalix.projectmanager.suppliermessage.SupplierMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubs.server.CompanyServer;

/** 工作台's second page, 基础信息, and the screens its tiles open. */
@RunWith(RobolectricTestRunner.class)
public class BasicMessageJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A finger's swipe from right to left across the view. */
    static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from - i * view.getWidth() * 0.08f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, y, 0));
    }

    @Test
    public void theSecondPageIsSwipedToAndItsScreensReturnToIt() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        PCMFragment pcm = Steps.shown(main, PCMFragment.class);
        ViewPager pager = pcm.getView().findViewById(R.id.viewPager);
        swipeLeft(pager);
        Launcher.idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        BasicMessageFragment basic = Steps.shown(main, BasicMessageFragment.class);

        Steps.tap(basic.getView(), "供应商信息");
        SupplierMessageFragment suppliers = Steps.shown(main, SupplierMessageFragment.class);
        Steps.tap(suppliers.getView(), "宏达建材");
        SupplierMessageDetailsFragment details = Steps.shown(main, SupplierMessageDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "王强"));
        assertTrue(Launcher.texts(details.getView()).containsAll(Arrays.asList("宏达建材", "1200.5", "启用")));
        Steps.tap(details.getView(), R.id.iv_back);
        Steps.tap(Steps.shown(main, SupplierMessageFragment.class).getView(), R.id.iv_back);
        PCMFragment back = Steps.shown(main, PCMFragment.class);
        assertTrue(back != pcm);
        assertEquals(1, ((ViewPager) back.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }
}
