/*
 * Shows one declaration application's approval details and lets the current user agree, disagree,
 * pick the next approver, revoke, edit, delete or open attachments. init builds the dialogs and
 * adapters and asks the presenter for the details. setApproveDetails fills the form, sets which
 * controls and popup options are visible from the state, then requests the approval user list; its
 * answer may turn on custom approval with an approver grid. Agree and disagree pass through
 * checkFeeApprove, and setCheckApprove either submits at once or through the people-chooser
 * dialog. The presenter reads fields such as acceptNotId, arrayString, definedId and checkFeeBean
 * through the many getters, so the click handlers and callbacks must set them before each
 * presenter call.
 */
package com.fenvalix.projectmanager.newoa.declare;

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
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FileModels;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.newoa.adapter.NewOaFormAdapter;
import com.fenvalix.projectmanager.newoa.declare.contract.DeclareAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.declare.presenter.DeclareAgreeOrDisAgreePresenter;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, as the ClickListener for its own buttons and the image adapter,
 * and as the UpdateOrDeleteListener for the two-item popup that only the applicant of a rejected
 * request gets.
 */
public class DeclareAgreeOrDisAgreeFragment extends BaseFragment implements DeclareAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {


    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_positive_title)
    TextView tv_positive_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_seals_name)
    TextView tv_seals_name;
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.tv_trip_reasons)
    TextView tv_trip_reasons;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;


    private Dialog sureDeleteDialog;
    /**
     * 0 when the user agrees and 1 when they disagree. click sets it before checkFeeApprove, and
     * setCheckApprove and getAcceptNot read it back.
     */
    private int acceptNotId;
    /**
     * Passed in this order to UpdateOrDeleteFivePopupWindow, matching its five labels.
     * setApproveDetails sets them from the request state and from whether the current user is the
     * applicant.
     */
    private boolean one, two, three, four, five;
    /**
     * Index in approveData of the entry whose person id equals the logged-in USER_ID. It keeps its
     * default of 0 when no entry matches.
     */
    private int myPosition;
    private boolean approvalCustom = false;//是否自定义审批
    /**
     * belongId is fixed in init and returned by getBelongId. definedId first comes from the
     * approval user list's listId, is then overwritten by customBeanData, and is returned by both
     * getDefinedId and getApprovalUserListId.
     */
    private int belongId, definedId;
    private ApproveDetailsImageAdapter adapter;
    /**
     * Custom approval chain in node order, possibly ending in a "添加" placeholder. Only
     * setApprovalUserByBelongId builds it, so the chooser dialog, the event handler, getData and
     * the custom branch of agree all depend on that having run with custom approval turned on.
     */
    private List<ContactPassPersonIdevent> approveData;
    private NewChoseDialog newChoseDialog1;
    /**
     * The "id" argument as a string. The edit and progress actions parse it back with
     * Integer.valueOf, so they need this value to be numeric.
     */
    private String reimburseId = null;
    private String status;
    private String state;//审批状态
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Last response from checkFeeApprove. Most getters below read its first body entry and fall
     * back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private ApproveHelpDialog approveHelpDialog;
    private Dialog checkErrorDialog, errorDialog;
    private NewOaFormAdapter formAdapter;
    private DeclareAgreeOrDisAgreePresenter presenter;
    /**
     * Approver ids sent to the presenter through approveIds. It is empty on disagree, or when the
     * check needs no approver to be picked.
     */
    private String arrayString;
    /**
     * Full image URLs, built from MANAGE_URL plus each attachment's url. The image grid and the
     * viewer opened from clicked share this list, so both use the same positions.
     */
    private ArrayList<String> pathList;
    /**
     * Downloadable files: first the ones from the server, then the generated PDF appended last.
     * The item click relies on that last position to choose a different base URL.
     */
    private List<FileModels> fileFormData;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    /**
     * fileFormName and fileFormUrl are set together before presenter.downLoadFile. The presenter
     * reads them back through the getters, and downLoadSucceed uses the name to find the saved
     * file.
     */
    private String fileFormUrl;
    private String fileFormName;
    private ArrayList<String> urls;
    private String address;
    /**
     * Local folder where downloaded files are looked up. downLoadSucceed opens dir + fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    /**
     * rv belongs to the people-chooser dialog built in initChooseDialog.
     * approveChoosePeopleAdapter is replaced each time setCheckApprove gets more than one
     * candidate, and the dialog's confirm button reads the current one.
     */
    private RecyclerView rv;
    private Dialog mCheckedDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the callbacks can call methods of the concrete presenter type, not
        // just BasePresenter.
        presenter = new DeclareAgreeOrDisAgreePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every registered view goes to this fragment, whose click(View) switches on the view id.
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_declare_agree_or_disagree;
    }

    /**
     * The order of steps matters. EventBus is registered first so a picked member reaches
     * onEventMainThread. The chooser dialog exists before any setCheckApprove call.
     * getApproveDetails runs last because its callback uses the adapters and dialogs built here.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("申报申请");
        ivIconSet.setVisibility(View.GONE);
        belongId = 68;
        initChooseDialog();
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "id" yields "0".
            reimburseId = getArguments().getInt("id") + "";
        }
        urls = new ArrayList<>();
        //附件里的照片
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // Both error dialogs are built here once; onFailed picks one of them by error code.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        //选择相关人员的dialog
        List<String> data1 = new ArrayList<>();
        // The click callback compares the chosen name against these exact strings, so the labels
        // and the branches below must match.
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // The member chooser gets approveData as a Serializable, and the picked member
                // comes back as an event to onEventMainThread.
                if (name.equals("选择节点审批人")) {
                    //调取通讯录传入类型和相关人员
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, DeclareAgreeOrDisAgreeFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Overwrites the last slot, which is the "添加" placeholder, with id 0 and name
                    // "结束". getData then leaves this entry out, and the agree check in click lets
                    // it through.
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
                // The last entry is the generated PDF added in setApproveDetails, so it uses the
                // "URL" base; the others use NEW_IMAGE_URL. For example, with two server files
                // plus the PDF, only position 2 takes the "URL" base.
                fileFormName = fileFormData.get(postion).getFileName();
                if (postion == fileFormData.size() - 1) {
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }
                presenter.downLoadFile();
            }
        });
        // Each confirm dialog dismisses itself before calling the presenter. The revoke field is
        // declared further down the class.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureRevokeDialog.dismiss();
                presenter.revoke();
            }
        });
        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDeleteDialog.dismiss();
                presenter.delete();
            }
        });
        presenter.getApproveDetails();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData = new ArrayList<>();
                for (int x = 0; x < addProduct.size(); x++) {
                    // Both branches add the same entry built from the first person id; the
                    // matching branch also records myPosition. For example, users [A, me, B] give
                    // myPosition 1 with size 3, and [A, me] give myPosition 1 with size 2.
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                // The placeholder is appended only when the current user is last in the chain. In
                // the [A, me] example, index 2 becomes "添加", ready to be filled with the next
                // approver or with "结束".
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                }
                //审批人对应的头像
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last cell opens the chooser, and only when it is the slot after
                        // the user's own node, which the member pick or "审批流结束" overwrites.
                        if (postion == approveData.size() - 1 && myPosition == approveData.size() - 2) {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    /**
     * EventBus calls this for every posted ContactPassPersonIdevent between the register in init
     * and the unregister in onDestroy. It copies the pick into the last slot, so approveData and
     * approveAdapter must already exist.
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
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Takes the tenant from the first locally stored user, so at least one user must be
        // stored.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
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
                // Index 0 is sent as the submitter node with an empty type. Every later entry is
                // sent as type "1" with the same node name.
                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so that no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateClick() {
        //编辑申报申请
        EditDeclareApproveFragment editApproveFragment = new EditDeclareApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.putString("approveName", getArguments().getString("approveName"));
        //判断如果是审批界面进入则传入字段否则不传
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragment(editApproveFragment, DeclareAgreeOrDisAgreeFragment.this);
    }

    @Override
    public void onDeleteClick() {
        //打开审批流程
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        // The "pass" extra is added only when the request is in state "Y".
        if ("Y".equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(reimburseId));
        procedure.putExtra("type", "approveordisapprove");
        startActivity(procedure);
    }

    //按钮的点击事件
    @Override
    public void click(View v) {
        // The keyboard is closed first, whatever view was clicked.
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.btn_agree:
                //同意
                acceptNotId = 0;
                // Without custom approval, agree goes straight to the check. With custom approval,
                // the last slot must first hold a real approver or "结束".
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                } else {
                    //如果没选审批节点人则不让提交
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                        return;
                    }
                    //自定义审批接口
                    presenter.approvalCustom();
                }
                break;
            case R.id.btn_disagree:
                //不同意
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                    return;
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.ll_look_help:
                //显示审批帮助
                approveHelpDialog.showPop(tvTitle);
                break;
            // img1, img2 and img3 open the viewer on urls at index 0, 1 and 2.
            case R.id.img1:
                //查看图片
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                //查看图片
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.img3:
                //查看图片
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 2);
                startActivity(intent2);
                break;
            //退出页面
            case R.id.iv_back:
                moveBack();
                break;
            // The popup is only created in setApproveDetails. The icon stays GONE until that
            // method makes it visible, so the popup exists by the time the icon can be tapped.
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
            default:
                break;
        }
    }

    /**
     * 在recyclerView中显示图片
     *
     * @param pathList
     */
    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds pathList from scratch. When attachments exist, it registers this fragment with the
     * adapter so taps reach clicked. When there are none, it hides the whole attachment section.
     */
    private void initPhotos() {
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

    /**
     * 返回上一级
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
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
        // Installs this fragment's back handler again each time the fragment is shown after being
        // hidden.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this binding runs on the inflated root.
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
        tv_code.setText(bean.getBody().getDocumentCode());
        tv_positive_title.setText(bean.getBody().getTitle());
        tv_subtitle.setText(bean.getBody().getSubtitle());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        problem.setText(bean.getBody().getReason());
        // Keeps only the text before the first space, so a value like "day time" becomes "day".
        tvStartTime.setText(bean.getBody().getInductionDate().split(" ")[0]);
        tv_seals_name.setText(bean.getBody().getSealsName());
        tv_destination.setText(bean.getBody().getDestination());
        tv_trip_reasons.setText(bean.getBody().getTripReasons());
        etLastApproveRemark.setText(bean.getBody().getAdvice());
        state = bean.getBody().getState();
        //设置审批状态
        if ("D".equals(bean.getBody().getState())) {
            if (bean.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见:");
                etApproveRemark.setEnabled(false);
            } else {
                //继续审批
                upper.setText("上级审批意见:");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;
            // In state "D", the applicant also gets the third and fifth options ("撤回" and "删除").
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                three = true;
                five = true;
            }
        } else if ("Y".equals(bean.getBody().getState())) {
            //通过
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见:");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;
        } else {
            //不通过
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                // Only the applicant of a rejected request gets the two-item popup and the "编辑"
                // and "删除" options; other users get only "审批进度".
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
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
            upper.setText("审批意见:");
        }
        //添加更多按钮
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // The five flags line up, in order, with the five labels that follow.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {

            }
            @Override
            public void onTwoClick() {
                //打开审批流程
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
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
                //编辑申报申请
                EditDeclareApproveFragment editApproveFragment = new EditDeclareApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                bundle.putString("approveName", getArguments().getString("approveName"));
                //判断如果是审批界面进入则传入字段否则不传
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragment(editApproveFragment, DeclareAgreeOrDisAgreeFragment.this);
            }
            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });
        //附件里的照片
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();
        //添加form表单
        if (bean.getBody().getFileModels() != null) {
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        FileModels mode = new FileModels();
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        mode.setFileUrl("/mobile/oaPdf/declareApplication?id=" + reimburseId + "&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId() + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);
        if ((fileFormData.size() > 0)) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        // Fetches the approval user list only after visibility is set, since
        // setApprovalUserByBelongId checks llBtn.
        presenter.getApprovalUserByBelongId();
    }

    //撤回
    private Dialog sureRevokeDialog;

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    //删除
    @Override
    public void deleteSuccess() {
        ToastUtil.showToast(getContext(), "删除成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    //提交
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status code "1" counts as success; any other code leaves the user on the page with
        // no message.
        if ("1".equals(feedBackRes.getStatusCode())) {
            //申请提交成功
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        // approvalNumber decides how approver ids are filled: 0 submits nothing, -1 submits with
        // no ids, 1 submits an agree to the only candidate, and anything above 1 goes to the chooser.
        if (checkFeeBean.getApprovalNumber() == 0) {
            //审批人数等于0
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            //审批人数等于-1，直接结束，不需要选人
            arrayString = "";
            presenter.getApproveSubmit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            //审批人数等于1，不需要选人
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            //审批人数大于1，弹出选择人窗口
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Marks the tapped candidate as selected and redraws the list.
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if (acceptNotId == 0) {
                //同意
                mCheckedDialog.show();
            } else {
                //不同意
                presenter.getApproveSubmit();
            }
        }
    }

    /**
     * 选择人的dialog创建
     */
    private void initChooseDialog() {
        // The dialog is shown once so that its window exists, given the custom view, and dismissed
        // right away. Later calls to show then open it with this view already in place.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * 选择人的dialog查找控件
     *
     * @param dialogView
     */
    private void assignChooseDialogView(View dialogView) {
        // The confirm button reads the selection from whichever adapter setCheckApprove set last,
        // so it relies on that method having run with more than one candidate.
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        rv = dialogView.findViewById(R.id.rv_choose_approve);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });
    }

    @Override
    public String getApproveMainId() {
        return getArguments().getInt("id", -1) + "";
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    /**
     * This form sends no value for these contract fields, so these getters return null
     * (getDepartId returns 0).
     */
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
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }

    @Override
    public int getListId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getListId() : 0;
    }

    @Override
    public int getNodeId() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getNodeId() : 0;
    }

    @Override
    public int getType() {
        // The type arrives as a string and is parsed, so a value that is not a number throws
        // NumberFormatException.
        return checkFeeBean != null ? Integer.parseInt(checkFeeBean.getBody().get(0).getType()) : 0;
    }

    @Override
    public int getBackId() {
        return checkFeeBean != null ? checkFeeBean.getBackId() : 0;
    }

    @Override
    public int getStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getStep() : 0;
    }

    @Override
    public int getMaxStep() {
        return checkFeeBean != null ? checkFeeBean.getBody().get(0).getMaxStep() : 0;
    }

    @Override
    public int getAcceptNot() {
        return acceptNotId;
    }

    @Override
    public int getApprovalNumber() {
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
        if (isFileExist(fileFormName) && fileFormName != null) {
            String suffix = getSuffix(fileFormName);
            if ("doc".equals(suffix) || "docx".equals(suffix)) {
                getContext().startActivity(
                        FileOpenUtil.getWordFileIntent(dir + fileFormName));
            } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                getContext().startActivity(
                        FileOpenUtil.getExcelFileIntent(dir + fileFormName));
            } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                getContext().startActivity(
                        FileOpenUtil.getImageFileIntent(dir + fileFormName));
            } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                getContext().startActivity(
                        FileOpenUtil.getPptFileIntent(dir + fileFormName));
            } else if ("txt".equals(suffix)) {
                getContext().startActivity(
                        FileOpenUtil.getTextFileIntent(dir + fileFormName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(
                        FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(
                        FileOpenUtil.getChmFileIntent(dir + fileFormName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }


    /**
     * Returns the text after the last dot, or "" when there is no dot or the only dot is the first
     * character. For example, "report.final.pdf" gives "pdf" and ".pdf" gives "".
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
     * Looks for the file in dir, where the download is expected to be saved.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }
}
