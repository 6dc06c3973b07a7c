/*
 * Shows the cost and quantity statistics of one department over a time range and opens detail
 * pages from them. init reads the project, department, time range and filter codes from the
 * arguments, then calls presenter.getData, which reads them back through getProjectId,
 * getDepartId, getStartTime and getEndTime. So the arguments must be stored before that call. When
 * the request succeeds the presenter calls onDataArrived, which keeps the body in bean and fills
 * the value fields. Each row click in onClick builds a Bundle from the same stored fields and
 * pushes a detail fragment through FragmentFactory. Most rows first check the loaded value in
 * bean.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.databill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.ProfessionLaborListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilRecordListFragment;
import com.fenvalix.projectmanager.fragment.FPageDetailFragment;
import com.fenvalix.projectmanager.fragment.HomeReplaceFragment;
import com.fenvalix.projectmanager.fragment.WorkAmountRemarkFragment;
import com.fenvalix.projectmanager.model.bean.BillPageDetailBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.warning.WarningAnalyzeFragment;

/**
 * Acts both as the view that the presenter drives and as the single click listener for every row,
 * dispatching by view id in onClick.
 */
public class DataStatisticsBillDetailFragment extends BaseFragment implements DataStatisticsBillDetailContract.View {
    private TextView tv_name;
    private TextView tv_code;
    private TextView tv_unit;
    private TextView tv_remark;
    private RelativeLayout rl_finish;
    private RelativeLayout rl_worker;
    private RelativeLayout rl_transport;
    private RelativeLayout rl_material;
    private RelativeLayout rl_oil;
    private RelativeLayout rl_machine;
    private RelativeLayout rl_manage;
    private RelativeLayout rl_zhuanye;
    private RelativeLayout rl_laowu;
    private RelativeLayout rl_qingdan;
    private TextView tv_finish_oval;
    private TextView tv_day;
    private TextView tv_transport;
    private TextView tv_material;
    private TextView tv_oil;
    private TextView tv_machine;
    private TextView tv_zhuanye;
    private TextView tv_qingdan;
    private TextView tv_laowu;
    private TextView tv_manage;
    /**
     * Stays null until the first successful response reaches onDataArrived. The guarded rows in
     * onClick test this first, so a tap made before loading finishes only shows a toast.
     */
    private BillPageDetailBean.BodyBean bean;
    /**
     * Assigned in createPresenter and used by init to start the request.
     */
    private DataStatisticsBillDetailPresenter presenter;
    /**
     * Kept as a String and parsed with Integer.parseInt in getProjectId and in the three
     * ProfessionLaborListFragment cases. The other detail pages receive it as a string.
     */
    private String mProId;
    private int departId;
    private String startTime;
    /**
     * Only forwarded, to the material and oil record lists.
     */
    private int timeType;
    private String endTime;
    /**
     * pricingCodeState and industryTypeCodeState are passed unchanged to every FPageDetailFragment
     * and record-list page; this class does not read them itself.
     */
    private String pricingCodeState;
    private String mProName;
    private String industryTypeCodeState;
    /**
     * Shown in tv_name in place of any name from the response, and forwarded as qingDanName to the
     * material and oil lists.
     */
    private String departName;
    /**
     * The warning-analysis row; its visibility is set in init from the "from" argument and
     * canLook.
     */
    private RelativeLayout rl_warning;
    /**
     * 是否具有查看权限
     */
    private boolean canLook;

    /**
     * 是否具有添加权限
     */
    private boolean canAdd;

