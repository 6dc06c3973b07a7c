/*
 * Shows one monthly equipment record read-only and offers edit or delete actions according to the
 * user's permissions. init reads the record id from the arguments, chooses labels and which
 * location rows to show from stored preferences, then asks the presenter for the record and for
 * the permission list. The presenter answers through dataArrived and dataFuctionFlag.
 * dataFuctionFlag enables the settings icon and builds the edit/delete popup; that popup either
 * opens the add fragment in edit mode or opens a delete confirmation that calls the presenter. A
 * successful delete posts an update event and goes back.
 */
package com.fenvalix.projectmanager.projectmessage.monthmachine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.presenter.NewMonthMachineDetailsPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewMonthMachineDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewMonthMachineDetailsFragment extends BaseFragment implements NewMonthMachineDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_machine_name_show)
    TextView tvMachineNameShow;
    @BindView(R.id.tv_day_price_show)
    TextView tvDayPriceShow;
    @BindView(R.id.tv_qingdan_name)
    TextView tvQingdanName;
    @BindView(R.id.tv_qingdan_name_show)
    TextView tvQingdanNameShow;
    @BindView(R.id.tv_start_time_show)
    TextView tvStartTimeShow;
    @BindView(R.id.tv_end_time_show)
    TextView tvEndTimeShow;
    @BindView(R.id.tv_start_zhuanghao_show)
    TextView tvStartZhuanghaoShow;
    @BindView(R.id.tv_end_zhuanghao_show)
    TextView tvEndZhuanghaoShow;
    @BindView(R.id.ll_start_and_end_zhuanghao)
    LinearLayout llStartAndEndZhuanghao;
    @BindView(R.id.tv_remark_show)
    TextView tvRemarkShow;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_construction_site_show)
    TextView tvConstructionSiteShow;
    @BindView(R.id.ll_construction_site)
    LinearLayout llConstructionSite;
    @BindView(R.id.tv_line_construction_site)
    TextView tvLineConstructionSite;
    /**
     * Created in createPresenter and kept here so init and the delete confirmation can call it
     * directly.
     */
    private NewMonthMachineDetailsPresenter presenter;
    /**
     * Read from the "id" argument in init; returned through getMachineId and passed on to the edit
     * fragment.
     */
    private int machineId;
    /**
     * Built only in dataFuctionFlag, so it stays null until the permission list arrives; the back
     * handler checks for null for that reason.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private String industryTypeCodeState;
    /**
     * Delete confirmation popup, replaced on every delete click; kept so a back press can dismiss
     * it.
     */
    private DeleteOrCanclePopupWindow utils;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewMonthMachineDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_month_machine_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("详细信息");
        // The icon stays disabled until dataFuctionFlag finds an edit or delete permission, so a
        // tap cannot reach the popup before it is built.
        ivIconSet.setEnabled(false);
        // Bundle.getInt returns 0 when the "id" key is absent.
        machineId = getArguments().getInt("id");
        // A stored pricingCode of "1" picks the bill-item label; any other value, including null
        // when nothing is stored, gets the quota-item label.
        if ("1".equals(SPTool.getString("pricingCode", null))) {
            tvQingdanName.setText("清单项:");
        } else {
            tvQingdanName.setText("定额项：");
        }
        // industry types 1, 4, 5 and 6 show the construction site instead of the pile numbers
        industryTypeCodeState = SPTool.getString("industryTypeCode", null);
        // For example, a stored "4" hides the pile-number row and shows the site row and its
        // divider line; "2" or null shows the pile-number row and hides both site views.
        if ("1".equals(industryTypeCodeState) | "4".equals(industryTypeCodeState) | "5".equals(industryTypeCodeState) | "6".equals(industryTypeCodeState)) {
            llStartAndEndZhuanghao.setVisibility(View.GONE);
            llConstructionSite.setVisibility(View.VISIBLE);
            tvLineConstructionSite.setVisibility(View.VISIBLE);
        } else {
            llStartAndEndZhuanghao.setVisibility(View.VISIBLE);
            llConstructionSite.setVisibility(View.GONE);
            tvLineConstructionSite.setVisibility(View.GONE);
        }
        // Both requests go out without waiting on each other, so dataArrived and dataFuctionFlag
        // may arrive in either order.
        presenter.getBanZuMumberDetails();
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        // Each back press closes only the topmost layer: first the delete confirmation, then the
        // edit/delete menu, and only then leaves the fragment. The handler is registered on
        // MainActivity and registered again whenever this fragment is shown.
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
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Reachable only once dataFuctionFlag has enabled the icon and built this popup.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from the base fragment; hideLoading cancels the same dialog.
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags start false and are set by matching function names, then passed to the popup.
        // For example, a list with only "编辑" gives isEdit true and isDelete false, and the icon
        // becomes enabled.
        boolean isEdit = false;
        boolean isDelete = false;
        try {
            // Only the first DataBean's list is read. Any exception in this block is caught, which
            // leaves the icon as it was set so far and the popup unbuilt.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("编辑")) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isDelete = true;
                }
            }
            updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), isEdit, isDelete);
            updateOrDeletePopupWindow.setListener(this);
        } catch (Exception e) {
        }

    }

    @Override
    public void dataArrived(MonthMachineDetailsBean bean) {
        // rent is appended to "" to turn it into text. Every field is written whether the
        // pile-number row or the site row is visible.
        MonthMachineDetailsBean.BodyBean.MonthlyEquipmentBean data = bean.getBody().getMonthlyEquipment();
        tvMachineNameShow.setText(data.getMaterialname());
        tvDayPriceShow.setText(data.getRent() + "");
        tvStartTimeShow.setText(data.getStarttime());
        tvEndTimeShow.setText(data.getEndtime());
        tvRemarkShow.setText(data.getRemark());
        tvQingdanNameShow.setText(data.getBillName());
        tvStartZhuanghaoShow.setText(data.getStartpilenum());
        tvEndZhuanghaoShow.setText(data.getEndpilenum());
        tvCreateMan.setText("创建人：" + data.getCreateName());
        tvCreateTime.setText("创建时间：" + data.getCreateAt());
        tvUpdateMan.setText("修改人：" + data.getUpdateName());
        tvUpdateTime.setText("修改时间：" + data.getUpdateat());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, for example after the edit screen closes, the
        // back handler is registered again, because another fragment may have replaced it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // A statusCode of "1" counts as success. The posted WorkUpdateBean reaches any EventBus
        // subscribers before this fragment leaves. Any other code, including null, shows the
        // failure toast and stays here.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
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
        // Reads the stored status as a string; when nothing is stored, -1 gives "-1".
        return SPTool.getInt("projectStatus", -1) + "";
    }

    @Override
    public String getEnableStatus() {
        // Same conversion as the project status: an unset enableStatus gives "-1".
        return SPTool.getInt("enableStatus", -1) + "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        // The user has confirmed in the delete popup; the presenter performs the deletion and
        // reports back through deleteRes.
        presenter.deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // The edit screen gets the same record id plus type 1 in its arguments, and it is added
        // through FragmentFactory with this fragment passed along.
        NewAddMonthMachineFragment fragment = new NewAddMonthMachineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", machineId);
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // A new confirmation popup is made on each delete click, and it reports back to this
        // fragment through onDeleteItemClick or onCancleClick.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
