package com.example.chemicaltransportation.myChange.shipService;

/**
 * 视频监控
 * Loads the video (视频监控) service page for the stored user id into a WebView, as RecruitActivity and RepairActivity do
 * for theirs, and keeps link and back navigation inside it. Opened from the Services tab (llVideo), with no extras.
 */
public class VideoActivity extends AddWaterActivity {

    @Override
    protected String page() {
        return "ship_video";
    }

    @Override
    protected String title() {
        return "视频监控";
    }
}
