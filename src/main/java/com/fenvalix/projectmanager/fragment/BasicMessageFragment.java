/*
 * Shows a two-column grid of enabled functions read from the local DAO session, plus a list of
 * sign-in functions, and opens a fragment for whichever item is tapped. onViewCreated fills the
 * grid from FunctionDao first, then checkSign loads sign entries from PcmSignDao, or asks
 * SignMessagePresenter to fetch them when that table is empty. Cached entries go into dataArrived
 * directly; fetched ones depend on the presenter calling it. dataArrived hides the background
 * layout, writes fetched entries back to PcmSignDao and hands the list to SignMessageAdapter. The
 * isSignCached flag, set by checkSign first, decides whether that write-back happens.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BasicMsgAdapter;
import com.fenvalix.projectmanager.adapter.SignMessageAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SignMessageData;
import com.fenvalix.projectmanager.presenter.SignMessagePresenter;
import com.fenvalix.projectmanager.presenter.contract.SignMessageContract;
import com.fenvalix.projectmanager.projectmessage.NewProjectMessageListFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalFragment;
import com.fenvalix.projectmanager.subcontractor.SubcontractorMessageFragment;
import com.fenvalix.projectmanager.suppliermessage.SupplierMessageFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.widget.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.PcmSign;

/*基础信息的fragment
  * */
public class BasicMessageFragment extends BaseFragment implements SignMessageContract.View {

