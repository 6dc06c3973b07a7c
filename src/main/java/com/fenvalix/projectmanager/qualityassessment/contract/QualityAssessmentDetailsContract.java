/*
 * Defines the contract for the detail screen of one quality evaluation. The View supplies the
 * selected record's ID. The Presenter loads that record, which arrives through dataArrived, or
 * deletes it, with the reply arriving through deleteArrivew. QualityAssessmentDetailsPresenter
 * implements the Presenter.
 */
package com.fenvalix.projectmanager.qualityassessment.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;

public interface QualityAssessmentDetailsContract {
    interface View extends BaseView<QualityAssessmentDetailsContract.Presenter> {

        int getItemId();//获取点击条目的Id

        void dataArrived(QualityEvaluationByIdBean list);

        void deleteArrivew(BackData backData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract static class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void deletaData();

    }
}
