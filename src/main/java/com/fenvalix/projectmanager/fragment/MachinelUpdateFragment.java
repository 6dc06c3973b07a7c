/*
 * Lets the user edit an existing machine record and submit the changes through
 * MachineUpdatePresenter. init fills the form from the fragment arguments, click handles save,
 * cancel and the pickers, and the presenter reads the values back through the getters of the View
 * contract. Supplier, contract and unit come back from elsewhere: supplier as a ProvideTagEvent on
 * EventBus, contract through contractCodeBack, and unit through the presenter's selectUnit, then
 * dataArrived, then the popup, then onItemClicked. The EventBus registration made in init is
 * undone in onDestroy. On success it shows the fragment tagged MachineMsgFragment and removes
 * itself; on cancel or back it shows MachineDetailsFragment.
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
import com.fenvalix.projectmanager.adapter.PopupSelectUnitHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.ProvideTagEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.MachineUpdatePresenter;
import com.fenvalix.projectmanager.presenter.contract.MachineUpdateContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The three interfaces give the presenter its values to read, receive the unit popup's clicks and
 * receive the contract picker's result.
 */
public class MachinelUpdateFragment extends BaseFragment implements MachineUpdateContract.View, PopUpItemClickedListener ,ContractCodeListener{

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.tv_type_show)
    TextView tvTypeShow;
    @BindView(R.id.tv_supplier)
    AlignTextView tvSupplier;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.iv_supplier)
    ImageView ivSupplier;
    @BindView(R.id.tv_must4)
    TextView tvMust4;
    @BindView(R.id.tv_unit_show)
    TextView tvUnitShow;
    @BindView(R.id.iv_select_sign_type)
    ImageView ivSelectSignType;
    @BindView(R.id.et_moudle)
    EditText etMoudle;
    @BindView(R.id.tv_must5)
    TextView tvMust5;
    @BindView(R.id.et_price)
    SecondEditText etPrice;
    @BindView(R.id.et_inner_price)
    SecondEditText etInnerPrice;
    @BindView(R.id.tv_unit)
    AlignTextView tvUnit;
    @BindView(R.id.tv_material_to_db_project_name)
    AlignTextView tvMaterialToDbProjectName;
    @BindView(R.id.tv_moudle)
    AlignTextView tvMoudle;
    @BindView(R.id.tv_price)
    AlignTextView tvPrice;
    @BindView(R.id.tv_inner_price)
    AlignTextView tvInnerPrice;
    @BindView(R.id.iv_delete_supplier)
    ImageView ivDeleteSupplier;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;
    /**
     * These fields are a snapshot taken only when save is tapped. Until then they stay null, and
     * moveBack and the getters use that snapshot rather than the live views.
     */
    private String mMaterialName;
    private String mType;
    private String mSupplier;
    /**
     * Starts as the "unit" argument turned into a string, so a missing key gives "0".
     * onItemClicked replaces it when a unit is picked.
     */
    private String mUnitId;
    private String mPrice;
    private String mInnerPrice;
    private int materialId;
    /**
     * Filled from the "provideId" argument or from a ProvideTagEvent. It stays 0 when neither
     * arrives, and getSupplier returns this id, not the displayed name.
     */
    private int provideId;
    private String mUnit;
    private String mMoudle;
    /**
     * Rebuilt on every dataArrived call. onItemClicked dismisses whichever instance was built
     * last.
     */
    private HYPopupWindow hyPopupWindow;
    private List<DanweiData.BodyBean.UnitSetVosBean> unitDatas;
    private String contractCode;
    private boolean backToHome;



    @Override
    protected BasePresenter createPresenter() {
        // click casts mPresenter to MachineUpdatePresenter, so this must keep returning that type.
        return new MachineUpdatePresenter();
    }

    @Override
    protected void setListeners() {
        // All six clickable views go through click(View), which switches on the view id.
        ivSelectSignType.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        ivNoQingdan.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_msg_update;
    }

    @Override
    protected void init() {
        // Must run once per instance, because EventBus rejects a second register for the same
        // subscriber; onDestroy removes it.
        EventBus.getDefault().register(this);
        tvTitle.setText("编辑设备信息");
        Bundle arguments = getArguments();
        // getArguments() must be non-null here. A missing int key reads as 0.
        materialId = arguments.getInt("id");
        mUnitId = String.valueOf(arguments.getInt("unit"));
        etMaterialName.setText(arguments.getString("name"));
        tvTypeShow.setText(arguments.getString("type"));
        tvUnitShow.setText(arguments.getString("unitName"));
        // Turns the placeholder "无" into an empty field so the user does not edit the placeholder
        // text.
        etMoudle.setText(replaceWU(arguments.getString("materialmodel")));
        etPrice.setText(arguments.getString("price"));
        etInnerPrice.setText(arguments.getString("innerprice"));
        // The clear icon is shown only when a contract code is present, matching the state set by
        // contractCodeBack and reset by iv_no_qingdan.
        if (!TextUtils.isEmpty(arguments.getString("contractCode"))){
            tvContractShow.setText(arguments.getString("contractCode"));
            ivNoQingdan.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(arguments.getString("supplier"))){
            tvSupplierShow.setText(arguments.getString("supplier"));
            // Parsed only when a supplier name is present. A missing or non-numeric "provideId"
            // then throws NumberFormatException.
            provideId = Integer.parseInt(arguments.getString("provideId"));
        }

    }

    private String replaceWU(String wu) {
        return "无".equals(wu)?"":wu;
    }


    @Override
    protected void setCodeBack() {
        // Hooks the activity's back handling so that back behaves like cancel. onHiddenChanged
        // sets it again each time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Closes the keyboard before any action, so it does not stay up over a picker or the
        // previous screen.
        KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
        switch (v.getId()) {
            case R.id.tv_save:
                // Copies the form into the snapshot fields that the presenter's getters return.
                mMaterialName = etMaterialName.getText().toString();
                mType = tvTypeShow.getText().toString();
                mSupplier = tvSupplierShow.getText().toString();
                mMoudle = etMoudle.getText().toString();
                mPrice = etPrice.getText().toString();
                mInnerPrice = etInnerPrice.getText().toString();
                mUnit = tvUnitShow.getText().toString();
                // Name, type, unit, price and supplier are required; model, inner price and
                // contract are optional. For example, an empty price shows a toast and returns
                // before the presenter is called.
                if (TextUtils.isEmpty(mMaterialName)|TextUtils.isEmpty(mType)|TextUtils.isEmpty(mUnit)|
                        TextUtils.isEmpty(mPrice)|TextUtils.isEmpty(tvSupplierShow.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请完整输入信息");return;
                }

                ((MachineUpdatePresenter)mPresenter).addProjectMember();
                break;
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_contract:
                // 合同编号选择
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                // The picker is hidden-over rather than replacing this fragment, so the form keeps
                // its state; the choice returns via contractCodeBack.
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag","EE");
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment,"ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                // Clearing the shown text is what matters for submission, because contractCode()
                // reads this view.
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                contractCode = "";
                break;
            case R.id.iv_supplier:
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle1 = new Bundle();
                // The "MACHINE_EDIT" tag goes to ProviderFragment. The chosen supplier comes back
                // through onEventMainThread, not a listener.
                bundle1.putString("tag","MACHINE_EDIT");
                providerFragment.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(providerFragment,"ProviderFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_select_sign_type:
                ((MachineUpdatePresenter)mPresenter).selectUnit();
                break;
            default:
                break;
        }

    }

    private void moveBack() {
        Bundle bundle = new Bundle();
        MachineDetailsFragment materialMsgFragment = new MachineDetailsFragment();
        bundle.putInt("id", materialId);
        bundle.putString("name", mMaterialName);
        bundle.putString("type", "设备");
        bundle.putString("unitName", mUnit);
        bundle.putString("materialmodel", mMoudle);
        bundle.putString("price", mPrice);
        bundle.putString("innerprice", mInnerPrice);
        bundle.putString("supplier", mSupplier);
        materialMsgFragment.setArguments(bundle);

        // Assumes a fragment tagged "MachineDetailsFragment" still exists; it is shown again and
        // this one is removed.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    /**
     * With no thread mode given, this runs on the posting thread, so the event must be posted from
     * the main thread because it updates a view.
     */
    @Subscribe
    public void onEventMainThread(ProvideTagEvent event) {
        provideId = event.getProvideId();
        tvSupplierShow.setText(event.getProvideName());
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
    public void updataRes(String code) {
        // code must not be null. Only "1" counts as success; any other value shows the failure
        // toast and stays on the form.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");
            MachineMsgFragment machineMsgFragment = (MachineMsgFragment) FragmentFactory.findFragmentByTag
                    ("MachineMsgFragment");
            // Posted before switching screens so subscribers can react as the list comes back.
            EventBus.getDefault().post(new BackToHomeEvent(true));

            FragmentFactory.showFragment(machineMsgFragment);
            FragmentFactory.delFragment(this);
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> datas) {
        unitDatas = datas;
        // Rows are drawn by PopupSelectUnitHolder, and a tapped row calls onItemClicked on this
        // fragment.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_unit, R.layout.item_recyclerview, this, PopupSelectUnitHolder.class, unitDatas);
        hyPopupWindow.showPopWindow();
        if (!unitDatas.isEmpty()) {
            unitDatas.get(0).getId();
        }
    }

    @Override
    public String getMaterialName() {
        return mMaterialName;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public int getSupplier() {
        return provideId;
    }

    @Override
    public String getUnitId() {
        return mUnitId;
    }

    @Override
    public String getMoudle() {
        return mMoudle;
    }

    @Override
    public String getPrice() {
        return mPrice;
    }

    @Override
    public String getInnerPrice() {
        // An empty inner price is sent as "0.0"; otherwise the live field text is used, not the
        // save-time snapshot.
        return TextUtils.isEmpty(etInnerPrice.getText().toString())?"0.0":etInnerPrice.getText().toString();
    }

    @Override
    public int getMaterialId() {
        return materialId;
    }

    @Override
    public String contractCode() {
        // Reads the displayed code, so clearing through iv_no_qingdan sends an empty string.
        return tvContractShow.getText().toString();
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int mType,String id,String name,String developerId,String developerName) {
        // Only type 4 (the unit popup) changes state, storing the chosen id and showing its name.
        // Other types just dismiss.
        switch (mType) {
            // unit selection popup
            case 4:
                mUnitId = id;
                tvUnitShow.setText(name);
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
        // Each return to visibility, for example after a picker closes, takes back the activity's
        // back handling.
        if (!hidden){
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in init so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String contractCode, String partybId, String partybName) {
        // Called by ContractChoiceFragment. Only the code is used; party b id and name are
        // ignored.
        this.contractCode = contractCode;
        tvContractShow.setText(contractCode);
        ivNoQingdan.setVisibility(View.VISIBLE);
    }
}