    /**
     * Function rows with SettingFunctionFlg "1", minus one fixed entry; the same list is given to
     * the adapter, so tapped positions index straight into it.
     */
    private List<Function> mDatas;
    private RecyclerView basicMsgRv;
    private BasicMsgAdapter adapter;
    /**
     * Bound to ll_back_ground; hidden once at least one function or sign entry exists.
     */
    private RelativeLayout llPcmMsg;
    private int fuctionId;
    private int fuctionTag;
    private SignMessageAdapter signAdapter;
    private static final String TAG = "TAG";
    /**
     * Starts empty on each onViewCreated, is filled from the cache or replaced by the list given
     * to dataArrived, and is read by the sign click handler at click time.
     */
    private List<SignMessageData.BodyBean> signDatas;
    /**
     * True when checkSign found cached rows, so dataArrived skips rewriting the table; without it
     * the cached rows would be deleted and reinserted from themselves.
     */
    private boolean isSignCached=false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh list per view creation keeps cached entries from being appended again onto those
        // of an earlier view.
        signDatas=new ArrayList<SignMessageData.BodyBean>();
        // basicMsgRv is assigned in initViews, so that must already have run by this point.
        basicMsgRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        basicMsgRv.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        showFunctions();
        checkSign();
    }

    private void checkSign() {
        // Reads every PcmSign row with no filter.
        List<PcmSign> list = HongYouApplication.getDaoSession().getPcmSignDao().queryBuilder().list();
        if (list!=null && list.size() > 0) {
            isSignCached=true;
            // Each cached row is copied field by field into a BodyBean so both paths feed
            // dataArrived the same type; three rows give three beans and one dataArrived call.
            for (int i = 0; i < list.size(); i++) {
                SignMessageData.BodyBean bodyBean = new SignMessageData.BodyBean();
                bodyBean.setId(list.get(i).getId());
                bodyBean.setFunctionName(list.get(i).getFunctionName());
                bodyBean.setImgUrl(list.get(i).getImgUrl());
                bodyBean.setSettingFunctionFlg(list.get(i).getSettingFunctionFlg());
                signDatas.add(bodyBean);
            }
            dataArrived(signDatas);
        } else {
            isSignCached=false;
            ((SignMessagePresenter) mPresenter).getSignMsg();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SignMessagePresenter();
    }

    //展示功能
    private void showFunctions() {
        // Only functions whose SettingFunctionFlg equals the string "1" are listed.
        mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("1")).list();
        if (mDatas!=null && mDatas.size()>0){
            llPcmMsg.setVisibility(View.GONE);
        }
        for (int i = 0; i < mDatas.size(); i++) {
            // The entry with this fixed function name is dropped before the list reaches the
            // adapter, so it never appears in the grid.
            if ("项目汇总".equals(mDatas.get(i).getFunctionName())) {
                mDatas.remove(i);
            }
        }
        adapter = new BasicMsgAdapter(mDatas, getActivity(), basicMsgRv);
        basicMsgRv.setAdapter(adapter);
        // Compares the function name at the tapped position with fixed names and starts the
        // matching fragment with its tag; any name matched by none of them opens
        // SubcontractorMessageFragment.
        adapter.setOnItemClickListener(new BasicMsgAdapter.BasicMsgVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mDatas.get(postion).getFunctionName().equals("项目信息")) {
                    FragmentFactory.startFragment(new NewProjectMessageListFragment(), "NewProjectMessageListFragment");
                } else if (mDatas.get(postion).getFunctionName().equals("人材机信息")) {
                    FragmentFactory.startFragment(new WMMMsgFragment(), "WMMMsgFragment");
                } else if (mDatas.get(postion).getFunctionName().equals("车辆信息")) {
                    FragmentFactory.startFragment(new CarMessageFragment(), "CarMessageFragment");
                }
                else if (mDatas.get(postion).getFunctionName().equals("单位信息")) {
                    FragmentFactory.startFragment(new DanWeiMsgFragment(), "DanWeiMsgFragment");
                } else if (mDatas.get(postion).getFunctionName().equals("供应商信息")) {
                    FragmentFactory.startFragment(new SupplierMessageFragment(), "SupplierMessageFragment");
                } else if ("工料机汇总".equals(mDatas.get(postion).getFunctionName())) {
                    FragmentFactory.startFragment(new StockerTotalFragment(),"StockerTotalFragment");
                } else {
                    FragmentFactory.startFragment(new SubcontractorMessageFragment(), "SubcontractorMessageFragment");
                }

            }
        });
    }

    @Override
    protected void setListeners() {


    }

    @Override
    protected void initViews() {
        basicMsgRv = (RecyclerView) rootView.findViewById(R.id.basic_msg_rv);
        llPcmMsg = (RelativeLayout) rootView.findViewById(R.id.ll_back_ground);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_basic_message;
    }

    @Override
    protected void init() {
        // Created here so the adapter exists before dataArrived gives it data.
        signAdapter = new SignMessageAdapter(getActivity());
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from getDialog and is closed again in hideLoading.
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
    public void dataArrived(List<SignMessageData.BodyBean> list) {
        // A null or empty list changes nothing: the background stays visible and the adapter gets
        // no data.
        if (list != null && list.size() > 0) {
            llPcmMsg.setVisibility(View.GONE);
          if (!isSignCached){
              //认为signDao中数据与List<SignMessageData.BodyBean> list 数据是一致的
              HongYouApplication.getDaoSession().getPcmSignDao().deleteAll();
              for (int i = 0; i < list.size(); i++) {
                  SignMessageData.BodyBean signBean=list.get(i);
                  PcmSign sign=new PcmSign();
                  sign.setImgUrl(signBean.getImgUrl());
                  sign.setFunctionName(signBean.getFunctionName());
                  sign.setId(signBean.getId());
                  sign.setSettingFunctionFlg(signBean.getSettingFunctionFlg());
                 HongYouApplication.getDaoSession().getPcmSignDao().insert(sign);
              }
          }

            // The incoming list replaces signDatas so the click handler indexes the same list the
            // adapter was given.
            signDatas = list;
            signAdapter.setDatas(signDatas);
            signAdapter.setOnItemClickListener(new SignMessageAdapter.SignMessageVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Refreshes the adapter, then matches the tapped name against six string
                    // resources and starts that fragment class; a name matching none of them opens
                    // nothing.
                    signAdapter.notifyDataSetChanged();
                    if (signDatas.get(postion).getFunctionName().equals(getString(R.string.work_day_consume_collection))) {
                        FragmentFactory.startFragment(SelectGongRenWorkOrOffWorkFragment.class);
                    } else if (signDatas.get(postion).getFunctionName().equals(getString(R.string.material_consume_collection))) {
                        FragmentFactory.startFragment(MaterialSignFragment.class);
                    } else if (signDatas.get(postion).getFunctionName().equals(getString(R.string.oil_consume_collection))) {
                        FragmentFactory.startFragment(OilSignFragment.class);
                    } else if (signDatas.get(postion).getFunctionName().equals(getString(R.string.device_consume_collection))) {
                        FragmentFactory.startFragment(SelectMachineWorkOrOffWorkFragment.class);
                    } else if (signDatas.get(postion).getFunctionName().equals(getString(R.string.car_consume_collection))) {
                        FragmentFactory.startFragment(SelectCarFragment.class);
                    } else if (signDatas.get(postion).getFunctionName().equals(getString(R.string.pro_amount_consume_collection))) {
                        FragmentFactory.startFragment(ProjectAmountSignFragment.class);
                    }


                }
            });

        }
    }

    @Override
    public void onFailed(String msg) {
        // Presenter failures are passed to toastException with their message.
        toastException(msg);

    }



}
