/*
 * Shows one advance-payment record and lets an approver agree to it or refuse it. init reads the
 * fragment arguments, sets which blocks are visible from the status, builds the dialogs and
 * adapters, and then asks the presenter for the detail. setAdvanceDetail fills the fields and
 * starts the approver lookup, whose answer may turn on a step-by-step custom approver chain. Agree
 * and refuse clicks go through presenter.checkFeeApprove (after presenter.approvalCustom in custom
 * mode); setCheckApprove then either commits at once or opens the picker dialog, and the presenter
 * reads every request value back through the getters. Attachment and document taps build a PDF URL
 * and file name, the presenter downloads the file, and downLoadSucceed opens it by its extension.
 */
package com.fenvalix.projectmanager.financialmanage.advance;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.AdvanceShowDetailAdapter;
import com.fenvalix.projectmanager.financialmanage.bean.AdvanceDetailBean;
import com.fenvalix.projectmanager.financialmanage.mvp.advance.AdvanceDetailContract;
import com.fenvalix.projectmanager.financialmanage.mvp.advance.AdvanceDetailPresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.ApproveDetailsImageAdapter;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the contract's view: the presenter pulls request parameters through the getters below
 * and pushes results back through the callback methods, so the fields here carry state between
 * those calls.
 */
public class AdvanceDetailFragment extends BaseFragment implements AdvanceDetailContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_attach_line)
    TextView tv_attach_line;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.tv_advance_supplier)
    TextView mTvAdvanceSupplier;
    @BindView(R.id.tv_advance_supplier_show)
    TextView mTvAdvanceSupplierShow;
    @BindView(R.id.tv_advance_number)
    TextView mTvAdvanceNumber;
    @BindView(R.id.tv_advance_number_show)
    TextView mTvAdvanceNumberShow;
    @BindView(R.id.tv_advance_charger)
    TextView mTvAdvanceCharger;
    @BindView(R.id.tv_advance_charger_show)
    TextView mTvAdvanceChargerShow;
    @BindView(R.id.tv_advance_charger_department)
    TextView mTvAdvanceChargerDepartment;
    @BindView(R.id.tv_advance_charger_department_show)
    TextView mTvAdvanceChargerDepartmentShow;
    @BindView(R.id.tv_advance_money)
    TextView mTvAdvanceMoney;
    @BindView(R.id.tv_advance_money_show)
    TextView mTvAdvanceMoneyShow;
    @BindView(R.id.upper)
    TextView mUpper;
    @BindView(R.id.tv_advance_money_capital_show)
    TextView mTvAdvanceMoneyCapitalShow;
    @BindView(R.id.tv_advance_money_capital)
    TextView mTvAdvanceMoneyCapital;
    @BindView(R.id.recyclerview_detail)
    RecyclerView mRecyclerviewDetail;
    @BindView(R.id.recyclerview_attachment)
    RecyclerView recyclerview_attachment;
    @BindView(R.id.rl_attachment)
    RelativeLayout rl_attachment;
    @BindView(R.id.ll_form)
    LinearLayout mLlForm;
    @BindView(R.id.tv_form)
    TextView mTvForm;
    @BindView(R.id.tv_form_size)
    TextView mTvFormSize;
    @BindView(R.id.tv_form_detail)
    TextView mTvFormDetail;
    @BindView(R.id.tv_form_size_detail)
    TextView mTvFormSizeDetail;
    @BindView(R.id.ll_ment)
    LinearLayout mLlMent;
    @BindView(R.id.ll_ment_detail)
    LinearLayout mLlMentDetail;
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;
    @BindView(R.id.et_approve_opinion)
    EditText mEtApproveOpinion;
    @BindView(R.id.ll_approve_opinion)
    LinearLayout mLlApproveOpinion;
    @BindView(R.id.et_superior_approve_opinion)
    EditText mEtSuperiorApproveOpinion;
    @BindView(R.id.ll_superior_approve_opinion)
    LinearLayout mLlSuperiorApproveOpinion;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.iv_chose_arrow)
    ImageView mIvChoseArrow;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_rv)
    LinearLayout mLlChoseRv;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;

    /**
     * Argument flag that, together with status "D", shows the agree and refuse buttons and allows
     * the custom approver chain.
     */
    private boolean isEdit;
    private String proId;
    /**
     * Approval status from the arguments; "N", "D" and "Y" each pick a different layout in init,
     * and setAdvanceDetail uses it to route the advice text.
     */
    private String status;
    private AdvanceDetailPresenter presenter;
    private String supplierName;
    private String submitType;
    private int maxStep;
    private int tenantId;
    private int belongId;
    private int definedId;
    private int backId;
    private int nodeId;
    /**
     * Copied from the approval check result just before a commit, so the presenter sends the value
     * that belongs to the chosen body row.
     */
    private int approvalNumber;
    private long listId;
    private int step;
    private AdvanceShowDetailAdapter mAdvanceShowDetailAdapter;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private RecyclerView rv;
    private Dialog mCheckedDialog;
    private Dialog errorDialog;
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Index of the current user's tile inside approveData; it stays 0 when no tile matches
     * USER_ID.
     */
    private int myPosition;
    private NewChoseDialog newChoseDialog1;
    /**
     * Set only by setApprovalUserByBelongId; when true, agree first saves the custom chain through
     * presenter.approvalCustom.
     */
    private boolean approvalCustom = false;
    /**
     * Tiles of the custom chain, in order; the last tile is the one the node dialog, the member
     * event and the "End" choice rewrite.
     */
    private List<ContactPassPersonIdevent> approveData;
    private String from;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Id of the advance, taken from "id" or else "financialId"; tv_right parses it as an Integer,
     * so it must be numeric.
     */
    private String mReimburseId;
    private String agreeOrNot;//0:同意；1：拒绝
    /**
     * Comma-joined approver ids sent as approveIds(); it is cleared on refuse and filled by the
     * check result or the picker dialog.
     */
    private String arrayString;
    /**
     * Full attachment URLs, refilled by initPhotos and handed whole to the image viewer.
     */
    private ArrayList<String> pathList;
    private ApproveDetailsImageAdapter mAttachmentAdapter;
    private Dialog checkErrorDialog;
    private ApproveHelpDialog approveHelpDialog;
    private String belongType;
    private String financialId;
    private String fileUrl;
    /**
     * Download folder on external storage; isFileExist and the open intents both join it with
     * fileName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Name the presenter saves the download under, read through getFileName.
     */
    private String fileName;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in the typed field as well, so the view can call AdvanceDetailPresenter methods
        // without a cast.
        return presenter = new AdvanceDetailPresenter();
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);
        mBtnDisagree.setOnClickListener(this);
        mLlLookHelp.setOnClickListener(this);
        mLlMent.setOnClickListener(this);
        mLlMentDetail.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_advance_detail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("预支款");
        EventBus.getDefault().register(this);
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        // Needs at least one stored User row; the first row supplies the tenant id used in the PDF
        // URLs.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        tenantId = users.get(0).getTenantId();
        if (getArguments() != null) {
            mReimburseId = getArguments().getString("id", getArguments().getString("financialId"));   // the finance lists pass the advance as "financialId"
            proId = getArguments().getString("proId");
            supplierName = getArguments().getString("supplierName");
            status = getArguments().getString("status");
            belongType = getArguments().getString("belongType");
            isEdit = getArguments().getBoolean("isEdit");
            financialId = getArguments().getString("financialId");
            from = getArguments().getString("from");
        }

        // status is dereferenced without a null check, so the opening arguments must include it.
        mTvAdvanceSupplierShow.setText(supplierName);
        // Status "N": shows the unpass stamp and a read-only opinion, with no action buttons.
        if (status.equals("N")) {
            mTvRight.setText("审批进度");
            iv_have_read.setVisibility(View.VISIBLE);
            iv_have_read.setImageResource(R.mipmap.bg_unpass);
            mLlSuperiorApproveOpinion.setVisibility(View.GONE);
            mLlApproveOpinion.setVisibility(View.VISIBLE);
            //不可编辑
            mEtApproveOpinion.setEnabled(false);
            mLlBtn.setVisibility(View.GONE);
        } else if (status.equals("D")) {
            if (isEdit) {
                mTvRight.setText("审批进度");
                mLlSuperiorApproveOpinion.setVisibility(View.VISIBLE);
                mLlApproveOpinion.setVisibility(View.VISIBLE);
                mEtSuperiorApproveOpinion.setEnabled(false);//不可编辑
                mLlBtn.setVisibility(View.VISIBLE);
            } else {
                mTvRight.setText("审批进度");
                mLlSuperiorApproveOpinion.setVisibility(View.GONE);
                mLlApproveOpinion.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
            }
        } else if (status.equals("Y")) {
            mTvRight.setText("审批进度");
            iv_have_read.setVisibility(View.VISIBLE);
            iv_have_read.setImageResource(R.mipmap.bg_pass);
            mLlSuperiorApproveOpinion.setVisibility(View.GONE);
            mLlApproveOpinion.setVisibility(View.VISIBLE);
            //不可编辑
            mEtApproveOpinion.setEnabled(false);
            mEtApproveOpinion.setHint("");
            mLlBtn.setVisibility(View.GONE);
        }
        mIvIconSet.setVisibility(View.GONE);//右侧小图标
        mLlForm.setVisibility(View.VISIBLE);
        // The divider above the attachments is hidden only when both opinion blocks are gone,
        // which happens for "D" without isEdit.
        if (mLlSuperiorApproveOpinion.getVisibility() == View.GONE && mLlApproveOpinion.getVisibility() == View.GONE) {
            tv_attach_line.setVisibility(View.GONE);
        }
        // The dialogs and adapters must exist before the detail request, because the presenter
        // callbacks use mCheckedDialog, rv, newChoseDialog1 and the adapters.
        initChooseDialog();
        initNodeDialog();
        initDetail();
        initAttachment();
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        // Built once here and shown later from onFailed for the matching response codes.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        presenter.getAdvanceDetail();
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key through the same moveBack path as the title's back arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Opens the approval progress screen for this advance, flagging "pass" only when
                // the status is "Y".
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(status)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(mReimburseId));
                procedure.putExtra("type", "goods_gain");
                procedure.putExtra("payType", 2);
                startActivity(procedure);
                break;
            case R.id.btn_agree:  //同意
                // Agree: without a custom chain the check runs directly; with one, the chain must
                // end in a chosen approver or "End" before it is saved.
                agreeOrNot = "0";
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                } else {
                    // A last tile still named "添加" means the user has chosen neither a next
                    // approver nor the end of the flow.
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }
                break;
            case R.id.btn_disagree:  //不同意
                // Refuse sends no approver ids and needs non-blank opinion text before the check
                // runs.
                agreeOrNot = "1";
                arrayString = "";
                if (TextUtils.isEmpty(mEtApproveOpinion.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请填写审批意见");
                } else {
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.ll_look_help:  //查看帮助
                approveHelpDialog.showPop(mTvTitle);
                break;
            case R.id.ll_ment:  //附件
                // A fresh millisecond-based name with a ".pdf" extension, so each download lands
                // in a new file and downLoadSucceed takes its pdf branch.
                fileName = String.valueOf(System.currentTimeMillis()) + ".pdf";
                fileUrl = getUrls();
                presenter.downLoadFile();
                break;
            case R.id.ll_ment_detail:   //单据明细
                fileName = String.valueOf(System.currentTimeMillis()) + ".pdf";
                fileUrl = getDetailUrls();
                presenter.downLoadFile();
                break;
            default:
                break;
        }
    }

    /**
     * 获取预览路径
     *
     * @return
     */
    private String getUrls() {
        // Also stores the result in fileUrl. The supplier name is URL-encoded. This URL passes
        // "id", while the detail URL below passes "ids".
        fileUrl = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/advancePdf?"
                + "tenantId=" + tenantId + "&id=" + financialId
                + "&supplierName=" + Uri.encode(supplierName) + "&token=" + SPTool.getString("token", "");
        return fileUrl;
    }

    /**
     * 获取预览路径
     *
     * @return
     */
    private String getDetailUrls() {
        // Same layout as getUrls but on the document-detail endpoint; it also stores the result in
        // fileUrl.
        fileUrl = SPTool.getString("URL", HYConstant.BASE_URL) + "/mobile/supplierPDF/advancePaymentpdf?"
                + "tenantId=" + tenantId + "&ids=" + financialId
                + "&supplierName=" + Uri.encode(supplierName) + "&token=" + SPTool.getString("token", "");
        return fileUrl;
    }


    // 返回上一级目录
    private void moveBack() {
        // Pops this fragment through FragmentFactory; used by the back arrow, the back key and a
        // successful commit.
        FragmentFactory.backFragment(this);
    }

    /**
     * 创建选择弹框：选择下级审批人
     */
    private void initChooseDialog() {

        // The dialog is shown once so its window exists, given the custom view, and dismissed
        // again; later show() calls reuse that window.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        // The confirm button copies the chosen body row's flow fields into the fragment and
        // commits; with nothing chosen it only shows a toast.
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_approve);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    // selectedId from the adapter is used directly as an index into checkFeeBean's
                    // body rows.
                    CheckFeeApproveBean.BodyBean bodyBean = body.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep = bodyBean.getMaxStep();
                    presenter.commit();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });
    }

    private void initNodeDialog() {
        // Two choices offered from the "添加" tile: pick a node approver, or end the flow.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The chain is passed to ChooseMemberFragment; the chosen person comes back as
                    // a ContactPassPersonIdevent handled by onEventMainThread.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AdvanceDetailFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow turns the last tile into an id-0 "结束" tile, which passes the
                    // agree check and is skipped by getData.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
    }


    private void initDetail() {
        // Vertical scrolling is turned off so the detail rows lay out fully inside the page's
        // outer scrolling container.
        mRecyclerviewDetail.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdvanceShowDetailAdapter = new AdvanceShowDetailAdapter(getActivity());
        mRecyclerviewDetail.setAdapter(mAdvanceShowDetailAdapter);
        mRecyclerviewDetail.setNestedScrollingEnabled(false);
        mRecyclerviewDetail.setHasFixedSize(true);
    }

    private void initAttachment() {
        pathList = new ArrayList<>();
        recyclerview_attachment.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAttachmentAdapter = new ApproveDetailsImageAdapter(getActivity());
        recyclerview_attachment.setAdapter(mAttachmentAdapter);
        recyclerview_attachment.setNestedScrollingEnabled(false);
        recyclerview_attachment.setHasFixedSize(true);

        // A tap on any thumbnail opens the viewer with the whole pathList, starting at the tapped
        // position.
        mAttachmentAdapter.setListener(new ClickListener() {
            @Override
            public void clicked(Object obj, int pos) {
                if (obj != null) {
                    Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                    intent.putStringArrayListExtra("url", pathList);
                    intent.putExtra("position", pos);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置照片
     *
     * @param files 照片路径
     */
    private void initPhotos(String files) {
        // Clearing first keeps pathList from growing across repeated detail loads.
        pathList.clear();
        if (TextUtils.isEmpty(files)) {
            rl_attachment.setVisibility(View.GONE);
        } else {
            rl_attachment.setVisibility(View.VISIBLE);
            // Splits the comma list and prefixes each entry with MANAGE_URL; e.g. "a.jpg,b.png"
            // gives two full URLs, while an empty value hides the attachment block.
            List<String> result = Arrays.asList(files.split(","));
            for (String path : result) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + path);
            }
            mAttachmentAdapter.notifyDataSetChanged(pathList);
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering member events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {
        // Two response codes show their prebuilt dialogs; any other message is shown as a toast.
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        } else {
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base class's shared loading dialog; hideLoading cancels that same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void setAdvanceDetail(AdvanceDetailBean advanceDetailBean) {
        // belongId must be set before the approver lookup, because the presenter reads it back
        // through getBelongId.
        belongId = advanceDetailBean.getData().getId();
        presenter.getApprovalUserByBelongId();
        initPhotos(advanceDetailBean.getData().getFile());


        // For final statuses the advice fills the approver's own read-only field; otherwise it
        // shows as the superior's opinion.
        if (status.equals("N") || status.equals("Y")) {
            mEtApproveOpinion.setText(advanceDetailBean.getAdvice());
        } else {
            mEtSuperiorApproveOpinion.setText(advanceDetailBean.getAdvice());
        }

        mTvAdvanceSupplier.setText(advanceDetailBean.getData().getBelongType() + "：");
        mTvAdvanceNumberShow.setText(advanceDetailBean.getData().getCode());
        mTvAdvanceChargerShow.setText(advanceDetailBean.getData().getLegalPerson());
        mTvAdvanceChargerDepartmentShow.setText(advanceDetailBean.getData().getDepartName());
        mTvAdvanceMoneyShow.setText(advanceDetailBean.getData().getMoney());
        // The money string is parsed as a Double for the capital-letter amount, so it must be
        // numeric.
        mTvAdvanceMoneyCapitalShow.setText(MoneyCapitalUtil.upper(Double.valueOf(advanceDetailBean.getData().getMoney())));

        // An empty or missing item list leaves the detail adapter as it is.
        if (advanceDetailBean.getData().getList() != null && advanceDetailBean.getData().getList().size() != 0) {
            mAdvanceShowDetailAdapter.setDates(advanceDetailBean.getData().getList());
        }
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            // definedId comes from this lookup for every result with a body; customBeanData can
            // replace it later.
            definedId = data.getBody().getListId();
            // The custom chain appears only when isOA is 3, the status is "D", isEdit is set and
            // isMaxStep is 1.
            if (data.getBody().getIsOA() == 3 && status.equals("D") && isEdit) {
                if (data.getBody().getIsMaxStep() == 1) {
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    mLlChoseParent.setVisibility(View.VISIBLE);
                    mLlChoseApprove.setVisibility(View.VISIBLE);
                    mLlChoseRv.setVisibility(View.VISIBLE);
                    mTvChoseApprove.setText("逐级创建下级审批人");
                    approveData = new ArrayList<>();
                    // Both branches add the same tile; the match against USER_ID only records
                    // where the current user sits in the chain.
                    for (int x = 0; x < addProduct.size(); x++) {
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }
                    // A "添加" tile is appended only when the user is the last approver; e.g. three
                    // approvers with the user at index 2 gives size 3, 2 == 3 - 1, so a fourth
                    // tile is added.
                    if (myPosition == approveData.size() - 1) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    }
                    mRvChoseApprove.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    mRvChoseApprove.setAdapter(approveAdapter);

                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the tile after the current user opens the node dialog; other
                            // taps do nothing.
                            if (postion == approveData.size() - 1 && myPosition == approveData.size() - 2) {
                                newChoseDialog1.showPop(mTvTitle);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        // The approval count from the check decides the path: -1 commits with no ids, 1 commits
        // with the first row's user id, and any count other than 0 and 1 uses the picker.
        checkFeeBean = checkFeeApproveBean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) { //一级审批

            // The single approver's id becomes the ids string, and submitDirectly takes the
            // remaining flow fields from that same first row.
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) {  //一级审批

            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            presenter.commit();
        } else {  //很多审批
            // A new adapter is built on every check, so the picker always shows the latest body
            // rows.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // agreeOrNot is "0" only after the agree click, so the picker opens for agree; refuse
            // commits at once with no approver ids.
            if ("0".equals(agreeOrNot)) {      //同意且有多个
                mCheckedDialog.show();
            } else {     //不同意
                arrayString = "";
                presenter.commit();
            }
        }
    }

    private void submitDirectly() {
        // Copies the flow fields from the first body row before committing; an empty or missing
        // body means no commit is sent.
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
            presenter.commit();
        }
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // After the custom chain is saved, the returned definedId replaces the earlier one and the
        // normal check runs, so both modes reach commit the same way.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    @Override
    public void commitSucceed(RequestStatusBean requestStatusBean) {
        // Only status code "1" counts as success; it posts a WorkUpdateBean("approve") so
        // listening screens reload, then leaves this page.
        if ("1".equals(requestStatusBean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve")); //更新数据
            moveBack();
        }
    }

    @Override
    public String getData() {
        // Builds the custom chain request from approveData, using the first stored user's tenant
        // and the current USER_ID, with isOA 3 and belongId fixed at 61.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        addCustomDataBean.setTenantId(users.get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(61);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            // Placeholder tiles ("添加" and "结束") are skipped, but they still use up an index.
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // proId grows in steps of ten by tile position, e.g. x = 0 gives 10 and x = 2
                // gives 30.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                // The first tile is stored as the submitter node with an empty type; every later
                // tile gets type "1".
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
        // The single object is wrapped in brackets, so the body is sent as a one-element JSON
        // array.
        String requestBody = "[" + gson.toJson(addCustomDataBean) + "]";
        return requestBody;
    }

    @Override
    public String getFinancialId() {
        return financialId;
    }

    @Override
    public String getReimburseId() {
        return mReimburseId;
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public String getProjectId() {
        return proId;
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public Long getListId() {
        // Boxes the long listId copied from the chosen body row; it stays 0 until a check result
        // is applied.
        return listId;
    }

    @Override
    public int getNodeId() {
        return nodeId;
    }

    @Override
    public String getType() {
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
    public int getAcceptNot() {
        // Parses agreeOrNot, which only the agree and refuse clicks set, so the presenter calls
        // this only after one of them.
        return Integer.parseInt(agreeOrNot);
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String approveIds() {
        // Empty on refuse and for count -1; otherwise the single id or the picker's joined ids.
        return arrayString;
    }

    @Override
    public String getCommitContent() {
        // getCommitContent and getRemark both send the same opinion text.
        return mEtApproveOpinion.getText().toString();
    }

    @Override
    public String getRemark() {
        return mEtApproveOpinion.getText().toString();
    }

    @Override
    public void downLoadSucceed() {
        // Opens the downloaded file with an intent matching its extension; an extension with no
        // branch here opens nothing.
        if (isFileExist(fileName) && fileName != null) {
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
        // idx > 0 ignores a dot in first place, so ".pdf" gives "" while "a.b.pdf" gives "pdf".
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    private boolean isFileExist(String fileName) {
        // Looks in the same dir the open intents use.
        File file = new File(dir, fileName);
        return file.exists();
    }

    @Override
    public void downLoadFailed() {
        // Called by the presenter when the download fails; the user sees an open-failed toast.
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    @Override
    public String getFileName() {
        // Supplies the name chosen in click so the presenter saves the download under it inside
        // dir.
        return fileName;
    }

    @Override
    public String getUrl() {
        // Returns the URL stored by getUrls or getDetailUrls on the last tap.
        return fileUrl;
    }
}
