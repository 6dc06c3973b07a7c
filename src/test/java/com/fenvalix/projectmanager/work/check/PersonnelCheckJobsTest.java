package com.fenvalix.projectmanager.work.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.datamanagerreplaces.DataManagerJobsTest;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.sign.SignJobsTest;
import com.fenvalix.projectmanager.sign.SignOnFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.server.CompanyServer;

/** A tall screen: every row of the range shows at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PersonnelCheckJobsTest {
    private CompanyServer server;
    private MainActivity main;
    private LocationEvent located;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onLocated(LocationEvent event) {
        located = event;
    }

    /** 办公 → 考勤记录: a row per member and day of the 考勤组 in the range, with when they came and left, by name. */
    @Test
    public void theRecordsListEachMembersSignedDaysInTheRange() throws Exception {
        // 张三 signs in and out today; his seeded signs in (attendance-signs.json) are on two other days of this month
        SignOnFragment sign = SignJobsTest.openSign(main, () -> located != null);
        SignJobsTest.signIn(sign);
        Steps.tap(sign.getView(), R.id.iv_icon_circle);
        Steps.tap(Steps.popup(), R.id.btn_sure);
        Launcher.idleUntil(() -> Launcher.texts(sign.getView()).stream().anyMatch(t -> t.startsWith("下班打卡时间")));
        main.onBackPressed();
        Steps.tap(main.getWindow().getDecorView(), "考勤记录");
        View list = Steps.shown(main, PersonnelCheckListFragment.class).getView();
        View rows = list.findViewById(R.id.rv_view);
        // today's row: its number, name, and the day and time he came and left
        assertTrue(Steps.shows(rows, "张三"));
        assertEquals(Launcher.texts(rows).toString(), 6, Launcher.texts(rows).size());

        LocalDate today = LocalDate.now();
        range(list, today.withDayOfMonth(1), today.getDayOfMonth() < 3 ? today.withDayOfMonth(3) : today);
        Launcher.idleUntil(() -> Launcher.texts(rows).contains("08:58:00"));
        List<String> shown = Launcher.texts(rows);
        assertEquals(shown.toString(), 3, Collections.frequency(shown, "张三"));
        assertTrue(shown.toString(), shown.contains("08:55:00") && shown.contains("08:58:00"));
        LocalDate first = today.withDayOfMonth(today.getDayOfMonth() > 1 ? 1 : 2);
        range(list, first, first);
        // a member who came and has not left: the day and time he came alone, the seeded sign's day as the app's own signs' (yyyy/MM/dd)
        List<String> day = Arrays.asList("1", "张三", first.toString().replace('-', '/'), "08:58:00");
        Launcher.idleUntil(() -> Launcher.texts(rows).equals(day));
        assertEquals(day, Launcher.texts(rows));

        // another name empties the list (the screen's own empty view); his keeps his row
        Steps.tap(list, R.id.ll_chose);
        Steps.type(list, R.id.et_search, "李四");
        Thread.sleep(1100);   // the list searches once the typing has stopped for a second
        Launcher.idleUntil(() -> list.findViewById(R.id.ll_no_data).isShown());
        assertFalse(Launcher.texts(list).toString(), Launcher.texts(list).contains("张三"));
        Steps.type(list, R.id.et_search, "张");
        Thread.sleep(1100);
        assertTrue(Launcher.texts(list).toString(), Steps.shows(rows, "08:58:00"));
        assertFalse(list.findViewById(R.id.ll_no_data).isShown());
    }

    /** Picks the range through the 时间 dialog. */
    public static void range(View list, LocalDate from, LocalDate to) throws Exception {
        Steps.tap(list, R.id.ll_chose_time);
        List<NumberPicker> wheels = new ArrayList<>();
        DataManagerJobsTest.wheels(Steps.popup(), wheels);
        int i = 0;
        for (LocalDate day : new LocalDate[]{from, to}) {
            wheels.get(i++).setValue(day.getYear());
            wheels.get(i++).setValue(day.getMonthValue());
            wheels.get(i++).setValue(day.getDayOfMonth());
        }
        Steps.tap(Steps.popup(), "确定");
    }
}
