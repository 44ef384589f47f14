package com.example.chemicaltransportation.myChange.shipService;

/**
 * 船舶洗舱
 * Loads the tank-cleaning (洗舱) service page for the stored user id into a WebView, as RecruitActivity and RepairActivity do
 * for theirs, and keeps link and back navigation inside it. Opened from the Home tab (llCBXC), the Services tab (llClean), a type-9 push and a type-9 message, with no extras.
 */
public class CleanActivity extends AddWaterActivity {

    @Override
    protected String page() {
        return "tank_cleaning";
    }

    @Override
    protected String title() {
        return "船舶洗舱";
    }
}
