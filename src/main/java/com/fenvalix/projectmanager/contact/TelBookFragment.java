/*
 * Hosts the contacts screen: a two-tab pager with an all-employees list and an organization tree,
 * and a search box whose text is posted on EventBus as a plain String after every edit. Navigation
 * requests come back over the bus as bean events. Each one opens a detail, edit or organization
 * list fragment through FragmentFactory, with "from" set to "TelBookFragment", and hides this
 * fragment. Back goes to the screen named by the "from" argument; otherwise a second press within
 * two seconds exits the app.
 */
package com.fenvalix.projectmanager.contact;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.HomeFragment;
import com.fenvalix.projectmanager.model.bean.MoveBackBean;
import com.fenvalix.projectmanager.model.bean.ToDetailInfoBean;
import com.fenvalix.projectmanager.model.bean.ToEditBean;
import com.fenvalix.projectmanager.model.bean.ToSubOrgnizationBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.AddEditEmployeeFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
import com.fenvalix.projectmanager.organizationalstructure.TelbookOrganizeFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.NewWorkFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录
 */

public class TelBookFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TelBookAdapter mTelBookAdapter;
    /**
     * Tab titles by pager position. They must keep the same order as list and be at least as long,
     * because getPageTitle indexes this array.
     */
    private String[] titles = {"全部员工", "组织架构"};
    private List<Fragment> list;
    /**
     * Read in init. "oa" hides the back arrow and shows the navigation.
     */
    private String type;
    /**
     * The caller named in the arguments. It decides moveBack's target and, together with type,
     * whether the navigation shows.
     */
    private String from;
    private ImageView ivBack;
    private ClearEditText clearEditText;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only hosts the child pages and relays events.
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        //实时搜索传输
        clearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Posted on every change, including when the box is cleared. This fragment's own
                // subscriber also receives the String but ignores it, since it is none of the bean
                // types it handles.
                String content = editable.toString();
                //传输给全员
                EventBus.getDefault().post(content);
            }
        });
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        clearEditText = (ClearEditText) rootView.findViewById(R.id.search);
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click routed here, before the id is checked.
        KeyBoardUtils.closeKeybord(clearEditText, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_tel_book;
    }

    /**
     * 再按一次强制退出app
     */

    private Boolean isQuit = false;
    /**
     * One Timer for the life of the fragment. Each first back press schedules a task on the
     * timer's background thread that clears isQuit after 2000 ms.
     */
    private Timer timer = new Timer();

    /**
     * 返回上一页
     */

    private void moveBack() {
        //从通讯界面显示,
        if ("NewWorkFragment".equals(from)) {
            // Callers from NewWorkFragment and HomeOneFragment are replaced by new instances of
            // those screens; HomeOneFragment leads to HomeFragment.
            FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
        } else if ("HomeOneFragment".equals(from)) {
            FragmentFactory.startFragment(new HomeFragment(), "HomeFragment");
        } else {
            // Example: a first press at 0 ms sets isQuit and shows the toast. A second press
            // before the task runs at 2000 ms exits the app; a press after that only shows the
            // toast again.
            if (!isQuit) {
                isQuit = true;
                ToastUtil.showToast(getActivity(), "再按一次返回键退出");
                TimerTask task = null;
                task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                timer.schedule(task, 2000);
            } else {
                // 二次点击退出
                HongYouApplication.getInstance().exitApp();
            }
        }
    }

    @Override
    protected void init() {
        //注册
        EventBus.getDefault().register(this);
        type = SPTool.getString("type", "");
        //初始化
        if ("oa".equals(type)) {
            //oa端就隐藏了返回键
            ivBack.setVisibility(View.GONE);
            isShowNavigation(true);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            isShowNavigation(false);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
            // This check runs after the type check, so a NewWorkFragment caller gets the back
            // arrow and hidden navigation even when type is "oa".
            if ("NewWorkFragment".equals(from)) {
                //都可见
                ivBack.setVisibility(View.VISIBLE);
                isShowNavigation(false);
            }
        }

        //绑定Fragment
        viewPager.setOffscreenPageLimit(2);
        // Page 0 is all employees and page 1 is the organization tree, matching titles.
        list = new ArrayList<>();
        Fragment mAllEmployeeFragment = new AllEmployeeFragment();
        Fragment mTelbookOrganizeFragment = new TelbookOrganizeFragment();
        list.add(mAllEmployeeFragment);
        list.add(mTelbookOrganizeFragment);
        // Pages are managed by the child fragment manager of this fragment.
        mTelBookAdapter = new TelBookAdapter(getChildFragmentManager());
        viewPager.setAdapter(mTelBookAdapter);
        //关联tabLayout和ViewPager
        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe
    public void onEventMainThread(Object bean) {
        if (bean != null) {

            if (bean instanceof ToDetailInfoBean) {
                ToDetailInfoBean toDetailInfoBean = (ToDetailInfoBean) bean;

                //跳转到详细资料界面
                EmployeeInfoFragment fragment = new EmployeeInfoFragment();
                Bundle bundleInfo = new Bundle();
                bundleInfo.putInt("id", toDetailInfoBean.getId());
                bundleInfo.putString("depart", toDetailInfoBean.getDepart());
                // EmployeeInfoFragment.moveBack uses this value to find this fragment by tag, show
                // it and remove itself.
                bundleInfo.putString("from", "TelBookFragment");
                fragment.setArguments(bundleInfo);
                FragmentFactory.addFragmentByTag(fragment, "EmployeeInfoFragment");
                // The fragment is hidden rather than removed, so the tabs and search text are
                // still there on return.
                FragmentFactory.hideFragment(this);

            }

            if (bean instanceof ToEditBean) {
                //跳转到编辑详细信息
                ToEditBean toEditBean = (ToEditBean) bean;
                //进入到编辑界面
                AddEditEmployeeFragment fragment = new AddEditEmployeeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "edit");
                bundle.putString("from", "TelBookFragment");
                bundle.putInt("id", toEditBean.getId());
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "AddEditEmployeeFragment");
                FragmentFactory.hideFragment(this);
            }
            //点击进入组织机构
            if (bean instanceof ToSubOrgnizationBean) {
                //跳转到下一级
                ToSubOrgnizationBean toSubOrgnizationBean = (ToSubOrgnizationBean) bean;
                //传入下一界面的列表
                OrganizeListFragment fragment = new OrganizeListFragment();
                Bundle bundle = new Bundle();
                // The cached organization list is handed to the next level as a parcelable list.
                bundle.putParcelableArrayList("cache", toSubOrgnizationBean.getCache());
                bundle.putString("from", "TelBookFragment");
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "OrganizeListFragment");
                FragmentFactory.hideFragment(this);
            }
            if (bean instanceof MoveBackBean) {
                // Lets child pages ask for the same back handling as the arrow.
                moveBack();
            }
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

    /**
     * Serves the pages from list and the titles from titles by position. getCount follows list
     * alone.
     */
    class TelBookAdapter extends FragmentStatePagerAdapter {

        public TelBookAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //绑定ButterKnife
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the navigation is set from type and from. MainActivity's back
        // handler is reclaimed from fragments such as EmployeeInfoFragment that set their own.
        if(!hidden){
            //显示，设置导航条
            if ("oa".equals(type) && !"NewWorkFragment".equals(from)) {
                isShowNavigation(true);
            } else {
                isShowNavigation(false);
            }
            setCodeBack();
        }
    }
}
