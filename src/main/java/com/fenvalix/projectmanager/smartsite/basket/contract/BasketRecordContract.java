/*
 * MVP contract for basket runtime records: the view exposes project id, serial number, a search
 * time, a start and end time, a start offset, loading and error hooks, and dataRuntimeRecord
 * taking a SelectHangingBasketBean. The presenter declares only getRuntimeRecord.
 */
package com.fenvalix.projectmanager.smartsite.basket.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectHangingBasketBean;

public interface BasketRecordContract {
    interface View extends BaseView<Presenter> {
        int getProjectId();

        String getSearchTime();
        String getSearchStartTime();
        String getSearchEndTime();

        int getLimitStart();

        String getSerialNo();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        void dataRuntimeRecord(SelectHangingBasketBean selectHangingBasketBean);
    }


    abstract class Presenter extends BasePresenter {
        public abstract void getRuntimeRecord();
    }
}
