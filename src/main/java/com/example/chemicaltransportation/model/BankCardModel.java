package com.example.chemicaltransportation.model;

/**
 * 银行卡 / 银行信息
 * Filled from Account/get_bank_card_info by JsonHelper (field names are the JSON keys) and built by
 * hand in CustomerBanks for the bank list.
 */
public class BankCardModel {

    private String bank_name;     //银行名称
    private String bank_name_ab;  //银行简称（如 ICBC）
    private String card_type;     //卡类型，"1" 储蓄卡
    private String card_no;       //卡号
    private String tel_no;        //预留手机号

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_name_ab() {
        return bank_name_ab;
    }

    public void setBank_name_ab(String bank_name_ab) {
        this.bank_name_ab = bank_name_ab;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getTel_no() {
        return tel_no;
    }
}
