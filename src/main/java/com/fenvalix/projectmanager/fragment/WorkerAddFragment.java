/*
 * Collects a new worker's details in a form, checks them and hands the submission to
 * WorkerAddPresenter, which reads the values back through the getters below. A save click copies
 * the inputs into the m-fields. The presenter then answers through addRes with a result code. The
 * contract picker reports through contractCodeBack. The supplier picker reports through a
 * ProvideTagEvent on the EventBus, so registration in init and unregistration in onDestroy bracket
 * that. moveBack always shows the fragment tagged WorkerMsgFragment and removes this one.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ProvideTagEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.WorkerAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.WorkerAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkerAddFragment extends BaseFragment implements WorkerAddContract.View, ContractCodeListener {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_gongren_name)
    EditText etGongrenName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.et_gongren_idcard)
    EditText etGongrenIdcard;
    @BindView(R.id.et_gongzhong)
    EditText etGongzhong;
    @BindView(R.id.et_day_salay)
    SecondEditText etDaySalay;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;
    @BindView(R.id.tv_construction_team_show)
    TextView tvConstructionTeamShow;
    @BindView(R.id.iv_construction_team)
    ImageView ivConstructionTeam;
    @BindView(R.id.iv_delete_construction_team)
    ImageView ivDeleteConstructionTeam;
    /**
     * Snapshots of the form, filled only when save is clicked; the presenter's getters return
     * these rather than the live view text.
     */
    private String mName;
    private String mSex;//0男 1女
    private String mCardId;
    private String mWorkType;
    private String mBuildType;
    private String mDaySalary;
    /**
     * Null until a contract is picked and set to an empty string by the clear button. Save does
     * not require it.
     */
    private String contractCode;
    /**
     * Supplier id from the last ProvideTagEvent, 0 until one arrives; getBuildtype sends it.
     */
    private int provideId;
    /**
     * When true, moveBack posts a BackToHomeEvent. Set only after a successful add and cleared on
     * cancel.
     */
    private boolean backToHome;


    @Override
    protected BasePresenter createPresenter() {
        return new WorkerAddPresenter();
    }

    @Override
    protected void setListeners() {
        tvSave.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        ivContract.setOnClickListener(this);
        ivNoQingdan.setOnClickListener(this);
        ivConstructionTeam.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_worker_message_update;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("新建工人信息");
        // Set before the listener exists, so a save without touching the radio group still sends
        // "0".
        mSex = "0";
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 from a cleared group, maps to "1".
                if (checkedId == R.id.rb_man) {
                    mSex = "0";
                } else {
                    mSex = "1";
                }
            }
        });
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack. onHiddenChanged calls this again
        // whenever the form is shown after a picker.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(etGongrenName, getActivity());
        switch (v.getId()) {
            case R.id.tv_save:
                mName = etGongrenName.getText().toString();
                mCardId = etGongrenIdcard.getText().toString();
                mWorkType = etGongzhong.getText().toString();
                mBuildType = tvConstructionTeamShow.getText().toString();
                mDaySalary = etDaySalay.getText().toString();
                // The single | evaluates every check, and any empty value shows the
                // incomplete-input toast. The team text must come from a supplier choice.
                if (TextUtils.isEmpty(mName) |
                        TextUtils.isEmpty(mSex) |
                        TextUtils.isEmpty(mCardId) |
                        TextUtils.isEmpty(mWorkType) |
                        TextUtils.isEmpty(mDaySalary) |
                        TextUtils.isEmpty(tvConstructionTeamShow.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                } else {
                    // Anything under 18 characters stops here, so a 15-digit number never reaches
                    // personIdValidation although that method accepts it. Longer input still goes
                    // to the patterns: 19 digits match none of them and gets the mismatch toast.
                    if (mCardId.length() < 18) {
                        ToastUtil.showToast(getActivity(), "请核对身份证号是否为18位");
                    } else {
                        // On success the presenter reads the snapshots through the getters and
                        // later reports through addRes.
                        if (personIdValidation(mCardId)) {
                            ((WorkerAddPresenter) mPresenter).addProjectMember();
                        } else {
                            ToastUtil.showToast(getActivity(), "您输入的身份证号有误，请核对");
                        }
                    }
                }
                break;
            case R.id.tv_cancle:
                // Returns without the home event even if an earlier add had set the flag.
                backToHome = false;
                moveBack();
                break;
            case R.id.iv_contract:
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                // The picker reports back through contractCodeBack because this fragment is its
                // listener.
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "L");
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                // Hidden rather than removed, so the form keeps what was typed.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                // Clears the chosen contract and hides this clear button; contractCodeBack shows
                // it again.
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                contractCode = "";
                break;
            case R.id.iv_construction_team:
                // No listener is set here; the choice arrives as a ProvideTagEvent handled by
                // onEventMainThread.
                ProviderFragment providerFragment = new ProviderFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "WORKER");
                providerFragment.setArguments(bundle1);
                FragmentFactory.addFragmentByTag(providerFragment, "ProviderFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    /**
     * matches() must cover the whole string. "12345678901234567x" and "12345678901234567X" pass,
     * but 16 digits fail.
     */
    public boolean personIdValidation(String text) {
        String regx = "[0-9]{17}[xX]";
        String reg1 = "[0-9]{15}";
        String regex = "[0-9]{18}";
        // Each length has one pattern: 15 digits match reg1, 18 digits match regex, 17 digits plus
        // x or X match regx.
        return text.matches(regx) || text.matches(reg1) || text.matches(regex);
    }

    private void moveBack() {
        if (backToHome) {
            WorkerMsgFragment fragment = (WorkerMsgFragment) FragmentFactory.findFragmentByTag("WorkerMsgFragment");
            // Posted before the list fragment is shown, and only after a successful add.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("WorkerMsgFragment"));
        }
        // Runs after either branch, so every return discards this form and its input.
        FragmentFactory.delFragment(this);
    }

    @Subscribe
    public void onEventMainThread(ProvideTagEvent event) {
        // Sets both the id sent to the server and the team text the save check requires to be
        // non-empty.
        provideId = event.getProvideId();
        tvConstructionTeamShow.setText(event.getProvideName());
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
        // Only the exact code "1" counts as success. One specific failure string gets its own
        // toast, and anything else gets the generic failure toast.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            // Set before moveBack so the list fragment receives a BackToHomeEvent.
            backToHome = true;
            moveBack();
        } else {
            if (code.equals("不符合唯一性")) {
                ToastUtil.showToast(getActivity(), "添加失败,身份证号与工种不符合唯一性");
            } else {
                ToastUtil.showToast(getActivity(), "添加失败");
            }
        }
    }

    @Override
    public String getName() {

        return mName;
    }

    @Override
    public String getSex() {
        return mSex;
    }

    @Override
    public String getCardId() {
        return mCardId;
    }

    @Override
    public String getWorkType() {
        return mWorkType;
    }

    @Override
    public int getBuildtype() {
        // Returns the supplier id from the event, not the team name shown on screen.
        return provideId;
    }

    @Override
    public String getDaymoney() {
        return mDaySalary;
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on becoming visible again, after returning from a picker that hid this
        // fragment.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // partybId and partybName are ignored; only the code is kept and shown, and the clear
        // button reappears.
        contractCode = code;
        tvContractShow.setText(code);
        ivNoQingdan.setVisibility(View.VISIBLE);
    }
}
