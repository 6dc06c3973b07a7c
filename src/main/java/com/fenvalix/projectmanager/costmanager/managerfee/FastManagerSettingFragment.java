/*
 * Lets the user reorder and delete fee types, then submit the new order. The fee types come from a
 * FastManagerListBean passed in the fragment arguments. init builds a RecyclerView with
 * ManagerSettingAdapter over the bean's body list. It also attaches an ItemTouchHelper, whose
 * callback reports drags to itemTouchOnMove, which reorders that same list. Deleting and
 * submitting go through FastManagerSettingPresenter: this view supplies getItemId and getJson, and
 * answers arrive in setDelete and setReplaceOrder. Leaving by the back icon, by hardware back, or
 * after a successful submit replaces this fragment with a new FastManagerFragment.
 */
package com.fenvalix.projectmanager.costmanager.managerfee;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.ManagerSettingAdapter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.FastManagerSettingPresenter;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.FastManagerSettingContract;
import com.fenvalix.projectmanager.model.bean.FastManagerListBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.drag.adapter.MyItemTouchHelperCallback;
import com.fenvalix.projectmanager.widget.drag.interfaces.CallbackItemTouch;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FastManagerSettingFragment extends BaseFragment implements CallbackItemTouch, FastManagerSettingContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    FastManagerSettingPresenter presenter;
    private ManagerSettingAdapter myAdapterRecyclerView;
    private FastManagerListBean btnBean;
    /**
     * This is the same list object the adapter is built with and getJson serializes. Moves and
     * deletes change it in place.
     */
    private List<FastManagerListBean.BodyBean> mList;
    /**
     * id and position below hold only the most recently tapped item. A second tap before the
     * delete answer arrives overwrites them.
     */
    private String id;
    private int position;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new FastManagerSettingPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText("编辑费用类型");
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_fast_setting;
    }

    @Override
    protected void init() {
        tvRight.setText("提交");
        // Requires a FastManagerListBean stored under the key "bean" in the arguments. Missing
        // arguments or a different type make this line throw.
        btnBean = (FastManagerListBean) getArguments().getSerializable("bean");
        mList = btnBean.getBody();
        //布局设置layoutmanager
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置Adapter到RecyclerView中
        myAdapterRecyclerView = new ManagerSettingAdapter(mList, getContext());
        recyclerView.setAdapter(myAdapterRecyclerView);
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(this, getContext());
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        myAdapterRecyclerView.setOnItemClickListener(new ManagerSettingAdapter.ManagerSettingVH.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // The row index is saved alongside the id so that setDelete can later remove the
                // same row.
                id = String.valueOf(mList.get(postion).getId());
                position = postion;
                presenter.deleteItem();
            }
        });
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
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        // Removing the item and reinserting it shifts everything in between. For example, [A,B,C]
        // moved from 0 to 2 becomes [B,C] after the remove and [B,C,A] after the add.
        mList.add(newPosition, mList.remove(oldPosition));
        myAdapterRecyclerView.notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // The presenter performs the submit, and its answer returns through
                // setReplaceOrder.
                presenter.getReplaceOrder();
                break;

        }
    }

    private void moveBack() {
        FragmentFactory.addFragment(new FastManagerFragment());
        FragmentFactory.delFragment(this);
    }


    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The dialog from getDialog is shown here and cancelled in hideLoading.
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
    public String getJson() {
        JSONArray array = new JSONArray();
        try {
            // List order becomes array order, which is how the new sort order is carried. For
            // example, ids 5, 2 and 9 produce [{"id":5},{"id":2},{"id":9}]. If a JSONException
            // occurs, the array built so far is returned.
            for (int i = 0; i < mList.size(); i++) {
                FastManagerListBean.BodyBean btnBean = mList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", btnBean.getId());
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public void setReplaceOrder(RequestStatusBean list) {
        // Only a message equal to this fixed text shows the toast and leaves the screen. Any other
        // message leaves the screen open and shows nothing.
        if ("成功".equals(list.getMsg())) {
            ToastUtil.showToast(getContext(), "提交成功");
            moveBack();
        }
    }

    @Override
    public void setDelete(RequestStatusBean list) {
        if ("成功".equals(list.getMsg())) {
            // Removes the row by the position saved at tap time. notifyDataSetChanged redraws the
            // whole list because the rows after it shift up.
            mList.remove(position);
            myAdapterRecyclerView.notifyDataSetChanged();
        }
    }
}
