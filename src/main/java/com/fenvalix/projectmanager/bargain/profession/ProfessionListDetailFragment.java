/*
 * Shows one professional-subcontract line item loaded through ProfessionListDetailPresenter, and
 * offers edit and delete only when the server grants those functions. init reads the item id and
 * project id from the arguments and asks the presenter for the detail. setDetailData fills the
 * text views, keeps the body and builds the edit/delete popup with options that match the granted
 * functions. Edit opens ProfessionsDetailsAddFragment with the same arguments plus the body and
 * hides this fragment. Delete goes through a confirmation popup and, on a success reply, posts
 * BackToHomeEvent and navigates back. Back presses, from the title bar or the device, close any
 * open popup before leaving.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionListDetailPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionListDetailContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ProfessionListDetailBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the listener for both popups: UpdateOrDeleteListener
 * receives the edit or delete choice, and DeleteOrCancleListener receives the confirm or cancel
 * button.
 */
public class ProfessionListDetailFragment extends BaseFragment implements ProfessionListDetailContract.View,UpdateOrDeleteListener,DeleteOrCancleListener{

    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_bill_name)
    TextView mTvBillName;
    @BindView(R.id.tv_pro_name)
    TextView mTvProName;
    @BindView(R.id.tv_pro_type)
    TextView mTvProType;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_pro_amount)
    TextView mTvProAmount;
    @BindView(R.id.tv_pro_unit_price)
    TextView mTvProUnitPrice;
    @BindView(R.id.tv_pro_money)
    TextView mTvProMoney;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_create_name)
    TextView mTvCreateName;
    @BindView(R.id.create_time)
    TextView mCreateTime;
    @BindView(R.id.tv_edit_name)
    TextView mTvEditName;
    @BindView(R.id.tv_edit_time)
    TextView mTvEditTime;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_list_name)
    AlignTextView tvListName;

    private View view;
    private ProfessionListDetailPresenter mPresenter;
    /**
     * Item id taken from the arguments and exposed through getItemId; it stays 0 when the fragment
     * has no arguments.
     */
    private int id;
    private String projectId;
    /**
     * Delete confirmation popup; it is null until the user picks delete, and a new one replaces it
     * on each pick.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Edit/delete menu; it is null until detail data arrives, so the settings icon does nothing
     * before that.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Last loaded body, passed to the edit screen as the "bean" argument.
     */
    private ProfessionListDetailBean.BodyBean body;

    @Override
    protected BasePresenter createPresenter() {
        return mPresenter = new ProfessionListDetailPresenter();
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The popup exists only after setDetailData has run, so a tap before the detail
                // arrives is ignored.
                if(updateOrDeletePopupWindow!=null){
                    updateOrDeletePopupWindow.show();
                }

                break;
        }
    }

    /**
     * Closes the topmost open popup first, checking the edit/delete menu before the delete
     * confirmation. Only when neither is showing does it return to the fragment tagged
     * ProfessionsFragment and remove this one.
     */
    private void moveBack() {
        if (updateOrDeletePopupWindow!=null&&updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else if (utils!=null&&utils.getpWindow().isShowing()) {
            utils.getpWindow().dismiss();
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionsFragment"));//显示上一个fragment
            FragmentFactory.delFragment(this);
        }
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.profession_list_detail;
    }

    @Override
    protected void init() {
        // Stays disabled until setDetailData finds an edit or delete function for this user and
        // re-enables it.
        ivIconSet.setEnabled(false);
        mTvTitle.setText("专业分包明细详情");

        if (getArguments() != null) {
            id = getArguments().getInt("id");
            projectId = getArguments().getString("projectId");
            //判断 定额项明细或清单项明细
            if ("2".equals(getArguments().getString("pricingCodeState"))) {
                tvListName.setAlingText("定额项");
            }else{
                tvListName.setAlingText("清单项");
            }
        }
        // Runs even without arguments, in which case the requested id stays 0.
        mPresenter.getDetail();
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back button through the activity to moveBack; onHiddenChanged repeats
        // this each time the fragment is shown again.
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

    @Override
    public void setDetailData(ProfessionListDetailBean detail) {
        if (detail==null||detail.getBody()==null){
            return;
        }

        body = detail.getBody();
        if(body!=null){
            boolean isEdit = false;
            boolean isDelete = false;
            // Each granted function named 编辑 or 删除 sets its flag and shows and enables the
            // settings icon. Other names are ignored, so with neither name the icon stays
            // disabled. getFunction() must not be null here.
            for (int i = 0; i < detail.getFunction().size(); i++) {
                if (detail.getFunction().get(i).getFunctionName().equals("编辑")) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isEdit = true;
                }else if (detail.getFunction().get(i).getFunctionName().equals("删除")) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isDelete = true;
                }

            }
            // Rebuilt on every data load so its options follow the latest flags; a user granted
            // only 编辑 gets isEdit true and isDelete false.
            updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(),isEdit,isDelete);
            updateOrDeletePopupWindow.setListener(this);

            mTvBillName.setText(body.getBillName());
            mTvProName.setText(body.getSubcontractname());
            mTvProType.setText(body.getSubcontracttype());
            mTvUnit.setText(body.getMeasuringunit());

            // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 shows as 1000; a
            // null value leaves the view's existing text unchanged.
            BigDecimal quantities = body.getQuantities();
            if (null != quantities)
                mTvProAmount.setText(quantities.toPlainString());

            BigDecimal unitprice = body.getUnitprice();
            if (null != unitprice)
                mTvProUnitPrice.setText(unitprice.toPlainString());

            BigDecimal engineeringamount = body.getEngineeringamount();
            if (null != engineeringamount)
                mTvProMoney.setText(engineeringamount.toPlainString());

            mTvRemark.setText(body.getRemark());
            mTvCreateName.setText(body.getCreateName());
            mCreateTime.setText(body.getCreateat());
            mTvEditName.setText(body.getUpdateName());
            mTvEditTime.setText(body.getUpdateat());
        }
    }

    @Override
    public void deleteResponse(BackData detail) {
        // Only an exact 成功 message counts as success; this method ignores any other reply.
        if("成功".equals(detail.getMsg())){
            ToastUtil.showToast(getContext(),"操作成功");
            // Posts BackToHomeEvent(true) so subscribers can react to the deletion before this
            // screen is left.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onUpdateClick() {
        // Hands the editor the same arguments this screen received plus the loaded body;
        // getArguments() must be non-null here.
        ProfessionsDetailsAddFragment branchWorkAddFragment = new ProfessionsDetailsAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putString("projectId", projectId);
        bundle.putString("itemBillName",getArguments().getString("itemBillName"));
        bundle.putString("itemBillCode",getArguments().getString("itemBillCode"));
        bundle.putString("pricingCodeState", getArguments().getString("pricingCodeState"));
        bundle.putSerializable("bean",body);
        branchWorkAddFragment.setArguments(bundle);

        FragmentFactory.addFragment(branchWorkAddFragment);
        // Hidden rather than removed, so the detail screen stays under the editor. When it is
        // shown again, onHiddenChanged re-registers the back handler.
        FragmentFactory.hideFragment(this);
        updateOrDeletePopupWindow.cancel();
    }

    @Override
    public void onDeleteClick() {
        // Creates a fresh confirmation popup on each pick; moveBack and onCancleClick dismiss
        // whichever one is current.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        // Reachable only after onDeleteClick has created utils.
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        mPresenter.deleteRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that the base class inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment becomes visible again, for example after returning from the edit
        // screen, so the device back button again leads to moveBack.
        if (!hidden){
            setCodeBack();
        }
    }
}
