/*
 * Shows one project's details and a QR code for it, and shares the loaded data with other screens
 * over EventBus. init reads the project id from SPTool and asks the presenter to load the details.
 * The presenter reports back through the contract's showLoading, hideLoading, dataArrived and
 * onFailed. dataArrived fills the text views found in initViews and builds the QR image from a
 * JSON payload. It also posts several events so that other subscribers receive the same response.
 * The ll_show row expands and collapses ll_parent, and the current label text holds that state.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PictureEvent;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.ProjectMsgDetailsBeanEvent;
import com.fenvalix.projectmanager.model.bean.ProjectStateEventBean;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMsgDetailsItemContract;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMsgDetailsItemPresenter;
import com.fenvalix.projectmanager.utils.QrCodeUtil;
import com.fenvalix.projectmanager.utils.SPTool;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewProjectMsgDetailsItemFragment extends BaseFragment implements NewProjectMsgDetailsItemContract.View {


    private TextView updateMan;
    private TextView createMan;
    private TextView updateDate;
    private TextView createDate;
    private TextView dimDepart;
    private TextView projectEngineer;
    private TextView productManager;
    private TextView projectManager;
    private TextView constructionControlUnit;
    private TextView designerUnit;
    private TextView developOrganization;
    private TextView buildUnit;
    private TextView ownerMobile;
    private TextView ownerName;
    private TextView toubiaoCost;
    private TextView yujiEndDate;
    private TextView yujinStartDate;
    private TextView projectStartDate;
    private TextView projectState;
    private TextView projectName;
    /**
     * Set in init from the "id" preference, or 0 when none is stored, and handed out through
     * getProjectId.
     */
    private int mProjectId;
    private TextView reconnaissanceUnit;
    private TextView tv_dim_area_show;
    /**
     * Project image from the latest response; it is passed on inside PictureEvent.
     */
    private String pictureUrl;
    private ScrollView mScrollView;
    private LinearLayout ll_parent;
    private LinearLayout ll_show;
    private TextView tv_show;
    private ImageView iv_show;
    private Bitmap qrCode;
    /**
     * JSON text that gets encoded into the QR image. If building the JSON throws, it keeps its
     * earlier value, which is null before the first response.
     */
    private String QrCode;
    /**
     * Unlike every other view here, this one is not looked up in initViews.
     * NewProjectMsgDetailsItemFragment_ViewBinding assigns it.
     */
    @BindView(R.id.iv_erweima)
    ImageView erweima;
    private TextView tv_project_judge_code;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected BasePresenter createPresenter() {
        return new NewProjectMsgDetailsItemPresenter();
    }

    @Override
    protected void setListeners() {
        // The label text is the only expand state kept. "展开" (expand) means collapsed, so a click
        // shows ll_parent, sets the label to "收起" (collapse) and switches the icon to
        // xm_button_sq. Any other text collapses the section again. If the layout's initial label
        // changes, this comparison has to change with it.
        ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_show.getText().toString().equals("展开")) {
                    tv_show.setText("收起");
                    iv_show.setImageResource(R.mipmap.xm_button_sq);
                    ll_parent.setVisibility(View.VISIBLE);
                } else {
                    tv_show.setText("展开");
                    iv_show.setImageResource(R.mipmap.xm_button_zk);
                    ll_parent.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Each lookup uses rootView. An id missing from the layout leaves its field null, and the
        // matching setText in dataArrived would then throw.
        projectName = rootView.findViewById(R.id.tv_project_name_show);
        projectState = rootView.findViewById(R.id.tv_project_state_show);
        projectStartDate = rootView.findViewById(R.id.tv_project_start_state_show);
        yujinStartDate = rootView.findViewById(R.id.tv_yuji_start_time_show);
        yujiEndDate = rootView.findViewById(R.id.tv_yuji_end_time_show);
        toubiaoCost = rootView.findViewById(R.id.tv_toubiao_cost_show);
        ownerName = rootView.findViewById(R.id.tv_owner_show);
        ownerMobile = rootView.findViewById(R.id.tv_owner_mobile_show);
        buildUnit = rootView.findViewById(R.id.tv_build_unit_show);
        developOrganization = rootView.findViewById(R.id.tv_develop_organization_show);
        designerUnit = rootView.findViewById(R.id.tv_designer_unit_show);
        constructionControlUnit = rootView.findViewById(R.id.tv_construction_controlUnit_show);
        projectManager = rootView.findViewById(R.id.tv_project_manager_show);
        productManager = rootView.findViewById(R.id.tv_product_manager_show);
        projectEngineer = rootView.findViewById(R.id.tv_project_engineer_show);
        dimDepart = rootView.findViewById(R.id.tv_dim_depart_show);
        createDate = rootView.findViewById(R.id.tv_create_date_show);
        createMan = rootView.findViewById(R.id.tv_create_man_show);
        updateDate = rootView.findViewById(R.id.tv_update_date_show);
        updateMan = rootView.findViewById(R.id.tv_update_man_show);
        reconnaissanceUnit = rootView.findViewById(R.id.tv_reconnaissanceUnit_show);
        tv_dim_area_show = rootView.findViewById(R.id.tv_dim_area_show);
        ll_parent = rootView.findViewById(R.id.ll_parent);
        ll_show = rootView.findViewById(R.id.ll_show);
        tv_show = rootView.findViewById(R.id.tv_show);
        iv_show = rootView.findViewById(R.id.iv_show);
        tv_project_judge_code = rootView.findViewById(R.id.tv_project_judge_code);

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.new_fragment_project_msg_details_item;
    }

    @Override
    protected void init() {
        // The id is stored before the request starts, so getProjectId already returns it while the
        // presenter loads the details.
        mProjectId = SPTool.getInt("id", 0);
        ((NewProjectMsgDetailsItemPresenter) mPresenter).getProjectMsgDetails();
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
        // showLoading and hideLoading both act on the same dialog from getDialog().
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
    public void dataArrived(ProjectItem projectDetails) {
        // This is posted before any view is filled, so subscribers get the full response even if a
        // later line throws.
        EventBus.getDefault().post(new ProjectMsgDetailsBeanEvent(projectDetails));
        // The code assumes the body and its project model are present. If either is null, a
        // NullPointerException is thrown before any text is set.
        ProjectItem.BodyBean.ProjectInfoModelBean projectInfoModel = projectDetails.getBody().getProjectInfoModel();

        projectName.setText(projectInfoModel.getProjectName());
        tv_project_judge_code.setText(projectInfoModel.getGovernmentCode());
        // Status codes 0 to 3 map to in progress, completed, delayed and archived. Any other value
        // leaves the label's previous text in place.
        if (projectInfoModel.getProjectStatus() == 0) {
            projectState.setText("进行中");
        } else if (projectInfoModel.getProjectStatus() == 1) {
            projectState.setText("已完工");
        } else if (projectInfoModel.getProjectStatus() == 2) {
            projectState.setText("已延期");
        } else if (projectInfoModel.getProjectStatus() == 3) {
            projectState.setText("已归档");
        }
        // An enable status of 0 shows "启用" (enabled), and every other value shows "禁用" (disabled),
        // in the projectStartDate view.
        if (projectInfoModel.getEnableStatus() == 0) {
            projectStartDate.setText("启用");
        } else {
            projectStartDate.setText("禁用");
        }

        yujinStartDate.setText(projectInfoModel.getPredictBeginDate());
        yujiEndDate.setText(projectInfoModel.getPredictEndDate());
        BigDecimal tenderProjectCost = projectInfoModel.getTenderProjectCost();
        // toPlainString avoids exponent notation, so 1.5E+6 is shown as "1500000". A missing cost
        // is shown as "0.0".
        if (tenderProjectCost != null) {
            toubiaoCost.setText(tenderProjectCost.toPlainString());
        } else {
            toubiaoCost.setText("0.0");
        }
        ownerName.setText(projectInfoModel.getOwner());
        ownerMobile.setText(projectInfoModel.getOwnerMobile());
        buildUnit.setText(projectInfoModel.getBuildUnit());
        developOrganization.setText(projectInfoModel.getDevelopOrganization());
        designerUnit.setText(projectInfoModel.getDesignerUnit());
        constructionControlUnit.setText(projectInfoModel.getConstructionControlUnit());
        projectManager.setText(projectInfoModel.getProjectManager());
        productManager.setText(projectInfoModel.getProductManager());
        projectEngineer.setText(projectInfoModel.getProjectEngineer());
        dimDepart.setText(projectInfoModel.getDepartName());
        createDate.setText(projectInfoModel.getCreateAt());
        createMan.setText(projectInfoModel.getCreateName());
        updateDate.setText(projectInfoModel.getUpdateAt());
        updateMan.setText(projectInfoModel.getUpdateName());
        reconnaissanceUnit.setText(projectInfoModel.getReconnaissanceUnit());
        tv_dim_area_show.setText(projectInfoModel.getArea());
        pictureUrl = projectInfoModel.getProImg();
        try {
            // The payload holds projectId, projectName, tenantId and tenantName.
            JSONObject jb = new JSONObject();
            jb.put("projectId", projectInfoModel.getId());
            jb.put("projectName", projectInfoModel.getProjectName());
            jb.put("tenantId", projectInfoModel.getTenantId());
            // Reads the first stored tenant row. The tenant table must not be empty here, because
            // get(0) throws on an empty list. A null company name is sent as an empty string.
            if (HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list().get(0).getCompanyName() != null){
                jb.put("tenantName", HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list().get(0).getCompanyName());
            }else {
                jb.put("tenantName", "");
            }
            QrCode = jb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The QR image is rebuilt on every response from the current QrCode text, the value 500
        // and the wd_icon_logo bitmap.
        qrCode = QrCodeUtil.createQRCodeWithLogo(QrCode, 500, BitmapFactory.decodeResource(getResources(),R.mipmap.wd_icon_logo) );
        erweima.setImageBitmap(qrCode);
        // These posts come after the views are filled. They are the raw ProjectItem, then the
        // image with the project status, then the status together with the enable flag.
        EventBus.getDefault().post(projectDetails);
        EventBus.getDefault().post(new PictureEvent(pictureUrl, projectInfoModel.getProjectStatus()));
        EventBus.getDefault().post(new ProjectStateEventBean(projectInfoModel.getProjectStatus(), projectInfoModel.getEnableStatus()));
    }


    @Override
    public int getProjectId() {

        return mProjectId;
    }

    @Override
    public void onFailed(String msg) {
        // Failure messages from the presenter are shown through the base class's toastException.
        toastException(msg);
    }
}
