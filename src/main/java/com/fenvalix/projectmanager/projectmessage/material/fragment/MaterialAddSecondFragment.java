/*
 * Shows a form that creates or edits a "material" record at one of two levels, and sends it
 * through MaterialAddSecondPresenter, which reads the form back through the getter methods at the
 * bottom. Level 1 shows a list of component rows (mRv), each filled from a second-level material
 * chosen in MaterialListSelectSecondFragment. Level 2 shows supplier, contract and unit-price
 * fields (mLlSecond). Picker fragments opened with FragmentFactory return their choices through
 * EventBus events (the two onEventMainThread overloads) or through the ContractCodeListener
 * callback. The fragment registers with EventBus in init and unregisters in onDestroy, so answers
 * can still arrive while the fragment is hidden behind a picker.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.SelectTypeStringAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ChoseUnitFragment;
import com.fenvalix.projectmanager.fragment.ContractChoiceFragment;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.material.adapter.MaterialSecondAddAdapter;
import com.fenvalix.projectmanager.projectmessage.material.bean.MaterialSecondAddBean;
import com.fenvalix.projectmanager.projectmessage.material.presenter.MaterialAddSecondPresenter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialAddSecondContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialAddSecondFragment extends BaseFragment implements MaterialAddSecondContract.View, PopUpItemClickedListener,ContractCodeListener {
    Unbinder unbinder;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.tv_type_show)
    TextView tvTypeShow;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_star_unit)
    TextView tvStarUnit;
    @BindView(R.id.tv_unit_show)
    TextView tvUnitShow;
    @BindView(R.id.ll_select_unit)
    LinearLayout llSelectUnit;
    @BindView(R.id.tv_star_supplier)
    TextView tvStarSupplier;
    @BindView(R.id.iv_delect_contract)
    ImageView ivDelectContract;
    @BindView(R.id.ll_select_contract)
    LinearLayout llSelectContract;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.et_material_name)
    EditText etMaterialName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.ll_select_supplier)
    LinearLayout llSelectSupplier;
    @BindView(R.id.tv_contract_show)
    TextView tvContractShow;
    @BindView(R.id.et_guige)
    EditText etGuige;
    @BindView(R.id.et_price)
    SecondEditText etPrice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_second)
    LinearLayout mLlSecond;
    /**
     * Unit id sent on save; set by the "UnitSuccess" event, by loaded details, or by the popup
     * callback with type 4.
     */
    private int unitId;
    private HYPopupWindow hyPopupWindow;
    private MaterialAddSecondPresenter presenter;
    /**
     * An empty string means no contract is chosen. While it is non-empty, the supplier picker is
     * blocked because the supplier then comes from the contract.
     */
    private String contractCode = "";
    /**
     * Supplier id sent by getSupplier; comes from the supplier picker event, the chosen contract's
     * party B, or the loaded details.
     */
    private int provideId;
    /**
     * When this is 1, a successful edit opens MaterialListFragment instead of going back.
     */
    private int materialTag;
    /**
     * A non-zero value puts the form in edit mode: details are loaded and the category cannot be
     * changed.
     */
    private int itemId;
    // 1 表示一级  2 表示二级
    private int level = 2;
    private String type;

    private PopupWindow mTypePopupWindow;
    private List<String> mContractTypeStringList;
    private SelectTypeStringAdapter mTypeSelectTypeStringAdapter;

    /**
     * Rows for level 1. The list always starts with one empty row, and getData serializes it
     * whole.
     */
    private List<MaterialSecondAddBean> mMaterialSecondAddBeanList;
    private MaterialSecondAddAdapter mMaterialSecondAddAdapter;
    /**
     * Stays null until details arrive; the save button then calls edit instead of add.
     */
    private DetailsData detailsData;
    /**
     * Index of the row whose name was tapped, so the selection event coming back later fills that
     * same row.
     */
    private int mMaterialPosition;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaterialAddSecondPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectType.setOnClickListener(this);
        llSelectSupplier.setOnClickListener(this);
        llSelectContract.setOnClickListener(this);
        llSelectUnit.setOnClickListener(this);
        ivDelectContract.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_add_second;
    }

    /**
     * Registers with EventBus first, so picker answers can reach this fragment. All setup below,
     * including the popup and row list, runs only when arguments were supplied; a missing "level"
     * defaults to 2.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvRight.setText("保存");
        if (getArguments() != null) {
            level = getArguments().getInt("level", 2);
            type = getArguments().getString("type", "材料");
            materialTag = getArguments().getInt("materialTag");
            itemId = getArguments().getInt("id", 0);


            // The level picks which section is visible: level 1 shows the row list, level 2 the
            // supplier and price block.
            if (level == 1) {
                tvTypeShow.setText("一级材料");
                mRv.setVisibility(View.VISIBLE);
                mLlSecond.setVisibility(View.GONE);
            } else {
                tvTypeShow.setText("二级材料");
                mRv.setVisibility(View.GONE);
                mLlSecond.setVisibility(View.VISIBLE);
            }
            initChooseType();
            initMaterialSecondRv();

            // An id of 0 means a new material. Any other id loads existing details, and the
            // presenter answers in dataDetailsArrived.
            if (itemId != 0) {
                llCreate.setVisibility(View.VISIBLE);
                tvTitle.setText("编辑材料");
                presenter.getDetails();
            } else {
                tvTitle.setText("添加材料");
            }
        }
    }


    /**
     * 初始化类型选择器
     */
    private void initChooseType() {
        // Builds the category chooser once; the ll_select_type click shows it centered on the
        // decor view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_type_string, null);
        // Full-screen and focusable, so touches outside the list hit the popup rather than the
        // form below.
        mTypePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mTypePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_dialog_background));
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        ImageView cancelIv = (ImageView) view.findViewById(R.id.iv_cancel);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        titleTv.setText("材料类别");

        // The order of this list matters: the click handler maps position 0 to level 1 and
        // position 1 to level 2.
        mContractTypeStringList = new ArrayList<>();
        mContractTypeStringList.add("一级材料");
        mContractTypeStringList.add("二级材料");

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTypeSelectTypeStringAdapter = new SelectTypeStringAdapter(mContractTypeStringList, getActivity(), rv);
        rv.setAdapter(mTypeSelectTypeStringAdapter);
        mTypeSelectTypeStringAdapter.setOnItemClickListener(new SelectTypeStringAdapter.SelectTypeStringVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Switching category toggles the same two sections as init does. Rows already
                // entered are kept in the list.
                tvTypeShow.setText(mContractTypeStringList.get(postion).toString());
                if (postion == 0) {
                    level = 1;
                    mRv.setVisibility(View.VISIBLE);
                    mLlSecond.setVisibility(View.GONE);
                } else if (postion == 1) {
                    level = 2;
                    mRv.setVisibility(View.GONE);
                    mLlSecond.setVisibility(View.VISIBLE);
                }
                mTypePopupWindow.dismiss();
            }
        });

        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePopupWindow.dismiss();
            }
        });
    }

    /**
     * 初始化二级材料列表
     */
    private void initMaterialSecondRv() {
        mMaterialSecondAddBeanList = new ArrayList<>();
        // Vertical scrolling is disabled and nested scrolling turned off so the list lays out at
        // full height inside the outer page instead of scrolling by itself.
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mMaterialSecondAddAdapter = new MaterialSecondAddAdapter(getActivity());
        mRv.setAdapter(mMaterialSecondAddAdapter);
        // 禁止滑动冲突
        mRv.setNestedScrollingEnabled(false);
        mRv.setHasFixedSize(true);

        // 初次添加一个数据
        MaterialSecondAddBean materialSecondAddBean = new MaterialSecondAddBean();
        mMaterialSecondAddBeanList.add(materialSecondAddBean);
        mMaterialSecondAddAdapter.setDates(mMaterialSecondAddBeanList);

        mMaterialSecondAddAdapter.setListener(new MaterialSecondAddAdapter.onListener() {
            // The same list instance is handed back to the adapter after each change so the
            // adapter redraws from it.
            @Override
            public void onAdd() {
                // 添加一个材料
                MaterialSecondAddBean materialSecondAddBean = new MaterialSecondAddBean();
                mMaterialSecondAddBeanList.add(materialSecondAddBean);
                mMaterialSecondAddAdapter.setDates(mMaterialSecondAddBeanList);
            }

            @Override
            public void onDelete(int postion) {
                // 删除一个材料
                mMaterialSecondAddBeanList.remove(postion);
                mMaterialSecondAddAdapter.setDates(mMaterialSecondAddBeanList);

            }

            @Override
            public void onNameClick(int position) {
                // Stored before the picker opens because the result arrives later as a
                // MaterialSecondAddBean event with no row index of its own.
                mMaterialPosition = position;
                // 选择二级材料
                MaterialListSelectSecondFragment materialListSelectSecondFragment = new MaterialListSelectSecondFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", "材料");
                // The project id is read from SPTool with 0 as the default and passed as a string
                // argument.
                bundle.putString("project", SPTool.getInt("id", 0)+"");
                materialListSelectSecondFragment.setArguments(bundle);
                FragmentFactory.addFragment(materialListSelectSecondFragment, MaterialAddSecondFragment.this);
            }
        });
    }

    @Override
    public void click(View v) {
        // Closes the keyboard before any action so the picker fragments and popups are not covered
        // by it.
        KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
        switch (v.getId()) {
            // 回退
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Checks run in order and stop at the first failure with a toast: name, unit, then
                // the level-specific fields.
                if (TextUtils.isEmpty(etMaterialName.getText().toString())){
                    ToastUtil.showToast(getContext(),"请输入名称");
                    return;
                }
                // "选择" is the placeholder text, so seeing it means no unit was picked yet.
                if ("选择".equals(tvUnitShow.getText().toString())){
                    ToastUtil.showToast(getContext(),"请选择单位");
                    return;
                }
                // 一级
                if (level == 1){
                    // Every row must have both a material id and a total. For example, two rows
                    // where the second lacks a total block the save.
                    boolean hasComplete = true;
                    for (MaterialSecondAddBean materialSecondAddBean : mMaterialSecondAddBeanList) {
                        if (TextUtils.isEmpty(materialSecondAddBean.getMId())) {
                            hasComplete = false;
                        }
                        if (TextUtils.isEmpty(materialSecondAddBean.getTotal())) {
                            hasComplete = false;
                        }
                    }

                    if (!hasComplete) {
                        ToastUtil.showToast(getContext(), "请完善二级材料信息");
                        return;
                    }
                }
                // 二级
                if (level == 2){
                    if ("选择".equals(tvSupplierShow.getText().toString())){
                        ToastUtil.showToast(getContext(),"请选择供应商");
                        return;
                    }
                    if (TextUtils.isEmpty(etPrice.getText().toString())){
                        ToastUtil.showToast(getContext(),"请输入单价");
                        return;
                    }
                }
                // detailsData is set only by a completed details load, so an edit before the load
                // finishes is sent as an add.
                if (detailsData != null) {
                    presenter.edit();
                } else {
                    presenter.add();
                }
                break;
            case R.id.ll_select_type:
                // 编辑材料时不可更改类别
                if (itemId != 0) {
                    ToastUtil.showToast(getContext(), "编辑材料不可更换类别！");
                    return;
                }
                mTypePopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_select_supplier:
                // A chosen contract fixes the supplier; clearing the contract with the delete icon
                // unlocks this picker again.
                if (!contractCode.equals("")){
                    ToastUtil.showToast(getContext(),"选择合同编码后，不能进行供应商更改");
                    return;
                }
                ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
                Bundle bundle = new Bundle();
                bundle.putString("project", SPTool.getInt("id", 0)+"");
                bundle.putString("from", "NewAddMaterialFragment");
                choseSupplierFragment.setArguments(bundle);
                FragmentFactory.addFragment(choseSupplierFragment, this);
                break;
            case R.id.ll_select_contract:
                ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
                contractChoiceFragment.setListener(this);
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag" , "NewM");
                contractChoiceFragment.setArguments(bundle1);
                FragmentFactory.addFragment(contractChoiceFragment, this);
                break;
            case R.id.ll_select_unit:
                // The unit picker answers through a DataUpdateBean with type "UnitSuccess".
                FragmentFactory.addFragment(new ChoseUnitFragment(), this);
                break;
            case R.id.iv_delect_contract:
                // Resets to the placeholder text and gray color, matching the unselected state.
                // The supplier taken from the contract is left unchanged.
                contractCode = "";
                tvContractShow.setText("选择");
                tvContractShow.setTextColor(getResources().getColor(R.color.color_898989));
                ivDelectContract.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 接收二级材料信息
     * @param event
     */
    @Subscribe
    public void onEventMainThread(MaterialSecondAddBean event) {
        // Copies the picked material's fields into the existing row object at mMaterialPosition
        // rather than replacing it, then redraws the list.
        if (event != null){
            mMaterialSecondAddBeanList.get(mMaterialPosition).setMId(event.getMId());
            mMaterialSecondAddBeanList.get(mMaterialPosition).setName(event.getName());
            mMaterialSecondAddBeanList.get(mMaterialPosition).setUnit(event.getUnit());
            mMaterialSecondAddBeanList.get(mMaterialPosition).setUnitPrice(event.getUnitPrice());
            mMaterialSecondAddBeanList.get(mMaterialPosition).setSupplierId(event.getSupplierId());
            mMaterialSecondAddBeanList.get(mMaterialPosition).setTotal(event.getTotal());
            mMaterialSecondAddAdapter.setDates(mMaterialSecondAddBeanList);
        }
    }

    @Subscribe
    public void onEventMainThread(DataUpdateBean event) {
        // The two event types use the fields in opposite ways. "updateTeam" carries the display
        // name in title and the id in name, while "UnitSuccess" carries the id in title and the
        // display name in name. parseInt throws if the id text is not numeric.
        if (event.getType().equals("updateTeam")) {
            tvSupplierShow.setText(event.getTitle());
            provideId = Integer.parseInt(event.getName());
            tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
        } else if (event.getType().equals("UnitSuccess")) {
            unitId = Integer.parseInt(event.getTitle());
            tvUnitShow.setText(event.getName());
            tvUnitShow.setTextColor(getResources().getColor(R.color.color_313131));
            // Passes the outer unit name to the adapter so the level 1 rows show the parent's
            // unit.
            mMaterialSecondAddAdapter.setOuterUnit(event.getName());
        }
    }

    @Override
    protected void setCodeBack() {
        // Replaces the activity's back handler so the hardware back button goes back through
        // FragmentFactory.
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The view comes from the base class's layout, so the ButterKnife fields are bound only
        // after super.onCreateView returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound view fields must not be used after this.
        unbinder.unbind();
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
    public void addRes(BackData bean) {
        // A status code of "1" counts as success. On success, a WorkUpdateBean is posted so the
        // screen tagged "NewMaterialMsgFragment" can refresh, then the fragment goes back.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewMaterialMsgFragment"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public void dataDetailsArrived(DetailsData bean) {
        // Saving the bean here is what later switches the save button to edit.
        detailsData = bean;
        DetailsData.BodyBean.MaterialInfoBean materialInfoBean = bean.getBody().getMaterialInfo();
        etMaterialName.setText(materialInfoBean.getName());
        tvUnitShow.setText(materialInfoBean.getUnitName());
        etGuige.setText(materialInfoBean.getMaterialmodel());
        etPrice.setText(String.valueOf(materialInfoBean.getPrice()));
        tvSupplierShow.setText(materialInfoBean.getSupplierName());
        String code = materialInfoBean.getContractCode();
        // A null contract code becomes an empty string, so contractCode ends up "" and the
        // supplier picker stays unlocked.
        tvContractShow.setText(code == null ? "" : code);
        contractCode = tvContractShow.getText().toString();
        // The contract delete icon is shown only in edit mode and only when a code exists.
        if (itemId != 0 && !TextUtils.isEmpty(code)) {
            ivDelectContract.setVisibility(View.VISIBLE);
        }
        tvContractShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvUnitShow.setTextColor(getResources().getColor(R.color.color_313131));
        tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
        unitId = materialInfoBean.getUnit();
        // The supplier id arrives as text; it is parsed only when present, otherwise provideId
        // keeps its previous value.
        if (!TextUtils.isEmpty(materialInfoBean.getSupplier())) {
            provideId = Integer.parseInt(materialInfoBean.getSupplier());
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Date(long) reads the value as milliseconds since the epoch, and the formatter renders it
        // in the device's default time zone.
        Date dt = new Date(materialInfoBean.getCreateat());
        String createTime = sdf.format(dt);
        Date dt1 = new Date(materialInfoBean.getUpdateat());
        String updateTime = sdf.format(dt1);
        tvCreateMan.setText("创建人：" + materialInfoBean.getCreateName());
        tvCreateTime.setText("创建时间：" + createTime);
        tvUpdateMan.setText("修改人：" + materialInfoBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + updateTime);


        // The server's rows replace the seeded empty row only when the returned list is non-empty;
        // otherwise that one empty row stays.
        if (level == 1){
            if (detailsData.getBody().getMaterialInfo().getList() != null && detailsData.getBody().getMaterialInfo().getList().size() != 0){
                mMaterialSecondAddBeanList.clear();
                for (DetailsData.BodyBean.MaterialInfoBean.ListBean listBean : detailsData.getBody().getMaterialInfo().getList()) {
                    MaterialSecondAddBean materialSecondAddBean = new MaterialSecondAddBean();
                    // The row bean stores the material and supplier ids as strings, so the numeric
                    // ids are converted here.
                    materialSecondAddBean.setMId(String.valueOf(listBean.getMId()));
                    materialSecondAddBean.setName(listBean.getName());
                    materialSecondAddBean.setUnit(listBean.getUnit());
                    materialSecondAddBean.setUnitPrice(listBean.getUnitPrice());
                    materialSecondAddBean.setSupplierId(String.valueOf(listBean.getSupplierId()));
                    materialSecondAddBean.setTotal(listBean.getTotal());
                    mMaterialSecondAddBeanList.add(materialSecondAddBean);

                }
                mMaterialSecondAddAdapter.setDates(mMaterialSecondAddBeanList);
            }
            mMaterialSecondAddAdapter.setOuterUnit(materialInfoBean.getUnitName());
        }


    }

    @Override
    public void updataRes(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewMaterialMsgFragment"));
            // After a successful edit the destination depends on materialTag from the arguments.
            if (materialTag == 1) {
                FragmentFactory.showSpecialFragment(this, new MaterialListFragment());
            } else {
                moveBack();
            }
        } else {
            ToastUtil.showToast(getActivity(), "编辑失败");
        }
    }

    @Override
    public String getMaterialName() {
        return etMaterialName.getText().toString();
    }

    @Override
    public String getType() {
        // Always returns this fixed category text, whatever "type" argument was passed in.
        return "材料";
    }

    @Override
    public int getSupplier() {
        return provideId;
    }

    @Override
    public int getUnitId() {
        return unitId;
    }

    @Override
    public String getMoudle() {
        return etGuige.getText().toString();
    }

    @Override
    public String getPrice() {
        return etPrice.getText().toString();
    }

    @Override
    public String getInnerPrice() {
        return null;
    }

    @Override
    public String getContractCode() {
        return contractCode;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * Serializes the whole row list to a JSON array with one object per row, for example two rows
     * give a two-element array. This includes the seeded row even at level 2.
     */
    @Override
    public String getData() {
        Gson gson = new Gson();
        String detailString = gson.toJson(mMaterialSecondAddBeanList);
        return detailString;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public void onItemClicked(int type, String id, String content, String pricingCode, String industryTypeCode) {
        switch (type) {
            case 4:
                unitId = Integer.parseInt(id);
                tvUnitShow.setText(content);
                tvUnitShow.setTextColor(getResources().getColor(R.color.color_313131));
                break;

        }
        hyPopupWindow.dimiss();
    }

    @Override
    public void onUnitComing(String unit) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, for example after a picker closes, it takes the
        // back handler back from the fragment that was on top.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, so events still arrive while only the
        // view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void contractCodeBack(String code, String partybId, String partybName) {
        contractCode = code;
        tvContractShow.setText(code);
        tvContractShow.setTextColor(getResources().getColor(R.color.color_313131));
        ivDelectContract.setVisibility(View.VISIBLE);
        tvSupplierShow.setText(partybName);
        provideId = Integer.parseInt(partybId);
        tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
    }
}
