/*
 * Shows the report-form bills collected for the user's default project, and lets the user open or
 * add per-category entries, edit quantities, delete bills and submit the form through an approval
 * chain. init reads the stored user row, builds the dialogs and the approval node list, and asks
 * the presenter for the bill page and for personal info; the presenter answers through dataArrived
 * and dataPersonalMsg and reads its request parameters back through the many getters. Submitting
 * goes click → checkApprove (or approvalCustom → customBeanData → checkApprove) → setCheckApprove
 * → sendReportForm → sendReportFormResponse → submit → submitSucceed. mdata1/copyData and
 * approveData are the shared state behind those callbacks, and the EventBus registration made in
 * init is undone in onDestroy.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectPlanTitleHolder;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.CarCollectDetailFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.AddMechanicalCollectFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.AddPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.PeopleDirectFeesCostFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.AddProfessionLaborFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.ProfessionLaborDetailFragment;
import com.fenvalix.projectmanager.dataacquisition.tree.TreeDataFragment;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignDetailsFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.NewOilSignDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialListFragment;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.qrcodemanager.QRcodeManagerFragment;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/**
 * 工长报告单采集
 */
public class HomeDataDirectFeesFragment extends BaseFragment implements HomeDataDirectFeesContract.View, PopUpItemClickedListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv1)
    MyRecyclerView rv1;
    /**
     * Renders mdata1; that list object is only cleared and refilled, never replaced, so
     * notifyDataSetChanged after a load is enough to show new rows.
     */
    private DataStatisticsDirectFees1Adapter adapter1;

    private HomeDataDirectFeesPresenter presenter;

    @BindView(R.id.refresh)
    MaterialRefreshLayout mRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Paging offset handed to the presenter through getStartLimit; it is reset to 0 on refresh,
     * delete or update events and grows by 6 per load-more.
     */
    private int limitStart;
    /**
     * True only until the first dataArrived, which opens the first row and adopts the response
     * list as copyData.
     */
    private boolean isFirst = true;
    /**
     * Tells the next dataArrived whether to replace the rows (refresh) or append them (load-more).
     */
    private boolean isClear = true;
    /**
     * Rows shown in the list; the positions passed by adapter callbacks index into this list.
     */
    private List<NewHomeDataDirectFeesListBean.ListBean> mdata1;
    /**
     * Holds the same row objects as mdata1 and remembers each row's open state across reloads;
     * onItemChose toggles flags here, which also changes the displayed row because the objects are
     * shared.
     */
    private List<NewHomeDataDirectFeesListBean.ListBean> copyData;
    private int mProId;
    /**
     * Set from the first loaded row in dataArrived, or from the row picked for deletion, and read
     * back by the presenter through getWeekPlanId.
     */
    private int weekPlanId;
    /**
     * Derived in dataArrived from whether the first row carries a non-zero week plan id, and
     * passed to the tree picker so it offers the same kind of list.
     */
    private int billType = 0;//0 都不是 1 周计划清单 2 工程量清单
    private boolean isLoadingMoreData;
    private String industryName;
    private String pricingCode;
    private String industryType;
    @BindView(R.id.btn_finished)
    Button btnFinished;
    @BindView(R.id.startBtn)
    Button startBtn;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.suggestion_remark)
    EditText suggestionRemark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    /**
     * Together with step, maxStep, nodeId, backId, listId and approvalNumber, copied from the
     * chosen approval node in setCheckApprove or the chooser dialog, then read by the presenter
     * when the report form is sent.
     */
    private String submitType;
    private int step;
    private int maxStep;
    private int nodeId,backId;
    private long listId;
    private int approvalNumber;
    /**
     * Approver ids sent with the form: "" when the check returns no approver, the single user id
     * when there is one, or the chooser adapter's selection when there are several.
     */
    private String arrayString;
    /**
     * Shown for the two error status codes of the approval check; both use this fragment as their
     * button listener.
     */
    private Dialog checkErrorDialog, errorDialog;
    /**
     * Filled by dataPersonalMsg; until then the submitter node built in init holds these empty
     * values and a zero id.
     */
    private String myUrl = "";
    private String myName = "";
    private String approveSwitchType;
    /**
     * Chooses the submit path in click: 0 checks the configured flow directly, 1 and 2 first post
     * the custom chain built in approveData.
     */
    private int approveType = 0; //0默认 1逐层 2自定义
    private NewChoseDialog newChoseDialog;
    private NewChoseDialog newChoseDialog1;
    private NewChoseDialog newChoseDialog2;
    /**
     * Scratch list used only to cut approveData down to the node marked as the end of the flow.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    /**
     * Approval chain shown in the grid: index 0 is the submitter, later entries are chosen
     * approvers, and the last entry is either a placeholder with id 0 named "添加" or an end marker
     * named "结束".
     */
    private List<ContactPassPersonIdevent> approveData;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    private ChoseApproveAdapter approveAdapter;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    @BindView(R.id.rv_no_data)
    RelativeLayout rv_no_data;
    @BindView(R.id.rv_yes_data)
    RelativeLayout rv_yes_data;
    private ApproveHelpDialog approveHelpDialog;
    private int myId;
    /**
     * Grid index the user last tapped; the member-chosen event and the end-marker option both act
     * on this entry.
     */
    private int selectPosition;
    @BindView(R.id.tv_plan)
    TextView tv_plan;
    @BindView(R.id.ll_chose_plan)
    LinearLayout ll_chose_plan;
    /**
     * Created on first use in click so the popup is built once and reused.
     */
    private HYPopupWindow planPopupWindow;
    /**
     * Fixed list of three titles offered by the plan popup.
     */
    private List<String> planTitleData;
    private int submitId;
    /**
     * Custom flow id returned by approvalCustom, read by the presenter through getDefinedId.
     */
    private int definedId;
    /**
     * Bill targeted by the delete confirmation; set by the "删除清单" action just before the dialog is
     * shown.
     */
    private int billId;
    private Dialog sureDelteDialog;
    private Dialog mCheckedDialog;
    /**
     * List inside the approver chooser dialog; its adapter is replaced each time a check returns
     * several approvers.
     */
    private RecyclerView rv;
    /**
     * Last approval check result, kept so the chooser dialog's confirm button can read the node
     * the user picked.
     */
    private CheckFeeApproveBean checkFeeBean;
    @BindView(cn.yhq.dialog.R.id.scroll)
    MyScrollView mScrollView;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    private WorkVolumePopuwindow hyPopupWindow;
    /**
     * Report form id from the last non-empty page, or "" when the response has no form or no
     * belongId; click refuses to submit while it is "".
     */
    private String reportFormId;
    private String mProName;
    /**
     * Forwarded to child screens as "zhang" only when it contains "章"; getName also returns it to
     * the presenter.
     */
    private String name = "";
    private NewHomeDataDirectFeesListBean bean;
    private String reimburseId = null;
    private String fromSimple;
    /**
     * Drag bounds for the floating button; init seeds them from the display, and each touch-down
     * replaces them with the root view's size.
     */
    private int screenWidth,screenHeight;
    /**
     * Kept from onCreateView so the drag handler can read the real container size.
     */
    private View rootView;
    /**
     * Id returned by sendReportForm, read by the presenter through getReimburseId for the final
     * submit.
     */
    private String mReimburseId;

    /**
     * Keeps a typed reference so the fragment can call presenter methods not declared on
     * BasePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new HomeDataDirectFeesPresenter();
        return presenter;
    }

    /**
     * Registers this fragment as click listener for each control; click dispatches on the view id,
     * and the draggable start button reaches the same handler through its touch listener.
     */
    @Override
    protected void setListeners() {
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnFinished.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        startBtn.setOnClickListener(this);
        tv_remark.setOnClickListener(this);
        ll_chose_plan.setOnClickListener(this);
        // Makes the start button draggable. Because onTouch returns true, the platform never runs
        // the button's own click handling, so a tap has to be detected and dispatched by hand on
        // ACTION_UP.
        startBtn.setOnTouchListener(new View.OnTouchListener() {
            private int btnHeight;
            int LastX;
            int LastY;
            int FirstX;
            int FirstY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ea = event.getAction();
                switch (ea) {
                    // Start and last positions are recorded in raw screen coordinates so moves and
                    // the final tap test are measured from the same origin.
                    case MotionEvent.ACTION_DOWN:
                         /*
                          * 获取当前控件的位置，开始触控的坐标，移动时的坐标（位于哪个位置）、
                          * 初始的坐标，抬起时的坐标-初试的坐标判断是否为点击事件或拖动事件
                          * 获取页面本身大小，是否超出屏幕
                          */
                        LastX = (int) event.getRawX();
                        LastY = (int) event.getRawY();
                        FirstX = (int) event.getRawX();
                        FirstY = (int) event.getRawY();
                        screenWidth =  rootView.getWidth();
                        screenHeight = rootView.getHeight();
                        btnHeight = startBtn.getHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                           /*
                            * 获取移动的距离，改变控件的位置
                            * 判断是否超出屏幕，超出时的处理
                            */
                        int dx = (int) event.getRawX() - LastX;
                        int dy = (int) event.getRawY() - LastY;
                        int l = v.getLeft() + dx;
                        int b = v.getTop() + dy;
                        int r = v.getRight() + dx;
                        int t = v.getBottom() + dy;
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (r > screenWidth) {
                            r = screenWidth;
                            l = r - v.getWidth();
                        }
                        if (b < 0) {
                            b = 0;
                            t = b + v.getHeight();
                        }
                        if (t > screenHeight) {
                            t = screenHeight;
                            b = t - v.getHeight();
                        }
                        // Applies the clamped bounds straight to the view, then stores the current
                        // point so the next move uses only the new delta.
                        v.layout(l, b, r, t);
                        LastX = (int) event.getRawX();
                        LastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // a short tap invokes the view's click listener via reflection
                        if (Math.abs(event.getRawX() - FirstX) < 10 && Math.abs(event.getRawY() - FirstY) < 10) {
                            try {
                                Field field = View.class.getDeclaredField("mListenerInfo");
                                field.setAccessible(true);
                                Object obj = field.get(v);
                                field = obj.getClass().getDeclaredField("mOnClickListener");
                                field.setAccessible(true);
                                obj = field.get(obj);
                                if (obj != null && obj instanceof View.OnClickListener) {
                                    ((View.OnClickListener) obj).onClick(v);
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                }
                return true;
            }
        });

        // Pull-to-refresh restarts paging at offset 0 and replaces the rows; load-more advances
        // the offset by 6 and appends, so after two load-mores the presenter asks from offset 12.
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                limitStart = 0;
                isClear = true;
                presenter.getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                limitStart += 6;
                isClear = false;
                presenter.getData();
            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_data_direct_fees;
    }

    /**
     * tv_right and btn_finished run the same checks. A submit needs a report form id. In flows 1
     * and 2 the node at index 1 must hold a real approver, because the placeholder and the end
     * marker both have id 0. Flow 2 also needs the last node to be the end marker. Custom flows
     * post the chain first, and the flow check follows in customBeanData.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                if (reportFormId.equals("")) {
                    ToastUtil.showToast(getContext(), "无采集数据，请先进行采集");
                    break;
                }
                if (approveType == 0) {
                    presenter.checkApprove();
                } else {
                    if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                        break;
                    } else {
                        if (approveType == 2) {
                            if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                presenter.approvalCustom();
                            } else {
                                ToastUtil.showToast(getContext(), "请添加结束节点");
                                break;
                            }
                        } else {
                            presenter.approvalCustom();
                        }
                    }
                }
                break;
            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.btn_finished:
                if (reportFormId.equals("")) {
                    ToastUtil.showToast(getContext(), "无采集数据，请先进行采集");
                    break;
                }
                if (approveType == 0) {
                    presenter.checkApprove();
                } else {
                    if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                        break;
                    } else {
                        if (approveType == 2) {
                            if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                presenter.approvalCustom();
                            } else {
                                ToastUtil.showToast(getContext(), "请添加结束节点");
                                break;
                            }
                        } else {
                            presenter.approvalCustom();
                        }
                    }
                }
                break;
            // The floating button and the add link open the same tree picker with the same
            // arguments; billType and weekPlanId come from the last load, so the picker matches
            // the list already collected.
            case R.id.startBtn:
                TreeDataFragment treeDataFragment1 = new TreeDataFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("canChoseAll",true);
                bundle3.putInt("projectId", mProId);
                bundle3.putInt("billType", billType);
                bundle3.putInt("weekPlanId", weekPlanId);
                bundle3.putString("from", "HomeDataDirectFeesFragment");
                treeDataFragment1.setArguments(bundle3);
                FragmentFactory.addFragment(treeDataFragment1, this);
                break;
            case R.id.tv_add:
                TreeDataFragment treeDataFragment = new TreeDataFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("canChoseAll",true);
                bundle.putInt("projectId", mProId);
                bundle.putInt("billType", billType);
                bundle.putInt("weekPlanId", weekPlanId);
                bundle.putString("from", "HomeDataDirectFeesFragment");
                treeDataFragment.setArguments(bundle);
                FragmentFactory.addFragment(treeDataFragment, this);
                break;
            // Swaps the remark label for the edit box; getRemark reads the edit box whether or not
            // it was revealed.
            case R.id.tv_remark:
                tv_remark.setVisibility(View.GONE);
                suggestionRemark.setVisibility(View.VISIBLE);
                break;
            // The chosen title comes back through onItemClicked with type 21.
            case R.id.ll_chose_plan:
                if (planTitleData.size() < 1) {
                    ToastUtil.showToast(getContext(), "无可用标题");
                } else {
                    if (planPopupWindow == null) {
                        planPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_plan_title,
                                R.layout.item_fee_type, this, PopupSelectPlanTitleHolder.class, planTitleData);
                    }
                    planPopupWindow.showPopWindow();
                }
                break;
        }
    }

    /**
     * Registers for EventBus events and builds the approver chooser dialog before anything else.
     * The project, pricing and industry values come from the first stored user row, so a user row
     * must already exist.
     */
    @Override
    protected void init() {
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        tvTitle.setText("工长报告单采集");
        initChooseDialog();

        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        mProId = user1.getDefaultProjectId();
        mProName = user1.getDefaultProjectName();
        pricingCode = user1.getPricingCode();
        industryType = user1.getIndustryTypeCode();
        industryName = user1.getIndustryTypeName();
        planTitleData = new ArrayList<>();
        planTitleData.add("周计划1");
        planTitleData.add("周计划2");
        planTitleData.add("周计划3");
        // Confirming closes the dialog and deletes the bill whose id the "删除清单" action stored in
        // billId; deleteSuccess then reloads.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条清单", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deleteData(billId);
            }
        });

        limitStart = 0;
        presenter.getData();
        copyData = new ArrayList<>();
        mdata1 = new ArrayList<>();
        adapter1 = new DataStatisticsDirectFees1Adapter(getContext(), mdata1);
        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv1.setAdapter(adapter1);
        // Both error dialogs are built once here and only shown later by setCheckApprove.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);

        // type selects the category read from the row at firstPosition: 1 member, 2 material, 3
        // oil, 4 car, 5 machine, 6 pro, 7 labor, 8 manageFee, 9 measureList. secondPosition
        // indexes that category's list. Management fees pass the entry's belongId rather than its
        // id, and pro, labor and measure share one detail screen told apart by type 1, 2 or 3.
        adapter1.setOnItemClickListener(new DataStatisticsDirectFees1Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(int firstPosition, int secondPosition, int type) {
                if (type == 1) {
                    PeopleDirectFeesCostFragment cl = new PeopleDirectFeesCostFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("mProId", mProId);
                    bundle.putString("industryName", industryName);
                    bundle.putInt("id", mdata1.get(firstPosition).getMember().get(secondPosition).getId());
                    cl.setArguments(bundle);
                    FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                } else if (type == 2) {
                    NewMaterialSignDetailsFragment cl = new NewMaterialSignDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mdata1.get(firstPosition).getMaterial().get(secondPosition).getId());
                    bundle.putString("pricingCode", pricingCode);
                    bundle.putString("industryType", industryType);
                    if (name.contains("章")) {
                        bundle.putString("zhang", name);
                    }
                    bundle.putString("industry", industryName);
                    bundle.putInt("buildDepartId", mdata1.get(firstPosition).getId());
                    bundle.putString("billName", mdata1.get(firstPosition).getName());
                    cl.setArguments(bundle);
                    FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                } else if (type == 3) {
                    NewOilSignDetailsFragment cl = new NewOilSignDetailsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mdata1.get(firstPosition).getOil().get(secondPosition).getId());
                    bundle.putString("pricingCode", pricingCode);
                    bundle.putString("industryType", industryType);
                    if (name.contains("章")) {
                        bundle.putString("zhang", name);
                    }
                    bundle.putString("industry", industryName);
                    bundle.putInt("buildDepartId", mdata1.get(firstPosition).getId());
                    bundle.putString("billName", mdata1.get(firstPosition).getName());
                    cl.setArguments(bundle);
                    FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                } else if (type == 4) {
                    CarCollectDetailFragment newCarMessageFragment = new CarCollectDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mdata1.get(firstPosition).getCar().get(secondPosition).getId());
                    newCarMessageFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newCarMessageFragment, HomeDataDirectFeesFragment.this);
                } else if (type == 5) {
                    AddMechanicalCollectFragment addMechanicalCollectFragment = new AddMechanicalCollectFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "detail");
                    bundle.putInt("mProId", mProId);
                    bundle.putInt("id", mdata1.get(firstPosition).getMachine().get(secondPosition).getId());
                    bundle.putInt("buildDepartId", mdata1.get(firstPosition).getId());
                    addMechanicalCollectFragment.setArguments(bundle);
                    FragmentFactory.addFragment(addMechanicalCollectFragment, HomeDataDirectFeesFragment.this);
                } else if (type == 6) {
                    ProfessionLaborDetailFragment cl = new ProfessionLaborDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", mProId);
                    bundle.putInt("type", 1);
                    bundle.putInt("id", mdata1.get(firstPosition).getPro().get(secondPosition).getId());
                    cl.setArguments(bundle);
                    FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                } else if (type == 7) {
                    ProfessionLaborDetailFragment cl = new ProfessionLaborDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", mProId);
                    bundle.putInt("type", 2);
                    bundle.putInt("id", mdata1.get(firstPosition).getLabor().get(secondPosition).getId());
                    cl.setArguments(bundle);
                    FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                } else if (type == 8) {
                    ReimbursementDetailFragment cl = new ReimbursementDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mdata1.get(firstPosition).getManageFee().get(secondPosition).getBelongId());
                    bundle.putString("from", "direct");
                    cl.setArguments(bundle);
                    FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                } else if (type == 9) {
                    ProfessionLaborDetailFragment cl = new ProfessionLaborDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("proId", mProId);
                    bundle.putInt("type", 3);
                    bundle.putInt("id", mdata1.get(firstPosition).getMeasureList().get(secondPosition).getId());
                    cl.setArguments(bundle);
                    FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                }
            }

            // The name parameter shadows the field, so the "zhang" checks below read
            // HomeDataDirectFeesFragment.this.name explicitly. postion indexes mdata1, and each
            // action passes that row's id as buildDepartId.
            @Override
            public void onItemPeopleAddClick(int postion, String name) {
                switch (name) {
                    case "人工添加":
                        AddPeopleDirectFeesFragment addPeopleDirectFeesFragment = new AddPeopleDirectFeesFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("mProId", mProId);
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundle1.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundle1.putString("industry", industryName);
                        bundle1.putInt("buildDepartId", mdata1.get(postion).getId());
                        addPeopleDirectFeesFragment.setArguments(bundle1);
                        FragmentFactory.addFragment(addPeopleDirectFeesFragment, HomeDataDirectFeesFragment.this);
                        break;
                    case "材料添加":
                        MaterialListFragment materialListFragment = new MaterialListFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("mProId", mProId);
                        bundle2.putString("mProName", mProName);
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundle2.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundle2.putString("pricingCode", pricingCode);
                        bundle2.putString("industry", industryName);
                        bundle2.putString("industryType", industryType);
                        bundle2.putInt("buildDepartId",mdata1.get(postion).getId());
                        bundle2.putString("buildDepartName", mdata1.get(postion).getName());
                        bundle2.putInt("signTag", 6);
                        bundle2.putString("type", "材料");
                        bundle2.putString("project", mProId + "");
                        bundle2.putBoolean("choseNoProject", true);
                        materialListFragment.setArguments(bundle2);
                        FragmentFactory.addFragment(materialListFragment, HomeDataDirectFeesFragment.this);
                        break;
                    case "机械添加":
                        AddMechanicalCollectFragment addMechanicalCollectFragment = new AddMechanicalCollectFragment();
                        Bundle bundleMechanical = new Bundle();
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundleMechanical.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundleMechanical.putString("industry", industryName);
                        bundleMechanical.putString("type", "add");
                        bundleMechanical.putInt("mProId", mProId);
                        bundleMechanical.putInt("buildDepartId", mdata1.get(postion).getId());
                        addMechanicalCollectFragment.setArguments(bundleMechanical);
                        FragmentFactory.addFragment(addMechanicalCollectFragment, HomeDataDirectFeesFragment.this);
                        break;
                    case "车辆添加":
                        NewCarMessageFragment newCarMessageFragment = new NewCarMessageFragment();
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("signFlag", "0");
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundle5.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundle5.putInt("signTag", 6);
                        bundle5.putInt("mProId", mProId);
                        bundle5.putString("industry", industryName);
                        bundle5.putInt("buildDepartId", mdata1.get(postion).getId());
                        bundle5.putString("project", mProId + "");
                        bundle5.putBoolean("choseNoProject", true);
                        newCarMessageFragment.setArguments(bundle5);
                        FragmentFactory.addFragment(newCarMessageFragment, HomeDataDirectFeesFragment.this);
                        break;
                    // The three QR actions differ only in the type string handed to jumpQrcode.
                    case "机械二维码":
                        jumpQrcode("设备", postion);
                        break;
                    case "材料二维码":
                        jumpQrcode("材料", postion);
                        break;
                    case "人工二维码":
                        jumpQrcode("工日", postion);
                        break;
                    // The cost item id comes from the row's first project entry, or stays "" when
                    // the row has none. The popup gets the row id, project id, unit, report form
                    // id, the row's week plan id and both quantity values, and is given industry
                    // and "zhang" after it is shown.
                    case "工程量编辑":
                        String costStandardItemId = "";
                        if (mdata1.get(postion).getProject() != null && !mdata1.get(postion).getProject().isEmpty()) {
                            costStandardItemId = mdata1.get(postion).getProject().get(0).getId() + "";
                        }
                        hyPopupWindow = new WorkVolumePopuwindow(getActivity(),
                                costStandardItemId,
                                mdata1.get(postion).getId(),
                                mProId,//项目id
                                mdata1.get(postion).getUnit(),//工程量单位
                                0,
                                reportFormId,
                                mdata1.get(postion).getWeekPlanId(),//周计划的id
                                mdata1.get(postion).getQuantities(),//工程量
                                mdata1.get(postion).getWeekQuantities());

                        hyPopupWindow.showPayPopupWindow(ll_parent);
                        hyPopupWindow.setIndustry(industryName);
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            hyPopupWindow.setZhang(HomeDataDirectFeesFragment.this.name);
                        }
                        break;
                    case "专业分包":
                        // Of the subcontract actions, only this professional one also passes the
                        // row's week plan id.
                        AddProfessionLaborFragment addProfessionLaborFragment = new AddProfessionLaborFragment(1, mProId);
                        Bundle bundle = new Bundle();
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundle.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundle.putInt("thinFat", 1);
                        bundle.putString("industry", industryName);
                        bundle.putString("unit", mdata1.get(postion).getUnit());
                        bundle.putInt("buildDepartId", mdata1.get(postion).getId());
                        bundle.putString("buildDepartName", mdata1.get(postion).getName());
                        bundle.putInt("weekPlanId", mdata1.get(postion).getWeekPlanId());
                        addProfessionLaborFragment.setArguments(bundle);
                        FragmentFactory.addFragment(addProfessionLaborFragment, HomeDataDirectFeesFragment.this);
                        break;
                    case "劳务分包":
                        AddProfessionLaborFragment addProfessionLaborFragment1 = new AddProfessionLaborFragment(2, mProId);
                        Bundle bundle3 = new Bundle();
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundle3.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundle3.putInt("thinFat", 1);
                        bundle3.putString("unit", mdata1.get(postion).getUnit());
                        bundle3.putString("industry", industryName);
                        bundle3.putInt("buildDepartId", mdata1.get(postion).getId());
                        bundle3.putString("buildDepartName", mdata1.get(postion).getName());

                        addProfessionLaborFragment1.setArguments(bundle3);
                        FragmentFactory.addFragment(addProfessionLaborFragment1, HomeDataDirectFeesFragment.this);
                        break;
                    case "管理费用":
                        FastManagerFragment cl = new FastManagerFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("from", 100);
                        bundle4.putString("fragment", "HomeDataDirectFeesFragment");
                        bundle4.putInt("buildDepartId", mdata1.get(postion).getId());
                        cl.setArguments(bundle4);
                        FragmentFactory.addFragment(cl, HomeDataDirectFeesFragment.this);
                        break;
                    case "清单措施费":
                        AddProfessionLaborFragment addProfessionLaborFragment2 = new AddProfessionLaborFragment(3, mProId);
                        Bundle bundle9 = new Bundle();
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundle9.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundle9.putInt("thinFat", 1);
                        bundle9.putString("unit", mdata1.get(postion).getUnit());
                        bundle9.putString("industry", industryName);
                        bundle9.putInt("buildDepartId", mdata1.get(postion).getId());
                        bundle9.putString("buildDepartName", mdata1.get(postion).getName());
                        addProfessionLaborFragment2.setArguments(bundle9);
                        FragmentFactory.addFragment(addProfessionLaborFragment2, HomeDataDirectFeesFragment.this);
                        break;
                    // Stores both the bill id and its week plan id before asking, so the presenter
                    // can read the matching week plan through getWeekPlanId during the delete.
                    case "删除清单":
                        billId = mdata1.get(postion).getId();
                        weekPlanId = mdata1.get(postion).getWeekPlanId();
                        sureDelteDialog.show();
                        break;
                    case "油料添加":
                        NewMaterialMsgFragment newMaterialMsgFragment = new NewMaterialMsgFragment();
                        Bundle bundle8 = new Bundle();
                        bundle8.putInt("mProId", mProId);
                        if (HomeDataDirectFeesFragment.this.name.contains("章")) {
                            bundle8.putString("zhang", HomeDataDirectFeesFragment.this.name);
                        }
                        bundle8.putString("mProName", mProName);
                        bundle8.putString("pricingCode", pricingCode);
                        bundle8.putString("industry", industryName);
                        bundle8.putString("industryType", industryType);
                        bundle8.putInt("buildDepartId", mdata1.get(postion).getId());
                        bundle8.putString("buildDepartName", mdata1.get(postion).getName());
                        bundle8.putInt("signTag", 5);
                        bundle8.putString("type", "油料");
                        bundle8.putString("project", mProId + "");
                        bundle8.putBoolean("choseNoProject", true);
                        newMaterialMsgFragment.setArguments(bundle8);
                        FragmentFactory.addFragment(newMaterialMsgFragment, HomeDataDirectFeesFragment.this);
                        break;
                }

            }

            // Toggles through copyData, whose objects are the same ones shown from mdata1, so the
            // flag also survives the next reload merge in dataArrived.
            @Override
            public void onItemChose(int postion) {
                copyData.get(postion).setOpen(!copyData.get(postion).isOpen());
            }
        });

        // Sets up the approval grid (four columns) and the flow options offered by newChoseDialog,
        // based on the saved switch type.
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());
        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // "1" hides the whole approval section, so approveType stays 0 and only the configured
        // flow is used; "2" offers only the two custom options and preselects stepwise; any other
        // value offers all three with the default flow selected.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            // myId, myName and myUrl still hold their defaults here; dataPersonalMsg later
            // rebuilds this list with the real submitter.
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Picking either custom flow resets the chain to the submitter plus one placeholder;
        // picking the default flow only hides the grid and leaves approveData as it was.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if (name.equals("逐级创建下级审批人")) {
                    approveType = 1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                } else if (name.equals("默认审批流程")) {
                    approveType = 0;
                    ll_chose_parent.setVisibility(View.GONE);
                } else if (name.equals("创建审批流程")) {
                    approveType = 2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        }, data);
        // Offered for flow-2 nodes after index 1. "审批流结束" turns the tapped node into an end marker
        // with id 0 and drops every node after it, e.g. [me, A, B, 添加] with index 2 tapped becomes
        // [me, A, 结束].
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment choosePeopleFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove_homeData");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    choosePeopleFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(choosePeopleFragment, HomeDataDirectFeesFragment.this);
                } else if (name.equals("审批流结束")) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds( 0);
                    contactPassPersonIdevent.setName( "结束");
                    contactPassPersonIdevent.setUrl( "");
                    if (selectPosition != approveData.size() - 1) {
                        approveKeepData.clear();
                        for (int x = 0; x < selectPosition + 1; x++) {
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }
                    approveAdapter.setDates(approveData);
                }
            }
        }, data1);

        // Offered where only an approver may be chosen: every node in flow 1 and index 1 in flow
        // 2, so the first approver can never be the end marker.
        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    ChooseMemberFragment choosePeopleFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove_homeData");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    choosePeopleFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(choosePeopleFragment, HomeDataDirectFeesFragment.this);
                }
            }
        }, data2);
        // Index 0 is the submitter and cannot be edited; other taps record selectPosition before
        // the option dialog opens.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });
        // Its reply arrives in dataPersonalMsg, which fills in the submitter node.
        presenter.getPersonalMsg();

    }

    /**
     * Builds the custom chain as JSON for approvalCustom. Placeholders and end markers are
     * skipped. Each node gets proId (index+1)*10 and a one-person list; index 0 is named "提交人"
     * with empty type, the others get type "1" and the name "节点1". Example: [me(id 5), A(id 9),
     * 结束] yields proId 10 with ["5"] and proId 20 with ["9"], serialised inside square brackets as
     * a one-element array.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        // Submitter id comes from shared preferences, with -1 when no USER_ID is stored.
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);//逐级创建下级审批人
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);//自定义创建审批流
        }
        addCustomDataBean.setBelongId(42);
        List<AddCustomDataBean.AddProductBean> addProductBeans = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProductBean = new AddCustomDataBean.AddProductBean();
                addProductBean.setProId((x + 1) * 10);
                List<String> persons = new ArrayList<>();
                persons.add(approveData.get(x).getIds() + "");
                addProductBean.setPerson(persons);
                if (x == 0) {
                    addProductBean.setType("");
                    addProductBean.setNodeName("提交人");
                } else {
                    addProductBean.setType("1");
                    addProductBean.setNodeName("节点" + 1);
                }
                addProductBeans.add(addProductBean);
            }
        }
        addCustomDataBean.setAddProduct(addProductBeans);
        Gson gson = new Gson();
        return "[" + gson.toJson(addCustomDataBean) + "]";

    }

    /**
     * A custom chain is checked through the same checkApprove path as the default flow once the
     * server returns its id.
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
    public int getWeekPlanId() {

        return weekPlanId;
    }

    /**
     * Comma-joins the week plan ids of all loaded rows, e.g. rows with 3 and 7 give "3,7"; returns
     * "" when the first row has no week plan. It reads the first row, so the list must not be
     * empty.
     */
    @Override
    public String getWeekPlanIds() {
        String ids = "";
        if (mdata1.get(0).getWeekPlanId() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int x = 0; x < mdata1.size(); x++) {
                if (x == mdata1.size() - 1) {
                    stringBuffer.append(mdata1.get(x).getWeekPlanId());
                } else {
                    stringBuffer.append(mdata1.get(x).getWeekPlanId() + ",");
                }
            }
            ids = stringBuffer.toString();
        }
        return ids;
    }

    /**
     * Replaces the chain with the real submitter and a single placeholder, discarding any nodes
     * picked before the reply arrived.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
        approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
        approveAdapter.setDates(approveData);
    }

    /**
     * Handles the member chosen in ChooseMemberFragment; the type check matches the type string
     * put into its arguments. Flow 1 overwrites the tapped node. Flow 2 does the same, but when
     * the tapped node was the last one it also appends a new placeholder, e.g. [me, 添加] with index
     * 1 picking A becomes [me, A, 添加].
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (event.getType().equals("choseApprove_homeData")) {
            if (approveType == 1) {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds( event.getIds());
                contactPassPersonIdevent.setName( event.getName());
                contactPassPersonIdevent.setUrl( event.getUrl());
            } else if (approveType == 2) {
                if (selectPosition == approveData.size() - 1) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds( event.getIds());
                    contactPassPersonIdevent.setName( event.getName());
                    contactPassPersonIdevent.setUrl( event.getUrl());
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                } else {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds( event.getIds());
                    contactPassPersonIdevent.setName( event.getName());
                    contactPassPersonIdevent.setUrl( event.getUrl());
                }
            }
            approveAdapter.setDates(approveData);
        }
    }

    /*跳转到二维码*/
    private void jumpQrcode(String type, int postion) {
        QRcodeManagerFragment qRcodeManagerFragment = new QRcodeManagerFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("mProId", mProId);
        bundle1.putString("type", type);
        if (name.contains("章")) {
            bundle1.putString("zhang", name);
        }
        bundle1.putString("mProName", mProName);
        bundle1.putString("pricingCode", pricingCode);
        bundle1.putString("industryType", industryType);
        bundle1.putString("industry", industryName);
        bundle1.putInt("buildDepartId", mdata1.get(postion).getId());
        bundle1.putString("buildDepartName", mdata1.get(postion).getName());
        qRcodeManagerFragment.setArguments(bundle1);
        FragmentFactory.addFragment(qRcodeManagerFragment, HomeDataDirectFeesFragment.this);
    }


    /**
     * Routes the activity's back key to the same exit as the back icon.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    /**
     * When the saved "type" preference is "simple", posts "showIndexFragment" and removes this
     * screen; otherwise opens MessageFragment first and then removes this screen.
     */
    private void moveBack() {
        fromSimple = SPTool.getString("type", null);
        if ("simple".equals(fromSimple)) {
            EventBus.getDefault().post("showIndexFragment");
            FragmentFactory.delFragment(HomeDataDirectFeesFragment.this);
        } else {
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(HomeDataDirectFeesFragment.this);
        }
    }

    /**
     * Stops both refresh indicators so a failed page load does not leave the spinner running.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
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
     * Stores the response, stops both refresh indicators, and replaces or appends rows according
     * to isClear.
     */
    @Override
    public void dataArrived(NewHomeDataDirectFeesListBean bean) {
        this.bean = bean;
        mRefresh.finishRefreshLoadMore();
        mRefresh.finishRefresh();
        //更新数据集（分页）
        if (isClear) {
            mdata1.clear();
        }
        mdata1.addAll(bean.getList());

        //第一次进入，将第一个item展开
        if (isFirst) {
            isFirst = false;
            for (int x = 0; x < mdata1.size(); x++) {
                if (x == 0) {
                    mdata1.get(x).setOpen(true);
                } else {
                    mdata1.get(x).setOpen(false);
                }
            }
            copyData = bean.getList();
        } else {
            //保存各个item的列表开关状态
            for (int x = 0; x < copyData.size(); x++) {
                for (int y = 0; y < mdata1.size(); y++) {
                    if (mdata1.get(y).getId() == copyData.get(x).getId()) {
                        mdata1.get(y).setOpen(copyData.get(x).isOpen());
                    }
                }
            }
            copyData.clear();
            copyData.addAll(mdata1);
        }

        // The first row decides the list kind: a non-zero week plan id means a week plan list
        // (billType 1), otherwise a quantity list (billType 2) with weekPlanId 0. An empty page
        // resets both to 0, hides submit and shows the empty view, leaving reportFormId unchanged.
        if (mdata1.size() > 0) {
            if (mdata1.get(0).getWeekPlanId() != 0) {
                billType = 1;
                weekPlanId = mdata1.get(0).getWeekPlanId();
            } else {
                weekPlanId = 0;
                billType = 2;
            }
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("提交");
            rv_no_data.setVisibility(View.GONE);
            rv_yes_data.setVisibility(View.VISIBLE);
            isLoadingMoreData = false;
            adapter1.notifyDataSetChanged();
            if (bean.getReportForm() == null) {
                reportFormId = "";
            } else if (bean.getReportForm().getBelongId() == null) {
                reportFormId = "";
            } else {
                reportFormId = bean.getReportForm().getBelongId();
            }
        } else {
            billType = 0;
            weekPlanId = 0;
            tvRight.setVisibility(View.GONE);
            rv_no_data.setVisibility(View.VISIBLE);
            rv_yes_data.setVisibility(View.GONE);
        }

    }

    /**
     * Only a "成功" reply keeps the returned id and triggers the final submit; any other reply ends
     * the chain silently.
     */
    @Override
    public void sendReportFormResponse(RequestStatusBean bean) {
        if (bean.getMsg().equals("成功")) {
            mReimburseId = bean.getId();
            presenter.submit();
        }
    }

    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getBackId() {
        return backId;
    }

    @Override
    public String getReimburseId() {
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
     * Reads the single stored user and narrows its id to int before returning it as a long.
     */
    @Override
    public long getApproveSubmitId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        long userIds = user.getUserId().intValue();
        return userIds;
    }

    @Override
    public String getUserIds() {
        return arrayString;
    }

    @Override
    public int getAcceptNot() {
        // Always reports 0 to the presenter.
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }

    @Override
    public String getRemark() {

        // Reads the remark box through CheckNullUtil, whether or not the box was revealed.
        return CheckNullUtil.checkStringNull(suggestionRemark.getText().toString());
    }

    /**
     * Status "10006" and "10005" show the error dialogs. Otherwise the approver count decides: 0
     * shows a toast and clears the ids, 1 takes the only node and sends the form at once, and more
     * than 1 opens the chooser, whose confirm button finishes the same field copying.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean = bean;


        if ("10006".equals(checkFeeBean.getStatusCode())) {
            //尚未配置审批流程
            errorDialog.show();
        } else if ("10005".equals(checkFeeBean.getStatusCode())) {
            //请检查审批流程配置设置
            checkErrorDialog.show();
        } else {
            // The adapter is rebuilt for every check so the chooser always lists the latest
            // result's approvers.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());

            if (checkFeeBean.getApprovalNumber() == 0) {
                ToastUtil.showToast(getContext(), "无审批人");
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == 1) {
                arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step = bodyBean.getStep();
                maxStep = bodyBean.getMaxStep();
                presenter.sendReportForm();

            } else {
                rv.setAdapter(approveChoosePeopleAdapter);
                approveChoosePeopleAdapter.setOnItemClickListener(new FeeApplyChoosePeopleAdapter.LoginAddressVH.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        approveChoosePeopleAdapter.setSeclection(postion);
                        approveChoosePeopleAdapter.notifyDataSetChanged();
                    }
                });
                mCheckedDialog.show();
            }

        }
    }

    @Override
    public String getTime() {
        // Today's date as yyyy-MM-dd in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(curDate);

    }

    @Override
    public int getSubmitId() {
        return submitId;
    }


    @Override
    public String getIndustryName() {
        return industryName;
    }

    @Override
    public int getStartLimit() {
        return limitStart;
    }

    /**
     * Status "1" reloads from the first page, replacing the rows; any other status shows the
     * server's message.
     */
    @Override
    public void deleteSuccess(ItemBillVoActionBean data) {
        if (data.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "删除成功");
            limitStart = 0;
            isClear = true;
            presenter.getData();
        } else {
            ToastUtil.showToast(getContext(), data.getMsg());
        }

    }


    @Override
    public String getReportFormId() {
        return reportFormId;
    }

    /**
     * Only status "1" leaves the screen; any other status keeps the user here without a message.
     */
    @Override
    public void submitSucceed(RequestStatusBean res) {
        String statusCode = res.getStatusCode();
        if ("1".equals(statusCode)) {
            ToastUtil.showToast(getActivity(), "提交成功");
            moveBack();
        }
    }

    /**
     * An "update" event reloads from the first page so entries added in child screens appear.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("update")) {
            limitStart = 0;
            isClear = true;
            presenter.getData();
        }
    }

    /**
     * Pairs with the registration in init, so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The dialog is shown once so its window is created, its content is then replaced by the
     * inflated chooser view, and it stays hidden until setCheckApprove needs it.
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
     * The chooser lists approvers in two columns. Confirm always closes the dialog; with nothing
     * selected it only shows a toast, so the user must submit again. Otherwise the adapter's
     * selected index picks the body node whose fields go into the report form request.
     */
    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);

        rv = (RecyclerView) dialogView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                if (arrayString == null || arrayString.length() <= 0) {
                    ToastUtil.showToast(getActivity(), "请选择审批人");
                } else {//选择审批人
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


                    presenter.sendReportForm();
                }
            }
        });
    }


    /**
     * Keeps the root view for the drag bounds and binds the views to it; the unbinder is released
     * in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }
    Unbinder unbinder1;


    /**
     * Returns the indexes of the first pair whose sum is target, using the earliest earlier
     * occurrence; contains and indexOf scan the list, so work grows with the square of the length.
     * Example: [2, 7, 11] with target 9 gives {0, 1}. With no pair the result stays {0, 0}.
     */
    public int[] twoSum(int[] nums, int target) {

        List<Integer> numList = new ArrayList<Integer>();
        int[] result = new int[2];

        for (int i = 0; i < nums.length; i++) {
            if (numList.contains(target - nums[i])) {
                result[0] = numList.indexOf(target - nums[i]);
                result[1] = i;
                break;
            } else {
                numList.add(nums[i]);
            }
        }
        return result;
    }

    /**
     * Type 21 is the plan-title popup: the chosen title goes into the label and the popup closes;
     * other types are ignored.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 21:
                tv_plan.setText(content);
                planPopupWindow.dimiss();
                break;
            default:

                break;
        }
    }

    @Override
    public void onUnitComing(String unit) {

    }
}
