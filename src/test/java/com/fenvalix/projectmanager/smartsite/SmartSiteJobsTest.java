package com.fenvalix.projectmanager.smartsite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/**
 * 智慧工地: the people location of a project and a tower crane's run records, as the server holds
 * them (stubs/server/data/smartsite-*.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSiteJobsTest {
    private CompanyServer server;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void peopleLocationShowsTheProjectsSitesWithTheirWorkers() throws Exception {
        PeopleFragment people = new PeopleFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("projectId", 1);
        arguments.putString("projectName", "示例项目");
        people.setArguments(arguments);
        FragmentFactory.startFragment(people, "PeopleFragment");
        Launcher.idleUntil(people::isResumed);
        people.getView().findViewById(R.id.cv_view6).performClick();
        PeopleLocationFragment location = FragmentFactory.findFragmentByTag("PeopleLocationFragment");
        Launcher.idleUntil(() -> location.isResumed() && Launcher.texts(location.getView()).size() > 2);

        List<String> texts = Launcher.texts(location.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("一号施工区（2人）", "    李明    钢筋班组", "    王强    木工班组")));
        assertFalse(texts.toString(), texts.toString().contains("他项目施工区"));
    }

    @Test
    public void towerRecordShowsTheRunRecordsOfItsCrane() throws Exception {
        TowerRecordFragment records = new TowerRecordFragment();
        Bundle arguments = new Bundle();
        arguments.putString("serialNo", "T1");
        arguments.putInt("projectId", 1);
        arguments.putString("name", "1号塔吊");
        records.setArguments(arguments);
        FragmentFactory.startFragment(records, "TowerRecordFragment");
        Launcher.idleUntil(() -> records.isResumed() && Launcher.texts(records.getView()).contains("08:30:00"));

        List<String> texts = Launcher.texts(records.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("运行记录", "1号塔吊", "08:30:00", "52m", "2.5t", "3.2m/s")));
        assertFalse(texts.toString(), texts.contains("09:10:00"));
    }
}
