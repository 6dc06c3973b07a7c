/*
 * Drives a form that creates an oil record, gathering a name, a supplier, a unit, a model, a
 * price, an inner price and an optional contract. The supplier comes back from ProviderFragment as
 * a ProvideTagEvent on EventBus, and the contract comes back from ContractChoiceFragment through
 * contractCodeBack. The unit is picked from a popup that the presenter fills through dataArrived.
 * On save, the field texts are copied into member strings and the required ones are checked.
 * OillAddPresenter.addProjectMember then reads the values through the View getters and reports
 * back through addRes, and moveBack returns to OilMsgFragment.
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
import com.fenvalix.projectmanager.presenter.OillAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.OillAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OilAddFragment extends BaseFragment implements OillAddContract.View, PopUpItemClickedListener, ContractCodeListener {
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
     * These strings are snapshots taken when save is pressed; the getters return them, not the
     * live text of the views.
     */
    private String mMaterialName;
    /**
     * Starts empty and goes back to empty when the contract is cleared, so getContractCode never
     * returns null.
     */
    private String contractCode = "";
    private String mType;
    /**
     * Supplier id from the last ProvideTagEvent; it stays 0 until one arrives.
     */
    private int provideId;
    /**
     * Set only when a popup item with tag 4 is clicked; while it is null, the save check rejects
     * the form.
     */
    private String mUnitId;
    private String mMoudle;
    private String mPrice;
    private HYPopupWindow hyPopupWindow;
    private List<DanweiData.BodyBean.UnitSetVosBean> unitDatas;
    /**
     * Decides whether moveBack posts a BackToHomeEvent; it becomes true only after a successful
     * add.
     */
    private boolean backToHome;
    private String mSupplier;
    private String mInnerPrice;

    @Override
    protected BasePresenter createPresenter() {

        return new OillAddPresenter();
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
    public String getContractCode() {
        return contractCode;
    }

    @Override
    protected void init() {
        // Registration lets ProvideTagEvent reach onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText("新建油料信息");
        // The type is preset here and nothing in this class edits it, so the type check on save
        // passes whenever this text is set.
        tvTypeShow.setText("油料");
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack; onHiddenChanged installs it again each
        // time this fragment is shown.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // The keyboard is closed for every click handled here, before the switch.
        KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Cancel clears the flag, so moveBack only shows the list again and posts no
                // event.
                backToHome = false;
                moveBack();
                break;
            case R.id.tv_save:
                mMaterialName = etMaterialName.getText().toString();
                mType = tvTypeShow.getText().toString();
                mSupplier = tvSupplierShow.getText().toString();
                mMoudle = etMoudle.getText().toString();
                mPrice = etPrice.getText().toString();
                mInnerPrice = etInnerPrice.getText().toString();
                // Name, type, unit id, price and supplier text are required; model and inner price
                // may be empty. For example, if the price is empty, the toast shows and the
                // presenter is never called. The single | operator evaluates every isEmpty call,
                // but the result is the same as with ||. When the check passes, addProjectMember
                // reads the saved strings back through the getters.
                if (TextUtils.isEmpty(mMaterialName)
                        | TextUtils.isEmpty(mType)
                        | TextUtils.isEmpty(mUnitId)
                        | TextUtils.isEmpty(mPrice)
                        | TextUtils.isEmpty(tvSupplierShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                    return;
                }
                ((OillAddPresenter) mPresenter).addProjectMember();
                break;
            // The presenter fetches the unit list and answers through dataArrived, which opens the
            // popup.
            case R.id.iv_select_sign_type:
                ((OillAddPresenter) mPresenter).selectUnit();
                break;
            case R.id.iv_contract:
                // This fragment is only hidden, not removed, so the typed values survive while the
                // contract picker is open. Passing this as the listener makes the picker call
                // contractCodeBack.
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundleAdd = new Bundle();
                bundleAdd.putString("tag", "P");
                contractChoiceFragment.setArguments(bundleAdd);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                tvContractShow.setText("");
                // Hides the clear button again; contractCodeBack shows it.
                ivNoQingdan.setVisibility(View.GONE);
                // Reset to empty, as before any contract is chosen.
                contractCode = "";
                break;
            case R.id.iv_supplier:
                // The supplier picker returns its choice as a ProvideTagEvent over EventBus, not
                // through a listener. The tag argument is "OIL".
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", "OIL");
                providerFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(providerFragment, "ProviderFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    /**
     * Shows OilMsgFragment again (found by tag) and always deletes this fragment afterwards. Only
     * after a successful add does it also post BackToHomeEvent(true).
     */
    private void moveBack() {
        if (backToHome) {
            OilMsgFragment oilMsg = (OilMsgFragment) FragmentFactory.findFragmentByTag("OilMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(oilMsg);
        } else FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OilMsgFragment"));
        FragmentFactory.delFragment(this);
    }

    /**
     * Without a threadMode argument, EventBus delivers this on the posting thread, whatever the
     * method name suggests.
     */
    @Subscribe
    public void onEventMainThread(ProvideTagEvent event) {
        // The id goes to the presenter through getSupplier; the name shown here is the text that
        // the save check reads.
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
    public void addRes(String message) {
        // Only the exact reply "1" counts as success. Any other reply shows a failure toast and
        // leaves the form open for another try.
        if (message.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            // Set before moveBack so that the return path posts BackToHomeEvent.
            backToHome = true;
            moveBack();
        } else ToastUtil.showToast(getActivity(), "添加失败");
    }

    @Override
    public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> data) {
        unitDatas = data;
        // A new popup is built for each arriving list; clicking an item in it calls onItemClicked
        // on this fragment.
        hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_unit, R.layout.item_recyclerview, this,
                PopupSelectUnitHolder.class, unitDatas);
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
        // Returns the supplier id from the event, not the displayed name.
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
        // The inner price is optional, so a null or empty value is sent as "".
        return TextUtils.isEmpty(mInnerPrice) ? "" : mInnerPrice;
    }

    @Override
    public void onFailed(String message) {
        toastException(message);
    }

    @Override
    public void onItemClicked(int tag, String id, String name, String pricingCode, String industryType) {
        // Only tag 4, the unit choice, changes state; any other tag just closes the popup.
        switch (tag) {
            case 4:
                mUnitId = id;
                tvUnitShow.setText(name);
                break;
            default:
                break;
        }
        // hyPopupWindow is created in dataArrived, which runs before any item can be clicked.
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String msg) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back from the contract or supplier picker unhides this fragment, so the back
        // handler is reinstalled here.
        if (!hidden) setCodeBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop arriving after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // Stores the chosen code for getContractCode and shows the clear button; the party B
        // arguments are not used.
        contractCode = code;
        tvContractShow.setText(code);
        ivNoQingdan.setVisibility(View.VISIBLE);
    }
}
