/*
 * Robolectric tests that drive the app against a local stub server, starting from the
 * contract-plan list of the sample project. Each test begins in start, which launches the server
 * and the main activity and taps through to that list, and ends in stop, which shuts the server
 * down. openAdd needs that list to be on screen and returns the add form. One test adds two plans,
 * checks the list and the detail view, then renames one plan. The other submits a plan with no
 * type and expects a toast.
 */
package com.fenvalix.projectmanager.bargainplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

/** 工作台 → 项目信息 → a project → 合同计划: plans added and listed with the status a new plan gets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class BargainPlanJobsTest {
    /**
     * Created in start and stopped in stop, so each test gets its own server.
     */
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        // The server has to be running first because the activity is launched with its address.
        main = (MainActivity) Launcher.start(server.getAddress(), false);
        View root = main.getWindow().getDecorView();
        // The taps must run in this order, because each one only finds its target on the screen
        // the previous tap opened.
        Steps.tap(root, R.id.id_rbPCM);
        Steps.tap(root, "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "合同计划");
    }

    @After
    public void stop() {
        server.stop();
    }

    private View openAdd() throws Exception {
        View list = Steps.shown(main, BargainPlanFragment.class).getView();
        // Waits until the icon is enabled, since a tap before then might not open the add form.
        Launcher.idleUntil(() -> list.findViewById(R.id.iv_icon_set).isEnabled());
        Steps.tap(list, R.id.iv_icon_set);
        return Steps.shown(main, BargainPlanAddFragment.class).getView();
    }

    @Test
    public void twoPlansAddedShowInThePlanListAndTheDetail() throws Exception {
        // Each row holds a plan name followed by the contract type to pick from the popup.
        String[][] plans = {{"钢筋采购计划", "材料采购合同", "M"}, {"塔吊租赁计划", "设备租赁合同", "E"}};
        for (String[] plan : plans) {
            View add = openAdd();
            Steps.type(add, R.id.et_bargain_plan_name, plan[0]);
            Steps.tap(add, R.id.ll_select_copy_to);
            Steps.tap(Steps.popup(), plan[1]);
            Steps.tap(add, R.id.ll_plan_sign_time);
            // Accepts the date the picker shows, so the sign time is set without typing one.
            Steps.tap(Steps.popup(), "确定");
            Steps.tap(add, R.id.btn_submit);
            View list = Steps.shown(main, BargainPlanFragment.class).getView();
            assertTrue(Steps.shows(list, plan[0]));
        }
        View list = Steps.shown(main, BargainPlanFragment.class).getView();
        RecyclerView rv = list.findViewById(R.id.rv);
        // The list reloads after the second submit, so the test waits for two rows before counting
        // them.
        Launcher.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(2, rv.getAdapter().getItemCount());
        // This checks the first plan's name together with the second plan's type and the status a
        // new plan gets, so both rows must be bound.
        assertTrue(Launcher.texts(list).toString(), Launcher.texts(list).containsAll(java.util.Arrays.asList("钢筋采购计划", "合同类别：设备租赁合同", "状态：未完成", "张三")));

        Steps.tap(list, "塔吊租赁计划");
        View detail = Steps.shown(main, BargainPlanDetailsFragment.class).getView();
        assertTrue(Steps.shows(detail, "未完成"));
        assertTrue(Launcher.texts(detail).contains("塔吊租赁计划"));
        assertEquals("设备租赁合同", Steps.text(detail, R.id.tv_bargain_type));
        assertEquals("张三", Steps.text(detail, R.id.tv_approve_name));

        // 更多 → 编辑, only the name changed: 提交 keeps the type as it opened
        Launcher.idleUntil(() -> detail.findViewById(R.id.iv_icon_set).isEnabled());
        Steps.tap(detail, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, BargainPlanUpdateFragment.class).getView();
        Steps.type(edit, R.id.et_bargain_plan_name, "塔吊租赁二期计划");
        Steps.tap(edit, R.id.btn_submit);
        // Waits for the success toast, which shows the edit was submitted before the list is read
        // again.
        Launcher.idleUntil(() -> Steps.toasted("编辑成功"));
        View edited = Steps.shown(main, BargainPlanFragment.class).getView();
        Launcher.idleUntil(() -> Launcher.texts(edited).contains("塔吊租赁二期计划"));
        assertTrue(Launcher.texts(edited).toString(), Launcher.texts(edited).contains("塔吊租赁二期计划") && !Launcher.texts(edited).contains("塔吊租赁计划"));
        // The count staying at two shows the edit replaced the row instead of adding one.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Launcher.texts(edited).toString(), Launcher.texts(edited).contains("合同类别：设备租赁合同"));
    }

    @Test
    public void planWithoutItsTypeIsNotSent() throws Exception {
        // The empty list's toast comes first, and the app shows one toast a second.
        Launcher.idleUntil(() -> "查询无数据".equals(Steps.toast()));
        View add = openAdd();
        Steps.type(add, R.id.et_bargain_plan_name, "钢筋采购计划");
        Steps.tap(add, R.id.btn_submit);
        // The missing type is caught before the plan is sent, with this toast as the only sign.
        assertEquals("请选择合同类别", Steps.toast());
        // The form still showing confirms that no submit went through.
        assertTrue(Steps.shown(main, BargainPlanAddFragment.class) != null);
    }
}
