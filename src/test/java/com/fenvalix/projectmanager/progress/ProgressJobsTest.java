/*
 * Walks 进度管理 from the workbench against a CompanyServer started for each test. The walk covers the
 * total plans, their details and their own month plans, then a switch to a project that has no
 * plan. It then tests the month list's search and time filter, and follows one month plan to its
 * week plan, that week's day reports, a report's rows and the labour and material signs those rows
 * open. The local tap(String) searches depth first, so the innermost clickable view holding the
 * text gets the click. opened(tag, text) fetches a fragment from FragmentFactory by tag and waits
 * until it is resumed and shows the text, because detail screens fill in only after the server
 * answers.
 */
package com.fenvalix.projectmanager.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.PeopleDirectFeesCostFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignDetailsFragment;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.progress.month.MonthProgressDetailFragment;
import com.fenvalix.projectmanager.progress.month.MonthProgressListFragment;
import com.fenvalix.projectmanager.progress.total.TotalProgressDetailFragment;
import com.fenvalix.projectmanager.progress.total.TotalProgressListFragment;
import com.fenvalix.projectmanager.progress.week.WeekProgressDetailFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stubs.server.CompanyServer;

/** 进度管理 (工作台): the month plan of stubs/server/data/progress.json, which is also its week plan. */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobsTest {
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

    /** Taps the innermost clickable view that shows the text, as a user taps a row or a tab. */
    private static boolean tap(View view, String text) {
        // Children are tried before the view itself, so a row or tab is clicked and not the
        // container that also holds the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // When performClick returns false because no listener ran, the search goes on to siblings
        // and ancestors instead of stopping.
        if ((view.hasOnClickListeners() || view.isClickable()) && Launcher.texts(view).contains(text)) {
            return view.performClick();
        }
        // False means no clickable view showed the text, and the tests assert this result.
        return false;
    }

    private static <T extends Fragment> T opened(String tag, String text) throws InterruptedException {
        // The fragment is looked up once, before the wait, so it must already be added under that
        // tag. T is inferred from the assignment, so a tag that does not match the type fails at
        // the caller with a ClassCastException.
        T screen = FragmentFactory.findFragmentByTag(tag);
        Launcher.idleUntil(() -> screen.isResumed() && Launcher.texts(screen.getView()).contains(text));
        return screen;
    }

    @Test
    public void monthPlanDetailShowsThePlanAndOpensItsWeekPlan() throws Exception {
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "进度管理");
        ProgressManagerFragment menu = Steps.shown(main, ProgressManagerFragment.class);
        assertTrue(Steps.shows(menu.getView(), "周进度计划"));
        assertTrue(Launcher.texts(menu.getView()).containsAll(Arrays.asList("总进度计划", "月进度计划")));
        // 总进度计划: each plan with its bills, and its own month plans (progress-total.json, progress-outdoor-*.json)
        Steps.tap(menu.getView(), "总进度计划");
        TotalProgressListFragment totals = Steps.shown(main, TotalProgressListFragment.class);
        // Both checks are needed: the list must be resumed and its row bound from the server's
        // answer before the row can be tapped.
        Launcher.idleUntil(() -> totals.isResumed() && Launcher.texts(totals.getView()).contains("任务名称：示例项目室外工程"));
        assertTrue(tap(totals.getView(), "任务名称：示例项目室外工程"));
        TotalProgressDetailFragment outdoor = opened("TotalProgressDetailFragment", "道路管网九月完工");
        assertTrue(Launcher.texts(outdoor.getView()).toString(), Launcher.texts(outdoor.getView()).containsAll(Arrays.asList("沥青混凝土路面", "85", "3200")));
        assertTrue(tap(outdoor.getView(), "月计划"));
        Launcher.idleUntil(() -> Launcher.texts(outdoor.getView()).contains("任务名称：六月室外管网"));
        // its 月计划 holds its own month plan alone, not the other plan's 三月主体施工
        assertEquals(1, ((RecyclerView) outdoor.getView().findViewById(R.id.mRv)).getAdapter().getItemCount());
        Steps.tap(outdoor.getView(), R.id.iv_back);
        ((RecyclerView) totals.getView().findViewById(R.id.rv)).scrollToPosition(1);
        // Scrolling to position 1 brings the second plan's row into view, and the wait lets it
        // bind before the tap.
        Launcher.idleUntil(() -> totals.isResumed() && Launcher.texts(totals.getView()).contains("任务名称：示例项目总体施工"));
        assertTrue(tap(totals.getView(), "任务名称：示例项目总体施工"));
        TotalProgressDetailFragment total = opened("TotalProgressDetailFragment", "主体结构十月封顶");
        assertTrue(Launcher.texts(total.getView()).toString(), Launcher.texts(total.getView()).containsAll(Arrays.asList("C30混凝土", "460", "1200")));
        assertTrue(tap(total.getView(), "月计划"));
        Launcher.idleUntil(() -> Launcher.texts(total.getView()).contains("任务名称：三月主体施工"));
        assertTrue(Launcher.texts(total.getView()).toString(), Launcher.texts(total.getView()).contains("任务名称：三月主体施工"));
        // As with the other plan, the count of 1 shows this detail's month plans are its own.
        assertEquals(1, ((RecyclerView) total.getView().findViewById(R.id.mRv)).getAdapter().getItemCount());
        Steps.tap(total.getView(), R.id.iv_back);
        // 项目名称 picks another project, which holds no plan (its title row centres 请选择项目)
        Steps.tap(totals.getView(), R.id.ll_projectName);
        View picker = Steps.popup();
        // The project popup fills in after an answer, so the first project must show before
        // scrolling to position 1, where the second project sits.
        Launcher.idleUntil(() -> Launcher.texts(picker).contains("示例项目"));
        ((RecyclerView) picker.findViewById(R.id.rl_popup_window)).scrollToPosition(1);
        Steps.tap(picker, "二号地块项目");
        // Waiting for the old plan's row to disappear shows the list has reloaded for the new
        // project.
        Launcher.idleUntil(() -> !Launcher.texts(totals.getView()).contains("任务名称：示例项目总体施工"));
        assertTrue(Launcher.texts(totals.getView()).toString(), Launcher.texts(totals.getView()).contains("二号地块项目") && !Launcher.texts(totals.getView()).contains("任务名称：示例项目总体施工"));
        // Going back leads to the 进度管理 menu, where the month list is opened next.
        Steps.tap(totals.getView(), R.id.iv_back);

        Steps.tap(Steps.shown(main, ProgressManagerFragment.class).getView(), "月进度计划");
        MonthProgressListFragment list = Steps.shown(main, MonthProgressListFragment.class);
        Launcher.idleUntil(() -> list.isResumed() && Launcher.texts(list.getView()).contains("任务名称：六月室外管网"));
        // the search keeps the plans whose name holds the text
        Steps.type(list.getView(), R.id.et_search, "桩基");
        Thread.sleep(600);   // the list searches once the typing has stopped for half a second
        // This wait ends once the search has run and the unmatched plan has left the list.
        Launcher.idleUntil(() -> !Launcher.texts(list.getView()).contains("任务名称：六月室外管网"));
        assertFalse(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).contains("任务名称：三月主体施工") || Launcher.texts(list.getView()).contains("任务名称：六月室外管网"));
        // 查询无数据 is the list's empty-state text, shown when no plan's name holds 桩基.
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).contains("查询无数据"));
        Steps.type(list.getView(), R.id.et_search, "主体");
        Thread.sleep(600);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("任务名称：三月主体施工"));
        // A matching search removes the empty-state text again.
        assertFalse(Launcher.texts(list.getView()).contains("查询无数据"));
        // 条件's time range (the picker starts at today) keeps the plans that start in it, not March's
        Steps.tap(list.getView(), R.id.iv_icon_set);
        View filter = Steps.shown(main, ProgressManagerSearchFragment.class).getView();
        // The time field opens a date picker, and 确定 accepts its starting date.
        Steps.tap(filter, R.id.rv_time);
        Steps.tap(Steps.popup(), "确定");
        Steps.tap(filter, R.id.tv_submit);
        // The list must be resumed again after the filter screen closes before its rows can be
        // checked.
        Launcher.idleUntil(() -> list.isResumed() && !Launcher.texts(list.getView()).contains("任务名称：三月主体施工"));
        // The pause lets any late answer land, so the assertion that follows is not racing a
        // reload.
        Steps.pause();
        assertFalse(Launcher.texts(list.getView()).contains("任务名称：三月主体施工"));
        // Clearing the condition brings back the unfiltered list, March's plan included.
        Steps.tap(list.getView(), R.id.tv_clear_condition);
        Launcher.idleUntil(() -> Launcher.texts(list.getView()).contains("任务名称：三月主体施工"));
        assertTrue(tap(list.getView(), "任务名称：三月主体施工"));

        // The wait uses the plan's end date, a text that only the server's answer puts on the
        // screen.
        MonthProgressDetailFragment month = opened("MonthProgressDetailFragment", "2026-03-31");
        assertTrue(Launcher.texts(month.getView()).containsAll(Arrays.asList("三月主体施工", "2026-03-01", "2026-03-31")));

        assertTrue(tap(month.getView(), "周计划"));
        Launcher.idleUntil(() -> Launcher.texts(month.getView()).contains("任务名称：三月主体施工"));
        // 60% is the week plan's progress shown on its row.
        assertTrue(Launcher.texts(month.getView()).contains("60%"));
        assertTrue(tap(month.getView(), "任务名称：三月主体施工"));
        // the title comes from the row, the plan's name below it from the server's answer
        WeekProgressDetailFragment week = FragmentFactory.findFragmentByTag("WeekProgressDetailFragment");
        // The name appears twice, once in the title taken from the row and once below it from the
        // server's answer, so a count of 2 shows both have arrived.
        Launcher.idleUntil(() -> week.isResumed() && Collections.frequency(Launcher.texts(week.getView()), "三月主体施工") == 2);
        assertEquals(2, Collections.frequency(Launcher.texts(week.getView()), "三月主体施工"));
        // its 日报: the week's day reports (progress-total-days.json)
        assertTrue(tap(week.getView(), "日报"));
        // Switching to the 日报 tab loads the day reports, so this waits for the seeded report's
        // text.
        Launcher.idleUntil(() -> Launcher.texts(week.getView()).contains("三层梁板浇筑完成"));
        assertTrue(Launcher.texts(week.getView()).toString(), Launcher.texts(week.getView()).containsAll(Arrays.asList("李工", "三层梁板浇筑完成")));
        // a day report opens its detail with the rows it reported (dataacquisition-report-seeded.json)
        Steps.tap(week.getView(), "三层梁板浇筑完成");
        View report = Steps.shown(main, ReportFormDetailsFragment.class).getView();
        // The report detail lists its rows, such as the work type and the material with its
        // quantity.
        assertTrue(Launcher.texts(report).toString(), Steps.shows(report, "C30混凝土") && Launcher.texts(report).containsAll(Arrays.asList("李工", "木工", "商品混凝土_C30", "36.0")));
        // its rows open the signs they were reported from (dataacquisition-seeded-*.json)
        Steps.tap(report, "木工");
        View labour = Steps.shown(main, PeopleDirectFeesCostFragment.class).getView();
        assertTrue(Launcher.texts(labour).toString(), Steps.shows(labour, "三层梁板支模") && Launcher.texts(labour).containsAll(Arrays.asList("安华劳务", "木工", "6.0")));
        // Back returns to the report detail, which Steps.shown finds again for the material row.
        main.onBackPressed();
        Steps.tap(Steps.shown(main, ReportFormDetailsFragment.class).getView(), "商品混凝土_C30");
        View material = Steps.shown(main, NewMaterialSignDetailsFragment.class).getView();
        // The material sign shows the supplier, the material and its grade, and the quantity from
        // the report.
        assertTrue(Launcher.texts(material).toString(), Steps.shows(material, "华新商砼") && Launcher.texts(material).containsAll(Arrays.asList("商品混凝土", "C30", "36", "C30混凝土")));
    }
}
