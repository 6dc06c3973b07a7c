/*
 * Shows one material's detail. The id is passed as an argument to getDetailedMaterialInfo rather
 * than read from a View getter, and the View has no getters. The nested MaterialInfoBean arrives
 * in detailedMaterialInfoArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialDetailInfoRes;

public interface DetailedMaterialContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void detailedMaterialInfoArrived(MaterialDetailInfoRes.BodyBean.MaterialInfoBean materialInfo);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailedMaterialInfo(int id);
    }
}
