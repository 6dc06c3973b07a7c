/*
 * Declares the view and presenter roles for the list of vehicles or equipment with oil records.
 * The view provides filters, paging, the item to delete and function arguments. It receives the
 * list page, function flags and the delete result through separate callbacks. The presenter offers
 * loading, deleting and fetching the flags.
 */
package com.fenvalix.projectmanager.oilrecord.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;

public interface RecordListContract {
    interface View extends BaseView<Presenter> {
        String getProjects();

        /**
         * Used as the id sent to delete, so the view must set it to the chosen row before calling
         * delete.
         */
        int getItemId();

        String getStartLimit();

        String getSearchName();

        int getType();

        /**
         * Passed unchanged as the "args" request field when the function flags are fetched.
         */
        String getArgs();

        String getOilType();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataArrived(AppselectVehicleOilRecordsBean data);

        void dataFuctionFlag(GeneralFunctionBean data);

        void deleteRes(BackData data);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void delete();

        public abstract void getFuctionFlag();
    }
}
