package com.fenvalix.projectmanager.model.bean;

import java.util.List;

/**
 * The answer of itemBillAction/getItemBillMobileList: its body and rows are those of BranchWorkListBean, which the
 * 分部分项 and 措施项目 screens take it as.
 */
public class MeasurePeojectListBean extends BranchWorkListBean {

    private List<FunctionBean> function;

    public List<FunctionBean> getFunction() {
        return function;
    }

    public static class FunctionBean {
    }
}
