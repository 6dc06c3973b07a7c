/*
 * Form for adding a stock ground record with a name, a road distance and a zhuanghao value. The
 * zhuanghao is chosen through a SelectZhuangHaoUtils picker that reports back via setStartString.
 * initViews looks up the views, setListeners attaches click handlers to them, and click checks the
 * three fields before asking StockGroundAddPresenter to add the record. The presenter reports
 * through addRes, and on code "1" the fragment sets backToHome and leaves. Leaving shows the
 * fragment tagged "StockGroundMsgFragment" and deletes this one, posting a BackToHomeEvent only
 * after a successful add.
 */
package com.fenvalix.projectmanager.fragment;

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
import com.fenvalix.projectmanager.presenter.StockGroundAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.StockGroundAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

public class StockGroundAddFragment extends BaseFragment implements StockGroundAddContract.View, SelectZhuanghaoListener {
    /**
     * Set to true only by a successful add; moveBack uses it to decide whether to post
     * BackToHomeEvent.
     */
    private boolean backToHome;
    private TextView title;
    private TextView save;
    private TextView cancle;
    private ImageView selectRoadZhuanghao;
    private EditText stockGroundEt;
    private EditText roadDistanceEt;
    private TextView roadZhuanghaoTv;


    @Override
    protected BasePresenter createPresenter() {
        return new StockGroundAddPresenter();
    }

    @Override
    protected void setListeners() {
        // These fields are assigned in initViews, so this method relies on initViews having
        // already run.
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        selectRoadZhuanghao.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // tv_title and tv_save are resolved through the imported io.rong.imkit R class, the other
        // ids through the app's own R.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        save = (TextView) rootView.findViewById(R.id.tv_save);
        cancle = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_cancle);
        roadZhuanghaoTv = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_start_zhuanghao_show);
        selectRoadZhuanghao = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_select_start_zhuanghao);
        stockGroundEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_stock_ground);
        roadDistanceEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_road_distance);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_add_stock_ground;
    }

    @Override
    protected void init() {
        title.setText("新增料场信息");
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        SelectZhuangHaoUtils utils = new SelectZhuangHaoUtils();
        // Calls KeyBoardUtils.closeKeybord for the name field before handling any of the clicks.
        KeyBoardUtils.closeKeybord(stockGroundEt, getActivity());
        switch (v.getId()) {

            case com.fenvalix.projectmanager.R.id.iv_select_start_zhuanghao: {
                // Registers this fragment so the picker's choice lands in setStartString.
                utils.setListener(this);
                utils.showRoadZhuanghao(getActivity());
                break;
            }
            case com.fenvalix.projectmanager.R.id.tv_cancle: {
                backToHome = false;
                moveBack();
                break;
            }
            case R.id.tv_save: {
                // The single | evaluates all three checks; any empty field shows a toast and
                // nothing is sent.
                if (roadZhuanghaoTv.getText().toString().equals("") | stockGroundEt.getText().toString().equals("") | roadDistanceEt.getText().toString().equals(""))
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                else
                    ((StockGroundAddPresenter) mPresenter).addStockGround();
                break;
            }
            default:
                break;
        }
    }

    private void moveBack() {
        // After a success this posts BackToHomeEvent(true) before showing the list fragment, while
        // cancel or back only shows it. In both cases this fragment is removed afterwards.
        if (backToHome) {
            StockGroundMsgFragment fragment = (StockGroundMsgFragment) FragmentFactory.findFragmentByTag("StockGroundMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("StockGroundMsgFragment"));
        }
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
    public void addRes(String code) {
        // Only the code "1" counts as success; any other code keeps the form open with a failure
        // toast. code must not be null.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    /**
     * This and the next two getters expose the current form values through the view contract.
     */
    @Override
    public String getDistance() {
        return roadDistanceEt.getText().toString();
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
    public int getProjectId() {
        return 0;
    }


    @Override
    public void onFailed(String msg) {
        this.toastException(msg);
    }

    /**
     * Picker callback that fills the zhuanghao text read by the save check and by
     * getRoadZhuanghao.
     */
    @Override
    public void setStartString(String startZhuanghao) {
        roadZhuanghaoTv.setText(startZhuanghao);
    }

    @Override
    public void setEndString(String endZhuanghao) {

    }
}
