/*
 * Drives a form for a petty-cash application and its approval chain, then sends it through
 * PettyCashAddPresenter. The presenter pulls field values back through the getters, and its
 * results return through callbacks that decide the next call. On submit, a default flow runs
 * checkFeeApprove, while a custom flow first runs approvalCustom, whose definedId then feeds
 * checkFeeApprove. setCheckApprove fixes the approver ids and calls saveDraft, and
 * saveDraftSucceed calls commit only when status is "D". The custom approver list lives in
 * approveData, which dialogs, the list adapter and EventBus member-picker events all edit in
 * place, using the shared selectPosition.
 */
package com.fenvalix.projectmanager.pettycash.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectDepartmentHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.NowProjectFragment;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.listener.ProSelectionListener;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.pettycash.presenter.PettyCashAddPresenter;
import com.fenvalix.projectmanager.pettycash.presenter.contract.PettyCashAddContract;
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.NewTimeDialog;
import com.fenvalix.projectmanager.utils.ProSelectionWindow;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;
import com.fenvalix.projectmanager.widget.wheel.views.SelectMonthTimeDialog;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.hy.com.User;

/**
 * 备用金申请
 */

public class AddPettyCashFragment extends BaseFragment implements SelectSecondTimeDialog.OnBirthListener, NewTimeDialog.sureClick, SelectMonthTimeDialog.OnBirthListener, PettyCashAddContract.View, PopUpItemClickedListener, ProSelectionListener {
    @BindView(R.id.pettycash_add_applyname)
    TextView pettycashAddApplyname;
    @BindView(R.id.pettycash_add_departname)
    TextView pettycashAddDepartname;
    @BindView(R.id.pettycash_add_money)
    SecondEditText pettycashAddMoney;
    @BindView(R.id.pettycash_add_usetime)
    TextView pettycashAddUsetime;
    @BindView(R.id.pettycash_add_remark)
    EditText pettycashAddRemark;
    @BindView(R.id.pettycash_add_reason)
    EditText pettycashAddReason;
    @BindView(R.id.pettycash_add_projectname)
    TextView pettycashAddProjectname;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * departId, applicantId and projectId start from the first stored user row and USER_ID, and
     * the popup and member-picker callbacks can replace them; they are sent as they stand through
     * the getters.
     */
    private int departId, applicantId, projectId;
    private SelectSecondTimeDialog mTimeDialog1;
    private PettyCashAddPresenter pettyCashAddPresenter;
    private List<FeeTypeBean.BodyBean.FeeTypeListBean> feeTypeListBeen;
    private int feeTypeId;
    private Dialog mChooseFeeTypeDialog;
    private String feeType;
    private ProSelectionWindow proSelectionWindow;
    private Dialog mCheckedDialog, errorDialog;
    private RecyclerView rv;
    private CheckFeeApproveBean checkFeeBean;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    /**
     * status is "C" for a plain draft save and "D" for submit, and saveDraftSucceed reads it to
     * decide whether to commit; arrayString holds the approver ids chosen in setCheckApprove;
     * reimburseId comes back from a successful save and is needed by commit.
     */
    private String status, arrayString, agreeOrNot, reimburseId;
    /**
     * selectPosition is the index in approveData of the node last tapped, shared by the node
     * dialogs and the member-picker event handler; definedId is the custom flow id returned by
     * approvalCustom.
     */
    private int chargeId, definedId, selectPosition;
    private int approveType = 0;//审核方式：0默认，1自选，2客户自拟
    private String myUrl = "", myName = "";
    /**
     * myId, myName and myUrl stay 0 and empty until dataPersonalMsg fills them, so a list built
     * before then has a blank submitter node; belongId is sent unchanged in getData.
     */
    private int myId, belongId = 50, chargeType;
    /**
     * approveData is the live approver chain shown by approveAdapter: index 0 is the submitter,
     * and a node named "添加" with id 0 is the placeholder still to be filled; approveKeepData is
     * only scratch space for cutting the list short.
     */
    private List<ContactPassPersonIdevent> approveData, approveKeepData;
    private NewChoseDialog newChoseDialog, newChoseDialog1, newChoseDialog2;
    private ChoseApproveAdapter approveAdapter;
    /**
     * When true, a picked contact fills the selected approval node; when false, chargeType decides
     * which form field the contact fills instead.
     */
    private boolean choseApprove = true;//默认是选择相应点的审批人
    private ApproveHelpDialog approveHelpDialog;
    private ArrayList<ContactListBean.PersonalInfoBean> list;
    private String approveSwitchType;
    private HYPopupWindow hyPopupWindow;
    private Dialog checkErrorDialog;


