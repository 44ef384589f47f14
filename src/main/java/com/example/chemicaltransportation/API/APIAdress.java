/*
 * Collects the string constants a client needs to address a remote HTTP API. The root Base feeds a
 * private BaseUrl. Some fields, mostly named with a Class suffix, append a controller segment to
 * BaseUrl. Most others are bare action names listed below the prefix they follow. Every value is
 * assigned during class initialization in declaration order, so each derived field must come after
 * the field it reads. Prefixes end without a slash and action names start without one, so a
 * request path needs a separator between them; ShareBaseUrl and ServerIp are literals that do not
 * come from Base.
 */
package com.example.chemicaltransportation.API;

/**
 * It declares no constructor or methods, so its content is the static fields alone. None of them
 * is final and all but BaseUrl are public, so any code can reassign one. A field already built by
 * concatenation keeps the text it got at initialization.
 */
public class APIAdress {

    /**
     * Root that BaseUrl, and through it every "Class" field below, is built from. It is read only
     * once, during class initialization, so assigning a new value later does not move any derived
     * URL. The JVM system property api.base, when set, takes its place (a server on this machine).
     */
    public static String Base = System.getProperty("api.base", "https://www.cargo-service.example/");

    private static String BaseUrl = Base+"zyhl/index.php/Api2/";
    /**
     * A fixed literal with no link to Base or BaseUrl, so setting api.base leaves it as it is.
     */
    public static String ServerIp = "203.0.113.10";
    /**
     * A second root with its own host, http scheme and a path ending in Zyhl/. It is not built
     * from Base, so api.base does not redirect it.
     */
    public static String ShareBaseUrl = "http://www.share-service.example/zyhl/index.php/Zyhl/";

    /**
     * With the default root this holds .../Api2/Auth. Pairing it with LoginMethod to reach
     * .../Api2/Auth/login needs a slash added, since neither string carries one at the join.
     */
    public static String AuthClass = BaseUrl + "Auth";
    /**
     * Nothing in the code links an action name to a prefix; placement below AuthClass is the only
     * grouping, so the prefix is chosen wherever the two are combined.
     */
    public static String LoginMethod = "login";
    public static String RegisterMethod = "register";
    public static String ChangePassMethod = "change_pass";
    public static String ChangePassByMobileMethod = "change_pass_by_mobile";

    public static String UserClass = BaseUrl + "User";
    public static String GetUserInfoMethod = "get_user_info";
    public static String UpdateUserInfoMethod = "update_user_info";
    public static String UpdateSingleUserInfoMethod = "update_single_user_info";
    public static String getUserAllAuthStatusMethod = "get_user_all_auth_status";

    public static String ShipClass = BaseUrl + "Ship";
    public static String ClearHistory = "clean_history";
    public static String GetRunnerShipCountMethod = "get_runner_ship_count";
    public static String GetShipListWithPageMethod = "get_ship_list_with_page";
    /**
     * Holds the same text as QueryShipByName a few lines down. The two are separate fields, so
     * changing one, in source or at run time, leaves the other as it was.
     */
    public static String QueryShipListWithPageMethod = "query_ship_by_name";
    public static String GetShipInfoMethod = "get_ship";
    public static String QueryShipTrack = "query_ship_track";
    public static String QueryShipByName = "query_ship_by_name";
    public static String GetRecordList = "get_record_list";

    public static String AddShipMethod = "add_ship";
    public static String DeleteShipMethod = "delete_ship";
    public static String UpdateShipMethod = "update_ship";

    public static String GetShipPosition="get_ship_position";

    public static String GetShipRunnerListMethod = "get_ship_runner_list";
    public static String AddShipRunnerMethod = "add_ship_runner2";
    public static String DeleteShipRunnerMethod = "delete_ship_runner";
    public static String GetShipRouteMethod = "get_ship_route";
    public static String MonitorClass = BaseUrl + "Monitor";
    public static String GetMonitorListMethod = "get_monitor_list";

