/*
 * Shows one contract settlement record as read-only fields with up to three images, and offers
 * edit and delete through a menu. init reads the record id and server base address, then asks the
 * presenter for details. The presenter answers through setDetailsData, which fills the fields and
 * stores values for editing, and through dataFuction, which enables the menu icon and builds the
 * menu from the permitted actions. Editing hands the stored values to UpdateBalanceFragment and
 * hides this screen. Deleting asks for confirmation, lets the presenter delete, and deleteRes
 * returns to the list on success.
 */
package com.fenvalix.projectmanager.bargain.profession;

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
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionBargainClearDetailsPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionBargainClearDetailsContract;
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

/**
 * Implements the presenter's view contract so results can be pushed in, and both popup listener
 * types so the menu and the confirmation popup can call back here.
 */
public class ProfessionBargainClearDetailsFragment extends BaseFragment implements ProfessionBargainClearDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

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
     * Record id from the "id" argument, read in init; it stays 0 when there are no arguments, and
     * it is passed on to the edit screen.
     */
    private int contractId;

    /**
     * Server base address read from shared preferences under MANAGE_URL, falling back to
     * HYConstant.DEFAULT_WEB; each image path in the response is appended to it, e.g. base +
     * "a.jpg".
     */
    private String address;

    //图片显示集合
    private ArrayList<String> urls;
    private boolean backToHome;
    /**
     * Delete confirmation popup; it is null until the first delete request, so the back handler
     * checks it before use.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Edit/delete menu, built only in dataFuction, so it is null until the permission list
     * arrives.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;

    /**
     * Settlement record from the latest details response.
     */
    private MaterialBargainClearActionDetailsBean.BodyBean.ContractClearingBean bean;
    //保存起来传递到修改页面的数据
    private String clearingName;
    private String clearingMoney;
    private String clearingDate;
    private String clearingPerson;
    private String clearingRemark;
    /**
     * Full address of the first image only, passed to the edit screen; it stays null when the
     * record has no images.
     */
    private String picUrl;

    /**
     * Same instance that createPresenter returns, kept with its own type so init can call
     * getDetails directly.
     */
    ProfessionBargainClearDetailsPresenter presenter;



    /**
     * Handles taps on the back arrow, the three thumbnails and the menu icon registered in
     * setListeners.
     */
    @Override
    public void click(View v){
        Intent intent;
        switch (v.getId()){

            case R.id.iv_back:
                moveBack();
                break;
            // Each thumbnail opens the image viewer with the whole URL list and its own index (0,
            // 1 or 2) as the start position.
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
            // This case is reached only after dataFuction enables the icon, and dataFuction also
            // builds the popup, so the popup exists here.
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            default:
                break;
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionBargainClearDetailsPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_clear_details;
    }

    /**
     * Steps run in order: title, disabled icon, base address, id, image list, then the details
     * request, so urls exists before setDetailsData appends to it.
     */
    @Override
    protected void init() {
        tvTitle.setText("合同结算详情");
        // The icon stays disabled until dataFuction finds an edit or delete permission.
        ivIconSet.setEnabled(false);
        address = SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB);
        //前一个Fragment传递过来的数据
        if (getArguments()!= null){
            contractId = getArguments().getInt("id");
        }
        urls = new ArrayList<>();
        presenter.getDetails();
    }

    /**
     * Registers the activity-wide back handler. Back closes an open confirmation first, then an
     * open menu, and leaves the screen only when neither is showing.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (utils!=null&&utils.getpWindow().isShowing()){
                    utils.getpWindow().dismiss();

                }else if (updateOrDeletePopupWindow!=null&&updateOrDeletePopupWindow.getpWindow().isShowing()){
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }
                else {
                    moveBack();
                }
            }
        });
    }
    /**
     * Returns to the list by showing the fragment tagged ProfessionBargainClearFragment and then
     * removing this one.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainClearFragment"));
        FragmentFactory.delFragment(this);
    }


    @Override
    protected void setListeners() {
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    /**
     * When this fragment is shown again, e.g. after onUpdateClick hid it, its back handler is
     * registered again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * Supplies the record id as text, e.g. 42 becomes "42"; it reads the arguments directly rather
     * than contractId.
     */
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

    /**
     * Fills the read-only fields from the response's settlement record, loads up to three images,
     * and keeps the values the edit screen needs.
     */
    @Override
    public void setDetailsData(MaterialBargainClearActionDetailsBean list) {
        bean = list.getBody().getContractClearing();
        etName.setText(bean.getClearingname());
        etCreatePerson.setText(bean.getCreateName());
        etDate.setText(bean.getClearingdate());
        // Appending an empty string turns the amount into its printed text.
        etTotal.setText(bean.getClearingnum()+"");
        etCreateAt.setText(bean.getCreateat());
        etPerson.setText(bean.getPayer());
        etRemark.setText(bean.getRemark());
        tvUpdateName.setText(bean.getUpdateName());
        updateTime.setText(bean.getUpdateat());

        //照片
        if (bean.getUrls().size()!= 0){
            // Only the first image is kept for the edit screen.
            picUrl = address + bean.getUrls().get(0);
            llPaper.setVisibility(View.VISIBLE);
            // Adds up to three full URLs. With two paths, the third get throws and the exception
            // is caught, so urls keeps the two already added.
            try{
                urls.add(address+bean.getUrls().get(0));
                urls.add(address+bean.getUrls().get(1));
                urls.add(address+bean.getUrls().get(2));
            }catch (IndexOutOfBoundsException e){

            }
            // Loading follows the same limit: with one path only img1 is filled, and the other
            // views keep their current content.
            try{
                Glide.with(getContext()).load(address+bean.getUrls().get(0)).into(img1);
                Glide.with(getContext()).load(address+bean.getUrls().get(1)).into(img2);
                Glide.with(getContext()).load(address+bean.getUrls().get(2)).into(img3);
            }catch (IndexOutOfBoundsException e){

            }
        }
        //存起来传递到修改页面
        clearingName = bean.getClearingname();
        clearingMoney = bean.getClearingnum()+"";
        clearingDate = bean.getClearingdate();
        clearingPerson = bean.getPayer();
        clearingRemark = bean.getRemark();
    }

    /**
     * Scans the permission names. "编辑" (edit) and "删除" (delete) each set their flag and enable the
     * icon; with neither, the icon stays disabled, but the menu is still built with both flags
     * false.
     */
    @Override
    public void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> list) {
        boolean edit = false;
        boolean delete = false;
        for (int i =0; i<list.size(); i++){
            if (list.get(i).getFunctionName().equals("编辑") ){
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                edit = true;
            }else if (list.get(i).getFunctionName().equals("删除")){
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                delete = true;
            }
        }
        // The menu is built with both flags and reports choices back to this fragment.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(),edit,delete);
        updateOrDeletePopupWindow.setListener(this);
    }

    /**
     * Code "1" means the delete succeeded: a BargainBean(1) event is posted on EventBus and the
     * screen returns to the list. Any other code only shows a failure toast.
     */
    @Override
    public void deleteRes(String code) {
        if (code.equals("1")){
            ToastUtil.showToast(getActivity(),"删除成功");
            EventBus.getDefault().post(new BargainBean(1));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProfessionBargainClearFragment"));
            FragmentFactory.delFragment(this);
        }else {
            ToastUtil.showToast(getContext(),"删除失败");
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Override
    public void onCancleClick() {

    }

    /**
     * Sends the confirmed deletion to the presenter.
     */
    @Override
    public void onDeleteItemClick() {
        ((ProfessionBargainClearDetailsPresenter)mPresenter).deleteProjectMember();
    }

    //修改
    @Override
    public void onUpdateClick() {
        // Opens the edit screen with the id, this screen's tag, the list's tag and the stored
        // values. This fragment is hidden rather than removed, so it can be shown again.
        UpdateBalanceFragment updateBalanceFragment = new UpdateBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", contractId);
        bundle.putString("type", "ProfessionBargainClearDetailsFragment");
        bundle.putString("typeList", "ProfessionBargainClearFragment");
        bundle.putString("clearingName", clearingName);
        bundle.putString("clearingMoney", clearingMoney);
        bundle.putString("clearingDate", clearingDate);
        bundle.putString("clearingPerson", clearingPerson);
        bundle.putString("clearingRemark", clearingRemark);
        bundle.putString("url", picUrl);
        updateBalanceFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(updateBalanceFragment,"UpdateBalanceFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Creates a new confirmation popup on each request and routes its buttons back here.
     */
    @Override
    public void onDeleteClick() {
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
