/*
 * Shows a paged, filterable list of approval records for one approval kind, taken from the
 * "approveName" argument, and opens the matching add, edit, detail or approval screen for a tapped
 * row. The presenter reads its query parameters back through the getter methods at the end
 * (offset, list type, state, search name, time range and kind), and results come back into
 * setApproveList or onFailed. A radio group change, an ApproveConditionEvent, the clear-condition
 * button, pull-to-refresh, a WorkUpdateBean of type "approve" or a successful delete each set
 * limitStart to 0, empty the shared list and request page one again. Load-more requests again
 * without that reset, so rows are appended. EventBus registration in init is paired with
 * unregistration in onDestroy.
 */
package com.fenvalix.projectmanager.work;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFormDetailFragment;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayMentDetailFragment;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.approve.AddApproveFragment;
import com.fenvalix.projectmanager.newoa.approve.ApproveAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.approve.EditApproveFragment;
import com.fenvalix.projectmanager.newoa.car.AddCarApproveFragment;
import com.fenvalix.projectmanager.newoa.car.CarAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.car.EditCarApproveFragment;
import com.fenvalix.projectmanager.newoa.certificate.AddCertificateApproveFragment;
import com.fenvalix.projectmanager.newoa.certificate.CertificateAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.certificate.EditCertificateApproveFragment;
import com.fenvalix.projectmanager.newoa.declare.AddDeclareApproveFragment;
import com.fenvalix.projectmanager.newoa.declare.DeclareAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.declare.EditDeclareApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.AddErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.EditErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.ErrandAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.grading.AddGradingApproveFragment;
import com.fenvalix.projectmanager.newoa.grading.EditGradingApproveFragment;
import com.fenvalix.projectmanager.newoa.grading.GradingAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.print.AddPrintApproveFragment;
import com.fenvalix.projectmanager.newoa.print.EditPrintApproveFragment;
import com.fenvalix.projectmanager.newoa.print.PrintAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementAddFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementDetailFragment;
import com.fenvalix.projectmanager.newoa.resign.AddResignApproveFragment;
import com.fenvalix.projectmanager.newoa.resign.EditResignApproveFragment;
import com.fenvalix.projectmanager.newoa.resign.ResignAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.supplement.AddSupplementApproveFragment;
import com.fenvalix.projectmanager.newoa.supplement.EditSupplementApproveFragment;
import com.fenvalix.projectmanager.newoa.supplement.SupplementAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.NewAllApproveListAdapter;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;
import com.fenvalix.projectmanager.work.feeapply.AddFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.EditFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.FeeApplyDetailsFragment;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsAddFragment;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsDetailFragment;
import com.fenvalix.projectmanager.work.newworkpresenter.NewWorkApproveListContract;
import com.fenvalix.projectmanager.work.newworkpresenter.NewWorkApproveListPresenter;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsApproverFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsFinishOneFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsFinishTwoFragment;
import com.fenvalix.projectmanager.work.workreport.WorkReportDraftFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 审批管理列表
 */
public class NewWorkApproveListFragment extends BaseFragment implements NewWorkApproveListContract.View, ProSelectionListener {

    /**
     * ButterKnife binds these views in onCreateView below. Each one is null until that bind has
     * run, so any code that touches them must run after onCreateView.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Outer selector between the "approve by me" and "submit by me" sides. Its checked button
     * supplies the first digit of listType: tv_approve_by_me gives 1 and tv_submit_by_me gives 2.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Its label is rewritten on every list response with the review count the server sends, in the
     * form "我审批的(n)".
     */
    @BindView(R.id.tv_approve_by_me)
    RadioButton tvApproveByMe;
    /**
     * Its label is rewritten on every list response with the submit count, in the same form as the
     * button above.
     */
    @BindView(R.id.tv_submit_by_me)
    RadioButton tvSubmitByMe;
    /**
     * Empty-state view. It becomes visible only when a response reports a total of 0, and is
     * hidden again by every other response.
     */
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Pull-to-refresh and load-more container. Every response path calls its finish methods so
     * that neither spinner stays running.
     */
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Clears the search conditions. It is visible only while a search name or a time range is in
     * effect, and is hidden whenever all three search fields are set back to empty.
     */
    @BindView(R.id.clear_condition)
    TextView clearCondition;
    /**
     * Opens the filter screen, passing the current conditions to it.
     */
    @BindView(R.id.ll_icon_set)
    LinearLayout ll_icon_set;
    /**
     * Add button. In this class it is only ever made visible, in dataFuctionFlag when the
     * permission list contains the add entry. Nothing here hides it again.
     */
    @BindView(R.id.ll_icon_add)
    LinearLayout ll_icon_add;
    /**
     * Inner selector. tv_report_approve supplies the second digit 1 of listType and
     * tv_report_process supplies 2. For example, submit-by-me combined with tv_report_process
     * gives "22".
     */
    @BindView(R.id.rg_2)
    RadioGroup rg2;

