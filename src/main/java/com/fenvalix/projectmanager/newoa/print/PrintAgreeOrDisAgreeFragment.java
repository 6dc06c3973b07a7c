/*
 * Shows one approval request (document code, titles, seal name, date, copies, applicant,
 * department, reason), lets the current approver agree or disagree, and offers a menu for
 * progress, revoke, edit and delete. init builds the dialogs and adapters, then asks the presenter
 * for details. setApproveDetails fills the views, sets the visibility and menu flags, builds the
 * attachment and file lists, and then requests the approver setup, which may turn on a custom
 * next-approver chooser. Agree and disagree go through checkFeeApprove, setCheckApprove and
 * getApproveSubmit, and the presenter reads the choice back through getters such as approveIds,
 * getAcceptNot and getRemark. Fragment state such as acceptNotId, arrayString, checkFeeBean,
 * approveData and definedId ties these calls together.
 */
package com.fenvalix.projectmanager.newoa.print;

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
import com.fenvalix.projectmanager.newoa.print.contract.PrintAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.print.presenter.PrintAgreeOrDisAgreePresenter;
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

import www.hy.com.User;

public class PrintAgreeOrDisAgreeFragment extends BaseFragment implements PrintAgreeOrDisAgreeContract.View,ClickListener,UpdateOrDeleteListener {
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_positive_title)
    TextView tv_positive_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_numberOfCopies)
    TextView tv_numberOfCopies;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.ll_chose_parent)
     LinearLayout ll_chose_parent;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_form)
     LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

    /**
     * Built in setApproveDetails from the five flags, so it stays null until details arrive;
     * ivIconSet is hidden in init and only shown just before this popup is created.
     */
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    /**
     * Passed in this order to the five-item popup together with the labels 存草稿, 审批进度, 撤回, 编辑, 删除,
     * so each flag pairs with one label; setApproveDetails sets them from the state and from
     * whether the current user is the applicant.
     */
    private boolean one,two,three,four,five;
    private PrintAgreeOrDisAgreePresenter presenter;
    /**
     * Last result of checkFeeApprove; the step, node, list and type getters read element 0 of its
     * body and return 0 while it is still null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private Dialog sureDeleteDialog,sureRevokeDialog;
    /**
     * Approver chooser built once in initChooseDialog and shown again for every agree whose
     * approval number needs a choice.
     */
    private Dialog mCheckedDialog;
    /**
     * List inside the chooser dialog, found in assignChooseDialogView; setCheckApprove gives it a
     * new adapter on every check result.
     */
    private RecyclerView rv;
    /**
     * Set just before checkFeeApprove so that setCheckApprove and getAcceptNot see which button
     * was pressed.
     */
    private int acceptNotId;//通过:0,不通过:1
    /**
     * The "id" argument as text; the menu handlers parse it with Integer.valueOf, so they need
     * that argument to have been present.
     */
    private String reimburseId = null;
    /**
     * Approver ids handed to the presenter through approveIds: empty for no next approver, a
     * single user id when exactly one is returned, or the chooser adapter's getArrays result.
     */
    private String arrayString;
    private Dialog checkErrorDialog, errorDialog;
    private String address;
    private String status;
    /**
     * Document state from the details ("D", "Y" or anything else); opening the progress screen
     * adds the pass flag only for "Y".
     */
    private String state;
    /**
     * True only when the custom chooser was built in setApprovalUserByBelongId; agree then calls
     * presenter.approvalCustom instead of checkFeeApprove.
     */
    private boolean approvalCustom = false;
    private NewChoseDialog newChoseDialog1;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Files listed in the form section: the server's file models followed by one generated PDF
     * entry that setApproveDetails always appends last, and the item click relies on that position
     * to pick the base URL.
     */
    private List<FileModels> fileFormData;
    private NewOaFormAdapter formAdapter;
    /**
     * This field and the next are set by an item click before downLoadFile; the presenter reads
     * them back through the getters, and downLoadSucceed reuses the name.
     */
    private String fileFormName;
    private String fileFormUrl;
    /**
     * First taken from the approver setup's list id, then replaced by customBeanData; getDefinedId
     * and getApprovalUserListId both return it.
     */
    private int definedId;
    private int belongId;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    private ArrayList<String> urls;
    private ApproveDetailsImageAdapter adapter;
    private ArrayList<String> pathList;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Entries shown in the custom chooser; the last entry is the editable slot, holding a "添加"
     * placeholder, a picked member or the "结束" marker.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Index of the current user in the approver setup; it keeps its earlier value, 0 at first,
     * when the user is not found.
     */
    private int myPosition;
    /**
     * Download folder under external storage; isFileExist and the openers in downLoadSucceed
     * resolve fileFormName against it.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the view callbacks and dialogs can call the presenter directly.
        presenter = new PrintAgreeOrDisAgreePresenter();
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
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_print_agree_or_disagree;
    }

    @Override
    protected void init() {
        tvTitle.setText("用印申请");
        ivIconSet.setVisibility(View.GONE);
        // Registration lets ContactPassPersonIdevent posts reach onEventMainThread; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Set before anything reads it through getBelongId or writes it into getData.
        belongId = 38;
        // Must run before any setCheckApprove, because it assigns rv and mCheckedDialog.
        initChooseDialog();
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "id" gives "0";
            // getApproveMainId uses -1 as its default instead.
            reimburseId = getArguments().getInt("id") + "";
        }
        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        // Four-column grid for the attachment images.
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // This dialog and the next are shown by onFailed for the codes "10006" and "10005"
        // respectively.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程","确定","确定",this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置","确定","确定",this);
        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(),getActivity());
        //审批单的下级审批人结束审批流
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Options for the chooser's last cell: "选择节点审批人" opens ChooseMemberFragment with the
        // current approveData, and "审批流结束" turns the last entry into an id-0 "结束" marker, which
        // getData later leaves out.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if(name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();//添加成员界面
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type","choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, PrintAgreeOrDisAgreeFragment.this);
                }else if(name.equals("审批流结束")){
                    // Edits the last entry in place, so the list keeps its length and the adapter
                    // just redraws it.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size()-1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        },data1);
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData,getContext());
        rv_form.setAdapter(formAdapter);
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                // The last position is always the generated PDF, served from the "URL" base, while
                // server file models use NEW_IMAGE_URL; for example, with three items, tapping
                // index 2 uses the "URL" base and index 0 uses NEW_IMAGE_URL.
                if(postion == fileFormData.size() - 1){
                    fileFormUrl = SPTool.getString("URL",HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                }else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }
                // The presenter pulls the name and URL through the getters and answers with
                // downLoadSucceed or downLoadFailed.
                presenter.downLoadFile();
            }
        });
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request, and revokeSuccess later leaves the
                // screen.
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
        // Starts the chain setApproveDetails, then getApprovalUserByBelongId, then
        // setApprovalUserByBelongId.
        presenter.getApproveDetails();
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if(data.getBody() != null){
            // Stored even when the custom chooser is not built, so the normal submit still has a
            // list id.
            definedId = data.getBody().getListId();
            if(data.getBody().getIsOA() == 3){
                // Depends on setApproveDetails having already set llBtn, so this callback must
                // come after it; the buttons are visible only in state "D" when the approval has
                // not been shown yet.
                if(llBtn.getVisibility() == View.VISIBLE){
                    if(data.getBody().getIsMaxStep() == 1){
                        approvalCustom = true;
                        List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                        ll_chose_parent.setVisibility(View.VISIBLE);
                        approveData = new ArrayList<>();
                        for (int x = 0; x < addProduct.size(); x++) {
                            // The first person id must be numeric for parseInt; both branches add
                            // the same entry, and the else branch also records the current user's
                            // index.
                            if(SPTool.getInt("USER_ID",-1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))){
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                            }else {
                                myPosition = x;
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                            }
                        }
                        // Appends a placeholder only when the current user is the last node; for
                        // example, with setup [A, B, me], myPosition 2 equals size-1 = 2, so "添加"
                        // becomes the fourth, editable cell.
                        if(myPosition == approveData.size()-1){
                            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));//当前用户为最后节点时添加选择下一级审批人
                        }
                        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                        rv_chose_approve.setAdapter(approveAdapter);
                        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // Only the last cell opens the options dialog; the other cells do
                                // nothing.
                                if (postion == approveData.size() - 1){
                                    newChoseDialog1.showPop(tvTitle);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Copies the picked member's id, name and URL onto the last slot, replacing the
        // placeholder or any earlier pick; approveData must already exist, so the chooser has to
        // have been built first.
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size()-1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        // Tenant id comes from the first stored user row, so at least one user must be in the
        // local database.
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Walks the chooser entries and leaves out the "添加" and "结束" entries.
        for (int x = 0; x < approveData  .size(); x++) {
            if(!approveData.get(x).getName().equals("添加")&&!approveData.get(x).getName().equals("结束")){
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // proId uses the entry's original index, so with [submitter, B, 结束] the output has
                // proIds 10 and 20 and no third node.
                addProduct.setProId((x+1)*10);
                List<String> person = new ArrayList();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // Index 0 is written as the submitter node with an empty type; every later kept
                // entry gets type "1" and node name "节点1".
                if(x == 0){
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                }else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // The single bean is wrapped in brackets by hand so the presenter receives a one-element
        // JSON array.
        String s = "[" + gson.toJson(addCustomDataBean) + "]";
        return s;
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // After a custom submit, definedId takes the new id and the flow rejoins the normal check
        // and submit path.
        definedId = backData.getDefinedId();
        presenter.checkFeeApprove();
    }

    /**
     * 审批类型id
     * @return
     */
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
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateClick() {
        // Listener for the replace popup's first action, labelled 编辑; the "from" argument is
        // passed on when present, and getArguments must be non-null here.
        EditPrintApproveFragment editApproveFragment = new EditPrintApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        if(getArguments().getString("from") != null){
            bundle.putString("from",getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragment(editApproveFragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Bound to the replace popup's second action, labelled 审批进度; it opens the progress screen
        // with the same extras as the five-item menu's progress item.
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
        // The keyboard is closed before every click so the remark field's keyboard does not stay
        // over a dialog or the next screen.
        KeyBoardUtils.closeKeybord(etApproveRemark,getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.img1:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position",  0);
                startActivity(intent1);
                break;
            case R.id.img2:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position",  1);
                startActivity(intent2);
                break;
            case R.id.img3:
                Intent intent3 = new Intent(getActivity(), ShowImageActivity.class);
                intent3.putStringArrayListExtra("url", urls);
                intent3.putExtra("position", 2);
                startActivity(intent3);
                break;
            case R.id.btn_agree:
                // For agree on the custom path, submitting waits until the last slot holds a
                // member or the end marker rather than the "添加" placeholder.
                acceptNotId = 0;
                if(approvalCustom){
                    if(approveData.get(approveData.size()-1).getName().equals("添加")){
                        ToastUtil.showToast(getActivity(),"请选择下级审批人或结束");
                    }else {
                        presenter.approvalCustom();
                    }
                }else {
                    presenter.checkFeeApprove();
                }
                break;
            case R.id.btn_disagree:
                // Disagree needs a remark; arrayString is cleared so no next approver is sent with
                // a rejection.
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkFeeApprove();
                }
                break;
        }
    }

    private void handleSelectImage(List<String> pathList) {
        // The adapter receives the list even when it is empty, and the list is hidden when there
        // is nothing to show.
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }
    private void initPhotos() {
        // Cleared first so that a repeated detail load does not add the same images twice.
        pathList.clear();
        if (approvalFileListBeanList != null && approvalFileListBeanList.size() > 0) {
            // Registers this fragment as the image click target, so taps arrive in clicked.
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            // Without attachments, the whole attachment section is hidden, not only the grid.
            llAccessory.setVisibility(View.GONE);
        }
    }
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }
    @Override
    protected void setCodeBack() {
        // Back press first closes whichever popup is open, checking the replace popup before the
        // five-item one, and otherwise pops the fragment.
        MainActivity.getMainActivity().setCodeBack(
                new OnCodeBack() {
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
        // Installs this fragment's back handler again when it becomes visible, since setCodeBack
        // is only called from here.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout, so the @BindView fields can be
        // used in the later lifecycle hooks.
        ButterKnife.bind(this, rootView);
        return  rootView;
    }

    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    @Override
    public void onFailed(String msg) {
        // Only these two codes open a dialog; any other failure message is ignored here.
        if("10006".equals(msg)){
            errorDialog.show();
        }else if("10005".equals(msg)){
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
        tv_name.setText(bean.getBody().getSealsName());
        // Keeps only the text before the first space, dropping any time part.
        tv_time.setText(bean.getBody().getInductionDate().split(" ")[0]);
        tv_numberOfCopies.setText(bean.getBody().getNumberOfCopies());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        problem.setText(bean.getBody().getReason());
        etLastApproveRemark.setText(bean.getBody().getAdvice());
        state = bean.getBody().getState();
        // State "D": if the approval was already shown, the buttons and remark are hidden and the
        // input is locked; otherwise they appear under the 上级审批意见 label, and the applicant also
        // gets revoke and delete.
        if("D".equals(bean.getBody().getState())){
            if(bean.getBody().getIsShowApproval() == 1){
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见:");
                etApproveRemark.setEnabled(false);
            }else {
                upper.setText("上级审批意见:");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;
            if(SPTool.getInt("USER_ID",-1) == bean.getBody().getApplicantId()){
                three = true;
                five = true;
            }
        }else if("Y".equals(bean.getBody().getState())){
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见:");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;
        }else {
            // Any other state shows the reject stamp; the applicant also gets edit and delete plus
            // the replace popup, whose actions are edit and progress.
            if(SPTool.getInt("USER_ID",-1) == bean.getBody().getApplicantId()){
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true,"编辑","审批进度");
                updateOrDeletePopupWindow.setListener(this);
                two = true;
                four = true;
                five = true;
            }else {
                two = true;
            }
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_unpass);
            upper.setText("审批意见:");
        }
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // Built only after all flags are set, since the flags are passed in at construction.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(),one,two,three,four,five,"存草稿","审批进度","撤回","编辑","删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
            }

            @Override
            public void onTwoClick() {
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // The pass extra is added only for state "Y", just as in onDeleteClick.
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
                EditPrintApproveFragment editApproveFragment = new EditPrintApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                if(getArguments().getString("from") != null){
                    bundle.putString("from",getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragment(editApproveFragment, PrintAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();
        // Server file models are added first, and the generated PDF goes last, which the item
        // click relies on.
        if(bean.getBody().getFileModels() != null){
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        FileModels mode = new FileModels();
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        // The PDF URL carries the record id, the type name, the tenant id and the saved token; its
        // file name is the title plus the subtitle plus ".pdf".
        mode.setFileUrl("/mobile/oaPdf/usingTheApplication?id=" + reimburseId
                + "&approvalTypeName=用印申请"
                + "&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId()
                + "&token=" + SPTool.getString("token",""));
        fileFormData.add(mode);
        if(fileFormData.size()>0){
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        }else {
            ll_form.setVisibility(View.GONE);
        }
        // Called last so that setApprovalUserByBelongId sees the button visibility decided above.
        presenter.getApprovalUserByBelongId();
    }

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(),"撤回成功");
        // Posts a WorkUpdateBean tagged "approve" for any subscriber and then leaves this screen;
        // deleteSuccess and setSaveApproveSubmit do the same.
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void deleteSuccess() {
        ToastUtil.showToast(getContext(),"删除成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        // Only status code "1" counts as success; any other code leaves the screen open without a
        // message.
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * Branches on approvalNumber. 0 clears the ids and does not submit; -1 submits with no
     * approver; 1 submits an agree to the single returned user. Any other value fills the chooser: agree waits
     * for the dialog's confirm button, while disagree submits at once.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if(checkFeeBean.getApprovalNumber() == 0){
            arrayString = "";
        }else if(checkFeeBean.getApprovalNumber() == -1){//可不添加下级审批人
            arrayString = "";
            presenter.getApproveSubmit();
        }else if(checkFeeBean.getApprovalNumber() == 1){
            // For example, agree with a single returned user whose id is 57 sets "57", while
            // disagree always sends an empty string.
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        }else {
            // A new adapter is made for each result, and the chooser's confirm button reads the
            // selection from it through getArrays.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if(acceptNotId == 0){
                mCheckedDialog.show();
            }else {
                presenter.getApproveSubmit();
            }
        }
    }
    /** 选择审批人dialog
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = (new AlertDialog.Builder(getContext())).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown once so that its window exists and the custom layout replaces the
        // alert's own content; it is then dismissed, and later show() calls reuse it.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // approveChoosePeopleAdapter is set in setCheckApprove, which is the only place
                // that shows this dialog.
                arrayString = approveChoosePeopleAdapter.getArrays();
                presenter.getApproveSubmit();
            }
        });
    }

    @Override
    public String getApproveMainId() {
        // Reads the id argument again with -1 as the default, unlike the "0" that init stores when
        // the key is missing.
        return getArguments().getInt("id",-1) + "";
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
        return CheckNullUtil.checkStringNull(etApproveRemark.getText().toString());
    }
    @Override
    public int getListId() {
        // This getter and the following ones read element 0 of the check result's body and return
        // 0 until a check result exists.
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getListId():0;
    }
    @Override
    public int getNodeId() {
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getNodeId():0;
    }
    @Override
    public int getType() {
        // Type arrives as text and is parsed, so it must be numeric.
        return checkFeeBean != null?Integer.parseInt(checkFeeBean.getBody().get(0).getType()):0;
    }
    @Override
    public int getBackId() {
        return checkFeeBean != null?checkFeeBean.getBackId():0;
    }
    @Override
    public int getStep() {
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getStep():0;
    }
    @Override
    public int getMaxStep() {
        return checkFeeBean != null?checkFeeBean.getBody().get(0).getMaxStep():0;
    }
    @Override
    public int getAcceptNot() {
        return acceptNotId;
    }
    @Override
    public int getApprovalNumber() {
        // Reads checkFeeBean with no null check, so it needs a prior setCheckApprove.
        return checkFeeBean.getApprovalNumber();
    }
    /**
     * 审批细项的id
     */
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
        // Taps from the attachment adapter open the viewer over pathList at the tapped index; a
        // null item is ignored.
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
        // The file must exist under dir; the opener is then chosen by extension.
        if(isFileExist(fileFormName)&&fileFormName!=null){
            String suffix = getSuffix(fileFormName);
            // Extension comparisons are case-sensitive, so "a.PDF" gives "PDF", matches no branch
            // and nothing opens.
            if("doc".equals(suffix)||"docx".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getWordFileIntent(dir + fileFormName));
            }else if("xlsx".equals(suffix)||"xls".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getExcelFileIntent(dir + fileFormName));
            }else if("jpg".equals(suffix)||"png".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getImageFileIntent(dir + fileFormName));
            }else if("ppt".equals(suffix)||"pptx".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getPptFileIntent(dir + fileFormName));
            }else if("txt".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileFormName,false));
            }else if("pdf".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileFormName));
            }else if("chm".equals(suffix)){
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileFormName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(),"打开失败");
    }

    private String getSuffix(String name) {
        // Only a dot after the first character counts: "report.final.docx" gives "docx", while
        // ".txt" and names without a dot give "".
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx>0) {
            extention = name.substring(idx+1);
        }
        return extention;
    }
    private boolean isFileExist(String fileName){
        File file = new File(dir,fileName);
        return file.exists();
    }
}
