/*
 * Contract between an oil sign details screen and its presenter: the view supplies a material id
 * and receives either the fetched record or the delete response, plus loading and message hooks.
 */
package com.fenvalix.projectmanager.oilsign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;

public interface NewOilSignDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        int getMaterialId();

        void dataDeleteArrived(BackData backData);

        void datailArrived(OilRecordInfo.BodyBean.OilSignedBean bean);
    }
    abstract class Presenter extends BasePresenter{
        public abstract void delete();    //删除
        public abstract void getDetail();    //详情
    }
}
