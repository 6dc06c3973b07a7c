/*
 * Read-only view of one stock-ground record, with an overflow icon that offers edit and delete
 * depending on the user's permissions. init reads the record id and asks the presenter for both
 * the details and the permission list. dataArrived fills the text views, while dataFuctionFlag
 * enables the icon and builds the edit/delete popup. Choosing edit opens NewAddStockGroundFragment
 * with the same id and type 1. Choosing delete shows a DeleteOrCanclePopupWindow,
 * onDeleteItemClick calls the presenter's delete, and deleteRes posts a refresh event and goes
 * back.
 */
package com.fenvalix.projectmanager.projectmessage.stockground;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.presenter.NewStockGroundDetailsPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewStockGroundDetailsContract;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewStockGroundDetailsFragment extends BaseFragment implements NewStockGroundDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {


    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // The icon is disabled in init and only enabled inside dataFuctionFlag, just
                // before this popup is created there.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_ground_show)
    TextView tvGroundShow;
    @BindView(R.id.tv_road_zhuanghao_show)
    TextView tvRoadZhuanghaoShow;
    @BindView(R.id.tv_distance_show)
    TextView tvDistanceShow;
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
    private NewStockGroundDetailsPresenter presenter;
    /**
     * Confirmation popup, created anew on each delete request; it is null until the first request.
     */
    private DeleteOrCanclePopupWindow utils;
    /**
     * Built in dataFuctionFlag; it stays null until permissions arrive, or if that method's try
     * block fails before building it.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Record id from the "id" argument. It serves both as the presenter's machine id and as the id
     * passed to the edit form.
     */
    private int machineId;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewStockGroundDetailsPresenter();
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
        return R.layout.fragment_new_stock_ground_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("详细信息");
        // Stays disabled until the permission list grants edit or delete.
        ivIconSet.setEnabled(false);
        // Unlike the add form, the arguments are not null-checked here, so this fragment must be
        // created with a Bundle.
        machineId = getArguments().getInt("id");
        // Details and permissions are requested separately and fill separate parts of the screen.
        presenter.getBanZuMumberDetails();
        //获取权限
        presenter.getFuctionFlag();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back first closes whichever popup is open, checking the confirmation before the
                // edit/delete menu. It leaves the screen only when neither is showing.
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
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onFailed(String errMsg) {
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Both flags start false, so a missing permission entry leaves the matching menu option
        // off.
        boolean deleteJurisdiction = false, beiEditJurisdiction = false;
        try {
            // Only the first entry of data is read. If there is none, or data is null, the
            // exception is swallowed by the catch, leaving the icon disabled and the popup unset.
            // An empty inner list still builds the popup with both flags false.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            for (int i = 0; i < list.size(); i++) {
                // Entries are matched by exact function name; either name enables the icon, and
                // each sets its own flag. For example, a list holding only the delete name gives
                // edit false and delete true.
                if ("编辑".equals(list.get(i).getFunctionName())) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    beiEditJurisdiction = true;
                }
                if ("删除".equals(list.get(i).getFunctionName())) {
                    ivIconSet.setBackgroundResource(R.mipmap.more);
                    ivIconSet.setEnabled(true);
                    deleteJurisdiction = true;
                }
            }
            updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), beiEditJurisdiction, deleteJurisdiction);
            updateOrDeletePopupWindow.setListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void dataArrived(StockGroundDetailsBean bean) {
        StockGroundDetailsBean.BodyBean.DumpInfoBean dumpInfoBean = bean.getBody().getDumpInfo();
        tvGroundShow.setText(dumpInfoBean.getName());
        // The stake number is shown as stored, whereas the edit form splits it into two parts.
        tvRoadZhuanghaoShow.setText(dumpInfoBean.getPilenum());
        tvDistanceShow.setText(dumpInfoBean.getDistance() + "");
        tvCreateMan.setText("创建人：" + dumpInfoBean.getCreateName());
        tvCreateTime.setText("创建时间：" + dumpInfoBean.getCreateat());
        tvUpdateMan.setText("修改人：" + dumpInfoBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + dumpInfoBean.getUpdateat());
    }

    @Override
    public void deleteRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            //更新网络
            EventBus.getDefault().post(new WorkUpdateBean("NewStockGroundMsgFragment"));
            moveBack();
        } else
            ToastUtil.showToast(getContext(), "删除失败");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Registers this screen's popup-aware back handler again when it becomes visible, for
        // example after the edit form, which installs its own handler, is removed.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public String getProjectState() {
        return "" + SPTool.getInt("projectStatus", -1);
    }

    @Override
    public String getEnableStatus() {
        return "" + SPTool.getInt("enableStatus", -1);
    }

    @Override
    public int getMachineId() {
        return machineId;
    }

    @Override
    public void onCancleClick() {
    }

    @Override
    public void onDeleteItemClick() {
        // Reached after the user confirms in the delete popup; the presenter identifies the record
        // through getMachineId.
        presenter.deleteProjectMember();
    }

    @Override
    public void onUpdateClick() {
        NewAddStockGroundFragment newAddStockGroundFragment = new NewAddStockGroundFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", machineId);
        // type 1 tells the edit form to show a fresh list screen after a successful save instead
        // of returning here.
        bundle.putInt("type", 1);
        newAddStockGroundFragment.setArguments(bundle);
        FragmentFactory.addFragment(newAddStockGroundFragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Replaces any earlier popup, so that utils always refers to the latest one for the
        // back-key check.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }
}
