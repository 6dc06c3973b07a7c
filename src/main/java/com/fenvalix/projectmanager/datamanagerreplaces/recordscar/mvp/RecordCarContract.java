/*
 * Declares the view and presenter pair for the vehicle record list. The presenter reads filter
 * values from the view's getters and sends them in requests. It hands results back through
 * dataArrived, dataBack and dataToday, and brackets each request with showLoading and hideLoading.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface RecordCarContract {

    interface View extends BaseView<Presenter> {
        String getPorjectId();

        String getBuildDepartId();
        String getStartTime();

        String getOtherTime();

        /**
         * Sent as the paging offset limitStart in the record request, whose limitEnd is fixed by
         * the presenter.
         */
        String getStartLimit();
        void showLoading();
        void hideLoading();

        void showSuccessMsg();
        void showErrorMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNames);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNames);
        void dataToday(CarRecordRes carRecord);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void selectProjectName();
        public abstract void selectQingdanName();
        public abstract void today();
    }
}
