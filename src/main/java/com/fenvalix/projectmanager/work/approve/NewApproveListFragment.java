/*
 * Shows the signed-in user's approval list, one page at a time. It supports filters,
 * pull-to-refresh, draft deletion and opening each row in an edit or detail screen that depends on
 * its type. At start the fragment asks the presenter for function permissions, and dataFuctionFlag
 * turns that result into the filter options in searchAllList and the comma-joined default type
 * string searchAllData. Only after that does it request the first page. The contract getters
 * (getStartLimit, getListType, getType, getSearchName and the time range) expose the current
 * query, so every reload first resets limitStart and empties approveListDatas before calling
 * getApproveList. Each response lands in setApproveList, which appends rows, advances the offset
 * by 10 and reattaches the item listener that routes a tapped row; filter changes come from the
 * two radio groups, an ApproveConditionEvent or a WorkUpdateBean of type "approve".
 */
package com.fenvalix.projectmanager.work.approve;

import android.app.Dialog;
import android.content.Intent;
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
import com.fenvalix.projectmanager.activity.RongIMActivity;
import com.fenvalix.projectmanager.approvepick.ApprovePickCarDetailsFragment;
import com.fenvalix.projectmanager.approvepick.ApprovePickEquipmentDetailsFragment;
import com.fenvalix.projectmanager.approvepick.ApprovePickMaterialDetailsFragment;
import com.fenvalix.projectmanager.approvepick.ApprovePickOilDetailsFragment;
import com.fenvalix.projectmanager.approvepick.ApprovePickWorkerDetailsFragment;
import com.fenvalix.projectmanager.bargain.build.BuildBargainAddFragment;
import com.fenvalix.projectmanager.bargain.build.BuildBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentAddFragment;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAddFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.other.OtherBargainAddFragment;
import com.fenvalix.projectmanager.bargain.other.OtherBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainAddFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainAddFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainAddFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainDetailsFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFormDetailFragment;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayMentDetailFragment;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.fragment.RongIMFragment;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaAddFragment;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementAddFragment;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractRecivablesAddFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationAddFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractAddFragment;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.ApproveConditionBean;
import com.fenvalix.projectmanager.model.bean.ApproveConditionEvent;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.NewApprovealTypeBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.approve.ApproveAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.approve.EditApproveFragment;
import com.fenvalix.projectmanager.newoa.car.CarAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.car.EditCarApproveFragment;
import com.fenvalix.projectmanager.newoa.certificate.CertificateAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.certificate.EditCertificateApproveFragment;
import com.fenvalix.projectmanager.newoa.declare.DeclareAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.declare.EditDeclareApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.EditErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.ErrandAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.grading.EditGradingApproveFragment;
import com.fenvalix.projectmanager.newoa.grading.GradingAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.print.EditPrintApproveFragment;
import com.fenvalix.projectmanager.newoa.print.PrintAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementAddFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementDetailFragment;
import com.fenvalix.projectmanager.newoa.resign.EditResignApproveFragment;
import com.fenvalix.projectmanager.newoa.resign.ResignAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.supplement.EditSupplementApproveFragment;
import com.fenvalix.projectmanager.newoa.supplement.SupplementAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.pettycash.fragment.EditPettyCashFragment;
import com.fenvalix.projectmanager.pettycash.fragment.PettyCashDetailsFragment;
import com.fenvalix.projectmanager.sign.repaircard.ApproveRepairCardFragment;
import com.fenvalix.projectmanager.sign.repaircard.EditRepairCardFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.NewWorkFragment;
import com.fenvalix.projectmanager.work.adapter.NewAllApproveListAdapter;
import com.fenvalix.projectmanager.work.approve.presenter.NewApproveListContract;
import com.fenvalix.projectmanager.work.approve.presenter.NewApproveListPresenter;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;
import com.fenvalix.projectmanager.work.feeapply.EditFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.FeeApplyDetailsFragment;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsAddFragment;
import com.fenvalix.projectmanager.work.goodsobtain.GoodsDetailFragment;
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
 * Implements NewApproveListContract.View, so the presenter created in createPresenter talks back
 * to this class through the overridden getters and callbacks. All query state (offset, list type,
 * search name, time range, type filter) lives in fields here, and every path that changes the
 * query ends with the same reset of offset, rows and adapter before a new request.
 */
public class NewApproveListFragment extends BaseFragment implements NewApproveListContract.View {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * tvApproveByMe and tvSubmitByMe are the two buttons of the first radio group. setApproveList
     * rewrites their labels with the counts from each response, so a countReview of 7 shows as
     * 我审批的(7) on the first button.
     */
    @BindView(R.id.tv_approve_by_me)
    RadioButton tvApproveByMe;
    @BindView(R.id.tv_submit_by_me)
    RadioButton tvSubmitByMe;
    /**
     * rg chooses between tv_approve_by_me and tv_submit_by_me, and rg2 chooses between
     * rb_no_approve and rb_approved. Neither listener reads only its own group: both combine the
     * checked ids of the two groups into one listType code, so the query always reflects the pair
     * currently checked.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * clearCondition acts both as a button and as the marker for active filters. It is made
     * visible whenever a search name, a time range or a type list is applied. onClick then checks
     * that visibility to decide whether the current filters are handed to the selection screen.
     */
    @BindView(R.id.clearCondition)
    TextView clearCondition;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * refresh drives both pull-down reload and pull-up paging. Every response and every failure
     * calls finishRefresh and finishRefreshLoadMore, so whichever indicator the gesture started is
     * stopped again.
     */
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * llNoData is made visible only when a request at offset 0 reports a total of 0. When a later
     * page reports no more data, the empty view is hidden instead.
     */
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Kept as the concrete NewApproveListPresenter so its own methods (getApproveList,
     * getFuctionFlag, deletaData, setLoading) can be called without casting the BasePresenter that
     * createPresenter returns.
     */
    private NewApproveListPresenter presenter;
    /**
     * Filter options the user may pick, with one ApproveConditionBean per permitted type label,
     * rebuilt by dataFuctionFlag. It is put into the selection screen's bundle on every open.
     * clearCondition resets the checked flag of every entry in it.
     */
    private ArrayList<ApproveConditionBean> searchAllList;
    /**
     * Backing rows for approveListAdapter, accumulated page by page. The adapter is built over
     * this list, and the code only mutates it in place with clear or addAll, each time followed by
     * notifyDataSetChanged so the RecyclerView redraws from the current contents.
     */
    private List<NewAllApproveListBean.BodyBean.ListBean> approveListDatas;
    private NewAllApproveListAdapter approveListAdapter;
    /**
     * Navigation origin read from the fragment arguments in init. moveBack compares both against
     * fixed strings, and both stay null when the fragment was opened without arguments, which
     * sends moveBack to its last two branches.
     */
    private String from, top5;
    private int CLICK_WORK_STATE=1;
    private int CLICK_WORK_TYPE=1;
    /**
     * Offset of the next page, sent as text through getStartLimit. Every reload sets it back to 0,
     * and each response with a non-zero total adds 10, so after three loaded pages it holds 30.
     */
    private int limitStart;
    /**
     * Set to "4" in init and returned unchanged by getState. Nothing else in this class writes it.
     */
    private String state;
    /**
     * Two-character code built from the radio groups: "11" for tv_approve_by_me with rb_approved,
     * "12" for tv_approve_by_me with rb_no_approve, "21" for tv_submit_by_me with rb_approved and
     * "22" for tv_submit_by_me with rb_no_approve. Besides the query, onItemClick reads it to pick
     * the work report screen.
     */
    private String listType;
    /**
     * The three search fields use empty strings, not null, to mean that no filter is set. The
     * ApproveConditionEvent handler and the clearCondition button reset them together.
     */
    private String searchName = "";
    private String searchStartTime = "";
    private String searchEndTime = "";
    /**
     * Comma-joined type labels picked on the selection screen, or empty when none are picked.
     * getType falls back to searchAllData when this is empty and expands 项目合同 into the concrete
     * contract types when it is present.
     */
    private String typeList;
    private User user;
    /**
     * Comma-joined list of every type the user may see, with 项目合同 already expanded. It is built in
     * dataFuctionFlag and stays null until that method completes its loop.
     */
    private String searchAllData;
    /**
     * Date range picker created in init. Its confirm callback restarts the list on a fresh
     * adapter, unless the start date compares as later than the end date.
     */
    private NewTimeDialog newTimeDialog;
    /**
     * Confirmation dialog for deleting a draft. onDeleteClick fills deleteId and deleteType before
     * showing it, and the confirm button dismisses it and then calls presenter.deletaData.
     */
    private Dialog sureDelteDialog;
    /**
     * Key and type of the row picked for deletion, exposed through getDeleteId and getDeleteType.
     * The key may come from the row id, feeName or purpose, depending on the type; see
     * onDeleteClick.
     */
    private String deleteType;
    private int deleteId;

    /**
     * These five guards let several source modules fold into one filter option. For example,
     * supplier settlement and subcontractor settlement both map to a single 结算 entry, and
     * whichever of them is matched first adds it.
     */
    private boolean jiesuan=false;//结算是否添加一次
    private boolean fukuan=false;//付款是否添加一次
    private boolean yuzhikuan=false;//预支款是否添加一次
    private boolean hetong=false;//项目合同是否添加一次
    private boolean shouru=false;//计量支付管理是否添加一次
    //以下标记各类合同是否有查看权限
    private boolean laowu=false;
    private boolean zhuanye=false;
    private boolean cailiao=false;
    private boolean qita=false;
    private boolean shebei=false;
    private boolean cheliang=false;
    private boolean shigong =false;

