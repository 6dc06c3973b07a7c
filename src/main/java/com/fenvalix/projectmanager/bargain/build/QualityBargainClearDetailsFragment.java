/*
 * Displays one contract settlement record read-only and offers edit and delete actions when the
 * server grants them. The record holds the name, creator, date, amount, payer, remark and up to
 * three attachment images. QualityClearDetailsPresenter fetches the record and its permitted
 * functions. setDetailsData fills the fields and caches values for editing, and dataFuction builds
 * the edit/delete popup and enables the menu icon. Edit opens UpdateBalanceFragment with the
 * cached values. Delete first asks for confirmation, then calls the presenter, and deleteRes
 * returns to the fragment tagged QualityBargainClearFragment on success.
 */
package com.fenvalix.projectmanager.bargain.build;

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
import com.fenvalix.projectmanager.bargain.build.presenter.QualityClearDetailsPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityClearDetailsContract;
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

    //返回
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //设置
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    //结算名称
    @BindView(R.id.et_name)
    EditText etName;
    //创建人名称
    @BindView(R.id.et_create_person)
    EditText etCreatePerson;
    //结算日期
    @BindView(R.id.et_date)
    EditText etDate;
    //结算金额
    @BindView(R.id.et_total)
    EditText etTotal;
    //创建时间
    @BindView(R.id.et_create_at)
    EditText etCreateAt;
    //付款方
    @BindView(R.id.et_person)
    EditText etPerson;
    //备注
    @BindView(R.id.et_remark)
    EditText etRemark;
    //第一张附件
    @BindView(R.id.img1)
    ImageView img1;
    //第二张附件
    @BindView(R.id.img2)
    ImageView img2;
    //第三张附件
    @BindView(R.id.img3)
    ImageView img3;
    //附件
    @BindView(R.id.ll_paper)
    LinearLayout llPaper;
    //更新人名称
    @BindView(R.id.tv_update_name)
    TextView tvUpdateName;
    //更新时间
    @BindView(R.id.update_time)
    TextView updateTime;

    /**
     * picUrl is the full url of the first attachment only; it is passed on to the edit screen.
     */
    private String picUrl;
    /**
     * Full urls of up to three images, in display order, handed whole to ShowImageActivity.
     */
    private ArrayList<String> urls;
    QualityClearDetailsPresenter presenter;
    /**
     * The delete confirmation popup is null until the first onDeleteClick, and each click replaces
     * it with a new one.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Created only in dataFuction, once the permitted functions are known.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private int contractId;
    private String address;
    /**
     * Snapshot of the displayed values, taken in setDetailsData and passed to the edit screen.
     */
    private String clearingName, clearingMoney, clearingDate, clearingPerson, clearingRemark;
    private QualityClearDetailsBean.BodyBean.ContractClearingBean bean;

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
        switch (v.getId()) {
            // Each thumbnail opens the image viewer on the full url list, starting at its own
            // index: 0, 1 or 2.
            case R.id.img1:
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.img2:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position", 1);
                startActivity(intent1);
                break;
            case R.id.img3:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 2);
                startActivity(intent2);
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The icon is enabled only inside dataFuction, which creates this popup in the
                // same call, so the popup exists by the time a click gets here.
                updateOrDeletePopupWindow.show();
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
        // Stays disabled until dataFuction finds an edit or delete permission. With neither
        // permission it never becomes clickable.
        ivIconSet.setEnabled(false);
        // Server base address, prefixed to every relative attachment path.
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
                // The back key first closes whichever popup is open, checking the delete
                // confirmation before the edit/delete menu. Only when neither is showing does it
                // leave the screen.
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
        // Leaving shows the settlement list again and removes this fragment instead of hiding it.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
        FragmentFactory.delFragment(this);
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
        // Fills every field from the record, then, if there are attachments, loads up to three
        // images, and finally caches values for the edit screen.
        bean = list.getBody().getContractClearing();
        etName.setText(bean.getClearingname());
        etCreatePerson.setText(bean.getCreateName());
        etDate.setText(bean.getClearingdate());
        // Concatenating with an empty string turns the amount into display text; the same form is
        // cached in clearingMoney.
        etTotal.setText(bean.getClearingnum() + "");
        etCreateAt.setText(bean.getCreateat());
        etPerson.setText(bean.getPayer());
        etRemark.setText(bean.getRemark());
        tvUpdateName.setText(bean.getUpdateName());
        updateTime.setText(bean.getUpdateat());
        if (bean.getUrls().size() != 0) {
            picUrl = address + bean.getUrls().get(0);
            llPaper.setVisibility(View.VISIBLE);
            try {
                // Adds urls until the first index that does not exist. With two attachments the
                // third get throws, the exception is swallowed, urls holds two entries and img3
                // stays empty.
                urls.add(address + bean.getUrls().get(0));
                urls.add(address + bean.getUrls().get(1));
                urls.add(address + (bean.getUrls().get(2)));
            } catch (IndexOutOfBoundsException e) {
            }
            try {
                // Loads images in the same order; a missing index stops the remaining loads the
                // same way.
                Glide.with(getContext()).load(address + (bean.getUrls().get(0))).into(img1);
                Glide.with(getContext()).load(address + (bean.getUrls().get(1))).into(img2);
                Glide.with(getContext()).load(address + (bean.getUrls().get(2))).into(img3);
            } catch (IndexOutOfBoundsException e) {
            }
        }
        clearingName = bean.getClearingname();
        clearingMoney = bean.getClearingnum() + "";
        clearingDate = bean.getClearingdate();
        clearingPerson = bean.getPayer();
        clearingRemark = bean.getRemark();
    }

    @Override
    public void dataFuction(List<QualityClearDetailsBean.FunctionBean> body) {
        // Scans the permitted functions for "编辑" (edit) and "删除" (delete). Either one enables the
        // menu icon, and both flags go to the popup so it can offer only the allowed actions.
        boolean update = false, delete = false;
        for (int i = 0; i < body.size(); i++) {
            if (body.get(i).getFunctionName().equals("编辑")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                update = true;
            } else if (body.get(i).getFunctionName().equals("删除")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                delete = true;
            }
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), update, delete);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String code) {
        // Only the code "1" counts as success. On success it posts BargainBean(1) on EventBus,
        // then shows the settlement list and removes this fragment, as moveBack does.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new BargainBean(1));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("QualityBargainClearFragment"));
            FragmentFactory.delFragment(this);
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onCancleClick() {
    }

    /**
     * Called when delete is confirmed in the confirmation popup; asks the presenter to delete this
     * record.
     */
    @Override
    public void onDeleteItemClick() {
        ((QualityClearDetailsPresenter) mPresenter).deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        // Opens the edit screen prefilled with the cached values and the first attachment url. It
        // names this fragment and the list fragment so the edit screen knows where to go back to,
        // and it hides this fragment rather than removing it.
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
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // Builds and shows a fresh confirmation popup, with this fragment receiving its delete and
        // cancel callbacks.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
