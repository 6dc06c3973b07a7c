/*
 * Holds one page of per-day statistics records: the outer object wraps a body, and the body
 * carries a list of records plus a total count. Nothing here builds or checks the data. Values can
 * only be placed in the fields from outside, because the classes have getters, no constructors and
 * a single setter. Every level implements Serializable, so Java serialization of the outer object
 * can reach the body and each record in its list.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

public class WorkDayStatisticsData implements Serializable {

    /**
     * Null until filled, so callers going through getBody().getLists() must check each step for
     * null.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * Null when no list was supplied, so callers should check it before iterating.
         */
        private List<ListsBean> lists;
        /**
         * Stored apart from the list, so nothing keeps it equal to getLists().size(). It reads 0
         * if never set, which cannot be told apart from an explicit zero.
         */
        private int total;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Serializable matters at this level too: serializing a body whose list holds an element
         * that does not implement it throws NotSerializableException.
         */
        public static class ListsBean implements Serializable {

            private String industryTypeCode;
            private int id;
            /**
             * The primitive int fields here, id and lotSign read 0 when absent, while the String
             * fields read null.
             */
            private int signedtype;
            private String contractCode;
            private String name;
            private String ftype;
            private String signeddate;
            private String billname;
            private int lotSign;
            private String buildType;
            private String createname;
            private String workType;
            /**
             * Amounts and counts such as dayMoney and actualtotal are held as text. Any arithmetic
             * needs the caller to parse them, and parsing fails on null or non-numeric content.
             */
            private String dayMoney;
            /**
             * actualNumber and the later actualnumber are two separate fields whose names differ
             * only in letter case. Each has its own getter, and they may hold different values.
             */
            private String actualNumber;
            private String actualtotal;
            private String sex;
            private String cardId;
            private String actualnumber;
            private String projectName;

            public void setIndustryTypeCode(String industryTypeCode) {
                this.industryTypeCode = industryTypeCode;
            }

            public int getId() {
                return id;
            }

            public int getSignedtype() {
                return signedtype;
            }

            public String getContractCode() {
                return contractCode;
            }

            public String getName() {
                return name;
            }

            public String getFtype() {
                return ftype;
            }

            public String getSigneddate() {
                return signeddate;
            }

            public String getBillname() {
                return billname;
            }

            public int getLotSign() {
                return lotSign;
            }

            public String getBuildType() {
                return buildType;
            }

            public String getCreatename() {
                return createname;
            }

            public String getWorkType() {
                return workType;
            }

            public String getDayMoney() {
                return dayMoney;
            }

            public String getActualNumber() {
                return actualNumber;
            }

            public String getActualtotal() {
                return actualtotal;
            }

            public String getSex() {
                return sex;
            }

            public String getCardId() {
                return cardId;
            }

            public String getActualnumber() {
                return actualnumber;
            }

            public String getProjectName() {
                return projectName;
            }
        }
    }
}
