package com.example.chemicaltransportation.model;

/**
 * 钱包流水中的一条, filled by JsonHelper; c_time is in Unix seconds.
 */
public class WalletLogModel {

    private String type_name;      //交易类型
    private String pay_type_name;  //支付方式
    private String change_money;   //变动金额，支出带负号
    private String c_time;         //时间

    public String getType_name() {
        return type_name;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public String getChange_money() {
        return change_money;
    }

    public String getC_time() {
        return c_time;
    }
}
