/*
 * Defines the contract for the quality evaluation list screen. The View supplies the filter values
 * (project, unit project, part project and search text) and a start value for paging, and it
 * receives the list, the delete reply and the permission flags. The Presenter loads the list,
 * deletes the record named by getItemId and fetches those flags.
 */
package com.fenvalix.projectmanager.qualityassessment.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationListBean;

/**
 * Description:质量安全评估
 */
public interface QualityAssessmentContract {
    interface View extends BaseView<Presenter> {
        //查询条件
        int getProjectId();//项目ID

        int getUnitProjectId();//单位工程ID

        int getPartProjectId();//分部工程ID

        String getSearchName();//搜索条件的值

        //获取列表的数据
        String getStartLimit();

        void dataListArrived(QualityEvaluationListBean qualitySafetyListBean);

        /**
         * Receives the reply to deletaData, which removes the record chosen through getItemId.
         */
        void deleteArrivew(BackData backData);

        int getItemId();//要删除的质量评估的Id

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * Receives the permission data requested by getFuctionFlag.
         */
        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

    }

    abstract static class Presenter extends BasePresenter {

        public abstract void getQualitySafetyList();

        public abstract void deletaData();

       public abstract void getFuctionFlag();
    }
}
