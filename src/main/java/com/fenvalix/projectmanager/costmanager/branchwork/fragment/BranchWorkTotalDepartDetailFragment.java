/*
 * Shows one branch-work item as a detail screen. Header values come from the fragment arguments,
 * and a presenter loads the item's child bill rows a page at a time into a recycler list. When the
 * list it has gathered is empty, the screen switches to a detail form and asks the presenter for
 * the item's own record, which setData fills in, including gaps between the actual, plan and
 * budget totals. The presenter reads the paging offset, project id, parent id and status back
 * through the contract getters. Taps on rows and panels push child fragments through
 * FragmentFactory, with ids taken from this fragment's arguments or from the tapped row.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BranchWorkTotalDepartDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkTotalDepartDetailsContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.BranchWorkListAdapter;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.ExpandableTextView;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View: the presenter made in createPresenter calls back setList, setData
 * and onFailed, and pulls its query values from the getters near the end.
 */
public class BranchWorkTotalDepartDetailFragment extends BaseFragment implements BranchWorkTotalDepartDetailsContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_parent1)
    LinearLayout ll_parent1;
    @BindView(R.id.ll_parent2)
    LinearLayout ll_parent2;
    @BindView(R.id.ll_parent3)
    LinearLayout ll_parent3;
    @BindView(R.id.ll_parent4)
    LinearLayout ll_parent4;
    @BindView(R.id.ll_parent5)
    LinearLayout ll_parent5;
    @BindView(R.id.ll_parent6)
    LinearLayout ll_parent6;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    private ImageView mAdd;
    /**
     * Found by id in initViews rather than bound by ButterKnife; a tap on it flips its expanded
     * state in onClick.
     */
    private ExpandableTextView mFeatureEt;
    //没有数据的布局
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    //控件
    private EditText mCodeEt, mNameEt, mExUnitPriceEt, mExTotalPriceEt, mExAmountEt, mExWorkerFeeEt, mExMaterialFeeEt,
            mExEquipmentFeeEt, mExStartTimeEt, mExEndTimeEt, mUnitEt, mCategoryEt, mAcUnitPriceEt, mAcTotalPriceEt,
            mAcAmountEt, mAcWorkerFeeEt, mAcMaterialFeeEt, mAcEquipmentFeeEt, mAcStartTimeEt, mAcEndTimeEt;
    @BindView(R.id.create_person)
    TextView createPerson;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.update_person)
    TextView updatePerson;
    @BindView(R.id.update_time)
    TextView updateTime;

    /**
     * Read from the "projectId" argument in init, handed to the presenter by getProjectId and
     * passed on to whichever child fragment a row opens.
     */
    private int mProjectId;
    /**
     * Not used here beyond being passed unchanged to the child fragment a row opens.
     */
    private String pricingCodeState;
    /**
     * haveData turns true only after setList has gathered at least one row, and the scroll
     * listener asks for more pages only while it is true; backToHome is only ever set to false in
     * this class.
     */
    private boolean isExpan, hasDelete, hasEdit, leaderStatus, backToHome, haveData = false;
    /**
     * Gathers every page that setList receives; init creates it empty before the first request,
     * and the adapter and the row click handler both index into it.
     */
    private List<ItemBillActionListBean.BodyBean.ItemBillsBean> rowsBeanList;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rv)
    MyRecyclerView rv;
    /**
     * Stops a second page request while one is still running; setList and onFailed clear it.
     */
    private boolean isLoadingMoreData;
    private BranchWorkDetailsFragment fragment;
    private BranchWorkDetailQuotaFragment fragment1;
    private String type;
    private BranchWorkDetailsBean bean;
    /**
     * Paging offset that the presenter reads through getLimitStart; init sets it to 0 and each
     * scroll to the bottom adds 10, so the requests go 0, 10, 20 and so on.
     */
    private int limitStart;
    private String status;
    /**
     * The "id" argument, given to the presenter through getParentId as the parent whose child rows
     * are listed.
     */
    private int id;
    private BranchWorkListAdapter adapter;
    private DeleteOrCanclePopupWindow utils;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Kept beside the base-class presenter so this fragment can call getList and getDetailsData
     * directly.
     */
    private BranchWorkTotalDepartDetailsPresenter presenter;
    // 预算和实际对照表格
    @BindView(R.id.et_pre_use_time)
    EditText etPreUseTime;
    @BindView(R.id.et_ac_use_time)
    EditText etFactUseTime;
    @BindView(R.id.et_ex_plan_price)
    SecondEditText etExPlanPrice;
    @BindView(R.id.et_ex_plan_quantity)
    SecondEditText etExPlanQuantity;
    @BindView(R.id.et_ex_plan_total_price)
    SecondEditText etExPlanTotalPrice;
    @BindView(R.id.et_fact_plan_price)
    SecondEditText etFactPlanPrice;
    @BindView(R.id.et_predice_fact_price)
    SecondEditText etPrediceFactPrice;
    @BindView(R.id.et_predice_plan_price)
    SecondEditText etPredicePlanPrice;
    /**
     * Found by id in initViews; its touch listener in setListeners drives the paging.
     */
    private MyScrollView mScrollView;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BranchWorkTotalDepartDetailsPresenter();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Each panel case builds a Bundle from this fragment's arguments and adds a new fragment
        // on top of this one; the rl_more case shows the hidden section ll and hides its own
        // trigger.
        switch (v.getId()) {
            case R.id.et_feature:
                // Reads the view's current state and inverts it, so each tap switches between
                // expanded and collapsed.
                isExpan = mFeatureEt.getExpandablestatus();
                isExpan = !isExpan;
                mFeatureEt.setExpandable(isExpan);
                break;
            case R.id.iv_back:
                backToHome = false;
                moveBack();
                break;
            case R.id.ll_parent1://进入到预算
                BidRCJFragment fragment1=new BidRCJFragment();
                Bundle bundle1=new Bundle();
                bundle1.putInt("id",getArguments().getInt("id"));
                fragment1.setArguments(bundle1);
                FragmentFactory.addFragment(fragment1,this);
                // Unlike the other panels, this case also hides the current fragment after adding
                // the new one.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.ll_parent2://进入到实际
                ActualRCJFragment fragment2 = new ActualRCJFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", getArguments().getInt("id"));
                bundle2.putInt("projectId", getArguments().getInt("projectId"));
                fragment2.setArguments(bundle2);
                FragmentFactory.addFragment(fragment2, this);
                break;
            case R.id.ll_parent3://计划
                PlanRCJFragment fragment3 = new PlanRCJFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("id", getArguments().getInt("id"));
                fragment3.setArguments(bundle3);
                FragmentFactory.addFragment(fragment3, this);
                break;
            case R.id.ll_parent4://价格构成
                PriceConstituteFragment fragment4 = new PriceConstituteFragment();
                Bundle bundle4 = new Bundle();
                // The price panel is keyed by the "masterId" argument, not by "id".
                bundle4.putInt("masterId", getArguments().getInt("masterId"));
                bundle4.putInt("projectId", getArguments().getInt("projectId"));
                fragment4.setArguments(bundle4);
                FragmentFactory.addFragment(fragment4, this);
                break;
            case R.id.ll_parent5://归属责任人
                SetPrincipalFragment fragment = new SetPrincipalFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", getArguments().getInt("id"));
                bundle.putInt("projectId", getArguments().getInt("projectId"));
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
            case R.id.ll_parent6://部位详情
                BranchWorkDepartDetailsFragment fragment5 = new BranchWorkDepartDetailsFragment();
                Bundle bundle5 = new Bundle();
                // Status comes from the field set in init, and this is the only panel that also
                // forwards "parentId".
                bundle5.putString("status", status);
                bundle5.putInt("id", getArguments().getInt("id"));
                bundle5.putInt("projectId", getArguments().getInt("projectId"));
                bundle5.putInt("parentId", getArguments().getInt("parentId"));
                fragment5.setArguments(bundle5);
                FragmentFactory.addFragment(fragment5, this);
                break;
            case R.id.rl_more:
                ll.setVisibility(View.VISIBLE);
                rlMore.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        // mFeatureEt and mScrollView come from initViews, not ButterKnife, so they must be
        // assigned before this runs or these calls fail on null.
        ivBack.setOnClickListener(this);
        ll_parent1.setOnClickListener(this);
        ll_parent2.setOnClickListener(this);
        ll_parent3.setOnClickListener(this);
        ll_parent4.setOnClickListener(this);
        ll_parent5.setOnClickListener(this);
        ll_parent6.setOnClickListener(this);
        rlMore.setOnClickListener(this);
        mFeatureEt.setOnClickListener(this);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // The bottom check runs only when the finger lifts, not on every move.
                    case MotionEvent.ACTION_UP:
                        //滑动到底部
                        if (mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() == mScrollView
                                .getScrollY()) {
                            // haveData blocks paging when no rows were gathered, and
                            // isLoadingMoreData blocks repeat requests until setList or onFailed
                            // clears it.
                            if (!isLoadingMoreData && haveData) {
                                isLoadingMoreData = true;
                                // The offset moves before getList so that the presenter reads the
                                // next page's start through getLimitStart.
                                limitStart = limitStart + 10;
                                presenter.getList();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, which still scrolls
                // normally.
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        mCodeEt = (EditText) rootView.findViewById(R.id.et_code_number);
        mNameEt = (EditText) rootView.findViewById(R.id.et_name);
        mFeatureEt = (ExpandableTextView) rootView.findViewById(R.id.et_feature);
        mExUnitPriceEt = (EditText) rootView.findViewById(R.id.et_ex_unit_price);
        mExTotalPriceEt = (EditText) rootView.findViewById(R.id.et_ex_total_price);
        mExAmountEt = (EditText) rootView.findViewById(R.id.et_ex_amount);
        mExWorkerFeeEt = (EditText) rootView.findViewById(R.id.et_ex_worker_fee);
        mExMaterialFeeEt = (EditText) rootView.findViewById(R.id.et_ex_material_fee);
        mExEquipmentFeeEt = (EditText) rootView.findViewById(R.id.et_ex_equipment_fee);
        mExStartTimeEt = (EditText) rootView.findViewById(R.id.et_ex_start_time);
        mExEndTimeEt = (EditText) rootView.findViewById(R.id.et_ex_end_time);
        mUnitEt = (EditText) rootView.findViewById(R.id.et_unit);
        mCategoryEt = (EditText) rootView.findViewById(R.id.et_category);
        mAcUnitPriceEt = (EditText) rootView.findViewById(R.id.et_ac_unit_price);
        mAcTotalPriceEt = (EditText) rootView.findViewById(R.id.et_ac_total_price);
        mAcAmountEt = (EditText) rootView.findViewById(R.id.et_ac_amount);
        mAcWorkerFeeEt = (EditText) rootView.findViewById(R.id.et_ac_worker_fee);
        mAcMaterialFeeEt = (EditText) rootView.findViewById(R.id.et_ac_material_fee);
        mAcEquipmentFeeEt = (EditText) rootView.findViewById(R.id.et_ac_equipment_fee);
        mAcStartTimeEt = (EditText) rootView.findViewById(R.id.et_ac_start_time);
        mAcEndTimeEt = (EditText) rootView.findViewById(R.id.et_ac_end_time);
        mScrollView = (MyScrollView) rootView.findViewById(cn.yhq.dialog.R.id.scroll);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_branch_work_total_depart;
    }

    @Override
    protected void init() {
        // Resets the offset so a fresh load starts from the first page.
        limitStart = 0;
        // Without arguments the header stays blank, the ids stay 0, status stays null and
        // leaderStatus stays false, which hides the principal panel.
        if (getArguments() != null) {
            tv_name.setText(getArguments().getString("name"));
            tv_text1.setText(getArguments().getString("predictquantities"));
            tv_text2.setText(getArguments().getString("code"));
            tv_text3.setText(getArguments().getString("quantities"));
            tv_text4.setText(getArguments().getString("unit"));
            mProjectId = getArguments().getInt("projectId");
            pricingCodeState = getArguments().getString("pricingCodeState");
            id = getArguments().getInt("id");
            status = getArguments().getString("status");
            leaderStatus = getArguments().getBoolean("leaderStatus");
        }
        // Only a leader can reach the principal panel; otherwise it is both hidden and disabled.
        if (leaderStatus) {
            ll_parent5.setVisibility(View.VISIBLE);
            ll_parent5.setEnabled(true);
        } else {
            ll_parent5.setVisibility(View.GONE);
            ll_parent5.setEnabled(false);
        }
        isShowNavigation(false);
        tvTitle.setText("部详情");
        // The list must exist before getList, because setList adds into it.
        rowsBeanList = new ArrayList<>();

        presenter.getList();
    }

    //设置响应回退
    @Override
    protected void setCodeBack() {
        // Points the activity's back handler at this fragment; onHiddenChanged calls this again
        // whenever the fragment is shown, so back presses come here once a child on top is gone.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible re-registers; being hidden leaves the handler as it is.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading share the base class's dialog and only show or cancel it.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {
    }

    @Override
    public void setList(ItemBillActionListBean list) {
        // Clears the in-flight flag first, so a later scroll to the bottom can ask again.
        isLoadingMoreData = false;
        // Pages are appended and nothing here clears the list, so each page adds to the earlier
        // ones.
        rowsBeanList.addAll(list.getBody().getItemBills());
        // The test is on the gathered list, so an empty page after a non-empty one still takes the
        // else branch and rebuilds the adapter.
        if (rowsBeanList.size() < 1) {
            ll_detail.setVisibility(View.VISIBLE);
            ll_parent.setVisibility(View.GONE);
            ll_parent6.setVisibility(View.GONE);
            //没有数据 再去请求一次详情
            presenter.getDetailsData();
            // Keeps paging off on this screen once it has turned into the detail form.
            haveData = false;
        } else {
            haveData = true;
            ll_detail.setVisibility(View.GONE);
            ll_parent.setVisibility(View.VISIBLE);
            ll_parent6.setVisibility(View.VISIBLE);
            // Every non-empty page builds a new adapter over the same list; with nested scrolling
            // off, scrolling is left to the outer scroll view that drives the paging.
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setHasFixedSize(true);
            rv.setNestedScrollingEnabled(false);
            adapter = new BranchWorkListAdapter(rowsBeanList, getActivity());
            rv.setAdapter(adapter);
            // 跳转到详情
            adapter.setOnItemClickListener(new BranchWorkListAdapter.BranchWorkVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {//跳转到下级子详情
                    //判断 当前子详情是清单还是定额,如果为清单 跳转到清单列表页
                    if (rowsBeanList.get(position).getType().equals("清单")) {
                        BranchWorkTotalDetailFragment fragment = new BranchWorkTotalDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", rowsBeanList.get(position).getId());
                        bundle.putInt("projectId", mProjectId);
                        bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                        bundle.putString("status", status);
                        bundle.putString("pricingCodeState", pricingCodeState);
                        bundle.putBoolean("leaderStatus", rowsBeanList.get(position).isLeaderStatus());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, BranchWorkTotalDepartDetailFragment.this);
                    }
                    else {//跳转到定额详情页
                        // Other types reopen this fragment class for the child row, carrying the
                        // header strings init reads; the row's id becomes that screen's "id", so
                        // its own list holds the row's children.
                        BranchWorkTotalDepartDetailFragment fragment = new BranchWorkTotalDepartDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", rowsBeanList.get(position).getId());
                        bundle.putInt("projectId", mProjectId);
                        bundle.putInt("masterId", rowsBeanList.get(position).getPriceMasterId());
                        bundle.putString("pricingCodeState", pricingCodeState);
                        bundle.putString("name", rowsBeanList.get(position).getName());
                        bundle.putString("status", status);
                        // A null value becomes an empty string; otherwise the value is turned into
                        // text by concatenation for the header's tv_text1.
                        if(rowsBeanList.get(position).getPredictquantities()==null){
                            bundle.putString("predictquantities","");
                        }else{
                            bundle.putString("predictquantities", rowsBeanList.get(position).getPredictquantities()+"");
                        }

                        bundle.putString("code", rowsBeanList.get(position).getCode());
                        // Same rule as above, for the header's tv_text3.
                        if(rowsBeanList.get(position).getQuantities()==null){
                            bundle.putString("quantities","");
                        }else{
                            bundle.putString("quantities", rowsBeanList.get(position).getQuantities()+"");
                        }

                        bundle.putString("unit", rowsBeanList.get(position).getUnit());
                      bundle.putBoolean("leaderStatus", rowsBeanList.get(position).isLeaderStatus());
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, BranchWorkTotalDepartDetailFragment.this);
                    }
                }
            });
        }
    }

    @Override
    public void setData(BranchWorkDetailsBean bean) {

        // Reached from setList's empty case; it fills the form from the item bill inside the
        // response.
        BranchWorkDetailsBean.BodyBean.ItemBillBean billModelBean = bean.getBody().getItemBill();
        mCodeEt.setText(billModelBean.getCode());//编码
        mNameEt.setText(billModelBean.getName());//名称
        mFeatureEt.setText(billModelBean.getWorkcontent());//工作内容
        mExUnitPriceEt.setText(billModelBean.getPredictprice());//单价
        mExTotalPriceEt.setText(billModelBean.getPredicttotal());//合价
        mExAmountEt.setText(billModelBean.getPredictquantities());//数量
        mExWorkerFeeEt.setText(billModelBean.getPredictlaborfee());//工人
        mExMaterialFeeEt.setText(billModelBean.getPredictmaterialfee());//材料
        mExEquipmentFeeEt.setText(billModelBean.getPredictmachinefee());//机械
        mExStartTimeEt.setText(billModelBean.getPredictbegindate());//开始时间
        mExEndTimeEt.setText(billModelBean.getPredictenddate());//结束时间
        mAcUnitPriceEt.setText(billModelBean.getPrice());//单价
        mAcTotalPriceEt.setText(billModelBean.getTotal());//合价
        mAcAmountEt.setText(billModelBean.getQuantities());//数量
        mAcWorkerFeeEt.setText(billModelBean.getLaborfee());//工人
        mAcMaterialFeeEt.setText(billModelBean.getMaterialfee());//材料
        mAcEquipmentFeeEt.setText(billModelBean.getMachinefee());//机械
        mAcStartTimeEt.setText(billModelBean.getBegindate());//开始时间
        mAcEndTimeEt.setText(billModelBean.getEnddate());//结束时间
        mUnitEt.setText(billModelBean.getUnit());//单位
        mCategoryEt.setText(billModelBean.getType());//分类

        createPerson.setText(billModelBean.getCreateName());
        createTime.setText(billModelBean.getCreateat());
        updatePerson.setText(billModelBean.getUpdateName());
        updateTime.setText(billModelBean.getUpdateat());

        //预算和实际对比列表
        etExPlanPrice.setText(billModelBean.getPlanPrice());
        etExPlanQuantity.setText(billModelBean.getPlanQuantity());
        etExPlanTotalPrice.setText(billModelBean.getPlanTotalPrice());
        // A use time of 0 shows as blank rather than "0".
        if (billModelBean.getPredictusetime() == 0) {
            etPreUseTime.setText("");
        } else {
            etPreUseTime.setText(String.valueOf(billModelBean.getPredictusetime()));
        }
        if (billModelBean.getUsetime() == 0) {
            etFactUseTime.setText("");
        } else {
            etFactUseTime.setText(String.valueOf(billModelBean.getUsetime()));
        }
        // A gap stays empty when either total is null or empty. The result is an absolute gap, so
        // a total of "120.5" and a plan of "100" show 20.5, and so would a total of "79.5".
        etFactPlanPrice.setText(diffText(billModelBean.getTotal(), billModelBean.getPlanTotalPrice()));//实际-计划
        etPrediceFactPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getTotal()));//预算-实际
        etPredicePlanPrice.setText(diffText(billModelBean.getPredicttotal(), billModelBean.getPlanTotalPrice()));//预算-计划

    }

    /**
     * Both strings must parse as numbers, since Double.parseDouble throws NumberFormatException on
     * other text; the result uses String.valueOf(double), so diffText("50", "80") gives "30.0",
     * not "30".
     */
    private String diffText(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return "";
        }
        return String.valueOf(Math.abs(Double.parseDouble(a) - Double.parseDouble(b)));
    }


    @Override
    public int getProjectId() {
        // Read by the presenter when it builds its requests.
        return mProjectId;
    }

    @Override
    public int getParentId() {
        // Returns the stored "id" argument, used by the presenter as the parent whose child rows
        // it lists.
        return id;
    }

    @Override
    public String getStatus() {
        // The status string from the arguments, null if none was given.
        return status;
    }

    @Override
    public int getLimitStart() {
        // Holds the offset already moved by the scroll listener, so the presenter fetches the next
        // page.
        return limitStart;
    }

    @Override
    public int getItemId() {
        // Reads "id" from the arguments on each call instead of the field, which holds the same
        // value after init; this fails on null if the fragment has no arguments.
        return getArguments().getInt("id");
    }

    @Override
    public void onFailed(String msg) {
        // Only clears the paging flag; the offset already moved stays, so after a failed request
        // at 10 the next scroll to the bottom asks for 20.
        isLoadingMoreData = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding comes after so the @BindView fields point
        // into that view before init and setListeners use them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
