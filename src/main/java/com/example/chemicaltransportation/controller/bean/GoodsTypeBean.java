package com.example.chemicaltransportation.controller.bean;

import java.util.List;

/**
 * 货物类型（三级）中的第一级. Filled by JsonHelper, which sets id and name and skips the List
 * fields, so the lower levels are never filled from JSON here.
 */
public class GoodsTypeBean {

    private String id;
    private String name;
    private List<SecondDataBean> secondData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 第二级
     */
    public static class SecondDataBean {

        private String id;
        private String name;
        private List<ThirdDataBean> thirdData;

        /**
         * 第三级
         */
        public static class ThirdDataBean {

            private String id;
            private String name;
        }
    }
}
