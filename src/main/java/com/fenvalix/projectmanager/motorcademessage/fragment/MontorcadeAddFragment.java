/*
 * Form that collects a name and three decimal fields and asks MontorcadeAddPresenter to save them.
 * initViews binds the widgets, and both init and setListeners depend on it having run first.
 * Watchers trim each decimal field to two places. Save is refused with a toast if any field is
 * empty; otherwise the presenter reads the values back through the getters and reports the outcome
 * in addRes. The backToHome flag is set only by a successful add and decides whether moveBack
 * posts a BackToHomeEvent before returning to the list fragment and removing this one.
 */
package com.fenvalix.projectmanager.motorcademessage.fragment;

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
import com.fenvalix.projectmanager.motorcademessage.presenter.MontorcadeAddPresenter;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import org.greenrobot.eventbus.EventBus;

public class MontorcadeAddFragment extends BaseFragment implements MontorcadeAddContract.View {

    private TextView title;
    private TextView save;
    private TextView cancle;
    private EditText nameEt;
    private EditText unitPriceEt;
    private EditText distanceEt;
    private EditText addPriceEt;
    /**
     * Starts false, becomes true only when addRes gets code "1", and is reset to false by cancel.
     */
    private boolean backToHome;


    @Override
    protected BasePresenter createPresenter() {
        return new MontorcadeAddPresenter();
    }

    @Override
    protected void setListeners() {
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        unitPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                // keep at most two decimal places
                if(text.contains(".")){
                    // Characters after the dot are counted; for "12.345" that is 6-1-2=3, which is
                    // over 2, so the text is cut to indexOf(".")+3=5 characters, giving "12.34".
                    // setText runs this watcher again, but the shorter text passes the check, so
                    // there is no loop. setSelection puts the cursor back at the end, since
                    // setText resets it.
                    if(s.length()-1-s.toString().indexOf(".") > 2){
                        CharSequence newText = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                        unitPriceEt.setText(newText);
                        unitPriceEt.setSelection(newText.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                // keep at most two decimal places
                if(text.contains(".")){
                    // Applies the same two-decimal trim as the unit price field, here to the
                    // added-price field.
                    if(s.length()-1-s.toString().indexOf(".") > 2){
                        CharSequence newText = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                        addPriceEt.setText(newText);
                        addPriceEt.setSelection(newText.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        distanceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                // keep at most two decimal places
                if(text.contains(".")){
                    // Applies the same two-decimal trim to the distance field.
                    if(s.length()-1-s.toString().indexOf(".") > 2){
                        CharSequence newText = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                        distanceEt.setText(newText);
                        distanceEt.setSelection(newText.length());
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
        // Only tv_title is resolved through the imported io.rong.imkit R class; every other id
        // here uses the project's own R by its full name.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        save = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_save);
        cancle = (TextView) rootView.findViewById(com.fenvalix.projectmanager.R.id.tv_cancle);
        nameEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_stock_ground);
        unitPriceEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_road_distance);
        distanceEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_start_distance);
        addPriceEt = (EditText) rootView.findViewById(com.fenvalix.projectmanager.R.id.et_per_price);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_add_montorcade;
    }

    @Override
    protected void init() {
        title.setText("新增车队信息");
        // These flags allow digits and a decimal point but no sign. The watchers then cap the
        // number of decimal places.
        unitPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        distanceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    protected void setCodeBack() {
        // A back press calls moveBack with the current backToHome. Before a successful add that
        // flag is false, so back behaves like cancel.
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
            case com.fenvalix.projectmanager.R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_save:
                // The non-short-circuit | evaluates all four checks. Any one empty field blocks
                // the save, while text made only of spaces still passes.
                if (nameEt.getText().toString().equals("") |
                        unitPriceEt.getText().toString().equals("") |
                        addPriceEt.getText().toString().equals("") |
                        distanceEt.getText().toString().equals("")) {
                    ToastUtil.showToast(getContext(), "请输入完整信息");
                } else {
                    ((MontorcadeAddPresenter)mPresenter).addMontorcade();
                }
                break;
        }
    }

    /**
     * Both branches show the fragment tagged "MontorcadeMsgFragment", and the success branch first
     * posts BackToHomeEvent(true) so subscribers can react. This fragment is then removed. In the
     * success branch the cast throws if that tag maps to a different fragment type.
     */
    private void moveBack(){
        if (backToHome){
            MontorcadeMsgFragment fragment = (MontorcadeMsgFragment) FragmentFactory.findFragmentByTag("MontorcadeMsgFragment");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        }else{
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MontorcadeMsgFragment"));
        }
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
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void addRes(String code) {
        // Only "1" counts as success; any other code shows the failure toast and leaves the form
        // open for another try. A null code throws here.
        if (code.equals("1")){
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        }else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public String getVehicleName() {
        return nameEt.getText().toString();
    }

    @Override
    public String getUnitPrice() {
        return unitPriceEt.getText().toString();
    }

    @Override
    public String getValuation() {
        // Returns the text of the distance field.
        return distanceEt.getText().toString();
    }

    @Override
    public String getAddPrice() {
        return addPriceEt.getText().toString();
    }

    @Override
    public int getProjectId() {
        return 0;
    }
}
