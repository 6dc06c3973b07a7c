/*
 * Shows one expense reimbursement record and drives its approval from a single screen. init wires
 * the dialogs and asks the presenter for the detail. reimbursementDetailArrived fills the views,
 * renders the line items and downloadable files, and picks the buttons and menu entries for the
 * record's state. It then asks for the belong-id approval setup, which may switch on a custom
 * approver chain. Approve, reject and submit go through getExamers, then setFeeExamers, then
 * either the approver dialog or submitDirectly, and finally presenter.submit. The presenter reads
 * its request values back through the many getters, so the fields they return must be set before
 * each presenter call.
 */
package com.fenvalix.projectmanager.newoa.reimbursement;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeReimburseDetailsListBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.reimbursement.contract.NewReimbursementDetailContruct;
import com.fenvalix.projectmanager.newoa.reimbursement.presenter.NewReimbursementDetailPresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteFivePopupWindow;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * Acts as the contract view for its presenter and as the click and popup listener for its own
 * views; the presenter pulls every request parameter through the getters below.
 */
public class NewReimbursementDetailFragment extends BaseFragment implements NewReimbursementDetailContruct.View, ClickListener,UpdateOrDeleteListener{

    /**
     * Assigned inside createPresenter so the fragment keeps a typed reference for calls the base
     * class type does not expose.
     */
    private NewReimbursementDetailPresenter mPresenter;
    /**
     * Approver-picker dialog built once in initChooseDialog and reshown by setFeeExamers whenever
     * more than one approver can be chosen.
     */
    private Dialog mCheckedDialog;
    private Dialog mChooseFeeTypeDialog;
    /**
     * Reimbursement total from the detail body; shown both as a formatted number and as the
     * uppercase amount.
     */
    private BigDecimal total;
    /**
     * Record state from the server; initApproveButton handles "D", "Y" and "N", and "Y" also adds
     * the pass flag when opening the progress screen.
     */
    private String state;
    private String remark;
    private String advice;
    private LinearLayout detailItems;
    private Button btnAbandon;
    private Button btnFinished;
    private Button btnSubmit;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Line items from the detail body, rendered by initItems into detailItems.
     */
    private List<FeeReimburseDetailsListBean> feeReimburseDetailsList;
    /**
     * Last examiner result from the presenter; both the picker's confirm button and submitDirectly
     * copy node data out of it.
     */
    private CheckFeeApproveBean checkFeeBean;
    private ImageView ivBack;
    /**
     * Starts empty in init; the fee-type dialog builds its rows from it.
     */
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    private TextView tvRemark;
    private TextView etRemarkShow;
    private TextView money;
    private TextView etMoneyShow;
    private TextView moneyCapital;
    private TextView moneyCapitalShow;
    private TextView tvUpper;
    private TextView suggestionUpper;
    private TextView tvMine;
    private EditText suggestionMine;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Sent to the presenter through getAcceptNot: the reject button sets 1 and the finish button
     * sets 0 just before getExamers.
     */
    private int acceptNot;
    /**
     * listId, nodeId, submitType, step and maxStep are copied together from one
     * CheckFeeApproveBean body entry right before presenter.submit reads them.
     */
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private long submitId;
    private String userIds;
    private int backId;
    /**
     * Approver ids passed to the presenter by getUserIds: null when the examiner count is 0, empty
     * for a direct submit, otherwise one id or the adapter's selection string.
     */
    private String arrayString;
    private int approvalNumber;
    private String type;
    /**
     * Record id from the "id" argument; it is used for the detail request and the edit screen,
     * while reimburseId holds the id echoed by the server.
     */
    private int itemId;
    private LayoutInflater inflater;
    /**
     * Starts empty in init and is handed to the image viewer by clicked.
     */
    private ArrayList<String> pathList;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;
    private RecyclerView rv;
    private LinearLayout llPassOrNot;
    private LinearLayout llUpper;
    /**
     * Visibility flags for the five entries of the more-menu, passed in order to
     * UpdateOrDeleteFivePopupWindow with the labels draft, progress, revoke, edit and delete.
     */
    private boolean one,two,three,four,five;
    private ImageView passedIv;
    private View blank;
    /**
     * When it equals "direct", the state handling changes: state D is treated as already approved,
     * and state N skips the applicant check.
     */
    private String from="";

