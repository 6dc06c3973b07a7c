/*
 * Shows the details of one fleet and lets the user edit or delete it. init reads the fleet id and
 * a return tag from the arguments and asks MontorcadeDetailsPresenter for data. The presenter
 * answers through dataArrived, which fills the text views and caches their values, and through
 * dataFuction, which enables the more icon and builds the edit/delete popup. Edit passes the
 * cached values to MontorcadeUpdateFragment. Delete goes through a confirmation popup to the
 * presenter, and a result of "1" returns to the list with a BackToHomeEvent so that list reloads.
 */
package com.fenvalix.projectmanager.motorcademessage.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import com.fenvalix.projectmanager.motorcademessage.presenter.MontorcadeDetailsPresenter;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import io.rong.imkit.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车队详情显示界面
 */

public class MontorcadeDetailsFragment extends BaseFragment implements MontorcadeDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    private ImageView back;
    private ImageView more;

    private TextView addPriceTv;
    private TextView distanceTv;
    private TextView unitPriceTv;
    private TextView nameTv;
    private TextView title;
    /**
     * Created in dataFuction, so it is null until the function list has arrived; the more icon
     * that opens it stays disabled until that same call.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;

    /**
     * Confirmation popup, rebuilt on each onDeleteClick; the back handler dismisses it first when
     * it is showing.
     */
    private DeleteOrCanclePopupWindow utils;

    /**
     * Shown values kept as strings by dataArrived so onUpdateClick can pass them on; they stay
     * null until the details arrive.
     */
    private String name;
    private String unitPrice;
    private String distance;
    private String addPrice;

    /**
     * 车队id
     */
    private int machineId;
    /**
     * Set true only by a successful deletion; moveBack then returns to the fleet list and makes it
     * reload instead of following tag.
     */
    private boolean backToHome;
    /**
     * 标记，tag=1时搜索栏返回，tag不为1时正常返回
     */
    private int tag;
    /**
     * 可进行的操作方法
     */
    private String mFuctionId;

    @Override
    protected BasePresenter createPresenter() {
        return new MontorcadeDetailsPresenter();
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
        back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
        more = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_icon_set);

        nameTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_stock_ground_name_show);

        unitPriceTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_road_zhuanghao_show);

        distanceTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_road_distance_show);

        addPriceTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_price_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_montorcade_details;
    }

    @Override
    protected void init() {
        // The more icon starts disabled and is enabled by dataFuction only when the function list
        // grants edit or delete.
        more.setEnabled(false);
        title.setText("详细信息");
        Bundle bundle = getArguments();
        // MontorcadeMsgFragment puts the fleet id under "id" but puts no "tag", and Bundle.getInt
        // returns 0 for a missing key, so that path returns to the list.
        machineId = bundle.getInt("id");
        tag = bundle.getInt("tag");
        // Stored function id, null when nothing is saved under that key.
        mFuctionId = SPTool.getString("fuctionId",null);
        ((MontorcadeDetailsPresenter) mPresenter).getBanZuMumberDetails();
    }

    @Override
    protected void setCodeBack() {
        // Installs this screen's back-key handler in MainActivity; onHiddenChanged installs it
        // again whenever this fragment is shown after being hidden.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back closes whichever popup is open, the delete confirmation first, and only
                // navigates when neither is showing.
                if (utils != null && utils.getpWindow().isShowing()){
                    utils.getpWindow().dismiss();
                }else if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()){
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                // The back icon always takes the ordinary return path chosen by tag.
                backToHome = false;
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.iv_icon_set:
                // Reached only after dataFuction has enabled the icon, which is also where this
                // popup is created.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    private void moveBack() {
        // After a deletion, the event posted here reaches MontorcadeMsgFragment, which clears its
        // list and reloads from offset 0 before it is shown.
        if (backToHome) {
            MontorcadeMsgFragment montorcadeMsgFragment = (MontorcadeMsgFragment) FragmentFactory.findFragmentByTag("MontorcadeMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(montorcadeMsgFragment);
        } else {
            // tag 1 sends back to the search screen; any other value, including the -1 set after
            // deletion, returns to the fleet list.
            if (tag ==1){
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
            }else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MontorcadeMsgFragment"));
            }
        }
        // Every path removes this fragment instead of hiding it, so opening details again builds a
        // fresh instance.
        FragmentFactory.delFragment(this);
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

    /**
     * Runs when the update screen, which hid this fragment, gives way and this one is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void dataArrived(MontorcadeDetailsBean.BodyBean.FleetInfoBean fleetInfo) {
        // Numbers are turned into text by concatenating them with an empty string.
        nameTv.setText(fleetInfo.getVehicleName());
        unitPriceTv.setText("" + fleetInfo.getUnitprice());
        distanceTv.setText("" + fleetInfo.getValuation());
        addPriceTv.setText("" + fleetInfo.getAddprice());
        // The same values are kept as strings for onUpdateClick; the valuation is the one passed
        // on under the "distance" key.
        name = fleetInfo.getVehicleName();
        unitPrice = String.valueOf(fleetInfo.getUnitprice());
        distance = String.valueOf(fleetInfo.getValuation());
        addPrice = String.valueOf(fleetInfo.getAddprice());
    }

    @Override
    public void dataFuction(List<MontorcadeDetailsBean.FunctionBean> functions) {
        // flag records the edit function and flag1 the delete function; the popup is built even
        // when neither is found, though the more icon then stays disabled.
        boolean flag = false;
        boolean flag1 = false;
        for (int i = 0; i < functions.size(); i++) {
            // Names are matched exactly against "编辑" for edit and "删除" for delete; a list holding
            // only the delete entry yields flag false and flag1 true.
            if (functions.get(i).getFunctionName().equals("编辑")) {
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                flag = true;
            }else if (functions.get(i).getFunctionName().equals("删除")){
                more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                more.setEnabled(true);
                flag1 = true;
            }
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), flag, flag1);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String res) {
        // Success is reported as the string "1"; any other value keeps this screen open with a
        // failure toast.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // tag is cleared and backToHome set so moveBack takes the return-to-list path and the
            // list reloads without the deleted fleet.
            tag = -1;
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    /**
     * Exposes the fleet id read from the arguments through the view contract.
     */
    @Override
    public int getMachineId() {
        return machineId;
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    @Override
    public void onCancleClick() {

    }

    /**
     * Called from the confirmation popup set up in onDeleteClick; the presenter performs the
     * delete and the outcome comes back through deleteRes.
     */
    @Override
    public void onDeleteItemClick() {
        ((MontorcadeDetailsPresenter) mPresenter).deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // The update screen receives the id and the cached strings; this fragment is only hidden,
        // so it is shown again later with its back handler restored through onHiddenChanged.
        MontorcadeUpdateFragment mMontorcadeUpdateFragment = new MontorcadeUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", machineId);
        bundle.putString("name", name);
        bundle.putString("unitPrice", unitPrice);
        bundle.putString("distance", distance);
        bundle.putString("addPrice", addPrice);
        mMontorcadeUpdateFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(mMontorcadeUpdateFragment, "MontorcadeUpdateFragment");
        FragmentFactory.hideFragment(MontorcadeDetailsFragment.this);
    }

    @Override
    public void onDeleteClick() {
        //调用删除提示布局
        utils = new DeleteOrCanclePopupWindow();
        // The popup reports the user's choice back through this fragment's DeleteOrCancleListener
        // methods.
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
