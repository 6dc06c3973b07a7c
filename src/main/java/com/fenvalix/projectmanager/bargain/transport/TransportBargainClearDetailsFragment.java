/*
 * Shows one transport contract settlement record read-only and lets the user open its photos, edit
 * it or delete it. init asks the presenter for the details; the presenter then calls back
 * setDetailsData to fill the fields and image slots, and dataFuction to decide which actions the
 * top-right menu offers. Picking edit hands the cached field values to UpdateBalanceFragment and
 * hides this screen. Picking delete first shows a confirmation popup, and deleteRes handles the
 * outcome. Back presses close an open popup first; otherwise they return to the fragment tagged
 * "TransportBargainClearFragment" and remove this one.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.UpdateBalanceFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportBargainClearDetailsPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportBargainClearDetailsContract;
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

public class TransportBargainClearDetailsFragment extends BaseFragment implements TransportBargainClearDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;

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

    @BindView(R.id.tv_update_name)
    TextView tvUpdateName;

    @BindView(R.id.update_time)
    TextView updateTime;

    /**
     * Confirmation popup for deleting, created only in onDeleteClick; it stays null until then,
     * which the back handler checks.
     */
    private DeleteOrCanclePopupWindow utils; //弹出
    TransportBargainClearDetailsPresenter presenter;
    /**
     * Server base address that is put in front of every relative image path from the details
     * response.
     */
    private String address;

    /**
     * Edit/delete menu, built in dataFuction; the menu icon stays disabled until then, so click
     * never reaches it while it is null.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;  //更多弹出框

    /**
     * Keeps a typed reference to the presenter so init can call getDetails without a cast.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new TransportBargainClearDetailsPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    /**
     * All five clickable views send their clicks to this fragment, which sorts them in click by
     * view id.
     */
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
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.img1:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position",0);
                startActivity(intent1);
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
            default:
                break;
        }
    }

    /**
     * picUrl holds only the first image's full address and is what gets passed to the edit screen;
     * urls holds up to three full addresses for the viewer; contractId comes from the "id"
     * argument.
     */
    private String picUrl;
    private ArrayList<String> urls;
    private int contractId;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_clear_details;
    }

    @Override
    protected void init() {
        // The menu icon starts disabled and is enabled only when dataFuction finds an edit or
        // delete function.
        tvTitle.setText("合同结算详情");
        ivIconSet.setEnabled(false);
        // Falls back to HYConstant.DEFAULT_WEB when no "MANAGE_URL" has been saved.
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        if (getArguments() != null) {
            contractId = getArguments().getInt("id");
        }
        // The list must exist before getDetails runs, because setDetailsData adds to it.
        urls = new ArrayList<>();
        presenter.getDetails();
    }


    @Override
    protected void setCodeBack() {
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

    /**
     * Shows the list fragment again before deleting this one, so the user lands back on the
     * settlement list.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainClearFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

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

    private MaterialBargainClearActionDetailsBean.BodyBean.ContractClearingBean bean;
    /**
     * Copies of the displayed values, kept as strings so onUpdateClick can pass them as arguments
     * to the edit screen.
     */
    private String clearingName,clearingMoney,clearingDate,clearingPerson,clearingRemark;
    @Override
    public void setDetailsData(MaterialBargainClearActionDetailsBean list) {
        bean = list.getBody().getContractClearing();
        etName.setText(bean.getClearingname());
        etCreatePerson.setText(bean.getCreateName());
        etDate.setText(bean.getClearingdate());
        // Appending "" turns the amount into text by string concatenation.
        etTotal.setText(bean.getClearingnum() + "");
        etCreateAt.setText(bean.getCreateat());
        etPerson.setText(bean.getPayer());
        etRemark.setText(bean.getRemark());

        tvUpdateName.setText(bean.getUpdateName());//修改人
        updateTime.setText(bean.getUpdateat());//修改日期


        // With no photos, the photo row keeps its layout visibility and picUrl stays null.
        if(bean.getUrls().size()!=0) {
            picUrl = address + bean.getUrls().get(0);
            llPaper.setVisibility(View.VISIBLE);
            // Each get past the last photo throws, and the catch ends the block; with two paths,
            // for example, only entries 0 and 1 are added and the third call stops it.
            try {
                urls.add(address + bean.getUrls().get(0));
                urls.add(address + bean.getUrls().get(1));
                urls.add(address + bean.getUrls().get(2));
            }catch (IndexOutOfBoundsException e){}

            // The same early stop applies here: with two photos, img1 and img2 are loaded and img3
            // is left empty.
            try {
                Glide.with(getContext()).load(address + bean.getUrls().get(0)).into(img1);
                Glide.with(getContext()).load(address + bean.getUrls().get(1)).into(img2);
                Glide.with(getContext()).load(address + bean.getUrls().get(2)).into(img3);
            }catch (IndexOutOfBoundsException e ){}

        }

        clearingName = bean.getClearingname();
        clearingMoney = bean.getClearingnum()+"";
        clearingDate = bean.getClearingdate();
        clearingPerson = bean.getPayer();
        clearingRemark = bean.getRemark();

    }

    @Override
    public void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> list) {
        boolean update = false;
        boolean delete = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("编辑")) {
                update = true;
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
            } else if (list.get(i).getFunctionName().equals("删除")) {
                delete = true;
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
            }
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), update, delete);
        // Menu choices come back to onUpdateClick and onDeleteClick.
        updateOrDeletePopupWindow.setListener(this);
    }


    @Override
    public void deleteRes(String code) {
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Posts a BargainBean with value 1 on the default EventBus before leaving, then goes
            // back the same way as moveBack.
            EventBus.getDefault().post(new BargainBean(1));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("TransportBargainClearFragment"));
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
        ((TransportBargainClearDetailsPresenter) mPresenter).deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        UpdateBalanceFragment updateBalanceFragment = new UpdateBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", contractId);
        bundle.putString("type", "TransportBargainClearDetailsFragment");
        bundle.putString("typeList", "TransportBargainClearFragment");
        bundle.putString("clearingName",clearingName);
        bundle.putString("clearingMoney",clearingMoney);
        bundle.putString("clearingDate",clearingDate);
        bundle.putString("clearingPerson",clearingPerson);
        bundle.putString("clearingRemark",clearingRemark);
        bundle.putString("url",picUrl);
        updateBalanceFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(updateBalanceFragment, "UpdateBalanceFragment");
        // This fragment is hidden rather than removed, so onHiddenChanged runs when it is shown
        // again.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
