/*
 * Shows a two-column grid of income module tiles and opens the matching list screen when a tile is
 * tapped. init builds an empty grid and then asks the presenter for permissions. When the reply
 * arrives, dataFuctionFlag rebuilds mdata from the permission tree, so only modules the user may
 * view appear as tiles. A tapped tile is mapped back to its label through mdata and the matching
 * list fragment is pushed with FragmentFactory.addFragment. The title back icon and the activity
 * back key both leave through FragmentFactory.backFragment.
 */
package com.fenvalix.projectmanager.income;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.adapter.InComeManagerAdapter;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaListFragment;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementListFragment;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractReceivablesListFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationListFragment;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractListFragment;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InComeManagerFragment extends BaseFragment implements InComeManagerContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.rv_view)
    MyRecyclerView mRvView;
    /**
     * Kept with its concrete type, set in createPresenter, so init can call getFuctionFlag without
     * a cast.
     */
    private InComeManagerPresenter presenter;
    private InComeManagerAdapter adapter;
    /**
     * Labels of the visible tiles, in display order; the click listener reads the tapped label at
     * the given position, so this list must stay in step with what the adapter shows.
     */
    private List<String> mdata;


    @Override
    protected BasePresenter createPresenter() {
        presenter = new InComeManagerPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only the back icon is wired; its clicks arrive in click, which dispatches by view id.
        mIvBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_income_manager;
    }

    @Override
    protected void init() {
        mTvTitle.setText("计量支付管理");
        mdata = new ArrayList<>();
        // Two tiles per row.
        mRvView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        adapter = new InComeManagerAdapter(mdata,getContext());
        mRvView.setAdapter(adapter);
        // Dispatch is by label text, not position, so the labels tested here must equal those
        // added in dataFuctionFlag; a label with no matching branch does nothing.
        adapter.setOnItemClickListener(new InComeManagerAdapter.PCMMsgVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if(mdata.get(postion).equals("施工承包合同")){
                    RecenueContractListFragment recenueContractListFragment = new RecenueContractListFragment();
                    FragmentFactory.addFragment(recenueContractListFragment,InComeManagerFragment.this);
                }else if(mdata.get(postion).equals("进度款申报")){
                    ProgressPaymentDeclarationListFragment progressPaymentDeclarationListFragment = new ProgressPaymentDeclarationListFragment();
                    FragmentFactory.addFragment(progressPaymentDeclarationListFragment,InComeManagerFragment.this);
                }
                else if(mdata.get(postion).equals("合同收款")){
                    ContractReceivablesListFragment contractReceivablesListFragment = new ContractReceivablesListFragment();
                    FragmentFactory.addFragment(contractReceivablesListFragment,InComeManagerFragment.this);
                }
                else if(mdata.get(postion).equals("完工结算")){
                    CompletionSettlementListFragment completionSettlementListFragment = new CompletionSettlementListFragment();
                    FragmentFactory.addFragment(completionSettlementListFragment,InComeManagerFragment.this);
                }
                else if(mdata.get(postion).equals("变更签证单")){
                    ChangeOfVisaListFragment changeOfVisaListFragment = new ChangeOfVisaListFragment();
                    FragmentFactory.addFragment(changeOfVisaListFragment,InComeManagerFragment.this);
                }
            }
        });
        // Requested last, after the adapter exists, because dataFuctionFlag notifies that adapter
        // when the reply comes in.
        presenter.getFuctionFlag();
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean fuctionBean) {

        // Cleared first so a repeated reply replaces the tiles instead of appending to them.
        mdata.clear();
        try{
            List<PlatformAuthoBean.DataBean> data = fuctionBean.getData();
            // Tiles follow the server's order of top-level entries. A module gets one tile for
            // each child entry whose name matches the view right, so two such children give two
            // identical tiles and a module with none gets no tile; unknown top-level names are
            // skipped.
            for (int x = 0;x<data.size();x++){
               if(data.get(x).getFunctionName().equals("施工承包合同管理")){
                   for (int i = 0;i<data.get(x).getList().size();i++){
                       if(data.get(x).getList().get(i).getFunctionName().equals("查看")){
                           mdata.add("施工承包合同");
                       }
                   }

               }
               else if(data.get(x).getFunctionName().equals("进度款申报管理")){
                   for (int i = 0;i<data.get(x).getList().size();i++){
                       if(data.get(x).getList().get(i).getFunctionName().equals("查看")){
                           mdata.add("进度款申报");
                       }
                   }
               }else if(data.get(x).getFunctionName().equals("合同收款管理")){
                   for (int i = 0;i<data.get(x).getList().size();i++){
                       if(data.get(x).getList().get(i).getFunctionName().equals("查看")){
                           mdata.add("合同收款");
                       }
                   }
               }else if(data.get(x).getFunctionName().equals("完工结算管理")){
                   for (int i = 0;i<data.get(x).getList().size();i++){
                       if(data.get(x).getList().get(i).getFunctionName().equals("查看")){
                           mdata.add("完工结算");
                       }
                   }
               }else if(data.get(x).getFunctionName().equals("变更签证单管理")){
                   for (int i = 0;i<data.get(x).getList().size();i++){
                       if(data.get(x).getList().get(i).getFunctionName().equals("查看")){
                           mdata.add("变更签证单");
                       }
                   }
               }
            }
            // Reached only if the whole tree was walked. Any exception is absorbed by the catch
            // below, which notifies the adapter of the tiles gathered so far.
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;

        }

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Uses the base fragment's dialog; hideLoading cancels that same dialog.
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
    protected void setCodeBack() {
        // Makes the activity back key leave this fragment the same way the back icon does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Shared exit path for the back icon and the activity back key.
     */
    private void moveBack() {
        FragmentFactory.backFragment(InComeManagerFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers this fragment's back handler with MainActivity each time it becomes visible
        // again; becoming hidden changes nothing.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailed(String message) {

    }
}
