/*
 * Holds the three-level category tree that Gson parses: each top-level entry keeps its second
 * level in FLevel, and each of those keeps its third level in SLevel; only the top level supplies
 * picker text.
 */
package com.example.chemicaltransportation.myChange.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 三级分类（货物类型等）的第一级，parsed by Gson from Data/get_cargo_type_list:
 * {"id","name","FLevel":[{"id","name","SLevel":[{"id","name"}]}]}.
 * The first picker column shows getPickerViewText().
 */
public class Jsonbean implements IPickerViewData {

    private String id;
    private String name;
    /**
     * Gson fills fields by their exact names, so FLevel and SLevel must match the casing of the
     * JSON keys; an absent key leaves the list null.
     */
    private List<FLevelBean> FLevel;  //第二级

    public String getId() {
        return id;
    }

    public List<FLevelBean> getFLevel() {
        return FLevel;
    }

    public String getPickerViewId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * 第二级
     */
    public static class FLevelBean {

        private String id;
        private String name;
        private List<SLevelBean> SLevel;  //第三级

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SLevelBean> getSLevel() {
            return SLevel;
        }
    }

    /**
     * 第三级
     */
    public static class SLevelBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
