/*
 * Wraps a list of entries that pair a unit project id and name with a part project id and name.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class UnitProjectListBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Ids are ints, so a value that was never filled in reads as 0 rather than null.
         */
        private int unitProjectId;
        private String unitProjectName;
        private int partProjectId;
        private String partProjectName;

        public int getUnitProjectId() {
            return unitProjectId;
        }

        public String getUnitProjectName() {
            return unitProjectName;
        }

        public int getPartProjectId() {
            return partProjectId;
        }

        public String getPartProjectName() {
            return partProjectName;
        }
    }
}
