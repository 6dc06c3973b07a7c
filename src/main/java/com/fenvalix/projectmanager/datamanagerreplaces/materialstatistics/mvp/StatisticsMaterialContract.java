/*
 * Contract for the material statistics list screen. The View provides the query filters (dates,
 * project, build department and page start) as strings and receives project names, bill names and
 * statistics. The Presenter offers one request for each of these three results.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface StatisticsMaterialContract {
    interface View extends BaseView<Presenter> {

        String getStartTime();

        String getOtherTime();

        String getBuildDepartId();
        /**
         * Returned as a string and sent unchanged as limitStart. The presenter fixes the page end
         * at 10.
         */
        String getStartLimit();

        String getPorjectId();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNames);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNames);

        void dataToday(MaterialStatisticRes data);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * Results are delivered through View.dataArrived.
         */
        public abstract void selectProjectName();

        /**
         * Reads getPorjectId when it runs, so a project must be selected first. Results are
         * delivered through dataBack.
         */
        public abstract void selectQingdanName();

        /** 获取材料统计
         */
        public abstract void today();

    }

}
