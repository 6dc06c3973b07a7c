/*
 * Pairs a sign screen with its presenter: the View exposes the sign time, project name,
 * functionary, place, coordinates, address and a list of item beans, and takes server time,
 * project names and list results through callbacks. The Presenter declares four actions, and only
 * sign and getQingDanName take arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QingDanItemBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface ProAmountWorkingConstruct {
    interface View extends BaseView<Presenter>{
        long getSignTime();
        String getProName();
        String getFunctionary();
        String getSignPlace();
        double getLongtitude();
        double getLatitude();

        void onServerTimeArrived(String serverTime);

        void proNamesArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> proNames);

        void signSucceed();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void onQingDanListArrived(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingDanList);

        String getAddress();

        /**
         * Returns the whole item list as one List of QingDanItemBean, unlike the single-value
         * getters above.
         */
        List<QingDanItemBean> getQingDanItems();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getServerTime();

        public abstract void getProName();

        public abstract void getQingDanName(String proId);

        public abstract void sign(int signType);
    }
}
