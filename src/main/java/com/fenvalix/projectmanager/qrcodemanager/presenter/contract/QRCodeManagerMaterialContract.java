/*
 * Declares the material QR-code list contract. The View supplies a start offset, search text and a
 * project filter, and receives MaterialMachineOilData through getMaterialQRCodeListResponse. The
 * Presenter exposes the single getMaterialQrcodeList request. The data type is the same one used
 * by the machine and oil contracts.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

public interface QRCodeManagerMaterialContract {
    interface View extends BaseView<Presenter> {

        int getStartLimit();

        String getSearchName();

        String getProjects();

        void getMaterialQRCodeListResponse(MaterialMachineOilData data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getMaterialQrcodeList();

    }
}
