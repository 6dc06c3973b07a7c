/*
 * Shows a two-column grid of contract types read from the local database, and opens the matching
 * contract fragment when an entry is tapped. initViews looks up the title, back button and
 * RecyclerView from rootView. onViewCreated then sets the grid layout and calls showFunctions,
 * which loads the entries and attaches the adapter and its click handler. init hides the parts of
 * fragment_bargain_manager that this screen does not use. The back button and the activity's
 * back-press callback both lead to PCMFragment.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentFragment;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainFragment;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainFragment;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainFragment;
import com.fenvalix.projectmanager.bargainmanager.adapter.BargainManagerAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.fragment.PCMFragment;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.bargainmanager.BargainManagerContract;
import com.fenvalix.projectmanager.presenter.bargainmanager.BargainManagerPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.List;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class OldBargainManagerFragment extends BaseFragment implements BargainManagerContract.View {


    private TextView title;
    private ImageView back;
    private RecyclerView bargainRv;
    /**
     * Kept as a field so that createPresenter can store the presenter and return it in one step.
     */
    private BargainManagerPresenter presenter;
    private BargainManagerAdapter adapter;
    /**
     * The filtered rows given to the adapter. Click positions are used as indexes into this list,
     * so it has to stay in step with what the grid shows.
     */
    private List<Function> mDatas;


    @BindView(R.id.rl_pro)
    RelativeLayout rlPro;
    @BindView(R.id.rg_pcm_owned)
    RadioGroup rg;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.indicator)
    LinearLayout indicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two cells per row, so entries fill the grid left to right in pairs.
        bargainRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        showFunctions();
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BargainManagerPresenter();
        return presenter;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    protected void setListeners() {
        // The fragment itself handles the click, and onClick picks the action by view id.
        back.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // These three views are found by hand here rather than through @BindView, so they stay
        // null until initViews has run. onViewCreated and setListeners depend on that.
        title = (TextView) rootView.findViewById(R.id.tv_title);
        back = (ImageView) rootView.findViewById(R.id.back);
        bargainRv = (RecyclerView) rootView.findViewById(R.id.bargain_rv);
    }

    private void showFunctions() {
        // Loads every Function row whose SettingFunctionFlg equals "6" into a list, in the order
        // the query returns them.
        mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("6")).list();

        // After a removal, i is decremented so that the element which shifted into slot i is
        // checked too. With [A, X, X, B], where X matches, i=1 removes the first X, i drops to 0
        // and returns to 1, and the second X is removed as well.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getFunctionName().equals("合同成本汇总")) {
                mDatas.remove(i--);
            }
        }
        adapter = new BargainManagerAdapter(mDatas, getActivity(), bargainRv);
        bargainRv.setAdapter(adapter);
        // The destination is chosen by display name, not by position. Any name other than the four
        // checked here opens TransportBargainFragment, so a new function name would land on the
        // transport screen.
        adapter.setOnItemClickListener(new BargainManagerAdapter.BargainManagerVH.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) { //劳务分包合同
                if (mDatas.get(postion).getFunctionName().equals("劳务分包合同")) {
                    FragmentFactory.addFragment(new QualityBargainFragment(), OldBargainManagerFragment.this);
                } else if (mDatas.get(postion).getFunctionName().equals("专业分包合同")) {
                    FragmentFactory.addFragment(new ProfessionBargainFragment(), OldBargainManagerFragment.this);
                } else if (mDatas.get(postion).getFunctionName().equals("材料采购合同")) {
                    FragmentFactory.addFragment(new MaterialBargainFragment(), OldBargainManagerFragment.this);
                } else if (mDatas.get(postion).getFunctionName().equals("设备租赁合同")) {
                    FragmentFactory.addFragment(new MachineRentFragment(), OldBargainManagerFragment.this);
                } else {
                    FragmentFactory.addFragment(new TransportBargainFragment(), OldBargainManagerFragment.this);
                }

            }
        });

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bargain_manager;
    }

    @Override
    protected void init() {
        // The shared layout also has a project row, radio group, pager, dot indicator and total
        // price. Hiding them all leaves only the title and the function grid on screen.
        title.setText("合同管理");
        rlPro.setVisibility(View.GONE);
        rg.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);
        tvTotalPrice.setVisibility(View.GONE);
    }

    @Override
    protected void setCodeBack() {
        // Routes the main activity's back press to moveBack, so the hardware back key matches the
        // on-screen back button.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        // Replaces this screen with PCMFragment through the shared FragmentFactory.
        FragmentFactory.startFragment(PCMFragment.class);
    }
}
