/*
 * Shows one transport contract's details and, when opened from the approval list, lets the user
 * approve or reject it. init reads the fragment arguments and calls presenter.getDetailsData().
 * setDetailsData then fills the text fields, image grid and file list, and starts two more
 * requests: getDetails, which feeds setDetails and the bar chart, and getApprovalUserByBelongId,
 * which may build an editable approver row. Agree and reject run checkApprove, then
 * setCheckApprove, then either submitDirectly or the people-picker dialog, then getApproveSubmit
 * and finally submitSucceed. The overridden getters return the fields those steps fill in. The
 * fragment registers with EventBus in init and unregisters in onDestroy, and it takes picked
 * approvers as ContactPassPersonIdevent events.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportDetailsPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.fee.ContractPicDetailsAdapter;
import com.fenvalix.projectmanager.financialmanage.NewFinancePaySecondFragment;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;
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
 * setListeners registers the fragment itself as click listener for most buttons, and click(View)
 * switches on the view id. The popup's two actions arrive through onUpdateClick and onDeleteClick.
 */
public class TransportBargainDetailsFragment extends BaseFragment implements UpdateOrDeleteListener, TransportDetailsContract.View {

    /**
     * Kept with its concrete type so the fragment can call the transport-specific requests;
     * createPresenter assigns it before init runs.
     */
    private TransportDetailsPresenter presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back1)
    ImageView ivBack1;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_icon_set1)
    ImageView ivIconSet1;
    @BindView(R.id.tv_right1)
    TextView tv_right1;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.update_name)
    TextView updateName;
    @BindView(R.id.update_at)
    TextView updateAt;
    /**
     * The plain TextViews below are looked up in initViews instead of being bound, and are filled
     * only in setDetailsData. Several receive data that their names do not describe, so go by
     * setDetailsData for what each one shows.
     */
    private TextView projectNameShow;
    private TextView contractPlan;
    private TextView partyaShow;
    private TextView partybShow;
    private TextView signedCashShow;
    private TextView signedPayWayShow;
    private TextView balanceWayShow;
    private TextView packageNameShow;
    private TextView packageWayShow;
    private TextView packageTypeShow;
    private TextView ownerNameShow;
    private TextView workerNameShow;
    private TextView cashTakerShow;
    private LinearLayout ll;
    private TextView partyaComplianceOfficerShow;
    private TextView partyaSignatoryShow;
    private TextView partyaAddressShow;
    private TextView partyaPostalCodeShow;
    private TextView partyaBankShow;
    private TextView partyaAccountShow;
    private TextView partybSignatoryShow;
    private TextView partybAddressShow;
    private TextView partybPostalCodeShow;
    private TextView partybPhoneShow;
    private TextView partybBankShow;
    private TextView partybAccountShow;
    private TextView createNameShow;
    private TextView createAtShow;
    private TextView whoInChargeShow;
    private TextView bingInChargeShow;
    private TextView partycSignatoryShow;
    private TextView partycAddressShow;
    private TextView partycPostalCodeShow;
    private TextView partycPhoneShow;
    private TextView partycBankShow;
    private TextView partycAccountShow;
    /**
     * Taken from the "from" argument in init and compared with equals in init,
     * setApprovalUserByBelongId and onUpdateClick, so the caller must always supply it.
     */
    private String from;
    /**
     * The contract id from the arguments (-1 if absent); the presenter reads it through getItemId.
     */
    private int id;
    /**
     * Stays 0 until setDetailsData copies it from the contract; btn_banzu_member does nothing
     * while it is 0.
     */
    private int projectId;
    /**
     * Set from the approver-list response or from customBeanData; getDefinedId and
     * getApprovalUserListId both return it.
     */
    private int definedId;
    /**
     * Index of the current user inside approveData. It stays 0 if the user is not in the list, so
     * a one-entry list still gets the "添加" slot.
     */
    private int myPosition;
    private Dialog sureDelteDialog;
    private Dialog errorDialog;
    private NewChoseDialog newChoseDialog1;
    /**
     * Created only for status "N" in approval-list mode; both icon buttons and the back handling
     * use it.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;

    @BindView(R.id.btn_banzu_member)
    TextView btnBanzuMember;
    @BindView(R.id.btn_hetong_member)
    TextView btn_hetong_member;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.change_land)
    ImageView changeLand;
    //详情共有的
    //收起显示的控件
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    //附件
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file;
    //图片
    @BindView(R.id.rv_img)
    MyRecyclerView rv_img;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    private ChoseApproveAdapter approveAdapter;
    /**
     * Approver slots shown in rv_chose_approve. The last slot is the editable one: it starts as
     * the "添加" placeholder and is overwritten in place by a picked user or by the "结束" marker with
     * id 0.
     */
    private List<ContactPassPersonIdevent> approveData;
    private ContractPicDetailsAdapter adapter;
    /**
     * Full image URLs (base URL plus path), handed as a whole to ShowImageActivity so it can page
     * through every image.
     */
    private ArrayList<String> pathList;
    private BargainFileAdapter adapter1;
    /**
     * Full download URLs, index-aligned with fileData, so a tapped row gives both the name and the
     * URL.
     */
    private ArrayList<String> fileList;
    /**
     * Display names only: the last "/" segment of each file path.
     */
    private ArrayList<String> fileData;
    @BindView(R.id.btn_month_machine)
    TextView btnMonthMachine;
    @BindView(R.id.btn_project_document)
    TextView btnProjectDocument;
    /**
     * Remembered on tap so that downLoadSucceed, which gets no argument, knows which local file to
     * open.
     */
    private String fileName;
    private Dialog checkErrorDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Stored in the field as well as returned, so the fragment can call the transport-specific
        // methods without casting.
        presenter = new TransportDetailsPresenter();
        return presenter;
    }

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
        // Tapping the chart toggles the value labels on the bars and redraws. isShowValue records
        // the current state.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // set is null until setDetails has run initChart, so taps before the chart data
                // arrives are ignored.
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
                mChart.invalidate();
            }
        });
        // Expands or collapses the ll block of secondary contract fields.
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The open/closed state is read from the label text itself, so the label, the icon
                // and ll's visibility must always be changed together.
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
        // Looks up the views that are not bound by annotation; it must run before setDetailsData,
        // which writes to all of them.
        projectNameShow = (TextView) rootView.findViewById(R.id.project_name_show);
        contractPlan = (TextView) rootView.findViewById(R.id.bargain_plan);
        partyaShow = (TextView) rootView.findViewById(R.id.partya_show);
        partybShow = (TextView) rootView.findViewById(R.id.partyb_show);
        signedCashShow = (TextView) rootView.findViewById(R.id.signed_cash_show);
        signedPayWayShow = (TextView) rootView.findViewById(R.id.signed_pay_way_show);
        balanceWayShow = (TextView) rootView.findViewById(R.id.balance_way_show);
        packageNameShow = (TextView) rootView.findViewById(R.id.package_name_show);
        packageWayShow = (TextView) rootView.findViewById(R.id.package_way_show);
        packageTypeShow = (TextView) rootView.findViewById(R.id.package_type_show);
        ownerNameShow = (TextView) rootView.findViewById(R.id.owner_name_show);
        workerNameShow = (TextView) rootView.findViewById(R.id.worker_name_show);
        cashTakerShow = (TextView) rootView.findViewById(R.id.cash_taker_show);

        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        partyaComplianceOfficerShow = (TextView) rootView.findViewById(R.id.partya_compliance_officer_show);
        partyaSignatoryShow = (TextView) rootView.findViewById(R.id.partya_signatory_show);
        partyaAddressShow = (TextView) rootView.findViewById(R.id.partya_address_show);
        partyaPostalCodeShow = (TextView) rootView.findViewById(R.id.partya_postal_code_show);
        partyaBankShow = (TextView) rootView.findViewById(R.id.partya_bank_show);
        partyaAccountShow = (TextView) rootView.findViewById(R.id.partya_account_show);

        partybSignatoryShow = (TextView) rootView.findViewById(R.id.partyb_signatory_show);
        partybAddressShow = (TextView) rootView.findViewById(R.id.partyb_address_show);
        partybPostalCodeShow = (TextView) rootView.findViewById(R.id.partyb_postal_code_show);
        partybPhoneShow = (TextView) rootView.findViewById(R.id.partyb_phone_show);
        partybBankShow = (TextView) rootView.findViewById(R.id.partyb_bank_show);
        partybAccountShow = (TextView) rootView.findViewById(R.id.partyb_account_show);

        createNameShow = (TextView) rootView.findViewById(R.id.create_name_show);
        createAtShow = (TextView) rootView.findViewById(R.id.create_at_show);
        whoInChargeShow = (TextView) rootView.findViewById(R.id.who_in_charge_show);
        bingInChargeShow = (TextView) rootView.findViewById(R.id.bing_in_charge_show);
        partycSignatoryShow = (TextView) rootView.findViewById(R.id.partyc_signatory_show);
        partycAddressShow = (TextView) rootView.findViewById(R.id.partyc_address_show);
        partycPostalCodeShow = (TextView) rootView.findViewById(R.id.partyc_postal_code_show);
        partycPhoneShow = (TextView) rootView.findViewById(R.id.partyc_phone_show);
        partycBankShow = (TextView) rootView.findViewById(R.id.partyc_bank_show);
        partycAccountShow = (TextView) rootView.findViewById(R.id.partyc_account_show);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_transport_bargain_details;
    }

    /**
     * Approval state from the "status" argument. setDetailsData calls status.equals in every mode,
     * so callers must always pass a non-null value.
     */
    private String status = "";

    @Override
    protected void init() {
        // Needed for onEventMainThread to receive picked approvers; it is balanced by unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        ll_parent.setFocusableInTouchMode(true);
        ll_parent.requestFocus();
        // The settings icon is disabled, so only ivIconSet1 can open the popup.
        ivIconSet.setEnabled(false);
        from = getArguments().getString("from");
        id = getArguments().getInt("id", -1);
        // Starts the load chain; setDetailsData is expected to come back through the contract
        // before any button that reads transportContract is used.
        presenter.getDetailsData();
        // Confirming first dismisses the dialog and then asks the presenter to delete; the result
        // comes back in deleteResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.sendDeleteRequest();
            }
        });
        status = getArguments().getString("status");
        // Approval-list mode: only here are the picker dialog and the two error dialogs built, so
        // setCheckApprove can show them only when the fragment was opened from this list.
        if (from.equals("NewApproveListFragment")) {
            initChooseDialog();
            errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
            checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
            isEdit = getArguments().getBoolean("isEdit");
            mReimburseId = getArguments().getInt("mReimburseId");
            iv_bg.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent1.setVisibility(View.GONE);
            ll_parent2.setVisibility(View.GONE);
            ll_parent3.setVisibility(View.GONE);
            ll_parent4.setVisibility(View.VISIBLE);
            tv_right1.setText("审批进度");
            // "N" shows the bg_unpass stamp, a read-only opinion and the popup with edit and
            // progress actions. setDetailsData later hides the popup again for anyone but the
            // applicant.
            if (status.equals("N")) {
                ivIconSet1.setVisibility(View.VISIBLE);
                tv_right1.setVisibility(View.GONE);
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true, "编辑", "审批进度");
                updateOrDeletePopupWindow.setListener(this);
                iv_have_read.setVisibility(View.VISIBLE);
                iv_have_read.setImageResource(R.mipmap.bg_unpass);
                ll_opinion1.setVisibility(View.GONE);
                ll_opinion2.setVisibility(View.VISIBLE);
                et_opinion2.setEnabled(false);
            } else if (status.equals("D")) {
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
            ll_parent4.setVisibility(View.GONE);
        } else {
            ll_parent.setVisibility(View.GONE);
            ll_parent1.setVisibility(View.VISIBLE);
            ll_parent2.setVisibility(View.VISIBLE);
            ll_parent3.setVisibility(View.VISIBLE);
            ll_parent4.setVisibility(View.VISIBLE);
        }
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        //---------------审批相关----------------
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // "选择节点审批人" opens ChooseMemberFragment with the current slots; its choice returns as a
        // ContactPassPersonIdevent. "审批流结束" marks the last slot with id 0 and the name "结束", which
        // getData and btn_finished both treat as the end of the chain.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, TransportBargainDetailsFragment.this);
                } else if (name.equals("审批流结束")) {
                    // Overwrites the last slot rather than appending, so the list keeps its length
                    // and the placeholder disappears.
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(approveData.size() - 1);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);
        // The adapter keeps a reference to pathList, so setDetailsData only appends to it and then
        // notifies.
        pathList = new ArrayList<>();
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
        // Four images per row.
        rv_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_img.setAdapter(adapter);
        fileList = new ArrayList<>();
        fileData = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter1 = new BargainFileAdapter(fileData, getContext());
        rv_file.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BargainFileAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // The same position indexes both fileData and fileList, which setDetailsData fills
                // in step.
                fileName = fileData.get(postion);
                presenter.downLoadFile(fileName, fileList.get(postion));
            }
        });
    }

    /**
     * 打开文件*
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * Called after the presenter's download finishes. It opens the stored file with an intent
     * chosen by suffix. For example "plan.v2.docx" gives "docx" and a Word intent. Suffix matching
     * is case-sensitive and an unknown suffix does nothing, so "A.PDF" opens nothing.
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
        ToastUtil.showToast(getActivity(),"打开失败");
    }
    /**
     * Looks for fileName directly under dir; no subfolders are searched.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }
    /**
     * Takes the text after the last dot. idx > 0 leaves names with no dot, or with only a leading
     * dot, with an empty suffix: "a" gives "" and ".txt" gives "".
     */
    private String getSuffix(String name) {
        String extention = "";
        int idx = name.lastIndexOf(".");
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * Becomes true once the editable approver row is built. btn_finished then submits the custom
     * chain through presenter.approvalCustom instead of checkApprove.
     */
    private boolean approvalCustom = false;
    /**
     * Sent as the belongId of the custom approval data built in getData.
     */
    private int belongId = 48;
    private TransportOneFragment fragment1;
    private TransportTwoFragment fragment2;
    private List<Function> mDatas;

    /**
     * Runs after setDetailsData requests the approver list. The editable approver row is built
     * only when getIsOA() is 3, getIsMaxStep() is 1, the agree/reject bar is visible (which init
     * arranges for status "D" with isEdit) and the fragment came from the approval list.
     */
    @Override
    public void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data) {
        if (data.getBody() != null) {
            // Stored even when no row is built, so later check and submit calls can read it.
            definedId = data.getBody().getListId();
            if (data.getBody().getIsOA() == 3 && ll_pass_or_not.getVisibility() == View.VISIBLE && data.getBody().getIsMaxStep() == 1) {
                if (from.equals("NewApproveListFragment")) {
                    approvalCustom = true;
                    List<ApprovalUserByBelongIdBean.BodyBean.AddProductBean> addProduct = data.getBody().getAddProduct();
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData = new ArrayList<>();
                    // Each node's first person id is parsed as an int; a non-numeric id throws
                    // NumberFormatException. Both branches add the same entry; the else branch
                    // also records where the current user sits.
                    for (int x = 0; x < addProduct.size(); x++) {
                        if (SPTool.getInt("USER_ID", -1) != Integer.parseInt(addProduct.get(x).getPerson().get(0))) {
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        } else {
                            myPosition = x;
                            approveData.add(new ContactPassPersonIdevent(Integer.parseInt(addProduct.get(x).getPerson().get(0)), addProduct.get(x).getUserName(), addProduct.get(x).getUrl()));
                        }
                    }
                    // The "添加" slot is added only when the current user is the last node. For
                    // example, nodes [7, 12, 5] with user 5 give myPosition 2, which equals
                    // size-1, so a fourth slot appears.
                    if (myPosition == approveData.size() - 1) {
                        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    }
                    rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    approveAdapter = new ChoseApproveAdapter(approveData, getContext());
                    rv_chose_approve.setAdapter(approveAdapter);
                    approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // Only the last slot opens the chooser; earlier approvers are fixed.
                            if (postion == approveData.size() - 1) {
                                newChoseDialog1.showPop(tvTitle);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives the user picked in ChooseMemberFragment and writes it into the last slot, replacing
     * "添加" or "结束". Without a threadMode the subscriber runs on the thread that posted the event.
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
     * Builds the custom approval chain as a JSON array with one object. Slots named "添加" or "结束"
     * are skipped. Kept slots get proId (index+1)*10. For example, slots [5, 9, "结束"] give proIds
     * 10 and 20. The first kept slot is the submitter node with an empty type, and later ones get
     * type "1".
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant comes from the first stored User; an empty user table makes get(0) throw
        // IndexOutOfBoundsException.
        addCustomDataBean.setTenantId(list.get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        addCustomDataBean.setIsOA(3);
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list1 = new ArrayList<>();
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
                list1.add(addProduct);
            }
        }
        addCustomDataBean.setAddProduct(list1);
        Gson gson = new Gson();
        // Gson serialises the single object, and the brackets wrap it as a one-element array.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    /**
     * After the custom chain is saved, the returned definedId replaces the earlier one and the
     * normal check runs, so both agree paths end in setCheckApprove.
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
     * Several cases read transportContract, which stays null until setDetailsData has run.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            // The id goes in as a string, and the payment fragment gets the "付款" pay type;
            // btn_project_document below sends the same bundle with "结算".
            case R.id.btn_month_machine:
                //项目月机款申请
                NewFinancePaySecondFragment financePayFragment1 = new NewFinancePaySecondFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", getArguments().getInt("id") + "");
                bundle3.putString("code", transportContract.getCode());
                bundle3.putString("proId", projectId + "");
                bundle3.putString("proName", transportContract.getProjectName());
                bundle3.putString("payType", "付款");
                bundle3.putString("from", "Bargain");
                financePayFragment1.setArguments(bundle3);
                FragmentFactory.addFragment(financePayFragment1, this);
                break;
            case R.id.btn_project_document:
                //项目结算申请
                NewFinancePaySecondFragment financePayFragment = new NewFinancePaySecondFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", getArguments().getInt("id") + "");
                bundle2.putString("code", transportContract.getCode());
                bundle2.putString("proId", projectId + "");
                bundle2.putString("proName", transportContract.getProjectName());
                bundle2.putString("payType", "结算");
                bundle2.putString("from", "Bargain");
                financePayFragment.setArguments(bundle2);
                FragmentFactory.addFragment(financePayFragment, this);
                break;
            // Hands the chart bean to the landscape activity. It has passed through restallBean,
            // so none of its four amounts is null.
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "TransportTwoFragment");
                b.putSerializable("bean", transportBean);
                intent.putExtras(b);
                startActivity(intent);
                break;
            // acceptNotId 0 means agree. With a custom chain the last slot must be a picked user
            // or "结束", not the "添加" placeholder.
            case R.id.btn_finished:
                acceptNotId = 0;
                if (!approvalCustom) {
                    presenter.checkApprove();
                } else {
                    if (approveData.get(approveData.size() - 1).getName().equals("添加")) {
                        ToastUtil.showToast(getActivity(), "请选择下级审批人或结束");
                    } else {
                        presenter.approvalCustom();
                    }
                }
                break;
            // Reject requires text in et_opinion2, which getRemark sends. acceptNotId 1 and the
            // cleared ids make setCheckApprove submit without a picker.
            case R.id.btn_abandon:
                if (TextUtils.isEmpty(et_opinion2.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入审批意见");
                } else {
                    acceptNotId = 1;
                    arrayString = "";
                    presenter.checkApprove();
                }
                break;
            // Skipped until the project id has loaded.
            case R.id.btn_banzu_member:
                //进入附件界面
                if (projectId != 0) {
                    BargainAttachFragment fragment = new BargainAttachFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("projectId", projectId);
                    bundle.putString("code", transportContract.getCode());
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, this);
                }
                break;
            case R.id.btn_hetong_member:
                //进入运输合同附件界面
                TransportBargainAttachFragment fragment0 = new TransportBargainAttachFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putInt("id", getArguments().getInt("id"));
                fragment0.setArguments(bundle0);
                FragmentFactory.addFragment(fragment0, this);
                break;
            case R.id.iv_back1:
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
            case R.id.iv_icon_set1:
                // Only the popup created for status "N" in approval-list mode can be shown here.
                updateOrDeletePopupWindow.show();
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.tv_right1:
                //跳转审批步骤
                Intent procedure = new Intent(getContext(), ApproveStepActivity.class);
                if ("Y".equals(status)) {

                    procedure.putExtra("pass", true);
                }
                procedure.putExtra("signId", mReimburseId);
                procedure.putExtra("type", "goods_gain");
                startActivity(procedure);
                break;
        }
    }

    /**
     * A back press first closes an open popup; only when none is showing is the fragment popped.
     */
    private void moveBack() {
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    /**
     * Routes the activity's hardware back press to this fragment; onHiddenChanged calls it again
     * each time the fragment becomes visible.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    /**
     * Opens the add/edit form in "edit" mode for the same contract id. The "approveEdit" marker
     * tells the form it was reached from the approval list. The popup is cancelled after the
     * fragment is added.
     */
    @Override
    public void onUpdateClick() {
        TransportBargainAddFragment transportBargainAddFragment = new TransportBargainAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putString("type", "edit");
        bundle.putString("from", from);
        if (from.equals("NewApproveListFragment")) {
            bundle.putString("approveEdit", "approveEdit");
        }
        transportBargainAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(transportBargainAddFragment, this);
        updateOrDeletePopupWindow.cancel();
    }

    /**
     * The popup's second action, labelled "审批进度" in init, opens the approval-progress screen with
     * the same extras as tv_right1.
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

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Success is judged only by the message text "成功". Other replies leave the screen unchanged
     * and show no message.
     */
    @Override
    public void deleteResponse(SimpleRes res) {
        if ("成功".equals(res.getMsg())) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
            ToastUtil.showToast(getContext(), "删除成功");
        }
    }

    @Override
    public int getItemId() {
        return id;
    }

    /**
     * Any exception from fetching or cancelling the loading dialog is swallowed, so a loading call
     * never passes an error to its caller; showLoading below does the same.
     */
    @Override
    public void hideLoading() {
        try {
            getDialog().cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public void showLoading() {
        try {
            getDialog().show();
        } catch (Exception e) {
        }
    }

    private TransportTwoBean.BodyBean transportBean;

    /**
     * Chart data from the second request. restallBean must run before initChart, which calls
     * toString on all four amounts. The landscape button is hidden here, so the change_land click
     * is only reachable if it is shown elsewhere.
     */
    @Override
    public void setDetails(TransportTwoBean list) {
        if (list != null && list.getBody() != null) {
            tv_project_name.setText(list.getBody().getProjectName());
            tv_code.setText(list.getBody().getCode());
            transportBean = list.getBody();
            restallBean();
            changeLand.setVisibility(View.GONE);
            initChart(transportBean);
        }
    }

    /**
     * transportContract must be set first because every later step reads it. projectId is set
     * before presenter.getDetails, and the approver-list request is sent only after the form is
     * filled.
     */
    @Override
    public void setDetailsData(TransportDetailBean list) {
        if (list != null) {
            transportContract = list.getBody().getTransferContract();
            // For status "N", a viewer who is not the applicant loses the edit popup and gets the
            // plain progress link instead.
            if (status.equals("N")) {
                if(SPTool.getInt("USER_ID",-1)!=transportContract.getApplicantId()){
                    ivIconSet1.setVisibility(View.GONE);
                    tv_right1.setVisibility(View.VISIBLE);
                    tv_right1.setText("审批进度");
                }
            }
            // Earlier advice goes to et_opinion1 only in the editable "D" case, where et_opinion2
            // stays empty for the new opinion.
            if (status.equals("N") || status.equals("Y")) {
                et_opinion2.setText(list.getAdvice());
            } else {
                if(isEdit){
                    et_opinion1.setText(list.getAdvice());
                }else {
                    et_opinion2.setText(list.getAdvice());
                }
            }

            projectId = transportContract.getProjectId();
            presenter.getDetails();//获取详情数据加载图表
            tvTitle1.setText("运输合同");
            tvTitle.setText(transportContract.getStartSite() + "-" + transportContract.getEndSite());
            tv_remark.setText(transportContract.getComment());
            contractPlan.setText(transportContract.getPlanName());
            projectNameShow.setText(transportContract.getProjectName());
            partyaShow.setText(transportContract.getPartyA());
            partybShow.setText(transportContract.getPartyB());
            signedCashShow.setText(transportContract.getSignDate());
            signedPayWayShow.setText(transportContract.getSignSite());
            balanceWayShow.setText(transportContract.getStartSite());
            packageNameShow.setText(transportContract.getEndSite());
            tv_contract_name.setText(transportContract.getContractName());
            tv_invoice.setText(transportContract.getBillType());

            // toPlainString avoids exponent notation: an amount held as 1E+5 is shown as "100000",
            // not "1E+5".
            BigDecimal contractAmount = transportContract.getContractAmount();
            if(contractAmount!=null){
                packageWayShow.setText(contractAmount.toPlainString());
            }
            BigDecimal margin = transportContract.getMargin();
            if(margin!=null){
                packageTypeShow.setText(margin.toPlainString());
            }
            ownerNameShow.setText(transportContract.getPaymentMethod());
            workerNameShow.setText(transportContract.getClearingMethod());
            cashTakerShow.setText(transportContract.getPartyAComplianceOfficer());
            whoInChargeShow.setText(transportContract.getPartyBComplianceOfficer());
            //收起显示内容的控件
            partyaComplianceOfficerShow.setText(transportContract.getPartyASignatory());
            partyaSignatoryShow.setText(transportContract.getPartyAAddress());
            partyaAddressShow.setText(transportContract.getPartyAPostalCode());
            partyaPostalCodeShow.setText(transportContract.getPartyAPhone());
            partyaBankShow.setText(transportContract.getPartyABank());
            partyaAccountShow.setText(transportContract.getPartyAAccount());
            partybSignatoryShow.setText(transportContract.getPartyBSignatory());
            partybAddressShow.setText(transportContract.getPartyBAddress());
            partybPostalCodeShow.setText(transportContract.getPartyBPostalCode());
            partybPhoneShow.setText(transportContract.getPartyBPhone());
            partybBankShow.setText(transportContract.getPartyBBank());
            partybAccountShow.setText(transportContract.getPartyBAccount());
            bingInChargeShow.setText(transportContract.getPartyCComplianceOfficer());
            partycSignatoryShow.setText(transportContract.getPartyCSignatory());
            partycAddressShow.setText(transportContract.getPartyCAddress());
            partycPostalCodeShow.setText(transportContract.getPartyCPostalCode());
            partycPhoneShow.setText(transportContract.getPartyCPhone());
            partycBankShow.setText(transportContract.getPartyCBank());
            partycAccountShow.setText(transportContract.getPartyCAccount());
            createNameShow.setText(transportContract.getCreateName());
            createAtShow.setText(transportContract.getCreateAt());
            updateName.setText(transportContract.getUpdateName());
            updateAt.setText(transportContract.getUpdateAt());
            presenter.getApprovalUserByBelongId();
            // The image paths are comma-separated and relative. Each one gets the stored
            // MANAGE_URL, or HYConstant.DEFAULT_WEB when none is stored. For example,
            // "a/1.jpg,a/2.jpg" gives two full URLs.
            if (!transportContract.getImgUrl().equals("")) {
                ll_image.setVisibility(View.VISIBLE);
                String[] split = transportContract.getImgUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                    pathList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                }
                adapter.notifyDataSetChanged();
            } else {
                ll_image.setVisibility(View.GONE);
            }
            // For each comma-separated path the full URL goes to fileList and the last "/" segment
            // goes to fileData. For example, "upload/x/spec.pdf" gives "spec.pdf".
            if (!transportContract.getFileUrl().equals("")) {
                ll_file.setVisibility(View.VISIBLE);
                String[] split = transportContract.getFileUrl().split(",");
                for (int x = 0; x < split.length; x++) {
                    fileList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + split[x]);
                    String[] split1 = split[x].split("/");
                    fileData.add(split1[split1.length - 1]);
                }
                adapter1.notifyDataSetChanged();
            } else {
                ll_file.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loaded contract; it stays null until setDetailsData, and the click handlers that read its
     * code or project name depend on it.
     */
    private TransportDetailBean.BodyBean.TransferContractBean transportContract;

    /**
     * Replaces each null amount with 0.0 on the shared bean, so initChart's toString and parse
     * calls never see null. The landscape activity receives the same patched bean.
     */
    private void restallBean() {
        if (transportBean.getAmountCost() == null) {
            transportBean.setAmountCost(new BigDecimal("0.0"));
        }
        if (transportBean.getClearingNum() == null) {
            transportBean.setClearingNum(new BigDecimal("0.0"));
        }
        if (transportBean.getContractAmount() == null) {
            transportBean.setContractAmount(new BigDecimal("0.0"));
        }
        if (transportBean.getPaymentnum() == null) {
            transportBean.setPaymentnum(new BigDecimal("0.0"));
        }
    }

    @BindView(R.id.chart)
    BarChart mChart;

    /**
     * Dataset returned by MPChartHelper. It stays null until the first initChart and is read by
     * the chart's click toggle.
     */
    private BarDataSet set;
    private boolean isShowValue;
    /**
     * Written by every USVolumeYAxisFormatter constructor and read by its getFormattedValue;
     * getDivisor always returns 10000.
     */
    private int divisor;


    /**
     * Draws four bars in order: contract, actual, settled and paid amounts, all in one colour.
     * doubles carries the exact values and list the float values for the helper. The custom
     * renderer is installed after the data is set, so its computeAxis can attach the label
     * formatter.
     */
    private void initChart(TransportTwoBean.BodyBean bodyBean) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[]{"合同金额", "实际金额", "结算金额", "付款金额"};
        int[] a = new int[]{ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        doubles.add(Double.parseDouble(bodyBean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bodyBean.getAmountCost().toString()));
        doubles.add(Double.parseDouble(bodyBean.getClearingNum().toString()));
        doubles.add(Double.parseDouble(bodyBean.getPaymentnum().toString()));

        // The Y animation takes 2000 milliseconds.
        mChart.animateY(2000);
        list.add(Float.parseFloat(bodyBean.getContractAmount() == null ? "0" : bodyBean.getContractAmount() + ""));
        list.add(Float.parseFloat(bodyBean.getAmountCost() == null ? "0" : bodyBean.getAmountCost() + ""));
        list.add(Float.parseFloat(bodyBean.getClearingNum() == null ? "0" : bodyBean.getClearingNum() + ""));
        list.add(Float.parseFloat(bodyBean.getPaymentnum() == null ? "0" : bodyBean.getPaymentnum() + ""));
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(),
                mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);

    }

    //y坐标轴显示万元
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        /**
         * The maxVolume argument has no effect on the result, because getDivisor ignores it.
         */
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * 获取除数
         */
        public int getDivisor(float maxValue) {
            return 10000;
        }


        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            if (value == 0) {
                return "0";
            } else if (value < 70000) {
                return String.format("%.2f", value / divisor);
            } else {
                return (int) value / divisor + "";
            }
        }
    }

    /**
     * Uses MPAndroidChart's left-axis renderer and replaces the axis formatter each time the axis
     * is recomputed.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }


        /**
         * super.computeAxis fills mEntries first. A formatter is installed only when there are at
         * least two labels, and it is given the absolute value of the top label.
         */
        @Override
        public void computeAxis(float min, float max, boolean inverted) {
            super.computeAxis(min, max, inverted);
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }

    /**
     * When the fragment is shown again, it posts a ContractAnalysisUpdate and reinstalls its back
     * handler through setCodeBack.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            EventBus.getDefault().post(new ContractAnalysisUpdate("update"));
            setCodeBack();
        }
    }

    @BindView(R.id.ll_pass_or_not)
    LinearLayout ll_pass_or_not;
    private ApproveHelpDialog approveHelpDialog;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    private int fuctionTag;
    private int fuctionId;
    /**
     * From the "isEdit" argument in approval-list mode. It decides whether status "D" shows the
     * agree/reject bar and which field receives earlier advice.
     */
    private boolean isEdit;
    //审批通过或者不通过
    @BindView(R.id.ll_opinion1)
    LinearLayout ll_opinion1;
    @BindView(R.id.et_opinion1)
    EditText et_opinion1;
    @BindView(R.id.ll_opinion2)
    LinearLayout ll_opinion2;
    @BindView(R.id.et_opinion2)
    EditText et_opinion2;
    /**
     * From the "mReimburseId" argument; getReimburseId and the progress screen's signId both use
     * it.
     */
    private int mReimburseId;
    @BindView(R.id.iv_have_read)
    ImageView iv_have_read;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.btn_abandon)
    Button btn_abandon;

    @Override
    public int getProjecrId() {
        return projectId;
    }

    @Override
    public int getReimburseId() {
        return mReimburseId;
    }

    /**
     * These submission fields are filled from checkFeeBean by submitDirectly or by the picker's
     * confirm button, just before presenter.getApproveSubmit, and are read back through the
     * getters below.
     */
    private long listId;
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    private String arrayString;
    /**
     * 0 is set by the agree button and 1 by the reject button; setCheckApprove uses it to decide
     * between showing the picker and submitting at once.
     */
    private int acceptNotId;
    private int approvalNumber;
    private int backId;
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
     * Uses greenDAO's unique(), which needs exactly one stored User: more than one makes it throw,
     * and none returns null, which then fails on getUserId. The id is narrowed to int and widened
     * back to long.
     */
    @Override
    public long getApproveSubmitId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getUserId().intValue();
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
     * Always reads et_opinion2, the field init leaves editable for reviewers, even when
     * et_opinion1 shows earlier advice.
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
     * Only status code "1" counts as success: it posts a WorkUpdateBean("approve") and leaves; any
     * other code stays silent.
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        if ("1".equals(res.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("approve"));
            moveBack();
        }
    }

    private CheckFeeApproveBean checkFeeBean;
    private Dialog mCheckedDialog;
    private RecyclerView submitRv;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * Status code "10006" shows the dialog saying no approval flow is configured, and "10005"
     * shows the approval-flow error dialog. Both dialogs, like mCheckedDialog and submitRv, exist
     * only in approval-list mode.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;
        if ("10006".equals(checkFeeBean.getStatusCode())) {
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            checkErrorDialog.show();
        } else {
            // approvalNumber decides the next step. With 0, the ids are cleared and nothing is
            // submitted. With -1, the form is submitted with no ids. With 1, an agree is submitted with
            // that single user. With more than 1, the picker is shown on agree, and a reject is
            // submitted without ids.
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == -1) {
                arrayString = "";
                submitDirectly();
            } else if (checkFeeBean.getApprovalNumber() == 1) {
                arrayString = acceptNotId == 0 ? checkFeeBean.getBody().get(0).getUserId() + "" : "";
                submitDirectly();
            } else {
                // A new adapter is built for each check, so an earlier selection never carries
                // over into the picker.
                approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
                submitRv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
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
     * Submits using the first candidate node. backId and approvalNumber are stored even when the
     * body is null or empty; in that case nothing is submitted and no message is shown.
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
     * The dialog is shown before setContentView because AlertDialog installs its own layout when
     * first shown and would replace a view set earlier. It is dismissed at once and shown again by
     * setCheckApprove.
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
     * Confirm dismisses the dialog first. If the adapter returns ids, the selected candidate's
     * node fields are copied and submitted. If it returns none, only a toast appears, so the user
     * must press agree again to reopen the picker.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv_choose_people);
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    int selectedId = approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    // getSelectedId is used as an index into the check response body, so it must
                    // stay within that list.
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
}
