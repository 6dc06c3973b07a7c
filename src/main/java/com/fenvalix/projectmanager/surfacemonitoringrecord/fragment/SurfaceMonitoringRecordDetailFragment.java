/*
 * Shows one surface monitoring record read-only and lets the user edit or delete it when the
 * caller allows. init registers for EventBus events, builds the delete confirmation, reads the
 * record id and the edit/delete flags from the arguments, then asks the presenter for the detail.
 * The presenter answers through the contract callbacks, which fill the text views or react to a
 * delete result. The more icon opens a popup whose callbacks either push the add screen in edit
 * mode or show the confirmation, whose confirm button starts the delete. EventBus strings link
 * this screen to the list for refreshes.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.SurfaceMonitoringRecordDetailPresenter;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract.SurfaceMonitoringRecordDetailContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SurfaceMonitoringRecordDetailFragment extends BaseFragment implements SurfaceMonitoringRecordDetailContract.View,UpdateOrDeleteListener {
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_constructionunit)
    TextView tvConstructionunit;
    @BindView(R.id.tv_instrumentmodel)
    TextView tvInstrumentmodel;
    @BindView(R.id.tv_measurepoint)
    TextView tvMeasurepoint;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_initialmeasurementtime)
    TextView tvInitialmeasurementtime;
    @BindView(R.id.tv_initialvalue)
    TextView tvInitialvalue;
    @BindView(R.id.tv_lastobservedvalue)
    TextView tvLastobservedvalue;
    @BindView(R.id.tv_observedvalue)
    TextView tvObservedvalue;
    @BindView(R.id.tv_settlementamount)
    TextView tvSettlementamount;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_allsettlementamount)
    TextView tvAllsettlementamount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_createby)
    TextView tvCreateby;
    @BindView(R.id.tv_updatetime)
    TextView tvUpdatetime;
    @BindView(R.id.tv_updateby)
    TextView tvUpdateby;
    /**
     * Unlike the other bindings, this id comes from the io.rong.imkit resource class, and the
     * binding class looks it up the same way.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    private SurfaceMonitoringRecordDetailPresenter presenter;
    /**
     * Record id from the arguments: -1 when the bundle lacks "id", and 0 when there are no
     * arguments at all. It is passed to the edit screen and returned by getDetailId.
     */
    private int             mId;
    private UpdateOrDeleteReplaceNewPopupWindow mUpdateOrDeletePopupWindow;
    /**
     * Created once in init and reused for every delete request.
     */
    private Dialog          sureDelteDialog;
    /**
     * When both flags are false, the more icon is hidden and the popup is never created.
     */
    private boolean         canEdit;
    private boolean         canDelete;

    @Override
    protected BasePresenter createPresenter() {
        // Kept as the concrete presenter type so the detail and delete calls need no cast.
        presenter = new SurfaceMonitoringRecordDetailPresenter();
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
        return R.layout.fragment_surface_monitoring_record_detail;
    }

    @Override
    protected void init() {
        // Registered before the first load so refresh strings posted while the screen is open are
        // received; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        // Built before the arguments are read, so the dialog exists whatever the flags are.
        initSureDialog();
        tvTitle.setText("人工全站仪测量记录详情");
        if (getArguments() != null) {
            mId = getArguments().getInt("id", -1);
            canEdit = getArguments().getBoolean("canEdit", false);
            canDelete = getArguments().getBoolean("canDelete", false);
            // In this block the icon is made visible only in the branch that also creates the
            // popup that click() opens.
            if (!canEdit && !canDelete) {
                ivIconSet.setVisibility(View.GONE);
            } else {
                ivIconSet.setVisibility(View.VISIBLE);
                ivIconSet.setImageResource(R.mipmap.more);
                initUpdateOrDeletePopwindow(canEdit, canDelete);
            }
        }
        // Runs whether or not arguments were present.
        presenter.getSurfaceMonitoringRecordDetail();
    }

    private void initSureDialog() {
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the dialog first, then asks the presenter to delete; the result
                // arrives in deleteSurfaceMonitoringRecordSuccess.
                sureDelteDialog.dismiss();
                presenter.deleteSurfaceMonitoringRecord();
            }
        });
    }

    /**
     * 初始化删除编辑弹窗
     */
    private void initUpdateOrDeletePopwindow(boolean canEdit, boolean canDelete) {
        mUpdateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), canEdit, canDelete);
        // This fragment receives the popup's onUpdateClick and onDeleteClick callbacks.
        mUpdateOrDeletePopupWindow.setListener(this);

    }

    @Override
    protected void setCodeBack() {
        // Back key: an open popup is closed first, and only a press with no popup showing leaves
        // the screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (mUpdateOrDeletePopupWindow != null && mUpdateOrDeletePopupWindow.getpWindow().isShowing()) {
                    mUpdateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }

            }
        });
    }

    @Override
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Reachable here only when init created the popup, because otherwise the icon was
                // set to GONE.
                mUpdateOrDeletePopupWindow.show();
                break;
        }
    }


    private void moveBack() {
        FragmentFactory.backFragment(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so this fragment stops receiving events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * No thread mode is given, so EventBus delivers on the posting thread. Strings other than the
     * detail refresh key are ignored.
     */
    @Subscribe
    public void onEventMainThread(String message) {
        if("REFRESH_MONITORING_RECORD_DETAIL".equals(message)){
            presenter.getSurfaceMonitoringRecordDetail();
        }
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(getActivity(), message);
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
    public void getSurfaceMonitoringRecordDetailSuccess(SurfaceMonitoringRecordDetailBean response){
        // A null body leaves every view as it was.
        if(response.getBody() != null){
            tvProjectname.setText(response.getBody().getProjectName());
            tvConstructionunit.setText(response.getBody().getCompanyName());
            tvInstrumentmodel.setText(response.getBody().getSerialNo());
            tvMeasurepoint.setText(response.getBody().getMeasurePoint());
            // Numeric fields are turned into text with String.valueOf before display.
            tvMileage.setText(String.valueOf(response.getBody().getMileage()));
            tvInitialmeasurementtime.setText(response.getBody().getInitTime());
            tvInitialvalue.setText(String.valueOf(response.getBody().getInitValue()));
            tvLastobservedvalue.setText(String.valueOf(response.getBody().getBeforeValue()));
            tvObservedvalue.setText(String.valueOf(response.getBody().getThisValue()));
            tvSettlementamount.setText(String.valueOf(response.getBody().getSettlementAmount()));
            tvSpeed.setText(String.valueOf(response.getBody().getSpeed()));
            tvAllsettlementamount.setText(String.valueOf(response.getBody().getSettlementAmountTotal()));
            // A null remark is shown as empty text.
            tvRemark.setText(response.getBody().getRemark() == null ? "" : response.getBody().getRemark());
            tvCreatetime.setText(response.getBody().getRecordTime());
            tvCreateby.setText(response.getBody().getCreateName());

            // The update row appears only when an updater name exists. With no else branch, it
            // stays visible after a later refresh once it has been shown.
            if (!TextUtils.isEmpty(response.getBody().getUpdateName())) {
                llUpdate.setVisibility(View.VISIBLE);
                tvUpdatetime.setText(response.getBody().getUpdateAt());
                tvUpdateby.setText(response.getBody().getUpdateName());
            }

        }
    }

    @Override
    public void deleteSurfaceMonitoringRecordSuccess(BackData backData) {
        // Only status code "1" counts as success. The list screen is told to refresh before this
        // screen closes; on failure the screen stays open.
        if ("1".equals(backData.getStatusCode())) {
            EventBus.getDefault().post("REFRESH_MONITORING_RECORD_LIST");
            ToastUtil.showToast(getContext(), "删除成功");
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public void onUpdateClick() {
        SurfaceMonitoringRecordAddFragment fragment = new SurfaceMonitoringRecordAddFragment();
        Bundle bundle = new Bundle();
        // The isEdit flag plus the current id open the add screen on this record instead of a
        // blank form.
        bundle.putBoolean("isEdit", true);
        bundle.putInt("id", mId);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Deletion waits for the confirm button set up in initSureDialog.
        sureDelteDialog.show();
    }

    @Override
    public int getDetailId() {
        return mId;
    }
}
