/*
 * Shows one car team's pricing details and offers edit and delete through a popup gated by
 * permissions. init reads the item id from the arguments, then asks the presenter for the
 * permission flags and the details. dataFuctionFlag enables the menu icon and builds the popup,
 * while dataArrived fills the fields and keeps the project id. Choosing delete opens a
 * confirmation popup whose confirm calls presenter.delete, with deleteRes reporting the outcome;
 * choosing update opens NewAddCarTeamFragment for the same item. The back key first closes
 * whichever popup is open.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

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
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewAddCarTeamDetailsContract;
import com.fenvalix.projectmanager.projectmessage.carteam.presenter.NewAddCarTeamDetailsPresenter;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewAddCarTeamDetailsFragment extends BaseFragment implements NewAddCarTeamDetailsContract.View,UpdateOrDeleteListener,DeleteOrCancleListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.et_car_team_name)
    EditText etCarTeamName;
    @BindView(R.id.et_begin_price)
    SecondEditText etBeginPrice;
    @BindView(R.id.et_begin_distance)
    SecondEditText etBeginDistance;
    @BindView(R.id.et_add_one_price)
    SecondEditText etAddOnePrice;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    Unbinder unbinder;
    private NewAddCarTeamDetailsPresenter presenter;
    /**
     * Delete confirmation popup, created on each delete choice and null until the first one.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Built in dataFuctionFlag, and stays null if the permission answer cannot be read.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Project id of the loaded team as text, filled by dataArrived and passed on by onUpdateClick.
     */
    private String projectId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewAddCarTeamDetailsPresenter();
        return presenter;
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
        return R.layout.fragment_new_car_team_details;
    }

    @Override
    protected void init() {
        // The menu icon starts disabled and is enabled only when the permission answer grants edit
        // or delete.
        ivIconSet.setEnabled(false);
        tvTitle.setText("车队计价方式");
        if (getArguments() != null) {
            // itemId is set before the two presenter requests start, so getItemId already returns
            // it while they run; without an id argument it stays 0.
            itemId = getArguments().getInt("id");
        }
        presenter.getFuctionFlag();
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Order matters: an open confirmation popup is closed first, then the
                // update/delete popup, and only when neither is showing does the key leave the
                // fragment.
                if (utils != null&&utils.getpWindow().isShowing()) {
                    utils.getpWindow().dismiss();
                } else if (updateOrDeletePopupWindow !=null&&updateOrDeletePopupWindow.getpWindow().isShowing()){
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                }else{
                    moveBack();
                }
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The icon is enabled only inside dataFuctionFlag's loop, and that loop is
                // followed by building this popup.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {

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
    public void onHiddenChanged(boolean hidden) {
        // Re-registers this fragment's back handler whenever it becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        boolean Edit = false;
        boolean isDelete = false;
        // Only the first data group is scanned; any exception, such as null data or an empty group
        // list, is swallowed, leaving the icon disabled and the popup null.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            // Example: a list holding only the delete entry gives Edit false and isDelete true, so
            // the icon is enabled and the popup is built with false and true.
            for (int i = 0; i < list.size(); i++) {
                if ("编辑".equals(list.get(i).getFunctionName())) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    Edit = true;
                }
                if ("删除".equals(list.get(i).getFunctionName())) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    isDelete = true;
                }
            }
            updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(),Edit,isDelete);
            updateOrDeletePopupWindow.setListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void dataArrived(MontorcadeDetailsBean bean) {
        MontorcadeDetailsBean.BodyBean.FleetInfoBean fleetInfoBean = bean.getBody().getFleetInfo();
        // Concatenating with an empty string turns the id into text for the update screen's
        // arguments.
        projectId = fleetInfoBean.getProjectId()+"";
        etCarTeamName.setText(fleetInfoBean.getVehicleName());
        etBeginPrice.setText(String.valueOf(fleetInfoBean.getUnitprice()));
        etBeginDistance.setText(String.valueOf(fleetInfoBean.getValuation()));
        etAddOnePrice.setText(String.valueOf(fleetInfoBean.getAddprice()));
        tvCreateMan.setText("创建人：" + fleetInfoBean.getCreateName());
        tvCreateTime.setText("创建时间：" + fleetInfoBean.getCreateat());
        tvUpdateMan.setText("修改人：" + fleetInfoBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + fleetInfoBean.getUpdateat());
    }

    @Override
    public void deleteRes(BackData bean) {
        // Status code 1 is the only success: the toast, the EventBus event naming
        // NewCarTeamFragment and the move back happen only then, and any other code just shows a
        // failure toast.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewCarTeamFragment"));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }
    private int itemId;

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding after super returns relies on the base class having inflated the layout;
        // onDestroyView unbinds the same views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCancleClick() {

    }

    @Override
    public void onDeleteClick() {
        // A fresh confirmation popup is made on each delete choice and kept in utils for the
        // back-key check.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onDeleteItemClick() {
        // Confirmation sends the delete, and its answer arrives in deleteRes.
        presenter.delete();
    }

    @Override
    public void onUpdateClick() {
        // Opens the edit screen for the same team, passing the id, type 1 and the stored
        // projectId, which is still null if dataArrived has not run.
        NewAddCarTeamFragment fragment = new NewAddCarTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", itemId);
        bundle.putInt("type", 1);
        bundle.putString("projectId",projectId);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment,this);

    }
}