    /**
     * Approval kind from the fragment arguments. It stays null when there are no arguments. It is
     * used as the title, is returned by getType so that queries cover only this kind, and chooses
     * the add screen in onClick.
     */
    private String approveName;
    /**
     * Filter value the presenter reads through getState. It is set once to "4" in init and never
     * changed here.
     */
    private String state;
    /**
     * Offset of the next page to request, sent as text by getStartLimit. Every reset sets it to 0,
     * and setApproveList adds 10 after each non-empty page.
     */
    private int limitStart;
    /**
     * Row list shared with the adapter. It is changed in place, and every change is followed by
     * notifyDataSetChanged so that the adapter sees it. Row positions from click callbacks index
     * straight into it.
     */
    private List<NewAllApproveListBean.BodyBean.ListBean> approveListDatas;
    /**
     * The search fields start as "" and are reset to "", not null. An empty string is what this
     * class uses for "no condition", both when it shows clearCondition and when it hands the
     * fields to the filter screen.
     */
    private String listType, searchName = "",
            searchStartTime = "",
            searchEndTime = "";
    private NewAllApproveListAdapter approveListAdapter;
    private NewWorkApproveListPresenter presenter;
    /**
     * Id of the row picked for deletion. It is written in onDeleteClick and read by the presenter
     * through getDeleteId after the dialog is confirmed. It is 0 before any delete tap.
     */
    private int deleteId;
    /**
     * Type of the row picked for deletion. It is paired with deleteId and stays null until the
     * first delete tap.
     */
    private String deleteType;
    /**
     * Confirmation dialog, built once in init and shown again for every delete tap.
     */
    private Dialog sureDelteDialog;
    /**
     * Title view. init fills it from approveName.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Project picker window. init registers this fragment as its listener, so the picker's
     * confirmation reaches sure().
     */
    private ProSelectionWindow proSelectionWindow;
    /**
     * The single User row read from the local greenDAO table in init. unique() returns null when
     * the table is empty.
     */
    private User user;

    /**
     * Keeps the presenter in a typed field so this class can call the methods specific to it,
     * while the base class gets the same instance as a BasePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewWorkApproveListPresenter();
        return presenter;
    }


    /**
     * Registers for events, reads the arguments and builds the list, then starts the first
     * requests. The list and the adapter must exist before getApproveList is called, because the
     * response appends to approveListDatas and notifies approveListAdapter.
     */
    @Override
    protected void init() {
        // Registration must come before any event can be posted. Without it, filter conditions and
        // update notices would never reach this fragment.
        EventBus.getDefault().register(this);
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);

