/*
 * Response holding a status code string, a message and a list of strings in body. Each getter
 * returns its field as set, so body is null rather than empty when absent.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class NewFinancePayMentAddPic {

    private String statusCode;
    private String msg;
    private List<String> body;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getBody() {
        return body;
    }
}