    /**
     * Creates the presenter once and keeps it in the typed field, and also returns it so the base
     * fragment can hold the same instance.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewApproveListPresenter();
        return presenter;
    }

    /**
     * Applies the filters chosen on the selection screen. Every filter is first cleared and
     * clearCondition hidden; then each non-empty part of the event sets its field again and shows
     * clearCondition. An event with nothing set therefore acts like pressing clear, and in every
     * case the list restarts from offset 0.
     */
    @Subscribe
    public void onEventMainThread(ApproveConditionEvent event) {
        typeList = "";
        searchEndTime = "";
        searchStartTime = "";
        searchName = "";
        clearCondition.setVisibility(View.GONE);

        // An empty or null name leaves searchName as the empty string set just above.
        if (!TextUtils.isEmpty(event.getSearchName())) {
            searchName = event.getSearchName();
            clearCondition.setVisibility(View.VISIBLE);
        }
        // The time range arrives as one string in the form start~end, so "A~B" gives
        // searchStartTime "A" and searchEndTime "B". A non-empty string without a tilde leaves
        // both fields empty and clearCondition unchanged by this step.
        if (!TextUtils.isEmpty(event.getSearchTime())&&event.getSearchTime().contains("~")) {
            searchStartTime = event.getSearchTime().split("~")[0];
            searchEndTime = event.getSearchTime().split("~")[1];
            clearCondition.setVisibility(View.VISIBLE);
        }
        // An empty type list leaves typeList as the empty string, so getType falls back to
        // searchAllData.
        if (event.getTypeList().size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (String s : event.getTypeList()) {
                sb.append(s + ",");
            }
            // The builder always ends with a comma here, so cutting at lastIndexOf(",") drops only
            // that trailing separator. For example, [请假, 外出] builds "请假,外出," and yields "请假,外出".
            typeList = sb.toString().substring(0, sb.lastIndexOf(","));
            clearCondition.setVisibility(View.VISIBLE);
        }

        // Standard reload: the offset is reset, the rows are emptied and the adapter is notified
        // before the request. This keeps the new first page from being appended after rows from
        // the previous query.
        limitStart = 0;
        approveListDatas.clear();
        approveListAdapter.notifyDataSetChanged();
        presenter.getApproveList();
    }

    /**
     * Wires the header clicks to onClick, the two radio groups to listType changes and the refresh
     * layout to reload and paging. Each path ends in presenter.getApproveList.
     */
    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        clearCondition.setOnClickListener(this);
        // Combines the button just checked in rg with whichever button is checked in rg2; for
        // example, tv_submit_by_me plus rb_approved gives "21". If rg2 has nothing checked, the
        // inner switch matches no case and listType keeps its previous value, but the list still
        // reloads from offset 0.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tv_approve_by_me:
                        switch (rg2.getCheckedRadioButtonId()) {
                            case R.id.rb_no_approve:
                                listType = "12";
                                break;
                            case R.id.rb_approved:
                                listType = "11";
                                break;
                        }
                        break;

                    case R.id.tv_submit_by_me:
                        switch (rg2.getCheckedRadioButtonId()) {
                            case R.id.rb_no_approve:
                                listType = "22";
                                break;
                            case R.id.rb_approved:
                                listType = "21";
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
        // Mirror of the rg listener with the roles swapped: the button just checked in rg2 is
        // combined with the current rg choice, so both groups always produce the same four codes
        // for the same pair of buttons.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_no_approve:
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.tv_approve_by_me:
                                listType = "12";
                                break;
                            case R.id.tv_submit_by_me:
                                listType = "22";
                                break;
                        }
                        break;

