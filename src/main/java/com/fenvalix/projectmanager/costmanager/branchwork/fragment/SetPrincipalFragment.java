/*
 * Manages the list of principals attached to a bill: it loads them, deletes one through the list's
 * delete action, and opens AddPrincipalFragment to add more. init reads the bill and project ids
 * from the arguments, sets up the RecyclerView, registers with EventBus and asks the presenter for
 * the list. The presenter answers through getPrincipalList and onDelArrived and reads its inputs
 * through getBillId and principalInfoId. The ids list mirrors the ids of the rows in mDatas and is
 * handed to the add screen. A WorkUpdateBean event of type "success" clears both lists and reloads
 * them. Registration in init is paired with unregistering in onDestroy.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.adapter.SetPrincipalAdapter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.SetPrincipalPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SetPrincipalContract;
import com.fenvalix.projectmanager.listener.OnItemClickListener;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.PrincipalListBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerPView;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetPrincipalFragment extends BaseFragment implements SetPrincipalContract.View {
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
    TextView tvRight;
    @BindView(com.fenvalix.projectmanager.R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    ItemRemoveRecyclerPView rv;
    @BindView(com.fenvalix.projectmanager.R.id.ll_no_data)
    RelativeLayout llNoData;
    private SetPrincipalPresenter presenter;
    /**
     * Backing list shared with the adapter; deletions and reloads change it in place and then
     * notify the adapter.
     */
    private List<PrincipalListBean.DataBean> mDatas;
    private SetPrincipalAdapter adapter;
    private int billId;
    /**
     * clickedPosition and clickedPrincipalInfoId hold the row chosen in onDeleteClick until
     * onDelArrived answers. A second delete before that reply overwrites them.
     */
    private int clickedPosition;
    private int clickedPrincipalInfoId;
    /**
     * Numeric ids of the rows currently in mDatas, sent to AddPrincipalFragment under the key
     * "list".
     */
    private ArrayList<Integer> ids;
    private int projectId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SetPrincipalPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_set_principal;
    }

    @Override
    protected void init() {
        tvTitle.setText("负责人");
        // EventBus rejects registering the same subscriber twice, so init must run only once for
        // each onDestroy.
        EventBus.getDefault().register(this);
        mDatas = new ArrayList<>();
        ids = new ArrayList<>();
        ivIconSet.setImageResource(com.fenvalix.projectmanager.R.mipmap.pcm_add);
        ivIconSet.setEnabled(true);
        // Without arguments, billId and projectId stay 0.
        if (getArguments() != null) {
            billId = getArguments().getInt("id");
            projectId = getArguments().getInt("projectId");
        }
        adapter = new SetPrincipalAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        rv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }


            @Override
            public void onDeleteClick(int position) {
                clickedPosition = position;
                // The row's id string must parse as an int, or this throws NumberFormatException
                // before any request is made.
                clickedPrincipalInfoId = Integer.parseInt(mDatas.get(position).getId());
                // The presenter gets the id through principalInfoId, so the field is set before
                // this call.
                presenter.delete();

            }

            @Override
            public void onEditClick(int position) {
            }
        });
        presenter.getList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.iv_icon_set:
                // With no rows, any leftover ids are dropped, so the add screen receives an empty
                // list.
                if (mDatas.size() == 0) {
                    ids.clear();
                }
                AddPrincipalFragment fragment = new AddPrincipalFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("id", billId);
                bundle.putInt("projectId", projectId);
                bundle.putIntegerArrayList("list", ids);
                fragment.setArguments(bundle);
                // The add fragment is added and this one only hidden, so this fragment stays
                // registered and can react to the "success" event.
                FragmentFactory.addFragmentByTag(fragment, "AddPrincipalFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the Butterknife fields to the root view produced by the base class before
        // returning it.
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

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Events of any other type are ignored. Both lists are emptied first because
        // getPrincipalList appends rather than replaces.
        if ("success".equals(event.getType())) {
            mDatas.clear();
            ids.clear();
            presenter.getList();
        }
    }


    @Override
    public void showLoading() {
        // Uses the dialog provided by the base fragment; hideLoading cancels the same one.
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
    public void getPrincipalList(PrincipalListBean bean) {
        List<PrincipalListBean.DataBean> data = bean.getData();
        // A null or empty list shows the no-data layout; otherwise it is hidden.
        if (data == null || data.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        if (data != null) {
            mDatas.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // Appends the id of each row in mDatas. For example, rows with ids "5" and "9" add 5 and
        // 9.
        for (int i = 0; i < mDatas.size(); i++) {
            ids.add(Integer.valueOf(mDatas.get(i).getId()));
        }
    }

    @Override
    public void onDelArrived(BackResultBean backResultBean) {
        String code = backResultBean.getCode();
        // Only a response code of "1" counts as success; any other value leaves the list untouched
        // and shows a failure toast.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Removes by the position stored in onDeleteClick, so it relies on mDatas not having
            // changed since the tap.
            mDatas.remove(clickedPosition);
            adapter.notifyDataSetChanged();
            // In the empty case ids is not rebuilt here; the add-icon handler clears it when
            // mDatas is empty.
            if (mDatas.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                ids.clear();
                for (int i = 0; i < mDatas.size(); i++) {
                    ids.add(Integer.valueOf(mDatas.get(i).getId()));
                }
            }
        } else {
            ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    @Override
    public int principalInfoId() {
        return clickedPrincipalInfoId;
    }

    @Override
    public int getBillId() {
        return billId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reclaims the back key whenever this fragment is shown again, for example after
        // AddPrincipalFragment closes.
        if (!hidden) {
            setCodeBack();
        }
    }
}
