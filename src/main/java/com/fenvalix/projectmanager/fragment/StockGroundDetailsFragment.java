/*
 * Shows the details of one stock ground record, chosen by the "id" argument, and lets the user
 * edit or delete it. init starts the fetch, and dataArrived fills the text views. dataArrived also
 * builds the edit/delete popup from the function list that comes with the data, and caches the
 * values the edit screen needs. A delete goes from the popup to a confirm popup, then to the
 * presenter, then to deleteRes. moveBack picks the screen to return to from backToHome and tag,
 * then removes this fragment.
 */
package com.fenvalix.projectmanager.fragment;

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
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.StockGroundDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.StockGroundDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：料场详情
 */

public class StockGroundDetailsFragment extends BaseFragment implements StockGroundDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {


    private ImageView back;
    private ImageView more;
    private TextView title;
    private StockGroundDetailsPresenter presenter;
    private TextView codeTv;
    private TextView nameTv;
    private TextView roadZhuanghaoTv;
    private TextView roadDistanceTv;
    /**
     * Record id taken from the arguments and handed to the presenter through getMachineId.
     */
    private int machineId;
    /**
     * Caller marker: 1 means the page was opened from SearchFragment. A missing argument reads as
     * 0, which returns to the list, and deleteRes sets -1.
     */
    private int tag;
    /**
     * True only after a successful delete. It makes moveBack post BackToHomeEvent so the list
     * reloads.
     */
    private boolean backToHome;
    /**
     * The values last shown, kept as text so onUpdateClick can prefill the edit screen.
     */
    private String name;
    private String roadZhuang;
    private String roadDistance;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Confirm-delete popup. It stays null until onDeleteClick first runs, so the back handler
     * checks for null first.
     */
    private DeleteOrCanclePopupWindow utils;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new StockGroundDetailsPresenter();
        return presenter;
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
        codeTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_stock_ground_code_show);
        nameTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_stock_ground_name_show);
        roadZhuanghaoTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_road_zhuanghao_show);
        roadDistanceTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_road_distance_show);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_stock_ground_details;
    }

    @Override
    protected void init() {
        // The menu button stays disabled until dataArrived finds an edit or delete function. click
        // can only reach updateOrDeletePopupWindow.show() once that popup exists.
        more.setEnabled(false);
        title.setText("详细信息");
        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 for a missing key. The list page passes only "id", so tag
        // becomes 0 there.
        machineId = arguments.getInt("id");
        tag = arguments.getInt("tag");
        presenter.getBanZuMumberDetails();
    }

    @Override
    protected void setCodeBack() {
        // Back closes whichever popup is open before it leaves the page. The confirm popup is
        // checked first because it opens from the update/delete popup and sits above it.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()){
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }else{
                    moveBack();
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                // A plain back never posts the reload event; it just returns to the search page or
                // the list.
                backToHome = false;
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    /**
     * For example, after a delete backToHome is true, so the list is shown and told to reload.
     * From search with tag 1 it returns to SearchFragment, and otherwise it returns to the list.
     * The fragment is always removed afterwards.
     */
    private void moveBack() {
        if (backToHome) {
            StockGroundMsgFragment fragment = (StockGroundMsgFragment) FragmentFactory.findFragmentByTag("StockGroundMsgFragment");
            //发送事件回首页
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else if (tag == 1) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockGroundMsgFragment"));
        }
        // Runs after the previous page is shown, so the screen is never left without a visible
        // fragment.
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

    @Override
    public void dataArrived(StockGroundDetailsBean bean) {
        // Function names are matched exactly. For example, a list holding only "编辑" gives
        // showUpdate=true and showDelete=false, and the button is still enabled. With no function
        // list, the button stays disabled and no popup is built.
        if (bean.getFunction() != null) {
            boolean showUpdate = false;
            boolean showDelete = false;
            for (int i = 0; i < bean.getFunction().size(); i++) {
                if (bean.getFunction().get(i).getFunctionName().equals("编辑")) {
                    more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                    more.setEnabled(true);
                    showUpdate = true;
                } else if (bean.getFunction().get(i).getFunctionName().equals("删除")) {
                    more.setBackgroundResource(com.fenvalix.projectmanager.R.mipmap.more);
                    more.setEnabled(true);
                    showDelete = true;
                }
            }
            // A new popup is built on every dataArrived, holding only the options found above.
            updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), showUpdate, showDelete);
            updateOrDeletePopupWindow.setListener(this);
        }

        StockGroundDetailsBean.BodyBean.DumpInfoBean dumpInfo = bean.getBody().getDumpInfo();
        codeTv.setText(dumpInfo.getCode());
        nameTv.setText(dumpInfo.getName());
        roadZhuanghaoTv.setText(dumpInfo.getPilenum());
        // Both this line and the roadDistance assignment below turn the distance into the same
        // text, so the edit form shows exactly what is displayed here.
        roadDistanceTv.setText(dumpInfo.getDistance() + "");

        name = dumpInfo.getName();
        roadZhuang = dumpInfo.getPilenum();
        roadDistance = String.valueOf(dumpInfo.getDistance());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            //设置回退逻辑
            setCodeBack();
        }
    }

    @Override
    public void deleteRes(String res) {
        // The reply "1" means success; any other value is reported as a failure and the page stays
        // open.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            tag = -1;
            // backToHome is checked first in moveBack, so after a delete the user goes back to the
            // list even if the page came from search.
            backToHome = true;
            //删除成功
            moveBack();
        } else {
            //删除失败
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public int getMachineId() {
        return machineId;
    }

    @Override
    public String getProjectState() {
        // The stored int is sent as text, or "-1" when it has never been saved.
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

    //事件取消
    @Override
    public void onCancleClick() {

    }

    //事件删除
    @Override
    public void onDeleteItemClick() {
        // Called by the confirm popup, which received this fragment as its listener in
        // onDeleteClick.
        presenter.deleteProjectMember();
    }

    //事件编辑
    @Override
    public void onUpdateClick() {
        // The edit page gets the id plus the cached values. This page is only hidden, and when it
        // is shown again onHiddenChanged restores its back handling.
        StockGroundUpdateFragment fragment = new StockGroundUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", machineId);
        bundle.putString("name", name);
        bundle.putString("roadZhuang", roadZhuang);
        bundle.putString("roadDistance", roadDistance);
        fragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(fragment, "StockGroundUpdateFragment");
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // A new confirm popup is created each time and replaces the previous reference.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(StockGroundDetailsFragment.this);
        utils.DeleteOrCancle(getActivity());
    }
}
