/*
 * Shows the performance home screen as a two-column grid of three labels and routes taps and back
 * navigation. init builds the label list and the grid adapter. onItemClick switches on the tapped
 * label, and for the scoring entry it adds PerformanceManageFragment and hides this one. Both the
 * on-screen back row and the system back handler registered in setCodeBack call moveBack, which
 * starts MyFragment.
 */
package com.fenvalix.projectmanager.performance;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.PerformanceItemsHolder;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.MyFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PerformanceIndexFragment extends BaseFragment implements OnRecyclerViewItemClickListener {
    @BindView(R.id.rv_performances)
    RecyclerView rv_performances;
    /**
     * The labels are both display text and the switch keys in onItemClick, so they must change
     * together.
     */
    private List<String> mDatas;
    private BaseRecyclerAdapter mBaseRecyclerAdapter;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter and makes no requests.
        return null;
    }

    @Override
    protected void setListeners() {
        // Passing this requires BaseFragment to implement View.OnClickListener; clicks arrive in
        // onClick.
        ll_back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_performance_management;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class handles the click before the back check.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.startFragment(MyFragment.class);
    }

    @Override
    protected void init() {
        mDatas = new ArrayList<>();
        mDatas.add("个人绩效");
        mDatas.add("绩效打分");
        mDatas.add("项目绩效");
        mBaseRecyclerAdapter = new BaseRecyclerAdapter<>(getActivity(), mDatas, R.layout.item_performance, PerformanceItemsHolder.class, this);
        rv_performances.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The decoration is set for two columns, matching the span count of the GridLayoutManager
        // above.
        rv_performances.addItemDecoration(new GridItemDecoration(2, 60, true));
        rv_performances.setHasFixedSize(true);
        rv_performances.setAdapter(mBaseRecyclerAdapter);
    }

    @Override
    protected void setCodeBack() {
        // Registers a handler on the main activity so the system back key also goes to MyFragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The instanceof test also rejects null, and non-String items are ignored.
        if (data instanceof String) {
            String type = (String) data;
            if (type != null) {
                switch (type) {
                    case "个人绩效":

                        break;
                    // Only this label navigates; the other two cases are empty and do nothing.
                    case "绩效打分":
                        FragmentFactory.addFragmentByTag(new PerformanceManageFragment(), "PerformanceManageFragment");
                        FragmentFactory.hideFragment(this);
                        break;
                    case "项目绩效":

                        break;
                    default:
                        break;
                }
            }
        }
    }
}
