/*
 * Plain data holder for one cargo listing: seventy-seven private fields, seventy-four String and
 * three Object, each reached through a getter and setter that copy the value with no checks,
 * conversion or defaults, so an unset field reads null. Amounts, counts, flags and times are all
 * text, so callers that compute or compare must parse the string and cope with null or malformed
 * input. The Show_time and Valid_data accessor pairs share one field, valid_data. No method calls
 * another, so call order never matters and the last write to a field wins.
 */
package com.example.chemicaltransportation.model;

/**
 * 货物详情Model
 */
public class GoodModel {

    /**
     * Listing key kept as text; compare ids with equals, since two equal strings need not be the
     * same object, and expect null until setId runs.
     */
    private String id;
    private String name;
    /**
     * The type is held three ways, as cargo_type, cargo_type_id and cargo_type_name; each setter
     * touches only its own field, so changing the type means setting every one of them that a
     * reader relies on.
     */
    private String cargo_type;
    private String cargo_type_id;
    /**
     * Price, price_unit and freight are independent strings that nothing here combines, so a
     * caller showing a price such as "12.5" beside its unit must join the two strings itself.
     */
    private String price;
    private String dock_day;
    private String price_unit;
    private String freight;
    /**
     * The start side is spread over six strings (b_port, its id, address and name, plus parent id
     * and parent name); none is derived from another, so updating only some leaves them
     * disagreeing.
     */
    private String b_port;
    private String b_port_id;
    private String b_port_address;
    private String parent_b_port_id;
    private String b_port_name;
    private String parent_b_port_name;
    /**
     * The end side mirrors the start side with six independent strings under the same rule: each
     * setter writes one field only.
     */
    private String e_port;
    private String e_port_id;
    private String e_port_address;
    private String parent_e_port_id;
    private String e_port_name;
    private String parent_e_port_name;
    /**
     * Start date and start time are separate strings, so a full moment is known only once both are
     * set; either may be null on its own.
     */
    private String b_date;
    private String b_time;
    private String b_hand_type;
    private String e_hand_type;
    private String e_time;
    /**
     * is_deal, is_delete and is_stop are flags stored as text; test them with equals called on the
     * expected constant, so a null flag yields false rather than a NullPointerException.
     */
    private String is_deal;
    private String is_delete;
    private String remark;
    /**
     * user_mobile and mobile are kept apart; setting one leaves the other as it was.
     */
    private String user_mobile;
    private String mobile;
    private String c_time;
    /**
     * Counts such as this, day_num, count and req_count are text; Integer.parseInt throws
     * NumberFormatException on null or non-numeric input, so guard before converting.
     */
    private String deliver_count;
    private String day_num;
    private String no;
    private String open_time;
    private String pay_type;
    private String demurrage;
    private String loss;
    private String cons_type;
    private String a_cargo_price;
    private String is_stop;
    /**
     * Owner name and owner mobile are separate from username and mobile; no setter copies between
     * them.
     */
    private String a_cargo_owner_name;
    private String a_cargo_owner_mobile;
    private String show;
    private String contain_price; // 包含费用
    /**
     * deal and dealed are typed Object, so any value passed to their setters is kept; readers must
     * check the runtime type before casting or risk a ClassCastException.
     */
    private Object deal;
    private Object dealed;
    private String negotia;
    private String image_url; // 货物图标
    private String enterprise; // 公司全称
    private String deal_status; // 制单状态
    /**
     * parent_b and parent_e are fields of their own, separate from parent_b_port_id and
     * parent_e_port_id, and no code links them.
     */
    private String parent_b;
    private String parent_e;
    private String around;
    /**
     * valid_time is a different field from valid_data below; the two are stored and read
     * independently.
     */
    private String valid_time; // 有效时间
    private String demurrage_unit; // 滞期费单位
    private String score;
    private String freight_name; // 运价
    private String show_unit;
    private String show_weight;
    private String u_time;
    private String uid;
    /**
     * user is typed Object like deal and dealed, with the same casting rule for readers.
     */
    private Object user;
    /**
     * There are three weight fields, weight, show_weight and weight_num, and none is computed from
     * another.
     */
    private String weight; // 货源重量
    private String bond; // 保证金
    private String open;
    private String cargo_type_name; // 货物类型
    /**
     * The one field shared by two accessor pairs: getShow_time and setShow_time read and write it
     * just as getValid_data and setValid_data do.
     */
    private String valid_data; // 货源有效截止时间
    private String money_show;
    private String count; // 派单数
    private String req_count; // 接单数
    /**
     * status_name and statusname are two distinct fields whose accessors differ only by the
     * underscore (getStatus_name versus getStatusname), so picking the wrong one silently reads
     * the other value.
     */
    private String status_name;
    private String username; // 注册人昵称
    private String statusname;
    private String ship_name; // 船名

