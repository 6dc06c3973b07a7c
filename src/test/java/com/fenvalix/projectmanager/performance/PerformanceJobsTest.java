package com.fenvalix.projectmanager.performance;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PerformanceJobsTest {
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
    public void aProjectsYearOfScoresShows() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "绩效管理");
        PerformanceManagerFragment manager = Steps.shown(main, PerformanceManagerFragment.class);
        assertTrue(Steps.shows(manager.getView(), "项目绩效"));
        Steps.tap(manager.getView(), R.id.ll_pro);
        PerformanceProFragment pro = Steps.shown(main, PerformanceProFragment.class);
        assertTrue(Steps.shows(pro.getView(), "平均绩效83分"));
    }

    /** The user's own month: never scored, its calendar marks no day and averages 0. */
    @Test
    public void aPersonsMonthOfScoresShows() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "绩效管理");
        PerformanceManagerFragment manager = Steps.shown(main, PerformanceManagerFragment.class);
        Steps.tap(manager.getView(), R.id.ll_person);
        PerformancePersonFragment person = Steps.shown(main, PerformancePersonFragment.class);
        assertTrue(Steps.shows(person.getView(), "月平均绩效：0分"));
        assertTrue(Launcher.texts(person.getView()).toString(), Launcher.texts(person.getView()).stream().noneMatch(t -> t.contains("\n")));
    }

    /** 绩效打分 lists the project's duties as tabs, each with its members; only an unscored one shows its label. */
    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void theDutiesMembersAreListedForScoring() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "绩效管理");
        PerformanceManagerFragment manager = Steps.shown(main, PerformanceManagerFragment.class);
        Steps.tap(manager.getView(), R.id.ll_score);
        PerformanceManageFragment scoring = Steps.shown(main, PerformanceManageFragment.class);
        assertTrue(Steps.shows(scoring.getView(), "王质检"));
        // The second duty's page loads its members on its own answer.
        assertTrue(Steps.shows(scoring.getView(), "钱安全"));
        java.util.List<String> shown = Launcher.texts(scoring.getView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("质量员", "安全员", "赵复核", "钱安全")));
        View unscored = (View) Steps.find(scoring.getView(), "王质检").getParent();
        View scored = (View) Steps.find(scoring.getView(), "赵复核").getParent();
        assertTrue(unscored.findViewById(R.id.tv_no_score).getVisibility() == View.VISIBLE);
        assertTrue(scored.findViewById(R.id.tv_no_score).getVisibility() != View.VISIBLE);

        // Scoring 王质检: each item of the score patterns is needed; then 王质检 reads scored.
        Steps.tap(unscored, R.id.rl_duty_member);
        PerformanceScoresFragment form = Steps.shown(main, PerformanceScoresFragment.class);
        assertTrue(Steps.shows(form.getView(), "现场质量检查"));
        assertTrue(Launcher.texts(form.getView()).containsAll(java.util.Arrays.asList("质量", "安全", "安全巡查", "50分")));
        Steps.tap(form.getView(), R.id.tv_right);
        org.junit.Assert.assertEquals("确保所有子项均已打分", Steps.toast());
        Steps.find(form.getView(), "良").performClick();
        ((android.widget.SeekBar) form.getView().findViewById(R.id.seekBar)).setProgress(18);
        Steps.tap(form.getView(), R.id.tv_right);
        Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
        Steps.shown(main, PerformanceManageFragment.class);
        Launcher.idleUntil(() -> scored(scoring.getView(), "王质检"));
        assertTrue(scored(scoring.getView(), "王质检"));

        // 项目绩效: this month's figure (王质检's 良 40 + 18 and 赵复核's seeded 40 + 38, as means) among the year's months (the seeded two: this year's first two but this month, so
        // in January and February one is later, listed above it), and the year's new average with their 88 and 84
        Steps.tap(scoring.getView(), R.id.iv_back);
        Steps.tap(Steps.shown(main, PerformanceManagerFragment.class).getView(), R.id.ll_pro);
        PerformanceProFragment pro = Steps.shown(main, PerformanceProFragment.class);
        assertTrue(Launcher.texts(pro.getView()).toString(), Steps.shows(pro.getView(), "平均绩效77分"));
        assertTrue(Launcher.texts(pro.getView()).toString(), Launcher.texts(pro.getView()).containsAll(java.util.Arrays.asList(java.time.LocalDate.now().getMonthValue() + "月份绩效：", "68分", "质量", "40分", "安全", "28分")));

        // The month's row: its 质量员 tab lists that duty's people with their mean score of the month, 王质检's 58, 赵复核's 78
        Steps.tap((View) Steps.find(pro.getView(), java.time.LocalDate.now().getMonthValue() + "月份绩效：").getParent(), R.id.ll_year_item);
        ProMonthDetailFragment month = Steps.shown(main, ProMonthDetailFragment.class);
        assertTrue(Launcher.texts(month.getView()).toString(), Steps.shows(month.getView(), "王质检"));
        View wang = (View) Steps.find(month.getView(), "王质检").getParent();
        org.junit.Assert.assertEquals("58分", Steps.text(wang, R.id.tv_member_score));
        org.junit.Assert.assertEquals("78分", Steps.text((View) Steps.find((View) wang.getParent(), "赵复核").getParent(), R.id.tv_member_score));
        assertTrue(Launcher.texts((View) wang.getParent()).toString(), Steps.find((View) wang.getParent(), "钱安全") == null);
        assertTrue(Steps.shows(month.getView(), "钱安全") && !Launcher.texts(month.getView()).contains("null分"));

        // 个人绩效 of a member: his own month, 王质检's today with its sections and his mean; 钱安全's none
        Steps.tap(wang, R.id.rl_duty_member);
        PerformancePersonFragment person = Steps.shown(main, PerformancePersonFragment.class);
        assertTrue(Launcher.texts(person.getView()).toString(), Steps.shows(person.getView(), java.time.LocalDate.now().getDayOfMonth() + "\n58分"));
        assertTrue(Launcher.texts(person.getView()).toString(), Launcher.texts(person.getView()).containsAll(java.util.Arrays.asList("月平均绩效：58分", "质量", "40分", "安全", "18分")));
        // its 质量 tile: the section's full marks, its score and the option picked
        Steps.tap(person.getView(), "质量");
        View detail = Steps.shown(main, PersonalDetailPerformanceFragment.class).getView();
        assertTrue(Launcher.texts(detail).toString(), Steps.shows(detail, "质量(50分)"));
        assertTrue(Launcher.texts(detail).toString(), Launcher.texts(detail).containsAll(java.util.Arrays.asList("质量得分：", "40分", "现场质量检查", "良")));
        Steps.tap(detail, R.id.iv_back);
        person = Steps.shown(main, PerformancePersonFragment.class);
        Steps.tap(person.getView(), R.id.iv_back);
        Steps.tap((View) Steps.find(Steps.shown(main, ProMonthDetailFragment.class).getView(), "钱安全").getParent(), R.id.rl_duty_member);
        PerformancePersonFragment qian = Steps.shown(main, PerformancePersonFragment.class);
        assertTrue(Steps.shows(qian.getView(), "月平均绩效：0分"));
        assertTrue(Launcher.texts(qian.getView()).toString(), Launcher.texts(qian.getView()).stream().noneMatch(t -> t.contains("58分")));
        Steps.tap(qian.getView(), R.id.iv_back);

        // The year before has no scores: its months are gone with the 暂无数据 toast
        Steps.tap(month.getView(), R.id.iv_back);
        Steps.tap(Steps.shown(main, PerformanceProFragment.class).getView(), R.id.iv_arrow_left);
        android.support.v7.widget.RecyclerView years = pro.getView().findViewById(R.id.rv_year_scores);
        Launcher.idleUntil(() -> years.getChildCount() == 0);   // (钱安全's empty month toasted 暂无数据 too)
        org.junit.Assert.assertEquals("暂无数据", Steps.toast());
        assertTrue(Steps.shows(pro.getView(), (java.time.LocalDate.now().getYear() - 1) + "年"));
        org.junit.Assert.assertEquals(0, ((android.support.v7.widget.RecyclerView) pro.getView().findViewById(R.id.rv_year_scores)).getChildCount());
    }

    /** 绩效打分 switched to a project with no duties: its tabs go, and the screen stays. */
    @Test
    public void anotherProjectWithoutDutiesEmptiesTheTabs() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(screen, "绩效管理");
        Steps.tap(Steps.shown(main, PerformanceManagerFragment.class).getView(), R.id.ll_score);
        PerformanceManageFragment scoring = Steps.shown(main, PerformanceManageFragment.class);
        assertTrue(Steps.shows(scoring.getView(), "质量员"));
        Steps.tap(scoring.getView(), R.id.rl_arrow_pro);
        View picker = Steps.popup();
        Launcher.idleUntil(() -> Launcher.texts(picker).contains("示例项目"));
        ((android.support.v7.widget.RecyclerView) picker.findViewById(R.id.rl_popup_window)).scrollToPosition(1);
        Steps.tap(picker, "二号地块项目");
        android.support.design.widget.TabLayout tabs = scoring.getView().findViewById(R.id.tab);
        Launcher.idleUntil(() -> tabs.getTabCount() == 0);
        Steps.pause();
        assertTrue(Steps.shows(scoring.getView(), "二号地块项目"));
        org.junit.Assert.assertEquals(0, tabs.getTabCount());
    }

    /** Whether the member's row shows and reads scored (its 未打分 label hidden); the list reloads after a score. */
    private static boolean scored(View list, String member) {
        android.widget.TextView name = Steps.find(list, member);
        return name != null && ((View) name.getParent()).findViewById(R.id.tv_no_score).getVisibility() != View.VISIBLE;
    }
}
