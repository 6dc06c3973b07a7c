/*
 * Wraps a list of member statistics rows in a body, exposed by getters only. getList returns the
 * stored list itself, so edits made through it change what later callers see; it is null if unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class StatisticsMemberMoreBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String memberCount;
            private String buildDepartCount;
            private String actualNumber;
            private String actualTotal;
            /**
             * The row id is a String here, while the row classes in StockGroundListBean and
             * SuppilerMessageListBean keep id as int.
             */
            private String id;

            public String getName() {
                return name;
            }

            public String getMemberCount() {
                return memberCount;
            }

            public String getBuildDepartCount() {
                return buildDepartCount;
            }

            public String getActualNumber() {
                return actualNumber;
            }

            public String getActualTotal() {
                return actualTotal;
            }

            public String getId() {
                return id;
            }
        }
    }
}
