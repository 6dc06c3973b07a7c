/*
 * Hosts a two-tab pager for choosing either a machine or a vehicle, and tracks the active tab in
 * type ("jixie" or "cheliang"). The search button opens a material or a car search page depending
 * on type. The chose button opens a worker picker that receives type and projects. Between init
 * and onDestroy it listens on the event bus: a WorkerMsgFragment event replaces projects, and a
 * NewSupplierMessageFragment event is posted again as a plain "refresh" event, which list pages
 * such as ChoseOilLeftFragment handle.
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
import com.fenvalix.projectmanager.adapter.ChoseOilPagerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择机械页面
 */
public class ChoseOilFragment extends BaseFragment {

    private ChoseOilPagerAdapter pagerAdapter;
    /**
     * "jixie" is used until a tab is selected; onTabSelected then keeps it in step with the tab
     * title.
     */
    private String type = "jixie";
    /**
     * init overwrites both fields from the arguments, so they become null if the key is absent.
     */
    private String projects = "";
    private String project = "";
    private String from;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_chose)
    LinearLayout ll_chose;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_chose.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_oil;
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_search:
                // Any type other than "jixie" opens the car search.
                if (type.equals("jixie")){
                    ChoseSearchMaterialFragment fragment = new ChoseSearchMaterialFragment();
                    Bundle bundle=new Bundle();
                    // Both search pages get the same two arguments.
                    bundle.putString("projects",projects);
                    bundle.putString("project",project);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,this);
                }else {
                    ChoseSearchCarFragment fragment = new ChoseSearchCarFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("projects",projects);
                    bundle.putString("project",project);
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment,this);
                }
                break;
            case R.id.ll_chose:
                // Passes the current projects and type, along with fixed flag and tag values that
                // the picker reads.
                NewChoseWorkerFragment fragment=new NewChoseWorkerFragment();
                Bundle bundle=new Bundle();
                bundle.putString("projects",projects);
                bundle.putBoolean("choseNoProject",true);
                bundle.putString("titleTag","ChoseSupplierFragment");
                bundle.putString("type",type);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment,this);
                break;
         }
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy. getArguments() must be non-null, or the
        // next lines throw.
        EventBus.getDefault().register(this);
        tvTitle.setText("请选择");
        projects = getArguments().getString("project");
        project = getArguments().getString("project");
        from = getArguments().getString("from");
        // The pager gets projects as it stands at init; later changes from events are not passed
        // on to it.
        pagerAdapter = new ChoseOilPagerAdapter(getChildFragmentManager(), getContext(),projects);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //给TabLayout添加事件监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs are matched by title text, so renaming a tab title breaks the type
                    // switch. Any other title leaves type and both tab markers as they were.
                    if (tab.getText().equals("机械列表")){
                        tv_tab1.setVisibility(View.VISIBLE);
                        tv_tab2.setVisibility(View.INVISIBLE);
                        type="jixie";
                    }else if(tab.getText().equals("车辆列表")){
                        tv_tab1.setVisibility(View.INVISIBLE);
                        tv_tab2.setVisibility(View.VISIBLE);
                        type="cheliang";
                    }
                }

                public void onTabUnselected(TabLayout.Tab tab) {

                }

                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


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
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * EventBus calls this for each posted WorkUpdateBean; events with other type strings are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("WorkerMsgFragment")){
            projects = event.getTitle();
        }else if (event.getType().equals("NewSupplierMessageFragment")){
            // Posted again as "refresh". This handler ignores "refresh", so the event does not
            // loop back here.
            EventBus.getDefault().post(new WorkUpdateBean("refresh"));
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep calling
        // it.
        EventBus.getDefault().unregister(this);
    }
}
