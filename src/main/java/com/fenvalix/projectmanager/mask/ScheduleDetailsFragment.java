/*
 * Shows one schedule entry loaded through MaskDetailsPresenter, lets the entry's manager edit it,
 * and sends saves or deletes back through the same presenter. init registers for EventBus events,
 * asks the presenter for the details and the participants, and builds the two time pickers.
 * setScheduleDetails and setSchedulePartner then fill both the views and the cached fields that
 * the presenter later reads back through the getters. The right-hand title button acts on its own
 * label: any edit, pick or incoming event sets it to the save label, while loading the details or
 * a successful save sets it to the delete label. The manager, participant and location choosers
 * are other fragments whose results come back as EventBus events or through onLocationArrived.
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
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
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
 * 功能描述：日程详情界面
 */
public class ScheduleDetailsFragment extends BaseFragment implements MaskDetailsContract.View, DeleteOrCancleListener, TextWatcher, OnLocationArrivedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_describe)
    EditText tvDescribe;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.tv_importance)
    TextView tvImportance;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_person)
    TextView tvPerson;

    @BindView(R.id.ll_start)
    LinearLayout llStart;

    @BindView(R.id.ll_end)
    LinearLayout llEnd;

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Body of the last loaded details; it is assigned only in setScheduleDetails.
     */
    private MaskDetailsBean.BodyBean bodyBean;

    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.ll_importance)
    LinearLayout llImportance;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;

    @BindView(R.id.tv_theme)
    EditText tvTheme;
    @BindView(R.id.tv_location)
    EditText tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;

    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.ll_part)
    LinearLayout llPart;

    /**
     * Start and end pickers, both created in init and seeded with the current system time; the
     * start and end row clicks assume init has already run.
     */
    private SelectSecondTimeDialog mStartTimeDialog;
    private SelectSecondTimeDialog mEndTimeDialog;
    /**
     * Option dialogs built lazily on the first click of their row and reused afterwards, so each
     * option list is inflated once.
     */
    Dialog mChooseDelayTimeDialog;
    Dialog mChooseRepeatTimeDialog;
    Dialog mChooseImportanceDialog;
    /**
     * Delete confirmation popup, recreated on every delete click; onCancleClick dismisses the most
     * recent one.
     */
    private DeleteOrCanclePopupWindow utils;

    /**
     * Copy of the "top5" argument; moveBack compares it with the literal "top5" to choose between
     * starting MaskFragment and popping back.
     */
    private String top5;

    /**
     * Working copies of the edited values, filled first from the loaded details and then replaced
     * by picker, dialog or location results; the getters hand delayTime, importance, startTime and
     * endTime to the presenter.
     */
    String delayTime, importance, startTime, endTime, repeatTime, location;
    String manager;
    /**
     * managerId is compared with userId, the stored user's id, to decide whether editing is
     * allowed, and getManagerId sends it with the save.
     */
    int managerId;
    int userId;

    /**
     * Participants: replaced wholesale by a ContactPassMemberIdvent, appended to by
     * setSchedulePartner, and joined into a comma list by getPlayerIds.
     */
    ArrayList<ContactListBean.PersonalInfoBean> contactList;
    /**
     * Set to true only in the non-manager branch of setScheduleDetails; when true, the participant
     * screen receives the "minus" tag.
     */
    boolean isCreater;
    /**
     * Kept with its concrete type so schedule-specific presenter methods can be called;
     * createPresenter hands this same instance to BaseFragment.
     */
    MaskDetailsPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MaskDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Every click is routed to click(View); the three text fields share this fragment as their
        // TextWatcher, so typing in any of them flips the button to save mode.
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llNotify.setOnClickListener(this);
        llRepeat.setOnClickListener(this);
        llImportance.setOnClickListener(this);
        llStart.setOnClickListener(this);
        llEnd.setOnClickListener(this);
        ivLocation.setOnClickListener(this);

        tvTheme.addTextChangedListener(this);
        tvDescribe.addTextChangedListener(this);
        tvLocation.addTextChangedListener(this);

        llPerson.setOnClickListener(this);
        llPart.setOnClickListener(this);

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The button's action is chosen by its current label text rather than a flag, so
                // any code that sets the label also decides what the next tap does.
                switch (tvRight.getText().toString()) {
                    case "保存":
                        // Checks run in this order and only the first empty field is reported; the
                        // participant check fails on a null or empty list. sendScheduleEdit pulls
                        // the values through this fragment's getters.
                        if (TextUtils.isEmpty(tvTheme.getText())) {
                            ToastUtil.showToast(getContext(), "主题信息为必填项");
                        } else if (TextUtils.isEmpty(tvLocation.getText())) {
                            ToastUtil.showToast(getContext(), "位置信息为必填项");
                        } else if (TextUtils.isEmpty(tvStartTime.getText())) {
                            ToastUtil.showToast(getContext(), "开始时间为必填项");
                        } else if (TextUtils.isEmpty(tvEndTime.getText())) {
                            ToastUtil.showToast(getContext(), "结束时间为必填项");
                        } else if (TextUtils.isEmpty(tvPerson.getText())) {
                            ToastUtil.showToast(getContext(), "负责人信息为必填项");
                        } else if (contactList == null || contactList.size() == 0) {
                            ToastUtil.showToast(getContext(), "请选择参与人");
                        } else if (TextUtils.isEmpty(tvNotification.getText())) {
                            ToastUtil.showToast(getContext(), "提醒信息为必填项");
                        } else if (TextUtils.isEmpty(tvImportance.getText())) {
                            ToastUtil.showToast(getContext(), "重要度信息为必填项");
                        } else {
                            presenter.sendScheduleEdit();
                        }

                        break;
                    case "删除":
                        // Delete only asks for confirmation here; the request itself is sent from
                        // onDeleteItemClick.
                        utils = new DeleteOrCanclePopupWindow();
                        utils.setListener(this);
                        utils.DeleteOrCancle(getActivity());
                        break;
                }
                break;
            case R.id.ll_notify:
                if (mChooseDelayTimeDialog == null) {
                    initChooseDelayTimeDialog();
                }
                mChooseDelayTimeDialog.show();
                break;
            case R.id.ll_repeat:
                if (mChooseRepeatTimeDialog == null) {
                    initChooseRepeatDialog();
                }
                mChooseRepeatTimeDialog.show();
                break;
            case R.id.ll_importance:
                if (mChooseImportanceDialog == null) {
                    initChooseImportanceDialog();
                }
                mChooseImportanceDialog.show();
                break;
            case R.id.ll_start:
                // For a non-manager, setScheduleDetails removes this row's listener, so the picker
                // cannot be opened.
                mStartTimeDialog.show();
                break;

            case R.id.ll_end:
                mEndTimeDialog.show();
                break;
            case R.id.iv_location:
                // LocationFragment reports back through onLocationArrived because this fragment is
                // set as its listener; the value 27 is passed unchanged as its FRAGMENT_TYPE
                // argument.
                LocationFragment fragment = new LocationFragment();
                fragment.setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("FRAGMENT_TYPE", 27);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;

            case R.id.ll_person:
                // Passes the current managerId to the chooser; the choice returns as a
                // ContactPassPersonIdevent.
                ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "person2");
                bundle1.putInt("id", managerId);
                chooseMemberFragment.setArguments(bundle1);
                FragmentFactory.addFragment(chooseMemberFragment, this);
                break;
            case R.id.ll_part:
                // Hands the current participant list to MaskPartnerFragment, whose result returns
                // as a ContactPassMemberIdvent. The participant row keeps its listener for every
                // user.
                MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelableArrayList("list", contactList);
                if (isCreater) {
                    bundle2.putString("tag", "minus");
                }
                maskPartnerFragment.setArguments(bundle2);
                FragmentFactory.addFragment(maskPartnerFragment, this);
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent event) {
        tvRight.setText("保存");
        contactList = null;
        contactList = event.getIds();
        tvPartner.setText("共" + contactList.size() + "人");
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        tvRight.setText("保存");
        managerId = event.getIds();
        manager = event.getName();
        tvPerson.setText(manager);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_schedule_detail;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The current user's id comes from the first row of the local user table; an empty table
        // makes get(0) throw IndexOutOfBoundsException.
        userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        // Pairs with the unregister in onDestroy; both event handlers depend on this registration.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            top5 = getArguments().getString("top5");
        }
        tvTitle.setText("我的日程");

        // Both requests are answered through setScheduleDetails and setSchedulePartner.
        presenter.getScheduleDetails();
        presenter.getSchedulePartner();

        // Hidden until setScheduleDetails makes it visible for the manager.
        tvRight.setVisibility(View.INVISIBLE);

        //自定义时间选择器
        mStartTimeDialog = new SelectSecondTimeDialog(getContext());
        contactList = new ArrayList<ContactListBean.PersonalInfoBean>();
        // The system time string is split on "-" and its first five parts are parsed as year,
        // month, day, hour and minute; fewer parts or a non-numeric part throws.
        String[] split = TimeUtil.getSystemTime().split("-");
        mStartTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));

        mStartTimeDialog.setBirthdayListener(new SelectSecondTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                // Stored as "year-month-day hour:minute", the string getStartTime returns and the
                // end picker compares against.
                startTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tvStartTime.setText(startTime);
                tvRight.setText("保存");
            }

        });

        //自定义时间选择器
        mEndTimeDialog = new SelectSecondTimeDialog(getContext());
        mEndTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mEndTimeDialog.setBirthdayListener(new SelectSecondTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                String picked = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                // A result of 1 from compare_date_minute rejects the end time: endTime, the label
                // and the button mode stay unchanged.
                if (TimeUtil.compare_date_minute(startTime, picked) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    endTime = picked;
                    tvEndTime.setText(endTime);
                    tvRight.setText("保存");
                }

            }

        });
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key to moveBack, so it follows the same top5 rule as the back
        // icon.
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
        // Loading state uses the dialog supplied by BaseFragment's getDialog.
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
        // Bundle.getInt returns 0 when the "id" key is absent.
        return getArguments().getInt("id");
    }

    @Override
    public String getTheme() {
        return CheckNullUtil.checkStringNull(tvTheme.getText().toString());
    }

    @Override
    public String getImportance() {
        return importance;
    }

    @Override
    public String getRepeatTime() {
        return "不重复";
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(tvDescribe.getText().toString());
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getDelayTime() {
        return delayTime;
    }

    @Override
    public String getLocation() {
        // Line breaks are stripped from the typed location before it is sent.
        return CheckNullUtil.checkStringNull(tvLocation.getText().toString()).replace("\n", "");
    }

    @Override
    public void setScheduleDetails(MaskDetailsBean bean) {
        // Fills the views from the response body; each setText on a watched field also calls
        // onTextChanged.
        bodyBean = bean.getBody();
        tvTheme.setText(bodyBean.getTheme());
        tvLocation.setText(bodyBean.getLocation());
        tvDescribe.setText(bodyBean.getDescription());
        tvStartTime.setText(bodyBean.getBeginTime());
        tvEndTime.setText(bodyBean.getEndTime());
        tvNotification.setText(bodyBean.getRemind());
        tvRepeat.setText(bodyBean.getRepeat());
        tvImportance.setText(bodyBean.getImportance());
        tvPerson.setText(bodyBean.getManager());

        // The cached fields are filled from the same body, so the getters return the loaded values
        // when the user changes nothing.
        delayTime = bodyBean.getRemind();
        startTime = bodyBean.getBeginTime();
        endTime = bodyBean.getEndTime();
        location = bodyBean.getLocation();
        repeatTime = bodyBean.getRepeat();
        importance = bodyBean.getImportance();
        manager = bodyBean.getManager();
        managerId = bodyBean.getManagerId();


        // Only the user whose id equals managerId sees the button. Everyone else gets disabled
        // text fields and rows without click listeners, while the repeat and participant rows keep
        // theirs.
        if (userId == managerId) {
            tvRight.setVisibility(View.VISIBLE);
        } else {

            tvTheme.setEnabled(false);
            llStart.setOnClickListener(null);
            llEnd.setOnClickListener(null);
            tvLocation.setEnabled(false);
            ivLocation.setOnClickListener(null);
            llPerson.setOnClickListener(null);
            llNotify.setOnClickListener(null);
            llImportance.setOnClickListener(null);
            tvDescribe.setEnabled(false);
            isCreater = true;
        }

        // Set last: the setText calls above may have switched the label to save through
        // onTextChanged, and this resets it so a freshly loaded entry starts in delete mode.
        tvRight.setText("删除");

    }

    @Override
    public void setMaskDetails(MaskDetailsBean bean) {

    }

    @Override
    public void deleteMask(RequestStatusBean bean) {
        // Success means the response message equals the literal "成功"; any other message, including
        // null, takes the failure branch.
        if ("成功".equals(bean.getMsg())) {
            // Posts BackToHomeEvent(true) before leaving, so subscribers learn of the change.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            ToastUtil.showToast(getContext(), "删除成功");
            moveBack();
        } else {
            ToastUtil.showToast(getContext(), "操作失败");
        }
    }

    @Override
    public void editMask(RequestStatusBean bean) {


    }

    @Override
    public void editSchedule(RequestStatusBean bean) {
        if ("成功".equals(bean.getMsg())) {
            // Posts the same BackToHomeEvent(true) as a delete does, but the screen stays open.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            ToastUtil.showToast(getContext(), "保存成功");
            // After a successful save the button returns to delete mode.
            tvRight.setText("删除");
        } else {
            ToastUtil.showToast(getContext(), "保存失败");
        }
    }

    @Override
    public void setMaskPartner(PartnerBean bean) {
    }

    @Override
    public void setSchedulePartner(PartnerBean bean) {
        // Each listed partner becomes a PersonalInfoBean built from name, portrait and id and is
        // appended, not swapped in; an empty list leaves the count label untouched.
        if (bean.getBody().getList().size() != 0) {
            for (PartnerBean.BodyBean.ListBean bean1 : bean.getBody().getList()) {
                ContactListBean.PersonalInfoBean personalInfoBean = new ContactListBean.PersonalInfoBean(bean1.getName(), bean1.getWebheadportrait(), bean1.getId());
                contactList.add(personalInfoBean);
            }
            tvPartner.setText("共" + contactList.size() + "人");
        }
    }

    private void moveBack() {
        // With top5 equal to "top5", a new MaskFragment is started instead of returning to the
        // previous fragment.
        if ("top5".equals(top5)) {
            FragmentFactory.startFragment(new MaskFragment());
        } else {
            FragmentFactory.backFragment(this);
        }
    }


    @Override
    public void onCancleClick() {
        // Dismisses the popup created by the most recent delete click.
        utils.getpWindow().dismiss();

    }

    @Override
    public void onDeleteItemClick() {
        // Sends the delete request; the result arrives in deleteMask.
        presenter.deleteSchedule();
    }

    private void initChooseDelayTimeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        assignDialogView(DialogView);
        // The dialog is shown once so its window exists before setContentView replaces its
        // content, then dismissed so that only the click handler's show() displays it.
        mChooseDelayTimeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseDelayTimeDialog.show();
        mChooseDelayTimeDialog.getWindow().setContentView(DialogView);
        mChooseDelayTimeDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {

        // The shared dialog layout's confirm button is hidden, so tapping a row applies the choice
        // at once.
        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        final List<String> resource = new ArrayList<>();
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
                // Stores the tapped label itself as delayTime, which getDelayTime returns; tapping
                // position 2 stores "提前十分钟".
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
        assignRepeatDialogView(DialogView);
        // Same show, setContentView, dismiss sequence as the reminder dialog.
        mChooseRepeatTimeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseRepeatTimeDialog.show();
        mChooseRepeatTimeDialog.getWindow().setContentView(DialogView);
        mChooseRepeatTimeDialog.dismiss();
    }

    private void assignRepeatDialogView(View dialogView) {

        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        final List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        resource.add("不重复");
        resource.add("每天");
        resource.add("每周");
        resource.add("每月");


        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen label goes into repeatTime and the repeat row; position 0 gives
                // "不重复".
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
        assignImportanceDialogView(DialogView);
        // Same show, setContentView, dismiss sequence as the reminder dialog.
        mChooseImportanceDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseImportanceDialog.show();
        mChooseImportanceDialog.getWindow().setContentView(DialogView);
        mChooseImportanceDialog.dismiss();
    }

    private void assignImportanceDialogView(View dialogView) {

        TextView sure = (TextView) dialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = (TextView) dialogView.findViewById(R.id.dialog_choose_community_cancel);
        ListView lv = (ListView) dialogView.findViewById(R.id.dialog_choose_community_lv);
        final List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        resource.add("一般");
        resource.add("重要");


        lv.setAdapter(new HomeChooseCommunityAdapter(resource, getActivity()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped label as importance, which getImportance returns; position 1
                // gives "重要".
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
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Fires for the theme, description and location fields, including text set from code,
        // which is why setScheduleDetails resets the label afterwards.
        tvRight.setText("保存");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // Setting tvLocation also triggers onTextChanged and switches to save mode; getLocation
        // reads this text field, not the location field.
        location = address;
        tvLocation.setText(address);
    }

    @Override
    public int getManagerId() {
        return managerId;
    }

    @Override
    public String getManagerName() {
        return manager;
    }

    @Override
    public String getPlayerIds() {
        // Ids 4 and 9 build "4,9," and the trailing comma is cut to give "4,9"; an empty list
        // returns "". A null contactList makes size() throw.
        String playId = "";
        StringBuilder sb = new StringBuilder();
        if (contactList.size() != 0) {
            for (ContactListBean.PersonalInfoBean b : contactList) {
                sb.append(b.getId() + ",");
            }
            playId = sb.toString().substring(0, sb.length() - 1);
        }

        return playId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, matching the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
