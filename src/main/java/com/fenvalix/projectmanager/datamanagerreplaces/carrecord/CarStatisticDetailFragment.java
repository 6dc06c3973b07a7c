/*
 * Shows one vehicle statistic record on a detail screen, filling its labelled fields from the
 * fragment's argument Bundle during init. It works with CarStatisticDetailPresenter through
 * CarStatisticDetailContract.View. The presenter reads getMaterialId for its request and hands the
 * result to datailArrived. It reports failures through onFailed and wraps the request in
 * showLoading and hideLoading. Back navigation, from the back icon or from the activity's back
 * callback, goes through moveBack to FragmentFactory. ButterKnife binds the views in onCreateView
 * and unbinds them in onDestroyView, so the view fields hold views only between those two calls.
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
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract.CarStatisticDetailContract;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.presenter.CarStatisticDetailPresenter;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class CarStatisticDetailFragment extends BaseFragment implements CarStatisticDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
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

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * nulls every bound view field.
     */
    Unbinder unbinder;
    private CarStatisticDetailPresenter presenter;
    /**
     * Returned by getMaterialId and sent by the presenter as the "id" request parameter; as an int
     * field it starts at 0.
     */
    private int mId;

    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference to the presenter as well as returning it to the base class.
        presenter = new CarStatisticDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the click listener, so taps arrive in click(View).
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_statistics_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("车辆统计详情");
        // Requires arguments to be set before the fragment is shown: getArguments returns null
        // otherwise, and the first getString call throws a NullPointerException.
        Bundle bundle = getArguments();
        tvProject.setText(bundle.getString("projectName"));
        tvCard.setText(bundle.getString("carNo"));
        tvMessage.setText(bundle.getString("fleetInfo"));
        tvCode.setText(bundle.getString("carCode"));
        tvTime.setText(bundle.getString("time"));
        // String concatenation turns a missing key into the text "null" before the unit, so a
        // Bundle without "volume" displays "null立方米"; lines without a suffix pass null straight to
        // setText.
        tvVolume.setText(bundle.getString("volume") + "立方米");
        tvNumber.setText(bundle.getString("carShift"));
        tvMoney.setText(bundle.getString("transMoney"));
        tvLong.setText(bundle.getString("long") + "米");
        tvWide.setText(bundle.getString("width") + "米");
        tvHigh.setText(bundle.getString("height") + "米");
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
    public void click(View view) {
        // Only the back icon is handled; clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void onFailed(String code) {
        // Passes the error text to the base class's toastException.
        toastException(code);
    }

    @Override
    public int getMaterialId() {
        return mId;
    }

    @Override
    public void datailArrived(CarRecordInfo.BodyBean.VehicleSignedBean data) {

        // Sets every detail field to an empty string when a record is delivered.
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
        // Re-registers the back handler each time the fragment becomes visible again, so the
        // activity's back callback targets this fragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        // Cancels the same dialog that showLoading displayed.
        getDialog().cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base inflation, because ButterKnife looks up the ids in the
        // returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields; a second call would throw IllegalStateException, so this
        // must run once per bind.
        unbinder.unbind();
    }
}
