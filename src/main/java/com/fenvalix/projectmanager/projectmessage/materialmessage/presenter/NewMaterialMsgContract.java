/*
 * Declares the material list screen contract. The Presenter fetches the material list, the server
 * time, day-or-night request status and function permission flags, and can delete an item. The
 * View supplies the query inputs (time, type, search name, start limit, projects and item id) and
 * receives each result through its matching callback, between showLoading and hideLoading.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewMaterialMsgContract {


    abstract class Presenter extends BasePresenter {

        public abstract void getMaterial();

        public abstract void doGetServerTimer();

        public abstract void delete();

        public abstract void getDayOrNightStatus();

        public abstract void getFuctionFlag();


    }

    interface View extends BaseView<Presenter> {

        String getTime();

        String getType();

        String getSearchName();

        /**
         * The paging start is handed over as a String, not an int.
         */
        String getStartLimit();

        void materialArrived(MaterialMachineOilData materialMachineOilData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void onServerTimeArrived(String serverTime);

        String getProjects();

        int getItemId();

        void deleteRes(BackData data);

        void getDayOrNightStatusResponse(RequestStatusBean beanList);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

    }
}
