/*
 * Edit form for an existing supplier record: init() fills the fields and the state spinner from
 * the fragment arguments, the save click hands control to the presenter, and the contract getters
 * expose the current field values and state code. The state is held as a string code in the state
 * field; it starts as the argument value and is rewritten whenever the spinner selection changes.
 * addRes reacts to the save outcome by posting a BackToHomeEvent and switching to the supplier
 * list. Cancel and the back key return to the details fragment and remove this one.
 */
package com.fenvalix.projectmanager.suppliermessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.suppliermessage.presenter.UpdateSupplierMessagPresenter;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.UpdateSupplierMessageContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class UpdateSupplierMessageFragment extends BaseFragment implements UpdateSupplierMessageContract.View {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_gongren_name)
    EditText etGongrenName;
    @BindView(R.id.et_gongren_idcard)
    EditText etGongrenIdcard;
    @BindView(R.id.sp_state)
    Spinner spState;

    @BindView(R.id.et_shigong_team)
    EditText etShigongTeam;
    @BindView(R.id.et_day_salay)
    SecondEditText etDaySalay;
    @BindView(R.id.et_bank1)
    EditText etBank1;
    @BindView(R.id.et_account1)
    EditText etAccount1;
    @BindView(R.id.et_bank2)
    SecondEditText etBank2;
    @BindView(R.id.et_account2)
    EditText etAccount2;
    @BindView(R.id.et_bank3)
    SecondEditText etBank3;
    @BindView(R.id.et_account3)
    SecondEditText etAccount3;
    @BindView(R.id.tv_info)
    AlignTextView tvInfo;
    @BindView(R.id.et_info)
    EditText etInfo;
    /**
     * State code returned by getState(); the spinner listener writes only "0", "1" or "2", while
     * init() stores whatever integer the arguments hold.
     */
    private String state;
    private UpdateSupplierMessagPresenter presenter;
    /**
     * Supplier id from the "id" argument; returned by getSupplierId and put into the bundle built
     * in moveBack.
     */
    private int danweiId;
    private boolean backToHome;
    /**
     * Spinner labels; init() replaces this array with a rotation that lists the label for the
     * incoming state first.
     */
    private String[] mItems = {"启用", "禁用","归档" };

    @Override
    protected BasePresenter createPresenter() {
        // Kept as a typed field so click() can call the presenter directly; the same instance is
        // returned to BaseFragment.
        presenter = new UpdateSupplierMessagPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        tvSave.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        // Reuses the add-supplier layout, so every id bound above must exist in it.
        return R.layout.fragment_add_supplier_message;
    }

    @Override
    protected void init() {
        tvTitle.setText("编辑供应商信息");
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so a missing "id" or "state" reads as 0.
        danweiId = bundle.getInt("id");
        etGongrenName.setText(bundle.getString("name"));
        etGongrenIdcard.setText(bundle.getString("legalPerson"));
        etShigongTeam.setText(bundle.getString("license"));
        etDaySalay.setText(bundle.getString("beginDebt"));
        etBank1.setText(bundle.getString("bank1"));
        etBank2.setText(bundle.getString("bank2"));
        etBank3.setText(bundle.getString("bank3"));
        etAccount1.setText(bundle.getString("account1"));
        etAccount2.setText(bundle.getString("account2"));
        etAccount3.setText(bundle.getString("account3"));
        etInfo.setText(bundle.getString("remark"));
        // For example, an argument state of 1 becomes "1", and it stays that until the spinner
        // reports a selection.
        state=getArguments().getInt("state")+"";
        // Rotate the options so the current state is listed first
        if (getArguments().getInt("state") == 0) {
            mItems = new String[]{"启用", "禁用", "归档" };
        }else if(getArguments().getInt("state") == 1){
            mItems = new String[]{"禁用","归档", "启用"};
        }else{
            // Any state other than 0 or 1 lands here and is treated as state 2.
            mItems = new String[]{"归档","启用", "禁用"};
        }
        // Must run after mItems is rotated, because the adapter is built from the array as it is
        // at that moment.
        initTypeSpinner();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack, so back leaves the form the same way the
        // cancel button does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });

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
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.tv_save:
                // Only the name and legal person fields are required; all other fields may be
                // empty and the save still proceeds.
                if (etGongrenName.getText().toString().equals("")  | etGongrenIdcard.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                // Validation passed, so the presenter takes over the save.
                presenter.addProjectMember();
                break;
        }
    }

    /**
     * Returns to the already added details fragment found by its tag, then deletes this fragment.
     */
    private void moveBack() {
        SupplierMessageDetailsFragment fragment = new SupplierMessageDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", danweiId);
        fragment.setArguments(bundle);
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SupplierMessageDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void addRes(String res) {
        // Only the exact string "1" counts as success; the uniqueness message gets its own toast
        // and any other text is reported as a failed update. On success the event is posted before
        // switching to the supplier list, and this fragment is hidden rather than deleted.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");
            SupplierMessageFragment fragment = (SupplierMessageFragment) FragmentFactory.findFragmentByTag("SupplierMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
            FragmentFactory.hideFragment(this);
        } else if (res.equals("不符合唯一性")) {
            ToastUtil.showToast(getActivity(), "供应商已存在");
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public String getSupplierName() {
        return etGongrenName.getText().toString();
    }

    @Override
    public String getLicense() {
        return etShigongTeam.getText().toString();
    }

    @Override
    public BigDecimal getBeginDebt() {
        // An empty field yields zero; any other text is parsed as a decimal, so "12.50" gives
        // 12.50, while text that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        return !TextUtils.isEmpty(etDaySalay.getText().toString()) ? new BigDecimal(etDaySalay.getText().toString()) : BigDecimal.valueOf(0);
    }

    @Override
    public String getRemark() {
        return etInfo.getText().toString();
    }

    @Override
    public String getBank1() {
        return etBank1.getText().toString();
    }

    @Override
    public String getAccount1() {
        return etAccount1.getText().toString();
    }

    @Override
    public String getBank2() {
        return etBank2.getText().toString();
    }

    @Override
    public String getAccount2() {
        return etAccount2.getText().toString();
    }

    @Override
    public String getBank3() {
        return etBank3.getText().toString();
    }

    @Override
    public String getAccount3() {
        return etAccount3.getText().toString();
    }

    @Override
    public String getState() {
        // Returns the code held in state, not the spinner position.
        return state;
    }

    @Override
    public String getLegalPerson() {
        return etGongrenIdcard.getText().toString();
    }

    @Override
    public int getSupplierId() {
        return danweiId;
    }

    private void initTypeSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(adapter);
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Maps the position in the rotated list back to the state code
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p in the rotated list maps to code (original state + p) mod 3; for
                // example, with original state 1, position 2 selects the third label and yields
                // "0".
                switch (position) {

                    case 0:
                        if (getArguments().getInt("state")==0){
                            state = "0";
                        }else if(getArguments().getInt("state")==1){
                            state = "1";
                        } else{
                            // As in init(), an original state outside 0 and 1 is handled as 2 in
                            // each case below.
                            state = "2";
                        }
                        break;
                    case 1:
                        if (getArguments().getInt("state")==0){
                            state = "1";
                        }else if(getArguments().getInt("state")==1){
                            state = "2";
                        } else{
                            state = "0";
                        }
                        break;
                    case 2:
                        if (getArguments().getInt("state")==0){
                            state = "2";
                        }else if(getArguments().getInt("state")==1){
                            state = "0";
                        } else{
                            state = "1";
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    @Override
    public void onFailed(String msg) {
        // The failure text is shown through the base fragment's toastException.
        toastException(msg);
    }
}
