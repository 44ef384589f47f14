/*
 * Walks AddboatActivity's submit checks in field order. Each submit shows the toast for the first
 * empty field, so every assertion holds only once the fields before it are filled. After three
 * certificate photos have been uploaded as media rows, submit finishes the activity, and the
 * server stores the ship as approved with the type chosen in the picker.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Adding a ship with its certificate photos; the form names the first missing field. */
public class AddboatActivityTest extends AppTestBase {

    /**
     * Returns the latest toast, which would still be the previous one if the click showed none.
     */
    private static String submit(Activity a) {
        click(a, R.id.submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addShipWithCertificates() throws Exception {
        String uid = loginAs("15900120051", "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddboatActivity.class).putExtra("where", "nothing")
                .putExtra("selected", true).putExtra("toMyShipManager", false);   // as MyAllShipActivity's shipManager
        AddboatActivity a = Robolectric.buildActivity(AddboatActivity.class, i).setup().get();
        assertEquals("\"船名\"不能为空!", submit(a));
        type(a, R.id.nameText, "江苏8号");
        assertEquals("\"MMSI\"不能为空!", submit(a));
        type(a, R.id.mmsi, "413120051");
        assertEquals("请选择船舶类型!", submit(a));
        // Row 1 of the type picker is stored as 油船, as the last assertion checks.
        Fleet.pick(a, R.id.typeLinearLayout, 1);
        assertEquals("\"载重吨\"不能为空!", submit(a));
        type(a, R.id.deadweightText, "2600");
        // Length, breadth and draught are checked together, so all three must be filled before the
        // next message appears.
        assertEquals("\"船长\"、\"船宽\"、\"吃水\"不能为空!", submit(a));
        type(a, R.id.longText, "90");
        type(a, R.id.meterText, "15");
        type(a, R.id.waterText, "5");
        assertEquals("请上传船舶国籍证书", submit(a));

        for (int id : new int[]{R.id.txtUpPic, R.id.txtUpPic2, R.id.txtUpPic3}) photo(a, id);
        // Photo uploads finish asynchronously; submitting before all three media rows exist would
        // still fail the certificate check.
        waitFor(() -> db().where("media", "uid", uid).size() == 3);
        submit(a);
        waitFor(a::isFinishing);
        assertEquals("提交成功,审核已通过", ShadowToast.getTextOfLatestToast());
        Map<String, Object> ship = db().last("ship", "mmsi", "413120051");
        // Review "2" is the approved state the success toast reports.
        assertEquals("2", ship.get("review"));   // all required fields and certificates: approved
        assertEquals("油船", ship.get("type_name"));
    }
}
