/*
 * Robolectric tests of the quality and safety check screens and of the quality assessment screens,
 * against a stub CompanyServer that each test starts and stops. openList sets the list field that
 * add and status then work on, so it must run before them. add walks the form from the list's add
 * button and ends back on the list; status opens a row's detail and leaves it on screen. held
 * reads a record through the app's own Retrofit service, so tests can assert what the server
 * stored and not only what the screens show. The assessment tests use assess to fill their own add
 * form and row to read one row of their list.
 */
package com.fenvalix.projectmanager.newqualitysafety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.newqualitysafety.fragment.DiscussFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewAddQualityOrSafetyFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualityOrSafetyDetailsFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualitySafetyCheckFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualityFragment;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualitySafetyTagFragment;
import com.fenvalix.projectmanager.activity.ChatJobsTest;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.qualityassessment.AddQualityAssessmentFragment;
import com.fenvalix.projectmanager.qualitysafety.RectifyAndReformFragment;
import com.fenvalix.projectmanager.qualitysafety.SelectChangePersonFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.fragment.BanZuMemberFragment;
import com.fenvalix.projectmanager.projectmember.AddProjectMemberFragment;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentDetailsFragment;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentListFragment;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentScreenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.CompanyServer;

/**
 * 工作台 → 安全巡查 / 质量巡查: checks added from the list's add button show in the list and their
 * detail with the tags picked; a draft (stubs/server/data/qualitysafety.json) opens in the edit
 * screen and is sent from there.
 */
@RunWith(RobolectricTestRunner.class)
public class NewQualitySafetyJobsTest {
    private CompanyServer server;
    private MainActivity main;
    /**
     * Set by openList and read by add, status and the check tests; it stays null until openList
     * runs.
     */
    private NewQualitySafetyCheckFragment list;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The quality or safety check list, from its 工作台 tiles. */
    private void openList(String... tiles) throws InterruptedException {
        // Tiles are tapped on the whole decor view rather than inside one fragment, so a path of
        // tiles that crosses screens, such as 质量管理 then 质量巡查, is followed in order.
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.shown(main, PCMMessageFragment.class);   // 工作台, its tiles once its rights answer
        for (String tile : tiles) {
            Steps.tap(screen, tile);
        }
        // The list is stored only after the last tile has been tapped and the check list fragment
        // is shown.
        list = Steps.shown(main, NewQualitySafetyCheckFragment.class);
    }