    @Override
    protected BasePresenter createPresenter() {
        pettyCashAddPresenter = new PettyCashAddPresenter();
        return pettyCashAddPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        pettycashAddProjectname.setOnClickListener(this);
        pettycashAddUsetime.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    /**
     * The two text fields lose the keyboard before any branch runs, so a dialog or popup never
     * opens under the soft keyboard.
     */
    @Override
    public void click(View v) {
        Log.i("TAG", "YES");
        KeyBoardUtils.closeKeybord(pettycashAddReason, getActivity());
        KeyBoardUtils.closeKeybord(pettycashAddRemark, getActivity());
        switch (v.getId()) {
            case R.id.btn_submit:
                // Fields are checked in order (reason, amount, use time), and only the first empty
                // one is reported.
                if (TextUtils.isEmpty(pettycashAddReason.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请填写申请事由");
                } else if (TextUtils.isEmpty(pettycashAddMoney.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请填写金额");
                } else if (TextUtils.isEmpty(pettycashAddUsetime.getText().toString())) {
                    ToastUtil.showToast(getContext(), "请选择使用时间");
                } else {
                    // The default flow leaves the chain to the server; the custom flows need index
                    // 1 to hold a real person, because a placeholder there still has id 0.
                    if (approveType == 0) {
                        pettyCashAddPresenter.checkFeeApprove();
                    } else if (approveData.get(1).getIds() == 0) {
                        ToastUtil.showToast(getContext(), "请添加审批人");
                    } else {
                        if (approveType == 2) {
                            //客户自拟的最后一个节点必须是结束
                            if (approveData.get(approveData.size() - 1).getName().equals("结束")) {
                                pettyCashAddPresenter.approvalCustom();
                            } else {
                                ToastUtil.showToast(getContext(), "请添加结束节点");
                            }
                        } else {
                            pettyCashAddPresenter.approvalCustom();
                        }
                    }
                    // Marks this run as a real submit, so that the later saveDraftSucceed goes on
                    // to commit instead of stopping at a draft.
                    status = "D";
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_chose_approve:   //选择审批的方式
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help: //帮助的弹窗
                approveHelpDialog.showPop(tvTitle);
                break;
            case R.id.pettycash_add_projectname: //选择项目的名字
                // The first tap only builds the popup, and later taps reuse it through
                // showPopWindow1; proNamesArrived and initDepartmentData swap in a new popup that
                // already holds data.
                if (hyPopupWindow == null) {
                    hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class);
                } else {
                    hyPopupWindow.showPopWindow1();
                }
                break;
            case R.id.pettycash_add_usetime:
                NewTimeDialog newTimeDialog = new NewTimeDialog(getContext(), getActivity(), this, 1);
                newTimeDialog.showPop(tvTitle);
                break;
            case R.id.tv_right:
                // "C" makes saveDraftSucceed end with a draft toast and go back, without calling
                // commit.
                status = "C";
                pettyCashAddPresenter.saveDraft();
                break;
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_pettycash;
    }

    @Override
    protected void init() {
        // The stored switch type decides which approval modes are offered below: "1" hides the
        // approval section, "2" offers only the two custom modes, and anything else also offers
        // the default flow.
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE, "");
        tvTitle.setText("备用金申请");
        tvRight.setText("存草稿");
        mTimeDialog1 = new SelectSecondTimeDialog(getContext());
        proSelectionWindow = new ProSelectionWindow(getActivity());
        proSelectionWindow.setProSelectionListener(this);
        initChooseDialog();
        feeTypeListBeen = new ArrayList<>();
        list = new ArrayList<>();
        // getSystemTime gives "yyyy-MM-dd-HH-mm", so the split gives exactly five numeric fields
        // (year, month, day, hour, minute) to seed the time dialog.
        String[] split = getSystemTime().split("-");
        mTimeDialog1.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt
                (split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog1.setBirthdayListener(this);
        // Registration is needed for the @Subscribe handlers that take member-picker results and
        // refresh events; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Each user field is read from the first row of the local user table, so this needs at
        // least one stored user or get(0) throws.
        String departname = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartName();
        pettycashAddDepartname.setText(departname);

        String username = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName();
        pettycashAddApplyname.setText(username);

        String projectname = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectName();
        pettycashAddProjectname.setText(projectname);

        departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // The applicant id comes from preferences, not the user row, and is -1 when USER_ID was
        // never stored.
        applicantId=SPTool.getInt("USER_ID",-1);
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        pettycashAddMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6));
        // The fragment itself is passed as the callback of both error dialogs; onFailed picks
        // which one to show.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        approveHelpDialog = new ApproveHelpDialog(getContext(), getActivity());

        approveKeepData = new ArrayList<>();
        approveData = new ArrayList<>();
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        approveAdapter = new ChoseApproveAdapter(approveData, getContext());
        rv_chose_approve.setAdapter(approveAdapter);
        List<String> data = new ArrayList<>();
        // With "1" the section is hidden and approveType stays 0, so submit always takes the
        // default checkFeeApprove path.
        if (approveSwitchType.equals("1")) {
            ll_approve_parent.setVisibility(View.GONE);
        } else if (approveSwitchType.equals("2")) {
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            approveType = 1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
            approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
            approveAdapter.setDates(approveData);
        } else {
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }

        // Choosing a mode resets approveData to [submitter, placeholder] for both custom modes,
        // dropping any nodes already chosen; the default mode only hides the list and leaves it
        // untouched.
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
        List<String> data1 = new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        // Menu for nodes after the second one in a custom-built flow: pick an approver, or make
        // this node the end of the flow.
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {

            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    choseApprove = true;
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    // The current chain is handed to the picker; its answer comes back as a
                    // ContactPassPersonIdevent, which fills approveData at selectPosition.
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AddPettyCashFragment.this);
                } else if (name.equals("审批流结束")) {
                    // The tapped node becomes an end node ("结束", id 0), and every node after it is
                    // dropped. For example, [me, A, B, 添加] with position 2 ended becomes [me, A,
                    // 结束].
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");
                    // Only when the end node is not already last is the list cut: the first
                    // selectPosition+1 entries are copied out, and the list is refilled in place,
                    // so the adapter keeps the same list object.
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

        List<String> data2 = new ArrayList<>();
        data2.add("选择节点审批人");
        // Single-option menu used where a node may only get a person: every node in step-by-step
        // mode, and the first approver slot in a custom flow.
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if (name.equals("选择节点审批人")) {
                    choseApprove = true;
                    ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "choseApprove");
                    bundle1.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(chooseMemberFragment, AddPettyCashFragment.this);
                }
            }
        }, data2);

        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Position 0 is the submitter and can't be edited; taps on it do nothing. In the
                // default mode (approveType 0), taps on other positions also do nothing.
                if (postion != 0) {
                    selectPosition = postion;
                    if (approveType == 1) {
                        newChoseDialog2.showPop(tvTitle);
                    } else if (approveType == 2) {
                        // In a custom flow the first approver slot can't be made an end node, so
                        // the submit check on index 1 having a real id can still pass once a
                        // person is picked.
                        if (postion == 1) {
                            newChoseDialog2.showPop(tvTitle);
                        } else {
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });
        // Personal info later rebuilds approveData with the real submitter; the fee-type result is
        // passed to setFeeType.
        pettyCashAddPresenter.getPersonalMsg();
        pettyCashAddPresenter.getFeeType();
    }

    /**
     * Builds the custom flow sent by approvalCustom: isOA is 3 for step-by-step and 2 for a custom
     * flow, and each real person becomes a node. Placeholder and end nodes are skipped, but the
     * index still counts them.
     */
    @Override
    public String getData() {
        AddCustomDataBean addCustomDataBean = new AddCustomDataBean();
        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID", -1));
        if (approveType == 1) {
            addCustomDataBean.setIsOA(3);
        } else if (approveType == 2) {
            addCustomDataBean.setIsOA(2);
        }
        addCustomDataBean.setBelongId(belongId);
        List<AddCustomDataBean.AddProductBean> list = new ArrayList<>();
        for (int x = 0; x < approveData.size(); x++) {
            if (!approveData.get(x).getName().equals("添加") && !approveData.get(x).getName().equals("结束")) {
                AddCustomDataBean.AddProductBean addProduct = new AddCustomDataBean.AddProductBean();
                // Node ids step by ten from the list index, so indexes 0, 1 and 2 give 10, 20 and
                // 30, and the first entry is always labelled as the submitter.
                addProduct.setProId((x + 1) * 10);
                List<String> person = new ArrayList<>();
                person.add(approveData.get(x).getIds() + "");
                addProduct.setPerson(person);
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
        // The single bean is wrapped in square brackets, so the result is a JSON array with one
        // element.
        return "[" + gson.toJson(addCustomDataBean) + "]";
    }

    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId = backData.getDefinedId();
        pettyCashAddPresenter.checkFeeApprove();
    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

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

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        if (choseApprove) {
            if (approveType == 1) {
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
            } else if (approveType == 2) {
                // Example: [me, 添加] with position 1 selected becomes [me, B, 添加]; picking again
                // for position 1 of [me, B, 添加] only replaces B.
                if (selectPosition == approveData.size() - 1) {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(event.getIds());
                    contactPassPersonIdevent.setName(event.getName());
                    contactPassPersonIdevent.setUrl(event.getUrl());
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                } else {
                    ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(event.getIds());
                    contactPassPersonIdevent.setName(event.getName());
                    contactPassPersonIdevent.setUrl(event.getUrl());
                }

            }
            approveAdapter.setDates(approveData);
        } else {
            // Only chargeType 1 is handled: the contact becomes the applicant and the department
            // text is cleared, while departId keeps its old value.
            switch (chargeType) {
                case 1:
                    applicantId = event.getIds();
                    pettycashAddApplyname.setText(event.getName());
                    pettycashAddDepartname.setText("");
                    break;
            }
        }


    }

    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent event) {
        this.list = event.getIds();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back press to the same fragment back navigation as the back icon;
        // onHiddenChanged calls this again each time the fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 格式化当前系统时间
     */
    private String getSystemTime() {
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        return format.format(time);
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onClick(String year, String month, String day, String endYear, String endMonth, String endDay) {
        //用来选择开始时间和结束时间
        pettycashAddUsetime.setText(year + "-" + month + "-" + day);
        DateUtils.getStringToDate(year + "-" + month + "-" + day);
        pettycashAddUsetime.setTextColor(getResources().getColor(R.color.color_1777cb));
        mTimeDialog1.dismiss();
    }

    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        //用来选择年月日时分
        pettycashAddUsetime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
        pettycashAddUsetime.setTextColor(getResources().getColor(R.color.color_1777cb));
        mTimeDialog1.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in init, so later events are not delivered to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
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
    public String getDetails() {
        JSONArray array = new JSONArray();
        JSONObject feeTypeObject = new JSONObject();
        try {
            feeTypeObject.put("feeTypeId", feeTypeId);
            array.put(feeTypeObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public String getSubscription() {
        return null;
    }

    @Override
    public String getTotal() {
        // This and the other text getters pass the field text through
        // CheckNullUtil.checkStringNull before it goes to the presenter.
        return CheckNullUtil.checkStringNull(pettycashAddMoney.getText().toString());
    }

    @Override
    public int getDepartId() {
        return departId;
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
    public String getCause() {
        return CheckNullUtil.checkStringNull(pettycashAddReason.getText().toString());
    }


    @Override
    public int getProjectId() {
        return projectId;
    }


    @Override
    public int getApplicantId() {
        return applicantId;
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(pettycashAddRemark.getText().toString());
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
        // The first entry's type comes as text and is parsed to an int here.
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
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return checkFeeBean.getApprovalNumber();
    }

    @Override
    public String getTime() {
        return pettycashAddUsetime.getText().toString();
    }

    @Override
    public String getReimburseId() {
        return reimburseId;
    }

    @Override
    public void saveDraftSucceed(RequestSpecialBean requestBean) {
        if ("成功".equals(requestBean.getMsg())) {
            if ("D".equals(status)) {
                //需要校验以及直接提交
                reimburseId = requestBean.getReimburseId();
                pettyCashAddPresenter.commit();
            } else {
                //存草稿结束
                EventBus.getDefault().post(new WorkUpdateBean("approve"));
                ToastUtil.showToast(getContext(), "存草稿成功");
                moveBack();
            }
        }
    }

    @Override
    public void setFeeType(FeeTypeBean bean) {
    }

    @Override
    public void commitDraftSucceed() {
        ToastUtil.showToast(getContext(), "提交成功");
        EventBus.getDefault().post(new WorkUpdateBean("approve"));
        moveBack();
    }

    @Override
    public void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean) {
        checkFeeBean = checkFeeApproveBean;
        if (checkFeeBean.getApprovalNumber() == 0) {
            arrayString = "";
        } else if (checkFeeBean.getApprovalNumber() == -1) {
            arrayString = "";
            pettyCashAddPresenter.saveDraft();
        } else if (checkFeeBean.getApprovalNumber() == 1) {
            arrayString = checkFeeBean.getBody().get(0).getUserId() + "";
            pettyCashAddPresenter.saveDraft();
        } else {
            // The chooser dialog was built in init by initChooseDialog, so rv is already set; each
            // tap moves the adapter's selection and redraws the grid.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean, getContext());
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

    @Override
    public void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list) {
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_project_name, R.layout.item_project_msg, this, PopupSelectProjectNameHolder.class, list);
        hyPopupWindow.showPopWindow();
    }


    @Override
    public void initDepartmentData(DepartmentDataBean bean) {
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_depart_names, R.layout.item_depart_name, this, PopupSelectDepartmentHolder.class, bean.getData());
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onFailed(String msg) {
        if ("10006".equals(msg)) {
            errorDialog.show();
        } else if ("10005".equals(msg)) {
            checkErrorDialog.show();
        }
    }

    private void initChooseFeeTypeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_fee_type, null);
        assignDialogView(DialogView);
        // The alert is shown once so that its window exists, then its content is swapped for the
        // custom layout and it is dismissed at once, leaving a ready dialog for later show calls.
        mChooseFeeTypeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseFeeTypeDialog.show();
        mChooseFeeTypeDialog.getWindow().setContentView(DialogView);
        mChooseFeeTypeDialog.dismiss();
    }

    /**
     * Fills the fee-type list from feeTypeListBeen at build time, so types added to that list
     * later don't appear; tapping a row stores the name and id that getDetails sends.
     */
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        for (FeeTypeBean.BodyBean.FeeTypeListBean feeTypeListBean : feeTypeListBeen) {
            resource.add(feeTypeListBean.getName());
        }
        HomeChooseCommunityAdapter homeChooseCommunityAdapter = new HomeChooseCommunityAdapter(resource, getActivity());
        lv.setAdapter(homeChooseCommunityAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                feeType = feeTypeListBeen.get(position).getName();
                feeTypeId = feeTypeListBeen.get(position).getId();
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
     * Built in init before any approval check, so setCheckApprove can always find rv and
     * mCheckedDialog; a tap outside doesn't close it.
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

    private void assignChooseDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        rv = (RecyclerView) dialogView.findViewById(R.id.dialog_choose_people_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Confirm closes the chooser, takes the selected ids from the adapter and saves;
        // saveDraftSucceed then commits, because status is already "D".
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                arrayString = approveChoosePeopleAdapter.getArrays();
                pettyCashAddPresenter.saveDraft();
            }
        });
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 201://单选的时候用的
                departId = Integer.parseInt(id);
                pettycashAddDepartname.setText(content);
                break;
            case 2://单选的时候用的
                pettycashAddProjectname.setText(content);
                projectId = Integer.valueOf(id);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        if (unit.equals("refresh")) {
            hyPopupWindow.dimiss();
            NewAddProjectMessageFragment fragment = new NewAddProjectMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "AddPettyCashFragment");
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment, this);
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("GeneralConfigurationFragment".equals(event.getType()) && hyPopupWindow != null) {
            hyPopupWindow.refreshData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the views only after the base class inflates the layout, so the
        // @BindView fields are null before this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void sure() {
        NowProjectFragment nowProjectFragment = new NowProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "AddFeeApplyFragment");
        nowProjectFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(nowProjectFragment, "NowProjectFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Opens the member picker with the given type and hides this fragment; chargeType records
     * which form field the picked contact will fill.
     */
    private void getPerson(int type, String collectPerson) {
        chargeType = type;
        ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", collectPerson);
        chooseMemberFragment.setArguments(bundle1);
        FragmentFactory.addFragment(chooseMemberFragment);
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void click(String time1, String time2) {
        pettycashAddUsetime.setText(time1);
        pettycashAddUsetime.setTextColor(getResources().getColor(R.color.color_1777cb));
    }


}