    /**
     * 是否具有编辑权限
     */
    private boolean canEdit;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_data_statistics_bill_detail;
    }

    @Override
    protected void setListeners() {
        ((ImageView) rootView.findViewById(R.id.back)).setOnClickListener(this);
        tv_remark.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        rl_worker.setOnClickListener(this);
        rl_transport.setOnClickListener(this);
        rl_material.setOnClickListener(this);
        rl_oil.setOnClickListener(this);
        rl_machine.setOnClickListener(this);
        rl_zhuanye.setOnClickListener(this);
        rl_laowu.setOnClickListener(this);
        rl_qingdan.setOnClickListener(this);
        rl_manage.setOnClickListener(this);
        rl_warning.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        // The title TextView is looked up with an id from the io.rong.imkit R class, not from the
        // app's own R.
        TextView tv_title = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        tv_title.setText("统计分析");
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_code = (TextView) rootView.findViewById(R.id.tv_code);
        tv_unit = (TextView) rootView.findViewById(R.id.tv_unit);
        tv_remark = (TextView) rootView.findViewById(R.id.tv_remark);
        rl_finish = (RelativeLayout) rootView.findViewById(R.id.rl_finish);
        rl_worker = (RelativeLayout) rootView.findViewById(R.id.rl_worker);
        rl_transport = (RelativeLayout) rootView.findViewById(R.id.rl_transport);
        rl_material = (RelativeLayout) rootView.findViewById(R.id.rl_material);
        rl_oil = (RelativeLayout) rootView.findViewById(R.id.rl_oil);
        rl_machine = (RelativeLayout) rootView.findViewById(R.id.rl_machine);
        rl_zhuanye = (RelativeLayout) rootView.findViewById(R.id.rl_zhuanye);
        rl_laowu = (RelativeLayout) rootView.findViewById(R.id.rl_laowu);
        rl_qingdan = (RelativeLayout) rootView.findViewById(R.id.rl_qingdan);
        rl_manage = (RelativeLayout) rootView.findViewById(R.id.rl_manage);
        tv_finish_oval = (TextView) rootView.findViewById(R.id.tv_finish_oval);
        tv_day = (TextView) rootView.findViewById(R.id.tv_day);
        tv_transport = (TextView) rootView.findViewById(R.id.tv_transport);
        tv_material = (TextView) rootView.findViewById(R.id.tv_material);
        tv_oil = (TextView) rootView.findViewById(R.id.tv_oil);
        tv_machine = (TextView) rootView.findViewById(R.id.tv_machine);
        tv_zhuanye = (TextView) rootView.findViewById(R.id.tv_zhuanye);
        tv_qingdan = (TextView) rootView.findViewById(R.id.tv_qingdan);
        tv_laowu = (TextView) rootView.findViewById(R.id.tv_laowu);
        tv_manage = (TextView) rootView.findViewById(R.id.tv_manage);
        // No cast is needed here, because findViewById is generic and infers RelativeLayout from
        // the field type.
        rl_warning =  rootView.findViewById(R.id.rl_warning);
    }

    @Override
    protected void init() {
        isShowNavigation(false);

        // With no arguments, every field keeps its default value (null strings, 0 ints, false
        // flags) and rl_warning keeps the visibility it has in the layout.
        if (getArguments() != null) {
            mProId = getArguments().getString("mProId");
            departId = getArguments().getInt("departId");
            departName = getArguments().getString("departName");
            timeType = getArguments().getInt("timeType");
            startTime = getArguments().getString("startTime");
            endTime = getArguments().getString("endTime");
            pricingCodeState = getArguments().getString("pricingCodeState");
            industryTypeCodeState = getArguments().getString("industryTypeCodeState");
            mProName = getArguments().getString("mProName");
            // The three permission flags are read only when a non-empty "from" argument is
            // present; otherwise they stay false. INVISIBLE hides the warning row but keeps its
            // space in the layout.
            if (!TextUtils.isEmpty(getArguments().getString("from"))){
                // 是否具有查看权限
                canLook = getArguments().getBoolean("canLook");
                // 是否具有添加权限
                canAdd = getArguments().getBoolean("canAdd");
                // 是否具有编辑权限
                canEdit = getArguments().getBoolean("canEdit");
                if (canLook) {
                    rl_warning.setVisibility(View.VISIBLE);
                }else {
                    rl_warning.setVisibility(View.INVISIBLE);
                }
            }else {
                rl_warning.setVisibility(View.INVISIBLE);
            }
        }
        // Must come after the argument block, because the presenter builds its request from the
        // getters below.
        presenter.getData();
    }

    @Override
    protected void setCodeBack() {
        // Registers a hardware-back handler on MainActivity, so the back key pops this fragment
        // the same way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Removes this fragment through FragmentFactory; it is used by both the back icon and the
        // back-key callback.
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so that init can call getData on it. The same instance is returned to
        // the base class.
        presenter = new DataStatisticsBillDetailPresenter();
        return presenter;
    }

    @Override
    public void onDataArrived(BillPageDetailBean data) {
        bean = data.getBody();
        tv_name.setText(departName);
        tv_code.setText(bean.getCode());
        tv_unit.setText(bean.getUnit());
        tv_finish_oval.setText(bean.getCompletquanty() + "");
        // An overQuantity of exactly 1 colours the completed quantity with color_ff6; any other
        // value, such as 0 or 2, uses color_313131.
        if (bean.getOverQuantity() == 1) {
            tv_finish_oval.setTextColor(getContext().getResources().getColor(R.color.color_ff6));
        } else {
            tv_finish_oval.setTextColor(getContext().getResources().getColor(R.color.color_313131));
        }
        tv_day.setText(bean.getMemberPrice() + "");
        tv_transport.setText(bean.getVehiclePrice() + "");
        tv_material.setText(bean.getMaterialPrice() + "");
        tv_oil.setText(bean.getOilPrice() + "");
        tv_machine.setText(bean.getMechanicPrice() + "");
        tv_qingdan.setText(bean.getMeasurePrice() + "");
        tv_zhuanye.setText(bean.getProfessionPrice() + "");
        tv_laowu.setText(bean.getLaborPrice() + "");
        tv_manage.setText(bean.getManagePrice() + "");
    }

    @Override
    public int getProjectId() {
        // Called by the presenter while it builds its request, so mProId must already hold a
        // decimal integer string, for example "42", which becomes 42.
        return Integer.parseInt(mProId);
    }

    @Override
    public int getDepartId() {
        return departId;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading share the dialog from getDialog. For a successful request
        // hideLoading runs twice, from onNext and then onCompleted.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onFailed(String msg) {
        // Receives the Throwable message from the presenter's onError and hands it to the base
        // class's toastException.
        toastException(msg);
    }

    @Override
    public void onClick(View v) {
        // Each case matches a row id. The rows for completed quantity, workers, transport,
        // material, oil and machines open only when bean holds a non-empty value. The zhuanye,
        // laowu and qingdan rows always open.
        switch (v.getId()) {
            case R.id.back:
                moveBack();
                break;
            case R.id.tv_remark:
                //工程量备注页面
                WorkAmountRemarkFragment workAmountRemarkFragment = new WorkAmountRemarkFragment();
                Bundle workBundle = new Bundle();
                workBundle.putInt("departmentId", departId);
                workAmountRemarkFragment.setArguments(workBundle);
                FragmentFactory.addFragment(workAmountRemarkFragment, this);
                break;
            case R.id.rl_finish:
                // Example: a completed quantity of "0" or "" shows the toast "暂无数据". "12.5" opens
                // the detail page with tag "wcl". The check is an exact string compare, so a value
                // like "0.00" counts as data.
                if (bean == null || bean.getCompletquanty().equals("0") || bean.getCompletquanty().equals("")) {
                    ToastUtil.showToast(getActivity(), "暂无数据");
                } else {
                    //完成量页面
                    FPageDetailFragment fPageDetailFragment = new FPageDetailFragment();
                    Bundle bundle = new Bundle();
                    // The tag tells FPageDetailFragment which list to show; this class uses "wcl",
                    // "gr", "car" and "sb". proId and buildId go in as strings here, unlike the
                    // int extras used in the profession cases.
                    bundle.putString("tag", "wcl");
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    bundle.putString("proId", "" + mProId);
                    bundle.putString("buildId", "" + departId);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    // Only the completed-quantity page gets overQuantity, so it can match the
                    // colouring used in onDataArrived.
                    bundle.putInt("overQuantity", bean.getOverQuantity());
                    fPageDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(fPageDetailFragment, this);
                }
                break;
            case R.id.rl_worker:
                // Same guard as the completed-quantity row, applied to the member price before
                // opening the "gr" list.
                if (bean == null || bean.getMemberPrice().equals("0") || bean.getMemberPrice().equals("")) {
                    ToastUtil.showToast(getActivity(), "暂无数据");
                } else {
                    //日工页面
                    FPageDetailFragment fPageDetailFragment = new FPageDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "gr");
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    bundle.putString("proId", "" + mProId);
                    bundle.putString("buildId", "" + departId);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    fPageDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(fPageDetailFragment, this);
                }
                break;
            case R.id.rl_transport:
                // Guard on the vehicle price before opening the "car" list.
                if (bean == null || bean.getVehiclePrice().equals("0") || bean.getVehiclePrice().equals("")) {
                    ToastUtil.showToast(getActivity(), "暂无数据");
                } else {
                    //运输页面
                    FPageDetailFragment fPageDetailFragment = new FPageDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "car");
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    bundle.putString("proId", "" + mProId);
                    bundle.putString("buildId", "" + departId);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    fPageDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(fPageDetailFragment, this);
                }
                break;
            case R.id.rl_material:
                // The material list gets more extras than the FPageDetailFragment pages: timeType,
                // the project and department names, and approvestatus fixed to "Y".
                if (bean == null || bean.getMaterialPrice().equals("0") || bean.getMaterialPrice().equals("")) {
                    ToastUtil.showToast(getActivity(), "暂无数据");
                } else {
                    //材料页面
                    DataStatisticsMaterialRecordListFragment materialSignRecordFragment = new DataStatisticsMaterialRecordListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "cl");
                    bundle.putInt("timeType", timeType);
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    bundle.putString("proId", "" + mProId);
                    bundle.putString("buildId", "" + departId);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    bundle.putString("proName", mProName);
                    bundle.putString("qingDanName", departName);
                    bundle.putString("approvestatus", "Y");
                    materialSignRecordFragment.setArguments(bundle);
                    FragmentFactory.addFragment(materialSignRecordFragment, this);
                }
                break;
            case R.id.rl_oil:
                // The oil list gets the same extras as the material list, including approvestatus
                // "Y".
                if (bean == null || bean.getOilPrice().equals("0") || bean.getOilPrice().equals("")) {
                    ToastUtil.showToast(getActivity(), "暂无数据");
                } else {
                    //油料页面
                    DataStatisticsOilRecordListFragment recordsOilSignFragment = new DataStatisticsOilRecordListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "yl");
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    bundle.putString("proId", "" + mProId);
                    bundle.putString("buildId", "" + departId);
                    bundle.putInt("timeType", timeType);
                    bundle.putString("proName", mProName);
                    bundle.putString("qingDanName", departName);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    bundle.putString("approvestatus", "Y");

                    recordsOilSignFragment.setArguments(bundle);
                    FragmentFactory.addFragment(recordsOilSignFragment, this);
                }
                break;
            case R.id.rl_machine:
                // Guard on the mechanic price before opening the "sb" list.
                if (bean == null || bean.getMechanicPrice().equals("0") || bean.getMechanicPrice().equals("")) {
                    ToastUtil.showToast(getActivity(), "暂无数据");
                } else {
                    //设备页面
                    FPageDetailFragment fPageDetailFragment = new FPageDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "sb");
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    bundle.putString("proId", "" + mProId);
                    bundle.putString("buildId", "" + departId);
                    bundle.putString("pricingCodeState", pricingCodeState);
                    bundle.putString("industryTypeCodeState", industryTypeCodeState);
                    fPageDetailFragment.setArguments(bundle);
                    FragmentFactory.addFragment(fPageDetailFragment, this);
                }
                break;
            case R.id.rl_zhuanye:
                //专业明细页面
                ProfessionLaborListFragment professionLaborListFragment = new ProfessionLaborListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("projectId", Integer.parseInt(mProId));
                bundle.putInt("type", 1);
                bundle.putInt("buildId", departId);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putString("from", "DataStatisticsBillDetailFragment");
                professionLaborListFragment.setArguments(bundle);
                FragmentFactory.addFragment(professionLaborListFragment, this);
                break;
            case R.id.rl_laowu:
                //劳务明细页面
                ProfessionLaborListFragment professionLaborListFragmentLW = new ProfessionLaborListFragment();
                Bundle bundleLW = new Bundle();
                bundleLW.putInt("projectId", Integer.parseInt(mProId));
                bundleLW.putInt("type", 2);
                bundleLW.putInt("buildId", departId);
                bundleLW.putString("startTime", startTime);
                bundleLW.putString("endTime", endTime);
                bundleLW.putString("from", "DataStatisticsBillDetailFragment");
                professionLaborListFragmentLW.setArguments(bundleLW);
                FragmentFactory.addFragment(professionLaborListFragmentLW, this);
                break;
            case R.id.rl_qingdan:
                //清单明细页面
                ProfessionLaborListFragment professionLaborListFragmentQD = new ProfessionLaborListFragment();
                Bundle bundleQD = new Bundle();
                bundleQD.putInt("projectId", Integer.parseInt(mProId));
                bundleQD.putInt("type", 3);
                bundleQD.putInt("buildId", departId);
                bundleQD.putString("startTime", startTime);
                bundleQD.putString("endTime", endTime);
                bundleQD.putString("from", "DataStatisticsBillDetailFragment");
                professionLaborListFragmentQD.setArguments(bundleQD);
                FragmentFactory.addFragment(professionLaborListFragmentQD, this);
                break;
            case R.id.rl_manage:
                // The management row has no detail page; it only shows the toast "暂无明细".
                ToastUtil.showToast(getActivity(), "暂无明细");
                break;
            case R.id.rl_warning:
                // Only canAdd and canEdit are forwarded; canLook is not sent, because it already
                // decided in init whether this row is visible.
                WarningAnalyzeFragment  warningAnalyzeFragment = new WarningAnalyzeFragment();
                Bundle warningAnalyzeBundle = new Bundle();
                warningAnalyzeBundle.putInt("departId",departId);
                warningAnalyzeBundle.putBoolean("canAdd", canAdd);
                warningAnalyzeBundle.putBoolean("canEdit", canEdit);
                warningAnalyzeFragment.setArguments(warningAnalyzeBundle);
                FragmentFactory.addFragment(warningAnalyzeFragment, this);
                break;
        }
    }

    private void hideHome() {
        // Hides the fragment tagged "HomeReplaceFragment" if FragmentFactory finds one, and
        // otherwise hides this fragment.
        HomeReplaceFragment homeReplaceFragment = (HomeReplaceFragment) FragmentFactory.findFragmentByTag("HomeReplaceFragment");
        if (homeReplaceFragment != null)
            FragmentFactory.hideFragment(homeReplaceFragment);
        else
            FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
