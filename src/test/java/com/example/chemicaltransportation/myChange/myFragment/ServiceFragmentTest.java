/*
 * Logs in as a role 1 user, opens the service tab and taps ten entries in order, checking that
 * each one starts its expected screen. The ids and screens arrays are paired by index. Some
 * entries also pass extras: the first passes the refuelling type, the insurance entry a where
 * value, and the last a news id.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.myChange.myActivity.InsuranceServiceActivity;
import com.example.chemicaltransportation.myChange.myActivity.NewsHfiveActivity;
import com.example.chemicaltransportation.myChange.shipService.AddWaterActivity;
import com.example.chemicaltransportation.myChange.shipService.CleanActivity;
import com.example.chemicaltransportation.myChange.shipService.EntrustmentAgentActivity;
import com.example.chemicaltransportation.myChange.shipService.OilActivity;
import com.example.chemicaltransportation.myChange.shipService.RecruitActivity;
import com.example.chemicaltransportation.myChange.shipService.RepairActivity;
import com.example.chemicaltransportation.myChange.shipService.TrainActivity;
import com.example.chemicaltransportation.myChange.shipService.VideoActivity;

import org.junit.Test;

/** The 服务 tab of the main screen opens each ship service. */
public class ServiceFragmentTest extends AppTestBase {

    @Test
    public void eachEntryOpensItsService() throws Exception {
        loginAs("13900006300", "1");
        NewFrameActivity a = mainTab(R.id.rl_fw);
        // Whatever the tab started while opening is discarded, so started[0] is the first entry's
        // screen and not a leftover.
        nextStarted(a);
        int[] ids = {R.id.llOil, R.id.llRecruit, R.id.llTrain, R.id.llWater, R.id.llClean, R.id.llRepair,
                R.id.llEntrustmentAgent, R.id.llVideo, R.id.llInsurance, R.id.llXWZC};
        Class<?>[] screens = {OilActivity.class, RecruitActivity.class, TrainActivity.class, AddWaterActivity.class,
                CleanActivity.class, RepairActivity.class, EntrustmentAgentActivity.class, VideoActivity.class,
                InsuranceServiceActivity.class, NewsHfiveActivity.class};
        Intent[] started = new Intent[ids.length];
        // Each click is followed by one nextStarted call, so every index takes exactly one started
        // intent. An entry that started nothing fails the check at its own index.
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            started[i] = nextStarted(a);
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        assertEquals("船舶加油", started[0].getStringExtra("type"));
        // started[8] is the insurance screen and started[9] the news screen, opened with id 1015.
        assertEquals("yes", started[8].getStringExtra("where"));
        assertEquals("1015", started[9].getStringExtra("id"));
    }
}
