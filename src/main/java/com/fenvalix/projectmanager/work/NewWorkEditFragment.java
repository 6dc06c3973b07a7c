/*
 * Lets the user edit the list of "common" office functions. The layout comes from the base
 * fragment and is bound by ButterKnife. init() then creates seven empty lists, hands each to a
 * four-column grid adapter, and asks the presenter for the data. dataNewWorkArrived fills those
 * same list objects, hides empty sections, refreshes the adapters and only then attaches
 * item-click handlers. Clicking a common item removes it, and clicking an item in any other
 * section copies it into the common list. Save turns the common ids into a comma-separated string
 * for getWorkIds() before the update request, and a success reply posts events and pops the
 * fragment.
 */
package com.fenvalix.projectmanager.work;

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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.model.bean.SimpleEventBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.newworkadapter.AdministrativeManagerAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.EfficiencyWorkAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.FinanceManagerAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.InnerOfficerWorkAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.KnowledgeBaseAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.SaleManagerAdapter;
import com.fenvalix.projectmanager.work.newworkadapter.WorkGeneralAdapter;
import com.fenvalix.projectmanager.work.newworkpresenter.NewWorkEditContract;
import com.fenvalix.projectmanager.work.newworkpresenter.NewWorkEditPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Works as the view half of the edit contract: the presenter supplies the data and the update
 * result through the callbacks below, while the fields hold the state that those callbacks and the
 * click handlers share.
 */
