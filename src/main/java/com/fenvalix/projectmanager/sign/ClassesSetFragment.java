/*
 * Shows the list of attendance shifts and lets the user pick one, then acts on the pick according
 * to the "tag" argument. init reads the arguments, registers for EventBus events and asks the
 * presenter for the list; dataAttendanceList fills the list, preselects the row matching modelId
 * and records each tapped row's id and name. On confirm, tag 1 and tag 2 start a presenter request
 * (getModelId or getCycleId), whose result comes back through editModelId or editCycleId. Any
 * other tag hands the pick to a fresh CheckingRuleFragment. A WorkUpdateBean("success") event,
 * including one this fragment posts itself, clears and reloads the list.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AttendanceListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.adapter.SelectClassesAdapter;
import com.fenvalix.projectmanager.sign.presenter.ClassessSetContract;
import com.fenvalix.projectmanager.sign.presenter.ClassessSetPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 班次设置
 */

public class ClassesSetFragment extends BaseFragment implements ClassessSetContract.View {


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
    @BindView(R.id.ll_add_checking_shifts)
    LinearLayout llAddCheckingShifts;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_line)
    TextView tvLine;

    private ClassessSetPresenter presenter;
    private List<AttendanceListBean.BodyBean> mDatas;
    private SelectClassesAdapter adapter;
    private AttendanceListBean.BodyBean departBean;
    private String classesName;
    private int classesId;
    private int modelId;
    /**
     * Chooses the confirm action: 1 calls getModelId, 2 calls getCycleId, and any other value (0
     * when the argument is absent) forwards the pick to CheckingRuleFragment.
     */
    private int tag;
    private int attendanceId;
    private String attendanceTime, type;

    /**
     * 初始化presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new ClassessSetPresenter();
        return presenter;
    }

    /**
     * 监听事件
     */
    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        llAddCheckingShifts.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_classes_set;
    }


    /**
     * 初始化
     */
    @Override
    protected void init() {
        // getInt returns 0 for a missing key, so tag, id and modelId are read only when a non-zero
        // tag was passed. classesId then starts at modelId, so the current shift counts as chosen
        // even if no row is tapped.
        tvTitle.setText(R.string.shifts_setting);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            if (getArguments().getInt("tag") != 0) {
                tag = getArguments().getInt("tag");
                attendanceId = getArguments().getInt("id");
                modelId = getArguments().getInt("modelId");
                classesId = modelId;
            }
        }
        // Registration comes before the first load and is paired with unregister in onDestroy.
        EventBus.getDefault().register(ClassesSetFragment.this);
        mDatas = new ArrayList<>();
        adapter = new SelectClassesAdapter(mDatas, getContext(), this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        presenter.getAttendanceList();
    }

    /**
     * 监听事件处理
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            //新增考勤班次
            case R.id.ll_add_checking_shifts:
                AddCheckingRuleFragment fragment1 = new AddCheckingRuleFragment();
                Bundle bundleAdd = new Bundle();
                bundleAdd.putString("type", "add");
                fragment1.setArguments(bundleAdd);
                FragmentFactory.addFragmentByTag(fragment1, "AddCheckingRuleFragment");
                // The list is hidden rather than deleted, so it stays subscribed and can reload
                // when a WorkUpdateBean event arrives.
                FragmentFactory.hideFragment(this);
                break;
            case R.id.btn_sure_printer:
                if (tag == 1) {
                    // A classesId of 0 is taken to mean no shift has been chosen, so no request is
                    // sent.
                    if (classesId == 0) {
                        ToastUtil.showToast(getActivity(), "请选择一个班次");
                    } else {
                        presenter.getModelId();
                    }
                } else if (tag == 2) {
                    if (classesId == 0) {
                        ToastUtil.showToast(getActivity(), "请选择一个班次");
                    } else {
                        presenter.getCycleId();
                    }
                } else {
                    // With no tag, the chosen id and name are passed to a new CheckingRuleFragment with
                    // the rule's own arguments. They can still be 0 and null if no row was tapped.
                    CheckingRuleFragment fragment = new CheckingRuleFragment();
                    Bundle bundle = new Bundle(getArguments());
                    bundle.putInt("classesId", classesId);
                    bundle.putString("classesName", classesName);
                    fragment.setArguments(bundle);
                    // The new rule screen, with the rule's id, type and team, takes the old one's place.
                    FragmentFactory.delFragment(FragmentFactory.findFragmentByTag("CheckingRuleFragment"));
                    FragmentFactory.addFragmentByTag(fragment, "CheckingRuleFragment");
                    FragmentFactory.delFragment(this);
                }
                break;
        }
    }

    /**
     * 监听物理返回键
     */
    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 点击返回跳转
     */
    private void moveBack() {
        // The "type" argument names the screen that opened this one. That screen is shown again,
        // with CheckingRuleFragment as the default, and this fragment is then removed.
        if ("AttendanceArrangementFragment".equals(type)) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AttendanceArrangementFragment"));
        } else if ("AttendanceCycleFragment".equals(type)) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AttendanceCycleFragment"));
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CheckingRuleFragment"));
        }
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-installs the hardware back handler each time the fragment is shown again, so back
        // keeps calling this screen's moveBack.
        if (!hidden) {
            setCodeBack();
        }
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

    /**
     * 初始化班次列表数据
     */
    @Override
    public void dataAttendanceList(AttendanceListBean json) {
        // The rows are appended, so a reload must clear mDatas first, as onEventMainThread does.
        mDatas.addAll(json.getBody());
        adapter.notifyDataSetChanged();
        for (int i = 0; i < mDatas.size(); i++) {
            // Marks the row whose id equals modelId. If several rows match, the last one stays
            // selected; with modelId 0 and no row of id 0, nothing is marked.
            if (modelId == mDatas.get(i).getId()) {
                adapter.setSelection(i);
            }
        }
        // The listener is set again on each load. A tap selects the row and stores its id, its
        // name and a time text; for example, work "09:00", rest "18:00" and hour "8" give
        // "09:00-18:00 8".
        adapter.setOnItemClickListener(new SelectClassesAdapter.SelectClassesVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                adapter.setSelection(postion);
                classesId = mDatas.get(postion).getId();
                classesName = mDatas.get(postion).getName();
                attendanceTime = mDatas.get(postion).getWorkTime1() + "-" + mDatas.get(postion).getRestTime1() + " " + mDatas.get(postion).getHour1();
            }
        });
    }

    /**
     * 修改班次模板返回结果
     */
    @Override
    public void editModelId(FeedBackRes bean) {
        // Only status code "1" counts as success. Any other status shows nothing and the screen
        // stays open. On success, the update event tells subscribers, this list among them, to
        // reload before the fragment moves back.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "操作成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }

    /**
     * 修改班次结果
     */
    @Override
    public void editCycleId(FeedBackRes bean) {
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "操作成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        }
    }


    /**
     * 选中的班次id
     */
    @Override
    public int getClassesId() {
        return classesId;
    }

    /**
     * 修改班次id
     */
    @Override
    public int getAttendanceId() {
        return attendanceId;
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // With a plain @Subscribe, EventBus calls this on the posting thread; the method name does
        // not pick the thread. Clearing before the request keeps the appended rows from being
        // duplicated.
        if ("success".equals(event.getType())) {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getAttendanceList();
        }
    }

    /**
     * 取消订阅事件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ClassesSetFragment.this);
    }


}
