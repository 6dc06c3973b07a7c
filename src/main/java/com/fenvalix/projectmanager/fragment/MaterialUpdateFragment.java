/*
 * Edits an existing material record. init fills the form from the Bundle arguments. The unit is
 * picked from a popup that the presenter supplies through dataArrived. The supplier comes from
 * ProviderFragment as a ProvideTagEvent, and the contract comes from ContractChoiceFragment
 * through contractCodeBack. Save checks the required fields, copies the form into the m* fields,
 * and asks MaterialUpdatePresenter to submit; the presenter reads the values back through the
 * MaterialUpdateContract.View getters and reports through updataRes. The EventBus registration
 * made in init is paired with the unregister in onDestroy.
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
import com.fenvalix.projectmanager.presenter.MaterialUpdatePresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialUpdateContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialUpdateFragment extends BaseFragment implements MaterialUpdateContract.View, PopUpItemClickedListener, ContractCodeListener {
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.tv_must4)
    TextView tvMust4;
    @BindView(R.id.tv_must5)
    TextView tvMust5;
    @BindView(R.id.tv_type_show)
    TextView tvTypeShow;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.iv_supplier)
    ImageView ivSupplier;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_price)
    SecondEditText etPrice;
    @BindView(R.id.tv_unit_show)
    TextView tvUnitShow;
    @BindView(R.id.et_moudle)
    EditText etMoudle;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.iv_delete_supplier)
    ImageView ivDeleteSupplier;
    @BindView(R.id.iv_select_sign_type)
    ImageView ivSelectSignType;
    @BindView(R.id.tv_supplier)
    AlignTextView tvSupplier;
    @BindView(R.id.tv_unit)
    AlignTextView tvUnit;
    @BindView(R.id.tv_moudle)
    AlignTextView tvMoudle;
    @BindView(R.id.tv_price)
    AlignTextView tvPrice;
    @BindView(R.id.tv_inner_price)
    AlignTextView tvInnerPrice;
    @BindView(R.id.et_inner_price)
    SecondEditText etInnerPrice;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;
    @BindView(R.id.tv_material_to_db_project_name)
    AlignTextView tvMaterialToDbProjectName;
    /**
     * Keeps the latest unit list delivered by the presenter; it is replaced on every dataArrived.
     */
    private List<DanweiData.BodyBean.UnitSetVosBean> unitDatas;

    /**
     * Created in dataArrived and dismissed in onItemClicked, so onItemClicked needs a popup
     * already shown.
     */
    private HYPopupWindow hyPopupWindow;

    private int materialId;
    private String mMaterialName;
    private String mUnit;
    private String mType;
    /**
     * Taken from the "provideId" argument or a later ProvideTagEvent; it is what getSupplier hands
     * to the presenter.
     */
    private int provideId;
    private String mSupplier;
    private String mMoudle;
    private String mInnerPrice;
    /**
     * Begins as the text form of the int "unit" argument and is replaced by the id of a unit
     * picked in the popup.
     */
    private String mUnitId;
    private String mPrice;
    private boolean backToHome;
    /**
     * The contract code submitted on save is read from tvContractShow by contractCode(), not from
     * this field.
     */
    private String contractCode;

    @Override
    protected BasePresenter createPresenter() {
        return new MaterialUpdatePresenter();
    }

    @Override
    protected void setListeners() {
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
        EventBus.getDefault().register(this);
        tvTitle.setText("编辑材料信息");
        Bundle arguments = getArguments();
        // Bundle.getInt yields 0 for a missing key, so a Bundle without "unit" makes mUnitId the
        // string "0".
        materialId = arguments.getInt("id");
        mUnitId = String.valueOf(arguments.getInt("unit"));
        etMaterialName.setText(arguments.getString("name"));
        tvTypeShow.setText(arguments.getString("type"));
        tvUnitShow.setText(arguments.getString("unitName"));
        etMoudle.setText(replaceWU(arguments.getString("materialmodel")));
        etPrice.setText(arguments.getString("price"));
        etInnerPrice.setText(arguments.getString("innerprice"));
        tvSupplierShow.setText(arguments.getString("supplier"));
        // The clear icon is shown only when a contract code arrived, so an empty code leaves
        // nothing to clear.
        if (!TextUtils.isEmpty(arguments.getString("contractCode"))) {
            tvContractShow.setText(arguments.getString("contractCode"));
            ivNoQingdan.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(arguments.getString("supplier"))) {
            tvSupplierShow.setText(arguments.getString("supplier"));
            // Runs only when a supplier name is present; "provideId" must then hold a decimal
            // integer string, or parseInt throws NumberFormatException.
            provideId = Integer.parseInt(arguments.getString("provideId"));
        }
    }

    /**
     * Maps the model placeholder "无" to an empty string so it never appears as editable text; any
     * other value, null included, is returned unchanged.
     */
    private String replaceWU(String materialmodel) {
        if ("无".equals(materialmodel)) {
            return "";
        }
        return materialmodel;
    }

    @Override
    protected void setCodeBack() {
        // 设置backCode监听
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before any click is handled, whichever view was tapped.
        KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
        switch (v.getId()) {
            case R.id.iv_select_sign_type:
                ((MaterialUpdatePresenter) mPresenter).selectUnit();
                break;
            case R.id.tv_save:
                // Copies the form into fields, because the presenter reads these values through
                // the getters below rather than from the views.
                mMaterialName = etMaterialName.getText().toString();
                mType = tvTypeShow.getText().toString();
                mSupplier = tvSupplierShow.getText().toString();
                mMoudle = etMoudle.getText().toString();
                mPrice = etPrice.getText().toString();
                mInnerPrice = etInnerPrice.getText().toString();
                mUnit = tvUnitShow.getText().toString();
                // The non-short-circuit | evaluates all five checks. If any field is empty, only
                // the toast is shown and nothing is submitted; model and inner price are optional.
                if (TextUtils.isEmpty(mMaterialName) | TextUtils.isEmpty(mType) | TextUtils
                        .isEmpty(mUnit) | TextUtils.isEmpty(mPrice) | TextUtils.isEmpty
                        (tvSupplierShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                } else {
                    ((MaterialUpdatePresenter) mPresenter).addProjectMember();
                }
                break;
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_contract:
                // Passes this fragment as listener so the chosen code comes back through
                // contractCodeBack. This screen is hidden rather than removed, so its typed input
                // survives.
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "MM");
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                // Emptying the text view is what makes contractCode() return "" on the next save.
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                contractCode = "";
                break;
            case R.id.iv_supplier:
                // No listener is set here; the chosen supplier comes back only through the
                // ProvideTagEvent subscriber.
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle providerBundle = new Bundle();
                providerBundle.putString("tag", "MATERIAL_EDIT");
                providerFragment.setArguments(providerBundle);
                FragmentFactory.addFragmentByTag(providerFragment, "ProviderFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    private void moveBack() {
        Bundle bundle = new Bundle();
        MaterialDetailsFragment materialMsgFragment = new MaterialDetailsFragment();
        bundle.putInt("id", materialId);
        bundle.putString("name", mMaterialName);
        bundle.putString("type", "材料");
        bundle.putString("unitName", mUnit);
        bundle.putString("materialmodel", mMoudle);
        bundle.putString("price", mPrice);
        bundle.putString("innerprice", mInnerPrice);
        bundle.putString("supplier", mSupplier);
        materialMsgFragment.setArguments(bundle);
        // Returns to the MaterialDetailsFragment already registered under that tag, then removes
        // this edit screen.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaterialDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread. Both the submitted id and
     * the displayed name are updated.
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
     * Only the exact string "1" counts as success: it posts BackToHomeEvent(true), shows the
     * existing MaterialMsgFragment and removes this screen. Any other value only shows the failure
     * toast.
     */
    @Override
    public void updataRes(String msg) {
        if (msg.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");
            MaterialMsgFragment fragment = (MaterialMsgFragment) FragmentFactory.findFragmentByTag("MaterialMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
            FragmentFactory.delFragment(this);
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    /**
     * Each delivery builds a fresh popup over the list, with PopupSelectUnitHolder rows and this
     * fragment receiving the item clicks.
     */
    @Override
    public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> unitDatas) {
        this.unitDatas = unitDatas;
        hyPopupWindow = new HYPopupWindow<DanweiData.BodyBean.UnitSetVosBean>(getActivity(), R.layout.dialog_select_unit, R.layout.item_recyclerview, MaterialUpdateFragment.this, PopupSelectUnitHolder.class, unitDatas);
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

    /**
     * Reads the live field instead of mInnerPrice. For example, a blank field sends "0.0", while
     * "12.5" is sent as is.
     */
    @Override
    public String getInnerPrice() {
        return TextUtils.isEmpty(etInnerPrice.getText().toString()) ? "0.0" : etInnerPrice.getText().toString();
    }

    @Override
    public int getMaterialId() {
        return materialId;
    }

    @Override
    public String contractCode() {
        return tvContractShow.getText().toString();
    }

    @Override
    public void onFailed(String errorMsg) {
        toastException(errorMsg);
    }

    /**
     * Only type 4 changes state, setting both the unit id and its label. Every type, handled or
     * not, dismisses the popup.
     */
    @Override
    public void onItemClicked(int type, String id, String unitName, String pricingCode, String industryType) {
        switch (type) {
            // 单位选择
            case 4:
                mUnitId = id;
                tvUnitShow.setText(unitName);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String id) {
    }

    /**
     * Re-registering on show lets the back key reach moveBack again after returning from the
     * contract or supplier screen that hid this one.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 如果隐藏了就不执行了
        if (hidden) {
            return;
        }
        setCodeBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the contract code is used here; partybId and partybName are ignored.
     */
    @Override
    public void contractCodeBack(String contractcode, String partybId, String partybName) {
        contractCode = contractcode;
        tvContractShow.setText(contractcode);
        ivNoQingdan.setVisibility(View.VISIBLE);
    }
}
