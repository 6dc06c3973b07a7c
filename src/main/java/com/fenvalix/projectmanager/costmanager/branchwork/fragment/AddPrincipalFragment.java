/*
 * Shows a list of candidate principals for a bill that the user can select, and saves the chosen
 * ones. init reads the bill id, project id and preselected ids from the arguments, attaches the
 * adapter and asks the presenter for the list. getPrincipalList marks the preselected rows and
 * counts them. Tapping a row toggles its flag and updates selectedCount, and the confirm button
 * checks that count before joining the selected ids into partInId and calling presenter.save.
 * getProjectId, getBillId and partInId serve the presenter through the contract, and saveArrived
 * reports the result.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.adapter.AddPrincipalListAdapter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.AddPrincipalPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.AddPrincipalContract;
import com.fenvalix.projectmanager.model.bean.AddPrincipalListBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPrincipalFragment extends BaseFragment implements AddPrincipalContract.View {
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
    TextView tvRight;
    @BindView(com.fenvalix.projectmanager.R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    private AddPrincipalPresenter presenter;
    private AddPrincipalListAdapter adapter;
    /**
     * The list handed to the adapter in init and again through notifyAdapter. Rows are appended in
     * getPrincipalList, and their isSelect flags are the selection state read on confirm.
     */
    private List<AddPrincipalListBean.DataBean> mDatas;
    /**
     * Holds the comma-joined ids of the selected rows. It is rebuilt on each confirm tap and is
     * empty before the first one.
     */
    private String partInId = "";
    private int billId;
    /**
     * Number of selected rows, kept in step with taps and with the list load. A value of 0 blocks
     * saving.
     */
    private int selectedCount;
    private int projectId;
    /**
     * Ids passed under "list". It stays null when there are no arguments, and then no row is
     * preselected.
     */
    private ArrayList<Integer> ids;
    private boolean isSelectAll = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new AddPrincipalPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_add_principal;
    }

    @Override
    protected void init() {
        tvTitle.setText("选择负责人");
        tvRight.setText("确定");
        // Without arguments, billId and projectId stay 0 and ids stays null.
        if (getArguments() != null) {
            billId = getArguments().getInt("id");
            projectId = getArguments().getInt("projectId");
            ids = getArguments().getIntegerArrayList("list");
        }
        mDatas = new ArrayList<>();
        adapter = new AddPrincipalListAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // Toggles one row. The new count is taken from adapter.getCount() before the flag is
        // flipped, so a count of 2 plus a tap on an unselected row gives 3.
        adapter.setOnItemClickListener(new AddPrincipalListAdapter.AddPrincipalListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mDatas.get(position).isSelect) {
                    selectedCount = adapter.getCount() - 1;
                } else {
                    selectedCount = adapter.getCount() + 1;
                }
                mDatas.get(position).setSelect(!mDatas.get(position).isSelect);
                adapter.notifyAdapter(mDatas, selectedCount);
            }
        });
        // The load starts only after the adapter is attached, because getPrincipalList writes into
        // mDatas and notifies the adapter.
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_right:
                // Reset before rebuilding so that repeated taps don't pile up ids. Each selected
                // id is followed by a comma, so ids 4 and 9 give "4,9,".
                partInId = "";
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelect) {
                        partInId += mDatas.get(i).getId() + ",";
                    }
                }
                // selectedCount, not the built string, decides whether saving may go ahead.
                if (selectedCount == 0) {
                    ToastUtil.showToast(getActivity(), "请至少选择一个负责人");
                    return;
                }
                if (selectedCount > 0) {
                    // Drops the trailing comma, turning "4,9," into "4,9", before save runs and
                    // reads the value through partInId().
                    partInId = partInId().substring(0, partInId.length() - 1);
                    presenter.save();
                }
                break;
        }
    }

    //全选与全不选
    private void selectAllMain() {
        if (adapter != null) {
            if (!isSelectAll) {
                for (int i = 0, j = adapter.getAddList().size(); i < j; i++) {
                    adapter.getAddList().get(i).setSelect(true);
                }
                selectedCount = adapter.getAddList().size();
                isSelectAll = true;
            } else {
                for (int i = 0, j = adapter.getAddList().size(); i < j; i++) {
                    adapter.getAddList().get(i).setSelect(false);
                }
                selectedCount = 0;
                isSelectAll = false;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the fragment tagged SetPrincipalFragment and removes this one. The back icon, the back
     * key and a successful save all end here.
     */
    private void moveBack() {
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("SetPrincipalFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack while this fragment's callback is installed.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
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
        // getDialog comes from the base fragment, and hideLoading cancels the same dialog.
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
    public void getPrincipalList(AddPrincipalListBean bean) {
        // New rows are appended rather than replacing the old ones, so a second load would add
        // rows after the existing rows.
        mDatas.addAll(bean.getData());
        if (ids != null) {
            // Preselects a row when an id, in text form, equals the row's id. For example, Integer
            // 12 matches "12". Ids with no matching row are ignored.
            for (AddPrincipalListBean.DataBean mData : mDatas) {
                for (Integer id : ids) {
                    if (id.toString().equals(mData.getId())) {
                        mData.setSelect(true);
                    }
                }
            }
        }
        // The count is the number of loaded rows that are selected.
        selectedCount = 0;
        for (AddPrincipalListBean.DataBean mData : mDatas) {
            if (mData.isSelect) {
                selectedCount++;
            }
        }
        adapter.notifyAdapter(mDatas, selectedCount);
        // isSelectAll is set only when every row of this response is selected, and it is not
        // cleared here.
        if (selectedCount == bean.getData().size()) {
            isSelectAll = true;
        }

    }

    @Override
    public void saveArrived(BackResultBean bean) {
        String code = bean.getStatusCode();
        // Only status code "1" counts as success. Any other code shows the returned message and
        // keeps this screen open.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "添加成功");
            // Tells subscribers of WorkUpdateBean on the default EventBus about the change before
            // leaving this screen.
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }

    }

    @Override
    public int getProjectId() {
        return projectId;
    }

    @Override
    public int getBillId() {
        return billId;
    }

    /**
     * Returns the id string as it was last built on confirm, which is empty before the first tap.
     */
    @Override
    public String partInId() {
        return partInId;
    }
}