    public static String CheckMonitorCodeMethod = "check_monitor_code";
    public static String CheckMonitorRights = "check_monitor_rights";
    public static String RefreshMonitorMethod = "refresh_monitor";
    public static String LogoutMonitorMethod = "logout_monitor";
    public static String UploadMonitorRecordMethod = "upload_monitor_record";

    public static String GetWifiPassword = "get_wifi_password";
    public static String ChangeWifiPassword = "change_wifi_password";

    public static String GetInviteCode = "get_invite_code";
    public static String ChangeInviteCode = "change_invite_code";

    public static String StartPlay="start_play";
    public static String StopPlay="stop_play";

    public static String IsMonitorCanViewedMethod = "is_monitor_can_viewed";

    public static String DataClass = BaseUrl + "Data";
    public static String GetBusinessTypeListMethod = "get_business_type_list";
    public static String GetSexListMothod = "get_sex_list";
    public static String GetShipTypeMapMothod = "get_ship_type_map";
    public static String GetPackageTypeMapMothod = "get_package_type_list";
    /**
     * Holds the same get_pay_type_list text as GetPayTypeList two lines below; as with the other
     * repeated values, each field has to be edited on its own.
     */
    public static String GetPayTypeMapMothod = "get_pay_type_list";
    /**
     * Same value as getGoodsTypeList further down, just as GetShipTypeMapMothod above matches
     * getShipTypeList; the copies are independent fields.
     */
    public static String GetGoodTypeList = "get_cargo_type_list";
    public static String GetPayTypeList = "get_pay_type_list";
    public static String GetWeightList = "get_weight_list";
    public static String CheckPortByName = "check_port_by_name";



    /**
     * UPLOAD_PDF further down is built from BaseUrl plus Media/upload_pdf, which equals this
     * prefix with /upload_pdf appended. It is therefore already a full endpoint rather than an
     * action name, and changing this line does not change it.
     */
    public static String MediaClass = BaseUrl + "Media";
    public static String UploadMothod = "upload";

    public static String MobileSmsClass = BaseUrl + "MobileSms";
    public static String SendValidCodeMethod = "send_valid_code";
    public static String CheckValidCodeMethod = "check_valid_code";
    public static String SendNoneValidCodeMethod = "send_none_valid_code";

    public static String GetAppShipRollImageListMethod = "get_app_ad_shipping_list";
    public static String GetAppGoodRollImageListMethod = "get_app_ad_cargo_list";

    public static String UserAuthClass = BaseUrl + "UserAuth";
    public static String SubmitUsersAuthenticationMethod = "submit_users_authentication";
    public static String GetUsersAuthenticationMethod = "get_users_authentication";
    public static String GetAuditingLog = "get_auditing_log";
    public static String GetUsersAuthenticationAutoMethod = "get_users_authentication_auto";

    public static String ShipAuthClass = BaseUrl + "ShipAuth";
    public static String SubmitShipAuthenticationMethod = "submit_ship_authentication";
    public static String GetShipAuthenticationMethod = "get_ship_authentication";
    /**
     * Same text as GetAuditingLog, which sits under UserAuthClass. The action value alone does not
     * tell the two apart; only the prefix joined to it can make the resulting URLs differ.
     */
    public static String GetShipAuditingLog = "get_auditing_log";
    public static String GetShipAuthenticationAutoMethod = "get_ship_authentication_auto";
    public static String SubmitShipAuthenticationAutoMethod = "submit_ship_authentication_auto";

    public static String MonitorLogClass=BaseUrl+"MonitorLog";
    public static String AddLogMethod="add_log";

    public static String VersionClass = BaseUrl + "Version";
    public static String GetLatestVersionMethod="get_latest_version";
    public static String UpdateVersionDownloadCountMethod="update_version_download_count";

    /**
     * Sits after the Version group rather than with GetWifiPassword under MonitorClass. As
     * elsewhere, placement here does not fix which prefix it is joined with.
     */
    public static String IsWifiPasswordCanChange="is_wifi_password_can_change";


