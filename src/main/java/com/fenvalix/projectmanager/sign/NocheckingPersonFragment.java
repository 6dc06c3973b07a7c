/*
 * Lets the user pick people who need no attendance check from the full list the presenter loads.
 * When the list arrives, people whose ids appear in the comma-separated "partInId" argument are
 * preselected. The partInId field is then kept as the comma-joined ids of all selected rows, and
 * selectedCount tracks how many are selected. Confirm posts both as a NoCheckingPersonEventBean
 * and returns to AddCheckingTeamFragment. Through the contract getters, the presenter side can
 * read the department ids, the rule id and the current partInId.
 */
package com.fenvalix.projectmanager.sign;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;
import com.fenvalix.projectmanager.model.bean.NoCheckingPersonEventBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.sign.adapter.NoCheckingPersonAdapter;
import com.fenvalix.projectmanager.sign.presenter.NocheckingPersonContract;
import com.fenvalix.projectmanager.sign.presenter.NocheckingPersonPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择无需考勤人员
 */

public class NocheckingPersonFragment extends BaseFragment implements NocheckingPersonContract.View {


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
    private NocheckingPersonPresenter presenter;
    private List<AllSignPeopleBean.ListBean> mDatas;
    private NoCheckingPersonAdapter adapter;
    private String departmentIds, type;
    private int selectedCount;
    private int ruleId;
    /*不需考勤人员id*/
    private String partInId = "";

    @Override
    protected BasePresenter createPresenter() {
        presenter = new NocheckingPersonPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_no_checking_person;
    }

    @Override
    protected void init() {
        tvTitle.setText("请选择无需考勤人员");
        tvRight.setText("确定");
        if (getArguments() != null) {
            departmentIds = getArguments().getString("departmentIds");
            ruleId = getArguments().getInt("ruleId");
            type = getArguments().getString("type");
        }

        mDatas = new ArrayList<>();
        adapter = new NoCheckingPersonAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        presenter.getAllPerson();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The count is sent as text beside the id list.
                EventBus.getDefault().post(new NoCheckingPersonEventBean(partInId, String.valueOf(selectedCount)));
                moveBack();
                break;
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


    private void moveBack() {
        // Back and confirm both end here: the team screen is shown again and this picker is
        // removed.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddCheckingTeamFragment"));
        FragmentFactory.delFragment(NocheckingPersonFragment.this);
    }

    /**
     * 初始化ButterKnife
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the root view that BaseFragment inflates.
        ButterKnife.bind(this, rootView);
        return rootView;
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
     * 初始化人员列表数据
     */
    @Override
    public void dataAttendanceList(AllSignPeopleBean json) {

        mDatas.addAll(json.getList());
        adapter.notifyAdapter();
        selectedCount = 0;

        // split with limit -1 keeps trailing empty parts: "12" gives ["12"], "12," gives ["12",""]
        // (only the first part is matched) and "12,15" gives both ids.
        if (getArguments() != null && getArguments().getString("partInId") != null && !getArguments().getString("partInId").equals("")) {
            partInId = getArguments().getString("partInId");
            String[] splite1 = partInId.split(",", -1);
            if (splite1.length == 1) {
                for (int i = 0; i < mDatas.size(); i++) {
                    if (Integer.parseInt(splite1[0]) == mDatas.get(i).getId()) {
                        mDatas.get(i).setSelect(true);
                        selectedCount++;
                    }
                }
            } else {
                if (splite1[1].equals("")) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (Integer.parseInt(splite1[0]) == mDatas.get(i).getId()) {
                            mDatas.get(i).setSelect(true);
                            selectedCount++;
                        }
                    }
                } else {
                    for (int i = 0; i < mDatas.size(); i++) {
                        for (int j = 0; j < splite1.length; j++) {
                            if (Integer.parseInt(splite1[j]) == mDatas.get(i).getId()) {
                                mDatas.get(i).setSelect(true);
                                selectedCount++;
                            }
                        }
                    }
                }

            }
        }
        // Rebuilds the id text from the rows marked selected. The trailing comma is cut only when
        // selectedCount is above 1, so one person stays as "12,", a form the parse above accepts.
        partInId = "";
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect) {
                partInId = partInId + mDatas.get(i).getId() + ",";
            }
        }
        if (selectedCount > 1) {
            partInId = partInId().substring(0, partInId.length() - 1);
        }
        adapter.setOnItemClickListener(new NoCheckingPersonAdapter.NoCheckingPersonVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedCount = 0;
                if (mDatas.get(position).isSelect) {
                    // The new count is taken from adapter.getCount() before the toggle, minus one
                    // when deselecting and plus one when selecting. For example, with 12 and 15
                    // selected, deselecting 15 gives a count of 1 and the text "12,".
                    selectedCount = adapter.getCount() - 1;
                } else {
                    selectedCount = adapter.getCount() + 1;
                }
                mDatas.get(position).setSelect(!mDatas.get(position).isSelect);
                adapter.notifyAdapter();
                partInId = "";
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelect) {
                        partInId = partInId + mDatas.get(i).getId() + ",";
                    }
                }
                if (selectedCount > 1) {
                    partInId = partInId().substring(0, partInId.length() - 1);
                }

            }
        });
    }


    @Override
    public String getDetails() {
        return departmentIds;
    }

    @Override
    public int getGroupId() {
        // In "add" mode this returns 0 instead of the ruleId argument.
        return "add".equals(type) ? 0 : ruleId;
    }

    @Override
    public String partInId() {
        return partInId;
    }
}