    /**
     * Reads statusname, not status_name.
     */
    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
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

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getParent_b() {
        return parent_b;
    }

    public void setParent_b(String parent_b) {
        this.parent_b = parent_b;
    }

    public String getParent_e() {
        return parent_e;
    }

    public void setParent_e(String parent_e) {
        this.parent_e = parent_e;
    }

    public String getParent_b_port_id() {
        return parent_b_port_id;
    }

    public void setParent_b_port_id(String parent_b_port_id) {
        this.parent_b_port_id = parent_b_port_id;
    }

    public String getParent_e_port_id() {
        return parent_e_port_id;
    }

    public void setParent_e_port_id(String parent_e_port_id) {
        this.parent_e_port_id = parent_e_port_id;
    }

    public String getB_port_id() {
        return b_port_id;
    }

    public void setB_port_id(String b_port_id) {
        this.b_port_id = b_port_id;
    }

    public String getE_port_id() {
        return e_port_id;
    }

    public void setE_port_id(String e_port_id) {
        this.e_port_id = e_port_id;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    /**
     * Returns mobile only; user_mobile and a_cargo_owner_mobile must be read with their own
     * getters.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeight_num() {
        return weight_num;
    }

    public void setWeight_num(String weight_num) {
        this.weight_num = weight_num;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of position, so moving it
     * changes nothing.
     */
    private String weight_num;

    public String getTotal_comment_sroce() {
        return total_comment_sroce;
    }

    public void setTotal_comment_sroce(String total_comment_sroce) {
        this.total_comment_sroce = total_comment_sroce;
    }

    private String total_comment_sroce; // 撮合货主评分

    public String getCargo_type_id() {
        return cargo_type_id;
    }

    public void setCargo_type_id(String cargo_type_id) {
        this.cargo_type_id = cargo_type_id;
    }

    public String getB_date() {
        return b_date;
    }

    public String getB_port() {
        return b_port;
    }

    public String getB_port_name() {
        return b_port_name;
    }

    public String getB_time() {
        return b_time;
    }

    public String getC_time() {
        return c_time;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public String getE_port() {
        return e_port;
    }

    public String getE_port_name() {
        return e_port_name;
    }

    public String getE_time() {
        return e_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_deal() {
        return is_deal;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_b_port_name() {
        return parent_b_port_name;
    }

    public String getParent_e_port_name() {
        return parent_e_port_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getRemark() {
        return remark;
    }

    public String getReq_count() {
        return req_count;
    }

    public String getCargo_type_name() {
        return cargo_type_name;
    }

    public void setCargo_type_name(String cargo_type_name) {
        this.cargo_type_name = cargo_type_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * There is no show_time field; this returns valid_data, so after setValid_data("x") it returns
     * "x".
     */
    public String getShow_time() {
        return valid_data;
    }

    /**
     * Overwrites valid_data, so a later getValid_data returns this value, and a later
     * setValid_data replaces it here too.
     */
    public void setShow_time(String valid_data) {
        this.valid_data = valid_data;
    }

    public String getShow_unit() {
        return show_unit;
    }

    public String getShow_weight() {
        return show_weight;
    }

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Object getUser() {
        return user;
    }

    public void setUser(Object user) {
        this.user = user;
    }

    /**
     * Returns weight as stored; any number the caller needs must be parsed from it, and
     * show_weight is not consulted.
     */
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

    public String getAround() {
        return around;
    }

    public void setAround(String around) {
        this.around = around;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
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

    public String getFreight_name() {
        return freight_name;
    }

    public void setFreight_name(String freight_name) {
        this.freight_name = freight_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getMoney_show() {
        return money_show;
    }

    public void setMoney_show(String money_show) {
        this.money_show = money_show;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Returns contain_price unchanged; no other price field is consulted.
     */
    public String getContain_price() {
        return contain_price;
    }

    public void setContain_price(String contain_price) {
        this.contain_price = contain_price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public void setB_time(String b_time) {
        this.b_time = b_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow_weight(String show_weight) {
        this.show_weight = show_weight;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setE_port(String e_port) {
        this.e_port = e_port;
    }

    public void setShow_unit(String show_unit) {
        this.show_unit = show_unit;
    }

    /**
     * a_cargo_price is read back exactly as set and stands apart from price.
     */
    public String getA_cargo_price() {
        return a_cargo_price;
    }

    public void setA_cargo_price(String a_cargo_price) {
        this.a_cargo_price = a_cargo_price;
    }

    public void setB_port(String b_port) {
        this.b_port = b_port;
    }

    public void setIs_deal(String is_deal) {
        this.is_deal = is_deal;
    }

    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setB_date(String b_date) {
        this.b_date = b_date;
    }

    public String getValid_data() {
        return valid_data;
    }

    public void setValid_data(String valid_data) {
        this.valid_data = valid_data;
    }

    public void setE_time(String e_time) {
        this.e_time = e_time;
    }

    public void setParent_b_port_name(String parent_b_port_name) {
        this.parent_b_port_name = parent_b_port_name;
    }

    public String getDock_day() {
        return dock_day;
    }

    public void setDock_day(String dock_day) {
        this.dock_day = dock_day;
    }

    public void setReq_count(String req_count) {
        this.req_count = req_count;
    }

    public void setE_port_name(String e_port_name) {
        this.e_port_name = e_port_name;
    }

    public void setParent_e_port_name(String parent_e_port_name) {
        this.parent_e_port_name = parent_e_port_name;
    }

    public void setB_port_name(String b_port_name) {
        this.b_port_name = b_port_name;
    }

    /**
     * Stores the reference itself, so later changes to that same object show through getDeal;
     * passing null clears the field.
     */
    public void setDeal(Object deal) {
        this.deal = deal;
    }

    public void setDealed(Object dealed) {
        this.dealed = dealed;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public void setB_port_address(String b_port_address) {
        this.b_port_address = b_port_address;
    }

    public void setE_port_address(String e_port_address) {
        this.e_port_address = e_port_address;
    }

    public void setA_cargo_owner_name(String a_cargo_owner_name) {
        this.a_cargo_owner_name = a_cargo_owner_name;
    }

    public void setA_cargo_owner_mobile(String a_cargo_owner_mobile) {
        this.a_cargo_owner_mobile = a_cargo_owner_mobile;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }

    public String getDemurrage() {
        return demurrage;
    }

    public void setDemurrage(String demurrage) {
        this.demurrage = demurrage;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getCons_type() {
        return cons_type;
    }

    public void setCons_type(String cons_type) {
        this.cons_type = cons_type;
    }

    public Object getDeal() {
        return deal;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Object getDealed() {
        return dealed;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public String getE_port_address() {
        return e_port_address;
    }

    public String getDay_num() {
        return day_num;
    }

    public String getB_port_address() {
        return b_port_address;
    }

    public String getA_cargo_owner_name() {
        return a_cargo_owner_name;
    }

    public String getA_cargo_owner_mobile() {
        return a_cargo_owner_mobile;
    }

}
