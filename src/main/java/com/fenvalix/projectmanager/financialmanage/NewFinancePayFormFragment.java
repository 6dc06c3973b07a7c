/*
 * Builds and submits a settlement form for a supplier's payables, shows the net amount after
 * advance deductions, and routes it into an approval flow. init reads the fragment arguments,
 * fills the header, item and advance lists, and sets up three approval modes held in approveType.
 * It then asks the presenter for the user's profile, which seeds the approver list. On submit,
 * mode 0 checks the default flow directly, while modes 1 and 2 first post a custom flow built by
 * getData. The flow check leads to setCheckApprove, then AddData, setSuccess, submit and
 * submitSucceed; the presenter reads the values it needs back through the View getters.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.GsonBuilder;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainDetailsFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.AdvanceJSAddDetailAdapter;
import com.fenvalix.projectmanager.financialmanage.adapter.NewFinanceFormAdapter;
import com.fenvalix.projectmanager.financialmanage.adapter.NewFinancePayFormAdapter;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayFormContract;
import com.fenvalix.projectmanager.financialmanage.mvp.NewFinancePayFormPresenter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.AddCustomDataBean;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ApproveHelpDialog;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.NewChoseDialog;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ScientificUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.adapter.FeeApplyChoosePeopleAdapter;
import com.fenvalix.projectmanager.work.approve.ChoseApproveAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import www.hy.com.User;

public class NewFinancePayFormFragment extends BaseFragment implements NewFinancePayFormContract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_finished)
    Button btn_finished;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_price_small)
    TextView tv_price_small;
    @BindView(R.id.tv_price_big)
    TextView tv_price_big;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.rv_form)
    RecyclerView rv_form;
    @BindView(R.id.rv_chose_approve)
    RecyclerView rv_chose_approve;
    @BindView(R.id.ll_chose_approve)
    LinearLayout ll_chose_approve;
    @BindView(R.id.tv_chose_approve)
    TextView tv_chose_approve;
    @BindView(R.id.ll_chose_parent)
    LinearLayout ll_chose_parent;
    @BindView(R.id.ll_approve_parent)
    LinearLayout ll_approve_parent;
    @BindView(R.id.rv_advance)
    RecyclerView rv_advance;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ll_form)
    LinearLayout ll_form;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.ll_look_help)
    LinearLayout ll_look_help;
    /**
     * Read once in init from shared preferences. "1" hides the approval section and submits
     * directly, "2" starts in step-by-step mode, and any other value offers all three modes with
     * the default flow preselected.
     */
    private String approveSwitchType;

    private String code;
    private String proId;
    private String contractType;
    private String supplierName;
    private double money;
    private NewFinancePayFormPresenter presenter;
    private List<AddFinancePaySettleListBean.DataBean> beanList;
    private NewFinancePayFormAdapter adapter;
    private String info;
    private ArrayList<String> list;
    private String choseType;
    private NewFinanceFormAdapter formAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private NewChoseDialog newChoseDialog;
    /**
     * Approval mode: 0 is the default configured flow, 1 is step-by-step next approver, and 2 is a
     * custom flow. It decides how btn_finished validates, which dialog a node tap opens, how
     * picked contacts are merged, and which isOA value getData sends.
     */
    private int approveType=0;

    private ChoseApproveAdapter approveAdapter;
    /**
     * Approver nodes shown in rv_chose_approve. Index 0 is always the submitter. A trailing entry
     * with id 0 named "添加" is the add placeholder, and in custom mode an entry named "结束" marks
     * the end node.
     */
    private List<ContactPassPersonIdevent> approveData;
    /**
     * Scratch list, used only to truncate approveData when an end node is placed before the last
     * entry.
     */
    private List<ContactPassPersonIdevent> approveKeepData;
    private String myUrl = "";
    private String myName = "";
    private NewChoseDialog newChoseDialog2;
    private NewChoseDialog newChoseDialog1;
    /**
     * Sent unchanged as belongId in the custom flow payload built by getData.
     */
    private int belongId=43;
    private int pageNum=1;
    /**
     * Index of the approver node last tapped. Both the end-node dialog and the contact event write
     * to this entry.
     */
    private int selectPosition;
    private String from;
    private String payList;
    private String url;
    //未配置审批流dialog
    private Dialog errorDialog;
    //流程出错dialog
    private Dialog checkErrorDialog;
    private int tenantId;
    /**
     * Id returned by the custom flow call in customBeanData, and read back by the presenter
     * through getDefinedId.
     */
    private int definedId;
    //审批流相关
    private CheckFeeApproveBean checkFeeBean;
    /**
     * This field and the ones below are copied from the chosen entry of the flow-check result just
     * before presenter.AddData. The presenter reads them through the getters near the end of the
     * class.
     */
    private int backId;
    private int approvalNumber;
    private Dialog mCheckedDialog;
    private FeeApplyChoosePeopleAdapter approveChoosePeopleAdapter;
    //选择的审批人数组
    private String arrayString;
    /**
     * Id of the record saved by AddData, set in setSuccess and read by the presenter for submit.
     */
    private String mReimburseId;//返回的id
    private long listId;//审批流id
    private int nodeId;
    private String submitType;
    private int step;
    private int maxStep;
    //选择审批人布局
    private RecyclerView submitRv;
    /**
     * Advance deductions passed in by the caller, or null when there are none. It both feeds the
     * advance list and reduces the settlement amount.
     */
    private List<NewFinanceSecondListBean.DataBeanX.DataBean> mAdvanceObjectBeanList;
    private AdvanceJSAddDetailAdapter mAdvanceJSAddDetailAdapter;
    /**
     * Stays 0 until dataPersonalMsg runs, so the node lists seeded before that reply show an empty
     * submitter.
     */
    private int myId;
    private ApproveHelpDialog approveHelpDialog;

    /**
     * Keeps a typed reference to the presenter so the view can call its flow and submit methods
     * directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewFinancePayFormPresenter();
        return presenter;
    }

    /**
     * All four views route into click(View) through the base fragment's listener.
     */
    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btn_finished.setOnClickListener(this);
        ll_chose_approve.setOnClickListener(this);
        ll_look_help.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_finance_pay_form;
    }

    /**
     * Sets up the whole form. The fragment arguments must carry at least choseType, contractType,
     * payList and info. choseType is split unguarded, and initAdvance reads getArguments without a
     * null check.
     */
    @Override
    protected void init() {
        // Registers for ContactPassPersonIdevent, which the member picker posts. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        approveSwitchType = SPTool.getString(HYConstant.APPROVESWITCHTYPE,"");
        ll_code.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        initChooseDialog();
        // Both error dialogs are built once here and shown later by setCheckApprove, depending on
        // the status code of the flow check.
        errorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "尚未配置审批流程", "确定", "确定", this);
        checkErrorDialog = ConfirmDialog.createErrorLoading(getContext(), "失败", "审批流异常，请检查相关配置", "确定", "确定", this);
        // Takes the tenant id from the first stored user row, so at least one user must already be
        // saved locally, or get(0) throws.
        tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        tvTitle.setText("结算");
        rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f4));
        if (getArguments() != null) {
            code = getArguments().getString("code");
            supplierName = getArguments().getString("supplierName");
            money = getArguments().getDouble("money");
            beanList = (List<AddFinancePaySettleListBean.DataBean>) getArguments().getSerializable("payList");
            info = getArguments().getString("info");
            choseType = getArguments().getString("choseType");
            proId = getArguments().getString("proId");
            from=getArguments().getString("from");
            contractType=getArguments().getString("contractType");
        }

        // Must run before the total is computed below, because it loads mAdvanceObjectBeanList
        // from the arguments.
        initAdvance();

        // unique() expects exactly one stored user; its name and department fill the header.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        tv_code.setText(code);
        tv_supplier.setText(supplierName);

        tv_people.setText(user.getName());
        tv_department.setText(user.getDepartName());
        //扣除抵费金额后的结算金额
        money_advance_all = 0;
        // Sums the advance amounts. An entry whose money is not a valid number makes
        // Double.valueOf throw; the exception is caught and that entry adds nothing to the total.
        if (mAdvanceObjectBeanList != null) {
            for (NewFinanceSecondListBean.DataBeanX.DataBean dataBean : mAdvanceObjectBeanList) {
                try {
                    money_advance_all += Double.valueOf(dataBean.getMoney());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Net amount is money minus all advances. For example, 1000 with advances of 300 and 200
        // shows 500.
        tv_price_small.setText(ScientificUtil.noScientific((String.valueOf(money - money_advance_all))));

        // The capital-amount converter is always given a non-negative value. If advances of 1200
        // exceed money of 1000, the text becomes "负" followed by the capital form of 200.
        if (money >= money_advance_all) {
            tv_price_big.setText(MoneyCapitalUtil.upper(money - money_advance_all));
        } else {
            tv_price_big.setText("负" + MoneyCapitalUtil.upper(money_advance_all - money));
        }

        list = new ArrayList<>();
        // choseType is a comma-separated list, so "a,b" becomes two rows in rv_form.
        String[] split = choseType.split(",");
        for (int x = 0; x < split.length; x++) {
            list.add(split[x]);

        }

        rv_form.setLayoutManager(new LinearLayoutManager(getContext()));
        formAdapter = new NewFinanceFormAdapter(list, getContext());
        rv_form.setAdapter(formAdapter);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The "add" argument puts the shared item adapter in its creation mode for this form.
        adapter = new NewFinancePayFormAdapter(beanList, getContext(), contractType,"add");

        rv.setAdapter(adapter);

        // Opens the details behind a tapped settlement item. Contracts other than "HT" open the
        // generic item detail with the whole bean. For "HT" the item type picks the contract
        // screen: R, M, O, J and C pass htId, while Z passes zyId. Any other type opens nothing.
        adapter.setOnItemClickListener(new NewFinancePayFormAdapter.NewFinancePayVH.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                if(!contractType.equals("HT")){
                    NewFinancePayTypeDetailFragment newFinancePayTypeDetailFragment = new NewFinancePayTypeDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", beanList.get(postion));
                    newFinancePayTypeDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(newFinancePayTypeDetailFragment, NewFinancePayFormFragment.this);
                }else{
                    //总承包合同
                    if (beanList.get(postion).getType().equals("R")) {
                        QualityBargainDetailsFragment fragment =new QualityBargainDetailsFragment();
                        Bundle QualityBargainDetailsBundle=new Bundle();
                        QualityBargainDetailsBundle.putInt("id",beanList.get(postion).getHtId());
                        QualityBargainDetailsBundle.putString("status","");
                        QualityBargainDetailsBundle.putString("from","AddFinancePaySettleListFragment");
                        fragment.setArguments(QualityBargainDetailsBundle);
                        FragmentFactory.addFragment(fragment,NewFinancePayFormFragment.this);
                        //专业分包合同
                    } else if(beanList.get(postion).getType().equals("Z")){
                        ProfessionBargainDetailsFragment ProfessionFragment =new ProfessionBargainDetailsFragment();
                        Bundle bundle =new Bundle();
                        bundle.putInt("id",beanList.get(postion).getZyId());
                        bundle.putString("status","");
                        bundle.putString("from","AddFinancePaySettleListFragment");
                        ProfessionFragment.setArguments(bundle);
                        FragmentFactory.addFragment(ProfessionFragment,NewFinancePayFormFragment.this);
                        //材料合同
                    }else if(beanList.get(postion).getType().equals("M")||beanList.get(postion).getType().equals("O")){
                        MaterialBargainDetailsFragment MaterialFragment =new MaterialBargainDetailsFragment();
                        Bundle materialBundle =new Bundle();
                        materialBundle.putInt("id",beanList.get(postion).getHtId());
                        materialBundle.putString("status","");
                        materialBundle.putString("from","AddFinancePaySettleListFragment");
                        MaterialFragment.setArguments(materialBundle);
                        FragmentFactory.addFragment(MaterialFragment,NewFinancePayFormFragment.this);
                        //设备租赁合同
                    }else if(beanList.get(postion).getType().equals("J")){
                        MachineRentDetailsFragment fragment= new MachineRentDetailsFragment();
                        Bundle bundle =new Bundle();
                        bundle.putInt("id",beanList.get(postion).getHtId());
                        bundle.putString("status","");
                        bundle.putString("from","AddFinancePaySettleListFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment,NewFinancePayFormFragment.this);
                        //运输合同
                    }else if(beanList.get(postion).getType().equals("C")){
                        TransportBargainDetailsFragment TransportFragment=new TransportBargainDetailsFragment();
                        Bundle TransportBundle=new Bundle();
                        TransportBundle.putInt("id",beanList.get(postion).getHtId());
                        TransportBundle.putString("status","");
                        TransportBundle.putString("from","AddFinancePaySettleListFragment");
                        TransportFragment.setArguments(TransportBundle);
                        FragmentFactory.addFragment(TransportFragment,NewFinancePayFormFragment.this);

                    }
                }

            }
        });
        //审批流相关
        ll_approve_parent.setVisibility(View.VISIBLE);
        // The approval section is visible by default; the approveSwitchType branch below may hide
        // it again.
        ll_chose_approve.setVisibility(View.VISIBLE);

        //初始化审批说明dialog
        approveHelpDialog = new ApproveHelpDialog(getContext(),getActivity());

        // Both node lists start empty here; dataPersonalMsg fills approveData once the profile
        // arrives.
        approveKeepData = new ArrayList<>();

        approveData=new ArrayList<>();

        // Approver nodes are shown four per row.
        rv_chose_approve.setLayoutManager(new GridLayoutManager(getActivity(),4));
        approveAdapter=new ChoseApproveAdapter(approveData,getContext());

        rv_chose_approve.setAdapter(approveAdapter);

        // Options offered by the mode chooser. Their exact strings are compared again in the
        // chooser's click handler.
        List<String> data=new ArrayList<>();
        //1 直接提交 2逐级创建下级审批人 其他可选全部流程
        if(approveSwitchType.equals("1")){
            //直接提交
            ll_approve_parent.setVisibility(View.GONE);
        }else if(approveSwitchType.equals("2")){
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
            tv_chose_approve.setText("逐级创建下级审批人");
            // Step-by-step mode is preselected, seeded with the submitter and an add placeholder.
            // At this point myId and myName still hold their defaults until the profile reply
            // replaces them.
            approveType=1;
            ll_chose_parent.setVisibility(View.VISIBLE);
            approveData.clear();
            approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
            approveData.add(new ContactPassPersonIdevent(0,"添加",""));
            approveAdapter.setDates(approveData);

        }else{
            data.add("默认审批流程");
            data.add("逐级创建下级审批人");
            data.add("创建审批流程");
        }
        // Mode chooser. Picking a mode resets the node list to submitter plus placeholder. Picking
        // the default flow only hides the list and leaves approveData as it was; click then
        // ignores it because approveType is 0.
        newChoseDialog = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                tv_chose_approve.setText(name);
                if(name.equals("逐级创建下级审批人")){
                    approveType=1;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }else if(name.equals("默认审批流程")){
                    approveType=0;
                    ll_chose_parent.setVisibility(View.GONE);

                }else if(name.equals("创建审批流程")){
                    approveType=2;
                    ll_chose_parent.setVisibility(View.VISIBLE);
                    approveData.clear();
                    approveData.add(new ContactPassPersonIdevent(myId, myName, myUrl));
                    approveData.add(new ContactPassPersonIdevent(0, "添加", ""));
                    approveAdapter.setDates(approveData);
                }
            }
        },data);


        // Node menu for custom mode on positions after the first approver: pick a member for the
        // node, or make it the end node.
        List<String> data1=new ArrayList<>();
        data1.add("选择节点审批人");
        data1.add("审批流结束");
        newChoseDialog1 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if(name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment=new ChooseMemberFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment,NewFinancePayFormFragment.this);
                }else if(name.equals("审批流结束")){
                    // Turns the tapped node into the end node, with id 0 and the name "结束".
                    ContactPassPersonIdevent contactPassPersonIdevent=approveData.get(selectPosition);
                    contactPassPersonIdevent.setIds(0);
                    contactPassPersonIdevent.setName("结束");
                    contactPassPersonIdevent.setUrl("");

                    // Drops every node after the new end node. From [me, A, B, 添加], tapping B
                    // keeps indices 0 to 2, giving [me, A, 结束]. Tapping the placeholder at index 3
                    // skips the truncation, giving [me, A, B, 结束].
                    if(selectPosition!=approveData.size()-1){
                        approveKeepData.clear();
                        for(int x=0;x<selectPosition+1;x++){
                            approveKeepData.add(approveData.get(x));
                        }
                        approveData.clear();
                        approveData.addAll(approveKeepData);
                    }

                    approveAdapter.setDates(approveData);
                }
            }
        },data1);

        // Node menu that only allows picking a member. It is used in step-by-step mode and for the
        // first approver in custom mode, so the flow cannot end right after the submitter.
        List<String> data2=new ArrayList<>();
        data2.add("选择节点审批人");
        newChoseDialog2 = new NewChoseDialog(getContext(), getActivity(), new NewChoseDialog.sureClick() {
            @Override
            public void click(String name) {
                if(name.equals("选择节点审批人")){
                    ChooseMemberFragment chooseMemberFragment=new ChooseMemberFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("type", "choseApprove");
                    bundle.putSerializable("data", (Serializable) approveData);
                    chooseMemberFragment.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment,NewFinancePayFormFragment.this);
                }
            }
        },data2);

        // Routes taps on approver nodes. Position 0 is ignored. In custom mode, position 1 can
        // only take a member, while later positions may also end the flow.
        approveAdapter.setOnItemClickListener(new ChoseApproveAdapter.CarMessageVH.MyItemClickListener(){

            @Override
            public void onItemClick(View view, int postion) {
                //第一个节点为提交人，不可修改
                if(postion!=0){
                    selectPosition=postion;
                    if(approveType==1){
                        newChoseDialog2.showPop(tvTitle);
                    }else if(approveType==2){
                        if(postion==1){
                            newChoseDialog2.showPop(tvTitle);
                        }else{
                            newChoseDialog1.showPop(tvTitle);
                        }
                    }
                }
            }
        });

        //审批流控制
        presenter.getPersonalMsg();
    }

    /**
     * Fills and wires the advance list only when advances were passed in. Tapping an entry opens
     * its advance detail for this project.
     */
    private void initAdvance() {
        //抵费浏览
        mAdvanceObjectBeanList = (List<NewFinanceSecondListBean.DataBeanX.DataBean>) getArguments().getSerializable("mAdvanceObjectBeanList");
        if (mAdvanceObjectBeanList != null) {
            rv_advance.setVisibility(View.VISIBLE);
            rv_advance.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdvanceJSAddDetailAdapter = new AdvanceJSAddDetailAdapter(getContext());
            rv_advance.setAdapter(mAdvanceJSAddDetailAdapter);
            mAdvanceJSAddDetailAdapter.setDates(mAdvanceObjectBeanList);
            //抵费详情接口
            mAdvanceJSAddDetailAdapter.setOnItemClickListener(new AdvanceJSAddDetailAdapter.onListener() {
                @Override
                public void onItemClick(int position) {
                    AdvanceDetailFragment advanceDetailFragment = new AdvanceDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("proId", proId);
                    bundle.putString("supplierName", mAdvanceObjectBeanList.get(position).getSupplierName());
                    bundle.putString("belongType", mAdvanceObjectBeanList.get(position).getBelongType());
                    bundle.putString("financialId", mAdvanceObjectBeanList.get(position).getId() + "");
                    bundle.putString("from", "NewFinancePayFormFragment");
                    bundle.putString("status", "");
                    advanceDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(advanceDetailFragment, NewFinancePayFormFragment.this);
                }
            });
        }
    }

    //自定义审批流中包含的数据bean
    @Override
    public String getData() {
        // Builds the custom-flow payload sent by approvalCustom. isOA is 3 for step-by-step mode
        // and 2 for custom mode; approveType 0 leaves it unset. Only named approver nodes become
        // products, because placeholder and end entries are skipped.
        AddCustomDataBean addCustomDataBean=new AddCustomDataBean();

        addCustomDataBean.setTenantId(HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        addCustomDataBean.setSubmitId(SPTool.getInt("USER_ID",-1));
        if(approveType==1){
            addCustomDataBean.setIsOA(3);
        }else if(approveType==2){
            addCustomDataBean.setIsOA(2);
        }

        addCustomDataBean.setBelongId(belongId);

        List<AddCustomDataBean.AddProductBean> list=new ArrayList<>();



        for(int x=0;x<approveData.size();x++){
            if(approveData.get(x).getName().equals("添加")||approveData.get(x).getName().equals("结束")){
                continue;
            }
            AddCustomDataBean.AddProductBean addProduct=new AddCustomDataBean.AddProductBean();
            // proId comes from the node's list index, not its count among kept nodes. Index 0
            // gives 10 and index 2 gives 30, so gaps stay when entries are skipped.
            addProduct.setProId((x+1)*10);
            List<String> person=new ArrayList<>();
            person.add(approveData.get(x).getIds()+"");
            addProduct.setPerson(person);

            // The submitter at index 0 gets an empty type; every later node gets type "1".
            if(x==0){
                addProduct.setType("");
                addProduct.setNodeName("提交人");
            }else{
                addProduct.setType("1");
                addProduct.setNodeName("节点"+1);
            }
            list.add(addProduct);
        }


        addCustomDataBean.setAddProduct(list);
        Gson gson=new Gson();
        // Gson serialises the single bean, and the brackets turn it into a one-element JSON array.
        return "["+gson.toJson(addCustomDataBean)+"]";

    }

    /**
     * Reply to the custom flow call. It stores the new definition id, then runs the same flow
     * check as default mode, so both paths continue in setCheckApprove.
     */
    @Override
    public void customBeanData(ApprovalCustomBean backData) {
        definedId=backData.getDefinedId();
        presenter.checkApprove();

    }

    @Override
    public int getDefinedId() {
        return definedId;
    }

    /**
     * Profile reply. It always resets the node list to the real submitter plus a placeholder,
     * which discards any nodes already chosen.
     */
    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        myUrl = personalMsgBean.getBody().getPersonalInfo().getWebheadportrait();
        myId = personalMsgBean.getBody().getPersonalInfo().getId();
        myName = personalMsgBean.getBody().getPersonalInfo().getName();
        approveData.clear();
        approveData.add(new ContactPassPersonIdevent(myId,myName,myUrl));
        approveData.add(new ContactPassPersonIdevent(0,"添加",""));
        approveAdapter.setDates(approveData);

    }

    //选择的联系人
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Step-by-step mode only ever overwrites the tapped node and never appends a placeholder,
        // so the list stays submitter plus one approver.
        if(approveType==1){
            ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
            contactPassPersonIdevent.setIds(event.getIds());
            contactPassPersonIdevent.setName(event.getName());
            contactPassPersonIdevent.setUrl(event.getUrl());
        }else if(approveType==2){
            // In custom mode, filling the trailing placeholder turns it into a real node and
            // appends a new placeholder. For example, [me, 添加] with index 1 picked becomes [me, A,
            // 添加]. Any other index is simply overwritten.
            if(selectPosition==approveData.size()-1){
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());

                approveData.add(new ContactPassPersonIdevent(0,"添加",""));
            }else{
                ContactPassPersonIdevent contactPassPersonIdevent = approveData.get(selectPosition);
                contactPassPersonIdevent.setIds(event.getIds());
                contactPassPersonIdevent.setName(event.getName());
                contactPassPersonIdevent.setUrl(event.getUrl());
            }
        }

        approveAdapter.setDates(approveData);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed fragment no longer receives contact
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                moveBack();
                break;
            case R.id.btn_finished:
                // Submit. Default mode goes straight to the flow check. The other modes first
                // require a real approver at index 1, which is still the id-0 placeholder until
                // someone is picked.
                if(approveType==0){
                    presenter.checkApprove();
                }else if(approveType==1){
                    if(approveData.get(1).getIds()==0){
                        ToastUtil.showToast(getContext(),"请添加审批人");
                    }else{
                        //提交附带逐级创建下级审批人接口
                        presenter.approvalCustom();
                    }
                }else if(approveType==2){
                    // Custom mode also needs the list to end with an end node before the custom
                    // flow is sent.
                    if(approveData.get(1).getIds()==0){
                        ToastUtil.showToast(getContext(),"请添加审批人");
                    }else if(approveData.get(approveData.size()-1).getName().equals("结束")){
                        //提交附带自定义审批流接口
                        presenter.approvalCustom();
                    }else{
                        ToastUtil.showToast(getContext(),"请添加结束节点");
                    }
                }
                break;

            case R.id.ll_chose_approve:
                newChoseDialog.showPop(tvTitle);
                break;
            case R.id.ll_look_help:
                approveHelpDialog.showPop(tvTitle);
                break;
            default:
                break;
        }
    }

    /**
     * When the fragment is shown again, the back handler is reinstalled so the device back key
     * returns through moveBack.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * Registers this fragment's back action with the main activity; the fragment shown most
     * recently replaces the previous handler.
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

    private void moveBack() {

        FragmentFactory.backFragment(NewFinancePayFormFragment.this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    //提交异常
    @Override
    public void onFailed(String msg) {

    }

    /**
     * Takes the caller's info JSON and overwrites its "money" with the net amount after advances,
     * as a string, and its "comment" with the remark text.
     */
    @Override
    public String getInfo() {
        JSONObject dataJson= null;
        try {
            dataJson = new JSONObject(info);
            dataJson.put("money",String.valueOf(money-money_advance_all));
            dataJson.put("comment", et_remark.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dataJson.toString();
    }

    /**
     * Sends the settlement items from the arguments as a JSON array.
     */
    @Override
    public String getPayList() {
        GsonBuilder builder = new GsonBuilder();

        Gson gson = builder.create();
        return gson.toJson(beanList);
    }

    @Override
    public String getProjectId() {
        return proId;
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
     * This field initialiser runs when the fragment is constructed, before init, so the total used
     * there starts at 0 even though it is declared down here.
     */
    private double money_advance_all = 0;

    /**
     * Reply to AddData. -1 means the advance selection must be redone, so the form closes. Any
     * other value becomes the record id, and the final submit uses it.
     */
    @Override
    public void setSuccess(AddSuccessBean list) {
        if(list.getData()==-1){
            ToastUtil.showToast(getActivity(),"请重新选择预支款");
            moveBack();
        }else{
            mReimburseId=list.getData()+"";
            presenter.submit();
        }

    }

    /**
     * Handles the flow check result. 10006 opens the "no flow configured" dialog and 10005 opens
     * the "flow error" dialog. Otherwise approvalNumber picks the path: 0 only clears the approver
     * ids, 1 takes the single candidate and saves immediately, and more than 1 asks the user to
     * choose.
     */
    @Override
    public void setCheckApprove(CheckFeeApproveBean bean) {
        checkFeeBean=bean;
        if (("10006").equals(checkFeeBean.getStatusCode())) {

            errorDialog.show();

        } else if (("10005").equals(checkFeeBean.getStatusCode())) {

            checkErrorDialog.show();

        } else {
            // Built for every successful check, but only used by the multi-candidate dialog.
            approveChoosePeopleAdapter = new FeeApplyChoosePeopleAdapter(checkFeeBean,getContext());
            if (checkFeeBean.getApprovalNumber() == 0) {
                arrayString = "";
            } else if (checkFeeBean.getApprovalNumber() == 1){
                //单个审批人
                arrayString = "" + checkFeeBean.getBody().get(0).getUserId();
                // With a single candidate, entry 0 supplies the flow fields, and AddData runs
                // without any dialog.
                List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                backId = checkFeeBean.getBackId();
                approvalNumber = checkFeeBean.getApprovalNumber();
                CheckFeeApproveBean.BodyBean bodyBean = body.get(0);
                listId = bodyBean.getListId();
                nodeId = bodyBean.getNodeId();
                submitType = bodyBean.getType();
                step= bodyBean.getStep();
                maxStep=bodyBean.getMaxStep();
                presenter.AddData();
            } else {
                //多个审批人
                submitRv.setAdapter(approveChoosePeopleAdapter);
                // Single selection: each tap marks one row and redraws the list.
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
    //选择审批人
    private void initChooseDialog() {

        // Builds the approver chooser once. submitRv is created here and must exist before
        // setCheckApprove attaches an adapter to it.
        View DialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_people, null);
        assignChooseDialogView(DialogView);

        mCheckedDialog = new AlertDialog.Builder(getContext()).create();
        mCheckedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown once before setContentView, so that the custom layout is not
        // replaced when AlertDialog sets up its own content on first show. It is then hidden until
        // needed.
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    private void assignChooseDialogView(View dialogView) {

        TextView sure = (TextView) dialogView.findViewById(R.id.btn_into_home_page);
        submitRv = (RecyclerView) dialogView.findViewById(R.id.rv);
        // Candidates are shown two per row.
        submitRv.setLayoutManager(new GridLayoutManager(getContext(), 2));


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when nothing was chosen; the toast then asks for a choice
                // and the user has to press submit again.
                mCheckedDialog.dismiss();
                arrayString =approveChoosePeopleAdapter.getArrays();
                if (arrayString != null && arrayString.length() > 0) {
                    // The selected row index also indexes the check result body, so the adapter
                    // rows must keep the same order as the body.
                    int index =approveChoosePeopleAdapter.getSelectedId();
                    List<CheckFeeApproveBean.BodyBean> body = checkFeeBean.getBody();
                    backId = checkFeeBean.getBackId();
                    approvalNumber = checkFeeBean.getApprovalNumber();
                    CheckFeeApproveBean.BodyBean bodyBean = body.get(index);
                    listId = bodyBean.getListId();
                    nodeId = bodyBean.getNodeId();
                    submitType = bodyBean.getType();
                    step= bodyBean.getStep();
                    maxStep=bodyBean.getMaxStep();
                    presenter.AddData();
                } else {
                    ToastUtil.showToast(getActivity(),"请选择审批人");
                }
            }
        });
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
     * Narrows the stored user id to int and then widens it back to long for the presenter.
     */
    @Override
    public long getApproveSubmitId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        return user.getUserId().intValue();
    }
    //选择的审批人数组
    @Override
    public String getUserIds() {
        return arrayString;
    }

    /**
     * Always 0 for this form.
     */
    @Override
    public int getAcceptNot() {
        return 0;
    }

    @Override
    public int getApprovalNumber() {
        return approvalNumber;
    }
    //提交结果
    @Override
    public void submitSucceed(RequestStatusBean res) {
        // Only status "1" counts as success. It tells work lists to refresh and returns to the
        // list named by the from argument; any other from value stays on this form.
        String statusCode = res.getStatusCode();
        if (("1").equals(statusCode)) {
            ToastUtil.showToast(getActivity(),"提交成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            if(from.equals("NewFinancePayFragment")){
                FragmentFactory.showSpecialFragment(NewFinancePayFormFragment.this, new NewFinancePayFragment());
            }else if(from.equals("NewFinancePaySecondFragment")){
                FragmentFactory.showSpecialFragment(NewFinancePayFormFragment.this, new NewFinancePaySecondFragment());
            }
        }
    }

    /**
     * Formats epoch milliseconds as a year and month string in the device's default time zone.
     */
    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // A new formatter is made on each call, so no formatter state is shared between calls.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
        String date = sf.format(calendar.getTime());
        return date;
    }
}
