/*
 * Shows one quality or safety inspection record and lets the user delete it, edit it or open its
 * rectification plan. init reads the arguments, picks the quality or safety branch from the "type"
 * argument and asks the presenter for details. The presenter answers through dataArrived or
 * dataSafetyArrived, which fill the views, store the body bean and check id, and build the photo
 * grid through initPhotos. The stored bean and checkId then feed the edit and plan screens opened
 * from onClick. A WorkUpdateBean of type "success" on EventBus makes this screen reload, and a
 * successful delete posts that same event before going back.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.QualityDetailsBean;
import com.fenvalix.projectmanager.model.bean.SafetyDetailsBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.qualitysafety.presenter.QualityOrSafetyDetailspresenter;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.QualityOrSafetyDetailsContract;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 质量或安全巡查详情
 */

public class QualityOrSafetyDetailsFragment extends BaseFragment implements QualityOrSafetyDetailsContract.View, ClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_check_type)
    TextView tvCheckType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_check_content)
    TextView tvCheckContent;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.rv)
    MyRecyclerView rv;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    private BuildersDetailImageAdapter adapter;
    /**
     * Read from the arguments in init; each flag sets its row's starting visibility and is checked
     * again in onClick before the delete dialog or edit screen opens.
     */
    private boolean canEdit;
    private boolean canDelete;
    private QualityOrSafetyDetailspresenter presenter;
    /**
     * Built once in init; the change dialog's confirm button opens the rectification screen for
     * this record.
     */
    private Dialog sureDelteDialog;
    private Dialog sureChangeDialog;
    /**
     * Body of the last quality response; it stays null until dataArrived runs, and the edit and
     * plan handlers read it.
     */
    private QualityDetailsBean.BodyBean detailsBean;
    /**
     * Id of the shown record, taken from the response body and sent as "checkId" to the
     * rectification screen; it is 0 until a response arrives.
     */
    private int checkId;
    /**
     * The "pid" argument, passed on unchanged to the rectification screen.
     */
    private int mProjectId;
    private String type;//quality质量巡查，其余为安全巡查
    /**
     * Safety counterpart of detailsBean, set only by dataSafetyArrived.
     */
    private SafetyDetailsBean.BodyBean safetyDetailsBean;

    /**
     * The presenter is kept in a field as well as returned, so init, the dialogs and the event
     * handler can call its fetch and delete methods directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityOrSafetyDetailspresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // All four views route to this fragment's onClick, which switches on the view id.
        ivBack.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llPlan.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_or_safety_details;
    }

    @Override
    protected void init() {
        // Registered before the first fetch, so a success event posted by the edit or
        // rectification screens triggers a reload; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Without arguments nothing is fetched and both flags stay false, so the delete and edit
        // rows start hidden.
        if (getArguments() != null) {
            canEdit = getArguments().getBoolean("canEdit");
            canDelete = getArguments().getBoolean("canDelete");

            type = getArguments().getString("type");
            mProjectId = getArguments().getInt("pid");
            // Any type other than "quality", null included, takes the safety branch here and in
            // every later type check.
            if ("quality".equals(type)) {
                tvTitle.setText("质量巡查详情");
                presenter.getDetails();
            } else {
                tvTitle.setText("安全巡查详情");
                presenter.getSafetyDetails();
            }
        }

        // The delete and edit rows start visible only with their permission. dataArrived and dataSafetyArrived then decide through
        // ll_parent whether the bar shows at all, and hide the plan row for a passed record.
        llDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        llEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        llPlan.setVisibility(View.VISIBLE);

        // Created here because initPhotos clears and refills it on each response and clicked hands
        // it to the image viewer.
        pathList = new ArrayList<>();
        // Confirming dismisses the dialog and deletes through the presenter method for the current
        // type; the result comes back in deleteArrived or deleteSafetyArrived.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该条记录", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDelteDialog.dismiss();
                if ("quality".equals(type)) {
                    presenter.delete();
                } else {
                    presenter.deleteSafety();
                }
            }
        });
        // The confirm button opens the rectification screen with type 2 for quality or 3 for
        // safety plus the project and record ids; the other button only dismisses.
        sureChangeDialog = ConfirmDialog.createChangeLoading(getContext(), "是否整改", "", "稍后整改", "马上整改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureChangeDialog.dismiss();
                RectifyAndReformFragment rectifyAndReformFragment = new RectifyAndReformFragment();
                Bundle bundle = new Bundle();
                if ("quality".equals(type)) {
                    bundle.putInt("type", 2);
                } else {
                    bundle.putInt("type", 3);
                }
                bundle.putInt("pid", mProjectId);
                bundle.putInt("checkId", checkId);
                rectifyAndReformFragment.setArguments(bundle);
                FragmentFactory.addFragment(rectifyAndReformFragment, QualityOrSafetyDetailsFragment.this);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureChangeDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_delete:
                // The permission is checked again here, so without canDelete a click only shows a
                // toast instead of the confirm dialog.
                if (canDelete) {
                    sureDelteDialog.show();
                } else {
                    com.fenvalix.projectmanager.utils.ToastUtil.showToast(getContext(), "没有删除权限");
                }
                break;
            case R.id.ll_edit:
                // Hands the whole stored body bean to the edit screen as "bean", with type 2 or 3,
                // so the details must have arrived before this runs.
                if (canEdit) {
                    AddQualityOrSafetyFragment addQualityOrSafetyFragment = new AddQualityOrSafetyFragment();
                    Bundle bundle1 = new Bundle();
                    if ("quality".equals(type)) {
                        bundle1.putInt("type", 2);
                        bundle1.putSerializable("bean", detailsBean);
                    } else {
                        bundle1.putInt("type", 3);
                        bundle1.putSerializable("bean", safetyDetailsBean);
                    }
                    addQualityOrSafetyFragment.setArguments(bundle1);
                    FragmentFactory.addFragment(addQualityOrSafetyFragment, QualityOrSafetyDetailsFragment.this);
                } else {
                    com.fenvalix.projectmanager.utils.ToastUtil.showToast(getContext(), "没有编辑权限");
                }
                break;
            // Prefills the rectification screen from the first rectify task (executor id, name,
            // deadline); with an empty task list it sends uid 0 and empty strings. The matching
            // details bean must already be set, since its task list is read directly.
            case R.id.ll_plan:
                RectifyAndReformFragment rectifyAndReformFragment = new RectifyAndReformFragment();
                Bundle bundle2 = new Bundle();
                if ("quality".equals(type)) {
                    bundle2.putInt("type", 2);
                    if (detailsBean.getRectifyTasks().size() > 0) {
                        bundle2.putInt("uid", detailsBean.getRectifyTasks().get(0).getExecutorId());
                        bundle2.putString("people", detailsBean.getRectifyTasks().get(0).getExecutorName());
                        bundle2.putString("time", detailsBean.getRectifyTasks().get(0).getDeadline());
                    } else {
                        bundle2.putInt("uid", 0);
                        bundle2.putString("people", "");
                        bundle2.putString("time", "");
                    }
                } else {

                    bundle2.putInt("type", 3);
                    if (safetyDetailsBean.getRectifyTasks().size() > 0) {
                        bundle2.putInt("uid", safetyDetailsBean.getRectifyTasks().get(0).getExecutorId());
                        bundle2.putString("people", safetyDetailsBean.getRectifyTasks().get(0).getExecutorName());
                        bundle2.putString("time", safetyDetailsBean.getRectifyTasks().get(0).getDeadline());
                    } else {
                        bundle2.putInt("uid", 0);
                        bundle2.putString("people", "");
                        bundle2.putString("time", "");
                    }
                }
                bundle2.putInt("pid", mProjectId);
                bundle2.putInt("checkId", checkId);
                // Taken from the date view, so it carries whatever text the last details response
                // put there.
                bundle2.putString("crateTime", tvDate.getText().toString());
                rectifyAndReformFragment.setArguments(bundle2);
                FragmentFactory.addFragment(rectifyAndReformFragment, QualityOrSafetyDetailsFragment.this);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the device back key through the main activity to the same moveBack used by the
        // back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(QualityOrSafetyDetailsFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated view fields from the view the base class returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows the base class's loading dialog while the presenter works; hideLoading cancels
        // that same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    /**
     * Any "success" WorkUpdateBean, including the one this screen posts after a delete, reloads
     * the details for the current type; other types are ignored.
     */
    @Subscribe
    public void onEventMainThread(WorkUpdateBean bean) {
        if ("success".equals(bean.getType())) {
            if ("quality".equals(type)) {
                presenter.getDetails();
            } else {
                presenter.getSafetyDetails();
            }
        }
    }

    @Override
    public void dataArrived(QualityDetailsBean bean) {

        // The action bar shows only when the stored USER_ID equals the record's creator and at
        // least one permission is set. For example, user 7 opening a record created by 7 with
        // canDelete true and canEdit false sees the bar with delete only. With no stored id the -1
        // default matches no creator id except -1.
        if (SPTool.getInt("USER_ID", -1) == bean.getBody().getCreateBy()) {
            if (canEdit || canDelete) {
                ll_parent.setVisibility(View.VISIBLE);
                if (canDelete)
                    llDelete.setVisibility(View.VISIBLE);
                if (canEdit)
                    llEdit.setVisibility(View.VISIBLE);
            } else {
                ll_parent.setVisibility(View.GONE);
            }
        } else {
            ll_parent.setVisibility(View.GONE);
        }
        detailsBean = bean.getBody();
        tvProjectName.setText(bean.getBody().getProjectName());
        // Maps 0, 1 and 2 to the three inspection levels (construction team self check, project
        // department, company); any other value shows the fallback text.
        switch (bean.getBody().getCheckedType()) {
            case 0:
                tvCheckType.setText("施工队自检");
                break;
            case 1:
                tvCheckType.setText("项目部检查");
                break;
            case 2:
                tvCheckType.setText("公司检查");
                break;
            default:
                tvCheckType.setText("其他");
                break;

        }
        // Status 0 means passed: blue text and a hidden plan row. Any other value shows failed in
        // red and leaves the plan row's visibility as it was.
        switch (bean.getBody().getCheckedStatus()) {
            case 0:
                tvPass.setText("通过");
                tvPass.setTextColor(getActivity().getResources().getColor(R.color.color_2d8de0));
                llPlan.setVisibility(View.GONE);
                break;
            default:
                tvPass.setText("不通过");
                tvPass.setTextColor(getActivity().getResources().getColor(R.color.color_ec1b1b));
                break;
        }


        tvDate.setText(bean.getBody().getDate());
        tvCheckContent.setText(bean.getBody().getCheckedContent());
        tvCheckResult.setText(bean.getBody().getCheckedResult());
        // These are relative paths; initPhotos prefixes each one with the image base url.
        urlListBeanList = bean.getBody().getImageUrls();
        checkId = bean.getBody().getId();
        initPhotos();
    }

    @Override
    public void deleteArrived(BackData bean) {
        // Status code "1" means success: a toast, a success event so listening screens refresh,
        // then back out. Any other code only shows the failure toast.
        if ("1".equals(bean.getStatusCode())) {
            com.fenvalix.projectmanager.utils.ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            com.fenvalix.projectmanager.utils.ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    @Override
    public void dataSafetyArrived(SafetyDetailsBean bean) {
        // Same flow as dataArrived, except the safety body holds the check type as text and it is
        // shown unchanged.
        if (SPTool.getInt("USER_ID", -1) == bean.getBody().getCreateBy()) {
            if (canEdit || canDelete) {
                ll_parent.setVisibility(View.VISIBLE);
                if (canDelete)
                    llDelete.setVisibility(View.VISIBLE);
                if (canEdit)
                    llEdit.setVisibility(View.VISIBLE);
            } else {
                ll_parent.setVisibility(View.GONE);
            }
        } else {
            ll_parent.setVisibility(View.GONE);
        }
        safetyDetailsBean = bean.getBody();
        tvProjectName.setText(bean.getBody().getProjectName());
        tvCheckType.setText(bean.getBody().getCheckedType());
        switch (bean.getBody().getCheckedStatus()) {
            case 0:
                tvPass.setText("通过");
                tvPass.setTextColor(getActivity().getResources().getColor(R.color.color_2d8de0));
                llPlan.setVisibility(View.GONE);
                break;
            default:
                tvPass.setText("不通过");
                tvPass.setTextColor(getActivity().getResources().getColor(R.color.color_ec1b1b));
                break;
        }

        tvDate.setText(bean.getBody().getDate());
        tvCheckContent.setText(bean.getBody().getCheckedContent());
        tvCheckResult.setText(bean.getBody().getCheckedResult());
        urlListBeanList = bean.getBody().getImageUrls();
        checkId = bean.getBody().getId();
        initPhotos();
    }

    @Override
    public void deleteSafetyArrived(BackData bean) {
        // Same handling as deleteArrived, for the safety delete.
        if ("1".equals(bean.getStatusCode())) {
            com.fenvalix.projectmanager.utils.ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("success"));
            moveBack();
        } else {
            com.fenvalix.projectmanager.utils.ToastUtil.showToast(getActivity(), "删除失败");
        }
    }

    /**
     * 设置图片
     */
    private void initPhotos() {
        // Clearing first means a reload never keeps images from the last response. For example,
        // paths a.jpg and b.jpg become the base url followed by each name. A null or empty list
        // hides both the label and the grid. Each call sets a new three-column adapter whose item
        // taps come back to clicked.
        pathList.clear();
        if (urlListBeanList != null && urlListBeanList.size() > 0) {
            for (String path : urlListBeanList) {
                pathList.add(HYConstant.NEW_IMAGE_URL + path);
            }
            tvPicture.setVisibility(View.VISIBLE);
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            adapter = new BuildersDetailImageAdapter(getActivity(), pathList);
            rv.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            tvPicture.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemId() {
        // Returns the "id" argument for the view contract; Bundle.getInt gives 0 when the key is
        // absent.
        return getArguments().getInt("id");
    }

    /**
     * pathList holds the full urls shown in the grid and passed to the viewer; urlListBeanList
     * holds the raw paths from the last response.
     */
    private ArrayList<String> pathList;
    private List<String> urlListBeanList;

    @Override
    public void clicked(Object obj, int pos) {
        // Opens the full-screen viewer on the whole url list at the tapped position; a null item
        // is ignored.
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from init so the bus stops delivering events to this destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
