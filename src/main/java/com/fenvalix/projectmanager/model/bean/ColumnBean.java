/*
 * Holds a status, a message and three String lists named Laborfee, Machinefee and Materialfee; the
 * sample shows the same seven entries in all three.
 */
package com.fenvalix.projectmanager.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if the List objects stored in its fields are
 * serializable too; otherwise writing throws NotSerializableException.
 */
public class ColumnBean implements Serializable {

    /**
     * statusCode : 200
     * msg : 发送成功！
     * Laborfee : ["分部分项工程费","通用项目费用","措施项目费","其他项目费","规费","扣除项目","税金"]
     * Machinefee : ["分部分项工程费","通用项目费用","措施项目费","其他项目费","规费","扣除项目","税金"]
     * Materialfee : ["分部分项工程费","通用项目费用","措施项目费","其他项目费","规费","扣除项目","税金"]
     */

    private String statusCode;
    private String msg;
    /**
     * These fields start with a capital letter to match the capitalized sample keys, while the
     * accessors use the usual getLaborfee form.
     */
    private List<String> Laborfee;
    private List<String> Machinefee;
    private List<String> Materialfee;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getLaborfee() {
        return Laborfee;
    }

    public void setLaborfee(List<String> Laborfee) {
        this.Laborfee = Laborfee;
    }

    public List<String> getMaterialfee() {
        return Materialfee;
    }

    public void setMaterialfee(List<String> Materialfee) {
        this.Materialfee = Materialfee;
    }

    public List<String> getMachinefee() {
        return Machinefee;
    }

    public void setMachinefee(List<String> Machinefee) {
        this.Machinefee = Machinefee;
    }
}
