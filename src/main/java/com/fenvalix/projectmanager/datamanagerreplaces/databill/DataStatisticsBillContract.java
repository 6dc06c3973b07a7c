/*
 * Defines the view/presenter pair for the bill statistics screen. The presenter offers three
 * requests: project names, front-page bill data and the default project name. The view supplies
 * query inputs (time range, start limit and a string project id), shows or hides loading, and
 * receives each result through its own callback.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.databill;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BillPageBean;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface DataStatisticsBillContract {

    interface View extends BaseView<DataStatisticsBillContract.Presenter> {

        void onProNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameBeans);


        void onDataArrived(BillPageBean datas);

        void showLoading();

        void hideLoading();

        String getStartTime();

        String getEndTime();

        /**
         * Returned as a string, like the other query inputs of this view.
         */
        String getStartLimit();

        String getProjectId();

        void onSuccess(List<Cook> jobItemApCheckApplyPageBean);

        void dataArrived(DefaultProjectNameBean bean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getProName();

        public abstract void getFrontPage();

        public abstract void checkDefaultProjectName();

    }
}
