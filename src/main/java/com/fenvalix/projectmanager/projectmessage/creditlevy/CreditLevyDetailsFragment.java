/*
 * Shows one credit record (date, record kind, project, person, remark, submitter, attached images)
 * and offers edit and delete through a popup. init reads the record id and two permission flags
 * from the arguments, builds the delete confirmation and the popup, then calls
 * presenter.getDetail. The detail comes back through dataArrived, which fills the views and builds
 * the image grid. Deleting runs popup, confirm dialog, presenter.deleteData, then
 * dataDeleteArrived, which on success broadcasts a WorkUpdateBean and leaves. The fragment
 * registers with EventBus in init, unregisters in onDestroy, and reloads when an update event of
 * the matching type arrives.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDetailImageAdapter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BuilderDiaryDetailBean;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.projectmessage.creditlevy.presenter.CreditLevyDetailContract;
import com.fenvalix.projectmanager.projectmessage.creditlevy.presenter.CreditLevyDetailPresenter;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreditLevyDetailsFragment extends BaseFragment implements CreditLevyDetailContract.View, ClickListener, UpdateOrDeleteListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_submit_name)
    TextView tv_submit_name;
    @BindView(R.id.tv_submit_time)
    TextView tv_submit_time;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    /**
     * Set by createPresenter and kept here so init and the dialogs can call getDetail and
     * deleteData directly.
     */
    private CreditLevyDetailPresenter presenter;
    /**
     * Record id from the arguments; it stays 0 when none were passed, and getItemId hands it out.
     */
    private int itemId;
    private BuilderDiaryDetailBean mdatas;
    private UpdateOrDeleteReplaceNewPopupWindow updateOrDeletePopupWindow;
    /**
     * Permission flags from the arguments. Together they decide whether the more button shows and
     * which actions the popup offers.
     */
    private boolean canEdit;
    private boolean canDelete;
    private Dialog sureDelteDialog;
    private BuildersDetailImageAdapter adapter;
    /**
     * Full image URLs shared by the grid adapter and the image viewer intent. The list is created
     * in init, so initPhotos must not run before init.
     */
    private ArrayList<String> pathList;
    /**
     * Relative file paths from the last detail response.
     */
    private List<String> urlListBeanList;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new CreditLevyDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_credit_levy_detail;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        tvTitle.setText("征信记录详情");
        tv_right.setText("更多");
        // Without arguments, all three fields keep their defaults (0, false, false), which hides
        // the more button.
        if (getArguments() != null) {
            itemId = getArguments().getInt("itemId");
            canEdit = getArguments().getBoolean("canEdit");
            canDelete = getArguments().getBoolean("canDelete");
        }
        if (canDelete || canEdit) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // The confirm button closes the dialog before asking the presenter to delete. The field is
        // read inside the listener, so it is already assigned before any click can happen.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该记录", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deleteData();
            }
        });
        updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), canEdit, canDelete);
        updateOrDeletePopupWindow.setListener(this);
        pathList = new ArrayList<>();
        // Runs last so the dialog, popup and pathList all exist before a response can reach
        // dataArrived or initPhotos.
        presenter.getDetail();

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // init already creates the popup, so this branch only matters if that field was
                // cleared; both branches end with show.
                if (updateOrDeletePopupWindow == null) {
                    updateOrDeletePopupWindow = new UpdateOrDeleteReplaceNewPopupWindow(getActivity(), canEdit, canDelete);
                    updateOrDeletePopupWindow.setListener(this);
                    updateOrDeletePopupWindow.show();
                } else {
                    updateOrDeletePopupWindow.show();
                }
                break;

            default:
                break;
        }
    }

    private void moveBack() {
        // Back first closes an open popup, and only leaves the screen when no popup is showing.
        if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
            updateOrDeletePopupWindow.getpWindow().dismiss();
        } else {
            FragmentFactory.backFragment(CreditLevyDetailsFragment.this);
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the hardware back key through the host activity into moveBack, so it behaves like
        // the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {

            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String msg) {

    }

    private void handleSelectImage(List<String> pathList) {
        adapter.notifyDataSetChanged(pathList);
        if (pathList == null || pathList.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    private void initPhotos() {
        pathList.clear();
        // Each relative path gets HYConstant.NEW_IMAGE_URL prepended. For example, two paths give
        // two full URLs laid out in one row of the three-column grid, while an empty or null list
        // hides the whole image section.
        if (urlListBeanList != null && urlListBeanList.size() > 0) {
            for (String url : urlListBeanList) {
                pathList.add(HYConstant.NEW_IMAGE_URL + url);
            }
            ll_parent.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // A fresh adapter is made on each call, so reloading after an update replaces the
            // previous grid.
            adapter = new BuildersDetailImageAdapter(getActivity(), pathList);
            rv.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            ll_parent.setVisibility(View.GONE);
        }
    }

    @Override
    public void clicked(Object obj, int pos) {
        // Opens the viewer with every URL plus the tapped position, so it can page through all the
        // images.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public int getItemId() {
        return itemId;
    }


    @Override
    public void dataArrived(MemberCreditInfoBean bean) {
        MemberCreditInfoBean.DataBean data = bean.getData();
        tv_time.setText(getTime(data.getRecordTime()));
        // Type 1 gets the first label; every other value, including unknown ones, shows the
        // second.
        if (data.getType() == 1) {
            tv_type.setText("不良记录");
        } else {
            tv_type.setText("黑名单");
        }
        tv_project.setText(data.getProjectName());
        tv_name.setText(data.getUserName());
        // An empty remark hides the remark row instead of showing a blank line.
        if (data.getRemark().equals("")) {
            ll_remark.setVisibility(View.GONE);
        } else {
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(data.getRemark());
        }
        tv_submit_name.setText(data.getCreateName());
        tv_submit_time.setText(getTime(data.getCreateAt()));
        // Image paths are stored before initPhotos runs, because initPhotos reads them from this
        // field.
        urlListBeanList = data.getFileUrls();
        initPhotos();
    }

    @Override
    public void dataDeleteArrived(BackData banZuDetails) {
        // Only code "1" counts as success; any other code leaves the screen open with no message.
        if ("1".equals(banZuDetails.getCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            // Subscribers filtering on this type string reload. This fragment is still registered
            // at this point, so its own onEventMainThread also receives the event.
            EventBus.getDefault().post(new WorkUpdateBean("AddCreditLevyFragment"));
            moveBack();
        }

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        // Filters on the same type string the delete path posts, then fetches the detail again.
        if ("AddCreditLevyFragment".equals(event.getType())) {
            presenter.getDetail();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onUpdateClick() {
        // Edit reuses the add fragment with type "edit" and this record's id, added on top of this
        // fragment.
        AddCreditLevyFragment addCreditLevyFragment = new AddCreditLevyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("itemId", itemId);
        bundle.putString("type", "edit");
        addCreditLevyFragment.setArguments(bundle);
        FragmentFactory.addFragment(addCreditLevyFragment, this);
    }

    @Override
    public void onDeleteClick() {
        // Closes the popup before showing the confirmation, so the two never overlap.
        updateOrDeletePopupWindow.getpWindow().dismiss();
        sureDelteDialog.show();
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone. For example,
     * 86400000 is 1970-01-02 in UTC, but the date can shift by a day in other zones.
     */
    public String getTime(long time) {
        //创建一个时间实例
        Calendar calendar = Calendar.getInstance();

        //给日历设置时间（毫秒）
        calendar.setTimeInMillis(time);
        //创建一个格式化器
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(calendar.getTime());
        return date;
    }

}
