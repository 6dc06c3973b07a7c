/*
 * Declares the view and presenter roles for searching vehicles or equipment with oil records. The
 * shape matches the list screen: filters and paging in, a page of results or a delete result out.
 * It has no function-flag request.
 */
package com.fenvalix.projectmanager.oilrecord.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface RecordSearchContract {
    interface View extends BaseView<Presenter> {
        String getProjects();

        int getItemId();

        String getStartLimit();

        /**
         * The search text used to filter the returned list.
         */
        String getSearchName();

        int getType();

        String getOilType();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataArrived(AppselectVehicleOilRecordsBean data);

        void deleteRes(BackData data);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void delete();
    }
}