    public static String FlowPackge = BaseUrl + "FlowPackage";
    public static String GetPackageList="get_package_list";

    public static String FlowUserRecharge = BaseUrl + "FlowUserecharge";
    public static String GetOrderByUid = "get_order_by_uid_with_page";
    public static String GetOrderHistoryList = "get_order_history_list";

    /**
     * Evaluates to exactly the same URL as FlowUserRecharge, BaseUrl plus FlowUserecharge. The
     * fields are independent, so reassigning one at run time leaves the other on the old text.
     */
    public static String OrderClass = BaseUrl + "FlowUserecharge";
    public static String User_ReCharge = "user_recharge";
    public static String GetOrderDetails = "get_order_info";
    public static String DeleteOrderById = "delete_recharge_order";

    /**
     * Built from BaseUrl like the Class fields although its name lacks that suffix, so it is a
     * full prefix and the two names after it are bare actions.
     */
    public static String Transaction = BaseUrl + "Transaction";
    public static String GetAlipayNotifyUrl = "get_alipay_notify_url";
    public static String GetUnionTNUrl = "get_union_pay_tn";

    /**
     * Evaluates to the same URL as ShipClass. QueryShipListWithPage and GetShipTypeList follow it,
     * but joined to either prefix they yield identical text.
     */
    public static String NewShipClass=BaseUrl+"Ship";
    public static String QueryShipListWithPage="get_ship_list_has_monitor";
    public static String GetShipTypeList="get_ship_type_list";

    public static String RefuelClass=BaseUrl+"Refuel";
    public static String GetStationList="get_station_list_with_price";
    public static String GetStationDetails="get_station_with_price";
    public static String CalSubsidy="cal_subsidy";
    public static String GetOilListByStationId="get_oil_list_by_station_id";
    public static String ReseverSubmit="submit_resv";
    public static String GetResvDetail="get_resv_info";
    public static String GetResvListByUid="get_resv_list_by_uid_with_page_app";
    public static String StatisticsResv="statistics_resv";
    public static String GetMaxResvDay="get_max_resv_day";

    public static String InsureClass=BaseUrl+"Insurance";
    public static String StartInsurance="start_insurance2";
    public static String GetInsurance="get_insurance";
    public static String Invoice="invoice";
    public static String SaveHolderInfo="save_holder_info";
    public static String GetInsuranceUserList="get_recent_insurance_user_list";
    public static String GetMainCodeList="get_main_code_list";
    public static String GetSubCodeList="get_sub_code_list";
    public static String GetUnitList="get_unit_list";
    public static String SaveGoodInfo="save_goods_info";
    public static String GetShipAgeList="get_ship_age_list";
    public static String SaveTransPortInfo="save_transport_info";
    public static String CalPrice="cal_price";
    public static String SaveInsuranceInfo="save_insurance_info";
    public static String GetExpressTypeList="get_express_type_list";
    public static String GetProvinceList="get_province_list";
    public static String GetCityListByProvinceId="get_city_list_by_province_id";
    public static String GetAreaListByCityId="get_area_list_by_city_id";
    public static String GetFeeWithAddress="get_fee_with_address_ec";
    public static String AddMailAddress="add_mail_address";
    public static String GetUserECList="get_ec_list";
    public static String GetMailAddressInfo="get_mail_address_info";
    public static String UpdateMailAddress="update_mail_address";
    public static String GetInvoiceByInsuranceId="get_invoice_by_insurance_id";
    public static String GetInsListByUserId="get_insurance_list_by_user_id";
    public static String ReSubmitInsurance="resubmit_insurance";
    public static String SetInvoice="set_invoice";
    public static String DeleteMailAddress="delete_mail_address";
    public static String DeleteInsurance="delete_insurance";
    public static String DeleteInvoice="delete_voice";
    public static String CheckParamsById="check_insurance_param_by_id";
    public static String GetInsuranceType="get_insure_type_list";
    /**
     * Holds only change. Like StopShipping and StartShipping below, such a short value becomes a
     * specific endpoint only once it is joined to a prefix.
     */
    public static String ChangeParamsById="change";


