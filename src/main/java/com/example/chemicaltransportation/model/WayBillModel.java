/*
 * Holds the values of one waybill as mutable String fields that callers set and read through plain
 * accessors, with no computation or checks. The fields cover times, ports, cargo, weight, money,
 * payment and contract entries, all kept as text so any parsing is left to callers. Only
 * getIs_payment replaces null with an empty string. Every other getter returns the field as
 * stored, so an unset value reads as null.
 */
package com.example.chemicaltransportation.model;

// 运单信息
public class WayBillModel {
    /**
     * These times are kept as text in whatever form they were set; nothing here orders or compares
     * them, so a caller checking that one precedes another must parse both first.
     */
    private String e_time, b_time, loading_time, unloading_time, confirm_comment_time, req_comment_time;
    private String c_payment_time, c_sign_time, s_sign_time, freight, s_payment_time, payment_advance_time;
    /**
     * bond is its own field, separate from s_payment_bond and c_payment_bond on the next line;
     * setting one does not change the others.
     */
    private String payment_settlement_time, bond, s_contract_file, c_contract_file, pay_type, s_payment_bond;
    /**
     * The p_s_ and p_c_ fields are distinct from s_payment_time and c_payment_time above, each
     * with its own accessors, and is_payment is the only field in the class whose getter has a
     * null fallback.
     */
    private String c_payment_bond, p_s_payment_time, p_c_payment_time, p_s_payment_money,is_payment;
    /**
     * c_loading_time and c_unloading_time are separate from loading_time and unloading_time, and
     * no accessor copies one into the other.
     */
    private String p_c_payment_money,c_loading_time,c_unloading_time;
    /**
     * money and money_show are independent strings; nothing keeps the display value in step with
     * money, so updating one leaves the other as it was.
     */
    private String id, weight_num, parent_b_port_name, parent_e_port_name, deal_status, cargo_id, money, status_name;
    /**
     * valid_time and valid_time_show, and cargo_type and cargo_type_name, are pairs of the same
     * kind: each member is set on its own and no accessor keeps them consistent.
     */
    private String b_port, e_port, cargo_type, weight, valid_time, valid_time_show, real_rate,money_show, deal_no, cargo_type_name;

    public String getC_loading_time() {
        return c_loading_time;
    }

    public void setC_loading_time(String c_loading_time) {
        this.c_loading_time = c_loading_time;
    }

    public String getC_unloading_time() {
        return c_unloading_time;
    }

    public void setC_unloading_time(String c_unloading_time) {
        this.c_unloading_time = c_unloading_time;
    }

    /**
     * The only getter here with a fallback: with is_payment null it returns "", so
     * getIs_payment().isEmpty() runs without a null check, while the other getters need one.
     */
    public String getIs_payment() {
        return is_payment == null ? "" : is_payment;
    }

    public void setIs_payment(String is_payment) {
        this.is_payment = is_payment;
    }

    public String getP_s_payment_time() {
        return p_s_payment_time;
    }

    public void setP_s_payment_time(String p_s_payment_time) {
        this.p_s_payment_time = p_s_payment_time;
    }

    public String getP_c_payment_time() {
        return p_c_payment_time;
    }

    public void setP_c_payment_time(String p_c_payment_time) {
        this.p_c_payment_time = p_c_payment_time;
    }

    public String getP_s_payment_money() {
        return p_s_payment_money;
    }

    public void setP_s_payment_money(String p_s_payment_money) {
        this.p_s_payment_money = p_s_payment_money;
    }

    public String getP_c_payment_money() {
        return p_c_payment_money;
    }

    public void setP_c_payment_money(String p_c_payment_money) {
        this.p_c_payment_money = p_c_payment_money;
    }

    public String getS_payment_bond() {
        return s_payment_bond;
    }

    public void setS_payment_bond(String s_payment_bond) {
        this.s_payment_bond = s_payment_bond;
    }

    public String getC_payment_bond() {
        return c_payment_bond;
    }

