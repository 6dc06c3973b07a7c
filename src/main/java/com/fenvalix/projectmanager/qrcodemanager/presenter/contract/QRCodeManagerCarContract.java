/*
 * Declares the pairing for a car QR-code list screen. The View supplies a start offset, search
 * text and a project filter, and receives CarData through getCarQRCodeListResponse. Its Presenter
 * exposes a single getCarQrcodeList request.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarData;

public interface QRCodeManagerCarContract {
    interface View extends BaseView<Presenter> {

        int getStartLimit();

        String getSearchName();

        String getProjects();

        void getCarQRCodeListResponse(CarData data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getCarQrcodeList();

    }
}
