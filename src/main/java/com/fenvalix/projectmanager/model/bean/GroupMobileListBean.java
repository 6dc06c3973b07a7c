/*
 * Holds a list of group rows plus four integer counts: total, add, update and delete. The counts
 * are stored apart from the list, and nothing here checks that total matches the list's size.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GroupMobileListBean {

    private List<List0Bean> list0;
    private int total;
    private int add;
    private int update;
    private int delete;

    public List<List0Bean> getList0() {
        return list0;
    }

    public int getTotal() {
        return total;
    }

    public int getAdd() {
        return add;
    }

    public int getUpdate() {
        return update;
    }

    public int getDelete() {
        return delete;
    }

    /**
     * One group row: ints for its own id, groupHead and rulesId, with name, userNumber,
     * groupHeadName and createAt all kept as strings that callers must parse themselves.
     */
    public static class List0Bean {

        private int groupHead;
        private int id;
        private int rulesId;
        private String name;
        private String userNumber;
        private String groupHeadName;
        private String createAt;

        public int getGroupHead() {
            return groupHead;
        }

        public int getId() {
            return id;
        }

        public int getRulesId() {
            return rulesId;
        }

        public String getName() {
            return name;
        }

        public String getUserNumber() {
            return userNumber;
        }

        public String getGroupHeadName() {
            return groupHeadName;
        }

        public String getCreateAt() {
            return createAt;
        }
    }
}
