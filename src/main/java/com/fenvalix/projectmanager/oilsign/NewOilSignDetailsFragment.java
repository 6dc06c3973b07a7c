/*
 * Shows the read-only details of one oil sign record and lets its owner edit or delete it. init
 * reads the record id and context values from the arguments, relabels fields from pricingCode and
 * industryType, builds the "更多" popup and the delete confirmation, then asks the presenter for the
 * detail. datailArrived picks which rows to show from the storage type, fills them and decides
 * whether the menu stays visible. The update choice opens NewOilSignFragment in edit mode with the
 * loaded record; delete goes through the confirmation to presenter.delete and dataDeleteArrived.
 * The fragment is on EventBus from init to onDestroy, and an "update" event reloads the detail.
 */
package com.fenvalix.projectmanager.oilsign;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilsign.presenter.NewOilSignDetailsContract;
import com.fenvalix.projectmanager.oilsign.presenter.NewOilSignDetailsPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ItemTypeUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewOilSignDetailsFragment extends BaseFragment implements NewOilSignDetailsContract.View, UpdateOrDeleteListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_oil_name)
    AlignTextView tvOilName;
    @BindView(R.id.tv_line_oil_exist)
    TextView tvLineOilExist;
    @BindView(R.id.tv_oil_name_show)
    TextView tvOilNameShow;
    @BindView(R.id.tv_material_type)
    TextView tvMaterialType;
    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;
    @BindView(R.id.tv_material_type_content)
    TextView tvMaterialTypeContent;
    @BindView(R.id.ll_oil_exist)
    LinearLayout llOilExist;
    @BindView(R.id.tv_oil_moudle)
    AlignTextView tvOilMoudle;
    @BindView(R.id.tv_oil_moudle_show)
    TextView tvOilMoudleShow;
    @BindView(R.id.tv_oil_unit)
    AlignTextView tvOilUnit;
    @BindView(R.id.tv_oil_unit_show)
    TextView tvOilUnitShow;
    @BindView(R.id.tv_sign_type)
    AlignTextView tvSignType;
    @BindView(R.id.tv_sign_type_show)
    TextView tvSignTypeShow;
    @BindView(R.id.tv_oil_num)
    AlignTextView tvOilNum;
    @BindView(R.id.tv_line_num)
    TextView tvLineNum;
    @BindView(R.id.tv_oil_num_show)
    TextView tvOilNumShow;
    @BindView(R.id.tv_oil_supplier)
    AlignTextView tvOilSupplier;
    @BindView(R.id.tv_oil_supplier_show)
    TextView tvOilSupplierShow;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_oil_out_db_exist)
    AlignTextView tvOilOutDbExist;
    @BindView(R.id.tv_oil_out_db_exist_content)
    TextView tvOilOutDbExistContent;
    @BindView(R.id.tv_oil_project_name)
    AlignTextView tvOilProjectName;
    @BindView(R.id.tv_line_oil_project_name)
    TextView tvLineOilProjectName;
    @BindView(R.id.tv_oil_project_name_show)
    TextView tvOilProjectNameShow;
    @BindView(R.id.rl_oil_project_name)
    RelativeLayout rlOilProjectName;
    @BindView(R.id.tv_oil_qingdan_name)
    AlignTextView tvOilQingdanName;
    @BindView(R.id.tv_line_oil_qingdan_name)
    TextView tvLineOilQingdanName;
    @BindView(R.id.tv_oil_qingdan_name_show)
    TextView tvOilQingdanNameShow;
    @BindView(R.id.rl_qingdan_name)
    RelativeLayout rlQingdanName;
    @BindView(R.id.tv_oil_start_zhuanghao)
    AlignTextView tvOilStartZhuanghao;
    @BindView(R.id.tv_oil_start_zhuanghao_show)
    TextView tvOilStartZhuanghaoShow;
    @BindView(R.id.rl_start_zhuanghao)
    RelativeLayout rlStartZhuanghao;
    @BindView(R.id.tv_line_start_zhuanghao)
    TextView tvLineStartZhuanghao;
    @BindView(R.id.ll_db_all)
    LinearLayout llDbAll;
    @BindView(R.id.tv_oil_db_project_name)
    AlignTextView tvOilDbProjectName;
    @BindView(R.id.tv_line_db_project_name)
    TextView tvLineDbProjectName;
    @BindView(R.id.tv_oil_db_project_name_show)
    TextView tvOilDbProjectNameShow;
    @BindView(R.id.rl_db_project_name)
    RelativeLayout rlDbProjectName;
    @BindView(R.id.tv_oil_db_qingdan_name)
    AlignTextView tvOilDbQingdanName;
    @BindView(R.id.tv_line_db_qingdan_name)
    TextView tvLineDbQingdanName;
    @BindView(R.id.tv_oil_db_qingdan_name_show)
    TextView tvOilDbQingdanNameShow;
    @BindView(R.id.rl_db_qingdan_name)
    RelativeLayout rlDbQingdanName;
    @BindView(R.id.tv_oil_db_start_zhuanghao)
    AlignTextView tvOilDbStartZhuanghao;
    @BindView(R.id.tv_line_db_start_zhuanghao)
    TextView tvLineDbStartZhuanghao;
    @BindView(R.id.tv_oil_db_start_zhuanghao_show)
    TextView tvOilDbStartZhuanghaoShow;
    @BindView(R.id.rl_db_start_zhuanghao)
    RelativeLayout rlDbStartZhuanghao;
    @BindView(R.id.tv_oil_sign_address)
    AlignTextView tvOilSignAddress;
    @BindView(R.id.tv_oil_sign_address_show)
    TextView tvOilSignAddressShow;
    @BindView(R.id.rl_oil_num)
    RelativeLayout rlOilNum;
    @BindView(R.id.tv_oil_device)
    AlignTextView tvOilDevice;
    @BindView(R.id.tv_oil_device_show)
    TextView tvOilDeviceShow;
    @BindView(R.id.rl_oil_device)
    RelativeLayout rlOilDevice;
    @BindView(R.id.tv_line_oil_device)
    TextView tvLineOilDevice;
    @BindView(R.id.tv_day_night)
    AlignTextView tvDayNight;
    @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.rg_day)
    RadioGroup rgDay;
    @BindView(R.id.rl_night_day)
    RelativeLayout rlNightDay;
    @BindView(R.id.tv_explain)
    AlignTextView tvExplain;
    @BindView(R.id.tv_explain_show)
    TextView tvExplainShow;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.contract_code)
    AlignTextView contractCode;
    @BindView(R.id.tv_contract_code_show)
    TextView tvContractCodeShow;
    @BindView(R.id.tv_material_to_db_sign_encoding)
    AlignTextView tvMaterialToDbSignEncoding;
    @BindView(R.id.tv_material_exit_sign_encoding_content)
    TextView tvMaterialExitSignEncodingContent;

    /**
     * Pricing mode from the "pricingCode" argument: "1" gives bill-name labels in judge, anything
     * else gives quota-name labels; it is also passed on to the edit screen.
     */
    private String pricingCode;
    private NewOilSignDetailsPresenter presenter;
    /**
     * Record id from the "id" argument, handed to the presenter through getMaterialId; it stays 0
     * when the fragment has no arguments.
     */
    private int id;
    private int buildDepartId;
    /**
     * Read from the "billName" argument and passed back under the same key when opening the
     * editor.
     */
    private String buildDepartName;
    /**
     * Built in init; its confirm button closes the dialog before calling presenter.delete, so a
     * delete only starts after this confirmation.
     */
    private Dialog sureDelteDialog;
    /**
     * Industry code from the arguments; "1", "4", "5" and "6" switch the location labels to
     * construction part, any other value keeps pile number labels.
     */
    private String industryType;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Last record delivered to datailArrived; null until the first detail arrives, and
     * onUpdateClick serialises it into the editor's arguments.
     */
    private OilRecordInfo.BodyBean.OilSignedBean bean;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete type so this fragment can call getDetail and delete directly.
        presenter = new NewOilSignDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        rlBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_oil_sign_details;
    }

    /**
     * Order matters: arguments must be read before judge, which labels from pricingCode and
     * industryType, and the popup and dialog must exist before getDetail so the menu works once
     * data shows up.
     */
    @Override
    protected void init() {
        tvTitle.setText("详情");
        tvRight.setText("更多");
        EventBus.getDefault().register(this);
        // With no arguments the ints stay 0 and the strings null, so judge falls into both else
        // branches.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            pricingCode = getArguments().getString("pricingCode");
            industryType = getArguments().getString("industryType");
            buildDepartId = getArguments().getInt("buildDepartId");
            buildDepartName = getArguments().getString("billName");
        }
        judge();
        // Disabled so the day/night choice filled in fillViews can be seen but not changed here.
        rbDay.setEnabled(false);
        rbNight.setEnabled(false);
        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true);
        updateOrDeletePopupWindow.setListener(this);
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });

        presenter.getDetail();
    }

    @Override
    public void click(View view) {
        // Handles the two views registered in setListeners: the back area and the "更多" text, which
        // opens the update/delete popup.
        switch (view.getId()) {
            case R.id.rl_back:
                moveBack();
                break;
            case R.id.tv_right:
                updateOrDeletePopupWindow.show();
                break;

        }
    }

    /**
     * Example: pricingCode "1" with industryType "4" gives the 清单名称 and 施工部位 labels; pricingCode
     * null with industryType "2" gives 定额名称 and 起始桩号.
     */
    private void judge() {
        if ("1".equals(pricingCode)) {
            tvOilQingdanName.setAlingText("清单名称：");
            tvOilDbQingdanName.setAlingText("调拨清单名称：");
        } else {
            tvOilQingdanName.setAlingText("定额名称：");
            tvOilDbQingdanName.setAlingText("调拨定额名称：");
        }
        // Uses the non-short-circuit | on booleans, so all four comparisons run, but the result is
        // the same as with ||.
        if ("1".equals(industryType) | "4".equals(industryType) | "5".equals(industryType) | "6".equals(industryType)) {
            tvOilStartZhuanghao.setAlingText("施工部位：");
            tvOilDbStartZhuanghao.setAlingText("调拨施工部位：");

        } else {
            tvOilStartZhuanghao.setAlingText("起始桩号：");
            tvOilDbStartZhuanghao.setAlingText("调拨起始桩号：");
        }
    }

    /**
     * Runs for every posted WorkUpdateBean; only type "update" reloads, and this includes the
     * event this fragment posts itself in dataDeleteArrived.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("update")) {
            presenter.getDetail();
        }
    }

    /**
     * Routes the activity's back press to moveBack; the cast needs the host activity to be
     * MainActivity.
     */
    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * A back press first closes an open popup and only pops the fragment when none is showing;
     * used by the back button, the hardware back key and after a successful delete.
     */
    private void moveBack() {
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; ButterKnife then fills the @BindView fields, which
        // are null before this point.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {
        // Uses the loading dialog supplied by the base fragment; hideLoading cancels the same
        // dialog.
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
    public int getMaterialId() {
        // The presenter reads the record to load or delete through this method.
        return id;
    }

    @Override
    public void datailArrived(OilRecordInfo.BodyBean.OilSignedBean data) {
        // Stored before anything else so the editor receives the record currently displayed.
        bean = data;
        int storagetype = data.getStoragetype();
        // 0 is oil in, 1 direct out, 2 and 3 transfer, 4 uses oilJustOutHide; any other value
        // changes no visibility and keeps whatever the layout or an earlier load set.
        switch (storagetype) {
            case 0:
                oilInHide();
                break;
            case 1:
                oilOutHide();
                break;
            case 2:
                oilDbHide();
                break;
            case 3:
                oilDbHide();
                break;
            case 4:
                oilJustOutHide();
                break;
        }
        // Filled after the layout switch, so text goes into rows whether they are visible or not.
        fillViews(data);
        // Menu rules. With a non-empty "status" argument the menu hides when reportFormId is 0 or
        // status is "Y"; e.g. status "N", reportFormId 12, storagetype 1 keeps it. Without status
        // only the creator sees it, comparing USER_ID (default -1) to getCreateby. Type 3 always
        // hides it. Nothing sets it back to VISIBLE, so a hidden menu stays hidden on reload.
        int userId = SPTool.getInt("USER_ID", -1);
        String status = getArguments().getString("status", "");
        if (!TextUtils.isEmpty(status)) {
            if(getArguments().getInt("reportFormId") == 0 || status.equals("Y")) {
                tvRight.setVisibility(View.GONE);
            }
            if (storagetype == 3) {
                tvRight.setVisibility(View.GONE);
            }
        } else {
            if (userId != data.getCreateby()) {
                tvRight.setVisibility(View.GONE);
            } else {
                if (storagetype == 3) {
                    tvRight.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 油入库
     */
    private void oilInHide() {
        // Incoming oil shows the quantity as 接收量 and hides the day/night, bill, pile number,
        // transfer and device rows.
        tvOilNum.setAlingText("接收量:");
        rlNightDay.setVisibility(View.GONE);
        rlQingdanName.setVisibility(View.GONE);
        tvLineOilQingdanName.setVisibility(View.GONE);
        rlStartZhuanghao.setVisibility(View.GONE);
        tvLineStartZhuanghao.setVisibility(View.GONE);
        llDbAll.setVisibility(View.GONE);
        rlOilDevice.setVisibility(View.GONE);
        tvLineOilDevice.setVisibility(View.GONE);
    }

    /**
     * 油直接出库
     */
    private void oilOutHide() {
        // Direct out shows device, pile number and day/night rows and hides the transfer block.
        tvOilNum.setAlingText("出库量:");
        rlOilDevice.setVisibility(View.VISIBLE);
        tvLineOilDevice.setVisibility(View.VISIBLE);
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
    }

    private void oilJustOutHide() {
        // Shows the same rows as oilOutHide but labels the quantity 接收量 instead of 出库量.
        tvOilNum.setAlingText("接收量:");
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        rlOilDevice.setVisibility(View.VISIBLE);
        tvLineOilDevice.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
    }

    /**
     * 调拨
     */
    private void oilDbHide() {
        // Transfer shows the transfer block and pile number row and hides the device and day/night
        // rows.
        tvOilNum.setAlingText("调拨量:");
        rlNightDay.setVisibility(View.GONE);
        rlStartZhuanghao.setVisibility(View.VISIBLE);
        tvLineStartZhuanghao.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.VISIBLE);
        rlOilDevice.setVisibility(View.GONE);
        tvLineOilDevice.setVisibility(View.GONE);
    }

    private void fillViews(OilRecordInfo.BodyBean.OilSignedBean data) {
        String name = data.getName();
        tvOilNameShow.setText(name);
        String materialModel = data.getMaterialmodel();
        tvOilMoudleShow.setText(materialModel);
        String unit = data.getUnit();
        tvOilUnitShow.setText(unit);
        String unitPrice = data.getUnitprice();
        tvSignTypeShow.setText(unitPrice + "");
        String total = data.getTotal();
        tvOilNumShow.setText(total + "");
        String supplier = data.getSupplier();
        tvOilSupplierShow.setText(supplier);
        // The sign type text comes from ItemTypeUtil for the storage type and is written into the
        // same view as the unit price just above.
        String signType = ItemTypeUtil.getOillType(data.getStoragetype());
        tvSignTypeShow.setText(signType);
        String projectName = data.getProjectName();
        tvOilProjectNameShow.setText(projectName);
        String billName = data.getBillName();
        tvOilQingdanNameShow.setText(billName);
        String startpilenum = data.getStartpilenum();
        tvOilStartZhuanghaoShow.setText(startpilenum);
        String tProjectName = data.getTProjectName();
        tvOilDbProjectNameShow.setText(tProjectName);
        String tBillName = data.getTBillName();
        tvOilDbQingdanNameShow.setText(tBillName);
        String tStartpilenum = data.getTStartpilenum();
        tvOilDbStartZhuanghaoShow.setText(tStartpilenum);
        String signedaddress = data.getSignedaddress();
        tvOilSignAddressShow.setText(signedaddress);
        // A non-empty vehicle id shows the vehicle name; otherwise the oil machine text is shown.
        if (!TextUtils.isEmpty(data.getOilVehicleId())) {
            tvOilDeviceShow.setText(data.getOilVehicleName());
        } else {
            tvOilDeviceShow.setText(data.getOilmachine());
        }
        String s = data.getAddInfo();
        tvExplainShow.setText(s);
        int signedflag = data.getSignedflag();
        // Flag 0 checks day; any other value checks night.
        if (signedflag == 0) {
            rbDay.setChecked(true);
        } else {
            rbNight.setChecked(true);
        }
    }

    /**
     * Only status code "1" counts as success; other codes do nothing here, and onFailed is empty.
     */
    @Override
    public void dataDeleteArrived(BackData bean) {
        if (("1").equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            // Tells subscribers, this fragment included, to reload before the screen is popped.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    /**
     * Builds the edit screen's arguments from this screen's own values; "industry" and "zhang" are
     * forwarded only when non-empty, and reportFormId is copied as is, 0 if it was never set.
     */
    @Override
    public void onUpdateClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        NewOilSignFragment fragment = new NewOilSignFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        bundle.putSerializable("bean", bean);
        bundle.putString("pricingCode", pricingCode);
        bundle.putString("industryType", industryType);
        if (!TextUtils.isEmpty(getArguments().getString("industry"))) {
            bundle.putString("industry", getArguments().getString("industry"));
        }
        if (!TextUtils.isEmpty(getArguments().getString("zhang"))) {
            bundle.putString("zhang", getArguments().getString("zhang"));
        }
        bundle.putInt("reportFormId", getArguments().getInt("reportFormId"));
        bundle.putInt("buildDepartId", buildDepartId);
        bundle.putString("billName", buildDepartName);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Only closes the popup and asks for confirmation; the delete request is sent from the
        // dialog's confirm button.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, pairing the registration made in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
