/*
 * Shows a searchable list of people for a project and, when one is tapped, posts that person's id
 * and name on the default EventBus and returns to the previous fragment. init reads the project id
 * from the "pid" argument, wires an adapter over the mDatas list, and asks the presenter for the
 * first results. Every edit in the search box empties mDatas and sends a new request.
 * dataListArrived refills the same list object the adapter holds, so the list is changed in place
 * and never replaced. The project id and search text are exposed through getProjectId and
 * getSearchName, which the contract requires.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonBean;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonEventBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualitysafety.adapter.SelectChangePersonAdapter;
import com.fenvalix.projectmanager.qualitysafety.presenter.SelectChangePersonPresenter;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.SelectChangePersonContract;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 选择整改人，通过EventBus传出所选人员的 id 和 name
 */
public class SelectChangePersonFragment extends BaseFragment implements SelectChangePersonContract.View, TextWatcher {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter holds this same list by reference, so it must be cleared and filled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<SelectChangePersonBean.BodyBean> mDatas;
    private SelectChangePersonAdapter adapter;
    private SelectChangePersonPresenter presenter;
    /**
     * Stays 0 when the fragment was opened without arguments.
     */
    private int mProjectId;

    @Override
    protected BasePresenter createPresenter() {
        // Also kept in a field so init and onTextChanged can call selectChangePerson directly.
        presenter = new SelectChangePersonPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        // This fragment is its own TextWatcher, so each edit in the search field reaches
        // onTextChanged below.
        search.addTextChangedListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_select_change_person;
    }

    @Override
    protected void init() {
        tvTitle.setText("选择整改人");

        //获得项目id
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when "pid" is absent.
            mProjectId = getArguments().getInt("pid");
        }
        // Created before the adapter so that both refer to one list.
        mDatas = new ArrayList<>();


        //初始化RecyclerView(rv)的adapter，LayoutManager等，设置点击事件
        adapter = new SelectChangePersonAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new SelectChangePersonAdapter.SelectChangePersonVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //点击后在这里通过EventBus传参
                EventBus.getDefault().post(new SelectChangePersonEventBean(Integer.parseInt(mDatas.get(postion).getUid()), mDatas.get(postion).getName()));
                moveBack();
                KeyBoardUtils.closeKeybord(search, getActivity());

            }
        });

        // The first request uses whatever text the search field holds at this point.
        presenter.selectChangePerson();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                KeyBoardUtils.closeKeybord(search, getActivity());
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // The system back key goes to the same moveBack as iv_back, but this path does not close
        // the keyboard.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    //----------------------------------------------
    // presenter 层 挂载的回调函数
    //----------------------------------------------
    @Override
    public void onFailed(String msg) {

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

    //presenter的回调函数，把网络请求后的数据添加到列表中
    @Override
    public void dataListArrived(SelectChangePersonBean bean) {
        // Replaces the current contents, so results from overlapping searches do not stack up.
        mDatas.clear();
        // ArrayList.addAll throws NullPointerException if getBody() returns null.
        mDatas.addAll(bean.getBody());
        adapter.notifyDataSetChanged();

    }

    @Override
    public int getProjectId() {
        return mProjectId;
    }

    @Override
    public String getSearchName() {
        return CheckNullUtil.checkStringNull(search.getText().toString());
    }


    //---------------------------------------------
    //EditText的动态监听函数
    //---------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every keystroke, including when the field is cleared. Each edit clears the list and
     * then sends one request. The clear empties the shown list while the request is pending.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //搜索的核心代码，清空原来的Data，类似重置，再调用网络请求添加以后的列表
        mDatas.clear();
        adapter.notifyDataSetChanged();
        // Sends one request per keystroke. After typing "ab", two requests are pending, and
        // whichever response arrives last decides the list that is shown.
        presenter.selectChangePerson();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


}
