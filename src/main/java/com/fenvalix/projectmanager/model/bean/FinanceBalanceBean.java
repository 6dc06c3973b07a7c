/*
 * Wraps a body whose only value is a sumBalance string; getBody returns null if no body was set.
 */
package com.fenvalix.projectmanager.model.bean;

public class FinanceBalanceBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String sumBalance;

        public String getSumBalance() {
            return sumBalance;
        }
    }
}
