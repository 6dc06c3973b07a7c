/*
 * Shows one attendance cycle as a list of rows that the user can select, and sends the edited
 * cycle back through AttendanceCyclePresenter. init reads the cycle id, type and rule id from the
 * arguments and asks the presenter for the cycle; the presenter answers through dataCylceArrived
 * or getDataList, which fill mDatas and recount the selected rows. The presenter reads the
 * fragment's state through the contract getters (cycle id, day, module id, name, day text, rows as
 * JSON and rule id). init registers with EventBus and onDestroy unregisters, so each register has
 * a matching unregister.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.CycleBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.adapter.AttendanceCycleAdapter;
import com.fenvalix.projectmanager.sign.presenter.AttendanceCycleContract;
import com.fenvalix.projectmanager.sign.presenter.AttendanceCyclePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.wheel.SelectCycleDaysDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceCycleFragment extends BaseFragment implements SelectCycleDaysDialog.sureClick, AttendanceCycleContract.View {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_top_bar_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rv_content_rack)
    RecyclerView rv;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
    @BindView(R.id.et_rule_name)
    EditText etRuleName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    /**
     * Kept as the concrete type so that init and the click handlers can call presenter methods
     * that BasePresenter may not declare.
     */
    private AttendanceCyclePresenter presenter;
    private List<CycleBean.ListBean> mDatas;
    private int cyclerId;
    private AttendanceCycleAdapter adapter;
    /**
     * Number of selected rows; the confirm button refuses to submit while it is 0.
     */
    private int count = 0;
    private String type;
    private int rulesId;
    private int moudleId;
    /**
     * Cycle length picked in SelectCycleDaysDialog; it stays 0 until the user picks a value, even
     * after the cycle has loaded.
     */
    private int day;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AttendanceCyclePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
        llSelectDepartment.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_attendance_cycle;
    }

    @Override
    protected void init() {
        // EventBus registration happens here and is undone in onDestroy; registering again without
        // that unregister would make EventBus throw.
        tvTitle.setText(R.string.attendance_arrangement);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            cyclerId = getArguments().getInt("cyclerId");
            type = getArguments().getString("type");
            rulesId = getArguments().getInt("rulesId");
        }
        mDatas = new ArrayList<>();
        adapter = new AttendanceCycleAdapter(mDatas, getContext(), this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // A tap on the row's edit area opens ClassesSetFragment for that row; a tap anywhere else
        // toggles the row's selection.
        adapter.setOnItemClickListener(new AttendanceCycleAdapter.AttendanceCycleVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_edit:
                        ClassesSetFragment fragment = new ClassesSetFragment();
                        Bundle bundle = new Bundle();
                        // The edited row's id and model id go to the next screen; tag 2 and this
                        // class name let that screen know which flow opened it.
                        bundle.putInt("id", mDatas.get(position).getId());
                        bundle.putInt("modelId", mDatas.get(position).getModelId());
                        bundle.putInt("tag", 2);
                        bundle.putString("type", "AttendanceCycleFragment");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(fragment, "ClassesSetFragment");
                        // This screen is hidden, not removed, so that it keeps its state while
                        // ClassesSetFragment is on top.
                        FragmentFactory.hideFragment(AttendanceCycleFragment.this);
                        break;
                    default:
                        if (mDatas.get(position).getSelectFlag() == 0) {
                            // The new count is the adapter's own count plus or minus one, not the
                            // local field. For example, if the adapter reports 2 selected and an
                            // unselected row is tapped, count becomes 3 and the flag becomes 1.
                            count = adapter.getCount() + 1;
                            mDatas.get(position).setSelectFlag(1);
                        } else {
                            count = adapter.getCount() - 1;
                            mDatas.get(position).setSelectFlag(0);
                        }
                        adapter.notifyAdapter(count);
                        break;
                }

            }
        });
        presenter.getCycle();
    }

    @Override
    public void click(View v) {
        // The keyboard for the rule name is closed on every click before the click is handled.
        KeyBoardUtils.closeKeybord(etRuleName, getActivity());
        switch (v.getId()) {
            case R.id.btn_sure_printer:
                // At least one row must be selected before the presenter is asked to save the
                // schedule.
                if (count == 0) {
                    ToastUtil.showToast(getActivity(),"请至少选择一个");
                } else {
                    presenter.editSchedulingDate();
                }
                break;
            case R.id.ll_top_bar_back:
                moveBack();
                break;
            case R.id.ll_select_department:
                selectCycleDays();
                break;
        }
    }

    /**
     * 选择考勤周期天数
     */
    public void selectCycleDays() {
        // This fragment is passed as the dialog's sureClick callback, so the chosen value comes
        // back through click(String).
        SelectCycleDaysDialog newTimeDialog = new SelectCycleDaysDialog(getContext(), this.getActivity(), this);
        newTimeDialog.showPop(tvTitle);
    }

    @Override
    protected void setCodeBack() {
        // Sends the hardware back key through MainActivity to the same path as the top-bar back
        // button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    //移除Fragment并显示上个Fragment
    private void moveBack() {
        // Shows the fragment tagged CheckingRuleFragment again and then removes this one.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("CheckingRuleFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the views are bound to it before it is returned, so
        // the @BindView fields are set before init and setListeners use them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void click(String time1) {
        tvDepartment.setText(time1 + "天");
        day = Integer.parseInt(time1);
        // The rows are cleared before the reload because getDataList appends to mDatas rather than
        // replacing it.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        presenter.getDataList();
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

    @Override
    public void dataCylceArrived(CycleBean bean) {
        etRuleName.setText(bean.getAttendanceCycle().getName());
        tvDepartment.setText(bean.getAttendanceCycle().getDayNumbers());
        mDatas.addAll(bean.getList());
        count = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getSelectFlag() == 1) {
                count++;
            }
        }
        adapter.notifyAdapter(count);
        // Module id and cycle id are taken from the first row, so the response must contain at
        // least one row.
        moudleId = mDatas.get(0).getModelId();
        cyclerId = mDatas.get(0).getCycleId();
    }

    @Override
    public void getDataList(CycleBean bean) {
        mDatas.addAll(bean.getList());
        count = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getSelectFlag() == 1) {
                count++;
            }
        }
        adapter.notifyAdapter(count);
        moudleId = mDatas.get(0).getModelId();
        cyclerId = mDatas.get(0).getCycleId();
    }

    @Override
    public void editAttendance(FeedBackRes bean) {
        // Only status code "1" counts as success. In that case a WorkUpdateBean is posted for
        // other subscribers and the screen closes.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(),"编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("success", type));
            moveBack();
        }
    }

    @Override
    public int getCycleId() {
        return cyclerId;
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public int getMoudleId() {
        return moudleId;
    }

    @Override
    public String getName() {
        return etRuleName.getText().toString();
    }

    @Override
    public String getDayNumber() {
        return tvDepartment.getText().toString();
    }

    @Override
    public String getDetails() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mDatas.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", mDatas.get(i).getName());
                jsonObject.put("modelId", mDatas.get(i).getModelId());
                jsonObject.put("selectFlag", mDatas.get(i).getSelectFlag());
                jsonArray.put(jsonObject);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    @Override
    public int getRulesId() {
        return rulesId;
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("success".equals(event.getType())) {
            mDatas.clear();
            adapter.notifyDataSetChanged();
            presenter.getCycle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
