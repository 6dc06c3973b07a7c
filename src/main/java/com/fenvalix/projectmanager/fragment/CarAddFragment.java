/*
 * Screen for entering a new vehicle: text fields collect its data, icons open a fleet popup, a
 * contract picker and a provider picker, and save validates the form, computes two volumes and
 * asks CarAddPresenter to submit. A fleet choice comes back through onItemClicked, a contract
 * through contractCodeBack and a provider through an EventBus ProvideTagEvent, and each stores the
 * chosen id in a field that the contract getters return. The presenter answers through dataArrived
 * and addRes; a successful add or a cancel shows the fragment tagged CarMessageFragment again and
 * removes this one.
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
import com.fenvalix.projectmanager.presenter.CarAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.CarAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarAddFragment extends BaseFragment implements CarAddContract.View, PopUpItemClickedListener, ContractCodeListener {
    private TextView title;
    private TextView save;
    private EditText carNameEt;
    private EditText carNumberEt;
    private EditText carXinghaoEt;
    private EditText carDriverEt;
    private EditText carTypeEt;
    private EditText carZaiZhongEt;
    private EditText carRateEt;
    private EditText carOilEt;
    private EditText carLongEt;
    private EditText carHeightEt;
    private EditText carWeightEt;
    private EditText carAddHeightEt;
    private EditText carInfoEt;
    private TextView cancle;
    private TextView carTeamTv;
    private ImageView selectCarTeam, ivContract;
    private HYPopupWindow hyPopupWindow;
    /**
     * Fleet list from the last dataArrived, also handed to the popup that lists it.
     */
    private List<CarTeamListBean.BodyBean.FleetInfosBean> unitDatas;
    //选中的车队ID
    private String mCarTeamId;
    /**
     * This and mCarPingXiang are written only by the save branch, just before addCar, so they stay
     * null until a save passes validation and parsing.
     */
    private String mCarAddTiji;
    private String mCarPingXiang;
    /**
     * Empty string, never null, means no contract is chosen; the supplier icon tests it with
     * equals.
     */
    private String contractCode = "";
    /**
     * True only after a successful add, so moveBack also tells the list screen to go home; cancel
     * resets it to false.
     */
    private boolean backToHome;
    private TextView contractTv;
    private ImageView delIcon;
    //承运方id
    private int provideId;
    /**
     * Only these three views come from the ButterKnife binding; the rest are looked up in
     * initViews.
     */
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.iv_supplier)
    ImageView ivSupplier;
    @BindView(R.id.iv_delete_supplier)
    ImageView ivDeleteSupplier;

    @Override
    protected BasePresenter createPresenter() {
        return new CarAddPresenter();
    }

    @Override
    protected void setListeners() {
        // Dereferences views set by initViews and by the ButterKnife binding, so both must be done
        // first or a null view throws here.
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        selectCarTeam.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        delIcon.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        save = (TextView) rootView.findViewById(R.id.tv_save);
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
        contractTv = (TextView) rootView.findViewById(R.id.tv_contract_show);
        delIcon = (ImageView) rootView.findViewById(R.id.iv_no_qingdan);
    }

    @Override
    protected int getFragmentLayoutId() {
        // Reuses the vehicle-update layout; init overwrites its title for adding.
        return R.layout.fragment_car_update;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; without it no ProvideTagEvent reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        title.setText("添加车辆信息");
    }

    @Override
    protected void setCodeBack() {
        // Routes MainActivity's back press to moveBack, using backToHome as it stands.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Closes the keyboard before any action is handled.
        KeyBoardUtils.closeKeybord(carNameEt, getActivity());
        switch (v.getId()) {
            case R.id.tv_save://保存
                // judge only checks for empty text, so parsing below can still fail; the catch
                // then shows a toast and the presenter is never called.
                if (judge()) {
                    try {
                    Float plf = Float.parseFloat(carLongEt.getText().toString());
                    Float plw = Float.parseFloat(carWeightEt.getText().toString());
                    Float plh = Float.parseFloat(carHeightEt.getText().toString());
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    // Added height is optional: empty stores "0", otherwise the volume uses height
                    // plus added height, e.g. length 4.2, width 2, height 1.5, added 0.5 gives
                    // 4.2*2*2.0 = 16.8, formatted "16.80".
                    if (TextUtils.isEmpty(carAddHeightEt.getText().toString())) {
                        mCarAddTiji = "0";
                    } else {
                        Float plh1 = Float.parseFloat(carAddHeightEt.getText().toString());
                        Float ff = (plf * plw * (plh + plh1));
                        mCarAddTiji = fnum.format(ff);
                    }
                    // Plain volume from the same three numbers: 4.2*2*1.5 = 12.6 becomes "12.60",
                    // as the pattern keeps at least one integer digit and exactly two decimals.
                    Float pp = plf * plw * plh;
                    mCarPingXiang = fnum.format(pp);
                    ((CarAddPresenter) mPresenter).addCar();
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的数字");
                    }
                }
                break;

            case R.id.tv_cancle://取消
                // Cancel clears backToHome so moveBack shows the list again without posting
                // BackToHomeEvent.
                backToHome = false;
                moveBack();
                break;

            case R.id.iv_select_car_team:
                ((CarAddPresenter) mPresenter).selectCarTeam();
                break;

            case R.id.iv_contract:
                // Opens the contract picker with tag "T" and this fragment as its listener, then
                // hides this fragment rather than removing it, so the typed input survives; the
                // choice returns in contractCodeBack.
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "T");
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;

            case R.id.iv_no_qingdan:
                // Clears only the contract: provideId and the supplier label keep the party B
                // taken from it, but the supplier picker is unlocked again.
                contractTv.setText("");
                delIcon.setVisibility(View.GONE);
                contractCode = "";
                break;


            case R.id.iv_supplier:
                // A chosen contract fixes the supplier, because contractCodeBack sets it from the
                // contract's party B.
                if (!contractCode.equals("")) {
                    ToastUtil.showToast(getContext(), "选择合同编码后，不能进行承运方更改");
                    return;
                }
                // Unlike the contract picker, no listener is set; a provider is stored only when
                // onEventMainThread receives a ProvideTagEvent.
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "CAR");
                providerFragment.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(providerFragment, "ProviderFragment");
                FragmentFactory.hideFragment(this);
                break;

        }
    }

    private boolean judge() {
        boolean b;

        // The non-short-circuit | reads every field but gives the same result as ||; the supplier
        // label is required, while model, driver, type, oil, added height, info, fleet and
        // contract may stay empty.
        if (TextUtils.isEmpty(carNameEt.getText().toString()) | TextUtils.isEmpty(carNumberEt.getText().toString())
                | TextUtils.isEmpty(carZaiZhongEt.getText().toString()) | TextUtils.isEmpty(carRateEt.getText().toString())
                | TextUtils.isEmpty(carLongEt.getText().toString()) | TextUtils.isEmpty(carWeightEt.getText().toString())
                | TextUtils.isEmpty(carHeightEt.getText().toString()) | TextUtils.isEmpty(tvSupplierShow.getText().toString())) {
            b = false;
            showToast("请完整输入信息");
        } else {
            b = true;
        }
        return b;

    }

    private void showToast(String strToast) {
        ToastUtil.showToast(getActivity(), strToast);
    }

    private void moveBack() {
        // After a successful add, BackToHomeEvent(true) is posted before the list fragment is
        // shown; both branches then delete this fragment, discarding its input.
        if (backToHome) {
            CarMessageFragment carMessageFragment = (CarMessageFragment) FragmentFactory.findFragmentByTag("CarMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(carMessageFragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CarMessageFragment"));
        }
        FragmentFactory.delFragment(this);
    }

    @Subscribe
    public void onEventMainThread(ProvideTagEvent event){
        provideId = event.getProvideId();
        tvSupplierShow.setText(event.getProvideName());
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the dialog from getDialog while the presenter works; hideLoading cancels the same
        // dialog.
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
    public void addRes(String state) {
        // "1" means added and "不符合唯一性" means the plate is already used; any other state gives a
        // generic failure toast and leaves the form open for another try.
        if (state.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else if (state.equals("不符合唯一性")) {
            ToastUtil.showToast(getActivity(), "添加失败,该车牌已被使用");
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> carTeamData) {
        unitDatas = carTeamData;
        // Builds a new popup on every response, listing the fleets through
        // PopupSelectCarTeamHolder; a pick comes back through onItemClicked.
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_car_team, R.layout.item_recyclerview, this, PopupSelectCarTeamHolder.class, unitDatas);
        hyPopupWindow.showPopWindow();
        if (!unitDatas.isEmpty()) {
            unitDatas.get(0).getFleetId();
        }
    }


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
        // Returns the fleet id picked in the popup, not any text field; null if none was picked.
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
        // Holds the volume computed at save, not the typed text.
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
    public int getProjectId() {
        // Always 0; this screen supplies no project.
        return 0;
    }

    @Override
    public int getCarrier() {
        // Provider id from the provider event or from the contract's party B; 0 if neither has
        // arrived.
        return provideId;
    }

    @Override
    public void onFailed(String exception) {
        toastException(exception);
    }


    @Override
    public void onItemClicked(int flag, String id, String name, String pricingCode, String industryCategory) {
        // Only flag 5, the fleet list, stores a choice; any flag still closes the popup.
        switch (flag) {
            case 5://车队选择
                mCarTeamId = id;
                carTeamTv.setText(name);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unitName) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, e.g. after the contract or provider picker that
        // hid it, it takes back MainActivity's back handler.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in init, so the destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // A contract also fixes the provider: party B becomes provideId, which locks the supplier
        // picker until iv_no_qingdan clears the code; Integer.parseInt throws
        // NumberFormatException if partybId is not a decimal integer.
        contractCode = code;
        contractTv.setText(code);
        delIcon.setVisibility(View.VISIBLE);
        provideId = Integer.parseInt(partybId);
        tvSupplierShow.setText(partybName);

    }
}
