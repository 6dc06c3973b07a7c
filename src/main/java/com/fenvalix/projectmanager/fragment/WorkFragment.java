/*
 * Shows the office screen: a row of category buttons picks one of five work types, held in
 * workTag, and a three-page ViewPager with tabs lists in-progress, own and all items for that
 * type. Switching category stores the new workTag and installs a fresh adapter, so each page
 * fragment is created again with the tag in its arguments. The floating button opens the add
 * screen for the current workTag; fee and reimbursement items first need a default project, and
 * without one a ProSelectionWindow is shown whose sure() callback opens project selection. The
 * back key asks for a second press within two seconds before the app exits.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.TelBookFragment;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.AllSubmitFragment;
import com.fenvalix.projectmanager.work.MySubmitFragment;
import com.fenvalix.projectmanager.work.UnderwayFragment;
import com.fenvalix.projectmanager.work.approve.AddApproveFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.work.feeapply.AddFeeApplyFragment;
import com.fenvalix.projectmanager.work.workreport.AddWorkReportFragment;
import com.fenvalix.projectmanager.work.worktask.TaskAddFragment;

import java.util.Timer;
import java.util.TimerTask;

import www.hy.com.User;
import www.hy.com.UserDao;

public class WorkFragment extends BaseFragment implements ProSelectionListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_work_task)
    LinearLayout llWorkTask;
    @BindView(R.id.ll_work_report)
    LinearLayout llWorkReport;
    @BindView(R.id.ll_cost_apply)
    LinearLayout llCostApply;
    @BindView(R.id.ll_cost_reimburse)
    LinearLayout llCostReimburse;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.line_work_task)
    TextView lineWorkTask;
    @BindView(R.id.line_work_report)
    TextView lineWorkReport;
    @BindView(R.id.line_cost_apply)
    TextView lineCostApply;
    @BindView(R.id.line_cost_reimburse)
    TextView lineCostReimburse;
    @BindView(R.id.line_contract)
    TextView lineContract;
    @BindView(R.id.line_approve)
    TextView lineApprove;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;

    /**
     * Set on the UI thread by moveBack and cleared on the Timer's thread, which is why it is
     * volatile.
     */
    private volatile Boolean isQuit = false;
    /**
     * Runs the two-second reset of isQuit; it is cancelled in onDestroy so no task outlives the
     * fragment.
     */
    private Timer timer = new Timer();

    /**
     * Selected category: 0 work task, 1 work report, 2 fee apply, 3 reimbursement, 4 approve. It
     * starts at 1, so the first adapter builds report pages.
     */
    private int workTag = 1;
    /**
     * Created in init and registered with this fragment as listener, so its confirmation arrives
     * in sure().
     */
    private ProSelectionWindow proSelectionWindow;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initViews() {
        isShowNavigation(true);
    }

    @Override
    protected void init() {
        tvTitle.setText("办公");
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);

        // With three pages, an offscreen limit of 3 keeps every page alive once it has been
        // created.
        viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
        viewpager.setOffscreenPageLimit(3);
        tab.setupWithViewPager(viewpager);
    }


    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack; onHiddenChanged calls this again
        // whenever the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(() -> moveBack());
    }

    /**
     * First press sets isQuit and shows a hint; a second press before the timer resets it exits
     * the app. Example: presses 1.5 s apart exit, presses 2.5 s apart only show the hint twice.
     */
    private void moveBack() {
        if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            HongYouApplication.getInstance().exitApp();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        llWorkTask.setOnClickListener(this);
        llWorkReport.setOnClickListener(this);
        llCostApply.setOnClickListener(this);
        llCostReimburse.setOnClickListener(this);
        llContract.setOnClickListener(this);
        llApprove.setOnClickListener(this);
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                // workTag decides which add screen opens; a value outside 0 to 4 does nothing.
                if (workTag == 0) {
                    FragmentFactory.addFragmentByTag(new TaskAddFragment(), "TaskAddFragment");
                    FragmentFactory.hideFragment(this);
                } else if (workTag == 1) {
                    FragmentFactory.addFragmentByTag(new AddWorkReportFragment(), "AddWorkReportFragment");
                    FragmentFactory.hideFragment(this);
                } else if (workTag == 2) {
                    // Fee applications and reimbursements open only when a default project name is
                    // stored; otherwise the selection window asks for one first.
                    if (hasDefaultPro_abandon()) {
                        FragmentFactory.addFragmentByTag(new AddFeeApplyFragment(), "AddFeeApplyFragment");
                        FragmentFactory.hideFragment(this);
                    } else {
                        proSelectionWindow.show();
                    }
                } else if (workTag == 3) {
                    if (hasDefaultPro_abandon()) {
                        ReimbursementAddFragment reimbursementAddFragment = new ReimbursementAddFragment();
                        // The "type" argument set to "add" tells ReimbursementAddFragment it is
                        // creating a new entry.
                        Bundle bundleAdd = new Bundle();
                        bundleAdd.putString("type", "add");
                        reimbursementAddFragment.setArguments(bundleAdd);
                        FragmentFactory.addFragmentByTag(reimbursementAddFragment, "GoodsAddFragment");
                        FragmentFactory.hideFragment(this);
                    } else {
                        proSelectionWindow.show();
                    }
                } else if (workTag == 4) {
                    FragmentFactory.addFragmentByTag(new AddApproveFragment(), "AddApproveFragment");
                    FragmentFactory.hideFragment(this);
                }
                break;

            case R.id.ll_approve:
                checkChange(llApprove, lineApprove);
                workTag = 4;
                // A new adapter makes getItem run again, so the pages receive the new workTag;
                // setupWithViewPager is called again so the tabs follow that adapter.
                viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
                tab.setupWithViewPager(viewpager);
                break;
            case R.id.ll_contract:
                // Contract does not change workTag or the highlight; it opens the phone book
                // fragment instead.
                FragmentFactory.addFragmentByTag(new TelBookFragment(), "TelBookFragment");
                FragmentFactory.hideFragment(this);

                break;
            case R.id.ll_cost_apply:
                checkChange(llCostApply, lineCostApply);
                workTag = 2;
                viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
                tab.setupWithViewPager(viewpager);
                break;
            case R.id.ll_cost_reimburse:
                checkChange(llCostReimburse, lineCostReimburse);
                workTag = 3;
                viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
                tab.setupWithViewPager(viewpager);
                break;
            case R.id.ll_work_report:
                checkChange(llWorkReport, lineWorkReport);
                workTag = 1;
                viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
                tab.setupWithViewPager(viewpager);
                break;
            case R.id.ll_work_task:
                checkChange(llWorkTask, lineWorkTask);
                workTag = 0;
                viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
                tab.setupWithViewPager(viewpager);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when the DAO exists, a stored User is found and its default project name
     * is neither null nor empty.
     */
    private boolean hasDefaultPro_abandon() {
        UserDao userDao = HongYouApplication.getDaoSession().getUserDao();
        if (userDao != null) {
            User user = userDao.queryBuilder().unique();
            if (user != null && !TextUtils.isEmpty(user.getDefaultProjectName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets all six category buttons and their underlines to the unselected colours, then marks
     * only the given pair as selected, so exactly one is highlighted.
     */
    private void checkChange(LinearLayout ll, TextView tv) {
        llWorkTask.setBackgroundResource(R.color.color_f2);
        lineWorkTask.setBackgroundResource(R.color.color_7fc4ff);
        llWorkReport.setBackgroundResource(R.color.color_f2);
        lineWorkReport.setBackgroundResource(R.color.color_7fc4ff);
        llCostApply.setBackgroundResource(R.color.color_f2);
        lineCostApply.setBackgroundResource(R.color.color_7fc4ff);
        llCostReimburse.setBackgroundResource(R.color.color_f2);
        lineCostReimburse.setBackgroundResource(R.color.color_7fc4ff);
        llContract.setBackgroundResource(R.color.color_f2);
        lineContract.setBackgroundResource(R.color.color_7fc4ff);
        llApprove.setBackgroundResource(R.color.color_f2);
        lineApprove.setBackgroundResource(R.color.color_7fc4ff);

        ll.setBackgroundResource(R.color.color_f);
        tv.setBackgroundResource(R.color.color_f8b551);
    }

    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "WorkFragment");//方便返回
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and binding has to follow that so the annotated fields
        // are filled before they are used.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again are navigation shown and the back handler
        // re-registered.
        if (!hidden) {//隐藏的时候为true
            isShowNavigation(true);
            setCodeBack();
        }
    }

    /**
     * Builds the three list pages from the outer workTag as it is when getItem runs, which is why
     * a new adapter is installed after every change.
     */
    class FragmentAdapter extends FragmentStatePagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            switch (position) {
                case 0:
                    f = new UnderwayFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag", workTag);
                    f.setArguments(bundle);
                    break;
                case 1:
                    f = new MySubmitFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("tag", workTag);
                    f.setArguments(bundle2);
                    break;
                case 2:
                    f = new AllSubmitFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("tag", workTag);
                    f.setArguments(bundle3);
                    break;
                default:
                    f = new Fragment();
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 and 1 get their own titles; every other position gets the third title.
            return position == 0 ? "进行中" : position == 1 ? "我提交的" : "全部";
        }
    }

}
