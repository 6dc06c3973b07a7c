/*
 * Shows the settlement details of a machine-rental contract and lets the user edit or delete that
 * settlement. init reads the image base URL and the contract id, then asks the presenter for data.
 * The presenter answers through setDetailsData, which fills the form and images, and through
 * dataFuction, which turns the settings icon on according to the allowed functions. Edit opens
 * UpdateBalanceFragment with the cached values. Delete asks for confirmation first, and a
 * successful delete sends the user back to the "MachineRentClearFragment" list.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentClearDetailsPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentClearDetailsContract;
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
 * Acts as the presenter's view, as the listener for the edit/delete popup, and as the listener for
 * the delete-confirmation popup, so all three sets of callbacks land on this instance.
 */
public class MachineRentClearDetailsFragment extends BaseFragment implements MachineRentClearDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(io.rong.callkit.R.id.name)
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
     * Same object that createPresenter returns, kept with its concrete type so init can call
     * getDetails without a cast.
     */
    MachineRentClearDetailsPresenter presenter;
    /**
     * Built only in dataFuction; it stays null until the presenter has reported the allowed
     * functions.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    /**
     * Delete-confirmation popup, created anew on each onDeleteClick; the back handler checks it
     * for null before dismissing it.
     */
    private DeleteOrCanclePopupWindow utils;

    /**
     * Server base URL from preferences; each relative image path is appended to it to form a full
     * image URL.
     */
    private String address;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MachineRentClearDetailsPresenter();
        return  presenter;
    }

    /**
     * Only the three thumbnails, the back arrow and the settings icon are registered, so click
     * handles just these ids.
     */
    @Override
    protected void setListeners() {
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    /**
     * Each thumbnail opens ShowImageActivity with the whole URL list plus its own index (0, 1 or
     * 2), so the viewer starts on the tapped image and can move to the others.
     */
    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.img1:
                Intent intent1 = new Intent(getActivity(), ShowImageActivity.class);
                intent1.putStringArrayListExtra("url", urls);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.img2:
                Intent intent2 = new Intent(getActivity(), ShowImageActivity.class);
                intent2.putStringArrayListExtra("url", urls);
                intent2.putExtra("position", 1);
                startActivity(intent2);
                break;
            case R.id.img3:
                Intent intent3= new Intent(getActivity(), ShowImageActivity.class);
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
        // Kept disabled until dataFuction builds updateOrDeletePopupWindow, so a tap on the icon
        // cannot call show() on a null popup.
        ivIconSet.setEnabled(false);
        address = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);

        // Bundle.getInt yields 0 when "id" is absent, so contractId is 0 if no id was passed.
        if(getArguments()!=null) {
            contractId = getArguments().getInt("id");
        }
        // Created before the request because setDetailsData appends to this list.
        urls = new ArrayList<>();
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        // Back key closes, in this order, the confirmation popup, then the edit/delete popup, and
        // leaves the page only when neither is showing.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (utils != null && utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }else {
                    moveBack();
                }
            }
        });
    }

    /**
     * Shows the list fragment again and removes this one; deleteRes takes the same two steps after
     * a successful delete.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentClearFragment"));
        FragmentFactory.delFragment(MachineRentClearDetailsFragment.this);
    }

    /**
     * The back hook is shared through MainActivity, so it is registered again whenever this
     * fragment becomes visible, for example when UpdateBalanceFragment, which hid it, goes away.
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
     * Returns the "id" argument as decimal text, e.g. 57 becomes "57".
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
     * Full image URLs handed to ShowImageActivity; they are built in setDetailsData.
     */
    private ArrayList<String> urls;
    private int contractId;
    /**
     * Copies of the loaded values that onUpdateClick passes to the edit page as arguments.
     */
    private String clearingName;
    private String clearingMoney;
    private String clearingDate;
    private String clearingPerson;
    private String clearingRemark;
    /**
     * URL of the first image only, or null when the record has no images.
     */
    private String picUrl;

    /**
     * Fills the read-only form from the settlement record and shows the images section only when
     * the record has at least one image path.
     */
    @Override
    public void setDetailsData(MaterialBargainClearActionDetailsBean list) {
        bean = list.getBody().getContractClearing();
        etName.setText(bean.getClearingname());
        etCreatePerson.setText(bean.getCreateName());
        etDate.setText(bean.getClearingdate());
        etTotal.setText("" + bean.getClearingnum());
        etCreateAt.setText(bean.getCreateat());
        etPerson.setText(bean.getPayer());
        etRemark.setText(bean.getRemark());
        tvUpdateName.setText(bean.getUpdateName());
        updateTime.setText(bean.getUpdateat());

        if (bean.getUrls().size() != 0) {
            picUrl = address + bean.getUrls().get(0);
            llPaper.setVisibility(View.VISIBLE);
            // up to three images; fewer are allowed
            try {
                // Each add that fails with IndexOutOfBoundsException stops the block. With two
                // paths, entries 0 and 1 are added and get(2) throws, which is caught, so urls
                // ends up with two entries.
                urls.add(address + bean.getUrls().get(0));
                urls.add(address + bean.getUrls().get(1));
                urls.add(address + bean.getUrls().get(2));
            }catch (IndexOutOfBoundsException e){

            }

            // The same cut-off applies to loading: with one path only img1 gets an image, and img2
            // and img3 keep whatever the layout gives them.
            try {
                Glide.with(getContext()).load(address + bean.getUrls().get(0)).into(img1);
                Glide.with(getContext()).load(address + bean.getUrls().get(1)).into(img2);
                Glide.with(getContext()).load(address + bean.getUrls().get(2)).into(img3);
            }catch (IndexOutOfBoundsException e){

            }
        }
        // The amount becomes text through string concatenation so it can go into the Bundle as a
        // String.
        clearingName = bean.getClearingname();
        clearingMoney = "" + bean.getClearingnum();
        clearingDate = bean.getClearingdate();
        clearingPerson = bean.getPayer();
        clearingRemark = bean.getRemark();

    }
    /**
     * Settlement record from the last setDetailsData call.
     */
    private MaterialBargainClearActionDetailsBean.BodyBean.ContractClearingBean bean;
    /**
     * Either "编辑" or "删除" in the list enables the icon and sets its image. The popup is then built
     * with a flag for each function found; with neither, it is built but the icon stays disabled.
     */
    @Override
    public void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> list) {
        boolean edit = false;
        boolean delete = false;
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

    /**
     * Only the response "1" counts as success; any other value shows the failure toast and the
     * user stays on this page.
     */
    @Override
    public void deleteRes(String s) {
        if (s.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Broadcasts a BargainBean(1) through EventBus before leaving, so subscribers
            // elsewhere can react to the delete.
            EventBus.getDefault().post(new BargainBean(1));
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineRentClearFragment"));
            FragmentFactory.delFragment(MachineRentClearDetailsFragment.this);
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

    /**
     * Called when the user confirms in the confirmation popup; the delete request goes through the
     * presenter, and its result comes back to deleteRes.
     */
    @Override
    public void onDeleteItemClick() {
        ((MachineRentClearDetailsPresenter) mPresenter).deleteProjectMember();
    }

    /**
     * Opens the edit page with the contract id, the cached settlement values and the first image
     * URL. It also passes the tags of this fragment and of the list fragment, then hides this
     * fragment rather than removing it, so it can show again later.
     */
    @Override
    public void onUpdateClick() {
        UpdateBalanceFragment fr = new UpdateBalanceFragment();
        Bundle args = new Bundle();
        args.putInt("id", contractId);
        args.putString("type", "MachineRentClearDetailsFragment");
        args.putString("typeList", "MachineRentClearFragment");
        args.putString("clearingName", clearingName);
        args.putString("clearingMoney", clearingMoney);
        args.putString("clearingDate", clearingDate);
        args.putString("clearingPerson", clearingPerson);
        args.putString("clearingRemark", clearingRemark);
        args.putString("url", picUrl);
        fr.setArguments(args);
        FragmentFactory.addFragmentByTag(fr, "UpdateBalanceFragment");
        FragmentFactory.hideFragment(this);
    }

    /**
     * Opens a new confirmation popup; the delete itself waits for onDeleteItemClick.
     */
    @Override
    public void onDeleteClick() {
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(MachineRentClearDetailsFragment.this, rootView);
        return  rootView;
    }


}
