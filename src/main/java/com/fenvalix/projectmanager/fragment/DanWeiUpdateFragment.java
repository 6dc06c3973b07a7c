/*
 * Edits one unit's name and description. init fills the two fields from the arguments bundle, and
 * the save button checks that a name is present before asking the presenter to update. The
 * presenter gets its values through this view's getters, and updateRes reports the result: on code
 * "1" it posts a BackToHomeEvent, shows the page tagged DanWeiMsgFragment and hides this one.
 * Cancel and the hardware back key both go through moveBack, which shows the details page by tag
 * and removes this fragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.DanWeiUpdatePresenter;
import com.fenvalix.projectmanager.presenter.contract.DanWeiUpdateContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The single page of change
 */

public class DanWeiUpdateFragment extends BaseFragment implements DanWeiUpdateContract.View {
    private TextView title;
    private TextView save;
    private TextView cancle;
    private EditText nameEt;
    private EditText describleEt;
    private int danweiId;
    private boolean backToHome ;// whether back to the home page
    /**
     * To create the presenter
     *
     * @return the presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        return new DanWeiUpdatePresenter();
    }

    /**
     * Set the click monitor
     */
    @Override
    protected void setListeners() {
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    /**
     * Binding through IDS
     */
    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        save = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_save_danwei);
        cancle = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_cancle);
        nameEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_danwei_name);
        describleEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_danwei_describe);

    }

    /**
     * Set the layout file
     *
     * @return int id of layout file
     */
    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_danwei_update;
    }

    /**
     *  Initialization of the operation
     */
    @Override
    protected void init() {
        // init writes to title and the two edit texts, so those views must already be bound by
        // initViews. The arguments bundle must be present and carry "id", "name" and "remark", and
        // a missing bundle makes getInt throw. The id kept here is what getDanWeiId later hands to
        // the presenter.
        title.setText("编辑单位信息");
        Bundle bundle = getArguments();
        danweiId = bundle.getInt("id");
        nameEt.setText(bundle.getString("name"));
        describleEt.setText(bundle.getString("remark"));
    }

    /**
     * Set the key back
     */
    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack, so pressing back leaves the page the same way
        // the cancel button does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.tv_save_danwei:
                // Only the name is required, and an empty description is sent as an empty string.
                // Returning here sends no update request.
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入单位名称");
                    return;
                }
                ((DanWeiUpdatePresenter)mPresenter).updateDanWei();
                break;
            case com.fenvalix.projectmanager.R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
        }
    }

    private void moveBack() {
        DanWeiDetailsFragment fragment = new DanWeiDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",danweiId);
        fragment.setArguments(bundle);
        // The details page is looked up by its tag, so whatever fragment is registered as
        // "DanWeiDetailsFragment" becomes visible. This page is then deleted, not just hidden.
        BaseFragment fragment1 = FragmentFactory.findFragmentByTag("DanWeiDetailsFragment");
        FragmentFactory.showFragment(fragment1);
        FragmentFactory.delFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shown while the update request runs and closed by hideLoading, which uses the same
        // getDialog result.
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
    public void updateRes(String code) {
        // Only the string "1" counts as success, and any other code shows the failure toast while
        // the page stays open with its edits. On success the event is posted before the list page
        // is shown. This page is then hidden rather than deleted, unlike in moveBack.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");
            DanWeiMsgFragment fragment = (DanWeiMsgFragment) FragmentFactory.findFragmentByTag("DanWeiMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
            FragmentFactory.hideFragment(this);
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public String getName() {
        return nameEt.getText().toString();
    }

    @Override
    public String getDesible() {
        return describleEt.getText().toString();
    }

    @Override
    public int getDanWeiId() {
        return danweiId;
    }

    @Override
    public void onFailed(String msg) {
        // Failures the presenter reports are shown through the base class's exception toast.
        toastException(msg);
    }
}
