/*
 * Fills new instances of a class from org.json objects by reflection, matching each field declared
 * directly on the class to a JSON key with the same name. Values are read as strings and converted
 * according to the field's type. Missing keys, empty strings and the text "null" leave the field
 * at its default, and any per-field conversion error is swallowed. The array variant repeats this
 * for each element and collects the results in order.
 */
package com.example.chemicaltransportation.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json与Java对象转换
 */
public class JsonHelper {
    /**
     * json 转换 实体对象
     */
    public static <T> T fromJsonToJava(JSONObject jsonObject, Class<T> cls) throws Exception {

        // getDeclaredFields excludes inherited fields, so superclass fields are never filled.
        // newInstance needs an accessible no-argument constructor on the class.
        Field[] fields = cls.getDeclaredFields();

        T objParent = cls.newInstance();

        for (Field field : fields) {

            field.setAccessible(true);
            String name = field.getName();

            try {

                // JSONObject.get throws for a missing key, and the catch below absorbs it. Absent
                // keys are therefore skipped just like "" and "null".
                if (jsonObject.get(name) == null||"".equals(jsonObject.getString(name))||"null".equals(jsonObject.getString(name))) {
                    continue;
                }

                if (field.getType().equals(String.class)) {

                    if(!"null".equals(jsonObject.getString(name)))
                     field.set(objParent, jsonObject.getString(name));

                } else if (field.getType().equals(Long.class)
                        || field.getType().equals(long.class)) {

                    // Parsed from the string form, so "12" becomes 12L. "12.5" fails to parse and
                    // the field keeps its default.
                    field.set(objParent, Long.parseLong(jsonObject.getString(name)));

                } else if (field.getType().equals(Double.class)
                        || field.getType().equals(double.class)) {

                    field.set(objParent, Double.parseDouble(jsonObject.getString(name)));

                } else if (field.getType().equals(Integer.class)
                        || field.getType().equals(int.class)) {

                    field.set(objParent, Integer.parseInt(jsonObject.getString(name)));

                } else if (field.getType().equals(Date.class)) {

                    // Accepts only text that Date.parse understands. A parse failure throws
                    // IllegalArgumentException, which is caught below, leaving the field unset.
                    field.set(objParent, new Date(Date.parse(jsonObject.getString(name))));

                } else if (field.getType().equals(boolean.class)) {

                    // Boolean.parseBoolean never throws: "true" in any letter case gives true, and
                    // anything else gives false.
                    field.set(objParent, Boolean.parseBoolean(jsonObject.getString(name)));

                } else if (field.getType().equals(Object.class)) {

                    // getJSONObject throws when the value is not a nested object, so an Object
                    // field only ever receives nested objects.
                    field.set(objParent, jsonObject.getJSONObject(name));
                }

            } catch (Exception ex) {
            }
        }

        return objParent;
    }

    /**
     * json 数组转换 实体对象列表
     */

    public static <T> List<T> fromJsonToJava(JSONArray jsonArray, Class<T> cls) throws Exception {

        // Applies the same per-field rules as the single-object method, with two differences.
        // Boolean fields have no branch, so they stay false. Object fields take the raw value,
        // which may be an array or a plain value.
        Field[] fields = cls.getDeclaredFields();

        List<T> objList = new ArrayList<>();

        for (int j = 0; j < jsonArray.length(); j++) {

            T objParent = cls.newInstance();

            for (Field field : fields) {

                field.setAccessible(true);
                // Fetched outside the try, so an element that is not a JSONObject throws
                // ClassCastException out of the whole method.
                JSONObject jsonObject = (JSONObject) jsonArray.get(j);
                String name = field.getName();

                try {
                    if (jsonObject.get(name) == null||"".equals(jsonObject.getString(name))||"null".equals(jsonObject.getString(name))) {
                        continue;
                    }

                    if (field.getType().equals(String.class)) {

                        if(!"null".equals(jsonObject.getString(name)))
                        field.set(objParent, jsonObject.getString(name));

                    } else if (field.getType().equals(Long.class)
                            || field.getType().equals(long.class)) {

                        field.set(objParent, Long.parseLong(jsonObject.getString(name)));

                    } else if (field.getType().equals(Double.class)
                            || field.getType().equals(double.class)) {

                        field.set(objParent, Double.parseDouble(jsonObject.getString(name)));

                    } else if (field.getType().equals(Integer.class)
                            || field.getType().equals(int.class)) {

                        field.set(objParent, Integer.parseInt(jsonObject.getString(name)));

                    } else if (field.getType().equals(Date.class)) {

                        field.set(objParent, new Date(Date.parse(jsonObject.getString(name))));

                    } else if (field.getType().equals(Object.class)) {

                        field.set(objParent, jsonObject.get(name));
                    }
                } catch (Exception ex) {
                }
            }

            objList.add(objParent);
        }

        return objList;
    }
}
