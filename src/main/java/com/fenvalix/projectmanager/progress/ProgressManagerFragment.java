/*
 * Shows a two-column grid of the progress plans the user may view and opens the matching list
 * fragment when one is tapped. init() builds the adapter over mDatas and then asks the presenter
 * for permissions, and dataArrived rebuilds mDatas from the reply and toggles the no-data view.
 * Going back, from the header icon or from the back hook registered with MainActivity whenever the
 * fragment becomes visible, pops this fragment through FragmentFactory.
 */
package com.fenvalix.projectmanager.progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.progress.adapter.ProgressMamagerListAdapter;
import com.fenvalix.projectmanager.progress.month.MonthProgressListFragment;
import com.fenvalix.projectmanager.progress.total.TotalProgressListFragment;
import com.fenvalix.projectmanager.progress.week.WeekProgressListFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class ProgressManagerFragment extends BaseFragment implements ProgressManagerContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Plan labels shown in the grid. The adapter is built over this same list, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<String> mDatas;
    private ProgressMamagerListAdapter adapter;
    /**
     * Kept as the concrete type so that init() can call getFuctionFlag without a cast.
     */
    private ProgressManagerPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then bound with ButterKnife so that the @BindView fields are
        // filled from this root.
        rootView = inflater.inflate(getFragmentLayoutId(), null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected BasePresenter createPresenter() {

        // The instance is stored in the field as well as returned, so init() can call it directly.
        presenter = new ProgressManagerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentFactory.backFragment(ProgressManagerFragment.this);
            }
        });
    }

    @Override
    protected void initViews() {

        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_data_manager;
    }

    @Override
    protected void init() {

        tv_title.setText("进度管理");

        mDatas = new ArrayList<>();
        // With two columns and three permitted plans, the grid shows two rows, and the second row
        // holds one entry.
        recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        adapter = new ProgressMamagerListAdapter(mDatas, getContext());
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new ProgressMamagerListAdapter.PCMMsgVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // The destination is chosen by an exact match on the tapped label, so these
                // strings must equal the ones dataArrived adds, and any other label does nothing.
                if (mDatas.get(postion).equals("总进度计划")) {
                    FragmentFactory.addFragment(new TotalProgressListFragment(), ProgressManagerFragment.this);
                } else if (mDatas.get(postion).equals("月进度计划")) {
                    FragmentFactory.addFragment(new MonthProgressListFragment(), ProgressManagerFragment.this);
                } else if (mDatas.get(postion).equals("周进度计划")) {
                    FragmentFactory.addFragment(new WeekProgressListFragment(), ProgressManagerFragment.this);
                }
            }
        });

        // The request is made after the adapter and mDatas are set up, so both exist when
        // dataArrived runs.
        presenter.getFuctionFlag();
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

        FragmentFactory.backFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Each time the fragment becomes visible again, it registers its back handler with
            // MainActivity so that a back press pops this fragment.
            setCodeBack();
        }
    }

    @Override
    public void onFailed(String errmsg) {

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
    public void dataArrived(PlatformAuthoBean data) {

        // Clearing first makes each reply replace the grid instead of adding to it.
        mDatas.clear();

        // Any exception while walking the reply, such as an empty data list or a null field, is
        // swallowed; labels added before it stay, and the no-data check below still runs.
        try {
            // Only the first data element is read. Its functions are matched by substring on their
            // name, and a child named exactly "查看" grants the entry.
            List<PlatformAuthoBean.DataBean.ListBean> data1 = data.getData().get(0).getList();
            for (int x = 0; x < data1.size(); x++) {

                if (data1.get(x).getFunctionName().contains("总进度计划")) {

                    // One label is added for each matching "查看" child, so a function with two such
                    // children puts the same plan in the grid twice.
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {

                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            mDatas.add("总进度计划");
                        }
                    }
                } else if (data1.get(x).getFunctionName().contains("月进度计划")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {

                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            mDatas.add("月进度计划");
                        }
                    }
                } else if (data1.get(x).getFunctionName().contains("周进度计划")) {
                    for (int i = 0; i < data1.get(x).getList().size(); i++) {

                        if (data1.get(x).getList().get(i).getFunctionName().equals("查看")) {
                            mDatas.add("周进度计划");
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        // Example: when only the 月进度计划 function has a 查看 child, mDatas holds one label, the
        // no-data view is hidden and a single cell is shown.
        if (mDatas.size() < 1) {

            ll_no_data.setVisibility(View.VISIBLE);

        } else {

            ll_no_data.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }
}
