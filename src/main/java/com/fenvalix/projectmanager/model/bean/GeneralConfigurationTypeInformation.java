/*
 * Holds a list of road items, each with a name, an int id and an int recordCount; both ints read 0
 * when unset.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.List;

public class GeneralConfigurationTypeInformation {

    private List<RoadItemsBean> roadItems;

    public List<RoadItemsBean> getRoadItems() {
        return roadItems;
    }

    public static class RoadItemsBean {

        private String name;
        private int id;
        private int recordCount;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public int getRecordCount() {
            return recordCount;
        }
    }
}
