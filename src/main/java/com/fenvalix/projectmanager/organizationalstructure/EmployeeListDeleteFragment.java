/*
 * Lets the user tick employees in a list and delete them together after a confirmation dialog.
 * init reads dimdepartId from the arguments, builds the dialog once, attaches EmployeeListAdapter
 * over mDatas and requests the employees. dataEmployeeListArrived appends them and installs a row
 * click handler that flips a row's selection, updates the right-hand confirm button and rebuilds
 * the comma-separated id string. The button shows the dialog, whose confirm action calls
 * presenter.deleteEmployeeList; the view exposes the department and ids through getDimdepartId and
 * partInId. A success reply posts a WorkUpdateBean and returns to the fragment tagged
 * OrganizeListFragment.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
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
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.organizationalstructure.adapter.EmployeeListAdapter;
import com.fenvalix.projectmanager.organizationalstructure.presenter.EmployeeListDeleteContract;
import com.fenvalix.projectmanager.organizationalstructure.presenter.EmployeeListDeletePresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmployeeListDeleteFragment extends BaseFragment implements EmployeeListDeleteContract.View {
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

    private List<EmployeeListBean.BodyBean> mDatas;
    private Dialog mDeletePhotoDialog;
    /**
     * Holds -1 when arguments exist without the key, and stays 0 when there are no arguments at
     * all.
     */
    private int dimdepartId;
    /**
     * Ids of the selected rows joined by commas with no trailing comma, for example "5,8"; it is
     * empty while nothing is selected.
     */
    private String partInId = "";
    private EmployeeListDeletePresenter presenter;
    private EmployeeListAdapter adapter;


    /**
     * The dialog is shown once before its window content is set, because AlertDialog installs its
     * own layout when first shown and would replace a view set earlier. Dismissing straight away
     * leaves the custom content in place for later show() calls from tv_right.
     */
    private void initDialog() {
        View DialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_help_publish_photo, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(getActivity()).create();
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();
    }

    private void assignDialogView(View dialogView) {
        TextView cancel = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        TextView text = dialogView.findViewById(R.id.layout_dialog_help_publish_photo_text);
        text.setText("确认删除当前选中成员?");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeletePhotoDialog.cancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is requested before the dialog closes; the reply comes back through
                // dataDeleteEmployeeArrived.
                presenter.deleteEmployeeList();
                mDeletePhotoDialog.dismiss();
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new EmployeeListDeletePresenter();
        return presenter;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_employee_list_delete;
    }

    @Override
    protected void setListeners() {
        llBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected void init() {
        tvTitle.setText("批量删除成员");
        tvLeft.setText("取消");
        if (getArguments() != null) {
            dimdepartId = getArguments().getInt("dimdepartId", -1);
        }
        initDialog();
        mDatas = new ArrayList<>();
        adapter = new EmployeeListAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // Rows are filled in when the presenter calls dataEmployeeListArrived.
        presenter.getEmployeeList();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                moveBack();
                break;

            case R.id.tv_right:
                mDeletePhotoDialog.show();
                break;

            default:
                break;
        }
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

    private void moveBack() {
        // Re-shows the organisation list by its tag, then removes this fragment.
        FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("OrganizeListFragment"));
        FragmentFactory.delFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void dataEmployeeListArrived(EmployeeListBean bean) {
        mDatas.addAll(bean.getBody());
        // Starts with a count of 0; the click handler works out each next count from
        // adapter.getCount().
        adapter.notifyAdapter(mDatas, 0);
        adapter.setOnItemClickListener(new EmployeeListAdapter.EmployeeListVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //单击进行状态的反转
                int size;
                // The new count is worked out before the flip. Tapping an unselected row with 2
                // already selected gives 3, and the button reads 确定(3); tapping a selected row in
                // that case gives 1.
                if (mDatas.get(position).isSelect) {
                    size = adapter.getCount() - 1;
                } else {
                    size = adapter.getCount() + 1;
                }
                mDatas.get(position).setSelect(!mDatas.get(position).isSelect);
                adapter.notifyAdapter(mDatas, size);
                // At zero the button is hidden and disabled, so an empty deletion cannot be
                // confirmed.
                if (size == 0) {
                    tvRight.setVisibility(View.GONE);
                    tvRight.setEnabled(false);
                } else {
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setEnabled(true);
                    tvRight.setText("确定(" + size + ")");
                }
                // Rebuilt from scratch on every tap by scanning all rows, so the ids follow list
                // order, not the order of the taps.
                partInId = "";
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelect) {
                        partInId = partInId + mDatas.get(i).getId() + ",";
                    }
                }
                // The trailing comma is cut only when something is selected, since on an empty
                // string substring(0, -1) would throw.
                if (size != 0)
                    partInId = partInId().substring(0, partInId.length() - 1);
            }
        });
    }

    @Override
    public void dataDeleteEmployeeArrived(FeedBackRes bean) {
        // Only status code "1" is acted on; any other reply leaves the screen and the selection as
        // they are.
        if ("1".equals(bean.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "批量删除成功");
            // Tells EventBus subscribers of WorkUpdateBean that a deletion happened, before this
            // screen is left.
            EventBus.getDefault().post(new WorkUpdateBean("delete"));
            moveBack();
        }
    }


    @Override
    public int getDimdepartId() {
        return dimdepartId;
    }

    @Override
    public String partInId() {
        return partInId;
    }

}
