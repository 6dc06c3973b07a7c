/*
 * Lets the user edit one saved cost entry of the kind given by `type`: professional subcontract,
 * labor subcontract, or bill measure fee. init reads the entry from the fragment arguments, fills
 * the form, and switches labels, input types and visible rows by type. The two text watchers keep
 * a price preview equal to quantity times unit price. Submitting validates by type and first asks
 * the presenter for the server time; onServerTimeArrived then starts the edit call, and the
 * presenter reads the form back through the getters. On success a WorkUpdateBean is posted and the
 * fragment pops itself.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.OtherQingDanHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectUnitHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.EditProfessionLaborContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.EditProfessionLaborPresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ChoseUnitFragment;
import com.fenvalix.projectmanager.fragment.ContractChoiceFragment;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.popwindow.SelectNormalTypePopWindow;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's View, receives item clicks from the shared popup, and receives the
 * contract-code result; all form state lives in the fields below and stays on this fragment.
 */
public class EditProfessionLaborFragment extends BaseFragment implements EditProfessionLaborContract.View, PopUpItemClickedListener, ContractCodeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_qingdan)
    SecondEditText et_qingdan;
    @BindView(R.id.et_work_days)
    EditText et_work_days;
    @BindView(R.id.tv_work_days)
    TextView tv_work_days;
    @BindView(R.id.et_unit_price)
    EditText et_unit_price;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_select_name)
    ImageView ivSelectName;
    @BindView(R.id.ll_qingdan)
    LinearLayout ll_qingdan;
    @BindView(R.id.iv_select_unit)
    ImageView ivSelectUnit;
    @BindView(R.id.et_unit)
    TextView et_unit;
    @BindView(R.id.rl_sgd)
    RelativeLayout rl_sgd;
    @BindView(R.id.tv_sgd)
    TextView tv_sgd;
    @BindView(R.id.iv_cancel_sgd)
    ImageView iv_cancel_sgd;
    @BindView(R.id.rl_contractcode)
    RelativeLayout rl_contractcode;
    @BindView(R.id.tv_contractcode)
    TextView tv_contractcode;
    @BindView(R.id.iv_cancel_contractcode)
    ImageView iv_cancel_contractcode;
    @BindView(R.id.tv_line_jlfs)
    TextView tv_line_jlfs;
    @BindView(R.id.rl_jlfs)
    RelativeLayout rl_jlfs;
    @BindView(R.id.tv_jlfs)
    TextView tv_jlfs;

    private String sgdId; //施工队id
    private String sgdName; //施工队名字
    private String contractCode;//合同编码


    /**
     * Holds whichever popup is open, either the bill-item list or the unit list; onItemClicked
     * dismisses it, so it must be set before any item click arrives.
     */
    private HYPopupWindow hyPopupWindow;

    /**
     * Comes from the "proId" argument; getProjectId returns it as text and the bill-item popup
     * receives it.
     */
    private int mProId;
    private int type = 0; //1 专业分包，2 劳务分包，其他 清单措施费
    /**
     * Database id of the edited entry, returned by getLaborId.
     */
    private int id;
    private String name;
    private String unit;
    private String workDay;
    private String unitPrice;
    private String price;
    private String creatTime;
    private int creatId;
    private String remark;
    /**
     * Stays null until onServerTimeArrived stores the server reply; getTime returns this value.
     */
    private String serverTime;
    /**
     * Starts from the arguments and is replaced when a code-3 item is picked in the popup.
     */
    private int buildDepartId;
    private String completeBillQuantities;
    private EditProfessionLaborPresenter presenter;
    /**
     * Each flag records whether its field is non-empty, and JustPrice computes only when both are
     * true.
     */
    private Boolean unitPriceIs = true;
    private Boolean workDaysIs = true;
    private int weekPlanId; //周计划id
    /**
     * For type 2, zero selects day-based charging in init and any other value selects
     * quantity-based charging.
     */
    private double proAmount; // 工程量

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EditProfessionLaborPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ivSelectUnit.setOnClickListener(this);

        et_unit_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    unitPriceIs = true;
                } else {
                    unitPriceIs = false;
                }
                JustPrice();
            }
        });
        et_work_days.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    workDaysIs = true;
                } else {
                    workDaysIs = false;
                }
                JustPrice();
            }
        });
        rl_jlfs.setOnClickListener(this);
        rl_contractcode.setOnClickListener(this);
        iv_cancel_contractcode.setOnClickListener(this);
        rl_sgd.setOnClickListener(this);
        iv_cancel_sgd.setOnClickListener(this);
    }

    /**
     * Multiplies the two inputs into tv_price. Example: 3 workdays at 0.1 gives
     * 0.30000000000000004, which rounds to 0.300000 and then shows "0.30", or "0.300" for type 2.
     */
    private void JustPrice() {
        // An empty field clears the preview. A non-numeric value such as "-" makes parseDouble
        // throw, and the catch clears it too.
        if (workDaysIs && unitPriceIs) {
            try {
                double unitPrice = Double.parseDouble((et_unit_price.getText().toString()));
                double workDays = Double.parseDouble((et_work_days.getText().toString()));
                double sum = workDays * unitPrice;
                // new BigDecimal(double) keeps the exact binary value of the product, so it is
                // first rounded to 6 decimals, e.g. 1.005 rounds to 1.01, not 1.00.
                BigDecimal decimal = new BigDecimal(sum);
                decimal = decimal.setScale(6, BigDecimal.ROUND_HALF_UP);
                // Labor subcontracts show three decimals; every other type shows two.
                if (type == 2) {
                    tv_price.setText("" + decimal.setScale(3, BigDecimal.ROUND_HALF_UP));
                } else {
                    tv_price.setText("" + decimal.setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            } catch (NumberFormatException e) {
                tv_price.setText("");
            }
        } else {
            tv_price.setText("");
        }
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_profession_labor;
    }

    @Override
    public void click(View v) {
        // The keyboard is closed before every click is handled, whichever view was tapped.
        KeyBoardUtils.closeKeybord(et_unit_price, getContext());
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            // Checks run in order: name, then unit price (emptiness only), then the type-specific
            // quantity and unit checks. Only when all pass does it request server time, and saving
            // continues in onServerTimeArrived.
            case R.id.btn_submit:
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入分包项名称");
                } else if (TextUtils.isEmpty(et_unit_price.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入单价");
                } else if (type == 1) {
                    if (isWorkDaysInvalid()) {
                        ToastUtil.showToast(getActivity(), "请输入工程量");
                    } else if (TextUtils.isEmpty(et_unit.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入计量单位");
                    } else {
                        presenter.doGetServerTimer();
                    }
                } else if (type == 2) {
                    if ("工日计费".equals(jlfs)) {
                        if (isWorkDaysInvalid()) {
                            ToastUtil.showToast(getActivity(), "请输入工日");
                        } else {
                            presenter.doGetServerTimer();
                        }
                    } else {
                        if (isWorkDaysInvalid()) {
                            ToastUtil.showToast(getActivity(), "请输入工程量");
                        } else {
                            presenter.doGetServerTimer();
                        }
                    }


                } else {
                    // Any other type needs a quantity and a unit, the same as type 1.
                    if (isWorkDaysInvalid()) {
                        ToastUtil.showToast(getActivity(), "请输入工程量");
                    } else if (TextUtils.isEmpty(et_unit.getText().toString())) {
                        ToastUtil.showToast(getActivity(), "请输入计量单位");
                    } else {
                        presenter.doGetServerTimer();
                    }
                }
                break;
            case R.id.iv_select_unit:
                FragmentFactory.addFragment(new ChoseUnitFragment(), this);
                break;
            // Clears only the contract code. The supplier stays, but it becomes editable again
            // because the supplier handlers below check contractCode.
            case R.id.iv_cancel_contractcode:
                contractCode = null;
                tv_contractcode.setText("");
                iv_cancel_contractcode.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_sgd: //施工队

                // While a contract code is set the supplier cannot be changed, because
                // contractCodeBack sets both together.
                if (!TextUtils.isEmpty(contractCode)) {
                    ToastUtil.showToast(getContext(), "选择合同编码后，不能进行施工队更改");
                } else {
                    sgdId = null;
                    sgdName = null;
                    tv_sgd.setText("");
                    iv_cancel_sgd.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_sgd://施工队
                if (!TextUtils.isEmpty(contractCode)) {
                    ToastUtil.showToast(getContext(), "选择合同编码后，不能进行施工队更改");
                } else {
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle bundle1 = new Bundle();
                    // Uses the default project of the first stored user; get(0) throws if the user
                    // table is empty.
                    bundle1.putString("project", "" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
                    bundle1.putString("from", "NewWorkerAddFragment");
                    choseSupplierFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }
                break;
            // The chooser is added by tag and this fragment is only hidden. The chosen values come
            // back through contractCodeBack because this fragment is set as the listener.
            case R.id.rl_contractcode:
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "LL");
                bundle.putString("mProjectId", "" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
                bundle.putString("projects", "" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                FragmentFactory.hideFragment(this);

                break;
            case R.id.rl_jlfs:
                // mPopWindowJLFS is created at the end of init.
                mPopWindowJLFS.show();
                break;
        }
    }

    /**
     * Starts as the first of the two charging modes. getJLFS sends it to the presenter, and submit
     * uses it to choose the validation message.
     */
    private String jlfs = "工日计费";
    private SelectNormalTypePopWindow mPopWindowJLFS;

    /**
     * Sets the unit when a DataUpdateBean of type "UnitSuccess" is posted; any other type is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        if (event.getType().equals("UnitSuccess")) {
            et_unit.setText(event.getName());
        }
    }

    @Override
    protected void init() {
        // Paired with the unregister call in onDestroy, so this fragment gets bus events only
        // while it exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProId = bundle.getInt("proId");
            type = bundle.getInt("type");
            id = bundle.getInt("id");
            name = bundle.getString("name");
            unit = bundle.getString("unit");
            workDay = bundle.getString("workDay");
            unitPrice = bundle.getString("unitPrice");
            creatId = bundle.getInt("creatId");
            remark = bundle.getString("remark");
            price = bundle.getString("price");
            creatTime = bundle.getString("creatTime");
            buildDepartId = bundle.getInt("buildDepartId");
            completeBillQuantities = bundle.getString("completeBillQuantities");
            // Reads the same bundle again through getArguments().
            weekPlanId = getArguments().getInt("weekPlanId");
            // A missing key yields 0, which puts a labor entry in day-based mode.
            proAmount = getArguments().getDouble("proAmount", 0);
            contractCode=getArguments().getString("contractCode");
            sgdId=getArguments().getString("supplierId");
            sgdName=getArguments().getString("supplierName");
        }
        // If the watchers are already attached, each setText here reruns JustPrice. Writing the
        // stored price after both inputs keeps the saved value rather than a recomputed one.
        et_name.setText(name);
        et_work_days.setText(workDay);
        et_unit_price.setText(unitPrice);
        tv_price.setText(price);
        et_remark.setText(remark);


        // Only the text is restored here; the cancel icons are shown only by contractCodeBack.
        tv_contractcode.setText(contractCode);
        tv_sgd.setText(sgdName);
        if (type == 1) {
            tv_work_days.setText("工程量:");
            // Quantities accept signed decimals, whereas day counts below accept unsigned decimals
            // only.
            et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            rl_unit.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);

            // Only this type shows the bill-item text; the other two hide ll_qingdan.
            et_qingdan.setText(completeBillQuantities);
            tvTitle.setText("专业分包编辑");
            et_unit.setText(unit);

        } else if (type == 2) {
            et_unit.setText(unit);
            if (proAmount == 0) {
                et_work_days.setText(workDay);
                tv_jlfs.setText("工日计费");
                jlfs = "工日计费";
                tv_work_days.setText("工日:");
                et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                // Overwrites the workday text with the stored quantity, e.g. 12.5 becomes "12.5"
                // and 3 becomes "3.0".
                et_work_days.setText(proAmount + "");
                tv_jlfs.setText("工程量计费");
                jlfs = "工程量计费";
                tv_work_days.setText("工程量:");
                et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            tv_line.setVisibility(View.VISIBLE);
            rl_jlfs.setVisibility(View.VISIBLE);
            tv_line_jlfs.setVisibility(View.VISIBLE);
            ll_qingdan.setVisibility(View.GONE);
            tvTitle.setText("劳务分包编辑");
        } else {

            tv_work_days.setText("工程量:");
            et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            rl_unit.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            ll_qingdan.setVisibility(View.GONE);

            tvTitle.setText("清单措施费编辑");
            et_unit.setText(unit);
        }
        // The creator field shows the current user name from preferences, not the stored creatId.
        String userName = SPTool.getString("USER_NAME", "");
        tv_create.setText(userName);
        initSelectNormalTypePopWindow();
    }

    /**
     * Position 0 and 1 match the order of listType. Inside onSelected the parameter `type` is the
     * picked label and hides the int field of the same name.
     */
    private void initSelectNormalTypePopWindow() {
        List<String> listType = new ArrayList<>();
        listType.add("工日计费");
        listType.add("工程量计费");

        mPopWindowJLFS = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String type, int position) {
                tv_jlfs.setText(type);
                // Switching mode changes only the label, the input type and jlfs; the entered
                // value and the price preview are kept as they are.
                if (position == 0) {
                    jlfs = "工日计费";
                    tv_work_days.setText("工日:");
                    et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    jlfs = "工程量计费";
                    tv_work_days.setText("工程量:");
                    et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }

            }
        }, "计量方式", listType);
    }

    /**
     * Sends the system back press to moveBack, the same path as the on-screen back row.
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout; before this, every @BindView
        // field is null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {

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
    public void dataAddNoticeArrived(AddBuilderDiaryActionBean bean) {
        // Only status code "1" counts as success; any other reply leaves the form open with no
        // message.
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "修改成功");
            // Notifies subscribers that work data changed, before this fragment is popped.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> body) {
        // The popup delivers its item clicks to onItemClicked; code 3 handles this bill-item list.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name, this, OtherQingDanHolder.class, body);
        hyPopupWindow.injectParams(String.valueOf(mProId), DateCalculator.getCurrentTime(), 1);
        hyPopupWindow.showPopWindow();
    }

    @Override
    public void dataArrived(DanweiData responses) {
        // The unit popup reuses the same field, and its picks arrive as code 4.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_unit, R.layout.item_recyclerview, this, PopupSelectUnitHolder.class, responses.getBody().getUnitSetVos());
        hyPopupWindow.showPopWindow();
    }

    @Override
    public String getProjectId() {
        return mProId + "";
    }

    @Override
    public String getName() {
        return et_name.getText().toString();
    }

    /**
     * Pads a bare decimal point, so ".5" becomes 0.5, "3." becomes 3.0, and a lone "." becomes
     * "0." which is 0.0. An empty or non-numeric text throws NumberFormatException.
     */
    @Override
    public Double getWorkDays() {
        String num = et_work_days.getText().toString();
        if (num.startsWith(".")) {
            num = "0" + num;
            return Double.valueOf(num);
        } else if (num.endsWith(".")) {
            num = num + "00";
            return Double.valueOf(num);
        } else {
            return Double.valueOf(num);
        }

    }

    /**
     * Only a parse failure counts as invalid, so zero, negative values and a lone "." all pass.
     */
    private boolean isWorkDaysInvalid() {
        try {
            getWorkDays();
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Uses the same padding as getWorkDays; "3." becomes "3.000", which is still 3.0.
     */
    @Override
    public Double getUnitPrice() {
        String num = et_unit_price.getText().toString();
        if (num.startsWith(".")) {
            num = "0" + num;
            return Double.valueOf(num);
        } else if (num.endsWith(".")) {
            num = num + "000";
            return Double.valueOf(num);
        } else {
            return Double.valueOf(num);
        }
    }

    @Override
    public String getRemark() {
        return et_remark.getText().toString();
    }

    @Override
    public String getUnit() {
        return et_unit.getText().toString();
    }

    @Override
    public String getTime() {
        return serverTime;
    }

    @Override
    public String getCreatTime() {
        return creatTime;
    }

    @Override
    public int getCreatId() {
        return creatId;
    }

    @Override
    public int getLaborId() {
        return id;
    }

    @Override
    public int getCollectionType() {
        return type;
    }

    /**
     * Reads the argument on each call; a missing key gives 0.
     */
    @Override
    public int getReportFormId() {
        return getArguments().getInt("reportFormId");
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    /**
     * Second step of submit: the server time is stored first because getTime is read during the
     * edit call that follows.
     */
    @Override
    public void onServerTimeArrived(String mTimecontent) {
        serverTime = mTimecontent;
        presenter.EditProfessionLabor(type);
    }

    /**
     * Code 3 is a bill-item pick, giving the build department id, name and unit; code 4 is a unit
     * pick. Any other code only closes the popup. parseInt throws if the id is not numeric.
     */
    @Override
    public void onItemClicked(int code, String id, String name, String unit, String typeName) {
        switch (code) {
            case 3:
                buildDepartId = Integer.parseInt(id);
                et_name.setText(name);
                et_unit.setText(typeName);
                break;
            case 4:
                et_unit.setText(name);
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getQingdan() {
        return et_qingdan.getText().toString();
    }

    @Override
    public int getWeekPlanId() {
        return weekPlanId;
    }

    /**
     * Null and empty values are both sent as "", and the two supplier getters below do the same.
     */
    @Override
    public String getContractCode() {
        return TextUtils.isEmpty(contractCode) ? "" : contractCode;
    }

    @Override
    public String getSupplierId() {
        return TextUtils.isEmpty(sgdId) ? "" : sgdId;
    }

    @Override
    public String getSupplierName() {
        return TextUtils.isEmpty(sgdName) ? "" : sgdName;
    }

    @Override
    public String getJLFS() {
        return jlfs;
    }

    /**
     * Sets the contract and its supplier together and shows both cancel icons, which locks
     * supplier changes until the contract code is cleared.
     */
    @Override
    public void contractCodeBack(String contractCode, String supplierId, String supplyName) { //回调合同编码及供应商的id
        this.contractCode = contractCode;
        tv_contractcode.setText(contractCode);
        iv_cancel_contractcode.setVisibility(View.VISIBLE);
        this.sgdId = supplierId;
        this.sgdName = supplyName;
        tv_sgd.setText(supplyName);
        iv_cancel_sgd.setVisibility(View.VISIBLE);
    }
}
