package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class BillModelVoActionBean {

    private List<Node> body;

    public List<Node> getBody() {
        return body;
    }

    public static class Node {
    }
}
