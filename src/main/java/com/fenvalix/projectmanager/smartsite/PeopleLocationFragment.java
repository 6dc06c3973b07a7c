package com.fenvalix.projectmanager.smartsite;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PeopleInformationDataBean;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.contract.PeopleLocationContract;
import com.fenvalix.projectmanager.smartsite.presenter.PeopleLocationPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员定位: the project's positioning sites ("projectId" in the arguments), each with the workers
 * it has located.
 */
public class PeopleLocationFragment extends BaseFragment implements PeopleLocationContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvEmpty;
    private ListView lvSites;

    private PeopleLocationPresenter presenter;
    private int projectId;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new PeopleLocationPresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_people_location;
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        lvSites = (ListView) rootView.findViewById(R.id.lv_sites);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("人员定位");
        if (getArguments() != null) {
            projectId = getArguments().getInt("projectId");
        }
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        lvSites.setAdapter(adapter);
        presenter.getData();
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            moveBack();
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
        FragmentFactory.backFragment(PeopleLocationFragment.this);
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
    public int getProjectId() {
        return projectId;
    }

    @Override
    public void dataArrived(PeopleLocationBean bean) {
        // One row a site with its head count, then the workers placed there.
        rows.clear();
        if (bean.getBody() != null) {
            for (PeopleLocationBean.BodyBean site : bean.getBody()) {
                List<PeopleInformationDataBean> workers = site.getWorkerPositions();
                int count = workers == null ? 0 : workers.size();
                rows.add(site.getSiteName() + "（" + count + "人）");
                if (workers != null) {
                    for (PeopleInformationDataBean worker : workers) {
                        rows.add("    " + worker.getName() + "    " + (worker.getWorkerGroupName() == null ? "" : worker.getWorkerGroupName()));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
