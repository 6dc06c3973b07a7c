/*
 * Shows one employee's profile and lets the user mark them as a favourite, call them after a
 * confirmation dialog, open a private chat, and go back to the screen that opened this one. init
 * reads the id and department from the arguments and asks the presenter for the profile, which
 * arrives in onBadAssInfoArrived and fills the views. The favourite toggle changes the local flag
 * before the request is sent. onCollectArrived or onFailed then keeps that change or undoes it.
 * getEmployeeId and isCollect expose the id and the flag through the view contract. moveBack picks
 * where to go from the "from" argument.
 */
package com.fenvalix.projectmanager.contact;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.contact.presenter.EmployeeInfoPresenter;
import com.fenvalix.projectmanager.contact.presenter.contract.EmployeeInfoContract;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BadAssInfoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 员工信息
 */

public class EmployeeInfoFragment extends BaseFragment implements EmployeeInfoContract.View{

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_pos)
    TextView tv_pos;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.tv_name_only)
    TextView tv_name_only;
    @BindView(R.id.iv_icon_phone)
    ImageView iv_icon_phone;
    @BindView(R.id.tv_text_collection)
    TextView tv_text_collection;
    @BindView(R.id.iv_collection)
    ImageView iv_collection;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    //未收藏标志
    private int isCollect = 0;
    //收藏请求进行中
    private boolean collectPending = false;
    //调派电话
    private String telephone = "";

    /**
     * This is the same instance that createPresenter returns, kept with its own type so init and
     * onClick can call requestEmployeeInfo and collect directly.
     */
    private EmployeeInfoPresenter mEmployeeInfoPresenter;

    @Override
    protected BasePresenter createPresenter() {
        mEmployeeInfoPresenter = new EmployeeInfoPresenter();
        return mEmployeeInfoPresenter;
    }

    /**
     * 定义Dialog
     */

    private Dialog mDeletePhotoDialog;

    /**
     * Builds the call-confirmation dialog once, during init, so the phone icon's listener only has
     * to show it.
     */
    private void initDialog() {
        //绑定布局文件
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(getActivity()).create();
        // The custom layout is put into the window after show(), because an AlertDialog sets up
        // its own window content when it is first shown. Dismissing at once leaves the custom
        // layout in place for later show() calls.
        mDeletePhotoDialog.show();
        Window window = mDeletePhotoDialog.getWindow();
        window.setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    /**
     * 绑定布局文件中控件的id
     */

    private void assignDialogView(View dialogView) {
        TextView text = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        final TextView sure = (TextView) dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        sure.setText("确定");
        cancel.setText("取消");
        text.setText("确认拨打电话？");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() closes the dialog like dismiss(), but it also fires a cancel listener,
                // and none is set here.
                mDeletePhotoDialog.cancel();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // telephone holds the number stored when the phone icon was last tapped. call()
                // checks the permission before dialing.
                call(telephone);
                mDeletePhotoDialog.dismiss();
            }
        });
    }

    /**
     * 拨打电话
     *
     */

    private void call(String phone) {

        // Without CALL_PHONE this method places no call. If the system says a rationale should be
        // shown, the user only gets a toast; otherwise the permission request is started.
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否有权限
            if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                //判断是否需要
                // 向用户解释，为什么要申请该权限
            } else {
                // Request code 123 identifies this request in the activity's permission-result
                // callback.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 123);

            }
        } else {
            // ACTION_CALL starts the call directly instead of opening the dialer, which is why the
            // confirmation dialog comes first.
            Intent intent = new Intent();
            /*开启Activity的Action，该Action是系统已有的一个Action*/
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);

        }

    }

    @Override
    protected void setListeners() {
        // Back, favourite and message clicks all go to onClick below.
        ll_collect.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_message.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bad_ass;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The flag is flipped before the request so the presenter sends the new state. The
            // star is redrawn only when the reply reports success; otherwise the flag is restored.
            case R.id.ll_collect:
                //收藏与取消
                if(isCollect == 0 ) {
                    isCollect=1;
                } else {
                    isCollect=0;
                }
                // collectPending lets onFailed tell a failed favourite request from other
                // failures, so only a failed favourite request undoes the flip.
                collectPending = true;
                mEmployeeInfoPresenter.collect();
                break;
            case R.id.iv_back:
               moveBack();
                break;
            case R.id.iv_message:
                //发信息，跳转到聊天界面
                RongIMClient.getInstance().getCurrentConnectionStatus();
                // The chat target is the employee id as text. name stays null until
                // onBadAssInfoArrived has set it.
                RongIM.getInstance().startPrivateChat(getActivity(), String.valueOf(id), name);
                break;
            default:
                break;
        }
    }

    /**
     * 连接融云
     */

    private void connectRongIM(String token) {
        // Connects the chat client with the given token and, on success, opens the same private
        // chat as the message button. A bad token or any other error is only logged.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("TAG", "为神魔");
            }

            @Override
            public void onSuccess(String userid) {
                RongIM.getInstance().startPrivateChat(getActivity(), String.valueOf(id), name);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("TAG", "--failed" + errorCode.getValue());
            }
        });
    }

    @Override
    protected void init() {
        // The dialog is built first, so it exists before any profile reply attaches the phone
        // icon's listener.
        initDialog();
        Bundle bundle = getArguments();
        // Without arguments, id stays 0 and no profile is requested, so the views keep their
        // layout defaults.
        if(bundle!=null){
            id = bundle.getInt("id");
            depart = bundle.getString("depart");
            mEmployeeInfoPresenter.requestEmployeeInfo();
        }
    }

    @Override
    protected void setCodeBack(){
        // Sends MainActivity's hardware back key to moveBack while this fragment holds the
        // handler.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
               moveBack();
            }
        });
    }

    /**
     * 返回上一级
     */

    private void moveBack(){
        // Only the three known "from" values navigate. Missing arguments, an empty value or any
        // other value leave the screen as it is.
        Bundle bundle = getArguments();
        if(bundle == null){
            return;
        }
        String from = bundle.getString("from");
        if(from==null||from.length()<=0){
            return ;
        }
        switch (from){
            case "TelBookFragment":
                //搜索进来的人员信息
                TelBookFragment telBookFragment = (TelBookFragment) FragmentFactory.findFragmentByTag("TelBookFragment");
                FragmentFactory.showFragment(telBookFragment);
                FragmentFactory.delFragment(this);
                break;
            case "SmartTelBookFragment":
                //搜索结果进入
                FragmentFactory.backFragment(this);
                break;
            case "OrganizeListFragment":
                //从组织中的根目录进到此界面
                OrganizeListFragment organizeListFragment = (OrganizeListFragment) FragmentFactory.findFragmentByTag("OrganizeListFragment");
                FragmentFactory.showFragment(organizeListFragment);
                FragmentFactory.delFragment(this);
                break;
        }
    }

    /**
     * id and depart come from the arguments in init, and name from the profile reply. id is also
     * the chat target and the value getEmployeeId returns.
     */
    private int id;
    private String name;
    private String depart;

    @Override
    public void onFailed(String msg) {
        if (collectPending) {
            revertCollect();
        }
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Undoes the flip made in onClick and clears the pending mark. The star is not redrawn,
     * because onClick never changed it.
     */
    private void revertCollect() {
        collectPending = false;
        isCollect = isCollect == 0 ? 1 : 0;
    }

    @Override
    public int getEmployeeId() {
        return id;
    }

    @Override
    public void onBadAssInfoArrived(BadAssInfoBean badAssInfoBean) {
        //展示收信息数据
        final BadAssInfoBean.BodyBean body = badAssInfoBean.getBody();
        // A reply without a body leaves every view unchanged.
        if (body != null) {
            name=body.getName();
            String image = body.getWebHeadPortrait();
            tv_name_only.setText(name);
            tv_department.setText("部门："+depart);
            String tel = body.getTelphone();
            // isShow 2 masks the number by keeping the first four and last three characters around
            // four stars, so "12345678901" becomes "+1234****901". A null number or one shorter
            // than 11 characters leaves tv_tel unchanged. In this branch the icon gets no
            // listener, so the number cannot be dialed.
            if(body.getIsShow() == 2) {
                //截取脱敏
                if(tel!=null){

                    if(tel.length()>=11){
                        String strBefore=tel.substring(0,4);
                        String strAfter = tel.substring(tel.length()-3,tel.length());
                        tv_tel.setText( "+"+strBefore+"****"+strAfter);
                    }
                }
            } else {
                //显示全部
                tv_tel.setText("+"+body.getTelphone());
                iv_icon_phone.setBackgroundResource(R.mipmap.phone_blue);
                iv_icon_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is read when the icon is tapped and stored in the field that
                        // the dialog's confirm button passes to call().
                        telephone =body.getTelphone();
                        //提示是否拨打电话
                        mDeletePhotoDialog.show();
                    }
                });
            }
            // The server's value replaces any local flag, and the star is redrawn to match it.
            isCollect = body.getIsCollect();
            updateCollectionState();
            tv_num.setText(body.getJobNumber());
            tv_email.setText(body.getEmail());
            tv_pos.setText(body.getDutyName());
            //加载显示头像
            Glide.with(getActivity()).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)
                    + image).transform(new GlideCircleTransform(getActivity())).error(R.mipmap.userdefaultphoto).into(iv_head);
        }

    }


    @Override
    public void onCollectArrived(BackData backData) {
        // Status "1" means success: the flip stands, other screens are told with the
        // "employee_collect" event, and the star is redrawn. Any other code undoes the flip and
        // shows the server's message.
        if ("1".equals(backData.getStatusCode())) {
            collectPending = false;
            EventBus.getDefault().post("employee_collect");
            ToastUtil.showToast(getActivity(),"状态更新成功");
            //返回时，更改状态
            updateCollectionState();
        } else {
            revertCollect();
            ToastUtil.showToast(getActivity(), backData.getMsg());
        }
    }

    /**
     * 更新收藏状态
     */

    private void updateCollectionState() {
        // Only 0 and 1 change the star. Any other value from the server leaves it as it was.
        switch (isCollect) {
            case 1:
                tv_text_collection.setTextColor(getActivity().getResources().getColor(R.color.color_48a0ec));
                iv_collection.setBackgroundResource(R.mipmap.star_red);
                break;
            case 0:
                tv_text_collection.setTextColor(getActivity().getResources().getColor(R.color.color_b2b2b2));
                iv_collection.setBackgroundResource(R.mipmap.star_gray);
                break;
            default:
                break;
        }
    }

    @Override
    public String getSearchName() {
        // This screen has no search text, so it returns null.
        return null;
    }

    @Override
    public int isCollect() {
        // Between onClick and the reply, this holds the requested state rather than the saved one.
        return isCollect;
    }
}
