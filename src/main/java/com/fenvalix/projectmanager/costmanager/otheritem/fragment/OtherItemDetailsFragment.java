/*
 * Shows the stored fields of one "other item" cost record and lets the user edit or delete it,
 * depending on permissions. init asks the presenter for the details, and setData fills the views.
 * setData also reads the function list into the edit/delete flags, builds the popup and starts a
 * chain of permission checks: checkUpdate, then checkUpdateLimit, then checkDelete, then
 * checkDeleteLimit. Confirming a delete calls presenter.deleteItem, and the result comes back in
 * checkedDeleteResponse. On success, moveBack returns to the list screen named by the "alldata"
 * argument and removes this fragment.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.OtherItemDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract.OtherItemDetailsContract;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToAllDataHomeEvent;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.OtherItemDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SaveSecondUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import org.greenrobot.eventbus.EventBus;

public class OtherItemDetailsFragment extends BaseFragment implements OtherItemDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {
    private OtherItemDetailsPresenter presenter;
    private EditText mCodeEt;
    private EditText mNameEt;
    private EditText mExOtherItemEt;
    private EditText mAcManangerFeeEt;
    private EditText mRemarkEt;
    private EditText mCategoryEt;
    /**
     * The record from the last setData; onUpdateClick sets its project and parent ids and hands it
     * on, so it must not be used before data has arrived.
     */
    private OtherItemDetailsBean.BodyBean.ItemOtherBean billModelBean;
    private ImageView mAdd;
    private ImageView mBack;
    private TextView mTitle;
    //编辑/删除弹窗
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    //此类是删除对话框的对象
    private DeleteOrCanclePopupWindow utils;

    //判断编辑与删除权限
    private boolean hasEdit;
    /**
     * Set only from the function list in setData. checkUpdateLimit and checkDeleteLimit combine
     * these flags with the server reply.
     */
    private boolean hasDelete;
    /**
     * True only after a successful delete, so that moveBack posts a back-to-home event. The
     * toolbar back button resets it to false; system back uses whatever value it holds.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        // The assignment keeps a typed reference for the detail, check and delete calls that the
        // base presenter type does not expose.
        return presenter = new OtherItemDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mAdd = (ImageView) rootView.findViewById(R.id.add);
        mBack = (ImageView) rootView.findViewById(R.id.back);
        mTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mCodeEt = (EditText) rootView.findViewById(R.id.et_code_number);
        mNameEt = (EditText) rootView.findViewById(R.id.et_name);
        mExOtherItemEt = (EditText) rootView.findViewById(R.id.et_ex_manager_fee);
        mAcManangerFeeEt = (EditText) rootView.findViewById(R.id.et_ac_manager_fee);
        mRemarkEt = (EditText) rootView.findViewById(R.id.et_remark);
        mCategoryEt = (EditText) rootView.findViewById(R.id.et_category);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_other_item_details;
    }

    @Override
    protected void init() {
        // The more icon is shown before permissions are known; checkDeleteLimit may hide it later.
        mTitle.setText("详情");
        mAdd.setBackgroundResource(R.mipmap.more);
        presenter.getDetailsData();
    }

    @Override
    protected void setCodeBack() {
        // System back closes the open popups in order, the delete confirmation first and then the
        // edit/delete menu. It leaves the screen only when neither is showing.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                backToHome = false;
                moveBack();
                break;
            case R.id.add:
                // The popup is created in setData, so this relies on the details having loaded.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    /**
     * With "alldata" equal to 1 the screen returns to the ALLDATA fragment; with the argument
     * missing (read as 0) or any other value it returns to OTHER_ITEM. Either way it removes
     * itself afterwards.
     */
    private void moveBack() {
        if (getArguments().getInt("alldata", 0) == 1) {
            if (backToHome) {
                EventBus.getDefault().post(new BackToAllDataHomeEvent(true));
            }
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ALLDATA"));
        } else {
            if (backToHome) {
                OtherItemFragment fragment = (OtherItemFragment) FragmentFactory.findFragmentByTag("OTHER_ITEM");
                // The event is posted before the list is shown, so the list can refresh after a
                // delete.
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showFragment(fragment);
            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OTHER_ITEM"));
            }
        }
        FragmentFactory.delFragment(this);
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
    public void setData(OtherItemDetailsBean bean) {
        // These locals shadow the fields and are passed to the popup constructor. The field
        // hasDelete therefore has to be written as this.hasDelete.
        boolean hasUpdate = false;
        boolean hasDelete = false;
        // Any entry whose name matches the edit or delete label turns the matching flag on.
        // Duplicate entries change nothing, and names that match neither label are ignored.
        for (int i = 0; i < bean.getFunction().size(); i++) {
            if (bean.getFunction().get(i).getFunctionName().equals("编辑")) {
                mAdd.setBackgroundResource(R.mipmap.more);
                this.hasEdit = true;
                mAdd.setEnabled(true);
                hasUpdate = true;
            } else if (bean.getFunction().get(i).getFunctionName().equals("删除")) {
                mAdd.setBackgroundResource(R.mipmap.more);
                this.hasDelete = true;
                mAdd.setEnabled(true);
                hasDelete = true;
            }
        }
        // Starts the permission chain; checkUpdateLimit goes on to call checkDelete.
        presenter.checkUpdate();
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), hasUpdate, hasDelete);
        updateOrDeletePopupWindow.setListener(this);

        billModelBean = bean.getBody().getItemOther();
        mCodeEt.setText(billModelBean.getCode());
        mNameEt.setText(billModelBean.getName());
        // The predicted total and the actual total are formatted through SaveSecondUtil before
        // display.
        mExOtherItemEt.setText(SaveSecondUtil.saveSecond(billModelBean.getPredicttotal()));
        mAcManangerFeeEt.setText(SaveSecondUtil.saveSecond(billModelBean.getTotal()));
        mRemarkEt.setText(billModelBean.getRemark());
        mCategoryEt.setText(billModelBean.getType());
        // These four TextViews are bound by ButterKnife in onCreateView, not in initViews.
        updatePerson.setText("修改人  " + billModelBean.getUpdateName());
        createPerson.setText("创建人  " + billModelBean.getCreateName());
        updateTime.setText("修改时间  " + billModelBean.getUpdateat());
        createTime.setText("创建时间  " + billModelBean.getCreateat());
    }

    @Override
    public void checkedDeleteResponse(RequestStatusBean bean) {
        // Only status code "1" counts as success; any other code, or a null one, shows the failure
        // toast and stays on this screen.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(), "删除成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public String getProjectId() {
        // The int argument becomes a String; if the key is absent, Bundle.getInt gives 0, so the
        // result is "0".
        return getArguments().getInt("projectId") + "";
    }

    @Override
    public int getItemId() {
        return getArguments().getInt("id");
    }

    @Override
    public void onUpdateClick() {
        OtherItemAddFragment managerFeeAddFragment = new OtherItemAddFragment();
        Bundle bundle = new Bundle();

        // Writes ids from this fragment's arguments into the bean itself before it is serialized
        // for the add/edit fragment.
        billModelBean.setProjectId(getArguments().getInt("projectId") + "");
        billModelBean.setParentId(getArguments().getInt("parentId") + "");

        bundle.putSerializable("bean", billModelBean);
        managerFeeAddFragment.setArguments(bundle);

        FragmentFactory.addFragment(managerFeeAddFragment);
        // Hides rather than deletes, so this fragment stays in place while the edit screen is on
        // top.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void checkUpdateLimit(RequestStatusBean bean) {
        // Both conditions must hold. For example, a reply message equal to the success literal
        // still disables edit if the function list had no edit entry.
        if ("成功".equals(bean.getMsg()) && hasEdit) {
            updateOrDeletePopupWindow.setUpdate(true);
        } else {
            updateOrDeletePopupWindow.setUpdate(false);
        }
        presenter.checkDelete();
    }

    @Override
    public void checkDeleteLimit(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg()) && hasDelete) {
            updateOrDeletePopupWindow.setDelete(true);
        } else {
            updateOrDeletePopupWindow.setDelete(false);
        }
        // The more button is hidden only when both actions are refused; otherwise it keeps its
        // earlier state.
        if (!updateOrDeletePopupWindow.getDelete() && !updateOrDeletePopupWindow.getUpdate()) {
            mAdd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDeleteClick() {
        // Each delete click builds a new confirmation popup, and onCancleClick and the back
        // handler act on the latest one.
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
        // The outcome arrives later in checkedDeleteResponse.
        presenter.deleteItem();
    }

    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.update_person)
    TextView updatePerson;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.create_person)
    TextView createPerson;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binding runs on the view returned by the superclass, which fills the four @BindView
        // fields.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields after the base class has torn down the view.
        unbinder.unbind();
    }
}