public class NewWorkEditFragment extends BaseFragment implements NewWorkEditContract.View {
    @BindView(R.id.ll_approve)
    RelativeLayout llApprove;
    @BindView(R.id.ll_contract)
    RelativeLayout llContract;
    @BindView(R.id.ll_crm)
    LinearLayout llCrm;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_message)
    RelativeLayout llMessage;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.ll_efficiency_work)
    LinearLayout ll_efficiency_work;
    @BindView(R.id.ll_inner_officer_work)
    LinearLayout ll_inner_officer_work;
    @BindView(R.id.ll_administrative_manager)
    LinearLayout ll_administrative_manager;
    @BindView(R.id.ll_finance_manager)
    LinearLayout ll_finance_manager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll)
    LinearLayout ll;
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
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    private WorkGeneralAdapter workGeneralAdapter;
    private EfficiencyWorkAdapter efficiencyWorkAdapter;
    private InnerOfficerWorkAdapter innerOfficerWorkAdapter;
    private SaleManagerAdapter saleManagerAdapter;
    private FinanceManagerAdapter financeManagerAdapter;
    private AdministrativeManagerAdapter administrativeManagerAdapter;
    private KnowledgeBaseAdapter knowledgeBaseAdapter;
    /**
     * The common-functions list, which every click handler edits. It is the same object that
     * workGeneralAdapter displays, so every change must be followed by notifyDataSetChanged on
     * that adapter.
     */
    private List<NewWorkBean.BodyBean.NormalBean> mNormalDatas;
    private List<NewWorkBean.BodyBean.QuickOfficeBean> mEfficiencyWorkDatas;
    private List<NewWorkBean.BodyBean.InternalOfficeWorkBean> mInternalOfficeDatas;
    private List<NewWorkBean.BodyBean.SalesManagementBean> mSalesManagementDatas;
    private List<NewWorkBean.BodyBean.FinancialManagementBean> mFinancialManagementDatas;
    private List<NewWorkBean.BodyBean.PublicAdministrationBean> mPublicAdministrationDatas;
    private List<NewWorkBean.BodyBean.KnowledgeBaseBean> mKnowledgeBaseDatas;
    private NewWorkEditPresenter presenter;
    /**
     * Holds the ids of the common functions as strings. It is rebuilt by save() and read by
     * getWorkIds().
     */
    private List<String> list;
    private String workIds;
    /**
     * Read from the "from" argument and posted back in a SimpleEventBean when the fragment closes.
     * It stays null if no arguments were supplied.
     */
    private String from;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewWorkEditPresenter();
        return presenter;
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
        return R.layout.fragment_new_work;
    }

    @Override
    protected void init() {
        tvTitle.setText("办公编辑");
        tvRight.setText("保存");
        // Search, the edit button and the generic ll container are hidden in this edit screen,
        // leaving only the section grids and the title bar.
        search.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        if (getArguments() != null) {
            from = getArguments().getString("from");
        }
        initializeList();
        showAdapters();
        presenter.getNewWork();
    }

    /**
     * 展示RecycleItem
     */
    public void showAdapters() {
        rvGeneral.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        workGeneralAdapter = new WorkGeneralAdapter(mNormalDatas, getActivity(), 1);
        rvGeneral.setAdapter(workGeneralAdapter);
        rvEfficiencyWork.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        efficiencyWorkAdapter = new EfficiencyWorkAdapter(mEfficiencyWorkDatas, getActivity(), 1);
        rvEfficiencyWork.setAdapter(efficiencyWorkAdapter);
        rvInnerOfficerWork.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        innerOfficerWorkAdapter = new InnerOfficerWorkAdapter(mInternalOfficeDatas, getActivity(), 1);
        rvInnerOfficerWork.setAdapter(innerOfficerWorkAdapter);
        rvSaleManager.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        saleManagerAdapter = new SaleManagerAdapter(mSalesManagementDatas, getActivity(), 1);
        rvSaleManager.setAdapter(saleManagerAdapter);
        rvFinanceManager.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        financeManagerAdapter = new FinanceManagerAdapter(mFinancialManagementDatas, getActivity(), 1);
        rvFinanceManager.setAdapter(financeManagerAdapter);
        rvAdministrativeManager.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        administrativeManagerAdapter = new AdministrativeManagerAdapter(mPublicAdministrationDatas, getActivity(), 1);
        rvAdministrativeManager.setAdapter(administrativeManagerAdapter);
        rvKnowledgeBase.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        knowledgeBaseAdapter = new KnowledgeBaseAdapter(mKnowledgeBaseDatas, getActivity(), 1);
        rvKnowledgeBase.setAdapter(knowledgeBaseAdapter);
    }

    /**
     * 初始化集合对象
     */
    public void initializeList() {
        mNormalDatas = new ArrayList<>();
        mEfficiencyWorkDatas = new ArrayList<>();
        mInternalOfficeDatas = new ArrayList<>();
        mSalesManagementDatas = new ArrayList<>();
        mFinancialManagementDatas = new ArrayList<>();
        mPublicAdministrationDatas = new ArrayList<>();
        mKnowledgeBaseDatas = new ArrayList<>();
        list = new ArrayList<String>();
    }

    @Override
    public void click(View v) {
        // Dispatches on the clicked view's id. Ids other than back and save fall through to the
        // default case and do nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                // save() must run before updateNewWork, so that the id list read through
                // getWorkIds reflects the current common functions rather than the previous save.
                save();
                presenter.updateNewWork();
                break;
            default:
                break;
        }
    }

    /**
     * 收集常用功能的id
     */
    public void save() {
        // Clears the list first, so repeated saves rebuild the ids rather than append to them.
        // Each id is turned into text by concatenating it with an empty string. Ids 3 then 7 give
        // ["3", "7"].
        list.clear();
        for(int i=0;i<mNormalDatas.size();i++){
            list.add(mNormalDatas.get(i).getId()+"");
        }
        workGeneralAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setCodeBack() {
        // Registers a back-key handler on the main activity so the hardware back key takes the
        // same path as the on-screen back control. That path posts the "from" event and then pops
        // the fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回到上一个界面
     */
    private void moveBack() {
        // The event is posted before the fragment is removed, so listeners receive the caller tag
        // while this fragment is still on the back stack.
        EventBus.getDefault().post(new SimpleEventBean(from));
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the root view, and ButterKnife binds the annotated fields to it.
        // None of the @BindView fields can be used before this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from the base fragment. showLoading and hideLoading are
        // expected to be called in pairs by the presenter.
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
    public void dataNewWorkArrived(NewWorkBean newWorkBean) {
        mNormalDatas.addAll(newWorkBean.getBody().getNormal());
        mEfficiencyWorkDatas.addAll(newWorkBean.getBody().getQuickOffice());
        if (mEfficiencyWorkDatas.size() < 1)
            ll_efficiency_work.setVisibility(View.GONE);
        else
            ll_efficiency_work.setVisibility(View.VISIBLE);
        // The internal-office items are filtered into a temporary list. Any item whose name equals
        // the literal leave string is skipped, and a null or empty server list leaves the section
        // empty and therefore hidden.
        List<NewWorkBean.BodyBean.InternalOfficeWorkBean> listOffice = new ArrayList<>();
        if (newWorkBean.getBody().getInternalOfficeWork() != null && newWorkBean.getBody().getInternalOfficeWork().size() != 0) {
            for (int i=0;i<newWorkBean.getBody().getInternalOfficeWork().size();i++) {
                if(!"休假".equals(newWorkBean.getBody().getInternalOfficeWork().get(i).getName())){
                    listOffice.add(newWorkBean.getBody().getInternalOfficeWork().get(i));
                }
            }
        }
        mInternalOfficeDatas.addAll(listOffice);
        if (mInternalOfficeDatas.size() < 1)
            ll_inner_officer_work.setVisibility(View.GONE);
        else
            ll_inner_officer_work.setVisibility(View.VISIBLE);
        if (newWorkBean.getBody().getSalesManagement().size() == 0) {
            llCrm.setVisibility(View.GONE);
        } else {
            mSalesManagementDatas.addAll(newWorkBean.getBody().getSalesManagement());
        }
        mFinancialManagementDatas.addAll(newWorkBean.getBody().getFinancialManagement());
        if (mFinancialManagementDatas.size() < 1)
            ll_finance_manager.setVisibility(View.GONE);
        else
            ll_finance_manager.setVisibility(View.VISIBLE);
        mPublicAdministrationDatas.addAll(newWorkBean.getBody().getPublicAdministration());
        if (mPublicAdministrationDatas.size() < 1)
            ll_administrative_manager.setVisibility(View.GONE);
        else
            ll_administrative_manager.setVisibility(View.VISIBLE);
        if (newWorkBean.getBody().getKnowledgeBase().size() == 0) {
            llKnowledge.setVisibility(View.GONE);
        } else {
            mKnowledgeBaseDatas.addAll(newWorkBean.getBody().getKnowledgeBase());
        }
        // Adapters are refreshed first, and click handlers are attached only afterwards. Until
        // data arrives, tapping an item has no handler in this class.
        refreshAdapter();
        clickAdapterItem();
    }

    @Override
    public void dataUpdateArrived(FeedBackRes body) {
        if ("1".equals(body.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }

    /**
     * 返回常用功能的id，以逗号分隔
     * @return
     */
    @Override
    public String getWorkIds() {
        // Relies on ArrayList.toString producing "[a, b]" and cuts off the first and last
        // characters. Ids "3" and "7" give "[3, 7]" and then "3, 7", with a comma and a space
        // between ids. An empty list gives "[]" and then an empty string.
        String workids = list.toString().substring(1, list.toString().length() - 1);
        return workids;
    }

    /**
     * 刷新适配器的数据
     */
    public void refreshAdapter() {
        // Every adapter shares its list with a field, so one notify per adapter is enough after
        // those lists change.
        workGeneralAdapter.notifyDataSetChanged();
        efficiencyWorkAdapter.notifyDataSetChanged();
        innerOfficerWorkAdapter.notifyDataSetChanged();
        saleManagerAdapter.notifyDataSetChanged();
        financeManagerAdapter.notifyDataSetChanged();
        administrativeManagerAdapter.notifyDataSetChanged();
        knowledgeBaseAdapter.notifyDataSetChanged();
    }

    /**
     * 点击Recycle条目的事件
     */
    public void clickAdapterItem() {
        // Clicking a common item removes it, but the list is never allowed to drop below one
        // entry.
        workGeneralAdapter.setOnItemClickListener(new WorkGeneralAdapter.WorkGeneralVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                /**
                 * 把点击的常用功能从常用功能中移除，至少保留一个
                 * */
                if (mNormalDatas.size() == 1) {
                    ToastUtil.showToast(getActivity(), "请至少保留一个常用功能！");
                } else {
                    // The item is looked up by position and then removed by object, which drops
                    // the first element equal to it.
                    NewWorkBean.BodyBean.NormalBean item = mNormalDatas.get(postion);
                    mNormalDatas.remove(item);
                    workGeneralAdapter.notifyDataSetChanged();
                }
            }
        });
        // Each non-common section uses the same add logic. It refuses when the common list already
        // has 8 entries, refuses when an entry with the same name already exists, and otherwise
        // copies the clicked item into a new NormalBean and appends it.
        efficiencyWorkAdapter.setOnItemClickListener(new EfficiencyWorkAdapter.EfficiencyWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                /**
                 * 1、先判断常用功能是否已有8个
                 * 2、若否，则按名称判断点击的条目是否已在常用功能中；
                 * 3、若不在常用功能中，则添加到常用功能中去，反之，不添加
                 * */
                if (mNormalDatas.size() == 8) {
                    ToastUtil.showToast(getActivity(), "最多添加八个常用功能！");
                } else {
                    boolean isHas = false;
                    // Duplicates are detected by name, not by id. The loop keeps scanning after a
                    // match, but the result does not change once the flag is true.
                    for (int i = 0; i < mNormalDatas.size(); i++) {
                        if (mNormalDatas.get(i).getName().equals(mEfficiencyWorkDatas.get(postion).getName())) {
                            isHas = true;
                        }
                    }
                    if (isHas) {
                        ToastUtil.showToast(getActivity(), "您已添加该功能到常用功能啦！");
                    } else {
                        // The new NormalBean is built from five copied fields: id, name, photo
                        // name, type and url. The section item itself is not stored in the common
                        // list. The id copied here is the one save() later collects.
                        NewWorkBean.BodyBean.NormalBean bean = new NewWorkBean.BodyBean.NormalBean();
                        bean.setId(mEfficiencyWorkDatas.get(postion).getId());
                        bean.setName(mEfficiencyWorkDatas.get(postion).getName());
                        bean.setPhotoName(mEfficiencyWorkDatas.get(postion).getPhotoName());
                        bean.setType(mEfficiencyWorkDatas.get(postion).getType());
                        bean.setUrl(mEfficiencyWorkDatas.get(postion).getUrl());
                        mNormalDatas.add(bean);
                        workGeneralAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // This handler repeats the limit, duplicate and copy steps for the internal-office
        // section, reading the clicked item from the filtered list mInternalOfficeDatas.
        innerOfficerWorkAdapter.setOnItemClickListener(new InnerOfficerWorkAdapter.InnerOfficerWorkVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mNormalDatas.size() == 8) {
                    ToastUtil.showToast(getActivity(), "最多添加八个常用功能！");
                } else {
                    boolean isHas = false;
                    for (int i = 0; i < mNormalDatas.size(); i++) {
                        if (mNormalDatas.get(i).getName().equals(mInternalOfficeDatas.get(postion).getName())) {
                            isHas = true;
                        }
                    }
                    if (isHas) {
                        ToastUtil.showToast(getActivity(), "您已添加该功能到常用功能啦！");
                    } else {
                        NewWorkBean.BodyBean.NormalBean bean = new NewWorkBean.BodyBean.NormalBean();
                        bean.setId(mInternalOfficeDatas.get(postion).getId());
                        bean.setName(mInternalOfficeDatas.get(postion).getName());
                        bean.setPhotoName(mInternalOfficeDatas.get(postion).getPhotoName());
                        bean.setType(mInternalOfficeDatas.get(postion).getType());
                        bean.setUrl(mInternalOfficeDatas.get(postion).getUrl());
                        mNormalDatas.add(bean);
                        workGeneralAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Sales items use the same add logic. This grid only has content when the server's sales
        // list was non-empty.
        saleManagerAdapter.setOnItemClickListener(new SaleManagerAdapter.SaleManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mNormalDatas.size() == 8) {
                    ToastUtil.showToast(getActivity(), "最多添加八个常用功能！");
                } else {
                    boolean isHas = false;
                    for (int i = 0; i < mNormalDatas.size(); i++) {
                        if (mNormalDatas.get(i).getName().equals(mSalesManagementDatas.get(postion).getName())) {
                            isHas = true;
                        }
                    }
                    if (isHas) {
                        ToastUtil.showToast(getActivity(), "您已添加该功能到常用功能啦！");
                    } else {
                        NewWorkBean.BodyBean.NormalBean bean = new NewWorkBean.BodyBean.NormalBean();
                        bean.setId(mSalesManagementDatas.get(postion).getId());
                        bean.setName(mSalesManagementDatas.get(postion).getName());
                        bean.setPhotoName(mSalesManagementDatas.get(postion).getPhotoName());
                        bean.setType(mSalesManagementDatas.get(postion).getType());
                        bean.setUrl(mSalesManagementDatas.get(postion).getUrl());
                        mNormalDatas.add(bean);
                        workGeneralAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Same add logic, with the clicked item taken from the finance list.
        financeManagerAdapter.setOnItemClickListener(new FinanceManagerAdapter.FinanceManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mNormalDatas.size() == 8) {
                    ToastUtil.showToast(getActivity(), "最多添加八个常用功能！");
                } else {
                    boolean isHas = false;
                    for (int i = 0; i < mNormalDatas.size(); i++) {
                        if (mNormalDatas.get(i).getName().equals(mFinancialManagementDatas.get(postion).getName())) {
                            isHas = true;
                        }
                    }
                    if (isHas) {
                        ToastUtil.showToast(getActivity(), "您已添加该功能到常用功能啦！");
                    } else {
                        NewWorkBean.BodyBean.NormalBean bean = new NewWorkBean.BodyBean.NormalBean();
                        bean.setId(mFinancialManagementDatas.get(postion).getId());
                        bean.setName(mFinancialManagementDatas.get(postion).getName());
                        bean.setPhotoName(mFinancialManagementDatas.get(postion).getPhotoName());
                        bean.setType(mFinancialManagementDatas.get(postion).getType());
                        bean.setUrl(mFinancialManagementDatas.get(postion).getUrl());
                        mNormalDatas.add(bean);
                        workGeneralAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Same add logic, with the clicked item taken from the public-administration list.
        administrativeManagerAdapter.setOnItemClickListener(new AdministrativeManagerAdapter.AdministrativeManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mNormalDatas.size() == 8) {
                    ToastUtil.showToast(getActivity(), "最多添加八个常用功能！");
                } else {
                    boolean isHas = false;
                    for (int i = 0; i < mNormalDatas.size(); i++) {
                        if (mNormalDatas.get(i).getName().equals(mPublicAdministrationDatas.get(postion).getName())) {
                            isHas = true;
                        }
                    }
                    if (isHas) {
                        ToastUtil.showToast(getActivity(), "您已添加该功能到常用功能啦！");
                    } else {
                        NewWorkBean.BodyBean.NormalBean bean = new NewWorkBean.BodyBean.NormalBean();
                        bean.setId(mPublicAdministrationDatas.get(postion).getId());
                        bean.setName(mPublicAdministrationDatas.get(postion).getName());
                        bean.setPhotoName(mPublicAdministrationDatas.get(postion).getPhotoName());
                        bean.setType(mPublicAdministrationDatas.get(postion).getType());
                        bean.setUrl(mPublicAdministrationDatas.get(postion).getUrl());
                        mNormalDatas.add(bean);
                        workGeneralAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Same add logic for the knowledge-base section. Only workGeneralAdapter is notified,
        // because only the common list changes.
        knowledgeBaseAdapter.setOnItemClickListener(new KnowledgeBaseAdapter.KnowledgeBaseVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mNormalDatas.size() == 8) {
                    ToastUtil.showToast(getActivity(), "最多添加八个常用功能！");
                } else {
                    boolean isHas = false;
                    for (int i = 0; i < mNormalDatas.size(); i++) {
                        if (mNormalDatas.get(i).getName().equals(mKnowledgeBaseDatas.get(postion).getName())) {
                            isHas = true;
                        }
                    }
                    if (isHas) {
                        ToastUtil.showToast(getActivity(), "您已添加该功能到常用功能啦！");
                    } else {
                        NewWorkBean.BodyBean.NormalBean bean = new NewWorkBean.BodyBean.NormalBean();
                        bean.setId(mKnowledgeBaseDatas.get(postion).getId());
                        bean.setName(mKnowledgeBaseDatas.get(postion).getName());
                        bean.setPhotoName(mKnowledgeBaseDatas.get(postion).getPhotoName());
                        bean.setType(mKnowledgeBaseDatas.get(postion).getType());
                        bean.setUrl(mKnowledgeBaseDatas.get(postion).getUrl());
                        mNormalDatas.add(bean);
                        workGeneralAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
}
