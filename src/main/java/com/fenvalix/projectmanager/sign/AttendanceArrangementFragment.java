/*
 * Shows the weekly schedule rows for one scheduling date in a list, lets the user toggle which
 * rows are selected or open a row for editing, and submits the selection. init() reads
 * schedulingDateId, type and rulesId from the arguments, registers with EventBus and asks the
 * presenter for the rows, which arrive through addAttendance(). The shared mDatas list backs the
 * adapter, and count mirrors how many rows have selectFlag 1. The confirm button submits through
 * the presenter, and the contract getters expose the id, the rule id and the rows as JSON. A
 * successful reply posts a WorkUpdateBean and returns to the CheckingRuleFragment.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.SchedulingDateBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.adapter.AttendanceArrangementAdapter;
import com.fenvalix.projectmanager.sign.presenter.AttendanceArrangementContract;
import com.fenvalix.projectmanager.sign.presenter.AttendanceArrangementPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceArrangementFragment extends BaseFragment implements AttendanceArrangementContract.View {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;

    private AttendanceArrangementPresenter presenter;
    private AttendanceArrangementAdapter adapter;
    private List<SchedulingDateBean.BodyBean> mDatas;
    /**
     * Filled from the arguments in init(). Each of these stays at its default (0, or null for
     * type) when the fragment has no arguments.
     */
    private int schedulingDateId;
    private String type;
    private int rulesId;
    /**
     * Number of rows whose selectFlag is 1. It is kept in step with the adapter through
     * notifyAdapter() and checked before submitting.
     */
    private int count = 0;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AttendanceArrangementPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_attendance_arrangement;
    }

    @Override
    protected void init() {
        tvTitle.setText(com.fenvalix.projectmanager.R.string.attendance_arrangement);
        // Paired with the unregister in onDestroy(). Without this registration, onEventMainThread
        // would never receive refresh events.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            schedulingDateId = getArguments().getInt("schedulingDateId");
            type = getArguments().getString("type");
            rulesId = getArguments().getInt("rulesId");
        }
        mDatas = new ArrayList<>();
        adapter = new AttendanceArrangementAdapter(mDatas, getContext(), this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // A click on a row's edit view opens the class settings; any other click on the row
        // toggles that row's selectFlag.
        adapter.setOnItemClickListener(new AttendanceArrangementAdapter.AttendanceArrangementVH.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                switch (v.getId()) {
                    case R.id.ll_edit:
                        // The editor gets the row's id and modelId, tag 1 and this fragment's name
                        // as type. This fragment is only hidden, not deleted, so it keeps its list
                        // while the editor is on top.
                        ClassesSetFragment fragment = new ClassesSetFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", mDatas.get(pos).getId());
                        bundle.putInt("modelId", mDatas.get(pos).getModelId());
                        bundle.putInt("tag", 1);
                        bundle.putString("type", "AttendanceArrangementFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "ClassesSetFragment");
                        FragmentFactory.hideFragment(AttendanceArrangementFragment.this);
                        break;
                    default:
                        if (mDatas.get(pos).getSelectFlag() == 0) {
                            // The new count is derived from the adapter's own count, then pushed
                            // back to it. With 2 rows selected, selecting a third gives 3, and
                            // deselecting one instead gives 1.
                            count = adapter.getCount() + 1;
                            mDatas.get(pos).setSelectFlag(1);
                        } else {
                            count = adapter.getCount() - 1;
                            mDatas.get(pos).setSelectFlag(0);
                        }
                        adapter.notifyAdapter(count);
                        break;
                }
            }
        });
        presenter.getSchedulingDate();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.btn_sure_printer:
                // A count of 0 means no row is selected. The user is asked to pick at least one,
                // and nothing is sent.
                if (count == 0) {
                    ToastUtil.showToast(getActivity(), "请至少选择一个");
                    return;
                }
                presenter.editSchedulingDate();
                break;
            default:
                break;
        }
    }

    /**
     * 物理返回键返回事件
     */
    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through MainActivity to moveBack(), so it behaves the same
        // as tapping the back area.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }


    /**
     * 返回前一个fragment
     */
    private void moveBack() {
        // CheckingRuleFragment is found by tag and shown, then this fragment is removed. This
        // differs from the hide used when opening the editor.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CheckingRuleFragment"));
        FragmentFactory.delFragment(AttendanceArrangementFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 失败回调
     *
     * @param str 返回内容
     */
    @Override
    public void onFailed(String str) {

    }

    /**
     * 显示成功信息
     */
    @Override
    public void showSuccessMsg() {

    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    /**
     * 取消加载框
     */
    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorMsg() {

    }

    /**
     * 添加排班时间设定
     */
    @Override
    public void addAttendance(SchedulingDateBean bean) {
        // Rows are appended, not replaced, so a refresh must clear mDatas first, as
        // onEventMainThread does. count is then rebuilt from scratch; for example, rows flagged 1,
        // 0, 1 give 2.
        mDatas.addAll(bean.getBody());
        count = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getSelectFlag() == 1){
                count++;
            }
        }
        adapter.notifyAdapter(count);
    }

    /**
     * 编辑排班时间设定
     *
     * @param bean
     */
    @Override
    public void editAttendance(FeedBackRes bean) {
        // Only status code "1" counts as success. Any other reply leaves the screen as it is and
        // shows no message.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "编辑成功");
            //发送EventBus通知刷新
            EventBus.getDefault().post(new WorkUpdateBean("success", type));
            moveBack();
        }
    }

    /**
     * 获取排班的ID
     */
    @Override
    public int getSchedulingDateId() {
        return schedulingDateId;
    }

    /**
     * 获取排班时间详情
     */
    @Override
    public String getDetails() {
        // Serialises every row, selected or not, as an object with week, modelId and selectFlag,
        // so two rows give a two-element array. If a put throws, the stack trace is printed and
        // the array built so far is returned.
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mDatas.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("week", mDatas.get(i).getWeek());
                jsonObject.put("modelId", mDatas.get(i).getModelId());
                jsonObject.put("selectFlag", mDatas.get(i).getSelectFlag());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * 获取规则设定ID
     */
    @Override
    public int getRulesId() {
        return rulesId;
    }

    @Subscribe()
    public void onEventMainThread(WorkUpdateBean bean) {
        if ("success".equals(bean.getType())) {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getSchedulingDate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in init(), so no further events reach this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
