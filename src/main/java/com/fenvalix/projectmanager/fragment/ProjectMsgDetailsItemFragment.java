/*
 * Shows one project's detail record as read-only text and passes the loaded data on to other
 * EventBus subscribers. initViews looks up the text views in rootView. init reads the project id
 * from SPTool and asks the ProjectMsgDetailsPresenter to load the details, and getProjectId
 * exposes that id through the contract. When the presenter delivers a ProjectItem, dataArrived
 * posts it in several event forms and fills every text view from its project info model. initViews
 * must have run before dataArrived, or the fields it writes to are still null.
 */
package com.fenvalix.projectmanager.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PictureEvent;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.ProjectMsgDetailsBeanEvent;
import com.fenvalix.projectmanager.model.bean.ProjectStateEventBean;
import com.fenvalix.projectmanager.model.bean.WorkEvent;
import com.fenvalix.projectmanager.presenter.ProjectMsgDetailsPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class ProjectMsgDetailsItemFragment extends BaseFragment implements ProjectMsgDetailsContract.View {
    /**
     * Read in init from the SPTool key "id". It is 0 when the key is absent and is handed out by
     * getProjectId.
     */
    private int mProjectId;
    private ScrollView mScrollView;
    // 项目信息
    //项目编号
    private TextView projectCoding;
    //项目名称
    private TextView projectName;
    //项目状态
    private TextView projectState;
    //开始时间 结束时间
    private TextView startDate, endDate;
    //启用 禁用
    private TextView projectStartDate;
    //预计开始时间
    private TextView yujinStartDate;
    //预计结束时间
    private TextView yujiEndDate;
    //项目成本
    //预计
    private TextView yujiCost;
    //投标
    private TextView toubiaoCost;
    //实际
    private TextView actualCost;

    // 项目相关人
    //建设单位负责人姓名、电话
    private TextView ownerName, ownerMobile;
    //建设单位
    private TextView buildUnit;
    //开发单位
    private TextView developOrganization;
    //设计单位
    private TextView designerUnit;
    //施工控制单位
    private TextView constructionControlUnit;
    //项目经理
    private TextView projectManager;
    //产品经理
    private TextView productManager;
    //项目工程师
    private TextView projectEngineer;
    //项目部门
    private TextView dimDepart;
    //创建时间
    private TextView createDate;
    //创建人
    private TextView createMan;
    //修改时间
    private TextView updateDate;
    //修改人
    private TextView updateMan;

    //项目桩号
    private TextView projectZhuanghao;
    //勘察单位
    private TextView reconnaissanceUnit;
    //管理费率
    private TextView manageRate;
    //利润率
    private TextView profitRate;
    //规费费率
    private TextView feeRate;
    //税率
    private TextView taxRate;
    /**
     * Image URL from the most recent dataArrived. It is only used to build the PictureEvent.
     */
    private String pictureUrl;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * init casts mPresenter to ProjectMsgDetailsPresenter, so the presenter type returned here and
     * that cast must agree.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new ProjectMsgDetailsPresenter();
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Each display field is found by its *_show ID in rootView. If an ID is missing from
     * fragment_project_msg_details_item, findViewById returns null and the matching setText in
     * dataArrived throws a NullPointerException.
     */
    @Override
    protected void initViews() {
        projectCoding = rootView.findViewById(R.id.tv_project_coding_show);       //项目编号
        projectName = rootView.findViewById(R.id.tv_project_name_show);           //项目名称
        projectState = rootView.findViewById(R.id.tv_project_state_show);         //项目状态
        startDate = rootView.findViewById(R.id.tv_start_time_show);               //开始时间
        endDate = rootView.findViewById(R.id.tv_end_time_show);                   //结束时间
        projectStartDate = rootView.findViewById(R.id.tv_project_start_state_show); //启用禁用
        yujinStartDate = rootView.findViewById(R.id.tv_yuji_start_time_show);     //预计开始时间
        yujiEndDate = rootView.findViewById(R.id.tv_yuji_end_time_show);          //预计结束时间
        yujiCost = rootView.findViewById(R.id.tv_yuji_cost_show);                 //预计成本
        toubiaoCost = rootView.findViewById(R.id.tv_toubiao_cost_show);           //投标成本
        actualCost = rootView.findViewById(R.id.tv_actual_cost_show);             //实际成本

        ownerName = rootView.findViewById(R.id.tv_owner_show);                    //建设单位负责人姓名
        ownerMobile = rootView.findViewById(R.id.tv_owner_mobile_show);           //建设单位负责人电话
        buildUnit = rootView.findViewById(R.id.tv_build_unit_show);               //建设单位
        developOrganization = rootView.findViewById(R.id.tv_develop_organization_show);   //开发单位
        designerUnit = rootView.findViewById(R.id.tv_designer_unit_show);                 //设计单位
        constructionControlUnit = rootView.findViewById(R.id.tv_construction_controlUnit_show); //施工控制单位

        projectManager = rootView.findViewById(R.id.tv_project_manager_show);                    //项目经理
        productManager = rootView.findViewById(R.id.tv_product_manager_show);                    //产品经理
        projectEngineer = rootView.findViewById(R.id.tv_project_engineer_show);                  //项目工程师
        dimDepart = rootView.findViewById(R.id.tv_dim_depart_show);                              //项目部门

        createDate = rootView.findViewById(R.id.tv_create_date_show);                   //创建时间
        createMan = rootView.findViewById(R.id.tv_create_man_show);                     //创建人
        updateDate = rootView.findViewById(R.id.tv_update_date_show);                   //修改时间
        updateMan = rootView.findViewById(R.id.tv_update_man_show);                     //修改人

        projectZhuanghao = rootView.findViewById(R.id.tv_project_zhuanghao_show);   //项目桩号
        reconnaissanceUnit = rootView.findViewById(R.id.tv_reconnaissanceUnit_show);   //勘察单位
        manageRate = rootView.findViewById(R.id.tv_manager_rate_show);             //管理费率
        profitRate = rootView.findViewById(R.id.tv_profit_rate_show);               //利润率
        feeRate = rootView.findViewById(R.id.tv_fee_rate_show);                     //费率
        taxRate = rootView.findViewById(R.id.tv_tax_rate_show);                      //税率
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_msg_details_item;
    }

    /**
     * The id is stored before the load is requested, so getProjectId already returns it while the
     * presenter is working. With no stored id the request goes out with 0.
     */
    @Override
    protected void init() {
        // 项目详情的ID
        mProjectId = SPTool.getInt("id", 0);
        ((ProjectMsgDetailsPresenter) mPresenter).getProjectMsgDetails();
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

    /**
     * showLoading and hideLoading both act on the dialog supplied by the base fragment. Hiding
     * cancels that dialog rather than only dismissing it.
     */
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

    /**
     * The steps run in this order: post ProjectMsgDetailsBeanEvent, fill the views, then post the
     * raw ProjectItem, a PictureEvent, a WorkEvent and a ProjectStateEventBean. getBody() and
     * getProjectInfoModel() are dereferenced without checks, so a response missing either throws
     * before any view is filled. The first event has already been posted by that point.
     */
    @Override
    public void dataArrived(ProjectItem projectDetails) {
        // 先把项目详情数据发送出去, 再显示项目详情.
        EventBus.getDefault().post(new ProjectMsgDetailsBeanEvent(projectDetails));
        // 显示详情
        ProjectItem.BodyBean.ProjectInfoModelBean bean = projectDetails.getBody().getProjectInfoModel();
        // Plain string fields are passed straight to setText. A null value leaves the view empty
        // rather than showing a placeholder.
        projectCoding.setText(bean.getProjectCode());      //编号
        projectName.setText(bean.getProjectName());
        // 项目状态的判断
        if (bean.getProjectStatus() == 0) {
            // Status 0 shows in progress, and the branches below map 1, 2 and 3 to completed,
            // delayed and archived. Any other code leaves whatever text the view already had.
            projectState.setText("进行中");
        } else if (bean.getProjectStatus() == 1) {
            projectState.setText("已完工");
        } else if (bean.getProjectStatus() == 2) {
            projectState.setText("已延期");
        } else if (bean.getProjectStatus() == 3) {
            projectState.setText("已归档");
        }
        // 启用禁用
        if (bean.getEnableStatus() == 0) {
            // Only enable status 0 counts as enabled; every other value, for example 1 or -1,
            // shows disabled.
            projectStartDate.setText("已启用");       //已启用
        } else {
            projectStartDate.setText("禁用");       // 禁用
        }
        // 开始时间结束时间
        startDate.setText(bean.getBeginDate());
        // Dates are shown exactly as the strings the bean provides, with no parsing or
        // reformatting.
        endDate.setText(bean.getEndDate());
        // 预计开始时间结束时间
        yujinStartDate.setText(bean.getPredictBeginDate());
        yujiEndDate.setText(bean.getPredictEndDate());
        // 预计  投标  实际成本
        BigDecimal predictProjectCost = bean.getPredictProjectCost();
        BigDecimal tenderProjectCost = bean.getTenderProjectCost();
        BigDecimal actualProjectCost = bean.getActualProjectCost();

        // Each cost shows "0.0" when null. Otherwise toPlainString avoids exponent notation, so a
        // value of 1.5E+6 is shown as 1500000 rather than 1.5E+6.
        if (predictProjectCost != null) {
            yujiCost.setText(predictProjectCost.toPlainString());
        } else {
            yujiCost.setText("0.0");
        }
        if (tenderProjectCost != null) {
            toubiaoCost.setText(tenderProjectCost.toPlainString());
        } else {
            toubiaoCost.setText("0.0");
        }
        if (actualProjectCost != null) {
            actualCost.setText(actualProjectCost.toPlainString());
        } else {
            actualCost.setText("0.0");
        }

        // 设置建设单位负责人名称
        ownerName.setText(bean.getOwner());
        // 负责人电话
        ownerMobile.setText(bean.getOwnerMobile());
        //建设单位、开发单位、设计单位、施工控制单位、
        buildUnit.setText(bean.getBuildUnit());                             //建设单位
        developOrganization.setText(bean.getDevelopOrganization());         //开发单位
        designerUnit.setText(bean.getDesignerUnit());                      //设计单位
        constructionControlUnit.setText(bean.getConstructionControlUnit());    //施工控制单位
        //项目经理、产品经理、项目工程师、项目部门
        projectManager.setText(bean.getProjectManager());                   //项目经理
        productManager.setText(bean.getProductManager());                   //产品经理
        projectEngineer.setText(bean.getProjectEngineer());                 //项目工程师
        dimDepart.setText(bean.getDepartName());                                 //项目部门
        //创建时间、创建人、修改时间、修改人
        createDate.setText(bean.getCreateAt());
        createMan.setText(bean.getCreateName());
        updateDate.setText(bean.getUpdateAt());
        updateMan.setText(bean.getUpdateName());
        //项目桩号、勘察单位、管理费率、利润率、费率、税率
        projectZhuanghao.setText(bean.getContractPile());
        reconnaissanceUnit.setText(bean.getReconnaissanceUnit());
        // The rates are converted with String.valueOf as they come, without the "0.0" default that
        // the costs get and without any rounding.
        manageRate.setText(String.valueOf(bean.getManageRate()));
        profitRate.setText(String.valueOf(bean.getProfitRate()));
        feeRate.setText(String.valueOf(bean.getFeeRate()));
        taxRate.setText(String.valueOf(bean.getTaxRate()));
        // 项目上方的大图片显示
        // 发送项目响应数据
        pictureUrl = bean.getProImg();
        // The whole ProjectItem is posted a second time, here as its own type, so subscribers of
        // ProjectItem receive it separately from the ProjectMsgDetailsBeanEvent posted earlier.
        // The PictureEvent that follows pairs the image URL with the project status.
        EventBus.getDefault().post(projectDetails);
        PictureEvent pictureEvent = new PictureEvent(pictureUrl, bean.getProjectStatus());
        EventBus.getDefault().post(pictureEvent);
        boolean edit = false;
        boolean delete = false;
        // Scans the permission list: edit becomes true if any entry is named "编辑", and delete if
        // any entry is named "删除". Duplicate entries change nothing, and an empty list leaves both
        // false. A null list or a null function name throws, because equals is called on the name.
        for (int i = 0; i < projectDetails.getFunction().size(); i++) {
            if (projectDetails.getFunction().get(i).getFunctionName().equals("编辑")) {
                edit = true;
            }
            if (projectDetails.getFunction().get(i).getFunctionName().equals("删除")) {
                delete = true;
            }
        }
        // Carries the two permission flags, so subscribers can show or hide edit and delete
        // actions.
        WorkEvent workEvent = new WorkEvent(edit, delete);
        EventBus.getDefault().post(workEvent);
        // Posted last, carrying the raw status and enable codes rather than the labels shown
        // above.
        ProjectStateEventBean projectStateEventBean = new ProjectStateEventBean(bean.getProjectStatus(), bean.getEnableStatus());
        EventBus.getDefault().post(projectStateEventBean);
    }

    /**
     * Returns the id read in init, which is 0 before init runs or when nothing was stored.
     */
    @Override
    public int getProjectId() {
        return mProjectId;
    }

    /**
     * Failures are only reported as a toast through the base fragment's toastException. The views
     * keep their previous content.
     */
    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }
}
