/*
 * Shows a fixed list of four option labels in a RecyclerView and lets the user pick one. Tapping a
 * row posts a WorkUpdateBean carrying that row's label on the default EventBus, then leaves the
 * screen through FragmentFactory.backFragment. The on-screen back row and the activity-level back
 * hook registered in setCodeBack both take that same exit, without posting anything. onCreateView
 * binds the annotated view fields to the root view the base class returns, so init and
 * setListeners can only use those fields once that binding has run.
 */
package com.fenvalix.projectmanager.oilsign;

import android.os.Bundle;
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
import com.fenvalix.projectmanager.dataacquisition.adapter.HomeDataAcquisitionTypeAdapter;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectOilCollectionTypeFragment extends BaseFragment {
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
    /**
     * Holds the labels that are both displayed and posted; the click position indexes straight
     * into this list, so it must keep the same order the adapter shows.
     */
    private List<String> mDatas;
    private HomeDataAcquisitionTypeAdapter adapter;

    /**
     * This screen has no presenter, so it returns null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        // Only the back row gets this fragment as its click listener, and click then routes by
        // view id.
        llBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_select_oil_collection_type;
    }

    @Override
    protected void init() {
        tvTitle.setText("请选择");
        mDatas = new ArrayList<>();
        mDatas.add("油料现场消耗");
        mDatas.add("油料现场调拨");
        mDatas.add("油料出库");
        mDatas.add("油料入库");
        // The adapter gets this same list instance, so row position N always refers to
        // mDatas.get(N).
        adapter = new HomeDataAcquisitionTypeAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeDataAcquisitionTypeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Subscribers receive the label text, not the index; for example, tapping position
                // 2 posts a WorkUpdateBean built from the third label added above.
                EventBus.getDefault().post(new WorkUpdateBean(mDatas.get(postion)));
                // The screen closes only after the selection has been posted.
                moveBack();
            }
        });
    }


    @Override
    public void click(View v) {
        // Only ll_back is handled, and clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        //返回事件的监听
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * 返回事件
     */
    private void moveBack() {
        // Every exit path (a row tap, the back row, the activity back hook) goes through this
        // single call.
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and its root is the view the fields are bound
        // against.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @BindView field from rootView; a missing id or a wrong view type fails here,
        // not later when the field is used.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
