/*
 * Builds the form for creating a new task: subject, deadline, owner, partners, reminder, repeat,
 * description and importance. Most choices are kept twice, once in a display TextView and once in
 * a field. The save button checks the TextViews, and the presenter is reached through the
 * AddMaskContract.View getters, which return the fields. Owner and partner picks come back from
 * child fragments as EventBus events. For this to work, init must register the bus before they
 * arrive, and onDestroy unregisters it. After a successful save, or when the user presses back,
 * moveBack returns to the screen named by the "tag" argument and removes this fragment.
 */
package com.fenvalix.projectmanager.mask;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.adapter.HomeChooseCommunityAdapter;
import com.fenvalix.projectmanager.mask.presenter.AddMaskPresenter;
import com.fenvalix.projectmanager.mask.presenter.contract.AddMaskContract;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.bean.ContactPassPersonIdevent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新建待办事项
 */

public class AddMaskFragment extends BaseFragment implements AddMaskContract.View, SelectSecondTimeDialog.OnBirthListener {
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
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.ll_part)
    LinearLayout llPart;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.ll_notify)
    LinearLayout llNotify;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    @BindView(R.id.ll_repeat)
    LinearLayout llRepeat;
    @BindView(R.id.tv_describe)
    EditText tvDescribe;
    @BindView(R.id.tv_importance)
    TextView tvImportance;
    @BindView(R.id.ll_importance)
    LinearLayout llImportance;
    /**
     * Created in init, so the ll_time branch of click relies on init having run first.
     */
    private SelectSecondTimeDialog mTimeDialog;

    /**
     * The three choice dialogs are built lazily on their first tap and reused afterwards, so
     * earlier selections stay in the fields and TextViews.
     */
    Dialog mChooseDelayTimeDialog;//选择提醒时间
    Dialog mChooseRepeatTimeDialog;//重复提醒

    Dialog mChooseImportanceDialog;//选择重要程度弹窗

    /**
     * Each stays null until its dialog reports a pick. The same pick also fills the matching
     * TextView, so the non-empty checks in click also mean these fields are set.
     */
    String delayTime;//提醒时间
    String repeatTime;//重复提醒
    String importance;//重要程度
    String deadLine;//截止时间
    AddMaskPresenter presenter;
    /**
     * Starts as the stored USER_ID (or -1 if none) and is replaced by a ContactPassPersonIdevent.
     */
    int managerId;//用户id
    String manager;//当事人。默认当前登录的人
    /**
     * Null until the partner screen posts a ContactPassMemberIdvent, and passed back to that
     * screen as its "list" argument.
     */
    ArrayList<ContactListBean.PersonalInfoBean> contactList;//选择的伙伴

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddMaskPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        llNotify.setOnClickListener(this);
        llRepeat.setOnClickListener(this);
        llTime.setOnClickListener(this);//时间选择
        llImportance.setOnClickListener(this);
        llPerson.setOnClickListener(this);//负责人
        llPart.setOnClickListener(this);//伙伴
    }

    @Override
    public void click(View view) {
        // Every clickable row and the two header views registered in setListeners land here,
        // dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Required fields are checked in this order, and only the first empty one is
                // reported. For example, with a subject but no deadline, only the deadline toast
                // shows and nothing is sent. Repeat, partners and description are optional.
                if (TextUtils.isEmpty(tvTheme.getText())) {
                    ToastUtil.showToast(getContext(), "主题信息为必填项");
                    return;
                } else if (TextUtils.isEmpty(tvTime.getText())) {
                    ToastUtil.showToast(getContext(), "截止时间为必填项");
                    return;
                } else if (TextUtils.isEmpty(tvPerson.getText())) {
                    ToastUtil.showToast(getContext(), "负责人信息为必填项");
                    return;
                } else if (TextUtils.isEmpty(tvNotification.getText())) {
                    ToastUtil.showToast(getContext(), "提醒信息为必填项");
                    return;
                } else if (TextUtils.isEmpty(tvImportance.getText())) {
                    ToastUtil.showToast(getContext(), "重要度信息为必填项");
                    return;
                }
                // Reached only after every required TextView has text. The form values are exposed
                // to the presenter through the getters below.
                presenter.sendMaskSave();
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
            case R.id.ll_time:
                mTimeDialog.show();
                break;
            case R.id.ll_importance:
                if (mChooseImportanceDialog == null) {
                    initChooseImportanceDialog();
                }
                mChooseImportanceDialog.show();
                break;
            case R.id.ll_person:
                ChooseMemberFragment partner = new ChooseMemberFragment();
                Bundle bundle1 = new Bundle();
                // The owner picker receives the current managerId, so it starts from the logged-in
                // user or from the last pick.
                bundle1.putString("type", "person1");
                bundle1.putInt("id", managerId);
                partner.setArguments(bundle1);
                FragmentFactory.addFragment(partner, this);
                break;
            case R.id.ll_part:
                MaskPartnerFragment maskPartnerFragment = new MaskPartnerFragment();
                Bundle bundle2 = new Bundle();
                // May be null on the first visit, before any partners have been chosen.
                bundle2.putParcelableArrayList("list", contactList);
                maskPartnerFragment.setArguments(bundle2);
                FragmentFactory.addFragment(maskPartnerFragment, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Subscribe
    public void onEventMainThread(ContactPassMemberIdvent event) {//选择的伙伴
        contactList = event.getIds();
        tvPartner.setText("共" + contactList.size() + "人");
    }

    @Subscribe
    public void onEventMainThread(ContactPassPersonIdevent event) {//选择的负责人
        managerId = event.getIds();
        manager = event.getName();
        tvPerson.setText(manager);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mask_detail;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so events reach this fragment only while
        // it exists.
        EventBus.getDefault().register(this);
        // Pans the activity's window so that focused text fields stay above the soft keyboard
        // instead of the layout being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTitle.setText("新建任务");
        tvRight.setText("创建");
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        // The system time string must hold at least five dash-separated integers, read as year,
        // month, day, hour and minute to preset the picker. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] split = TimeUtil.getSystemTime().split("-");
        mTimeDialog.setDate(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                Integer.parseInt(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]));
        mTimeDialog.setBirthdayListener(this);

        // The logged-in user is the default owner. If no name is stored, tvPerson stays empty and
        // save is blocked until an owner is picked.
        managerId = SPTool.getInt("USER_ID", -1);
        manager = SPTool.getString("USER_NAME", "");
        tvPerson.setText(manager);

    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back press through the same moveBack path as the on-screen back
        // icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // With tag "MaskFragment" the user returns to that list. Any other tag, or no arguments at
        // all, returns to MessageFragment. In both cases this fragment is then deleted.
        if (getArguments() != null && "MaskFragment".equals(getArguments().getString("tag"))) {//如果arguments为mask，则返回mask页面
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MaskFragment"));
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("MessageFragment"));
            FragmentFactory.delFragment(this);
        }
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
    public String getTheme() {
        // Returns "" instead of the raw Editable text when the subject is empty.
        String theme = TextUtils.isEmpty(tvTheme.getText()) ? "" : tvTheme.getText().toString();
        return theme;
    }

    @Override
    public String getRemark() {
        return CheckNullUtil.checkStringNull(tvDescribe.getText().toString());
    }

    @Override
    public String getStartTime() {
        return deadLine;
    }

    @Override
    public String getDelayTime() {
        return delayTime;
    }

    @Override
    public String getRepeatTime() {
        // Returns the same text whatever is chosen in the repeat dialog.
        return "不重复";
    }

    @Override
    public String getImportance() {
        return importance;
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
        // Joins the partner ids with commas. Ids 3 and 7 build "3,7,", and the substring drops the
        // trailing comma to give "3,7".
        StringBuilder strId = new StringBuilder();
        // The early return also keeps substring from being called on an empty builder, which would
        // ask for index -1.
        if (contactList == null || contactList.size() == 0) {
            return "";
        }
        for (ContactListBean.PersonalInfoBean bean : contactList) {
            strId.append(bean.getId() + ",");
        }
        return strId.toString().substring(0, strId.length() - 1);
    }

    @Override
    public void maskSave(RequestStatusBean bean) {
        // Acts only when the server message is exactly "成功" ("success"). It then toasts, posts
        // BackToHomeEvent(true) and leaves the screen; any other message leaves the form open.
        if ("成功".equals(bean.getMsg())) {
            ToastUtil.showToast(getContext(), "保存成功");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        }
    }

    private void initChooseDelayTimeDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_community, null);
        assignDialogView(DialogView);
        mChooseDelayTimeDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite content set earlier. Dismissing it
        // right away leaves it ready for the caller's show().
        mChooseDelayTimeDialog.show();
        mChooseDelayTimeDialog.getWindow().setContentView(DialogView);
        mChooseDelayTimeDialog.dismiss();
    }

    /**
     * The shared dialog_choose_community layout is reused here with its confirm button hidden, so
     * tapping a row is the only way to choose. The listed labels are stored as the reminder value
     * exactly as shown.
     */
    private void assignDialogView(View dlmapialogView) {
        TextView sure = dlmapialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = dlmapialogView.findViewById(R.id.dialog_choose_community_cancel);
        final ListView lv = dlmapialogView.findViewById(R.id.dialog_choose_community_lv);
        final List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        resource.add("不提醒");
        resource.add("准时");
        resource.add("提前十分钟");
        resource.add("提前半小时");
        resource.add("提前一个小时");
        resource.add("提前三个小时");
        resource.add("提前一天");
        HomeChooseCommunityAdapter adapter = new HomeChooseCommunityAdapter(resource, getActivity());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the same list the adapter displays, so the stored text
                // matches the tapped row.
                delayTime = resource.get(i);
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
        assignRepeatDialogView(DialogView);
        mChooseRepeatTimeDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseRepeatTimeDialog.show();
        mChooseRepeatTimeDialog.getWindow().setContentView(DialogView);
        mChooseRepeatTimeDialog.dismiss();
    }

    /**
     * Uses the same single-tap selection pattern as the reminder dialog, but with repeat options.
     */
    private void assignRepeatDialogView(View dlmapialogView) {
        TextView sure = dlmapialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = dlmapialogView.findViewById(R.id.dialog_choose_community_cancel);
        final ListView lv = dlmapialogView.findViewById(R.id.dialog_choose_community_lv);
        final List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        resource.add("不重复");
        resource.add("每天");
        resource.add("每周");
        resource.add("每月");
        HomeChooseCommunityAdapter adapter = new HomeChooseCommunityAdapter(resource, getActivity());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                repeatTime = resource.get(i);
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
        assignImportanceDialogView(DialogView);
        mChooseImportanceDialog = new AlertDialog.Builder(getActivity()).create();
        mChooseImportanceDialog.show();
        mChooseImportanceDialog.getWindow().setContentView(DialogView);
        mChooseImportanceDialog.dismiss();
    }

    /**
     * Offers two levels, normal ("一般") and important ("重要"). The chosen label is stored in
     * importance and shown in tvImportance.
     */
    private void assignImportanceDialogView(View dlmapialogView) {
        TextView sure = dlmapialogView.findViewById(R.id.dialog_choose_community_sure);
        TextView cancel = dlmapialogView.findViewById(R.id.dialog_choose_community_cancel);
        final ListView lv = dlmapialogView.findViewById(R.id.dialog_choose_community_lv);
        final List<String> resource = new ArrayList<>();
        sure.setVisibility(View.GONE);
        resource.add("一般");
        resource.add("重要");
        HomeChooseCommunityAdapter adapter = new HomeChooseCommunityAdapter(resource, getActivity());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                importance = resource.get(i);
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
    public void onClick(String year, String month, String day, String hour, String minute) {
        // Builds the deadline as "year-month-day hour:minute" from the picker's strings without
        // reformatting them. The same text is returned by getStartTime and shown in tvTime.
        deadLine = year + "-" + month + "-" + day + " " + hour + ":" + minute;
        tvTime.setText(deadLine);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
