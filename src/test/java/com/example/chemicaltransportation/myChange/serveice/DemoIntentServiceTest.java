/*
 * Checks how the push intent service turns a transmitted JSON payload into a started screen. Type
 * 2 with both ids opens the deal status screen as a new task. Type 4 opens the cargo detail, with
 * the id under a GT_-prefixed key. An unknown type, a missing deal id, a missing type or text that
 * is not JSON starts nothing. Each push registers the service, builds the delivery intent from the
 * payload and handles it in the test thread.
 */
package com.example.chemicaltransportation.myChange.serveice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.ShippingDealStatusManagerActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push opens the screen its type names. */
public class DemoIntentServiceTest extends AppTestBase {

    /** Delivers the payload as the push client does; returns the screen the app started, or null. */
    private static Intent push(String json) {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().registerPushIntentService(app, DemoIntentService.class);
        Robolectric.buildIntentService(DemoIntentService.class, PushManager.deliverTransmit(app, json)).create().handleIntent();
        // Activities started from the service are recorded on the application, so the next started
        // one is read there. Null means nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void typeNamesTheScreenAndItsIds() {
        Intent deal = push("{\"type\":\"2\",\"cargo_id\":\"7\",\"deal_id\":\"9\"}");
        assertEquals(ShippingDealStatusManagerActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("7", deal.getStringExtra("cargo_id"));
        assertEquals("9", deal.getStringExtra("deal_id"));
        assertTrue((deal.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The type is given as the number 4 rather than the string "4", and the payload is still
        // accepted.
        Intent cargo = push("{\"type\":4,\"cargo_id\":\"7\"}");
        assertEquals(GoodsDetailActivity.class.getName(), cargo.getComponent().getClassName());
        assertEquals("7", cargo.getStringExtra("GT_cargo_id"));
    }

    @Test
    public void unknownTypeOrIncompletePayloadOpensNothing() {
        assertNull(push("{\"type\":\"15\"}"));
        // Type 2 without deal_id opens nothing, so both ids are needed for the deal screen.
        assertNull(push("{\"type\":\"2\",\"cargo_id\":\"7\"}"));
        assertNull(push("{\"cargo_id\":\"7\"}"));
        assertNull(push("not json"));
    }
}
