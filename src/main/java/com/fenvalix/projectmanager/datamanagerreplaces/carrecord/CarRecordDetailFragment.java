/*
 * Shows the details of one vehicle record. init fills the title and the project, car, fleet, code,
 * time, volume, count, money and size views from string values in the fragment's arguments,
 * appending the cubic-metre and metre units. ButterKnife binds the annotated views in onCreateView
 * and releases them in onDestroyView, so the views can only be used between those two calls. Both
 * the back icon and the activity's back handler lead to moveBack. setCodeBack installs that
 * handler, and onHiddenChanged reinstalls it each time the fragment is shown again.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract.CarRecordDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.presenter.CarRecordDetailPresenter;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * CarRecordDetailFragment
 * <p>
 * 车记录详情
 */

public class CarRecordDetailFragment extends BaseFragment implements CarRecordDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The title id comes from the io.rong.imkit R class, not the app's own R. The binding class
     * uses the same id.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_money)
    SecondEditText tvMoney;
    @BindView(R.id.tv_long)
    TextView tvLong;
    @BindView(R.id.tv_wide)
    TextView tvWide;
    @BindView(R.id.tv_high)
    TextView tvHigh;


    private int mId;
    /**
     * Set in onCreateView and released in onDestroyView. Unbinding a second time throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    private CarRecordDetailPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CarRecordDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        //点击事件
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_record_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("车辆记录详情");
        // getArguments must return a Bundle here. A missing key gives null. A bare setText(null)
        // shows empty text, but the unit concatenations below turn null into "null立方米" or "null米".
        Bundle arg = getArguments();
        tvProject.setText(arg.getString("projectName"));
        tvCard.setText(arg.getString("carNo"));
        tvMessage.setText(arg.getString("fleetInfo"));
        tvCode.setText(arg.getString("carCode"));

        tvTime.setText(arg.getString("time"));
        tvVolume.setText(arg.getString("volume") + "立方米");
        // The count is always shown as 1; it is not read from the arguments.
        tvNumber.setText("1");
        tvMoney.setText(arg.getString("transMoney"));

        tvLong.setText(arg.getString("long") + "米");
        tvWide.setText(arg.getString("width") + "米");
        tvHigh.setText(arg.getString("height") + "米");
    }

    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;

            default:
                break;
        }
    }

    /*
       返回上一级页面
       */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // getDialog comes from the base class, and hideLoading cancels that same dialog.
        this.getDialog().show();
    }

    @Override
    public void hideLoading() {
        this.getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {
    }

    @Override
    public int getMaterialId() {
        return mId;
    }

    @Override
    public void datailArrived(CarRecordInfo.BodyBean.VehicleSignedBean data) {
        tvProject.setText("");
        tvCard.setText("");
        tvMessage.setText("");
        tvCode.setText("");
        tvTime.setText("");
        tvVolume.setText("");
        tvNumber.setText("");
        tvMoney.setText("");
        tvLong.setText("");
        tvWide.setText("");
        tvHigh.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is re-registered only when the fragment becomes visible. After a
        // show/hide switch, the activity's back press therefore reaches this fragment's moveBack
        // again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields from the view the base class returned. Until this runs, those
        // fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null once the view is gone.
        unbinder.unbind();
    }
}
