/*
 * Runs the form for creating a new material record and returns to the material list when the
 * server accepts it. The supplier, unit and contract are picked elsewhere: the supplier through
 * ProviderFragment, with the choice coming back as a ProvideTagEvent on EventBus; the unit through
 * a popup that the presenter fills via dataArrived; the contract through ContractChoiceFragment,
 * which calls contractCodeBack. Save copies the typed text into fields, checks the required ones
 * and asks the presenter to submit. The presenter reads the values back through the getters and
 * reports the result to addRes. EventBus registration in init is undone in onDestroy.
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
import com.fenvalix.projectmanager.presenter.MaterialAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.MaterialAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialAddFragment extends BaseFragment implements MaterialAddContract.View, PopUpItemClickedListener,ContractCodeListener {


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
    @BindView(R.id.iv_contract)
    ImageView ivContract;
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
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;


    /**
     * Snapshots of the form taken when save is tapped, so the getters return null for these until
     * the first save.
     */
    private String mMaterialName;
    private String mType;
    private String mSupplier;
    private String mMoudle;
    private String mPrice;
    private String mInnerPrice;
    /**
     * Set only by the unit popup in onItemClicked, never by save, so it holds the last unit
     * picked.
     */
    private String mUnitId;

    private List<DanweiData.BodyBean.UnitSetVosBean> unitDatas;
    /**
     * Starts at 0 and stays 0 until a ProvideTagEvent arrives; getSupplier returns it as is.
     */
    private int provideId;
    private HYPopupWindow hyPopupWindow;
    /**
     * Starts as "" because a contract is optional, and getContractCode sends it as is.
     */
    private String contractCode = "";
    /**
     * Tells moveBack whether to post BackToHomeEvent. Only a successful add sets it to true, and
     * cancel resets it to false.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        return new MaterialAddPresenter();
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
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("新建材料信息");
        tvTypeShow.setText("材料");

    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack, which uses the current backToHome value.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Hides the keyboard for every click before the branch runs.
        KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Clearing the flag makes sure a cancel never posts BackToHomeEvent.
                backToHome = false;
                moveBack();

                break;
            case R.id.tv_save:
                // Copies the form into the fields that the presenter will read through the
                // getters.
                mMaterialName = etMaterialName.getText().toString();
                mType = tvTypeShow.getText().toString();
                mSupplier = tvSupplierShow.getText().toString();
                mMoudle = etMoudle.getText().toString();
                mPrice = etPrice.getText().toString();
                mInnerPrice = etInnerPrice.getText().toString();
                // The required values are name, type, unit id, price and the supplier label;
                // model, inner price and contract are optional. For example, a blank price shows a
                // toast and sends nothing.
                if (TextUtils.isEmpty(mMaterialName) | TextUtils.isEmpty(mType) | TextUtils.isEmpty(mUnitId) | TextUtils.isEmpty(mPrice) | TextUtils.isEmpty(tvSupplierShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                    break;
                }
                ((MaterialAddPresenter) mPresenter).addProjectMember();
                break;
            case R.id.iv_select_sign_type:
                ((MaterialAddPresenter) mPresenter).selectUnit();
                break;
            case R.id.iv_contract:
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                // The chooser reports back through contractCodeBack. This fragment is only hidden,
                // not removed, so the entered text survives the trip.
                contractChoiceFragment.setListener(this);
                Bundle b = new Bundle();
                b.putString("tag", "M");
                contractChoiceFragment.setArguments(b);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, ContractChoiceFragment.class.getSimpleName());
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                // Clears the label, hides this clear icon and resets the code so that no contract
                // is sent.
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                // Clearing leaves "", as before any contract is chosen.
                contractCode = "";
                break;
            case R.id.iv_supplier:
                // Unlike the contract chooser, this one gets no listener; its choice comes back
                // only as a ProvideTagEvent.
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", "MATERIAL");
                providerFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(providerFragment, ProviderFragment.class.getSimpleName());
                FragmentFactory.hideFragment(this);
                break;

        }
    }

    /**
     * Shows the MaterialMsgFragment found by its class-name tag and then removes this fragment.
     * After a successful add it first posts BackToHomeEvent(true).
     */
    private void moveBack() {
        if (backToHome) {
            MaterialMsgFragment materialMsgFragment = (MaterialMsgFragment) FragmentFactory.findFragmentByTag(MaterialMsgFragment.class.getSimpleName());
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(materialMsgFragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag(MaterialMsgFragment.class.getSimpleName()));
        }
        FragmentFactory.delFragment(this);
    }


    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event. Because
     * it sets a view's text, the event has to be posted from the UI thread.
     */
    @Subscribe
    public void onEventMainThread(ProvideTagEvent event) {
        // Setting the label here also satisfies the supplier check that save performs.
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
    public void addRes(String code) {
        // Only "1" counts as success. Any other code shows a failure toast and keeps the form open
        // so the user can try again.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");

        }
    }

    @Override
    public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> datas) {
        unitDatas = datas;
        // Builds a new popup on each call, with this fragment receiving item clicks. onItemClicked
        // later dismisses it through this field.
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

    /**
     * Returns the supplier id, not a name, and 0 if no supplier was chosen.
     */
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
        // The inner price is optional: before the first save (null) or when left blank, it becomes
        // "".
        return TextUtils.isEmpty(mInnerPrice) ? "" : mInnerPrice;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onItemClicked(int type, String id, String content, String code, String classify) {
        // Only type 4 (a unit pick) stores the id and label. Every click, handled or not,
        // dismisses the popup.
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
        // Puts the back handler back whenever the fragment is shown again, for example after
        // returning from a chooser.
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
    public void contractCodeBack(String contractCode, String id2, String officeId) {
        // Only the code is kept; id2 and officeId are ignored. The clear icon is shown so the
        // choice can be undone.
        this.contractCode = contractCode;
        tvContractShow.setText(contractCode);
        ivNoQingdan.setVisibility(View.VISIBLE);

    }
}
