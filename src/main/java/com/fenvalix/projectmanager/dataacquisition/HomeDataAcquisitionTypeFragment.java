/*
 * Shows a list of selectable types for a project and reports the chosen one through EventBus. init
 * reads the project id from the arguments and asks the presenter for the configuration;
 * getProjectId returns that id through the view contract. dataArrived receives the result, splits
 * it into parallel name and id lists, and fills the RecyclerView. Tapping a row posts a
 * WorkUpdateBean tagged "choseType" with that row's name and id, then pops this fragment. The
 * header back button and the device back key also only pop it.
 */
package com.fenvalix.projectmanager.dataacquisition;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.dataacquisition.adapter.HomeDataAcquisitionTypeAdapter;
import com.fenvalix.projectmanager.dataacquisition.presenter.HomeDataAcquisitionTypeContract;
import com.fenvalix.projectmanager.dataacquisition.presenter.HomeDataAcquisitionTypePresenter;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据采集类型选择界面
 */
public class HomeDataAcquisitionTypeFragment extends BaseFragment implements HomeDataAcquisitionTypeContract.View {

    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before that call.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * 用于和Presenter交互
     */
    private HomeDataAcquisitionTypePresenter presenter;
    /**
     * Replaced with a new instance on every dataArrived call.
     */
    private HomeDataAcquisitionTypeAdapter adapter;
    /**
     * mDatas and mTypeId are parallel lists: index i of one pairs with index i of the other. The
     * click handler relies on that pairing.
     */
    private List<String> mDatas;
    private List<String> mTypeId;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int mProId;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is kept in a typed field as well as returned, so init can call
        // getGeneralConfigurationType on it.
        presenter = new HomeDataAcquisitionTypePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_data_acquisition_type;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.moveBack();
                break;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("请选择");
        // proId arrives as a string in the arguments and is parsed to an int.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String proId = bundle.getString("proId");
            mProId = Integer.parseInt(proId);
        }
        presenter.getGeneralConfigurationType();
        // Both lists start empty here. dataArrived appends to them or clears them.
        mDatas = new ArrayList<>();
        mTypeId = new ArrayList<>();
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back key to moveBack while this handler is the one registered on the
        // main activity.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                HomeDataAcquisitionTypeFragment.this.moveBack();
            }
        });
    }

    /**
     * 当前界面所要实现的内容，后退栈
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view returned by the base class, so the ids must
        // exist in that view.
        ButterKnife.bind(this, view);//绑定ButterKnife
        return view;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public int getProjectId() {
        return mProId;
    }

    @Override
    public void showLoading() {
        super.getDialog().show();
    }

    @Override
    public void hideLoading() {
        super.getDialog().cancel();
    }

    @Override
    public void dataArrived(GeneralConfigurationChoseTypeBean generalConfigurationBean) {
        // Comma lists are preferred when present. For example, ownRemarks "A,B" with ownValues
        // "1,2" gives mDatas [A, B] and mTypeId [1, 2]. The loop runs over the remarks and takes
        // values by the same index, so both strings are expected to have equally many parts.
        if (generalConfigurationBean.getBody().getOwnRemarks() != null) {
            String[] split = generalConfigurationBean.getBody().getOwnRemarks().split(",");
            String[] split1 = generalConfigurationBean.getBody().getOwnValues().split(",");
            for (int i = 0; i < split.length; i++) {
                mDatas.add(split[i]);
                mTypeId.add(split1[i]);
            }
        } else if (generalConfigurationBean.getBody().getRemark() != null) {
            mDatas.add(generalConfigurationBean.getBody().getRemark());
            mTypeId.add(generalConfigurationBean.getBody().getValue());
        } else {
            mDatas.clear();
            mTypeId.clear();
        }
        // The adapter wraps the same list objects rather than copies.
        adapter = new HomeDataAcquisitionTypeAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeDataAcquisitionTypeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked position indexes both parallel lists, so the posted name and id come
                // from the same pair.
                EventBus.getDefault().post(new WorkUpdateBean("choseType", mDatas.get(postion), mTypeId.get(postion)));
                HomeDataAcquisitionTypeFragment.this.moveBack();
            }
        });
    }
}
