/*
 * Declares the same members as MaterialListContract for a second list-selection screen. Its view
 * is likewise parameterized with NewMaterialMsgContract.Presenter instead of this file's
 * Presenter. The presenter covers list loading, permission flags, deletion, server time and
 * day-or-night status. The view supplies type, projects, paging start, item id, search text and
 * time, and receives each matching result through its own callback.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.materialmessage.presenter.NewMaterialMsgContract;

public interface MaterialListSelectSecondContract {
    interface View extends BaseView<NewMaterialMsgContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void materialArrived(MaterialMachineOilData materialMachineOilData);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void deleteRes(BackData backData);

        String getType();

        String getProjects();

        String getStartLimit();

        int getItemId();

        String getSearchName();

        void onServerTimeArrived(String timeCurr);

        void getDayOrNightStatusResponse(RequestStatusBean requestStatusBean);

        String getTime();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getMaterial();

        public abstract void getFuctionFlag();

        public abstract void delete();

        public abstract void doGetServerTimer();

        public abstract void getDayOrNightStatus();

    }
}
