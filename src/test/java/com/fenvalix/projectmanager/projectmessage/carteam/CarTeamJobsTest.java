package com.fenvalix.projectmanager.projectmessage.carteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CompanyServer;

/** 车辆 → 车辆车队 (the project detail's tile): the vehicle teams and a team's detail. */
@RunWith(RobolectricTestRunner.class)
public class CarTeamJobsTest {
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
    public void theTeamDetailShowsTheTeam() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "车辆");
        Steps.tap(Steps.shown(main, NewCarMessageFragment.class).getView(), R.id.tv_car_team);
        NewCarTeamFragment teams = Steps.shown(main, NewCarTeamFragment.class);
        assertTrue(Launcher.texts(teams.getView()).toString(), Steps.shows(teams.getView(), "城东运输车队"));
        Steps.tap(teams.getView(), "城东运输车队");
        NewAddCarTeamDetailsFragment team = Steps.shown(main, NewAddCarTeamDetailsFragment.class);
        assertTrue(Steps.shows(team.getView(), "创建人：李工"));
        assertEquals("城东运输车队", ((TextView) team.getView().findViewById(R.id.et_car_team_name)).getText().toString());
    }
}
