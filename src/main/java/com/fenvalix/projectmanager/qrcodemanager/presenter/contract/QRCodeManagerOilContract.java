/*
 * Declares the oil QR-code list contract. The View supplies a start offset, search text and a
 * project filter, and receives MaterialMachineOilData through getOilQRCodeListResponse. The
 * Presenter exposes only getOilQrcodeList, with loading and message callbacks around it.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

public interface QRCodeManagerOilContract {
    interface View extends BaseView<Presenter> {

        int getStartLimit();

        String getSearchName();

        String getProjects();

        void getOilQRCodeListResponse(MaterialMachineOilData data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getOilQrcodeList();

    }
}
