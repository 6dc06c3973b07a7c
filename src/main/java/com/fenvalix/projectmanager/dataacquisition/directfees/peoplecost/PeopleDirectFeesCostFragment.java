/*
 * Shows one labour-cost record and offers edit and delete through a "更多" popup. init() reads the
 * record, project and report ids, builds the popup and a delete confirmation dialog, then asks the
 * presenter to load the record. dataAddNoticeArrived fills the labels and decides whether the "更多"
 * button stays visible. Edit opens EditPeopleDirectFeesFragment with a bundle built from the
 * loaded record, and its WorkUpdateBean("update") makes this screen reload. A confirmed delete
 * that succeeds posts the same event and navigates back.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.PeopleCostDetailContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter.PeopleCostDetailPresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.PeopleCostDetailBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人工费 详情
 */

public class PeopleDirectFeesCostFragment extends BaseFragment implements PeopleCostDetailContract.View, UpdateOrDeleteListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Record id from the arguments, returned by getPeopleCostId and forwarded to the edit screen.
     */
    private int id;
    private int mProId;
    private PeopleCostDetailPresenter presenter;

    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Dialog sureDelteDialog;
    private String industryName;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_work_day)
    TextView tv_work_day;
    @BindView(R.id.tv_creat)
    TextView tv_creat;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_people)
    TextView tv_people;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_day)
    TextView tv_day;
    /**
     * Forwarded to the edit screen so that screen can return to report details after saving.
     */
    private int reportFormId;
    @BindView(R.id.tv_contractCode)
    TextView tv_contractCode;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PeopleCostDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_people_cost_detail;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                //更多
                updateOrDeletePopupWindow.show();
                break;
        }
    }


    @Override
    protected void init() {
        tvTitle.setText("人工费详情");
        tv_right.setText("更多");
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            industryName = bundle.getString("industryName");
            id = bundle.getInt("id");
            mProId = bundle.getInt("mProId");
            // getInt gives 0 when no report id was passed, which the edit screen reads as "not
            // from a report".
            reportFormId = this.getArguments().getInt("reportFormId");
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true);
        updateOrDeletePopupWindow.setListener(this);
        //创建对话框，删除时候被使用
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.deletePeopleCost();
            }
        });
        // First load of the record; the subscriber below repeats this call after edits or deletes.
        presenter.searchPeopleCost();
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

    private void moveBack() {
        // Back closes an open popup first; only when no popup is showing does it leave the
        // fragment.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {

        // Reloads the record after the edit screen or a delete posts "update", so the labels show
        // the saved values.
        if (event.getType().equals("update")) {
            presenter.searchPeopleCost();
        }
    }

    @Override
    public void onFailed(String msg) {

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
    public int getPeopleCostId() {
        return id;
    }

    /**
     * Null until the first load returns; onUpdateClick reads it to build the edit bundle.
     */
    private PeopleCostDetailBean.BodyBean datas;

    /**
     * 展示人工费详情
     */
    @Override
    public void dataAddNoticeArrived(PeopleCostDetailBean bean) {
        datas = bean.getBody();
        String status = this.getArguments().getString("status", "");
        // "更多" stays visible only when lotSign is 1. With a non-empty status it is hidden when
        // reportFormId is 0 or status is "Y"; for example status "N" with reportFormId 5 keeps it.
        // With no status it stays only when the stored USER_ID, -1 if none is stored, equals the
        // record's createby.
        if (datas.getLotSign() == 1) {
            if (!TextUtils.isEmpty(status)) {
                if (this.getArguments().getInt("reportFormId") == 0 || status.equals("Y")) {
                    //隐藏
                    tv_right.setVisibility(View.GONE);
                }
            } else {
                //拿到当前用户ID
                int userId = SPTool.getInt("USER_ID", -1);
                if (userId == datas.getCreateby()) {

                } else {
                    //隐藏
                    tv_right.setVisibility(View.GONE);
                }
            }
        } else {
            //隐藏
            tv_right.setVisibility(View.GONE);
        }
        //展示数据
        tv_team.setText(datas.getBuildTypeName());
        tv_work.setText(datas.getWorktype());
        tv_people.setText("" + datas.getMemberNums());
        //signedtype =0是按工日，否则按金额
        if (datas.getSignedtype() == 0) {
            tv_day.setText("工日：");
            tv_work_day.setText(datas.getActualnumber() + "");
        } else {
            tv_day.setText("总金额：");
            tv_work_day.setText(datas.getActualtotal() + "");
        }

        tv_creat.setText(datas.getCreatename());
        // The time label shows the record's last-update time.
        tv_time.setText(datas.getUpdateat());
        tv_remark.setText(datas.getRemark());
        tv_contractCode.setText(datas.getContractCode());
    }

    @Override
    public void dataDeleteArrived(AddBuilderDiaryActionBean bean) {
        // Only status "1" counts as success. The popup was already dismissed in onDeleteClick, so
        // moveBack leaves the fragment.
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void onUpdateClick() {
        // The popup is closed before the edit fragment is added, so back on return does not first
        // have to dismiss it.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        EditPeopleDirectFeesFragment fragment = new EditPeopleDirectFeesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("mProId", mProId);
        // Numbers are stored as strings because the edit screen reads these keys with getString
        // and parses them again at save time.
        bundle.putString("memberNums", datas.getMemberNums() + "");
        // buildType becomes the edit screen's teamId, which getBuildtype there parses as an int.
        bundle.putString("buildtype", datas.getBuildType());
        bundle.putString("buildTypeName", datas.getBuildTypeName());
        bundle.putString("dayMoney", datas.getDayMoney() + "");
        bundle.putString("remark", datas.getRemark());
        bundle.putString("actualnumber", datas.getActualnumber() + "");
        bundle.putString("workType", datas.getWorktype());
        bundle.putString("industryName", industryName);
        bundle.putInt("reportFormId", reportFormId);
        bundle.putString("contractCode", datas.getContractCode());
        bundle.putString("workId", datas.getWorkTypeId());
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

}