    public void setC_payment_bond(String c_payment_bond) {
        this.c_payment_bond = c_payment_bond;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getS_contract_file() {
        return s_contract_file;
    }

    public void setS_contract_file(String s_contract_file) {
        this.s_contract_file = s_contract_file;
    }

    public String getC_contract_file() {
        return c_contract_file;
    }

    public void setC_contract_file(String c_contract_file) {
        this.c_contract_file = c_contract_file;
    }

    public String getS_payment_time() {
        return s_payment_time;
    }

    public void setS_payment_time(String s_payment_time) {
        this.s_payment_time = s_payment_time;
    }

    public String getC_payment_time() {
        return c_payment_time;
    }

    public void setC_payment_time(String c_payment_time) {
        this.c_payment_time = c_payment_time;
    }

    public String getPayment_advance_time() {
        return payment_advance_time;
    }

    public void setPayment_advance_time(String payment_advance_time) {
        this.payment_advance_time = payment_advance_time;
    }

    public String getPayment_settlement_time() {
        return payment_settlement_time;
    }

    public void setPayment_settlement_time(String payment_settlement_time) {
        this.payment_settlement_time = payment_settlement_time;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getC_sign_time() {
        return c_sign_time;
    }

    public void setC_sign_time(String c_sign_time) {
        this.c_sign_time = c_sign_time;
    }

    public String getS_sign_time() {
        return s_sign_time;
    }

    public void setS_sign_time(String s_sign_time) {
        this.s_sign_time = s_sign_time;
    }

    public String getReq_comment_time() {
        return req_comment_time;
    }

    public void setReq_comment_time(String req_comment_time) {
        this.req_comment_time = req_comment_time;
    }

    public String getConfirm_comment_time() {
        return confirm_comment_time;
    }

    public void setConfirm_comment_time(String confirm_comment_time) {
        this.confirm_comment_time = confirm_comment_time;
    }

    public String getLoading_time() {
        return loading_time;
    }

    public void setLoading_time(String loading_time) {
        this.loading_time = loading_time;
    }

    public String getUnloading_time() {
        return unloading_time;
    }

    public void setUnloading_time(String unloading_time) {
        this.unloading_time = unloading_time;
    }

    public String getB_time() {
        return b_time;
    }

    public void setB_time(String b_time) {
        this.b_time = b_time;
    }

    public String getE_time() {
        return e_time;
    }

    public void setE_time(String e_time) {
        this.e_time = e_time;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getWeight_num() {
        return weight_num;
    }

    public void setWeight_num(String weight_num) {
        this.weight_num = weight_num;
    }

    public String getParent_b_port_name() {
        return parent_b_port_name;
    }

    public void setParent_b_port_name(String parent_b_port_name) {
        this.parent_b_port_name = parent_b_port_name;
    }

    public String getParent_e_port_name() {
        return parent_e_port_name;
    }

    public void setParent_e_port_name(String parent_e_port_name) {
        this.parent_e_port_name = parent_e_port_name;
    }

    /**
     * Returns null when unset, unlike UserInfoModel.getId, which gives ""; code that moves ids
     * between the two models must not assume the same null handling.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeal_no() {
        return deal_no;
    }

    public void setDeal_no(String deal_no) {
        this.deal_no = deal_no;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }

    public String getCargo_id() {
        return cargo_id;
    }

    public void setCargo_id(String cargo_id) {
        this.cargo_id = cargo_id;
    }

    /**
     * Raw text; a caller doing arithmetic must parse it and handle null or empty input, since this
     * getter does neither.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getB_port() {
        return b_port;
    }

    public void setB_port(String b_port) {
        this.b_port = b_port;
    }

    public String getE_port() {
        return e_port;
    }

    public void setE_port(String e_port) {
        this.e_port = e_port;
    }

    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getReal_rate() {
        return real_rate;
    }

    public void setReal_rate(String real_rate) {
        this.real_rate = real_rate;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getMoney_show() {
        return money_show;
    }

    public void setMoney_show(String money_show) {
        this.money_show = money_show;
    }

    public String getCargo_type_name() {
        return cargo_type_name;
    }

    public void setCargo_type_name(String cargo_type_name) {
        this.cargo_type_name = cargo_type_name;
    }

    /**
     * Returns whatever was last set, independent of valid_time.
     */
    public String getValid_time_show() {
        return valid_time_show;
    }

    public void setValid_time_show(String valid_time_show) {
        this.valid_time_show = valid_time_show;
    }
}
