/*
 * Edits an oil material record by filling a form from the fragment arguments and letting the user
 * pick a unit, supplier and contract. On save it hands the work to OillUpdatePresenter, exposing
 * the form through the OillUpdateContract.View getters. It shows results through the View
 * callbacks dataArrived, updataRes and onFailed. A supplier choice arrives as a ProvideTagEvent on
 * the default EventBus, which this fragment joins in init and leaves in onDestroy; a contract
 * choice arrives through contractCodeBack. Cancel or back returns to the existing
 * OilDetailsFragment, and a successful update returns to OilMsgFragment.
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
import com.fenvalix.projectmanager.presenter.OillUpdatePresenter;
import com.fenvalix.projectmanager.presenter.contract.OillUpdateContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OilUpdateFragment extends BaseFragment implements OillUpdateContract.View, PopUpItemClickedListener, ContractCodeListener {
    @BindView(R.id.et_moudle)
    EditText etMoudle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_select_sign_type)
    ImageView ivSelectSignType;
    @BindView(R.id.tv_unit)
    AlignTextView tvUnit;
    @BindView(R.id.tv_unit_show)
    TextView tvUnitShow;
    @BindView(R.id.tv_moudle)
    AlignTextView tvMoudle;
    @BindView(R.id.et_inner_price)
    SecondEditText etInnerPrice;
    @BindView(R.id.tv_price)
    AlignTextView tvPrice;
    @BindView(R.id.et_price)
    SecondEditText etPrice;
    @BindView(R.id.tv_inner_price)
    AlignTextView tvInnerPrice;
    @BindView(R.id.tv_material_to_db_project_name)
    AlignTextView tvMaterialToDbProjectName;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.iv_supplier)
    ImageView ivSupplier;
    @BindView(R.id.tv_supplier)
    AlignTextView tvSupplier;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.iv_delete_supplier)
    ImageView ivDeleteSupplier;
    @BindView(R.id.tv_type_show)
    TextView tvTypeShow;
    @BindView(R.id.tv_must4)
    TextView tvMust4;
    @BindView(R.id.tv_must5)
    TextView tvMust5;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;
    /**
     * Id of the record being edited, read from the "id" argument and returned unchanged by
     * getMaterialId.
     */
    private int materialId;
    /**
     * Supplier id returned by getSupplier; it comes from the "provideId" argument or the latest
     * ProvideTagEvent, and stays 0 when neither supplies one.
     */
    private int provideId;
    /**
     * Units from the last dataArrived call, which back the selection popup.
     */
    private List<DanweiData.BodyBean.UnitSetVosBean> unitDatas;
    /**
     * These fields hold the form values captured when save is tapped; until then they are null,
     * and so are the getters that return them.
     */
    private String mInnerPrice;
    private String mMoudle;
    private String mPrice;
    private String mUnit;
    private String mMaterialName;
    private String mSupplier;
    private String mType;
    private HYPopupWindow hyPopupWindow;
    /**
     * Unit id kept as a string. It starts from the integer "unit" argument, so it is "0" if that
     * key is absent, and a pick in the unit popup replaces it.
     */
    private String mUnitId;
    private boolean backToHome;
    /**
     * Kept in step with the contract view, but contractCode() reads the view's text rather than
     * this field.
     */
    private String contractCode;

    @Override
    protected BasePresenter createPresenter() {
        return new OillUpdatePresenter();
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
        // This registration pairs with the unregister in onDestroy; without it onEventMainThread
        // would receive no supplier events.
        EventBus.getDefault().register(this);
        tvTitle.setText("编辑油料信息");
        // The arguments must be set, since getArguments is dereferenced directly; an absent int
        // key reads as 0.
        Bundle arguments = getArguments();
        materialId = arguments.getInt("id");
        mUnitId = String.valueOf(arguments.getInt("unit"));
        etMaterialName.setText(arguments.getString("name"));
        tvTypeShow.setText(arguments.getString("type"));
        tvUnitShow.setText(arguments.getString("unitName"));
        // A model of exactly "无" is shown as an empty field, so saving without editing sends an
        // empty model.
        etMoudle.setText(replaceWU(arguments.getString("materialmodel")));
        etPrice.setText(arguments.getString("price"));
        etInnerPrice.setText(arguments.getString("innerprice"));
        // The clear-contract icon appears only when a contract code was passed in, because that
        // icon is what empties it.
        if (!TextUtils.isEmpty(arguments.getString("contractCode"))) {
            tvContractShow.setText(arguments.getString("contractCode"));
            ivNoQingdan.setVisibility(View.VISIBLE);
        }
        // When a supplier name is present, "provideId" must hold a decimal integer string or
        // parseInt throws NumberFormatException; when it is absent, provideId stays 0.
        if (!TextUtils.isEmpty(arguments.getString("supplier"))) {
            tvSupplierShow.setText(arguments.getString("supplier"));
            provideId = Integer.parseInt(arguments.getString("provideId"));
        }
    }

    /**
     * Maps exactly "无" to an empty string and returns every other value unchanged, null included.
     */
    private String replaceWU(String string) {
        if ("无".equals(string)) {
            return "";
        } else {
            return string;
        }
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

    @Override
    public void click(View v) {
        // The keyboard is closed on every click, before the case is chosen.
        KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
        switch (v.getId()) {
            case R.id.iv_select_sign_type:
                ((OillUpdatePresenter) mPresenter).selectUnit();
                break;

            case R.id.tv_save:
                // All values are captured before validation, so the getters reflect this tap even
                // when the check fails.
                mMaterialName = etMaterialName.getText().toString();
                mType = tvTypeShow.getText().toString();
                mSupplier = tvSupplierShow.getText().toString();
                mMoudle = etMoudle.getText().toString();
                mPrice = etPrice.getText().toString();
                mInnerPrice = etInnerPrice.getText().toString();
                mUnit = tvUnitShow.getText().toString();
                //进行网络请求,首先判断输入是否合理
                if (TextUtils.isEmpty(mMaterialName) | TextUtils.isEmpty(mType) | TextUtils.isEmpty(mUnit) | TextUtils.isEmpty(mPrice) | TextUtils.isEmpty(tvSupplierShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                } else {
                    ((OillUpdatePresenter) mPresenter).addProjectMember();
                }
                break;
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_contract:
                // Opens the contract picker with tag "PP", passing this fragment as its
                // ContractCodeListener. The form is hidden rather than removed, so its inputs
                // survive.
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "PP");
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                // Clears the contract on screen and in the field, and hides the icon again, so
                // contractCode() then returns "".
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                contractCode = "";
                break;
            case R.id.iv_supplier:
                // The supplier picker gets tag "OIL_EDIT". This form is only hidden, so it stays
                // registered on EventBus for a ProvideTagEvent.
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle b = new Bundle();
                b.putString("tag", "OIL_EDIT");
                providerFragment.setArguments(b);
                FragmentFactory.addFragmentByTag(providerFragment, "ProviderFragment");
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        OilDetailsFragment materialMsgFragment = new OilDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", materialId);
        bundle.putString("name", mMaterialName);
        bundle.putString("type", "油料");
        bundle.putString("unitName", mUnit);
        bundle.putString("materialmodel", mMoudle);
        bundle.putString("price", mPrice);
        bundle.putString("innerprice", mInnerPrice);
        bundle.putString("supplier", mSupplier);
        materialMsgFragment.setArguments(bundle);
        // Shows the OilDetailsFragment already registered under that tag, then removes this
        // fragment.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    /**
     * Each ProvideTagEvent posted on the default bus while this fragment is registered replaces
     * the supplier id and the shown name.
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
    public void updataRes(String res) {
        // Only the exact reply "1" counts as success; any other reply shows the failure toast and
        // leaves the form open.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");
            OilMsgFragment materialMsgFragment = (OilMsgFragment) FragmentFactory.findFragmentByTag("OilMsgFragment");
            // The event is posted before the list is shown, and this fragment is deleted.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            // On success the list screen found by tag is shown and this form is deleted, so the
            // edit state is not kept.
            FragmentFactory.showFragment(materialMsgFragment);
            FragmentFactory.delFragment(this);
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> unitSetVos) {
        // A new popup is built each time units arrive, with this fragment as its item listener;
        // onItemClicked later dismisses it.
        unitDatas = unitSetVos;
        hyPopupWindow = new HYPopupWindow<DanweiData.BodyBean.UnitSetVosBean>(getActivity(), R.layout.dialog_select_unit, R.layout.item_recyclerview, this, PopupSelectUnitHolder.class, unitDatas);
        hyPopupWindow.showPopWindow();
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

        // Reads the field live rather than mInnerPrice. A blank field gives "0.0", and "12.5"
        // gives "12.5".
        return TextUtils.isEmpty(etInnerPrice.getText().toString()) ? "0.0" : etInnerPrice.getText().toString();
    }

    @Override
    public int getMaterialId() {
        return materialId;
    }

    @Override
    public String contractCode() {
        // Returns the shown text, so a cleared contract gives "".
        return tvContractShow.getText().toString();
    }

    @Override
    public void onFailed(String message) {
        toastException(message);
    }

    @Override
    public void onItemClicked(int type, String id, String name, String price, String innerPrice) {
        // Only type 4 is handled, setting the unit id and its name. Every type still dismisses the
        // popup, which must already exist from dataArrived.
        switch (type) {
            case 4:
                mUnitId = id;
                tvUnitShow.setText(name);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String tagName) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The back handler is installed again each time this form becomes visible, because the
        // pickers hide it.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void contractCodeBack(String code, String constructorId, String constructorName) {
        // Stores the picked code, shows it and reveals the clear icon so the contract can be
        // removed again.
        contractCode = code;
        tvContractShow.setText(code);
        ivNoQingdan.setVisibility(View.VISIBLE);
    }
}
