/*
 * Declares only a tree of empty static nested types under ListBean (material and oil, car and
 * machine, and member groups), with no fields or methods at any level.
 */
package com.fenvalix.projectmanager.model.bean;

public class HomeDataDirectFeesListBean {

    public static class ListBean {

        public static class MaterialOilBean {

            public static class MaterialBean {
            }

            public static class OilBean {
            }
        }

        public static class CarMachineBean {

            public static class MachineBean {
            }

            public static class CarBean {
            }
        }

        public static class MemberBean {
        }
    }
}
