/*
 * Backs a statistics screen with four no-argument Presenter requests. The project-name and
 * bill-name requests fill two lists through dataArrived and dataBack. getStatistics and getRecord
 * return a DataStatisticsBean and a DataRecordBean. The View supplies project id, start time,
 * start offset, list id and the other-time value, all as Strings.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DataRecordBean;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface DataStatisticsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getPorjectId();

        String getStartTime();

        /**
         * 默认请求
         */
        String getStartLimit();

        /**
         * 请求记录
         */
        String getListId();

        /**
         * 其他_type
         */
        String getOtherTime();

        /**
         * Receives only the ProjectInfoModelsBean list from SelectProjectNameData, the same shape
         * the sign contracts use for their project drop-down.
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeans);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> strings);

        void dataStatisticsResponse(DataStatisticsBean dataStatisticsBean);

        void dataRecordResponse(DataRecordBean dataRecordBean);


        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void getStatistics();

        public abstract void getRecord();
    }

}
