/*
 * Runs one screen for a mechanical collection record in one of three modes, chosen by the "type"
 * argument: "add", "edit" or "detail". init reads the arguments and sets up the views for that
 * mode. A machine picked in NewMaterialMsgFragment fills the machine fields through an EventBus
 * subscriber, and a location arrives either through onLocationArrived or as a LocationEvent. On
 * submit the presenter first fetches the server time, and onServerTimeArrived then starts the add
 * or edit; the presenter reads its values back through this class's getters. Each success handler
 * posts WorkUpdateBean("update"), which makes a detail-mode instance of this fragment reload.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.directfees.HomeDataDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.contract.AddMechanicalCollectContract;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.presenter.AddMechanicalCollectPresenter;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.fragment.ReportFormDetailsFragment;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.LocationEvent;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.MechanicalCollectDetail;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.service.LocationService;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class AddMechanicalCollectFragment extends BaseFragment implements AddMechanicalCollectContract.View, OnLocationArrivedListener, UpdateOrDeleteListener {
    /**
     * The mode string from the arguments. init, onServerTimeArrived and the update subscriber all
     * branch on it, so the submit, name and location views are wired only for "add" and "edit".
     */
    private String type;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ll_chose_name)
    LinearLayout ll_chose_name;

    /**
     * Read from the arguments only in add and edit mode, so in detail mode it stays 0.
     */
    private int buildDepartId;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private String name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private String code;
    @BindView(R.id.tv_gongying)
    TextView tv_gongying;
    @BindView(R.id.et_taiban)
    EditText et_taiban;
    @BindView(R.id.tv_sign_address_show)
    TextView tv_sign_address_show;
    /**
     * Coordinates are stored as text; both location paths build them by string concatenation from
     * doubles.
     */
    private String latitude, longtitude, address;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_create)
    TextView tv_create;
    /**
     * The id of the chosen machine, which getMachineId returns. It comes from the picker event or,
     * in edit mode, from the passed record.
     */
    private int materialInfoId;
    private AddMechanicalCollectPresenter presenter;

    /**
     * The chosen machine's unit price; getPrice converts it to a double through its string form.
     */
    private BigDecimal price;
    /**
     * Set only by the picker event, so in edit mode it stays null until a machine is chosen again,
     * and getContractCode then sends "".
     */
    private String contractCode;
    private String materialmodel;
    private String supplier;
    private int mechanicalId;
    /**
     * Set in onServerTimeArrived just before the add or edit request starts, so getTime has a
     * value only on that path.
     */
    private String serverTime;
    /**
     * The loaded record in detail mode or the passed one in edit mode; onUpdateClick hands it to
     * the edit screen as a Serializable.
     */
    private MechanicalCollectDetail.BodyBean.MechanicSignedBean datas;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    /**
     * Created only in detail mode, which is why moveBack checks it for null.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Dialog sureDelteDialog;
    /**
     * Set only by the picker event; the edit-mode record does not supply it.
     */
    private String supplierId;
    private int mProId;
    private String zhang;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field so the click and callback handlers can call this same instance directly.
        presenter = new AddMechanicalCollectPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only the back view is wired here; the other listeners depend on the mode and are set in
        // init.
        llBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_mechanical_collect;
    }

    @Override
    public void click(View v) {
        KeyBoardUtils.closeKeybord(et_remark, getContext());
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.iv_location:
                // This fragment registers as the picker's listener, so the result comes back
                // through onLocationArrived. This fragment is hidden before the picker is added.
                LocationFragment locationFragment = new LocationFragment();
                locationFragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 22);
                locationFragment.setArguments(bundle);
                FragmentFactory.hideFragment(this);
                FragmentFactory.addFragment(locationFragment, this);
                break;
            case R.id.ll_chose_name:

                // No listener is passed to this picker; the MaterialInfoListBean subscriber below
                // fills the machine fields from the event it receives.
                NewMaterialMsgFragment fragment = new NewMaterialMsgFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("signTag", 1);
                bundle2.putString("from", "AddMechanicalCollectFragment");
                bundle2.putString("type", "设备");
                // The project id is sent as text, for example 0 becomes "0".
                bundle2.putString("project",""+mProId);
                bundle2.putBoolean("choseNoProject",true);
                fragment.setArguments(bundle2);
                FragmentFactory.addFragment(fragment, this);

                break;
            case R.id.btn_submit:
                // A machine name must be shown and a work amount typed. Only then does submit ask
                // for the server time, and the actual add or edit happens in onServerTimeArrived.
                if (TextUtils.isEmpty(tv_name.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请选择机械名称");
                } else if (TextUtils.isEmpty(et_taiban.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入台班");
                } else {
                    presenter.doGetServerTimer();
                }
                break;
        }
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mProId = getArguments().getInt("mProId");
        }
        // Add mode starts the location service and fills the creator with the stored user name.
        // The name, submit and location views can be clicked only in add and edit mode.
        if (type.equals("add")) {
            buildDepartId = getArguments().getInt("buildDepartId");
            tvTitle.setText("机械添加");
            getActivity().startService(new Intent(getActivity(), LocationService.class));
            String userName = SPTool.getString("USER_NAME", "");
            tv_create.setText(userName);

            ll_chose_name.setOnClickListener(this);
            btn_submit.setOnClickListener(this);
            iv_location.setOnClickListener(this);
        } else if (type.equals("detail")) {
            ll_time.setVisibility(View.VISIBLE);
            tvTitle.setText("机械详情");
            et_taiban.setHint("");
            tv_name.setHint("");
            iv_image.setVisibility(View.GONE);
            iv_location.setVisibility(View.GONE);
            ll_parent.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
            et_taiban.setEnabled(false);
            et_remark.setEnabled(false);
            mechanicalId = getArguments().getInt("id");
            updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), true, true);
            updateOrDeletePopupWindow.setListener(this);
            // The confirm button closes the dialog and starts the delete request, and
            // dataDeleteNoticeArrived handles the result.
            sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sureDelteDialog.dismiss();
                    presenter.deleteMechaicalCollect();
                }
            });
            tv_right.setText("更多");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateOrDeletePopupWindow.show();
                }
            });

            presenter.getMechaicalCollect();
        } else if (type.equals("edit")) {
            tvTitle.setText("机械编辑");

            mechanicalId = getArguments().getInt("id");
            buildDepartId = getArguments().getInt("buildDepartId");
            mProId = getArguments().getInt("mProId");

            datas = (MechanicalCollectDetail.BodyBean.MechanicSignedBean) getArguments().getSerializable("datas");
            tv_name.setText(datas.getName());
            tv_type.setText(datas.getMaterialmodel());
            tv_gongying.setText(datas.getSupplier());
            et_taiban.setText(datas.getComplete() + "");
            tv_sign_address_show.setText(datas.getSignedaddress());
            tv_create.setText(datas.getCreateName());
            et_remark.setText(datas.getAddInfo());
            ll_chose_name.setOnClickListener(this);
            btn_submit.setOnClickListener(this);
            iv_location.setOnClickListener(this);

            code = datas.getCode();
            materialInfoId = datas.getMaterialInfoId();
            materialmodel = datas.getMaterialmodel();
            name = datas.getName();
            address = datas.getSignedaddress();
            supplier = datas.getSupplier();
            price = datas.getUnitprice();
            latitude = datas.getLatitude();
            longtitude = datas.getLongitude();
        }
    }

    @Override
    protected void setCodeBack() {
        // The system back key goes through moveBack, so an open popup closes before the screen is
        // left.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // The first back press closes the popup if it is showing; only when no popup is open does
        // the fragment go back.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(this);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to run after the base class inflates the layout, because it looks the views
        // up inside rootView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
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
        // Only status "1" is handled: it shows a toast, tells subscribers to reload and leaves the
        // screen. Any other status does nothing here.
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "添加成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void dataDeleteNoticeArrived(AddBuilderDiaryActionBean bean) {
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }

    @Override
    public void dataDetailArrived(MechanicalCollectDetail banZuDetails) {
        // The "more" menu is hidden in two cases. When a status argument is present, it is hidden
        // if reportFormId is 0 or the status is "Y". Without a status, it is hidden unless the
        // stored user id, which defaults to -1, matches the record's creator.
        int userId = SPTool.getInt("USER_ID", -1);
        String status = getArguments().getString("status", "");
        if (!TextUtils.isEmpty(status)) {
            if (getArguments().getInt("reportFormId") == 0 || status.equals("Y")){
                tv_right.setVisibility(View.GONE);
            }
        } else {
            if (userId != banZuDetails.getBody().getMechanicSigned().getCreateby()) {
                tv_right.setVisibility(View.GONE);
            }
        }
        datas = banZuDetails.getBody().getMechanicSigned();
        tv_name.setText(datas.getName());
        tv_type.setText(datas.getMaterialmodel());
        tv_gongying.setText(datas.getSupplier());
        et_taiban.setText(datas.getComplete() + "");
        tv_sign_address_show.setText(datas.getSignedaddress());
        tv_create.setText(datas.getCreateName());
        et_remark.setText(datas.getAddInfo());
        tv_time.setText(datas.getUpdateat());
    }

    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public int getbuildDepartId() {
        return buildDepartId;
    }

    @Override
    public int getMachineId() {
        return materialInfoId;
    }

    @Override
    public double getPrice() {
        // For example, a BigDecimal of 12.50 becomes "12.50" and then 12.5.
        return Double.parseDouble(price.toString());
    }

    @Override
    public String getContractCode() {
        // A machine without a contract is sent with an empty code.
        return contractCode == null ? "" : contractCode;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMaterialmodel() {
        return materialmodel;
    }

    @Override
    public String getMaterialName() {
        return name;
    }

    @Override
    public String getLatitude() {
        return "" + latitude;
    }

    @Override
    public String getLongitude() {
        return "" + longtitude;
    }

    @Override
    public String getSignedaddress() {
        return address;
    }

    @Override
    public double getComplete() {
        String s = et_taiban.getText().toString();
        // pad a leading or trailing decimal point so the input parses
        return s.startsWith(".") ? Double.valueOf("0" + s) : s.endsWith(".") ? Double.valueOf(s + "00") : Double.valueOf(s);
    }

    @Override
    public String getSupplier() {
        return supplier;
    }

    @Override
    public String getName() {
        // Always empty; the machine name reaches the presenter through getMaterialName.
        return "";
    }

    @Override
    public String getRemark() {
        return et_remark.getText().toString();
    }

    @Override
    public String getUnit() {
        return "";
    }

    @Override
    public String getTime() {

        return serverTime;
    }

    @Override
    public String getZhang() {
        // An absent "zhang" argument is sent as "".
        return getArguments().getString("zhang") == null ? "" : getArguments().getString("zhang");
    }

    @Override
    public String getIndustry() {
        return getArguments().getString("industry") == null ? "" : getArguments().getString("industry");
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public int getMechanicalId() {
        return mechanicalId;
    }

    @Override
    public int getReportFormId() {
        // Bundle.getInt gives 0 when the key is absent. The menu check and the navigation after an
        // edit both treat 0 as "not opened from a report form".
        return getArguments().getInt("reportFormId");
    }

    @Override
    public void dataEditNoticeArrived(AddBuilderDiaryActionBean bean) {
        if (bean.getStatusCode().equals("1")) {
            ToastUtil.showToast(getContext(), "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            // After a successful edit, the screen goes to the report form details if a
            // reportFormId was passed; otherwise it goes to the direct fees home screen.
            if (getArguments().getInt("reportFormId") != 0) {
                FragmentFactory.showSpecialFragment(this, new ReportFormDetailsFragment());
            } else {
                FragmentFactory.showSpecialFragment(this, new HomeDataDirectFeesFragment());
            }
        }
    }

    @Override
    public void onServerTimeArrived(String time) {
        // The time is stored first because add and edit read it through getTime. In detail mode
        // nothing else happens.
        serverTime = time;
        if (type.equals("add")) {
            presenter.addMechaicalCollect();
        } else if (type.equals("edit")) {
            presenter.EditMechaicalCollect();
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Only a detail-mode instance reloads. This fragment posts the same event after its own
        // add, edit and delete.
        if (event.getType().equals("update") && type.equals("detail")) {
            presenter.getMechaicalCollect();
        }
    }

    @Subscribe
    public void onEventMainThread(Object obj) {
        if (obj == null) {
            return;
        }
        // Only a LocationEvent is acted on here; any other object is ignored.
        if (obj instanceof LocationEvent) {
            LocationEvent event = (LocationEvent) obj;
            // Updates the same fields as onLocationArrived, so whichever location arrives last is
            // the one submitted.
            latitude = "" + event.getLati();
            longtitude = "" + event.getLongti();
            address = event.getAddress();

            tv_sign_address_show.setText(address);
        }
    }

    @Subscribe
    public void onEventMainThread(MaterialMachineOilData.BodyBean.MaterialInfoListBean mDatas) {
        // A picked machine replaces all machine state. getSupplier supplies the id kept for
        // getSupplierId, while getSupplierName is the text that is displayed and submitted as the
        // supplier.
        price = mDatas.getPrice();
        materialInfoId = mDatas.getId();
        contractCode = mDatas.getContractCode();
        code = mDatas.getCode();
        materialmodel = mDatas.getMaterialmodel();
        name = mDatas.getName();
        supplier = mDatas.getSupplierName();

        tv_name.setText(mDatas.getName());
        tv_type.setText(mDatas.getMaterialmodel());
        tv_gongying.setText(mDatas.getSupplierName());
        supplierId = mDatas.getSupplier();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in init, so the subscribers stop when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // The fragmentType parameter is not used; every callback overwrites the coordinates and
        // the address.
        this.latitude = "" + lat;
        this.longtitude = "" + longt;
        this.address = address;
        tv_sign_address_show.setText(address);
    }

    @Override
    public void onUpdateClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        // Opens a new instance of this fragment in edit mode with the loaded record and the same
        // ids. The reportFormId carried forward decides where dataEditNoticeArrived navigates.
        AddMechanicalCollectFragment fragment = new AddMechanicalCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", datas);
        bundle.putString("type", "edit");
        bundle.putInt("id", getArguments().getInt("id"));
        bundle.putInt("mProId", getArguments().getInt("mProId"));
        bundle.putInt("buildDepartId", getArguments().getInt("buildDepartId"));
        bundle.putInt("reportFormId", getArguments().getInt("reportFormId"));
        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override

    public void onDeleteClick() {
        // Delete runs only after the confirm dialog's button is pressed.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

}
