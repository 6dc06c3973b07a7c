/*
 * Shows one material sign record read-only and lets the user edit it in another screen or delete
 * it. init reads the navigation arguments, sets labels that depend on the pricing and industry
 * codes, builds the more-actions popup and the delete confirmation dialog, and then asks the
 * presenter for the detail. The presenter answers through datailArrived, which picks which
 * sections show from the record's storage type, fills the texts and decides whether the more
 * button stays visible. A successful delete posts a WorkUpdateBean("update") event and leaves the
 * screen. The same event, received while the fragment is registered between init and onDestroy,
 * triggers a new detail request.
 */
package com.fenvalix.projectmanager.materialsign;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.materialsign.presenter.NewMaterialSignDetailsContract;
import com.fenvalix.projectmanager.materialsign.presenter.NewMaterialSignDetailsPresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ItemTypeUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.widget.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMaterialSignDetailsFragment extends BaseFragment implements NewMaterialSignDetailsContract.View,UpdateOrDeleteListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_material_name_show)
    TextView tvMaterialNameShow;
    @BindView(R.id.tv_material_encoding_show)
    TextView tvMaterialEncodingShow;
    @BindView(R.id.tv_material_model_show)
    TextView tvMaterialModelShow;
    @BindView(R.id.tv_material_unit_show)
    TextView tvMaterialUnitShow;
    @BindView(R.id.tv_material_kucun_show)
    TextView tvMaterialKucunShow;
    @BindView(R.id.tv_line_material_kucun)
    TextView tvLineMaterialKucun;
    @BindView(R.id.tv_material_sign_type_show)
    TextView tvMaterialSignTypeShow;
    @BindView(R.id.tv_material_sign_type)
    AlignTextView tvMaterialSignType;
    @BindView(R.id.rl_material_project_name)
    RelativeLayout rlMaterialProjectName;
    @BindView(R.id.tv_line_material_project_name)
    TextView tvLineMaterialProjectName;
    @BindView(R.id.tv_material_project_name)
    AlignTextView tvMaterialProjectName;
    @BindView(R.id.tv_material_project_name_show)
    TextView tvMaterialProjectNameShow;
    @BindView(R.id.rl_material_qingdan_name)
    RelativeLayout rlMaterialQingdanName;
    @BindView(R.id.tv_line_qingdan_name)
    TextView tvLineQingdanName;
    @BindView(R.id.tv_material_qingdan_name)
    AlignTextView tvMaterialQingdanName;
    @BindView(R.id.tv_material_qingdan_name_show)
    TextView tvMaterialQingdanNameShow;
    @BindView(R.id.rl_start_zhuanghao)
    RelativeLayout rlStartZhuanghao;
    @BindView(R.id.tv_line_start_zhuanghao)
    TextView tvLineStartZhuanghao;
    @BindView(R.id.tv_material_start_zhaunghao)
    AlignTextView tvMaterialStartZhaunghao;
    @BindView(R.id.tv_material_start_zhaunghao_show)
    TextView tvMaterialStartZhaunghaoShow;
    @BindView(R.id.rl_end_zhuanghao)
    RelativeLayout rlEndZhuanghao;
    @BindView(R.id.tv_line_end_zhuanghao)
    TextView tvLineEndZhuanghao;
    @BindView(R.id.tv_material_end_zhuanghao)
    AlignTextView tvMaterialEndZhuanghao;
    @BindView(R.id.tv_material_end_zhuanghao_show)
    TextView tvMaterialEndZhuanghaoShow;
    @BindView(R.id.tv_material_sign_address)
    AlignTextView tvMaterialSignAddress;
    @BindView(R.id.tv_material_sign_address_show)
    TextView tvMaterialSignAddressShow; @BindView(R.id.rb_day)
    RadioButton rbDay;
    @BindView(R.id.rb_night)
    RadioButton rbNight;
    @BindView(R.id.rg_day)
    RadioGroup rgDay;
    @BindView(R.id.rl_night_day)
    RelativeLayout rlNightDay;
    @BindView(R.id.tv_material_db_project_name)
    AlignTextView tvMaterialDbProjectName;
    @BindView(R.id.tv_material_db_project_name_show)
    TextView tvMaterialDbProjectNameShow;
    @BindView(R.id.tv_material_db_qingdan_name_show)
    TextView tvMaterialDbQingdanNameShow;
    @BindView(R.id.tv_material_db_start_zhuanghao_show)
    TextView tvMaterialDbStartZhuanghaoShow;
    @BindView(R.id.tv_material_db_num_show)
    TextView tvMaterialDbNumShow;
    @BindView(R.id.tv_material_db_end_zhuanghao_show)
    TextView tvMaterialDbEndZhuanghaoShow; @BindView(R.id.ll_db_all)
    LinearLayout llDbAll;
    @BindView(R.id.ll_material_kucun)
    LinearLayout llMaterialKucun;
    @BindView(R.id.tv_material_db_num)
    AlignTextView tvMaterialDbNum;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;
    @BindView(R.id.tv_supplier_show)
    TextView tvSupplierShow;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_day_night)
    AlignTextView tvDayNight;
    @BindView(R.id.tv_car_number)
    AlignTextView tvCarNumber;
    @BindView(R.id.tv_car_number_show)
    TextView tvCarNumberShow;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.rl_db_start_zhuanghao)
    RelativeLayout rlDbStartZhuanghao;
    @BindView(R.id.tv_line_db_start_zhuanghao)
    TextView tvLineDbStartZhuanghao;
    @BindView(R.id.rl_db_qingdan_name)
    RelativeLayout rlDbQingdanName;
    @BindView(R.id.tv_line_db_qingdan_name)
    TextView tvLineDbQingdanName;
    @BindView(R.id.tv_material_db_start_zhuanghao)
    AlignTextView tvMaterialDbStartZhuanghao;
    @BindView(R.id.tv_material_db_qingdan_name)
    AlignTextView tvMaterialDbQingdanName;
    @BindView(R.id.rl_material_db_end_zhuanghao)
    RelativeLayout rlMaterialDbEndZhuanghao;
    @BindView(R.id.tv_line_db_end_zhuanghao)
    TextView tvLineDbEndZhuanghao;
    @BindView(R.id.tv_material_db_end_zhuanghao)
    AlignTextView tvMaterialDbEndZhuanghao;
    @BindView(R.id.tv_contract_code_show)
    TextView tvContractCodeShow;
    /**
     * Kept with its concrete type so the view callbacks and the dialog can call getDetail and
     * delete; createPresenter also hands it to the base class.
     */
    private NewMaterialSignDetailsPresenter presenter;
    /**
     * Record id from the "id" argument, supplied to the presenter through getMaterialId; it stays
     * 0 when there are no arguments or the key is absent.
     */
    private int id;
    /**
     * Last record delivered by datailArrived; it stays null until then and is passed to the edit
     * screen as a Serializable.
     */
    private MaterialRecordDetailRes.BodyBean.MaterialSignedBean bean;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    private Dialog sureDelteDialog;
    /**
     * "1" selects the list-name labels in judge; null or any other value selects the quota-name
     * labels.
     */
    private String pricingCode;
    /**
     * The values "1", "4", "5" and "6" switch pile-number labels to construction-part labels and
     * hide the end-pile rows; every other value, null included, keeps both.
     */
    private String industryType;
    /**
     * Read from "buildDepartId" and forwarded unchanged to the edit screen under the same key.
     */
    private int buildDepartId;
    /**
     * Read from the "billName" argument and forwarded to the edit screen under that same key,
     * despite the field's name.
     */
    private String buildDepartName;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewMaterialSignDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        rlBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_material_sign_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("详情");
        tvRight.setText("更多");
        EventBus.getDefault().register(this);
        // Without arguments the code fields stay null and id stays 0, so judge falls into its else
        // branches.
        if(getArguments()!=null){
            id=getArguments().getInt("id");
            pricingCode= getArguments().getString("pricingCode");
            industryType=getArguments().getString("industryType");
            buildDepartId = getArguments().getInt("buildDepartId");
            buildDepartName = getArguments().getString("billName");
        }
        judge();
        // Both radio buttons only display the day/night flag set by fillViews, so user input on
        // them is switched off.
        rbDay.setEnabled(false);
        rbNight.setEnabled(false);
        updateOrDeletePopupWindow =new UpdateOrDeleteReplaceNewPopupWindow(getActivity(),true,true);
        updateOrDeletePopupWindow.setListener(this);
        // Confirming first closes the dialog and then starts the delete; the result comes back in
        // dataDeleteArrived.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(),"提示", "是否删除该条信息", "取消", "确定",  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.delete();
            }
        });
        presenter.getDetail();
    }

    @Override
    public void click(View v) {
        // Back goes through moveBack so an open popup closes before the screen does; the more
        // button opens the edit/delete popup.
        switch (v.getId()){
            case R.id.rl_back:
                moveBack();
            break;
            case R.id.tv_right:
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    /**
     * Only changes label texts; which rows are visible is decided later per storage type. Example:
     * pricingCode "1" with industryType "2" gives the list-name labels and the start-pile labels.
     */
    private void judge() {
        if("1".equals(pricingCode)){
            tvMaterialQingdanName.setAlingText("清单名称：");
            tvMaterialDbQingdanName.setAlingText("调拨清单名称：");
        }else{
            tvMaterialQingdanName.setAlingText("定额名称：");
            tvMaterialDbQingdanName.setAlingText("调拨定额名称：");
        }

        // The same four industry codes are tested again in the hide methods below, so a change to
        // this set must be made in every one of them.
        if("1".equals(industryType) | "4".equals(industryType)| "5".equals(industryType)| "6".equals(industryType)){
            tvMaterialStartZhaunghao.setAlingText("施工部位：");
            tvMaterialDbStartZhuanghao.setAlingText("调拨施工部位：");
        }else{
            tvMaterialStartZhaunghao.setAlingText("起始桩号：");
            tvMaterialDbStartZhuanghao.setAlingText("调拨起始桩号：");
        }
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if (event.getType().equals("update")) {
            presenter.getDetail();
        }
    }

    @Override
    protected void setCodeBack() {
        ((MainActivity) getActivity()).setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }
    /**
     * A back press first closes the popup if it is showing; only a press with no popup open pops
     * the fragment. The null check covers a back press before init has built the popup.
     */
    private void moveBack(){
        if(updateOrDeletePopupWindow!=null &&updateOrDeletePopupWindow.getpWindow().isShowing()){
            updateOrDeletePopupWindow.getpWindow().dismiss();
        }else{
            FragmentFactory.backFragment(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the annotated fields, which stay
        // null before this point.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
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
    public int getMaterialId() {
        return id;
    }

    @Override
    public void datailArrived(MaterialRecordDetailRes.BodyBean.MaterialSignedBean data) {
        bean=data;
        switch (data.getStoragetype()){
            case 0:
                //入库
                materialInHide();
                break;
            case 1:
                //出库
                materialOutHide();
                break;
            case 2:
                //退库
                materialExitHide();
                break;
            case 3:
                //调拨
                materialDBHide();
                break;
            case 4:
                //调拨
                materialDBHide();
                break;
            case 5:
                materialJustOutHide();
                break;
            case 6:
                //库存调拨
                materialKuCunDBHide();
                break;
            case 7:
                //库存调拨
                materialKuCunDBHide();
                break;
        }
        fillViews(data);
        // Stored user id, or -1 when none is stored, compared with the record's creator below.
        int userId = SPTool.getInt("USER_ID",-1);
        // With a non-empty status argument the decision rests on reportFormId and status; without
        // it, on whether the current user created the record.
        String status=getArguments().getString("status","");
        if(!TextUtils.isEmpty(status)){
            // Example: status "N" with reportFormId 12 and storage type 1 keeps the button; status
            // "Y", or a missing reportFormId read as 0, hides it.
            if(getArguments().getInt("reportFormId")==0||status.equals("Y")){
                tvRight.setVisibility(View.GONE);
            }
            // Storage types 4 and 7 hide the button in both branches. Nothing in this class makes
            // it visible again, so a refetch never brings it back once hidden.
            if(data.getStoragetype()==7|data.getStoragetype()==4){
                tvRight.setVisibility(View.GONE);
            }

        }else {
            // Example without status: user 5 viewing a record created by 7 loses the button; user
            // 7 keeps it unless the type is 4 or 7.
            if(userId!=data.getCreateby()){
                tvRight.setVisibility(View.GONE);
            }else if(data.getStoragetype()==7|data.getStoragetype()==4){
                tvRight.setVisibility(View.GONE);
            }
        }



    }

    /**
     * Inbound layout: the day/night row and both blocks, llAll and llDbAll, are hidden and the
     * quantity label is set for received amounts.
     */
    private void materialInHide() {
        tvMaterialDbNum.setAlingText("接收量:");
        rlNightDay.setVisibility(View.GONE);
        llAll.setVisibility(View.GONE);
        llDbAll.setVisibility(View.GONE);
    }
    /**
     * Outbound layout shows the main block and day/night but not the transfer block; the end-pile
     * rows follow the industry code.
     */
    private void materialOutHide(){
        tvMaterialDbNum.setAlingText("出库量:");
        rlNightDay.setVisibility(View.VISIBLE);
        llAll.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
        if("1".equals(industryType)|"4".equals(industryType)|"5".equals(industryType)|"6".equals(industryType)){
            rlEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
            rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
            tvLineDbEndZhuanghao.setVisibility(View.GONE);

        }else{
            rlEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineEndZhuanghao.setVisibility(View.VISIBLE);
            rlMaterialDbEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineDbEndZhuanghao.setVisibility(View.VISIBLE);
        }


    }
    /**
     * Return layout, the same visibilities as outbound with a return-quantity label.
     */
    private void materialExitHide(){
        tvMaterialDbNum.setAlingText("退库量:");
        rlNightDay.setVisibility(View.VISIBLE);
        llAll.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
        if("1".equals(industryType)|"4".equals(industryType)|"5".equals(industryType)|"6".equals(industryType)){
            rlEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
            rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
            tvLineDbEndZhuanghao.setVisibility(View.GONE);
        }else{
            rlEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineEndZhuanghao.setVisibility(View.VISIBLE);
            rlMaterialDbEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineDbEndZhuanghao.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Transfer layout shows both the main and the transfer block but hides day/night; the end-pile
     * rows follow the industry code.
     */
    private void materialDBHide(){
        tvMaterialDbNum.setAlingText("调拨量:");
        llAll.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.GONE);
        if("1".equals(industryType)|"4".equals(industryType)|"5".equals(industryType)|"6".equals(industryType)){
            rlEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
            rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
            tvLineDbEndZhuanghao.setVisibility(View.GONE);
        }else{
            rlEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineEndZhuanghao.setVisibility(View.VISIBLE);
            rlMaterialDbEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineDbEndZhuanghao.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Uses the same quantity label as the inbound layout but the outbound visibilities, day/night
     * included.
     */
    private void materialJustOutHide(){
        tvMaterialDbNum.setAlingText("接收量:");
        llAll.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.GONE);
        if("1".equals(industryType)|"4".equals(industryType)|"5".equals(industryType)|"6".equals(industryType)){
            rlEndZhuanghao.setVisibility(View.GONE);
            tvLineEndZhuanghao.setVisibility(View.GONE);
            rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
            tvLineDbEndZhuanghao.setVisibility(View.GONE);
        }else{
            rlEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineEndZhuanghao.setVisibility(View.VISIBLE);
            rlMaterialDbEndZhuanghao.setVisibility(View.VISIBLE);
            tvLineDbEndZhuanghao.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Stock-transfer layout hides the list-name and pile rows of both the main and the transfer
     * block, whatever the industry code. Only the end-pile rows are ever made visible again by the
     * other layouts; the list-name and start rows are not.
     */
    private void materialKuCunDBHide(){
        tvMaterialDbNum.setAlingText("调拨量:");
        llAll.setVisibility(View.VISIBLE);
        llDbAll.setVisibility(View.VISIBLE);
        rlNightDay.setVisibility(View.GONE);
        rlMaterialQingdanName.setVisibility(View.GONE);
        tvLineQingdanName.setVisibility(View.GONE);
        rlStartZhuanghao.setVisibility(View.GONE);
        tvLineStartZhuanghao.setVisibility(View.GONE);
        rlEndZhuanghao.setVisibility(View.GONE);
        tvLineEndZhuanghao.setVisibility(View.GONE);
        rlDbQingdanName.setVisibility(View.GONE);
        tvLineDbQingdanName.setVisibility(View.GONE);
        rlDbStartZhuanghao.setVisibility(View.GONE);
        tvLineDbStartZhuanghao.setVisibility(View.GONE);
        rlMaterialDbEndZhuanghao.setVisibility(View.GONE);
        tvLineDbEndZhuanghao.setVisibility(View.GONE);



    }
    @Override
    public void dataDeleteArrived(BackData bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getContext(),"删除成功");
            // Lets other registered screens refresh; this fragment's own subscriber also fires and
            // requests the deleted record once more before leaving.
            EventBus.getDefault().post(new WorkUpdateBean("update"));
            moveBack();
        }
    }
    /**
     * Copies the record into the text views without null checks on the record itself; the storage
     * type label comes from ItemTypeUtil.
     */
    private void fillViews(MaterialRecordDetailRes.BodyBean.MaterialSignedBean data) {
        tvMaterialNameShow.setText(data.getName());
        tvMaterialUnitShow.setText(data.getUnit());
        tvMaterialModelShow.setText(data.getMaterialmodel());
        // Concatenation turns the total into a String, so the CharSequence overload of setText is
        // used.
        tvMaterialDbNumShow.setText(data.getTotal()+"");
        tvSupplierShow.setText(data.getSupplier());
        tvMaterialSignTypeShow.setText(ItemTypeUtil.getMaterialType(data.getStoragetype()));
        tvMaterialProjectNameShow.setText(data.getProjectName());
        tvMaterialQingdanNameShow.setText(data.getBillname());
        tvMaterialStartZhaunghaoShow.setText(data.getStartpilenum());
        tvMaterialEndZhuanghaoShow.setText(data.getEndpilenum());
        tvMaterialDbProjectNameShow.setText(data.getTProjectName());
        tvMaterialDbQingdanNameShow.setText(data.getTBillName());
        tvMaterialDbStartZhuanghaoShow.setText(data.getTStartpilenum());
        tvMaterialDbEndZhuanghaoShow.setText(data.getTEndpilenum());
        tvMaterialSignAddressShow.setText(data.getSignedaddress());
        // The add-info field of the record fills the car-number row.
        tvCarNumberShow.setText(data.getAddinfo());
        // Flag 0 checks the day button; any other value checks the night button.
        if(data.getMaterialflag()==0){
            rbDay.setChecked(true);
        }else{
            rbNight.setChecked(true);
        }
    }

    @Override
    public void onUpdateClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        NewMaterialSignFragment newMaterialSignFragment=new NewMaterialSignFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type","edit");
        bundle.putSerializable("bean",bean);

        bundle.putString("pricingCode",pricingCode);
        bundle.putString("industryType",industryType);
        if(!TextUtils.isEmpty(getArguments().getString("industry"))){
            bundle.putString("industry",getArguments().getString("industry"));
        }
        if(!TextUtils.isEmpty(getArguments().getString("zhang"))){
            bundle.putString("zhang",getArguments().getString("zhang"));
        }
        bundle.putInt("reportFormId",getArguments().getInt("reportFormId"));
        bundle.putInt("buildDepartId",buildDepartId);
        bundle.putString("billName",buildDepartName);
        newMaterialSignFragment.setArguments(bundle);
        FragmentFactory.addFragment(newMaterialSignFragment,this);
    }

    @Override
    public void onDeleteClick() {
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
