/*
 * Defines the view and presenter for one stocker item's detail screen. The presenter's
 * getDetailsData reads only getStockerItemId and answers through dataDetailsArrived, while
 * editDetailsData reads every String getter of View as a form field and answers through
 * editDetailsArrived with a BackResultBean.
 */
package com.fenvalix.projectmanager.stockertotal.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.StockerTotalDetailsBean;

public interface StockerTotalDetailsContract {
    /**
     * Every getter returns String, prices, tax rate and quantity included; the presenter forwards
     * these values unparsed as request entries.
     */
    interface View extends BaseView<Presenter> {
        /*显示刷新成功*/
        void showSuccessMsg();

        /*显示刷新失败*/
        void showErrorMsg();

        /*显示加载进度*/
        void showLoading();

        /*隐藏加载进度*/
        void hideLoading();

        /*数据到达*/
        void dataDetailsArrived(StockerTotalDetailsBean stockerTotalDetailsBean);

        /*提交数据到达*/
        void editDetailsArrived(BackResultBean selectProjectNameData);

        /*工料机Id*/
        String getStockerItemId();

        /*类型*/
        String getType();

        /*供应商*/
        String getSupplierId();

        /*合同编号*/
        String getContractCode();

        /*货物种类*/
        String getGoodsType();

        /*本人分担*/
        String getOwnerCount();

        /*税率*/
        String getTaxRate();

        /*计税前市场价*/
        String getBeforeMarketPrice();

        /*计税后市场价*/
        String getMarketPrice();

        /*数量*/
        String getQuantity();

        /*市差总额*/
        String getBmDiffTotal();
        /*计价*/
        String getEstimate();
        /*主料与备注*/
        String getMainMaterial();
        /*单独计税*/
        String getCallTaxAlone();
        /*产地*/
        String getOrigin();
        /*品牌厂家*/
        String getFactory();
        /*处理方式*/
        String getHandleGoods();
        /*合格进场时限*/
        String getArrival();
        /*质量等级*/
        String getQualityLevel();
        /*备注*/
        String getRemark();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();

        /**
         * The implementation posts the edited fields back without the userId and functionId that
         * the fetch sends.
         */
        public abstract void editDetailsData();
    }
}