                    case R.id.rb_approved:
                        switch (rg.getCheckedRadioButtonId()) {
                            case R.id.tv_approve_by_me:
                                listType = "11";
                                break;
                            case R.id.tv_submit_by_me:
                                listType = "21";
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

        //刷新
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            //刷新
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // setLoading(false) is called on the presenter before each request started by a
                // pull gesture. Pull-down then performs the full reset, so the list shows a fresh
                // first page and limitStart starts again at 0.
                presenter.setLoading(false);
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();
                presenter.getApproveList();
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                // Load-more leaves approveListDatas and limitStart untouched, so the request asks
                // for the next offset. setApproveList then either appends that page or, once the
                // total is no longer above limitStart, shows 无更多数据.
                presenter.setLoading(false);
                presenter.getApproveList();
            }
        });
    }

    @Override
    protected void initViews() {
        // Passes false to the base fragment's isShowNavigation while this screen is set up.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        // Layout that holds the header views, the two radio groups, the refresh layout with its
        // RecyclerView, and the empty-data view bound above.
        return R.layout.fragment_new_approve_second_list;
    }

    @Override
    protected void init() {
        // Setup runs in dependency order: rows, adapter and dialogs exist before any listener or
        // event can trigger a reload. The list itself is not requested here; the first
        // getApproveList call happens at the end of dataFuctionFlag.
        tvTitle.setText("审批");
        // Registration here is paired with unregister in onDestroy. Both @Subscribe handlers clear
        // approveListDatas and notify approveListAdapter, so they rely on the objects created just
        // below.
        EventBus.getDefault().register(this);
        searchAllList = new ArrayList<>();
        approveListDatas = new ArrayList<>();
        ivIconSet.setImageResource(R.mipmap.sp_icon_sx);
        refresh.setLoadMore(true);
        limitStart = 0;
        // The starting query uses "11", the code the radio listeners produce for tv_approve_by_me
        // with rb_approved, and state "4", which is sent unchanged for the life of the fragment.
        listType = "11";
        state = "4";
        user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over approveListDatas. Its item listener is attached only in
        // setApproveList, so rows are not clickable until a response has arrived.
        approveListAdapter = new NewAllApproveListAdapter(approveListDatas, getActivity());
        rv.setAdapter(approveListAdapter);
        //来自哪里
        Bundle arguments = getArguments();
        // With no arguments, from and top5 stay null and moveBack falls through to its last two
        // branches.
        if (arguments != null) {
            from = arguments.getString("from");
            top5 = arguments.getString("top5");
        }
        newTimeDialog = new NewTimeDialog(getContext(), getActivity(), new NewTimeDialog.sureClick() {
            @Override
            public void click(String mOtherDate, String mNowDate) {
                // A result of 1 from TimeUtil.compare_date is treated as the start date being
                // later than the end date, and the query is blocked with a toast. Otherwise the
                // list restarts at offset 0 on a newly built adapter, which setApproveList fits
                // with its item listener again on the next response.
                if (TimeUtil.compare_date(mOtherDate, mNowDate) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    limitStart = 0;
                    approveListDatas.clear();
                    approveListAdapter = new NewAllApproveListAdapter(approveListDatas, getActivity());
                    rv.setAdapter(approveListAdapter);
                    presenter.getApproveList();
                }
            }
        }, 0);

        // The confirm action dismisses the dialog first and then asks the presenter to delete. The
        // values it deletes are the deleteId and deleteType that onDeleteClick stored just before
        // showing the dialog.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条草稿", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deletaData();

            }
        });

        // Requests the permission data. Its result, handled in dataFuctionFlag, builds the filter
        // options and searchAllData and issues the first list request, so getType has a default
        // type string before any page is asked for.
        presenter.getFuctionFlag();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the condition selection screen. The current search values are put into the
            // bundle only when clearCondition is visible, meaning some filter is active. The
            // permitted options in searchAllList are always passed, with their checked flags as
            // they stand.
            case R.id.iv_icon_set:
                NewApproveListSelectConditionFragment fragment = new NewApproveListSelectConditionFragment();
                Bundle bundle1 = new Bundle();
                if (clearCondition.getVisibility() == View.VISIBLE) {
                    bundle1.putString("searchName", searchName);
                    bundle1.putString("searchStartTime", searchStartTime);
                    bundle1.putString("searchEndTime", searchEndTime);
                    bundle1.putString("typeList", typeList);
                }
                bundle1.putSerializable("searchAllList", searchAllList);
                fragment.setArguments(bundle1);
                FragmentFactory.addFragment(fragment, this);
                break;

            case R.id.ll_back:
                // The header back button shares moveBack with the activity back press registered
                // in setCodeBack.
                moveBack();
                break;

            case R.id.clearCondition:
                // Clears every filter, hides the clear button and restarts from offset 0. getType
                // then falls back to searchAllData, the full list of permitted types.
                typeList = "";
                searchEndTime = "";
                searchStartTime = "";
                searchName = "";
                clearCondition.setVisibility(View.GONE);
                limitStart = 0;
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();
                // Unchecks every option, so the selection screen shows none picked the next time
                // it opens.
                for (int x = 0; x < searchAllList.size(); x++) {
                    searchAllList.get(x).setChecked(false);
                }
                presenter.getApproveList();
                break;
        }
    }

    /**
     * Builds the filter options from the permission tree. Each top-level entry is matched by its
     * functionName, and an option is added when one of its children is named 查看. Several modules
     * share one label, and the jiesuan, fukuan, yuzhikuan, hetong and shouru guards keep such
     * labels single, while the contract modules also set one flag each for getHetong. Finally the
     * default type string is built and the first page is requested.
     */
    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {

        // Emptied first, so the options are rebuilt from the incoming data rather than appended to
        // earlier ones.
        searchAllList.clear();

        // Everything, including the getApproveList call at the end, sits inside this try. An
        // exception thrown while reading the permission data ends the method with no list request,
        // and searchAllData keeps its previous value.
        try {
            List<PlatformAuthoBean.DataBean> data1 = data.getData();
            //循环匹配
            for (int x = 0; x < data1.size(); x++) {
                // Modules with a one-to-one label: each 查看 child of a matching entry adds an
                // unchecked option with the label shown. Some labels differ from the module name,
                // for example 管理费用 gives 管理费 and 工长报告单采集 gives 工长报告单.
                if (data1.get(x).getFunctionName().equals("管理费用")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("管理费", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("工长报告单采集")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("工长报告单", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("费用申请")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("费用申请", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("请假")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("请假", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("外出")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("外出", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("出差")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("出差", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("加班")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("加班", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("用车申请")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("用车申请", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("用印申请")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("用印申请", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("物品采购")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("物品采购", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("物品领用")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("物品领用", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("供应商结算管理")) {
                    // Supplier settlement and subcontractor settlement share the 结算 label, and
                    // jiesuan lets only the first of them add it, whichever order the entries come
                    // in.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!jiesuan){
                                searchAllList.add(new ApproveConditionBean("结算", false));
                                jiesuan=true;
                            }
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("分包商结算管理")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!jiesuan){
                                searchAllList.add(new ApproveConditionBean("结算", false));
                                jiesuan=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("供应商付款管理")) {

                    // Supplier payment and subcontractor payment share the 付款 label in the same
                    // way, guarded by fukuan.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!fukuan){
                                searchAllList.add(new ApproveConditionBean("付款", false));
                                fukuan=true;
                            }
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("分包商付款管理")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!fukuan) {
                                searchAllList.add(new ApproveConditionBean("付款", false));
                                fukuan=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("供应商预支款管理")) {

                    // Supplier advances and subcontractor advances share the 预支款 label, guarded by
                    // yuzhikuan.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!yuzhikuan) {
                                searchAllList.add(new ApproveConditionBean("预支款", false));
                                yuzhikuan=true;
                            }
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("分包商预支款管理")) {

                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!yuzhikuan) {
                                searchAllList.add(new ApproveConditionBean("预支款", false));
                                yuzhikuan=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("劳务分包合同")) {
                    // Each of the seven contract modules sets its own flag, which getHetong turns
                    // into a concrete type name, and the shared hetong guard adds the umbrella
                    // 项目合同 option only once. Example: view rights on 劳务分包合同 and 施工合同 give one 项目合同
                    // option, with laowu and shigong both true.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            laowu = true;
                            if(!hetong) {
                                searchAllList.add(new ApproveConditionBean("项目合同", false));
                                hetong=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("专业分包合同")) {

                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            zhuanye = true;
                            if(!hetong) {
                                searchAllList.add(new ApproveConditionBean("项目合同", false));
                                hetong=true;
                            }
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("材料采购合同")) {

                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            cailiao = true;
                            if(!hetong) {
                                searchAllList.add(new ApproveConditionBean("项目合同", false));
                                hetong=true;
                            }
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("其他合同")) {

                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            qita = true;
                            if(!hetong) {
                                searchAllList.add(new ApproveConditionBean("项目合同", false));
                                hetong=true;
                            }
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("设备租赁合同")) {

                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            shebei = true;
                            if(!hetong) {
                                searchAllList.add(new ApproveConditionBean("项目合同", false));
                                hetong=true;
                            }
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("车辆运输合同")) {

                    // The 车辆运输合同 module sets cheliang, which getHetong emits as 运输合同. That is the
                    // type name the list rows carry and the name onItemClick and onDeleteClick
                    // match on.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            cheliang = true;
                            if(!hetong) {
                                searchAllList.add(new ApproveConditionBean("项目合同", false));
                                hetong=true;
                            }
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("施工合同")) {

                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            shigong = true;
                            if(!hetong) {
                                searchAllList.add(new ApproveConditionBean("项目合同", false));
                                hetong=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("备用金申请管理")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("备用金申请", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("二维码采集")) {
                    // The 二维码采集 module is offered under the label 人材机采集.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("人材机采集", false));
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("施工承包合同管理")) {
                    // The four income modules (施工承包合同管理, 进度款申报管理, 完工结算管理 and 合同收款管理) all fold into
                    // one 计量支付管理 option through the shouru guard.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!shouru) {
                                searchAllList.add(new ApproveConditionBean("计量支付管理", false));
                                shouru=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("进度款申报管理")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!shouru) {
                                searchAllList.add(new ApproveConditionBean("计量支付管理", false));
                                shouru=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("完工结算管理")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!shouru) {
                                searchAllList.add(new ApproveConditionBean("计量支付管理", false));
                                shouru=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("合同收款管理")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            if(!shouru) {
                                searchAllList.add(new ApproveConditionBean("计量支付管理", false));
                                shouru=true;
                            }
                        }
                    }

                } else if (data1.get(x).getFunctionName().equals("员工辞职")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("员工辞职", false));
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("录用定级")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("录用定级", false));
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("人员增补")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("人员增补", false));
                        }
                    }
                }  else if (data1.get(x).getFunctionName().equals("费用报销")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("费用报销", false));
                        }
                    }
                } else if (data1.get(x).getFunctionName().equals("申报")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("申报", false));
                        }
                    }
                }else if (data1.get(x).getFunctionName().equals("用证申请")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {
                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            searchAllList.add(new ApproveConditionBean("用证申请", false));
                        }
                    }
                }

            }

            // 补卡 is added with no permission check, so it is present for every user and always
            // ends up last in the list.
            searchAllList.add(new ApproveConditionBean("补卡", false));

            // Joins the option labels with commas, replacing 项目合同 with the concrete contract types
            // from getHetong. Example: [请假, 项目合同, 补卡] with laowu and shigong set gives
            // "请假,劳务分包合同,施工合同,补卡". The last element gets no trailing comma.
            StringBuffer sb=new StringBuffer();
            for(int i=0;i<searchAllList.size();i++){
                if(i==(searchAllList.size()-1)){
                    if(searchAllList.get(i).getTypeName().equals("项目合同")){
                        sb.append(getHetong());
                    }else{
                        sb.append(searchAllList.get(i).getTypeName());
                    }

                }else {
                    if(searchAllList.get(i).getTypeName().equals("项目合同")){
                        sb.append(getHetong()+",");
                    }else {
                        sb.append(searchAllList.get(i).getTypeName() + ",");
                    }

                }
            }
            // Assigned before the request, so getType can return it when no type filter is set.
            searchAllData=sb.toString();
            presenter.getApproveList();


        } catch (Exception e) {

        }

    }

    private void commonWorkState(TextView tv, String context, LinearLayout linearLayout, ImageView iv, int resId, View v) {
        tv.setText(context);
        linearLayout.setVisibility(View.GONE);
        iv.setImageResource(resId);
        v.setVisibility(View.GONE);
        tv.setTextColor(getActivity().getResources().getColor(R.color.color_898989));
        limitStart = 0;
        approveListDatas.clear();
        approveListAdapter = new NewAllApproveListAdapter(approveListDatas, getActivity());
        rv.setAdapter(approveListAdapter);
        presenter.getApproveList();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, so the system back button and the header
        // back button leave this screen the same way.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Chooses where to go from the stored origin, checking in order: NewWorkFragment pops back,
     * and MessageFragment reopens the message list and removes this fragment. A top5 value of
     * "top5" posts showIndexFragment and removes this fragment. MainActivity_IM starts the IM
     * activity; otherwise the stored type "oa" opens RongIMFragment, and anything else opens
     * NewWorkFragment.
     */
    private void moveBack() {
        if ("NewWorkFragment".equals(from)) {
            FragmentFactory.backFragment(this);
        } else if ("MessageFragment".equals(from)) {
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        } else if ("top5".equals(top5)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(this);
        } else if ("MainActivity_IM".equals(from)) {
            // This branch starts the IM activity with extra from set to RongIM and does not remove
            // or pop this fragment, unlike the two branches above.
            Intent intent = new Intent(getActivity(), RongIMActivity.class);
            intent.putExtra("from", "RongIM");
            getActivity().startActivity(intent);
        } else if ("oa".equals(SPTool.getString("type", ""))) {
            FragmentFactory.startFragment(new RongIMFragment(), "RongIMFragment");
        } else {
            FragmentFactory.startFragment(new NewWorkFragment(), "NewWorkFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root view, and binding runs right after it, so the @BindView
        // fields refer to views inside the returned root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String errMsg) {
        // Shows the error and stops both refresh indicators, because the failed request may have
        // come from either pull gesture. The rows and offset are left as they were, so another
        // load-more asks for the same offset again.
        toastException(errMsg);
        refresh.finishRefreshLoadMore();
        refresh.finishRefresh();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the loading dialog supplied by BaseFragment; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setApproveTypeList(NewApprovealTypeBean newApprovealTypeBean) {

    }

    /**
     * Handles one page of results. It updates the two count labels, then either reports that no
     * more data is left or appends the page, advances the offset and toggles the empty view. It
     * then stops the indicators and reattaches the item listener. The response body's total and
     * list are read without null checks.
     */
    @Override
    public void setApproveList(NewAllApproveListBean approveListBean) {
        // The counts come from every response, so the labels on both radio buttons stay current
        // whichever list type was queried.
        tvApproveByMe.setText("我审批的(" + approveListBean.getBody().getCountReview() + ")");
        tvSubmitByMe.setText("我提交的(" + approveListBean.getBody().getCountSubmit() + ")");

        // Detects the end of paging. With total 23, pages at offsets 0, 10 and 20 load, limitStart
        // reaches 30, and the next load-more sees 23 <= 30 and shows 无更多数据. The limitStart > 0
        // part keeps a first request with total 0 out of this branch so it reaches the empty-view
        // handling below.
        if (approveListBean.getBody().getTotal() <= limitStart & limitStart > 0) {
            ToastUtil.showToast(getContext(), "无更多数据");
            refresh.finishRefreshLoadMore();
            llNoData.setVisibility(View.GONE);
        } else {
            // A non-zero total appends this page and moves the offset by 10, whatever the size of
            // the returned list.
            if (approveListBean.getBody().getTotal() != 0) {
                limitStart += 10;
                approveListDatas.addAll(approveListBean.getBody().getList());
                approveListAdapter.notifyDataSetChanged();

                llNoData.setVisibility(View.GONE);
            } else {
                // Total 0 at offset 0: the rows are cleared, the empty view is shown and 查询无数据 is
                // toasted.
                approveListDatas.clear();
                approveListAdapter.notifyDataSetChanged();

                llNoData.setVisibility(View.VISIBLE);

                ToastUtil.showToast(getContext(), "查询无数据");
            }

            // Both indicators are stopped, because this branch is reached from pull-down,
            // load-more and filter-triggered requests alike.
            refresh.finishRefreshLoadMore();
            refresh.finishRefresh();

            //点击事件
            approveListAdapter.setOnItemClickListener(new NewAllApproveListAdapter.MyItemClickListener() {
                // The listener is set again on each response that reaches this branch, which also
                // covers the adapter rebuilt by the time dialog. Both callbacks index
                // approveListDatas by adapter position, so the list and the adapter must stay in
                // step.
                @Override
                public void onDeleteClick(int postion) {

                    // Rows keep the record key in different fields, so the key is picked by type.
                    // Contract types parse feeName; attendance types, 备用金申请 and the income types
                    // parse purpose; every other type uses getId. The chosen field must hold
                    // decimal digits for Integer.parseInt. The type is stored next, and the
                    // confirmation dialog is shown.
                    if (approveListDatas.get(postion).getType().equals("施工合同")
                            || approveListDatas.get(postion).getType().equals("劳务分包合同")
                            || approveListDatas.get(postion).getType().equals("专业分包合同")
                            || approveListDatas.get(postion).getType().equals("材料采购合同")
                            || approveListDatas.get(postion).getType().equals("其他合同")
                            || approveListDatas.get(postion).getType().equals("设备租赁合同")
                            || approveListDatas.get(postion).getType().equals("运输合同")
                            ) {
                        // Contract rows carry the contract key in feeName. The same field is used
                        // as the id when onItemClick opens these contracts.
                        deleteId = Integer.parseInt(approveListDatas.get(postion).getFeeName());
                    } else if (approveListDatas.get(postion).getType().equals("旷工")
                            || approveListDatas.get(postion).getType().equals("迟到")
                            || approveListDatas.get(postion).getType().equals("早退")
                            || approveListDatas.get(postion).getType().equals("缺卡")) {
                        // 旷工, 迟到, 早退 and 缺卡 rows carry their record key in purpose, the value
                        // onItemClick passes as id to the repair card screens.
                        deleteId = Integer.parseInt(approveListDatas.get(postion).getPurpose());
                    } else {

                        if (approveListDatas.get(postion).getType().equals("备用金申请")) {
                            //备用金申请做特殊处理
                            deleteId = Integer.parseInt(approveListDatas.get(postion).getPurpose());
                        } else if (approveListDatas.get(postion).getType().equals("施工承包合同") ||
                                approveListDatas.get(postion).getType().equals("进度款申报") ||
                                approveListDatas.get(postion).getType().equals("合同收款") ||
                                approveListDatas.get(postion).getType().equals("完工结算") ||
                                approveListDatas.get(postion).getType().equals("变更签证单")) {
                            // The income types likewise keep their key in purpose, matching the id
                            // string onItemClick passes to their forms.
                            deleteId = Integer.parseInt(approveListDatas.get(postion).getPurpose());
                        } else {
                            // For every remaining type the row id itself is the record key.
                            deleteId = approveListDatas.get(postion).getId();
                        }
                    }

                    // The type travels with the key because the same key number can belong to
                    // records of different types.
                    deleteType = approveListDatas.get(postion).getType();
                    sureDelteDialog.show();
                }

                @Override
                public void onItemClick(int postion) {
                    // Routes a tapped row by its type and then by its status. In most type
                    // branches status "C" opens an editable form and any other status opens a
                    // detail or approval screen, which usually receives from =
                    // NewApproveListFragment. A type not listed in the switch does nothing.
                    NewAllApproveListBean.BodyBean.ListBean tempBean =
                            approveListDatas.get(postion);
                    //审批的状态
                    String status = tempBean.getState();
                    // stateName holds the row's typeTwo and is passed to most screens as
                    // approveName.
                    String stateName=tempBean.getTypeTwo();
                    // approvalerId is compared with the stored USER_ID (default -1) to decide
                    // whether the current user is this row's approver, which several screens
                    // receive as isEdit or isApprovaler.
                    int isApprovaler = tempBean.getApprovalerId();
                    int userId = SPTool.getInt("USER_ID", -1);
                    //审批的type
                    switch (tempBean.getType()) {
                        // The three attendance types share one branch. The record key in purpose
                        // is sent as id and the row id as belongId. 旷工 below repeats exactly the
                        // same routing.
                        case "缺卡":
                        case "迟到":
                        case "早退":
                            switch (status) {
                                case "C":
                                    //草稿
                                    EditRepairCardFragment editApproveFragment = new EditRepairCardFragment();
                                    Bundle bund = new Bundle();
                                    bund.putString("id", tempBean.getPurpose());
                                    bund.putString("belongId", tempBean.getId() + "");
                                    bund.putString("approveName",stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    ApproveRepairCardFragment approveAgreeOrDisAgreeFragment = new ApproveRepairCardFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putString("id", tempBean.getPurpose());
                                    bund1.putString("belongId", tempBean.getId() + "");
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }
                            break;
                        case "旷工":
                            switch (status) {
                                case "C":
                                    //草稿
                                    EditRepairCardFragment editApproveFragment = new EditRepairCardFragment();
                                    Bundle bund = new Bundle();
                                    bund.putString("id", tempBean.getPurpose());
                                    bund.putString("belongId", tempBean.getId() + "");
                                    bund.putString("approveName",stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    ApproveRepairCardFragment approveAgreeOrDisAgreeFragment = new ApproveRepairCardFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putString("id", tempBean.getPurpose());
                                    bund1.putString("belongId", tempBean.getId() + "");
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "工作报告":
                            // Work reports are routed by list type rather than by status alone, so
                            // the same row may open a different screen depending on which radio
                            // buttons are checked.
                            switch (listType) {
                                // For list type "12" (tv_approve_by_me with rb_no_approve), the
                                // row's approver gets WorkReportDetailsApproverFragment and anyone
                                // else gets WorkReportDetailsFinishOneFragment.
                                case "12":
                                    if (tempBean.getApprovalerId() != userId) {
                                        Bundle bundle_financial_details = new Bundle();
                                        WorkReportDetailsFinishOneFragment fragment = new WorkReportDetailsFinishOneFragment();
                                        bundle_financial_details.putInt("id", tempBean.getId());
                                        fragment.setArguments(bundle_financial_details);
                                        FragmentFactory.addFragment(fragment, NewApproveListFragment.this);
                                    } else if (tempBean.getApprovalerId() == userId) {
                                        //审批界面
                                        Bundle bundle = new Bundle();
                                        WorkReportDetailsApproverFragment fragment = new WorkReportDetailsApproverFragment();
                                        bundle.putInt("id", tempBean.getId());
                                        fragment.setArguments(bundle);
                                        FragmentFactory.addFragment(fragment, NewApproveListFragment.this);
                                    }
                                    break;
                                default:
                                    // Other list types go by state: "D" applies the same approver
                                    // check as above, "Y" opens
                                    // WorkReportDetailsFinishTwoFragment, and any other state
                                    // opens the draft screen.
                                    if (tempBean.getState().equals("D")) {
                                        if (tempBean.getApprovalerId() != userId) {
                                            Bundle bundle_financial_details = new Bundle();
                                            WorkReportDetailsFinishOneFragment fragment = new WorkReportDetailsFinishOneFragment();
                                            bundle_financial_details.putInt("id", tempBean.getId());
                                            fragment.setArguments(bundle_financial_details);
                                            FragmentFactory.addFragment(fragment, NewApproveListFragment.this);
                                        } else if (tempBean.getApprovalerId() == userId) {
                                            //审批界面
                                            Bundle bundle = new Bundle();
                                            WorkReportDetailsApproverFragment fragment = new WorkReportDetailsApproverFragment();
                                            bundle.putInt("id", tempBean.getId());
                                            fragment.setArguments(bundle);
                                            FragmentFactory.addFragment(fragment, NewApproveListFragment.this);
                                        }
                                    } else if (tempBean.getState().equals("Y")) {
                                        Bundle bundle = new Bundle();
                                        WorkReportDetailsFinishTwoFragment fragment = new WorkReportDetailsFinishTwoFragment();
                                        bundle.putInt("id", tempBean.getId());
                                        fragment.setArguments(bundle);
                                        FragmentFactory.addFragment(fragment, NewApproveListFragment.this);
                                    } else {
                                        //草稿
                                        Bundle bundle = new Bundle();
                                        WorkReportDraftFragment fragment = new WorkReportDraftFragment();
                                        bundle.putInt("id", tempBean.getId());
                                        fragment.setArguments(bundle);
                                        FragmentFactory.addFragment(fragment, NewApproveListFragment.this);
                                    }
                                    break;
                            }
                            break;
                        case "备用金申请":
                            // Petty cash drafts open the edit form with the row id. Any other
                            // status opens the details screen.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditPettyCashFragment editPettyCashFragment = new EditPettyCashFragment();
                                    Bundle bundleCG = new Bundle();
                                    bundleCG.putInt("id", tempBean.getId());
                                    editPettyCashFragment.setArguments(bundleCG);
                                    FragmentFactory.addFragment(editPettyCashFragment, NewApproveListFragment.this);

                                    break;
                                default:
                                    PettyCashDetailsFragment pettyCashDetailsFragment = new PettyCashDetailsFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", tempBean.getId());
                                    // This branch tells the details screen it came from
                                    // PettyCashListFragment, not NewApproveListFragment as the
                                    // other detail screens are told.
                                    bundle.putString("from", "PettyCashListFragment");
                                    pettyCashDetailsFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(pettyCashDetailsFragment, NewApproveListFragment.this);

                                    break;
                            }
                            break;
                        case "费用申请":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditFeeApplyFragment fragment = new EditFeeApplyFragment();
                                    Bundle bundleFC = new Bundle();
                                    bundleFC.putInt("id", tempBean.getId());
                                    fragment.setArguments(bundleFC);
                                    FragmentFactory.addFragment(fragment, NewApproveListFragment.this);

                                    break;
                                default:
                                    FeeApplyDetailsFragment taskDetailFragment = new FeeApplyDetailsFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", tempBean.getId());
                                    bundle.putString("from", "NewApproveListFragment");
                                    taskDetailFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(taskDetailFragment, NewApproveListFragment.this);

                                    break;
                            }

                            break;
                        case "费用报销":
                            // 费用报销 and 管理费 check for a null status and show 状态异常 instead of
                            // opening a screen.
                            if (status == null) {
                                ToastUtil.showToast(getActivity(), "状态异常");
                            } else {
                                // 费用报销 uses the NewReimbursement pair of screens; the draft form
                                // also receives type "edit".
                                switch (status) {
                                    case "C":
                                        //草稿状态---可编辑
                                        NewReimbursementAddFragment reimbursementAddFragment = new NewReimbursementAddFragment();
                                        Bundle bundle_submitReimbursement = new Bundle();
                                        bundle_submitReimbursement.putInt("id", tempBean.getId());
                                        bundle_submitReimbursement.putString("type", "edit");
                                        reimbursementAddFragment.setArguments(bundle_submitReimbursement);
                                        FragmentFactory.addFragment(reimbursementAddFragment, NewApproveListFragment.this);
                                        break;
                                    default:
                                        NewReimbursementDetailFragment reimbursementDetailFragment = new NewReimbursementDetailFragment();
                                        Bundle bund = new Bundle();
                                        bund.putInt("id", tempBean.getId());
                                        bund.putString("from", "NewApproveListFragment");
                                        reimbursementDetailFragment.setArguments(bund);
                                        FragmentFactory.addFragment(reimbursementDetailFragment, NewApproveListFragment.this);
                                        break;
                                }
                            }
                            break;
                        case "管理费":
                            if (status == null) {
                                ToastUtil.showToast(getActivity(), "状态异常");
                            } else {
                                // 管理费 routes to the ReimbursementAddFragment and
                                // ReimbursementDetailFragment pair, with the same id and "edit"
                                // flag pattern as 费用报销.
                                switch (status) {
                                    case "C":
                                        //草稿状态---可编辑
                                        ReimbursementAddFragment reimbursementAddFragment = new ReimbursementAddFragment();
                                        Bundle bundle_submitReimbursement = new Bundle();
                                        bundle_submitReimbursement.putInt("id", tempBean.getId());
                                        bundle_submitReimbursement.putString("type", "edit");
                                        reimbursementAddFragment.setArguments(bundle_submitReimbursement);
                                        FragmentFactory.addFragment(reimbursementAddFragment, NewApproveListFragment.this);
                                        break;
                                    default:
                                        ReimbursementDetailFragment reimbursementDetailFragment = new ReimbursementDetailFragment();
                                        Bundle bund = new Bundle();
                                        bund.putInt("id", tempBean.getId());
                                        bund.putString("from", "NewApproveListFragment");
                                        reimbursementDetailFragment.setArguments(bund);
                                        FragmentFactory.addFragment(reimbursementDetailFragment, NewApproveListFragment.this);
                                        break;
                                }
                            }
                            break;
                        case "物品采购":
                            // 物品采购 and 物品领用 share GoodsAddFragment and GoodsDetailFragment;
                            // gain_collect tells them apart, goods_collect here and goods_gain in
                            // the next branch.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    GoodsAddFragment goodsAddFragment = new GoodsAddFragment();
                                    Bundle goodsAddBundle = new Bundle();
                                    goodsAddBundle.putInt("id", tempBean.getId());
                                    goodsAddBundle.putString("type", "edit");
                                    goodsAddBundle.putString("gain_collect", "goods_collect");
                                    goodsAddFragment.setArguments(goodsAddBundle);
                                    FragmentFactory.addFragment(goodsAddFragment, NewApproveListFragment.this);

                                    break;
                                default:
                                    GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
                                    Bundle goodsDetailBundle = new Bundle();
                                    goodsDetailBundle.putInt("id", tempBean.getId());
                                    goodsDetailBundle.putString("from", "NewApproveListFragment");
                                    goodsDetailBundle.putString("gain_collect", "goods_collect");
                                    goodsDetailFragment.setArguments(goodsDetailBundle);
                                    FragmentFactory.addFragment(goodsDetailFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "物品领用":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    GoodsAddFragment goodsAddFragment = new GoodsAddFragment();
                                    Bundle goodsAddBundle = new Bundle();
                                    goodsAddBundle.putInt("id", tempBean.getId());
                                    goodsAddBundle.putString("type", "edit");
                                    goodsAddBundle.putString("gain_collect", "goods_gain");
                                    goodsAddFragment.setArguments(goodsAddBundle);
                                    FragmentFactory.addFragment(goodsAddFragment, NewApproveListFragment.this);

                                    break;
                                default:
                                    GoodsDetailFragment goodsDetailFragment = new GoodsDetailFragment();
                                    Bundle goodsDetailBundle = new Bundle();
                                    goodsDetailBundle.putInt("id", tempBean.getId());
                                    goodsDetailBundle.putString("from", "NewApproveListFragment");
                                    goodsDetailBundle.putString("gain_collect", "goods_gain");
                                    goodsDetailFragment.setArguments(goodsDetailBundle);
                                    FragmentFactory.addFragment(goodsDetailFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "休假":
                            // 休假 is routed like 外出 and 加班, although dataFuctionFlag never offers
                            // it as a filter option.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }
                            break;
                        case "请假":
                            // 请假 differs from its neighbours: approveName carries the row type and
                            // approveNameTwo carries typeTwo, and the approval screen receives
                            // only the type.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",tempBean.getType());
                                    bund.putString("approveNameTwo",stateName);

                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);



                                    break;
                                default:
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",tempBean.getType());

                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "外出":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "出差":
                            //出差
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditErrandApproveFragment editErrandApproveFragment = new EditErrandApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);

                                    editErrandApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editErrandApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    ErrandAgreeOrDisAgreeFragment errandAgreeOrDisAgreeFragment = new ErrandAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);

                                    errandAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(errandAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "加班":

                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditApproveFragment editApproveFragment = new EditApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);

                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    ApproveAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new ApproveAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "用车申请":
                            // 用车申请, 用印申请, 用证申请 and 申报 below each have a dedicated edit and
                            // approval pair, all given the row id and typeTwo as approveName.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditCarApproveFragment editApproveFragment = new EditCarApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    CarAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new CarAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "用印申请":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditPrintApproveFragment editApproveFragment = new EditPrintApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);

                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    PrintAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new PrintAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);

                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "用证申请":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditCertificateApproveFragment editApproveFragment = new EditCertificateApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);
                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    CertificateAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new CertificateAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);

                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "申报":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditDeclareApproveFragment editApproveFragment = new EditDeclareApproveFragment();
                                    Bundle bund = new Bundle();
                                    bund.putInt("id", tempBean.getId());
                                    bund.putString("approveName",stateName);

                                    editApproveFragment.setArguments(bund);
                                    FragmentFactory.addFragment(editApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    DeclareAgreeOrDisAgreeFragment approveAgreeOrDisAgreeFragment = new DeclareAgreeOrDisAgreeFragment();
                                    Bundle bund1 = new Bundle();
                                    bund1.putInt("id", tempBean.getId());
                                    bund1.putString("from", "NewApproveListFragment");
                                    bund1.putString("approveName",stateName);
                                    approveAgreeOrDisAgreeFragment.setArguments(bund1);
                                    FragmentFactory.addFragment(approveAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "施工合同":

                            // Contract branches take the contract key from feeName and pass the
                            // row id as mReimburseId, together with the status. isEdit is true
                            // only when the stored USER_ID equals the row's approver id.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    BuildBargainAddFragment buildBargainAddFragment = new BuildBargainAddFragment();
                                    Bundle bundleC1 = new Bundle();
                                    bundleC1.putInt("id", Integer.parseInt(tempBean.getFeeName()));
                                    bundleC1.putString("type", "edit");
                                    bundleC1.putString("from",  "NewApproveListFragment");
                                    buildBargainAddFragment.setArguments(bundleC1);
                                    FragmentFactory.addFragment(buildBargainAddFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    BuildBargainDetailsFragment buildBargainDetailsFragment = new BuildBargainDetailsFragment();
                                    Bundle professionBundle = new Bundle();
                                    professionBundle.putInt("id", Integer.parseInt(tempBean.getFeeName()));
                                    professionBundle.putInt("mReimburseId", tempBean.getId());
                                    professionBundle.putString("status", tempBean.getState());
                                    professionBundle.putString("from", "NewApproveListFragment");
                                    if (tempBean.getApprovalerId() == SPTool.getInt("USER_ID",-1)) {
                                        professionBundle.putBoolean("isEdit", true);
                                    } else {
                                        professionBundle.putBoolean("isEdit", false);
                                    }
                                    buildBargainDetailsFragment.setArguments(professionBundle);
                                    FragmentFactory.addFragment(buildBargainDetailsFragment, NewApproveListFragment.this);
                                    break;
                            }



                            break;
                        case "劳务分包合同":
                            // Same pattern as 施工合同, reading the row through
                            // approveListDatas.get(postion), which is the same object held in
                            // tempBean.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑

                                    QualityBargainAddFragment branchWorkAddFragmentEDIT = new QualityBargainAddFragment();
                                    Bundle branchWorkBundleEDIT = new Bundle();
                                    branchWorkBundleEDIT.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    branchWorkBundleEDIT.putString("type", "edit");
                                    branchWorkBundleEDIT.putString("from",  "NewApproveListFragment");
                                    branchWorkAddFragmentEDIT.setArguments(branchWorkBundleEDIT);
                                    FragmentFactory.addFragment(branchWorkAddFragmentEDIT, NewApproveListFragment.this);
                                    break;
                                default:

                                    QualityBargainDetailsFragment qualityFragment = new QualityBargainDetailsFragment();
                                    Bundle qualityBundle = new Bundle();
                                    qualityBundle.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    qualityBundle.putInt("mReimburseId", approveListDatas.get(postion).getId());
                                    qualityBundle.putString("status", approveListDatas.get(postion).getState());
                                    qualityBundle.putString("from", "NewApproveListFragment");
                                    if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID",-1)) {
                                        qualityBundle.putBoolean("isEdit", true);
                                    } else {
                                        qualityBundle.putBoolean("isEdit", false);
                                    }
                                    qualityFragment.setArguments(qualityBundle);
                                    FragmentFactory.addFragment(qualityFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "专业分包合同":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑

                                    ProfessionBargainAddFragment branchWorkAddFragmentEDIT1 = new ProfessionBargainAddFragment();
                                    Bundle branchWorkBundleEDIT1 = new Bundle();
                                    branchWorkBundleEDIT1.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    branchWorkBundleEDIT1.putString("type", "edit");
                                    branchWorkBundleEDIT1.putString("from",  "NewApproveListFragment");
                                    branchWorkAddFragmentEDIT1.setArguments(branchWorkBundleEDIT1);
                                    FragmentFactory.addFragment(branchWorkAddFragmentEDIT1, NewApproveListFragment.this);
                                    break;
                                default:

                                    ProfessionBargainDetailsFragment ProfessionFragment = new ProfessionBargainDetailsFragment();
                                    Bundle professionBundle = new Bundle();
                                    professionBundle.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    professionBundle.putInt("mReimburseId", approveListDatas.get(postion).getId());
                                    professionBundle.putString("status", approveListDatas.get(postion).getState());
                                    professionBundle.putString("from", "NewApproveListFragment");
                                    if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID",-1)) {
                                        professionBundle.putBoolean("isEdit", true);
                                    } else {
                                        professionBundle.putBoolean("isEdit", false);
                                    }
                                    ProfessionFragment.setArguments(professionBundle);
                                    FragmentFactory.addFragment(ProfessionFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "材料采购合同":
                            //材料采购
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑

                                    MaterialBargainAddFragment branchWorkAddFragmentEDIT2 = new MaterialBargainAddFragment();
                                    Bundle branchWorkBundleEDIT2 = new Bundle();
                                    branchWorkBundleEDIT2.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    branchWorkBundleEDIT2.putString("type", "edit");
                                    branchWorkBundleEDIT2.putString("from",  "NewApproveListFragment");
                                    branchWorkAddFragmentEDIT2.setArguments(branchWorkBundleEDIT2);
                                    FragmentFactory.addFragment(branchWorkAddFragmentEDIT2, NewApproveListFragment.this);
                                    break;
                                default:

                                    MaterialBargainDetailsFragment MaterialFragment = new MaterialBargainDetailsFragment();
                                    Bundle materialBundle = new Bundle();
                                    materialBundle.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    materialBundle.putInt("mReimburseId", approveListDatas.get(postion).getId());
                                    materialBundle.putString("status", approveListDatas.get(postion).getState());
                                    materialBundle.putString("from", "NewApproveListFragment");
                                    if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID",-1)) {
                                        materialBundle.putBoolean("isEdit", true);
                                    } else {
                                        materialBundle.putBoolean("isEdit", false);
                                    }
                                    MaterialFragment.setArguments(materialBundle);
                                    FragmentFactory.addFragment(MaterialFragment, NewApproveListFragment.this);
                                    break;
                            }
                            break;
                        case "其他合同":
                            //其他
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑

                                    OtherBargainAddFragment branchWorkAddFragmentEDIT3 = new OtherBargainAddFragment();
                                    Bundle branchWorkBundleEDIT3 = new Bundle();
                                    branchWorkBundleEDIT3.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    branchWorkBundleEDIT3.putString("type", "edit");
                                    branchWorkBundleEDIT3.putString("from", "NewApproveListFragment");
                                    branchWorkAddFragmentEDIT3.setArguments(branchWorkBundleEDIT3);
                                    FragmentFactory.addFragment(branchWorkAddFragmentEDIT3, NewApproveListFragment.this);
                                    break;
                                default:

                                    OtherBargainDetailsFragment MaterialFragment = new OtherBargainDetailsFragment();
                                    Bundle materialBundle = new Bundle();
                                    materialBundle.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    materialBundle.putInt("mReimburseId", approveListDatas.get(postion).getId());
                                    materialBundle.putString("status", approveListDatas.get(postion).getState());
                                    materialBundle.putString("from", "NewApproveListFragment");
                                    if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID", -1)) {
                                        materialBundle.putBoolean("isEdit", true);
                                    } else {
                                        materialBundle.putBoolean("isEdit", false);
                                    }
                                    MaterialFragment.setArguments(materialBundle);
                                    FragmentFactory.addFragment(MaterialFragment, NewApproveListFragment.this);
                                    break;
                            }
                            break;
                        case "设备租赁合同":
                            //设备租赁
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑

                                    MachineRentAddFragment branchWorkAddFragmentEDIT4 = new MachineRentAddFragment();
                                    Bundle branchWorkBundleEDIT4 = new Bundle();
                                    branchWorkBundleEDIT4.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    branchWorkBundleEDIT4.putString("type", "edit");
                                    branchWorkBundleEDIT4.putString("from", "NewApproveListFragment");
                                    branchWorkAddFragmentEDIT4.setArguments(branchWorkBundleEDIT4);
                                    FragmentFactory.addFragment(branchWorkAddFragmentEDIT4, NewApproveListFragment.this);
                                    break;
                                default:

                                    MachineRentDetailsFragment MachineFragment = new MachineRentDetailsFragment();
                                    Bundle MachineBundle = new Bundle();
                                    MachineBundle.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    MachineBundle.putInt("mReimburseId", approveListDatas.get(postion).getId());
                                    MachineBundle.putString("status", approveListDatas.get(postion).getState());
                                    MachineBundle.putString("from", "NewApproveListFragment");
                                    if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID", -1)) {
                                        MachineBundle.putBoolean("isEdit", true);
                                    } else {
                                        MachineBundle.putBoolean("isEdit", false);
                                    }
                                    MachineFragment.setArguments(MachineBundle);
                                    FragmentFactory.addFragment(MachineFragment, NewApproveListFragment.this);
                                    break;
                            }
                            break;
                        case "运输合同":

                            //车辆运输
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑

                                    TransportBargainAddFragment branchWorkAddFragmentEDIT5 = new TransportBargainAddFragment();
                                    Bundle branchWorkBundleEDIT5 = new Bundle();
                                    branchWorkBundleEDIT5.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    branchWorkBundleEDIT5.putString("type", "edit");
                                    branchWorkBundleEDIT5.putString("from", "NewApproveListFragment");
                                    branchWorkAddFragmentEDIT5.setArguments(branchWorkBundleEDIT5);
                                    FragmentFactory.addFragment(branchWorkAddFragmentEDIT5, NewApproveListFragment.this);
                                    break;
                                default:

                                    TransportBargainDetailsFragment TransportFragment = new TransportBargainDetailsFragment();
                                    Bundle TransportBundle = new Bundle();
                                    TransportBundle.putInt("id", Integer.parseInt(approveListDatas.get(postion).getFeeName()));
                                    TransportBundle.putInt("mReimburseId", approveListDatas.get(postion).getId());
                                    TransportBundle.putString("status", approveListDatas.get(postion).getState());
                                    TransportBundle.putString("from", "NewApproveListFragment");
                                    if (approveListDatas.get(postion).getApprovalerId() == SPTool.getInt("USER_ID", -1)) {
                                        TransportBundle.putBoolean("isEdit", true);
                                    } else {
                                        TransportBundle.putBoolean("isEdit", false);
                                    }
                                    TransportFragment.setArguments(TransportBundle);
                                    FragmentFactory.addFragment(TransportFragment, NewApproveListFragment.this);
                                    break;
                            }
                            break;
                        case "施工承包合同":
                            // Income forms take their key from purpose as a string. A draft opens
                            // the form with type "edit" and from "Edit"; otherwise it opens with
                            // type "approve", the status and isApprovaler, so one fragment serves
                            // both editing and approval.
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    RecenueContractAddFragment recenueContractEditFragment = new RecenueContractAddFragment();
                                    Bundle bundleC = new Bundle();
                                    bundleC.putString("id", tempBean.getPurpose());
                                    bundleC.putString("type", "edit");
                                    bundleC.putString("from", "Edit");
                                    recenueContractEditFragment.setArguments(bundleC);
                                    FragmentFactory.addFragment(recenueContractEditFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    RecenueContractAddFragment recenueContractAddFragment = new RecenueContractAddFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", tempBean.getPurpose());
                                    bundle.putString("type", "approve");
                                    bundle.putString("status", status);
                                    // isApprovaler compares the approvalerId captured at the top
                                    // of onItemClick with the stored USER_ID, the same test the
                                    // contract branches use for isEdit.
                                    if (isApprovaler == userId) {
                                        bundle.putBoolean("isApprovaler", true);
                                    } else {
                                        bundle.putBoolean("isApprovaler", false);
                                    }
                                    recenueContractAddFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(recenueContractAddFragment, NewApproveListFragment.this);
                                    break;
                            }
                            break;
                        case "进度款申报":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    //进度款申报
                                    ProgressPaymentDeclarationAddFragment progressPaymentDeclarationEditFragment = new ProgressPaymentDeclarationAddFragment();
                                    Bundle bundleC = new Bundle();
                                    bundleC.putString("id", tempBean.getPurpose());
                                    bundleC.putString("type", "edit");
                                    bundleC.putString("from", "Edit");
                                    progressPaymentDeclarationEditFragment.setArguments(bundleC);
                                    FragmentFactory.addFragment(progressPaymentDeclarationEditFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    //进度款申报
                                    ProgressPaymentDeclarationAddFragment progressPaymentDeclarationAddFragment = new ProgressPaymentDeclarationAddFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", tempBean.getPurpose());
                                    bundle.putString("type", "approve");
                                    bundle.putString("status", status);
                                    if (isApprovaler == userId) {
                                        bundle.putBoolean("isApprovaler", true);
                                    } else {
                                        bundle.putBoolean("isApprovaler", false);
                                    }
                                    progressPaymentDeclarationAddFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(progressPaymentDeclarationAddFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "完工结算":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    //完工结算
                                    CompletionSettlementAddFragment completionSettlementEditFragment = new CompletionSettlementAddFragment();
                                    Bundle bundleC = new Bundle();
                                    bundleC.putString("id", tempBean.getPurpose());
                                    bundleC.putString("type", "edit");
                                    bundleC.putString("from", "Edit");
                                    completionSettlementEditFragment.setArguments(bundleC);
                                    FragmentFactory.addFragment(completionSettlementEditFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    //完工结算
                                    CompletionSettlementAddFragment completionSettlementAddFragment = new CompletionSettlementAddFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", tempBean.getPurpose());
                                    bundle.putString("type", "approve");
                                    bundle.putString("status", status);
                                    if (isApprovaler == userId) {
                                        bundle.putBoolean("isApprovaler", true);
                                    } else {
                                        bundle.putBoolean("isApprovaler", false);
                                    }
                                    completionSettlementAddFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(completionSettlementAddFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "合同收款":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    //合同收款
                                    ContractRecivablesAddFragment contractRecivablesEditFragment = new ContractRecivablesAddFragment();
                                    Bundle bundleC = new Bundle();
                                    bundleC.putString("id", tempBean.getPurpose());
                                    bundleC.putString("type", "edit");
                                    bundleC.putString("from", "Edit");
                                    contractRecivablesEditFragment.setArguments(bundleC);
                                    FragmentFactory.addFragment(contractRecivablesEditFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    //合同收款
                                    ContractRecivablesAddFragment contractRecivablesAddFragment = new ContractRecivablesAddFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", tempBean.getPurpose());
                                    bundle.putString("type", "approve");
                                    bundle.putString("status", status);
                                    if (isApprovaler == userId) {
                                        bundle.putBoolean("isApprovaler", true);
                                    } else {
                                        bundle.putBoolean("isApprovaler", false);
                                    }
                                    contractRecivablesAddFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(contractRecivablesAddFragment, NewApproveListFragment.this);
                                    break;
                            }


                            break;
                        case "变更签证单":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    //变更签证单
                                    ChangeOfVisaAddFragment changeOfVisaEditFragment = new ChangeOfVisaAddFragment();
                                    Bundle bundleC = new Bundle();
                                    bundleC.putString("id", tempBean.getPurpose());
                                    bundleC.putString("type", "edit");
                                    bundleC.putString("from", "Edit");
                                    changeOfVisaEditFragment.setArguments(bundleC);
                                    FragmentFactory.addFragment(changeOfVisaEditFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    //变更签证单
                                    ChangeOfVisaAddFragment changeOfVisaAddFragment = new ChangeOfVisaAddFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", tempBean.getPurpose());
                                    bundle.putString("type", "approve");
                                    bundle.putString("status", status);
                                    if (isApprovaler == userId) {
                                        bundle.putBoolean("isApprovaler", true);
                                    } else {
                                        bundle.putBoolean("isApprovaler", false);
                                    }
                                    changeOfVisaAddFragment.setArguments(bundle);
                                    FragmentFactory.addFragment(changeOfVisaAddFragment, NewApproveListFragment.this);
                                    break;
                            }


                            break;
                        case "员工辞职":
                            // 员工辞职, 录用定级 and 人员增补 follow the general approval pattern with the row
                            // id and typeTwo as approveName.
                            switch (status) {
                                case "C":
                                    //草稿
                                    EditResignApproveFragment editResignApproveFragment = new EditResignApproveFragment();
                                    Bundle resignAddBundle = new Bundle();
                                    resignAddBundle.putInt("id", tempBean.getId());
                                    resignAddBundle.putString("approveName",stateName);

                                    editResignApproveFragment.setArguments(resignAddBundle);
                                    FragmentFactory.addFragment(editResignApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    ResignAgreeOrDisAgreeFragment resignAgreeOrDisAgreeFragment = new ResignAgreeOrDisAgreeFragment();
                                    Bundle resignDetailBundle = new Bundle();
                                    resignDetailBundle.putInt("id", tempBean.getId());
                                    resignDetailBundle.putString("approveName",stateName);

                                    resignDetailBundle.putString("from", "NewApproveListFragment");
                                    resignAgreeOrDisAgreeFragment.setArguments(resignDetailBundle);
                                    FragmentFactory.addFragment(resignAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "录用定级":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditGradingApproveFragment editGradingApproveFragment = new EditGradingApproveFragment();
                                    Bundle GradingAddBundle = new Bundle();
                                    GradingAddBundle.putInt("id", tempBean.getId());
                                    GradingAddBundle.putString("approveName",stateName);

                                    editGradingApproveFragment.setArguments(GradingAddBundle);
                                    FragmentFactory.addFragment(editGradingApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    GradingAgreeOrDisAgreeFragment gradingAgreeOrDisAgreeFragment = new GradingAgreeOrDisAgreeFragment();
                                    Bundle gradingDetailBundle = new Bundle();
                                    gradingDetailBundle.putInt("id", tempBean.getId());
                                    gradingDetailBundle.putString("approveName",stateName);

                                    gradingDetailBundle.putString("from", "NewApproveListFragment");
                                    gradingAgreeOrDisAgreeFragment.setArguments(gradingDetailBundle);
                                    FragmentFactory.addFragment(gradingAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "人员增补":
                            switch (status) {
                                case "C":
                                    //草稿状态---可编辑
                                    EditSupplementApproveFragment editSupplementApproveFragment = new EditSupplementApproveFragment();
                                    Bundle supplementAddBundle = new Bundle();
                                    supplementAddBundle.putInt("id", tempBean.getId());
                                    supplementAddBundle.putString("approveName",stateName);
                                    editSupplementApproveFragment.setArguments(supplementAddBundle);
                                    FragmentFactory.addFragment(editSupplementApproveFragment, NewApproveListFragment.this);
                                    break;
                                default:
                                    SupplementAgreeOrDisAgreeFragment supplementAgreeOrDisAgreeFragment = new SupplementAgreeOrDisAgreeFragment();
                                    Bundle supplementDetailBundle = new Bundle();
                                    supplementDetailBundle.putInt("id", tempBean.getId());
                                    supplementDetailBundle.putString("approveName",stateName);
                                    supplementDetailBundle.putString("from", "NewApproveListFragment");
                                    supplementAgreeOrDisAgreeFragment.setArguments(supplementDetailBundle);
                                    FragmentFactory.addFragment(supplementAgreeOrDisAgreeFragment, NewApproveListFragment.this);
                                    break;
                            }

                            break;
                        case "工长报告单":
                            //工长报告单
                            ReportFormDetailsFragment reportFormDetailsFragment = new ReportFormDetailsFragment();
                            Bundle bund1 = new Bundle();
                            bund1.putString("id", String.valueOf(tempBean.getId()));
                            bund1.putString("createBy", String.valueOf(tempBean.getApplicantName()));
                            bund1.putString("projectName", String.valueOf(tempBean.getNameList()));
                            bund1.putString("status", approveListDatas.get(postion).getState());
                            // Only the text before the first space of updateAt is passed as time,
                            // so "X Y" gives "X"; an updateAt without a space is passed whole.
                            bund1.putString("time", approveListDatas.get(postion).getUpdateAt().split(" ")[0]);
                            reportFormDetailsFragment.setArguments(bund1);
                            FragmentFactory.addFragment(reportFormDetailsFragment, NewApproveListFragment.this);
                            break;
                        case "结算":
                            // Settlement rows reuse generic list fields: nameList is the project
                            // id, feeName the project name, purposeList the supplier, remark the
                            // code and purpose the financial id.
                            NewFinancePayFormDetailFragment newFinancePayFormDetailFragment = new NewFinancePayFormDetailFragment();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("status", approveListDatas.get(postion).getState());
                            bundle1.putString("proId", approveListDatas.get(postion).getNameList());
                            bundle1.putString("proName", approveListDatas.get(postion).getFeeName());
                            bundle1.putString("supplierName", approveListDatas.get(postion).getPurposeList());
                            bundle1.putString("code", approveListDatas.get(postion).getRemark());
                            bundle1.putString("legalPerson", approveListDatas.get(postion).getApplicantName());
                            bundle1.putString("departName", approveListDatas.get(postion).getDepartName());
                            bundle1.putString("financialId", approveListDatas.get(postion).getPurpose() + "");
                            bundle1.putString("totalMoney", approveListDatas.get(postion).getTotal());
                            bundle1.putString("id", approveListDatas.get(postion).getId() + "");
                            int approverId = approveListDatas.get(postion).getApprovalerId();
                            int currentUserId = SPTool.getInt("USER_ID", -1);
                            if (approverId == currentUserId) {
                                bundle1.putBoolean("isEdit", true);
                            } else {
                                bundle1.putBoolean("isEdit", false);
                            }
                            bundle1.putString("from", "NewApproveListFragment");
                            // A row without a contract type is sent as "LX" to the settlement
                            // detail screen.
                            if (approveListDatas.get(postion).getContractType() == null) {
                                bundle1.putString("contractType", "LX");
                            } else {
                                bundle1.putString("contractType", approveListDatas.get(postion).getContractType());
                            }

                            newFinancePayFormDetailFragment.setArguments(bundle1);
                            FragmentFactory.addFragment(newFinancePayFormDetailFragment, NewApproveListFragment.this);
                            break;
                        case "付款":
                            // Payments and advances below pass typeTwo as belongType and set
                            // isEdit when the current user is the approver.
                            NewFinancePayMentDetailFragment newFinancePayMentDetailFragment = new NewFinancePayMentDetailFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("proId", approveListDatas.get(postion).getNameList());
                            bundle2.putString("proName", approveListDatas.get(postion).getFeeName());
                            bundle2.putString("supplierName", approveListDatas.get(postion).getPurposeList());
                            bundle2.putString("financialId", approveListDatas.get(postion).getPurpose());
                            int approverId1 = approveListDatas.get(postion).getApprovalerId();
                            int currentUserId1 = SPTool.getInt("USER_ID", -1);
                            if (approverId1 == currentUserId1) {
                                bundle2.putBoolean("isEdit", true);
                            } else {
                                bundle2.putBoolean("isEdit", false);
                            }
                            bundle2.putString("from", "NewApproveListFragment");
                            bundle2.putString("belongType", approveListDatas.get(postion).getTypeTwo());
                            bundle2.putString("id", approveListDatas.get(postion).getId() + "");
                            bundle2.putString("status", approveListDatas.get(postion).getState());
                            newFinancePayMentDetailFragment.setArguments(bundle2);
                            FragmentFactory.addFragment(newFinancePayMentDetailFragment, NewApproveListFragment.this);
                            break;
                        case "预支款":
                            AdvanceDetailFragment advanceDetailFragment = new AdvanceDetailFragment();
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("proId", approveListDatas.get(postion).getNameList());
                            bundle3.putString("proName", approveListDatas.get(postion).getFeeName());
                            bundle3.putString("supplierName", approveListDatas.get(postion).getPurposeList());
                            bundle3.putString("financialId", approveListDatas.get(postion).getPurpose());
                            int approverId2 = approveListDatas.get(postion).getApprovalerId();
                            int currentUserId2 = SPTool.getInt("USER_ID", -1);
                            if (approverId2 == currentUserId2) {
                                bundle3.putBoolean("isEdit", true);
                            } else {
                                bundle3.putBoolean("isEdit", false);
                            }
                            bundle3.putString("from", "NewApproveListFragment");
                            bundle3.putString("belongType", approveListDatas.get(postion).getTypeTwo());
                            bundle3.putString("id", approveListDatas.get(postion).getId() + "");
                            bundle3.putString("status", approveListDatas.get(postion).getState());
                            advanceDetailFragment.setArguments(bundle3);
                            FragmentFactory.addFragment(advanceDetailFragment, NewApproveListFragment.this);
                            break;
                        case "人工采集":
                            // Collection rows pass the row id as a string plus the approver id and
                            // status. Only worker and equipment collection set mIsException;
                            // material, oil and vehicle collection never do.
                            ApprovePickWorkerDetailsFragment approvePickWorkerDetailsFragment = new ApprovePickWorkerDetailsFragment();
                            Bundle bundlePickWorker = new Bundle();
                            bundlePickWorker.putString("id", tempBean.getId() + "");
                            bundlePickWorker.putInt("approvalUserId", tempBean.getApprovalerId());
                            bundlePickWorker.putString("status", tempBean.getState());
                            //未通过且无审批人时按异常记录处理
                            if ("N".equals(status) && tempBean.getApprovalerId() == 0) {
                                bundlePickWorker.putBoolean("mIsException", true);
                            }
                            approvePickWorkerDetailsFragment.setArguments(bundlePickWorker);
                            FragmentFactory.addFragment(approvePickWorkerDetailsFragment, NewApproveListFragment.this);
                            break;
                        case "设备采集":
                            ApprovePickEquipmentDetailsFragment approvePickEquipmentDetailsFragment = new ApprovePickEquipmentDetailsFragment();
                            Bundle bundlePickEquipment = new Bundle();
                            bundlePickEquipment.putString("id", tempBean.getId() + "");
                            bundlePickEquipment.putInt("approvalUserId", tempBean.getApprovalerId());
                            bundlePickEquipment.putString("status", tempBean.getState());
                            if ("N".equals(status) && tempBean.getApprovalerId() == 0) {
                                bundlePickEquipment.putBoolean("mIsException", true);
                            }
                            approvePickEquipmentDetailsFragment.setArguments(bundlePickEquipment);
                            FragmentFactory.addFragment(approvePickEquipmentDetailsFragment, NewApproveListFragment.this);
                            break;
                        case "材料采集":
                            ApprovePickMaterialDetailsFragment approvePickMaterialDetailsFragment = new ApprovePickMaterialDetailsFragment();
                            Bundle bundlePickMaterial = new Bundle();
                            bundlePickMaterial.putString("id", tempBean.getId() + "");
                            bundlePickMaterial.putInt("approvalUserId", tempBean.getApprovalerId());
                            bundlePickMaterial.putString("status", tempBean.getState());
                            approvePickMaterialDetailsFragment.setArguments(bundlePickMaterial);
                            FragmentFactory.addFragment(approvePickMaterialDetailsFragment, NewApproveListFragment.this);
                            break;
                        case "油料采集":
                            ApprovePickOilDetailsFragment approvePickOilDetailsFragment = new ApprovePickOilDetailsFragment();
                            Bundle bundlePickOil = new Bundle();
                            bundlePickOil.putString("id", tempBean.getId() + "");
                            bundlePickOil.putInt("approvalUserId", tempBean.getApprovalerId());
                            bundlePickOil.putString("status", tempBean.getState());
                            approvePickOilDetailsFragment.setArguments(bundlePickOil);
                            FragmentFactory.addFragment(approvePickOilDetailsFragment, NewApproveListFragment.this);
                            break;
                        case "车辆采集":
                            ApprovePickCarDetailsFragment approvePickCarDetailsFragment = new ApprovePickCarDetailsFragment();
                            Bundle bundlePickCar = new Bundle();
                            bundlePickCar.putString("id", tempBean.getId() + "");
                            bundlePickCar.putInt("approvalUserId", tempBean.getApprovalerId());
                            bundlePickCar.putString("status", tempBean.getState());
                            approvePickCarDetailsFragment.setArguments(bundlePickCar);
                            FragmentFactory.addFragment(approvePickCarDetailsFragment, NewApproveListFragment.this);
                            break;
                    }


                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) {
        // Any other update type is ignored. An "approve" update restarts the list from offset 0,
        // so the rows reflect changes made on a screen opened from here.
        if ("approve".equals(bean.getType())) {
            limitStart = 0;
            approveListDatas.clear();
            approveListAdapter.notifyDataSetChanged();
            presenter.getApproveList();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public String getStartLimit() {
        // Offset as decimal text, so 20 becomes "20".
        return limitStart + "";
    }

    @Override
    public String getState() {
        // Always "4", set in init.
        return state;
    }

    @Override
    public String getSearchName() {
        return searchName;
    }

    @Override
    public String getListType() {
        return listType;
    }

    @Override
    public String getType() {
        // Uses the picked types when a type filter is set and otherwise every permitted type. The
        // umbrella 项目合同 is expanded here, so "请假,项目合同" with only qita set becomes "请假,其他合同".
        String type="";
        if(TextUtils.isEmpty(typeList)){
            type=searchAllData;
        }else {
            type=typeList;
            if(type!=null){
                if(type.contains("项目合同")){
                    // replaceAll takes a regular expression, and 项目合同 contains no metacharacters,
                    // so each occurrence is replaced literally.
                    type=type.replaceAll("项目合同",getHetong());
                }
            }

        }

        return type;
    }

    /**
     * Joins the contract types the user may view in a fixed order, each followed by a comma, and
     * then drops the last character. With laowu and cheliang set the result is "劳务分包合同,运输合同".
     * dataFuctionFlag adds 项目合同 only after setting at least one flag; with no flag set the buffer
     * is empty and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public String getHetong(){
        StringBuffer sb=new StringBuffer();
        if(laowu)
        {
            //劳务分包合同
            sb.append("劳务分包合同"+",");
        }
        if(zhuanye)
        {
            //专业分包合同
            sb.append("专业分包合同"+",");
        }
        if(cailiao)
        {
            //材料采购合同
            sb.append("材料采购合同"+",");
        }
        if(qita)
        {
            //其他合同
            sb.append("其他合同"+",");
        }
        if(shebei)
        {
            //设备租赁合同
            sb.append("设备租赁合同"+",");
        }
        if(cheliang)
        {
            //车辆运输合同
            sb.append("运输合同"+",");
        }
        if(shigong)
        {
            //施工合同
            sb.append("施工合同"+",");
        }
        return sb.substring(0,sb.length()-1);
    }

    @Override
    public String getSearchStartTime() {
        // Empty string unless an ApproveConditionEvent supplied a range containing a tilde.
        return searchStartTime;
    }

    @Override
    public String getSearchEndTime() {
        return searchEndTime;
    }

    @Override
    public void onRedDotArrived(RedDotBean bean) {
        if ("1".equals(bean.getCode())) {

            bean.getData();
        }
    }

    @Override
    public void onUpdateArrived(RedDotBean redDotBean) {

    }

    @Override
    public void deleteSucessed(AddBuilderDiaryActionBean bean) {
        // After a successful delete, the list is rebuilt from offset 0, because removing one row
        // would shift every later offset.
        limitStart = 0;
        approveListDatas.clear();
        approveListAdapter.notifyDataSetChanged();
        presenter.getApproveList();
    }

    @Override
    public int getDeleteId() {
        // Holds the key chosen in onDeleteClick for the row whose delete button was pressed last.
        return deleteId;
    }

    @Override
    public String getDeleteType() {
        return deleteType;
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in init, so no event reaches this fragment
        // after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
