/*
 * Edit screen for an existing subcontractor record. It fills the shared supplier form layout from
 * the fragment arguments and lets the user change the fields and a three-way status spinner.
 * Saving is handed to UpdateSubcontractorMessagePresenter, and the contract getters below expose
 * the form values. The result arrives in addRes, which on success posts a BackToHomeEvent and
 * returns to the list fragment. Cancel and the hardware back key both go through moveBack, which
 * returns to the details fragment instead.
 */
package com.fenvalix.projectmanager.subcontractor;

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
import com.fenvalix.projectmanager.subcontractor.presenter.UpdateSubcontractorMessagePresenter;
import com.fenvalix.projectmanager.subcontractor.presenter.contract.UpdateSubcontractorMessageContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class UpdateSubcontractorMessageFragment extends BaseFragment implements UpdateSubcontractorMessageContract.View {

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
    @BindView(R.id.tv_supplier_name)
    AlignTextView tvSupplierName;
    /**
     * Record id read from the "id" argument in init and returned unchanged by getSupplierId.
     */
    private int danweiId;

    /**
     * Kept with its concrete type so click can call addProjectMember, while createPresenter hands
     * the same instance to the base class as a BasePresenter.
     */
    private UpdateSubcontractorMessagePresenter presenter;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new UpdateSubcontractorMessagePresenter();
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
        return R.layout.fragment_add_supplier_message;
    }

    @Override
    protected void init() {
        // The title and the first label are set at runtime because the layout is the add-supplier
        // form, reused here for editing.
        tvTitle.setText("编辑分包方信息");
        tvSupplierName.setAlingText("分包方名称");
        // Arguments must be set before init runs: a null bundle makes the first getInt throw. A
        // missing string key gives null, which leaves that field empty.
        Bundle bu=getArguments();
        danweiId = bu.getInt("id");
        etGongrenName.setHint("请输入分包方名称");
        etGongrenName.setText(bu.getString("name"));
        // The legal person goes into etGongrenIdcard and the license into etShigongTeam, and
        // getLegalPerson and getLicense read the same fields back.
        etGongrenIdcard.setText(bu.getString("legalPerson"));
        etShigongTeam.setText(bu.getString("license"));
        etDaySalay.setText(bu.getString("beginDebt"));
        etBank1.setText(bu.getString("bank1"));
        etBank2.setText(bu.getString("bank2"));
        etBank3.setText(bu.getString("bank3"));
        etAccount1.setText(bu.getString("account1"));
        etAccount2.setText(bu.getString("account2"));
        etAccount3.setText(bu.getString("account3"));
        etInfo.setText(bu.getString("remark"));
        // state starts as the incoming status code in text form, so getState returns it unchanged
        // until the spinner reports a selection. Bundle.getInt yields 0 when the key is absent.
        state = getArguments().getInt("state") + "";
        // The labels are rotated so the current status sits at position 0, which the spinner
        // selects by default. Any value other than 0 or 1 is ordered as status 2.
        if (getArguments().getInt("state")==0){
            mItems= new String[]{"启用", "禁用", "归档"};
        }else if (getArguments().getInt("state")==1){
            mItems= new String[]{"禁用", "归档","启用"};
        }else {
            mItems= new String[]{"归档", "启用","禁用"};
        }

        initTypeSpinner();
    }

    @Override
    protected void setCodeBack() {
        // The back key is routed to moveBack, so it behaves like the cancel button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private boolean backToHome;

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case R.id.tv_save:
                // Only the name and legal-person fields are required. Bank, account, debt and
                // remark may be left blank.
                if (etGongrenName.getText().toString().equals("")|etGongrenIdcard.getText().toString().equals("")) {//保存
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                } else {
                    presenter.addProjectMember();
                }

                break;
        }
    }

    /**
     * Leaves the edit screen without saving. It shows the existing details fragment registered
     * under its tag, then deletes this fragment.
     */
    private void moveBack() {
        SubcontractorMessageDetailsFragment fragment= new SubcontractorMessageDetailsFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("id",danweiId);
        fragment.setArguments(bundle);
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SubcontractorMessageDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void showSuccessMsg() {
    }

    /**
     * 显示加载窗口
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    /**
     * 隐藏加载窗口
     */
    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * 失败
     */
    @Override
    public void showErrorMsg() {
    }

    /**
     * Handles the presenter's reply. Only the exact string "1" counts as success.
     */
    @Override
    public void addRes(String res) {
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(),"修改成功");
            // The list fragment is looked up by tag and cast, so the registered instance must be a
            // SubcontractorMessageFragment.
            SubcontractorMessageFragment worksFragment = (SubcontractorMessageFragment) FragmentFactory.findFragmentByTag("SubcontractorMessageFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(worksFragment);
            // On success this fragment is only hidden, whereas moveBack deletes it.
            FragmentFactory.hideFragment(this);
        } else if (res.equals("不符合唯一性")){
            ToastUtil.showToast(getActivity(),"分包方已存在");
        }else {
            ToastUtil.showToast(getActivity(),"修改失败");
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
        // Blank text yields zero. Any other text must parse as a decimal, or the BigDecimal
        // constructor throws NumberFormatException; for example "12.50" gives 12.50.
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
        // Returns the status code in text form ("0", "1" or "2" after a selection), not the
        // spinner label.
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

    /**
     * This default order is always replaced in init before initTypeSpinner builds the adapter from
     * it.
     */
    private String[] mItems = {"启用", "禁用", "归档"};
    private String state;

    private void initTypeSpinner() {
        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mItems);
        // 绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spState.setAdapter(adapter);
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override


            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Turns the rotated position back into a status code: the code is (incoming status
                // + position) mod 3. For example, with incoming status 1 the labels are ordered
                // for 1, 2, 0, so position 2 gives state "0".
                switch (position) {
                    case 0:
                        if (getArguments().getInt("state") == 0) {
                            state = 0 + "";
                        } else if (getArguments().getInt("state") == 1) {
                            state = 1 + "";
                        } else {
                            state = 2 + "";
                        }
                        break;
                    case 1:
                        if (getArguments().getInt("state") == 0) {
                            state = 1 + "";
                        } else if (getArguments().getInt("state") == 1) {
                            state = 2 + "";
                        } else {
                            state = 0 + "";
                        }
                        break;
                    case 2:
                        if (getArguments().getInt("state") == 0) {
                            state = 2 + "";
                        } else if (getArguments().getInt("state") == 1) {
                            state = 0 + "";
                        } else {
                            state = 1 + "";
                        }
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
        // Reports the failure text through the toast helper inherited from BaseFragment.
        toastException(msg);
    }
}
