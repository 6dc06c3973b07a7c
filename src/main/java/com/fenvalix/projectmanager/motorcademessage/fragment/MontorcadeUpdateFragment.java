/*
 * Edits an existing fleet record. init fills the fields from the fragment arguments. The save
 * button checks that none of the four inputs is empty and then asks MontorcadeUpdatePresenter to
 * send them. The presenter reads the values back through the getter methods and reports the server
 * status to updataRes. Three TextWatchers keep the numeric fields to two decimal places while the
 * user types, and setListeners and init both use the views that initViews looks up, so initViews
 * has to run first.
 */
package com.fenvalix.projectmanager.motorcademessage.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.motorcademessage.presenter.MontorcadeUpdatePresenter;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeUpdateContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.SelectZhuangHaoUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

public class MontorcadeUpdateFragment extends BaseFragment implements MontorcadeUpdateContract.View {
    private TextView title;
    private TextView save;
    private TextView cancle;
    private EditText nameEt;
    private EditText unitPriceEt;
    private EditText distanceEt;
    private EditText addPriceEt;
    /**
     * Record id read from the "id" argument, where Bundle.getInt yields 0 if the key is absent.
     * The presenter sends it as the fleet id, and moveBack puts it into its bundle.
     */
    private int mMachineId;
    private boolean backToHome;


    @Override
    protected BasePresenter createPresenter() {
        return new MontorcadeUpdatePresenter();
    }

    @Override
    protected void setListeners() {
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        // Keeps at most two digits after the decimal point. For "12.345" the dot is at index 2 and
        // 6 - 1 - 2 = 3 exceeds 2, so the text is cut to its first 2 + 3 = 5 characters, "12.34",
        // and the cursor is put back at the end. setText fires this watcher again, but then 5 - 1
        // - 2 = 2 and nothing changes, so it stops after one extra pass.
        unitPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        unitPriceEt.setText(s);
                        unitPriceEt.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same two-decimal limit as the unit price watcher, applied to the add price field.
        addPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        addPriceEt.setText(s);
                        addPriceEt.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same two-decimal limit, applied to the distance field, whose text the presenter sends as
        // the valuation.
        distanceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        distanceEt.setText(s);
                        distanceEt.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
        title = rootView.findViewById(R.id.tv_title);
        save = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_save);
        cancle = rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_cancle);
        nameEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_stock_ground);
        unitPriceEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_road_distance);
        distanceEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_start_distance);
        addPriceEt = rootView.findViewById(com.fenvalix.projectmanager.R.id.et_per_price);
    }


    @Override
    protected int getFragmentLayoutId() {

        // Reuses the add-form layout; init changes the title and prefills the fields to turn it
        // into an edit form.
        return com.fenvalix.projectmanager.R.layout.fragment_add_montorcade;
    }

    @Override
    protected void init() {
        title.setText("编辑车队信息");
        // Needs an arguments bundle with the keys id, name, unitPrice, distance and addPrice. If
        // getArguments returned null, the first getInt would throw a NullPointerException.
        Bundle arguments = getArguments();
        mMachineId = arguments.getInt("id");
        nameEt.setText(arguments.getString("name"));
        unitPriceEt.setText(arguments.getString("unitPrice"));
        distanceEt.setText(arguments.getString("distance"));
        addPriceEt.setText(arguments.getString("addPrice"));
        // The three numeric fields get the decimal number input class. This is set after prefilling, so
        // the existing values are shown unchanged.
        unitPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        distanceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack, so the back key leaves this screen the
        // same way the cancel button does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    @Override
    public void click(View v) {
        new SelectZhuangHaoUtils();
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.tv_save:
                // If any one of the four fields is empty, a toast is shown and nothing is sent.
                // Otherwise the presenter reads all values back through the getters below.
                if (nameEt.getText().toString().equals("") | unitPriceEt.getText().toString().equals("") | addPriceEt.getText().toString().equals("") | distanceEt.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                } else {
                    ((MontorcadeUpdatePresenter) mPresenter).updateMontorcade();
                }
                break;
            case com.fenvalix.projectmanager.R.id.tv_cancle:
                backToHome = false;
                moveBack();
            default:
                break;
        }

    }

    /**
     * Shows the details fragment already registered under its tag and deletes this edit fragment
     * through FragmentFactory.
     */
    private void moveBack() {
        MontorcadeDetailsFragment montorcadeDetailsFragment = new MontorcadeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", mMachineId);
        montorcadeDetailsFragment.setArguments(bundle);
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MontorcadeDetailsFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public void showSuccessMsg() {

    }

    /**
     * The presenter calls this before the update request, and hideLoading runs from each of its
     * callbacks.
     */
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
     * Receives the server status code, where "1" means the update succeeded. On success a
     * BackToHomeEvent(true) is posted, the list fragment found by tag is shown, and this fragment
     * is hidden rather than deleted. Any other code only shows a failure toast.
     */
    @Override
    public void updataRes(String res) {
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "修改成功");
            MontorcadeMsgFragment messageFragment = (MontorcadeMsgFragment) FragmentFactory.findFragmentByTag("MontorcadeMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(messageFragment);
            FragmentFactory.hideFragment(this);

        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    /**
     * Returns the edit target's id, which the presenter sends under the "fleetId" key.
     */
    @Override
    public int getStockId() {
        return mMachineId;
    }

    @Override
    public String getVehicleName() {
        return nameEt.getText().toString();
    }

    @Override
    public String getUnitPrice() {
        return unitPriceEt.getText().toString();
    }

    /**
     * Returns the distance field's text, which the presenter sends under the "valuation" key.
     */
    @Override
    public String getValuation() {
        return distanceEt.getText().toString();
    }

    @Override
    public String getAddPrice() {
        return addPriceEt.getText().toString();
    }

    /**
     * Project id from the shared preferences key "id", 0 when unset.
     */
    @Override
    public int getProjectId() {
        return SPTool.getInt("id", 0);
    }

    /**
     * Request errors from the presenter's onError arrive here with the throwable's message.
     */
    @Override
    public void onFailed(String e) {
        toastException(e);
    }
}
