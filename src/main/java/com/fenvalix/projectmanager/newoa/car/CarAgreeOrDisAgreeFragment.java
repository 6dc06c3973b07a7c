/*
 * Shows one vehicle-use approval record and lets the current user agree, disagree, revoke, edit,
 * delete or follow its progress. init builds the dialogs and adapters, then calls
 * presenter.getApproveDetails. setApproveDetails fills the form, decides which buttons and menu
 * entries show, and then calls presenter.getApprovalUserByBelongId. For a custom flow, that call
 * builds an approver chain the user finishes by hand, and getData serialises it. Agree or disagree
 * goes through checkFeeApprove; setCheckApprove then settles the next approver ids (arrayString)
 * and calls getApproveSubmit, so the many getters read fields filled by these earlier steps.
 */
package com.fenvalix.projectmanager.newoa.car;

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
import com.fenvalix.projectmanager.newoa.car.contract.CarAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.newoa.car.presenter.CarAgreeOrDisAgreePresenter;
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

/**
 *  不同意或同意
 */

public class CarAgreeOrDisAgreeFragment extends BaseFragment implements CarAgreeOrDisAgreeContract.View, ClickListener, UpdateOrDeleteListener {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_last_approve_remark)
    EditText etLastApproveRemark;
    @BindView(R.id.ll_last_remark)
    LinearLayout llLastRemark;
    @BindView(R.id.btn_disagree)
    Button btnDisagree;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.iv_have_read)
    ImageView ivHaveRead;
    @BindView(R.id.et_approve_remark)
    EditText etApproveRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_proposer)
    TextView tvProposer;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_leave_type)
    TextView tvCarType;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.upper)
    TextView upper;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_positive_title)
    TextView tv_positive_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;

    @BindView(R.id.tv_start_place)
    TextView tv_start_place;
    @BindView(R.id.tv_end_place)
    TextView tv_end_place;
    @BindView(R.id.tv_bridge_toll)
    TextView tv_bridge_toll;
    @BindView(R.id.tv_parking_rate)
    TextView tv_parking_rate;
    @BindView(R.id.tv_other_expenses)
    TextView tv_other_expenses;
    @BindView(R.id.tv_start_kilometre)
    TextView tv_start_kilometre;
    @BindView(R.id.tv_end_kilometre)
    TextView tv_end_kilometre;
    @BindView(R.id.problem)
    TextView problem;

    /**
     * Attachment records from the detail response; initPhotos turns each into a full image URL in
     * pathList.
     */
    private List<ApproveDetailsBean.BodyBean.GmApprovalFileListBean> approvalFileListBeanList;
    private ApproveDetailsImageAdapter adapter;
    /**
     * Returned as is by status(); nothing in this class assigns it.
     */
    private String status;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Full attachment URLs handed to the image grid and to ShowImageActivity, so a tapped position
     * in the grid is also a valid index here.
     */
    private ArrayList<String> pathList;
    /**
     * Only created for the applicant when the record is in neither state D nor Y; the back handler
     * checks for null before touching it.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private CarAgreeOrDisAgreePresenter presenter;
    /**
     * Record id as text, taken from the "id" argument in init; it stays null when the fragment has
     * no arguments, and Integer.valueOf on it is used when launching the progress and edit
     * screens.
     */
    private String reimburseId = null;
    /**
     * Record state from the detail response ("D", "Y" or anything else); progress launches read it
     * to send pass=true only for "Y".
     */
    private String state;
    //更多菜单中各项是否显示
    private boolean one;
    /**
     * The five flags map in order to the menu items draft, progress, revoke, edit and delete
     * passed to UpdateOrDeleteFivePopupWindow; setApproveDetails sets them before the popup is
     * built, and one is never set here, so it stays false.
     */
    private boolean two;
    private boolean three;
    private boolean four;
    private boolean five;
    /**
     * Handed to ShowImageActivity by the img1 to img3 cases; nothing in this class fills it.
     */
    private ArrayList<String> urls;
    /**
     * Latest next-step answer from setCheckApprove; getListId, getNodeId, getType, getStep and
     * getMaxStep read its first body entry and fall back to 0 while it is null.
     */
    private CheckFeeApproveBean checkFeeBean;
    private ChoseApproveAdapter approveAdapter;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Grid inside the choose-people dialog, created in assignChooseDialogView and given a fresh
     * FeeApplyChoosePeopleAdapter every time setCheckApprove sees more than one next approver.
     */
    private RecyclerView rv;
    private Dialog mCheckedDialog;
    /**
     * 0 for agree and 1 for disagree; set in click before checkFeeApprove and read through
     * getAcceptNot and inside setCheckApprove.
     */
    private int acceptNotId;
    private String address;
    /**
     * Next-approver ids sent through approveIds(): an empty string for disagree or no next person,
     * one user id, or the picks from the choose-people dialog.
     */
    private String arrayString;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;
    private NewOaFormAdapter formAdapter;
    /**
     * Downloadable form entries: server-supplied FileModels first, then one generated PDF that
     * setApproveDetails always appends last.
     */
    private List<FileModels> fileFormData;
    private String fileFormName;
    private String fileFormUrl;
    /**
     * Local folder where downloaded forms are looked for; downLoadSucceed opens dir +
     * fileFormName.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    private ApproveHelpDialog approveHelpDialog;
    private int belongId;//所属类型ID
    private NewChoseDialog newChoseDialog1;
    /**
     * Custom approver chain shown in rv_chose_approve; the last entry is the open slot
     * (placeholder "添加", a picked person, or "结束") that the dialog and the event handler
     * overwrite.
     */
    private List<ContactPassPersonIdevent> approveData;
    private boolean approvalCustom = false;//是否有自定义审批
    /**
     * First taken from the list id in setApprovalUserByBelongId, then replaced by the id returned
     * in customBeanData; getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    /**
     * Index in approveData whose person id matches the stored USER_ID; if no id matches it keeps
     * its old value, which is 0 on first use.
     */
    private int myPosition;//我的位置

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so the view code can call presenter methods
        // directly.
        presenter = new CarAgreeOrDisAgreePresenter();
        return presenter;
    }

    /**
     * Every listener is this fragment, so all taps go through click(View), which switches on the
     * view id.
     */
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
        return R.layout.fragment_car_agree_or_disagree;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy so that onEventMainThread receives picked
        // approvers.
        EventBus.getDefault().register(this);
        tvTitle.setText("用车申请");
        ivIconSet.setVisibility(View.GONE);
        // Fixed belong type for this screen; it goes out through getBelongId and into the custom
        // chain built by getData.
        belongId = 37;
        initChooseDialog();
        // getInt returns 0 when "id" is missing, so reimburseId becomes "0" in that case, while
        // getApproveMainId reads the same key with a default of -1.
        if (getArguments() != null) {
            reimburseId = getArguments().getInt("id") + "";
        }
        urls = new ArrayList<>();
        rvPhoto.setHasFixedSize(true);
        pathList = new ArrayList<>();
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rvPhoto.setAdapter(adapter);
        // Read here but not used later in the class; initPhotos reads the same preference again.
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        // Both dialogs pass this fragment as the listener, so their buttons also land in
        // click(View); onFailed picks which one to show.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定",
                "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置",
                "确定", "确定", this);

        ivIconSet.setVisibility(View.GONE);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Offered when the open slot of the custom chain is tapped: either pick a member for it,
        // or close the chain.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                // Opens ChooseMemberFragment with the current chain; the chosen person comes back
                // as a ContactPassPersonIdevent to onEventMainThread.
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, CarAgreeOrDisAgreeFragment.this);
                } else if (name.equals("审批流结束")) {
                    //将最后一项设为结束
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    // Turns the open slot into an end marker with id 0; getData skips it by its
                    // name, and the agree check passes because the name is no longer "添加".
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        //初始化表单数据
        fileFormData = new ArrayList<>();
        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewOaFormAdapter(fileFormData, getContext());
        rv_form.setAdapter(formAdapter);
        // A tap records which form to fetch, then starts the download; downLoadSucceed later opens
        // the file by fileFormName.
        formAdapter.setOnItemClickListener(new NewOaFormAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileFormName = fileFormData.get(postion).getFileName();
                // The last entry is the PDF generated by this system, so its relative URL is
                // resolved against the stored "URL" base. Every other entry uses NEW_IMAGE_URL.
                // For example, with three entries, positions 0 and 1 take the image base and
                // position 2 takes the system base.
                if (postion == fileFormData.size() - 1) {
                    //最后一个是本系统的自己的pdf
                    fileFormUrl = SPTool.getString("URL", HYConstant.BASE_URL) + fileFormData.get(postion).getFileUrl();
                } else {
                    fileFormUrl = HYConstant.NEW_IMAGE_URL + fileFormData.get(postion).getFileUrl();
                }
                presenter.downLoadFile();
            }
        });

        // The confirm button closes the dialog before calling revoke; the delete dialog below does
        // the same with delete.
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
        // Starts the loading chain last, after every adapter and dialog it will use already
        // exists.
        presenter.getApproveDetails();
    }

    /**
     * Builds the custom approver chain only when the body has isOA 3, the approve buttons are
     * visible (so only in state D with approval still open) and isMaxStep is 1. definedId is taken
     * from the body even when no chain is built.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3 && llBtn.getVisibility() == View.VISIBLE) {
                if (data.getBody().getIsMaxStep() == 1) {
                    //有自定义审批
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<>();
                    for (int x = 0; x < addProduct.size(); x++) {
                        // Each product's first person is parsed as an int, so a missing person
                        // list or a non-numeric id throws. Both branches add the same entry; the
                        // only difference is that a match with the current user also records
                        // myPosition.
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }
                    // The open slot is added only when the current user is the last approver in
                    // the chain. Example: three entries with the user at index 2 gives 2 == 3 - 1,
                    // so a fourth entry "添加" with id 0 is appended.
                    if (myPosition == approveData.size() - 1) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    }
                    rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    rv_chose_approve.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the last cell, the open slot, reacts to taps and brings up the
                            // pick-or-end dialog.
                            if (postion == approveData.size() - 1) {
                                //弹出选择下级审批人或结束
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives the person picked in ChooseMemberFragment and writes it over the last chain entry
     * in place, then refreshes the grid. It needs approveData and approveAdapter, so it only works
     * after a custom chain has been built.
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
     * Serialises the custom chain for the presenter. The tenant id comes from the first stored
     * user, so at least one user must exist. Entries named "添加" or "结束" are skipped.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (approveData.get(x).getName().equals("添加")||approveData.get(x).getName().equals("结束")) {
                continue;
            }
            AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
            // proId follows the position in approveData, not in the output list. Example: chain
            // [A, me, B, 结束] gives proIds 10, 20 and 30, and the end marker gets none.
            addProduct.setProId((x + 1) * 10);
            List<String> person = new ArrayList<>();
            person.add(approveData.get(x).getIds() + "");
            addProduct.setPerson(person);
            // Position 0 is labelled as the submitter with an empty type; every later node gets
            // type "1" and the name "节点1".
            if (x == 0) {
                addProduct.setType("");
                addProduct.setNodeName("提交人");
            } else {
                addProduct.setType("1");
                addProduct.setNodeName("节点" + 1);
            }

            list.add(addProduct);
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        String json = gson.toJson(addCustomDataBean);
        // Gson writes a single object, so it is wrapped into a one-element JSON array.
        return "[" + json + "]";
    }

    /**
     * After the custom chain is saved, the returned definedId replaces the earlier one, and the
     * flow joins the normal agree path through checkFeeApprove.
     */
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the edit screen with the record id, approveName and, when present, the "from"
     * argument; the menu's fourth item does the same.
     */
    @Override
    public void onUpdateClick() {
        EditCarApproveFragment editApproveFragment = new EditCarApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.valueOf(reimburseId));
        bundle.putString("approveName", getArguments().getString("approveName"));
        if (getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        editApproveFragment.setArguments(bundle);
        FragmentFactory.addFragment(editApproveFragment, this);
    }

    /**
     * Opens the approval-progress screen for this record, adding pass=true only when state is "Y".
     */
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

    /**
     * The keyboard is closed first so that a tap on any control also dismisses the input for the
     * remark field.
     */
    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(etApproveRemark, getActivity());
        switch (v.getId()) {
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set:
                //右上角更多
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.btn_agree://同意
                acceptNotId = 0;
                // Without a custom chain, agree goes straight to the next-step check. With one,
                // the open slot must first be filled with a person or "结束", and then
                // approvalCustom is called, which leads back here through customBeanData.
                if (!approvalCustom) {
                    presenter.checkFeeApprove();
                } else {
                    //自定义审批
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }

                }
                break;
            case R.id.btn_disagree://不同意
                // A disagree needs a remark; it then always sends an empty approver list and does
                // not look at the custom chain.
                if (TextUtils.isEmpty(etApproveRemark.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                    return;
                }
                acceptNotId = 1;
                arrayString = "";
                presenter.checkFeeApprove();
                break;
            // These three cases pass urls and a fixed start index to the image viewer; grid taps
            // go through clicked(Object, int) instead.
            case R.id.img1:
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.img3:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 2);
                startActivity(intent2);
                break;
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    /**
     * 显示附件图片
     *
     * @param pathList
     */
    private void handleSelectImage(List<String> pathList) {
        // The adapter gets the list before the visibility check, so a null or empty list hides the
        // grid and a non-empty one shows it.
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rvPhoto.setVisibility(View.GONE);
        } else {
            rvPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds pathList from scratch on each call. With no attachments, the whole attachment
     * section is hidden rather than just the grid.
     */
    private void initPhotos() {
        pathList.clear();
        if (approvalFileListBeanList != null && approvalFileListBeanList.size() > 0) {
            adapter.setListener(this);
            for (ApproveDetailsBean.BodyBean.GmApprovalFileListBean item : approvalFileListBeanList) {
                // Each stored relative path is prefixed with the MANAGE_URL preference, or
                // DEFAULT_WEB when it is unset.
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getUrl());
            }
            handleSelectImage(pathList);
        } else {
            llAccessory.setVisibility(View.GONE);
        }
    }

    /**
     * 返回上一个fragment
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // A back press closes whichever popup is open, the edit/progress one first, and leaves the
        // screen only when none is showing.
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

    /**
     * 重新显示时设置返回键处理
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs each time the fragment becomes visible again, so that the activity's back handler
        // points at this fragment once more.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the @BindView fields are filled only after
        // ButterKnife.bind, so no field can be used before this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        // Only these two message codes show a dialog; any other failure message is ignored here.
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
        // Loading and hiding use the same dialog from the base class, with cancel used to hide it.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    //用车申请详情
    @Override
    public void setApproveDetails(ApproveDetailsBean bean) {
        // Every field of the car request is copied as text straight from the body, with no null or
        // format handling.
        tv_code.setText(bean.getBody().getDocumentCode());
        tv_positive_title.setText(bean.getBody().getTitle());
        tv_subtitle.setText(bean.getBody().getSubtitle());
        tvProposer.setText(bean.getBody().getApplicantName());
        tvDepartment.setText(bean.getBody().getDepartName());
        tvStartTime.setText(bean.getBody().getBeginDate());
        tvEndTime.setText(bean.getBody().getEndDate());
        tvCarType.setText(bean.getBody().getTypeTwo());

        tv_start_place.setText(bean.getBody().getSetOut());
        tv_end_place.setText(bean.getBody().getDestination());
        tv_bridge_toll.setText(bean.getBody().getBridgeToll());
        tv_parking_rate.setText(bean.getBody().getParkingRate());
        tv_other_expenses.setText(bean.getBody().getOtherExpenses());
        tv_start_kilometre.setText(bean.getBody().getStartKilometre());
        tv_end_kilometre.setText(bean.getBody().getEndIdKilometre());
        problem.setText(bean.getBody().getReason());

        etLastApproveRemark.setText(bean.getBody().getAdvice());

        state = bean.getBody().getState();
        // State D means the record is still in approval. With isShowApproval 1, the approve
        // controls are hidden and the remark is locked; otherwise they show. Progress is always
        // on, and the applicant also gets revoke and delete.
        if ("D".equals(bean.getBody().getState())) {
            if (bean.getBody().getIsShowApproval() == 1) {
                llBtn.setVisibility(View.GONE);
                llRemark.setVisibility(View.GONE);
                ivHaveRead.setVisibility(View.GONE);
                upper.setText("审批意见:");
                etApproveRemark.setEnabled(false);
            } else {
                upper.setText("上级审批意见:");
                llBtn.setVisibility(View.VISIBLE);
                llRemark.setVisibility(View.VISIBLE);
            }
            two = true;
            // Applicant checks compare the stored USER_ID with applicantId; when the preference is
            // missing, -1 is used, which does not match a real applicant.
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
                three = true;
                five = true;
            }
        } else if ("Y".equals(bean.getBody().getState())) {
            // State Y shows the passed stamp and only the progress entry.
            llBtn.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
            upper.setText("审批意见:");
            ivHaveRead.setVisibility(View.VISIBLE);
            ivHaveRead.setImageResource(R.mipmap.bg_pass);
            two = true;
        } else {
            // Any other state shows the not-passed stamp. The applicant also gets edit and delete,
            // plus the separate edit/progress popup.
            if (SPTool.getInt("USER_ID", -1) == bean.getBody().getApplicantId()) {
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
        // The menu icon is made visible here, after init hid it, so the menu can only be opened
        // once details have arrived.
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        // The popup reads the five flags at this moment, so they must all be set above before it
        // is built.
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {

            }

            @Override
            public void onTwoClick() {
                //审批进度
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                // Same launch as onDeleteClick: the progress screen for this record, with
                // pass=true only in state Y.
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(reimburseId));
                procedure.putExtra("type", "approveordisapprove");
                startActivity(procedure);

            }

            @Override
            public void onThreeClick() {
                //撤回
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                //编辑
                EditCarApproveFragment editApproveFragment = new EditCarApproveFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(reimburseId));
                bundle.putString("approveName", getArguments().getString("approveName"));
                if (getArguments().getString("from") != null) {
                    bundle.putString("from", getArguments().getString("from"));
                }
                editApproveFragment.setArguments(bundle);
                FragmentFactory.addFragment(editApproveFragment, CarAgreeOrDisAgreeFragment.this);
            }

            @Override
            public void onFiveClick() {
                sureDeleteDialog.show();
            }
        });
        // Attachments and forms are loaded after the menu so that initPhotos sees the new file
        // list.
        approvalFileListBeanList = bean.getBody().getGmApprovalFileList();
        initPhotos();
        //创建表单数据
        if (bean.getBody().getFileModels() != null) {
            fileFormData.addAll(bean.getBody().getFileModels());
        }
        // The generated PDF is named title + subtitle + ".pdf" and always added last, which is the
        // position the form click treats as the system PDF.
        FileModels mode = new FileModels();
        mode.setFileName(bean.getBody().getTitle() + bean.getBody().getSubtitle() + ".pdf");
        // The relative URL carries the record id, the first stored user's tenant id and the saved
        // login token as query parameters.
        mode.setFileUrl("/mobile/oaPdf/carApplication?id=" + reimburseId + "&tenantId=" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId()
                + "&token=" + SPTool.getString("token", ""));
        fileFormData.add(mode);
        // Since the generated PDF is always added, the list here holds at least one entry.
        if (fileFormData.size() > 0) {
            ll_form.setVisibility(View.VISIBLE);
            formAdapter.notifyDataSetChanged();
        } else {
            ll_form.setVisibility(View.GONE);
        }
        // Called last because setApprovalUserByBelongId checks llBtn visibility, which the state
        // branch above has just set.
        presenter.getApprovalUserByBelongId();
    }

    /**
     * Revoke, delete and a successful submit all post a WorkUpdateBean("approve") event and then
     * leave the screen.
     */
    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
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
     * Only status code "1" counts as success; any other code leaves the user on the screen with no
     * message.
     */
    @Override
    public void setSaveApproveSubmit(RequestStatusBean feedBackRes) {
        if ("1".equals(feedBackRes.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    /**
     * Chooses the next approvers from approvalNumber. 0: only clears arrayString and does not
     * submit. -1: submits with no next approver. 1: submits the first body entry's userId on
     * agree, or an empty value on disagree. Above 1: loads the people grid; agree opens the
     * chooser, and disagree submits with the empty arrayString that click set.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            //0相对于下一级在选择人
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            //-1相对于下一级没有人
            arrayString = "";
            presenter.getApproveSubmit();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            //1相对于下一级有一个人
            arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
            presenter.getApproveSubmit();
        } else {
            //大于1相对于下一级有多人
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if (acceptNotId == 0) {
                //同意且下一级有多人情况下，根据选择人的情况确定审批接口调用
                mCheckedDialog.show();
            } else {
                presenter.getApproveSubmit();
            }
        }
    }

    /**
     * The dialog is shown once so that its window exists, then its content is replaced with the
     * custom layout and it is dismissed at once; later calls to show reuse that content.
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
     * The confirm button reads the picks from the adapter set in setCheckApprove, so it relies on
     * that method having run with more than one next approver.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.recycler);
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

    /**
     * 审批主键ID
     */
    @Override
    public String getApproveMainId() {
        // Reads the argument afresh with a default of -1, so it gives "-1" when the id is missing,
        // unlike reimburseId.
        return getArguments().getInt("id", -1) + "";
    }

    @Override
    public int getBelongId() {
        return belongId;
    }

    /**
     * These getters serve fields of other approval types; for a car approval they return null or
     * 0.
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

    /**
     * List, node, type, step and max step all come from the first entry of the check result's
     * body, so they need a non-empty body once checkFeeBean is set.
     */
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
        // The type arrives as a string and is parsed, so a non-numeric type throws here.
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
        // Unlike the getters above, there is no null fallback: it needs setCheckApprove to have
        // run first.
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

    /**
     * Grid taps on an attachment open the viewer on the whole pathList at the tapped position; a
     * null item is ignored.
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
     * Opens the file only if dir + fileFormName exists on disk, and picks a viewer intent from its
     * extension. Extensions are compared in lower case only, so "PDF" or any unlisted type does
     * nothing.
     */
    @Override
    public void downLoadSucceed() {
        if (isFileExist(fileFormName)) {
            //打开文件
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
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the dot is the first
     * character. Example: "plan.v2.pdf" gives "pdf", while ".pdf" and "readme" both give "".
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
     * Looks for the name directly inside dir, the same folder downLoadSucceed opens from.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

}