    /**
     * Followed directly by ContentClass, so the wallet, pay password and bank card names below sit
     * under ContentClass by placement, not under this prefix.
     */
    public static String AccountClass=BaseUrl+"Account";

    public static String ContentClass=BaseUrl+"Content";
    public static String GetWalletByUid="get_wallet_by_uid";
    public static String GetPayPassword="get_pay_password";
    public static String SetPayPassword="set_pay_password";
    public static String CheckPayPassword="check_pay_password";
    public static String GetCommonQuesList="get_list_by_catalog_with_page";
    public static String GetWalletLogList="get_wallet_log_list_by_uid";
    public static String GetMyBankCardList="get_bank_card_list_by_uid";
    public static String BindBankCard="binding_bank_card";
    public static String AddWalletLog="add_wallet_log";
    public static String VerifyBankCard="bank_card_verify";
    public static String GetBankCardInfo="get_bank_card_info";
    public static String UnBindingBankCard="unbinding_bank_card";
    public static String CardIsExist="is_exist_bank_card";
    public static String AddPresentApplication="add_present_application";

    public static String RouteClass=BaseUrl+"Route";
    public static String GetShipRouteList="get_ship_route_list";
    public static String AddRouteLine="add_ship_route";
    public static String UpdateRouteLine="update_ship_route";
    public static String DeleteRouteLine="delete_ship_route";
    public static String ExistLine="is_exist_route";
    public static String GetRouteInfo="get_route_info";
    public static String GetProvincePorts ="get_province_ports";
    public static String GetNextPorts="get_next_ports";
    public static String GetPortsByPortId="get_ports_by_port_id";

    public static String ShippingClass=BaseUrl+"Shipping";
    public static String UpdateShipping="update_shipping";
    public static String GetShippingInfo="get_shipping_with_user";
    public static String GetReqCountByShippingId="get_req_count_by_shipping_id";
    public static String DeleteShipping="delete_shipping";
    public static String GetShippingListByCargoId="get_shipping_list_by_cargo_id";
    public static String RefreshShipping="refresh_shipping";
    public static String StopShipping="stop";
    public static String StartShipping="start";

    public static String CargoClass=BaseUrl+"Cargo";
    public static String AddCargo="add_yy_cargo";
    public static String GetCargoListByUid="get_cargo_list_with_page";
    public static String GetCargoListByShippingId="get_cargo_list_by_shipping_id";
    public static String GetCargoInfo="get_cargo_with_user";
    public static String GetCargoInfoBook="get_cargo_with_user_book";//在货运市场中的详情
    public static String UpdateCargo="update_cargo";
    public static String DeleteCargo="delete_cargo";
    public static String CloseCargo="close_cargo";
    public static  String GetRecommandedShippingWithCargo="get_yy_recommended_shipping_list";
    public static  String GetRecommandedShippingWithCargoHistory="history_shipping_list";
    public static String RefreshCargo="refresh_cargo";
    public static String StopCargo="stop_cargo";
    public static String StartCargo="start_cargo";
    public static  String GetUnConfirmCargoList="get_unconfirm_cargo_list";

    public static String DealClass=BaseUrl+"Deal";
    public static String ReqCargoDeal="req_cargo_deal";
    public static String ReqShippingDeal="req_shipping_deal";
    public static String GetDeal="get_deal";
    public static String ConfirmDeal="confirm_deal";
    public static String CancleDeal="cancel_deal";
    public static String GetDealInfoByShippingId="get_dealing_by_shipping_id";
    public static String GetDealProcessList="get_deal_process_list";
    public static String LoadDeal="loading_deal";
    public static String UnloadDeal="unloading_deal";
    public static String addDealFee="add_deal_fee";
    public static String GetDealLisWithPage="get_deal_list_with_page";
    public static String Comment="comment";
    public static String GetShipCancleReason="get_ship_cancel_reason";
    public static String GetCargoCancleReason="get_cargo_cancel_reason";
    public static String GetFeeList="get_tip_fee_list";
    public static String PayDealFeeByWallet="pay_tip_free_from_wallet";
    public static String GetCurrentDealStatus="get_deal_status_now";
    public static String HasDealReq="has_deal_req";
    public static String GetUnDealCount="get_undeal_count";




