/*
 * Shows one monthly-rented equipment record and lets the user edit or delete it. init reads the
 * record id and a tag from the arguments, relabels two fields from saved settings and asks the
 * presenter for details. dataArrived fills the text views, keeps copies of the values for the edit
 * screen, and builds the edit/delete popup only from the functions the reply grants. The popup
 * calls back onUpdateClick or onDeleteClick. A successful delete ends in deleteRes, which returns
 * to the list and posts BackToHomeEvent so the list fragment's subscriber reloads. The back-key
 * handler is reinstalled through MainActivity each time the fragment becomes visible again.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MonthMachineDetaialPersenter;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineDetaialContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 包月设备详细信息
 */

public class MonthMachineDetailsFragment extends BaseFragment implements UpdateOrDeleteListener, DeleteOrCancleListener,
        MonthMachineDetaialContract.View {
    private TextView title;
    private ImageView back;
    private ImageView more;
    /**
     * Record id from the "id" argument; the presenter can read it back through getMachineId.
     */
    private int machineId;
    private MonthMachineDetaialPersenter persenter;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private DeleteOrCanclePopupWindow utils;
    private TextView priceTv, startTimeTv, endTimeTv;
    private TextView infoTv, qingdanTv, machineNameTv;
    private TextView startZhuanghaoTv, endZhuanghaoTv;
    /**
     * Copies of the loaded values, filled in dataArrived and handed to the update screen as
     * arguments; they stay null until dataArrived runs.
     */
    private String machineName, price, startTime, endTime, info, qingdanName, startZhuanghao, endZhuanghao;
    /**
     * When true, moveBack returns to the list and posts BackToHomeEvent. It is set only after a
     * successful delete and cleared by the toolbar back button.
     */
    private boolean backToHome;
    /**
     * Origin marker from the "tag" argument: 1 returns to SearchFragment and any other value
     * returns to MonthMachineMsgFragment. A missing key reads as 0.
     */
    private int tag;
    /**
     * Row of the end zhuanghao field, hidden for industry codes 1, 4, 5 and 6.
     */
    @BindView(R.id.ll_end_zhuanghao)
    LinearLayout llEndZhuanghao;
    @BindView(R.id.tv_qingdan_name)
    AlignTextView tvQingdanName;
    @BindView(R.id.tv_start_zhuanghao)
    AlignTextView tvStartZhuanghao;
    /**
     * Saved "industryTypeCode" value that decides which zhuanghao label and rows are shown.
     */
    private String industryTypeCodeState;
    @BindView(R.id.tv_creator_show)
    TextView tvCreatorShow;
    @BindView(R.id.tv_create_time_show)
    TextView tvCreateTimeShow;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field so view callbacks can call presenter-specific methods.
        persenter = new MonthMachineDetaialPersenter();
        return persenter;
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.iv_back);
        more = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        machineNameTv = (TextView) rootView.findViewById(R.id.tv_machine_name_show);
        priceTv = (TextView) rootView.findViewById(R.id.tv_price_show);
        startTimeTv = (TextView) rootView.findViewById(R.id.tv_start_time_show);
        endTimeTv = (TextView) rootView.findViewById(R.id.tv_end_time_show);
        infoTv = (TextView) rootView.findViewById(R.id.tv_info_show);
        qingdanTv = (TextView) rootView.findViewById(R.id.tv_qingdan_name_show);
        startZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_start_zhuanghao_show);
        endZhuanghaoTv = (TextView) rootView.findViewById(R.id.tv_end_zhuanghao_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_month_manchine_details;
    }

    @Override
    protected void init() {
        // Stays disabled until dataArrived finds an edit or delete function. The popup is built in
        // the same step, so it exists whenever this icon can be clicked.
        more.setEnabled(false);
        title.setText("详细信息");
        Bundle bundle = getArguments();
        machineId = bundle.getInt("id");
        tag = bundle.getInt("tag");
        // The saved pricing code picks the label for the bill-name field. Any value other than
        // "1", including a missing one, gives the second label.
        if ("1".equals(SPTool.getString("pricingCode", null))){
            tvQingdanName.setAlingText("清单名称");
        }else {
            tvQingdanName.setAlingText("定额名称");
        }
        industryTypeCodeState = SPTool.getString("industryTypeCode", null);
        // Codes 1, 4, 5 and 6 show a single location field and hide the end row; every other code,
        // or none, shows both start and end rows.
        if ("1".equals(industryTypeCodeState)|"4".equals(industryTypeCodeState)|
                "5".equals(industryTypeCodeState)|"6".equals(industryTypeCodeState)){
            tvStartZhuanghao.setAlingText("施工部位");
            llEndZhuanghao.setVisibility(View.GONE);
        }else{
            tvStartZhuanghao.setAlingText("起始桩号");
            llEndZhuanghao.setVisibility(View.VISIBLE);
        }
        // Starts the detail request; the presenter can read the id through getMachineId.
        persenter.getBanZuMumberDetails();
    }

    @Override
    protected void setCodeBack() {
        // The back key first closes an open delete confirmation, then an open edit/delete popup,
        // and only then leaves the screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }


            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.iv_back:
                // Forces the plain return path in moveBack, chosen by tag.
                backToHome = false;
                moveBack();
                break;
            default:
                break;
        }

    }


    /**
     * Shows the previous screen chosen by backToHome and tag, then removes this fragment. For
     * example, after a delete backToHome is true, so the list fragment is shown and receives
     * BackToHomeEvent whatever tag holds.
     */
    private void moveBack() {
        if (backToHome) {
            MonthMachineMsgFragment monthMachineMsgFragment = (MonthMachineMsgFragment) FragmentFactory.findFragmentByTag("MonthMachineMsgFragment");
            // Makes the list fragment's subscriber clear its rows and reload from the first page.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(monthMachineMsgFragment);
        } else {
            if (tag == 1) {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MonthMachineMsgFragment"));
            }

        }

        // Runs on every path, so this screen is never kept after leaving it.
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        // Invoked from the confirmation window built in onDeleteClick; the presenter's answer is
        // handled by deleteRes.
        persenter.deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // Passes the values cached by dataArrived, then hides rather than removes this fragment so
        // it stays available to return to.
        MonthMachineUpdateFragment monthMachineUpdateFragment = new MonthMachineUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", machineId);
        bundle.putString("machineName", machineName);
        bundle.putString("price", price);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putString("info", info);
        bundle.putString("qingdanName", qingdanName);
        bundle.putString("startZhuanghao", startZhuanghao);
        bundle.putString("endZhuanghao", endZhuanghao);
        monthMachineUpdateFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(monthMachineUpdateFragment, "MonthMachineUpdateFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // A new window is made on each delete request and kept in utils so the back-key handler
        // can dismiss it.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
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
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(MonthMachineDetailsBean monthMachineDetailsBean) {
        // With a null function list no popup is built and the icon stays disabled. For example, a
        // list holding only the delete entry gives a popup with isEditFuc false and isDeleFuc
        // true.
        boolean isEditFuc = false, isDeleFuc = false;
        if (monthMachineDetailsBean.getFunction() != null) {
            for (int i = 0; i < monthMachineDetailsBean.getFunction().size(); i++) {
                if (monthMachineDetailsBean.getFunction().get(i).getFunctionName().equals("编辑")) {
                    more.setBackgroundResource(R.mipmap.more);
                    more.setEnabled(true);
                    isEditFuc = true;
                } else if (monthMachineDetailsBean.getFunction().get(i).getFunctionName().equals("删除")) {
                    more.setBackgroundResource(R.mipmap.more);
                    more.setEnabled(true);
                    isDeleFuc = true;
                }
            }
            updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), isEditFuc, isDeleFuc);
            updateOrDeletePopupWindow.setListener(this);
        }
        // The displayed fields and the cached copies come from the same record, so the update
        // screen starts from what is shown.
        MonthMachineDetailsBean.BodyBean.MonthlyEquipmentBean list = monthMachineDetailsBean.getBody().getMonthlyEquipment();
        machineNameTv.setText(list.getMaterialname());
        priceTv.setText(list.getRent() + "");
        startTimeTv.setText(list.getStarttime());
        endTimeTv.setText(list.getEndtime());
        infoTv.setText(list.getRemark());
        qingdanTv.setText(list.getBillName());
        startZhuanghaoTv.setText(list.getStartpilenum());
        endZhuanghaoTv.setText(list.getEndpilenum());
        tvCreatorShow.setText(list.getCreateName());
        tvCreateTimeShow.setText(list.getCreateAt());
        machineName = list.getMaterialname();
        price = String.valueOf(list.getRent());
        startTime = list.getStarttime();
        endTime = list.getEndtime();
        info = list.getRemark();
        qingdanName = list.getBillName();
        startZhuanghao = list.getStartpilenum();
        endZhuanghao = list.getEndpilenum();
    }

    /**
     * Runs when this fragment is shown again after being hidden, for example on return from the
     * update screen, so the back handler points here again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void deleteRes(String s) {
        // Only the reply "1" counts as success. tag is set to -1 and backToHome to true, so
        // moveBack takes the list path and triggers its reload.
        if (s.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            tag = -1;
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public int getMachineId() {
        return machineId;
    }

    @Override
    public String getProjectState() {

        // The stored int is sent as text; a missing value becomes "-1".
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        return SPTool.getInt("enableStatus", -1) + "";
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife fills the @BindView fields from the inflated view; the other views are found
        // separately in initViews.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
