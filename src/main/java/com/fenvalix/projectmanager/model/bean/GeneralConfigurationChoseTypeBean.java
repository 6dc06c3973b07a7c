/*
 * Wraps a body holding value, remark, ownValues and ownRemarks strings. Both classes implement
 * Serializable, so an instance can go through Java serialization as a whole.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;

public class GeneralConfigurationChoseTypeBean implements Serializable {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Unlike most beans here, every field has a setter, so callers can change a loaded body in
     * place; changes show through every reference to this same body object.
     */
    public static class BodyBean implements Serializable {

        private String value;
        private String remark;
        private String ownValues;
        private String ownRemarks;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOwnValues() {
            return ownValues;
        }

        public void setOwnValues(String ownValues) {
            this.ownValues = ownValues;
        }

        public String getOwnRemarks() {
            return ownRemarks;
        }

        public void setOwnRemarks(String ownRemarks) {
            this.ownRemarks = ownRemarks;
        }
    }
}
