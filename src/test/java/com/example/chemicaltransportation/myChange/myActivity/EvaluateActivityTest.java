/*
 * Checks the rating screen for a deal the ship owner has already rated, with deal_status 4. The
 * cargo owner first submits without a rating and is refused. Then a four-star tap and a comment
 * finish the screen, store the score and text, move deal_status to 0 and set the ship owner's
 * score to 62. Opening the same deal again is refused as already rated and the screen stays open.
 * A fresh deal at status 3 is refused because it is not settled.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RatingBar;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Deals;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Once the platform has settled, each side rates the other once; the second rating completes the waybill. */
public class EvaluateActivityTest extends AppTestBase {

    /**
     * Builds the screen for a deal by its id, with bussiness_type fixed to 2, and runs it to the
     * resumed state.
     */
    private static EvaluateActivity open(Map<String, Object> d) {
        Intent i = new Intent().putExtra("ID", (String) d.get("id")).putExtra("bussiness_type", "2");
        return Robolectric.buildActivity(EvaluateActivity.class, i).setup().get();
    }

    /** A finger on the fourth star. */
    private static void touchFourStars(RatingBar bar) {
        // x is three quarters of the way across the bar's content width, measured inside its left
        // and right padding. The test relies on a touch there reading as four stars, which the
        // stored score of 4 confirms.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.75f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same instant and at the same point make a tap, using a fixed y
        // of 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void cargoOwnerRatesTheShipOwner() throws Exception {
        String ship = loginAs("13700000502", "1");
        Map<String, Object> d = Deals.deal(loginAs("13700000501", "2"), ship, "deal_status", "4",
                "confirm_comment_time", server.Store.now(), "confirm_comment_score", "5");
        EvaluateActivity a = open(d);
        click(a, R.id.txtSubmit);
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());

        touchFourStars(a.findViewById(R.id.ratingBar));
        assertEquals("合作较满意,但仍可改善", text(a, R.id.txtShowInfo));
        type(a, R.id.etWord, "准时到港");
        click(a, R.id.txtSubmit);
        waitFor(a::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The asserts read d itself, so they rely on it being the stored record that the server
        // updates.
        assertEquals("4", d.get("req_comment_score"));
        assertEquals("准时到港", d.get("req_comment_content"));
        assertEquals("0", d.get("deal_status"));
        assertEquals("62", db().get("user", ship).get("score"));

        // A second screen on the same deal, which now holds this side's rating.
        a = open(d);
        touchFourStars(a.findViewById(R.id.ratingBar));
        click(a, R.id.txtSubmit);
        waitFor(() -> "您已评价过该运单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // The same cargo owner and ship, but a new deal that has not reached settlement.
        a = open(Deals.deal(d.get("c_uid").toString(), ship, "deal_status", "3"));   // not settled yet
        touchFourStars(a.findViewById(R.id.ratingBar));
        click(a, R.id.txtSubmit);
        waitFor(() -> "运单结算后才能评价".equals(ShadowToast.getTextOfLatestToast()));
    }
}
