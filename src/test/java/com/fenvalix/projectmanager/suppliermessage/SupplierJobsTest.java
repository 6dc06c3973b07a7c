/*
 * Drives the app against a stub CompanyServer under Robolectric to add and list suppliers and
 * subcontractors. One test adds subcontractors from the 工作台's second page. The others open a
 * project's 供应商 or 分包方 tile through projectTile and add entries with addSupplier or the
 * three-argument addSubcontractor. Each of these helpers fills the form, checks a validation
 * toast, saves and waits for the success toast. The tests then check row counts, newest-first
 * order, the detail screen, an edit's 修改人 and 修改时间, and a delete followed by 上拉 paging. A new
 * server and activity are set up before each test, and the server is stopped after.
 */
package com.fenvalix.projectmanager.suppliermessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewAddSupplierMessageFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.BanZuAddFragment;
import com.fenvalix.projectmanager.fragment.ChoseBanzuFragment;
import com.fenvalix.projectmanager.fragment.BasicMessageFragment;
import com.fenvalix.projectmanager.fragment.BasicMessageJobsTest;
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.subcontractor.AddSubcontractorMessageFragment;
import com.fenvalix.projectmanager.subcontractor.SubcontractorMessageDetailsFragment;
import com.fenvalix.projectmanager.subcontractor.SubcontractorMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.CompanyServer;

