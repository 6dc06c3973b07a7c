/*
 * Shows the project board: a three-page ViewPager of child fragments with dot indicators, and
 * below it a list of area rows loaded through the presenter. init calls initPager, which registers
 * with EventBus, builds the pager and the list adapter, and then asks the presenter for function
 * flags and board data. The presenter answers through dataFuctionFlag, which reveals the
 * add-project entry when a function named 新增 is listed, and through setDatas, which refills the
 * shared mDatas list and reposts the bean on EventBus. A WorkUpdateBean of type
 * GeneralConfigurationFragment triggers a reload, and the EventBus registration is undone in
 * onDestroyView.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.projectkanban.adapter.ProjectKanBanAdapter;
import com.fenvalix.projectmanager.projectkanban.presenter.ProjectKanBanContract;
import com.fenvalix.projectmanager.projectkanban.presenter.ProjectKanBanPresenter;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KanBanFragment extends BaseFragment implements ProjectKanBanContract.View {
    private View dot1;
    private View dot2;
    private View dot3;
    private ArrayList<View> dots;
    private ViewPager vp;
    /**
     * Index of the highlighted dot; onPageSelected uses it to reset the old dot before it marks
     * the new one.
     */
    private int oldPosition = 0;
    private View view1;
    private View view2;
    private View view3;
    private List<View> viewList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int currentItem;
    private LinearLayout ll;
    private RecyclerView rv;
    private List<ProjectBoardMainBean.AreaDataListBean> mDatas;
    private ProjectKanBanAdapter adapter;
    private RelativeLayout llNoData;
    private LinearLayout llNoProject;

    private ProjectKanBanPresenter presenter;

    private boolean canAdd = false;

    @Override
    protected BasePresenter createPresenter() {
        // Keeping the instance in a typed field lets initPager and the event handler call its
        // methods without a cast.
        presenter = new ProjectKanBanPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // llNoProject must already be found by initViews, otherwise this throws
        // NullPointerException.
        llNoProject.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        llNoData = (RelativeLayout) rootView.findViewById(R.id.ll_no_data);
        llNoProject = (LinearLayout) rootView.findViewById(R.id.ll_no_project);
        vp = (ViewPager) rootView.findViewById(R.id.vp);
        dot1 = rootView.findViewById(R.id.dot_1);
        dot2 = rootView.findViewById(R.id.dot_2);
        dot3 = rootView.findViewById(R.id.dot_3);
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_kanban;
    }

    @Override
    protected void init() {
        initPager();
    }

    private void initPager() {
        //把自己注册为订阅者，不然onEventMainThread方法不会被调用
        EventBus.getDefault().register(this);


        // This list is shared with the adapter created below. setDatas fills it, so
        // reassigning the field would detach it from the adapter.
        mDatas = new ArrayList<>();

        // Dot indexes match pager positions 0 to 2, so onPageSelected indexes dots by position; a
        // fourth page with no fourth dot would throw IndexOutOfBoundsException.
        dots = new ArrayList<View>();
        dots.add(dot1);
        dots.add(dot2);
        dots.add(dot3);
        LayoutInflater lf = LayoutInflater.from(getContext());
        view1 = lf.inflate(R.layout.fragment_project_kanban_one, null);
        view2 = lf.inflate(R.layout.fragment_project_kanban_two, null);
        view3 = lf.inflate(R.layout.fragment_project_kanban_three, null);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        fragments.add(new KanBanOneFragment());
        fragments.add(new KanBanTwoFragment());
        fragments.add(new KanBanThreeFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        ActivityFragmentAdapter activityFragmentAdapter = new ActivityFragmentAdapter(getChildFragmentManager());
        vp.setAdapter(activityFragmentAdapter);
        // onPageSelected is not fired for the starting page, so the first dot is highlighted here
        // by hand.
        dots.get(0).setBackgroundResource(R.drawable.dot_focused);

        vp.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive from any position.
        vp.setOffscreenPageLimit(2);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, moving from page 0 to page 2 resets dots[0], highlights dots[2],
                // and then records 2.
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = position;
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new ProjectKanBanAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProjectKanBanAdapter.ProjectKanBanVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                switch (view.getId()) {
                    case R.id.ll_details:
                        ProjectKanBanAreaFragment fragment = new ProjectKanBanAreaFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", mDatas.get(postion).getName());
                        bundle.putInt("areaId", mDatas.get(postion).getAreaId());
                        fragment.setArguments(bundle);
                        // The parent must be a HomeReplaceFragment, or the cast throws.
                        FragmentFactory.addFragment(fragment, (HomeReplaceFragment) getParentFragment());
                        break;
                }

            }
        });

        // Both requests go out together, so their replies can arrive in either order.
        presenter.getFuctionFlag();
        presenter.getDatas();
    }

    class ActivityFragmentAdapter extends FragmentPagerAdapter {

        public ActivityFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_no_project:
                NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "ProjectKanBanFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, (HomeReplaceFragment) getParentFragment());

                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
        // cancel closes the same dialog that showLoading opened through getDialog.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any exception, for example an empty data list at get(0) or a null function name, is
        // swallowed and leaves llNoProject as it was; this method only ever shows the entry, never
        // hides it.
        try {

            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")) {
                    llNoProject.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void dataArrived(ProjectInfo list) {

    }

    @Override
    public void setDatas(ProjectBoardMainBean bean) {
        // Only a status code of "1" is handled; any other code leaves the screen unchanged and
        // gives no message.
        if ("1".equals(bean.getStatusCode())) {
            // ProNum is compared as a string; "0" shows the empty state and leaves mDatas
            // untouched.
            if (!"0".equals(bean.getProNum())) {
                llNoData.setVisibility(View.GONE);
                // Replaces the rows in the adapter's list (a reload after a saved project too), then redraws every row.
                mDatas.clear();
                mDatas.addAll(bean.getAreaDataList());
                adapter.notifyDataSetChanged();
                // Posts the whole bean on the default EventBus; this fragment subscribes only to
                // WorkUpdateBean, so it does not receive its own post.
                EventBus.getDefault().post(bean);
            } else {
                llNoData.setVisibility(View.VISIBLE);
            }

        }
    }

    // Called when a WorkUpdateBean is posted
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // With @Subscribe's default thread mode, this runs on the poster's thread whatever the
        // method's name says; the reload goes back through setDatas, which clears and refills
        // mDatas.
        if ("GeneralConfigurationFragment".equals(event.getType())) {
            presenter.getDatas();
        }
    }

    @Override
    public String getStartLimit() {
        // This screen supplies no paging start, so the contract getter returns null.
        return null;
    }

    @Override
    public String getSearchName() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The navigation bar is shown again only when the fragment becomes visible; hiding it
        // changes nothing.
        if (!hidden) {
            isShowNavigation(true);
        }
    }

    @Override
    public void onDestroyView() {
        // This undoes the registration made in initPager, so a destroyed view no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
