/*
 * Shows one payment record read-only and offers edit or delete according to the permissions
 * returned with it. init reads primaryId and belongType from the arguments, which the fragment
 * exposes through getPrimaryId and belongType, then asks the presenter for the detail.
 * onDetailArrived fills the views, sets the edit and delete flags, and reveals the more icon only
 * if one of them is true. The more icon opens an update-or-delete popup. Edit swaps this fragment
 * for a PaymentAddFragment in edit mode. Delete asks for confirmation, calls the presenter and,
 * once the delete arrives, posts a FinanceUpdateBean and returns to the FinancePayFragment list.
 */
package com.fenvalix.projectmanager.financialmanage.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.FinancePayFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.payment.PaymentDetailContract;
import com.fenvalix.projectmanager.financialmanage.mvp.payment.PaymentDetailPresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.FinanceUpdateBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment acts as its own click, popup and confirmation listener, so this one instance
 * receives the update, delete, cancel and confirm callbacks.
 */
public class PaymentDetailFragment extends BaseFragment implements PaymentDetailContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {


    @BindView(R.id.tv_supplier_type)
    TextView mTvSpplierType;

    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.pro_name)
    TextView mProName;
    @BindView(R.id.provider_name)
    TextView mProviderName;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.et_money_show)
    TextView mEtMoneyShow;
    @BindView(R.id.money_capital)
    TextView mMoneyCapital;
    @BindView(R.id.money_capital_show)
    TextView mMoneyCapitalShow;
    @BindView(R.id.pay_man)
    TextView mPayMan;
    @BindView(R.id.unit_pay)
    TextView mUnitPay;
    @BindView(R.id.pay_unit)
    TextView mPayUnit;
    @BindView(R.id.end_line)
    TextView mEndLine;
    @BindView(R.id.pay_time)
    TextView mPayTime;
    @BindView(R.id.et_remark)
    TextView mEtRemark;
    @BindView(R.id.iv_add_picture)
    ImageView mIvAddPicture;
    /**
     * A new confirmation popup is created on each delete request; onCancleClick and
     * onDeleteItemClick dismiss the one created most recently.
     */
    private DeleteOrCanclePopupWindow utils;


    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a field as well as returned, because init and onDeleteItemClick
        // call getCollectionDetail and delCollection on it directly by its concrete type.
        paymentDetailPresenter = new PaymentDetailPresenter();
        return paymentDetailPresenter;
    }

    @Override
    protected void setListeners() {
        // Only the back and more icons get listeners here. The attachment image gets this fragment
        // as its listener later, in onDetailArrived, and only when a file exists.
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_payment_detai;
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private PaymentDetailPresenter paymentDetailPresenter;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Id of the record shown, read with getInt, so it is 0 when the key is missing. It is passed
     * on to PaymentAddFragment for editing.
     */
    private int primaryId;
    /**
     * Starts as the argument value and is overwritten by the body's belongType when the detail
     * arrives. It also goes into the FinanceUpdateBean posted after a delete.
     */
    private String belongType = "";//所属类型（供应商、分包方）
    /**
     * Holds the MANAGE_URL preference (or HYConstant.DEFAULT_WEB) followed by the file path; it
     * stays null when the record has no file.
     */
    private String url;//附件
    @BindView(R.id.end_time_choice)
    RelativeLayout mEndTimeChoice;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_file_line_below)
    TextView mTvFileLineBelow;
    @BindView(R.id.ll_file)
    LinearLayout mLlFile;
    @BindView(R.id.tv_file_line)
    TextView mTvFileLine;
    /**
     * These flags are only ever set to true, in onDetailArrived, and are handed to the popup when
     * the more icon is clicked.
     */
    private boolean edit = false;//是否有编辑权限
    private boolean delete = false;//是否有删除权限
    /**
     * Copied from the detail body and posted together with belongType in FinanceUpdateBean after a
     * delete.
     */
    private String payType;//付款类型：关联类型

    @Override
    public void click(final View v) {
        // The base class handles the click first. The switch then covers the three ids this screen
        // registers itself for.
        super.click(v);
        switch (v.getId()) {
            case R.id.iv_add_picture:
                // The viewer takes a list of urls and a start position; there is one attachment,
                // so a one-element list with position 0 is passed.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set://点击进入编辑或者删除
                updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), edit, delete);//弹出框，改弹出框需判断是否有编辑与删除的功能权限确认是否显示
                updateOrDeletePopupWindow.setListener(this);
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    @Override
    protected void init() {
        mTvTitle.setText("付款");
        Bundle arguments = getArguments();
        // The more icon starts hidden and is shown only after onDetailArrived finds an edit or
        // delete permission.
        mIvIconSet.setVisibility(View.GONE);
        // Without arguments nothing is requested and only the title is set. With arguments, the id
        // and belong type are stored before the detail is requested.
        if (arguments != null) {
            primaryId = arguments.getInt("primaryId");
            belongType = arguments.getString("belongType");
            paymentDetailPresenter.getCollectionDetail();//数据回传在下面方法实现
        }
    }

    /**
     * Shared by the back icon, the back key and a finished delete. It shows the fragment
     * registered under the FinancePayFragment tag, then removes this one.
     */
    private void moveBack() {
        //从详情移到付款列表
        FinancePayFragment financePayFragment = (FinancePayFragment) FragmentFactory.findFragmentByTag("FinancePayFragment");
        FragmentFactory.showFragment(financePayFragment);
        FragmentFactory.delFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back key here. A press first closes an open edit/delete popup;
        // otherwise it leaves the same way as the back icon. The null check covers a press before
        // the popup was ever created.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {

            @Override
            public void onBackPressed() {
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void onFailed(final String msg) {
        toastException(msg);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void onDetailArrived(CollectDetailRes res) {
        // Nothing is shown when the response has no body. Permissions are matched by function
        // name: 编辑 enables edit and 删除 enables delete, while other names and null names are
        // ignored. For example, a list holding only 删除 sets delete alone, so the icon appears and
        // the popup gets edit false and delete true.
        CollectDetailRes.BodyBean body = res.getBody();
        if (body != null) {
            List<CollectDetailRes.FunctionBean> function = res.getFunction();
            if (function != null && function.size() > 0) {
                for (int i = 0; i < function.size(); i++) {
                    CollectDetailRes.FunctionBean functionBean = function.get(i);
                    String functionName = functionBean.getFunctionName();
                    if (functionName != null) {
                        switch (functionName) {
                            case "编辑":
                                edit = true;
                                break;
                            case "删除":
                                delete = true;
                                break;
                        }
                    }
                }
            }
            if (edit || delete) {
                mIvIconSet.setVisibility(View.VISIBLE);
                mIvIconSet.setBackgroundResource(R.mipmap.more);
            }
            payType = body.getPayType();
            belongType = body.getBelongType();
            // The label follows belongType: 供应商 selects the supplier label and 分包方 the
            // subcontractor label. Any other value keeps the text from the layout.
            if ("供应商".equals(belongType)) {
                mTvSpplierType.setText("供应商名称:");

            }
            if ("分包方".equals(belongType)) {
                mTvSpplierType.setText("分包方名称:");

            }
            mNum.setText(body.getCode());
            mProviderName.setText(body.getSupplierName());
            mProName.setText(body.getProjectName());
            mTvContent.setText(body.getContent());
            // The amount is shown twice: once as its plain string form and once converted by
            // MoneyCapitalUtil.upper.
            mEtMoneyShow.setText(String.valueOf(body.getMoney()));
            mMoneyCapitalShow.setText(MoneyCapitalUtil.upper(body.getMoney()));
            mPayMan.setText(body.getPersonInfoName());
            mPayUnit.setText(body.getUnit());
            mPayTime.setText(body.getCheckOutTime());
            mEtRemark.setText(body.getComment());
            String file = body.getFile();
            // A non-empty file path loads the image with Glide and makes it clickable to open the
            // viewer. A null or empty path hides the attachment row and both divider lines, so the
            // image click case is reachable only once url is set.
            if(file!=null&&file.length()>0){
                url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + file;
                Glide.with(getActivity()).load(url).into(mIvAddPicture);
                mIvAddPicture.setOnClickListener(this);
            }else{
                mLlFile.setVisibility(View.GONE);
                mTvFileLine.setVisibility(View.GONE);
                mTvFileLineBelow.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public void onDelArrived(SimpleRes res) {
        // After a successful delete, a FinanceUpdateBean carrying belongType and payType is posted
        // on the default EventBus before the screen returns to the list.
        ToastUtil.showToast(getActivity(), "删除成功");
        EventBus.getDefault().post(new FinanceUpdateBean(belongType, payType));
        moveBack();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public int getPrimaryId() {
        return primaryId;
    }

    @Override
    public String belongType() {
        return belongType;
    }
    @Override
    public void onUpdateClick() {
        // Closes the popup, then opens PaymentAddFragment under the PaymentAddFragment tag with
        // type edit and this primaryId, and removes this fragment.
        updateOrDeletePopupWindow.cancel();
        PaymentAddFragment paymentAddFragment = new PaymentAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        bundle.putInt("primaryId", primaryId);
        paymentAddFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(paymentAddFragment, "PaymentAddFragment");
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // Deleting takes two steps: the edit/delete popup closes and a separate confirmation popup
        // opens, whose cancel and confirm callbacks come back to this fragment.
        updateOrDeletePopupWindow.cancel();
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        // Cancel only closes the confirmation; nothing is sent to the presenter.
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        // The confirmation is closed before the presenter is called; a successful delete is
        // handled in onDelArrived.
        utils.getpWindow().dismiss();
        paymentDetailPresenter.delCollection();
    }
}
