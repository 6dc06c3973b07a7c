/*
 * Defines the view/presenter pair for the bill detail screen. The view exposes a department id, a
 * time range and an integer project id (unlike the string id in the list contract), and getData's
 * result arrives through onDataArrived.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.databill;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BillPageDetailBean;

public interface DataStatisticsBillDetailContract {

    interface View extends BaseView<DataStatisticsBillDetailContract.Presenter> {

        void onDataArrived(BillPageDetailBean datas);

        void showLoading();

        void hideLoading();

        int getDepartId();

        String getStartTime();

        String getEndTime();

        int getProjectId();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getData();

    }
}
