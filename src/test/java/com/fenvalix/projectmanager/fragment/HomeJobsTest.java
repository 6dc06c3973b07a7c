package com.fenvalix.projectmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.projectkanban.KanBanFragment;
import com.fenvalix.projectmanager.timecost.TimeCostFragment;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CompanyServer;

/** 首页: the chart home of a user with the three analysis rights, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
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

    @Test
    public void theChartHomeSwitchesItsPagesAndOpensTheTimeCosts() throws Exception {
        HomeReplaceFragment home = Steps.shown(main, HomeReplaceFragment.class);
        assertNotNull(home);
        View bar = home.getView();
        assertTrue(Launcher.texts(bar).containsAll(java.util.Arrays.asList("今天", "动态", "看板")));
        ViewPager pages = bar.findViewById(R.id.fragment_home_replace_vp);

        Steps.tap(bar, R.id.fragment_home_replace_rtn2);
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(Steps.shown(main, WorkStateFragment.class));
        Steps.tap(bar, R.id.fragment_home_replace_rtn3);
        assertEquals(2, pages.getCurrentItem());
        assertNotNull(Steps.shown(main, KanBanFragment.class));

        Steps.tap(bar, R.id.fragment_home_replace_rtn1);
        HomePageOneFragment today = Steps.shown(main, HomePageOneFragment.class);
        Steps.tap(today.getView(), "更多");
        assertNotNull(Steps.shown(main, TimeCostFragment.class));
    }
}
