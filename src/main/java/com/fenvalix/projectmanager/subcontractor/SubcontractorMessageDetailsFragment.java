/*
 * Shows one subcontractor's details and offers update or delete based on the functions the server
 * returns. init reads the id and tag arguments and asks the presenter for data, which comes back
 * in dataArrived (fields) and dataFuction (permissions). dataFuction enables the menu icon and
 * builds the update/delete popup. An update opens UpdateSubcontractorMessageFragment with the
 * cached fields and hides this screen. A delete asks for confirmation, calls the presenter and, on
 * success, returns to the list with a BackToHomeEvent. moveBack picks the screen to return to from
 * backToHome and tag.
 */
package com.fenvalix.projectmanager.subcontractor;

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
import com.fenvalix.projectmanager.subcontractor.presenter.SubcontractorMessageDetailsPresenter;
import com.fenvalix.projectmanager.subcontractor.presenter.contract.SubcontractorMessageDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubcontractorMessageDetailsFragment extends BaseFragment implements SubcontractorMessageDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {
    @BindView(R.id.tv_supplier_code)
    AlignTextView tvSupplierCode;
    @BindView(R.id.tv_supplier_name)
    AlignTextView tvSupplierName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    /**
     * Null until dataFuction runs; the back handler checks for null before using it.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private SubcontractorMessageDetailsPresenter presenter;
    /**
     * Confirmation popup, created again on each onDeleteClick.
     */
    private DeleteOrCanclePopupWindow utils;
    private int danweiId;
    /**
     * When it is 1, moveBack returns to "SearchFragment" instead of the list.
     */
    private int tag;
    private boolean backToHome;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_gongren_name_show)
    TextView tvGongrenNameShow;
    @BindView(R.id.tv_gongren_idcard_show)
    TextView tvGongrenIdcardShow;
    @BindView(R.id.tv_gongren_sex_show)
    TextView tvGongrenSexShow;
    @BindView(R.id.tv_shigong_team_show)
    TextView tvShigongTeamShow;
    @BindView(R.id.tv_gongzhong_show)
    TextView tvGongzhongShow;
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
    @BindView(R.id.tv_info)
    AlignTextView tvInfo;
    @BindView(R.id.tv_info_show)
    TextView tvInfoShow;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_legal_person)
    TextView tvLegalPerson;
    /**
     * Cached copies of the loaded record, passed on to the update screen by onUpdateClick.
     */
    private String name;
    private String license;
    private String beginDebt;
    private String bank1;
    private String bank2;
    private String bank3;
    private String account1;
    private String account2;
    private String account3;
    private String legalPerson;
    private String remark;
    private int state;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new SubcontractorMessageDetailsPresenter();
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
        tvTitle.setText("分包方详细信息");
        // Disabled until dataFuction finds a permitted function, so a click cannot reach the popup
        // before it exists.
        ivIconSet.setEnabled(false);
        Bundle arguments = getArguments();
        // A missing "id" or "tag" key reads as 0 through Bundle.getInt.
        danweiId = arguments.getInt("id");
        tag = arguments.getInt("tag");
        tvSupplierCode.setAlingText("分包方编号");
        tvSupplierName.setAlingText("分包方名称");
        // Results arrive through dataArrived and dataFuction.
        presenter.danWeiDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // The confirmation popup is closed before the menu popup, and the screen is left
                // only when neither is showing.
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
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    private void moveBack() {
        // Example: opened from search (tag 1) and backed out gives SearchFragment. After a delete,
        // backToHome is true, so the list is shown with the event whatever the tag.
        if (backToHome) {
            SubcontractorMessageFragment fragment = (SubcontractorMessageFragment) FragmentFactory.findFragmentByTag("SubcontractorMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else if (tag == 1) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SubcontractorMessageFragment"));
        }
        // Removed, not hidden, on every exit path.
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
        tvGongrenIdcardShow.setText(license);
        tvGongrenNameShow.setText(name);
        tvLegalPerson.setText(legalPerson);
        // beginDebt goes into tvGongrenSexShow. The creator name and creation time go into
        // tvShigongTeamShow and tvGongzhongShow below.
        tvGongrenSexShow.setText(beginDebt);
        // 0 and 1 get their own labels; every other value, including 2, shows the third label.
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
        // Either function name enables the icon. An empty list leaves it disabled, but the popup
        // is still built, with both flags false.
        boolean bianji = false, shanchu = false;
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getFunctionName().equals("编辑")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                bianji = true;
            } else if (list.get(j).getFunctionName().equals("删除")) {
                ivIconSet.setBackgroundResource(R.mipmap.more);
                ivIconSet.setEnabled(true);
                shanchu = true;
            }
        }
        // The two flags go to the popup's constructor, and it is rebuilt on every call.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), bianji, shanchu);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String code) {
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Cleared so the search branch can never win, although backToHome being true already
            // takes precedence in moveBack.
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
        // The outcome comes back through deleteRes.
        presenter.deleteDanWei();
    }

    @Override
    public void onUpdateClick() {
        UpdateSubcontractorMessageFragment fragment = new UpdateSubcontractorMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", danweiId);
        // state is passed as the int code, while the other values are passed as the strings cached
        // in dataArrived.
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
        FragmentFactory.addFragmentByTag(fragment, "UpdateSubcontractorMessageFragment");
        // Hidden rather than deleted, so returning from the update screen shows this screen again
        // and triggers onHiddenChanged.
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers this screen's back handler each time it becomes visible again, such as
        // after the update screen it opened.
        if (!hidden) {
            setCodeBack();
        }
    }

}
