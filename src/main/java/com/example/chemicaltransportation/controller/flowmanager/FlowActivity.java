package com.example.chemicaltransportation.controller.flowmanager;

import android.os.Bundle;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.mywallet.BalanceLisActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * 流水
 * The 流水 entry of the main menu. It is the wallet statement that BalanceLisActivity already
 * shows (layout, date filter and paging), so this class only renames the title.
 */
public class FlowActivity extends BalanceLisActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HeadTitle headTitle = (HeadTitle) findViewById(R.id.headTitle);
        headTitle.setText("流水");
    }
}
