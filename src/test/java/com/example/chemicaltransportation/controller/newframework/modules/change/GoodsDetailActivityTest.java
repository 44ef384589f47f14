/*
 * open builds GoodsDetailActivity with the extras its callers pass and waits until its progress
 * bar hides. A user who is not verified sees no quote button. After Verified.user, the button
 * reads 我要报价 and opens OfferActivity with the cargo id. Opened in offer mode on an existing quote,
 * the same button cancels that quote, and its status becomes "4".
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.myActivity.OfferActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A cargo offer's detail; quoting is offered to verified enterprises only; a quote is cancelled from it. */
public class GoodsDetailActivityTest extends AppTestBase {

    /** As ShiperFragment (type all) and HadOfferActivity (type offer, cargo_id = the quote id) open it. */
    private static GoodsDetailActivity open(String type, String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("type", type)
                .putExtra("cargo_id", id).putExtra("cons_type", "1").putExtra("goods_bond", "0").putExtra("pay_type", "1");
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        waitFor(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);   // verification state known
        return a;
    }

    @Test
    public void quoteOfferedOnlyToVerifiedEnterprise() throws Exception {
        String cargo = Fleet.cargo("15900120011", "1500");
        String uid = loginAs("15900120012", "1");
        // Before verification the quote button is hidden entirely.
        assertEquals(View.GONE, open("all", cargo).findViewById(R.id.btnOffer).getVisibility());

        Verified.user(uid, "王0012", "航运15900120012");
        // A new activity is opened because the verification state is read when the detail opens.
        GoodsDetailActivity b = open("all", cargo);
        assertEquals("我要报价", ((Button) b.findViewById(R.id.btnOffer)).getText().toString());
        click(b, R.id.btnOffer);
        Intent next = nextStarted(b);
        assertEquals(OfferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cargo, next.getStringExtra("cargo_id"));
    }

    @Test
    public void cancelQuote() throws Exception {
        String cargo = Fleet.cargo("15900120013", "1600");
        String uid = loginAs("15900120014", "1");
        Verified.user(uid, "王0014", "航运15900120014");
        String ship = Fleet.ship("15900120014", "江苏1号", "413120014");
        // The quote is posted straight to the server API as this user, offering 80 for the cargo
        // with the user's ship; Fleet.id extracts its id.
        String quote = Fleet.id(post(uid, "QuotePrice/increase_quote_price", "cargo_id", cargo, "ship_id", ship, "money", "80"));
        GoodsDetailActivity a = open("offer", quote);
        assertEquals("取消报价", ((Button) a.findViewById(R.id.btnOffer)).getText().toString());
        click(a, R.id.btnOffer);
        // Cancelling asks for confirmation; only the positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(a::isFinishing);
        assertEquals("取消报价成功", ShadowToast.getTextOfLatestToast());
        // The cancelled quote is stored with status "4".
        assertEquals("4", db().get("quote", quote).get("status"));
    }
}
