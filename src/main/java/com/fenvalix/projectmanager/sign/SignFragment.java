/*
 * Hosts three child screens (sign-on home, personal statistics and sign settings) in one
 * container, switched by a radio group that also sets the title and the right-hand "add attendance
 * group" button. init registers with EventBus, builds the child list, shows the first child, then
 * checks the tab named by the "signTag" argument, which swaps the child through onCheckedChanged.
 * Going back, by the title bar or the hardware back key, removes the current child and then opens
 * MessageFragment when "from" is "top5", or else shows NewWorkFragment. The back handler is set
 * again each time this fragment becomes visible.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.intelligencereports.PersonalStatisticsFragment;
import com.fenvalix.projectmanager.model.bean.CheckingTeamAddEventBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.presenter.SignContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.MyRadioButton;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 签到
 *
 * 签到首页
 * 统计
 * 设置
 */

public class SignFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SignContract.View {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.id_rbHome)
    MyRadioButton idRbHome;
    @BindView(R.id.id_rbPCM)
    MyRadioButton idRbPCM;
    @BindView(R.id.id_rbContacts)
    MyRadioButton idRbContacts;
    @BindView(R.id.group_main)
    RadioGroup idGroupMain;

    /**
     * Child fragment manager, set in normalFragment; onCheckedChanged uses it, so normalFragment
     * must run before any tab is checked, as it does in init.
     */
    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * Indexes 0, 1 and 2 map to the home, statistics and settings tabs; getFragments appends to
     * this same list, so calling it twice would leave six entries.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * A missing argument reads as 0 from getInt, which selects the home tab.
     */
    private int signTag;//签到进来的标志  0首页，1统计，2设置
    private String from;
    /**
     * The child currently in the container; moveBack removes it from the FragmentFactory stack.
     */
    private Fragment fragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void init() {
        // Needed for onEventMainThread to receive events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("签到");
        //选中的监听
        idGroupMain.setOnCheckedChangeListener(this);
        //创建Fragment集合
        fragments = getFragments();
        //首次进入
        normalFragment();
        //界面跳转打卡统计时，直接展示统计信息内容
        if (getArguments() != null) {
            signTag = getArguments().getInt("signTag");
            from = getArguments().getString("from");
            // setChecked fires onCheckedChanged, which replaces the child shown by normalFragment;
            // any other value leaves the home child in place.
            switch (signTag) {
                case 0:
                    idRbHome.setChecked(true);
                    break;
                case 1:
                    idRbPCM.setChecked(true);
                    break;
                case 2:
                    idRbContacts.setChecked(true);
                    break;
            }
        }

    }

    @Subscribe
    public void onEventMainThread(CheckingTeamAddEventBean event) {
        // addTag 0 hides the button; any other value shows it with its label.
        if (event.getAddTag() == 0) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("添加考勤组");
        }
    }

    //首次进入
    private void normalFragment() {
        // The child manager makes the three screens belong to this fragment rather than the
        // activity.
        fm = getChildFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragments.get(0);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                AddCheckingTeamFragment addCheckingTeamFragment = new AddCheckingTeamFragment();
                Bundle bundleAdd = new Bundle();
                bundleAdd.putString("type","add");
                addCheckingTeamFragment.setArguments(bundleAdd);
                FragmentFactory.addFragmentByTag(addCheckingTeamFragment, "AddCheckingTeamFragment");
                // Hidden rather than removed, so returning shows this fragment again and
                // onHiddenChanged reinstalls the back handler.
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity-wide back callback, so the most recently shown fragment decides
        // what back does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Drops the visible child first, so it is not left in the stack once this fragment is
        // removed.
        FragmentFactory.delFragmentInStack(fragment);
        // Written with the literal first so a null "from" falls to the else branch instead of
        // throwing.
        if ("top5".equals(from)) {
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("NewWorkFragment"));
            FragmentFactory.delFragment(this);
        }
    }

    //条目选中
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A fresh transaction is needed each time, because a committed transaction cannot be
        // committed again.
        transaction = fm.beginTransaction();
        // An unknown id commits an empty transaction and leaves the current child and title as
        // they are.
        switch (checkedId) {
            case R.id.id_rbHome:
                fragment = fragments.get(0);
                tvTitle.setText("签到");
                tvRight.setVisibility(View.GONE);
                transaction.replace(R.id.fragment_container, fragment);
                break;
            case R.id.id_rbPCM:
                fragment = fragments.get(1);
                tvTitle.setText("统计");
                tvRight.setVisibility(View.GONE);
                transaction.replace(R.id.fragment_container, fragment);
                break;
            case R.id.id_rbContacts:
                fragment = fragments.get(2);
                tvTitle.setText("设置");
                // Only the settings tab shows the add button; the other tabs hide it again.
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("添加考勤组");
                transaction.replace(R.id.fragment_container, fragment);
                break;
        }

        transaction.commit();
    }

    public List<Fragment> getFragments() {
        fragments.add(new SignOnFragment());
        fragments.add(new PersonalStatisticsFragment());
        fragments.add(new SignSetFragment());
        return fragments;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataserverTime(ServerTime serverTime) throws ParseException {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores this fragment's back handling after another fragment had replaced it while
            // this one was hidden.
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
