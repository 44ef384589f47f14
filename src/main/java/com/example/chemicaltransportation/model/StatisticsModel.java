/*
 * A holder for four counts kept as Strings. Only tel_count has a setter; the other three stay null
 * unless assigned by reflection.
 */
package com.example.chemicaltransportation.model;

public class StatisticsModel {

    /**
     * These counts are text, so any sum or comparison needs parsing, which throws
     * NumberFormatException on null or non-numeric values.
     */
    private String break_deal_count;
    private String my_count;
    private String success_deal_count;
    private String tel_count;

    public String getBreak_deal_count() {
        return break_deal_count;
    }

    public String getMy_count() {
        return my_count;
    }

    public String getSuccess_deal_count() {
        return success_deal_count;
    }

    public String getTel_count() {
        return tel_count;
    }

    public void setTel_count(String tel_count) {
        this.tel_count = tel_count;
    }
}
