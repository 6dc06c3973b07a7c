/*
 * Shows the details of one supplier or subcontractor record and lets the user edit or delete it
 * when allowed. init reads the record id and a type code from the arguments. It then asks the
 * presenter for the permission list and the record details. dataFuctionFlag turns the permissions
 * into an edit/delete popup behind the settings icon. dataArrived fills every text field, the
 * licence image and the optional bank and certificate sections. A delete goes through a confirm
 * dialog to the presenter, and deleteRes then broadcasts an update event and returns to the
 * previous fragment.
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.presenter.NewSupplierMessageDetailsPresenter;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewSupplierMessageDetailsContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.work.adapter.ApproveDetailsImageAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewSupplierMessageDetailsFragment extends BaseFragment
        implements NewSupplierMessageDetailsContract.View, UpdateOrDeleteListener,ClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.tv_company_name_show)
    TextView tvCompanyNameShow;
    @BindView(R.id.tv_legal_representative_show)
    TextView tvLegalRepresentativeShow;
    @BindView(R.id.tv_registered_funds_show)
    TextView tvRegisteredFundsShow;
    @BindView(R.id.tv_initial_arrears_show)
    TextView tvInitialArrearsShow;
    @BindView(R.id.tv_charge_show)
    TextView tvChargeShow;
    @BindView(R.id.tv_phone_number_show)
    TextView tvPhoneNumberShow;
    @BindView(R.id.tv_address_show)
    TextView tvAddressShow;
    @BindView(R.id.tv_xm_zk)
    TextView tvXmZk;
    @BindView(R.id.iv_xm_zk)
    ImageView ivXmZk;
    @BindView(R.id.rl_more_data)
    RelativeLayout rlMoreData;
    @BindView(R.id.rl_more_data_show)
    LinearLayout rlMoreDataShow;
    @BindView(R.id.tv_create_man)
    TextView tvCreateMan;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_man)
    TextView tvUpdateMan;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    private NewSupplierMessageDetailsPresenter presenter;
    Unbinder unbinder;
    /**
     * True while the extra-data section is collapsed, so the next tap on the more-data row expands
     * it; each tap flips it.
     */
    private boolean isShowMore = true;
    /**
     * Stays 0 if no arguments were given. The presenter reads it back through getSupplierId.
     */
    private int supplierId;
    private Dialog sureDelteDialog;

    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ApproveDetailsImageAdapter adapter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    /**
     * "S" selects the supplier title. Any other value selects the subcontractor title. The value
     * is also forwarded to the edit fragment.
     */
    private String type;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new NewSupplierMessageDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ivAddPicture.setOnClickListener(this);
        rlMoreData.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_new_supplier_message_details;
    }

    @Override
    protected void init() {
        // The settings icon starts disabled. It is enabled only in dataFuctionFlag, in the same
        // call that builds the popup it opens, so a tap cannot reach show() while the popup is
        // still null.
        ivIconSet.setEnabled(false);
        // Created before the details request so dataArrived can append the licence URL to it.
        urls=new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            supplierId = bundle.getInt("id");
            type=bundle.getString("type");
        }
        if(type.equals("S")){
            tvTitle.setText("供应商信息");
        }
        else {
            tvTitle.setText("分包方信息");
        }

        rv.setHasFixedSize(true);
        // Attached images are laid out three per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new ApproveDetailsImageAdapter(getActivity());
        rv.setAdapter(adapter);
        // The confirm button closes the dialog before starting the delete request. The result
        // comes back through deleteRes.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(),"提示", "是否删除该条信息",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sureDelteDialog.dismiss();
                        presenter.delete();
                    }
                });
        // Both requests start here. The icon may stay disabled if the permission answer has no
        // edit or delete entry.
        presenter.getFuctionFlag();
        presenter.supplierDetails();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // The back key first closes an open edit/delete popup. Only when no popup is
                // showing does it leave the fragment.
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }
    /**
     * Image URLs handed to the full-screen viewer. It holds at most the licence image URL added in
     * dataArrived, and it is empty when the record has no licence image.
     */
    private ArrayList<String> urls;
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                updateOrDeletePopupWindow.show();
                break;
            case R.id.rl_more_data:
                // Toggles the extra creator/updater section and swaps its label and arrow icon to
                // match the new state.
                if (isShowMore) {
                    rlMoreDataShow.setVisibility(View.VISIBLE);
                    tvXmZk.setText("收起");
                    ivXmZk.setImageResource(R.mipmap.xm_button_sq);
                    isShowMore = false;
                } else {
                    rlMoreDataShow.setVisibility(View.GONE);
                    tvXmZk.setText("展开");
                    ivXmZk.setImageResource(R.mipmap.xm_button_zk);
                    isShowMore = true;
                }
                break;
            case R.id.iv_add_picture:
                // Opens the viewer on the first URL in the list, the licence image.
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url",urls );
                intent.putExtra("position",0 );
                startActivity(intent);
                break;
        }
    }

    @BindView(R.id.tv_staff_team_information)
    TextView tv_staff_team_information;
    @BindView(R.id.ll_staff_team_information)
    LinearLayout ll_staff_team_information;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;

    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.view_staff_team_information)
    View view_staff_team_information;



    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. ButterKnife then binds the annotated fields to that
        // root view, so no bound field may be used before this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Bindings are released after the base teardown. Views must not be touched after this
        // point.
        super.onDestroyView();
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
    public void dataFuctionFlag(PlatformAuthoBean data) {
            boolean isEdit = false;
            boolean isDelete = false;
            try {
                // Only the first entry of the permission data is examined. Its list is scanned for
                // the labels meaning "edit" and "delete".
                List<PlatformAuthoBean.DataBean.ListBean> temp = data.getData().get(0).getList();
                for (int i = 0; i < temp.size(); i++) {
                    if ("编辑".equals(temp.get(i).getFunctionName())) {
                        // Either label shows the more icon and enables it. The two flags tell the
                        // popup which actions were granted.
                        ivIconSet.setBackgroundResource(R.mipmap.more);
                        ivIconSet.setEnabled(true);
                        isEdit = true;
                    }
                    if ("删除".equals(temp.get(i).getFunctionName())) {
                        ivIconSet.setBackgroundResource(R.mipmap.more);
                        ivIconSet.setEnabled(true);
                        isDelete = true;
                    }
                }
                // The popup is built even when neither flag is set, but the icon then stays
                // disabled, so it cannot be opened.
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(),isEdit,isDelete);
                updateOrDeletePopupWindow.setListener(this);
            } catch (Exception e) {

            }

    }

    @Override
    public void dataArrived(SuppilerMessageDetailsBean bean) {
        tvCompanyNameShow.setText(bean.getBody().getName());
        // A null legal person, registered capital or opening debt is shown as an empty string. The
        // debt is turned into text by string concatenation.
        tvLegalRepresentativeShow.setText(bean.getBody().getLegalPerson()==null?"":bean.getBody().getLegalPerson());
        tvRegisteredFundsShow.setText(bean.getBody().getRegisterCapital()==null?"":bean.getBody().getRegisterCapital());
        tvInitialArrearsShow.setText(bean.getBody().getBeginDebt()==null?"":bean.getBody().getBeginDebt()+"");
        tvChargeShow.setText(bean.getBody().getLeader());
        tvPhoneNumberShow.setText(bean.getBody().getTelephone());

        //精确到秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Create and update times arrive as epoch milliseconds. They are formatted in the device's
        // default time zone, so 0 shows as 1970-01-01 00:00:00 on a UTC device.
        Date dt = new Date(bean.getBody().getCreateAt());
        String createTime = sdf.format(dt);
        Date dt1 = new Date(bean.getBody().getUpdateAt());
        String updateTime = sdf.format(dt1);

        tvCreateMan.setText("创建人：" + bean.getBody().getCreateName());
        tvCreateTime.setText("创建时间：" + createTime);
        tvUpdateMan.setText("修改人：" + bean.getBody().getUpdateName());
        tvUpdateTime.setText("修改时间：" + updateTime);
        // With a licence image, the relative path is appended to the image base URL. The image is
        // loaded into the picture view and the same URL is queued for the viewer. Without one, the
        // whole picture block is hidden.
        if (bean.getBody().getLicenseImg() != null) {
            Log.e("------------",HYConstant.NEW_IMAGE_URL+ bean.getBody().getLicenseImg());
            Glide.with(getActivity())
                    .load(HYConstant.NEW_IMAGE_URL+ bean.getBody().getLicenseImg())
                    .crossFade()
                    .into(ivAddPicture);
            urls.add(HYConstant.NEW_IMAGE_URL+ bean.getBody().getLicenseImg());
        }
        else{
            llPicture.setVisibility(View.GONE);
        }


        tv_text1.setText(bean.getBody().getSocialCode()==null?"":bean.getBody().getSocialCode());
        // An empty enter or leave time shows nothing. Otherwise the string must hold epoch
        // milliseconds for getTime to parse.
        tv_start_time.setText(bean.getBody().getEnterTime().equals("")?"":getTime(bean.getBody().getEnterTime()));
        tv_end_time.setText(bean.getBody().getOutTime().equals("")?"":getTime(bean.getBody().getOutTime()));

        // Supplier records hide the staff-team row and its divider. Other types show the group
        // name in that row.
        if(bean.getBody().getType().equals("S")){
            ll_staff_team_information.setVisibility(View.GONE);
            view_staff_team_information.setVisibility(View.GONE);
        }else{
            tv_staff_team_information.setText(bean.getBody().getGroupName());
        }

        // A bank-check value of exactly 1 reveals the bank section, fills it and shows "yes". Any
        // other value hides the section and shows "no".
        if(bean.getBody().getBankInfoCheck()==1){
            ll_parent.setVisibility(View.VISIBLE);
            tv_text2.setText(bean.getBody().getBankName()==null?"":bean.getBody().getBankName());
            tv_text3.setText(bean.getBody().getSubbankName()==null?"":bean.getBody().getSubbankName());
            tv_text4.setText(bean.getBody().getBankCard()==null?"":bean.getBody().getBankCard());
            tv_text5.setText(bean.getBody().getBankSerial()==null?"":bean.getBody().getBankSerial());
            tv_text6.setText("是");
        }else{
            ll_parent.setVisibility(View.GONE);
            tv_text6.setText("否");
        }

        // Certification codes 1 to 26 map to fixed document-type labels. Any other code leaves
        // whatever text tv_card already had. The number below is shown in every case.
        if (bean.getBody().getCertificationType()== 1) {
            tv_card.setText("居民身份证");
        } else if (bean.getBody().getCertificationType() == 2) {
            tv_card.setText("军官证");
        } else if (bean.getBody().getCertificationType() == 3) {
            tv_card.setText("武警警官证");
        } else if (bean.getBody().getCertificationType() == 4) {
            tv_card.setText("士兵证");
        } else if (bean.getBody().getCertificationType()==5) {
            tv_card.setText("军队离退休干部证");
        } else if (bean.getBody().getCertificationType() == 6) {
            tv_card.setText("残疾人证");
        } else if (bean.getBody().getCertificationType() == 7) {
            tv_card.setText("残疾军人证（1-8 级）");
        } else if (bean.getBody().getCertificationType() == 8) {
            tv_card.setText("护照");
        } else if (bean.getBody().getCertificationType() == 9) {
            tv_card.setText("港澳同胞回乡证");
        } else if (bean.getBody().getCertificationType()== 10) {
            tv_card.setText("港澳居民来往内地通行证");
        } else if (bean.getBody().getCertificationType() == 11) {
            tv_card.setText("中华人民共和国往来港澳通行证");
        } else if (bean.getBody().getCertificationType() == 12) {
            tv_card.setText("台湾居民来往大陆通行证");
        } else if (bean.getBody().getCertificationType() == 13) {
            tv_card.setText("大陆居民往来台湾通行证");
        } else if (bean.getBody().getCertificationType()== 14) {
            tv_card.setText("外交官证");
        } else if (bean.getBody().getCertificationType() == 15) {
            tv_card.setText("领事馆证");
        } else if (bean.getBody().getCertificationType()==16) {
            tv_card.setText("海员证");
        } else if (bean.getBody().getCertificationType() == 17) {
            tv_card.setText("香港身份证");
        } else if (bean.getBody().getCertificationType()==18) {
            tv_card.setText("台湾身份证");
        } else if (bean.getBody().getCertificationType()== 19) {
            tv_card.setText("澳门身份证");
        } else if (bean.getBody().getCertificationType()== 20) {
            tv_card.setText("外国人身份证件");
        } else if (bean.getBody().getCertificationType()== 21) {
            tv_card.setText("高校毕业生自主创业证");
        } else if (bean.getBody().getCertificationType()== 22) {
            tv_card.setText("就业失业登记证");
        } else if (bean.getBody().getCertificationType()== 23) {
            tv_card.setText("台胞证");
        } else if (bean.getBody().getCertificationType()== 24) {
            tv_card.setText("退休证");
        } else if (bean.getBody().getCertificationType()== 25) {
            tv_card.setText("离休证");
        } else if (bean.getBody().getCertificationType()== 26) {
            tv_card.setText("其它证件 ");
        }
        tv_card_number.setText(bean.getBody().getCertificationNo());
    }

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @Override
    public void deleteRes(BackData bean) {
        // Only the status code "1" counts as success. Any other value, including null, shows the
        // failure toast and keeps the fragment open.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Posts an update event tagged with the list fragment's name for subscribers, then
            // leaves this fragment.
            EventBus.getDefault().post(new WorkUpdateBean("NewSupplierMessageFragment"));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    /**
     * The presenter's detail and delete calls take no arguments. This getter is where the record
     * id comes from in this class.
     */
    @Override
    public int getSupplierId() {
        return supplierId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void onUpdateClick() {
        // Opens the add/edit form in edit mode, with supplierTag 1, for the same id and type.
        NewAddSupplierMessageFragment fragment = new NewAddSupplierMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("supplierTag", 1);
        bundle.putInt("id", supplierId);
        bundle.putString("type", type);

        fragment.setArguments(bundle);
        FragmentFactory.addFragment(fragment, this);
    }

    @Override
    public void onDeleteClick() {
        // The popup is closed before the confirm dialog appears. The actual delete starts only
        // from the dialog's confirm button.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back-key handler each time this fragment is shown again after being
        // hidden.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void clicked(Object obj, int pos) {

    }

    public String getTime(String time) {
        Calendar calendar = Calendar.getInstance();
        // Parses the string as epoch milliseconds and keeps only the date part. For example,
        // "86400000" gives 1970-01-02 in UTC. A non-numeric string throws NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(time));
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());

        return date;
    }
}