    /**
     * Flow definition id, set either from the belong-id lookup or from the custom-approval reply;
     * getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * When false (reject path), setFeeExamers skips the picker and submits with an empty approver
     * list.
     */
    private boolean showExamers=true;
    private int projectId;
    private TextView tvTitle;
    private TextView tvRight;
    private RelativeLayout llSelect;
    private RelativeLayout llTitle;
    private TextView name;
    private TextView department;
    private int applicantId;
    private String applicantName;
    private String approvalerId;
    private int departId;
    private String departName;
    /**
     * Set only by setApprovalUserByBelongId; when true, the finish button posts the custom
     * approver chain before fetching examiners.
     */
    private boolean approvalCustom=false;
    /**
     * A value of 1 hides the approve and reject controls in state "D".
     */
    private int isShowApproval;
    private int belongId=69;
    private LinearLayout llMine;
    /**
     * Tag looked up in detailItems by the fee-type dialog to find the row it writes into.
     */
    private String itemTag="0";
    private boolean once=true;
    /**
     * Server id of the record as a string, set when the detail arrives; Integer.valueOf on it for
     * the progress screen needs the detail to have loaded first.
     */
    private String reimburseId=null;
    private NewChoseDialog newChoseDialog1;
    private String disAgree;
    /**
     * Custom approver chain shown in rv_chose_approve; its last entry is the open slot, holding
     * either the placeholder named 添加, a chosen person, or the entry named 结束.
     */
    private List<ContactPassPersonIdevent> approveData;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    /**
     * Index of the current user in the approval setup list; it keeps its previous value, 0 at
     * first, when the user is absent.
     */
    private int myPosition;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_positive_title)
    TextView tv_positive_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_fee_type)
    TextView tv_fee_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    /**
     * Downloadable files: the server's attachments followed by one generated PDF entry, which is
     * always added last.
     */
    private List<FileModels> fileFormData;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    private NewOaFormAdapter formAdapter;
    private String fileFormName;
    private String fileFormUrl;
    /**
     * Folder on external storage where downloaded files are looked for and opened from.
     */
    private String dir =  Environment.getExternalStorageDirectory()+"/hongyou/";
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Returning the assignment hands the base class the presenter while also storing it in
     * mPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return mPresenter = new NewReimbursementDetailPresenter();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_reimbursement_detail;
    }

    /**
     * Order matters here: EventBus registers first so approver-pick events can arrive, the picker
     * dialog and confirm dialogs exist before any presenter callback can use them, and the detail
     * request is made last.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        isShowNavigation(false);
        feeTypeListBeen = new ArrayList<>();
        pathList = new ArrayList<>();

        initChooseDialog();
        inflater = LayoutInflater.from(getActivity());
        // onFailed shows these two dialogs for the server codes "10006" and "10005" respectively.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定","确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(),"失败","审批流异常，请检查相关配置", "确定","确定",this);
        tvTitle.setText("费用报销");
        ivIconSet.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        // A non-empty "from" argument makes the approval-progress menu entry visible from the
        // start.
        if (arguments!=null){
            type = arguments.getString("type");
            itemId = arguments.getInt("id");
            if (!TextUtils.isEmpty(arguments.getString("from"))){
                from = arguments.getString("from");
                two = true;
            }
        }

        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(),getActivity());
        List<String> data1 =new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Menu for the open slot of the custom chain: the first choice opens ChooseMemberFragment
        // with the current chain, whose pick comes back through onEventMainThread; the second
        // closes the chain.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type","choseApprove");
                    bundle1.putSerializable("data",(Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment,NewReimbursementDetailFragment.this);
                }else if (name.equals("审批流结束")){
                    // The last slot is overwritten rather than appended to, so the chain keeps a
                    // single open end; id 0 and the name 结束 mark it as finished for getData.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }

            }
        },data1);
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // Picks the download URL by position: the last entry is the generated PDF, served from the
        // stored "URL" base (default HYConstant.BASE_URL); the others come from NEW_IMAGE_URL. The
        // presenter reads the name and URL through the getters and answers in downLoadSucceed or
        // downLoadFailed.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                if (postion==fileFormData.size()-1){
                    fileFormUrl = SPTool.getString("URL",HYConstant.BASE_URL)+fileFormData.get(postion).getFileUrl();
                }else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL+fileFormData.get(postion).getFileUrl();
                }
                mPresenter.downLoadFile();
            }
        });

        // Confirm dialog whose OK button dismisses it and asks the presenter to revoke; success
        // comes back in revokeSuccess.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureRevokeDialog.dismiss();
                mPresenter.revoke();
            }
        });
        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDeleteDialog.dismiss();
                mPresenter.delete();
            }
        });
        // The answer arrives in reimbursementDetailArrived, which starts the rest of the screen
        // setup.
        mPresenter.getReimbursementDetail();

    }



    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnAbandon.setOnClickListener(this);
        btnFinished.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    /**
     * Closes the keyboard first so the opinion field does not stay open over dialogs or the next
     * screen.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(suggestionMine, getActivity());
        switch (v.getId()) {
            case R.id.iv_icon_set:
                // The icon is hidden in init and only shown in initApproveButton, which also
                // builds this popup, so the popup exists whenever the icon can be tapped.
                updateOrDeleteFivePopupWindow.show();
                break;

            case R.id.iv_back:

                moveBack();

                break;
            case R.id.btn_submit:
                // The button text decides between opening the edit screen and starting the
                // examiner lookup for a submit.
                if ("修改并重新提交".equals(btnSubmit.getText().toString())) {
                    toAddImbursementFragment();
                } else {
                    mPresenter.getExamers();
                }
                break;

            // Rejecting requires a typed opinion; it sets acceptNot to 1 and turns off the picker,
            // so setFeeExamers submits on the first node with no approvers.
            case R.id.btn_abandon:
                if (TextUtils.isEmpty(suggestionMine.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    showExamers = false;
                    acceptNot = 1;
                    mPresenter.getExamers();
                }
                break;
            case R.id.btn_finished:
                showExamers=true;
                acceptNot = 0;
                // In the custom flow the chain must end in a person or 结束; while the placeholder
                // 添加 is still last, nothing is sent. Otherwise approvalCustom posts getData's JSON
                // and customBeanData continues with getExamers.
                if (approvalCustom){
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")){
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    }else {
                        mPresenter.approvalCustom();
                    }
                }else {
                    mPresenter.getExamers();
                }
                break;

            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            default:
                break;
        }
    }


    /**
     * Switches on the custom approver chain only when the flow type is 3, the approve buttons are
     * visible and the server marks this as the max step. Each setup entry's first person id is
     * parsed as an int. For example, persons 5, 7 and 9 with the current user 9 give myPosition 2,
     * equal to the last index, so a 添加 slot is appended; with user 7, no slot is added.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody()!=null)
        {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA()==3&&llPassOrNot.getVisibility()==View.VISIBLE&&data.getBody().getIsMaxStep()==1){
                approvalCustom=true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData =new ArrayList<>();
                for (int x = 0;x<addProduct.size();x++){
                    // Both branches add the same entry; the branch only decides whether myPosition
                    // records this index.
                    if (SPTool.getInt("USER_ID",-1)!=Integer.parseInt(addProduct.get(x).getPerson().get(0))){
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                    }else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                    }
                }
                // The open slot is added only when the current user is the last approver in the
                // setup, so only that user can extend the chain.
                if (myPosition ==approveData.size()-1){
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                }

                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData,getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last cell, which is the open slot, opens the add-or-end menu.
                        if (postion ==approveData.size()-1){
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the person picked in ChooseMemberFragment on EventBus's default posting thread and
     * writes it into the chain's last slot. It assumes the custom chain has already been built.
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);

    }

    /**
     * Builds the custom-flow request as a one-element JSON array. Placeholder and end entries are
     * skipped, and each kept index x gets proId (x+1)*10. For example, the chain [user 5, user 7,
     * 结束] yields proId 10 typed "" and named 提交人, then proId 20 typed "1" and named 节点1; every
     * later node gets that same name.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant comes from the first stored User row, so the user table must not be empty.
        addCustomDataBean.setTenantId(users.get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0;x<approveData.size();x++){
            if (!approveData.get(x).getName().equals("添加")&&!approveData.get(x).getName().equals("结束")) {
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
        String json = "["+gson.toJson(addCustomDataBean)+"]";
        return json;
    }

    /**
     * Stores the flow id created for the custom chain, then runs the normal examiner lookup
     * against it.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        mPresenter.getExamers();

    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    /**
     * Returns the server's id for this record, whereas getReimburseId returns the id passed in the
     * arguments.
     */
    @Override
    public String getDetailId() {
        return reimburseId;
    }



    /**
     * Pairs with the registration in init so a destroyed fragment no longer receives approver
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Edit entry of the two-item popup built in state "N" for the applicant.
     */
    @Override
    public void onUpdateClick() {
        toAddImbursementFragment();
    }

    /**
     * Despite its name, this handles the popup's second entry, labelled 审批进度, and opens the
     * approval progress screen; the pass extra is added only for approved records.
     */
    @Override
    public void onDeleteClick() {
        Intent schedule = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)) {
            schedule.putExtra("pass", true);

        }
        schedule.putExtra("signId", Integer.valueOf(reimburseId));
        schedule.putExtra("type", "reimbursement");

        startActivity(schedule);
    }

    /**
     * 跳转到修改页面
     */
    private void toAddImbursementFragment() {
        NewReimbursementAddFragment newReimbursementAddFragment = new NewReimbursementAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", itemId);
        bundle.putString("type", "edit");
        if (getArguments().getString("from")!=null){
            bundle.putString("from", getArguments().getString("from"));
        }
        newReimbursementAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(newReimbursementAddFragment, this);
    }

    /**
     * 返回键返回
     */
    private void moveBack() {
        if (!TextUtils.isEmpty(from) && from.equals("direct")) {
            FragmentFactory.backFragment(this);
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    /**
     * init uses tvTitle and the other views found here, so these lookups must have run before
     * init.
     */
    @Override
    protected void initViews() {
        llTitle = rootView.findViewById(R.id.ll_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvRight = rootView.findViewById(R.id.tv_right);
        name = rootView.findViewById(R.id.name);
        department = rootView.findViewById(R.id.department);
        detailItems = rootView.findViewById(R.id.detail_items);
        tvRemark = rootView.findViewById(R.id.tv_remark);
        etRemarkShow = rootView.findViewById(R.id.et_remark_show);
        money = rootView.findViewById(R.id.money);
        etMoneyShow = rootView.findViewById(R.id.et_money_show);
        moneyCapital = rootView.findViewById(R.id.money_capital);
        moneyCapitalShow = rootView.findViewById(R.id.money_capital_show);
        tvUpper = rootView.findViewById(R.id.tv_upper);
        llUpper = rootView.findViewById(R.id.ll_upper);
        suggestionUpper = rootView.findViewById(R.id.suggestion_upper);
        tvMine = rootView.findViewById(R.id.tv_mine);
        llMine = rootView.findViewById(R.id.ll_mine);
        suggestionMine = rootView.findViewById(R.id.suggestion_mine);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        llPassOrNot = rootView.findViewById(R.id.ll_pass_or_not);
        btnAbandon = rootView.findViewById(R.id.btn_abandon);
        btnFinished = rootView.findViewById(R.id.btn_finished);
        passedIv = rootView.findViewById(R.id.iv_have_read);
        blank = rootView.findViewById(R.id.blank);
    }

    /**
     * On confirm, the dialog closes first, so an empty selection only shows a toast and the user
     * must press submit again. Otherwise the selected index picks the body entry whose node fields
     * are copied before presenter.submit.
     */
    private void assignChooseDialogView(final View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.check_fee_people);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString == null||arrayString.length()<=0) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {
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
                    mPresenter.submit();
                }
            }
        });
    }

    /**
     * An AlertDialog only takes custom content after its first show creates the window, so the
     * dialog is shown, filled and dismissed at once; later show calls reuse that content.
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * The hardware back key first closes whichever menu popup is open, and leaves the screen only
     * when none is showing.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow!=null&&updateOrDeletePopupWindow.getpWindow().isShowing()){
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }else if (updateOrDeleteFivePopupWindow!=null&&updateOrDeleteFivePopupWindow.getpWindow().isShowing()){
                    updateOrDeleteFivePopupWindow.getpWindow().dismiss();
                }else {
                    moveBack();
                }

            }
        });
    }

    /**
     * Rebuilds the line-item views from scratch, skipping null entries. Each row shows a receipt
     * image only when a URL is present, and an attachment row only when the attachment string is
     * non-empty; that string must not be null. Fields are disabled because this screen is
     * read-only.
     */
    private void initItems() {
        detailItems.removeAllViews();
        if (feeReimburseDetailsList != null && feeReimburseDetailsList.size() > 0) {
            for (int i = 0; i < feeReimburseDetailsList.size(); i++) {
                final FeeReimburseDetailsListBean feeReimburseDetailsListBean = feeReimburseDetailsList.get(i);
                if (feeReimburseDetailsListBean != null) {
                    String money = new BigDecimal(feeReimburseDetailsListBean.getMoney()).toString();
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_new_reimbursement, null);
                    TextView posReimbursement = layout.findViewById(R.id.pos_reimbursement);
                    TextView tv_line = layout.findViewById(R.id.tv_line);
                    FrameLayout fl_picture = layout.findViewById(R.id.fl_picture);
                    ImageView iv = layout.findViewById(R.id.iv);
                    LinearLayout delete = layout.findViewById(R.id.delete);
                    EditText remark = layout.findViewById(R.id.remark);
                    EditText moneyShow = layout.findViewById(R.id.money_show);

                    LinearLayout ll_parent = layout.findViewById(R.id.ll_parent);
                    TextView tv_name = layout.findViewById(R.id.tv_name);
                    TextView tv_sum = layout.findViewById(R.id.tv_sum);


                    if (!TextUtils.isEmpty(feeReimburseDetailsListBean.getUrl())) {
                        fl_picture.setVisibility(View.VISIBLE);
                        tv_line.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(HYConstant.NEW_IMAGE_URL + feeReimburseDetailsListBean.getUrl()).into(iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(HYConstant.NEW_IMAGE_URL + feeReimburseDetailsListBean.getUrl());
                                intent.putStringArrayListExtra("url", urls);
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }
                        });
                    } else {
                        fl_picture.setVisibility(View.GONE);
                        tv_line.setVisibility(View.GONE);
                        iv.setVisibility(View.INVISIBLE);
                    }

                    if (feeReimburseDetailsListBean.getUrlAttachment().equals("")) {
                        ll_parent.setVisibility(View.GONE);
                    } else {
                        ll_parent.setVisibility(View.VISIBLE);
                        final String urlAttachment = feeReimburseDetailsListBean.getUrlAttachment();
                        // Keeps the text after the last slash as the display name, e.g.
                        // "files/x/invoice.pdf" becomes "invoice.pdf".
                        final String titleName = urlAttachment.substring(urlAttachment.lastIndexOf("/") + 1, urlAttachment.length());
                        tv_name.setText(titleName);
                        // The size label shows a random number from 20 to 39, not a value taken
                        // from the file.
                        tv_sum.setText(testRandom() + "kb");
                        // Tapping the attachment downloads it under its display name from
                        // NEW_IMAGE_URL plus the stored path.
                        ll_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fileFormName = titleName;
                                fileFormUrl = HYConstant.NEW_IMAGE_URL+urlAttachment;
                                mPresenter.downLoadFile();
                            }
                        });
                    }
                    delete.setVisibility(View.INVISIBLE);
                    remark.setText(feeReimburseDetailsListBean.getRemark());

                    // Items are numbered from 1 for display.
                    posReimbursement.setText("费用报销明细" + (i + 1));
                    remark.setEnabled(false);
                    moneyShow.setEnabled(false);
                    if (money == null) {
                        moneyShow.setText("");
                    } else {
                        moneyShow.setText(NumberUtils.doubleToString(Double.parseDouble(money)));
                    }
                    detailItems.addView(layout);
                }
            }
        }
    }

    /**
     * nextInt(20) yields 0 to 19, so the result is always between 20 and 39.
     */
    private String testRandom() {
        Random random = new Random();
        int a = random.nextInt(20) + 20;
        return a + "";
    }

    /**
     * Spells an amount in Chinese uppercase numerals. Jiao and fen are taken by flooring after
     * shifting the point, and zero digits are removed by regex. The integer part must fit in an
     * int. For example, 105.5 gives 伍角; the integer groups give 零仟壹佰零拾伍, and the cleanup turns the
     * result into 壹佰零伍圆伍角. An input of 0 ends as 零圆整, and a negative input gets the prefix 负.
     */
    public static String digitUppercase(double n) {
        String[] fraction = {"角", "分"};
        String[] digit = {"零", "壹", "贰", "叁", "肆",
                "伍", "陆", "柒", "捌", "玖"};
        String[][] unit = {{"圆", "万", "亿"},
                {"", "拾", "佰", "仟"}};

        String head = n < 0 ? "负" : "";
        n = Math.abs(n);

        String s = "";
        for (int i = 0; i < fraction.length; i++) {
            s += (digit[new BigDecimal(String.valueOf(n)).movePointRight(i + 1).setScale(0, BigDecimal.ROUND_FLOOR).remainder(BigDecimal.TEN).intValue()] + fraction[i]).replaceAll("(零.)+", "");
        }
        if (s.length() < 1) {
            s = "整";
        }
        // Each outer pass takes four digits with the units 圆, 万 and 亿, building each group from
        // its lowest digit upward.
        int integerPart = (int) Math.floor(n);

        for (int i = 0; i < unit[0].length && integerPart > 0; i++) {
            String p = "";
            for (int j = 0; j < unit[1].length && n > 0; j++) {
                p = digit[integerPart % 10] + unit[1][j] + p;
                integerPart = integerPart / 10;
            }
            // Trailing zeros of a group are dropped, and an all-zero group becomes a single 零
            // before its big unit is added.
            s = p.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + unit[0][i] + s;
        }
        // The final passes drop zeros just before 圆, remove leading zeros, collapse runs of zeros
        // to one 零, and turn a bare 整 into 零圆整.
        return head + s.replaceAll("(零.)*零圆", "圆")
                .replaceFirst("(零.)+", "").replaceAll("(零.)+", "零").replaceAll("^整$", "零圆整");
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public String getReimburseId() {
        return String.valueOf(itemId);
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

    /**
     * Reads the submitter from the stored User row rather than the "USER_ID" preference used
     * elsewhere on this screen.
     */
    @Override
    public long getSubmitId() {
        return HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId().intValue();
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        return acceptNot;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    /**
     * Reads the opinion field at the moment the presenter asks, so it always reflects the current
     * text.
     */
    @Override
    public String getAdvice() {
        return suggestionMine.getText().toString();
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
     * Copies the record into fields and views, renders the items and the file list, and sets up
     * the buttons. Only after that does it request the belong-id approval setup, which checks the
     * pass-or-not visibility set by initApproveButton. That request is made even when the body is
     * null.
     */
    @Override
    public void reimbursementDetailArrived(NewReimbursementDetailsBean reimbursementDetailRes) {
        disAgree = reimbursementDetailRes.getDisAgree();
        NewReimbursementDetailsBean.BodyBean body = reimbursementDetailRes.getBody();
        if (body != null) {
            total = body.getTotal();
            state = body.getState();
            reimburseId = String.valueOf(body.getId());

            applicantId = body.getApplicantId();
            applicantName = body.getApplicantName();
            approvalerId = body.getApprovalerId();
            departId = body.getDepartId();
            advice = body.getAdvice();
            departName = body.getDepartName();
            feeReimburseDetailsList = body.getFeeReimburseDetailsList();
            projectId = body.getProjectId();
            isShowApproval = body.getIsShowApproval();
            etRemarkShow.setText(remark);
            suggestionUpper.setText(advice);
            //如果是申请直提的
            if (!TextUtils.isEmpty(from)&&from.equals("direct")){
                isShowApproval = 1;
            }
            tv_code.setText(body.getDocumentCode());
            tv_positive_title.setText(body.getTitle());
            tv_subtitle.setText(body.getSubTitle());
            tv_fee_type.setText(body.getFeeTypeName());
            tv_time.setText(body.getUseTime());
            tv_pay_type.setText(body.getPayType());
            name.setText(applicantName);
            department.setText(departName);
            etMoneyShow.setText(NumberUtils.doubleToString(Double.parseDouble(total.toString())));
            // The uppercase amount comes from MoneyCapitalUtil, not from digitUppercase in this
            // class.
            moneyCapitalShow.setText(MoneyCapitalUtil.upper(total.doubleValue()));
            initItems();
            if (body.getFileModels()!=null){
                fileFormData.addAll(body.getFileModels());
            }

            // The generated PDF entry is named from title plus subtitle, with "/" replaced by "_"
            // so it is a valid file name in dir; for example "Travel/Hotel" and "X" give
            // "Travel_HotelX.pdf". Its path carries the record id, tenant id, stored token and
            // encoded title.
            FileModels mode = new FileModels();
            mode.setFileName((body.getTitle()+body.getSubTitle()).replace("/", "_")+".pdf");
            mode.setFileUrl("/mobile/oaPdf/feeReimburse?id="+reimburseId+"&tenantId="+HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId()+"&token="+SPTool.getString("token", "")+"&subtitle="+Uri.encode(body.getTitle()+body.getSubTitle()));
            fileFormData.add(mode);
            // The PDF entry was just added, so the list is never empty here and the form section
            // is shown.
            if (fileFormData.size()>0){
                ll_form.setVisibility(View.VISIBLE);
                formAdapter.notifyDataSetChanged();
            }else {
                ll_form.setVisibility(View.GONE);
            }
            initApproveButton();
        }

        mPresenter.getApprovalUserByBelongId();
    }

    /**
     * Sets the visible controls and menu flags by state. In "D", approvers see the approve and
     * reject buttons unless approvals are hidden, and the applicant also gets revoke and delete.
     * "Y" shows the pass stamp with progress only. "N" shows the fail stamp, and the applicant
     * outside the direct path gets edit and delete. The more-menu is rebuilt afterwards with the
     * resulting flags.
     */
    private void initApproveButton() {
        switch (state) {
            case "D":
                if (1 == isShowApproval) {
                    btnSubmit.setVisibility(View.GONE);
                    llPassOrNot.setVisibility(View.GONE);
                    tvUpper.setText("审批意见");
                    tvMine.setVisibility(View.GONE);
                    llMine.setVisibility(View.GONE);
                } else {
                    tvUpper.setText("上级审批意见");
                    llPassOrNot.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                }
                two = true;
                if (SPTool.getInt("USER_ID", -1) == applicantId) {
                    three = true;
                    five = true;
                }
                break;
            case "Y":
                tvUpper.setText("审批意见");
                tvMine.setVisibility(View.GONE);
                llMine.setVisibility(View.GONE);
                blank.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                llPassOrNot.setVisibility(View.GONE);
                passedIv.setVisibility(View.VISIBLE);
                passedIv.setImageResource(R.mipmap.bg_pass);
                two = true;
                break;
            case "N":
                if (from.equals("direct")){
                    two = true;
                }else {
                    if (SPTool.getInt("USER_ID", -1) == applicantId) {
                        // The applicant also gets the two-item popup, whose callbacks are
                        // onUpdateClick and onDeleteClick.
                        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑","审批进度");
                        updateOrDeletePopupWindow.setListener(this);
                        two = true;
                        four = true;
                        five = true;
                    } else {
                        // 不是我提交的
                        two = true;
                    }
                }
                btnSubmit.setVisibility(View.GONE);
                tvMine.setVisibility(View.GONE);
                llMine.setVisibility(View.GONE);
                llPassOrNot.setVisibility(View.GONE);
                passedIv.setVisibility(View.VISIBLE);
                passedIv.setImageResource(R.mipmap.bg_unpass);
                tvUpper.setText("审批意见");

                break;

        }
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);

        // The label order matches the flags one to five, so flag n controls the nth label.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿","审批进度","撤回","编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {

            }

            // Opens the approval progress for this record; the pass extra is added only in state
            // "Y".
            @Override
            public void onTwoClick() {

                Intent intent =new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(state)){
                    intent.putExtra("pass", true);
                }
                intent.putExtra("signId", Integer.valueOf(reimburseId));
                intent.putExtra("type", "reimbursement");
                startActivity(intent);
            }

            @Override
            public void onThreeClick() {
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                toAddImbursementFragment();
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });
    }

    @Override
    public int getClickedItemId() {
        return itemId;
    }

    /**
     * Chooses how to pick approvers from the examiner count. With 0, the id list becomes null and
     * nothing is sent. With -1, an empty list is submitted on the first node. With 1, the first
     * body entry's userId is submitted. Any other count fills the picker; on the reject path it
     * skips the picker and submits with an empty list.
     */
    @Override
    public void setFeeExamers(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());

        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = null;
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            submitDirectly();
        } else {
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Marks a single selection in the adapter and redraws it so the highlight
                    // moves.
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if (showExamers) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                // 不选审批人，直接提交
                submitDirectly();
            }
        }

    }

    /**
     * Uses the first node of the examiner result; with a null or empty body, no request is sent.
     */
    private void submitDirectly() {
        // 取第一个节点直接提交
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
            mPresenter.submit();
        }
    }

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
        // Posts a WorkUpdateBean tagged "approve" on EventBus before leaving, for any subscribers
        // to react to.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showToast(getContext(), "删除成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    /**
     * Only status code "1" counts as success; for any other code the screen stays as it is and
     * shows nothing.
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * Builds and shows the fee-type list dialog; the window content is set after show for the same
     * reason as initChooseDialog.
     */
    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        mChooseFeeTypeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
    }

    /**
     * The confirm button is hidden, so tapping a row both applies the choice and closes the
     * dialog. The chosen name and id are written into the item view tagged itemTag; the loop only
     * logs each child's tag.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        final List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        for (FeeTypeBean.BodyBean.FeeTypeListBean b : feeTypeListBeen) {
            resource.add(b.getName());
        }
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LinearLayout layout = (LinearLayout) detailItems.findViewWithTag(itemTag);
                if (detailItems == null) {
                    Log.i("TAG", "detailItems == null");
                }
                // 获取子View
                for (int i = 0; i < detailItems.getChildCount(); i++) {
                    LinearLayout item = (LinearLayout) detailItems.getChildAt(i);
                    Object tag = item.getTag();
                    Log.i("TAG", "tag == " + tag);
                }
                TextView feeTypeTv = layout.findViewById(R.id.fee_type);
                TextView feeIdTv = layout.findViewById(R.id.fee_id);
                String name = feeTypeListBeen.get(position).getName();
                int feeId = feeTypeListBeen.get(position).getId();
                feeIdTv.setText(feeId + "");
                if (!TextUtils.isEmpty(name)) {
                    feeTypeTv.setText(name);
                    ToastUtil.showToast(getActivity(), "--->" + name + "|" + (feeId));
                }
                mChooseFeeTypeDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseFeeTypeDialog.dismiss();
            }
        });
    }

    /**
     * Only the two known codes open a dialog; any other message is ignored here.
     */
    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }

    }

    /**
     * Opens the image viewer at the tapped position over pathList.
     */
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

    /**
     * Opens the downloaded file from dir only if it exists, choosing the viewer intent by
     * extension. Extensions are compared case-sensitively, and an unlisted extension such as "zip"
     * opens nothing.
     */
    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileFormName)) {
            // 根据文件后缀选择打开方式
            if (fileFormName != null) {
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
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(),"打开失败");
    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the name
     * starts with it, e.g. "a.b.pdf" gives "pdf" and ".pdf" gives "".
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * Looks in the same dir the open intents use, so the check and the opened path refer to the
     * same file.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }
}
