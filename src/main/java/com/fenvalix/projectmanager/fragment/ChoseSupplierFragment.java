/*
 * Hosts a two-tab pager for choosing a party: one tab labelled 供应商 and one labelled 分包方, with the
 * current tab kept in type as "S" or "C". init reads the project and caller tag from the
 * arguments, builds the pager, may jump straight to the second tab, and then asks the presenter
 * for function flags. dataFuctionFlag turns those flags into SCanAdd/CCanAdd, and justFunction
 * shows or hides the add icon for the current type. Clicks on search, choose and add open further
 * fragments that carry projects, from and type. EventBus events either replace projects or are
 * re-posted as a "refresh" event for the list pages.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ChoseSupplierPagerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseSupplierPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseSupplierContract;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewAddSupplierMessageFragment;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSearchSupplierFragment;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChoseSupplierFragment extends BaseFragment implements ChoseSupplierContract.View {
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ChoseSupplierPagerAdapter pagerAdapter;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_chose)
    LinearLayout ll_chose;
    private ChoseSupplierPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * "S" while the 供应商 tab is active and "C" for 分包方; it is passed to every child fragment opened
     * from click and decides which flag justFunction checks.
     */
    private String type = "S";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String project = "";
    /**
     * Starts as the "project" argument, but a "WorkerMsgFragment" event can replace it, so later
     * search and choose screens get the newer value.
     */
    private String projects = "";
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    private String from;
    /**
     * These only ever turn true, in dataFuctionFlag; until the flag request answers, both stay
     * false and the add icon stays hidden.
     */
    private boolean SCanAdd=false,CCanAdd=false;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseSupplierPresenter();
        return presenter;
    }


    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_chose.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_supplier;
    }

    /**
     * Each branch builds a new fragment, gives it the current type, and pushes it above this one
     * through FragmentFactory.
     */
    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            // Search gets the caller tag as well, so it can act on it the way init does here.
            case R.id.ll_search:
                NewSearchSupplierFragment groupFragment = new NewSearchSupplierFragment();
                Bundle bundle = new Bundle();
                bundle.putString("projects", projects);
                bundle.putString("from", from);
                bundle.putString("type", type);
                groupFragment.setArguments(bundle);
                FragmentFactory.addFragment(groupFragment, this);
                break;
            // titleTag tells NewChoseWorkerFragment which screen opened it.
            case R.id.ll_chose:
                NewChoseWorkerFragment workerFragment = new NewChoseWorkerFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("projects", projects);
                bundle1.putString("titleTag", "ChoseSupplierFragment");
                bundle1.putString("type", type);
                workerFragment.setArguments(bundle1);
                FragmentFactory.addFragment(workerFragment, this);
                break;
            case R.id.iv_icon_set:
                NewAddSupplierMessageFragment addSupplierFragment = new NewAddSupplierMessageFragment();
                Bundle bundle2=new Bundle();
                bundle2.putString("type",type);
                addSupplierFragment.setArguments(bundle2);
                FragmentFactory.addFragment(addSupplierFragment, this);
                break;
            default:
                break;
        }
    }


    /**
     * Requires arguments that carry a non-null "from"; from.equals would throw on null. The add
     * icon starts hidden and disabled until permissions arrive.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        ivIconSet.setImageResource(R.mipmap.pcm_add);
        ivIconSet.setVisibility(View.GONE);
        ivIconSet.setEnabled(false);
        tvTitle.setText("请选择");
        projects = getArguments().getString("project");
        project = getArguments().getString("project");
        from = getArguments().getString("from");
        pagerAdapter = new ChoseSupplierPagerAdapter(getChildFragmentManager(), getContext(), projects);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //是否直接跳到分包方页面
        if (from.equals("AddPeopleDirectFeesFragment") || from.equals("NewWorkerAddFragment") || from.equals("WorkerUpdateFragment")||
                from.equals("EditPeopleDirectFeesFragment")) {
            // For these four callers, the second tab is shown first and type is set to "C"
            // directly.
            tv_tab1.setVisibility(View.INVISIBLE);
            tv_tab2.setVisibility(View.VISIBLE);
            type = "C";
            viewPager.setCurrentItem(1);
        }
        // This listener is added after setCurrentItem(1), so the jump above does not reach
        // onTabSelected. The icon for that jump is settled later by justFunction in
        // dataFuctionFlag. The match uses the tab title text, so titles other than the two shown
        // leave type unchanged.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("供应商")) {
                    tv_tab1.setVisibility(View.VISIBLE);
                    tv_tab2.setVisibility(View.INVISIBLE);
                    type="S";
                    justFunction();
                } else if (tab.getText().equals("分包方")) {
                    tv_tab1.setVisibility(View.INVISIBLE);
                    tv_tab2.setVisibility(View.VISIBLE);
                    type="C";
                    justFunction();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The result comes back through dataFuctionFlag.
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press to the same pop as the back arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A "NewSupplierMessageFragment" event is re-posted as "refresh", which makes
     * ChoseSupplierLeftFragment reload from offset zero. This method also receives the re-posted
     * event, but "refresh" matches neither branch here, so it does not loop.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean updateBean) {
        if (updateBean.getType().equals("WorkerMsgFragment")) {
            projects = updateBean.getTitle();
        } else if (updateBean.getType().equals("NewSupplierMessageFragment")) {
            EventBus.getDefault().post(new WorkUpdateBean("refresh"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    public void onFailed(String s) {

    }


    /**
     * Scans each top-level entry for the names 供应商 and 分包商 and sets the matching flag if any child
     * is named 新增. For example, data [{供应商, [新增]}] sets SCanAdd only, so the icon appears on tab
     * "S" and stays hidden on "C". An exception stops the scan but keeps the flags already set,
     * and justFunction still runs.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean authoBean) {
        try {
            List<PlatformAuthoBean.DataBean> dataBeans = authoBean.getData();
            for (int x = 0; x < dataBeans.size(); x++) {
                if (dataBeans.get(x).getFunctionName().equals("供应商")) {
                    for (int i = 0; i < dataBeans.get(x).getList().size(); i++) {
                        if (dataBeans.get(x).getList().get(i).getFunctionName().equals("新增")) {
                            SCanAdd=true;
                        }
                    }
                }else if(dataBeans.get(x).getFunctionName().equals("分包商")){
                    for (int i = 0; i < dataBeans.get(x).getList().size(); i++) {
                        if (dataBeans.get(x).getList().get(i).getFunctionName().equals("新增")) {
                            CCanAdd=true;
                        }
                    }
                }
            }
        }catch (Exception e){
        }
        justFunction();
    }

    /**
     * Any type other than "S" is checked against CCanAdd. Visibility and enabled state are changed
     * together, so a hidden icon can't be clicked.
     */
    private void justFunction(){
        if (type.equals("S")){
            if (SCanAdd){
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setEnabled(true);
            }else {
                ivIconSet.setVisibility(View.GONE);
                ivIconSet.setEnabled(false);
            }
        }else {
            if (CCanAdd){
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setEnabled(true);
            }else {
                ivIconSet.setVisibility(View.GONE);
                ivIconSet.setEnabled(false);
            }
        }
    }
}