        // Arguments are optional. Without them approveName stays null, and the title is set with
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            approveName = bundle.getString("approveName");
        }
        tvTitle.setText(approveName);

        approveListDatas = new ArrayList<>();
        // Turns on the load-more gesture, which leads to onRefreshLoadMore.
        refresh.setLoadMore(true);
        limitStart = 0;
        // "11" is the code the radio listeners build for tv_approve_by_me with tv_report_approve.
        // The first request uses it before either listener has fired.
        listType = "11";
        //筛选
        state = "4";
        // Reads the locally stored user with greenDAO. unique() gives null when there is no row.
        user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();


        // Hands the same list instance to the adapter. Every later change has to mutate this list
        // rather than replace it.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        approveListAdapter = new NewAllApproveListAdapter(approveListDatas, getActivity());
        rv.setAdapter(approveListAdapter);

        // Requests the permission flags that dataFuctionFlag reads, then page one with limitStart
        // 0.
        presenter.getFuctionFlag();
        presenter.getApproveList();

        // The confirm handler dismisses the dialog first and then asks the presenter to delete.
        // The presenter can read the target through getDeleteId and getDeleteType, which return
        // the values stored by the last onDeleteClick.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条草稿", "取消",
                "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sureDelteDialog.dismiss();
                        presenter.deletaData();
                    }
                });


    }

    @Subscribe
    public void onEventMainThread(ApproveConditionEvent event) {
        searchEndTime = "";
        searchStartTime = "";
        searchName = "";
        clearCondition.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(event.getSearchName())) {
            searchName = event.getSearchName();
            clearCondition.setVisibility(View.VISIBLE);
        }
        // The time range is split on "~". For example, "x~y" gives start "x" and end "y", and for
        // "x~y~z" the part "z" is dropped. Text without "~" leaves both times empty.
        if (!TextUtils.isEmpty(event.getSearchTime()) && event.getSearchTime().contains("~")) {
            searchStartTime = event.getSearchTime().split("~")[0];
            searchEndTime = event.getSearchTime().split("~")[1];
            clearCondition.setVisibility(View.VISIBLE);
        }
        // Same reset as the other filter changes: back to offset 0, an empty list, then a fresh
        // page one.
        limitStart = 0;
        approveListDatas.clear();
        approveListAdapter.notifyDataSetChanged();
        presenter.getApproveList();
    }

    /**
     * All four clickable views go to onClick below. The two radio groups each rebuild listType
     * from their own choice and the other group's current choice, then reload.
     */
    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        ll_icon_set.setOnClickListener(this);
        ll_icon_add.setOnClickListener(this);
        clearCondition.setOnClickListener(this);
        // The checked outer button chooses the first digit, and rg2's current button chooses the
        // second. If rg2 has no checked button, its id is -1, no inner case matches, and listType
        // keeps its old value, but the list is still reloaded.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_approve_by_me:
                        switch (rg2.getCheckedRadioButtonId()) {
                            case R.id.tv_report_approve:
                                listType = "11";
                                break;
                            case R.id.tv_report_process:
                                listType = "12";
                                break;
                        }
                        break;
                    case R.id.tv_submit_by_me:
                        switch (rg2.getCheckedRadioButtonId()) {
                            case R.id.tv_report_approve:
                                listType = "21";
                                break;
                            case R.id.tv_report_process:
                                listType = "22";
                                break;
                        }
                        break;
                }
                // Any side change restarts paging. Without the reset, rows of the old list type
                // would remain above the new ones.
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();
                presenter.getApproveList();

            }
        });

        // Mirror of the outer listener. Here the inner button chooses the second digit and rg's
        // current button the first, so the result is the same whichever group changes.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_report_approve:
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.tv_approve_by_me:
                                listType = "11";
                                break;
                            case R.id.tv_submit_by_me:
                                listType = "21";
                                break;
                        }
                        break;
                    case R.id.tv_report_process:
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.tv_approve_by_me:
                                listType = "12";
                                break;
                            case R.id.tv_submit_by_me:
                                listType = "22";
                                break;
                        }
                        break;
                }
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();
                presenter.getApproveList();
            }
        });

        // Pull-to-refresh restarts from offset 0. Load-more keeps limitStart and the current rows
        // so the next page is appended. Both call presenter.setLoading(false) before the request.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();
                presenter.getApproveList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.setLoading(false);
                presenter.getApproveList();
            }
        });

    }

    /**
     * Hides the navigation through the base class when the views are set up.
     */
    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    /**
     * Layout that the base class inflates in onCreateView.
     */
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_work_approve_list;
    }

    /**
     * Handles back, filter, add and clear-condition taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;

            // Passes the current search values to the filter screen so it can show them. New
            // conditions come back to this class only through
            // onEventMainThread(ApproveConditionEvent).
            case R.id.ll_icon_set:
                NewWorkApproveListSelectFragment newWorkApproveListSelectFragment = new NewWorkApproveListSelectFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchTitle", "搜索提交人，部门，详情");
                bundle.putString("searchName", searchName);
                bundle.putString("searchStartTime", searchStartTime);
                bundle.putString("searchEndTime", searchEndTime);
                newWorkApproveListSelectFragment.setArguments(bundle);
                FragmentFactory.addFragment(newWorkApproveListSelectFragment, this);
                break;
            // Chooses the add screen by an exact match on approveName. Both goods kinds use
            // GoodsAddFragment and differ only in "gain_collect" ("goods_gain" or
            // "goods_collect"). Reimbursement and goods pass "type" "add", the fee application
            // passes no arguments, and most other kinds pass approveName. Any name not listed
            // falls through to AddApproveFragment.
            case R.id.ll_icon_add:
                if (approveName.equals("费用申请")) {
                    AddFeeApplyFragment addFeeApplyFragment = new AddFeeApplyFragment();
                    FragmentFactory.addFragment(addFeeApplyFragment,this);
                } else if (approveName.equals("费用报销")) {
                    NewReimbursementAddFragment reimbursementAddFragment = new NewReimbursementAddFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "add");
                    reimbursementAddFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(reimbursementAddFragment, this);
                } else if (approveName.equals("物品领用")) {
                    GoodsAddFragment goodsAddFragment = new GoodsAddFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "add");
                    bundle1.putString("gain_collect", "goods_gain");
                    goodsAddFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(goodsAddFragment, this);
                } else if (approveName.equals("物品采购")) {
                    GoodsAddFragment goodsAddFragment = new GoodsAddFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "add");
                    bundle1.putString("gain_collect", "goods_collect");
                    goodsAddFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(goodsAddFragment, this);
                } else if (approveName.equals("用车申请")) {
                    AddCarApproveFragment addCarApproveFragment = new AddCarApproveFragment();
                    Bundle addCarApproveBundle = new Bundle();
                    addCarApproveBundle.putString("approveName", approveName);
                    addCarApproveFragment.setArguments(addCarApproveBundle);
                    FragmentFactory.addFragment(addCarApproveFragment, this);
                } else if (approveName.equals("用印申请")) {
                    AddPrintApproveFragment addPrintApproveFragment = new AddPrintApproveFragment();
                    Bundle addPrintApproveBundle = new Bundle();
                    addPrintApproveBundle.putString("approveName", approveName);
                    addPrintApproveFragment.setArguments(addPrintApproveBundle);
                    FragmentFactory.addFragment(addPrintApproveFragment, this);
                } else if (approveName.equals("用证申请")) {
                    AddCertificateApproveFragment addPrintApproveFragment = new AddCertificateApproveFragment();
                    Bundle addPrintApproveBundle = new Bundle();
                    addPrintApproveBundle.putString("approveName", approveName);
                    addPrintApproveFragment.setArguments(addPrintApproveBundle);
                    FragmentFactory.addFragment(addPrintApproveFragment, this);
                } else if (approveName.equals("申报")) {
                    AddDeclareApproveFragment addDeclareApproveFragment = new AddDeclareApproveFragment();
                    Bundle addPrintApproveBundle = new Bundle();
                    addPrintApproveBundle.putString("approveName", approveName);
                    addDeclareApproveFragment.setArguments(addPrintApproveBundle);
                    FragmentFactory.addFragment(addDeclareApproveFragment, this);
                } else if (approveName.equals("员工辞职")) {
                    AddResignApproveFragment addResignApproveFragment = new AddResignApproveFragment();
                    Bundle addResignApproveBundle = new Bundle();
                    addResignApproveBundle.putString("approveName", approveName);
                    addResignApproveFragment.setArguments(addResignApproveBundle);
                    FragmentFactory.addFragment(addResignApproveFragment, this);

                } else if (approveName.equals("录用定级")) {
                    AddGradingApproveFragment addGradingApproveFragment = new AddGradingApproveFragment();
                    Bundle addGradingApproveBundle = new Bundle();
                    addGradingApproveBundle.putString("approveName", approveName);
                    addGradingApproveFragment.setArguments(addGradingApproveBundle);
                    FragmentFactory.addFragment(addGradingApproveFragment, this);

                } else if (approveName.equals("人员增补")) {
                    AddSupplementApproveFragment addSupplementApproveFragment = new AddSupplementApproveFragment();
                    Bundle addSupplementApproveBundle = new Bundle();
                    addSupplementApproveBundle.putString("approveName", approveName);
                    addSupplementApproveFragment.setArguments(addSupplementApproveBundle);
                    FragmentFactory.addFragment(addSupplementApproveFragment, this);

                } else if (approveName.equals("出差")) {
                    AddErrandApproveFragment addErrandApproveFragment = new AddErrandApproveFragment();
                    Bundle addErrandApproveBundle = new Bundle();
                    addErrandApproveBundle.putString("approveName", approveName);
                    addErrandApproveFragment.setArguments(addErrandApproveBundle);
                    FragmentFactory.addFragment(addErrandApproveFragment, this);
                } else {
                    AddApproveFragment addApproveFragment = new AddApproveFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("approveName", approveName);
                    addApproveFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(addApproveFragment, this);
                }
                break;
            // Clears every search condition and reloads page one, which gives the same result as
            // an ApproveConditionEvent with no name and no time.
            case R.id.clear_condition:
                searchEndTime = "";
                searchStartTime = "";
                searchName = "";
                clearCondition.setVisibility(View.GONE);
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();
                presenter.getApproveList();
                break;
        }
    }

    /**
     * Project picker callback. It opens the current-project screen and tags it with "from" so that
     * screen can tell where it was opened.
     */
    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "NewWorkApproveListFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragment(nowProjectFragment, this);

    }

    /**
     * Reads only the first data element's function list. Any entry named "新增" shows the add
     * button. A missing body, an empty data list or a null name ends up in the empty catch, which
     * leaves the button as it was.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        try{

            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("新增")){
                    ll_icon_add.setVisibility(View.VISIBLE);
                }

            }
        }catch (Exception e){
        }


    }

    /**
     * Sets a tab label and icon, hides the given layout and view, greys the text and reloads page
     * one. Unlike the other resets, it installs a new adapter over the same list. The new adapter
     * has no item listener until the next setApproveList sets one.
     */
    private void commonWorkState(TextView tv, String context, LinearLayout linearLayout, ImageView iv, int
            id, View view) {
        tv.setText(context);
        linearLayout.setVisibility(View.GONE);
        iv.setImageResource(id);
        view.setVisibility(View.GONE);
        tv.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        limitStart = 0;
        approveListDatas.clear();
        approveListAdapter = new NewAllApproveListAdapter(approveListDatas, getActivity());
        rv.setAdapter(approveListAdapter);
        presenter.getApproveList();
    }

    /**
     * Sends the host activity's back press to moveBack for as long as this callback stays
     * installed.
     */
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
     * Leaves this screen through FragmentFactory.
     */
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
     * Shows the error and stops both spinners, so a failed refresh or load-more does not stay
     * stuck. The list and limitStart are left as they were.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    /**
     * Empty. This screen has no success message to show.
     */
    @Override
    public void showSuccessMsg() {

    }

    /**
     * Uses the base class's loading dialog. hideLoading cancels the same dialog.
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * 审批列表数据
     */
    @Override
    public void setApproveList(NewAllApproveListBean bean) {
        // Both side counts are refreshed on every response, including load-more, whichever side is
        // currently chosen.
        tvApproveByMe.setText("我审批的(" + bean.getBody().getCountReview() + ")");
        tvSubmitByMe.setText("我提交的(" + bean.getBody().getCountSubmit() + ")");
        // Out-of-pages check, applied to the response that has just arrived. For a total of 25,
        // pages arrive at offsets 0, 10 and 20, and limitStart becomes 30. The next load-more
        // comes back with 30 > 0 and 25 <= 30, so its rows are dropped and "无更多数据" is shown. On
        // page one limitStart is 0, so this branch cannot apply there.
        if (limitStart > 0 & bean.getBody().getTotal() <= limitStart) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
        } else {
            // A total of 0 empties the list and shows the empty view. limitStart stays unchanged,
            // so a later load-more asks for the same offset again.
            if (bean.getBody().getTotal() == 0) {
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();
                llNoData.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getContext(), "查询无数据");
            } else {
                // The offset grows by 10 for every non-empty page, whatever the number of rows
                // returned. A page of 7 rows at offset 0 still moves the next request to 10.
                limitStart = limitStart + 10;
                approveListDatas.addAll(bean.getBody().getList());
                approveListAdapter.notifyDataSetChanged();
                llNoData.setVisibility(View.GONE);
            }
            // Ends both spinners whether this was a refresh or a load-more.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();


            // The listener is set again on every response, each time replacing the previous one.
            // Positions are looked up in approveListDatas at tap time, so they always match the
            // current rows.
            approveListAdapter.setOnItemClickListener(new NewAllApproveListAdapter.MyItemClickListener() {
                @Override
                public void onDeleteClick(int postion) {
                    deleteId = approveListDatas.get(postion).getId();
                    deleteType = approveListDatas.get(postion).getType();
                    sureDelteDialog.show();
                }

                // Opens a screen chosen by the row's type. For most kinds, state "C" opens the
                // editor with the id, and any other state opens the detail or approval screen with
                // "from" set to this class. Types not listed here do nothing.
                @Override
                public void onItemClick(int postion) {
                    NewAllApproveListBean.BodyBean.ListBean item = approveListDatas.get(postion);
                    String status = item.getState();
                    // The row's second type label is forwarded as "approveName" to several of the
                    // target screens.
                    String stateName = item.getTypeTwo();
                    int approvalerId = item.getApprovalerId();
                    int applicantId = item.getApprovalerId();

                    switch (item.getType()) {
                        // Foreman report: passes every value as a string, including the id, the
                        // applicant name as "createBy" and getNameList as "projectName".
                        case "工长报告单": {
                            ReportFormDetailsFragment reportFormDetailsFragment = new ReportFormDetailsFragment();
                            Bundle bund1 = new Bundle();
                            bund1.putString("id", String.valueOf(item.getId()));
                            bund1.putString("createBy", String.valueOf(item.getApplicantName()));
                            bund1.putString("projectName", String.valueOf(item.getNameList()));
                            bund1.putString("status", approveListDatas.get(postion).getState());
                            reportFormDetailsFragment.setArguments(bund1);
                            FragmentFactory.addFragment(reportFormDetailsFragment, NewWorkApproveListFragment.this);
                            break;
                        }

                        // Work report. The stored "USER_ID" (-1 when absent) decides whether the
                        // current user is this row's approver. The two inner tests are exact
                        // opposites, so one of them always runs.
                        case "工作报告":
                            int userId = SPTool.getInt("USER_ID", -1);
                            switch (listType) {
                                // For list type "12", the approver gets the approver screen and
                                // anyone else gets the first finished view, whatever the state.
                                case "12":
                                    if (item.getApprovalerId() != userId) {
                                        Bundle bundle = new Bundle();
                                        WorkReportDetailsFinishOneFragment workReportDetailsFinishOneFragment = new WorkReportDetailsFinishOneFragment();
                                        bundle.putInt("id", item.getId());
                                        workReportDetailsFinishOneFragment.setArguments(bundle);
                                        FragmentFactory.addFragment(workReportDetailsFinishOneFragment, NewWorkApproveListFragment.this);
                                    } else if (item.getApprovalerId() == userId) {
                                        Bundle bundle = new Bundle();
                                        WorkReportDetailsApproverFragment workReportDetailsApproverFragment = new WorkReportDetailsApproverFragment();
                                        bundle.putInt("id", item.getId());
                                        workReportDetailsApproverFragment.setArguments(bundle);
                                        FragmentFactory.addFragment(workReportDetailsApproverFragment, NewWorkApproveListFragment.this);
                                    }
                                    break;
                                default:
                                    // For the other list types the state decides the screen: "D"
                                    // splits by approver as above, "Y" opens the second finished
                                    // view, and any other state opens the draft screen.
                                    if (item.getState().equals("D")) {
                                        if (item.getApprovalerId() != userId) {
                                            Bundle bundle = new Bundle();
                                            WorkReportDetailsFinishOneFragment workReportDetailsFinishOneFragment = new WorkReportDetailsFinishOneFragment();
                                            bundle.putInt("id", item.getId());
                                            workReportDetailsFinishOneFragment.setArguments(bundle);
                                            FragmentFactory.addFragment(workReportDetailsFinishOneFragment, NewWorkApproveListFragment.this);
                                        } else if (item.getApprovalerId() == userId) {
                                            Bundle bundle = new Bundle();
                                            WorkReportDetailsApproverFragment workReportDetailsApproverFragment = new WorkReportDetailsApproverFragment();
                                            bundle.putInt("id", item.getId());
                                            workReportDetailsApproverFragment.setArguments(bundle);
                                            FragmentFactory.addFragment(workReportDetailsApproverFragment, NewWorkApproveListFragment.this);
                                        }

                                    } else if (item.getState().equals("Y")) {
                                        Bundle bundle = new Bundle();
                                        WorkReportDetailsFinishTwoFragment workReportDetailsFinishTwoFragment = new WorkReportDetailsFinishTwoFragment();
                                        bundle.putInt("id", item.getId());
                                        workReportDetailsFinishTwoFragment.setArguments(bundle);
                                        FragmentFactory.addFragment(workReportDetailsFinishTwoFragment, NewWorkApproveListFragment.this);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        WorkReportDraftFragment workReportDraftFragment = new WorkReportDraftFragment();
                                        bundle.putInt("id", item.getId());
                                        workReportDraftFragment.setArguments(bundle);
                                        FragmentFactory.addFragment(workReportDraftFragment, NewWorkApproveListFragment.this);
                                    }
                                    break;
                            }

                            break;
                        // Goods requisition: state "C" opens GoodsAddFragment in "edit" mode, and
                        // any other state opens the detail view. Both use "gain_collect"
                        // "goods_gain".
                        case "物品领用":
                            switch (status) {
                                case "C":
                                    GoodsAddFragment goodsAddFragment = new GoodsAddFragment();
                                    Bundle goodsAddBundle = new Bundle();
                                    goodsAddBundle.putInt("id", item.getId());
                                    goodsAddBundle.putString("type", "edit");
                                    goodsAddBundle.putString("gain_collect", "goods_gain");
                                    goodsAddFragment.setArguments(goodsAddBundle);
                                    FragmentFactory.addFragment(goodsAddFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
                                    Bundle goodsDetailBundle = new Bundle();
                                    goodsDetailBundle.putInt("id", item.getId());
                                    goodsDetailBundle.putString("from", "NewWorkApproveListFragment");
                                    goodsDetailBundle.putString("gain_collect", "goods_gain");
                                    goodsDetailFragment.setArguments(goodsDetailBundle);
                                    FragmentFactory.addFragment(goodsDetailFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Goods purchase: the same routing as goods requisition, with
                        // "gain_collect" "goods_collect".
                        case "物品采购":
                            switch (status) {
                                case "C":
                                    GoodsAddFragment goodsAddFragment = new GoodsAddFragment();
                                    Bundle goodsAddBundle = new Bundle();
                                    goodsAddBundle.putInt("id", item.getId());
                                    goodsAddBundle.putString("type", "edit");
                                    goodsAddBundle.putString("gain_collect", "goods_collect");
                                    goodsAddFragment.setArguments(goodsAddBundle);
                                    FragmentFactory.addFragment(goodsAddFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
                                    Bundle goodsDetailBundle = new Bundle();
                                    goodsDetailBundle.putInt("id", item.getId());
                                    goodsDetailBundle.putString("from", "NewWorkApproveListFragment");
                                    goodsDetailBundle.putString("gain_collect", "goods_collect");
                                    goodsDetailFragment.setArguments(goodsDetailBundle);
                                    FragmentFactory.addFragment(goodsDetailFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Settlement: maps row getters onto the detail screen's keys. proId comes
                        // from getNameList, proName from getFeeName, supplierName from
                        // getPurposeList, code from getRemark, legalPerson from getApplicantName,
                        // financialId from getPurpose and totalMoney from getTotal.
                        case "结算": {
                            NewFinancePayFormDetailFragment newFinancePayFormDetailFragment = new NewFinancePayFormDetailFragment();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("status", approveListDatas.get(postion).getState());
                            bundle1.putString("proId", approveListDatas.get(postion).getNameList());
                            bundle1.putString("proName", approveListDatas.get(postion).getFeeName());
                            bundle1.putString("supplierName", approveListDatas.get(postion).getPurposeList());
                            bundle1.putString("code", approveListDatas.get(postion).getRemark());
                            bundle1.putString("legalPerson", approveListDatas.get(postion).getApplicantName());
                            bundle1.putString("departName", approveListDatas.get(postion).getDepartName());
                            bundle1.putString("financialId", approveListDatas.get(postion).getPurpose());
                            bundle1.putString("totalMoney", approveListDatas.get(postion).getTotal());
                            bundle1.putString("id", approveListDatas.get(postion).getId() + "");
                            // isEdit is true only when the row's approver id equals the stored
                            // "USER_ID". With no stored id the value is -1, which can match only
                            // an approver id of -1.
                            if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID", -1)) {
                                bundle1.putBoolean("isEdit", true);
                            } else {
                                bundle1.putBoolean("isEdit", false);
                            }
                            bundle1.putString("from", "NewApproveListFragment");
                            newFinancePayFormDetailFragment.setArguments(bundle1);
                            FragmentFactory.addFragment(newFinancePayFormDetailFragment, NewWorkApproveListFragment.this);
                            break;
                        }
                        // Payment: uses the same key mapping as settlement, without code,
                        // legalPerson, departName or totalMoney. It adds belongType from
                        // getTypeTwo and applies the same isEdit rule.
                        case "付款":
                            NewFinancePayMentDetailFragment newFinancePayMentDetailFragment = new NewFinancePayMentDetailFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("proId", approveListDatas.get(postion).getNameList());
                            bundle2.putString("proName", approveListDatas.get(postion).getFeeName());
                            bundle2.putString("supplierName", approveListDatas.get(postion).getPurposeList());
                            bundle2.putString("financialId", approveListDatas.get(postion).getPurpose());
                            if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID", -1)) {
                                bundle2.putBoolean("isEdit", true);
                            } else {
                                bundle2.putBoolean("isEdit", false);
                            }
                            bundle2.putString("from", "NewApproveListFragment");
                            bundle2.putString("belongType", approveListDatas.get(postion).getTypeTwo());
                            bundle2.putString("id", approveListDatas.get(postion).getId() + "");
                            bundle2.putString("status", approveListDatas.get(postion).getState());
                            newFinancePayMentDetailFragment.setArguments(bundle2);
                            FragmentFactory.addFragment(newFinancePayMentDetailFragment, NewWorkApproveListFragment.this);
                            break;

                        // Fee application: a "C" row opens the edit screen with the id only, and
                        // any other state opens the details screen.
                        case "费用申请":
                            switch (status) {
                                case "C":
                                    EditFeeApplyFragment reimbursementAddFragment = new EditFeeApplyFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("id", item.getId());
                                    reimbursementAddFragment.setArguments(bundle1);
                                    FragmentFactory.addFragment(reimbursementAddFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    FeeApplyDetailsFragment taskDetailFragment = new FeeApplyDetailsFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", item.getId());
                                    bundle.putString("from", "NewWorkApproveListFragment");
                                    taskDetailFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(taskDetailFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;

                        // Reimbursement: a null state shows "状态异常" and returns before the switch.
                        // "C" opens NewReimbursementAddFragment with "type" "edit", and any other
                        // state opens the detail screen.
                        case "费用报销":
                            if (status == null) {
                                ToastUtil.showToast(getActivity(), "状态异常");
                                return;
                            }
                            switch (status) {
                                case "C":
                                    NewReimbursementAddFragment reimbursementAddFragment = new NewReimbursementAddFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("id", item.getId());
                                    bundle1.putString("type", "edit");
                                    reimbursementAddFragment.setArguments(bundle1);
                                    FragmentFactory.addFragment(reimbursementAddFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    NewReimbursementDetailFragment reimbursementDetailFragment = new NewReimbursementDetailFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("from", "NewWorkApproveListFragment");
                                    reimbursementDetailFragment.setArguments(bund);
                                    FragmentFactory.addFragment(reimbursementDetailFragment, NewWorkApproveListFragment.this);
                                    break;
                            }

                            break;
                        // Management fee: has the same null check and "C" split as reimbursement,
                        // but opens the fragments from the baoxiao package.
                        case "管理费":
                            if (status == null) {
                                ToastUtil.showToast(getActivity(), "状态异常");
                                return;
                            }
                            switch (status) {
                                case "C":
                                    ReimbursementAddFragment reimbursementAddFragment = new ReimbursementAddFragment();
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("id", item.getId());
                                    bundle1.putString("type", "edit");
                                    reimbursementAddFragment.setArguments(bundle1);
                                    FragmentFactory.addFragment(reimbursementAddFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    ReimbursementDetailFragment reimbursementDetailFragment = new ReimbursementDetailFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("from", "NewWorkApproveListFragment");
                                    reimbursementDetailFragment.setArguments(bund);
                                    FragmentFactory.addFragment(reimbursementDetailFragment, NewWorkApproveListFragment.this);
                                    break;
                            }

                            break;
                        // Staff supplement: "C" opens the editor and any other state opens the
                        // approval screen. Both get the id and stateName as "approveName".
                        case "人员增补":
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditSupplementApproveFragment editSupplementApproveFragment = new EditSupplementApproveFragment();
                                    Bundle supplementAddBundle = new Bundle();
                                    supplementAddBundle.putInt("id", item.getId());
                                    supplementAddBundle.putString("approveName", stateName);
                                    editSupplementApproveFragment.setArguments(supplementAddBundle);
                                    FragmentFactory.addFragment(editSupplementApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    SupplementAgreeOrDisAgreeFragment supplementAgreeOrDisAgreeFragment = new SupplementAgreeOrDisAgreeFragment();
                                    Bundle supplementDetailBundle = new Bundle();
                                    supplementDetailBundle.putInt("id", item.getId());
                                    supplementDetailBundle.putString("approveName", stateName);
                                    supplementDetailBundle.putString("from", "NewWorkApproveListFragment");
                                    supplementAgreeOrDisAgreeFragment.setArguments(supplementDetailBundle);
                                    FragmentFactory.addFragment(supplementAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }

                            break;
                        // Resignation: the same "C" split, with the id and stateName passed to the
                        // editor and to the approval screen.
                        case "员工辞职":
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditResignApproveFragment editResignApproveFragment = new EditResignApproveFragment();
                                    Bundle resignAddBundle = new Bundle();
                                    resignAddBundle.putInt("id", item.getId());
                                    resignAddBundle.putString("approveName", stateName);
                                    editResignApproveFragment.setArguments(resignAddBundle);
                                    FragmentFactory.addFragment(editResignApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    ResignAgreeOrDisAgreeFragment resignAgreeOrDisAgreeFragment = new ResignAgreeOrDisAgreeFragment();
                                    Bundle resignDetailBundle = new Bundle();
                                    resignDetailBundle.putInt("id", item.getId());
                                    resignDetailBundle.putString("approveName", stateName);
                                    resignDetailBundle.putString("from", "NewWorkApproveListFragment");
                                    resignAgreeOrDisAgreeFragment.setArguments(resignDetailBundle);
                                    FragmentFactory.addFragment(resignAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }

                            break;
                        // Hiring grade: the same "C" split, with the id and stateName passed to
                        // both screens.
                        case "录用定级":
                            //是否通过的状态
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditGradingApproveFragment editGradingApproveFragment = new EditGradingApproveFragment();
                                    Bundle GradingAddBundle = new Bundle();
                                    GradingAddBundle.putInt("id", item.getId());
                                    GradingAddBundle.putString("approveName", stateName);
                                    editGradingApproveFragment.setArguments(GradingAddBundle);
                                    FragmentFactory.addFragment(editGradingApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    GradingAgreeOrDisAgreeFragment gradingAgreeOrDisAgreeFragment = new GradingAgreeOrDisAgreeFragment();
                                    Bundle gradingDetailBundle = new Bundle();
                                    gradingDetailBundle.putInt("id", item.getId());
                                    gradingDetailBundle.putString("approveName", stateName);
                                    gradingDetailBundle.putString("from", "NewWorkApproveListFragment");
                                    gradingAgreeOrDisAgreeFragment.setArguments(gradingDetailBundle);
                                    FragmentFactory.addFragment(gradingAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }

                            break;
                        // Vacation: uses the shared approval fragments and passes stateName as
                        // "approveName".
                        case "休假":
                            //是否通过的状态
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("approveName", stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("approveName", stateName);
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Leave also uses the shared fragments, but passes the row type itself as
                        // "approveName". The editor additionally receives stateName as
                        // "approveNameTwo", while the approval screen receives no second name.
                        case "请假":
                            //是否通过的状态
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("approveName", item.getType());
                                    bund.putString("approveNameTwo", stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("approveName", item.getType());
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Declaration: the editor gets only the id, and the approval screen gets
                        // the id and "from".
                        case "申报":
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditDeclareApproveFragment editApproveFragment = new EditDeclareApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    DeclareAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new DeclareAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Seal use: the same id-only routing as the declaration kind.
                        case "用印申请":
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditPrintApproveFragment editApproveFragment = new EditPrintApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    PrintAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new PrintAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Certificate use: the same id-only routing as the declaration kind.
                        case "用证申请":
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditCertificateApproveFragment editApproveFragment = new EditCertificateApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    CertificateAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new CertificateAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Vehicle use: the "C" split, passing stateName as "approveName" to both
                        // screens.
                        case "用车申请":
                            //是否通过的状态
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditCarApproveFragment editApproveFragment = new EditCarApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("approveName", stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    CarAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new CarAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("approveName", stateName);
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Business trip: the "C" split, passing stateName as "approveName" to both
                        // screens.
                        case "出差":
                            //是否通过的状态
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditErrandApproveFragment editErrandApproveFragment = new EditErrandApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("approveName", stateName);
                                    editErrandApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editErrandApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    ErrandAgreeOrDisAgreeFragment errandAgreeOrDisAgreeFragment = new ErrandAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("approveName", stateName);
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    errandAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(errandAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Overtime: shares the generic edit and approval fragments with vacation.
                        case "加班":
                            //是否通过的状态
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("approveName", stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("approveName", stateName);
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;
                        // Going out: shares the generic edit and approval fragments with vacation
                        // and overtime.
                        case "外出":
                            //是否通过的状态
                            switch (status) {
                                case "C":
                                    //编辑状态
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", item.getId());
                                    bund.putString("approveName", stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewWorkApproveListFragment.this);
                                    break;
                                default:
                                    //审批详情
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", item.getId());
                                    bund1.putString("approveName", stateName);
                                    bund1.putString("from", "NewWorkApproveListFragment");
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewWorkApproveListFragment.this);
                                    break;
                            }
                            break;


                    }

                }
            });
        }
    }

    /**
     * Reloads page one only for updates of type "approve". Calling equals on the literal means a
     * null type is simply ignored. The same posting-thread rule as the other subscriber applies.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("approve".equals(event.getType())) {
            limitStart = 0;
            approveListDatas.clear();
            approveListAdapter.notifyDataSetChanged();
            presenter.getApproveList();
        }
    }

    /**
     * Reinstalls the back callback each time this fragment is shown again, so the back press once
     * more leads to this fragment's moveBack.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Offset as text for the presenter, for example "0" on page one and "20" before the third
     * page.
     */
    @Override
    public String getStartLimit() {
        return limitStart + "";
    }

    /**
     * Returns the "4" set in init.
     */
    @Override
    public String getState() {
        return state;
    }

    /**
     * Empty string when no name filter is active.
     */
    @Override
    public String getSearchName() {
        return searchName;
    }

    /**
     * Two-digit code built by the radio listeners, or "11" from init.
     */
    @Override
    public String getListType() {
        return listType;
    }

    /**
     * Gives the presenter the approval kind, so the list covers only the kind this screen was
     * opened for.
     */
    @Override
    public String getType() {
        return approveName;
    }

    /**
     * Start of the time range, "" when no range is set.
     */
    @Override
    public String getSearchStartTime() {
        return searchStartTime;
    }

    /**
     * End of the time range, "" when no range is set.
     */
    @Override
    public String getSearchEndTime() {
        return searchEndTime;
    }

    /**
     * Ignores the response body and reloads from offset 0, so the deleted row disappears and the
     * paging restarts.
     */
    @Override
    public void deleteSucessed(AddBuilderDiaryActionBean bean) {
        limitStart = 0;
        approveListDatas.clear();
        approveListAdapter.notifyDataSetChanged();
        presenter.getApproveList();
    }

    /**
     * Id stored by the last onDeleteClick, or 0 if there was none.
     */
    @Override
    public int getDeleteId() {
        return deleteId;
    }

    /**
     * Type stored by the last onDeleteClick, or null if there was none.
     */
    @Override
    public String getDeleteType() {
        return deleteType;
    }


    /**
     * Pairs with the registration in init. EventBus keeps a reference to registered subscribers,
     * so without this a destroyed fragment would keep receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
