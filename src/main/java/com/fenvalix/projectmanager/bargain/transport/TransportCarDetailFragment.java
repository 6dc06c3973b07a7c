/*
 * Shows one transport vehicle record and lets the user edit or delete it. init reads the record
 * id, contract id and project id from the arguments and asks the presenter for the detail.
 * setDetailsData fills the text views and builds the edit/delete menu from the function entries in
 * the response. Editing opens TransportCarAddFragment with the loaded bean, and deleting asks for
 * confirmation before calling the presenter; a successful reply in delArrived notifies the list
 * screen over EventBus. Leaving re-shows the fragment tagged TransportCarsFragment and removes
 * this one.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportCarDetailPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportCarDetailContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportCarDetailBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//运输车辆详情
public class TransportCarDetailFragment extends BaseFragment implements TransportCarDetailContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    private TransportCarDetailPresenter mPresenter;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivIconSet;
    private RelativeLayout llTitle;
    private LinearLayout ll;
    private TextView carname;
    private TextView carnum;
    private TextView licence;
    private TextView carryCapacity;
    private TextView capacity;
    private TextView createname;
    private TextView createTime;
    private TextView reviser;
    private TextView reviseTime;
    /**
     * Detail record id from the arguments; getItemId returns it, and it is passed on as detailId
     * when editing.
     */
    private int id;
    /**
     * Contract id, handed back to the edit screen under the key id.
     */
    private int contractId;
    /**
     * Project id, only forwarded to the edit screen.
     */
    private String proId;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new TransportCarDetailPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        ll = (LinearLayout) rootView.findViewById(R.id.ll);
        llTitle = (RelativeLayout) rootView.findViewById(R.id.ll_title);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvRight = (TextView) rootView.findViewById(R.id.tv_right);
        ivIconSet = (ImageView) rootView.findViewById(R.id.iv_icon_set);
        carname = (TextView) rootView.findViewById(R.id.carname);
        carnum = (TextView) rootView.findViewById(R.id.carnum);
        licence = (TextView) rootView.findViewById(R.id.licence);
        carryCapacity = (TextView) rootView.findViewById(R.id.carry_capacity);
        capacity = (TextView) rootView.findViewById(R.id.capacity);
        createname = (TextView) rootView.findViewById(R.id.createname);
        createTime = (TextView) rootView.findViewById(R.id.create_time);
        reviser = (TextView) rootView.findViewById(R.id.reviser);
        reviseTime = (TextView) rootView.findViewById(R.id.revise_time);
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The menu exists only after setDetailsData has received a non-null function list,
                // so a click before that does nothing.
                if (updateOrDeletePopupWindow != null) {
                    updateOrDeletePopupWindow.show();
                }
                break;
        }
    }

    private void moveBack() {
        // The list screen was hidden, not removed, when this one opened, so it can be looked up by
        // its tag and shown before this fragment is deleted.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportCarsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_tranport_car_detail;
    }

    @Override
    protected void init() {

        // The menu icon stays disabled until the response grants an edit or delete entry.
        ivIconSet.setEnabled(false);
        tvTitle.setText("运输车辆详情");
        // Without arguments the ids keep their default of 0 and proId stays null, yet the detail
        // is still requested.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            contractId = getArguments().getInt("contractId");
            proId = getArguments().getString("proId");
        }
        mPresenter.getDetail();

    }

    @Override
    protected void setCodeBack() {
        // Routes the device back button to the same navigation as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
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
    public int getItemId() {
        return id;
    }

    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private DeleteOrCanclePopupWindow utils;
    private TransportCarDetailBean bean;
    /**
     * Each function entry named 编辑 (edit) or 删除 (delete) enables the menu icon and turns on that
     * menu item; other names are ignored. For example, a list containing only 删除 yields a popup
     * with hasUpdate false and hasDelete true. The popup is rebuilt on every call.
     */
    @Override
    public void setDetailsData(final TransportCarDetailBean detailBean) {
        boolean hasUpdate = false;
        boolean hasDelete = false;
        List<TransportCarDetailBean.FunctionBean> function = detailBean.getFunction();
        if(function != null) {
            for (int i = 0; i < function.size(); i++) {
                if (function.get(i).getFunctionName().equals("编辑")) {
                    hasUpdate = true;
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                } else if (function.get(i).getFunctionName().equals("删除")) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    hasDelete = true;
                }
            }
            updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), hasUpdate, hasDelete);
            updateOrDeletePopupWindow.setListener(this);
        }
        // When there is no body, the text views keep their previous text and bean keeps the last
        // stored value.
        if (detailBean == null || detailBean.getBody() == null) {
            return;
        }
        this.bean = detailBean;
        TransportCarDetailBean.BodyBean body = detailBean.getBody();
        TransportCarDetailBean.BodyBean.TransferDetailsBean transferDetails = body.getTransferDetails();
        if (transferDetails != null) {
            carname.setText(transferDetails.getVehicleName());
            carnum.setText(transferDetails.getVehicleNumber());
            licence.setText(transferDetails.getDrivingLicense());
            // Load and weight go through toPlainString so the numbers show without exponent
            // notation; a missing value shows as an empty string.
            carryCapacity.setText(transferDetails.getLoad() == null ? "" : transferDetails.getLoad().toPlainString());
            // The capacity view shows the weight value, while carryCapacity above shows the load.
            capacity.setText(transferDetails.getWeight() == null ? "" : transferDetails.getWeight().toPlainString());
            createname.setText(transferDetails.getCreateName());
            createTime.setText(transferDetails.getCreateAt());
            reviser.setText(transferDetails.getUpdateName());
            reviseTime.setText(transferDetails.getUpdateAt());

        }

    }

    @Override
    public void delArrived(SimpleRes res) {
        // Only a message equal to 成功 (success) counts; any other reply leaves the screen open with
        // no feedback from this method.
        if ("成功".equals(res.getMsg())) {
            // The list fragment subscribes to this event and reloads from its first page when
            // needRefresh is true.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
            ToastUtil.showToast(getContext(), "删除成功");
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onUpdateClick() {
        TransportCarAddFragment transportCarAddFragment = new TransportCarAddFragment();
        Bundle bundle = new Bundle();
        // The edit screen gets the contract id under id and this record's id under detailId; bean
        // may still be null if no detail body has arrived.
        bundle.putInt("id", contractId);
        bundle.putInt("detailId", id);
        bundle.putString("proId", proId);
        bundle.putSerializable("bean",bean);
        transportCarAddFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(transportCarAddFragment, "TransportCarAddFragment");
        // Hidden rather than deleted, so this fragment stays in place beneath the edit screen.
        FragmentFactory.hideFragment(this);
        updateOrDeletePopupWindow.cancel();
    }

    @Override
    public void onDeleteClick() {
        // A fresh confirmation popup is built for each delete request. onCancleClick dismisses the
        // latest one, and onDeleteItemClick asks the presenter to delete the record.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        mPresenter.delDetail();
    }
}
