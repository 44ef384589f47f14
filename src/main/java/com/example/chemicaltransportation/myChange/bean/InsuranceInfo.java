/*
 * Holds one insurance record as sixteen String fields, each exposed through a same-named getter
 * and setter that store and return the value unchanged. Nothing is validated, converted or
 * defaulted, so any field not set reads as null and callers must do their own parsing and
 * formatting.
 */
package com.example.chemicaltransportation.myChange.bean;

public class InsuranceInfo {
    /**
     * Even id is a String, so comparisons must use equals rather than numeric or reference
     * equality.
     */
    private String id;
    /**
     * status is free text; no set of allowed values is enforced here.
     */
    private String status;
    private String startsitename;
    private String endsitename;
    private String viasitename;
    private String itemname;
    /**
     * Both times are kept as raw text with no format enforced; ordering or duration checks need
     * parsing first.
     */
    private String start_time;
    private String end_time;
    private String holder_no;
    private String primary_no;
    private String recognizee_no;
    private String recognizee_name;
    /**
     * Weight and the insured amount are Strings, not numbers, so arithmetic needs explicit parsing
     * and must cope with null or non-numeric text.
     */
    private String weight;
    private String amount_insurance;
    /**
     * The two URL fields are stored verbatim; nothing here checks that they are well formed.
     */
    private String payment_url;
    private String downloadurl;

    /**
     * Accessors are declared in a different order from the fields, but each pair still reads and
     * writes only its own field.
     */
    public String getPayment_url() {
        return payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getHolder_no() {
        return holder_no;
    }

    public void setHolder_no(String holder_no) {
        this.holder_no = holder_no;
    }

    public String getRecognizee_no() {
        return recognizee_no;
    }

    public void setRecognizee_no(String recognizee_no) {
        this.recognizee_no = recognizee_no;
    }

    public String getViasitename() {
        return viasitename;
    }

    public void setViasitename(String viasitename) {
        this.viasitename = viasitename;
    }

    public String getRecognizee_name() {
        return recognizee_name;
    }

    public void setRecognizee_name(String recognizee_name) {
        this.recognizee_name = recognizee_name;
    }

    public String getAmount_insurance() {
        return amount_insurance;
    }

    public void setAmount_insurance(String amount_insurance) {
        this.amount_insurance = amount_insurance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartsitename() {
        return startsitename;
    }

    public void setStartsitename(String startsitename) {
        this.startsitename = startsitename;
    }

    public String getEndsitename() {
        return endsitename;
    }

    public void setEndsitename(String endsitename) {
        this.endsitename = endsitename;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPrimary_no() {
        return primary_no;
    }

    public void setPrimary_no(String primary_no) {
        this.primary_no = primary_no;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
