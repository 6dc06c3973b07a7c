/*
 * Screen for starting a video meeting: it shows the chosen participants in a five-column grid and
 * a list of attached files, and its action button opens RoomActivity with three fixed string
 * extras. The participant list comes through EventBus, from ChooseMemberFragment, which opens when
 * the cell after the last participant is tapped. Files come through onActivityResult after
 * PickFileActivity. init() must run before either callback, because it registers with EventBus and
 * creates the lists and adapters they update; onDestroy() unregisters. Both the back arrow and the
 * hardware back key, routed through MainActivity, leave the screen through
 * FragmentFactory.backFragment.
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
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.videomeeting.adapter.SubscribeVideoMeetingAdapter;
import com.fenvalix.projectmanager.videomeeting.contract.SendVideoMeetingContract;
import com.fenvalix.projectmanager.videomeeting.presenter.SendVideoMeetingPresenter;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendVideoMeetingFragment extends BaseFragment implements SendVideoMeetingContract.View {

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
    @BindView(R.id.tv_button)
    TextView tv_button; // 发起会议

    private SendVideoMeetingPresenter presenter;
    private SubscribeVideoMeetingAdapter adapter;
    private ReportFileAdapter reportFileAdapter;

    /**
     * Backs reportFileAdapter; onActivityResult appends each new file here and hands the same list
     * back to the adapter.
     */
    private List<ReportBean.BodyBean> fileList;
    /**
     * Replaced, not appended to, on each EventBus delivery; the item listener compares positions
     * against its current size.
     */
    private ArrayList<ContactListBean.PersonalInfoBean> peopleData;
    /**
     * Last path accepted from the picker; it starts empty, so the first non-empty path always
     * differs from it.
     */
    private String filePath = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SendVideoMeetingPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ll_add_file.setOnClickListener(this);
        tv_button.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_send_video_meeting;
    }

    @Override
    protected void init() {
        // Registration is needed for onEventMainThread to receive lists; onDestroy undoes it.
        EventBus.getDefault().register(this);
        tv_title.setText("发起会议");
        peopleData = new ArrayList<>();
        // Five columns, so participants wrap to a new row after every fifth cell.
        rv_people.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new SubscribeVideoMeetingAdapter(peopleData, getContext());
        rv_people.setAdapter(adapter);
        adapter.setOnItemClickListener(new SubscribeVideoMeetingAdapter.CarMessageVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // A position equal to the list size is the extra cell after the last participant:
                // with 3 people, only position 3 opens the chooser, and taps on 0 to 2 do nothing
                // here.
                if (postion == peopleData.size()) {
                    ChooseMemberFragment chooseMemberFragment3 = new ChooseMemberFragment();
                    Bundle bundle = new Bundle();
                    // The current selection goes to the chooser under "list"; onEventMainThread
                    // receives the updated ArrayList of the same type.
                    bundle.putParcelableArrayList("list", peopleData);
                    bundle.putString("type", "subscribe");
                    chooseMemberFragment3.setArguments(bundle);
                    FragmentFactory.addFragment(chooseMemberFragment3, SendVideoMeetingFragment.this);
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
                // Request code 0; onActivityResult does not check requestCode.
                startActivityForResult(intent,0);
                break;
            case R.id.tv_button: // 发起会议
                // RoomActivity receives only these three literal extras; neither peopleData nor
                // fileList is passed.
                Intent intent1 = new Intent(getActivity(), RoomActivity.class);
                intent1.putExtra("ROOM_ID", "meeting-room");
                intent1.putExtra("ROOM_TOKEN", "YOUR_ROOM_TOKEN");
                intent1.putExtra("USER_ID", "admin");
                startActivity(intent1);
                break;
        }
    }
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the hardware back key is pointed at this
        // fragment's moveBack.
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
        // Unregistering before super stops EventBus from calling into a destroyed fragment.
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
        // A null list is ignored and the previous selection stays.
        if (personalInfoBeanList != null) {
            // Swapping the reference makes the add-cell check use the new size; 4 people shows
            // "4人".
            peopleData = personalInfoBeanList;
            people_sum.setText(peopleData.size() + "人");
            adapter.setDates(peopleData);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_CANCELED result that carries an Intent is processed; all other results are
        // ignored.
        if (resultCode == Activity.RESULT_CANCELED && data != null) {
            String filePath = data.getStringExtra("filePath");
            if (filePath != null && filePath.length() > 0) {
                // The duplicate check covers only the most recent path: picking A, B, A adds A
                // twice, while picking A twice in a row adds it once.
                if (!this.filePath.equals(filePath)) {
                    this.filePath = filePath;
                    ReportBean.BodyBean reportData = new ReportBean.BodyBean();
                    // The display name is the segment after the last slash:
                    // "/sdcard/docs/plan.pdf" gives "plan.pdf", and split drops trailing empty
                    // parts, so "/a/b/" gives "b".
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
                // A missing or empty "filePath" extra shows a toast and adds nothing.
                ToastUtil.showToast(getActivity(), "未选择文件");
            }
        }
    }
}
