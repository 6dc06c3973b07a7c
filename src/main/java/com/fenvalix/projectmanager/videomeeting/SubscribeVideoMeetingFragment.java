/*
 * Screen for booking a video meeting: it has the same participant grid, EventBus hand-off and file
 * picking as SendVideoMeetingFragment, plus start and end time rows. Tapping either row opens a
 * SelectSecondTimeDialog set to the current time and records in timeTag which row asked. The
 * dialog's onClick callback parses the choice into epoch milliseconds and stores it in
 * beginStartTime or beginEndTime. A choice is compared with the other time only when the other row
 * already shows a time, and a start later than the end resets the row just chosen to its prompt
 * text.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.PickFileActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.adapter.ReportFileAdapter;
import com.fenvalix.projectmanager.mask.ChooseMemberFragment;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ReportBean;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.TimeUtil;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.videomeeting.adapter.SubscribeVideoMeetingAdapter;
import com.fenvalix.projectmanager.videomeeting.contract.SubscribeVideoMeetingContract;
import com.fenvalix.projectmanager.videomeeting.presenter.SubscribeVideoMeetingPresenter;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.wheel.SelectSecondTimeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubscribeVideoMeetingFragment extends BaseFragment implements SubscribeVideoMeetingContract.View, SelectSecondTimeDialog.OnBirthListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv_people)
    RecyclerView rv_people;
    @BindView(R.id.people_sum)
    TextView people_sum;
    @BindView(R.id.rv_file)
    MyRecyclerView rv_file; // 文件
    @BindView(R.id.ll_add_file)
    LinearLayout ll_add_file; // 添加文件
    @BindView(R.id.ll_start_time)
    LinearLayout ll_start_time; // 开始时间
    @BindView(R.id.tv_start_time)
    TextView tv_start_time; // 开始时间
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time; // 结束时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time; // 结束时间
    @BindView(R.id.tv_button)
    TextView tv_button; // 发起会议

    private SubscribeVideoMeetingPresenter presenter;
    private SubscribeVideoMeetingAdapter adapter;
    private ReportFileAdapter reportFileAdapter;

    private List<ReportBean.BodyBean> fileList;
    /**
     * Replaced on each EventBus delivery; its size decides which grid position opens the chooser.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> peopleData;
    /**
     * A new dialog is built on every selectTime call.
     */
    private SelectSecondTimeDialog mTimeDialog;
    /**
     * 0 means the start row is being chosen and 1 means the end row; onClick branches on it.
     */
    private int timeTag = 0;
    /**
     * Last accepted picker path, starting empty, so the first non-empty path is always taken.
     */
    private String filePath = "";

    /**
     * Epoch milliseconds parsed in the default time zone; 0 until a start time is chosen.
     */
    private long beginStartTime; // 开始时间
    /**
     * Epoch milliseconds of the chosen end time; 0 until one is chosen.
     */
    private long beginEndTime; // 失效时间

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SubscribeVideoMeetingPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_add_file.setOnClickListener(this);
        ll_start_time.setOnClickListener(this);
        ll_end_time.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_subscribe_video_meeting;
    }

    @Override
    protected void init() {
        // Needed before onEventMainThread can receive participant lists; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tv_title.setText("预约会议");
        peopleData = new ArrayList<>();
        rv_people.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new SubscribeVideoMeetingAdapter(peopleData, getContext());
        rv_people.setAdapter(adapter);
        adapter.setOnItemClickListener(new SubscribeVideoMeetingAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Only the cell one past the last participant opens the chooser, e.g. position 2
                // when two people are chosen.
                if (postion == peopleData.size()) {
                    ChooseMemberFragment chooseMemberFragment3 = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    // Passes the current selection to the chooser; the updated list returns
                    // through onEventMainThread.
                    bundle.putParcelableArrayList("list", peopleData);
                    bundle.putString("type", "subscribe");
                    chooseMemberFragment3.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment3, SubscribeVideoMeetingFragment.this);
                }
            }
        });

        fileList = new ArrayList<>();
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        reportFileAdapter = new ReportFileAdapter(fileList, getContext(), "add");
        rv_file.setAdapter(reportFileAdapter);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_add_file: // 添加文件
                Intent intent = new Intent(getActivity(), PickFileActivity.class);
                // Request code 0; onActivityResult ignores requestCode.
                startActivityForResult(intent,0);
                break;
            case R.id.ll_start_time: // 开始时间
                selectTime();
                // onClick reads this tag to decide which of the two times the dialog's choice
                // sets.
                timeTag = 0;
                break;
            case R.id.ll_end_time: // 失效时间
                selectTime();
                timeTag = 1;
                break;
        }
    }

    public void selectTime() {
        mTimeDialog = new SelectSecondTimeDialog(getContext());
        String systemTime = TimeUtil.getSystemTime(); // 获取当前时间 "yyyy-MM-dd-HH-mm"
        // Splitting on "-" must yield five numeric parts in the order year, month, day, hour,
        // minute, or parseInt throws.
        String[] arr = systemTime.split("-"); // "yyyy-MM-dd-HH-mm" 分割成数组
        mTimeDialog.setDate(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]), Integer.parseInt(arr[3]), Integer.parseInt(arr[4])); // "yyyy-MM-dd-HH-mm"
        mTimeDialog.setBirthdayListener(this);
        mTimeDialog.show();
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Points the hardware back key at this fragment again each time it is shown.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onFailed(String msg) {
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
    public void dataSuccessd(SelectUserReportByMonthBean data) {
    }

    @Override
    public void onDestroy() {

        // Unregistering before super stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收到分发到事件
     *
     * @param personalInfoBeanList ContactListBean.PersonalInfoBean格式的list
     */
    @Subscribe
    public void onEventMainThread(ArrayList<ContactListBean.PersonalInfoBean> personalInfoBeanList) {
        // A null list is ignored; otherwise the count label and grid follow the new list, e.g. 2
        // people gives "2人".
        if (personalInfoBeanList != null) {
            peopleData = personalInfoBeanList;
            people_sum.setText(peopleData.size() + "人");
            adapter.setDates(peopleData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Proceeds only for a RESULT_CANCELED result that carries an Intent.
        if (resultCode == Activity.RESULT_CANCELED && data != null) {
            String filePath = data.getStringExtra("filePath");
            if (filePath != null && filePath.length() > 0) {
                // Only the immediately previous path is compared, so a file picked again later is
                // listed twice.
                if (!this.filePath.equals(filePath)) {
                    this.filePath = filePath;
                    ReportBean.BodyBean reportData = new ReportBean.BodyBean();
                    // Keeps the text after the last "/" as the name, e.g. "/a/b/report.xls" gives
                    // "report.xls".
                    if (filePath.contains("/")) {
                        String[] split = filePath.split("/");
                        reportData.setName(split[split.length - 1]);
                    } else {
                        reportData.setName(filePath);
                    }
                    reportData.setOld(false);
                    reportData.setUrl(filePath);
                    fileList.add(reportData);
                    reportFileAdapter.setData(fileList);
                }
            } else {
                // Shown when the picker returns no path or an empty one.
                ToastUtil.showToast(getActivity(), "未选择文件");
            }
        }
    }

    @Override
    public void onClick(String year, String month, String day, String hour, String minute) {
        // The pattern matches the string built below from the five dialog values, joined with "-",
        // a space and ":".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (timeTag == 0) {

            // If parsing fails, beginStartTime keeps its earlier value, but the row text below is
            // still updated.
            try {
                beginStartTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime(); // 开始时间
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // While the end row still shows the prompt text, there is nothing to compare, so the
            // start is accepted.
            if ("请选择时间".equals(tv_end_time.getText().toString())) {
                tv_start_time.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tv_start_time.setTextColor(getResources().getColor(R.color.color_31));
            } else {
                // With an end at 10:00 and a start at 11:00 the start is rejected; equal times
                // pass because the test is strict. After a rejection, beginStartTime still holds
                // the rejected value.
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于失效时间");
                    tv_start_time.setText("请选择时间");
                    tv_start_time.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tv_start_time.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tv_start_time.setTextColor(getResources().getColor(R.color.color_31));
                }
            }
        } else {

            // On a parse failure, beginEndTime keeps its previous value.
            try {
                beginEndTime = sdf.parse(year + "-" + month + "-" + day + " " + hour + ":" + minute).getTime(); // 失效时间
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // While the start row still shows the prompt text, the end is accepted without
            // comparison.
            if ("请选择时间".equals(tv_start_time.getText().toString())) {
                tv_end_time.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tv_end_time.setTextColor(getResources().getColor(R.color.color_31));
            } else {
                // The same strict test as above: an end equal to the start is allowed, and an
                // earlier end resets the end row to the prompt text.
                if (beginEndTime < beginStartTime) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间");
                    tv_end_time.setText("请选择时间");
                    tv_end_time.setTextColor(getResources().getColor(R.color.color_898989));
                } else {
                    tv_end_time.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    tv_end_time.setTextColor(getResources().getColor(R.color.color_31));
                }
            }
        }
    }
}
