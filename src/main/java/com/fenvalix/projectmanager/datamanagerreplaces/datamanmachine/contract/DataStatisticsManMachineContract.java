/*
 * The view and presenter contract for the first man, material and machine statistics screen. The
 * Presenter loads project names, bill names and the statistics page. The View receives each result
 * through its own callback, dataArrived, dataBack and dataRecordResponse, and supplies the query
 * inputs through its getters.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.StatisticsManMachinePageBean;

import java.util.List;

/**
 * 人材机第一界面
 *
 *
 */

public interface DataStatisticsManMachineContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //项目名称数据请求返回
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeen);

        //返回清单名
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> bills);

        //人材机统计数据返回
        void dataRecordResponse(StatisticsManMachinePageBean bean);

        //入參
        String getPorjectId();

        String getListId();

        String getStartTime();

        /**
         * Start and limit values are exposed as Strings, like every other input on this View.
         */
        String getStartLimit();

        String getOtherTime();

    }

    abstract class Presenter extends BasePresenter {

        //获取项目名称
        public abstract void selectProjectName();

        //获取清单名称
        public abstract void selectQingdanName();

        //获取数据
        public abstract void getRecord();
    }
}
