/*
 * Shows one task's details, lets the task's manager edit or delete it, and exchanges data with
 * MaskDetailsPresenter through the contract's view methods. init registers with EventBus, reads
 * the current user id and asks the presenter for the details and the partners. setMaskDetails and
 * setMaskPartner then fill the views, and the getters hand the edited values back when
 * sendMaskEdit runs. The top-right label doubles as the screen's mode: 删除 (delete) after loading
 * or saving, and 保存 (save) after any change. click chooses its action from that text, while chosen
 * people return through EventBus events and the pickers write straight into fields.
 */
package com.fenvalix.projectmanager.mask;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.mask.presenter.MaskDetailsPresenter;
import com.fenvalix.projectmanager.mask.presenter.contract.MaskDetailsContract;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.bean.MaskDetailsBean;
import com.fenvalix.projectmanager.model.bean.PartnerBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every listener role implemented here leads back to the same label: picker results, text edits of
 * the theme and description, and the delete popup's buttons all either switch it to 保存 or act on
 * the task.
 */
public class MaskDetailsFragment extends BaseFragment implements MaskDetailsContract.View ,DeleteOrCancleListener,SelectSecondTimeDialog.OnBirthListener, TextWatcher {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_theme)
    EditText tvTheme;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_importance)
    TextView tvImportance;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.tv_describe)
    EditText tvDescribe;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_importance)
    LinearLayout llImportance;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    
    //人员列表
    ArrayList<ContactListBean.PersonalInfoBean> contactList;
    @BindView(R.id.ll_part)
    LinearLayout llPart;

    MaskDetailsPresenter presenter;
    //提醒选择的结果
    String delayTime;
    //重复
    String repeatTime;
    String importance;
    /**
     * Holds the server's end time after loading, or the picker's "year-month-day hour:minute"
     * string after a new pick; getStartTime and getEndTime both return it.
     */
    String deadLine;
    String manager;
    //负责人id
    int managerId;
    private DeleteOrCanclePopupWindow utils;
    private SelectSecondTimeDialog mTimeDialog;
    private MaskDetailsBean.BodyBean bodyBean;
    Dialog mChooseDelayTimeDialog;
    Dialog mChooseRepeatTimeDialog;
    Dialog mChooseImportanceDialog;
    /**
     * Taken from the first stored user row in init and compared with managerId in setMaskDetails
     * to decide whether the screen stays editable.
     */
    private int userId;
    /**
     * Set to true in setMaskDetails only when the current user is not the manager, and in that
     * case the partner screen is opened with tag "minus".
     */
    boolean isCreater;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaskDetailsPresenter();
        // Attaches the label's click listener here as well as in setListeners, so setting the same
        // listener twice has no extra effect.
        tvRight.setOnClickListener(this);
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llNotify.setOnClickListener(this);
        llRepeat.setOnClickListener(this);
        llTime.setOnClickListener(this);
        llImportance.setOnClickListener(this);
        llPerson.setOnClickListener(this);
        llPart.setOnClickListener(this);
        tvTheme.addTextChangedListener(this);
        tvDescribe.addTextChangedListener(this);
    }

    @Override
    public void click(View v) {
        // Every clickable view set in setListeners routes here, and ids without a case are
        // ignored.
        switch (v.getId()){
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The label text selects the action, so the label must read exactly 删除 or 保存; any
                // other text falls through and does nothing.
                switch (tvRight.getText().toString()){
                    case "删除":
                        utils = new DeleteOrCanclePopupWindow();
                        utils.setListener(this);
                        utils.DeleteOrCancle(getActivity());
                        break;
                    case "保存":
                        // Fields are checked in a fixed order (theme, deadline, manager, reminder,
                        // importance), and only the first empty one is reported; repeat and
                        // description are not required.
                        if (TextUtils.isEmpty(tvTheme.getText())){
                            ToastUtil.showToast(getContext(),"主题信息为必填项");
                        }else if (TextUtils.isEmpty(tvTime.getText())){
                            ToastUtil.showToast(getContext(),"截止时间为必填项");
                        }else if (TextUtils.isEmpty(tvPerson.getText())){
                            ToastUtil.showToast(getContext(),"负责人信息为必填项");
                        }else if (TextUtils.isEmpty(tvNotification.getText())){
                            ToastUtil.showToast(getContext(),"提醒信息为必填项");
                        }else if (TextUtils.isEmpty(tvImportance.getText())){
                            ToastUtil.showToast(getContext(),"重要度信息为必填项");
                        }else {
                            //发送编辑接口
                            presenter.sendMaskEdit();
                        }
                        break;

                }
                break;
            case R.id.ll_notify:
                //是否提醒
                if (mChooseDelayTimeDialog == null) {
                    // Each picker dialog is built on its first click and reused afterwards, so the
                    // selection lists are inflated only once.
                    initChooseDelayTimeDialog();
                }
                mChooseDelayTimeDialog.show();
                break;
            case R.id.ll_repeat:
                //是否重复
                if (mChooseRepeatTimeDialog == null) {
                    initChooseRepeatDialog();
                }
                mChooseRepeatTimeDialog.show();
                break;
            case R.id.ll_time:
                // mTimeDialog is created in init, so this case relies on init having run before
                // any click.
                mTimeDialog.show();
                break;
            case R.id.ll_importance:
                if (mChooseImportanceDialog == null) {
                    initChooseImportanceDialog();
                }
                mChooseImportanceDialog.show();
                break;
            case R.id.ll_person:
                //负责人
                ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                Bundle bundles = new Bundle();
                // Passes the current managerId so the chooser can start from it. The chosen person
                // is applied by the ContactPassPersonIdevent handler below.
                bundles.putString("type","person3");
                bundles.putInt("id",managerId);
                chooseMemberFragment.setArguments(bundles);
                FragmentFactory.addFragment(chooseMemberFragment, this);
                break;
            case R.id.ll_part:
                //参与人
                MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
                Bundle bundle = new Bundle();
                //存储当前的数据
                bundle.putParcelableArrayList("list",contactList);
                if (isCreater){

                    bundle.putString("tag","minus");
                }
                maskPartnerFragment.setArguments(bundle);
                FragmentFactory.addFragment(maskPartnerFragment, this);
                break;
        }
    }


    @Override
    protected void initViews() {

    }


    /**
     * 接收返回的参与人Id
     */
    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent event){
        // Replaces the whole partner list with the event's list and shows its size, such as 共3人
        // for three people; a null list from the event would throw at size().
        tvRight.setText("保存");
        contactList= null;
        contactList=event.getIds();
        tvPartner.setText("共"+contactList.size()+"人");
    }
    /**
     * 接收返回的负责人Id
     */
    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event){
        // Adopts the returned id and name as the new manager; both are sent with the next save
        // through getManagerId and getManagerName.
        tvRight.setText("保存");
        managerId = event.getIds();
        manager=event.getName();
        tvPerson.setText(manager);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mask_detail;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //存储userId
        userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        // Registration here is paired with the unregister in onDestroy, and it lets the two
        // onEventMainThread handlers receive chooser results.
        EventBus.getDefault().register(this);
        tvTitle.setText("我的任务");
        // The label stays hidden until setMaskDetails finds that the current user is the manager.
        tvRight.setVisibility(View.INVISIBLE);
        presenter.getMaskDetails();
        presenter.getMaskPartner();
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        contactList = new ArrayList<>();
        // Expects the system time as at least five dash-separated integer fields (year, month,
        // day, hour, minute) to preset the deadline picker; fewer fields or a non-number throws
        // here.
        String[] s = TimeUtil.getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), Integer.parseInt(s[3]), Integer.parseInt(s[4]));
        mTimeDialog.setBirthdayListener(this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through moveBack, so it leaves the screen the same way the
        // back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
    public int getItemId() {
        // Reads the task id from the "id" argument, so the fragment must be created with arguments
        // that hold it.
        return getArguments().getInt("id");
    }

    @Override
    public int getManagerId() {
        return managerId;
    }

    @Override
    public String getTheme() {
        return CheckNullUtil.checkStringNull(tvTheme.getText().toString());
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(tvDescribe.getText().toString());
    }

    @Override
    public String getPlayerIds() {
        String playId= "";
        StringBuilder sb = new StringBuilder();
        // With partner ids 3 and 7 the loop builds "3,7," and the substring cuts the trailing
        // comma, giving "3,7"; an empty list returns "".
        if (contactList.size()!=0){
            for (ContactListBean.PersonalInfoBean item : contactList){
                sb.append(item.getId()+",");
            }
            playId = sb.toString().substring(0,sb.length()-1);
        }
        return playId;
    }

    @Override
    public String getStartTime() {
        return deadLine;
    }

    @Override
    public String getEndTime() {
        return deadLine;
    }

    @Override
    public String getDelayTime() {
        return delayTime;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public String getRepeatTime() {
        return "不重复";
    }

    @Override
    public String getManagerName() {
        return manager;
    }

    @Override
    public String getImportance() {
        return importance;
    }

    @Override
    public void setScheduleDetails(MaskDetailsBean bean) {

    }

    @Override
    public void setMaskDetails(MaskDetailsBean bean) {
        // Copies the loaded values into both the views and the fields that the getters return, so
        // a save sends the loaded values unchanged unless the user picks new ones.
        bodyBean = bean.getBody();
        tvTheme.setText(bodyBean.getTheme());
        tvDescribe.setText(bodyBean.getDescription());
        tvTime.setText(bodyBean.getEndTime());
        tvNotification.setText(bodyBean.getRemind());
        tvRepeat.setText(bodyBean.getRepeat());
        tvPerson.setText(bodyBean.getManager());
        tvImportance.setText(bodyBean.getImportance());
        delayTime=bodyBean.getRemind();
        deadLine=bodyBean.getEndTime();
        repeatTime=bodyBean.getRepeat();
        importance = bodyBean.getImportance();
        manager = bodyBean.getManager();
        managerId = bodyBean.getManagerId();
        // Only the manager gets the visible delete/save label. Everyone else has the text fields
        // disabled and the time, person, reminder and importance rows unhooked, while the repeat
        // and partner rows stay clickable.
        if (userId==managerId){
            tvRight.setVisibility(View.VISIBLE);
        }else {
            tvTheme.setEnabled(false);
            llTime.setOnClickListener(null);
            llPerson.setOnClickListener(null);
            llNotify.setOnClickListener(null);
            llImportance.setOnClickListener(null);
            tvDescribe.setEnabled(false);
            isCreater=true;
        }
        // If the text watchers are already attached, the setText calls above switch the label to
        // 保存, so setting it last leaves 删除 after a load.
        tvRight.setText("删除");

    }

    @Override
    public void deleteMask(RequestStatusBean bean) {
        // Success is recognised only by the exact message 成功; any other message, including an
        // empty one, is reported as a failure.
        if ("成功".equals(bean.getMsg())){
            // Posts BackToHomeEvent before leaving so the screens behind can react to the deleted
            // task.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            ToastUtil.showToast(getContext(),"删除成功");
            moveBack();
        }else {
            ToastUtil.showToast(getContext(),"操作失败");
        }
    }

    @Override
    public void editMask(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg())){
            EventBus.getDefault().post(new BackToHomeEvent(true));
            ToastUtil.showToast(getContext(),"保存成功");
            // After a successful save the screen stays open, and the label returns to 删除 until the
            // next change.
            tvRight.setText("删除");
        }else {
            ToastUtil.showToast(getContext(),"保存失败");
        }
    }

    @Override
    public void editSchedule(RequestStatusBean bean) {

    }

    @Override
    public void setMaskPartner(PartnerBean bean) {
        // Appends each partner to contactList without clearing it first, and updates the count
        // text only when the list from the server is non-empty.
        if (bean.getBody().getList().size()!=0){
            for (PartnerBean.BodyBean.ListBean item : bean.getBody().getList()){
                ContactListBean.PersonalInfoBean personalInfoBean = new ContactListBean.PersonalInfoBean(item.getName(),item.getWebheadportrait(),item.getId());
                contactList.add(personalInfoBean);
            }
            //设置参与人数
            tvPartner.setText("共"+contactList.size()+"人");
        }
    }

    @Override
    public void setSchedulePartner(PartnerBean bean) {

    }

    private void moveBack(){
        // Returns to the task list when opened with tag "MaskFragment". Otherwise it shows the
        // existing message screen, or adds a new one if none exists, and in every case it removes
        // this fragment.
        if (getArguments()!=null&&"MaskFragment".equals(getArguments().getString("tag"))){
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaskFragment"));
            FragmentFactory.delFragment(this);
        }else {
            BaseFragment fragment = FragmentFactory.findFragmentByTag("MessageFragment");
            if (fragment!=null){
                FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MessageFragment"));
                FragmentFactory.delFragment(this);
            }else {
                FragmentFactory.addFragmentByTag(new MessageFragment(),"MessageFragment");
                FragmentFactory.delFragment(this);
            }
        }
    }

    @Override
    public void onCancleClick() {
        // Only closes the popup; the delete itself runs from onDeleteItemClick.
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        // The result arrives in deleteMask, which leaves the screen on success.
        presenter.deleteMask();
    }


    private void initChooseDelayTimeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        assignDialogView(DialogView);
        // show is called before setContentView because the dialog window takes its content during
        // show, so the custom view has to be set afterwards. The dialog is then dismissed so it
        // waits hidden until the first real show.
        mChooseDelayTimeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseDelayTimeDialog.show();
        mChooseDelayTimeDialog.getWindow().setContentView(DialogView);
        mChooseDelayTimeDialog.dismiss();
    }
    private void assignDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv =(ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        // The confirm button is hidden because tapping a list item already commits the choice and
        // closes the dialog.
        sure.setVisibility(View.GONE);
        resource.add("不提醒");
        resource.add("准时");
        resource.add("提前十分钟");
        resource.add("提前半小时");
        resource.add("提前一个小时");
        resource.add("提前三个小时");
        resource.add("提前一天");
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen reminder text itself, not its position; getDelayTime returns
                // that text.
                delayTime = resource.get(position);
                tvNotification.setText(delayTime);
                mChooseDelayTimeDialog.dismiss();
                tvRight.setText("保存");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseDelayTimeDialog.dismiss();
            }
        });

    }

    private void initChooseRepeatDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        // Fills the shared list layout with repeat choices, and the list click stores the chosen
        // text in repeatTime.
        assignRepeatDialogView(DialogView);
        mChooseRepeatTimeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseRepeatTimeDialog.show();
        mChooseRepeatTimeDialog.getWindow().setContentView(DialogView);
        mChooseRepeatTimeDialog.dismiss();
    }
    private void assignRepeatDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv =(ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        resource.add("不重复");
        resource.add("每天");
        resource.add("每周");
        resource.add("每月");
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the task as changed, so the label reads 保存, after a repeat choice.
                repeatTime = resource.get(position);
                tvRepeat.setText(repeatTime);
                mChooseRepeatTimeDialog.dismiss();
                tvRight.setText("保存");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseRepeatTimeDialog.dismiss();
            }
        });

    }
    private void initChooseImportanceDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        // Builds the importance picker the same way as the reminder picker, with its own two
        // choices.
        assignImportanceDialogView(DialogView);
        mChooseImportanceDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseImportanceDialog.show();
        mChooseImportanceDialog.getWindow().setContentView(DialogView);
        mChooseImportanceDialog.dismiss();
    }
    private void assignImportanceDialogView(View dialogView) {
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv =(ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        resource.add("一般");
        resource.add("重要");
        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen importance text, which getImportance returns on the next save.
                importance = resource.get(position);
                tvImportance.setText(importance);
                mChooseImportanceDialog.dismiss();
                tvRight.setText("保存");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseImportanceDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        // Joins the picker's parts, so year Y, month M, day D, hour h and minute m become "Y-M-D
        // h:m", and the label switches to 保存.
        deadLine = year + "-" + month + "-" + day + " " + hour + ":" + minute;
        tvTime.setText(deadLine);
        tvRight.setText("保存");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any keystroke in the theme or description, or any setText on them while the watcher is
        // attached, switches the label to 保存.
        tvRight.setText("保存");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, pairing with the register in init so the destroyed fragment
        // no longer receives chooser events.
        EventBus.getDefault().unregister(this);
    }

}
