package com.example.chemicaltransportation.controller.newframework.modules.shiphelper;

import android.os.Bundle;

import java.util.List;

/**
 * 长江水位 / 长江流量详情
 * Detail of a Yangtze bulletin (entries of type "1"), opened from FlowWaterActivity with
 * mtype "water" and from FlowWaterFlowActivity with mtype "flow" (extras mtype, date, title,
 * type). It is the same bulletin detail as CanalActivity (same request, layout and display);
 * only the titles and the extra mtype parameter differ, so it extends CanalActivity.
 */
public class ChangJiangRevierActivity extends CanalActivity {

    private String mtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mtype = getIntent().getStringExtra("mtype");
        super.onCreate(savedInstanceState);
    }

    private boolean isFlow() {
        return "flow".equals(mtype);
    }

    @Override
    protected String getHeadText() {
        return isFlow() ? "长江流量" : "长江水位";
    }

    /**
     * The flow list shows the water titles with 水位 replaced by 流量; the detail does the same.
     */
    @Override
    protected String getBulletinTitle() {
        String t = super.getBulletinTitle();
        return isFlow() ? t.replaceAll("水位", "流量") : t;
    }

    @Override
    protected void addParams(List<String> params) {
        params.add("mtype:" + (mtype == null ? "water" : mtype));
    }
}
