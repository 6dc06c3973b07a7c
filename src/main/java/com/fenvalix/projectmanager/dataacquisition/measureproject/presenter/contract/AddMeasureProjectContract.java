/*
 * Pairs a View and a Presenter for the screen that adds or edits a measurement project. The View
 * supplies the form values (project name, owning project id, check time, industry name, money,
 * remark, image paths and ids) and receives the results: configuration types, server time, project
 * names, measurement types, the add response and the final feedback. The Presenter declares one
 * request method for each of these results.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddMeasureProjectBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectTypeBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

/**
 * 描述：   新增测量项目契约
 */

public interface AddMeasureProjectContract {
    interface View extends BaseView<AddMeasureProjectContract.Presenter>{
        void dataArrived(GeneralConfigurationChoseTypeBean bean);
        void showLoading();
        void hideLoading();
        int getItemMeasureDetailsId();
        //新增
        String getProjectName();//测量项目名称
        int getProjectId();//所属项目ID
        String getTime();//检查时间
        String getIndustryName();
        String getRemark();//备注
        List<String> getPath();//图片地址
        void addDataResponse(AddMeasureProjectBean bean); //新增吧完成后的页面表现
        void dataSuccess(FeedBackRes feedBackRes);
        void onServerTimeArrived(String time);
        String getMoney();
        void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list);
        void addMeasureType(MeasureProjectTypeBean bean);
        //新增
        int getid();//id
    }

    /**
     * This is an abstract class rather than an interface because it has to extend the
     * BasePresenter class.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getGeneralConfigurationType();
        /**
         * The flag passed here is the only input that uploadPic takes from its caller; everything
         * else comes through the View getters.
         */
        public abstract void uploadPic(boolean isUpload);
        public abstract void addFeeRequest(String data);
        public abstract void editFeeRequest(String data);
        public abstract void doGetServerTimer();
        public abstract void getProName();
        public abstract void getMeasureType();
    }
}
