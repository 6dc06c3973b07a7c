/*
 * Edits an existing vehicle record: init fills the form from the argument Bundle, and the user may
 * then change the fleet through a popup fed by the presenter, pick a contract through
 * ContractChoiceFragment (answered by contractCodeBack) or pick a supplier through
 * ProviderFragment (answered by an EventBus ProvideTagEvent). Saving checks the required fields,
 * computes two volumes and asks CarUpdatePresenter to update; the presenter reads the form back
 * through the CarUpdateContract.View getters and answers through updateRes, dataArrived or
 * onFailed. The fragment registers with EventBus in init and unregisters only in onDestroy, so it
 * still receives the supplier event while hidden behind the picker. Cancel and the back key both
 * return to the vehicle details fragment and remove this one.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectCarTeamHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.ProvideTagEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.CarUpdatePresenter;
import com.fenvalix.projectmanager.presenter.contract.CarUpdateContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 编辑车辆信息
 */
public class CarUpdateFragment extends BaseFragment implements CarUpdateContract.View,
        PopUpItemClickedListener, ContractCodeListener {

    private TextView title, save, cancle;
    private EditText carNameEt, carNumberEt, carXinghaoEt, carDriverEt,
            carTypeEt, carZaiZhongEt, carRateEt, carOilEt, carLongEt, carWeightEt, carHeightEt,
            carAddHeightEt, carInfoEt;
    /**
     * Fleet id sent as the owner by getCarOwner; it starts from the "mCarTeamId" argument and is
     * replaced when a type 5 item is picked in the fleet popup.
     */
    private String mCarTeamId;
    private ImageView selectCarTeam, ivContract, delIcon;
    private TextView carTeamTv, contractTv;
    /**
     * Computed only in the save branch of click, so it stays null until the first save that parses
     * all three dimensions.
     */
    private String mCarPingXiang;//体积
    private String mCarAddTiji;//加高体积
    /**
     * Rebuilt on every dataArrived; onItemClicked dismisses the current instance.
     */
    private HYPopupWindow hyPopupWindow;
    private List<CarTeamListBean.BodyBean.FleetInfosBean> unitDatas;
    /**
     * Record id from the "id" argument; Bundle.getInt yields 0 if that key is absent.
     */
    private int carId;
    private boolean backToHome;
    /**
     * Null until the arguments or the contract picker supply one; the delete icon sets it to ""
     * rather than null.
     */
    private String contractCode;
    /**
     * Supplier id returned by getCarrier; 0 until set from the "provideId" argument or a
     * ProvideTagEvent.
     */
    private int provideId;
    /**
     * These three fields are filled by CarUpdateFragment_ViewBinding, unlike the other views,
     * which initViews looks up by hand.
     */
    @BindView(R.id.iv_delete_supplier)
    ImageView ivDeleteSupplier;
    @BindView(R.id.iv_supplier)
    ImageView ivSupplier;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;

    /**
     * click casts mPresenter back to CarUpdatePresenter, so this must stay that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new CarUpdatePresenter();
    }


    /**
     * Every registered view is handled by id in click; the supplier delete icon is bound but gets
     * no listener here.
     */
    @Override
    protected void setListeners() {
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        selectCarTeam.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        delIcon.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);

    }

    /**
     * init and setListeners dereference these fields, so they depend on this lookup having run.
     */
    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        save = (TextView) rootView.findViewById(R.id.tv_right);
        cancle = (TextView) rootView.findViewById(R.id.tv_cancle);
        carTeamTv = (TextView) rootView.findViewById(R.id.tv_car_team_show);
        carNameEt = (EditText) rootView.findViewById(R.id.et_car_name);
        carNumberEt = (EditText) rootView.findViewById(R.id.et_car_number);
        carXinghaoEt = (EditText) rootView.findViewById(R.id.et_car_xinghao);
        carDriverEt = (EditText) rootView.findViewById(R.id.et_car_siji_name);
        carTypeEt = (EditText) rootView.findViewById(R.id.et_car_type);
        carZaiZhongEt = (EditText) rootView.findViewById(R.id.et_car_zaizhong_number);
        carRateEt = (EditText) rootView.findViewById(R.id.et_car_edingzairong);
        carOilEt = (EditText) rootView.findViewById(R.id.et_car_youhao);
        carLongEt = (EditText) rootView.findViewById(R.id.et_car_length);
        carWeightEt = (EditText) rootView.findViewById(R.id.et_car_weight);
        carHeightEt = (EditText) rootView.findViewById(R.id.et_car_height);
        carAddHeightEt = (EditText) rootView.findViewById(R.id.et_car_add_height);
        carInfoEt = (EditText) rootView.findViewById(R.id.et_car_fujia_onfo);
        selectCarTeam = (ImageView) rootView.findViewById(R.id.iv_select_car_team);
        ivContract = (ImageView) rootView.findViewById(R.id.iv_contract);
        delIcon = (ImageView) rootView.findViewById(R.id.iv_no_qingdan);
        contractTv = (TextView) rootView.findViewById(R.id.tv_contract_show);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_car_update;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        title.setText("编辑车辆信息");
        // Arguments must be set by the caller; each missing string key leaves its field with null
        // text.
        Bundle arguments = getArguments();
        carId = arguments.getInt("id");

        mCarTeamId = arguments.getString("mCarTeamId");
        carNameEt.setText(arguments.getString("carName"));
        carNumberEt.setText(arguments.getString("carNumber"));
        carXinghaoEt.setText(arguments.getString("carXinghao"));
        carTeamTv.setText(arguments.getString("carowner"));
        carDriverEt.setText(arguments.getString("carDriver"));
        carTypeEt.setText(arguments.getString("carType"));
        carZaiZhongEt.setText(arguments.getString("carZaiZhong"));
        carRateEt.setText(arguments.getString("carRate"));
        carOilEt.setText(arguments.getString("oilWear"));
        carLongEt.setText(arguments.getString("length"));
        carWeightEt.setText(arguments.getString("weight"));
        carHeightEt.setText(arguments.getString("height"));
        carAddHeightEt.setText(arguments.getString("addHeight"));
        carInfoEt.setText(arguments.getString("carInfo"));

        // The contract is shown, and its delete icon made visible, only when a non-empty code was
        // passed in.
        if (!TextUtils.isEmpty(arguments.getString("contractCode"))) {
            contractCode = arguments.getString("contractCode");
            contractTv.setText(arguments.getString("contractCode"));
            delIcon.setVisibility(View.VISIBLE);
        }
        // When a carrier name is passed, "provideId" must also be a decimal integer string for
        // parseInt.
        if (!TextUtils.isEmpty(arguments.getString("carrierName"))) {
            tvSupplierShow.setText(arguments.getString("carrierName"));
            provideId = Integer.parseInt(arguments.getString("provideId"));
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to the same path as cancel; onHiddenChanged reinstalls this
        // when the fragment is shown again.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before any action so it does not stay over the next fragment.
        KeyBoardUtils.closeKeybord(carNameEt, getActivity());
        switch (v.getId()) {
            // Clearing the contract sets the code to "", which contractCode then reports to the
            // presenter.
            case R.id.iv_no_qingdan:
                contractTv.setText("");
                delIcon.setVisibility(View.GONE);
                contractCode = "";
                break;
            // This fragment is only hidden, not removed, so the form keeps its input while the
            // picker is open and contractCodeBack can update it.
            case R.id.iv_contract://关联合同
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "TT");
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, ContractChoiceFragment.class.getSimpleName());
                FragmentFactory.hideFragment(this);
                break;
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.tv_right:
                // Example: length 4.2, width 2.0, height 1.5 gives 12.6, formatted as "12.60";
                // with extra height 0.5 the raised volume is 4.2 × 2.0 × 2.0 = 16.8, "16.80". An
                // empty extra height gives "0". Any field that is not a number only shows a toast,
                // and updateCar is not called.
                if (judge()) {
                    try {
                    Float length = Float.parseFloat(carLongEt.getText().toString());
                    Float weight = Float.parseFloat(carWeightEt.getText().toString());
                    Float height = Float.parseFloat(carHeightEt.getText().toString());
                    // Pattern keeps at least one integer digit and exactly two decimals.
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    if (TextUtils.isEmpty(carAddHeightEt.getText().toString())) {
                        mCarAddTiji = "0";
                    } else {
                        Float addHeight = Float.parseFloat(carAddHeightEt.getText().toString());
                        Float add = length * weight * (height + addHeight);
                        mCarAddTiji = fnum.format(add);
                    }
                    Float pingxiang = length * weight * height;
                    mCarPingXiang = fnum.format(pingxiang);
                    ((CarUpdatePresenter) mPresenter).updateCar();
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(getActivity(), "请输入正确的数字");
                    }
                }
                break;
            case R.id.iv_select_car_team://选择车队
                ((CarUpdatePresenter) mPresenter).selectCarTeam();
                break;
            // The picker is tagged "CAR_EDIT" and answers through a ProvideTagEvent handled by
            // onEventMainThread; this fragment stays hidden meanwhile.
            case R.id.iv_supplier:
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "CAR_EDIT");
                providerFragment.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(providerFragment, ProviderFragment.class.getSimpleName());
                FragmentFactory.hideFragment(this);
                break;
        }
    }


    /**
     * Returns true only when name, plate number, load, rated capacity, length, width, height and
     * the supplier text are all non-empty; the non-short-circuit | evaluates every check. Model,
     * driver, type, fuel use, extra height and notes are optional.
     */
    private boolean judge() {
        boolean name = TextUtils.isEmpty(carNameEt.getText().toString()) | TextUtils.isEmpty(carNumberEt.getText().toString()) |
                TextUtils.isEmpty(carZaiZhongEt.getText().toString()) | TextUtils.isEmpty(carRateEt.getText().toString()) |
                TextUtils.isEmpty(carLongEt.getText().toString()) | TextUtils.isEmpty(carWeightEt.getText().toString()) |
                TextUtils.isEmpty(carHeightEt.getText().toString()) | TextUtils.isEmpty(tvSupplierShow.getText().toString());
        if (name) {
            showToast("请完整输入信息");
        } else return true;
        return false;
    }

    private void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    /**
     * Shows the details fragment already held under its class-name tag and then deletes this
     * fragment.
     */
    private void moveBack() {
        CarMessageDetailsFragment carMessageDetailsFragment = new CarMessageDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", carId);
        carMessageDetailsFragment.setArguments(bundle);
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag(CarMessageDetailsFragment.class.getSimpleName()));
        FragmentFactory.delFragment(this);
    }

    @Subscribe
    public void onEventMainThread(ProvideTagEvent event) {
        // Setting the supplier text also satisfies the supplier check in judge.
        provideId = event.getProvideId();
        tvSupplierShow.setText(event.getProvideName());
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows and hides the shared dialog from BaseFragment around presenter work.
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
    public void updateRes(String res) {
        // Only "1" counts as success; the uniqueness message must match exactly, and every other
        // reply shows a generic failure toast.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");
            // The list fragment is found by its class-name tag so the existing instance is shown
            // again, not a new one.
            CarMessageFragment fragment = (CarMessageFragment) FragmentFactory.findFragmentByTag(CarMessageFragment.class.getSimpleName());
            // On success, BackToHomeEvent(true) is posted, the list fragment is shown, and this
            // one is removed.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
            FragmentFactory.delFragment(this);
        } else if (res.equals("不符合唯一性")) {
            ToastUtil.showToast(getActivity(), "添加失败,该车牌已被使用");
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> unitDatas) {
        this.unitDatas = unitDatas;
        // Items are shown with PopupSelectCarTeamHolder and clicks come back to onItemClicked
        // through this listener.
        hyPopupWindow = new HYPopupWindow<CarTeamListBean.BodyBean.FleetInfosBean>(getActivity(), R.layout.dialog_select_car_team, R.layout.item_recyclerview,
                this, PopupSelectCarTeamHolder.class, this.unitDatas);
        hyPopupWindow.showPopWindow();
        if (!unitDatas.isEmpty()) {
            unitDatas.get(0).getFleetId();
        }
    }

    /**
     * These getters read the widgets at call time, so the presenter sees what is in the form when
     * it asks.
     */
    @Override
    public String getCarName() {
        return carNameEt.getText().toString();
    }

    @Override
    public String getCarNumber() {
        return carNumberEt.getText().toString();
    }

    @Override
    public String getCarXinghao() {
        return carXinghaoEt.getText().toString();
    }

    @Override
    public String getCarOwner() {
        // Returns the fleet id, not the fleet name shown in carTeamTv.
        return mCarTeamId;
    }

    @Override
    public String getCarDriver() {
        return carDriverEt.getText().toString();
    }

    @Override
    public String getCarType() {
        return carTypeEt.getText().toString();
    }

    @Override
    public String getZaiZhong() {
        return carZaiZhongEt.getText().toString();
    }

    @Override
    public String getRate() {
        return carRateEt.getText().toString();
    }

    @Override
    public String getOil() {
        return carOilEt.getText().toString();
    }

    @Override
    public String getLong() {
        return carLongEt.getText().toString();
    }

    @Override
    public String getWeight() {
        return carWeightEt.getText().toString();
    }

    @Override
    public String getHeight() {
        return carHeightEt.getText().toString();
    }

    @Override
    public String getPingXiang() {
        // Both volume getters return strings formatted by the save branch of click.
        return mCarPingXiang;
    }

    @Override
    public String getAddHeight() {
        return carAddHeightEt.getText().toString();
    }

    @Override
    public String getAddTiji() {
        return mCarAddTiji;
    }

    @Override
    public String getInfo() {
        return carInfoEt.getText().toString();
    }

    @Override
    public int getCarId() {
        return carId;
    }

    @Override
    public int getCarrier() {
        // Supplier id, not the supplier name shown in tvSupplierShow.
        return provideId;
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    @Override
    public String contractCode() {
        return contractCode;
    }

    @Override
    public void onItemClicked(int type, String id, String pricingName, String code, String str) {
        switch (type) {
            case 5:
                mCarTeamId = id;
                carTeamTv.setText(pricingName);
                break;
        }
        hyPopupWindow.dimiss();

    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reinstalls the back handler whenever this fragment becomes visible again after a picker
        // was on top.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String tag) {
        contractCode = code;
        contractTv.setText(code);
        delIcon.setVisibility(View.VISIBLE);
    }
}
