/*
 * Runs the add-supplier form: it creates an AddSupplierMessagePresenter, binds form views through
 * annotations, and sets up a three-item state spinner. On save it requires two text fields to be
 * non-empty and then calls presenter.addProjectMember, while the View getters here supply the form
 * values named by the contract. The result code comes back through addRes, and only a success code
 * sets backToHome before moveBack, so the list fragment is shown with a BackToHomeEvent posted.
 * Cancel and the back key return without the event, and every exit removes this fragment.
 */
package com.fenvalix.projectmanager.suppliermessage;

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
import com.fenvalix.projectmanager.suppliermessage.presenter.AddSupplierMessagePresenter;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.AddSupplierMessageContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class AddSupplierMessageFragment extends BaseFragment implements AddSupplierMessageContract.View {

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the same object that createPresenter returns, typed so click can call addProjectMember
     * directly.
     */
    private AddSupplierMessagePresenter presenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_gongren_name)
    EditText etGongrenName;
    @BindView(R.id.et_gongren_idcard)
    EditText etGongrenIdcard;
    @BindView(R.id.et_shigong_team)
    EditText etShigongTeam;
    @BindView(R.id.et_day_salay)
    SecondEditText etDaySalay;
    @BindView(R.id.et_bank1)
    EditText etBank1;
    @BindView(R.id.et_account1)
    EditText etAccount1;
    @BindView(R.id.et_bank2)
    EditText etBank2;
    @BindView(R.id.et_account2)
    EditText etAccount2;
    @BindView(R.id.et_bank3)
    EditText etBank3;
    @BindView(R.id.et_account3)
    EditText etAccount3;
    @BindView(R.id.tv_info)
    AlignTextView tvInfo;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.sp_state)
    Spinner spState;
    /**
     * Set true only by a successful add and false by cancel. moveBack reads it to decide whether
     * to post a BackToHomeEvent.
     */
    private boolean backToHome;
    /**
     * Holds the state code sent with the record. Until the spinner reports a selection, it holds
     * the first item's code.
     */
    private String state;


    @Override
    protected BasePresenter createPresenter() {
        // The assignment inside the return makes the stored field and the returned presenter one
        // instance.
        return presenter = new AddSupplierMessagePresenter();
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
        return R.layout.fragment_add_supplier_message;
    }

    @Override
    protected void init() {
        tvTitle.setText("新增供应商");
        // Spinner setup also sets state to its default code, so getState has a value before any
        // selection is made.
        initTypeSpinner();
    }

    @Override
    protected void setCodeBack() {
        // Routes the back key to moveBack. backToHome still holds its last value there, which is
        // false unless an add succeeded.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Cancel always returns without the refresh event.
                backToHome = false;
                moveBack();
                break;
            case R.id.tv_save:
                // Both etGongrenName and etGongrenIdcard must be non-empty. Whitespace-only text
                // passes this check.
                if (etGongrenName.getText().toString().equals("")|etGongrenIdcard.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                    return;
                }
                presenter.addProjectMember();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        if (backToHome) {
            // The cast throws ClassCastException if the fragment under that tag is another type.
            // The event is posted before the fragment is shown.
            SupplierMessageFragment fragment = (SupplierMessageFragment) FragmentFactory.findFragmentByTag("SupplierMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SupplierMessageFragment"));
        }
        // Removal runs on both branches, so this fragment is not reused after leaving.
        FragmentFactory.delFragment(this);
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
        // "1" means success and returns to the list with the refresh event. The second fixed
        // string shows its own toast and keeps the form open, and any other code shows the failure
        // toast. A null code throws here.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else if(code.equals("不符合唯一性")){
            ToastUtil.showToast(getActivity(), "供应商已存在");
        }else {
            ToastUtil.showToast(getActivity(), "添加失败");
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
        // Empty text gives zero. Otherwise the text is parsed as it stands, so "12.50" yields
        // 12.50, and non-numeric text makes the BigDecimal constructor throw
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
        return state;
    }

    @Override
    public String getLegalPerson() {
        // Legal person is read from etGongrenIdcard, one of the two fields that save requires.
        return etGongrenIdcard.getText().toString();
    }

    private void initTypeSpinner() {
        // Item order fixes the codes: positions 0, 1 and 2 map to "0", "1" and "2".
        String[] mItems = new String[]{"启用", "禁用", "归档"};
        // The default matches position 0, the item a spinner shows first.
        state= "0";
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(adapter);
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside 0..2 leave state unchanged. The adapter has only three items.
                switch (position) {
                    case 0:
                        state="0";
                        break;
                    case 1:
                        state="1";
                        break;
                    case 2:
                        state="2";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }
}
