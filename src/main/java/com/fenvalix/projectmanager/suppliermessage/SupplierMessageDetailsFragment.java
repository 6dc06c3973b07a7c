/*
 * Shows one supplier record and offers edit and delete through popups. init reads id and tag from
 * the arguments and asks the presenter for details. dataArrived fills the labels and caches each
 * field, and dataFuction enables the more button and builds the edit/delete popup from the
 * function names it receives. Edit opens UpdateSupplierMessageFragment with the cached values and
 * hides this fragment. Delete asks for confirmation in a second popup, calls deleteDanWei, and
 * gets the result code in deleteRes, and moveBack picks the screen to return to from backToHome
 * and tag.
 */
package com.fenvalix.projectmanager.suppliermessage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.suppliermessage.presenter.SupplierMessageDetailsPresenter;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.SupplierMessageDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupplierMessageDetailsFragment extends BaseFragment implements SupplierMessageDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_gongren_name_show)
    TextView tvGongrenNameShow;
    @BindView(R.id.tv_gongren_idcard_show)
    TextView tvGongrenIdcardShow;
    @BindView(R.id.tv_gongren_sex_show)
    TextView tvGongrenSexShow;
    @BindView(R.id.tv_gongzhong_show)
    TextView tvGongzhongShow;
    @BindView(R.id.tv_shigong_team_show)
    TextView tvShigongTeamShow;
    @BindView(R.id.tv_info_show)
    TextView tvInfoShow;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private SupplierMessageDetailsPresenter presenter;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private DeleteOrCanclePopupWindow utils;
    /**
     * Record id from the arguments. getdanWeiId returns it as a long, and it is also passed on to
     * the update screen.
     */
    private int danweiId;
    /**
     * Origin marker from the arguments: 1 returns to SearchFragment. deleteRes sets it to -1.
     */
    private int tag;
    /**
     * True only after a successful delete. moveBack then returns to the list with a
     * BackToHomeEvent instead of following tag.
     */
    private boolean backToHome;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_bank1)
    TextView tvBank1;
    @BindView(R.id.tv_account1)
    TextView tvAccount1;
    @BindView(R.id.tv_bank2)
    TextView tvBank2;
    @BindView(R.id.tv_account2)
    TextView tvAccount2;
    @BindView(R.id.tv_bank3)
    TextView tvBank3;
    @BindView(R.id.tv_account3)
    TextView tvAccount3;
    @BindView(R.id.tv_legal_person)
    TextView tvLegalPerson;
    @BindView(R.id.tv_info)
    AlignTextView tvInfo;
    private String name;
    private String license;
    private String legalPerson;
    private String bank1, account1;
    private String bank2, account2;
    private String bank3, account3;
    private String beginDebt, remark;
    /**
     * State code from the details body. It picks one of three labels and is passed to the update
     * screen as an int.
     */
    private int state;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new SupplierMessageDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_supplier_message_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("供应商详细信息");
        // Disabled until dataFuction finds a matching function name, because
        // updateOrDeletePopupWindow is null before then and click would throw.
        ivIconSet.setEnabled(false);
        Bundle arguments = getArguments();
        // getArguments must be non-null. A missing key reads as 0, so tag 0 means return to the
        // supplier list.
        danweiId = arguments.getInt("id");
        tag = arguments.getInt("tag");
        presenter.danWeiDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // The back key closes the confirmation popup first, then the edit/delete popup,
                // and only then leaves the screen.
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
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Reachable only after dataFuction has built the popup and enabled the button.
                updateOrDeletePopupWindow.show();
                break;

            default:
                break;
        }
    }

    private void moveBack() {
        // backToHome takes precedence over tag. With tag 1 the search screen is shown, and
        // otherwise the supplier list.
        if (backToHome) {
            SupplierMessageFragment fragment = (SupplierMessageFragment) FragmentFactory.findFragmentByTag("SupplierMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else if (tag == 1) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SupplierMessageFragment"));
        }
        FragmentFactory.delFragment(this);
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
    public void dataArrived(SuppilerMessageDetailsBean list) {
        // Kept for the update screen, which gets them through onUpdateClick.
        SuppilerMessageDetailsBean.BodyBean body = list.getBody();
        name = body.getName();
        license = body.getLicense();
        legalPerson = body.getLegalPerson();
        beginDebt = body.getBeginDebt();
        bank1 = body.getBank1();
        account1 = body.getAccount1();
        bank2 = body.getBank2();
        account2 = body.getAccount2();
        bank3 = body.getBank3();
        account3 = body.getAccount3();
        remark = body.getRemark();
        state = body.getState();
        // Label mapping: tvGongrenIdcardShow shows the license and tvGongrenSexShow shows
        // beginDebt. Further down, tvShigongTeamShow shows the creator name and tvGongzhongShow
        // the creation time.
        tvGongrenIdcardShow.setText(license);
        tvGongrenNameShow.setText(name);
        tvLegalPerson.setText(legalPerson);
        tvGongrenSexShow.setText(beginDebt);
        // State 0 and state 1 each get their own label. Any other value, such as 2, shows the
        // third label.
        tvState.setText(state == 0 ? "启用" : state == 1 ? "禁用" : "归档");
        tvBank1.setText(bank1);
        tvAccount1.setText(account1);
        tvBank2.setText(bank2);
        tvAccount2.setText(account2);
        tvBank3.setText(bank3);
        tvAccount3.setText(account3);
        tvShigongTeamShow.setText(body.getCreateName());
        tvGongzhongShow.setText(body.getCreateAt());
        tvInfoShow.setText(remark);
    }

    @Override
    public void dataFuction(List<SuppilerMessageDetailsBean.FunctionBean> list) {
        // Both flags start false, so each popup option is on only if its function name appears in
        // the list.
        boolean bianji = false;
        boolean shanchu = false;
        // Other function names are ignored. An empty list leaves the button disabled and builds a
        // popup with both options off.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunctionName().equals("编辑")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                bianji = true;
            } else if (list.get(i).getFunctionName().equals("删除")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                shanchu = true;

            }
        }
        // The popup is rebuilt on each call and replaces any earlier one.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), bianji, shanchu);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String code) {
        // On success tag becomes -1 and backToHome is set, so moveBack posts the refresh event and
        // returns to the list wherever the screen was opened from.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            tag = -1;
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public long getdanWeiId() {
        return danweiId;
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
        // Runs from the confirmation popup's delete choice, and the result arrives through
        // deleteRes.
        presenter.deleteDanWei();
    }

    @Override
    public void onUpdateClick() {
        // Passes the values cached by dataArrived. state goes as an int and beginDebt as the
        // body's string, and fields not yet loaded go as null or 0.
        UpdateSupplierMessageFragment fragment = new UpdateSupplierMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", danweiId);
        bundle.putInt("state", state);
        bundle.putString("name", name);
        bundle.putString("license", license);
        bundle.putString("beginDebt", beginDebt);
        bundle.putString("bank1", bank1);
        bundle.putString("bank2", bank2);
        bundle.putString("bank3", bank3);
        bundle.putString("account1", account1);
        bundle.putString("account2", account2);
        bundle.putString("account3", account3);
        bundle.putString("legalPerson", legalPerson);
        bundle.putString("remark", remark);
        fragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(fragment, "UpdateSupplierMessageFragment");
        // This fragment is hidden rather than removed, so it keeps its cached data and
        // onHiddenChanged runs when it is shown again.
        FragmentFactory.hideFragment(SupplierMessageDetailsFragment.this);
    }

    @Override
    public void onDeleteClick() {
        // A new confirmation popup is made on each delete request. The back handler checks only
        // this latest one.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-registers this fragment's back handler with the activity, which another screen
            // may have replaced while this one was hidden.
            setCodeBack();
        }
    }
}
