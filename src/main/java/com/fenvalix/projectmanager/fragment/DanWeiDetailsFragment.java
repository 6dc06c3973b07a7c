/*
 * Shows the name and remark of one DanWei entry, which DanWeiDetailsPresenter fetches for the id
 * passed in the arguments, and offers edit and delete through popups. The more button starts
 * disabled and is enabled only when dataFuction finds an edit or delete function; the same call
 * builds the popup with matching options. A delete passes through a confirmation popup, then the
 * presenter, then deleteRes. An edit hides this fragment and opens DanWeiUpdateFragment with the
 * cached name and remark. Leaving goes through moveBack, which picks the list or the search screen
 * from backToHome and tag.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.DanWeiDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.DanWeiDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DanWeiDetailsFragment extends BaseFragment implements DanWeiDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {
    private ImageView more;
    private ImageView back;
    /**
     * Read from the "id" argument; getdanWeiId returns it as a long and onUpdateClick forwards it
     * to the edit screen.
     */
    private int danweiId;
    private TextView title;
    private TextView danWeiName;
    private TextView danWeiDescribe;
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private DeleteOrCanclePopupWindow utils;
    private boolean backToHome;
    /**
     * Read from the "tag" argument. Bundle.getInt returns 0 when the key is missing, which happens
     * when DanWeiMsgFragment opens this screen; a value of 1 makes moveBack return to
     * SearchFragment.
     */
    private int tag;
    /**
     * Cached by dataArrived so onUpdateClick can prefill the edit screen; stays null until the
     * details arrive.
     */
    private String name;
    private String describle;

    @Override
    protected BasePresenter createPresenter() {
        return new DanWeiDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        danWeiName = rootView.findViewById(R.id.tv_danwei_name_show);
        danWeiDescribe = rootView.findViewById(R.id.tv_danwei_describe_show);
        back = rootView.findViewById(R.id.iv_back);
        more = rootView.findViewById(R.id.iv_icon_set);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_danwei_details;
    }

    @Override
    protected void init() {
        title.setText("单位详细信息");
        // Disabled so that the popup, which only dataFuction creates, cannot be opened before it
        // exists.
        more.setEnabled(false);
        // Requires non-null arguments; the caller in DanWeiMsgFragment supplies a Bundle that
        // holds only "id".
        Bundle bundle = getArguments();
        danweiId = bundle.getInt("id");
        tag = bundle.getInt("tag");
        ((DanWeiDetailsPresenter) mPresenter).danWeiDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Dismisses the topmost popup first: the delete confirmation, then the
                // update/delete menu. Only when neither is showing does back leave the screen.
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
    public void click(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Non-null at this point, because more is enabled only inside dataFuction, right
                // before the popup is built.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    private void moveBack() {
        // Checked before tag, so after a delete the list is shown and reloaded even when this
        // screen was opened from search.
        if (backToHome) {
            DanWeiMsgFragment fragment =
                    (DanWeiMsgFragment) FragmentFactory.findFragmentByTag("DanWeiMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);

        } else if (tag == 1) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SearchFragment"));
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("DanWeiMsgFragment"));

        }


        FragmentFactory.delFragment(this);
    }

    @Override
    public long getdanWeiId() {
        return danweiId;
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
    public void dataArrived(DanweiDetails.BodyBean.UnitSetVoBean data) {
        danWeiName.setText(data.getName());
        danWeiDescribe.setText(data.getRemark());
        name = data.getName();
        describle = data.getRemark();


    }

    @Override
    public void dataFuction(List<DanweiDetails.FunctionBean> data) {
        // A flag is set when any entry carries that exact function name, and other names are
        // ignored. Example: a list holding only "删除" leaves update false and sets delete true,
        // while an empty list leaves more disabled.
        boolean update = false;
        boolean delete = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getFunctionName().equals("编辑")) {
                more.setBackgroundResource(R.mipmap.more);
                more.setEnabled(true);

                update = true;
            } else if (data.get(i).getFunctionName().equals("删除")) {
                more.setBackgroundResource(R.mipmap.more);
                more.setEnabled(true);

                delete = true;

            }
        }

        // Built on every call even when both flags are false; in that case more stays disabled, so
        // this popup cannot be opened.
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), update, delete);
        updateOrDeletePopupWindow.setListener(this);
    }

    @Override
    public void deleteRes(String res) {
        // Only "1" counts as success; any other reply keeps the screen open with a failure toast.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            tag = -1;
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onFailed(String eMsg) {
        toastException(eMsg);

    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteItemClick() {
        ((DanWeiDetailsPresenter) mPresenter).deleteDanWei();
    }

    @Override
    public void onUpdateClick() {
        // name and describle hold the values from the last dataArrived, so they are passed as null
        // if the details have not arrived yet.
        DanWeiUpdateFragment danWeiUpdateFragment = new DanWeiUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", danweiId);
        bundle.putString("name", name);
        bundle.putString("remark", describle);
        danWeiUpdateFragment.setArguments(bundle);
        FragmentFactory.addFragmentByTag(danWeiUpdateFragment, "DanWeiUpdateFragment");
        // Hidden rather than removed, so when this fragment becomes visible again onHiddenChanged
        // reinstalls its back handler.
        FragmentFactory.hideFragment(this);


    }

    @Override
    public void onDeleteClick() {
        // Builds a new confirmation popup on each click. Its delete choice reaches
        // onDeleteItemClick, which asks the presenter to delete, and its cancel choice reaches the
        // empty onCancleClick.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls this fragment's back handler each time it becomes visible, since screens
        // opened on top of it call setCodeBack with their own handler.
        if (!hidden) {
            setCodeBack();
        }
    }
}
