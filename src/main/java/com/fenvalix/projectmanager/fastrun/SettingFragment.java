/*
 * Lets the user drag the quick-launch entries into a new order and submit it. The entries come
 * from the "bean" argument and back a vertical list. An ItemTouchHelper reports drags to
 * itemTouchOnMove, which reorders the same list the adapter shows. Tapping the right title button,
 * when a network is available, asks SettingPresenter to submit. The presenter reads getJson() and
 * reports back through the loading methods and setReplaceOrder, which returns to the message
 * screen.
 */
package com.fenvalix.projectmanager.fastrun;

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
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.drag.adapter.MyAdapterRecyclerView;
import com.fenvalix.projectmanager.widget.drag.adapter.MyItemTouchHelperCallback;
import com.fenvalix.projectmanager.widget.drag.interfaces.CallbackItemTouch;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseFragment implements CallbackItemTouch,SettingContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private MyAdapterRecyclerView myAdapterRecyclerView;
    private List<FastRunBtnBean.BodyBean> mList;

    private FastRunBtnBean btnBean;

    /**
     * Kept as the concrete type so click() can call getReplaceOrder(); it is assigned in
     * createPresenter().
     */
    SettingPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SettingPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        tvTitle.setText("设置");
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_fast_setting;
    }

    @Override
    protected void init() {
        tvRight.setText("提交");
        btnBean = (FastRunBtnBean) getArguments().getSerializable("bean");
        mList = btnBean.getBody();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapterRecyclerView = new MyAdapterRecyclerView(mList, getContext());
        recyclerView.setAdapter(myAdapterRecyclerView);
        // The callback gets this fragment as its CallbackItemTouch, which is how drag moves reach
        // itemTouchOnMove.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(this, getContext());
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void setCodeBack() {
        // The device back key and the back icon both return through moveBack, so they behave
        // alike.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                //结束当前Fragment
                moveBack();
            }
        });
    }

    @Override
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        // Removing and then inserting shifts the entries in between: for example, [A,B,C,D] moving
        // 0 to 2 becomes [B,C,D] and then [B,C,A,D]. The list changes before notifyItemMoved, so
        // the adapter redraws from the new order.
        mList.add(newPosition,mList.remove(oldPosition));
        myAdapterRecyclerView.notifyItemMoved(oldPosition,newPosition);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Submission needs a network; without one, only a toast is shown and nothing is
                // sent.
                if(isNetworkAvailable(getActivity())){
                    presenter.getReplaceOrder();
                }else{
                    ToastUtil.showToast(getContext(),"无网络连接");
                }
                break;
        }
    }
    private void moveBack() {
        // Returns by starting a fresh MessageFragment instance under the tag "MessageFragment".
        FragmentFactory.startFragment(new MessageFragment(),"MessageFragment");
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
        // orderId is each entry's current index, so the submitted order follows the drags;
        // [B,C,A,D] sends B as 0 and A as 2.
        JSONArray array = new JSONArray();
        try {
            for(int i = 0;i<mList.size();i++){
                JSONObject jsonObject = new JSONObject();
                FastRunBtnBean.BodyBean btnBean = mList.get(i);
                jsonObject.put("orderId",i);
                jsonObject.put("functionId",btnBean.getId());
                jsonObject.put("functionName",btnBean.getFunctionName());
                array.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    @Override
    public void setReplaceOrder(RequestStatusBean list) {
        ToastUtil.showToast(getContext(),"提交成功");
        moveBack();
    }

}
