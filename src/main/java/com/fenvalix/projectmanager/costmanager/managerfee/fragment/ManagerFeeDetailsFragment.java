/*
 * Shows one manager-fee record read-only and offers edit and delete from a menu behind the more
 * button. init asks the presenter for the details. setData fills the fields, builds the menu from
 * the function names in the response, and starts a permission check that runs edit first, then
 * delete; each step can narrow the menu. Delete goes through a confirmation popup to
 * presenter.deleteItem, and a success status returns through moveBack, which picks the list
 * fragment by the alldata argument, may post a back-to-home event, and removes this fragment. Edit
 * hands the record to ManagerFeeAddFragment and only hides this page.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.ManagerFeeDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeDetailsContract;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToAllDataHomeEvent;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ManagerFeeDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SaveSecondUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ManagerFeeDetailsFragment extends BaseFragment implements ManagerFeeDetailsContract.View, UpdateOrDeleteListener ,DeleteOrCancleListener{

    private ImageView mBack;  //返回
    private ImageView mAdd; //更多
    private TextView mTitle; //标题
    private EditText mCodeEt;//单号
    private EditText mNameEt;//描述
    private EditText mExManagerFeeEt;//预算管理费
    private EditText mRemarkEt;//备注
    private EditText mAcManangerFeeEt;//结算管理费

    /**
     * The same instance is returned from createPresenter; every data request and permission check
     * goes through it.
     */
    private ManagerFeeDetailsPresenter presenter; //p层声明

    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow; //弹出框

    /**
     * Set to true only after a successful delete and reset to false by the back button, so only a
     * delete makes moveBack post a home event.
     */
    private boolean backToHome; //是否返回首页

    /**
     * Filled from the function list in setData. The server checks later combine these flags with
     * their own answer, and both must allow an action before the menu offers it.
     */
    private boolean hasEdit;//是否有编辑权限
    private boolean hasDelete;//是否有删除权限

    /**
     * Kept from setData so that the image click and onUpdateClick work on the same record; it
     * stays null until setData runs.
     */
    private ManagerFeeDetailsBean.BodyBean.ManageFeeBean billModelBean;
    /**
     * Built anew for each delete request. The back-key handler checks it before the edit/delete
     * menu.
     */
    private DeleteOrCanclePopupWindow utils; //确认删除弹出框
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.update_person)
    TextView updatePerson;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.create_person)
    TextView createPerson;
    @BindView(R.id.iv_details)
    ImageView ivDetails;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ManagerFeeDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mAdd.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        mAdd =  (ImageView)rootView.findViewById(R.id.add);
        mBack = (ImageView) rootView.findViewById(R.id.back);
        mTitle = (TextView)rootView.findViewById(R.id.tv_title);
        mCodeEt = (EditText) rootView.findViewById(R.id.et_code_number);
        mNameEt = (EditText)rootView.findViewById(R.id.et_name);
        mExManagerFeeEt = (EditText)rootView.findViewById(R.id.et_ex_manager_fee);
        mAcManangerFeeEt = (EditText)rootView.findViewById(R.id.et_ac_manager_fee);
        mRemarkEt = (EditText)rootView.findViewById(R.id.et_remark);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_manager_fee_details;
    }

    @Override
    protected void init() {
        mTitle.setText("详情");
        mAdd.setBackgroundResource(R.mipmap.more);
        //获取详情数据
        presenter.getDetailsData();
    }

    @Override
    protected void setCodeBack() {
        // Registers a back-key handler on the main activity. An open delete confirmation closes
        // first, then the edit/delete menu, and only when neither is showing does the page
        // navigate away.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else if(updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()){
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }else {

                    moveBack();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                backToHome = false;
                //退回机制
                moveBack();
                break;
            case R.id.add:
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    /**
     * When the alldata argument is 1, shows the fragment tagged ALLDATA, posting
     * BackToAllDataHomeEvent first if backToHome is set. Otherwise it shows the one tagged
     * MANGER_FEE, posting BackToHomeEvent in the same case. A missing alldata key counts as 0.
     */
    private void moveBack() {
        //全部数据跳转过来的详情
        if(getArguments().getInt("alldata",0) == 1){
            if (backToHome) {
                EventBus.getDefault().post(new BackToAllDataHomeEvent(true));
            }
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ALLDATA"));

        }else {
            //判断是否返回到首页
            if (backToHome) {
                ManagerFeeFragment managerFeeFragment = (ManagerFeeFragment) FragmentFactory.findFragmentByTag("MANGER_FEE");
                EventBus.getDefault().post(new BackToHomeEvent(true));
                FragmentFactory.showFragment(managerFeeFragment);//返回到首页

            } else {
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MANGER_FEE"));
            }
        }
        // Runs after the target is shown in every branch, so this page is removed whichever list
        // it returns to.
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

    /**
     * 将详情数据显示到UI界面上
     * @param bean  详情数据
     * */
    @Override
    public void setData(ManagerFeeDetailsBean bean) {
        // update and delete collect the flags for the new popup, while hasEdit and hasDelete stay
        // on the fragment for the later server checks. An entry named 编辑 grants edit and one named
        // 删除 grants delete; other names are ignored, so with neither entry both flags stay false.
        boolean update=false,delete=false;
        //判断拥有哪种权限
        for (int i=0;i<bean.getFunction().size();i++){
            if (bean.getFunction().get(i).getFunctionName().equals("编辑")){
                mAdd.setBackgroundResource(R.mipmap.more);
                hasEdit = true;
                mAdd.setEnabled(true);
                update = true;
            }else if(bean.getFunction().get(i).getFunctionName().equals("删除")){
                mAdd.setBackgroundResource(R.mipmap.more);
                hasDelete = true;
                mAdd.setEnabled(true);
                delete = true;
            }
        }
        //检查修改权限
        presenter.checkUpdate();
        //替换弹出框初始化
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), update, delete);
        // The fragment receives onUpdateClick and onDeleteClick from this menu.
        updateOrDeletePopupWindow.setListener(this);

        /**
         * 开始显示UI数据
         * */
        billModelBean = bean.getBody().getManageFee();
        mCodeEt.setText(billModelBean.getCode());
        mNameEt.setText(billModelBean.getName());
        // A null fee leaves the field untouched; otherwise the value is passed as a double to
        // SaveSecondUtil.saveSecond and the returned text is shown.
        if (billModelBean.getPredictfee() != null) {
            mExManagerFeeEt.setText(SaveSecondUtil.saveSecond(billModelBean.getPredictfee().doubleValue()));
        }
        if (billModelBean.getActualfee() != null){
            mAcManangerFeeEt.setText(SaveSecondUtil.saveSecond(billModelBean.getActualfee().doubleValue()));
        }
        // The picture block is shown only for a non-empty url. The stored relative url is appended
        // to the base address saved under MANAGE_URL, or to HYConstant.DEFAULT_WEB when none is
        // saved.
        if(!TextUtils.isEmpty(billModelBean.getUrl())){
            llPic.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+ billModelBean.getUrl())
                    .into(ivDetails);
            ivDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ShowImageActivity gets a one-item list and position 0, so the viewer opens
                    // on this single picture.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+billModelBean.getUrl());
                    Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                    intent.putStringArrayListExtra("url",list);
                    intent.putExtra("position",0);
                    startActivity(intent);
                }
            });
        }

        mRemarkEt.setText(billModelBean.getRemark());
        // Each label is a fixed caption followed by the raw value, with no formatting.
        updatePerson.setText("修改人  "+billModelBean.getUpdateName());
        createPerson.setText("创建人  "+billModelBean.getCreateName());
        updateTime.setText("修改时间  "+billModelBean.getUpdateat());
        createTime.setText("创建时间  "+billModelBean.getCreateat());
    }

    /**
     * 返回删除结果
     * */
    @Override
    public void checkedDeleteResponse(RequestStatusBean bean) {
        // Only status code "1" counts as success; any other or null code shows the failure toast
        // and stays on the page. On success backToHome is set before moveBack, so the list side
        // receives the home event.
        if ("1".equals(bean.getStatusCode())){
            ToastUtil.showToast(getContext(),"删除成功");
            backToHome = true;
            moveBack();

        }else {
            ToastUtil.showToast(getContext(),"删除失败");
        }
    }

    @Override
    public String getProjectId() {
        // The project id is stored as an int argument and returned as text, so 12 becomes "12" and
        // a missing key yields "0".
        return getArguments().getInt("projectId") + "";
    }

    @Override
    public int getItemId() {
        // A missing id argument yields 0.
        return getArguments().getInt("id");
    }

    @Override
    public void onUpdateClick() {
        // billModelBean must already be set by setData. projectId and parentId are copied from the
        // arguments into the record before it is serialized under "bean", so the edit page
        // receives them along with the fee data.
        ManagerFeeAddFragment managerFeeAddFragment = new ManagerFeeAddFragment();
        Bundle bundle = new Bundle();
        billModelBean.setProjectId(getArguments().getInt("projectId") + "");
        billModelBean.setParentId(getArguments().getInt("parentId") + "");
        bundle.putSerializable("bean", billModelBean);
        managerFeeAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(managerFeeAddFragment);
        // This page is hidden rather than deleted, so it stays in place behind the edit page.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void checkUpdateLimit(RequestStatusBean bean) {
        // Edit stays enabled only when the server message is 成功 and the function list also granted
        // edit. Calling checkDelete only here makes the delete check follow the edit check.
        if ("成功".equals(bean.getMsg()) && hasEdit) {
            updateOrDeletePopupWindow.setUpdate(true);
        } else {
            updateOrDeletePopupWindow.setUpdate(false);
        }
        //检查删除权限
        presenter.checkDelete();
    }

    @Override
    public void checkDeleteLimit(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg()) && hasDelete) {
            updateOrDeletePopupWindow.setDelete(true);
        } else {
            updateOrDeletePopupWindow.setDelete(false);
        }

        // When both options end up disabled, the more button becomes INVISIBLE and keeps its
        // layout space; nothing here shows it again.
        if(!updateOrDeletePopupWindow.getDelete() && !updateOrDeletePopupWindow.getUpdate()){
            mAdd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 弹出删除对话框
     * */
    @Override
    public void onDeleteClick() {
        // Replaces any earlier popup reference, which the back handler and onCancleClick then use.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        // Relies on onDeleteClick having created utils before the cancel button can be pressed.
        utils.getpWindow().dismiss();
    }

    /**
     * 点击确定删除时调用
     * */
    @Override
    public void onDeleteItemClick() {
        // Only sends the request; checkedDeleteResponse deals with the status and the navigation.
        presenter.deleteItem();
    }
}
