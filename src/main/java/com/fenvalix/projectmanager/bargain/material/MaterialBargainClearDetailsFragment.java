/*
 * Shows one material contract settlement record as read-only fields with up to three images, and
 * offers edit and delete through a popup menu. init disables the menu icon and asks the presenter
 * for details. The contract callbacks setDetailsData and dataFuction then fill the fields and
 * image slots and build the menu from the permitted functions. Loaded values are cached so
 * onUpdateClick can hand them to UpdateBalanceFragment, while delete goes through a confirm popup
 * before the presenter runs it and deleteRes reports the outcome. Leaving by the back icon or the
 * back key shows the fragment tagged MaterialBargainClearFragment and removes this one.
 */
package com.fenvalix.projectmanager.bargain.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainClearDetailsPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainClearDetailsContract;
import com.fenvalix.projectmanager.bargain.qualitybargain.UpdateBalanceFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BargainBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaterialBargainClearDetailsFragment extends BaseFragment implements MaterialBargainClearDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Created in createPresenter and kept so the view methods can call getDetails and
     * deleteProjectMember directly.
     */
    MaterialBargainClearDetailsPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.name)
    AlignTextView name;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.money)
    AlignTextView money;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.date)
    AlignTextView date;
    @BindView(R.id.et_date)
    EditText etDate;
    @BindView(R.id.payer)
    AlignTextView payer;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.remark)
    AlignTextView remark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.pic)
    AlignTextView pic;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ll_paper)
    LinearLayout llPaper;
    @BindView(R.id.create_man)
    AlignTextView createMan;
    @BindView(R.id.et_create_person)
    EditText etCreatePerson;
    @BindView(R.id.create_time)
    AlignTextView createTime;
    @BindView(R.id.et_create_at)
    EditText etCreateAt;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.tv_update_name)
    TextView tvUpdateName;
    /**
     * Built in dataFuction from the permitted functions and null until then, which is why the menu
     * icon starts disabled.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private MaterialBargainClearActionDetailsBean.BodyBean.ContractClearingBean bean;
    /**
     * Server prefix read in init; every relative image path from the details bean is joined to it.
     */
    private String address;
    /**
     * Full image URLs in server order, handed to ShowImageActivity together with the tapped slot
     * index.
     */
    private ArrayList<String> urls;//图片详情
    /**
     * Only the first image's URL, forwarded to the edit screen under the key "url"; stays null
     * when the record has no images.
     */
    private String picUrl;
    /**
     * Snapshot taken at the end of setDetailsData for onUpdateClick, so these hold null until
     * details have arrived.
     */
    private String clearingName;
    private String clearingMoney;
    private String clearingDate;
    private String clearingPerson;
    private String clearingRemark;
    /**
     * Read from the "id" argument in init and stays 0 if the fragment was created without
     * arguments.
     */
    private int contractId;
    /**
     * Confirm popup recreated on each delete tap; the back handler checks it before the menu
     * popup.
     */
    private DeleteOrCanclePopupWindow utils;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaterialBargainClearDetailsPresenter();
        return presenter;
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
        // The three image slots open the same viewer with the whole urls list and differ only in
        // start position 0, 1 or 2.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Reachable only once dataFuction has built the popup, because the icon stays
                // disabled until an edit or delete function enables it.
                updateOrDeletePopupWindow.show();
                break;
            case R.id.img1:
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 1);
                startActivity(intent2);
                break;
            case R.id.img3:
                Intent intent3 = new Intent(getActivity(), ShowImageActivity.class);
                intent3.putStringArrayListExtra("url", urls);
                intent3.putExtra("position", 2);
                startActivity(intent3);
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
        // A disabled view takes no taps, so show() cannot run on the popup before dataFuction
        // creates it.
        ivIconSet.setEnabled(false);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        if (getArguments() != null) {
            // getItemId reads this argument again on its own rather than using contractId.
            contractId = getArguments().getInt("id");//合同id
        }
        // Created before the details request so setDetailsData has a list to append to.
        urls = new ArrayList<>();//图片详情
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        // The back key closes the top layer first: the delete confirm popup, then the menu popup,
        // and leaves the screen only when neither is showing.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else {
                    if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                        updateOrDeletePopupWindow.getpWindow().dismiss();
                    } else {
                        moveBack();
                    }
                }
            }
        });
    }

    private void moveBack() {
        // Shows the list fragment before removing this one so the user lands back on the list.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainClearFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only on becoming visible again, as after onUpdateClick hid this fragment, so the
        // back key maps once more to this fragment's popups and moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public String getItemId() {
        // Returns the same "id" argument that init stores in contractId, as text.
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
    public void setDetailsData(MaterialBargainClearActionDetailsBean list) {
        // Only the ContractClearing part of the response body is read.
        bean = list.getBody().getContractClearing();
        etName.setText(bean.getClearingname());
        etCreatePerson.setText(bean.getCreateName());
        etDate.setText(bean.getClearingdate());
        // Concatenation with an empty string turns the amount into text for the field.
        etTotal.setText(bean.getClearingnum() + "");
        etCreateAt.setText(bean.getCreateat());
        etPerson.setText(bean.getPayer());
        etRemark.setText(bean.getRemark());
        tvUpdateName.setText(bean.getUpdateName());
        updateTime.setText(bean.getUpdateat());
        // With an empty URL list the image row keeps its layout visibility and picUrl stays null.
        if (bean.getUrls().size() == 0) {
        } else {
            picUrl = address + bean.getUrls().get(0);
            llPaper.setVisibility(View.VISIBLE);
            // Up to three images; fewer simply end in IndexOutOfBoundsException
            try {
                urls.add(address + bean.getUrls().get(0));//图片详情
                urls.add(address + bean.getUrls().get(1));//图片详情
                urls.add(address + bean.getUrls().get(2));//图片详情
            } catch (IndexOutOfBoundsException e) {

            }

            // Same early stop as above: with two URLs img1 and img2 are loaded and img3 gets no
            // image.
            try {
                Glide.with(getContext()).load(address + bean.getUrls().get(0)).into(img1);
                Glide.with(getContext()).load(address + bean.getUrls().get(1)).into(img2);
                Glide.with(getContext()).load(address + bean.getUrls().get(2)).into(img3);
            } catch (IndexOutOfBoundsException e) {
            }
        }
        // Cached for onUpdateClick; clearingMoney uses the same text conversion as etTotal.
        clearingName = bean.getClearingname();
        clearingMoney = bean.getClearingnum() + "";
        clearingDate = bean.getClearingdate();
        clearingPerson = bean.getPayer();
        clearingRemark = bean.getRemark();
    }

    @Override
    public void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> list) {
        // Example: a list holding only 删除 enables the icon with isUpdate false and isDelete true,
        // so the popup offers only delete; with neither entry the icon stays disabled though the
        // popup is still built.
        boolean isUpdate = false;
        boolean isDelete = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("编辑")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                isUpdate = true;
            } else if (list.get(i).getFunctionName().equals("删除")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                isDelete = true;
            }
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), isUpdate, isDelete);
        // This fragment is the popup's listener, so its edit and delete taps come back through the
        // UpdateOrDeleteListener methods below.
        updateOrDeletePopupWindow.setListener(this);//监听
    }

    @Override
    public void deleteRes(String code) {
        // Only code "1" counts as success; any other code shows the failure toast and keeps this
        // screen open.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            //通知刷新列表
            EventBus.getDefault().post(new BargainBean(1));
            // Same navigation as moveBack, done only after a successful delete.
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialBargainClearFragment"));
            FragmentFactory.delFragment(this);
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        // Runs the delete request only after the user confirms in the popup that onDeleteClick
        // created.
        presenter.deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // Passes the cached values and first image URL so the edit screen starts pre-filled, plus
        // this fragment's tag and the list tag under the keys type and typeList.
        UpdateBalanceFragment updateBalanceFragment = new UpdateBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", contractId);
        bundle.putString("type", "MaterialBargainClearDetailsFragment");
        bundle.putString("typeList", "MaterialBargainClearFragment");
        bundle.putString("clearingName", clearingName);
        bundle.putString("clearingMoney", clearingMoney);
        bundle.putString("clearingDate", clearingDate);
        bundle.putString("clearingPerson", clearingPerson);
        bundle.putString("clearingRemark", clearingRemark);
        bundle.putString("url", picUrl);
        updateBalanceFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(updateBalanceFragment, "UpdateBalanceFragment");
        // Hidden rather than removed, so onHiddenChanged re-registers the back handler when this
        // fragment shows again.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // A new confirm popup per tap; the field keeps the latest one so the back handler can
        // dismiss it.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
