/*
 * Robolectric UI tests for the vehicle-team screens, run against a local CompanyServer stub. Each
 * test starts a new server, launches MainActivity at the server's address and stops the server
 * afterwards. The tests reach the team list through the PCM tab, the project list, the "示例项目"
 * project and its "车辆" tile. From there they add teams through the add helper and check the list,
 * a team's detail, an edit, and paging in the new-car team picker. The seeded team "城东运输车队" is the
 * only team present before any add.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.projectmessage.carmessage.ChoseCarFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewAddCarMessageFragment;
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
        // The app is pointed at whatever address the just-started server reports.
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        // Stopping here lets the next test start its own server.
        server.stop();
    }

    /**
     * Precondition: NewCarTeamFragment is showing. Fills name and start price, plus a fixed start
     * distance "5" and add-on price "12", submits, and returns once the "添加成功" toast appears, with
     * the team list shown again.
     */
    private void add(String name, String price) throws InterruptedException {
        Steps.tap(Steps.shown(main, NewCarTeamFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddCarTeamFragment.class).getView();
        Steps.type(form, R.id.et_car_team_name, name);
        Steps.type(form, R.id.et_begin_price, price);
        Steps.type(form, R.id.et_begin_distance, "5");
        Steps.type(form, R.id.et_add_one_price, "12");
        Steps.tap(form, R.id.tv_right);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        // If the wait ended without that toast, this assert reports the failure.
        assertEquals("添加成功", Steps.toast());
    }

    @Test
    public void twoTeamsAddedShowInTheListAndTheTeamDetailShowsTheTeam() throws Exception {
        // The navigation shared by both tests starts from the decor view, since the tab button
        // belongs to the activity rather than a fragment.
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "车辆");
        Steps.tap(Steps.shown(main, NewCarMessageFragment.class).getView(), R.id.tv_car_team);
        NewCarTeamFragment teams = Steps.shown(main, NewCarTeamFragment.class);
        // The texts are passed as the assert message so a failure shows what the screen held.
        assertTrue(Launcher.texts(teams.getView()).toString(), Steps.shows(teams.getView(), "城东运输车队"));

        Steps.tap(teams.getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddCarTeamFragment.class).getView();
        Steps.type(form, R.id.et_car_team_name, "西郊车队");
        // Only the name is filled, so submitting trips the start-price check; back then returns to
        // the list without adding anything.
        Steps.tap(form, R.id.tv_right);
        assertEquals("请输入起始价", Steps.toast());
        main.onBackPressed();

        add("西郊车队", "260");
        add("南港车队", "280");
        teams = Steps.shown(main, NewCarTeamFragment.class);
        RecyclerView rows = (RecyclerView) teams.getView().findViewById(R.id.rv);
        // One seeded team plus two added gives 3.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0);   // newest first
        assertTrue(Launcher.texts(teams.getView()).toString(), Steps.shows(teams.getView(), "南港车队"));
        // The older added team is checked among all texts, not as a shown row, since it may be
        // below the newest.
        assertTrue(Launcher.texts(teams.getView()).contains("西郊车队"));
        Steps.tap(teams.getView(), "南港车队");
        NewAddCarTeamDetailsFragment team = Steps.shown(main, NewAddCarTeamDetailsFragment.class);
        Launcher.idleUntil(() -> "南港车队".equals(((TextView) team.getView().findViewById(R.id.et_car_team_name)).getText().toString()));
        assertEquals("南港车队", ((TextView) team.getView().findViewById(R.id.et_car_team_name)).getText().toString());
        // Locale.US keeps the date digits ASCII; the detail line must start with today's creation
        // date.
        String today = "创建时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(Launcher.texts(team.getView()).toString(), Launcher.texts(team.getView()).stream().anyMatch(t -> t.startsWith(today)));

        // 更多 → 编辑: the team is changed (found by the fleetId the edit posts), its editor and time shown
        Launcher.idleUntil(() -> team.getView().findViewById(R.id.iv_icon_set).isEnabled());
        // The "more" icon is tapped only once enabled; its popup's tv_update opens the same add
        // form in edit mode.
        Steps.tap(team.getView(), R.id.iv_icon_set);
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, NewAddCarTeamFragment.class).getView();
        // The wait for the form to hold the team's current name means the edit starts from loaded
        // data.
        Launcher.idleUntil(() -> Steps.text(edit, R.id.et_car_team_name).equals("南港车队"));
        Steps.type(edit, R.id.et_car_team_name, "北湖车队");
        Steps.type(edit, R.id.et_begin_price, "328");
        Steps.tap(edit, R.id.tv_right);
        Launcher.idleUntil(() -> Steps.toasted("编辑成功"));
        View list = Steps.shown(main, NewCarTeamFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(list).contains("北湖车队"));
        // The rename must replace the old name in the list, not add a second row.
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).contains("北湖车队") && !Launcher.texts(list).contains("南港车队"));
        Steps.tap(list, "北湖车队");
        View edited = Steps.shown(main, NewAddCarTeamDetailsFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(edited, R.id.et_car_team_name).equals("北湖车队"));
        // The new start price must reach the detail, and "修改人：张三" shows the editor the stub
        // records.
        assertEquals("328", Steps.text(edited, R.id.et_begin_price));
        assertTrue(Launcher.texts(edited).toString(), Launcher.texts(edited).contains("修改人：张三"));
    }

    /** A new car's 车队 picker shows ten teams a page: a pull-up adds the eleventh (the seed), a second one none more. */
    @Test
    public void theCarTeamPickerPagesToTheEleventhTeam() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "车辆");
        Steps.tap(Steps.shown(main, NewCarMessageFragment.class).getView(), R.id.tv_car_team);
        // Names run "车队1" to "车队10" and prices "21" to "210" (for example, i = 10 gives "2" + "10"
        // = "210").
        for (int i = 1; i <= 10; i++) {
            add("车队" + i, "2" + i);
        }
        // Back to the vehicle list, whose add icon opens the new-car form with the team selector.
        Steps.tap(Steps.shown(main, NewCarTeamFragment.class).getView(), R.id.iv_back);
        Steps.tap(Steps.shown(main, NewCarMessageFragment.class).getView(), R.id.iv_icon_set);
        Steps.tap(Steps.shown(main, NewAddCarMessageFragment.class).getView(), R.id.ll_select_car_team);
        View picker = Steps.shown(main, ChoseCarFragment.class).getView();
        RecyclerView rows = picker.findViewById(R.id.rv);
        // There are eleven teams, but the first page holds ten.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        Steps.pullUp(picker.findViewById(R.id.refresh), rows);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
        // Position 10 is the eleventh row, where the seeded team must appear.
        rows.scrollToPosition(10);
        assertTrue(Launcher.texts(picker).toString(), Steps.shows(picker, "城东运输车队"));
        Steps.pullUp(picker.findViewById(R.id.refresh), rows);
        // A second pull-up finds no further page: it shows "无更多数据" and leaves the count at 11.
        Launcher.idleUntil(() -> Steps.toasted("无更多数据"));
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
