/*
 * Shows one submitted errand request for review, lets the current approver agree or disagree, and
 * gives the applicant a menu for progress, recall, edit and delete. init asks the presenter for
 * the details. setApproveDetails fills the views, sets the menu flags and the form-file list, then
 * requests the approver chain for belongId. setApprovalUserByBelongId may switch to a custom mode
 * in which the user picks the next approver, and that pick arrives over EventBus. Agree and
 * disagree both run checkFeeApprove, then setCheckApprove, then getApproveSubmit, while the
 * presenter reads its inputs back through the getters. Those steps share approveData,
 * checkFeeBean, acceptNotId and arrayString.
 */
package com.fenvalix.projectmanager.newoa.errand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteFiveListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.MaskPartnerFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.errand.contract.ErrandAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.errand.presenter.ErrandAgreeOrDisAgreePresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FormatUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteFivePopupWindow;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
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

public class ErrandAgreeOrDisAgreeFragment extends BaseFragment implements ErrandAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.tv_post)
    TextView mTvPost;
    @BindView(R.id.tv_start_adress)
    TextView mTvStartAdress;
    @BindView(R.id.tv_end_adress)
    TextView mTvEndAdress;
    @BindView(R.id.tv_advance_money)
    TextView mTvAdvanceMoney;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_peer)
    TextView mTvPeer;
    @BindView(R.id.rl_peer)
    RelativeLayout mRlPeer;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_official_title)
    TextView mTvOfficialTitle;
    @BindView(R.id.tv_approve_type)
    TextView tvApproveType;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.rl_leave_type)
    RelativeLayout rlLeaveType;
    @BindView(R.id.tv_leave_type)
    TextView tvLeaveType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_problem)
    TextView tvTitleProblem;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.ll_problem)
    LinearLayout llProblem;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    /**
     * Image URLs handed to the viewer by the img1 to img3 clicks; init creates the list empty.
     */
    private ArrayList<String> urls;

    private NewChoseDialog newChoseDialog1;
    /**
     * True once setApprovalUserByBelongId enables the custom approver chain; from then on agree
     * goes through presenter.approvalCustom instead of checkFeeApprove.
     */
    private boolean approvalCustom = false;
    /**
     * Approver chain shown in rv_chose_approve, one entry per node. The last entry may be a
     * placeholder named 添加 or 结束 that getData leaves out.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ChoseApproveAdapter approveAdapter;
    private int belongId;  //提交审批类型Id
    /**
     * Approval flow id taken from the approver-chain response and replaced by customBeanData; both
     * getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    /**
     * Index of the logged-in user inside approveData. It keeps its default of 0 when the user is
     * not in the chain.
     */
    private int myPosition;


    /**
     * State code from the details response ("D", "Y" or other); it decides the screen layout and
     * whether progress is opened with the pass flag.
     */
    private String state;
    private String status;

    //选择审批人Dialog
    private Dialog mCheckedDialog;
    private ErrandAgreeOrDisAgreePresenter presenter;
    private ApproveDetailsImageAdapter adapter;
    private ArrayList<String> pathList;
    private String address;//获取管理平台地址
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    /**
     * Local folder where downloaded form files are stored and looked up by name before opening.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private String fileFormName;
    private String fileFormUrl;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    /**
     * The five flags below switch the items of the more menu on, in the order 存草稿, 审批进度, 撤回, 编辑,
     * 删除; setApproveDetails sets them.
     */
    private boolean one;
    private boolean two;
    private boolean three;
    private boolean four;
    private boolean five;
    private int copyCount = 0; //抄送人人数
    private String copyToIds; //抄送人的Ids

    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    private ApproveHelpDialog approveHelpDialog;


    /**
     * Result of the last checkFeeApprove call. The node getters read its first body entry and
     * return 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;


    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private RecyclerView rv;
    private int acceptNotId;//同意或不同意审批标识
    /**
     * Comma-joined next-approver ids sent on submit. It is emptied for disagree and for
     * approvalNumber 0 and -1.
     */
    private String arrayString;
    private NewOaFormAdapter formAdapter;
    /**
     * Files listed in rv_form: the server's file models first, then a generated PDF that is always
     * added last.
     */
    private List<FileModels> fileFormData;
    /**
     * Request id as text, taken from the "id" argument. A missing argument gives "0".
     */
    private String reimburseId = null;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;


    @Override
    protected BasePresenter createPresenter() {
        // Keeps the presenter in a field so the view callbacks below can drive it directly.
        presenter = new ErrandAgreeOrDisAgreePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        mRlPeer.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // Hides the host's bottom navigation while this detail screen is open.
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_errand_agree_or_disagree;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; the subscription carries the approver
        // chosen in ChooseMemberFragment.
        EventBus.getDefault().register(this);
        ivIconSet.setVisibility(View.GONE);
        // Builds the approver-choice dialog early, because setCheckApprove fills its rv and may
        // show it.
        initChooseDialog();
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when "id" is absent, so reimburseId is then "0".
            reimburseId = getArguments().getInt("id") + "";
            // Maps the request type name to the belongId sent to the server. A name not listed
            // leaves belongId at 0. A null approveName throws, because a string switch cannot take
            // null.
            switch (getArguments().getString("approveName"
            )) {
                case "休假":
                    belongId = 32;
                    break;
                case "请假":
                    belongId = 33;
                    break;
                case "外出":
                    belongId = 34;
                    break;
                case "出差":
                    belongId = 35;
                    break;
                case "加班":
                    belongId = 36;
                    break;
                case "用车申请":
                    belongId = 37;
                    break;
                case "用印申请":
                    belongId = 38;
                    break;
            }
        }
        urls = new ArrayList<>();

        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        // Management platform base URL, falling back to the app default when none is stored.
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // Shown by onFailed for code 10006; the one below is shown for 10005.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败",
                "审批流异常，请检查相关配置", "确定", "确定", this);

        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        // The two choices offered when the user taps the open slot after their own node in the
        // custom approver chain.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");


        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    // Opens the member picker with the current chain; the picked person comes back
                    // through onEventMainThread and fills the last slot.
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment, ErrandAgreeOrDisAgreeFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Ending the flow overwrites the last slot with id 0 named 结束. getData then
                    // skips it, and agree no longer stops on the 添加 check.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Keeps only the last path segment, so the file is saved and later found directly
                // under dir.
                fileFormName = toLocalFileName(fileFormData.get(postion).getFileName());
                // The last entry is the generated PDF added in setApproveDetails, whose path is
                // relative to the API base URL; server files use the image host instead.
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }


                // The presenter reads the file name and URL through getFileFormName and
                // getFileFormUrl; the result comes back in downLoadSucceed or downLoadFailed.
                presenter.downLoadFile();
            }
        });
        // Confirm dialogs reached from the more menu's recall and delete items. Each one dismisses
        // itself before calling the presenter.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤销？",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureRevokeDialog.dismiss();
                        presenter.revoke();
                    }
                });
        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDeleteDialog.dismiss();
                        presenter.delete();
                    }
                });
        // Starts the load chain; setApproveDetails runs when the details return and then requests
        // the approver chain.
        presenter.getApproveDetails();
    }


    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {


        if (data.getBody() != null)

        {
            definedId = data.getBody().getListId();


            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE && data.getBody()
                    .getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();

                for (int x = 0;
                     x < addProduct.size();
                     x++) {
                    // Each node's first person entry is parsed as an int user id. Both branches
                    // add the same entry, and the user's own node also records its index in
                    // myPosition.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().
                            get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().
                                get
                                        (0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));

                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().
                                get
                                        (0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));

                    }
                }
                // When the user owns the last node, a 添加 placeholder is added for the next
                // approver. With nodes [A, me, B], myPosition 1 is not 2, so nothing is added.
                // With [A, me], 1 equals 1, so the list grows to three.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }

                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {

                        // Only the last cell opens the choice popup, and only when it is the slot
                        // after the user's own node; the other approvers are fixed.
                        if (postion == approveData.size() - 1 && myPosition == approveData.size() - 2) {
                            newChoseDialog1.showPop(tvTitle);
                        }

                    }

                });
            }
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
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder()
                .list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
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
        String json = "[" + gson.toJson(addCustomDataBean) + "]";
        return json;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();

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
    public String getRefers() {
        return copyToIds;
    }

    @Override
    public void refersArrived(ReferNamesRes referNamesRes) {
        ArrayList<ContactListBean.PersonalInfoBean> goals = new ArrayList<>();
        List<ReferNamesRes.BodyBean.PersonalInfosBean> personalInfos = referNamesRes
                .getBody().getPersonalInfos();
        for (int i = 0; i < personalInfos.size(); i++) {
            ReferNamesRes.BodyBean.PersonalInfosBean origin = personalInfos.get(i);
            ContactListBean.PersonalInfoBean goal = new ContactListBean.PersonalInfoBean(
                    origin.getName(),
                    origin.getWebheadportrait(),
                    origin.getId());
            goals.add(goal);
        }


        MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", goals);
        bundle.putString("tag", "minus");
        bundle.putInt("copyTag", 2);
        maskPartnerFragment.setArguments(bundle);
        FragmentFactory.addFragment(maskPartnerFragment, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus holds no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateClick() {
        EditErrandApproveFragment editApproveFragment = new EditErrandApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.
                putString("approveName", getArguments().getString("approveName"));
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));

        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));
        procedure.putExtra("type", "approveordisapprove");
        startActivity(procedure);

    }

    @Override
    public void click(View v) {
        // The keyboard is closed first, so any tap on the screen also dismisses the remark input.
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.btn_agree:
                // 0 marks agree for getAcceptNot and setCheckApprove. In custom mode agree is
                // refused while the last slot is still the 添加 placeholder.
                acceptNotId = 0;
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                } else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {

                        presenter.approvalCustom();
                    }
                }
                break;
            case R.id.btn_disagree:
                // Disagree requires a remark. It marks 1 and clears arrayString, because a
                // rejection sends no next approver.
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.img1:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.img2:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 1);
                startActivity(intent2);
                break;
            case R.id.img3:
                Intent intent3 = new Intent(getActivity(), ShowImageActivity.class);
                intent3.putStringArrayListExtra("url", urls);
                intent3.putExtra("position", 2);
                startActivity(intent3);
                break;
            case R.id.rl_peer:
                // The cc list is fetched only when setApproveDetails counted at least one id in
                // peers.
                if (copyCount > 0) {
                    presenter.getReferNames();
                }
                break;
        }
    }


    private void handleSelectImage(List<String> pathList) {
        // The adapter gets the list even when it is empty; only the grid's visibility depends on
        // the count.
        adapter.notifyDataSetChanged(pathList);
        if (pathList != null && pathList.size() != 0) {
            rvPhoto.setVisibility(View.VISIBLE);
        } else {
            rvPhoto.setVisibility(View.GONE);
        }
    }

    private void initPhotos() {
        // Rebuilds the full image URLs from the management platform base plus each attachment's
        // path. With no attachments the whole attachment section is hidden.
        pathList.clear();
        if (approvalFileListBeanList != null && approvalFileListBeanList.size() > 0) {
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            llAccessory.setVisibility(View.GONE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // The back key first closes whichever menu popup is open. Only when no popup is open does
        // it leave the screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else if (updateOrDeleteFivePopupWindow != null && updateOrDeleteFivePopupWindow.getpWindow().isShowing()) {
                    updateOrDeleteFivePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Restores this fragment's back handler whenever it becomes visible again, for example
        // after the edit screen is closed.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields to the view the base class inflates; they stay
        // null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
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
    public void setApproveDetails(ApproveDetailsBean bean) {
        mTvCode.setText(bean.getBody().getDocumentCode());
        mTvOfficialTitle.setText(bean.getBody().getTitle());
        mTvSubtitle.setText(bean.getBody().getSubtitle());
        mTvPost.setText(bean.getBody().getDuty());
        mTvStartAdress.setText(bean.getBody().getSetOut());
        mTvEndAdress.setText(bean.getBody().getDestination());
        mTvAdvanceMoney.setText(FormatUtils.getBigDecimalNumber(bean.getBody().getOtherExpenses()));
        // peers is a comma list of cc ids. "3,5,9" shows 共3人 and sets copyCount to 3, while an
        // empty value leaves the count at 0.
        copyToIds = bean.getBody().getPeers();

        if (!TextUtils.isEmpty(copyToIds)) {
            List<String> list = Arrays.asList(copyToIds.split(","));
            mTvPeer.setText("共" + list.size() + "人");
            copyCount = list.size();
        }

        mTvReason.setText(bean.getBody().getTripReasons());
        // The free-text problem area is shown only when the trip reason is 其他.
        if ("其他".equals(bean.getBody().getTripReasons())) {
            tvTitleProblem.setVisibility(View.VISIBLE);
            llProblem.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(bean.getBody().getTypeTwo());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvApproveType.setText(bean.getBody().getParentName());
        tvStartTime.setText(bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate());
        problem.setText(bean.getBody().getReason());
        // This second setText replaces the parent name set a few lines above.
        tvApproveType.setText(bean.getBody().getType());
        if ("请假".equals(bean.getBody().getType())) {
            rlLeaveType.setVisibility(View.VISIBLE);
            tvLeaveType.setText(bean.getBody().getTypeTwo());
        }
        etLastApproveRemark.setText(bean.getBody().getAdvice());
        state = bean.getBody().getState();
        if ("D".equals(bean.getBody().getState())) {
            if (bean.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见");
                etApproveRemark.setEnabled(false);
            } else {
                upper.setText("上级审批意见");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                three = true;
                five = true;
            }
        } else if ("Y".equals(bean.getBody().getState())) {
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;

        } else {
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);  //弹窗功能接口回调
                two = true;
                four = true;
                five = true;
            } else {
                two = true;

            }

            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见");
        }
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // The flags are passed in the same order as the labels, so each flag switches on the item
        // with the same position.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
            }

            @Override
            public void onTwoClick() {
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // Same progress launch as onDeleteClick, reached from the five-item menu instead.
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(reimburseId));
                procedure.putExtra("type", "approveordisapprove");
                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {
                sureRevokeDialog.show();

            }

            @Override
            public void onFourClick() {
                EditErrandApproveFragment editApproveFragment = new EditErrandApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                bundle.
                        putString("approveName", getArguments().getString("approveName"));
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));

                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(editApproveFragment, "EditApproveFragment");
                FragmentFactory.hideFragment(ErrandAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();

            }
        });
        // Attachments are stored first because initPhotos reads them from the field.
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();
        if (bean.getBody().getFileModels() != null) {
            fileFormData.addAll(bean.getBody().getFileModels());

        }
        FileModels mode = new FileModels();
        // A generated PDF of this request is always added last. Its URL carries the request id,
        // the tenant and the saved token as query parameters, and the form click handler depends
        // on it being the final entry.
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        mode.setFileUrl("/mobile/oaPdf/businessTravel?id=" + reimburseId + "&approvalTypeName=出差&tenantId=" + HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder()
                .list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        // Runs last so that the button visibility set above is in place for the custom-mode check.
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤销成功");
        // Posts a WorkUpdateBean tagged "approve" for any subscribers before leaving;
        // deleteSuccess and a successful submit do the same.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showToast(getContext(), "删除成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status code "1" counts as success; any other code leaves the screen open with no
        // message.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();

        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;

        // approvalNumber 0 submits nothing. -1 submits with no next approver. 1 submits an agree straight
        // to the only candidate. Any other value lists the candidates.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            presenter.getApproveSubmit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            // With one candidate only agree sends that person's id, for example "57"; disagree
            // sends "". -1 and 1 go straight to submit, while 0 stops here without submitting.
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            // For several candidates the list goes into the dialog's rv. Tapping an entry marks it
            // and redraws the grid, and the dialog's confirm button collects the picks.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter
                    .LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {

                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            // Agree lets the user choose from the candidates; disagree submits right away with the
            // empty arrayString set in click.
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                presenter.getApproveSubmit();
            }

        }

    }

    private void initChooseDialog() {
        // The dialog is shown once so that its window exists before setContentView, then dismissed
        // at once, so the first time the user sees it is in setCheckApprove.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The adapter exists by now, because the dialog is only shown after
                // setCheckApprove has created it.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });
    }

    @Override
    public String getApproveMainId() {
        // Reads the id again with -1 as the fallback, unlike reimburseId, which falls back to 0.
        return getArguments().getInt("id", -1) + "";
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    @Override
    public String getDetails() {
        return null;
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        return null;
    }

    @Override
    public String status() {
        return status;
    }


    @Override
    public String approveIds() {
        return arrayString;
    }

    @Override
    public String getRemark() {

        // The text is passed through CheckNullUtil before it is sent.
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    @Override
    public int getListId() {
        // The node getters read only the first candidate entry of checkFeeBean, and each returns 0
        // before the first check result arrives.
        int listId = checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;

        return listId;
    }

    @Override
    public int getNodeId() {

        int listNodeId = checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;

        return listNodeId;
    }

    @Override
    public int getType() {

        // The type arrives as text and is parsed, so a non-numeric value throws
        // NumberFormatException.
        int getType = checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
        return getType;
    }

    @Override
    public int getBackId() {
        int backId = checkFeeBean != null ? checkFeeBean.getBackId() : 0;
        return backId;
    }

    @Override
    public int getStep() {
        int step = checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
        return step;
    }

    @Override
    public int getMaxStep() {

        int maxStep = checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
        return maxStep;
    }

    @Override
    public int getAcceptNot() {
        return acceptNotId;
    }

    @Override
    public int getApprovalNumber() {
        // Unlike the getters above this one has no null check, so it is only valid after
        // setCheckApprove has stored a result.
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public List<String> getFeeFiles() {
        return null;
    }

    @Override
    public int getDepartId() {
        return 0;
    }

    @Override
    public String getApproveTypeName() {
        return null;
    }

    @Override
    public String getProposer() {
        return null;
    }

    @Override
    public String getBeginDate() {
        return null;
    }

    @Override
    public String getEndDate() {
        return null;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getApproverId() {
        return null;
    }


    @Override
    public void clicked(Object obj, int pos) {

        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public String getFileFormName() {
        return fileFormName;
    }

    @Override
    public String getFileFormUrl() {
        return fileFormUrl;
    }

    @Override
    public void downLoadSucceed() {
        // Opens the saved file with an intent chosen by its lowercase suffix. Suffix matching is
        // case-sensitive, so "PDF" or an unlisted type such as "zip" opens nothing.
        if (fileFormName != null && isFileExist(fileFormName)) {
            String suffix = getSuffix(fileFormName);

            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileFormName));
            }
        }


    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");

    }

    private String getSuffix(String name) {
        // idx must be greater than 0, so "a.b.pdf" gives "pdf" while ".pdf" or "readme" gives "".
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    private String toLocalFileName(String name) {
        // Keeps only the final path segment, so "forms/2/plan.docx" becomes "plan.docx"; null
        // passes through as null.
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }
}
