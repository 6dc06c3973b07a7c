/*
 * Shows one goods requisition or goods purchase request read-only and runs its approval actions.
 * init reads the item id and the gain_collect mode from the arguments, builds the dialogs and asks
 * the presenter for the detail. goodsDetailArrived fills the header, photos and item rows. It then
 * lets initApproveButton pick the buttons and popup actions for the state and the current user,
 * and only after that requests the custom approval chain, because setApprovalUserByBelongId checks
 * the visibility that initApproveButton set. Approve and reject both call getExamers;
 * setFeeExamers then either submits at once or opens the approver dialog, and the contract getters
 * expose the values those steps store.
 */
package com.fenvalix.projectmanager.work.goodsobtain;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvalix.projectmanager.adapter.ReimbursementDetailAdapter;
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
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteFivePopupWindow;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.goodsobtain.mvp.GoodsDetailContruct;
import com.fenvalix.projectmanager.work.goodsobtain.mvp.GoodsDetailPresenter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * click handles the bound views and clicked handles photo taps, while onUpdateClick and
 * onDeleteClick serve the two-action popup built only for the applicant of a rejected request.
 */
public class GoodsDetailFragment extends BaseFragment implements GoodsDetailContruct.View, ClickListener, UpdateOrDeleteListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_attachment)
    LinearLayout ll_attachment;
    @BindView(R.id.iv_add_picture)
    ImageView iv_add_picture;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.tv_upper)
    TextView tv_upper;
    @BindView(R.id.blank)
    View blank;
    @BindView(R.id.iv_unpass)
    ImageView iv_unpass;
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.name)
    TextView name;
    // dialog
    private Dialog mCheckedDialog;
    /**
     * Holds the last approver answer from setFeeExamers; the dialog's confirm button and
     * submitDirectly both read backId, approvalNumber and node data from it, so it must be set
     * before either runs.
     */
    private CheckFeeApproveBean checkFeeBean;
    /**
     * Returned by getUserIds: null when approvalNumber is 0, empty for a submit without a chosen
     * person, a single id when there is one approver, or the adapter's selection from the dialog.
     */
    private String arrayString;
    private int submitId;
    private int backId;
    // adapter
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    // view and layout
    private RecyclerView rv;
    // data
    private int listId;
    /**
     * listId, nodeId, submitType, step and maxStep are copied from one CheckFeeApproveBean body
     * entry just before each submit, either the chosen entry or entry 0.
     */
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private GoodsDetailPresenter goodsDetailPresenter;
    /**
     * Set to 0 by the pass button and 1 by the reject button before getExamers, and read back
     * through getAcceptNot.
     */
    private int acceptNot;
    private int approvalNumber;
    private String remark;
    /**
     * Holds the earlier advice from the server, shown in suggestion_upper; getAdvice returns the
     * text typed into suggestion_mine instead.
     */
    private String advice;
    /**
     * A non-empty value makes a "D" request whose isShowApproval is not 1 show the resubmit button
     * instead of the approve row.
     */
    private String disAgree;
    private String type;
    /**
     * Comes from the arguments and is reused as getReimburseId, getClickedItemId and the id handed
     * to the editor; goodsId is the separate id read from the detail body.
     */
    private int itemId;
    private int departId;
    private String departName;
    /**
     * Starts as the listId from setApprovalUserByBelongId and is replaced by the definedId
     * returned from custom approval; getDefinedId and getApprovalUserListId both return it.
     */
    private int definedId;
    private List<GoodsDetailBean.BodyBean.GoodsDetailsListBean> goodsDetailsList;
    private ReimbursementDetailAdapter adapter;
    private List<GoodsDetailBean.BodyBean.GoodsAttachmentListBean> attachments;
    /**
     * Absolute attachment URLs built in initPhotos; the same list feeds the photo grid and the
     * full-screen viewer.
     */
    private ArrayList<String> pathList;
    private Dialog errorDialog;
    private Dialog checkErrorDialog;
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;
    @BindView(R.id.tv_remark_show)
    TextView tv_remark_show;
    @BindView(R.id.btn_abandon)
    Button btn_abandon;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.suggestion_mine)
    EditText suggestion_mine;
    @BindView(R.id.suggestion_upper)
    TextView suggestion_upper;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    @BindView(R.id.detail_items)
    LinearLayout detail_items;

    private LayoutInflater inflater;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    private ChoseApproveAdapter approveAdapter;
    private String userIds;
    /**
     * Index of the current user inside approveData; it keeps its old value (0 at first) when the
     * user is not in the list.
     */
    private int myPosition;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    private NewChoseDialog newChoseDialog1;
    /**
     * Custom approval chain shown in rv_chose_approve; its last entry is either the "添加"
     * placeholder, a chosen approver or the "结束" marker.
     */
    private List<ContactPassPersonIdevent> approveData;

    /**
     * Becomes true only when the server reports a custom approval at its last step, and then
     * routes the pass button through presenter.approvalCustom.
     */
    private boolean approvalCustom = false;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps the presenter in a field as well as returning it to the base class, so the
        // handlers can call it directly.
        return goodsDetailPresenter = new GoodsDetailPresenter();
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_abandon.setOnClickListener(this);
        btn_finished.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Registration is matched by the unregister in onDestroy; onEventMainThread depends on it.
        EventBus.getDefault().register(this);
        ivIconSet.setVisibility(View.GONE);
        isShowNavigation(false);
        feeTypeListBeen = new ArrayList<>();
        pathList = new ArrayList<>();
        initChooseDialog();
        adapter = new ReimbursementDetailAdapter(getActivity());
        rv_photos.setHasFixedSize(true);
        rv_photos.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_photos.setAdapter(adapter);
        inflater = LayoutInflater.from(getActivity());
        errorDialog = ConfirmDialog.createErrorLoading(
                getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(
                getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // get type from argument
        Bundle arguments = getArguments();
        // Without arguments, type, itemId and gain_collect keep their defaults and the title is
        // left unset.
        if (arguments != null) {
            type = arguments.getString("type");
            itemId = arguments.getInt("id");
            gain_collect = arguments.getString("gain_collect");
            // The purchase mode also shows the delivery-time row, which goodsDetailArrived fills
            // only in that mode.
            switch (gain_collect) {
                case "goods_gain":
                    tv_title.setText("物品领用");
                    break;
                case "goods_collect":
                    tv_title.setText("物品采购");
                    rl_time.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        ivIconSet.setVisibility(View.GONE);
        // 审批帮助对话框
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // The first option opens member selection, which answers through onEventMainThread. The
        // second option marks the chain as finished by overwriting the last entry with id 0 and
        // the name "结束", which getData then skips.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, GoodsDetailFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        // Both confirm dialogs dismiss first and then ask the presenter to revoke or delete; the
        // matching success callbacks leave the screen.
        sureRevokeDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否撤回？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureRevokeDialog.dismiss();
                goodsDetailPresenter.revoke();
            }
        });
        sureDeleteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDeleteDialog.dismiss();
                goodsDetailPresenter.delete();
            }
        });
        // Starts the load chain goodsDetailArrived, then getApprovalUserByBelongId; this must come
        // after the dialogs above, which those callbacks use.
        goodsDetailPresenter.getGoodsDetail();
    }


    @Override
    public void click(View v) {
        // The keyboard is closed on every click so the dialogs and popups that follow are not
        // covered.
        KeyBoardUtils.closeKeybord(suggestion_mine, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            //提交
            case R.id.btn_submit:
                // The same button submits normally or, after initApproveButton relabels it for a
                // rejected draft, opens the editor instead.
                if ("修改并重新提交".equals(btn_submit.getText().toString())) {
                    toAddGoodsGainFragment();
                } else {
                    goodsDetailPresenter.getExamers();
                }
                break;
            case R.id.btn_abandon:
                // Reject needs typed advice. It sets showExamers false so setFeeExamers submits to
                // body entry 0 with empty user ids instead of opening the chooser.
                if (!TextUtils.isEmpty(suggestion_mine.getText().toString())) {
                    showExamers = false;
                    acceptNot = 1;
                    goodsDetailPresenter.getExamers();
                } else {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                }
                break;
            case R.id.btn_finished:
                // Pass lets the chooser open when there are several approvers. In custom mode it
                // is blocked while the last entry is still the "添加" placeholder; otherwise the
                // chain is sent first and customBeanData continues with getExamers.
                showExamers = true;
                acceptNot = 0;
                if (!approvalCustom) {
                    goodsDetailPresenter.getExamers();
                } else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        goodsDetailPresenter.approvalCustom();
                    }
                }
                break;
            case R.id.iv_icon_set:
                updateOrDeleteFivePopupWindow.show();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tv_title);
                break;
        }
    }

    /**
     * 根据人员所属ID返回自定义审批
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        // Runs only when the body is present, isOA is 3, the approve row is visible (the current
        // user may approve) and the server flags the max step; otherwise no chain is shown.
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            // 3:自定义审批
            if (data.getBody().getIsOA() == 3) {
                if (ll_pass_or_not.getVisibility() == View.VISIBLE) {
                    if (data.getBody().getIsMaxStep() == 1) {
                        approvalCustom = true;
                        List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                        ll_chose_parent.setVisibility(View.VISIBLE);
                        approveData = new ArrayList<>();
                        // Each product contributes its first person id, which must be numeric
                        // text, so a chain of three nodes gives three entries in order.
                        for (int x = 0; x < addProduct.size(); x++) {
                            if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                            } else {
                                myPosition = x;
                                approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                            }
                        }
                        // A placeholder is appended only when the current user is the last node,
                        // so a chain [A, me] becomes [A, me, 添加] while [me, B] gets none.
                        if (myPosition == approveData.size() - 1) {
                            //添加选择下级审批人的入口
                            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                        }
                        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                        rv_chose_approve.setAdapter(approveAdapter);
                        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // Only the last cell reacts. Choosing overwrites that cell rather
                                // than appending, so at most one next approver can be added.
                                if (postion == approveData.size() - 1) {
                                    newChoseDialog1.showPop(tv_title);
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
        // Replaces the last chain entry with the chosen person, for example the "添加" placeholder
        // or an earlier choice, and redraws the grid.
        ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    /**
     * 自定义审批接口请求参数
     */
    @Override
    public String getData() {
        // Tenant id is taken from the first stored user row; the submitter is the USER_ID
        // preference and the belong id follows the mode.
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId());
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // Placeholder and end entries are skipped. Each kept entry at index x gets proId (x+1)*10,
        // so [A, B, 结束] yields products 10 and 20. Index 0 is typed "" as the submitter, and every
        // other kept entry is typed "1" with the node name "节点1".
        for (int x = 0; x < approveData.size(); x++) {
            if (!(approveData.get(x).getName().equals("添加") || approveData.get(x).getName().equals("结束"))) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add("" + approveData.get(x).getIds());
                addProduct.setPerson(person);
                if (x == 0) {
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                } else {
                    addProduct.setType("1");
                    addProduct.setNodeName("节点" + "1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson = new Gson();
        // Gson renders one object, and it is wrapped by hand into a one-element JSON array.
        String json = "[" + gson.toJson(addCustomDataBean) + "]";
        return json;
    }

    /**
     * 自定义审批返回的definedId
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        // Stores the new chain id and continues the normal approver lookup with it.
        definedId = backData.getDefinedId();
        goodsDetailPresenter.getExamers();
    }

    /**
     * 自定义审批接口请求参数definedId
     */
    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * 自定义审批接口请求参数
     */
    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so no further member-selection events reach this fragment
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateClick() {
        toAddGoodsGainFragment();
    }

    @Override
    public void onDeleteClick() {
        // approve steps
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(state)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", Integer.valueOf(goodsId));
        procedure.putExtra("type", "goods_gain");
        startActivity(procedure);
    }

    private void toAddGoodsGainFragment() {
        // Opens the editor in "editDetail" mode for itemId, forwarding the mode and any "from"
        // argument, and hides this fragment rather than going back.
        GoodsAddFragment goodsAddFragment = new GoodsAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", itemId);
        bundle.putString("type", "editDetail");
        if (getArguments() != null) {
            String gain_collect = getArguments().getString("gain_collect");
            bundle.putString("gain_collect", gain_collect);
        }
        if (getArguments() != null && getArguments().getString("from") != null) {
            bundle.putString("from", getArguments().getString("from"));
        }
        goodsAddFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(goodsAddFragment, "GoodsAddFragment");
        FragmentFactory.hideFragment(this);
    }

    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        // Null or empty shows the add-picture icon; otherwise the grid replaces it.
        if (pathList == null || pathList.size() == 0) {
            iv_add_picture.setVisibility(View.VISIBLE);
            rv_photos.setVisibility(View.GONE);
        } else {
            iv_add_picture.setVisibility(View.GONE);
            rv_photos.setVisibility(View.VISIBLE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.chose_person_rv);

        // The chooser lists candidates two per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first. Then the adapter's selected index picks the body entry
                // whose node data and the dialog's ids are submitted; with nothing selected, it
                // only shows a toast.
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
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
                    goodsDetailPresenter.submit();
                } else {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });
    }

    /**
     * 初始化选择审批人dialog
     */
    private void initChooseDialog() {
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        // Showing once creates the dialog window so setContentView can replace its content; the
        // dialog is dismissed at once and kept for setFeeExamers to reuse.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back first closes whichever action popup is open, checking the applicant popup
                // before the five-action one, and only leaves the screen when neither is showing.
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

    // fill items
    /**
     * items显示
     */
    private void initItems() {
        // Rows are rebuilt from scratch, so calling this again does not duplicate them.
        detail_items.removeAllViews();
        if (goodsDetailsList != null && goodsDetailsList.size() > 0) {
            for (int i = 0; i < goodsDetailsList.size(); i++) {
                GoodsDetailBean.BodyBean.GoodsDetailsListBean goodsItem = goodsDetailsList.get(i);
                // Null items are skipped but still use up their number, so [a, null, c] gets the
                // labels 1 and 3.
                if (goodsItem != null) {
                    String name = goodsItem.getName();
                    BigDecimal num = goodsItem.getNumber();
                    // create view from root
                    LinearLayout layout;
                    // Requisition rows show only name and number; purchase and any other mode use
                    // the purchase row with unit, size and price.
                    switch (gain_collect) {
                        case "goods_gain":
                            layout = (LinearLayout) inflater.inflate(R.layout.item_goods, null);
                            TextView goodsItemTitle = (TextView) layout.findViewById(R.id.pos_goods);
                            goodsItemTitle.setText("领用物品" + (i + 1) + ":");
                            break;
                        case "goods_collect":
                        default:
                            layout = (LinearLayout) inflater.inflate(R.layout.item_goods_collect, null);
                            TextView goodsCollectTitle = (TextView) layout.findViewById(R.id.pos_goods);
                            goodsCollectTitle.setText("采购物品" + (i + 1) + ":");
                            // add other views
                            EditText unitET = (EditText) layout.findViewById(R.id.et_unit);
                            EditText normET = (EditText) layout.findViewById(R.id.et_norm);
                            EditText priceET = (EditText) layout.findViewById(R.id.et_price);
                            setInvalide(unitET);
                            setInvalide(normET);
                            setInvalide(priceET);
                            unitET.setText(goodsItem.getUnit());
                            normET.setText(goodsItem.getSize());
                            // toPlainString avoids exponent form, so a price stored as 1E+2 shows
                            // as 100.
                            priceET.setText(goodsItem.getUnitPrice() == null ? "" : goodsItem.getUnitPrice().toPlainString());
                            break;
                    }
                    TextView numSymbol = (TextView) layout.findViewById(R.id.num_symbol);
                    numSymbol.setVisibility(View.GONE);
                    EditText nameShow = (EditText) layout.findViewById(R.id.name);
                    nameShow.setText(name);
                    setInvalide(nameShow);
                    EditText numShow = (EditText) layout.findViewById(R.id.num_show);
                    if (num != null) {
                        numShow.setText(num.toPlainString());
                    }
                    setInvalide(numShow);
                    detail_items.addView(layout);
                }
            }
        }
    }

    private void setInvalide(EditText view) {
        // Removing focus makes the field read-only to the keyboard, and clearing the hint leaves
        // empty values blank.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setHint("");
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
    public int getListId() {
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
    public long getSubmitId() {
        // Reads the single stored user from the DAO; unique() expects exactly one row.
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

    @Override
    public String getAdvice() {
        // Returns the live editor text, which is the current user's advice for this approval.
        return suggestion_mine.getText().toString();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }


    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    private String goodsId = null;
    private int applicantId;
    private String applicantName;
    private String state;
    /**
     * Request state codes compared in initApproveButton and onDeleteClick.
     */
    private static final String DELETE = "D";
    private static final String NOT_PASS = "N";
    private static final String PASSED = "Y";
    /**
     * Enable flags for the five popup actions 存草稿, 审批进度, 撤回, 编辑 and 删除, in that order;
     * initApproveButton only ever sets them to true.
     */
    private boolean one, two, three, four, five;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private String itemTag = "0";
    private boolean once = true;
    @BindView(R.id.tv_time_show)
    TextView tv_time_show;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    private ApproveHelpDialog approveHelpDialog;
    private RelativeLayout llSelect;
    private UpdateOrDeleteFivePopupWindow updateOrDeleteFivePopupWindow;
    private int isShowApproval;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.photo_cut_line)
    TextView photo_cut_line;
    private Dialog sureRevokeDialog;
    private Dialog sureDeleteDialog;
    /**
     * True opens the approver chooser when several approvers exist; reject sets it false to submit
     * without a choice.
     */
    private boolean showExamers = true;

    private String gain_collect = "";
    private String deliveryTime = "";

    @Override
    public void revokeSuccess() {
        ToastUtil.showToast(getContext(), "撤回成功");
        // The posted WorkUpdateBean lets other screens subscribed to it refresh before this one
        // closes.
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
    public void goodsDetailArrived(GoodsDetailBean goodsDetail) {
        // disAgree comes from the outer bean and is read before the body, so it is set even when
        // the body is null.
        disAgree = goodsDetail.getDisAgree();
        GoodsDetailBean.BodyBean body = goodsDetail.getBody();
        if (body != null) {
            goodsId = String.valueOf(body.getId());
            applicantId = body.getApplicantId();
            applicantName = body.getApplicantName();
            name.setText(applicantName);
            state = body.getState();
            departId = body.getDepartId();
            departName = body.getDepartName();
            department.setText(departName);

            tv_goods.setText(body.getPurpose());
            advice = body.getAdvice();
            goodsDetailsList = body.getGoodsDetailsList();
            attachments = body.getGoodsAttachmentList();
            remark = body.getRemark();
            isShowApproval = body.getIsShowApproval();
            // fill fields
            tv_remark_show.setText(remark);
            suggestion_upper.setText(advice);
            // The delivery time is only shown and kept in purchase mode; otherwise it stays an
            // empty string.
            if ("goods_collect".equals(gain_collect)) {
                tv_time_show.setText(body.getDeliveryTime());
                deliveryTime = body.getDeliveryTime();
            }
            initPhotos();
            initItems();
            // Must run before the belong-id request below, since that answer checks the approve
            // row's visibility set here.
            initApproveButton();
        }
        goodsDetailPresenter.getApprovalUserByBelongId();
    }

    private void initPhotos() {
        // Clearing first keeps repeat loads from duplicating URLs. Each URL is the stored server
        // base, or the default, joined with the attachment path.
        pathList.clear();
        if (attachments != null && attachments.size() > 0) {
            adapter.setListener(this);
            // photos
            for (GoodsDetailBean.BodyBean.GoodsAttachmentListBean item : attachments) {
                pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getAttachmentUrl());
            }
            // fill the data for display
            handleSelectImage(pathList);
        } else {
            // With no attachments the whole section and its divider are hidden.
            ll_attachment.setVisibility(View.GONE);
            photo_cut_line.setVisibility(View.GONE);
        }
    }

    private void initApproveButton() {
        switch (state) {//获取到state的值
            case DELETE:
                // For "D", isShowApproval 1 gives a read-only view with progress. Otherwise a
                // non-empty disAgree offers resubmit with edit, an empty one shows the approve
                // row, and a null one changes nothing here.
                if (1 == isShowApproval) {
                    btn_submit.setVisibility(View.GONE);
                    ll_pass_or_not.setVisibility(View.GONE);
                    tv_upper.setText("审批意见");
                    tv_mine.setVisibility(View.GONE);
                    ll_mine.setVisibility(View.GONE);
                    two = true;
                } else {
                    if (disAgree != null) {
                        if (disAgree.length() > 0) {//显示重新编辑按钮
                            btn_submit.setVisibility(View.VISIBLE);
                            ll_pass_or_not.setVisibility(View.GONE);
                            btn_submit.setText("修改并重新提交");
                            tv_upper.setText("审批意见");
                            tv_mine.setVisibility(View.GONE);
                            ll_mine.setVisibility(View.GONE);
                            four = true;
                        } else {//显示审批按钮
                            btn_submit.setVisibility(View.GONE);
                            ll_pass_or_not.setVisibility(View.VISIBLE);
                            two = true;
                        }
                    }
                }
                // The applicant of a "D" request also gets revoke and delete.
                if (SPTool.getInt("USER_ID", -1) == applicantId) {
                    three = true;//撤回按钮
                    five = true;
                }
                break;
            case PASSED:
                // Approved requests are read-only with the approved stamp and only progress
                // enabled.
                two = true;
                tv_upper.setText("审批意见");
                tv_mine.setVisibility(View.GONE);
                ll_mine.setVisibility(View.GONE);
                blank.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.GONE);
                ll_pass_or_not.setVisibility(View.GONE);
                iv_have_read.setVisibility(View.VISIBLE);
                break;
            case NOT_PASS:
                // The rejected request's applicant also gets the two-action popup plus edit and
                // delete; others only see progress. Both see the rejected stamp.
                if (SPTool.getInt("USER_ID", -1) == applicantId) {
                    updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                    updateOrDeletePopupWindow.setListener(this);
                    two = true;
                    four = true;
                    five = true;
                } else {
                    two = true;
                }
                tv_upper.setText("审批意见");
                tv_mine.setVisibility(View.GONE);
                ll_mine.setVisibility(View.GONE);
                blank.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.GONE);
                ll_pass_or_not.setVisibility(View.GONE);
                iv_unpass.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The more icon is shown for every state, and the popup is rebuilt from the flags set
        // above.
        ivIconSet.setVisibility(View.VISIBLE);
        ivIconSet.setImageResource(R.mipmap.more);
        updateOrDeleteFivePopupWindow = new UpdateOrDeleteFivePopupWindow(getActivity(), one, two, three, four, five, "存草稿", "审批进度", "撤回", "编辑", "删除");
        updateOrDeleteFivePopupWindow.setListener(new UpdateOrDeleteFiveListener() {
            @Override
            public void onOneClick() {
            }

            @Override
            public void onTwoClick() {
                // approve steps
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(state)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", Integer.valueOf(goodsId));
                procedure.putExtra("type", "goods_gain");

                startActivity(procedure);
            }

            @Override
            public void onThreeClick() {
                sureRevokeDialog.show();
            }

            @Override
            public void onFourClick() {
                toAddGoodsGainFragment();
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

    // set the user ids
    @Override
    public void setFeeExamers(CheckFeeApproveBean checkFeeApproveBean) {
        // Error codes 10006 and 10005 show their dialogs, but processing still continues to
        // approvalNumber below.
        checkFeeBean = checkFeeApproveBean;
        // check the dialog
        if (checkFeeBean != null && "10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if (checkFeeBean != null && "10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        }
        approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
        // 0 submits nothing. -1 submits at once with empty ids and 1 submits to body entry 0's
        // user. Any other count, such as 3, fills the chooser and opens it, or for a reject
        // submits to entry 0 with empty ids.
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = null;
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            //审批人数-1，直接提交
            arrayString = "";
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            //审批人数1-默认
            arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
            submitDirectly();
        } else {
            rv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if (showExamers) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                submitDirectly();
            }
        }
    }

    private void submitDirectly() {
        // Uses body entry 0 for the node data and does nothing when the body is null or empty.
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
            goodsDetailPresenter.submit();
        }
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        // Only status "1" counts as success; any other code leaves the screen as it is without a
        // message.
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public int applicantId() {
        return applicantId;
    }

    @Override
    public String getDetailId() {
        return goodsId;
    }

    @Override
    public String deliveryTime() {
        return deliveryTime;
    }

    @Override
    public int belongId() {
        // The belong id depends only on the mode: 39 for purchase and 40 for anything else.
        return "goods_collect".equals(gain_collect) ? 39 : 40;
    }

    //dialog
    @BindView(R.id.add_item)
    Button add_item;
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    // 选择费用类型dialog
    private Dialog mChooseFeeTypeDialog;

    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        mChooseFeeTypeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
    }

    private void assignDialogView(View dialogView) {
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void clicked(Object obj, int pos) {
        // A tap opens the full-screen viewer with every URL and the tapped index; null items are
        // ignored.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

}
