package com.example.chemicaltransportation.utils;

/**
 * 日志事件，序号（ordinal）即上报给服务器的事件编号，顺序不能改。
 * 0 为启动（StartActivity 上报 event:0）。
 */
public enum AppLogEvent {
    START,          // 启动
    SHIPPING,       // 查看船盘
    SHIPPINGPHONE,  // 拨打船东电话
    CARGOPHONE      // 拨打货主电话
}
