/*
 * Android form for adding one direct-fee cost record, whose kind is fixed by the constructor's
 * type: 1 for 专业分包, 2 for 劳务分包, and any other value for 清单措施费. init reads the arguments bundle and
 * sets labels, input types and visible rows for that kind. Two text watchers recompute the total
 * in tv_price whenever the unit price or work-days field changes. Submit checks the required
 * fields for the kind and then calls presenter.addProfessionLabor, with the form's values exposed
 * through the contract getters at the bottom; a status of "1" posts an update event and leaves the
 * screen. A chosen contract code also fills and locks the construction team until the code is
 * cleared, and EventBus registration in init is paired with unregistration in onDestroy.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.OtherQingDanHolder;
import com.fenvalix.projectmanager.adapter.PopupSelectUnitHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.AddProfessionLaborContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter.AddProfessionLaborPresenter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lint's fragment-constructor check is suppressed because type and project id come through the
 * constructor instead of the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class AddProfessionLaborFragment extends BaseFragment implements AddProfessionLaborContract.View, PopUpItemClickedListener, ContractCodeListener {

    @BindView(R.id.et_unit_price)
    EditText et_unit_price;
    @BindView(R.id.et_work_days)
    EditText et_work_days;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_qingdan)
    LinearLayout ll_qingdan;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_unit)
    TextView et_unit;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;
    @BindView(io.rong.imkit.R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.iv_select_name)
    ImageView ivSelectName;
    @BindView(R.id.iv_select_unit)
    ImageView ivSelectUnit;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_qingdan)
    SecondEditText et_qingdan;
    @BindView(R.id.rl_sgd)
    RelativeLayout rl_sgd;
    @BindView(R.id.tv_sgd)
    TextView tv_sgd;
    @BindView(R.id.tv_contractcode)
    TextView tv_contractcode;
    @BindView(R.id.rl_contractcode)
    RelativeLayout rl_contractcode;
    @BindView(R.id.iv_cancel_contractcode)
    ImageView iv_cancel_contractcode;
    @BindView(R.id.iv_cancel_sgd)
    ImageView iv_cancel_sgd;
    @BindView(R.id.rl_jlfs)
    RelativeLayout rl_jlfs;
    @BindView(R.id.tv_jlfs)
    TextView tv_jlfs;
    @BindView(R.id.tv_line_jlfs)
    TextView tv_line_jlfs;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_work_days)
    TextView tv_work_days;


    /**
     * Created in createPresenter and kept so that submit can call addProfessionLabor on it.
     */
    private AddProfessionLaborPresenter presenter;
    /**
     * Set only by contractCodeBack and cleared by the cancel icon; while it is non-empty, the
     * construction team can be neither changed nor cleared.
     */
    private String contractCode;//合同编码
    /**
     * Team id from contractCodeBack; getSupplierId turns null into "".
     */
    private String sgdId;//施工队id
    private String unit;
    /**
     * Starts from the "buildDepartId" argument and is replaced when a 清单 item is picked
     * (onItemClicked type 3).
     */
    private int buildDepartId;
    private String buildDepartName;
    /**
     * These two flags record only whether each field is non-empty; JustPrice computes a total only
     * when both are true.
     */
    private Boolean unitPriceIs = false;
    private Boolean workDaysIs = false;
    private int type = 0;// 1——专业分包、2——劳务分包、其他——清单措施费
    /**
     * Holds the most recently shown popup so that onItemClicked can dismiss it after any
     * selection.
     */
    private HYPopupWindow hyPopupWindow;
    private int weekPlanId;
    private SelectNormalTypePopWindow mPopWindowJLFS;//计量方式
    /**
     * Default matches option 0 of the 计量方式 popup; it changes only through that popup's listener.
     */
    private String jlfs = "工日计费";
    /**
     * Returned by getProjectId and injected into the 清单 popup; the contract and supplier pickers
     * use the stored user's default project instead.
     */
    private int mProId;

    @SuppressLint("ValidFragment")
    public AddProfessionLaborFragment(int type, int projectId) {
        this.type = type;
        mProId = projectId;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddProfessionLaborPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        ivSelectUnit.setOnClickListener(this);//选择单位

        et_unit_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is tested, so text such as "." or "-" counts as filled and is
                // left for JustPrice's parse to reject.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
     * Multiplies unit price by work days and shows the rounded product, or blanks tv_price when
     * either field is empty or unparsable. Example: 12.5 × 3.333 gives a double near 41.6625.
     * Rounding to 6 places first yields exactly 41.662500, which drops binary noise so the final
     * half-up step acts on the decimal value. Type 2 then shows 41.663, and the other types show
     * 41.66.
     */
    private void JustPrice() {


        if (workDaysIs && unitPriceIs) {
            try {
                // parseDouble accepts partial forms such as ".5" and "5.", but a lone "." or "-"
                // throws and ends up in the catch below.
                double v = Double.parseDouble(et_unit_price.getText().toString());
                double v1 = Double.parseDouble(et_work_days.getText().toString());
                double result = v * v1;
                BigDecimal b = new BigDecimal(result);

                // 四舍五入：劳务分包保留3位小数，其他保留2位
                b = b.setScale(6, BigDecimal.ROUND_HALF_UP);
                if (type == 2) {
                    tv_price.setText(b.setScale(3, BigDecimal.ROUND_HALF_UP) + "");
                } else {
                    tv_price.setText(b.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                }

            } catch (NumberFormatException e) {
                // On a bad number the total is cleared and a toast appears; the typed text itself
                // is kept.
                tv_price.setText("");
                Toast.makeText(getContext(), "请输入正确的工日或单价格式", Toast.LENGTH_SHORT).show();

            }

        } else {
            // When either field is empty, no stale total is left on screen.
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
        // The keyboard is closed before any click is handled, so pickers and popups don't open
        // under it.
        KeyBoardUtils.closeKeybord(et_unit_price, getContext());
        switch (v.getId()) {

            case R.id.ll_back:
                moveBack();
                break;
            // Name and unit price are required for every type; after that, each type checks its
            // own fields in order and shows the first missing one.
            case R.id.btn_submit:
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入分包项名称");
                } else if (TextUtils.isEmpty(et_unit_price.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入单价");
                } else {
                    // 专业分包 needs quantity, unit and the 完成清单工程量 field, which is visible only for
                    // this type.
                    if (type == 1) {
                        if (TextUtils.isEmpty(et_work_days.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请输入工程量");
                        } else if (TextUtils.isEmpty(et_unit.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请输入计量单位");
                        } else if (TextUtils.isEmpty(et_qingdan.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请输入完成清单工程量");
                        } else {
                            presenter.addProfessionLabor(type);
                        }
                    } else if (type == 2) {
                        // Both billing modes require the same field and differ only in the
                        // message, 工日 versus 工程量; no unit is required for type 2.
                        if ("工日计费".equals(jlfs)) {
                            if (TextUtils.isEmpty(et_work_days.getText().toString())) {
                                ToastUtil.showToast(getActivity(), "请输入工日");
                            } else {
                                presenter.addProfessionLabor(type);
                            }

                        } else {
                            if (TextUtils.isEmpty(et_work_days.getText().toString())) {
                                ToastUtil.showToast(getActivity(), "请输入工程量");
                            } else {
                                presenter.addProfessionLabor(type);
                            }

                        }

                    } else {

                        // 清单措施费 needs quantity and unit but not the 清单 field, which init hides for
                        // this type.
                        if (TextUtils.isEmpty(et_work_days.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请输入工程量");
                        } else if (TextUtils.isEmpty(et_unit.getText().toString())) {
                            ToastUtil.showToast(getActivity(), "请输入计量单位");
                        } else {
                            presenter.addProfessionLabor(type);
                        }

                    }
                }
                break;
            case R.id.iv_select_unit:
                ChoseUnitFragment choseUnitFragment = new ChoseUnitFragment();
                FragmentFactory.addFragment(choseUnitFragment, this);
                break;
            case R.id.rl_contractcode:
                // The listener is this fragment, so the choice comes back through
                // contractCodeBack. The project id is read from the first stored user row, so at
                // least one user must be stored.
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "LL");
                bundle.putString("mProjectId", "" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
                bundle.putString("projects", "" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
                contractChoiceFragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(contractChoiceFragment, "ContractChoiceFragment");
                // This form is hidden rather than backed out of, so it is still in place when the
                // contract choice is delivered.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.iv_cancel_contractcode:
                // Clearing the contract code leaves the team as selected but makes it editable
                // again.
                contractCode = null;
                tv_contractcode.setText("");
                iv_cancel_contractcode.setVisibility(View.GONE);
                break;
            case R.id.iv_cancel_sgd:
                // The team stays tied to the contract while a contract code is set; clearing the
                // code first is required.
                if (!TextUtils.isEmpty(contractCode)) {
                    ToastUtil.showToast(getContext(), "选择合同编码后，不能进行施工队更改");
                } else {
                    sgdId = null;
                    tv_sgd.setText("");
                    iv_cancel_sgd.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_jlfs:
                // The popup is built by initSelectNormalTypePopWindow during init.
                mPopWindowJLFS.show();
                break;
            case R.id.rl_sgd:
                if (!TextUtils.isEmpty(contractCode)) {
                    ToastUtil.showToast(getContext(), "选择合同编码后，不能进行施工队更改");
                } else {
                    ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                    Bundle bundle2 = new Bundle();
                    // The supplier picker is given the stored user's default project and a "from"
                    // tag naming the caller type it expects.
                    bundle2.putString("project", "" + HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
                    bundle2.putString("from", "NewWorkerAddFragment");
                    choseSupplierFragment.setArguments(bundle2);
                    FragmentFactory.addFragment(choseSupplierFragment, this);
                }
                break;
            default:
                break;
        }
    }

    //EventBus 回调接口
    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // Only "UnitSuccess" events touch the form; they overwrite the unit text with the event's
        // name.
        if (event.getType().equals("UnitSuccess")) {  //选择计量单位
            et_unit.setText(event.getName());
        }
    }

    @Override
    protected void init() {

        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // for the fragment's lifetime.
        EventBus.getDefault().register(this);
        // Arguments must be present. A missing string key leaves name or unit null, and a missing
        // int key gives 0.
        Bundle bundle = getArguments();
        buildDepartName = bundle.getString("buildDepartName");
        buildDepartId = bundle.getInt("buildDepartId");
        unit = getArguments().getString("unit");
        weekPlanId = getArguments().getInt("weekPlanId");
        et_unit.setText(unit);
        et_name.setText(buildDepartName);
        // Types 1 and other allow signed quantities and show the unit row; type 2 allows unsigned
        // work days only and shows the 计量方式 row. Only type 1 keeps the 清单 row visible.
        if (type == 1) {  //专业分包
            tv_work_days.setText("工程量:");
            et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            rl_unit.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            tvTitle.setText("专业分包添加");
        } else if (type == 2) {  //劳务分包
            tv_work_days.setText("工日:");
            et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            tv_line.setVisibility(View.VISIBLE);
            rl_jlfs.setVisibility(View.VISIBLE);
            tv_line_jlfs.setVisibility(View.VISIBLE);
            ll_qingdan.setVisibility(View.GONE);
            tvTitle.setText("劳务分包添加");

        } else {  //清单措施费
            tv_work_days.setText("工程量:");
            et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            rl_unit.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            ll_qingdan.setVisibility(View.GONE);
            tvTitle.setText("清单措施费添加");
        }

        // The creator field shows the saved user name, or stays blank if none was saved.
        String userName = SPTool.getString("USER_NAME", "");
        tv_create.setText(userName);
        initSelectNormalTypePopWindow();


    }

    /**
     * Builds the 计量方式 picker, where position 0 maps to 工日计费 and position 1 maps to 工程量计费; getJLFS
     * and the submit checks read the resulting jlfs.
     */
    private void initSelectNormalTypePopWindow() {
        List<String> listType = new ArrayList<>();
        listType.add("工日计费");
        listType.add("工程量计费");

        mPopWindowJLFS = new SelectNormalTypePopWindow(getActivity(), new SelectNormalTypePopWindow.SelectListener() {
            @Override
            public void onSelected(String type, int position) {
                tv_jlfs.setText(type);
                // Switching modes relabels the field and changes whether a sign may be typed, but
                // keeps the current text and total as they are.
                if (position == 0) {
                    jlfs = "工日计费";
                    tv_work_days.setText("工日:");
                    et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    jlfs = "工程量计费";
                    tv_work_days.setText("工程量:");
                    et_work_days.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                }
            }
        }, "计量方式", listType);
    }

    @Override
    protected void setCodeBack() {
        // The hardware back key goes through moveBack, the same path as the on-screen back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(AddProfessionLaborFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);

        return rootView;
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
        // Any status other than "1" shows nothing and keeps the form open.
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            // Posted before leaving so that subscribers to WorkUpdateBean can refresh with the new
            // record.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> bodyBeans) {  //清单列表
        // An empty 清单 list only shows "暂无数据". Otherwise the popup gets the project id, the current
        // time and 1, and a pick returns through onItemClicked.
        if (bodyBeans.size() > 0) {
            hyPopupWindow = new HYPopupWindow(getActivity(), R.layout.dialog_select_qian_dan_name,
                    R.layout.item_select_qingdan_name, this, OtherQingDanHolder.class, bodyBeans);
            hyPopupWindow.injectParams(mProId + "", DateCalculator.getCurrentTime(), 1);
            hyPopupWindow.showPopWindow();
        } else {
            ToastUtil.showToast(getContext(), "暂无数据");
        }
    }

    @Override
    public void dataArrived(DanweiData list) {
        // Unit choices from the response fill a second popup that replaces the field above; the
        // pick returns through onItemClicked.
        hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_unit,
                R.layout.item_recyclerview, this, PopupSelectUnitHolder.class, list.getBody().getUnitSetVos());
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
     * Pads partial decimals before parsing: ".5" becomes "0.5", and "3." becomes "3.00", giving
     * 3.0. Empty text would throw, and submit rejects an empty field for every type before the
     * presenter is called.
     */
    @Override
    public Double getWorkDays() {
        String s = et_work_days.getText().toString();
        if (s.startsWith(".")) {
            return Double.valueOf("0" + s);
        } else if (s.endsWith(".")) {
            return Double.valueOf(s + "00");
        }
        return Double.valueOf(s);
    }

    @Override
    public Double getUnitPrice() {
        // Same padding as getWorkDays with three trailing zeros: "12." parses as "12.000", and "."
        // alone becomes "0.", which is 0.0.
        String s = et_unit_price.getText().toString();

        if (s.startsWith(".")) {
            return Double.valueOf("0" + s);
        } else if (s.endsWith(".")) {
            return Double.valueOf(s + "000");
        }
        return Double.valueOf(s);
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
        // Current local time in a seconds-resolution format; a new formatter is made on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return simpleDateFormat.format(date);
    }

    @Override
    public int getCollectionType() {
        return type;
    }

    @Override
    public int getThinFat() {
        // Read directly from the arguments on each call, so a missing key gives 0.
        return getArguments().getInt("thinFat");
    }

    @Override
    public String getIndustry() {
        return getArguments().getString("industry");
    }

    @Override
    public String getZhang() {
        return getArguments().getString("zhang");
    }

    @Override
    public int getBuildDepartId() {
        return buildDepartId;
    }

    @Override
    public String getQingdan() {
        return et_qingdan.getText().toString();
    }

    @Override
    public int getWeekPlanId() {
        return weekPlanId;
    }

    @Override
    public String getContractCode() {
        // Null and empty both come out as "", so callers never receive null.
        return TextUtils.isEmpty(contractCode) ? "" : contractCode;
    }

    @Override
    public String getSupplierId() {
        return TextUtils.isEmpty(sgdId) ? "" : sgdId;
    }

    @Override
    public String getSupplierName() {
        // The name comes from the displayed text, which contractCodeBack and the team cancel icon
        // keep in step with sgdId.
        return TextUtils.isEmpty(tv_sgd.getText().toString()) ? "" : tv_sgd.getText().toString();
    }

    @Override
    public String getJLFS() {
        return jlfs;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 3:
                buildDepartId = Integer.parseInt(id);
                et_name.setText(content);
                et_unit.setText(industryTypeCode);
                break;
            case 4:
                et_unit.setText(content);
                break;
            default:
                break;
        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String s) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        // A contract choice sets the contract code and, from its party B, the construction team;
        // that team stays locked until the contract code is cleared.
        this.contractCode = code;
        tv_contractcode.setText(code);
        iv_cancel_contractcode.setVisibility(View.VISIBLE);

        sgdId = partybId;
        tv_sgd.setText(partybName);
        iv_cancel_sgd.setVisibility(View.VISIBLE);

    }
}