    @Test
    public void aSafetyCheckAddedWithTagsAndAMemberShowsInTheListAndTheDetail() throws Exception {
        // 王五 joins 示例项目's 管理班子, whose members 安排整改 offers as 整改人
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "管理班子");
        Steps.tap(Steps.shown(main, BanZuMemberFragment.class).getView(), R.id.iv_icon_set);
        View members = Steps.shown(main, AddProjectMemberFragment.class).getView();
        ChatJobsTest.press(members, "王五");
        Steps.tap(members, R.id.btn_sure_sign);
        assertTrue(Steps.shows(Steps.shown(main, BanZuMemberFragment.class).getView(), "王五"));
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbContacts); // another tab, then 工作台 afresh
        openList("安全巡查");
        // No deadline (null), so the detail shows 未解决 with no 整改期限 until 安排整改 sets one.
        add(null, "三层楼板裂缝", "严重问题", "公司检查", "防护措施");
        Steps.shows(list.getView(), "三层楼板裂缝");
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).containsAll(
                Arrays.asList("三层楼板裂缝", "严重问题", "防护措施", "公司检查")));
        // Record 2 is the check just added; record 1 is the seeded draft. The values below are
        // what the server stored for this add. The quality check added in the other test stores
        // questionType 0 and checkedType 1 instead, and the draft there also reaches status D once
        // sent.
        NewQualitySafetyDetailsBean.DataBean held = held(2);
        assertEquals("D", held.getStatus());
        assertEquals(2, held.getRectificationPeople());
        assertEquals(2, held.getQuestionLevel());
        assertEquals(1, held.getQuestionType());
        assertEquals(2, held.getCheckedType());

        Steps.tap(list.getView(), "三层楼板裂缝");
        NewQualityOrSafetyDetailsFragment details = Steps.shown(main, NewQualityOrSafetyDetailsFragment.class);
        assertTrue(Steps.shows(details.getView(), "公司检查"));
        assertTrue(Launcher.texts(details.getView()).toString(),
                Launcher.texts(details.getView()).containsAll(Arrays.asList("安全巡查详情", "三层楼板裂缝", "严重问题", "防护措施")));
        assertEquals("李四", Steps.text(details.getView(), R.id.tv_zgr));   // the 整改人 picked in the add
        assertEquals("未解决", Steps.text(details.getView(), R.id.tv_status));   // no 整改期限 yet, not completed
        assertTrue(Launcher.texts(details.getView().findViewById(R.id.rv_questions)).toString(),
                Launcher.texts(details.getView().findViewById(R.id.rv_questions)).isEmpty());   // no 讨论 yet, no row

        // 计划 → 安排整改: its back arrow, then its 保存 (王五 by today), return to the detail, still filled
        String deadline = "";
        // The false pass runs first, so the detail is checked after a plain return before any save
        // changes it.
        for (boolean save : new boolean[]{false, true}) {
            Steps.tap(details.getView(), "计划");
            View plan = Steps.shown(main, RectifyAndReformFragment.class).getView();
            if (save) {
                Steps.tap(plan, R.id.rl_select_person);
                Steps.tap(Steps.shown(main, SelectChangePersonFragment.class).getView(), "王五");
                Steps.shown(main, RectifyAndReformFragment.class);
                Steps.tap(plan, R.id.rl_select_date);
                // Confirming the date popup without changing it keeps the date it opened on; the
                // label read next is the deadline that the detail must later show.
                Steps.tap(Steps.popup(), "确定");
                deadline = Steps.text(plan, R.id.tv_date);
                Steps.tap(plan, R.id.tv_right);
            } else {
                Steps.tap(plan, R.id.iv_back);
            }
            Launcher.idleUntil(details::isVisible);
            // Compares identity, not equality: going back must reveal the existing detail and not
            // a new one. On failure, the latest toast is the message.
            assertTrue(Steps.toast(), Steps.shown(main, NewQualityOrSafetyDetailsFragment.class) == details);
            assertTrue(Launcher.texts(details.getView()).toString(), Steps.shows(details.getView(), "三层楼板裂缝")
                    && Launcher.texts(details.getView()).containsAll(Arrays.asList("安全巡查详情", "严重问题", "公司检查")));
        }
        // the detail reloads with the 整改人 and 整改期限 that 安排整改 picked
        Launcher.idleUntil(() -> "王五".equals(Steps.text(details.getView(), R.id.tv_zgr)));
        assertEquals("王五", Steps.text(details.getView(), R.id.tv_zgr));
        // The deadline label must have the yyyy-MM-dd shape, and the detail must show the same
        // string.
        assertTrue(deadline, deadline.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(deadline, Steps.text(details.getView(), R.id.tv_rectificationLimit));
        assertEquals("未解决", Steps.text(details.getView(), R.id.tv_status));   // due today: not yet overdue

        // 讨论: two messages, each shown under the detail with who wrote it and when, in the order written
        for (String message : new String[]{"裂缝已拍照，今天封闭", "明早复查"}) {
            // Each message is sent from a fresh DiscussFragment opened by btn_discuss. The check
            // after the toast reads the detail's rv_questions, so it only passes once the
            // discussion list there has refreshed.
            Steps.tap(details.getView(), R.id.btn_discuss);
            View discuss = Steps.shown(main, DiscussFragment.class).getView();
            Steps.type(discuss, R.id.et_message, message);
            Steps.tap(discuss, R.id.btn_submit);
            Launcher.idleUntil(() -> "提交成功".equals(Steps.toast()));
            assertTrue(Steps.shows(details.getView().findViewById(R.id.rv_questions), message));
        }
        List<String> discussed = Launcher.texts(details.getView().findViewById(R.id.rv_questions));
        // Texts shaped like yyyy-MM-dd HH:mm are the timestamps. Filtering them out leaves author
        // and message pairs, which must appear in the order the messages were sent.
        assertEquals(discussed.toString(), Arrays.asList("张三", "裂缝已拍照，今天封闭", "张三", "明早复查"),
                discussed.stream().filter(t -> !t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")).collect(java.util.stream.Collectors.toList()));
        // Four texts remain after filtering, plus one time per message, which gives 6.
        assertEquals(discussed.toString(), 6, discussed.size());   // and a time each
    }

    /** Adds a check from the list's add button: tags, 李四 to rectify, the 整改期限 (null: none), a description (first left empty). */
    private void add(Calendar deadline, String description, String... tags) throws Exception {
        Steps.tap(list.getView(), R.id.iv_icon_set);
        NewAddQualityOrSafetyFragment add = Steps.shown(main, NewAddQualityOrSafetyFragment.class);
        Steps.tap(add.getView(), R.id.ll_select_tag_type);
        NewQualitySafetyTagFragment tagPage = Steps.shown(main, NewQualitySafetyTagFragment.class);
        // Tags are tapped on the tag page in the order given and confirmed with tv_submit; the add
        // form must then show each of them.
        for (String tag : tags) {
            Steps.tap(tagPage.getView(), tag);
        }
        Steps.tap(tagPage.getView(), R.id.tv_submit);
        Steps.shown(main, NewAddQualityOrSafetyFragment.class);
        assertTrue(Launcher.texts(add.getView()).toString(), Launcher.texts(add.getView()).containsAll(Arrays.asList(tags)));
        Steps.tap(add.getView(), R.id.ll_select_rectificationpeople);
        ChooseMemberFragment picker = Steps.shown(main, ChooseMemberFragment.class);
        // the picker's rows take their own taps
        Steps.pause();
        // The name's text view carries no click listener, so the climb goes up to the first
        // ancestor that has one and clicks that. Such an ancestor must exist, or the climb runs
        // past the root.
        View row = Steps.find(picker.getView(), "李四");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // tv_right confirms the choice; the add form must be shown again before the deadline step.
        Steps.tap(picker.getView(), R.id.tv_right);
        Steps.shown(main, NewAddQualityOrSafetyFragment.class);
        if (deadline != null) {
            Steps.tap(add.getView(), R.id.ll_select_rectificationlimit);
            DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Calendar.MONTH and the DatePicker month both count from 0, so the fields pass
            // through unchanged, and yesterday's date from the quality test lands on the same day
            // in the picker.
            dates.updateDate(deadline.get(Calendar.YEAR), deadline.get(Calendar.MONTH), deadline.get(Calendar.DAY_OF_MONTH));
            dates.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        }
        // The first submit is made with the description still empty, so the 请填写问题描述 refusal is
        // checked before the real submit.
        Steps.tap(add.getView(), R.id.btn_submit);
        assertEquals("请填写问题描述", Steps.toast());
        Steps.type(add.getView(), R.id.et_description, description);
        Steps.tap(add.getView(), R.id.btn_submit);
        // A successful submit closes the form and returns to the list, which is what the wait
        // checks.
        Launcher.idleUntil(list::isVisible);
        assertTrue(Launcher.texts(main.getWindow().getDecorView()).toString(), list.isVisible());
    }

    @Test
    public void aQualityCheckIsAddedAndADraftIsSentFromTheEditScreen() throws Exception {
        // 质量管理 then 质量巡查 reaches the quality list, whereas the safety list is the single tile
        // 安全巡查.
        openList("质量管理", "质量巡查");
        Calendar yesterday = Calendar.getInstance();
        // A deadline one day before now makes the check overdue as soon as it is saved.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        add(yesterday, "二层梁蜂窝麻面", "一般问题", "项目部检查", "主体结构");
        // Each held call is a separate request; record 2 is this new check.
        assertEquals("二层梁蜂窝麻面", held(2).getDescription());
        assertEquals(0, held(2).getQuestionType());
        assertEquals(1, held(2).getCheckedType());
        // due yesterday and not completed: overdue
        assertEquals("逾期未解决", status("二层梁蜂窝麻面"));
        Steps.tap(Steps.shown(main, NewQualityOrSafetyDetailsFragment.class).getView(), R.id.iv_back);
        Launcher.idleUntil(list::isVisible);

        // the list reloaded after the add: the new check on top, the seeded draft below it
        assertTrue(Launcher.texts(list.getView()).toString(), Steps.shows(list.getView(), "二层梁蜂窝麻面"));
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        // The list reloads after the add, so each poll re-reads the item count and scrolls to the
        // last row until the seeded draft, which sits at the bottom, shows.
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return Launcher.texts(list.getView()).contains("外墙脚手架未挂网");
        });
        Steps.tap(list.getView(), "外墙脚手架未挂网");
        // Tapping a draft opens NewAddQualityOrSafetyFragment, the same fragment used for adding,
        // as the edit screen.
        NewAddQualityOrSafetyFragment edit = Steps.shown(main, NewAddQualityOrSafetyFragment.class);
        Launcher.idleUntil(() -> Launcher.texts(edit.getView()).contains("外墙脚手架未挂网"));
        assertTrue(Launcher.texts(edit.getView()).toString(), Launcher.texts(edit.getView()).containsAll(
                Arrays.asList("编辑质量巡查", "一般问题", "装饰装修", "施工队自检", "张三", "草稿")));

        // without a description nothing is sent
        EditText description = edit.getView().findViewById(R.id.et_description);
        // With the description emptied, the next submit is refused, and held(1) still reports the
        // draft's status C, so nothing was sent.
        description.setText("");
        Steps.tap(edit.getView(), R.id.btn_submit);
        assertEquals("请填写问题描述", Steps.toast());
        assertEquals("C", held(1).getStatus());

        description.setText("外墙脚手架已挂网");
        Steps.tap(edit.getView(), R.id.btn_submit);
        // Waits for both conditions: the list is back and has reloaded with the new description.
        Launcher.idleUntil(() -> list.isVisible() && Launcher.texts(list.getView()).contains("外墙脚手架已挂网"));
        // Sending moves the draft from C to D, the same status a freshly added check has.
        assertEquals("D", held(1).getStatus());
        assertEquals("外墙脚手架已挂网", held(1).getDescription());

        // the user is the one to rectify it: 提交整改 completes it and sends it on for acceptance
        assertEquals("未解决", status("外墙脚手架已挂网"));
        // Tapped on the detail that status() left open.
        Steps.tap(Steps.shown(main, NewQualityOrSafetyDetailsFragment.class).getView(), "提交整改");
        // Each poll calls held(1), a blocking request, until the server reports Z and the list is
        // back.
        Launcher.idleUntil(() -> "Z".equals(held(1).getStatus()) && list.isVisible());
        assertEquals("Z", held(1).getStatus());
        assertEquals("外墙脚手架已挂网", held(1).getDescription());
        assertEquals("按时解决", status("外墙脚手架已挂网"));   // completed with no deadline passed
    }

    /** The state that the detail of the list's check of that description shows, once loaded. */
    private String status(String description) throws InterruptedException {
        // Leaves the detail open; callers either go back with iv_back or act on it.
        Steps.tap(list.getView(), description);
        NewQualityOrSafetyDetailsFragment details = Steps.shown(main, NewQualityOrSafetyDetailsFragment.class);
        // tv_status stays empty until the detail has loaded, so an empty label means the detail is
        // not ready yet.
        Launcher.idleUntil(() -> Steps.text(details.getView(), R.id.tv_status).length() > 0);
        return Steps.text(details.getView(), R.id.tv_status);
    }

    /** The record the server holds under the id. */
    private static NewQualitySafetyDetailsBean.DataBean held(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Goes through the app's HttpRestService and blocks the calling thread until the first
        // response arrives, then returns that response's data.
        return HttpRestService.getInstance().getRetrofitService().getQualitySafetyDetails(params)
                .toBlocking().first().getData();
    }

    @Test
    @Config(qualifiers = "h1500dp") // a tall screen: the list sits below the search and filter rows
    public void qualityAssessmentsListTheProjectsAndOpenTheirDetail() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "质量管理");
        Steps.tap(Steps.shown(main, NewQualityFragment.class).getView(), "质量评定");
        QualityAssessmentListFragment list = Steps.shown(main, QualityAssessmentListFragment.class);
        // Both seeded assessments, 筏板 and 三层梁板, are listed before any search or filter.
        assertTrue(Launcher.texts(list.getView()).toString(), Steps.shows(list.getView(), "筏板"));
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).contains("三层梁板"));
        // the search keeps the assessments whose maker's name holds the text; 筛选's 单位工程 keeps its own
        Steps.type(list.getView(), R.id.et_search, "李");
        Thread.sleep(1100);   // the list searches once the typing has stopped for a second
        Launcher.idleUntil(() -> !Launcher.texts(list.getView()).contains("筏板"));
        assertTrue(Launcher.texts(list.getView()).toString(), Launcher.texts(list.getView()).contains("三层梁板")
                && !Launcher.texts(list.getView()).contains("筏板"));
        // Clearing the search and waiting again lets the full list return before 筛选 is applied, so
        // the filter result is not narrowed by the earlier search.
        Steps.type(list.getView(), R.id.et_search, "");
        Thread.sleep(1100);
        Steps.tap(list.getView(), R.id.ll_screen);
        View filter = Steps.shown(main, QualityAssessmentScreenFragment.class).getView();
        Steps.tap(filter, "二号楼");
        Steps.tap(filter, R.id.tv_submit);
        // Picking 二号楼 keeps 筏板 and drops 三层梁板.
        Launcher.idleUntil(() -> !Launcher.texts(list.getView()).contains("三层梁板"));
        assertTrue(Launcher.texts(list.getView()).toString(), Steps.shows(list.getView(), "筏板")
                && !Launcher.texts(list.getView()).contains("三层梁板"));

        // tv_clear_condition removes the filter so 三层梁板 can be tapped again.
        Steps.tap(list.getView(), R.id.tv_clear_condition);
        Steps.tap(list.getView(), "三层梁板");
        QualityAssessmentDetailsFragment detail = Steps.shown(main, QualityAssessmentDetailsFragment.class);
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "钢筋间距符合要求"));
        assertTrue(Launcher.texts(detail.getView()).toString(), Launcher.texts(detail.getView()).containsAll(Arrays.asList("合格", "一号楼", "张监理")));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void twoQualityAssessmentsAreAddedAndListed() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "质量管理");
        Steps.tap(Steps.shown(main, NewQualityFragment.class).getView(), "质量评定");
        QualityAssessmentListFragment list = Steps.shown(main, QualityAssessmentListFragment.class);
        assertTrue(Steps.shows(list.getView(), "筏板"));
        // Only the first call also checks that an empty form is refused with 请选择单位工程.
        assess(list, "一号楼", "主体结构", "四层梁板", "张三", "合格", true);
        assess(list, "二号楼", "基础", "承台", "李四", "优良", false);
        RecyclerView rows = list.getView().findViewById(R.id.rv);
        // the list reloads after the save: its first row (newest first) is scrolled to until it is the new one
        Launcher.idleUntil(() -> {
            rows.scrollToPosition(0);
            return Launcher.texts(list.getView()).contains("承台");
        });
        assertTrue(Launcher.texts(list.getView()).toString(), Steps.shows(list.getView(), "承台")
                && Launcher.texts(list.getView()).contains("优良"));
        assertTrue(row(list, "承台").toString(), row(list, "承台").containsAll(Arrays.asList("二号楼", "基础", "优良")));
        rows.scrollToPosition(1);   // the first one, below it
        assertTrue(Launcher.texts(list.getView()).toString(), Steps.shows(list.getView(), "四层梁板"));
        assertTrue(row(list, "四层梁板").toString(), row(list, "四层梁板").containsAll(Arrays.asList("一号楼", "主体结构")));
        // the detail names the person in charge picked
        Steps.tap(list.getView(), "承台");
        QualityAssessmentDetailsFragment detail = Steps.shown(main, QualityAssessmentDetailsFragment.class);
        assertTrue(Launcher.texts(detail.getView()).toString(), Steps.shows(detail.getView(), "李四"));
    }

    /** The texts of the list row that shows the text (the picked unit and part names of a saved assessment). */
    private static List<String> row(QualityAssessmentListFragment list, String text) {
        View view = Steps.find(list.getView(), text);
        // Climbs until the parent is a RecyclerView, so the texts come from that one row and not
        // the whole list. The text must lie inside a RecyclerView for the climb to end.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return Launcher.texts(view);
    }

    /** 质量评定's add: the unit and part projects the server holds for the project, a place, the person in charge and a result. */
    private void assess(QualityAssessmentListFragment list, String unit, String part, String place, String person,
                        String result, boolean first) throws Exception {
        Steps.tap(list.getView(), R.id.ic_icon_set);
        AddQualityAssessmentFragment add = Steps.shown(main, AddQualityAssessmentFragment.class);
        View form = add.getView();
        if (first) {
            Steps.tap(form, R.id.btn_submit);
            assertEquals("请选择单位工程", Steps.toast());
        }
        Steps.tap(form, R.id.rl_unit);
        // The unit choices open in a dialog, so the tap goes to the newest dialog's decor view and
        // not to the form.
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), unit);
        Steps.tap(form, R.id.rl_fenbu);
        // Waits until the part's text is present in the newest dialog before tapping it.
        Launcher.idleUntil(() -> Steps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part) != null);
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part);
        Steps.type(form, R.id.et_buwei, place);
        Steps.tap(form, R.id.rl_principal);
        View chooser = Steps.shown(main, ChooseMemberFragment.class).getView();
        // ChatJobsTest.press selects the person in the chooser, and tv_right confirms the choice
        // and returns to the form.
        ChatJobsTest.press(chooser, person);
        Steps.tap(chooser, R.id.tv_right);
        Steps.type(form, R.id.et_result, result);
        Steps.shows(form, person);   // once the chooser has closed
        // All five choices must show in the form before it is saved.
        assertTrue(Launcher.texts(form).toString(), Launcher.texts(form).containsAll(Arrays.asList(unit, part, place, person, result)));
        Steps.tap(form, R.id.btn_submit);
        // Waits for the 保存成功 toast; if another toast appeared instead, the assertion after the
        // wait fails and shows its text.
        Launcher.idleUntil(() -> "保存成功".equals(Steps.toast()));
        assertEquals("保存成功", Steps.toast());
    }
}
