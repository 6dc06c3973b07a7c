/*
 * Shows the office workbench as seven grids of tiles, each filled from one list in the server's
 * work response, and sends a tapped tile to a matching screen by its display name. init reads the
 * stored "type" mode, builds the seven lists before the adapters that show them, then asks the
 * presenter for the work list and the red-dot state. dataNewWorkArrived appends each section's
 * items, hides empty sections, refreshes the grids and attaches the click listeners. A
 * WorkUpdateBean event clears every list and requests the work list again. Back presses either
 * remove this fragment or need a second press within two seconds to exit the app, depending on the
 * entry mode.
 */
package com.fenvalix.projectmanager.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.NetDiskActivity;
import com.fenvalix.projectmanager.activity.RongIMActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.TelBookFragment;
import com.fenvalix.projectmanager.customerinformation.AddCustomerInformationFragment;
import com.fenvalix.projectmanager.customerinformation.CustomerInformationDetailsFragment;
import com.fenvalix.projectmanager.customerinformation.CustomerInformationFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.CallCustomerListFragment;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.intelligencereports.IntelligenceReportsFragment;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.mask.MaskFragment;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.model.bean.SimpleEventBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.notice.NoticeListFragment;
import com.fenvalix.projectmanager.organizationalstructure.OrganizationalStructureFirstFragment;
import com.fenvalix.projectmanager.sign.SignFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.check.PersonnelCheckListFragment;
import com.fenvalix.projectmanager.work.newworkadapter.AdministrativeManagerAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.EfficiencyWorkAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.FinanceManagerAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.InnerOfficerWorkAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.KnowledgeBaseAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.SaleManagerAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.WorkGeneralAdapter;
import com.fenvalix.projectmanager.work.newworkpresenter.NewWorkContract;
import com.fenvalix.projectmanager.work.newworkpresenter.NewWorkPresenter;
import com.fenvalix.projectmanager.work.workreport.WorkReportListFragment;
import com.fenvalix.projectmanager.work.worktask.TaskFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：新工作页面
 */