    public static String AssistantClass=BaseUrl+"Assistant";
    public static String GetWaterList="get_water_list";
    public static String GetWaterInfo="get_water_info";
    public static String GetNoticeList="get_notice_list";
    public static String GetContentInfo="get_content_info";
    public static String GetWaringList="get_warning_list";
    public static String GetWeatherList="get_weather_list";
    public static String GetWeatherInfo="get_weather_info";
    public static String GetLockNameList="get_lock_name_list";
    /**
     * Same text as GetRecordList in the Ship group. Both fields exist independently, and only the
     * prefix joined to each can make the final URLs differ.
     */
    public static String GetLockRecordList="get_record_list";
    public static String AddSearchRecord="add_record";
    public static String GetLockInfoByShipName="search_ship_lock_by_name";
    public static String GetLockInfoByName="get_info_by_lock_name";
    public static String AssistantSearchShip="get_list_by_ship_name";

    /**
     * The segment appended here is Request; when matching a URL back to this constant, search by
     * that value rather than by the field name.
     */
    public static String TicklingClass=BaseUrl+"Request";
    public static String AddRequest="add_request";

    public static String AddressClass=BaseUrl+"Address";
    public static String GetAddressList="get_address_list";
    public static String SearchCargoAddress="check_b_address";
    public static String GetRecentAddress="get_recent_address";

    /**
     * Another prefix without the Class suffix. The two catalog names after it and the notify names
     * that follow are bare actions.
     */
    public static String ContentCatalog=BaseUrl+"ContentCatalog";
    public static String GetCateLogList="get_catalog_list_with_app_list";
    public static String GetListByCateLog="get_list_by_catalog";

    public static String GetNotifyInfoWithUser="get_notify_info_with_user";
    public static String UpdateReadMsgStatus="update_user_notify_info";

    public static String GetWeChatPrepay="get_wx_pay_prepay";

    /**
     * The segment is AppLog; the three Method names under it are bare actions, as in the other
     * groups.
     */
    public static String LogClass=BaseUrl+"AppLog";
    public static String AddAppLog="add_app_log";
    public static String ApplyForTelMethod = "apply_for_tel";
    public static String GetAppLogRemarkMethod = "get_app_log_remark";
    public static String UpdateAppLogRemarkMethod = "update_app_log_remark";


    /**
     * Heads the enterprise names. The login, authentication and later names that follow it are
     * bare actions listed here by placement only.
     */
    public static String EnterpriseClass=BaseUrl+"Enterprise";
    public static String GetEnterpriseInfoMethod="get_enterprise_info";
    public static String SubmitEnterpriseInfoMethod="submit_enterprise_info";

    public static String SendLoginValidCodeMethod="send_login_valid_code";
    public static String TelLoginMethod="tel_login_or_register";
    public static String SubmitUsersAuthenticationAutoMethod = "submit_user_authentication_auto";

    //个人实名认证（个人班子）
    public static String ChoiceMethod="upload_identity";
    //公司认证（企业班子）
    public static String CompanyName = "enterprise_name";
    //加入公司
    public static String JoinCompany = "join_enterprise";
    //管理成员列表
    public static String ManageList = "approval";
    //通过加入公司申请
    public static String PassMember = "adopt_enterprise";
    //驳回加入公司
    public static String RejectMember = "reject_enterprise";