/**
 * Subcontractors from 工作台 page 2's 分包方信息 (BasicMessageFragment opens it for a tile of no other
 * name), and a project's suppliers and subcontractors from its tiles (page 2's 供应商信息 is in
 * fragment.BasicMessageJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // A new server per test: the counts asserted below, the seeded rows plus those a test
        // adds, assume each test starts from the server's seeded data.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSubcontractorTileAddsTwoAndListsOnlyItsOwnKind() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        // The 工作台 is a ViewPager, and 分包方信息 is on its second page. So the test swipes left and
        // waits until the pager's current item is 1 before tapping the tile.
        ViewPager pager = Steps.shown(main, PCMFragment.class).getView().findViewById(R.id.viewPager);
        BasicMessageJobsTest.swipeLeft(pager);
        Launcher.idleUntil(() -> pager.getCurrentItem() == 1);
        Steps.tap(Steps.shown(main, BasicMessageFragment.class).getView(), "分包方信息");
        SubcontractorMessageFragment subcontractors = Steps.shown(main, SubcontractorMessageFragment.class);
        assertTrue(Steps.shows(subcontractors.getView(), "安华劳务"));
        List<String> texts = Launcher.texts(subcontractors.getView());
        // The subcontractor list shows the seeded 安华劳务 with its 法人 line, and none of the
        // suppliers, such as 宏达建材.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("分包方信息", "安华劳务", "法人：陈明")));
        assertFalse(texts.contains("宏达建材"));

        addSubcontractor("鑫盛劳务", "孙立");
        addSubcontractor("永安劳务", "郑华");
        View list = Steps.shown(main, SubcontractorMessageFragment.class).getView();
        RecyclerView rows = list.findViewById(R.id.rv);
        // Rows are newest first and the list reloads after each add. So on every try the wait
        // scrolls back to the top, until the last-added 永安劳务 is on screen.
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0); // newest first
            return Launcher.texts(list).contains("永安劳务");
        });
        // Three rows: the one seeded subcontractor plus the two added.
        assertEquals(3, rows.getAdapter().getItemCount());
        Steps.tap(list, "永安劳务");
        SubcontractorMessageDetailsFragment details = Steps.shown(main, SubcontractorMessageDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "郑华"));
        assertTrue(Launcher.texts(details.getView()).containsAll(Arrays.asList("分包方名称", "永安劳务")));
    }

    /** 分包方信息's + : the name and the legal person are required. */
    private void addSubcontractor(String name, String legalPerson) throws InterruptedException {
        // The test waits until the + icon is enabled before tapping it.
        View add = Steps.shown(main, SubcontractorMessageFragment.class).getView().findViewById(R.id.iv_icon_set);
        Launcher.idleUntil(add::isEnabled);
        Steps.tap(Steps.shown(main, SubcontractorMessageFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, AddSubcontractorMessageFragment.class).getView();
        // With only the name typed, saving is refused with 请输入完整信息; the second field is then typed
        // on the same form.
        Steps.type(form, R.id.et_gongren_name, name);
        Steps.tap(form, R.id.tv_save);
        assertEquals("请输入完整信息", Steps.toast());
        // The legal person goes into the field with id et_gongren_idcard; with both fields set the
        // save succeeds.
        Steps.type(form, R.id.et_gongren_idcard, legalPerson);
        Steps.tap(form, R.id.tv_save);
        // The add is a server request, so the toast is awaited rather than read at once.
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    /** 工作台 → 项目信息 → a project → its tile. */
    private void projectTile(String tile) throws InterruptedException {
        // Each call starts from the 工作台 tab, then goes to 项目信息 and the seeded 示例项目 row, whose
        // detail screen has the tiles.
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), tile);
    }

    /**
     * Adds one supplier through the list's + with a company, a person in charge and a fixed phone
     * number, and returns after the 添加成功 toast.
     */
    private void addSupplier(String company, String charge) throws InterruptedException {
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddSupplierMessageFragment.class).getView();
        Steps.type(form, R.id.et_company_name, company);
        Steps.type(form, R.id.et_charge, charge);
        Steps.type(form, R.id.et_phone_number, "13912345678");
        // The toast is reset first. Otherwise the latest toast may already read 添加成功 from an
        // earlier add, which would end the wait below before this save is done.
        ShadowToast.reset();
        Steps.tap(form, R.id.tvRightGreen);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    @Test
    public void aProjectsSupplierTileAddsTwoSuppliersAndListsThem() throws Exception {
        projectTile("供应商");
        // The first save has only the company name, so it is refused with 请输入负责人; back then leaves
        // the form unsaved before the real adds.
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddSupplierMessageFragment.class).getView();
        Steps.type(form, R.id.et_company_name, "华联钢材");
        Steps.tap(form, R.id.tvRightGreen);
        assertEquals("请输入负责人", Steps.toast());
        main.onBackPressed();

        addSupplier("华联钢材", "周强");
        addSupplier("东方水泥", "吴敏");
        NewSupplierMessageFragment list = Steps.shown(main, NewSupplierMessageFragment.class);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv);
        // Eight rows: the six seeded suppliers plus the two added. The wait lets the reloaded list
        // catch up.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 8);
        assertEquals(8, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0); // newest first
        assertTrue(Steps.shows(list.getView(), "东方水泥"));
        Steps.tap(list.getView(), "东方水泥");
        NewSupplierMessageDetailsFragment details = Steps.shown(main, NewSupplierMessageDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "吴敏"));
        // 更多 → 编辑 renames it: its detail reopened shows who changed it and when, as a seeded one shows its creator and times
        View more = details.getView().findViewById(R.id.iv_icon_set);
        Launcher.idleUntil(more::isEnabled);
        Steps.touch(more);
        Steps.tap(Steps.popup(), "编辑");
        View edit = Steps.shown(main, NewAddSupplierMessageFragment.class).getView();
        // The edit form is filled from the server. Waiting for the old name first means the typed
        // name is not replaced by the loaded one.
        Launcher.idleUntil(() -> "东方水泥".equals(Steps.text(edit, R.id.et_company_name)));
        Steps.type(edit, R.id.et_company_name, "东方水泥集团");
        Steps.tap(edit, R.id.tvRightGreen);
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        // Today's date as yyyy-MM-dd, with Locale.US for plain digits. The edited row's 修改时间 must
        // start with it, while the seeded 宏达建材 keeps its fixed 创建时间.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        for (String[] seen : new String[][]{{"东方水泥集团", "修改时间：" + today}, {"宏达建材", "创建时间：2024-03-01 09:00:00"}}) {
            View again = Steps.shown(main, NewSupplierMessageFragment.class).getView();   // the edit opens the list anew
            RecyclerView listed = again.findViewById(R.id.rv);
            Launcher.idleUntil(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 8);
            // Position 0 holds the edited supplier, which is the newest. The seeded ones begin at
            // position 2, after the two added, so 宏达建材 is scrolled into view from there.
            listed.scrollToPosition(seen[1].startsWith("修改") ? 0 : 2);   // the seeds follow the two added
            Launcher.idleUntil(() -> Steps.find(again, seen[0]) != null);
            Steps.tap(again, seen[0]);
            View shown = Steps.shown(main, NewSupplierMessageDetailsFragment.class).getView();
            // The detail's fields fill after a request; waiting for 张三 in tv_create_man makes the
            // texts read next complete.
            Launcher.idleUntil(() -> Steps.text(shown, R.id.tv_create_man).contains("张三"));
            List<String> texts = Launcher.texts(shown);
            // Both suppliers show 修改人：张三, and each shows its own time line from the pair above.
            assertTrue(texts.toString(), texts.contains("修改人：张三") && texts.stream().anyMatch(t -> t.startsWith(seen[1])));
            // Back returns to the list, which the next pass of the loop finds again.
            Steps.tap(shown, R.id.iv_back);
        }
    }

    /** 11 suppliers (the 6 seeded, 5 added), 10 a page: one deleted from the first page, 上拉 still brings the one that moved up into it. */
    @Test
    public void aSupplierDeletedFromTheFirstPageLeavesNoneOfTheNextOut() throws Exception {
        // Five adds on top of the six seeded make 11 suppliers, one more than the ten the list
        // shows at first.
        projectTile("供应商");
        for (String company : new String[]{"一号建材", "二号建材", "三号建材", "四号建材", "五号建材"}) {
            addSupplier(company, "周强");
        }
        NewSupplierMessageFragment list = Steps.shown(main, NewSupplierMessageFragment.class);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv);
        // Ten rows, not 11: the first page holds ten.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(0);
        Steps.pause();
        long t = android.os.SystemClock.uptimeMillis();   // the newest row swiped left, then its 删除 touched and confirmed
        float y = rows.getChildAt(0).getTop() + rows.getChildAt(0).getHeight() / 2f;
        // The touch is a left swipe across the first row's vertical middle. It goes down at 90% of
        // the list's width, moves to 80% and then 30%, and comes up at 10%, with all events
        // stamped with the same time t.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_MOVE, 0.8f}, {MotionEvent.ACTION_MOVE, 0.3f}, {MotionEvent.ACTION_UP, 0.1f}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], rows.getWidth() * e[1], y, 0));
        }
        // The swipe reveals the row's 删除 button. Touching it opens a confirm dialog, which is
        // awaited until it shows 确定.
        Steps.touch(rows.getChildAt(0).findViewById(R.id.swipe_delete));
        Launcher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Launcher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Launcher.idleUntil(() -> "删除成功".equals(Steps.toast()));
        // Nine rows now: the deletion leaves the first page one short.
        assertEquals(9, rows.getAdapter().getItemCount());
        // 上拉 asks for the next page. Of the ten suppliers left on the server, the one that moved
        // up into the first ten must still arrive, giving ten rows rather than nine.
        Steps.pullUp(list.getView().findViewById(R.id.refresh), rows);
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    /** A subcontractor needs a 班组: the picker's 新增 adds one (BanZuAddFragment), then it is ticked. */
    private void addSubcontractor(String company, String charge, String team) throws InterruptedException {
        // A first save with company, person and phone is refused with 请选择拥有班组, since no team is
        // picked yet.
        Steps.tap(Steps.shown(main, NewSupplierMessageFragment.class).getView(), R.id.iv_icon_set);
        View form = Steps.shown(main, NewAddSupplierMessageFragment.class).getView();
        Steps.type(form, R.id.et_company_name, company);
        Steps.type(form, R.id.et_charge, charge);
        Steps.type(form, R.id.et_phone_number, "13912345678");
        Steps.tap(form, R.id.tvRightGreen);
        assertEquals("请选择拥有班组", Steps.toast());

        Steps.tap(form, R.id.ll_staff_team_information);
        // The picker's tv_right opens BanZuAddFragment, where an empty submit is refused with
        // 请输入班组名称 before the name is typed.
        Steps.tap(Steps.shown(main, ChoseBanzuFragment.class).getView(), R.id.tv_right);
        View add = Steps.shown(main, BanZuAddFragment.class).getView();
        Steps.tap(add, R.id.tv_submit);
        assertEquals("请输入班组名称", Steps.toast());
        Steps.type(add, R.id.et_name, team);
        Steps.tap(add, R.id.tv_submit);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
        // After the add the picker is shown again. The new team is ticked and submitted, which
        // returns to the supplier form showing it.
        View teams = Steps.shown(main, ChoseBanzuFragment.class).getView();
        Steps.tap(teams, team);
        Steps.tap(teams, R.id.tv_submit);
        Steps.shown(main, NewAddSupplierMessageFragment.class);
        assertTrue(Steps.shows(form, team));
        // Reset because the team's 添加成功 toast is still the latest one, and it would end the wait
        // before the subcontractor itself is saved.
        ShadowToast.reset();
        Steps.tap(form, R.id.tvRightGreen);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
    }

    @Test
    public void aProjectsSubcontractorTileAddsTwoWithTheirTeamsAndListsThem() throws Exception {
        projectTile("分包方");
        addSubcontractor("鑫盛劳务", "孙立", "木工一班");
        addSubcontractor("永安劳务", "郑华", "钢筋二班");
        NewSupplierMessageFragment list = Steps.shown(main, NewSupplierMessageFragment.class);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.rv);
        // Three rows: the list under the 分包方 tile holds one seeded entry and the two added, and no
        // suppliers such as 宏达建材.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertFalse(Launcher.texts(list.getView()).contains("宏达建材"));
        rows.scrollToPosition(0); // newest first
        Steps.tap(list.getView(), "永安劳务");
        NewSupplierMessageDetailsFragment details = Steps.shown(main, NewSupplierMessageDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "郑华"));
    }
}
