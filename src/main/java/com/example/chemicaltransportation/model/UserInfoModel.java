/*
 * Holds one user's profile, company, review and waybill-style values as a mutable bag of fields
 * that callers fill through setters and read back through getters, with no logic between them. All
 * values except statistics are Strings, so numbers, times and flags are kept as raw text and any
 * parsing is left to callers. Getters fall into two kinds. Those for the fields on the first six
 * declaration lines (except cargo_type and enterprise), plus company and c_time, replace null with
 * an empty string. All the others return the stored value unchanged and so may yield null. Nothing
 * is checked or derived, and accessors may be called in any order.
 */
package com.example.chemicaltransportation.model;

// 用户信息
public class UserInfoModel {

    /**
     * Every field on this line has a getter that turns null into "", so callers never see null
     * here, but they also cannot tell an unset value from one explicitly set to an empty string.
     */
    private String id, appid, userid, username, mobile, nickname, wxid, group_id, fromusername;
    private String sex, language, city, province, country, headimgurl, position, unionid;
    /**
     * These times and flags are plain text whose getters return "" when unset, so a caller parsing
     * one must handle the empty string rather than null.
     */
    private String subscribe_time, status, is_admin, schedule_type_id, last_login_ip, last_login_time;
    /**
     * cargo_type and enterprise differ from the rest of this line: their getters return the raw
     * value, which is null until set, while the other six fall back to "".
     */
    private String unit_name, cargo_type, bussiness_type, lv, score, authentic, authentic_file, enterprise;
    /**
     * All six fields here use the null-to-empty getter; business_type_name and bussiness_type are
     * separate fields with their own accessors, so setting one leaves the other untouched.
     */
    private String unit_fax, unit_address, review, source, u_review, business_type_name;
    private String review_status_name, is_review_can_submit, sex_name,image_url;
    /**
     * Declared as Object so it can hold any value; getStatistics hands it back unchanged, so a
     * caller must check its runtime type before casting or risk a ClassCastException.
     */
    private Object statistics;
    /**
     * Unlike the fields above, these two come back from their getters exactly as stored, so a
     * caller gets null if their setters were never called.
     */
    private String total_comment_sroce,comment_count;
    /**
     * Each of the four URL fields, old and _new alike, has its own getter and setter, and none
     * falls back to "", so an unset one reads as null.
     */
    private String licence_url,transport_url,transport_url_new,licence_url_new;
    /**
     * Besides c_time, company is the only field outside the first declaration block whose getter
     * replaces null with "".
     */
    private String company;
    /**
     * Returned raw by getDevice_id, so null there means the setter was never called.
     */
    private String device_id;
    /**
     * Its getter returns "" when unset.
     */
    private String c_time;//注册时间

    //基础信息
    private String e_time;
    /**
     * From e_time down to review_name, every getter returns the field as stored with no null
     * fallback, so any of these can read as null.
     */
    private String b_time;
    private String valid_time;
    private String remark;

    //运单信息
    private String a_cargo_price;
    /**
     * The values in this block are held as text with no parsing, so a caller doing arithmetic with
     * one must convert it and handle null, empty or non-numeric input itself.
     */
    private String cons_type;
    private String deliver_count;
    private String negotia;
    private String dock_day;
    private String demurrage;//滞期费
    private String bond;//保证金
    private String loss;
    private String weight;//重量
    private String  weight_num;//重量数量
    private String contain_price;//含价格
    private String b_hand_type;
    private String e_hand_type;
    private String demurrage_unit;
    private String freight_show;// 运费价格
    private String pay_type_name;//支付方式
    private String b_port;
    private String e_port;
    private String msg;

    //基础信息
    private String contact_mobile;//联系电话
    private String review_content;// 审核回复
    private String name;//联系人
    private String id_no;
    private String review_name;
    public String getE_time() {
        return e_time;
    }

    public void setE_time(String e_time) {
        this.e_time = e_time;
    }

    public String getB_time() {
        return b_time;
    }

