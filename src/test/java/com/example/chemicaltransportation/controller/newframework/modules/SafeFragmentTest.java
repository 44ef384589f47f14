/*
 * Tests SafeFragment hosted in a plain FragmentActivity, and the InsuredInfoActivity form it
 * opens. tab adds the fragment synchronously and returns its view; started takes the next started
 * intent and checks which class it targets; choose taps a row of the latest alert dialog, serving
 * the two-level region pickers and the recent-holder list. The first test checks where each entry
 * leads, including a login redirect once the saved id is blank. The second fills the goods form,
 * gets a server-priced fee, submits, and then reopens the form to reuse the saved contact.
 */
package com.example.chemicaltransportation.controller.newframework.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.LoginActivity;
import com.example.chemicaltransportation.controller.newframework.modules.safemodules.AdvertActivity;
import com.example.chemicaltransportation.controller.newframework.modules.safemodules.InsuredInfoActivity;
import com.example.chemicaltransportation.utils.LocalData;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The insurance tab and its insured-info form (an older flow of the cargo insurance form). The tab's frame
 * (CategoryTabStrip) is used by no screen, so the tab is hosted here as that frame hosts it: a fragment of a
 * FragmentActivity.
 */
public class SafeFragmentTest extends AppTestBase {

    private static View tab(FragmentActivity host) {
        SafeFragment tab = new SafeFragment();
        // commitNow runs the transaction at once, so the fragment's view exists when getView is
        // called on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    private static Intent started(Activity host, Class<?> expected) {
        // nextStarted consumes the intent, so each call checks a different started activity.
        Intent i = nextStarted(host);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps row n of the list dialog once it shows. */
    private static void choose(int n) {
        // Dialogs appear after asynchronous work, so the test waits until one is showing before
        // clicking.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(n);
    }

    @Test
    public void tabEntriesAndBanner() throws Exception {
        loginAs("13900006201", "2");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        View v = tab(host);
        waitFor(() -> v.findViewById(R.id.insLearLayoutShip).getVisibility() == View.VISIBLE); // two insurance types
        v.findViewById(R.id.insLearLayoutShip).performClick();
        // The ship entry opens the same form as the goods entry, told apart by the "flags" extra
        // "2".
        assertEquals("2", started(host, InsuredInfoActivity.class).getStringExtra("flags"));
        v.findViewById(R.id.insLearLayoutNormal).performClick();
        started(host, AdvertActivity.class);
        // the banner, once the catalog has answered, opens its first insurance_assistant item
        String[] id = new String[1];
        // Each try clicks the banner again and reads the intent it started, until the catalog has
        // answered and the intent carries an id.
        waitFor(() -> {
            v.findViewById(R.id.oilImage).performClick();
            return (id[0] = nextStarted(host).getStringExtra("id")) != null;
        });
        // The id points to a content record whose title is 货运险投保须知.
        assertEquals("货运险投保须知", db().get("content", id[0]).get("title"));
        // A blank saved id makes the goods entry send the user to login instead of the form.
        new LocalData().SaveData(host, "id", "");
        v.findViewById(R.id.insLearLayoutGoods).performClick();
        started(host, LoginActivity.class);
    }

    @Test
    public void insureGoodsThenReuseHolder() throws Exception {
        String uid = loginAs("13900006301", "2");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        tab(host).findViewById(R.id.insLearLayoutGoods).performClick();
        // The goods intent is kept so the form can be built twice from it, the second time to
        // reuse saved data.
        Intent goods = started(host, InsuredInfoActivity.class);
        InsuredInfoActivity a = Robolectric.buildActivity(InsuredInfoActivity.class, goods).setup().get();
        type(a, R.id.etHolderName, "南京化工贸易有限公司");
        type(a, R.id.etRecognizeeName, "南京化工贸易有限公司");
        type(a, R.id.etContactPerson, "王五");
        type(a, R.id.etContactPhone, "13900006301");
        type(a, R.id.etGoodsName, "甲醇");
        type(a, R.id.etShipName, "苏化运88");
        click(a, R.id.txtFromLoc);
        // The pickers are two levels deep: row 0 of the province list, then row 0 of its cities,
        // giving 江苏-南京 as checked below.
        choose(0); // 江苏
        choose(0); // 南京
        click(a, R.id.txtToLoc);
        // Row 1, then row 0, gives 上海-上海 as the destination.
        choose(1);
        choose(0);
        click(a, R.id.txtDepartureDate);
        // The date picker's confirm view is tagged "submit".
        a.getWindow().getDecorView().findViewWithTag("submit").performClick();
        type(a, R.id.etInsuredAmount, "0");
        click(a, R.id.txtCalPrice);
        waitFor(() -> "请填写正确的保险金额".equals(ShadowToast.getTextOfLatestToast())); // refused by the server
        type(a, R.id.etInsuredAmount, "100000");
        click(a, R.id.txtCalPrice);
        // An amount of 100000 gives a fee of 30.00, that is a rate of 0.0003.
        waitFor(() -> text(a, R.id.txtFee).equals("30.00元"));
        click(a, R.id.submitButton);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The most recent insurance row of this user is the one just submitted.
        Map<String, Object> saved = db().last("insurance", "uid", uid);
        // is_paid "0" shows that submitting stores the policy as unpaid.
        assertEquals("江苏-南京 上海-上海 30.00 0", saved.get("from_loc") + " " + saved.get("to_loc") + " "
                + saved.get("insured_fee") + " " + saved.get("is_paid"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        // The success message carries the policy number the server stored.
        assertTrue(shadowOf(done).getMessage().toString().contains("投保单号：" + saved.get("primary_no")));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs the queued main-looper work so that finishing takes effect before the check.
        idle();
        assertTrue(a.isFinishing());

        InsuredInfoActivity again = Robolectric.buildActivity(InsuredInfoActivity.class, goods).setup().get();
        // txtRecent shows only once this user has an earlier policy to copy from.
        waitFor(() -> again.findViewById(R.id.txtRecent).getVisibility() == View.VISIBLE);
        click(again, R.id.txtRecent);
        choose(0);
        // The contact fields are filled from the policy chosen in the recent list.
        assertEquals("王五 13900006301", text(again, R.id.etContactPerson) + " " + text(again, R.id.etContactPhone));
    }
}
