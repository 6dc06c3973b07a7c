/*
 * Form for creating a machine record. It collects name, a fixed type, supplier, unit, model,
 * price, inner price and an optional contract code, then asks MachineAddPresenter to submit them.
 * The presenter reads the values back through the getters, which return fields copied from the
 * views only when save is clicked. Supplier comes in through an EventBus ProvideTagEvent, the
 * contract through contractCodeBack, and the unit through a popup item with type 4. After a
 * successful add, moveBack posts BackToHomeEvent, shows MachineMsgFragment and removes this form.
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
import com.fenvalix.projectmanager.presenter.MachineAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.MachineAddContract;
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
 * 新建设备信息
 */

public class MachineAddFragment extends BaseFragment implements MachineAddContract.View, PopUpItemClickedListener, ContractCodeListener {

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
    @BindView(R.id.iv_delete_supplier)
    ImageView ivDeleteSupplier;
    @BindView(R.id.tv_unit)
    AlignTextView tvUnit;
    @BindView(R.id.tv_must4)
    TextView tvMust4;
    @BindView(R.id.tv_unit_show)
    TextView tvUnitShow;
    @BindView(R.id.iv_select_sign_type)
    ImageView ivSelectSignType;
    @BindView(R.id.tv_moudle)
    AlignTextView tvMoudle;
    @BindView(R.id.et_moudle)
    EditText etMoudle;
    @BindView(R.id.tv_price)
    AlignTextView tvPrice;
    @BindView(R.id.tv_must5)
    TextView tvMust5;
    @BindView(R.id.et_price)
    SecondEditText etPrice;
    @BindView(R.id.tv_inner_price)
    AlignTextView tvInnerPrice;
    @BindView(R.id.et_inner_price)
    SecondEditText etInnerPrice;
    @BindView(R.id.tv_material_to_db_project_name)
    AlignTextView tvMaterialToDbProjectName;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;

    /**
     * Created in dataArrived; onItemClicked dismisses it, so that path relies on dataArrived
     * having run first.
     */
    private HYPopupWindow hyPopupWindow;
    private List<DanweiData.BodyBean.UnitSetVosBean> unitDatas;

    /**
     * These text fields are filled only in the save branch of click, so the getters return null
     * until the first save attempt.
     */
    private String mMaterialName;
    private String mType;
    private String mSupplier;
    private String mMoudle;
    private String mPrice;
    private String mInnerPrice;
    /**
     * Set only when a unit is picked in the popup. It stays null until then, which makes the save
     * check fail.
     */
    private String mUnitId;
    /**
     * True only after addRes reports success. Cancel sets it false, so moveBack posts the home
     * event just after a save.
     */
    private boolean backToHome;
    /**
     * Supplier id from the last ProvideTagEvent; 0 until one arrives.
     */
    private int provideId;
    private String contractCode = "";

    @Override
    protected BasePresenter createPresenter() {
        return new MachineAddPresenter();
    }

    @Override
    protected void setListeners() {
        // The six clickable views all go to click through this fragment.
        ivSelectSignType.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        ivNoQingdan.setOnClickListener(this);
        ivSupplier.setOnClickListener(this);
    }

    @Override
    public String getContractCode() {
        // "" until a contract is chosen, and again once the user
        // clears it with ivNoQingdan.
        return contractCode;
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
        // Needed so onEventMainThread gets supplier events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvTitle.setText("新建设备信息");
        // The type is preset here, so mType is not empty at save unless this text is changed
        // elsewhere.
        tvTypeShow.setText("设备");
    }

    @Override
    protected void setCodeBack() {
        // onHiddenChanged calls this again each time the form is shown, so back press comes to
        // this form after a child screen was on top.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Runs for every click, before the switch.
        KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
        switch (v.getId()) {
            case R.id.iv_supplier:
                //供应商
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle = new Bundle();
                // Opens the supplier list over this form and hides the form without removing it,
                // so typed input survives. The chosen supplier arrives later as a ProvideTagEvent.
                bundle.putString("tag", "MACHINE");
                providerFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(providerFragment, "ProviderFragment");
                FragmentFactory.hideFragment(MachineAddFragment.this);
                break;
            case R.id.tv_cancle:
                // Clearing the flag means a cancel never posts BackToHomeEvent.
                backToHome = false;
                moveBack();
                break;
            case R.id.tv_save:
                // Copies the current input into the fields the presenter reads through the
                // getters.
                mMaterialName = etMaterialName.getText().toString();
                mType = tvTypeShow.getText().toString();
                mSupplier = tvSupplierShow.getText().toString();
                mMoudle = etMoudle.getText().toString();
                mPrice = etPrice.getText().toString();
                mInnerPrice = etInnerPrice.getText().toString();

                // Uses | so all five checks run. Name, type, unit, price and supplier are
                // required; model and inner price may be blank. A blank price alone shows the
                // toast and nothing is sent.
                if (TextUtils.isEmpty(mMaterialName) | TextUtils.isEmpty(mType) | TextUtils.isEmpty(mUnitId) | TextUtils.isEmpty(mPrice)|TextUtils.isEmpty(tvSupplierShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                } else {
                    ((MachineAddPresenter) mPresenter).addProjectMember();
                }
                break;
            case R.id.iv_select_sign_type:
                ((MachineAddPresenter) mPresenter).selectUnit();
                break;
            case R.id.iv_contract:
                //选择合同
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                // Registers this form so the chosen contract comes back through contractCodeBack;
                // "E" goes to that screen as its tag.
                contractChoiceFragment.setListener(this);
                Bundle contractBunle = new Bundle();
                contractBunle.putString("tag", "E");
                contractChoiceFragment.setArguments(contractBunle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(MachineAddFragment.this);
                break;
            case R.id.iv_no_qingdan:
                //无清单 合同
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                contractCode = "";
                break;
        }
    }

    /**
     * Both branches show MachineMsgFragment and then delete this form. Only the success path posts
     * BackToHomeEvent(true) before showing it.
     */
    private void moveBack() {
        if (backToHome) {
            MachineMsgFragment fragment = (MachineMsgFragment) FragmentFactory.findFragmentByTag("MachineMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MachineMsgFragment"));
        }
        FragmentFactory.delFragment(MachineAddFragment.this);
    }

    /**
     * Stores the supplier id for getSupplier and shows its name. That name text is what the save
     * check tests.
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

    /**
     * Only the code "1" counts as success. Any other code leaves the form open with its input
     * intact.
     */
    @Override
    public void addRes(String code) {
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> list) {
        unitDatas = list;
        // A new popup is built on each call, using this list and this form as its item listener.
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
        // Inner price is optional; null or empty is sent as "".
        return TextUtils.isEmpty(mInnerPrice) ? "" : mInnerPrice;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    /**
     * Only type 4 (unit) changes state. The popup is dismissed for every type.
     */
    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        switch (type) {
            case 4:
                mUnitId = id;
                tvUnitShow.setText(content);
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
        // Reclaims the back-press handler whenever the form becomes visible again.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void contractCodeBack(String code , String partybId, String partybName) {
        // Only the code is kept; partybId and partybName are not used. Showing the clear icon lets
        // the user undo the choice.
        contractCode = code;
        tvContractShow.setText(code);
        ivNoQingdan.setVisibility(View.VISIBLE);
    }
}
