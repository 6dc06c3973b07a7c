/*
 * Pairs the material records screen with its presenter. The View supplies the query inputs, such
 * as project id, time range, start limit, building department id and approval status, and receives
 * the project list, the bill list and the record response. The Presenter exposes the three loads
 * that produce them.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface MaterialRecordsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getPorjectId();

        String getStartTime();

        String getEndTime();

        String getStartLimit();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list);

        /**
         * Receives the whole response of the today query, not just its list.
         */
        void dataToday( MaterialRecordRes workRecordTodayRes);

        String  getBuildDepartId();

        String  getApprovestatus();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void today();


    }
}
