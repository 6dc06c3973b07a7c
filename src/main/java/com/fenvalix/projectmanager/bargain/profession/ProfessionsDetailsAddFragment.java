/*
 * A form that adds or edits one detail line of a subcontract. The "bean" argument decides the
 * mode: add when it is absent, edit when it is present. Unit price times quantity fills the amount
 * field automatically. The item picker and the unit picker each ask the presenter for data, which
 * comes back to setQingdanList or setUnitList; those open a popup, and onItemClicked stores the
 * choice. The finish button checks the form and calls addRequest or editRequest. The presenter
 * then reads the form through the getters and reports back to addResponse or editResponse, which
 * navigate away on success.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectUnitHolder;
import com.fenvalix.projectmanager.adapter.QingDanHolder;
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionsAddPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionsAddContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.ProfessionListDetailBean;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfessionsDetailsAddFragment extends BaseFragment implements ProfessionsAddContract.View, PopUpItemClickedListener {
    @BindView(R.id.list_name)
    EditText listName;
    @BindView(R.id.iv_select_list)
    ImageView ivSelectList;
    @BindView(R.id.package_name)
    EditText packageName;
    @BindView(R.id.package_type)
    EditText packageType;
    @BindView(R.id.project_unit)
    EditText projectUnit;
    @BindView(R.id.project_amount)
    EditText projectAmount;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.iv_select_unit_name)
    ImageView ivSelectUnitName;
    @BindView(R.id.project_money)
    EditText projectMoney;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.tv_list_name)
    TextView tvListName;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.line_project)
    View lineProject;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ProfessionsAddPresenter presenter;
    /**
     * Holds the popup shown last. Selection callbacks dismiss it, so they assume a popup was
     * opened first.
     */
    private HYPopupWindow hyPopupWindow;
    private ProfessionListDetailBean.BodyBean bean;
    private List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNameDatas;
    /**
     * Code of the chosen bill item, returned by getQingdanCode. In edit mode it starts from the
     * "itemBillCode" argument.
     */
    private String mQingDanId;
    /**
     * Chosen measuring unit, kept apart from the label text. Only initData and a unit-popup
     * selection set it.
     */
    private String unit;
    /**
     * Set after a successful save so that moveBack posts a BackToHomeEvent(true).
     */
    private boolean needRefresh;
    /**
     * Selects the fragment that moveBack returns to. It is true in add mode and after any
     * successful save, and false only in edit mode before saving.
     */
    private boolean backToHome;
    private String projectId;
    private String pricingCodeState;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProfessionsAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivSelectList.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivSelectUnitName.setOnClickListener(this);
        // One watcher is shared by the unit price and quantity fields, so editing either one
        // recomputes the amount.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // With both fields filled, the amount is price × quantity, e.g. "12.5" and "4"
                // give "50.0". Text that cannot be parsed, such as ".", gives 0.
                if (!TextUtils.isEmpty(projectUnit.getText().toString()) && !TextUtils.isEmpty(projectAmount.getText().toString())) {
                    try {
                        projectMoney.setText(String.valueOf(Double.parseDouble(projectUnit.getText().toString()) * Double.parseDouble(projectAmount.getText().toString())));
                    } catch (NumberFormatException e) {
                        projectMoney.setText(String.valueOf(0));
                    }
                } else if (TextUtils.isEmpty(projectUnit.getText()) | TextUtils.isEmpty(projectAmount.getText())) {
                    projectMoney.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        projectUnit.addTextChangedListener(watcher);
        projectAmount.addTextChangedListener(watcher);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_professions_add;
    }

    @Override
    protected void init() {
        projectId = getArguments().getString("projectId");
        pricingCodeState = getArguments().getString("pricingCodeState");
        // Only the exact string "2" switches to the alternate item label. Any other value,
        // including a missing argument, keeps the default label.
        if ("2".equals(pricingCodeState)) {
            tvListName.setText("定额项");
        }else{
            tvListName.setText("清单项");
        }
        bean = (ProfessionListDetailBean.BodyBean) getArguments().getSerializable("bean");
        // No bean means add mode. backToHome is set at once, so going back returns to
        // "ProfessionsFragment".
        if (bean == null) {
            tvTitle.setText("新增专业分包合同明细");
            backToHome = true;
        } else {
            tvTitle.setText("编辑专业分包合同明细");
            // In edit mode the item code and name come from their own arguments, not from the
            // bean.
            mQingDanId = getArguments().getString("itemBillCode");
            listName.setText(getArguments().getString("itemBillName"));
            initData();
        }
        tvRight.setText("完成");

    }

    private void initData() {
        packageName.setText(bean.getSubcontractname());
        packageType.setText(bean.getSubcontracttype());
        projectUnit.setText(String.valueOf(bean.getUnitprice()));
        projectAmount.setText(String.valueOf(bean.getQuantities()));
        tvUnitName.setText(bean.getMeasuringunit());
        // Copying the stored unit means an edit that never reopens the unit popup still sends the
        // old unit.
        unit = bean.getMeasuringunit();
        remark.setText(bean.getRemark());
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press through moveBack, so the system back key navigates the
        // same way as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // The keyboard is closed on every click, before the click is dispatched.
        KeyBoardUtils.closeKeybord(projectAmount, getContext());
        switch (v.getId()) {
            case R.id.tv_right:
                // Checks run in order. First an item must be chosen, with a toast worded to match
                // the pricing state. Then package name, package type, unit price and quantity must
                // be filled. Unit, amount and remark are not checked.
                if (TextUtils.isEmpty(listName.getText().toString())) {
                    if ("2".equals(pricingCodeState)) {
                        ToastUtil.showToast(getContext(), "请选择定额项");
                    }else{
                        ToastUtil.showToast(getContext(), "请选择清单项");

                    }
                } else if (TextUtils.isEmpty(packageName.getText().toString()) | TextUtils.isEmpty(packageType.getText().toString())
                        | TextUtils.isEmpty(projectUnit.getText().toString())
                        | TextUtils.isEmpty(projectAmount.getText().toString())) {
                    ToastUtil.showToast(getContext(), getString(R.string.check_text));
                } else {
                    // Which request is sent depends only on whether a bean was passed in.
                    if (bean == null) {
                        presenter.addRequest();
                    } else {
                        presenter.editRequest();
                    }
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_select_list:
                presenter.getQingdanList();
                break;
            case R.id.iv_select_unit_name:
                presenter.getUnitList();
                break;
        }
    }

    private void moveBack() {
        // The refresh event is posted before the fragment switch, so the screen being returned to
        // can reload.
        if (needRefresh == true)
            EventBus.getDefault().post(new BackToHomeEvent(true));
        if (backToHome) {
            // The switch happens only if a fragment with that tag exists; otherwise this form
            // stays on screen.
            BaseFragment fragment = FragmentFactory.findFragmentByTag("ProfessionsFragment");
            if (fragment != null) {
                FragmentFactory.showFragment(fragment);
                FragmentFactory.delFragment(this);
            }
        } else {
            BaseFragment fragment = FragmentFactory.findFragmentByTag("ProfessionListDetailFragment");
            if (fragment != null) {
                FragmentFactory.showFragment(fragment);
                FragmentFactory.delFragment(this);
            }
        }

    }

    @Override
    public void onFailed(String msg) {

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
    public int getItemId() {
        // Reads the bean's id, so this works only in edit mode, where a bean was passed in.
        return bean.getId();
    }

    @Override
    public int getContractId() {
        return getArguments().getInt("contractId");
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getQingdanCode() {
        return CheckNullUtil.checkStringNull(mQingDanId);
    }

    @Override
    public String getPackageName() {
        // Each string getter passes its value through CheckNullUtil.checkStringNull before the
        // presenter receives it.
        return CheckNullUtil.checkStringNull(packageName.getText().toString());
    }

    @Override
    public String getPackageType() {
        return CheckNullUtil.checkStringNull(packageType.getText().toString());
    }

    @Override
    public String getMeasuringUnit() {
        return CheckNullUtil.checkStringNull(unit);
    }

    @Override
    public String getQuantities() {
        return CheckNullUtil.checkStringNull(projectAmount.getText().toString());
    }

    @Override
    public String getUnitPrice() {
        return CheckNullUtil.checkStringNull(projectUnit.getText().toString());
    }

    @Override
    public String getEngineeringamount() {
        // Returns the amount text as it stands, i.e. the last product the watcher wrote or
        // whatever the user typed over it.
        return CheckNullUtil.checkStringNull(projectMoney.getText().toString());
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(remark.getText().toString());
    }

    @Override
    public void addResponse(BackData list) {
        // Navigation happens only when the message equals the success text. Any other reply leaves
        // the form open, and onFailed shows nothing.
        if ("成功".equals(list.getMsg())) {
            backToHome = true;
            needRefresh = true;
            moveBack();
        }
    }

    @Override
    public void editResponse(BackData list) {
        if ("成功".equals(list.getMsg())) {
            backToHome = true;
            needRefresh = true;
            moveBack();
        }
    }

    @Override
    public void setQingdanList(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list) {
        qingdanNameDatas = list;
        String text = tvListName.getText().toString();
        // A null or empty list shows a toast instead of a popup, worded by whether the item label
        // contains the list wording.
        if (list != null && list.size() > 0) {
            hyPopupWindow = new HYPopupWindow(getActivity(),
                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this,
                    QingDanHolder.class, qingdanNameDatas);
            // The title is set, and init called, only for the alternate wording; the default
            // wording keeps the layout's own title.
            if (text.contains("定额")) {
                hyPopupWindow.setTitle("请选择定额名称");
                hyPopupWindow.init();
            }
            hyPopupWindow.injectParams(projectId, DateCalculator.getCurrentTime());
            hyPopupWindow.showPopWindow();
        } else if (text.contains("清单")) {
            ToastUtil.showToast(getActivity(),"该项目下没有清单项");
        }else{
            ToastUtil.showToast(getActivity(),"该项目下没有定额项");
        }
    }

    @Override
    public void setUnitList(DanweiData list) {
        // Uses list.getBody() without checking it, so the response must have a body.
        hyPopupWindow = new HYPopupWindow(getActivity(),
                R.layout.dialog_select_unit, R.layout.item_recyclerview, this,
                PopupSelectUnitHolder.class, list.getBody().getUnitSetVos());
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryType) {
        // Type 3 comes from the item popup and type 4 from the unit popup. Other types change
        // nothing, but the popup is still dismissed.
        switch (type) {
            case 3:
                mQingDanId = id;
                listName.setText(content);
                break;

            case 4:
                unit = content;
                tvUnitName.setText(content);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
        hyPopupWindow.dimiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields onto the view built by the base class; the fields are null
        // until this has run.
        View inflate1 = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate1);
        return inflate1;
    }
}