    /**
     * Repeats GetGoodTypeList's value, and the next line repeats GetShipTypeMapMothod's. These
     * lower-case-led names are separate fields with their own storage.
     */
    public static String getGoodsTypeList="get_cargo_type_list";
    public static String getShipTypeList="get_ship_type_map";
    public static String getShipCheckTypeList="inspect_ship_type";
    public static String getFreightTypeList="get_freight_form_list";
    public static String getincloudList="contain_cargo";
    public static String addShip = "yy_add_ship";
    public static String addShipNew = "yy_add_ship_new";
    /**
     * The value is camelCase, unlike the snake_case of most names, and differs from
     * GetShipInfoMethod's get_ship, so the two fields name different actions.
     */
    public static String getShipInfo="getShipInfo";
    public static String GetShipingList="get_ship_list_with_shipping";
    //承运班子获取船舶列表
    public static String GetCYShipingList="relation_ship";
    public static String AddShipping="add_yy_shipping";
    public static String ShippingIsOrder="get_yy_shipping";
    /**
     * Despite the Class suffix, this and ChangeSelesmanClass hold bare action names, not
     * BaseUrl-based prefixes. Using them still needs a real prefix in front.
     */
    public static String DeleteShipClass="ship_delete";
    public static String ChangeSelesmanClass="change_contact";
    //获取班子人员列表
    public static String ENTERPRISE_PERSION = "enterprise_personnel";
    public static String  MyGoodsList="mycargo";
    /**
     * A full prefix built from BaseUrl and the last controller prefix in the class. ApponitPrice
     * and the names after it are bare actions, except UPLOAD_PDF, which is complete on its own.
     */
    public static String QuotePriceClass=BaseUrl+"QuotePrice";
    public static String ApponitPrice="appoint_price";

    //邀请司机
    public static String InvitationUser = "invitation_user";

    //货源资源列表
    public static String MyLoadingList="get_yy_deal_list";
    //获取订单详情
    public static String MyWayBillDetail="get_yy_deal_details";
    //获取指派可选船舶
    public static String MyChoiceShipList="selectable_ship";
    //增加投标价格
    public static String OfferMoney="increase_quote_price";

    //投标报价列表
    public static String MyOfferList="offer_list";

    //取消订单在货源市场
    public static String CancelOffer="cancel_yy_price";

    //删除订单在货源市场
    public static String DelOffer="del_yy_price";

    //确认三方合同
    public static String ChoicePrice="select_to_setup_deal";

    //推荐货源列表
    public static  String GetRecommendedCargoList = "get_yy_recommended_cargo_list";

    //推荐货源历史
    public static String GetRecommendedCargoHistoryList = "history_cargo_list";

    //添加合同
    public static String upLoadContract = "sign_contract";
    //上传发票
    public static String upLoadBill = "upload_invoice";
    //评价
    public static String upLoadEvaluate = "evaluate";
    //上传保证金
    public static String upLoadBondMoney = "payment_bond";
    //上传付款凭证
    public static String upLoadPaymentMoney = "payment_freight";
    //上传pdf
    public static String UPLOAD_PDF = BaseUrl + "Media/upload_pdf";
    //获取货源详情
    public static String CargoDetail="get_yy_cargo";

    //第一次修改货源信息
    public static String ChangeCargo = "edit_yy_cargo";

    //加入企业界面获取班子类型
    public static String JoinAuth = "enterprise_auth_type";

    //查询订单路程用
    public static String BillFlow = "order_flow";

    //认证统计接口
    public static String Getcreditvalue  = "creditvalue";

    //获取操作类型
    public static String GetHandtype = "hand_type";

    //添加车主订单
    public static String SUBMIT_POLICY = "submit_policy";

    //根据用户id查询所有车主订单
    public static String MYPOLICY = "mypolicy";

    //生产pdf
    public static String MYPOLICY_PDF = "view_policy";
    //删除
    public static String MYPOLICY_DEL = "del_policy";
    //新闻首页轮播
    public static String BANNER_HOME = "banner_list";
    //新闻列表
    public static String NEWS_HOME = "newlist";
    //添加信息
    public static String ADD_CREDIT = "post_credit";
    //信息列表
    public static String CREDIT_LIST = "credit_list";
    //首页获取类型
    public static String NEWS_TYPE = "newtype";
    //加入隐化班子获取职位列表
    public static String JOB = "job";
}
