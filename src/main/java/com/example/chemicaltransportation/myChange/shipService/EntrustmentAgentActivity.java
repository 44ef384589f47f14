package com.example.chemicaltransportation.myChange.shipService;

/**
 * 委托代理
 * Loads the entrusted-agency (委托代理) service page for the stored user id into a WebView, as RecruitActivity and RepairActivity do
 * for theirs, and keeps link and back navigation inside it. Opened from the Home tab (llGKDL), the Services tab (llEntrustmentAgent), a type-11 push and a type-11 message, with no extras.
 */
public class EntrustmentAgentActivity extends AddWaterActivity {

    @Override
    protected String page() {
        return "port_agency";
    }

    @Override
    protected String title() {
        return "委托代理";
    }
}
