/*
 * A form screen for adding or editing one material, oil or equipment entry, chosen by the "type"
 * argument, with a non-zero "id" argument meaning edit. init registers with EventBus and, in edit
 * mode, asks the presenter for details that dataDetailsArrived copies into the form. Supplier and
 * unit picks come back as DataUpdateBean events, and a contract pick comes back through
 * contractCodeBack, which also sets the supplier. Save validates the form and calls presenter add
 * or edit, whose replies land in addRes or updataRes. The getters expose the form's current values
 * through the contract's View interface.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.PopupSelectUnitHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.fragment.ChoseUnitFragment;
import com.fenvalix.projectmanager.fragment.ContractChoiceFragment;
import com.fenvalix.projectmanager.listener.ContractCodeListener;
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewAddMaterialContract;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewAddMaterialPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYPopupWindow;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加材料
 *
 */
public class NewAddMaterialFragment extends BaseFragment
    implements NewAddMaterialContract.View, PopUpItemClickedListener ,ContractCodeListener {

  @BindView(R.id.et_material_name)
  EditText etMaterialName;
  @BindView(R.id.et_type)
  EditText etType;
  @BindView(R.id.tv_supplier_show)
  TextView tvSupplierShow;
  @BindView(R.id.ll_select_supplier)
  LinearLayout llSelectSupplier;
  @BindView(R.id.tv_unit_show)
  TextView tvUnitShow;
  @BindView(R.id.ll_select_unit)
  LinearLayout llSelectUnit;
  @BindView(R.id.et_guige)
  EditText etGuige;
  @BindView(R.id.et_price)
  SecondEditText etPrice;

  /**
   * Set in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;
  private NewAddMaterialPresenter presenter;
  /**
   * The "type" argument; it picks the title text and the contract picker tag, and is shown in
   * etType.
   */
  private String type;
  private HYPopupWindow hyPopupWindow;
  private DetailsData detailsData;
  /**
   * Zero when the "id" argument is absent, which selects add mode; any other value selects edit
   * mode.
   */
  private int itemId;
  /**
   * Holds the chosen unit id, filled from a unit event, a popup pick or the loaded details.
   */
  private int unitId;
  /**
   * Supplier id, set by a supplier event, a contract pick or the loaded details.
   */
  private int provideId;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(io.rong.imkit.R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_icon_set)
  ImageView ivIconSet;
  /**
   * Read from the "materialTag" argument (0 when absent); decides where a successful edit
   * navigates.
   */
  private int materialTag;
  @BindView(R.id.tv_supplier)
  TextView tvSupplier;
  @BindView(R.id.tv_unit)
  TextView tvUnit;
  @BindView(R.id.tv_star_supplier)
  TextView tvStarSupplier;
  @BindView(R.id.tv_star_unit)
  TextView tvStarUnit;
  @BindView(R.id.tv_contract_show)
  TextView tvContractShow;
  @BindView(R.id.iv_delect_contract)
  ImageView ivDelectContract;
  @BindView(R.id.ll_select_contract)
  LinearLayout llSelectContract;
  @BindView(R.id.tv_create_man)
  TextView tvCreateMan;
  @BindView(R.id.tv_create_time)
  TextView tvCreateTime;
  @BindView(R.id.tv_update_man)
  TextView tvUpdateMan;
  @BindView(R.id.tv_update_time)
  TextView tvUpdateTime;
  @BindView(R.id.ll_create)
  LinearLayout llCreate;

  /**
   * Empty means no contract is chosen; while it is non-empty the supplier picker is locked.
   */
  private String contractCode="";

  @Override
  protected BasePresenter createPresenter() {
    presenter = new NewAddMaterialPresenter();
    return presenter;
  }

  /**
   * Every clickable view routes to click, which dispatches on the view id.
   */
  @Override
  protected void setListeners() {
    ivBack.setOnClickListener(this);
    tvRight.setOnClickListener(this);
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
    return R.layout.fragment_new_add_material;
  }

  /**
   * Registers for EventBus here, and onDestroy unregisters, so picker events reach this fragment
   * only while it exists.
   */
  @Override
  protected void init() {
    EventBus.getDefault().register(this);
    tvRight.setText("保存");
    if (getArguments() != null) {
      type = getArguments().getString("type");
      materialTag = getArguments().getInt("materialTag");
      itemId = getArguments().getInt("id");
      etType.setText(type);
      // Edit mode reveals the creator and updater rows, which dataDetailsArrived fills.
      if (itemId != 0) {//编辑
        llCreate.setVisibility(View.VISIBLE);
        switch (type) {
          case "材料":
            tvTitle.setText("编辑材料");
            break;
          case "油料":
            tvTitle.setText("编辑油料");
            break;
          case "设备":
            tvTitle.setText("编辑机械");
            break;
        }
        presenter.getDetails();
      } else {
        switch (type) {
          case "材料":
            tvTitle.setText("添加材料");
            break;
          case "油料":
            tvTitle.setText("添加油料");
            break;
          case "设备":
            tvTitle.setText("添加机械");
            break;
        }
      }
    }
  }

  /**
   * Closes the keyboard on every click before handling it.
   */
  @Override
  public void click(View v) {
    KeyBoardUtils.closeKeybord(etMaterialName, getActivity());
    switch (v.getId()) {
      case R.id.iv_back:
        moveBack();
        break;
      case R.id.tv_right:
        // Checks run in order and stop at the first failure: name, supplier, unit, price. The
        // placeholder text "选择" means nothing is chosen yet, so a name with the supplier still
        // showing "选择" only shows the supplier toast and calls no presenter method.
        if (TextUtils.isEmpty(etMaterialName.getText().toString())) {
          ToastUtil.showToast(getContext(), "请输入名称");
        } else if ("选择".equals(tvSupplierShow.getText().toString())) {
          ToastUtil.showToast(getContext(), "请选择供应商");
        } else if ("选择".equals(tvUnitShow.getText().toString())) {
          ToastUtil.showToast(getContext(), "请选择单位");
        } else if (TextUtils.isEmpty(etPrice.getText().toString())) {
          ToastUtil.showToast(getContext(), "请输入单价");
        } else {
          // Edit versus add follows itemId, so saving in edit mode before the details have
          // arrived still updates the existing entry.
          if (itemId != 0) {
            presenter.edit();
          } else {
            presenter.add();
          }
        }
        break;
      case R.id.ll_select_supplier:
        // A chosen contract fixes the supplier, so the supplier picker opens only while
        // contractCode is empty.
        if (contractCode.equals("")) {
          ChoseSupplierFragment choseSupplierFragment = new ChoseSupplierFragment();
          Bundle bundle=new Bundle();
          // Passes the stored "id" preference as a string, "0" when none is stored.
          bundle.putString("project", SPTool.getInt("id", 0) + "");
          bundle.putString("from", "NewAddMaterialFragment");
          choseSupplierFragment.setArguments(bundle);
          FragmentFactory.addFragment(choseSupplierFragment, this);
        }else {
          ToastUtil.showToast(getContext(),"选择合同编码后，不能进行供应商更改");
        }
        break;
      case R.id.ll_select_unit:
        FragmentFactory.addFragment(new ChoseUnitFragment(), this);
        break;

      case R.id.ll_select_contract:
        ContractChoiceFragment contractChoiceFragment = new ContractChoiceFragment();
        contractChoiceFragment.setListener(this);
        Bundle bundle2 = new Bundle();
        // The contract picker gets tag "NewS" for type "设备" and "NewM" for any other type.
        if (type.equals("设备")) {
          bundle2.putString("tag","NewS");
        } else {
          bundle2.putString("tag","NewM");
        }
        contractChoiceFragment.setArguments(bundle2);
        FragmentFactory.addFragment(contractChoiceFragment,this);
        break;
      // Clearing restores the empty state the supplier lock and save checks test for; the supplier
      // already taken from the contract stays.
      case R.id.iv_delect_contract:
        contractCode = "";
        tvContractShow.setText("选择");
        tvContractShow.setTextColor(getResources().getColor(R.color.color_898989));
        ivDelectContract.setVisibility(View.GONE);
        break;
    }
  }

  @Subscribe
  public void onEventMainThread(DataUpdateBean event) {
    // The two event types carry their fields in opposite roles: for "updateTeam" the title is the
    // supplier name and the name is its numeric id, while for "UnitSuccess" the title is the unit
    // id and the name is its label. A non-numeric id throws NumberFormatException.
    if (event.getType().equals("updateTeam")) {
      tvSupplierShow.setText(event.getTitle());
      provideId = Integer.parseInt(event.getName());
      tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
    } else if (event.getType().equals("UnitSuccess")) {
      unitId = Integer.parseInt(event.getTitle());
      tvUnitShow.setText(event.getName());
      tvUnitShow.setTextColor(getResources().getColor(R.color.color_313131));
    }
  }

  @Override
  protected void setCodeBack() {
    // Points MainActivity's back handler at this fragment so the back key leaves through moveBack.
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

  /**
   * Binds the views to the root that the base class inflated.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onFailed(String msg) {

  }

  @Override
  public void showSuccessMsg() {

  }

  /**
   * Uses the base class dialog; hideLoading cancels the same one.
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
   * Status code "1" counts as success: it posts a WorkUpdateBean tagged "NewMaterialMsgFragment"
   * for its subscribers and then leaves. Any other code only shows a toast, so the form stays
   * filled for another try.
   */
  @Override
  public void addRes(BackData bean) {
    if ("1".equals(bean.getStatusCode())) {
      ToastUtil.showToast(getActivity(), "添加成功");
      EventBus.getDefault().post(new WorkUpdateBean("NewMaterialMsgFragment"));
      moveBack();
    } else {
      ToastUtil.showToast(getActivity(), "添加失败");
    }
  }

  /**
   * Builds a new unit popup from the list on every call; onItemClicked later dismisses it.
   */
  @Override
  public void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> list) {
    hyPopupWindow = new HYPopupWindow<>(getActivity(), R.layout.dialog_select_unit,
        R.layout.item_recyclerview, this, PopupSelectUnitHolder.class, list);
    hyPopupWindow.showPopWindow();
  }

  /**
   * Keeps the bean and fills every field from its material info. The supplier, unit and contract
   * text turns dark, marking values that are set.
   */
  @Override
  public void dataDetailsArrived(DetailsData bean) {
    detailsData = bean;
    DetailsData.BodyBean.MaterialInfoBean materialInfoBean = bean.getBody().getMaterialInfo();
    etMaterialName.setText(materialInfoBean.getName());
    etType.setText(materialInfoBean.getType());
    tvUnitShow.setText(materialInfoBean.getUnitName());
    etGuige.setText(materialInfoBean.getMaterialmodel());
    etPrice.setText(String.valueOf(materialInfoBean.getPrice()));
    tvSupplierShow.setText(materialInfoBean.getSupplierName());
    String code=materialInfoBean.getContractCode();
    // A null contract code becomes "", so contractCode ends up empty and the supplier picker stays
    // open.
    tvContractShow.setText(code == null ? "" : code);
    contractCode=tvContractShow.getText().toString();
    tvContractShow.setTextColor(getResources().getColor(R.color.color_313131));
    tvUnitShow.setTextColor(getResources().getColor(R.color.color_313131));
    tvSupplierShow.setTextColor(getResources().getColor(R.color.color_313131));
    unitId = materialInfoBean.getUnit();
    // The supplier arrives as a string and must parse as an int, or NumberFormatException is
    // thrown.
    provideId = Integer.parseInt(materialInfoBean.getSupplier());
    SimpleDateFormat sdf_min = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Both timestamps are read as epoch milliseconds and formatted in the device's default time
    // zone.
    Date create = new Date(materialInfoBean.getCreateat());
    String create_at = sdf_min.format(create);
    Date update = new Date(materialInfoBean.getUpdateat());
    String update_at = sdf_min.format(update);
    tvCreateMan.setText("创建人：" + materialInfoBean.getCreateName());
    tvCreateTime.setText("创建时间：" + create_at);
    tvUpdateMan.setText("修改人：" + materialInfoBean.getUpdateName());
    tvUpdateTime.setText("修改时间：" + update_at);

  }


  /**
   * Same status rule as addRes, but after success it picks where to go next.
   */
  @Override
  public void updataRes(BackData bean) {
    if ("1".equals(bean.getStatusCode())) {
      ToastUtil.showToast(getActivity(), "编辑成功");
      EventBus.getDefault().post(new WorkUpdateBean("NewMaterialMsgFragment"));
      // With materialTag 1 it shows a fresh NewMaterialMsgFragment through FragmentFactory; with
      // any other value it goes back.
      if (materialTag == 1) {
        FragmentFactory.showSpecialFragment(this, new NewMaterialMsgFragment());
      } else {
        moveBack();
      }

    } else {
      ToastUtil.showToast(getActivity(), "编辑失败");
    }
  }

  /**
   * Reads the live text, so the value reflects edits made after the details loaded.
   */
  @Override
  public String getMaterialName() {
    return etMaterialName.getText().toString();
  }

  @Override
  public String getType() {
    return type;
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
    // Returns null for this form.
    return null;
  }

  @Override
  public String getContractCode() {
    return contractCode;
  }

  @Override
  public int getItemId() {
    return itemId;
  }

  /**
   * Only type 4 changes the form, setting the unit id and label; any type dismisses the popup.
   */
  @Override
  public void onItemClicked(int type, String id, String content, String pricingCode,
      String industryTypeCode) {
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

  /**
   * Each time the fragment becomes visible again it takes back the activity's back handler.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden){
      setCodeBack();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  /**
   * Picking a contract also sets the supplier from the contract's partyb name and id, which must
   * parse as an int. The delete icon is shown so the contract can be cleared.
   */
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
