/*
 * Stores one deal record as strings, with shipping and cargo kept as untyped Object values. Every
 * getter returns its field unchanged, so null and empty strings pass through, and numeric-looking
 * values such as weight, deal_fee and the comment scores are never parsed here. Only id, name,
 * weight, shipping, shipping_id, cargo_id and source have setters; the rest are read-only in this
 * class.
 */
package com.example.chemicaltransportation.model;

public class DealModel {

    private String id;
    private String deal_no;
    /**
     * shipping_id and the shipping object are separate fields; setShipping_id does not change
     * shipping, nor the reverse.
     */
    private String shipping_id;
    private String b_port;
    private String e_port;
    /**
     * weight is held as text; callers that parse it must handle null and non-numeric values, since
     * nothing here validates it.
     */
    private String weight;
    private String b_time;
    private String req_type;
    /**
     * Likewise cargo_id is not tied to cargo; changing one leaves the other as it was.
     */
    private String cargo_id;
    /**
     * shipping and cargo are Object, so their real type depends on what was assigned; getShipping
     * and getCargo return it uncast.
     */
    private Object shipping;
    private String shipping_mobile;
    private Object cargo;
    private String cargo_mobile;
    private String confirm_comment_time;
    private String confirm_comment_score;
    private String weiy_time;
    private String deal_status;
    private String weiy_reason;
    private String source;
    private String req_comment_time;
    private String req_comment_score;
    private String deal_fee;
    private String is_delete;
    private String show_time;
    /**
     * Returned as stored by getReq_time_fomation, with no formatting applied in this class.
     */
    private String req_time_fomation;
    private String name;


    public String getB_port() {
        return b_port;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getB_time() {
        return b_time;
    }

    public Object getCargo() {
        return cargo;
    }

    public String getConfirm_comment_score() {
        return confirm_comment_score;
    }

    public String getConfirm_comment_time() {
        return confirm_comment_time;
    }

    public String getDeal_fee() {
        return deal_fee;
    }

    public String getE_port() {
        return e_port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReq_comment_time() {
        return req_comment_time;
    }

    public Object getShipping() {
        return shipping;
    }

    public void setShipping(Object shipping) {
        this.shipping = shipping;
    }

    public String getShow_time() {
        return show_time;
    }


 public String getCargo_id() {
        return cargo_id;
    }

    public void setCargo_id(String cargo_id) {
        this.cargo_id = cargo_id;
    }

    public String getDeal_no() {
        return deal_no;
    }


    public String getDeal_status() {
        return deal_status;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getReq_type() {
        return req_type;
    }

    public String getShipping_id() {
        return shipping_id;
    }


    public void setShipping_id(String shipping_id) {
        this.shipping_id = shipping_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReq_time_fomation() {
        return req_time_fomation;
    }

    public String getReq_comment_score() {
        return req_comment_score;
    }

    public String getShipping_mobile() {
        return shipping_mobile;
    }

    public String getCargo_mobile() {
        return cargo_mobile;
    }

    public String getWeiy_reason() {
        return weiy_reason;
    }

    public String getWeiy_time() {
        return weiy_time;
    }
}
