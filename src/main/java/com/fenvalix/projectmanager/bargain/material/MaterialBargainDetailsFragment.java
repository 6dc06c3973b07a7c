/*
 * Shows one material purchase contract and, when it is opened from the approval list, lets the
 * current approver agree or disagree with it. init reads the "from" and "status" arguments, picks
 * which panels and approval controls are visible, and asks the presenter for the contract;
 * setDetailsData fills the form and then starts the chart request (setDetails) and the
 * approver-list request (setApprovalUserByBelongId). The agree and disagree buttons start a chain
 * of calls: checkApprove, then setCheckApprove, then either submitDirectly or the approver-picker
 * dialog, and finally getApproveSubmit. The presenter reads the approval state back through the
 * many getters, which return fields filled in along that chain. EventBus carries the approver
 * picked in ChooseMemberFragment back into approveData.
 */
package com.fenvalix.projectmanager.bargain.material;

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
import com.fenvalix.projectmanager.bargain.material.adapter.BuyBill1Adapter;
import com.fenvalix.projectmanager.bargain.material.adapter.BuyBillAdapter;
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainDetailsPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDetailsContract;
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
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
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

/**
 * Fragment that is the View side of MaterialBargainDetailsContract. Its fields hold the loaded
 * contract, the chart data set and the approval state that the presenter reads through the
 * getters. It also receives edit and second-action callbacks from the popup menu through
 * UpdateOrDeleteListener.
 */
