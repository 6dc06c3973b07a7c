/*
 * A form screen for creating a schedule entry, where the "create" button submits only after every
 * required field passes a fixed-order check. Values arrive by three routes. Two date-time wheel
 * dialogs and three lazily built list dialogs write fields directly. EventBus events bring back
 * the owner and the participant list chosen on member-picking screens, and LocationFragment
 * reports the address through OnLocationArrivedListener. The fields these routes fill are handed
 * out by the AddScheduleContract.View getters, and a save result carrying the success message
 * posts a BackToHomeEvent, shows a toast and pops this fragment.
 */
package com.fenvalix.projectmanager.mask;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.LocationFragment;
import com.fenvalix.projectmanager.listener.OnLocationArrivedListener;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.mask.presenter.AddSchedulePresenter;
import com.fenvalix.projectmanager.mask.presenter.contract.AddScheduleContract;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves both as the contract view for AddSchedulePresenter and as the listener that
 * LocationFragment calls with the picked address.
 */
public class AddScheduleFragment extends BaseFragment implements AddScheduleContract.View, OnLocationArrivedListener {
    @BindView(R.id.ll_part)
    LinearLayout llPart;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.tv_importance)
    TextView tvImportance;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.tv_location)
    EditText tvLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_importance)
    LinearLayout llImportance;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.tv_describe)
    EditText tvDescribe;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    /**
     * Created on the first tap of the importance row, then reused so the same dialog is shown each
     * later time.
     */
    Dialog mChooseImportanceDialog;
    /**
     * importance, repeatTime and delayTime hold the last list pick and stay null until one is
     * made; manager starts as the stored user name and changes when an owner event arrives.
     */
    String importance, manager, repeatTime, delayTime;
    /**
     * Starts as the stored user id, or -1 when none is stored, and is replaced by the id carried
     * in ContactPassPersonIdevent.
     */
    int managerId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_theme)
    EditText tvTheme;
    AddSchedulePresenter presenter;
    /**
     * Null until the first ContactPassMemberIdvent arrives, so the partner screen may receive a
     * null list.
     */
    ArrayList<ContactListBean.PersonalInfoBean> contactList;
    private SelectSecondTimeDialog mStartTimeDialog;
    private SelectSecondTimeDialog mEndTimeDialog;
    /**
     * Built as year-month-day hour:minute from the wheel strings; both stay null until a pick
     * passes the order check.
     */
    String startTime, endTime;
    Dialog mChooseDelayTimeDialog;
    String location;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    Dialog mChooseRepeatTimeDialog;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_schedule_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field because click() calls sendScheduleSave() on it directly.
        presenter = new AddSchedulePresenter();
        return presenter;
    }

    @Override
    protected void init() {
        // Needed for the @Subscribe handlers below to receive events; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
        // Pan mode moves the window up instead of resizing it when the keyboard opens; the setting
        // belongs to the activity's window, so onHiddenChanged applies it again.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTitle.setText("新建日程");
        tvRight.setText("创建");
        mStartTimeDialog = new SelectSecondTimeDialog(getContext());
        // Needs at least five "-"-separated numeric parts, passed as year, month, day, hour and
        // minute; fewer parts or a non-number throws while init runs.
        String[] split = TimeUtil.getSystemTime().split("-");
        mStartTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),
                Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mStartTimeDialog.setBirthdayListener(new SelectSecondTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                String picked = year + "-" + month + "-" + day + " "+hour+":"+minute;
                // A result of 1 rejects the pick and keeps the previous start. Before any end time
                // is chosen, endTime is still null when this comparison runs.
                if (TimeUtil.compare_date_minute(picked, endTime) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    startTime = picked;
                    tvStartTime.setText(startTime);
                }
            }
        });
        mEndTimeDialog = new SelectSecondTimeDialog(getContext());
        mEndTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mEndTimeDialog.setBirthdayListener(new SelectSecondTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                String picked = year + "-" + month + "-" + day + " "+hour+":"+minute;
                // Mirrors the start-time check with the arguments swapped; startTime may still be
                // null here if no start has been chosen yet.
                if (TimeUtil.compare_date_minute(startTime, picked) == 1) {
                    ToastUtil.showToast(getContext(), "起始时间不能大于结束时间");
                } else {
                    endTime = picked;
                    tvEndTime.setText(endTime);
                }
            }
        });
        // -1 marks a missing stored id and is what ChooseMemberFragment receives until an owner is
        // chosen.
        managerId = SPTool.getInt("USER_ID", -1);
        manager = SPTool.getString("USER_NAME", "");
        tvPerson.setText(manager);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack so a back press pops this fragment
        // through FragmentFactory.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
        // The fragment is a click listener by way of BaseFragment, so each row's tap lands in
        // click() and is told apart by view id.
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llNotify.setOnClickListener(this);
        llRepeat.setOnClickListener(this);
        llImportance.setOnClickListener(this);
        llStart.setOnClickListener(this);
        llEnd.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        llPerson.setOnClickListener(this);
        llPart.setOnClickListener(this);
        llDescribe.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_location:
                // The chosen address returns through onLocationArrived because this fragment is
                // set as the listener before it is added.
                LocationFragment fragment_location = new LocationFragment();
                fragment_location.setListener(this);
                Bundle bundle6 = new Bundle();
                bundle6.putInt("FRAGMENT_TYPE", 28);
                fragment_location.setArguments(bundle6);
                FragmentFactory.addFragment(fragment_location, this);
                break;
            case R.id.ll_repeat:
                // Lazy creation means a dialog is never built if its row is never tapped.
                if(mChooseRepeatTimeDialog==null){
                    initChooseRepeatDialog();
                }
                mChooseRepeatTimeDialog.show();
                break;
            case R.id.ll_describe:
                // Focus comes first so the keyboard opened by KeyBoardUtils types into the
                // description field.
                tvDescribe.requestFocus();
                KeyBoardUtils.showInput(getActivity(), tvDescribe);
                break;
            case R.id.ll_importance:
                if (mChooseImportanceDialog == null) {
                    initChooseImportanceDialog();
                }
                mChooseImportanceDialog.show();
                break;
            case R.id.ll_person:
                ChooseMemberFragment chooseMemberFragment = new ChooseMemberFragment();
                Bundle bundle = new Bundle();
                // The chooser gets the current owner id, and its pick comes back as a
                // ContactPassPersonIdevent.
                bundle.putString("type", "person");
                bundle.putInt("id", managerId);
                chooseMemberFragment.setArguments(bundle);
                FragmentFactory.addFragment(chooseMemberFragment, this);
                break;
            case R.id.ll_part:
                MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
                Bundle bundle1 = new Bundle();
                // Passes the current participant list, which is null if none has been chosen yet.
                bundle1.putParcelableArrayList("list", contactList);
                maskPartnerFragment.setArguments(bundle1);
                FragmentFactory.addFragment(maskPartnerFragment, this);
                break;
            case R.id.ll_start:
                mStartTimeDialog.show();
                break;
            case R.id.ll_end:
                mEndTimeDialog.show();
                break;
            case R.id.tv_right:
                // Checks run in order and only the first failure is toasted. The start and end
                // labels are set only when a pick passes the order check, so an empty label means
                // no valid time yet. Participants are checked on contactList itself rather than on
                // the label.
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
                    // Reached only when every field above is filled; the outcome comes back
                    // through maskSave or onFailed.
                    presenter.sendScheduleSave();
                }
                break;
            case R.id.ll_notify:
                if (mChooseDelayTimeDialog == null) {
                    initChooseDelayTimeDialog();
                }
                mChooseDelayTimeDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the whole participant list rather than merging into it, and the label shows just
     * the count.
     */
    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent event) {
        contactList = event.getIds();
        tvPartner.setText("共" + contactList.size() + "人");
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {
        // Replaces both the id and the name together, so getManagerId and getManagerName stay in
        // step.
        managerId = event.getIds();
        manager = event.getName();
        tvPerson.setText(manager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies pan mode again whenever this fragment is shown after being hidden.
        if (!hidden) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * Used by the back arrow, the back-press hook and a successful save alike.
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * show() comes first so the dialog is created before setContentView replaces its content; the
     * immediate dismiss keeps it hidden until click() shows it.
     */
    private void initChooseDelayTimeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        assignDialogView(DialogView);
        mChooseDelayTimeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseDelayTimeDialog.show();
        mChooseDelayTimeDialog.getWindow().setContentView(DialogView);
        mChooseDelayTimeDialog.dismiss();
    }

    /**
     * Fills the shared list-dialog layout with the reminder choices. The confirm button is hidden
     * because tapping an item both saves the choice and closes the dialog, and cancel closes it
     * leaving the earlier choice and label unchanged.
     */
    private void assignDialogView(View dialogView) {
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
                // The stored value is the displayed text itself, not the position, so getDelayTime
                // returns one of these strings.
                delayTime = resource.get(position);
                tvNotification.setText(delayTime);
                mChooseDelayTimeDialog.dismiss();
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
        // Same create, show, set content, dismiss sequence as the reminder dialog, with the repeat
        // choices.
        assignRepeatDialogView(DialogView);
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
                // Stores the picked text in repeatTime and shows it on the repeat label.
                repeatTime = resource.get(position);
                tvRepeat.setText(repeatTime);
                mChooseRepeatTimeDialog.dismiss();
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
        // Same sequence again, with the two importance choices.
        assignImportanceDialogView(DialogView);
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
                // The picked text fills importance, which getImportance returns and whose label
                // the submit check tests.
                importance = resource.get(position);
                tvImportance.setText(importance);
                mChooseImportanceDialog.dismiss();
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
    public void onFailed(String msg) {
        // Failure text is passed to the base class's toastException.
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // getDialog() comes from the base class; showLoading and hideLoading show and cancel that
        // same dialog.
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
    public int getManagerId() {
        return managerId;
    }

    @Override
    public String getTheme() {
        // Theme text is read live from the EditText at call time and passed through
        // CheckNullUtil.checkStringNull.
        return CheckNullUtil.checkStringNull(tvTheme.getText().toString());
    }

    @Override
    public String getManagerName() {
        return manager;
    }

    @Override
    public String getPlayerIds() {
        // Joins participant ids with commas; for ids 3 and 7 the builder holds "3,7," and the
        // substring drops the last comma, giving "3,7".
        StringBuilder sb = new StringBuilder();
        // The early return also avoids substring(0, -1), which would throw on an empty builder.
        if (contactList == null || contactList.size() == 0) {
            return "";
        }
        for (ContactListBean.PersonalInfoBean b : contactList) {
            sb.append(b.getId() + ",");
        }
        return sb.toString().substring(0, sb.length() - 1);
    }

    @Override
    public String getImportance() {
        return CheckNullUtil.checkStringNull(importance);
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
        // Null if no start was picked, but submission needs the start label, which is set only
        // together with this field.
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public String getDelayTime() {
        return CheckNullUtil.checkStringNull(delayTime);
    }

    @Override
    public String getLocation() {
        // Line breaks are removed so a multi-line address is returned as a single line; the
        // EditText is read rather than the location field, so manual edits count.
        return CheckNullUtil.checkStringNull(tvLocation.getText().toString()).replace("\n", "");
    }

    @Override
    public void maskSave(RequestStatusBean bean) {
        // Only an exact match with the success message closes the screen; any other message leaves
        // the form open with no feedback here.
        if ("成功".equals(bean.getMsg())) {
            EventBus.getDefault().post(new BackToHomeEvent(true));
            ToastUtil.showToast(getContext(), "保存成功");
            moveBack();
        }
    }

    @Override
    public void onLocationArrived(int fragmentType, double lat, double longt, String address) {
        // Latitude and longitude are not kept; only the address text is used.
        location = address;
        tvLocation.setText(address);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in init so the event bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view built by the base class; before this they
        // are null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
