package com.fenvalix.projectmanager.notice;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.newoa.NewOaJobsTest;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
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

    private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
        Launcher.idleUntil(() -> find(type) != null && find(type).isResumed());
        return find(type);
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void aNewNoticeShowsInTheNoticeList() throws Exception {
        NoticeListFragment list = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putString("from", "NewWorkFragment");
        list.setArguments(args);
        FragmentFactory.startFragment(list, "NoticeListFragment");
        Launcher.idleUntil(list::isResumed);
        NewOaJobsTest.tap(list.getView(), R.id.tv_right);

        AddNoticeFragment add = shown(AddNoticeFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_notice_title)).setText("安全例会通知");
        ((EditText) add.getView().findViewById(R.id.et_notice_details)).setText("周一上午九点在项目部开会");
        // the department picker's answer (the picker lists no departments from the stand-in's data)
        EventBus.getDefault().post(new WorkUpdateBean("ChoseDepartmentFragment", "1"));
        Launcher.idleUntil(() -> Launcher.texts(add.getView()).contains("共1个部门"));
        NewOaJobsTest.tap(add.getView(), R.id.tv_right);

        Launcher.idleUntil(() -> list.isVisible() && Launcher.texts(list.getView()).contains("安全例会通知"));
        assertTrue(Launcher.texts(list.getView()).contains("安全例会通知"));
    }
}
