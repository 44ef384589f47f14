package com.example.chemicaltransportation.myChange.shipService;

import android.os.Bundle;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.YSZCActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * 船员培训
 * YSZCActivity already loads the crew-training page (Publicapp/crew_training/uid/<id>/type/1/)
 * and is started by nobody; this is that screen under the name its callers use (Services tab
 * llTrain, type-13 push and message). No extras.
 */
public class TrainActivity extends YSZCActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HeadTitle) findViewById(R.id.headTitle)).setText("船员培训");
    }
}
