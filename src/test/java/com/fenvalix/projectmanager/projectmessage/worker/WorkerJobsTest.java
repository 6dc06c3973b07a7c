/*
 * Drives the app under Robolectric against a stub company server to add two workers to a project
 * from its detail's 人工 tile. It then checks them in the worker list, on the server, in their
 * detail and edit screens, and in 征信库's name picker. For one of them it also checks a manual
 * work-day sign listed on 首页. Each test gets a fresh server and launched MainActivity from
 * start(), and stop() shuts the server down. add() must start from the worker list and is called
 * twice in a row. find() and withText() locate a screen and a row that the Steps helpers are not
 * used for.
 */
package com.fenvalix.projectmanager.projectmessage.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.fragment.PCMMessageFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.AddCreditLevyFragment;
import com.fenvalix.projectmanager.projectmessage.creditlevy.CreditLevyFragment;
import com.fenvalix.projectmanager.smartsite.PeopleFragment;
import com.fenvalix.projectmanager.fragment.WorkerDetailsFragment;
import com.fenvalix.projectmanager.fragment.WorkerMsgFragment;
import com.fenvalix.projectmanager.fragment.CaptureFragment;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.fragment.GongRenWorkSignFragment;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.ProjectJobsTest;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stubs.server.CompanyServer;

