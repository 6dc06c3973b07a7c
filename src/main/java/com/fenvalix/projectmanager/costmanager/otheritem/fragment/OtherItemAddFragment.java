/*
 * Form for creating or editing one "other item" cost entry. init reads the arguments: a serialized
 * "bean" means edit mode and prefills the fields, while otherwise projectId and parentId start a
 * new entry. Confirm checks the required fields and asks the presenter to send an add or an edit
 * request. The View contract exposes the form through getBean and the id getters, and the outcome
 * arrives in getAddRequestStatus. moveBack picks the screen to return to from the fastrun
 * argument, the success flag and the mode.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.OtherItemAddPresenter;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract.OtherItemAddContract;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.OtherItemDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

public class OtherItemAddFragment extends BaseFragment implements OtherItemAddContract.View {

    private TextView mTitle;
    private TextView mCancel, mSure;
    /**
     * mItemId stays 0 in add mode; only initEditData sets it from the bean.
     */
    private int mProjectId, mParentId, mItemId;
    private EditText mCodeEt, mNameEt, mExOtherItemEt, mAcOtherItemEt, mRemarkEt;
    private Spinner mCategorySpinner;
    private OtherItemDetailsBean.BodyBean.ItemOtherBean billBean;
    /**
     * Holds the chosen category string that is sent as the entry type. initTypeSpinner sets it to
     * the first option, and each spinner selection updates it.
     */
    private String type;
    private OtherItemAddPresenter presenter;
    /**
     * Set only after a request reports success. It makes moveBack return to the list fragment and
     * post a BackToHomeEvent.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new OtherItemAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The title id is resolved through the imported io.rong.imkit R class, while every other
        // view uses the app's own R.
        mTitle = rootView.findViewById(R.id.tv_title);
        mCancel = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_cancle);
        mSure = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_sure);
        mCodeEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_code_number);
        mNameEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_name);
        mExOtherItemEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_ex_manager_fee);
        mRemarkEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_remark);
        mCategorySpinner = rootView.findViewById(com.fenvalix.projectmanager.R.id.sp_category);
        mAcOtherItemEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_ac_manager_fee);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_other_item_add;
    }

    @Override
    protected void init() {
        // Arguments must be present here, since getArguments() is dereferenced without a check.
        // The presence of "bean" alone decides edit mode versus add mode.
        billBean = (OtherItemDetailsBean.BodyBean.ItemOtherBean) getArguments().getSerializable("bean");
        if (billBean != null) {
            initEditData();
            mTitle.setText("编辑其他项目");
        } else {
            mProjectId = getArguments().getInt("projectId");
            mParentId = getArguments().getInt("parentId");
            mTitle.setText("新建其他项目");
        }
        // Runs after initEditData, so billBean is already known when the spinner picks its
        // default.
        initTypeSpinner();
    }

    private void initEditData() {
        // The bean holds the project and parent ids as strings. Integer.parseInt turns "15" into
        // 15 and throws NumberFormatException on non-numeric or null text.
        mProjectId = Integer.parseInt(billBean.getProjectId());
        mParentId = Integer.parseInt(billBean.getParentId());
        mItemId = billBean.getId();
        mCodeEt.setText(billBean.getCode());
        mNameEt.setText(billBean.getName());
        mExOtherItemEt.setText(String.valueOf(billBean.getPredicttotal()));
        mAcOtherItemEt.setText(String.valueOf(billBean.getTotal()));
        mRemarkEt.setText(billBean.getRemark());
    }

    @Override
    protected void setCodeBack() {
        // Registers moveBack as MainActivity's back-press handler, so the back key follows the
        // same route as the cancel button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.tv_cancle:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_sure:
                // Both the name and the type must be non-empty. Once initTypeSpinner has run, type
                // is never empty, so in practice only the name is checked.
                if (!TextUtils.isEmpty(mNameEt.getText()) && !TextUtils.isEmpty(type)) {
                    if (billBean != null) {
                        // This break skips sendAddRequest, so an edit never also sends an add.
                        presenter.sendEditRequest();
                        break;
                    }
                    presenter.sendAddRequest();
                } else {
                    ToastUtil.showToast(getContext(), "请完整填写必填项");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
    public int getParentId() {
        return mParentId;
    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public int getItemId() {
        return mItemId;
    }

    @Override
    public CustomBean getBean() {
        CustomBean billModelBean = new CustomBean();
        billModelBean.setCode(mCodeEt.getText().toString());
        billModelBean.setName(mNameEt.getText().toString());
        // Empty amount fields are sent as "0" and an empty remark as "". The remark goes out as
        // workcontent. Code and name are sent as typed.
        billModelBean.setPredictprice(TextUtils.isEmpty(mExOtherItemEt.getText()) ? "0" : mExOtherItemEt.getText().toString());
        billModelBean.setWorkcontent(TextUtils.isEmpty(mRemarkEt.getText()) ? "" : mRemarkEt.getText().toString());
        billModelBean.setActualprice(TextUtils.isEmpty(mAcOtherItemEt.getText()) ? "0" : mAcOtherItemEt.getText().toString());
        billModelBean.setType(type);
        return billModelBean;
    }

    @Override
    public void getAddRequestStatus(RequestStatusBean list) {
        // Only the status code "1" counts as success. Any other code, including null, shows the
        // failure toast and keeps the form open for another try.
        if ("1".equals(list.getStatusCode())) {
            ToastUtil.showToast(getContext(), "操作成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }
    }

    private void moveBack() {
        // Branch order matters: fastrun wins over success. For example, a successful save from a
        // fastrun launch opens a new MessageFragment and posts no BackToHomeEvent.
        if (getArguments() != null && getArguments().getBoolean("fastrun", false)) {
            FragmentFactory.findFragmentByTag("MessageFragment");
            FragmentFactory.startFragment(new MessageFragment(), "MessageFragment");
            FragmentFactory.delFragment(this);
        } else if (backToHome) {
            // After a successful add or edit, the existing fragment tagged OTHER_ITEM is shown
            // again and the event is posted with true.
            OtherItemFragment fragment = (OtherItemFragment) FragmentFactory.findFragmentByTag("OTHER_ITEM");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
            FragmentFactory.delFragment(this);
        } else if (billBean != null && !backToHome) {
            OtherItemDetailsFragment fragment = new OtherItemDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", billBean.getId());
            bundle.putInt("projectId", mProjectId);
            bundle.putInt("parentId", mParentId);
            fragment.setArguments(bundle);
            FragmentFactory.addFragment(fragment);
            FragmentFactory.delFragment(this);
        } else {
            // Leaving an add without saving goes back to the OTHER_ITEM fragment.
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OTHER_ITEM"));
            FragmentFactory.delFragment(this);
        }
    }

    private void initTypeSpinner() {
        String[] mItems = {"合计", "子项"};
        // The default matches position 0, so type is valid even if no selection callback ever
        // fires.
        type = mItems[0];
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setAdapter(adapter);
        // 当为子项的编辑时设置默认
        if (billBean != null) {
            // A bean type other than the second option, including null, leaves the spinner on
            // position 0 with type at the first option.
            if ("子项".equals(billBean.getType())) {
                mCategorySpinner.setSelection(1);
            }
        }

        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to the same strings as mItems. Any other position leaves type
                // unchanged.
                switch (position) {
                    case 0:
                        type = "合计";
                        break;
                    case 1:
                        type = "子项";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
