/*
 * MVP contract for the oil-records list screen. The view supplies filter and paging values as
 * strings and receives project names, bill names and a page of records. The presenter exposes one
 * request per data set.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface RecordsOilContract {
    interface View extends BaseView<RecordsOilContract.Presenter>{

        /**
         * Sent as the project id for the records request and as the id for the bill-name request.
         */
        String getPorjectId();

        String getBuildDepartId();

        String getStartTime();

        String getEndTime();

        /**
         * Paging offset, sent as limitStart together with a fixed page size of 10.
         */
        String getStartLimit();
        /**
         * Only "Y" adds the approvestatus filter to the records request.
         */
        String getApprovestatus();

        //展示加载
        void showLoading();

        void hideLoading();

        //返回确认结果
        void showSuccessMsg();

        //返回失败
        void showErrorMsg();

        /**
         * Receives a records response whose body is not null.
         */
        void dataToday(OilRecordsRes oilRecords);

        /**
         * Bill names returned for the current project id.
         */
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName);

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

    }

    abstract class Presenter extends BasePresenter {

        /**
         * Loads one page of oil records using the view's current filters.
         */
        public abstract void today();

        public abstract void selectQingdanName();

        public abstract void selectProjectName();
    }
}