public class MaterialBargainDetailsFragment extends BaseFragment implements MaterialBargainDetailsContract.View, UpdateOrDeleteListener {


    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.btn_banzu_member)
    TextView btnBanzuMember;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_right1)
    TextView tv_right1;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.btn_project_document)
    TextView btnProjectDocument;
    @BindView(R.id.btn_month_machine)
    TextView btnMonthMachine;
    @BindView(R.id.btn_hetong_member)
    TextView btn_hetong_member;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.bargain_plan)
    TextView bargainPlan;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.signed_date)
    TextView signedDate;
    @BindView(R.id.signed_place)
    TextView signedPlace;
    @BindView(R.id.subcontracted_services)
    TextView subcontractedServices;
    @BindView(R.id.achieve_quality_rating)
    TextView achieveQualityRating;
    @BindView(R.id.contract_amount)
    TextView contractAmount;
    @BindView(R.id.gathering_unit)
    TextView gatheringUnit;
    @BindView(R.id.gathering_type)
    TextView gatheringType;
    @BindView(R.id.gathering_condition)
    TextView gatheringCondition;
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
    @BindView(R.id.partya)
    TextView partya;
    @BindView(R.id.partyb)
    TextView partyb;
    @BindView(R.id.subcontract_scope)
    TextView subcontractScope;
    @BindView(R.id.rv_view)
    MyRecyclerView rv_view;
    @BindView(R.id.rv_view1)
    MyRecyclerView rv_view1;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;

    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_icon_set1)
    ImageView ivIconSet1;
    //弹窗
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private MaterialBargainDetailsPresenter presenter;
    private MaterialBargainDetailsOneFragment fragment1;
    private MaterialBargainDetailsTwoFragment fragment2;
    /**
     * Bar data set returned by MPChartHelper in initChart. It stays null until the chart data
     * arrives, so chart taps before then are ignored.
     */
    private BarDataSet set;
    /**
     * Whether the bar values are currently drawn. The chart click listener flips it on every tap.
     */
    private boolean isShowValue;
    private BuyBillAdapter billAdapter;
    private BuyBill1Adapter billAdapter1;
    /**
     * Material line items shared by both bill adapters. setDetailsData replaces it and hands the
     * new list to both adapters through setData.
     */
    private List<MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean.MaterialContractMaterialListBean> materialDatas;
    private MaterialBargainDetailsOneBean.BodyBean.MaterialContractBean bean;
    private ContractPicDetailsAdapter adapter;
    /**
     * Full image URLs. The grid adapter and ShowImageActivity both use this same list, so
     * appending here and notifying the adapter is enough to show new images.
     */
    private ArrayList<String> pathList;
    /**
     * Name of the file last tapped in the file list. downLoadSucceed uses it to find the
     * downloaded copy under dir.
     */
    private String fileName;
    private BargainFileAdapter adapter1;
    /**
     * Full download URLs, kept index-for-index with fileData so that a tap at position p downloads
     * fileList[p] under the name fileData[p].
     */
    private ArrayList<String> fileList;
    private int projectId;    //项目ID

    private int approvalNumber;    //审批人数
    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog, sureDelteDialog, errorDialog, checkErrorDialog;    //选择审批人
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Display names only: the last "/" segment of each stored file path.
     */
    private ArrayList<String> fileData;    //文件名称
    /**
     * Folder on external storage where downloaded attachments are looked up and opened from.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * backId and approvalNumber are copied from the approval check result just before submitting,
     * and the presenter reads them through getBackId and getApprovalNumber.
     */
    private int backId, mReimburseId;
    private ApproveHelpDialog approveHelpDialog;    //审批常见问题解决方法
    private int acceptNotId;    //1 ：不同意   0：同意
    private String from;
    private RecyclerView submitRv;
    /**
     * listId, nodeId, submitType, step and maxStep describe the approval node that is submitted
     * to. They are filled from the chosen body entry in submitDirectly or in the picker dialog's
     * confirm handler.
     */
    private long listId;
    /**
     * Holds the list id from the belong-id lookup. customBeanData replaces it with the id of a
     * newly built custom flow. Both getDefinedId and getApprovalUserListId return it.
     */
    private int definedId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    /**
     * Comma-joined or single approver ids sent with the submission. It is set to an empty string
     * whenever no next approver is chosen, for example on disagree.
     */
    private String arrayString;    //审批人id字符串
    private List<Function> mDatas;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Tiles of the custom approver chain, one per node in order. When the current user is last, a
     * trailing "添加" (add) placeholder is appended, and that slot is overwritten in place by a
     * picked person or by "结束" (end).
     */
    private List<ContactPassPersonIdevent> approveData;
    private NewChoseDialog newChoseDialog1;

    /**
     * Approval status argument. "N" shows the not-passed stamp, "D" the pending controls and "Y"
     * the passed stamp. Any other value leaves the approval widgets as laid out.
     */
    private String status = "";
    /**
     * Read only in the approval-list branch of init. It decides whether the disagree and agree row
     * appears for status "D", and which opinion box receives the saved advice.
     */
    private boolean isEdit;

    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;    //下级审批人父容器

    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;    //下级审批人


    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;      //已读
    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;    //是否同意
    @BindView(R.id.btn_abandon)
    Button btn_abandon;    //不同意
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;    //查看帮助
    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;    //审批意见
    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;    //审批意见

    /**
     * Index in the approver chain whose person id equals the logged-in user. It stays 0 when no
     * entry matches.
     */
    private int myPosition;
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    /**
     * Chart figures for the contract. reinstallBean replaces null amounts with zero, and the
     * landscape chart screen receives this object.
     */
    private MaterialBargainColumnBean.BodyBean materialBean;
    /**
     * Becomes true only when setApprovalUserByBelongId builds the custom approver chain. Agreeing
     * then goes through presenter.approvalCustom instead of a plain approval check.
     */
    private boolean approvalCustom = false;
    /**
     * Sent as the belong id of the custom approval definition that getData builds.
     */
    private int belongId = 46;
    /**
     * Divisor for Y-axis labels. The USVolumeYAxisFormatter constructor writes it on the outer
     * fragment, and getFormattedValue reads it.
     */
    private int divisor;

    /**
     * Keeps a typed reference to the presenter so the fragment can call the material-contract
     * methods directly, and returns it as the base presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaterialBargainDetailsPresenter();
        return presenter;
    }

    /**
     * All plain buttons are routed to click(View) through this fragment as the listener. The chart
     * and the expand row get their own inline handlers.
     */
    @Override
    protected void setListeners() {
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
        btn_hetong_member.setOnClickListener(this);
        changeLand.setOnClickListener(this);
        //图表的点击
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles whether the numbers are drawn above the bars. Before initChart has
                // run, set is null and the tap does nothing.
                if (set == null) {
                    return;
                }
                if (!isShowValue) {
                    set.setDrawValues(true);  //设置数值可见
                    set.setDrawValues(true);  //设置数值可见
                    isShowValue = true;
                } else {
                    set.setDrawValues(false);  //设置数值不可见
                    set.setDrawValues(false);  //设置数值不可见
                    isShowValue = false;
                }
            }
        });
        //展开/收起
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand state lives only in the label text. "展开" (expand) means the extra
                // section is hidden, so a tap shows it and changes the label to "收起" (collapse).
                // Any other label hides it again.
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
        ll_look_help.setOnClickListener(this); //查看帮助
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_materia_bargain_details;
    }

    /**
     * Runs once the views are bound. It registers for EventBus (onDestroy unregisters), requests
     * the contract, and builds the dialogs, the approver menu and the three lists. The list
     * adapters are created here with empty lists that setDetailsData fills later.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        //让父布局获取焦点，避免输入框自动获取焦点
        ll_parent.setFocusableInTouchMode(true);
        ll_parent.requestFocus();
        // The top-right settings icon starts disabled.
        ivIconSet.setEnabled(false);
        from = getArguments().getString("from");
        status = getArguments().getString("status");
        // Starts the contract load. The result arrives in setDetailsData, which then requests the
        // chart and approver data.
        presenter.getDetailsData();

        // Delete confirmation: confirming closes the dialog and sends the delete request, whose
        // result is handled in deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示",
                "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDelteDialog.dismiss();

                        presenter.sendDeleteRequest();
                    }
                });

        // Opened from the approval list: only this branch builds the approver picker and the error
        // dialogs, and only this branch can show the agree and disagree row. setCheckApprove and
        // submitDirectly depend on those objects.
        if (from.equals("NewApproveListFragment")) {
            initChooseDialog();

            // Dialog texts: "尚未配置审批流程" means no approval flow is configured, and "审批流异常，请检查相关配置"
            // means the approval flow is faulty and the settings should be checked.
            // setCheckApprove shows them for status codes 10006 and 10005.
            errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
            checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

            isEdit = getArguments().getBoolean("isEdit");    //是否能编辑
            mReimburseId = getArguments().getInt("mReimburseId");   //审批id

            iv_bg.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.VISIBLE);
            tv_right1.setText("审批进度");
            // "N": the item was not passed. The popup menu offers edit and approval progress, the
            // not-passed stamp is shown, and the saved opinion is read-only.
            if (status.equals("N")) {      //审批状态

                ivIconSet1.setVisibility(View.VISIBLE);
                tv_right1.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);    //设置监听回调


                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_unpass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);    //禁止点击
            } else if (status.equals("D")) {

                // "D" (pending): an approver who may edit gets the disagree and agree buttons and
                // an editable opinion in et_opinion2. Otherwise both opinion boxes are read-only.
                if (isEdit) {
                    ll_pass_or_not.setVisibility(View.VISIBLE);    //是否同意按钮
                    btn_abandon.setVisibility(View.VISIBLE);    //不同意按钮
                    btn_finished.setText("同意");
                    ll_opinion1.setVisibility(View.VISIBLE);
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);    //禁止点击
                } else {
                    ll_opinion2.setVisibility(View.VISIBLE);
                    et_opinion1.setEnabled(false);    //禁止点击
                    et_opinion2.setEnabled(false);    //禁止点击
                }
            } else if (status.equals("Y")) {
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_pass);    //已经审批
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);    //禁止点击
                et_opinion2.setHint("");    //为空
            }
        } else if (from.equals("AddFinancePaySettleListFragment")) {
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.GONE);
        } else {
            ll_parent.setVisibility(View.GONE);
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
        }

        // Help dialog with common fixes for approval problems, opened from the "查看帮助" row.
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());


        // The two choices offered when the last approver tile is tapped: pick the next node
        // approver, or end the approval flow.
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");

        // Picking an approver opens ChooseMemberFragment with the current chain, and the choice
        // comes back through onEventMainThread. Ending the flow rewrites the last tile as id 0
        // named "结束", which getData later leaves out.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals(("选择节点审批人"))) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, MaterialBargainDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);


        pathList = new ArrayList<>();
        adapter = new ContractPicDetailsAdapter(pathList, getContext());


        // A tap on an image opens the full-screen viewer with every image URL and the tapped
        // index, so the user can swipe through all of them.
        adapter.setOnItemClickListener(new ContractPicDetailsAdapter.DanweiVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", pathList);
                intent.putExtra("position", postion);
                startActivity(intent);

            }
        });
        // Images are laid out four to a row.
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);


        fileList = new ArrayList<>();
        fileData = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);

        // Remembers which name was tapped before the download starts, because downLoadSucceed
        // reopens the file by that name.
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });

        // Both bill adapters start on the same empty list and show the material lines in two
        // layouts.
        materialDatas = new ArrayList<>();
        billAdapter = new BuyBillAdapter(materialDatas, getContext(), "detail");
        rv_view.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view.setAdapter(billAdapter);

        billAdapter1 = new BuyBill1Adapter(materialDatas, getContext(), "detail");
        rv_view1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_view1.setAdapter(billAdapter1);

    }

    /**
     * Called after a download finishes. It opens the local copy dir + fileName with an intent
     * chosen by the lower-case file extension. A name such as "plan.PDF" or "notes.rtf" matches no
     * branch and nothing is opened.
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
                getContext().startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
            } else if ("pdf".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
            } else if ("chm".equals(suffix)) {
                getContext().startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
            }
        }
    }

    @Override
    public void downLoadFailed() {
        // Any download failure shows only the toast "打开失败" (failed to open).
        ToastUtil.showToast(getActivity(), "打开失败");
    }

    /**
     * Checks only that a file with this name is already present in dir. Its content and size are
     * not checked.
     */
    private boolean isFileExist(final String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * 文件后缀名
     */
    private String getSuffix(String name) {
        // Takes the text after the last dot. For example, "report.v2.xlsx" gives "xlsx". A name
        // without a dot, or one whose only dot is the first character such as ".txt", gives "".
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;

    }

    /**
     * Builds the custom approver chain only when the flow is type 3, the agree row is visible,
     * this is the final step and the screen came from the approval list. In every other case it
     * just records the list id in definedId.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            definedId = data.getBody().getListId();
            // The agree row is visible only for status "D" with isEdit, so this check also limits
            // custom chains to approvers who are allowed to act.
            if (data.getBody().getIsOA() == 3 && (ll_pass_or_not.getVisibility() == View.VISIBLE)
                    && data.getBody().getIsMaxStep() == 1 && from.equals("NewApproveListFragment")) {
                approvalCustom = true;
                List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                ll_chose_parent.setVisibility(View.VISIBLE);    //下级审批人可见
                approveData = new ArrayList<>();
                // Each tile takes the first person id of its node, parsed as an int. The loop also
                // remembers where the logged-in user sits in the chain.
                for (int x = 0; x < addProduct.size(); x++) {
                    if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),
                                addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    } else {
                        myPosition = x;
                        approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)),
                                addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                    }
                }
                // An "添加" placeholder is added only when the user is the last node. For example,
                // with three nodes and the user at index 2, a fourth tile is appended that must be
                // replaced before agreeing.
                if (myPosition == approveData.size() - 1) {
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));    //添加
                }
                rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                rv_chose_approve.setAdapter(approveAdapter);
                approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // Only the last tile reacts to taps. It opens the menu to choose the next
                        // approver or to end the flow.
                        if (postion == approveData.size() - 1) {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the person chosen in ChooseMemberFragment and writes their id, name and avatar URL
     * into the last tile in place, then refreshes the grid. It assumes approveData and
     * approveAdapter have already been built.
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
     * Serialises the custom approver chain for the presenter as a one-element JSON array. The
     * tenant comes from the first locally stored user, and the submitter from the saved user id.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();

        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        // "添加" and "结束" tiles are skipped. Each kept node gets proId (index+1)*10. For example,
        // [A, B, 添加] gives A with proId 10 as "提交人" (submitter) and B with proId 20 as "节点1" (node
        // 1).
        for (int x = 0; x < approveData.size(); x++) {
            if (!(approveData.get(x).getName().equals("添加")) && !(approveData.get(x).getName().equals("结束"))) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
                // The first node is the submitter and gets an empty type. Every later node gets
                // type "1".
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
        // Gson produces a single object, and the brackets wrap it as a one-item array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * A custom flow id has arrived. Storing it in definedId before running the normal approval
     * check lets the check use the newly built flow.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        presenter.checkApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }



    /**
     * Returns the same value as getDefinedId.
     */
    @Override
    public int getApprovalUserListId() {
        return definedId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back1:
            case R.id.iv_back:
                moveBack();
                break;
            // Both settings icons open the same edit and progress popup.
            case R.id.iv_icon_set:
            case R.id.iv_icon_set1:
                updateOrDeletePopupWindow.show();

                break;
            // Agree: with a custom chain, the last tile must be a real person or "结束" before
            // presenter.approvalCustom is called. Otherwise the approval check runs directly.
            case R.id.btn_finished:     //同意
                acceptNotId = 0;
                if (!approvalCustom) {
                    presenter.checkApprove();
                } else {
                    if ((approveData.get(approveData.size() - 1).getName()).equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }
                break;
            // Disagree requires a written opinion in et_opinion2, which getRemark sends. It clears
            // arrayString because a rejection names no next approver.
            case R.id.btn_abandon:    //不同意
                if (TextUtils.isEmpty(et_opinion2.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkApprove();
                }

                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            // Opens the approval progress screen for this item, with the "pass" flag only when
            // status is "Y".
            case R.id.tv_right1:    //审批进度
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(status)) {
                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", mReimburseId);
                procedure.putExtra("type", "goods_gain");
                startActivity(procedure);
                break;
            // Landscape view of the same four-bar chart, built from materialBean.
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "MaterialBargainDetailsFragment");
                b.putSerializable("bean", materialBean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            // Attachments need a project. projectId stays 0 until setDetailsData runs, so earlier
            // taps do nothing.
            case R.id.btn_banzu_member:
                if (projectId != 0) {
                    BargainAttachFragment fragment = new BargainAttachFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", projectId);
                    bundle.putString("code", bean.getCode());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            // Opens the contract's attachments by the item id passed in this fragment's arguments.
            case R.id.btn_hetong_member:
                MaterialBargainAttachFragment fragment0 = new MaterialBargainAttachFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putInt("id", getArguments().getInt("id"));
                fragment0.setArguments(bundle0);
                FragmentFactory.addFragment(fragment0, this);
                break;
            // Payment records ("付款") for this contract. It needs bean, which is loaded in
            // setDetailsData.
            case R.id.btn_month_machine:
                NewFinancePaySecondFragment financePayFragment1 = new NewFinancePaySecondFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", "" + getArguments().getInt("id"));
                bundle3.putString("code", bean.getCode());
                bundle3.putString("proId", "" + projectId);
                bundle3.putString("proName", bean.getProjectName());
                bundle3.putString("payType", "付款");
                bundle3.putString("from", "Bargain");
                financePayFragment1.setArguments(bundle3);
                FragmentFactory.addFragment(financePayFragment1, this);
                break;
            // Same screen as the payment button, but for settlement records ("结算").
            case R.id.btn_project_document:
                NewFinancePaySecondFragment financePayFragment = new NewFinancePaySecondFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", "" + getArguments().getInt("id"));
                bundle2.putString("code", bean.getCode());
                bundle2.putString("proId", "" + projectId);
                bundle2.putString("proName", bean.getProjectName());
                bundle2.putString("payType", "结算");
                bundle2.putString("from", "Bargain");
                financePayFragment.setArguments(bundle2);
                FragmentFactory.addFragment(financePayFragment, this);
                break;
        }
    }

    //移除当前fragment
    private void moveBack() {
        // An open popup is closed first. Only when no popup is showing does back leave the
        // fragment.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(MaterialBargainDetailsFragment.this);
        }
    }

    /**
     * Installs the hardware back handler on MainActivity with the same popup-first rule as
     * moveBack. onHiddenChanged installs it again whenever this fragment becomes visible.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    MaterialBargainDetailsFragment.this.moveBack();
                }
            }
        });
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Any exception from showing or hiding the loading dialog is ignored, so a missing dialog does
     * not stop the call that triggered it.
     */
    @Override
    public void showLoading() {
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

    /**
     * The item id the presenter loads, taken from the "id" argument.
     */
    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    /**
     * Only the message "成功" (success) counts as deleted. Home is then told to refresh, the
     * fragment closes and a toast confirms it. Any other reply is ignored.
     */
    @Override
    public void deleteResponse(BackData list) {
        if ("成功".equals(list.getMsg())) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
            ToastUtil.showToast(getContext(), "删除成功");
        }
    }

    /**
     * Chart data arrived. Null amounts are replaced with zero before initChart parses them, and
     * the landscape button stays hidden.
     */
    @Override
    public void setDetails(MaterialBargainColumnBean list) {
        materialBean = list.getBody();
        tv_project_name.setText(materialBean.getProjectName());
        tv_code.setText(materialBean.getCode());
        changeLand.setVisibility(View.GONE);   //横屏按钮

        reinstallBean();
        initChart(materialBean);
    }

    //详情数据
    @Override
    public void setDetailsData(MaterialBargainDetailsOneBean list) {
        // Fills the whole form from the material contract and then starts two more requests, one
        // for the chart figures and one for the approver list. A null response leaves the screen
        // empty.
        if (list != null) {
            bean = list.getBody().getMaterialContract();
            // For a not-passed item opened by someone other than the applicant, the edit menu is
            // replaced by the plain progress link.
            if (status.equals("N") && SPTool.getInt("USER_ID", -1) != bean.getApplicantId()) {    //申请人和当前登录人不一致
                ivIconSet1.setVisibility(View.GONE);
                tv_right1.setVisibility(View.VISIBLE);
                tv_right1.setText("审批进度");
            }
            // The saved advice goes into the read-only box, except for an editable pending item,
            // where it goes into et_opinion1.
            if (status.equals("N") || status.equals("Y")) {
                et_opinion2.setText(list.getAdvice());
            } else {
                if (isEdit) {
                    et_opinion1.setText(list.getAdvice());
                } else {
                    et_opinion2.setText(list.getAdvice());
                }
            }
            // projectId is stored before getDetails is requested, so getProjecrId already returns
            // it for the chart request.
            projectId = bean.getProjectId();
            presenter.getDetails();
            tvTitle1.setText("材料采购合同");
            tvTitle.setText(bean.getSubjectname());
            tv_name.setText(bean.getSubjectname());
            tv_remark.setText(bean.getComment());
            bargainPlan.setText(bean.getPlanName());
            projectName.setText(bean.getProjectName());
            partya.setText(bean.getPartya());
            partyb.setText(bean.getPartyb());
            signedDate.setText(bean.getSigndate());
            signedPlace.setText(bean.getSignsite());
            tv_invoice.setText(bean.getBillType());
            // View names and data do not line up one to one: subcontractScope shows the contract
            // amount, contractAmount shows the delivery date, and the payment*Method views show
            // each party's compliance officer.
            if (bean.getContractamount() == null) {
                subcontractScope.setText("");
            } else {
                subcontractScope.setText(bean.getContractamount() + "");
            }
            subcontractedServices.setText(bean.getQualitystandard());
            achieveQualityRating.setText(bean.getDeliveryplace());
            contractAmount.setText(bean.getDeliverydate());
            gatheringUnit.setText(bean.getReceivingunit());
            gatheringType.setText(bean.getPaymentmethod());
            gatheringCondition.setText(bean.getPaymentterms());
            paymentaMethod.setText(bean.getPartyacomplianceofficer());
            partyaSignatory.setText(bean.getPartyasignatory());
            partyaAddress.setText(bean.getPartyaaddress());
            partyaPostalCode.setText(bean.getPartyapostalcode());
            partyaPhone.setText(bean.getPartyaphone());
            partyaBank.setText(bean.getPartyabank());
            partyaAccount.setText(bean.getPartyaaccount());
            paymentbMethod.setText(bean.getPartybcomplianceofficer());
            partybSignatory.setText(bean.getPartybsignatory());
            partybAddress.setText(bean.getPartybaddress());
            partybPostalCode.setText(bean.getPartybpostalcode());
            partybPhone.setText(bean.getPartybphone());
            partybBank.setText(bean.getPartybbank());
            partybAccount.setText(bean.getPartybaccount());
            paymentcMethod.setText(bean.getPartyCComplianceOfficer());
            partycSignatory.setText(bean.getPartyCSignatory());
            partycAddress.setText(bean.getPartyCAddress());
            partycPostalCode.setText(bean.getPartyCPostalCode());
            partycPhone.setText(bean.getPartyCPhone());
            partycBank.setText(bean.getPartyCBank());
            partycAccount.setText(bean.getPartyCAccount());
            createName.setText(bean.getCreateName());
            createAt.setText(bean.getCreateat());
            updateName.setText(bean.getUpdateName());
            updateAt.setText(bean.getUpdateat());
            presenter.getApprovalUserByBelongId();
            // imgUrl is a comma-separated list of relative paths. Each one is prefixed with the
            // saved server base URL, or the default if none is saved. For example,
            // "a/1.jpg,b/2.png" gives two full URLs.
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
            // The same splitting is done for files, and the last path segment becomes the display
            // name. For example, "upload/doc/plan.docx" is listed as "plan.docx".
            if (!bean.getFileUrl().equals("")) {
                ll_file.setVisibility(View.VISIBLE);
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
            // A null material list leaves the adapters on their current list.
            if (list.getBody().getMaterialContract().getMaterialContractMaterialList() != null) {
                materialDatas = list.getBody().getMaterialContract().getMaterialContractMaterialList();
                billAdapter.setData(materialDatas);
                billAdapter1.setData(materialDatas);
            }
        }
    }

    /**
     * Replaces each null amount with zero so initChart can call toString on every amount.
     */
    private void reinstallBean() {
        if (materialBean.getAmountCost() == null) {     //实际金额
            materialBean.setAmountCost(new BigDecimal("0.0"));
        }
        if (materialBean.getClearingnum() == null) {     //结算金额
            materialBean.setClearingnum(new BigDecimal("0.0"));
        }
        if (materialBean.getContractAmount() == null) {     //合同金额
            materialBean.setContractAmount(new BigDecimal("0.0"));
        }
        if (materialBean.getPaymentnum() == null) {     //付款金额
            materialBean.setPaymentnum(new BigDecimal("0.0"));
        }
    }

    /**
     * Draws four bars in one colour: contract, actual, settlement and payment amounts. Exact
     * values go in as doubles next to float bar heights, and the returned data set is kept for the
     * tap toggle.
     */
    private void initChart(MaterialBargainColumnBean.BodyBean bean) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Bar labels: contract amount, actual amount, settlement amount and payment amount, in the
        // same order as the values below.
        String[] labels = new String[]{"合同金额", "实际金额", "结算金额", "付款金额"};
        int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        // These parses assume the amounts are non-null, which reinstallBean guarantees when the
        // call comes from setDetails.
        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));
        doubles.add(Double.parseDouble(bean.getClearingnum().toString()));
        doubles.add(Double.parseDouble(bean.getPaymentnum().toString()));
        //  设置图表Y轴动画
        mChart.animateY(2000);
        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : bean.getContractAmount() + ""));    //合同金额
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : bean.getAmountCost() + ""));   //实际金额
        list.add(Float.parseFloat(bean.getClearingnum() == null ? "0" : bean.getClearingnum() + ""));    //结算金额
        list.add(Float.parseFloat(bean.getPaymentnum() == null ? "0" : bean.getPaymentnum() + ""));    //付款金额
        // "单位 ：元" sets the unit to yuan. Highlighting is turned off so a tap only toggles the
        // values.
        set = MPChartHelper.setBarChart(mChart, labels, colors, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);    //关闭高亮

        // The custom left-axis renderer installs a ten-thousands formatter every time the axis is
        // recomputed.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);
    }

    /**
     * Opens the add form in edit mode for this item. The approveEdit marker is added only when the
     * screen came from the approval list. The popup is closed afterwards.
     */
    @Override
    public void onUpdateClick() {
        MaterialBargainAddFragment materialBargainAddFragment = new MaterialBargainAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putString("type", "edit");
        bundle.putString("from", from);
        if (from.equals("NewApproveListFragment")) {
            bundle.putString("approveEdit", "approveEdit");    //审批编辑
        }
        materialBargainAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(materialBargainAddFragment, this);

        updateOrDeletePopupWindow.cancel();
    }

    /**
     * The popup was built with the labels "编辑" and "审批进度", so its second action arrives here. It
     * opens the approval progress screen, the same as tv_right1.
     */
    @Override
    public void onDeleteClick() {

        updateOrDeletePopupWindow.getpWindow().dismiss();
        Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
        if ("Y".equals(status)) {
            procedure.putExtra("pass", true);
        }
        procedure.putExtra("signId", mReimburseId);
        procedure.putExtra("type", "goods_gain");
        startActivity(procedure);
    }

    /**
     * Each time the fragment is shown again, it asks listeners to refresh the contract analysis
     * and takes back the hardware back handler.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));

            setCodeBack();
        }
    }

    @Override
    public int getProjecrId() {
        return projectId;
    }

    @Override
    public int getReimburseId() {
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

    /**
     * The submitter is the single user stored in the local user table.
     */
    @Override
    public long getApproveSubmitId() {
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

    /**
     * The opinion sent with every submission is always read from et_opinion2.
     */
    @Override
    public String getRemark() {
        return et_opinion2.getText().toString();
    }

    @Override
    public int getBackId() {
        return backId;
    }

    /**
     * Only status code "1" counts as success. The approval list is then told to refresh and the
     * fragment closes. Other codes are ignored.
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        if ("1".equals(res.getStatusCode())) {    //审批成功
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));    //更新审批列表
            moveBack();
        }
    }


    //检查审批流是否可用
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        // Stored because submitDirectly and the picker dialog read the node data from it later.
        checkFeeBean = bean;
        // Code 10006 means no flow is configured and 10005 means the flow is faulty. Both only
        // show a dialog, and nothing is submitted.
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            submitDirectly();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = acceptNotId == 0 ? "" + checkFeeBean.getBody().get(0).getUserId() : "";
            submitDirectly();
        } else {
            // With several candidates, the picker grid is filled. Tapping a cell selects it and
            // redraws the grid.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
            submitRv.setAdapter(approveChoosePeopleAdapter);
            approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    approveChoosePeopleAdapter.setSeclection(postion);
                    approveChoosePeopleAdapter.notifyDataSetChanged();
                }
            });

            // Only agreeing asks the user to pick. A rejection submits at once with no approver.
            if (acceptNotId == 0) {
                mCheckedDialog.show();
            } else {
                arrayString = "";
                submitDirectly();
            }

        }
    }

    //直接提交
    private void submitDirectly() {
        // Copies the check result into the fields the presenter reads and submits to the first
        // node. An empty or null body submits nothing and shows no message.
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


    /*******************选择审批人*********************/
    private void initChooseDialog() {
        // Builds the approver picker once, from the approval-list branch of init. Its grid is
        // filled later by setCheckApprove.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);
        // AlertDialog sets up its own layout when first shown, so the custom view is installed
        // after show(). Dismissing right away leaves a ready, hidden dialog.
        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    /**
     * Wires the picker: a two-column grid, and a confirm button that submits the selected node.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv_chose);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                // The adapter returns the chosen ids as a string. An empty result means nothing
                // was picked, so the dialog stays closed and a toast asks the user to choose.
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    // Unlike submitDirectly, the node is taken at the adapter's selected index,
                    // not at index 0.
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

    //图表Y坐标显示格式转化,以万元为单位
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        /**
         * Writes the divisor into the outer fragment's field, so the most recently built formatter
         * sets it for every label.
         */
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * Returns 10000 whatever the maximum value is, so labels are always in units of ten
         * thousand.
         */
        public int getDivisor(float maxValue) {
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Zero shows as "0". Values under 70000 keep two decimals, for example 45000 / 10000
            // gives "4.50". Larger values are cut to an int first and divided as integers, for
            // example 158000 gives "15".
            return value == 0 ? "0" : value < 70000 ? String.format("%.2f", value / divisor) : ((int) value / divisor) + "";    //小于70000保留两位小数,否则取整数

        }
    }

    //y轴的自定义
    public class CustomeYAxisRenderer extends YAxisRenderer {
        /**
         * Left-axis renderer that swaps in a ten-thousands label formatter after the library
         * computes the axis entries.
         */
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            // When at least two label entries exist, the absolute value of the top one is passed
            // to the formatter. With a single entry, the current formatter is kept.
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }
}
