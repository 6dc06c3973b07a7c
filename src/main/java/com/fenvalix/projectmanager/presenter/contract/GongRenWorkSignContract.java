/*
 * Backs a sign-in flow with four no-argument Presenter requests. rengongSign reports a
 * RengGongSign through dataSignSuccess, servertime reports through dataserverTime, and the project
 * and bill drop-downs report through dataArrived and dataBack. The View's many getters are the
 * contract's only declared inputs: project, bill, work type, location, BanZu, worker name, money,
 * pricing code, time choice and industry code.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;

import java.text.ParseException;
import java.util.List;

public interface GongRenWorkSignContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> itemBillModels);

        /**********签到成功************/
        void dataSignSuccess(RengGongSign baiyunYun);

        //所属项目
        String getProjectId();

        //记录时间
        String getSeverTime();

        //签约code
        String contractCode();

        String getSignedflag();

        String getSignedType();

        //清单id
        String getQingDanId();

        //清单名称
        String getQingDanName();

        //工种
        String getWorkType();

        String getAddress();

        double getLatitude();

        double getLongtitude();

        //行业
        String getIndustry();

        String getTypeName();

        //班组id
        String getBanZuId();

        //姓名
        String getWorkerName();

        //装号
        String getStartZhuanghao();

        //金额
        String getMoney();
        //方案code
        String getPricingCode();

        //备注
        String getExPlain();

        //张
        String getZhang();

        int getThinFat();

        /**
         * Declares the checked ParseException, so a presenter calling it must catch or rethrow it.
         */
        void dataserverTime(ServerTime time) throws ParseException;

        //项目名称
        String getProTrueName();


        //分时点
        int getTimeChoice();
        //行业分类编码
        String getIndustryTypeCode();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * 包工签到
         */
        public abstract void rengongSign();
        public  abstract void selectProjectName();
        /**********重新请求时间********/
        public abstract void servertime();  public abstract void selectQingdanName();
    }
}
