/*
 * Lets the user pick a default department, in one of two modes set by the fragment arguments. When
 * "from" is "AllDepartmentFragment", the list is built from the parcelable "list" argument, and
 * saving posts the choice over EventBus before returning to AddEditEmployeeFragment. Without
 * arguments, the presenter loads the departments into onCurrentDepartmentsArrived, and saving
 * calls modifyDepartments; onModifyArrived then writes the chosen department into the stored user.
 * mDatas and clickItem hold the pending choice that click, onModifyArrived and the contract
 * getters read.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.NowDepartmentAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CurrentDepartmentListBean;
import com.fenvalix.projectmanager.model.bean.DefaultDepartBean;
import com.fenvalix.projectmanager.model.bean.EventBugBean;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.nowdepartment.NowDepartmentContract;
import com.fenvalix.projectmanager.presenter.nowdepartment.NowDepartmentPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.hy.com.User;

public class NowDepartmentFragment extends BaseFragment implements NowDepartmentContract.View {


    /**
     * ButterKnife fills these fields in onCreateView, so they are null until the bind call there
     * runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_save)
    Button btnSave;
    private NowDepartmentPresenter presenter;
    /**
     * The adapter holds this same list instance, so code here changes the list in place and then
     * notifies the adapter.
     */
    private List<CurrentDepartmentListBean.ListBean> mDatas;//当前部门
    /**
     * mDepartmentId is kept as a String so it can be compared with String.valueOf(getId()) when
     * the loaded list is matched against the user's department.
     */
    private String mDepartmentName, mDepartmentId;//当前部门名字，当前部门id
    private NowDepartmentAdapter adapter;
    /**
     * Index into mDatas of the last tapped row, or -1 before any tap. With -1, the save path and
     * onModifyArrived use row 0 instead.
     */
    private int clickItem = -1;
    /**
     * Null when no arguments were passed; every check calls "AllDepartmentFragment".equals(from),
     * so a null value selects the non-selection branch.
     */
    private String from;//从哪个页面来


    @Override
    protected BasePresenter createPresenter() {
        // Keeps a typed reference so getDepartments and modifyDepartments can be called without a
        // cast.
        presenter = new NowDepartmentPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // The fragment itself is the listener, and both taps arrive in click(View).
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.now_project;
    }

    @Override
    protected void init() {
        // unique() expects exactly one stored user row. The department id is concatenated with ""
        // to make a String, so 12 becomes "12".
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        mDepartmentId = user.getDepartId() + "";
        mDepartmentName = user.getDepartName();
        mDatas = new ArrayList<>();

        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
            // In selection mode, each picked department is copied into a ListBean carrying only
            // its id and name. None is flagged default, so clickItem stays -1 until the user taps
            // a row.
            if ("AllDepartmentFragment".equals(from)) {
                tvTitle.setText("选择默认部门");
                ArrayList<DepartmentTreeBean.DepartListBean> multiClickedList = arguments.getParcelableArrayList("list");//多选的部门
                for (int i = 0; i < multiClickedList.size(); i++) {
                    DepartmentTreeBean.DepartListBean departListBean = multiClickedList.get(i);
                    CurrentDepartmentListBean.ListBean desti = new CurrentDepartmentListBean.ListBean();
                    desti.setId(departListBean.getId());
                    desti.setName(departListBean.getName());
                    mDatas.add(desti);
                }
            }
        } else {
            // In load mode the list starts empty and is filled later in
            // onCurrentDepartmentsArrived.
            tvTitle.setText(R.string.now_department_title);
            presenter.getDepartments();
        }

        adapter = new NowDepartmentAdapter(mDatas, getContext());
        adapter.setOnItemClickListener(new NowDepartmentAdapter.NewDepartmentVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Single choice: every isDefault flag is cleared before the tapped row is set. For
                // example, tapping row 2 after row 0 leaves only row 2 flagged.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setDefault(false);
                }
                clickItem = postion;
                mDatas.get(clickItem).setDefault(true);
                adapter.setSelection(postion);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);

    }

    @Override
    protected void setCodeBack() {
        // The hardware back key is routed through MainActivity's callback to the same moveBack
        // used by the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_save:
                // Selection mode: the chosen department's id and name are posted first, then the
                // other ids. Only after both posts does it show AddEditEmployeeFragment and remove
                // this fragment.
                if ("AllDepartmentFragment".equals(from)) {
                    if (clickItem == -1) {
                        ToastUtil.showToast(getActivity(), "请选择部门");
                    } else {
                        EventBus.getDefault().post(new DefaultDepartBean(mDatas.get(clickItem).getId(), mDatas.get(clickItem).getName()));
                        EventBus.getDefault().post(new EventBugBean(getDepartmentIds())); // not a bare String: the address book's lists take those as search text
                        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AddEditEmployeeFragment"));
                        FragmentFactory.delFragment(this);

                    }
                } else if (mDatas.isEmpty()) {
                    ToastUtil.showToast(getActivity(), "请选择部门");
                } else {
                    presenter.modifyDepartments();

                }
                break;
        }
    }

    /**
     * Selection mode reveals the hidden AllDepartmentFragment and deletes this one; load mode
     * starts MyFragment instead.
     */
    private void moveBack() {
        if ("AllDepartmentFragment".equals(from)) {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("AllDepartmentFragment"));
            FragmentFactory.delFragment(this);
        } else {
            FragmentFactory.startFragment(MyFragment.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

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

    @Override
    public void onCurrentDepartmentsArrived(CurrentDepartmentListBean data) {
        // A response whose status code is not "1" leaves the list and the selection unchanged.
        if ("1".equals(data.getStatusCode())) {
            mDatas.clear();
            List<CurrentDepartmentListBean.ListBean> list = data.getList();
            CurrentDepartmentListBean.DepartModelBean departModel = data.getDepartModel();
            // The server's current department is placed first and flagged default, ahead of the
            // other entries. Row 0 is therefore the fallback choice when clickItem is -1.
            if (departModel != null) {
                CurrentDepartmentListBean.ListBean listBean = new CurrentDepartmentListBean.ListBean();
                listBean.setId(departModel.getId());
                listBean.setName(departModel.getName());
                listBean.setDefault(true);
                mDatas.add(listBean);
            }
            if (list != null && list.size() > 0) {
                mDatas.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // Highlights the row whose id matches the stored user's department. If several rows
            // match, the last one wins; if none matches, the selection is not touched.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDepartmentId.equals(String.valueOf(mDatas.get(i).getId()))) {
                    adapter.setSelection(i);
                }
            }
        }
    }

    @Override
    public void onModifyArrived(BackData backData) {
        if ("1".equals(backData.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "提交成功");
            User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
            // With no tap, row 0 is used, which is the departModel entry when the server sent one.
            if (clickItem == -1) {
                user.setDepartId(mDatas.get(0).getId());
                user.setDepartName(mDatas.get(0).getName());
            } else {
                user.setDepartId(mDatas.get(clickItem).getId());
                user.setDepartName(mDatas.get(clickItem).getName());
            }
            HongYouApplication.getDaoSession().getUserDao().update(user);
            // Navigates back only after the local user row has been updated.
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "提交失败：" + backData.getMsg());

        }
    }

    @Override
    public int getDepartmentId() {
        // With no tap, this returns row 0's id; after a tap on row 2, it returns row 2's id.
        return clickItem == -1 ? mDatas.get(0).getId() : mDatas.get(clickItem).getId();
    }

    @Override
    public String getDepartIds() {
        // Joins the ids of every row except the chosen one (row 0 when nothing was tapped); a
        // single-row list gives "". For ids [5,7,9], clickItem -1 gives "7,9" and clickItem 1
        // gives "5,9". An empty list also gives "".
        StringBuffer sb = new StringBuffer();
        if (mDatas.size() == 1) {
            return "";
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                if (clickItem == -1) {
                    CurrentDepartmentListBean.ListBean listBean = mDatas.get(i);
                    if (i != 0) {
                        if (i == mDatas.size() - 1) {
                            sb.append(listBean.getId());
                        } else {
                            sb.append(listBean.getId()).append(",");
                        }
                    }
                } else {
                    if (i != clickItem) {
                        CurrentDepartmentListBean.ListBean listBean = mDatas.get(i);
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(listBean.getId());
                    }
                }
            }
            return sb.toString();
        }
    }

    /**
     * Unlike getDepartIds, no row is skipped when clickItem is -1, so ids [5,7,9] give "5,7,9".
     * click calls this only after a tap, so with clickItem 0 the result is "7,9".
     */
    public String getDepartmentIds() {
        StringBuffer sb = new StringBuffer();
        if (mDatas.size() == 1) {
            return "";
        } else {
            for (int i = 0; i < mDatas.size(); i++) {
                if (i != clickItem) {
                    CurrentDepartmentListBean.ListBean listBean = mDatas.get(i);
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(listBean.getId());
                }
            }
            return sb.toString();
        }
    }

}
