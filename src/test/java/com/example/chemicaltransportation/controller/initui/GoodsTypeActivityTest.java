/*
 * Checks that the cargo type screen shows the four first-level type names from the server, in that
 * order.
 */
package com.example.chemicaltransportation.controller.initui;

import static com.example.chemicaltransportation.CargoMarket.rows;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The cargo type screen lists the first level of the server's cargo types. */
public class GoodsTypeActivityTest extends AppTestBase {

    @Test
    public void listsFirstLevelTypes() {
        GoodsTypeActivity a = Robolectric.buildActivity(GoodsTypeActivity.class).setup().get();
        ListView first = a.findViewById(R.id.firstListView);
        // The adapter is only set when the server reply arrives, so reading rows earlier would see
        // nothing.
        waitFor(() -> first.getAdapter() != null);
        assertEquals(List.of("醇类", "芳烃", "酮酯类", "油品"), rows(first, R.id.txtName));
    }
}