public class NewWorkFragment extends BaseFragment implements NewWorkContract.View, ProSelectionListener {
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_approve)
    RelativeLayout llApprove;
    @BindView(R.id.ll_message)
    RelativeLayout llMessage;
    @BindView(R.id.ll_contract)
    RelativeLayout llContract;
    @BindView(R.id.rv_general)
    RecyclerView rvGeneral;
    @BindView(R.id.rv_efficiency_work)
    RecyclerView rvEfficiencyWork;
    @BindView(R.id.rv_inner_officer_work)
    RecyclerView rvInnerOfficerWork;
    @BindView(R.id.rv_sale_manager)
    RecyclerView rvSaleManager;
    @BindView(R.id.rv_finance_manager)
    RecyclerView rvFinanceManager;
    @BindView(R.id.rv_administrative_manager)
    RecyclerView rvAdministrativeManager;
    @BindView(R.id.rv_knowledge_base)
    RecyclerView rvKnowledgeBase;
    /**
     * Shown or hidden only by onRedDotArrived, based on the response's data field.
     */
    @BindView(R.id.red_dot)
    TextView red_dot;
    /**
     * This id is taken from the io.rong.imkit R class rather than the app's own R class.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_crm)
    LinearLayout llCrm;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_general)
    LinearLayout ll_general;
    @BindView(R.id.ll_efficiency_work)
    LinearLayout ll_efficiency_work;
    @BindView(R.id.ll_inner_officer_work)
    LinearLayout ll_inner_officer_work;
    @BindView(R.id.ll_finance_manager)
    LinearLayout ll_finance_manager;
    @BindView(R.id.ll_administrative_manager)
    LinearLayout ll_administrative_manager;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.search)
    ClearEditText search;
    /**
     * The same instance that createPresenter returns; init and the update event call getNewWork
     * and getRedDot through this typed reference.
     */
    private NewWorkPresenter presenter;
    /**
     * The seven adapters are created in showAdapters. refreshAdapter, onRedDotArrived and
     * onClickAdapter call them directly, so those methods depend on showAdapters having run first.
     */
    private WorkGeneralAdapter workGeneralAdapter;
    private EfficiencyWorkAdapter efficiencyWorkAdapter;
    private InnerOfficerWorkAdapter innerOfficerWorkAdapter;
    private SaleManagerAdapter saleManagerAdapter;
    private FinanceManagerAdapter financeManagerAdapter;
    private AdministrativeManagerAdapter administrativeManagerAdapter;
    private KnowledgeBaseAdapter knowledgeBaseAdapter;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Flag for the double-press exit in moveBack. The first press sets it, and a TimerTask clears
     * it 2000 ms later on the Timer's own thread.
     */
    private Boolean isQuit = false;
    /**
     * A single Timer is shared by every back press. onDestroy cancels it, and a cancelled
     * java.util.Timer cannot schedule further tasks.
     */
    private Timer timer = new Timer();
    /**
     * Each of the seven lists is the same object given to its adapter in showAdapters. Later code
     * only clears or appends to them; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<NewWorkBean.BodyBean.NormalBean> mNormalDatas;
    private List<NewWorkBean.BodyBean.QuickOfficeBean> mEfficiencyWorkDatas;
    private List<NewWorkBean.BodyBean.InternalOfficeWorkBean> mInternalOfficeDatas;
    private List<NewWorkBean.BodyBean.SalesManagementBean> mSalesManagementDatas;
    private List<NewWorkBean.BodyBean.FinancialManagementBean> mFinancialManagementDatas;
    private List<NewWorkBean.BodyBean.PublicAdministrationBean> mPublicAdministrationDatas;
    private List<NewWorkBean.BodyBean.KnowledgeBaseBean> mKnowledgeBaseDatas;
    //from:是从哪个页面跳转过来的。从simple过来的，要多一个返回键
    private String fromSimple;
    /**
     * Its listener is this fragment, so confirming in the window calls sure().
     */
    private ProSelectionWindow proSelectionWindow;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete NewWorkPresenter so getNewWork and getRedDot can be called without
        // a cast.
        presenter = new NewWorkPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every view registered here reports to click, which dispatches on the view id.
        tvEdit.setOnClickListener(this);
        llApprove.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llContract.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        // The layout that holds the views the @BindView ids refer to.
        return R.layout.fragment_new_work;
    }

    @Override
    protected void init() {
        // This is the default title; the "oa" branch below replaces it.
        tvTitle.setText("办公");
        // Registers both @Subscribe handlers. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        // Three cases follow the stored mode. "simple" shows the back button and hides the
        // navigation. "oa" changes the title and shows the navigation. Any other value, including
        // the "" default, shows the navigation and hides the back button.
        fromSimple = SPTool.getString("type", "");
        if ("simple".equals(fromSimple)) {
            llBack.setVisibility(View.VISIBLE);
            isShowNavigation(false);
        } else if ("oa".equals(fromSimple)) {
            tvTitle.setText("工作台");
            isShowNavigation(true);
            llBack.setVisibility(View.GONE);
        } else {
            isShowNavigation(true);
            llBack.setVisibility(View.GONE);
        }
        // The lists must exist before showAdapters hands them to the adapters; reversing these two
        // calls would give the adapters null lists.
        initializeList();
        showAdapters();
        // The two requests are answered separately, through dataNewWorkArrived and
        // onRedDotArrived, so the grids and the red-dot state can arrive in either order.
        presenter.getNewWork();
        presenter.getRedDot();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only a "success" type starts a reload; any other type leaves the grids as they are.
        if ("success".equals(event.getType())) {
            // dataNewWorkArrived appends with addAll instead of replacing, so these lists must be
            // emptied before reloading. Without this, every update event would show each tile
            // twice. The adapters are notified right after clearing, so the grids stay in step
            // with the emptied lists until the new response reaches dataNewWorkArrived.
            mNormalDatas.clear();
            mEfficiencyWorkDatas.clear();
            mInternalOfficeDatas.clear();
            mSalesManagementDatas.clear();
            mFinancialManagementDatas.clear();
            mPublicAdministrationDatas.clear();
            mKnowledgeBaseDatas.clear();
            refreshAdapter();
            // Only the work list is requested again here; the red-dot state stays as it was last
            // reported.
            presenter.getNewWork();
        }
    }

    @Subscribe
    public void onEventMainThread(SimpleEventBean event) {
        // fromSimple takes whatever value the event carries. Only "WorkBenchFragment" also hides
        // the navigation and shows the back button. With that value, moveBack takes the
        // double-press branch and onHiddenChanged shows the navigation again, because both of them
        // test for "simple".
        fromSimple = event.getSimple();
        if ("WorkBenchFragment".equals(event.getSimple())) {
            isShowNavigation(false);
            llBack.setVisibility(View.VISIBLE);
        }

    }

    //展示7个adapter
    public void showAdapters() {
        //第一个rv
        rvGeneral.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Every grid uses four columns. The list passed in is the same object dataNewWorkArrived
        // later fills, so new items appear once refreshAdapter notifies the adapter. The other six
        // grids follow the same pattern.
        workGeneralAdapter = new WorkGeneralAdapter(mNormalDatas, getActivity(), 0);
        rvGeneral.setAdapter(workGeneralAdapter);
        //第2个rv
        rvEfficiencyWork.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        efficiencyWorkAdapter = new EfficiencyWorkAdapter(mEfficiencyWorkDatas, getActivity(), 0);
        rvEfficiencyWork.setAdapter(efficiencyWorkAdapter);
        //第3个rv
        rvInnerOfficerWork.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        innerOfficerWorkAdapter = new InnerOfficerWorkAdapter(mInternalOfficeDatas, getActivity(), 0);
        rvInnerOfficerWork.setAdapter(innerOfficerWorkAdapter);
        //第4个rv
        rvSaleManager.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        saleManagerAdapter = new SaleManagerAdapter(mSalesManagementDatas, getActivity(), 0);
        rvSaleManager.setAdapter(saleManagerAdapter);
        //第5个rv
        rvFinanceManager.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        financeManagerAdapter = new FinanceManagerAdapter(mFinancialManagementDatas, getActivity(), 0);
        rvFinanceManager.setAdapter(financeManagerAdapter);
        //第6个rv
        rvAdministrativeManager.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        administrativeManagerAdapter = new AdministrativeManagerAdapter(mPublicAdministrationDatas, getActivity(), 0);
        rvAdministrativeManager.setAdapter(administrativeManagerAdapter);
        //第7个rv
        rvKnowledgeBase.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        knowledgeBaseAdapter = new KnowledgeBaseAdapter(mKnowledgeBaseDatas, getActivity(), 0);
        rvKnowledgeBase.setAdapter(knowledgeBaseAdapter);
    }

    //adapter集合初始化
    public void initializeList() {
        // Called once from init, before showAdapters. Calling it again afterwards would replace
        // the fields while the adapters keep the earlier lists.
        mNormalDatas = new ArrayList<>();
        mEfficiencyWorkDatas = new ArrayList<>();
        mInternalOfficeDatas = new ArrayList<>();
        mSalesManagementDatas = new ArrayList<>();
        mFinancialManagementDatas = new ArrayList<>();
        mPublicAdministrationDatas = new ArrayList<>();
        mKnowledgeBaseDatas = new ArrayList<>();
    }

    @Override
    public void click(View v) {
        // Dispatches on the ids registered in setListeners; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            //编辑操作
            case R.id.tv_edit:
                NewWorkEditFragment fragment = new NewWorkEditFragment();
                Bundle bundleAdd = new Bundle();
                // The edit page receives the current fromSimple value under "from", while the
                // approve and contacts entries pass the fixed "NewWorkFragment".
                bundleAdd.putString("from", fromSimple);
                fragment.setArguments(bundleAdd);
                // Passes this fragment to addFragment. The contacts entry below instead adds by
                // tag and then hides this fragment explicitly.
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_approve:
                NewApproveListFragment fragment1 = new NewApproveListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("from", "NewWorkFragment");
                fragment1.setArguments(bundle);
                FragmentFactory.addFragment(fragment1, this);
                break;
            case R.id.ll_message:
                // Messages open RongIMActivity as a separate activity rather than as a fragment on
                // the same stack.
                Intent intent = new Intent(getActivity(), RongIMActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_contract:
                TelBookFragment fragment2 = new TelBookFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", "NewWorkFragment");
                fragment2.setArguments(bundle2);
                FragmentFactory.addFragmentByTag(fragment2, "TelBookFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_back:
                // ll_back is visible only in "simple" mode or after the "WorkBenchFragment" event,
                // so this case is reachable only then.
                moveBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Installs moveBack as MainActivity's back handler. onHiddenChanged reinstalls it each
        // time this fragment is shown again, so back presses reach moveBack while it is in front.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // In "simple" mode a back press leaves the workbench instead of exiting the app.
        if ("simple".equals(fromSimple)) {
            // Posts the plain String "showIndexFragment", which reaches EventBus subscribers that
            // accept a String event, and then removes this fragment.
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        } else {
            // Example: a press at 0 s shows the toast, and a second press at 1.5 s finds isQuit
            // true and exits. If the second press comes at 2.5 s, the task has already reset
            // isQuit, so that press shows the toast again and starts a new two-second window.
            if (isQuit == false) {
                isQuit = true;
                ToastUtil.showToast(getActivity(), "再按一次返回键退出");
                TimerTask task = null;
                task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                // The delay is 2000 ms; this is the window in which a second press counts as a
                // confirmed exit.
                timer.schedule(task, 2000);
            } else {
                // Second press inside the window: HongYouApplication closes the app.
                HongYouApplication.getInstance().exitApp();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; bind must follow so the @BindView fields resolve
        // against that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only when the fragment becomes visible; hiding it changes nothing.
        if (hidden == false) {
            // Restores the navigation state that matches the entry mode. It must be reapplied here
            // because the fragments opened from this page may change it.
            if ("simple".equals(fromSimple)) {
                isShowNavigation(false);
            } else {
                isShowNavigation(true);
            }
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String s) {

    }

    @Override
    public void showLoading() {
        // Uses the dialog supplied by the base class; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    //获取信息成功回调
    @Override
    public void dataNewWorkArrived(NewWorkBean bean) {
        // Each section follows the same pattern: append the server items, then hide the section's
        // container if the local list is still empty. The lists are cleared only by the update
        // event, so visibility reflects their accumulated content.
        mNormalDatas.addAll(bean.getBody().getNormal());
        if (mNormalDatas.size() < 1) {
            ll_general.setVisibility(View.GONE);
        } else {
            ll_general.setVisibility(View.VISIBLE);
        }
        mEfficiencyWorkDatas.addAll(bean.getBody().getQuickOffice());
        if (mEfficiencyWorkDatas.size() < 1) {
            ll_efficiency_work.setVisibility(View.GONE);
        } else {
            ll_efficiency_work.setVisibility(View.VISIBLE);
        }
        // Builds a filtered copy of the internal office list without items named "休假". A null or
        // empty server list gives an empty copy, which hides the section. Example: [请假, 休假, 出差]
        // becomes [请假, 出差], two tiles, section shown. The general list above is not filtered, so
        // "休假" can still appear there.
        List<NewWorkBean.BodyBean.InternalOfficeWorkBean> listOffice = new ArrayList<>();
        if (!(bean.getBody().getInternalOfficeWork() == null || bean.getBody().getInternalOfficeWork().size() == 0)) {
            for (int i = 0; i < bean.getBody().getInternalOfficeWork().size(); i++) {
                if (!("休假".equals(bean.getBody().getInternalOfficeWork().get(i).getName()))) {
                    listOffice.add(bean.getBody().getInternalOfficeWork().get(i));
                }
            }
        }
        mInternalOfficeDatas.addAll(listOffice);
        if (mInternalOfficeDatas.size() < 1) {
            ll_inner_officer_work.setVisibility(View.GONE);
        } else {
            ll_inner_officer_work.setVisibility(View.VISIBLE);
        }
        // The sales and knowledge sections are decided by the server list rather than the local
        // one. Like the other sections, they are switched both ways here.
        if (bean.getBody().getSalesManagement().size() == 0) {
            llCrm.setVisibility(View.GONE);
        } else {
            llCrm.setVisibility(View.VISIBLE);
            mSalesManagementDatas.addAll(bean.getBody().getSalesManagement());
        }
        // Same append-then-hide pattern for the finance section.
        mFinancialManagementDatas.addAll(bean.getBody().getFinancialManagement());
        if (mFinancialManagementDatas.size() < 1) {
            ll_finance_manager.setVisibility(View.GONE);
        } else {
            ll_finance_manager.setVisibility(View.VISIBLE);
        }
        // Same append-then-hide pattern for the administration section.
        mPublicAdministrationDatas.addAll(bean.getBody().getPublicAdministration());
        if (mPublicAdministrationDatas.size() < 1) {
            ll_administrative_manager.setVisibility(View.GONE);
        } else {
            ll_administrative_manager.setVisibility(View.VISIBLE);
        }
        if (bean.getBody().getKnowledgeBase().size() == 0) {
            llKnowledge.setVisibility(View.GONE);
        } else {
            llKnowledge.setVisibility(View.VISIBLE);
            mKnowledgeBaseDatas.addAll(bean.getBody().getKnowledgeBase());
        }
        // Notifies the grids only after every list has been filled, so each grid redraws once per
        // response.
        refreshAdapter();
        // Listeners are attached again after every response. They read their list by position at
        // click time, so a tap always resolves against the current contents.
        onClickAdapter();
    }

    //红点信息回调
    @Override
    public void onRedDotArrived(RedDotBean bean) {
        // Only code "1" is handled; any other code leaves the badges and the red dot as they were.
        if ("1".equals(bean.getCode())) {
            String data = bean.getData();
            // Both the efficiency and the general adapters get the notice and office-report
            // values, because both grids can hold the "公告" and "工作报告" tiles. Each adapter is then
            // notified so its badges redraw.
            efficiencyWorkAdapter.setNotice(bean.getNotice());
            efficiencyWorkAdapter.setWorkReport(bean.getOfficeReport());
            workGeneralAdapter.setNotice(bean.getNotice());
            workGeneralAdapter.setWorkReport(bean.getOfficeReport());
            efficiencyWorkAdapter.notifyDataSetChanged();
            workGeneralAdapter.notifyDataSetChanged();
            // data "1" shows the red dot next to the approve entry; any other value hides it.
            if ("1".equals(data)) {
                red_dot.setVisibility(View.VISIBLE);
            } else {
                red_dot.setVisibility(View.GONE);
            }
        }
    }

    //每个adapter每一个点击事件
    public void onClickAdapter() {
        //workGeneralAdapter的点击事件
        workGeneralAdapter.setOnItemClickListener(new WorkGeneralAdapter.WorkGeneralVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Routing uses the tile's display name sent by the server, not its position. A
                // name with no matching case falls to default and does nothing. The position
                // indexes mNormalDatas, the list given to workGeneralAdapter.
                switch (mNormalDatas.get(postion).getName()) {
                    case "工作报告":
                        WorkReportListFragment fragment = new WorkReportListFragment();
                        FragmentFactory.addFragment(fragment, NewWorkFragment.this);
                        break;
                    case "日程":
                        // Opens MaskFragment with tag 1, added by tag, and this fragment is hidden
                        // explicitly.
                        MaskFragment fragment2 = new MaskFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("tag", 1);
                        fragment2.setArguments(bundle2);
                        FragmentFactory.addFragmentByTag(fragment2, "MaskFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "任务":
                        FragmentFactory.addFragment(new TaskFragment(), NewWorkFragment.this);
                        break;
                    case "公告":
                        NoticeListFragment fragment1 = new NoticeListFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("from", "NewWorkFragment");
                        fragment1.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment1, NewWorkFragment.this);
                        break;
                    case "组织架构":
                        toOrganizationFragment();
                        break;
                    case "用印申请":
                        // Approval-type tiles open NewWorkApproveListFragment with "approveName"
                        // set to the tapped name, so one list page serves every approval type. The
                        // same pattern repeats for the other approval names below.
                        NewWorkApproveListFragment fragment1p = new NewWorkApproveListFragment();
                        Bundle bundle1p = new Bundle();
                        bundle1p.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment1p.setArguments(bundle1p);
                        FragmentFactory.addFragment(fragment1p, NewWorkFragment.this);
                        break;
                    case "加班":
                        NewWorkApproveListFragment fragment2j = new NewWorkApproveListFragment();
                        Bundle bundle2j = new Bundle();
                        bundle2j.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment2j.setArguments(bundle2j);
                        FragmentFactory.addFragment(fragment2j, NewWorkFragment.this);
                        break;
                    case "出差":
                        NewWorkApproveListFragment fragment3 = new NewWorkApproveListFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment3.setArguments(bundle3);
                        FragmentFactory.addFragment(fragment3, NewWorkFragment.this);
                        break;
                    case "外出":
                        NewWorkApproveListFragment fragment13 = new NewWorkApproveListFragment();
                        Bundle bundle13 = new Bundle();
                        bundle13.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment13.setArguments(bundle13);
                        FragmentFactory.addFragment(fragment13, NewWorkFragment.this);
                        break;
                    case "休假":
                        NewWorkApproveListFragment fragment14 = new NewWorkApproveListFragment();
                        Bundle bundle14 = new Bundle();
                        bundle14.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment14.setArguments(bundle14);
                        FragmentFactory.addFragment(fragment14, NewWorkFragment.this);
                        break;
                    case "人员增补":
                        NewWorkApproveListFragment fragment4 = new NewWorkApproveListFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment4.setArguments(bundle4);
                        FragmentFactory.addFragment(fragment4, NewWorkFragment.this);
                        break;
                    case "签到":
                        SignFragment fragment7 = new SignFragment();
                        FragmentFactory.addFragmentByTag(fragment7, "SignFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "请假":
                        NewWorkApproveListFragment fragment5 = new NewWorkApproveListFragment();
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment5.setArguments(bundle5);
                        FragmentFactory.addFragment(fragment5, NewWorkFragment.this);
                        break;
                    case "录用定级":
                        NewWorkApproveListFragment fragment6 = new NewWorkApproveListFragment();
                        Bundle bundle6 = new Bundle();
                        bundle6.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment6.setArguments(bundle6);
                        FragmentFactory.addFragment(fragment6, NewWorkFragment.this);
                        break;
                    case "员工辞职":
                        NewWorkApproveListFragment fragment7e = new NewWorkApproveListFragment();
                        Bundle bundle7e = new Bundle();
                        bundle7e.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment7e.setArguments(bundle7e);
                        FragmentFactory.addFragment(fragment7e, NewWorkFragment.this);
                        break;
                    case "物品采购":
                        // The two goods helpers pass fixed names equal to these case labels, which
                        // gives the same result as passing the tapped name.
                        toGoodsCollectFragment();
                        break;
                    case "物品领用":
                        toGoodsGainFragment();
                        break;
                    case "销售机会":
                        break;
                    case "考勤报表":
                        // Attendance reports, customer info, sign-in and add-customer are added by
                        // tag with this fragment hidden, while report, task and approval pages are
                        // added with this fragment passed in.
                        IntelligenceReportsFragment mfragemnt2 = new IntelligenceReportsFragment();
                        FragmentFactory.addFragmentByTag(mfragemnt2, "IntelligenceReportsFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "客户信息":
                        CustomerInformationFragment mfragemnt = new CustomerInformationFragment();
                        FragmentFactory.addFragmentByTag(mfragemnt, "CustomerInformationFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "网盘":
                        // Like the message entry, the net disk opens NetDiskActivity as a separate
                        // activity.
                        Intent intent = new Intent(getActivity(), NetDiskActivity.class);
                        startActivity(intent);
                        break;
                    case "费用申请":
                        NewWorkApproveListFragment fragment8 = new NewWorkApproveListFragment();
                        Bundle bundle8 = new Bundle();
                        // The name is a fixed string equal to the case label, so the bundle
                        // matches what passing the tapped name would give.
                        bundle8.putString("approveName", "费用申请");
                        fragment8.setArguments(bundle8);
                        FragmentFactory.addFragment(fragment8, NewWorkFragment.this);
                        break;
                    case "费用报销":
                        NewWorkApproveListFragment fragment9 = new NewWorkApproveListFragment();
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("approveName", "费用报销");
                        fragment9.setArguments(bundle9);
                        FragmentFactory.addFragment(fragment9, NewWorkFragment.this);
                        break;
                    case "客户拜访":
                        // Opens the customer visit list with this fragment passed to addFragment,
                        // as the sales grid does for the same tile.
                        FragmentFactory.addFragment(new CallCustomerListFragment(), NewWorkFragment.this);
                        break;
                    case "添加客户":
                        AddCustomerInformationFragment addCustomerInformationFragment = new AddCustomerInformationFragment();
                        FragmentFactory.addFragmentByTag(addCustomerInformationFragment, "AddCustomerInformationFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "申报":
                        NewWorkApproveListFragment fragment10 = new NewWorkApproveListFragment();
                        Bundle bundle10 = new Bundle();
                        bundle10.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment10.setArguments(bundle10);
                        FragmentFactory.addFragment(fragment10, NewWorkFragment.this);
                        break;
                    case "用车申请":
                        NewWorkApproveListFragment fragment11 = new NewWorkApproveListFragment();
                        Bundle bundle11 = new Bundle();
                        bundle11.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment11.setArguments(bundle11);
                        FragmentFactory.addFragment(fragment11, NewWorkFragment.this);
                        break;
                    case "用证申请":
                        NewWorkApproveListFragment fragment12 = new NewWorkApproveListFragment();
                        Bundle bundle12 = new Bundle();
                        bundle12.putString("approveName", mNormalDatas.get(postion).getName());
                        fragment12.setArguments(bundle12);
                        FragmentFactory.addFragment(fragment12, NewWorkFragment.this);
                        break;
                    case "考勤记录":
                        // Opens the attendance record list, as the efficiency grid does for the
                        // same name.
                        PersonnelCheckListFragment fragment17 = new PersonnelCheckListFragment();
                        FragmentFactory.addFragment(fragment17, NewWorkFragment.this);
                        break;
                    default:
                        break;
                }
            }
        });
        //efficiencyWorkAdapter的点击事件
        efficiencyWorkAdapter.setOnItemClickListener(new EfficiencyWorkAdapter.EfficiencyWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // This switch has no default, so names not listed here do nothing, which matches
                // the general grid's default case.
                switch (mEfficiencyWorkDatas.get(postion).getName()) {
                    case "日程":
                        MaskFragment fragment2 = new MaskFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("tag", 1);
                        fragment2.setArguments(bundle2);
                        FragmentFactory.addFragmentByTag(fragment2, "MaskFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "任务":
                        FragmentFactory.addFragment(new TaskFragment(), NewWorkFragment.this);
                        break;
                    case "工作报告":
                        WorkReportListFragment fragment = new WorkReportListFragment();
                        FragmentFactory.addFragment(fragment, NewWorkFragment.this);
                        break;
                    case "公告":
                        NoticeListFragment fragment1 = new NoticeListFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("from", "NewWorkFragment");
                        fragment1.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment1, NewWorkFragment.this);
                        break;
                    case "考勤记录":
                        PersonnelCheckListFragment fragment6 = new PersonnelCheckListFragment();
                        FragmentFactory.addFragment(fragment6, NewWorkFragment.this);
                        break;
                    case "考勤报表":
                        FragmentFactory.addFragmentByTag(new IntelligenceReportsFragment(), "IntelligenceReportsFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "组织架构":
                        // Shares toOrganizationFragment with the general grid, so both tiles lead
                        // to the same structure page.
                        toOrganizationFragment();
                        break;
                }
            }
        });
        //innerOfficerWorkAdapter的点击事件
        innerOfficerWorkAdapter.setOnItemClickListener(new InnerOfficerWorkAdapter.InnerOfficerWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes mInternalOfficeDatas, the filtered list, so it lines up
                // with what innerOfficerWorkAdapter shows rather than with the raw server list.
                switch (mInternalOfficeDatas.get(postion).getName()) {
                    case "签到":
                        SignFragment fragment7 = new SignFragment();
                        FragmentFactory.addFragmentByTag(fragment7, "SignFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "请假":
                        NewWorkApproveListFragment fragment2 = new NewWorkApproveListFragment();
                        Bundle bundle2 = new Bundle();
                        // The tapped name goes to the approval list page, as in the general grid.
                        bundle2.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment2.setArguments(bundle2);
                        FragmentFactory.addFragment(fragment2, NewWorkFragment.this);
                        break;
                    case "出差":
                        NewWorkApproveListFragment fragment3 = new NewWorkApproveListFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment3.setArguments(bundle3);
                        FragmentFactory.addFragment(fragment3, NewWorkFragment.this);
                        break;
                    case "外出":
                        NewWorkApproveListFragment fragment4 = new NewWorkApproveListFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment4.setArguments(bundle4);
                        FragmentFactory.addFragment(fragment4, NewWorkFragment.this);
                        break;
                    case "加班":
                        NewWorkApproveListFragment fragment5 = new NewWorkApproveListFragment();
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment5.setArguments(bundle5);
                        FragmentFactory.addFragment(fragment5, NewWorkFragment.this);
                        break;
                    case "休假":
                        NewWorkApproveListFragment fragment6 = new NewWorkApproveListFragment();
                        Bundle bundle6 = new Bundle();
                        bundle6.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment6.setArguments(bundle6);
                        FragmentFactory.addFragment(fragment6, NewWorkFragment.this);
                        break;
                    case "录用定级":
                        NewWorkApproveListFragment fragment10 = new NewWorkApproveListFragment();
                        Bundle bundle7 = new Bundle();
                        bundle7.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment10.setArguments(bundle7);
                        FragmentFactory.addFragment(fragment10, NewWorkFragment.this);
                        break;
                    case "人员增补":
                        NewWorkApproveListFragment fragment8 = new NewWorkApproveListFragment();
                        Bundle bundle8 = new Bundle();
                        bundle8.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment8.setArguments(bundle8);
                        FragmentFactory.addFragment(fragment8, NewWorkFragment.this);
                        break;
                    case "员工辞职":
                        NewWorkApproveListFragment fragment9 = new NewWorkApproveListFragment();
                        Bundle bundle9 = new Bundle();
                        bundle9.putString("approveName", mInternalOfficeDatas.get(postion).getName());
                        fragment9.setArguments(bundle9);
                        FragmentFactory.addFragment(fragment9, NewWorkFragment.this);
                        break;
                }
            }
        });
        //saleManagerAdapter的点击事件
        saleManagerAdapter.setOnItemClickListener(new SaleManagerAdapter.SaleManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes mSalesManagementDatas, which is filled only when the
                // server's sales list is non-empty.
                switch (mSalesManagementDatas.get(postion).getName()) {
                    case "销售机会":
                        CustomerInformationDetailsFragment mfragemnt3 = new CustomerInformationDetailsFragment();
                        FragmentFactory.addFragmentByTag(mfragemnt3, "CustomerInformationDetailsFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "客户信息":
                        CustomerInformationFragment mfragemnt = new CustomerInformationFragment();
                        FragmentFactory.addFragmentByTag(mfragemnt, "CustomerInformationFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                    case "销售线索":
                        break;
                    case "客户拜访":
                        FragmentFactory.addFragment(new CallCustomerListFragment(), NewWorkFragment.this);
                        break;
                    case "添加客户":
                        AddCustomerInformationFragment addCustomerInformationFragment = new AddCustomerInformationFragment();
                        FragmentFactory.addFragmentByTag(addCustomerInformationFragment, "AddCustomerInformationFragment");
                        FragmentFactory.hideFragment(NewWorkFragment.this);
                        break;
                }
            }
        });
        //financeManagerAdapter的点击事件
        financeManagerAdapter.setOnItemClickListener(new FinanceManagerAdapter.FinanceManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Both finance entries pass fixed approval names equal to their case labels.
                switch (mFinancialManagementDatas.get(postion).getName()) {
                    case "费用申请":
                        NewWorkApproveListFragment fragment = new NewWorkApproveListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("approveName", "费用申请");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, NewWorkFragment.this);
                        break;
                    case "费用报销":
                        NewWorkApproveListFragment fragment0 = new NewWorkApproveListFragment();
                        Bundle bundle0 = new Bundle();
                        bundle0.putString("approveName", "费用报销");
                        fragment0.setArguments(bundle0);
                        FragmentFactory.addFragment(fragment0, NewWorkFragment.this);
                        break;
                }
            }
        });
        //administrativeManagerAdapter的点击事件
        administrativeManagerAdapter.setOnItemClickListener(new AdministrativeManagerAdapter.AdministrativeManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The goods cases reuse the shared helpers; the other administrative entries pass
                // the tapped name as "approveName".
                switch (mPublicAdministrationDatas.get(postion).getName()) {
                    case "物品领用":
                        toGoodsGainFragment();
                        break;
                    case "物品采购":
                        toGoodsCollectFragment();
                        break;
                    case "用车申请":
                        NewWorkApproveListFragment fragment1 = new NewWorkApproveListFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("approveName", mPublicAdministrationDatas.get(postion).getName());
                        fragment1.setArguments(bundle1);
                        FragmentFactory.addFragment(fragment1, NewWorkFragment.this);
                        break;
                    case "用证申请":
                        NewWorkApproveListFragment fragment2 = new NewWorkApproveListFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("approveName", mPublicAdministrationDatas.get(postion).getName());
                        fragment2.setArguments(bundle2);
                        FragmentFactory.addFragment(fragment2, NewWorkFragment.this);
                        break;
                    case "申报":
                        NewWorkApproveListFragment fragment3 = new NewWorkApproveListFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("approveName", mPublicAdministrationDatas.get(postion).getName());
                        fragment3.setArguments(bundle3);
                        FragmentFactory.addFragment(fragment3, NewWorkFragment.this);
                        break;
                    case "用印申请":
                        NewWorkApproveListFragment fragment4 = new NewWorkApproveListFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("approveName", mPublicAdministrationDatas.get(postion).getName());
                        fragment4.setArguments(bundle4);
                        FragmentFactory.addFragment(fragment4, NewWorkFragment.this);
                        break;
                }
            }
        });
        //knowledgeBaseAdapter的点击事件
        knowledgeBaseAdapter.setOnItemClickListener(new KnowledgeBaseAdapter.KnowledgeBaseVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only "網盘" tiles are checked here; "网盘" opens NetDiskActivity and any other name
                // does nothing.
                switch (mKnowledgeBaseDatas.get(postion).getName()) {
                    case "网盘":
                        Intent intent = new Intent(getActivity(), NetDiskActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Notifies all seven grids; called once per work-list response, after every list is filled,
     * and after the lists are cleared for a reload.
     */
    public void refreshAdapter() {
        // Requires showAdapters to have run; before that the adapter fields are null.
        workGeneralAdapter.notifyDataSetChanged();
        efficiencyWorkAdapter.notifyDataSetChanged();
        innerOfficerWorkAdapter.notifyDataSetChanged();
        saleManagerAdapter.notifyDataSetChanged();
        financeManagerAdapter.notifyDataSetChanged();
        administrativeManagerAdapter.notifyDataSetChanged();
        knowledgeBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the register in init. Cancelling the timer drops any pending
        // isQuit reset.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        timer.cancel();
    }

    @Override
    public void showSuccessMsg() {

    }

    private void toOrganizationFragment() {
        // Shared by the general and efficiency grids. The page is added by tag and this fragment
        // is hidden explicitly.
        OrganizationalStructureFirstFragment fragment = new OrganizationalStructureFirstFragment();
        FragmentFactory.addFragmentByTag(fragment, "OrganizationalStructureFirstFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * 选项目点击确定后
     */
    @Override
    public void sure() {
        // Called by ProSelectionWindow when a project choice is confirmed. It opens
        // NowProjectFragment with "from" set to "NewWorkFragment", adding it with this fragment
        // passed in.
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "NewWorkFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragment(nowProjectFragment, NewWorkFragment.this);
    }

    private void toGoodsGainFragment() {
        // Shared by the general and administrative grids so both "物品领用" tiles open the same
        // approval list.
        NewWorkApproveListFragment fragment = new NewWorkApproveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("approveName", "物品领用");
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, NewWorkFragment.this);
    }

    private void toGoodsCollectFragment() {
        // Shared by the general and administrative grids so both "物品采购" tiles open the same
        // approval list.
        NewWorkApproveListFragment fragment = new NewWorkApproveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("approveName", "物品采购");
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, NewWorkFragment.this);
    }
}
