/*
 * Shows one project member's details. init reads the member id and the function-switch flag from
 * the arguments, then asks the presenter for the permission list and for the member record.
 * dataArrived fills the views, masks the ID number, draws a QR bitmap from the record's code and
 * loads a circular avatar. dataFuctionFlag decides whether the more button works and which popup
 * actions exist; edit opens NewWorkerAddFragment for the same id, and delete goes through a
 * confirm dialog to the presenter. EventBus registration in init is paired with unregistration in
 * onDestroy, and print events and printer-connection callbacks drive the print flow.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.encoding.EncodingHandler;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PrinterBlooenBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.WorkerDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.WorkerDetailsContract;
import com.fenvalix.projectmanager.projectmessage.worker.NewWorkerAddFragment;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.ConnectPrinter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;
import com.fenvalix.projectmanager.utils.printer.PrintQR1;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, as the popup's update/delete listener and as the
 * printer-connection listener, so callbacks from all three land on this one instance and share its
 * fields.
 */
public class WorkerDetailsFragment extends BaseFragment implements WorkerDetailsContract.View, UpdateOrDeleteListener, ConnectPrinterListener {

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_erweima)
    ImageView erweima;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.tv_update_name)
    TextView tv_update_name;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_create_name)
    TextView tv_create_name;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    /**
     * Opens the edit/delete popup. It starts disabled in init and is enabled only when
     * dataFuctionFlag finds an edit or delete function.
     */
    @BindView(R.id.iv_icon_set)
    ImageView more;
    /*姓名*/
    @BindView(R.id.tv_gongren_name_show)
    TextView gongrenNameTv;
    /*性别*/
    @BindView(R.id.tv_gongren_sex_show)
    TextView sexTv;
    /*证件号码*/
    @BindView(R.id.tv_gongren_idcard_show)
    TextView idCardTv;
    /*工种*/
    @BindView(R.id.tv_gongzhong_show)
    TextView workTypeTv;
    /*
     * 名字
     * */
    @BindView(R.id.tv_name)
    TextView mTvName;
    /*工地名称*/
    @BindView(R.id.tv_staff_projectname)
    TextView mTvStaffProjectname;
    /*
    * 学历
    * */
    @BindView(R.id.tv_staff_qualification)
    TextView mTvStaffQualification;
    /*
    * 工人状态
    * */
    @BindView(R.id.tv_personnel_status)
    TextView mTvPersonnelStatus;
    /*
     * 人员类别
     * */
    @BindView(R.id.tv_staff_personnel_category)
    TextView mTvStaffPersonnelCategory;
    /*
     * 人员安全帽
     * */
    @BindView(R.id.tv_staff_safety_helmet)
    TextView mTvStaffSafetyHelmet;
    /*
     * 施工队伍
     * */
    @BindView(R.id.tv_shigong_team_show)
    TextView shigongTeamTv;
    /*
     * 是否是班组长
     * */
    @BindView(R.id.tv_headman)
    TextView tv_headman;
    /*
     * 是否是塔吊人员
     * */
    @BindView(R.id.tv_is_tower)
    TextView tv_is_tower;
    /*
    * 合同编号
    * */
    @BindView(R.id.tv_contract_show)
    TextView contractCodeTv;
    /**
     * 入场时间
     * */
    @BindView(R.id.tv_staff_entry_time)
    TextView mTvStaffEntryTime;
    /**
     * 离场时间
     * */
    @BindView(R.id.tv_staff_leave_time)
    TextView mTvStaffLeaveTime;
    /*
    * 日工资
    * */
    @BindView(R.id.tv_day_salay_show)
    TextView daySalaryTv;
    /*
    * 操作岗位
    * */
    @BindView(R.id.tv_staff_operating_post)
    TextView mTvStaffOperatingPost;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv_back)
    ImageView back;
    /*
     * 班组信息
     * */
    @BindView(R.id.tv_staff_team_information)
    TextView mTvStaffTeamInformation;
    /*
     * 头像
     * */
    @BindView(R.id.iv_user_head_portrait)
    ImageView ivUserHeadPortrait;
    /*
     * 离场
     * */
    @BindView(R.id.view_staff_leave_time)
    View mViewStaffLeaveTime;
    @BindView(R.id.ll_staff_leave_time)
    LinearLayout mLlAtaffLeaveTime;
    @BindView(R.id.tv_tower)
    TextView tv_tower;
    @BindView(R.id.ll_tower)
    LinearLayout ll_tower;
    @BindView(R.id.tv_staff_pingan_cardnumber)
    TextView tv_staff_pingan_cardnumber;
    @BindView(R.id.tv_is_lift)
    TextView tv_is_lift;
    @BindView(R.id.tv_lift)
    TextView tv_lift;
    @BindView(R.id.ll_lift)
    LinearLayout ll_lift;
    /**
     * Submits a print job through SearchPrinterFragment's shared executor, using QrCode and
     * gongrenName filled in by dataArrived.
     */
    @BindView(R.id.btn_printer)
    Button printer;

    /**
     * Copies of the loaded record's values, assigned near the end of dataArrived; until the first
     * record arrives they are null.
     */
    private String gongrenName;
    private String gongrenId;
    private String idcard;
    private String sex;
    private String workType;
    private String shigongTeam;
    private String datSalary;
    private String provideId;
    /**
     * Member id from the fragment arguments; handed to the presenter through getBanZuId and passed
     * on as the id when opening the edit screen.
     */
    private int banzuId;
    /**
     * Confirmation dialog built once in init; its confirm button dismisses it and then starts the
     * presenter's delete.
     */
    private Dialog sureDelteDialog;
    /**
     * Code string from the record; used both to draw the QR bitmap and as the content sent to the
     * printer.
     */
    private String QrCode;//二维码编码
    private Bitmap qrCode;
    /**
     * Created only in dataFuctionFlag when haveFuction is true and otherwise stays null, which
     * moveBack checks for.
     */
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Read from the argument key haveFuction; when false, no popup is built and the more button
     * stays disabled.
     */
    private boolean haveFuction = false;//总开关是否显示列表功能

    @Override
    protected BasePresenter createPresenter() {
        return new WorkerDetailsPresenter();
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        more.setOnClickListener(this);
        printer.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_worker_details;
    }

    @Override
    protected void init() {
        // Registered before any request is made, so refresh and printer events reach this fragment
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        title.setText("人工详细信息");
        // Kept disabled until dataFuctionFlag has run, because the popup it shows does not exist
        // before then.
        more.setEnabled(false);
        Bundle arguments = getArguments();
        // A missing flag key reads as false and a missing id reads as 0.
        haveFuction = getArguments().getBoolean("haveFuction");
        banzuId = arguments.getInt("id");
        // The click listener refers to sureDelteDialog itself; this works because a click can only
        // happen after the assignment has completed.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否删除该条信息", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                ((WorkerDetailsPresenter) mPresenter).deleteProjectMember();
            }
        });
        ((WorkerDetailsPresenter) mPresenter).getFuctionFlag();
        ((WorkerDetailsPresenter) mPresenter).getBanZuMumberDetails();
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through moveBack, so an open popup is closed before the
        // fragment is left.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_printer:
                // The job is submitted when the device has no Bluetooth adapter, when the adapter
                // is already on, or when enable() reports that turning it on has started. Only an
                // adapter that is off and refuses enable skips printing.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null || (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) || (mBluetoothAdapter != null && mBluetoothAdapter.enable())) {
                    SearchPrinterFragment.es.submit(new PrintQR1(SearchPrinterFragment.mPage, getActivity(), QrCode, gongrenName));
                }
                break;
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // Reachable only after dataFuctionFlag enabled the button, which is also where the
                // popup is created.
                updateOrDeletePopupWindow.show();
                break;
            default:
                break;
        }
    }

    /**
     * Back handling takes two steps: a press while the popup is showing only closes it, and a
     * later press pops this fragment.
     */
    private void moveBack() {
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
            return;
        }
        FragmentFactory.backFragment(this);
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
    public void dataArrived(WorkerDetails.BodyBean.ProjectMemberBean workerDetails) {
        // Stored first because both the QR bitmap below and the print button read it.
        QrCode = workerDetails.getQrCode();
        /**
         *  创建时间格式化
         * */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // sdf gives full timestamps for the audit lines, while sdf1 gives date-only text for entry
        // and leave dates; both turn the record's epoch millis into local-time text.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = new Date(workerDetails.getCreateat());
        String createTime = sdf.format(dt); // 获得时间
        /**
         *  修改时间格式化
         * */
        Date dt1 = new Date(workerDetails.getUpdateat());
        String updateTime = sdf.format(dt1); // 获得时间
        gongrenNameTv.setText(workerDetails.getName());
        mTvName.setText(workerDetails.getName());
        // Sex 0 shows male; every other value, not only 1, shows female.
        if (workerDetails.getSex() == 0) {
            sexTv.setText("男");
            sex = "男";
        } else {
            sexTv.setText("女");
            sex = "女";
        }
        // Masked through setDriverId for display, while the unmasked number is kept in idcard.
        idCardTv.setText(setDriverId(workerDetails.getCardid()));
        // Maps education codes 0 to 7 to levels from primary school up to doctorate and 8 to
        // illiterate; any other code leaves the view's text unchanged.
        if (workerDetails.getEducation().equals("0")) {
            mTvStaffQualification.setText("小学");
        } else if (workerDetails.getEducation().equals("1")) {
            mTvStaffQualification.setText("初中");
        } else if (workerDetails.getEducation().equals("2")) {
            mTvStaffQualification.setText("高中");
        } else if (workerDetails.getEducation().equals("3")) {
            mTvStaffQualification.setText("中专");
        } else if (workerDetails.getEducation().equals("4")) {
            mTvStaffQualification.setText("大专");
        } else if (workerDetails.getEducation().equals("5")) {
            mTvStaffQualification.setText("本科");
        } else if (workerDetails.getEducation().equals("6")) {
            mTvStaffQualification.setText("硕士");
        } else if (workerDetails.getEducation().equals("7")) {
            mTvStaffQualification.setText("博士");
        } else if (workerDetails.getEducation().equals("8")) {
            mTvStaffQualification.setText("文盲");
        }
        mTvStaffProjectname.setText(workerDetails.getProjectName());
        tv_phone.setText(workerDetails.getTelphone());
        // Category codes SG, JL, JS and ZY map to construction, supervision, client-side and
        // operating staff; any other code leaves the text unchanged.
        if (workerDetails.getWorkerCategory().equals("SG")) {
            mTvStaffPersonnelCategory.setText("施工人员");
        } else if (workerDetails.getWorkerCategory().equals("JL")) {
            mTvStaffPersonnelCategory.setText("监理人员");
        } else if (workerDetails.getWorkerCategory().equals("JS")) {
            mTvStaffPersonnelCategory.setText("建设人员");
        } else if (workerDetails.getWorkerCategory().equals("ZY")) {
            mTvStaffPersonnelCategory.setText("作业人员");
        }
        tv_staff_pingan_cardnumber.setText(workerDetails.getCardNo());
        // Only construction staff (SG) get the work section filled and shown; for other categories
        // ll_parent is hidden and its views keep whatever text they had.
        if (workerDetails.getWorkerCategory().equals("SG")) {
            ll_parent.setVisibility(View.VISIBLE);
            workTypeTv.setText(workerDetails.getWorktype());
            String code = workerDetails.getContractCode();
            contractCodeTv.setText(code == null ? "" : code);
            shigongTeamTv.setText(workerDetails.getBuildTypeName());
            mTvStaffTeamInformation.setText(workerDetails.getWorkerGroupName());
            // isLeader 0 shows yes and any other value shows no.
            if (workerDetails.getIsLeader() == 0) {
                tv_headman.setText("是");
            } else {
                tv_headman.setText("否");
            }
            // HIRE shows on-the-job and hides the leave-date row; any other status shows left and
            // reveals that row.
            if (workerDetails.getStatus().equals("HIRE")) {
                mTvPersonnelStatus.setText("在职");
                mViewStaffLeaveTime.setVisibility(View.GONE);
                mLlAtaffLeaveTime.setVisibility(View.GONE);
            } else {
                mTvPersonnelStatus.setText("离职");
                mViewStaffLeaveTime.setVisibility(View.VISIBLE);
                mLlAtaffLeaveTime.setVisibility(View.VISIBLE);
            }
            // A date of 0 is treated as not set, so the view keeps whatever text it already had
            // instead of showing the epoch start.
            if (workerDetails.getJoinDate() != 0) {
                Date entryTime = new Date(workerDetails.getJoinDate());
                mTvStaffEntryTime.setText(sdf1.format(entryTime));
            }
            if (workerDetails.getLeaveDate() != 0) {
                Date entryTime = new Date(workerDetails.getLeaveDate());
                mTvStaffLeaveTime.setText(sdf1.format(entryTime));
            }
            // 0 hides the tower certificate row and 1 shows it with the certificate number; any
            // other value changes neither the label nor the row.
            if (workerDetails.getTowerMember() == 0) {
                tv_is_tower.setText("否");
                ll_tower.setVisibility(View.GONE);
            } else if (workerDetails.getTowerMember() == 1) {
                tv_is_tower.setText("是");
                ll_tower.setVisibility(View.VISIBLE);
                tv_tower.setText(workerDetails.getTowerCertificateNo());
            }
            // Same scheme as the tower check, applied to the lift operator label and its
            // certificate row.
            if (workerDetails.getElevatorMember() == 0) {
                tv_is_lift.setText("否");
                ll_lift.setVisibility(View.GONE);
            } else if (workerDetails.getElevatorMember() == 1) {
                tv_is_lift.setText("是");
                ll_lift.setVisibility(View.VISIBLE);
                tv_lift.setText(workerDetails.getElevatorCetificateNo());
            }
        } else {
            ll_parent.setVisibility(View.GONE);
        }
        mTvStaffSafetyHelmet.setText(workerDetails.getSaftyHatCode());
        daySalaryTv.setText(String.valueOf(workerDetails.getDaymoney()));
        mTvStaffOperatingPost.setText(workerDetails.getDutyName());
        // Audit lines put a creator or modifier label in front of each value; the times come from
        // the sdf conversions at the top.
        tv_create_name.setText("创建人：" + workerDetails.getCreateName());
        tv_create_time.setText("创建时间：" + createTime);
        tv_update_name.setText("修改人：" + workerDetails.getUpdateName());
        tv_update_time.setText("修改时间：" + updateTime);
        // gongrenName is what the print button sends along with the QR code.
        gongrenName = workerDetails.getName();
        gongrenId = String.valueOf(workerDetails.getId());
        idcard = workerDetails.getCardid();
        workType = workerDetails.getWorktype();
        shigongTeam = workerDetails.getBuildTypeName();
        datSalary = String.valueOf(workerDetails.getDaymoney());
        provideId = workerDetails.getBuildtype();
        try {
            // Renders QrCode into a bitmap with 350 as its size. On a WriterException the stack
            // trace is printed and the image view keeps its previous content.
            qrCode = EncodingHandler.createQRCode(QrCode, 350);
            erweima.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The avatar URL is HYConstant.NEW_IMAGE_URL followed by the record's image path, cropped
        // to a circle. A load error shows the default portrait.
        Glide.with(getActivity()).load(HYConstant.NEW_IMAGE_URL + workerDetails.getHeaderImage()).transform(new GlideCircleTransform(getActivity())).error(R.mipmap.sm_pic_tx).crossFade().into(ivUserHeadPortrait);
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Refresh events re-fetch the member details. This includes the event deleteRes posts,
        // which this fragment receives itself while still registered.
        if (event.getType().equals("refresh")) {
            //刷新人工团队信息
            ((WorkerDetailsPresenter) mPresenter).getBanZuMumberDetails();
        }
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // edit and delete start false and become true only if the first data entry's function list
        // holds an item with the matching name.
        boolean edit = false;
        boolean delete = false;
        try {
            // Only the first entry of data is examined. An empty or null response throws into the
            // catch below, which leaves the button disabled and builds no popup.
            PlatformAuthoBean.DataBean functionList = data.getData().get(0);
            List<PlatformAuthoBean.DataBean.ListBean> list = functionList.getList();
            if (haveFuction) {
                for (int i = 0; i < list.size(); i++) {
                    if ("编辑".equals(list.get(i).getFunctionName())) {
                        more.setBackgroundResource(R.mipmap.more);
                        more.setEnabled(true);
                        edit = true;
                    }
                    if ("删除".equals(list.get(i).getFunctionName())) {
                        more.setBackgroundResource(R.mipmap.more);
                        more.setEnabled(true);
                        delete = true;
                    }
                }
                // The popup is built even when neither name matches; in that case the more button
                // stays disabled, so the popup cannot be opened.
                updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), edit, delete);
                updateOrDeletePopupWindow.setListener(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dataFuction(List<WorkerDetails.FunctionBean> list) {
    }

    @Override
    public void deleteRes(String code) {
        // Code 1 means success: a toast, a refresh event for any subscribed screen, then moveBack.
        // Any other code only shows a failure toast.
        if (code.equals("1")) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("refresh"));
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "删除失败");
        }
    }

    @Override
    public int getBanZuId() {
        return banzuId;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onUpdateClick() {
        // Opens the edit screen on top of this one with the same id and the type edit.
        NewWorkerAddFragment workerUpdateFragment = new NewWorkerAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", banzuId);
        bundle.putString("type", "edit");
        workerUpdateFragment.setArguments(bundle);
        FragmentFactory.addFragment(workerUpdateFragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Closes the popup before showing the confirmation so the two are never visible together.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    @Subscribe
    public void onEventMainThread(PrinterBlooenBean b) {
        // A false printer result starts a new connection attempt with this fragment as listener;
        // onItemClickPrinter is the callback it can trigger.
        if (!b.isPrinterResult()) {
            ConnectPrinter utils = new ConnectPrinter();
            utils.setListener(this);
            utils.Connect(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickPrinter() {
        // Opens the printer screen on top of this one, passing tag 11 in its arguments.
        PrinterFragment printerFragment = new PrinterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", 11);
        printerFragment.setArguments(bundle);
        FragmentFactory.addFragment(printerFragment, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs the back handler each time this fragment becomes visible again, so back
        // presses go to moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    //毫秒数转化为时间
    public String getTime(long time) {
        // Formats epoch millis with a four-digit year, two-digit month and two-digit day, each
        // followed by its unit character.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String date = sf.format(calendar.getTime());
        return date;
    }

    public String setDriverId(String driverId) {
        // IDs longer than 16 characters keep the first 3 characters, then four asterisks, then
        // everything from index 15. For example, an 18-character ID becomes 3 + 4 + 3 = 10
        // characters. IDs of 16 or fewer characters pass through unmasked, and a null id throws a
        // NullPointerException.
        if (driverId.length() > 16) {
            return driverId.substring(0, 3) + "****" + driverId.substring(15);
        }
        return driverId;
    }
}
