/*
 * Lets the user edit one stock ground record, prefilled from the arguments "id", "roadZhuang",
 * "name" and "roadDistance". Save checks that the station, name and distance are all non-empty and
 * then calls StockGroundUpdatePresenter.updateStockGround. The presenter reads the values back
 * through getStockId, getName, getRoadZhuanghao, getDistance and getProjectId, and reports the
 * outcome through updataRes. The road station picker from SelectZhuangHaoUtils writes its choice
 * into the station label through setStartString. Cancel and the system back key both return to the
 * fragment tagged "StockGroundDetailsFragment" and delete this one.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.StockGroundUpdatePresenter;
import com.fenvalix.projectmanager.presenter.contract.StockGroundUpdateContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

public class StockGroundUpdateFragment extends BaseFragment implements StockGroundUpdateContract.View, SelectZhuanghaoListener {
    private TextView title, save, cancle;
    /**
     * Id of the record being edited. init reads it from the "id" argument, getStockId hands it to
     * the presenter, and moveBack puts it in a bundle.
     */
    private int mMachineId;
    private TextView roadZhuanghaoTv;
    private ImageView selectRoadZhuanghao;
    private EditText roadDistanceEt,stockGroundEt;
    private boolean backToHome;
    /**
     * The base class keeps this object in mPresenter, and click casts mPresenter back to
     * StockGroundUpdatePresenter, so the two types must stay in step.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new StockGroundUpdatePresenter();
    }

    @Override
    protected void setListeners() {
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        selectRoadZhuanghao.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // The title id comes from the imported io.rong.imkit.R class, while every other view here
        // uses the app's own R class.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        save = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.save);
        cancle = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_cancle);

        roadZhuanghaoTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_start_zhuanghao_show);
        selectRoadZhuanghao = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_select_start_zhuanghao);
        stockGroundEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_stock_ground);
        roadDistanceEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_road_distance);

    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_update_stock_ground;
    }

    @Override
    protected void init() {
        title.setText("编辑料场信息");
        Bundle arguments = getArguments();
        // getArguments must not be null here. A missing "id" key gives 0, because Bundle.getInt
        // returns 0 by default.
        mMachineId = arguments.getInt("id");

        roadZhuanghaoTv.setText(arguments.getString("roadZhuang"));

        stockGroundEt.setText(arguments.getString("name"));
        roadDistanceEt.setText(arguments.getString("roadDistance"));

    }

    @Override
    protected void setCodeBack() {

        // MainActivity holds a single back handler. This fragment installs one that routes the
        // back key to moveBack, the same path as cancel.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // A new picker helper is created on every click, but only the station case uses it.
        SelectZhuangHaoUtils selectZhuangHaoUtils = new SelectZhuangHaoUtils();
        // The soft keyboard is closed before any action, using stockGroundEt as the view that owns
        // the window.
        KeyBoardUtils.closeKeybord(stockGroundEt,getActivity());
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.save:
                // The single | evaluates all three checks. Any one empty field blocks the update,
                // for example an empty distance with the station and name filled in, and the user
                // gets a toast instead.
                if (roadZhuanghaoTv.getText().toString().equals("") | stockGroundEt.getText().toString().equals("") | roadDistanceEt.getText().toString().equals("")){
                    ToastUtil.showToast(getContext(),"请输入完整信息");
                }else {
                    ((StockGroundUpdatePresenter)mPresenter).updateStockGround();
                }
                break;
            case com.fenvalix.projectmanager.R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.iv_select_start_zhuanghao:
                selectZhuangHaoUtils.setListener(this);
                selectZhuangHaoUtils.showRoadZhuanghao(getActivity());
                break;
        }
    }
    /**
     * Shows the fragment already registered under the "StockGroundDetailsFragment" tag and then
     * deletes this fragment through FragmentFactory.
     */
    private void moveBack(){
        StockGroundDetailsFragment stockGroundDetailsFragment = new StockGroundDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",mMachineId);
        stockGroundDetailsFragment.setArguments(bundle);

        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockGroundDetailsFragment"));
        FragmentFactory.delFragment(this);
    }
    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * The presenter pairs these calls around a request. Both use the base class dialog.
     */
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
     * Only the exact string "1" counts as success. On success a BackToHomeEvent(true) is posted,
     * the fragment tagged "StockGroundMsgFragment" is shown, and this one is hidden rather than
     * deleted. Any other string shows the failure toast and leaves the form open.
     */
    @Override
    public void updataRes(String result) {
        if(result.equals("1")){
            ToastUtil.showToast(getActivity(),"修改成功");
            StockGroundMsgFragment msgFragment = (StockGroundMsgFragment)
                    FragmentFactory.findFragmentByTag("StockGroundMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(msgFragment);
            FragmentFactory.hideFragment(this);
        }else{
            ToastUtil.showToast(getActivity(),"修改失败");
        }
    }

    @Override
    public int getStockId() {
        return mMachineId;
    }
    @Override
    public String getName() {
        return stockGroundEt.getText().toString();
    }

    @Override
    public String getRoadZhuanghao() {
        return roadZhuanghaoTv.getText().toString();
    }

    @Override
    public String getDistance() {
        return roadDistanceEt.getText().toString();
    }

    /**
     * The project id is read from SPTool under key "id", with 0 when nothing is stored.
     */
    @Override
    public int getProjectId() {
        return SPTool.getInt("id",0);
    }

    /**
     * This is the picker callback for the single station this form edits. setEndString below is
     * left empty.
     */
    @Override
    public void setStartString(String zhuanghao) {
        roadZhuanghaoTv.setText(zhuanghao);
    }

    @Override
    public void setEndString(String zhuanghao) {

    }
}
