/*
 * Shows one unit's name and description, fetched by the id in its arguments. It offers edit and
 * delete through a popup menu that exists only once the permission call allows them. init
 * registers on the event bus, builds the delete confirmation, then asks the presenter for
 * permission flags and for the details; the answers return through dataFuctionFlag, dataArrived
 * and deleteRes. Editing opens ChoseUnitAddFragment in edit mode, whose "unitUpdate" event makes
 * this screen refetch. A successful delete posts the same event and closes the screen.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseUnitDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseUnitDetailsContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 描述：单位详情
 */

public class ChoseUnitDetailFragment extends BaseFragment implements ChoseUnitDetailsContract.View, UpdateOrDeleteListener{

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ivIconSet)
    ImageView ivIconSet;

    @BindView(R.id.et_name)
    TextView tv_name;

    @BindView(R.id.et_describe)
    TextView tv_describe;

    /**
     * Built once in init; its confirm button closes the dialog and asks the presenter to delete
     * the unit whose id getDanWeiId returns.
     */
    private Dialog sureDelteDialog;
    private ChoseUnitDetailsPresenter presenter;
    private int id;
    private String name;
    private String describe;
    /**
     * Stays null until dataFuctionFlag builds it, so both the menu icon handler and moveBack check
     * for null first.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Set once the delete succeeds, so the "unitUpdate" event this fragment posts itself does not
     * trigger a detail fetch for a unit that no longer exists.
     */
    private boolean deleted;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new ChoseUnitDetailsPresenter();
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
        return R.layout.fragment_chose_unit_detail;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // fragment's whole life, including while it is hidden behind the edit screen.
        EventBus.getDefault().register(this);
        tvTitle.setText("单位详情");
        // Arguments are required here: opening this fragment without a Bundle would throw before
        // anything is shown. The id is what getDanWeiId returns to the presenter.
        id = getArguments().getInt("id");
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        // The two requests are independent; until the permission answer arrives, the menu icon
        // does nothing.
        presenter.getFuctionFlag();
        presenter.getDanWeiDetails();
    }


    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                moveBack();
                break;
            case R.id.ivIconSet:
                if (updateOrDeletePopupWindow != null) {
                    updateOrDeletePopupWindow.show();
                }
                break;
        }
    }

    private void moveBack() {
        // Back first closes an open popup menu and only closes the fragment when no menu is
        // showing, so one back press never does both.
        if (updateOrDeletePopupWindow!=null&&updateOrDeletePopupWindow.getpWindow().isShowing()){
            updateOrDeletePopupWindow.getpWindow().dismiss();
        }else {
            FragmentFactory.backFragment(this);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public int getDanWeiId() {
        return id;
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        boolean isUpdate = false;
        boolean isDelete = false;
        try {
            // Only the first group in the response is checked. Any failure, such as an empty group
            // list or a null field, is caught and leaves the popup null. For example, a list
            // holding only "删除" (delete) gives a popup with isUpdate false and isDelete true;
            // either entry enables the icon.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i =0;i<list.size();i++){
                if (list.get(i).getFunctionName().equals("编辑")){
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isUpdate = true;
                }
                if (list.get(i).getFunctionName().equals("删除")){
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isDelete = true;
                }

            }
            updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), isUpdate,isDelete,"编辑","删除");
            updateOrDeletePopupWindow.setListener(this);
        }catch (Exception e){
        }
    }

    @Override
    public void dataArrived(DanweiDetails danweiDetails) {
        // Assumes body and unitSetVo are present; name and describe are kept so onUpdateClick can
        // prefill the edit form.
        name = danweiDetails.getBody().getUnitSetVo().getName();
        describe = danweiDetails.getBody().getUnitSetVo().getRemark();
        tv_name.setText(name);
        tv_describe.setText(describe);
    }

    @Override
    public void deleteRes(String code) {
        // Only "1" counts as success. deleted must be set before the post, because a default
        // @Subscribe method is called at once on the posting thread and would otherwise refetch
        // here.
        if (code.equals("1")){
            ToastUtil.showToast(getContext(),"删除成功");
            deleted = true;
            EventBus.getDefault().post(new WorkUpdateBean("unitUpdate"));
            moveBack();
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onUpdateClick() {
        // Passing a non-null Bundle is what puts ChoseUnitAddFragment into edit mode; the values
        // are the ones last shown by dataArrived.
        ChoseUnitAddFragment fragment = new ChoseUnitAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putString("name",name);
        bundle.putString("describe",describe);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment,this);
    }

    @Override
    public void onDeleteClick() {
        sureDelteDialog.show();
    }


    /**
     * With no threadMode set, the event is delivered on the posting thread whatever the method
     * name says. It refetches after an edit; after a delete, the deleted flag skips it.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (!deleted && event.getType().equals("unitUpdate")){
            presenter.getDanWeiDetails();
        }
    }


}
