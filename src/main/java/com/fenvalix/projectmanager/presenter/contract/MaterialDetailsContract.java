package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DetailsData;

import java.util.List;

/**
 * Contract for material details. deleteRes receives a String result, and getBanZuId is the only
 * input getter this View declares.
 */
public interface MaterialDetailsContract {
    interface View extends BaseView<Presenter>{

        void dataArrived(DetailsData.BodyBean.MaterialInfoBean bean);

        void dataFuction(List<DetailsData.FunctionBean> beanList);

        void deleteRes(String bean);

        int getBanZuId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getBanZuMumberDetails();
        public abstract void deleteProjectMember();
    }
}
