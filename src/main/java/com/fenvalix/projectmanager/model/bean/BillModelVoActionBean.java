/*
 * Holds body as a list of Node objects from dataacquisition.tree.util, with a getter and no
 * setter.
 */
package com.fenvalix.projectmanager.model.bean;

import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import java.util.List;

public class BillModelVoActionBean {

    private List<Node> body;

    public List<Node> getBody() {
        return body;
    }
}