/** 人工 (the project detail's tile): adding workers to a project. */
@RunWith(RobolectricTestRunner.class)
public class WorkerJobsTest {
    /**
     * The image handed back as the picked head photo; its byte length is later compared with the
     * Content-Length of the copy the server serves back.
     */
    private static final File PHOTO = new File("src/main/res/mipmap-xhdpi/anquan.png");
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // A new stub server for each test, its address given to Launcher so the launched
        // MainActivity talks to it.
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
        // ToastUtil drops a toast within 1 s of the last one, an earlier test's included
        Field lastTime = ToastUtil.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        // The field is static, hence the null receiver; zero dates the last toast at the epoch, so
        // the next toast is not dropped.
        lastTime.setLong(null, 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Adds one worker through the add form opened from the worker list. It first taps save with
     * only name and 身份证号 filled, to see the team-and-work-type check. It then picks 安华劳务 and the
     * given work type; for a leader it also checks 班组长 and supplies PHOTO. It returns once the
     * form is removed and 添加成功 was toasted, so it can be called again straight away.
     */
    private void add(String name, String idCard, String workType, boolean leader) throws Exception {
        WorkerMsgFragment workers = Steps.shown(main, WorkerMsgFragment.class);
        Steps.tap(workers.getView(), R.id.iv_icon_set);
        NewWorkerAddFragment add = Steps.shown(main, NewWorkerAddFragment.class);
        View form = add.getView();
        // The form must name the project it was opened from.
        assertEquals("示例项目", ((TextView) form.findViewById(R.id.tv_staff_projectname)).getText().toString());
        Steps.type(form, R.id.et_staff_name, name);
        Steps.type(form, R.id.et_staff_idcardnumber, idCard);

        // construction staff (施工人员) need a team and a work type
        Steps.tap(form, R.id.tv_right);
        assertEquals("请选择施工班组和工种", Steps.toast());
        Steps.tap(form, R.id.ll_construction_team);
        Steps.tap(Steps.shown(main, ChoseSupplierFragment.class).getView(), "安华劳务");
        // The supplier picker covers the form while it is open, so the next tap waits until the
        // form is shown again.
        Launcher.idleUntil(() -> !add.isHidden());
        Steps.tap(form, R.id.ll_gongzhong);
        // The work type screen and its rows arrive asynchronously: find() returns null until the
        // fragment is added, its view is null before it is created, and withText() returns null
        // until the row with that exact text is laid out.
        Launcher.idleUntil(() -> find(ChoseWorkTypeFragment.class) != null && find(ChoseWorkTypeFragment.class).getView() != null
                && withText(find(ChoseWorkTypeFragment.class).getView(), workType) != null);
        // Clicks the row view itself: the first, in depth-first order, whose text equals workType.
        withText(find(ChoseWorkTypeFragment.class).getView(), workType).performClick();
        Launcher.idleUntil(() -> !add.isHidden());
        assertTrue(Launcher.texts(form).toString(), Launcher.texts(form).containsAll(Arrays.asList("安华劳务", workType)));
        if (leader) {   // the 班组长 with a photo (its upload kept before the worker is saved)
            Steps.tap(form, R.id.rb_isheadman);
            Steps.tap(form, R.id.iv_staff_headimg);
            // The photo tap starts an activity for a result; answering that same intent with
            // RESULT_OK and PHOTO's file URI acts as the user picking the image.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(PHOTO)));
        }
        Steps.tap(form, R.id.tv_right);
        // isAdded() turns false once saving removes the form, so the toast checked next is the
        // save's.
        Launcher.idleUntil(() -> !add.isAdded());
        assertEquals("添加成功", Steps.toast());
    }

    @Test
    public void twoWorkersAddedFromTheProjectsTileShowInItsList() throws Exception {
        // 工作台 → 项目信息 → the project → 人工
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "项目信息");
        ProjectJobsTest.tapRow(Steps.shown(main, NewProjectMessageListFragment.class).getView(), "示例项目");
        Steps.tap(Steps.shown(main, NewProjectMsgDetailsFragment.class).getView(), "人工");

        // 赵六 is saved without 班组长 or photo, and 钱七 as 班组长 with PHOTO; the later checks rely on the
        // two differing.
        add("赵六", "110101199001011234", "木工", false);
        add("钱七", "110101199202021234", "钢筋工", true);
        WorkerMsgFragment workers = Steps.shown(main, WorkerMsgFragment.class);
        // above the two seeded workers (team-workers.json), newest first
        RecyclerView rows = (RecyclerView) workers.getView().findViewById(R.id.rv);
        // Two seeded workers plus the two added make four rows; waiting on the count lets the list
        // finish reloading.
        Launcher.idleUntil(() -> rows.getAdapter().getItemCount() == 4);
        rows.scrollToPosition(0);
        assertTrue(Launcher.texts(workers.getView()).toString(), Steps.shows(workers.getView(), "钱七"));
        assertTrue(Launcher.texts(workers.getView()).contains("赵六"));

        Map<String, Object> query = new HashMap<>();
        query.put("projectId", "1");
        // Asks the stub server directly through the app's Retrofit service, blocking for the first
        // answer, so the stored count is checked apart from what the list shows.
        WorkerData held = HttpRestService.getInstance().getRetrofitService().getWorker(query).toBlocking().first();
        assertEquals(4, held.getBody().getProjectMemberModelList().size());

        ProjectJobsTest.tapRow(workers.getView(), "钱七");
        View details = Steps.shown(main, WorkerDetailsFragment.class).getView();
        assertTrue(Launcher.texts(details).toString(), Steps.shows(details, "施工人员"));
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList("钢筋工", "安华劳务")));
        // The expected prefix is 创建时间： plus today's date as yyyy-MM-dd, so this holds only for a
        // worker created on the run's day; startsWith lets anything follow the date.
        String today = "创建时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).containsAll(Arrays.asList("钱七", "示例项目"))
                && Launcher.texts(details).stream().anyMatch(t -> t.startsWith(today)));
        // 钱七, added 在职 as 班组长, reads so in the detail and in its edit form (更多 → 编辑)
        assertEquals("在职", Steps.text(details, R.id.tv_personnel_status));
        assertEquals("是", Steps.text(details, R.id.tv_headman));
        Launcher.idleUntil(() -> details.findViewById(R.id.iv_icon_set).isEnabled());
        Steps.tap(details, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), R.id.tv_update);
        View edit = Steps.shown(main, NewWorkerAddFragment.class).getView();
        // The edit form fills in asynchronously; the name reading 钱七 marks it as loaded before the
        // photo and radios are read.
        Launcher.idleUntil(() -> Steps.text(edit, R.id.et_staff_name).equals("钱七"));
        String photo = Steps.shown(main, NewWorkerAddFragment.class).getHeaderImage();
        // getHeaderImage() gives a path that is appended to the server address. The server must
        // answer it with exactly PHOTO's byte count, so the whole file was kept.
        assertEquals(PHOTO.length(), new java.net.URL(server.getAddress() + photo).openConnection().getContentLengthLong());   // served back
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_isheadman)).isChecked() && ((RadioButton) edit.findViewById(R.id.rb_job_in)).isChecked());
        // saved with 日工资 cleared (保存): sent as 0, the detail reads 0 and the user as 修改人
        Steps.type(edit, R.id.et_day_salay, "");
        Steps.tap(edit, R.id.tv_right);
        Launcher.idleUntil(() -> Steps.toasted("修改成功") && Launcher.texts(details).contains("修改人：张三"));
        assertTrue(Launcher.texts(details).toString(), Launcher.texts(details).contains("修改人：张三"));
        // The wage sent as 0 comes back formatted as a decimal, so the text is 0.0 rather than 0.
        assertEquals("0.0", Steps.text(details, R.id.tv_day_salay_show));
        Steps.tap(Steps.shown(main, WorkerDetailsFragment.class).getView(), R.id.iv_back);
        Steps.shown(main, WorkerMsgFragment.class);

        // a seeded worker reads its phone, 入场 and 班组长 否, and is saved unchanged, its 身份证号 kept
        rows.scrollToPosition(2);   // the seeded workers, below the new ones
        ProjectJobsTest.tapRow(workers.getView(), "赵铁柱");
        View seeded = Steps.shown(main, WorkerDetailsFragment.class).getView();
        // The phone field is filled only once the detail has loaded, so it is waited for before
        // the other fields are read.
        Launcher.idleUntil(() -> Steps.text(seeded, R.id.tv_phone).equals("13700000031"));
        assertEquals("13700000031", Steps.text(seeded, R.id.tv_phone));
        assertEquals("2026-10-08", Steps.text(seeded, R.id.tv_staff_entry_time));
        assertEquals("否", Steps.text(seeded, R.id.tv_headman));
        Launcher.idleUntil(() -> seeded.findViewById(R.id.iv_icon_set).isEnabled());
        Steps.tap(seeded, R.id.iv_icon_set);
        Steps.tap(Steps.popup(), R.id.tv_update);
        View seededEdit = Steps.shown(main, NewWorkerAddFragment.class).getView();
        Launcher.idleUntil(() -> Steps.text(seededEdit, R.id.et_staff_name).equals("赵铁柱"));
        assertTrue(((RadioButton) seededEdit.findViewById(R.id.rb_noheadman)).isChecked());
        // Save is tapped with nothing changed: 修改人 must still update while 班组长 stays 否.
        Steps.tap(seededEdit, R.id.tv_right);
        Launcher.idleUntil(() -> Launcher.texts(seeded).contains("修改人：张三"));
        assertTrue(Launcher.texts(seeded).toString(), Launcher.texts(seeded).contains("修改人：张三"));
        assertEquals("否", Steps.text(seeded, R.id.tv_headman));
        Steps.tap(Steps.shown(main, WorkerDetailsFragment.class).getView(), R.id.iv_back);
        Steps.shown(main, WorkerMsgFragment.class);

        // both are among the names that 征信库's add offers (工作台 → 劳务实名制 → 征信库)
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbHome);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbPCM);
        Steps.tap(Steps.shown(main, PCMMessageFragment.class).getView(), "劳务实名制");
        Steps.tap(Steps.shown(main, PeopleFragment.class).getView(), "征信库");
        Steps.tap(Steps.shown(main, CreditLevyFragment.class).getView(), "添加");
        Steps.tap(Steps.shown(main, AddCreditLevyFragment.class).getView(), R.id.ll_name);
        // The 姓名 row opens the same WorkerMsgFragment class, here used as the name picker.
        View names = Steps.shown(main, WorkerMsgFragment.class).getView();
        RecyclerView picker = (RecyclerView) names.findViewById(R.id.rv);
        // The adapter is null until set, so it is checked before counting; four means the two
        // seeded workers and the two added.
        Launcher.idleUntil(() -> picker.getAdapter() != null && picker.getAdapter().getItemCount() == 4);
        // Brings the fourth row into view before the texts are read.
        picker.scrollToPosition(3);
        assertTrue(Launcher.texts(names).toString(), Steps.shows(names, "钱七"));
        assertTrue(Launcher.texts(names).toString(), Launcher.texts(names).contains("赵六"));

        // 赵六, added without 日工资 (kept as 0), signed in through 首页's 二维码采集 → 工日采集 → 手动输入: 首页 lists his sign at 0.0
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Steps.tap(main.getWindow().getDecorView(), R.id.id_rbHome);
        Steps.tap(main.getWindow().getDecorView(), R.id.btn_fast_run);
        Steps.tap(main.getWindow().getDecorView(), "二维码采集");
        Steps.tap(Steps.shown(main, QRcodeManagerFragment.class).getView(), "工日采集");
        Steps.tap(Steps.shown(main, CaptureFragment.class).getView(), R.id.iv_write);
        Steps.tap(Steps.shown(main, WorkerMsgFragment.class).getView(), "赵六");
        View sign = Steps.shown(main, GongRenWorkSignFragment.class).getView();
        Steps.tap(sign, R.id.iv_select_qingdan_name);
        Steps.tap(Steps.shown(main, ChoseBillFragment.class).getView(), "二号楼基础");
        Steps.tap(sign, R.id.iv_select_start_zhuanghao);
        Steps.type(Steps.popup(), R.id.et_place_point, "一层");
        Steps.tap(Steps.popup(), R.id.btn_sure);
        Steps.tap(sign, R.id.iv_location);
        Steps.type(Steps.shown(main, LocationFragment.class).getView(), R.id.et_address, "北门工地");
        Steps.tap(Steps.shown(main, LocationFragment.class).getView(), R.id.tv_right);
        Steps.tap(sign, R.id.btn_sure_sign);
        // The sign button turns disabled after submitting, which marks the sign as sent before
        // logging in again.
        Launcher.idleUntil(() -> !sign.findViewById(R.id.btn_sure_sign).isEnabled());
        // logInAs returns a new activity, so main is replaced and the old screens are not used
        // again.
        main = Launcher.logInAs(main, server.getAddress(), "13800000000", "示例建设有限公司");   // 首页 opened afresh
        View state = Steps.shown(main, WorkStateFragment.class).getView();
        assertTrue(Launcher.texts(state).toString(), Steps.shows(state, "赵六") && Launcher.texts(state).containsAll(Arrays.asList("二号楼基础", "0.0")));
    }

    /**
     * Returns the first fragment of that type among those held by the activity's support fragment
     * manager, or null when none is there; nested child fragments are not searched.
     */
    private Fragment find(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; buttons are
     * included, being TextViews. Views that are neither TextViews nor groups are skipped, and null
     * means no match.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the message view's text in the latest toast's own layout; a toast must have been
     * shown, and its view must hold R.id.message.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }
}