    public void setB_time(String b_time) {
        this.b_time = b_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public String getA_cargo_price() {
        return a_cargo_price;
    }

    public void setA_cargo_price(String a_cargo_price) {
        this.a_cargo_price = a_cargo_price;
    }

    public String getCons_type() {
        return cons_type;
    }

    public void setCons_type(String cons_type) {
        this.cons_type = cons_type;
    }

    /**
     * Unlike most getters for fields declared on the first lines, this returns null when
     * cargo_type was never set.
     */
    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public String getDeliver_count() {
        return deliver_count;
    }

    public void setDeliver_count(String deliver_count) {
        this.deliver_count = deliver_count;
    }

    public String getNegotia() {
        return negotia;
    }

    public void setNegotia(String negotia) {
        this.negotia = negotia;
    }

    public String getDock_day() {
        return dock_day;
    }

    public void setDock_day(String dock_day) {
        this.dock_day = dock_day;
    }

    public String getDemurrage() {
        return demurrage;
    }

    public void setDemurrage(String demurrage) {
        this.demurrage = demurrage;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight_num() {
        return weight_num;
    }

    public void setWeight_num(String weight_num) {
        this.weight_num = weight_num;
    }

    public String getContain_price() {
        return contain_price;
    }

    public void setContain_price(String contain_price) {
        this.contain_price = contain_price;
    }

    public String getB_hand_type() {
        return b_hand_type;
    }

    public void setB_hand_type(String b_hand_type) {
        this.b_hand_type = b_hand_type;
    }

    public String getE_hand_type() {
        return e_hand_type;
    }

    public void setE_hand_type(String e_hand_type) {
        this.e_hand_type = e_hand_type;
    }

    public String getDemurrage_unit() {
        return demurrage_unit;
    }

    public void setDemurrage_unit(String demurrage_unit) {
        this.demurrage_unit = demurrage_unit;
    }

    public String getFreight_show() {
        return freight_show;
    }

    public void setFreight_show(String freight_show) {
        this.freight_show = freight_show;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getReview_content() {
        return review_content;
    }

    public void setReview_content(String review_content) {
        this.review_content = review_content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getReview_name() {
        return review_name;
    }

    public void setReview_name(String review_name) {
        this.review_name = review_name;
    }
    /**
     * The setters for device_id, statistics, total_comment_sroce and comment_count sit together
     * here while their getters appear further down; they pair up by name only.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Accepts any object with no type check; only the code that set it knows what was stored.
     */
    public void setStatistics(Object statistics) {
        this.statistics = statistics;
    }

    public void setTotal_comment_sroce(String total_comment_sroce) {
        this.total_comment_sroce = total_comment_sroce;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * Returns null, not "", when enterprise is unset.
     */
    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getLicence_url_new() {
        return licence_url_new;
    }

    public void setLicence_url_new(String licence_url_new) {
        this.licence_url_new = licence_url_new;
    }

    public String getTransport_url_new() {
        return transport_url_new;
    }

    public void setTransport_url_new(String transport_url_new) {
        this.transport_url_new = transport_url_new;
    }

    public String getTransport_url() {
        return transport_url;
    }

    public void setTransport_url(String transport_url) {
        this.transport_url = transport_url;
    }

    public String getLicence_url() {
        return licence_url;
    }

    public void setLicence_url(String licence_url) {
        this.licence_url = licence_url;
    }

    public String getDevice_id() {
        return device_id;
    }

    /**
     * With company null this returns ""; after setCompany("ABC") it returns "ABC"; after
     * setCompany("") it also returns "", the same result as never setting it.
     */
    public String getCompany() {
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Because an unset id is handed out as "", a check such as getId().isEmpty() covers both the
     * unset and the empty case without a separate null test.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppid() {
        return appid == null ? "" : appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWxid() {
        return wxid == null ? "" : wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAuthentic_file() {
        return authentic_file == null ? "" : authentic_file;
    }

    public void setAuthentic_file(String authentic_file) {
        this.authentic_file = authentic_file;
    }

    public String getAuthentic() {
        return authentic == null ? "" : authentic;
    }

    public void setAuthentic(String authentic) {
        this.authentic = authentic;
    }

    public String getGroup_id() {
        return group_id == null ? "" : group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getFromusername() {
        return fromusername == null ? "" : fromusername;
    }

    public void setFromusername(String fromusername) {
        this.fromusername = fromusername;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLanguage() {
        return language == null ? "" : language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl == null ? "" : headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSubscribe_time() {
        return subscribe_time == null ? "" : subscribe_time;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public String getUnionid() {
        return unionid == null ? "" : unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_admin() {
        return is_admin == null ? "" : is_admin;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public String getSchedule_type_id() {
        return schedule_type_id == null ? "" : schedule_type_id;
    }

    public void setSchedule_type_id(String schedule_type_id) {
        this.schedule_type_id = schedule_type_id;
    }

    public String getC_time() {
        return c_time == null ? "" : c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getLast_login_ip() {
        return last_login_ip == null ? "" : last_login_ip;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public String getLast_login_time() {
        return last_login_time == null ? "" : last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getUnit_name() {
        return unit_name == null ? "" : unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_address() {
        return unit_address == null ? "" : unit_address;
    }

    public void setUnit_address(String unit_address) {
        this.unit_address = unit_address;
    }

    public String getUnit_fax() {
        return unit_fax == null ? "" : unit_fax;
    }

    public void setUnit_fax(String unit_fax) {
        this.unit_fax = unit_fax;
    }

    public String getBussiness_type() {
        return bussiness_type == null ? "" : bussiness_type;
    }

    public void setBussiness_type(String bussiness_type) {
        this.bussiness_type = bussiness_type;
    }

    public String getLv() {
        return lv == null ? "" : lv;
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    /**
     * An unset score reads as "", which Integer.parseInt or Double.parseDouble reject with
     * NumberFormatException, so callers must test for the empty string before parsing.
     */
    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReview() {
        return review == null ? "" : review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getU_review() {
        return u_review == null ? "" : u_review;
    }

    public void setU_review(String u_review) {
        this.u_review = u_review;
    }

    public String getBusiness_type_name() {
        return business_type_name == null ? "" : business_type_name;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public String getReview_status_name() {
        return review_status_name == null ? "" : review_status_name;
    }

    public void setReview_status_name(String review_status_name) {
        this.review_status_name = review_status_name;
    }

    /**
     * Kept as text, not a boolean; on the empty fallback Boolean.parseBoolean gives false, so
     * callers should compare against the strings they expect rather than rely on parsing.
     */
    public String getIs_review_can_submit() {
        return is_review_can_submit == null ? "" : is_review_can_submit;
    }

    public void setIs_review_can_submit(String is_review_can_submit) {
        this.is_review_can_submit = is_review_can_submit;
    }

    public String getSex_name() {
        return sex_name == null ? "" : sex_name;
    }

    public void setSex_name(String sex_name) {
        this.sex_name = sex_name;
    }

    public String getImage_url() {
        return image_url == null ? "" : image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
    /**
     * Returns the stored Object unchanged, null included.
     */
    public Object getStatistics() {
        return statistics;
    }

    /**
     * Returns the raw text, or null if setTotal_comment_sroce was never called.
     */
    public String getTotal_comment_sroce() {
        return total_comment_sroce;
    }

    /**
     * Returned raw like total_comment_sroce, so it may be null.
     */
    public String getComment_count() {
        return comment_count;
    }
}
