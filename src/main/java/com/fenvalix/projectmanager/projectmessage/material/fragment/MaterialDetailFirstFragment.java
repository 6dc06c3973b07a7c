/*
 * Shows the details of a top-level material and offers printing, editing, deleting and a
 * usage-record jump. init reads the item id, type and permission flag from the arguments, then
 * asks the presenter for the user's rights and for the material details. Those answers come back
 * in dataFuctionFlag, which enables the settings icon and builds the action popup, and in
 * dataArrived, which fills the views, the QR image and the child-material list. Popup choices
 * return through onOneClick, onTwoClick and onThreeClick; the last leads through a confirm dialog
 * to presenter.delete and then deleteRes. The printer button queues a barcode job and a QR job on
 * SearchPrinterFragment's shared executor, and EventBus printer events start a printer connection.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvalix.projectmanager.projectmessage.material.adapter.MaterialSecondDetailAdapter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.MaterialDetailFirstPresenter;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialDetailFirstContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.QrCodeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteThreePopupWindow;
import com.fenvalix.projectmanager.utils.printer.PrintQR;
import com.fenvalix.projectmanager.utils.printer.PrintSingleLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 材料的详情fragment
 */
public class MaterialDetailFirstFragment extends BaseFragment implements MaterialDetailFirstContract.View,
        UpdateOrDeleteThreeListener, ConnectPrinterListener {


    /**
     * Separator for the comma-joined codeShow string built in dataArrived.
     */
    private static final String SEPERATOR = ",";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_printer)
    Button btnPrinter;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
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
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv_second)
    RecyclerView mRvSecond;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    /**
     * Material id from argument "id". getBanZuId returns it, and it is passed on to the edit and
     * record screens.
     */
    private int itemId;
    private String type;
    /**
     * From argument "haveFuction". When false, dataFuctionFlag builds no popup, so the settings
     * icon stays disabled.
     */
    private boolean haveFuction = false;
    /**
     * Decides whether the popup offers the usage-record entry. It is false when a "from" argument
     * exists; otherwise it is true only for type "设备".
     */
    private boolean isShowRecord;
    /**
     * Server QR text, used for both the QR image and the QR print. It is distinct from qrCode,
     * which holds the rendered bitmap.
     */
    private String QrCode;
    Unbinder unbinder;
    private UpdateOrDeleteThreePopupWindow updateOrDeletePopupWindow;
    private MaterialDetailFirstPresenter presenter;
    private Dialog sureDelteDialog;// 删除确认提示
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    private String contractCode;
    private String price;
    private String materialCode;
    private String materialName;
    private String unit;
    private String moudle;
    private String supplier;
    private String codeShow;
    private Bitmap qrCode;
    private int projectId;
    /**
     * Child materials shown by the second list. dataArrived replaces it with the server list, and
     * the click handler reads whichever list is current.
     */
    private List<MaterialDetailBean.BodyBean.MaterialInfoBean.ListBean> mListBeanList;
    private MaterialSecondDetailAdapter mMaterialSecondDetailAdapter;
    /**
     * Id taken from the server detail and used only in codeShow. itemId is the id sent to other
     * screens.
     */
    private int materialId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaterialDetailFirstPresenter();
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
        return R.layout.fragment_material_detail_first;
    }

    @Override
    protected void init() {
        // This registration is undone in onDestroy, so printer events reach the fragment for its
        // whole life.
        EventBus.getDefault().register(this);
        tvTitle.setText("详细信息");
        // Stays disabled until dataFuctionFlag finds an edit or delete right. That branch also
        // creates the popup, so the icon click cannot run before the popup exists.
        ivIconSet.setEnabled(false);

        if (getArguments() != null) {
            haveFuction = getArguments().getBoolean("haveFuction");
            type = getArguments().getString("type");
            itemId = getArguments().getInt("id");
        }

        if (getArguments().getString("from") != null) {
            isShowRecord = false;
        } else if (type.equals("设备")) {
            isShowRecord = true;
        } else {
            isShowRecord = false;
        }
        initSecondRv();
        // The confirm button closes the dialog and asks the presenter to delete; the outcome
        // arrives in deleteRes. The dialog is shown only from onThreeClick.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });

        // Results come back through dataFuctionFlag and dataArrived respectively.
        presenter.getFuctionFlag();
        presenter.getDetails();
    }

    private void initSecondRv() {
        mListBeanList = new ArrayList<>();
        mMaterialSecondDetailAdapter = new MaterialSecondDetailAdapter(mListBeanList, getContext());
        // canScrollVertically returns false, so this list never scrolls vertically by itself.
        mRvSecond.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvSecond.setAdapter(mMaterialSecondDetailAdapter);
        mMaterialSecondDetailAdapter.setOnItemClickListener(new MaterialSecondDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //进入二级的详情界面
                MaterialDetailSecondFragment materialDetailSecondFragment = new MaterialDetailSecondFragment();
                Bundle bundle = new Bundle();
                // The child's own mId becomes the new screen's id, while haveFuction and type are
                // handed down unchanged.
                bundle.putInt("id", mListBeanList.get(postion).getMId());
                bundle.putBoolean("haveFuction", haveFuction);
                bundle.putString("type", type);
                materialDetailSecondFragment.setArguments(bundle);
                FragmentFactory.addFragment(materialDetailSecondFragment, MaterialDetailFirstFragment.this);
            }
        });
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // Back first closes an open action popup, and leaves the screen only when no popup
                // is showing.
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else
                    moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.btn_printer:
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // If Bluetooth is present but off, the code tries to switch it on and stops if
                // enable() returns false. With no adapter at all it goes on and queues the jobs.
                // The barcode job prints materialName, which stays null until dataArrived has run.
                if (adapter != null && !adapter.isEnabled()) {
                    if (!adapter.enable()) break;
                }
                //打印条形码
                SearchPrinterFragment.es.submit(new PrintSingleLine(SearchPrinterFragment.mPage,
                        materialName, getActivity()));
                //打印二维码
                // A Handler queues the QR job 500 ms after the barcode job, without pausing the
                // calling thread.
                // The QR print uses the server's QrCode string, not codeShow.
                final PrintQR printQR = new PrintQR(SearchPrinterFragment.mPage, QrCode, getActivity());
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
        // Shows BaseFragment's dialog; hideLoading cancels that same dialog.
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
        boolean update = false;
        boolean delete = false;
        try {
            // Only the first entry of the rights data is read. An exception here, such as from an
            // empty data list, lands in the empty catch, leaving the icon disabled and no popup
            // built.
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();
            if (haveFuction == true) {
                // Each right named "编辑" or "删除" sets its flag and enables the icon. For example, a
                // list holding only "编辑" gives update true and delete false.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getFunctionName().equals("编辑")) {
                        ivIconSet.setBackgroundResource(R.mipmap.more);
                        ivIconSet.setEnabled(true);
                        update = true;
                    }
                    if (list.get(i).getFunctionName().equals("删除")) {
                        ivIconSet.setBackgroundResource(R.mipmap.more);
                        ivIconSet.setEnabled(true);
                        delete = true;
                    }
                }
                // This fragment is set as the popup's listener, so choices come back to
                // onOneClick, onTwoClick and onThreeClick. isShowRecord decides whether the record
                // option appears.
                updateOrDeletePopupWindow = new UpdateOrDeleteThreePopupWindow(
                        getActivity(), isShowRecord, update, delete,
                        "用油记录", "编辑", "删除");
                updateOrDeletePopupWindow.setListener(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dataArrived(MaterialDetailBean bean) {
        MaterialDetailBean.BodyBean.MaterialInfoBean materialInfoBean = bean.getBody().getMaterialInfo();
        projectId = materialInfoBean.getProjectId();
        QrCode = materialInfoBean.getQrCode();
        tvCodeShow.setText(materialInfoBean.getCode());
        tvMaterialNameShow.setText(materialInfoBean.getName());
        tvMaterialTypeShow.setText("一级材料");
        tvUnitShow.setText(materialInfoBean.getUnitName());
        tvGuigeShow.setText(materialInfoBean.getMaterialmodel());
        tvPriceShow.setText(String.valueOf(materialInfoBean.getPrice()));
        tvSupplierShow.setText(materialInfoBean.getSupplierName());
        // A missing contract code becomes an empty string, both on screen and in codeShow. The
        // other fields are not null-checked.
        String code = materialInfoBean.getContractCode();
        tvContractShow.setText(code == null ? "" : code);
        contractCode = code == null ? "" : code;
        materialId = materialInfoBean.getId();
        materialCode = materialInfoBean.getCode();
        materialName = materialInfoBean.getName();
        unit = materialInfoBean.getUnitName();
        moudle = materialInfoBean.getMaterialmodel();
        price = String.valueOf(materialInfoBean.getPrice());
        supplier = materialInfoBean.getSupplierName();
        //时间戳
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Create and update times are epoch milliseconds, formatted in the device's time zone. For
        // example, 0 is 1970-01-01 00:00:00 UTC.
        Date dt = new Date(materialInfoBean.getCreateat());
        String createTime = sdf.format(dt);

        Date dt1 = new Date(materialInfoBean.getUpdateat());
        String updateTime = sdf.format(dt1);
        tvCreateMan.setText("创建人：" + materialInfoBean.getCreateName());
        tvCreateTime.setText("创建时间：" + createTime);
        tvUpdateMan.setText("修改人：" + materialInfoBean.getUpdateName());
        tvUpdateTime.setText("修改时间：" + updateTime);
        // 材料信息：id、编码、名称、单位、规格、供应商、单价、合同编号
        codeShow = "cl" + SEPERATOR + materialId + SEPERATOR + materialCode + SEPERATOR + materialName + SEPERATOR
                + unit + SEPERATOR + moudle + SEPERATOR + supplier + SEPERATOR + price + SEPERATOR + contractCode;
        // In codeShow, id 7, code A01 and no contract give "cl,7,A01,…," ending in a bare comma,
        // and any other null field prints as "null". The displayed image instead encodes the
        // server's QrCode with the logo, using size argument 500.
        qrCode = QrCodeUtil.createQRCodeWithLogo(QrCode, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.wd_icon_logo));
        //加载二维码
        ivAddPicture.setImageBitmap(qrCode);

        // With no child materials, the adapter keeps the empty list set up in initSecondRv.
        // Otherwise the field and the adapter get the same server list, so click positions match
        // the rows, and the adapter also receives the parent's unit name.
        if (materialInfoBean.getList() == null || materialInfoBean.getList().size() == 0) {

        } else {
            mListBeanList = materialInfoBean.getList();
            mMaterialSecondDetailAdapter.setFirstUnit(bean.getBody().getMaterialInfo().getUnitName());
            mMaterialSecondDetailAdapter.setData(mListBeanList);
        }
    }

    @Override
    public void deleteRes(BackData bean) {
        // Comparing from the literal side means a null status code yields "删除失败" instead of an
        // exception. On success, an EventBus update tagged "NewMaterialMsgFragment" is posted
        // before the screen closes.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("NewMaterialMsgFragment"));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    /**
     * Answers the contract's getBanZuId with itemId, the argument id.
     */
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

        // The returned Unbinder is kept so that onDestroyView can clear these view fields.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. Calling unbind a second time on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onItemClickPrinter() {
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        // Opens the printer screen with tag 12.
        bundle.putInt("tag", 12);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, MaterialDetailFirstFragment.this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it re-installs its back handler on MainActivity.
        if (hidden == false) {
            setCodeBack();
        }
    }

    /**
     * With no threadMode set, EventBus delivers this on the posting thread, whatever the method
     * name says. A true printer result returns early; otherwise a new ConnectPrinter connects with
     * this fragment as its listener.
     */
    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        if (b.isPrinterResult())
            return;
        ConnectPrinter utils = new ConnectPrinter();
        utils.setListener(MaterialDetailFirstFragment.this);
        utils.Connect(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onOneClick() {
        //使用记录的跳转
        final RecordDetailFragment fragment = new RecordDetailFragment();
        // Name, code, supplier and price are read from the displayed TextViews, so they hold
        // whatever dataArrived last set. The project id is passed as a string.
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
        FragmentFactory.addFragment(fragment, MaterialDetailFirstFragment.this);
    }

    @Override
    public void onTwoClick() {
        // Edit reuses the add screen, with level 1 and materialTag 1 plus this material's id and
        // type.
        MaterialAddSecondFragment fragment = new MaterialAddSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level", 1);
        bundle.putInt("materialTag", 1);
        bundle.putInt("id", itemId);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, MaterialDetailFirstFragment.this);
    }

    @Override
    public void onThreeClick() {
        // The popup closes first, and deletion waits for the confirm dialog's button.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }
}
