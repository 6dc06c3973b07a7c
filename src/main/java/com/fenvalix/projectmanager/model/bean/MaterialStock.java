/*
 * Holds a reply listing dump info entries under body, each with a name, flag, distance, id and
 * pile number string. Unlike the read-only beans around it, the entry type has setters, so entries
 * can be built or changed after loading.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class MaterialStock {

    private String statusCode;
    private BodyBean body;

    public String getStatusCode() {
        return statusCode;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<DumpInfoListBean> dumpInfoList;

        public List<DumpInfoListBean> getDumpInfoList() {
            return dumpInfoList;
        }

        public static class DumpInfoListBean {

            private String name;
            /**
             * Wrapper types keep absence visible: delflag, distance and id stay null when not
             * supplied, and unboxing one of them into int or double then throws
             * NullPointerException.
             */
            private Integer delflag;
            private Double distance;
            private Integer id;
            private String pilenum;

            public String getName() {
                return name;
            }

            /**
             * Setters store the given value as is, null included, with no check.
             */
            public void setName(String name) {
                this.name = name;
            }

            public Integer getDelflag() {
                return delflag;
            }

            public void setDelflag(Integer delflag) {
                this.delflag = delflag;
            }

            public Double getDistance() {
                return distance;
            }

            public void setDistance(Double distance) {
                this.distance = distance;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getPilenum() {
                return pilenum;
            }

            public void setPilenum(String pilenum) {
                this.pilenum = pilenum;
            }
        }
    }
}
