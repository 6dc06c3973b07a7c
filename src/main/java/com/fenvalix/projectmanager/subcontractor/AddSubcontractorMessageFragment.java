/*
 * Presents a form for adding a subcontractor and sends it through
 * AddSubcontractorMessagePresenter, whose reply comes back through addRes. The form's values are
 * exposed through the contract's getters, and the status spinner writes its code into the shared
 * state field. Saving is blocked unless both the name field and the legal-person field are
 * non-empty. Both leaving paths, cancel and a successful add, go through moveBack. backToHome
 * decides whether a BackToHomeEvent is posted before the subcontractor list is shown again and
 * this fragment is removed.
 */
package com.fenvalix.projectmanager.subcontractor;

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
import com.fenvalix.projectmanager.subcontractor.presenter.AddSubcontractorMessagePresenter;
import com.fenvalix.projectmanager.subcontractor.presenter.contract.AddSubcontractorMessageContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class AddSubcontractorMessageFragment extends BaseFragment implements AddSubcontractorMessageContract.View {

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
    /**
     * Typed reference set in createPresenter, so click can call addProjectMember without casting
     * the BasePresenter.
     */
    private AddSubcontractorMessagePresenter presenter;
    private String state;
    /**
     * True only after addRes gets code "1"; moveBack reads it to decide whether to post
     * BackToHomeEvent.
     */
    private boolean backToHome;
    @BindView(R.id.sp_state)
    Spinner spState;
    @BindView(R.id.tv_supplier_name)
    AlignTextView tvSupplierName;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new AddSubcontractorMessagePresenter();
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
        tvTitle.setText("新增分包方");
        // The layout is the supplier one, so the name row's label and hint are overwritten here
        // for subcontractors.
        tvSupplierName.setAlingText("分包方名称");
        etGongrenName.setHint("请输入分包方名称");
        // Must run before any save, since it gives state its first value.
        initTypeSpinner();
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press through moveBack, so it honours the current backToHome
        // value just like the cancel button.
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
            case R.id.tv_save:
                // both the subcontractor name and the legal person are required
                if (etGongrenName.getText().toString().equals("") | etGongrenIdcard.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                } else {
                    // The outcome arrives later in addRes, not as a return value.
                    presenter.addProjectMember();
                }
                break;
            case R.id.tv_cancle:
                // Reset so a cancel never posts BackToHomeEvent.
                backToHome = false;
                moveBack();
                break;
        }
    }

    /**
     * Both branches show the fragment tagged "SubcontractorMessageFragment"; the only difference
     * is that the event is posted first when backToHome is true.
     */
    private void moveBack() {
        if (backToHome) {
            SubcontractorMessageFragment fragment = (SubcontractorMessageFragment) FragmentFactory.findFragmentByTag("SubcontractorMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SubcontractorMessageFragment"));
        }
        // Runs after the list is shown, so this form is dropped rather than kept hidden and
        // reused.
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
        // "1" means added; the uniqueness reply becomes the "already exists" toast; any other code
        // shows the generic failure toast and the form stays open.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else if(code.equals("不符合唯一性")){
            ToastUtil.showToast(getActivity(), "分包方已存在");
        }  else
            ToastUtil.showToast(getActivity(), "添加失败");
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
        // An empty field sends zero, e.g. "" gives 0 and "12.50" gives 12.50. Text that BigDecimal
        // cannot parse throws NumberFormatException.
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
        // Holds the first item's code from initTypeSpinner until the selection listener runs.
        // After that it holds "0", "1" or "2".
        return state;
    }

    @Override
    public String getLegalPerson() {
        // The legal person is read from etGongrenIdcard, the second of the two fields checked
        // before saving.
        return etGongrenIdcard.getText().toString();
    }

    private void initTypeSpinner() {
        // Array positions 0, 1 and 2 are the codes that the selection listener stores.
        final String[] mItems = {"启用", "禁用", "归档"};//下拉框选项
        // Initial value before any selection callback: the code of the first item.
        state = "0";
        ArrayAdapter<String> adapterType = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mItems);
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(adapterType);
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position maps directly to the code, e.g. picking the third entry sets state to
                // "2". Any other position leaves state unchanged.
                switch (i) {
                    case 0:
                        state = "0";
                        break;
                    case 1:
                        state = "1";
                        break;
                    case 2:
                        state = "2";
                        break;
                }
            }

            // No selection keeps the last stored code.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onFailed(String msg) {
        // Presenter failures are only shown as a toast; the form stays open for another try.
        toastException(msg);
    }
}
