/*
 * Declares the machine QR-code list contract. The View provides a start offset, search text, a
 * project filter, an item id and a time. It receives MaterialMachineOilData, a server time string
 * and a day-or-night RequestStatusBean. Its Presenter declares three requests whose names match
 * those three responses.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

public interface QRCodeManagerMachineContract {
    interface View extends BaseView<Presenter> {

        int getStartLimit();

        String getSearchName();

        String getProjects();

        void getMachineQRCodeListResponse(MaterialMachineOilData data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void onServerTimeArrived(String s);
        void getDayOrNightStatusResponse(RequestStatusBean data);

        int getItemId();

        String getTime();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getMachineQrcodeList();
        public abstract void doGetServerTimer();

        public abstract void getDayOrNightStatus();

    }
}
