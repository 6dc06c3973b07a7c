/*
 * Hosts up to three pages (a home page, a work-state page and a project board) in a ViewPager,
 * keeping only those whose stored flags chengBen, dongTai and kanBan equal 1. init chooses the
 * visible radio buttons, their backgrounds and the page list in that fixed order, attaches the
 * adapter, then asks the presenter for the default project; dataArrived writes the reply into the
 * first locally saved User. The radio group and the pager follow each other through
 * onCheckedChanged and onPageSelected, which translate between button ids and page indexes using
 * the same flags. Back presses routed from MainActivity need two presses within two seconds to
 * exit, timed by a Timer that lives from onCreateView to onDestroyView.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.MineMessageActivity;
import com.fenvalix.projectmanager.adapter.HomeReplaceFragmentPageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.HomeReplacePresenter;
import com.fenvalix.projectmanager.presenter.contract.HomeReplaceContract;
import com.fenvalix.projectmanager.projectkanban.KanBanFragment;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import www.hy.com.User;

/**
 * Acts as its own radio-group and page-change listener; setListeners registers this instance for
 * both, and onClick serves the message icon.
 */
public class HomeReplaceFragment extends BaseFragment implements HomeReplaceContract.View, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.mine_message)
    ImageView mineMessage;
    @BindView(R.id.rl_parent)
    RelativeLayout rl_parent;
    @BindView(R.id.rl_rg)
    RelativeLayout rl_rg;
    @BindView(R.id.point)
    CircleImageView point;
    /**
     * This id comes from the io.rong.imkit R class rather than the app's own, so the layout must
     * hold a view with that id or binding fails.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    private RadioGroup mRg;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    private ViewPager mViewPager;
    private HomeReplaceFragmentPageAdapter mAdapter;
    /**
     * Pages in the order home, work state, board, with disabled ones left out; both listeners rely
     * on this order when mapping buttons to indexes.
     */
    private List<Fragment> fragments;
    private WorkStateFragment workStateFragment;
    private HomePageOneFragment homePageOneFragment;
    private KanBanFragment kanBanFragment;
    /**
     * mDayType, principalId, isPretermission and the two search times come from the arguments and
     * are only passed on to WorkStateFragment.
     */
    private int mDayType;
    private int principalId;
    /**
     * Start page index requested by the caller: 1 or 2 opens that page, anything else stays on
     * page 0.
     */
    private int flag;
    private String searchStartTime;
    private String searchEndTime;
    /**
     * Volatile because the Timer thread clears it while the main thread reads it in moveBack.
     */
    private volatile Boolean isQuit = false;
    private Timer timer;
    private boolean isPretermission = false;
    /**
     * Cached copies of the stored tab flags, where only 1 enables a tab; onCheckedChanged and
     * onPageSelected read them again after init.
     */
    private int chengBen;
    private int kanBan;
    private int dongTai;
    private HomeReplacePresenter presenter;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type because init calls checkDefaultProjectName on it.
        presenter = new HomeReplacePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mRg.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mineMessage.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(true);
        mRg = rootView.findViewById(R.id.fragment_home_replace_rg);
        mRb1 = rootView.findViewById(R.id.fragment_home_replace_rtn1);
        mRb2 = rootView.findViewById(R.id.fragment_home_replace_rtn2);
        mRb3 = rootView.findViewById(R.id.fragment_home_replace_rtn3);
        mViewPager = rootView.findViewById(R.id.fragment_home_replace_vp);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_replace;
    }

    /**
     * Must run after initViews and the view binding, since it touches the radio buttons,
     * rl_parent, rl_rg and tv_title.
     */
    @Override
    protected void init() {
        Bundle arguments = getArguments();
        fragments = new ArrayList<>();

        // Without arguments every field keeps its default (0, false or null), and those defaults
        // are still forwarded below.
        if (arguments != null) {
            flag = arguments.getInt("flag");
            mDayType = arguments.getInt("mDayType");
            principalId = getArguments().getInt("principalId");
            isPretermission = getArguments().getBoolean("isPretermission");
            searchStartTime = getArguments().getString("searchStartTime");
            searchEndTime = getArguments().getString("searchEndTime");
        }
        homePageOneFragment = new HomePageOneFragment();
        workStateFragment = new WorkStateFragment();
        // Only WorkStateFragment gets the filter values; the home page and board are created
        // without arguments, and flag is not forwarded.
        Bundle bundle = new Bundle();
        bundle.putInt("mDayType", mDayType);
        bundle.putInt("principalId", principalId);
        bundle.putBoolean("isPretermission", isPretermission);
        bundle.putString("searchStartTime", searchStartTime);
        bundle.putString("searchEndTime", searchEndTime);
        workStateFragment.setArguments(bundle);
        kanBanFragment = new KanBanFragment();
        // Missing keys default to 0, which disables the tab.
        chengBen = SPTool.getInt("chengBen",0);
        kanBan = SPTool.getInt("kanBan",0);
        dongTai = SPTool.getInt("dongTai",0);
        // Each of the eight flag combinations sets the page list and the header. Two or three
        // pages show the segmented group rl_rg, with the left, middle and right backgrounds given
        // to the buttons in order; one page hides the group and shows rl_parent with a fixed
        // title; none hides both. For example chengBen=0, dongTai=1, kanBan=1 yields pages
        // [workState, kanBan], with rtn2 on the left and rtn3 on the right.
        if (chengBen==1){//有成本
            if (dongTai==1){//有动态
                if (kanBan==1){//有看板（今天 动态 看板）
                    mRb1.setVisibility(View.VISIBLE);
                    mRb2.setVisibility(View.VISIBLE);
                    mRb3.setVisibility(View.VISIBLE);
                    mRb1.setBackgroundResource(R.drawable.selector_index_left_blue);
                    mRb2.setBackgroundResource(R.drawable.selector_index_middle_blue);
                    mRb3.setBackgroundResource(R.drawable.selector_index_right_blue);
                    mRb1.setChecked(true);
                    fragments.add(homePageOneFragment);
                    fragments.add(workStateFragment);
                    fragments.add(kanBanFragment);
                    rl_parent.setVisibility(View.GONE);
                    rl_rg.setVisibility(View.VISIBLE);
                    }else{//没有看板（今天 动态）
                    mRb1.setVisibility(View.VISIBLE);
                    mRb2.setVisibility(View.VISIBLE);
                    mRb3.setVisibility(View.GONE);
                    mRb1.setBackgroundResource(R.drawable.selector_index_left_blue);
                    mRb2.setBackgroundResource(R.drawable.selector_index_right_blue);
                    mRb1.setChecked(true);
                    fragments.add(homePageOneFragment);
                    fragments.add(workStateFragment);
                    rl_parent.setVisibility(View.GONE);
                    rl_rg.setVisibility(View.VISIBLE);
                }
            }else {//没有动态
                if (kanBan==1){//有看板（今天 看板）
                    mRb1.setVisibility(View.VISIBLE);
                    mRb2.setVisibility(View.GONE);
                    mRb3.setVisibility(View.VISIBLE);
                    mRb1.setBackgroundResource(R.drawable.selector_index_left_blue);
                    mRb3.setBackgroundResource(R.drawable.selector_index_right_blue);
                    mRb1.setChecked(true);
                    fragments.add(homePageOneFragment);
                    fragments.add(kanBanFragment);
                    rl_parent.setVisibility(View.GONE);
                    rl_rg.setVisibility(View.VISIBLE);
                }else {//没有看板（今天）
                    mRb1.setVisibility(View.VISIBLE);
                    mRb2.setVisibility(View.GONE);
                    mRb3.setVisibility(View.GONE);
                    // A lone button gets the all-round shape instead of a left or right selector.
                    mRb1.setBackgroundResource(R.drawable.shape_index_all_blue);
                    mRb1.setChecked(true);
                    fragments.add(homePageOneFragment);
                    rl_parent.setVisibility(View.VISIBLE);
                    tv_title.setText("今天");
                    rl_rg.setVisibility(View.GONE);
                }
            }
        }else {//没有成本
            if (dongTai==1){//有动态
                if (kanBan==1){//有看板（动态 看板）
                    mRb1.setVisibility(View.GONE);
                    mRb2.setVisibility(View.VISIBLE);
                    mRb3.setVisibility(View.VISIBLE);
                    mRb2.setBackgroundResource(R.drawable.selector_index_left_blue);
                    mRb3.setBackgroundResource(R.drawable.selector_index_right_blue);
                    mRb2.setChecked(true);
                    fragments.add(workStateFragment);
                    fragments.add(kanBanFragment);
                    rl_parent.setVisibility(View.GONE);
                    rl_rg.setVisibility(View.VISIBLE);
                    }else {//没有看板 (工作动态)
                    mRb1.setVisibility(View.GONE);
                    mRb2.setVisibility(View.VISIBLE);
                    mRb3.setVisibility(View.GONE);
                    mRb2.setBackgroundResource(R.drawable.shape_index_all_blue);
                    fragments.add(workStateFragment);
                    rl_parent.setVisibility(View.VISIBLE);
                    tv_title.setText("工作动态");
                    rl_rg.setVisibility(View.GONE);
                }
            }else {//没有动态
                if (kanBan==1){//有看板 （看板）
                    mRb1.setVisibility(View.GONE);
                    mRb2.setVisibility(View.GONE);
                    mRb3.setVisibility(View.VISIBLE);
                    mRb3.setBackgroundResource(R.drawable.shape_index_all_blue);
                    fragments.add(kanBanFragment);
                    rl_parent.setVisibility(View.VISIBLE);
                    tv_title.setText("项目看板");
                    rl_rg.setVisibility(View.GONE);
                }else {//没有 成本  没有动态   没有看板 (都没有)
                    // All flags off: the pager is given an empty list and neither header is shown.
                    mRb1.setVisibility(View.GONE);
                    mRb2.setVisibility(View.GONE);
                    mRb3.setVisibility(View.GONE);
                    rl_parent.setVisibility(View.GONE);
                    rl_rg.setVisibility(View.GONE);
                }
            }
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new HomeReplaceFragmentPageAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // flag indexes the filtered list, so with pages [home, kanBan] a flag of 1 opens the
        // board.
        if (flag == 1) {
            mViewPager.setCurrentItem(1);
        } else if (flag == 2) {
            mViewPager.setCurrentItem(2);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The presenter answers through dataArrived, or through onFailed, which does nothing.
        presenter.checkDefaultProjectName();
    }

    @Override
    protected void setCodeBack() {
        // Registers the double-press exit handler with MainActivity; onHiddenChanged calls this
        // again each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_message:
                Intent intent = new Intent(getActivity(), MineMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the inflated view; the returned Unbinder clears them in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // A fresh Timer per view is needed because onDestroyView cancels the old one, and a
        // cancelled Timer refuses new tasks.
        timer = new Timer();
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Turns a button id into a page index, which depends on which pages exist. rtn1 is always
        // page 0 when present. rtn2 is page 0 when it is the only page or when chengBen is off
        // (pages [workState, kanBan]), and page 1 otherwise. rtn3 is always the last page: index
        // 0, 1 or 2 for one, two or three pages.
        switch (i) {
            case R.id.fragment_home_replace_rtn1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.fragment_home_replace_rtn2:
                if (fragments.size()==1){
                    mViewPager.setCurrentItem(0);
                }else if (fragments.size()==2){
                    if (chengBen!=1){
                        mViewPager.setCurrentItem(0);
                    }else{
                        mViewPager.setCurrentItem(1);
                    }
                }else{
                    mViewPager.setCurrentItem(1);
                }
                break;
            case R.id.fragment_home_replace_rtn3:
                if (fragments.size()==1){
                    mViewPager.setCurrentItem(0);
                }else if (fragments.size()==2){
                    mViewPager.setCurrentItem(1);
                }else{
                    mViewPager.setCurrentItem(2);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The reverse of onCheckedChanged: it checks the button that owns page i. Page 0 is rtn1
        // if chengBen is on, else rtn2 if dongTai is on, else rtn3. Page 1 is rtn2 only when both
        // chengBen and dongTai are on, since then the pages start [home, workState]; otherwise it
        // is the board, rtn3. Page 2 exists only with all three pages and is always rtn3.
        switch (i) {
            case 0:
                if (chengBen==1){
                    mRg.check(R.id.fragment_home_replace_rtn1);
                }else{
                    if (dongTai==1){
                        mRg.check(R.id.fragment_home_replace_rtn2);
                    }else{
                        mRg.check(R.id.fragment_home_replace_rtn3);
                    }
                }
                break;
            case 1:
                if (chengBen==1){
                    if (dongTai==1){
                        mRg.check(R.id.fragment_home_replace_rtn2);
                    }else{
                        mRg.check(R.id.fragment_home_replace_rtn3);
                    }
                }else{
                    mRg.check(R.id.fragment_home_replace_rtn3);
                }
                break;
            case 2:
                mRg.check(R.id.fragment_home_replace_rtn3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void moveBack() {
        // The first press shows a toast and opens a two-second window; a second press inside it
        // exits. For example presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s
        // each just show the toast.
        if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            // The task runs on the Timer's own thread and only clears the flag, which closes the
            // window.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("TAG", "onHiddenChanged() called with: hidden = [" + hidden + "]");
        // On becoming visible again, the navigation bar is shown and the back handler is
        // registered again.
        if (!hidden) {
            isShowNavigation(true);
            setCodeBack();
        }
    }


    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void dataArrived(DefaultProjectNameBean list) {
        // get(0) requires at least one saved user row.
        List<User> list1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();    //取本地保存的第一个用户
        User user = list1.get(0);
        // Project name and id come from the reply's body, while the pricing and industry codes sit
        // on the reply itself.
        user.setDefaultProjectName(list.getBody().getProjectName());        //设置默认项目名称
        user.setDefaultProjectId(list.getBody().getId());                   //设置默认项目id
        user.setPricingCode(list.getPricingCode());                         //设置计价规则
        user.setIndustryTypeCode(list.getIndustryTypeCode());               //设置行业类型代码
        HongYouApplication.getDaoSession().getUserDao().update(user);       //更新


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so nothing may touch them after this point.
        unbinder.unbind();
        // Cancelling drops any pending reset task, so isQuit is cleared by hand; otherwise a
        // pending true would carry into the next view, and the next back press would exit at once.
        timer.cancel();
        isQuit = false;
    }
}
