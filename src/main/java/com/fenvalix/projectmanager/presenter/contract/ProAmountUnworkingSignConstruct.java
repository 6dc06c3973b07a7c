/*
 * Pairs a sign screen with its presenter: the nested View supplies form values, location and
 * address through getters and takes results through callbacks, while the nested Presenter declares
 * the actions that run against it. The View callbacks are named for the result each carries, such
 * as proNamesArrived, onServerTimeArrived and onQingDanListArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FindDetailedSignedQingDanRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SignedQingDanRes;

import java.util.List;

public interface ProAmountUnworkingSignConstruct{

    /**
     * The View getters return the entered values as strings, except getExitFunctionary, which
     * returns an int, and the two coordinate getters, which return doubles.
     */
    interface View extends BaseView<Presenter>{
        String getUnitName();

        int getExitFunctionary();

        String getExPlain();

        String getProName();

        String getDetailListName();

        String getOnsetStakeNum();

        String getEndStakeNum();

        String getStartWorkTime();

        String getOffWorkTime();

        String getUnitPrice();

        String getFinishedAmount();

        String getEstimationAmount();

        String getSignExitPlace();

        String getAddress();

        double getLatitude();

        double getLongtitude();

        void signSucceed();

        void onServerTimeArrived(String serverTime);

        /**
         * Takes the list as nested ListsBean entries of SignedQingDanRes rather than a whole
         * response object.
         */
        void onQingDanListArrived(List<SignedQingDanRes.BodyBean.ListsBean> qingDanList);

        void onDetailInfoArrived(FindDetailedSignedQingDanRes.BodyBean.EngineerSignedBean engineerSigned);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void sign(int signType);

        public abstract void getProName();

        public abstract void getQingDanName(String proId);

        public abstract void getServerTime();

        public abstract void getWhetherSigned(String qingDanId);
    }
}
