/*
 * Contract between the material statistics detail screen and its presenter. The View supplies the
 * filter values (dates, ids, codes, search name and level) and receives either the signed-material
 * record or the permission flags. The Presenter offers one request for each of these two results.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticsInfoRes;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface StatisticMaterialDetailContract {
    interface View extends BaseView<Presenter> {
        String getStartTime();

        String getOtherTime();

        int getMaterialId();

        int getProjectId();

        int getStoragetype();

        String getCode();

        String getContractCode();

        String getQingDanID();

        String getSearchName();

        /**
         * Receives only the signed-material part of the response body, not the whole response.
         */
        void datailArrived(MaterialStatisticsInfoRes.BodyBean.MaterialSignedBean materialSigned);

        /**
         * The presenter compares this with 1, and only that value adds the mLevel parameter to the
         * request.
         */
        int getMLevel();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

    }

    abstract class Presenter extends BasePresenter {
        /**
         * 获取详情
         */
        public abstract void getDetail();
        /**
         * 获取功能权限标识
         */
        public abstract void getFuctionFlag();
    }

}
