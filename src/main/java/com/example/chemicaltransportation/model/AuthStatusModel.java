/*
 * Carries three review values, u_review, s_review and e_review, each paired with a matching _name
 * string. Every field is a plain String whose getter and setter store and return it unchanged, so
 * null stays null.
 */
package com.example.chemicaltransportation.model;

public class AuthStatusModel {

    /**
     * Each review field and its _name partner are independent: setting one never updates the
     * other, so callers must set both to keep them consistent.
     */
    private String u_review;
    private String u_review_name;
    private String s_review;
    private String s_review_name;
    private String e_review;
    private String e_review_name;

    public String getU_review() {
        return u_review;
    }

    public void setU_review(String u_review) {
        this.u_review = u_review;
    }

    public String getU_review_name() {
        return u_review_name;
    }

    public void setU_review_name(String u_review_name) {
        this.u_review_name = u_review_name;
    }

    public String getS_review() {
        return s_review;
    }

    public void setS_review(String s_review) {
        this.s_review = s_review;
    }

    public String getS_review_name() {
        return s_review_name;
    }

    public void setS_review_name(String s_review_name) {
        this.s_review_name = s_review_name;
    }

    public String getE_review() {
        return e_review;
    }

    public void setE_review(String e_review) {
        this.e_review = e_review;
    }

    public String getE_review_name() {
        return e_review_name;
    }

    public void setE_review_name(String e_review_name) {
        this.e_review_name = e_review_name;
    }
}
