/*
 * Read-side data holder for one insurance record: thirty-eight fields, thirty-six String and two
 * Object, with a getter for each but setters for just seven (id, ship_name, c_time, status,
 * special_announce, insure_type, ali_trade_pay_time). Fields without a setter can change only
 * through reflection, so code built on this class sees them as fixed once filled. The class is
 * final and no method calls another, so every read is a plain field return that may be null.
 */
package com.example.chemicaltransportation.model;

public final class InsuredModel {

    private String id;
    private String recognizee_name;
    private String status;
    /**
     * Typed Object like goods_type below; readers must check the runtime type before casting.
     */
    private Object invoice;
    private String c_time;
    private String is_paid;
    private String ship_name;
    private String contact_person;
    private String contact_phone;
    private String insurance;
    private String invoice_fee;
    private String holder_name;
    private String ship_age;
    private String goods_stype_code;
    private String goods_name;
    private String goods_pack_unit;
    private String goods_pack_qty;
    /**
     * insured_amount_fee, insured_fee, invoice_fee and total_fee are text; Double.parseDouble or
     * new BigDecimal throw NumberFormatException on malformed input and also fail on null, so
     * guard before any arithmetic.
     */
    private String insured_amount_fee;
    private String insured_fee;
    private String insure_type;
    private String policy_no_long;
    private String to_loc;
    private String from_loc;
    private String ship_age_type;
    private String deductible_statement;
    private String special_announce;
    /**
     * departure_date and departure_date_show are separate fields with their own getters; nothing
     * here derives one from the other, and the same holds for ratio and ratio_show.
     */
    private String departure_date;
    private String goods_mtype_code;
    private String ship_contact_phone;
    private String primary_no;
    private String way_bill_no;

    private String ali_trade_pay_time;  //支付宝成功付款时间


    public String getContact_person() {
        return contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }


    public String getHolder_name() {
        return holder_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecognizee_name() {
        return recognizee_name;
    }


    /**
     * Reads a field declared at the end of the class; Java allows fields to follow the methods
     * that use them.
     */
    public String getDeparture_date_show() {
        return departure_date_show;
    }

    public String getRatio() {
        return ratio;
    }

    public String getWay_bill_no() {
        return way_bill_no;
    }

    public String getGoods_stype_code() {
        return goods_stype_code;
    }

    public String getGoods_pack_unit() {
        return goods_pack_unit;
    }

    public String getGoods_pack_qty() {
        return goods_pack_qty;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_mtype_code() {
        return goods_mtype_code;
    }

    public String getDeductible_statement() {
        return deductible_statement;
    }

    public String getTo_loc() {
        return to_loc;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_contact_phone() {
        return ship_contact_phone;
    }

    public String getShip_age_type() {
        return ship_age_type;
    }

    public String getFrom_loc() {
        return from_loc;
    }

    public String getDeparture_date() {
        return departure_date;
    }

    public String getInsured_amount_fee() {
        return insured_amount_fee;
    }

    public String getInsured_fee() {
        return insured_fee;
    }

    public String getPolicy_no_long() {
        return policy_no_long;
    }

    public String getPrimary_no() {
        return primary_no;
    }

    public String getC_time() {
        return c_time;
    }

    /**
     * One of the seven setters; a payment time written here is returned unchanged by
     * getAli_trade_pay_time.
     */
    public void setAli_trade_pay_time(String ali_trade_pay_time) {
        this.ali_trade_pay_time = ali_trade_pay_time;
    }

    public String getAli_trade_pay_time() {
        return ali_trade_pay_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_paid() {
        return is_paid;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getInvoice_fee() {
        return invoice_fee;
    }

    public String getShip_age() {
        return ship_age;
    }

    /**
     * Returns Object, so the caller casts; goods_stype_code and goods_mtype_code are separate
     * String fields not linked to it.
     */
    public Object getGoods_type() {
        return goods_type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getGoods_pack_unit_show() {
        return goods_pack_unit_show;
    }

    public Object getInvoice() {
        return invoice;
    }

    public String getRatio_show() {
        return ratio_show;
    }

    public String getSpecial_announce() {
        return special_announce;
    }

    public void setSpecial_announce(String special_announce) {
        this.special_announce = special_announce;
    }


    public String getInsure_type() {
        return insure_type;
    }

    public void setInsure_type(String insure_type) {
        this.insure_type = insure_type;
    }

    /**
     * Declared below the methods; position within the class has no effect on the getters above.
     */
    private Object goods_type;
    private String total_fee;
    private String goods_pack_unit_show;
    private String ratio_show;
    private String ratio;
    private String departure_date_show;

}
