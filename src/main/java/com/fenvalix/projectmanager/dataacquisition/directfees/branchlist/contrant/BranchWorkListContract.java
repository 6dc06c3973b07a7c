/*
 * Pairs the presenter and view roles for a screen showing item bills and a column chart: the
 * presenter offers a list fetch and a chart refresh, while the view supplies request parameters
 * through its getters and receives results through setList and updateChartData.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.contrant;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;

public interface BranchWorkListContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void updateColumnChart();
    }
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        /**
         * Receives the whole response bean; the presenter calls it only when the bean and its body
         * are non-null.
         */
        void setList(ItemBillActionListBean danweiList);

        int getProjectId();

        int getLimitStart();

        int getParentId();

        String getType();

        String getName();

        String getStatus();

        String getSearchName();
        String getSearchStartTime();
        String getSearchEndTime();

        String getIndustryType();

        void updateChartData(ColumnBean beanList);
    }

}
