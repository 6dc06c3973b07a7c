/*
 * Shows one contract settlement record read-only, with up to three receipt images, and offers edit
 * or delete according to the functions the server returns. init fetches the record. setDetailsData
 * fills the fields, loads the images and keeps copies of the values for the edit screen.
 * dataFuction enables the more icon and builds the edit/delete popup. Edit opens
 * UpdateBalanceFragment with the kept values; delete asks for confirmation, calls the presenter,
 * and on success posts an EventBus event and returns to the fragment tagged
 * "QualityBargainClearFragment".
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

import android.content.Intent;
import android.os.Bundle;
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
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityClearDetailsPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityClearDetailsContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BargainBean;
import com.fenvalix.projectmanager.model.bean.QualityClearDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualityBargainClearDetailsFragment extends BaseFragment implements QualityClearDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ll_paper)
    LinearLayout llPaper;
    @BindView(R.id.tv_update_name)
    TextView tvUpdateName;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_create_person)
    EditText etCreatePerson;
    @BindView(R.id.et_date)
    EditText etDate;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.et_create_at)
    EditText etCreateAt;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.et_remark)
    EditText etRemark;
    QualityClearDetailsPresenter presenter;
    /**
     * Server base URL, read in init, that is prefixed to every image path.
     */
    private String address;
    /**
     * Built in dataFuction and null until then; utils is the delete confirmation, created anew on
     * each delete click.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private DeleteOrCanclePopupWindow utils;
    private int contractId;
    /**
     * Full image URLs handed to ShowImageActivity; each thumbnail opens it at its own index, 0, 1
     * or 2.
     */
    private ArrayList<String> urls;
    private QualityClearDetailsBean.BodyBean.ContractClearingBean bean;
    /**
     * Only the first image URL, passed to the edit screen as "url".
     */
    private String picUrl;
    /**
     * Snapshots of the record's values, filled in setDetailsData and sent to the edit screen in
     * onUpdateClick.
     */
    private String clearingName;
    private String clearingMoney;
    private String clearingDate;
    private String clearingPerson;
    private String clearingRemark;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new QualityClearDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img1:
                intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.img3:
                intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The icon stays disabled from init until dataFuction enables it, and dataFuction
                // also creates this popup.
                updateOrDeletePopupWindow.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_clear_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("合同结算详情");
        // Enabled again only when dataFuction finds an edit or delete function.
        ivIconSet.setEnabled(false);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        urls = new ArrayList<>();
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back first closes the delete confirmation, then the edit/delete popup, and
                // leaves the screen only when neither is showing.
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

    private void moveBack() {
        // Shows the list fragment by its tag and removes this one rather than hiding it.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
        FragmentFactory.delFragment(QualityBargainClearDetailsFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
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
    public String getItemId() {
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void setDetailsData(QualityClearDetailsBean list) {
        bean = list.getBody().getContractClearing();
        etName.setText(bean.getClearingname());
        etCreatePerson.setText(bean.getCreateName());
        etDate.setText(bean.getClearingdate());
        // Concatenating with "" turns the settlement amount into text; clearingMoney is built the
        // same way.
        etTotal.setText("" + bean.getClearingnum());
        etCreateAt.setText(bean.getCreateat());
        etPerson.setText(bean.getPayer());
        etRemark.setText(bean.getRemark());
        tvUpdateName.setText(bean.getUpdateName());
        updateTime.setText(bean.getUpdateat());
        if (bean.getUrls().size() != 0) {
            // picUrl holds only the first image, even when there are more.
            picUrl = address + bean.getUrls().get(0);
            llPaper.setVisibility(View.VISIBLE);
            // Example with two image paths: the first two URLs are added, get(2) throws, and the
            // catch leaves urls with two entries. The Glide block below ends the same way, loading
            // img1 and img2 and leaving img3 unchanged.
            try {
                urls.add(address + bean.getUrls().get(0));
                urls.add(address + bean.getUrls().get(1));
                urls.add(address + bean.getUrls().get(2));
            } catch (IndexOutOfBoundsException e) {
            }
            try {
                Glide.with(getContext()).load(address + bean.getUrls().get(0)).into(img1);
                Glide.with(getContext()).load(address + bean.getUrls().get(1)).into(img2);
                Glide.with(getContext()).load(address + bean.getUrls().get(2)).into(img3);
            } catch (IndexOutOfBoundsException e) {
            }
        }
        // These copies feed the edit screen's arguments.
        clearingName = bean.getClearingname();
        clearingMoney = "" + bean.getClearingnum();
        clearingDate = bean.getClearingdate();
        clearingPerson = bean.getPayer();
        clearingRemark = bean.getRemark();
    }

    @Override
    public void dataFuction(List<QualityClearDetailsBean.FunctionBean> list) {
        // Each flag turns true if any returned function has that name. The popup is still built
        // when neither is found, with both flags false.
        boolean edit = false;
        boolean delete = false;
        //根据接口返回的参数，定义popupWindow的样式，编辑还是删除
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("编辑")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                edit = true;
            } else if (list.get(i).getFunctionName().equals("删除")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                delete = true;
            }
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), edit, delete);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String code) {
        // Code "1" is treated as success; any other code only shows a failure toast and stays on
        // this screen.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Posts BargainBean(1) so EventBus subscribers can react to the deletion, then
            // navigates exactly as moveBack does.
            EventBus.getDefault().post(new BargainBean(1));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
            FragmentFactory.delFragment(QualityBargainClearDetailsFragment.this);
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onCancleClick() {

    }

    /**
     * The user confirmed the delete, so the request goes through the base class's mPresenter, cast
     * to the details presenter.
     */
    @Override
    public void onDeleteItemClick() {
        ((QualityClearDetailsPresenter) mPresenter).deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // Passes the contract id, this fragment as "type", the list tag as "typeList", the kept
        // values and the first image URL. This fragment is hidden, not removed.
        UpdateBalanceFragment updateBalanceFragment = new UpdateBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", contractId);
        bundle.putString("type", "QualityBargainClearDetailsFragment");
        bundle.putString("typeList", "QualityBargainClearFragment");
        bundle.putString("clearingName", clearingName);
        bundle.putString("clearingMoney", clearingMoney);
        bundle.putString("clearingDate", clearingDate);
        bundle.putString("clearingPerson", clearingPerson);
        bundle.putString("clearingRemark", clearingRemark);
        bundle.putString("url", picUrl);
        updateBalanceFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(updateBalanceFragment, "UpdateBalanceFragment");
        FragmentFactory.hideFragment(QualityBargainClearDetailsFragment.this);
    }

    @Override
    public void onDeleteClick() {
        // Kept in utils so the back handler can dismiss this confirmation.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
