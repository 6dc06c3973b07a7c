/*
 * Defines the contract for the project data-statistics screen. The presenter fetches the project
 * list and one project's detail. The view supplies the selected project id and time range,
 * receives each result, and has its loading indicator toggled around every request.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.dataproject.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProDetailBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

/**
 * Description：数据统计---项目
 */
public interface DataStatisticsProjectContract {

    abstract class Presenter extends BasePresenter {

        //获取项目
        public abstract void getProName();

        //获取数据
        public abstract void getProDetail();
    }

    /**
     * The presenter reads the id and time getters when it builds each detail request, so they must
     * return the current selections.
     */
    interface View extends BaseView<Presenter> {

        //返回项目
        void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bodyBean);

        //获取项目id
        String getProjectId();

        //获取起始时间
        String getStartTime();

        //获取结束时间
        String getEndTime();

        //返回数据
        void onProDetailArrived(ProDetailBean.BodyBean bodyBeanList);

        void showLoading();

        void hideLoading();

    }
}
