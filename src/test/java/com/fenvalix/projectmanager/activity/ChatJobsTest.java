/*
 * Runs the app end to end under Robolectric against a CompanyServer that is started before each
 * test and stopped after it, with MainActivity launched at that server's address. Each test moves
 * through screens by tapping views by id or by shown text, and uses next to build whichever
 * activity the current one started. The group tests read the server's group list through the app's
 * own Retrofit service to match the chat's targetId. They also check names, notices and members by
 * opening group info again. The helpers search the view tree: press climbs from a text to a
 * clickable ancestor, while input and addTile search depth-first.
 */
package com.fenvalix.projectmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.contact.EmployeeInfoFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GroupListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.CompanyServer;

/** Chat through the IM stand-in: 办公 → 消息, a new group, its messages, its info (members by name, added and removed through the picker; a new name) and the group list; a one-to-one chat from a contact's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ChatJobsTest {
    /**
     * A new server is started before each test and stopped after it, so each test gets its own
     * instance.
     */
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        // The cast assumes the launcher's first activity is MainActivity; a different class would
        // fail here with ClassCastException.
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aNewGroupOpensUnderItsIdTakesMessagesAndIsListed() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "消息");
        Activity messages = next(main);
        Steps.tap(messages.getWindow().getDecorView(), "创建班组");
        Activity picker = next(messages);
        View pick = picker.getWindow().getDecorView();
        // Tapping confirm before anyone is picked checks the empty-pick toast before the real
        // pick.
        Steps.tap(pick, R.id.tv_right);
        assertEquals("请选择群组人员", Steps.toast());
        press(pick, "张三");
        press(pick, "李四");
        Steps.tap(pick, R.id.tv_right);

        Activity chat = next(picker);
        // The user is expected to belong to just the one new group, and the chat's data URI must
        // carry that group's id as its targetId.
        List<GroupListBean.BodyBean> groups = groups();
        assertEquals(1, groups.size());
        assertEquals(String.valueOf(groups.get(0).getGroupId()), chat.getIntent().getData().getQueryParameter("targetId"));
        View talk = chat.getWindow().getDecorView();
        // Each text goes into the first EditText in the chat and is sent, so both messages should
        // be listed with the sender's name before them.
        for (String text : new String[]{"明早七点浇筑", "混凝土已到场"}) {
            input(talk).setText(text);
            Steps.tap(talk, "发送");
        }
        // under the user's name (the IM id is the user's id)
        assertTrue(Steps.shows(talk, "张三：混凝土已到场"));
        assertTrue(Launcher.texts(talk).toString(), Launcher.texts(talk).contains("张三：明早七点浇筑"));

        Steps.tap(talk, "群信息");
        Activity info = next(chat);
        View members = info.getWindow().getDecorView();
        assertTrue(Steps.shows(members, "群聊"));
        // the group's two members by name
        assertTrue(Launcher.texts(members).toString(), Steps.shows(members, "张三") && Launcher.texts(members).contains("李四"));

        // renamed there, it is listed in 班组 under its new name
        Steps.tap(members, R.id.rl_group_name);
        // The rename screen is started from the info activity, not from the chat, so next must be
        // given info.
        View rename = next(info).getWindow().getDecorView();
        Steps.type(rename, R.id.et_group_name, "二标段钢筋班");
        Steps.tap(rename, R.id.bt_sure_group);
        // The toast only appears after the server replies, so the test waits for it instead of
        // checking at once.
        Launcher.idleUntil(() -> "编辑成功".equals(Steps.toast()));
        // its 群公告, published, is the group's notice when 群信息 opens again
        Steps.tap(members, R.id.rl_group_report);
        View notice = next(info).getWindow().getDecorView();
        Steps.type(notice, R.id.et_group_report, "周六停水，暂停浇筑");
        Steps.tap(notice, R.id.tv_right);
        // Publishing asks for confirmation in a dialog; its confirm button is found in the most
        // recently shown dialog.
        Steps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.layout_dialog_help_publish_photo_sure);
        Launcher.idleUntil(() -> "发布成功".equals(Steps.toast()));
        // Group info is opened again from the chat, so the new activity loads the name and notice
        // fresh rather than reusing the old views.
        Steps.tap(talk, "群信息");
        Activity reopened = next(chat);
        assertTrue(Steps.shows(reopened.getWindow().getDecorView(), "二标段钢筋班"));
        Steps.tap(reopened.getWindow().getDecorView(), R.id.rl_group_report);
        assertEquals("周六停水，暂停浇筑", Steps.text(next(reopened).getWindow().getDecorView(), R.id.et_group_report));
        // The messages activity is still alive behind the chat, so its 班组 entry can be tapped
        // directly.
        Steps.tap(messages.getWindow().getDecorView(), "班组");
        Activity list = next(messages);
        assertTrue(Launcher.texts(list.getWindow().getDecorView()).toString(), Steps.shows(list.getWindow().getDecorView(), "二标段钢筋班"));
    }

    @Test
    public void aChatWithAContactShowsItsMessagesUnderTheUsersNameAndIsListed() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "通讯录");
        Steps.tap(screen, "李四");
        // The contact's detail is a fragment inside MainActivity, not a new activity, so it is
        // found through Steps.shown.
        View info = Steps.shown(main, EmployeeInfoFragment.class).getView();
        assertTrue(Steps.shows(info, "+13800000001"));
        Steps.tap(info, R.id.iv_message);
        Activity chat = next(main);
        View talk = chat.getWindow().getDecorView();
        // under the contact's IM id (its user id); the messages under the user's name
        assertEquals("2", chat.getIntent().getData().getQueryParameter("targetId"));
        for (String text : new String[]{"图纸已发邮箱", "请今天确认"}) {
            input(talk).setText(text);
            Steps.tap(talk, "发送");
        }
        assertTrue(Steps.shows(talk, "张三：请今天确认"));
        assertTrue(Launcher.texts(talk).toString(), Launcher.texts(talk).contains("张三：图纸已发邮箱"));

        // back to 办公 → 消息: the list shows the chat with its latest message, and its row opens it again
        chat.finish();
        Steps.tap(info, R.id.iv_back);
        Steps.tap(screen, R.id.iv_back);
        Steps.tap(screen, "消息");
        Activity messages = next(main);
        View list = messages.getWindow().getDecorView();
        // titled by the contact's name (its user id is one person)
        Launcher.idleUntil(() -> "李四\n请今天确认".equals(row(list, "\n请今天确认")));
        assertEquals(Launcher.texts(list).toString(), "李四\n请今天确认", row(list, "\n请今天确认"));
        Steps.tap(list, row(list, "\n请今天确认"));
        View again = next(messages).getWindow().getDecorView();
        assertTrue(Launcher.texts(again).toString(), Steps.shows(again, "张三：图纸已发邮箱"));
    }

    @Test
    public void groupInfosTilesAddAndRemoveMembersThroughThePicker() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.id_rbContacts);
        Steps.tap(screen, "消息");
        Activity messages = next(main);
        Steps.tap(messages.getWindow().getDecorView(), "创建班组");
        Activity picker = next(messages);
        // the picker's search text picks the people whose name holds it
        Steps.type(picker.getWindow().getDecorView(), R.id.search, "张");
        Launcher.idleUntil(() -> Steps.find(picker.getWindow().getDecorView(), "李四") == null);
        assertTrue(Launcher.texts(picker.getWindow().getDecorView()).toString(), Steps.find(picker.getWindow().getDecorView(), "李四") == null);
        press(picker.getWindow().getDecorView(), "张三");
        Steps.tap(picker.getWindow().getDecorView(), R.id.tv_right);
        Activity chat = next(picker);
        Steps.tap(chat.getWindow().getDecorView(), "群信息");
        Activity info = next(chat);
        View members = info.getWindow().getDecorView();
        assertTrue(Steps.shows(members, "张三"));

        // the add tile's picker leaves the members out, refuses an empty pick, then adds the one picked
        Steps.pause();
        // The add tile has no text to tap by, so it is found by structure and clicked directly.
        addTile(members).performClick();
        Activity add = next(info);
        View pick = add.getWindow().getDecorView();
        assertTrue(Steps.shows(pick, "李四"));
        // People who are already members, here 张三, must not be offered for adding.
        assertTrue(Launcher.texts(pick).toString(), Steps.find(pick, "张三") == null);
        Steps.tap(pick, R.id.tv_right);
        assertEquals("请选择群组人员", Steps.toast());
        press(pick, "李四");
        Steps.tap(pick, R.id.tv_right);
        Launcher.idleUntil(() -> "添加成功".equals(Steps.toast()));
        assertEquals("添加成功", Steps.toast());
        // The add picker must start another activity once the add succeeds; that activity is built
        // but not used, and the test reopens info from the chat.
        next(add);
        Steps.tap(chat.getWindow().getDecorView(), "群信息");
        info = next(chat);
        View again = info.getWindow().getDecorView();
        assertTrue(Launcher.texts(again).toString(), Steps.shows(again, "李四") && Launcher.texts(again).contains("张三"));

        // the owner's 移除 picks among the members but himself, refuses an empty pick, then removes the one picked
        Steps.tap(again, "移除");
        Activity remove = next(info);
        pick = remove.getWindow().getDecorView();
        assertTrue(Launcher.texts(pick).toString(), Steps.shows(pick, "李四"));
        // The owner is left out of the remove list, so only 李四 can be picked.
        assertTrue(Launcher.texts(pick).toString(), Steps.find(pick, "张三") == null);
        Steps.tap(pick, R.id.tv_right);
        assertEquals("请选择群组人员", Steps.toast());
        press(pick, "李四");
        Steps.tap(pick, R.id.tv_right);
        Launcher.idleUntil(() -> "删除成功".equals(Steps.toast()));
        // As with adding, something must be started after the removal succeeds before info is
        // reopened.
        next(remove);
        Steps.tap(chat.getWindow().getDecorView(), "群信息");
        View after = next(chat).getWindow().getDecorView();
        assertTrue(Steps.shows(after, "张三"));
        assertTrue(Launcher.texts(after).toString(), !Launcher.texts(after).contains("李四"));
    }

    /** The group info grid's add tile (the member tile without a name). */
    private static View addTile(View view) {
        // A member-name TextView with empty text marks the add tile, and its parent is the tile
        // that takes the click. The search is depth-first and the first match wins; it returns
        // null if nothing matches.
        if (view.getId() == R.id.tv_group_member_name && ((android.widget.TextView) view).getText().length() == 0) {
            return (View) view.getParent();
        }
        // The loop condition tests for ViewGroup on every pass, so a leaf view loops zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = addTile(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first text from Launcher.texts that ends with end, or null. A null makes the
     * caller's assertEquals fail, with the list's texts as the message.
     */
    private static String row(View list, String end) {
        for (String text : Launcher.texts(list)) {
            if (text.endsWith(end)) {
                return text;
            }
        }
        return null;
    }

    /**
     * Asks as user 1 and blocks on the first emission of the observable, returning its body list.
     */
    private static List<GroupListBean.BodyBean> groups() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", 1);
        return HttpRestService.getInstance().getRetrofitService().groupList(map).toBlocking().first().getBody();
    }

    /** The activity that from starts next (the app's permission requests aside), launched as the system would. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().contains("Permission")) {
                intent = null;
            }
            Thread.sleep(50);
        }
        if (intent == null) {
            throw new AssertionError("nothing started from " + from);
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the row around the shown text that takes a tap itself (a picker's row). */
    public static void press(View screen, String text) throws Exception {
        Launcher.idleUntil(() -> Steps.find(screen, text) != null);
        Steps.pause();
        for (View v = Steps.find(screen, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("nothing takes a tap around \"" + text + "\"");
    }

    /**
     * Returns the first EditText found depth-first, or null if the tree has none.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
