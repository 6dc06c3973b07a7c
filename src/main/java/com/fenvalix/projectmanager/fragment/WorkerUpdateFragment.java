/*
 * Edits a worker's record on one form. init copies the arguments into the form and into the fields
 * banZuId, buildType, contractCode and projectId. The save click checks the form before asking
 * WorkerUpdataPresenter to update. The getters of WorkerUpdataContract.View read the live form or
 * those fields, so they reflect whatever the user last typed or picked. A contract code comes back
 * through contractCodeBack from ContractChoiceFragment and a team through a DataUpdateBean on the
 * EventBus, and updataRes posts BackToHomeEvent and leaves only on success.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.WorkerUpdataPresenter;
import com.fenvalix.projectmanager.presenter.contract.WorkerUpdataContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Form for changing one worker: the worker's values come in the arguments ("id", "name", "sex",
 * "cardid", "worktype", "buildtype" with "buildtypeName", "daymoney", "contractCode", "projectId",
 * "projectName"), as WorkerAddFragment enters them. The team comes back from ChoseSupplierFragment.
 */
public class WorkerUpdateFragment extends BaseFragment implements WorkerUpdataContract.View, ContractCodeListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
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
    @BindView(R.id.tv_construction_team_show)
    TextView tvConstructionTeamShow;
    @BindView(R.id.ll_construction_team)
    LinearLayout ll_construction_team;
    @BindView(R.id.iv_delete_construction_team)
    ImageView ivDeleteConstructionTeam;
    @BindView(R.id.et_day_salay)
    SecondEditText etDaySalay;
    @BindView(R.id.tv_material_to_db_project_name)
    TextView tvMaterialToDbProjectName;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.ll_contract)
    LinearLayout ll_contract;
    @BindView(R.id.iv_no_qingdan)
    ImageView ivNoQingdan;

    /**
     * The "id" argument, returned unchanged by getBanZuId; nothing on this screen changes it.
     */
    private int banZuId;
    /**
     * The chosen team's id. A value of 0 means no team, which hides the delete icon and blocks
     * saving.
     */
    private int buildType;
    /**
     * An empty string, not null, means no contract, so contractCode() never returns null.
     */
    private String contractCode = "";
    private String projectId;

    @Override
    protected BasePresenter createPresenter() {
        return new WorkerUpdataPresenter();
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_contract.setOnClickListener(this);
        ivNoQingdan.setOnClickListener(this);
        ll_construction_team.setOnClickListener(this);
        ivDeleteConstructionTeam.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_worker_update;
    }

    @Override
    protected void init() {
        // Subscribing here lets the team chosen on ChoseSupplierFragment reach onEventMainThread.
        EventBus.getDefault().register(this);
        tvTitle.setText("修改工人信息");
        tv_right.setText("保存");
        // Without arguments an empty Bundle is used, so each getInt below gives 0 and each
        // getString gives null. setText(null) then shows an empty field.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        banZuId = bundle.getInt("id");
        buildType = bundle.getInt("buildtype");
        projectId = bundle.getString("projectId");
        tvMaterialToDbProjectName.setText(bundle.getString("projectName"));
        etGongrenName.setText(bundle.getString("name"));
        // Only "1" selects women. Any other value, including a missing one, selects men, the same
        // coding getSex uses.
        if ("1".equals(bundle.getString("sex"))) {
            rbWomen.setChecked(true);
        } else {
            rbMan.setChecked(true);
        }
        etGongrenIdcard.setText(bundle.getString("cardid"));
        etGongzhong.setText(bundle.getString("worktype"));
        etDaySalay.setText(bundle.getString("daymoney"));
        tvConstructionTeamShow.setText(bundle.getString("buildtypeName"));
        // The delete icon shows only while a team is set.
        ivDeleteConstructionTeam.setVisibility(buildType == 0 ? View.GONE : View.VISIBLE);
        // A null or empty code keeps the default "", so the field never becomes null.
        if (!TextUtils.isEmpty(bundle.getString("contractCode"))) {
            contractCode = bundle.getString("contractCode");
        }
        tvContractShow.setText(contractCode);
        ivNoQingdan.setVisibility(TextUtils.isEmpty(contractCode) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void click(View v) {
        // Every click first closes the keyboard, whatever was tapped.
        KeyBoardUtils.closeKeybord(etGongrenName, getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Saving needs all four text fields non-empty after trimming and a team chosen.
                // The contract is optional.
                if (TextUtils.isEmpty(getName()) || TextUtils.isEmpty(getCardId()) || TextUtils.isEmpty(getWorkType())
                        || TextUtils.isEmpty(getDaymoney()) || buildType == 0) {
                    ToastUtil.showToast(getActivity(), "请完整输入信息");
                } else if (getCardId().length() < 18) {
                    ToastUtil.showToast(getActivity(), "请核对身份证号是否为18位");
                } else {
                    ((WorkerUpdataPresenter) mPresenter).projectMemberUpdata();
                }
                break;
            case R.id.ll_contract:
                // This fragment is the picker's listener, so the result returns through
                // contractCodeBack. This screen is hidden rather than removed, so its form keeps
                // what was entered.
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "L");
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_no_qingdan:
                // Clearing the contract empties the text, hides its icon and resets contractCode,
                // keeping the three in step.
                tvContractShow.setText("");
                ivNoQingdan.setVisibility(View.GONE);
                contractCode = "";
                break;
            case R.id.ll_construction_team:
                ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                Bundle bundle1 = new Bundle();
                // Unlike the contract picker, this one is added through
                // FragmentFactory.addFragment with this fragment, and its result comes over the
                // EventBus rather than through a listener.
                bundle1.putString("project", projectId);
                bundle1.putString("from", "WorkerUpdateFragment");
                choseSupplierFragment.setArguments(bundle1);
                FragmentFactory.addFragment(choseSupplierFragment, this);
                break;
            case R.id.iv_delete_construction_team:
                tvConstructionTeamShow.setText("");
                // Setting buildType back to 0 blocks saving until another team is chosen.
                buildType = 0;
                ivDeleteConstructionTeam.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The device back key takes the same exit as the arrow, without saving.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // The one exit shared by the arrow, the back key and a successful save.
        FragmentFactory.backFragment(WorkerUpdateFragment.this);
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
    public void showSuccessMsg() {

    }

    @Override
    public String getWorkType() {
        return etGongzhong.getText().toString().trim();
    }

    @Override
    public String getName() {
        return etGongrenName.getText().toString().trim();
    }

    @Override
    public String getCardId() {
        return etGongrenIdcard.getText().toString().trim();
    }

    @Override
    public String contractCode() {
        return contractCode;
    }

    @Override
    public String getSex() {
        // A checked women button is sent as "1" and anything else as "0", the same coding init
        // reads from "sex".
        return rbWomen.isChecked() ? "1" : "0";
    }

    @Override
    public String getDaymoney() {
        return etDaySalay.getText().toString().trim();
    }

    @Override
    public int getBuildtype() {
        return buildType;
    }

    @Override
    public int getBanZuId() {
        return banZuId;
    }

    @Override
    public void updataRes(String res) {
        // "1" means the worker was saved; the uniqueness text means the ID card and work type are
        // already taken.
        if ("1".equals(res)) {
            ToastUtil.showToast(getActivity(), "修改成功");
            // BackToHomeEvent(true) is posted only on success, before the screen closes. Failures
            // keep the form open for correction.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        } else if ("不符合唯一性".equals(res)) {
            ToastUtil.showToast(getActivity(), "修改失败,身份证号与工种不符合唯一性");
        } else {
            ToastUtil.showToast(getActivity(), "修改失败");
        }
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // A picked contract replaces any earlier code and shows the icon that clears it.
        contractCode = code;
        tvContractShow.setText(code);
        ivNoQingdan.setVisibility(View.VISIBLE);
    }

    /**
     * The team picked on ChoseSupplierFragment: its id comes as the name, its text as the title.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // Events of any other type are ignored.
        if ("updateTeam".equals(event.getType())) {
            tvConstructionTeamShow.setText(event.getTitle());
            // The event's name must hold a decimal integer: "12" sets buildType to 12, and
            // anything else throws NumberFormatException.
            buildType = Integer.parseInt(event.getName());
            ivDeleteConstructionTeam.setVisibility(View.VISIBLE);
        }
    }
}
