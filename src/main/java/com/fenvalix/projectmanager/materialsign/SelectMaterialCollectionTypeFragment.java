/*
 * Shows a titled list of six material operation types and hands back whichever one the user taps.
 * init() fills mDatas and gives it to a HomeDataAcquisitionTypeAdapter. A tap posts a
 * WorkUpdateBean carrying the tapped label on the default EventBus, then leaves the page through
 * moveBack(). The on-screen back control and the activity's back handler both end in that same
 * moveBack().
 */
package com.fenvalix.projectmanager.materialsign;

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

public class SelectMaterialCollectionTypeFragment extends BaseFragment {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;  //返回图标
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The list position is the only link between a tap and its label. The adapter must be built
     * from this same list, in this order.
     */
    private List<String> mDatas;
    private HomeDataAcquisitionTypeAdapter adapter;//适配器

    @Override
    protected BasePresenter createPresenter() {
        // This page has no presenter; all of its behaviour sits in the fragment itself.
        return null;
    }

    @Override
    protected void setListeners() {
        // Sends back-control clicks to click(View) below, which handles only this id.
        llBack.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        // Uses the fragment_select_oil_collection_type layout, which must contain every id named
        // in the @BindView fields above.
        return R.layout.fragment_select_oil_collection_type;
    }

    @Override
    protected void init() {
        tvTitle.setText("请选择");

        //初始化集合
        mDatas=new ArrayList<>();
        mDatas.add("材料现场消耗");
        mDatas.add("材料现场调拨");
        mDatas.add("材料出库");
        mDatas.add("材料入库");
        mDatas.add("材料调拨");
        mDatas.add("材料退库");
        // The adapter receives this exact list, so a position reported by a tap indexes straight
        // into mDatas. For example, position 2 yields "材料出库".
        adapter = new HomeDataAcquisitionTypeAdapter(mDatas,getContext());//初始化适配器
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeDataAcquisitionTypeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //RecyclerView的点击监听，然后通过EventBus发送选中的类型名字
                EventBus.getDefault().post(new WorkUpdateBean(mDatas.get(postion)));
                moveBack();//点击后，将当前页面退出
            }
        });
    }

    @Override
    public void click(View v) {
        // Any other clicked id falls through the switch and does nothing.
        switch (v.getId()){
            case  R.id.ll_back://返回
                moveBack();
                break;
        }

    }

    @Override
    protected void setCodeBack() {
        // Installs a back handler on the main activity so the system back key also leaves through
        // moveBack().
        MainActivity.getMainActivity().setCodeBack(
                new OnCodeBack() {
                    @Override
                    public void onBackPressed() {
                        moveBack();
                    }
                }
        );
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view the base class returned. The Unbinder that
        // bind() returns is not kept.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
