/*
 * Shows the details of one second-level material, offers printing its name and QR code over
 * Bluetooth, and offers a three-item popup for the usage record, edit and delete. init reads the
 * arguments, builds the delete confirmation and asks the presenter for permissions and then
 * details; the presenter reads itemId and type back through getBanZuId and getType.
 * dataFuctionFlag decides whether the popup exists and whether the settings icon is enabled, while
 * dataArrived fills the views and the fields that printing and the record screen reuse. The
 * fragment stays registered on EventBus from init until onDestroy and starts a printer connection
 * when a PrinterBlooenBean reports false.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.PrinterFragment;
import com.fenvalix.projectmanager.fragment.SearchPrinterFragment;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteThreeListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.oilrecord.RecordDetailFragment;
import com.fenvalix.projectmanager.projectmessage.material.presenter.MaterialDetailSecondPresenter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialDetailSecondContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.QrCodeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteThreePopupWindow;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintSingleLine;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaterialDetailSecondFragment extends BaseFragment implements MaterialDetailSecondContract.View, UpdateOrDeleteThreeListener, ConnectPrinterListener {
  @BindView(R.id.btn_printer)
  Button btnPrinter;
  @BindView(R.id.iv_add_picture)
  ImageView ivAddPicture;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.iv_icon_set)
  ImageView ivIconSet;
  @BindView(R.id.ll_picture)
  LinearLayout llPicture;
  @BindView(R.id.ll_create)
  LinearLayout llCreate;
  @BindView(io.rong.imkit.R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.tv_code_show)
  TextView tvCodeShow;
  @BindView(R.id.tv_material_name_show)
  TextView tvMaterialNameShow;
  @BindView(R.id.tv_material_type_show)
  TextView tvMaterialTypeShow;
  @BindView(R.id.tv_unit_show)
  TextView tvUnitShow;
  @BindView(R.id.tv_guige_show)
  TextView tvGuigeShow;
  @BindView(R.id.tv_price_show)
  TextView tvPriceShow;
  @BindView(R.id.tv_supplier_show)
  TextView tvSupplierShow;
  @BindView(R.id.tv_contract_show)
  TextView tvContractShow;
  @BindView(R.id.tv_create_man)
  TextView tvCreateMan;
  @BindView(R.id.tv_create_time)
  TextView tvCreateTime;
  @BindView(R.id.tv_update_man)
  TextView tvUpdateMan;
  @BindView(R.id.tv_update_time)
  TextView tvUpdateTime;
  /**
   * Set in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;
  private MaterialDetailSecondPresenter presenter;
  private boolean isShowRecord;
  private String type;
  private UpdateOrDeleteThreePopupWindow updateOrDeletePopupWindow;
  private Dialog sureDelteDialog;
  /**
   * Material id from the "id" argument; the presenter reads it through getBanZuId, and it is
   * passed on as "id" to the edit screen and as "choseId" to the record screen.
   */
  private int itemId;
  private int projectId;
  private int materialId;
  private String contractCode;
  private String materialCode;
  private String materialName;
  private String unit;
  private String moudle;
  private String price;
  private String supplier;
  private String codeShow;
  private Bitmap qrCode;
  /**
   * Text returned by the server that is both printed and encoded; qrCode above is the bitmap
   * rendered from it.
   */
  private String QrCode;
  /**
   * When this is false, dataFuctionFlag builds no popup, so the settings icon stays disabled.
   */
  private boolean haveFuction = false;
  private static final String SEPERATOR = ",";
  /**
   * Set by dataArrived when the material reports isDelete; the delete confirmation then refuses to
   * delete.
   */
  private boolean isAttached;

  @Override
  protected BasePresenter createPresenter() {
    // Kept as the concrete type so the fragment can call getFuctionFlag, getDetails and delete,
    // which BasePresenter does not declare.
    presenter = new MaterialDetailSecondPresenter();
    return presenter;
  }


  @Override
  protected void setListeners() {
    ivBack.setOnClickListener(this);
    btnPrinter.setOnClickListener(this);
    ivIconSet.setOnClickListener(this);
  }

  @Override
  protected void initViews() {
    isShowNavigation(false);
  }

  @Override
  protected int getFragmentLayoutId() {
    return R.layout.fragment_material_detail_second;
  }


  @Override
  protected void init() {
    EventBus.getDefault().register(this);
    tvTitle.setText("详细信息");
    // Stays disabled until dataFuctionFlag finds an edit or delete function; that also keeps the
    // icon click away from a popup that has not been built.
    ivIconSet.setEnabled(false);
    if (getArguments() != null) {
      haveFuction = getArguments().getBoolean("haveFuction");
      type = getArguments().getString("type");
      itemId = getArguments().getInt("id");
    }

    // A "from" argument forces isShowRecord off; otherwise only a type equal to "设备" turns it on.
    if (getArguments().getString("from") != null) {
      isShowRecord = false;
    } else if (type.equals("设备")) {
      isShowRecord = true;
    } else {
      isShowRecord = false;
    }
    // The confirm action dismisses the dialog first, then either rejects deletion of an attached
    // material with a toast or calls presenter.delete, whose reply arrives in deleteRes.
    sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sureDelteDialog.dismiss();
        if (isAttached) {
          ToastUtil.showToast(getContext(), "已被一级材料关联，不能删除");
          return;
        }
        presenter.delete();
      }
    });
    // The permission result lands in dataFuctionFlag and the details in dataArrived.
    presenter.getFuctionFlag();
    presenter.getDetails();
  }

  @Override
  protected void setCodeBack() {
    // onHiddenChanged installs this handler again whenever the fragment becomes visible, so back
    // presses return to it after another screen was shown on top.
    MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
      @Override
      public void onBackPressed() {
        // The null check covers the case where no popup was ever built, for example when
        // haveFuction is false.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
          updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
          moveBack();
        }
      }
    });
  }


  @Override
  public void click(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        moveBack();
        break;
      case R.id.iv_icon_set:
        // Reachable only once the icon is enabled, which dataFuctionFlag does only inside the
        // branch that then builds the popup.
        updateOrDeletePopupWindow.show();
        break;
      case R.id.btn_printer:
        //先判断蓝牙是否打开。
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no adapter, printing still proceeds; if enabling Bluetooth fails to
        // start, the click does nothing.
        if (bluetoothAdapter != null) {
          if (!bluetoothAdapter.isEnabled()) {
            boolean flag = bluetoothAdapter.enable();
            if (!flag) return;
          }
        }
        //打印
        SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage, materialName, getActivity()));
        // A Handler queues the QR job 500 ms after the name job, without blocking the calling
        // thread.
        //二维码
        final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, QrCode, getActivity());
        // PrintQR is built before the delay, so it captures QrCode as it was at click time.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            SearchPrinterFragment.es.submit(printQR);
          }
        }, 500);
        break;
    }
  }

  private void moveBack() {
    FragmentFactory.backFragment(this);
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
  public void dataFuctionFlag(PlatformAuthoBean data) {
    // cameraFlag is never set true here, so the popup is always built with false for it.
    boolean cameraFlag = false;
    boolean updateFlag = false;
    boolean deleteFlag = false;
    // An empty data list makes get(0) throw before the icon is touched, and the catch leaves the
    // icon disabled with no popup.
    try {
      List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
      if (haveFuction) {
        // Each entry named "编辑" or "删除" sets its flag and enables the icon; repeated names just
        // repeat the same settings.
        for (int i = 0; i < list.size(); i++) {
          if (list.get(i).getFunctionName().equals("编辑")) {
            ivIconSet.setBackgroundResource(R.mipmap.more);
            ivIconSet.setEnabled(true);
            updateFlag = true;
          }
          if (list.get(i).getFunctionName().equals("删除")) {
            ivIconSet.setBackgroundResource(R.mipmap.more);
            ivIconSet.setEnabled(true);
            deleteFlag = true;
          }
        }
        // Built whenever haveFuction is true, even if neither flag was set; the fragment
        // implements onOneClick, onTwoClick and onThreeClick as this listener.
        updateOrDeletePopupWindow = new UpdateOrDeleteThreePopupWindow(getActivity(), cameraFlag, updateFlag, deleteFlag, "用油记录", "编辑", "删除");
        updateOrDeletePopupWindow.setListener(this);
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void dataArrived(MaterialDetailBean bean) {
    String code;
    MaterialDetailBean.BodyBean.MaterialInfoBean materialInfoBean = bean.getBody().getMaterialInfo();
    //设置项目id
    projectId = materialInfoBean.getProjectId();
    //设置二维码
    QrCode = materialInfoBean.getQrCode();
    tvCodeShow.setText(materialInfoBean.getCode());
    tvMaterialNameShow.setText(materialInfoBean.getName());
    tvMaterialTypeShow.setText("二级材料");
    tvUnitShow.setText(materialInfoBean.getUnitName());
    tvGuigeShow.setText(materialInfoBean.getMaterialmodel());
    tvPriceShow.setText(String.valueOf(materialInfoBean.getPrice()));
    tvSupplierShow.setText(materialInfoBean.getSupplierName());
    // A null contract code is shown as an empty string, and contractCode keeps that empty string
    // too.
    tvContractShow.setText((code = materialInfoBean.getContractCode()) == null ? "" : code);
    contractCode = code == null ? "" : code;
    //赋值
    materialId = materialInfoBean.getId();
    materialCode = materialInfoBean.getCode();
    materialName = materialInfoBean.getName();
    unit = materialInfoBean.getUnitName();
    moudle = materialInfoBean.getMaterialmodel();
    price = String.valueOf(materialInfoBean.getPrice());
    supplier = materialInfoBean.getSupplierName();
    // getCreateat and getUpdateat are read as epoch milliseconds and formatted in the device's
    // default time zone; 0 gives "1970-01-01 00:00:00" on a device set to UTC.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date dt = new Date(materialInfoBean.getCreateat());
    String createTime = sdf.format(dt);
    Date dt1 = new Date(materialInfoBean.getUpdateat());
    String updateTime = sdf.format(dt1);
    tvCreateMan.setText("创建人：" + materialInfoBean.getCreateName());
    tvCreateTime.setText("创建时间：" + createTime);
    tvUpdateMan.setText("修改人：" + materialInfoBean.getUpdateName());
    tvUpdateTime.setText("修改时间：" + updateTime);
    // For id 7, code M01, name Pipe, unit m, model DN50, supplier S, price 12.5 and no contract,
    // the result is "cl,7,M01,Pipe,m,DN50,S,12.5,"; other null values appear as "null".
    codeShow = "cl" + SEPERATOR + materialId + SEPERATOR + materialCode + SEPERATOR
        + materialName + SEPERATOR + unit + SEPERATOR + moudle + SEPERATOR +
        supplier + SEPERATOR + price + SEPERATOR + contractCode;
    // The QR image is 500 pixels wide with the app logo in the middle, and it encodes the server's
    // QrCode string rather than codeShow.
    qrCode = QrCodeUtil.createQRCodeWithLogo(QrCode, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.wd_icon_logo));
    ivAddPicture.setImageBitmap(qrCode);
    //判断是否被关联
    if (materialInfoBean.isDelete()) {
      isAttached = true;
    }
  }

  @Override
  public void deleteRes(BackData bean) {
    // Only status code "1" counts as success; comparing the constant first means a null status
    // simply reports failure.
    if ("1".equals(bean.getStatusCode())) {
      ToastUtil.showToast(getActivity(), "删除成功");
      //更新子目录
      EventBus.getDefault().post(new WorkUpdateBean("NewMaterialMsgFragment"));
      moveBack();
    } else {
      ToastUtil.showToast(getContext(), "删除失败");
    }


  }

  @Override
  public int getBanZuId() {
    return itemId;
  }

  @Override
  public String getType() {
    return type;
  }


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
  public void onItemClickPrinter() {
    PrinterFragment printerFragment = new PrinterFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("tag", 12);
    printerFragment.setArguments(bundle);
    FragmentFactory.addFragment(printerFragment, this);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      setCodeBack();
    }
  }

  @Subscribe
  public void onEventMainThread(PrinterBlooenBean b) {
    if (!b.isPrinterResult()) {
      ConnectPrinter utils = new ConnectPrinter();
      utils.setListener(MaterialDetailSecondFragment.this);
      utils.Connect(getActivity());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in init.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onOneClick() {
    // Name, code, supplier and price are read from the displayed views, so they reflect what
    // dataArrived last set; projectId is sent as a string.
    RecordDetailFragment fragment = new RecordDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", 1);
    bundle.putInt("choseId", itemId);
    bundle.putString("project", projectId + "");
    bundle.putString("from", "NewMaterialDetailsFragment");
    bundle.putString("name", tvMaterialNameShow.getText().toString());
    bundle.putString("code", tvCodeShow.getText().toString());
    bundle.putString("text1", "供应商：" + tvSupplierShow.getText().toString());
    bundle.putString("text2", "单价：" + tvPriceShow.getText().toString());
    bundle.putString("supplierName", tvSupplierShow.getText().toString());
    fragment.setArguments(bundle);
    FragmentFactory.addFragment(fragment, this);
  }

  @Override
  public void onTwoClick() {
    // Edit opens the add screen at level 2 with materialTag 1, passing the same id and type.
    MaterialAddSecondFragment materialAddSecondFragment = new MaterialAddSecondFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("level", 2);
    bundle.putInt("materialTag", 1);
    bundle.putInt("id", itemId);
    bundle.putString("type", type);
    materialAddSecondFragment.setArguments(bundle);
    FragmentFactory.addFragment(materialAddSecondFragment, this);
  }

  @Override
  public void onThreeClick() {
    //删除
    updateOrDeletePopupWindow.getpWindow().dismiss();
    sureDelteDialog.show();
  }
}
