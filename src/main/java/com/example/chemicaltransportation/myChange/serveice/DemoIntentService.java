/*
 * Receives push-service callbacks and turns each transmitted message into a screen launch. The
 * push SDK calls the overridden methods of GTIntentService; only the client-id and message-data
 * callbacks do any work. A message payload must be a JSON object whose "type" field selects which
 * activity opens and which of its fields are copied into the Intent as extras. A payload that
 * fails to parse, or lacks a key its branch reads, is logged and dropped without opening anything.
 */
package com.example.chemicaltransportation.myChange.serveice;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.change.GoodsDetailActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.AddGoodActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyAllShipActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.ShippingDealStatusManagerActivity;
import com.example.chemicaltransportation.myChange.myActivity.HadOfferActivity;
import com.example.chemicaltransportation.myChange.myActivity.ManageActivity;
import com.example.chemicaltransportation.myChange.shipService.AddWaterActivity;
import com.example.chemicaltransportation.myChange.shipService.CleanActivity;
import com.example.chemicaltransportation.myChange.shipService.EntrustmentAgentActivity;
import com.example.chemicaltransportation.myChange.shipService.OilActivity;
import com.example.chemicaltransportation.myChange.shipService.RecruitActivity;
import com.example.chemicaltransportation.myChange.shipService.RepairActivity;
import com.example.chemicaltransportation.myChange.shipService.TrainActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoIntentService extends GTIntentService {

    /**
     * The SDK reports its process id here; the value is ignored.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * The client id is only written to the error log under the "GTIntentService" tag and is not
     * stored or sent anywhere by this class.
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientId);
    }

    /**
     * Dispatches on the payload's "type" string through an equality chain. A value matching no
     * branch falls through and nothing happens. Lookups that throw abort the branch before
     * startActivity, so no screen opens with half its extras.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        // The byte array is decoded with the platform default charset, so senders must encode the
        // JSON in a matching charset.
        String string_payload = new String(payload);
        try {
            JSONObject object = new JSONObject(string_payload);
            // getString coerces a numeric value to text, so {"type":2} and {"type":"2"} take the
            // same branch; a missing "type" throws JSONException.
            String type = object.getString("type");
            if (type.equals("1")) {
                Intent it = new Intent(context, NewFrameActivity.class);
                // The service is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK; the same flag is set in every branch.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("xx", "xx");
                // Launches through the service's own startActivity rather than the context
                // argument.
                startActivity(it);
            } else if (type.equals("2")) {
                // Both ids are read before the Intent is built. For
                // {"type":"2","cargo_id":"7","deal_id":"9"} the status screen gets cargo_id "7"
                // and deal_id "9"; omitting deal_id throws here and nothing starts.
                String cargoid = object.getString("cargo_id");
                String dealid = object.getString("deal_id");
                Intent it = new Intent(context, ShippingDealStatusManagerActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("cargo_id", cargoid);
                it.putExtra("deal_id", dealid);
                startActivity(it);
            } else if (type.equals("3")) {
                Intent it = new Intent(context, AddGoodActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("type", "000");
                startActivity(it);
            } else if (type.equals("4")) {
                String cargoid = object.getString("cargo_id");
                Intent it = new Intent(context, GoodsDetailActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The cargo id is passed under the key "GT_cargo_id", unlike the "cargo_id" key of
                // type 2, so the receiving screen must read this key.
                it.putExtra("GT_cargo_id", cargoid);
                startActivity(it);
            } else if (type.equals("5")) {
                Intent it = new Intent(context, MyAllShipActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("where", "boat");
                startActivity(it);
            } else if (type.equals("6")) {
                // Types 6 through 14 carry no extras; only the target class differs between them.
                Intent it = new Intent(context, HadOfferActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("7")) { //加油
                Intent it = new Intent(context, OilActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("8")) { //加水
                Intent it = new Intent(context, AddWaterActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("9")) { //洗舱
                Intent it = new Intent(context, CleanActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("10")) { //修造
                Intent it = new Intent(context, RepairActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("11")) { //代理
                Intent it = new Intent(context, EntrustmentAgentActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("12")) { //招聘
                Intent it = new Intent(context, RecruitActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("13")) { //培训考证
                Intent it = new Intent(context, TrainActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else if (type.equals("14")) { //管理证书
                Intent it = new Intent(context, ManageActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }

        } catch (JSONException e) {
            // Malformed JSON and missing keys are both swallowed here after printing the stack
            // trace, so the sender gets no error signal.
            e.printStackTrace();
        }
    }

    /**
     * Online-state changes are not tracked.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * Command results from the SDK are ignored.
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * Arrival and click of notification messages are not handled here, unlike transmitted
     * payloads.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {

    }

}
