package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DetailsData;

import java.util.List;

/**
 *油料详情
 */

public interface OilDetailsContract {


    /**
     * The record id is exposed as getBanZuId, an int; dataArrived receives only the material-info
     * part of the response.
     */
    interface View extends BaseView<Presenter>{
        int getBanZuId();
        void dataArrived(DetailsData.BodyBean.MaterialInfoBean departmentDetailsBean);
        void dataFuction(List<DetailsData.FunctionBean> functionBeans);
        void deleteRes(String responseBody);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
    }

    /**
     * Both calls take no arguments; any id they need is exposed through getBanZuId.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void getBanZuMumberDetails();
        public abstract void deleteProjectMember();

    }
}
