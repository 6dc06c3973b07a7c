/*
 * Shows a tabbed pager of duties for one project and one day, with one DutyMemberFragment per duty
 * built from the current project id, the duty id, the user id as checker and the shown date. init
 * loads the stored User to pick a default project, fills in today's date and, when a project is
 * known, asks DutiesPresenter for duties. dutiesArrived, a date chosen in ReservedTimeDialog, a
 * project picked in HYPopupWindow and an "update" EventBus string all end in the pager being
 * rebuilt by updateViewpager. The fragment registers with EventBus in init and unregisters in
 * onDestroy, so the two calls must stay paired.
 */
package com.fenvalix.projectmanager.performance;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.DutiesBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.performance.mvp.DutiesContract;
import com.fenvalix.projectmanager.performance.mvp.DutiesPresenter;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.ReservedTimeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.hy.com.User;

public class PerformanceManageFragment extends BaseFragment implements ReservedTimeDialog.sureClick, DutiesContract.View, PopUpItemClickedListener {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_time_show)
    TextView tv_time_show;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.rl_arrow_pro)
    RelativeLayout rl_arrow_pro;
    @BindView(R.id.rl_time_arrow)
    RelativeLayout rl_time_arrow;
    @BindView(R.id.tv_pro_name_show)
    TextView tv_pro_name_show;

    private String startTime;
    /**
     * Duty list behind both tab titles and pages; FragmentAdapter reads it by position on every
     * call and keeps no copy.
     */
    private List<DutiesBean.DataBean> mList;

    private DutiesPresenter dutiesPresenter;
    /**
     * Built on the first project tap, or replaced whenever proNamesArrived brings a non-empty
     * list; onItemClicked, onUnitComing and the WorkUpdateBean handler use whichever instance is
     * current.
     */
    private HYPopupWindow hyPopupWindow;    //项目名称
    /**
     * Project id handed to each page as "pid" and returned by getProId; it starts as the stored
     * user's default project and changes only when a different project is picked.
     */
    private String proId;
    private String proName;
    /**
     * Stays 0 when no User row is stored; passed to every page as "checker".
     */
    private int userId;
    /**
     * Last tab the user opened, so a rebuilt pager returns to it instead of to tab 0.
     */
    private int selectedPage = 0;

    @Override
    protected BasePresenter createPresenter() {
        dutiesPresenter = new DutiesPresenter();
        return dutiesPresenter;
    }

    @Override
    protected void setListeners() {
        ll_project.setOnClickListener(this);
        rl_arrow_pro.setOnClickListener(this);
        rl_time_arrow.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection matters here; updateViewpager reuses it after each rebuild.
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_time_arrow:
                // The dialog reports the chosen values back through click(String, String), which
                // reloads the duties.
                ReservedTimeDialog newTimeDialog = new ReservedTimeDialog(getActivity(), getActivity(), this, 1);
                newTimeDialog.showPop(tv_title);
                break;
            case R.id.rl_arrow_pro:
            case R.id.ll_project:
                // On the first tap the popup is only constructed; later taps call showPopWindow1
                // on the same instance, unless proNamesArrived has replaced it in between.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                            R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_duties;
    }

    @Override
    protected void init() {
        tv_title.setText("绩效考核");
        // Registered before any duty load so "update" strings and WorkUpdateBean events reach this
        // fragment.
        EventBus.getDefault().register(this);
        // Expects at most one stored User row; with none, userId stays 0 and proId and proName
        // stay null.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            userId = user.getUserId();
            proId = String.valueOf(user.getDefaultProjectId());
            proName = user.getDefaultProjectName();
            if (proName != null && proName.length() > 0) {
                tv_pro_name_show.setText(proName);
            }
        }

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String dateNowStr = sdf.format(d);//获取系统时间
        tv_time_show.setText(dateNowStr);

        mList = new ArrayList<>();

        // With a default project name the picker row is hidden and duties load at once; without
        // one the row stays visible and nothing loads until a project is picked in onItemClicked.
        if (!TextUtils.isEmpty(proName)) {
            ll_project.setVisibility(View.GONE);
            dutiesPresenter.getDuties();
        } else {
            ll_project.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof String) {
                String signal = (String) event;
                if ("update".equals(signal)) {
                    updateViewpager();
                }
            }
        }
    }

    private void updateViewpager() {
        // An empty list skips the rebuild; any existing adapter was already notified by
        // dutiesArrived.
        if (mList != null && mList.size() > 0) {
            viewpager.removeAllViews();
            // A fresh adapter recreates every page with the current proId, date text and duty ids;
            // notifyDataSetChanged alone would keep the pages FragmentStatePagerAdapter has
            // already built.
            viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
            // ViewPager clamps the index, so with selectedPage 3 and only two duties the last tab
            // opens.
            viewpager.setCurrentItem(selectedPage);
            // Keeps every tab's page alive, e.g. five duties keep five DutyMemberFragments in
            // memory, so switching tabs does not rebuild them.
            viewpager.setOffscreenPageLimit(mList.size());
            tab.setupWithViewPager(viewpager);// 给TabLayout设置ViewPager
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(String time1, String time2) {
        // Only the first value is used; it becomes the shown date, which getItem passes to each
        // page as "day" once dutiesArrived rebuilds the pager.
        tv_time_show.setText(time1);
        startTime = time1;
        dutiesPresenter.getDuties();
    }

    @Override
    public void onFailed(String msg) {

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
    public String getProId() {
        // Supplies the currently selected project id through the contract view: the last one
        // picked, or the stored default.
        return proId;
    }

    //项目列表
    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        // A null or empty list leaves the current popup as it is.
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name,
                    R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
            hyPopupWindow.hideSearch(true);
            hyPopupWindow.init();
            hyPopupWindow.showPopWindow();
        }
    }

    @Override
    public void dutiesArrived(List<DutiesBean.DataBean> duties) {
        // Refilled in place because FragmentAdapter reads this same list object.
        mList.clear();
        mList.addAll(duties);
        if (viewpager.getAdapter() != null) {
            viewpager.getAdapter().notifyDataSetChanged();
        }
        updateViewpager();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        // The picker row is hidden for any item type, but only type 2 switches the project.
        ll_project.setVisibility(View.GONE);
        switch (type) {
            case 2:
                // Picking the project that is already active skips the reload but still closes the
                // popup.
                if (!id.equals(proId)) {
                    proId = id;
                    tv_pro_name_show.setText(content);
                    dutiesPresenter.getDuties();
                }
                hyPopupWindow.dimiss();
                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {
        // Only the "refresh" signal acts: it closes the popup and opens
        // NewAddProjectMessageFragment, tagged with this fragment's name under "type".
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "PerformanceManageFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, PerformanceManageFragment.this);
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only updates whose type is GeneralConfigurationFragment reload the popup's data, and
        // only once a popup exists.
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class FragmentAdapter extends FragmentStatePagerAdapter {

        private FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new page; "day" is read from tv_time_show at that moment, so a
            // page built after a date change gets the new date.
            DutyMemberFragment dutyMemberFragment = new DutyMemberFragment();
            Bundle bundle = new Bundle();
            bundle.putString("pid", proId);
            bundle.putString("dutyId", mList.get(position).getId());
            bundle.putInt("checker", userId);
            bundle.putString("day", tv_time_show.getText().toString());
            dutyMemberFragment.setArguments(bundle);
            return dutyMemberFragment;
        }

        @Override
        public int getCount() {
            // Tab count follows the duty list, so getItem and getPageTitle only see positions that
            // exist in mList.
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getName();//页卡标题
        }
    }

}
