/*
 * Shows one equipment-rental contract in detail and, when opened from the approval list, lets the
 * current user approve or reject it. init reads the "from", "status", "isEdit" and "mReimburseId"
 * arguments to choose which panels show, then asks the presenter for the contract. setDetailsData
 * fills the views, stores projectId and requests the chart totals (setDetails, then initChart) and
 * the custom approver chain (setApprovalUserByBelongId). Approve and reject clicks go through
 * presenter.checkApprove into setCheckApprove, which fills the listId, nodeId, step and
 * arrayString fields that the View contract getters return. EventBus is registered in init and
 * unregistered in onDestroy.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.app.Dialog;
import android.content.Intent;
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.BargainAttachFragment;
import com.fenvalix.projectmanager.bargain.BargainFileAdapter;
import com.fenvalix.projectmanager.bargain.machinerent.adapter.MachineBill1Adapter;
import com.fenvalix.projectmanager.bargain.machinerent.adapter.MachineBillAdapter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentDetailsPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.fee.ContractPicDetailsAdapter;
import com.fenvalix.projectmanager.financialmanage.NewFinancePaySecondFragment;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MPChartHelper;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;
import www.hy.com.User;

/**
 * 租赁设备合同，界面
 */


public class MachineRentDetailsFragment extends BaseFragment implements MachineRentDetailsContract.View,UpdateOrDeleteListener{
    /**
     * Holds the equipment name once details load, and is also the anchor view passed to
     * approveHelpDialog.showPop and newChoseDialog1.showPop.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    /**
     * setDetailsData fills this from the contract's getOwnership() value.
     */
    @BindView(R.id.construction_site)
    TextView constructionSite;
    /**
     * Filled from the contract's equipment number in setDetailsData.
     */
    @BindView(R.id.subcontract_scope)
    TextView subcontractScope;
    /**
     * Filled from the contract's entry date in setDetailsData.
     */
    @BindView(R.id.subcontracted_services)
    TextView subcontractedServices;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.bargain_money)
    TextView bargainMoney;

    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.manufacturer)
    TextView manufacturer;
    /**
     * Filled from the contract's delivery time in setDetailsData.
     */
    @BindView(R.id.epc_name)
    TextView epcName;
    @BindView(R.id.partya)
    TextView partya;
    @BindView(R.id.partyb)
    TextView partyb;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.gathering_unit)
    TextView gatheringUnit;

    @BindView(R.id.tv_right1)
    TextView tv_right1;

    /**
     * Shown or hidden by the ll_show click handler, which keeps it in step with the tv_show label.
     */
    @BindView(R.id.ll)
    LinearLayout ll;  // 展开，闭合  下部分

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;

    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_icon_set1)
    ImageView ivIconSet1;
    @BindView(R.id.signed_place)
    TextView signedPlace;
    @BindView(R.id.out_number)
    TextView outNumber;
    @BindView(R.id.gathering_type)
    TextView gatheringType;
    @BindView(R.id.gathering_condition)
    TextView gatheringCondition;
    /**
     * Filled from party A's compliance officer; paymentbMethod and paymentcMethod do the same for
     * parties B and C.
     */
    @BindView(R.id.paymenta_method)
    TextView paymentaMethod;
    @BindView(R.id.partya_signatory)
    TextView partyaSignatory;
    @BindView(R.id.partya_address)
    TextView partyaAddress;
    @BindView(R.id.partya_postal_code)
    TextView partyaPostalCode;
    @BindView(R.id.partya_phone)
    TextView partyaPhone;
    @BindView(R.id.partya_bank)
    TextView partyaBank;
    @BindView(R.id.partya_account)
    TextView partyaAccount;
    @BindView(R.id.paymentb_method)
    TextView paymentbMethod;
    @BindView(R.id.partyb_signatory)
    TextView partybSignatory;
    @BindView(R.id.partyb_address)
    TextView partybAddress;
    @BindView(R.id.partyb_postal_code)
    TextView partybPostalCode;
    @BindView(R.id.partyb_phone)
    TextView partybPhone;
    @BindView(R.id.partyb_bank)
    TextView partybBank;
    @BindView(R.id.partyb_account)
    TextView partybAccount;
    @BindView(R.id.paymentc_method)
    TextView paymentcMethod;
    @BindView(R.id.partyc_signatory)
    TextView partycSignatory;
    @BindView(R.id.partyc_address)
    TextView partycAddress;
    @BindView(R.id.partyc_postal_code)
    TextView partycPostalCode;
    @BindView(R.id.partyc_phone)
    TextView partycPhone;
    @BindView(R.id.partyc_bank)
    TextView partycBank;
    @BindView(R.id.partyc_account)
    TextView partycAccount;
    @BindView(R.id.create_name)
    TextView createName;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    @BindView(R.id.tv_remark)
    TextView tv_remark;


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    /**
     * Opens MachineRentAttachmentFragment for the contract id from the arguments.
     */
    @BindView(R.id.btn_hetong_member)
    TextView btn_hetong_member;
    /**
     * Does nothing until projectId is non-zero, which only happens after setDetailsData runs.
     */
    @BindView(R.id.btn_banzu_member)
    TextView btnBanzuMember;
    @BindView(R.id.btn_project_document)
    TextView btnProjectDocument;
    @BindView(R.id.btn_month_machine)
    TextView btnMonthMachine;

    @BindView(R.id.btn_finished)
    Button btn_finished;    // 完成
    @BindView(R.id.btn_abandon)
    Button btn_abandon;    // 放弃

    @BindView(R.id.iv_show)
    ImageView iv_show;
    /**
     * Its text, "展开" or "收起", is the only record of whether ll is expanded; the toggle handler
     * reads it back.
     */
    @BindView(R.id.tv_show)
    TextView tv_show;     // 展示还是闭合

    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    /**
     * ll_parent1 to ll_parent4 are shown or hidden in init according to the screen the fragment
     * was opened from.
     */
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;

    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;

    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    /**
     * Stamp image, set to the unpass picture for status "N" and the pass picture for status "Y".
     */
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;

    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;
    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;

    /**
     * Read-only in every branch of init; when status is neither "N" nor "Y" and isEdit is true, it
     * holds the earlier advice, leaving et_opinion2 free for the new remark.
     */
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;
    /**
     * getRemark returns this text for both approve and reject, and a reject click is refused while
     * it is empty.
     */
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;

    /**
     * Made visible only for status "D" with isEdit; setApprovalUserByBelongId checks this
     * visibility before building the custom approver chain.
     */
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;  // 机械单机结算明细
    @BindView(R.id.rv_view1)
    MyRecyclerView rv_view1;  // 机械汇总结算明细

    /**
     * Tapping the chart toggles the value labels on the bars through set and isShowValue.
     */
    @BindView(R.id.chart)
    BarChart mChart;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;


    /**
     * Container for the custom approver chain, made visible only in setApprovalUserByBelongId.
     */
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;

    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    /**
     * Adapter over approveData, created in setApprovalUserByBelongId.
     */
    private ChoseApproveAdapter approveAdapter;
    /**
     * Approver chain in order; its last element may be a placeholder named "添加" (nothing chosen
     * yet) or "结束" (flow ends), which getData leaves out.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Index in approveData of the logged-in user; if the user is not in the list it stays 0.
     */
    private int myPosition;
    private NewChoseDialog newChoseDialog1;
    /**
     * Approval list id, first taken from setApprovalUserByBelongId and then replaced by
     * customBeanData; both getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    /**
     * True only after setApprovalUserByBelongId builds a custom chain; it sends the approve click
     * through presenter.approvalCustom instead of checkApprove.
     */
    private boolean approvalCustom=false;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * Full image URLs, built from the base URL plus each comma-separated path; the same list is
     * handed to ShowImageActivity on tap.
     */
    private ArrayList<String> pathList;
    private ContractPicDetailsAdapter adapter;
    private BargainFileAdapter adapter1;
    /**
     * Full download URLs, index-aligned with fileData, which holds the display names.
     */
    private ArrayList<String> fileList;
    private ArrayList<String> fileData;
    /**
     * Folder where downloaded attachments are looked up by isFileExist and opened by
     * downLoadSucceed.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private MachineRentDetailsPresenter presenter;
    private Dialog sureDelteDialog;
    private Dialog errorDialog;
    /**
     * Source screen name from the arguments; init and onUpdateClick call equals on it, so it must
     * be present.
     */
    private String from;
    private Dialog mCheckedDialog;
    /**
     * Approver user ids for the submit request, returned by getUserIds; reject and the
     * approval-number 0 and -1 cases set it to "".
     */
    private String arrayString;
    private Dialog checkErrorDialog;
    /**
     * Last check result from setCheckApprove; submitDirectly and the chooser dialog's confirm
     * button read its body, backId and approval number.
     */
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private RecyclerView submitRv;
    /**
     * backId through maxStep are copied from one node of checkFeeBean just before
     * presenter.getApproveSubmit, and the matching getters return them.
     */
    private int backId;
    private String fileName;
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private ApproveHelpDialog approveHelpDialog;
    /**
     * Tracks whether bar values are drawn; the chart tap handler flips it.
     */
    private boolean isShowValue;
    /**
     * Bar data set from initChart; null until chart data arrive.
     */
    private BarDataSet set;
    /**
     * Sent as the belongId of the custom approval JSON built by getData.
     */
    private int belongId = 47;
    /**
     * Taken from the loaded contract; stays 0 until setDetailsData, and getProjecrId returns it.
     */
    private int projectId;
    /**
     * 0 for approve and 1 for reject; returned by getAcceptNot, and in setCheckApprove it decides
     * between showing the chooser dialog and submitting directly.
     */
    private int acceptNotId;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Approval record id from the arguments, passed as "signId" to ApproveStepActivity and
     * returned by getReimburseId.
     */
    private int mReimburseId;
    private boolean isEdit;
    /**
     * Replaced in init by the "status" argument; the code branches on "N", "D" and "Y".
     */
    private String status = "";
    private int approvalNumber;
    /**
     * One list shared by both bill adapters; setDetailsData swaps in the server list with setData.
     */
    private List<MachineRentDetailsOneBean.BodyBean.EquipmentContractBean.EquipmentContractMaterialList> materialDatas;
    private MachineBillAdapter billAdapter;
    private MachineBill1Adapter billAdapter1;
    /**
     * Chart totals from setDetails; also passed to the landscape chart screen.
     */
    private MachineRentColumnBean.BodyBean machineBean;
    /**
     * Contract body from setDetailsData; the click handlers read its code and project name.
     */
    private MachineRentDetailsOneBean.BodyBean.EquipmentContractBean bean;
    private MachineRentDetailsOneBean machineDratailBean;
    private MachineRentDetailsOneFragment fragment1;
    private MachineRentDetailsTwoFragment fragment2;
    private List<Function> mDatas;
    /**
     * Y-axis divisor, written by each USVolumeYAxisFormatter constructor and read by its
     * getFormattedValue.
     */
    private int divisor;


    /**
     * Keeps a typed reference to the presenter so that this class can call the machine-rent
     * methods directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new MachineRentDetailsPresenter();
        return presenter;
    }

    /**
     * Views registered with this are handled by the id switch in click(View); the chart and
     * ll_show get their own anonymous listeners.
     */
    @Override
    protected void setListeners() { // 界面跳转需要的监听
        btn_finished.setOnClickListener(this);
        btn_abandon.setOnClickListener(this);
        ivBack1.setOnClickListener(this);
        tv_right1.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ivIconSet1.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnBanzuMember.setOnClickListener(this);
        btnProjectDocument.setOnClickListener(this);
        btnMonthMachine.setOnClickListener(this);
        btn_hetong_member.setOnClickListener(this); // 点击合同模块跳转
        changeLand.setOnClickListener(this);
        //柱形图监听

        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set stays null until initChart runs, so taps before the chart data arrive are
                // ignored.
                if (set == null) {
                    return;
                }
                if (!isShowValue) {
                    set.setDrawValues(true);
                    set.setDrawValues(true);
                    isShowValue = true;
                } else {
                    set.setDrawValues(false);
                    set.setDrawValues(false);
                    isShowValue = false;
                }
            }
        });

        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "展开" means the section is collapsed, so a tap expands ll and switches the label
                // and icon to the collapse state; any other label collapses it.
                if (tv_show.getText().toString().equals("展开")) {
                    tv_show.setText("收起");
                    iv_show.setImageResource(R.mipmap.xm_button_sq);
                    ll.setVisibility(View.VISIBLE);
                } else {
                    tv_show.setText("展开");
                    iv_show.setImageResource(R.mipmap.xm_button_zk);
                    ll.setVisibility(View.GONE);
                }

            }
        });
        ll_look_help.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);


    }

    @Override
    protected void initViews() {

    }

    /**
     * Routes clicks by view id; several cases need the contract bean that setDetailsData stores.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_finished://通过
                // Marks the action as approve, so setCheckApprove may open the approver chooser
                // when there are several candidates.
                acceptNotId=0;
                // Without a custom chain, approval starts with checkApprove; with one, the last
                // chain entry must no longer be the "添加" placeholder, meaning the user must pick
                // the next approver or end the flow.
                if(!approvalCustom){
                    presenter.checkApprove();
                }else{
                    if(approveData.get(approveData.size()-1).getName().equals("添加")){
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    }else{
                        // The presenter's reply comes back through customBeanData, which stores
                        // the new definedId and then runs checkApprove.
                        presenter.approvalCustom();
                    }
                }

                break;
            case R.id.btn_abandon://不通过
                // Rejection needs an opinion, because getRemark sends et_opinion2 as the remark.
                if (TextUtils.isEmpty(et_opinion2.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId=1;
                    // Clears any earlier selection so that no approver ids are sent with a
                    // rejection.
                    arrayString="";
                    presenter.checkApprove();
                }
                break;
            case R.id.btn_hetong_member: // 附件
                MachineRentAttachmentFragment fragment11 = new MachineRentAttachmentFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", getArguments().getInt("id"));
                fragment11.setArguments(bundle);
                FragmentFactory.addFragment(fragment11, this);
                break;
            case R.id.btn_banzu_member: // 班组明细
                // projectId is 0 before the details load, so this does nothing until then.
                if (projectId != 0) {
                    BargainAttachFragment fragment = new BargainAttachFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("projectId", projectId);
                    bundle1.putString("code", bean.getCode());
                    fragment.setArguments(bundle1);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            case R.id.btn_project_document: // 付款审批模块跳转
                // This case and the btn_month_machine case open the same finance screen with the
                // same contract data; only "payType" differs ("结算" here, "付款" there).
                NewFinancePaySecondFragment financePayFragment = new NewFinancePaySecondFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", "" + getArguments().getInt("id"));
                bundle2.putString("code", bean.getCode());
                bundle2.putString("proId", projectId+"");
                bundle2.putString("proName", bean.getProjectName());
                bundle2.putString("payType","结算");
                bundle2.putString("from","Bargain");
                financePayFragment.setArguments(bundle2);
                FragmentFactory.addFragment(financePayFragment, this);
                break;
            case R.id.btn_month_machine: // 付款审批模块跳转
                NewFinancePaySecondFragment financePayFragment1 = new NewFinancePaySecondFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", "" + getArguments().getInt("id"));
                bundle3.putString("code", bean.getCode());
                bundle3.putString("proId", projectId+"");
                bundle3.putString("proName", bean.getProjectName());
                bundle3.putString("payType","付款");
                bundle3.putString("from","Bargain");
                financePayFragment1.setArguments(bundle3);
                FragmentFactory.addFragment(financePayFragment1, this);
                break;
            case R.id.change_land:
                // Sends the chart totals to the landscape chart activity as a serializable extra;
                // setDetails hides changeLand once the totals arrive.
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "MachineRentDetailsFragment");
                b.putSerializable("bean",machineBean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.iv_back:
            case R.id.iv_back1:
                moveBack();
                break;
            case R.id.tv_right1:
                // Same request as onDeleteClick: the "pass" extra is added only for status "Y",
                // and mReimburseId is passed as signId.
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(status)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", mReimburseId);
                procedure.putExtra("type", "goods_gain");
                startActivity(procedure);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.iv_icon_set:
                // The popup's two entries go to onUpdateClick (编辑) and onDeleteClick (审批进度); init
                // creates it only for the approval-list source with status "N".
                updateOrDeletePopupWindow.show();
                break;
            case R.id.iv_icon_set1:
                updateOrDeletePopupWindow.show();
                break;
            default:
                break;
        }
    }

    /**
     * 作用：返回按钮
     */
    private void moveBack() {
        // A first back action only closes an open popup, and a second one leaves the fragment; the
        // null check covers sources that never create the popup.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(MachineRentDetailsFragment.this);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    protected void setCodeBack() {

        //设置手机返回键监听回调事件
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // moveBack makes the same popup check, so this handler behaves exactly like
                // moveBack.
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_machine_bargain_details;
    }

    @Override
    protected void init() {
        // Needed for the ContactPassPersonIdevent subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        //Fragment默认获取不到焦点，需要手动请求获取焦点
        ll_parent.setFocusableInTouchMode(true);
        ll_parent.requestFocus();
        // Keeps the first settings icon from responding; the approval-list path uses ivIconSet1
        // instead.
        ivIconSet.setEnabled(false);
        //获取intent中携带的数据，判断来源
        from = getArguments().getString("from");
        // The reply arrives in setDetailsData, which sets off the chart request and the
        // approver-chain request.
        presenter.getDetailsData();
        // The confirm button closes the dialog and then asks for deletion; the result comes back
        // through deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest();

            }
        });
        status = getArguments().getString("status");
        // Approval-list source: sets up the approver chooser and the two error dialogs used by
        // setCheckApprove, hides the plain-detail panels and styles the opinion rows by status.
        if (from.equals("NewApproveListFragment")) {
            initChooseDialog();
            /*初始化Dialog*/
            errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
            checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

            isEdit = getArguments().getBoolean("isEdit");
            mReimburseId = getArguments().getInt("mReimburseId");
            iv_bg.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.VISIBLE); // 附件

            tv_right1.setText("审批进度");
            // "N" shows the unpass stamp and an edit/progress popup, and shows the opinion
            // read-only.
            if (status.equals("N")) {
                ivIconSet1.setVisibility(View.VISIBLE);
                tv_right1.setVisibility(View.GONE);
                // The two labels are the popup entries that call back onUpdateClick and
                // onDeleteClick.
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_unpass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
            } else if (status.equals("D")) {
                // "D" with isEdit shows the agree and reject buttons and both opinion rows, with
                // only et_opinion2 editable; without isEdit both opinions are read-only.
                if (isEdit) {
                    ll_pass_or_not.setVisibility(View.VISIBLE);
                    btn_abandon.setVisibility(View.VISIBLE);
                    btn_finished.setText("同意");
                    ll_opinion1.setVisibility(View.VISIBLE);
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);

                } else {
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);
                    et_opinion2.setEnabled(false);
                }

            } else if (status.equals("Y")) {
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_pass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
                et_opinion2.setHint("");
            }


        } else if (from.equals("AddFinancePaySettleListFragment")) {
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);//无附件
        } else {
            ll_parent.setVisibility(View.GONE);
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
        }
        approveHelpDialog=new ApproveHelpDialog(getContext(),getActivity());
        List<String> data1=new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // "选择节点审批人" opens ChooseMemberFragment with the current chain, and the pick comes back to
        // onEventMainThread. "审批流结束" turns the last chain entry into id 0 named "结束", which
        // getData leaves out.
        newChoseDialog1=new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if(name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment=new ChooseMemberFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("type","choseApprove");
                    bundle.putSerializable("data",(Serializable)approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment,MachineRentDetailsFragment.this);
                }else if(name.equals("审批流结束")){
                    ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(approveData.size()-1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        },data1);

        //图片适配
        pathList = new ArrayList<>();
        // The adapter starts on the empty pathList; setDetailsData appends URLs and calls
        // notifyDataSetChanged.
        adapter = new ContractPicDetailsAdapter(pathList, getContext());
        adapter.setOnItemClickListener(new ContractPicDetailsAdapter.DanweiVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", pathList);
                intent.putExtra("position", postion);
                startActivity(intent);
            }
        });
        // Images appear in a four-column grid.
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);

        fileList = new ArrayList<>();
        fileData = new ArrayList<>();
        //附件适配
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {   //下载并打开附件
                // fileName is kept because downLoadSucceed needs it to find and open the
                // downloaded file; the URL comes from fileList at the same position.
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
        //机械单机结算明细
        materialDatas = new ArrayList<>();
        // Both bill adapters start on the same empty materialDatas with the "detail" mode;
        // setDetailsData later calls setData on both.
        billAdapter = new MachineBillAdapter(materialDatas, getContext(), "detail");
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(billAdapter);

       //汇总表

        billAdapter1 = new MachineBill1Adapter(materialDatas, getContext(), "detail");
        rv_view1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view1.setAdapter(billAdapter1);

    }

    /**
     * Opens the downloaded file only if it exists under dir; the viewer intent is chosen by the
     * lower-case suffix, so a name such as "plan.PDF" or "scan.gif" matches no branch and nothing
     * opens.
     */
    @Override
    public void downLoadSucceed() {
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
                Intent txtFileIntent = FileOpenUtil.getTextFileIntent(dir + fileName, false);
                getContext().startActivity(txtFileIntent);
            } else if ("pdf".equals(suffix)) {
                Intent pdfFileIntent = FileOpenUtil.getPdfFileIntent(dir + fileName);
                getContext().startActivity(pdfFileIntent);
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getActivity(), "打开失败");
    }


    /**
     * 检查文件是否存在
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * 获取后缀名，不要.
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if(data.getBody()!=null){
            definedId=data.getBody().getListId();
            if(data.getBody().getIsOA()==3&&ll_pass_or_not.getVisibility()==View.VISIBLE&&data.getBody().getIsMaxStep()==1&&from.equals("NewApproveListFragment")){
                approvalCustom=true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);
                approveData=new ArrayList<>();
                for(int x=0;x<addProduct.size();x++){
                    // Each entry's first person id is parsed as an int and compared with the
                    // stored USER_ID; both branches add the same entry, and a match only records
                    // myPosition.
                    if(SPTool.getInt("USER_ID", -1)!=Integer.parseInt(addProduct.get(x).getPerson().get(0))){
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                    }else{
                        myPosition=x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),addProduct.get(x).getUserName(),addProduct.get(x).getUrl()));
                    }
                }
                // The "添加" placeholder is added only when the current user is last, e.g. 3 entries
                // with the user at index 2 gives 4 cells with "添加" at index 3.
                if(myPosition==approveData.size()-1){ // 加号
                    approveData.add(new ContactPassPersonIdevent(0,"添加",""));
                }
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(),4));
                approveAdapter=new ChoseApproveAdapter(approveData,getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last cell opens the chooser, whether it still shows "添加" or an
                        // already-picked approver, so the next approver can be picked again.
                        if(postion==approveData.size()-1){ // 加号位置
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event){ // 接收 工作流的回掉
        ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(approveData.size()-1);
        contactPassPersonIdevent.setIds(event.getIds());
        contactPassPersonIdevent.setName(event.getName());
        contactPassPersonIdevent.setUrl(event.getUrl());
        approveAdapter.setDates(approveData);
    }

    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean=new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list=new ArrayList<>();
        for(int x=0;x<approveData.size();x++){
            if(!approveData.get(x).getName().equals("添加")&&!approveData.get(x).getName().equals("结束")){
                AddCustomDataBean.AddProductBean addProduct=new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x+1)*10);
                List<String> person=new ArrayList<>();
                person.add(""+approveData.get(x).getIds());
                addProduct.setPerson(person);
                if(x==0){
                    addProduct.setType("");
                    addProduct.setNodeName("提交人");
                }else{
                    addProduct.setType("1");
                    addProduct.setNodeName("节点1");
                }
                list.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list);
        Gson gson=new Gson();
        return "["+gson.toJson(addCustomDataBean)+"]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId=backData.getDefinedId();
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Any exception from getting or showing the loading dialog is caught and ignored;
        // hideLoading does the same.
        try {
            getDialog().show();
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {
        try {
            getDialog().cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    @Override
    public void deleteResponse(BackData list) {
        // Only the message "成功" counts as success; the home event is posted before leaving so that
        // listeners can refresh.
        if ("成功".equals(list.getMsg())) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
            ToastUtil.showToast(getContext(), "删除成功");
        }
    }

    @Override
    public void setDetails(MachineRentColumnBean list) {
        machineBean=list.getBody();
        tv_project_name.setText(machineBean.getProjectName());
        tv_code.setText(machineBean.getCode());
        changeLand.setVisibility(View.GONE);
        reinstallBean();
        initChart(machineBean);
    }

    @Override
    public void setDetailsData(MachineRentDetailsOneBean list) {
        // A null reply is ignored. For status "N", a viewer who is not the applicant loses the
        // edit popup icon and gets a plain progress link.
        if (list != null) {
            bean = list.getBody().getEquipmentContract();
            if(status.equals("N")&&SPTool.getInt("USER_ID",-1)!=bean.getApplicantId()){
                ivIconSet1.setVisibility(View.GONE);
                tv_right1.setVisibility(View.VISIBLE);
                tv_right1.setText("审批进度");
            }
                // Advice goes to et_opinion1 only for a pending item the user can act on, leaving
                // et_opinion2 for the new remark; otherwise it goes to et_opinion2.
                if(!status.equals("N")&&!status.equals("Y")){
                    if(isEdit){
                        et_opinion1.setText(list.getAdvice());
                    }else{
                        et_opinion2.setText(list.getAdvice());
                    }
                }else{
                    et_opinion2.setText(list.getAdvice());
                }
            // Set before presenter.getDetails so that getProjecrId already returns this contract's
            // project.
            projectId = bean.getProjectId();
            presenter.getDetails();

            tvTitle1.setText("设备租赁合同");
            tvTitle.setText(bean.getEquipmentName());
            tv_remark.setText(bean.getComment());
            bargainPlan.setText(bean.getPlanName());
            projectName.setText(bean.getProjectName());
            tv_invoice.setText(bean.getBillType());
            tv_name.setText(bean.getEquipmentName());
            partya.setText(bean.getPartyA());
            partyb.setText(bean.getPartyB());

            signedDate.setText(bean.getSignDate());
            signedPlace.setText(bean.getSignSite());
            manufacturer.setText(bean.getManufacturer());
            epcName.setText(bean.getDeliveryTime());
            constructionSite.setText(bean.getOwnership());
            subcontractScope.setText(bean.getEquipmentNumber());
            subcontractedServices.setText(bean.getEntryDate());
            gatheringUnit.setText(bean.getReceivingUnit());
            gatheringType.setText(bean.getPaymentMethod());
            // A null amount shows as empty text; otherwise the value's string form is shown as is.
            if (bean.getContractAmount() == null) {
                bargainMoney.setText("");
            } else {
                bargainMoney.setText(bean.getContractAmount() + "");
            }
            outNumber.setText(bean.getDeliveryCode());
            gatheringCondition.setText(bean.getPaymentTerms());
            paymentaMethod.setText(bean.getPartyAComplianceOfficer());
            partyaSignatory.setText(bean.getPartyASignatory());
            partyaAddress.setText(bean.getPartyAAddress());
            partyaPostalCode.setText(bean.getPartyAPostalCode());
            partyaPhone.setText(bean.getPartyAPhone());
            partyaBank.setText(bean.getPartyABank());
            partyaAccount.setText(bean.getPartyAAccount());
            paymentbMethod.setText(bean.getPartyBComplianceOfficer());
            partybSignatory.setText(bean.getPartyBSignatory());
            partybAddress.setText(bean.getPartyBAddress());
            partybPostalCode.setText(bean.getPartyBPostalCode());

            partybPhone.setText(bean.getPartyBPhone());
            partybBank.setText(bean.getPartyBBank());
            partybAccount.setText(bean.getPartyBAccount());
            paymentcMethod.setText(bean.getPartyCComplianceOfficer());
            partycSignatory.setText(bean.getPartyCSignatory());
            partycAddress.setText(bean.getPartyCAddress());
            partycPostalCode.setText(bean.getPartyCPostalCode());

            partycPhone.setText(bean.getPartyCPhone());
            partycBank.setText(bean.getPartyCBank());
            partycAccount.setText(bean.getPartyCAccount());
            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateAt());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateAt());
            presenter.getApprovalUserByBelongId();

            //图片
            if (!bean.getImgUrl().equals("")) {
                ll_image.setVisibility(View.VISIBLE);
                String[] split = bean.getImgUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                    pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                }
                adapter.notifyDataSetChanged();
            } else {
                ll_image.setVisibility(View.GONE);
            }

            //附件
            if (!bean.getFileUrl().equals("")) {
                ll_file.setVisibility(View.VISIBLE);
                // The full URL goes into fileList, and the part after the last "/" into fileData,
                // e.g. "up/x/deal.pdf" gives base+"up/x/deal.pdf" and "deal.pdf".
                String[] split = bean.getFileUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                    fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                    String[] split1 = split[x].split("/");
                    fileData.add(split1[split1.length - 1]);
                }
                adapter1.notifyDataSetChanged();
            } else {
                ll_file.setVisibility(View.GONE);
            }


            // The bill tables are refreshed only when the server sends a material list; otherwise
            // they keep the empty list from init.
            if(list.getBody().getEquipmentContract().getEquipmentContractMaterialList()!=null){
                //机械明细适配
                materialDatas = list.getBody().getEquipmentContract().getEquipmentContractMaterialList();
                billAdapter.setData(materialDatas);
                billAdapter1.setData(materialDatas);
            }
        }
    }

    /**
     * Replaces each null amount with 0.0 so that initChart's toString and parse calls see a
     * number.
     */
    private void reinstallBean() {
        if(machineBean.getAmountCost()==null)machineBean.setAmountCost(new BigDecimal("0.0"));
        if(machineBean.getClearingNum()==null)machineBean.setClearingNum(new BigDecimal("0.0"));
        if(machineBean.getContractAmount()==null)machineBean.setContractAmount(new BigDecimal("0.0"));
        if(machineBean.getPaymentnum()==null)machineBean.setPaymentnum(new BigDecimal("0.0"));
    }

    /**
     * 设置柱形图数据
     */
    private void initChart(MachineRentColumnBean.BodyBean bean) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] labels = {"合同金额","实际金额","结算金额","付款金额"};
        int[] colors={ContextCompat.getColor(getContext(), R.color.color_6dbbff),ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles=new ArrayList<>();
        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));
        doubles.add(Double.parseDouble(bean.getClearingNum().toString()));
        doubles.add(Double.parseDouble(bean.getPaymentnum().toString()));
        mChart.animateY(2000);
        list.add(Float.parseFloat(bean.getContractAmount()==null?"0":bean.getContractAmount()+""));
        list.add(Float.parseFloat(bean.getAmountCost()==null?"0":bean.getAmountCost()+""));
        list.add(Float.parseFloat(bean.getClearingNum()==null?"0":bean.getClearingNum()+""));
        list.add(Float.parseFloat(bean.getPaymentnum()==null?"0":bean.getPaymentnum()+""));
        // The returned data set is kept in set so that the chart tap can toggle its value labels.
        set = MPChartHelper.setBarChart(mChart, labels, colors, list, doubles,
                "单位 ：元",ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        //因为MP的左Y轴是动态计算的，所以要实现效果就得自定义Renderer重新渲染
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(
                mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        // The renderer replaces the left axis formatter each time the axis is computed, so the
        // labels follow the current range.
        mChart.setRendererLeftYAxis(yAxisRenderer);

    }

    @Override
    public void onUpdateClick() { // 点击编辑按钮
        MachineRentAddFragment branchWorkAddFragment = new MachineRentAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putString("projectId", getArguments().getString("projectId"));
        bundle.putString("type", "edit");
        bundle.putString("from", from);
        if (from.equals("NewApproveListFragment")) {
            bundle.putString("approveEdit", "approveEdit");
        }
        branchWorkAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(branchWorkAddFragment, this);
        updateOrDeletePopupWindow.cancel();
    }

    /**
     * 作用：弹出框的审批进度按钮监听事件
     */
    @Override
    public void onDeleteClick() {
        // Closes the popup first, then sends the same progress request as the tv_right1 click.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(status)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", mReimburseId);
        procedure.putExtra("type", "goods_gain");
        startActivity(procedure);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //该Fragment被隐藏或显示的时候调用
        if (!hidden) {
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));
            setCodeBack();
        }
    }

    @Override
    public void submitSucceed(RequestStatusBean res) {   //提交审批回调
        // Only status code "1" counts as success; on success other screens are told through
        // WorkUpdateBean and this fragment closes.
        if ("1".equals(res.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean body) { // 提交进行审核
        checkFeeBean = body;
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())){
            checkErrorDialog.show();
        }else if(checkFeeBean.getApprovalNumber()==0){ //check 0
            arrayString="";
        }else if(checkFeeBean.getApprovalNumber()==-1){ //check -1
            arrayString="";
            submitDirectly();
        }else if(checkFeeBean.getApprovalNumber()==1){ //check 1
            // The only candidate's user id becomes the id string, e.g. 57 gives "57".
            arrayString=checkFeeBean.getBody().get(0).getUserId()+"";
            submitDirectly();
        } else { //弹出审核人
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            submitRv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Only the tapped person is marked, and refreshing the adapter redraws the
                    // selection.
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });
            if(acceptNotId==0){ // 弹出选择人的dialog
                mCheckedDialog.show();
            }else{
                arrayString="";
                submitDirectly();
            }
        }
    }

    /**
     * 直接取第一个审批节点，然后进行提交操作
     * */
    private void submitDirectly() {
        List<CheckFeeApproveBean.BodyBean> bean = checkFeeBean.getBody();
        backId=checkFeeBean.getBackId();
        approvalNumber=checkFeeBean.getApprovalNumber();

        if(bean!=null&&bean.size()>0){
            CheckFeeApproveBean.BodyBean bodyBean = bean.get(0);
            listId = bodyBean.getListId();
            nodeId = bodyBean.getNodeId();
            submitType = bodyBean.getType();
            step = bodyBean.getStep();
            maxStep=bodyBean.getMaxStep();
            presenter.getApproveSubmit();
        }
    }


    /**
     * The dialog is shown before its window gets the custom view and is dismissed right away,
     * because AlertDialog installs its own layout when first shown and would replace a view set
     * earlier; later calls only need show().
     */
    private void initChooseDialog() {  // 选择审核人
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }
    /**
     * Looks up the confirm button and the two-column people list that setCheckApprove fills.
     */
    private void assignChooseDialogView(View dialogView) { //id选择人员
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv_submit_people);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the selection is checked; with nothing selected the
                // user gets a toast and must press approve again to reopen it.
                mCheckedDialog.dismiss();
                arrayString=approveChoosePeopleAdapter.getArrays();
                if(arrayString!=null&&arrayString.length()>0){
                    int selectedId=approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> bean = checkFeeBean.getBody();
                    backId=checkFeeBean.getBackId();
                    approvalNumber=checkFeeBean.getApprovalNumber();
                    // The selected index picks the node whose routing fields are sent, instead of
                    // the first node that submitDirectly uses.
                    CheckFeeApproveBean.BodyBean bodyBean = bean.get(selectedId);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step = bodyBean.getStep();
                    maxStep=bodyBean.getMaxStep();
                    presenter.getApproveSubmit();
                }else{
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                }
            }
        });
    }

    @Override
    public int getProjecrId() {
        return projectId;
    }

    @Override
    public int getReimburseId() {
        return mReimburseId;
    }

    /**
     * listId is a primitive long field, so it is boxed to Long when returned.
     */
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
    public int getMaxStep(){
        return maxStep;
    }

    @Override
    public long getApproveSubmitId() {
        // Takes the single stored user's id; intValue narrows it to an int before it is widened
        // back to long.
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
        return et_opinion2.getText().toString();
    }

    @Override
    public int getBackId() {
        return backId;
    }

    /**
     * After the default axis computation, installs a new formatter sized by the top label whenever
     * there are at least two labels.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }


        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            if (mYAxis.mEntryCount > 1) {
                // With labels [0, 50000, 100000], topLabel is 100000.
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }

    /**
     * Formats Y-axis labels in units of 10000 through the outer divisor field.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        //声明大单位
        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        public USVolumeYAxisFormatter(float maxVolume) {
            // Sets the fragment's divisor field, so the newest formatter instance decides the
            // divisor for all of them.
            divisor = getDivisor(maxVolume);
        }

        /**
         * 固定以万为单位
         */
        public int getDivisor(float maxValue) {
            // The maxValue argument is not used.
            return 10000;
        }


        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Zero is printed as "0" with no decimals.
            if (value == 0) {
                return "0";
            }
            // Values below 70000 show two decimals, e.g. 35000 gives "3.50" and -20000 gives
            // "-2.00"; larger values are cast to int before dividing, so 125000 gives "12".
            if (value < 70000) {
                return String.format("%.2f", value / divisor);
            } else {
                return (int) value / divisor + "";
            }
        }
    }
}
