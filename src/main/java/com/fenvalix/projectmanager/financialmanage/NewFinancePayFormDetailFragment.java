/*
 * Shows one settlement record with its rows, downloadable documents and advance payments, and
 * drives the approval actions on it. init reads the arguments, sets visibility by status and
 * builds the adapters, then calls presenter.getDetail. setSuccess fills the lists and chains to
 * presenter.getApprovalUserByBelongId, which may switch on a custom approver chain that the user
 * extends through ChooseMemberFragment and an EventBus event. The agree and reject buttons go
 * through presenter.checkApprove; setCheckApprove then shows an error dialog, submits at once, or
 * opens a picker. Fields such as backId, listId and nodeId are set just before
 * presenter.getApproveSubmit, which reads them back through the getters.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainDetailsFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.AdvanceJSshowDetailAdapter;
import com.fenvalix.projectmanager.financialmanage.adapter.NewFinanceFormAdapter;
import com.fenvalix.projectmanager.financialmanage.adapter.NewFinancePayFormAdapter;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayFormDetailContract;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayFormDetailPresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FkCountBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementEditFragment;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * The presenter pulls every request value back through the View getters below, so each field a
 * request needs must be set before the matching presenter call.
 */
public class NewFinancePayFormDetailFragment extends BaseFragment implements NewFinancePayFormDetailContract.View {


    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.btn_abandon)
    Button btn_abandon;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_price_small)
    TextView tv_price_small;
    @BindView(R.id.tv_price_big)
    TextView tv_price_big;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;
    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;
    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_chose_approve1)
    LinearLayout ll_chose_approve1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;
    @BindView(R.id.rv_advance)
    RecyclerView rv_advance;
    @BindView(R.id.rv_form_advance)
    RecyclerView rv_form_advance;
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;

    /**
     * Approver picker built once in initChooseDialog. It is shown only on an agree whose approval
     * number falls outside the 0, -1 and 1 routes.
     */
    private Dialog mCheckedDialog;

    /**
     * Adapter for the settlement rows in rv. Its click routing depends on contractType.
     */
    private NewFinancePayFormAdapter adapter;
    /**
     * Adapter for the document titles in list. Tapping a title builds a PDF URL and starts a
     * download.
     */
    private NewFinanceFormAdapter formAdapter;
    /**
     * Adapter for the advance-payment document titles in list_advance. Each title is tied by index
     * to mObjectBeans.
     */
    private NewFinanceFormAdapter advanceFormAdapter;
    /**
     * Tenant of the first stored user. It is added to every PDF URL.
     */
    private int tenantId;
    private String code;
    private String supplierName;
    private String proId;
    private String financialId;
    private String legalPerson;
    private String departName;
    /**
     * RecyclerView inside the picker dialog. assignChooseDialogView creates it, and
     * setCheckApprove gives it a fresh adapter each time the picker route is taken.
     */
    private RecyclerView submitRv;
    /**
     * Custom approval chain, in node order. The last entry is the slot that the picker dialog or
     * the EventBus event overwrites.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Index of the current user in approveData. It stays 0 when the user is not found in the
     * chain.
     */
    private int myPosition;
    private String proName;
    /**
     * Last built document URL. The presenter reads it through getUrl() when downloading.
     */
    private String url;
    private ApproveHelpDialog approveHelpDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private String from;
    private String status;
    private boolean isEdit;
    private String mReimburseId;
    /**
     * Settlement rows from the detail response. The rows adapter and getUrl index into it.
     */
    private List<AddFinancePaySettleListBean.DataBean> beanList;
    /**
     * Document titles, two per settlement item or two per present type. The list stays in step
     * with list1.
     */
    private ArrayList<String> list;
    /**
     * Type code for each title in list, at the same index. getUrl uses it to find the row for an
     * LX document.
     */
    private ArrayList<String> list1;
    private String totalMoney;
    private String payPrice;
    /**
     * Starts as the listId of the belong lookup and is replaced by customBeanData once a custom
     * chain is saved.
     */
    private int definedId;
    /**
     * True only after setApprovalUserByBelongId builds a custom chain. It makes btn_finished save
     * the chain before approving.
     */
    private boolean approvalCustom = false;
    private boolean fromBargain;
    private String belongType;
    /**
     * Sent as belongId in the custom-chain JSON built by getData.
     */
    private int belongId = 43;
    private NewChoseDialog newChoseDialog1;
    private NewFinancePayFormDetailPresenter presenter;
    private int pageNum = 1;
    /**
     * Set in setSuccess for LX contracts when at least one row has that type code. Each true flag
     * adds one pair of document titles.
     */
    private boolean isHaveR = false;
    private boolean isHaveM = false;
    private boolean isHaveO = false;
    private boolean isHaveJ = false;

    private boolean isHaveC = false;
    /**
     * Starts from the arguments and is overwritten in setSuccess from the first row. "HT" and "LX"
     * select different click and URL branches.
     */
    private String contractType;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Submission routing copied from the approval check. getApproveSubmit reads these through the
     * getters below.
     */
    private int backId;
    private int approvalNumber;
    /**
     * Approver user ids sent with the submission. It is empty on reject and on the routes without
     * a chosen user.
     */
    private String arrayString;
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * 0 for agree and 1 for reject. The click handlers set it before presenter.checkApprove, and
     * setCheckApprove reads it.
     */
    private int acceptNotId;
    /**
     * Advance records whose positions match list_advance, used to build the advance PDF URL.
     */
    private List<AddFinancePaySettleListBean.ObjectBean> mObjectBeans;
    private String choseTypeName;
    private String supplierId;
    /**
     * Download folder on external storage. downLoadSucceed and isFileExist both resolve fileName
     * against it.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    private List<AddFinancePaySettleListBean.ObjectBean> mAdvanceObjectBeanList;
    private AdvanceJSshowDetailAdapter mAdvanceJSshowDetailAdapter;
    private List<String> list_advance;

    @Override
    protected BasePresenter createPresenter() {
        // The reference is kept so the view callbacks can call presenter methods directly.
        presenter = new NewFinancePayFormDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All five views share this fragment as their listener. The base class sends the click on
        // to click(View), which switches on the view id.
        ivBack.setOnClickListener(this);
        btn_abandon.setOnClickListener(this);
        btn_finished.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Hides the bottom navigation while this detail is open.
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_finance_pay_form;
    }

    @Override
    protected void init() {
        // This registration lets onEventMainThread receive the chosen approver. onDestroy removes
        // it.
        EventBus.getDefault().register(this);
        initAdvance();
        // The picker dialog and submitRv must exist before setCheckApprove can attach an adapter
        // and show the dialog.
        initChooseDialog();
        // Both error dialogs are built once here. setCheckApprove shows them for status codes
        // 10006 and 10005.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        ll_pass_or_not.setVisibility(View.GONE);
        ll_form.setVisibility(View.VISIBLE);
        rv.setVisibility(View.VISIBLE);
        et_remark.setEnabled(false);
        // Takes the tenant from the first stored user row. This needs at least one user to be
        // stored locally.
        tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        tvTitle.setText("结算");
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // Display values and routing state (status, from, isEdit, contractType) all come from the
        // arguments passed by the opening screen.
        if (getArguments() != null) {
            supplierName = getArguments().getString("supplierName");
            code = getArguments().getString("code");
            proId = getArguments().getString("proId");
            financialId = getArguments().getString("financialId");
            legalPerson = getArguments().getString("legalPerson");
            departName = getArguments().getString("departName");
            proName = getArguments().getString("proName");
            from = getArguments().getString("from");
            status = getArguments().getString("status");
            isEdit = getArguments().getBoolean("isEdit");
            mReimburseId = getArguments().getString("id");
            totalMoney = getArguments().getString("totalMoney");
            payPrice = getArguments().getString("payPrice");
            belongType = getArguments().getString("belongType");
            choseTypeName = getArguments().getString("choseTypeName");
            supplierId = getArguments().getString("supplierId");
            contractType = getArguments().getString("contractType");
            fromBargain = getArguments().getBoolean("fromBargain");

        }
        tv_code.setText(code);
        tv_supplier.setText(supplierName);
        tv_people.setText(legalPerson);
        tv_department.setText(departName);
        tv_price_small.setText(totalMoney);
        // A null total leaves the uppercase amount blank. Otherwise the total is parsed as a
        // double and passed to NumberToCN.
        if (totalMoney == null) {
            tv_price_big.setText("");
        } else {
            tv_price_big.setText(ReimbursementEditFragment.NumberToCN(Double.parseDouble(totalMoney)));
        }


        // The status string picks the layout. "N" and "Y" show the unpass or pass stamp with a
        // read-only opinion field, "D" depends on isEdit, and "" means the top-right action may
        // offer payment.
        if (status.equals("N")) {
            tvRight.setText("审批进度");
            iv_have_read.setVisibility(View.VISIBLE);
            iv_have_read.setImageResource(R.mipmap.bg_unpass);
            ll_opinion1.setVisibility(View.GONE);
            ll_opinion2.setVisibility(View.VISIBLE);
            et_opinion2.setEnabled(false);
        } else if (status.equals("D")) {
            // When the current user can act on a "D" record, both opinion rows are shown. The
            // first is read-only and the second takes this user's opinion, and the reject and
            // agree buttons appear.
            if (isEdit) {
                tvRight.setText("审批进度");
                ll_pass_or_not.setVisibility(View.VISIBLE);
                btn_abandon.setVisibility(View.VISIBLE);
                btn_finished.setText("同意");
                ll_opinion1.setVisibility(View.VISIBLE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion1.setEnabled(false);
            } else {
                tvRight.setText("审批进度");
            }

        } else if (status.equals("Y")) {
            tvRight.setText("审批进度");
            iv_have_read.setVisibility(View.VISIBLE);
            iv_have_read.setImageResource(R.mipmap.bg_pass);
            ll_opinion1.setVisibility(View.GONE);
            ll_opinion2.setVisibility(View.VISIBLE);
            et_opinion2.setEnabled(false);
            // Clears the hint so an empty opinion on a passed record shows nothing.
            et_opinion2.setHint("");
        } else if (status.equals("")) {
            // Opened from any of these three payment screens, the top-right action is hidden.
            // Otherwise it is labelled for payment only when the paid amount is below the total
            // and the screen was not opened from a bargain.
            if ((from.equals("AddFinancePaySettleListFragment") || from.equals("NewFinancePayMentDetailFragment") || from.equals("NewFinancePayMentFragment"))) {
                tvRight.setVisibility(View.GONE);
            } else {
                // Both amounts must be numeric strings here. For example, payPrice "500" and
                // totalMoney "1200" give 500 < 1200, so the payment label appears.
                if (Double.parseDouble(payPrice) < Double.parseDouble(totalMoney) && !fromBargain) {
                    tvRight.setText("付款");
                }
            }

        }
        // list and list1 grow in pairs in setSuccess, so index i in one always refers to the same
        // document as index i in the other.
        list = new ArrayList<>();
        list1 = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewFinanceFormAdapter(list, getContext());
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnItemClickListener(new NewFinanceFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The timestamp name always ends in ".pdf", so downLoadSucceed takes its PDF
                // branch for these downloads.
                fileName = String.valueOf(System.currentTimeMillis()) + ".pdf";
                // Titles ending in "结算单" or "结算单据" both contain "结算单", so every sheet row opens
                // the payment PDF for the whole financialId. Only the detail rows go through
                // getUrl.
                if (list.get(postion).contains("结算单")) {
                    // The URL carries the saved token and tenantId. Project and supplier names are
                    // encoded with Uri.encode so they can sit in the query string.
                    url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/payMentPdf?projectId=" + proId + "&id=" + financialId +
                            "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId +
                            "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
                } else {
                    url = getUrl(postion);
                }
                // The presenter reads url and fileName back through getUrl() and getFileName().
                // Both must therefore be set before this call.
                presenter.downLoadFile();
            }

        });

        list_advance = new ArrayList<>();
        rv_form_advance.setLayoutManager(new LinearLayoutManager(getContext()));
        advanceFormAdapter = new NewFinanceFormAdapter(list_advance, getContext());
        rv_form_advance.setAdapter(advanceFormAdapter);
        advanceFormAdapter.setOnItemClickListener(new NewFinanceFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileName = String.valueOf(System.currentTimeMillis()) + ".pdf";
                // setSuccess adds one title per advance object, so the tapped position indexes
                // mObjectBeans directly.
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/advancePaymentpdf?tenantId=" + tenantId
                        + "&ids=" + mObjectBeans.get(postion).getId() + "&supplierName=" + Uri.encode(supplierName) + "&token=" + SPTool.getString("token", "");
                presenter.downLoadFile();
            }

        });

        beanList = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewFinancePayFormAdapter(beanList, getContext(), contractType, "detail");
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewFinancePayFormAdapter.NewFinancePayVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Rows of any contract type other than "HT" open the generic type detail with the
                // row passed as Serializable. HT rows route by type code to the bargain detail
                // that matches.
                if (!contractType.equals("HT")) {
                    NewFinancePayTypeDetailFragment newFinancePayTypeDetailFragment = new NewFinancePayTypeDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", beanList.get(postion));
                    newFinancePayTypeDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newFinancePayTypeDetailFragment, NewFinancePayFormDetailFragment.this);
                } else {
                    if (beanList.get(postion).getType().equals("R")) {
                        QualityBargainDetailsFragment QualityBargainDetailsFragment = new QualityBargainDetailsFragment();
                        Bundle QualityBargainDetailsBundle = new Bundle();
                        // Each bargain screen gets the id field for its own type. Empty status and
                        // this "from" value open it as a read-only view from settlement.
                        QualityBargainDetailsBundle.putInt("id", beanList.get(postion).getLwId());
                        QualityBargainDetailsBundle.putString("status", "");
                        QualityBargainDetailsBundle.putString("from", "AddFinancePaySettleListFragment");
                        QualityBargainDetailsFragment.setArguments(QualityBargainDetailsBundle);
                        FragmentFactory.addFragment(QualityBargainDetailsFragment, NewFinancePayFormDetailFragment.this);

                    } else if (beanList.get(postion).getType().equals("Z")) {
                        ProfessionBargainDetailsFragment ProfessionFragment = new ProfessionBargainDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", beanList.get(postion).getZyId());
                        bundle.putString("status", "");
                        bundle.putString("from", "AddFinancePaySettleListFragment");
                        ProfessionFragment.setArguments(bundle);
                        FragmentFactory.addFragment(ProfessionFragment, NewFinancePayFormDetailFragment.this);


                    } else if (beanList.get(postion).getType().equals("M") || beanList.get(postion).getType().equals("O")) {
                        MaterialBargainDetailsFragment MaterialFragment = new MaterialBargainDetailsFragment();
                        Bundle materialBundle = new Bundle();
                        materialBundle.putInt("id", beanList.get(postion).getClId());
                        materialBundle.putString("status", "");
                        materialBundle.putString("from", "AddFinancePaySettleListFragment");
                        MaterialFragment.setArguments(materialBundle);
                        FragmentFactory.addFragment(MaterialFragment, NewFinancePayFormDetailFragment.this);

                    } else if (beanList.get(postion).getType().equals("J")) {
                        MachineRentDetailsFragment MachineRentfragment = new MachineRentDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", beanList.get(postion).getJxId());
                        bundle.putString("status", "");
                        bundle.putString("from", "AddFinancePaySettleListFragment");
                        MachineRentfragment.setArguments(bundle);
                        FragmentFactory.addFragment(MachineRentfragment, NewFinancePayFormDetailFragment.this);

                    } else if (beanList.get(postion).getType().equals("C")) {
                        TransportBargainDetailsFragment TransportFragment = new TransportBargainDetailsFragment();
                        Bundle TransportBundle = new Bundle();
                        TransportBundle.putInt("id", beanList.get(postion).getYsId());
                        TransportBundle.putString("status", "");
                        TransportBundle.putString("from", "AddFinancePaySettleListFragment");
                        TransportFragment.setArguments(TransportBundle);
                        FragmentFactory.addFragment(TransportFragment, NewFinancePayFormDetailFragment.this);
                    }


                }

            }
        });
        // The approver section is made visible here. Its custom chain is filled only when
        // setApprovalUserByBelongId enables custom approval.
        ivIconSet.setVisibility(View.GONE);
        ll_chose_approve1.setVisibility(View.VISIBLE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // This dialog opens only from the last approver slot. The first option leads to
        // ChooseMemberFragment, whose choice comes back through onEventMainThread. The second
        // writes an end marker.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The current chain is passed as Serializable so the member picker can see who
                    // is already in it.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, NewFinancePayFormDetailFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The end marker overwrites the last slot in place, so the chain length stays
                    // the same. Its name "结束" makes getData skip it and lets btn_finished proceed.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);

                }

            }
        }, data1);
        // Starts the detail load. The response arrives in setSuccess, which then requests the
        // approval configuration.
        presenter.getDetail();

    }

    /**
     * Lists the advance payments linked to this settlement. Tapping one opens
     * AdvanceDetailFragment for that advance's own id with an empty status.
     */
    private void initAdvance() {
        rv_advance.setVisibility(View.VISIBLE);
        rv_advance.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdvanceJSshowDetailAdapter = new AdvanceJSshowDetailAdapter(getContext());
        rv_advance.setAdapter(mAdvanceJSshowDetailAdapter);
        mAdvanceJSshowDetailAdapter.setOnItemClickListener(new AdvanceJSshowDetailAdapter.onListener() {
            @Override
            public void onItemClick(int position) {
                AdvanceDetailFragment advanceDetailFragment = new AdvanceDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("proId", proId);
                bundle.putString("proName", proName);
                bundle.putString("supplierName", supplierName);
                bundle.putString("belongType", belongType);
                // mAdvanceObjectBeanList is set in setSuccess together with the adapter's data, so
                // a tapped position always has an entry.
                bundle.putString("financialId", mAdvanceObjectBeanList.get(position).getId() + "");
                bundle.putString("from", "NewFinancePayFormDetailFragment");
                bundle.putString("status", "");
                advanceDetailFragment.setArguments(bundle);
                FragmentFactory.addFragment(advanceDetailFragment, NewFinancePayFormDetailFragment.this);
            }
        });

    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {

        if (data.getBody() != null) {
            // Without a custom chain, this listId is what getDefinedId and getApprovalUserListId
            // return to the presenter.
            definedId = data.getBody().getListId();
            //                自定义审批
            if (data.getBody().getIsOA() == 3 && status.equals("D") && isEdit && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_approve_parent.setVisibility(View.VISIBLE);
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                // Each node contributes its first person id, parsed as an int. The else branch
                // adds the same entry and also records where the current user sits.
                for (int x = 0; x < addProduct.size(); x++) {
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));

                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                // A placeholder is appended only when the current user is the last node. For
                // example, nodes [A, me] give myPosition 1 and size 2, so "添加" is added and the
                // size becomes 3.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                // Four approvers per row in the chain grid.
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the slot after the current user is clickable. It opens the choice
                        // between picking a node approver and ending the flow.
                        if (postion == approveData.size() - 1 && myPosition == approveData.size() - 2) {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies the chosen member into the last slot of approveData, replacing the placeholder or an
     * earlier choice. It needs approveData and approveAdapter to exist, which only the custom
     * branch of setApprovalUserByBelongId sets up.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        // Serializes the custom chain for presenter.approvalCustom as a JSON array holding one
        // AddCustomDataBean.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // The tenant is read again from the first stored user, the same way as in init.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // The "添加" placeholder and the "结束" end marker are left out, so ending the flow
            // submits only the existing nodes.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Node ids step by 10 with the index. For example, a chain [5, 7, 9] gives proIds
                // 10, 20 and 30 with persons ["5"], ["7"] and ["9"].
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Index 0 is sent as the submitter node with an empty type. Every later node gets
                // type "1".
                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点" + 1);
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // The brackets turn the single serialized bean into a one-element JSON array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Once the custom chain is saved, its definedId replaces the listId. The normal check then
        // runs with acceptNotId still 0 from btn_finished.
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in init so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the detail-PDF URL for a document row. Each settlement item owns two rows, so postion
     * / 2 is the item index. For example, rows 4 and 5 both map to item 2.
     */
    private String getUrl(int postion) {
        if (contractType.equals("LX")) {
            // LX rows are grouped by type, so the row maps to the first item of its type.
            for (int x = 0; x < beanList.size(); x++) {
                // LX titles are grouped by type in the fixed order R, M, O, J, C and not by item.
                // So the first item of the tapped type is found and postion is set to x * 2. For
                // example, types [M, R] give list1 [R, R, M, M]. Row 2 is "M", the first M is item
                // 0, and postion becomes 0.
                if (beanList.get(x).getType().equals(list1.get(postion))) {
                    postion = x * 2;
                    break;
                }
            }
            // LX URLs carry only the item code. The non-LX branch adds contractCode and also
            // handles type "Z".
            if (beanList.get(postion / 2).getType().equals("R")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/person?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("M")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mater?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("O")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/oil?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("J")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mic?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("C")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/car?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            }

        } else {
            // If the type matches none of the branches, url keeps the value from the previous
            // download.
            if (beanList.get(postion / 2).getType().equals("R")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/person?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode() + "&contractCode=" + beanList.get(postion / 2).getContractCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("M")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mater?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode() + "&contractCode=" + beanList.get(postion / 2).getContractCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("O")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/oil?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode() + "&contractCode=" + beanList.get(postion / 2).getContractCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("J")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/mic?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode() + "&contractCode=" + beanList.get(postion / 2).getContractCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("C")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/car?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode() + "&contractCode=" + beanList.get(postion / 2).getContractCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            } else if (beanList.get(postion / 2).getType().equals("Z")) {
                url = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/pdf?projectId=" + proId + "&code=" + beanList.get(postion / 2).getCode() + "&contractCode=" + beanList.get(postion / 2).getContractCode()
                        + "&token=" + SPTool.getString("token", "") + "&tenantId=" + tenantId + "&projectName=" + Uri.encode(proName) + "&supplierName=" + Uri.encode(supplierName);
            }

        }
        return url;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_abandon:
                // A reject needs an opinion in the second opinion field. That text reaches the
                // presenter through getRemark.
                if (TextUtils.isEmpty(et_opinion2.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    // On reject, no approver ids are sent, and setCheckApprove never opens the
                    // picker.
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkApprove();
                }
                break;
            case R.id.btn_finished:
                acceptNotId = 0;

                // Without a custom chain, agree goes straight to the approval check. With one, the
                // chain is saved first, and customBeanData continues with checkApprove.
                if (!approvalCustom) {
                    presenter.checkApprove();
                } else {
                    // A trailing "添加" placeholder means the user has not yet chosen a next
                    // approver or ended the flow.
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();

                    }
                }
                break;
            case R.id.tvRight:
                // An empty status means no approval exists yet. The action then checks for a
                // pending payment, and the answer arrives in FkCount.
                if (status.equals("")) {
                    presenter.getFkCount();
                } else {
                    Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                    if ("Y".equals(status)){
                        procedure.putExtra("pass", true);
                    }
                    // mReimburseId must hold an integer string here. "pass" is added only for
                    // passed records.
                    procedure.putExtra("signId", Integer.valueOf(mReimburseId));
                    procedure.putExtra("type", "goods_gain");
                    procedure.putExtra("payType", 1);
                    startActivity(procedure);
                }

                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            default:
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The back handler is set again whenever this fragment becomes visible, for example after
        // a fragment added on top of it is removed.
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        // The hardware back press is routed through MainActivity to moveBack, so it pops this
        // fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack(){
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled here from the view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void downLoadSucceed() {
        // The file must be present in dir under the current fileName. A suffix with no branch
        // below opens nothing.
        if (isFileExist(fileName) && fileName != null) {

            // Every download started in this class ends in ".pdf", so the PDF intent is the one
            // used here.
            String suffix = getSuffix(fileName);

            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
            }

        }
    }

    private String getSuffix(String name) {
        String extention = "";
        // Returns the text after the last dot. For example, "123.pdf" gives "pdf". A name with no
        // dot, or only a leading dot, gives "".
        int idx = name.lastIndexOf(".");
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * 判断是否存在此文件
     */
    private boolean isFileExist(String mFile) {
        // Resolves the name against the same dir that downLoadSucceed opens from.
        File file = new File(dir, mFile);
        return file.exists();
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    @Override
    public String getProjecrId() {
        return proId;
    }

    @Override
    public String getFinancialId() {
        return financialId;
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * Set on each document tap just before the download starts. The presenter and downLoadSucceed
     * both read it.
     */
    private String fileName;

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setSuccess(AddFinancePaySettleListBean list) {
        // Decided or rejected records put the saved advice in the second opinion field, the only
        // one visible for them. Other records use the first field.
        et_remark.setText(list.getComment());
        if (status.equals("N") || status.equals("Y")) {
            et_opinion2.setText(list.getAdvice());
        } else {
            et_opinion1.setText(list.getAdvice());
        }
        if (list.getData() != null && list.getData().size() != 0) {
            // The contract type of the first row decides the type for the whole list. A null value
            // means "LX".
            if (list.getData().get(0).getContractType() == null) {
                contractType = "LX";
            } else {
                contractType = list.getData().get(0).getContractType();
            }
            double money = 0;
            for (int i = 0; i < list.getData().size(); i++) {
                money = money + Double.parseDouble(list.getData().get(i).getPrice());
            }

            // The rows are replaced rather than appended, so the rows adapter shows only this
            // response.
            beanList.clear();
            beanList.addAll(list.getData());
            // LX items only set presence flags here. Every other contract type gets two titles per
            // item, named by contract code, with its type added twice to list1.
            for (int x = 0; x < list.getData().size(); x++) {
                if (contractType.equals("LX")) {
                    if (list.getData().get(x).getType().equals("R")) {
                        isHaveR = true;
                    } else if (list.getData().get(x).getType().equals("M")) {
                        isHaveM = true;
                    } else if (list.getData().get(x).getType().equals("O")) {
                        isHaveO = true;
                    } else if (list.getData().get(x).getType().equals("J")) {
                        isHaveJ = true;
                    } else if (list.getData().get(x).getType().equals("C")) {
                        isHaveC = true;
                    }
                } else {
                    list1.add(list.getData().get(x).getType());
                    list1.add(list.getData().get(x).getType());

                    this.list.add(list.getData().get(x).getContractCode() + "结算单据");
                    this.list.add(list.getData().get(x).getContractCode() + "结算明细");

                }

            }
            // One sheet and detail pair is added per type present, always in the order R, M, O, J,
            // C, whatever the item order. getUrl depends on this grouping.
            if (contractType.equals("LX")) {
                if (isHaveR) {
                    list1.add("R");
                    list1.add("R");
                    this.list.add("人工费结算单");
                    this.list.add("人工费结算明细");
                }
                if (isHaveM) {
                    list1.add("M");
                    list1.add("M");
                    this.list.add("材料费结算单");
                    this.list.add("材料费结算明细");

                }
                if (isHaveO) {
                    list1.add("O");
                    list1.add("O");
                    this.list.add("油料费结算单");
                    this.list.add("油料费结算明细");

                }
                if (isHaveJ) {
                    list1.add("J");
                    list1.add("J");
                    this.list.add("机械费结算单");
                    this.list.add("机械费结算明细");

                }
                if (isHaveC) {
                    list1.add("C");
                    list1.add("C");
                    this.list.add("车辆费结算单");
                    this.list.add("车辆费结算明细");

                }

            }

            formAdapter.notifyDataSetChanged();
            // The rows adapter gets the contractType resolved above, so its display matches the
            // routing in the row click.
            adapter.setData(beanList, contractType, "detail");

        }

        if (list.getObject() != null && list.getObject().size() != 0) {

            // The same advance list feeds both the advance rows and the advance document titles.
            // Each object adds exactly one title, so positions match.
            mAdvanceObjectBeanList = list.getObject();
            mAdvanceJSshowDetailAdapter.setDates(mAdvanceObjectBeanList);

            mObjectBeans = list.getObject();
            for (AddFinancePaySettleListBean.ObjectBean obiectBean :
                    list.getObject()) {
                list_advance.add(obiectBean.getCode() + "预支款明细单");
            }
            advanceFormAdapter.notifyDataSetChanged();
        }
        // The approval configuration is requested after every detail load, even when the response
        // has no rows.
        presenter.getApprovalUserByBelongId();

    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // For 10006 and 10005, only the matching error dialog appears and nothing is submitted.
        if ("10006".equals(checkFeeBean.getStatusCode())) {

            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            // approvalNumber picks the route. 0 stops here with no submission. -1 submits with no
            // user id. 1 submits an agree straight to the single user in body. Any other value goes to the
            // picker.
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == -1) {
                arrayString = "";
                submitDirectly();
            } else if (checkFeeBean.getApprovalNumber() == 1) {
                // On agree, the single approver's id is sent. On reject, the id string stays
                // empty.
                arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
                submitDirectly();
            } else {
                // Each check builds a new single-select adapter from this response. The picker's
                // confirm button reads the selection from it.
                approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
                submitRv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();

                    }
                });
                // Only an agree opens the picker. A reject submits at once using the first body
                // entry.
                if (acceptNotId == 0) {
                    mCheckedDialog.show();
                } else {
                    arrayString = "";
                    submitDirectly();
                }
            }
        }

    }

    /**
     * Copies backId, the approval number and the routing of the first body entry into the fields
     * that getApproveSubmit reads. With a null or empty body, nothing is submitted.
     */
    private void submitDirectly() {
        List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
        backId = checkFeeBean.getBackId();
        approvalNumber = checkFeeBean.getApprovalNumber();
        if (body != null && body.size() > 0) {
            CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
            listId = bodyBean.getListId();
            nodeId = bodyBean.getNodeId();
            submitType = bodyBean.getType();
            step = bodyBean.getStep();
            maxStep = bodyBean.getMaxStep();
            presenter.getApproveSubmit();

        }
    }

    /**
     * These getters return the fields last set by submitDirectly or by the picker's confirm
     * button, for the presenter to read.
     */
    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public String getReimburseId() {
        return mReimburseId;
    }

    @Override
    public Long getListId() {
        return listId;
    }

    @Override
    public int getNodeId() {
        return nodeId;
    }

    @Override
    public String getSubmitType() {
        return submitType;
    }

    @Override
    public int getStep() {
        return step;
    }

    @Override
    public int getMaxStep() {
        return maxStep;
    }

    @Override
    public long getApproveSubmitId() {
        // Reads the only stored user through unique(), which expects exactly one user row. The int
        // id is widened to long.
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return acceptNotId;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }


    @Override
    public String getRemark() {
        // The remark is always taken from the second opinion field, the same field btn_abandon
        // requires.
        return et_opinion2.getText().toString();
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        // Only status code "1" counts as success. The update event goes to any bus subscriber
        // before this fragment is popped.
        if ("1".equals(res.getStatusCode())){
            ToastUtil.showToast(getActivity(),"提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }

    }

    @Override
    public void FkCount(FkCountBean data) {

        // A count of 0 means no payment approval is pending, so the payment form opens with this
        // settlement's data. Any other count only shows a toast.
        if (data.getData() == 0) {
            NewFinancePayMentFragment financePayFragment = new NewFinancePayMentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("proId", proId);
            bundle.putString("belongType", belongType);
            bundle.putString("payType", "付款");
            // financialId must be an integer string. The dates come from the first settlement row,
            // so beanList must not be empty here.
            bundle.putInt("financialId", Integer.parseInt(financialId));
            bundle.putString("supplierId", supplierId);
            bundle.putString("choseTypeName", choseTypeName);

            bundle.putString("startTime", getTime(beanList.get(0).getStartTime()));
            bundle.putString("endTime", getTime(beanList.get(0).getEndTime()));

            bundle.putString("code", code);
            bundle.putString("proName", proName);
            bundle.putString("supplierName", supplierName);
            bundle.putString("legalPerson", legalPerson);
            bundle.putString("departName", departName);
            bundle.putString("totalMoney", totalMoney);
            bundle.putString("payPrice", payPrice);
            bundle.putString("from", "NewFinancePayFormDetailFragment");

            financePayFragment.setArguments(bundle);
            FragmentFactory.addFragment(financePayFragment, this);
        } else {
            ToastUtil.showToast(getContext(), "已有正在付款的审批");
        }

    }


    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        // show() runs first so the dialog's window is created. The custom view is then set on that
        // window, and the dialog is dismissed at once, ready for later show() calls.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();

    }


    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv);
        // Approver candidates are laid out in two columns.
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the check, so an empty selection shows the toast with
                // the picker already dismissed.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    // The selected index chooses which body entry supplies the routing fields,
                    // unlike submitDirectly, which always uses entry 0.
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bodyBean = body.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();
                    presenter.getApproveSubmit();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });
    }

    /**
     * Formats epoch milliseconds with the pattern yyyy-MM-dd in the default time zone. FkCount
     * uses it for the start and end dates of the first row.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(time);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        String date = sf.format(calendar.getTime());
        return date;
    }
}
