/*
 * Lets the user add a new unit or edit an existing one, using one form with a name field and a
 * description field. Non-null fragment arguments (id, name, describe, as packed by
 * ChoseUnitDetailFragment.onUpdateClick) switch it into edit mode; without them it adds. The
 * confirm button hands off to ChoseUnitAddPresenter, which can read the form through getName,
 * getDescribe and getDanWeiId. The result comes back through dataArrived or updateArrived. On
 * success it posts a "unitUpdate" WorkUpdateBean so the unit list and unit detail screens reload,
 * then closes itself.
 */
package com.fenvalix.projectmanager.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseUnitAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseUnitAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 *  描述：添加或修改单位
 */

public class ChoseUnitAddFragment extends BaseFragment implements ChoseUnitAddContract.View{

    @BindView(R.id.et_describe)
    EditText et_describe;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_name)
    EditText et_name;
    private ChoseUnitAddPresenter presenter;
    /**
     * Starts true and is cleared only in init when arguments exist; it decides which presenter
     * call the confirm button makes.
     */
    private boolean isAdd = true;
    /**
     * Unit id read from the arguments in edit mode; in add mode it stays 0, and getDanWeiId
     * returns that value.
     */
    private int id;
    private String name;
    private String describe;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new ChoseUnitAddPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_unit_add;
    }

    @Override
    protected void init() {
        tvRight.setText("确定");
        if (getArguments() != null){
            tvTitle.setText("编辑单位");
            isAdd = false;
            id =getArguments().getInt("id");
            name = getArguments().getString("name");
            describe = getArguments().getString("describe");
            et_name.setText(name);
            et_describe.setText(describe);
        }else {
            tvTitle.setText("添加单位");
        }
    }


    @Override
    protected void setCodeBack() {
        // MainActivity holds the hardware back handler; routing it to moveBack makes the back key
        // pop this fragment the same way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                moveBack();
                break;
            case R.id.tvRight:
                // Only an exactly empty name is rejected with a toast; a name made of spaces is
                // sent as typed. The description may be empty.
                if (et_name.getText().toString().equals("")){
                    ToastUtil.showToast(getContext(),"请输入单位名称");
                }else{
                    if (isAdd){
                        presenter.addDanWei();
                    }else {
                        presenter.update();
                    }
                }
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each fragment installs its own back handler, so when this one is shown again after a
        // fragment above it closes, it must reclaim the handler.
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onFailed(String msg) {
        toastException(msg);
    }



    @Override
    public String getName() {
        return et_name.getText().toString();
    }

    @Override
    public String getDescribe() {
        return et_describe.getText().toString();
    }

    @Override
    public int getDanWeiId() {
        return id;
    }

    @Override
    public void dataArrived(AddBuilderDiaryActionBean data) {
        // Only status code "1" counts as success; any other code leaves the form open with no
        // message. The posted event makes ChoseUnitFragment reload its list from offset 0 and
        // ChoseUnitDetailFragment refetch its details.
        if (data.getStatusCode().equals("1")){
            ToastUtil.showToast(getContext(),"添加成功！");
            EventBus.getDefault().post(new WorkUpdateBean("unitUpdate"));
            moveBack();
        }
    }

    @Override
    public void updateArrived(BackData backData) {
        // Same success rule as for adding; the edited values reach the detail screen only through
        // the event-triggered refetch, not by being passed back.
        if (backData.getStatusCode().equals("1")){
            ToastUtil.showToast(getContext(),"编辑成功！");
            EventBus.getDefault().post(new WorkUpdateBean("unitUpdate"));
            moveBack();
        }
    }
}
