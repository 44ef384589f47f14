/*
 * Lets the user register a ship for review, or correct a rejected one, through a form backed by
 * PhotoFormActivity. onCreate either shows the 报空 notice or asks for the current record, and in
 * both cases it asks for the ship-type map. infoHand hands that record to showShip, which fills
 * the fields and fileIds and locks the form for a pending or approved review. shipTypeHand fills
 * the two type lists that chooseShipType offers. submit checks the fields and the uploaded photo
 * ids, then posts them through the base class, and submitHand finishes the activity on success,
 * first opening MyGoodBoartActivity in the 报空 case.
 */
package com.example.chemicaltransportation.controller.initui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyGoodBoartActivity;
import com.example.chemicaltransportation.model.GoodBoartModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.utils.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 船舶认证
 * Started with no extras from controller/initui/AuthenticationActivity (船舶认证), and from
 * ShiperFragment with the boolean extra "isBaokong" when a ship owner reports an empty ship
 * (报空) but has no ship registered yet. Registers the ship (name, MMSI, type, size and three
 * certificate photos) for review. After a successful submit in the 报空 case the flow continues in
 * MyGoodBoartActivity with the new ship.
 */
public class ShipAuthActivity extends PhotoFormActivity implements View.OnClickListener {
    /**
     * Indexes into photoViews and fileIds, in the order the views are passed to setPhotos;
     * PHOTO_NAMES and showShip's url and id arrays follow the same order.
     */
    private static final int CERTIFICATE = 0, OWNER = 1, INSPECT = 2;
    private static final String[] PHOTO_NAMES = {"船舶营运证", "船舶所有权证书", "船舶检验证书"};

    private TextView authStatusText;
    private EditText shipName, shipMmsi, deadWeight, shipLength, shipWidth;
    private LinearLayout shipTypeLinearlayout;
    private TextView shipType;

    /**
     * Read once in onCreate. It decides whether the existing record is fetched and whether
     * submitHand goes on to MyGoodBoartActivity.
     */
    private boolean isBaokong;
    /**
     * Id of the record being corrected after a rejection, "" for a new ship.
     */
    private String shipId = "";
    /**
     * Stays "" until the user picks a type in chooseShipType or the record supplies one; submit
     * refuses while it is empty.
     */
    private String shipTypeId = "";
    /**
     * The two lists run in parallel: entry i of shipTypeIds is the id of entry i of shipTypeNames,
     * because shipTypeHand adds to both in the same step.
     */
    private List<String> shipTypeIds = new ArrayList<String>();
    private List<String> shipTypeNames = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_auth);
        authStatusText = (TextView) findViewById(R.id.authStatusText);
        shipName = (EditText) findViewById(R.id.shipName);
        shipMmsi = (EditText) findViewById(R.id.shipMmsi);
        deadWeight = (EditText) findViewById(R.id.deadWeight);
        shipLength = (EditText) findViewById(R.id.shipLength);
        shipWidth = (EditText) findViewById(R.id.shipWidth);
        shipTypeLinearlayout = (LinearLayout) findViewById(R.id.shipTypeLinearlayout);
        shipTypeLinearlayout.setOnClickListener(this);
        shipType = (TextView) findViewById(R.id.shipType);
        // fileIds are "" until uploaded, or taken over from a rejected record.
        setPhotos("auth", new String[]{"ShipCertificate.jpg", "ShipOwner.jpg", "ShipInspect.jpg"},
                (ImageView) findViewById(R.id.certificateImage), (ImageView) findViewById(R.id.ownerImage),
                (ImageView) findViewById(R.id.inspectImage));
        submitButton = (Button) findViewById(R.id.submitAuth);
        submitButton.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // In the 报空 case no record is fetched, so shipId stays "" and the submit creates a new
        // ship.
        isBaokong = getIntent().getBooleanExtra("isBaokong", false);
        if (isBaokong) {
            authStatusText.setText("您还没有注册船舶，请先完成船舶认证再报空");
            authStatusText.setVisibility(View.VISIBLE);
        } else {
            //获取船舶认证信息
            post(infoHand, APIAdress.ShipAuthClass, APIAdress.GetShipAuthenticationMethod);
        }
        // Types are fetched in both cases; if this reply has not filled the lists by the time the
        // user taps, chooseShipType asks again.
        getShipTypes();
    }

    /**
     * 船舶类型 {"result":{"status":true,"list":{"1":"油船",...}}}; list may also come as the text
     * of that object.
     */
    private void getShipTypes() {
        // The parameter list is empty, so unlike post() no access token is sent.
        ThreadPoolUtils.execute(new HttpPostThread(shipTypeHand, APIAdress.DataClass, APIAdress.GetShipTypeMapMothod, new ArrayList<String>()));
    }

    Handler shipTypeHand = new ReplyHandler(this) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // A false status leaves the lists as they were, and an empty list makes chooseShipType
            // request again.
            if (result.getBoolean("status")) {
                // getString returns the JSON text whether list is a nested object or a string, and
                // parsing that text again covers both forms.
                JSONObject list = new JSONObject(result.getString("list"));
                // Clearing first keeps a repeated request from duplicating entries; the order is
                // whatever keys() yields.
                shipTypeIds.clear();
                shipTypeNames.clear();
                Iterator<String> keys = list.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    shipTypeIds.add(key);
                    shipTypeNames.add(list.getString(key));
                }
            }
        }
    };

    /**
     * {"result":{"status":true,"ship_authentication":{GoodBoartModel}}}; status false means no
     * ship yet. Review "1" (pending) and "2" (approved) make the form read-only; "3" shows the
     * reason (reson) and keeps the record's data and photos for the correction.
     */
    Handler infoHand = new ReplyHandler(this, R.id.progressBar) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // A false status leaves the form blank and shipId "", so the submit registers a new
            // ship.
            if (result.getBoolean("status")) {
                GoodBoartModel model = JsonHelper.fromJsonToJava(result.getJSONObject("ship_authentication"), GoodBoartModel.class);
                showShip(model);
            }
        }
    };

    private void showShip(GoodBoartModel model) {
        // A null id becomes "", so submit sends "ship_id:" and not "ship_id:null".
        shipId = model.getId() == null ? "" : model.getId();
        setText(shipName, model.getName());
        setText(shipMmsi, model.getMmsi());
        setText(deadWeight, model.getDeadweight());
        setText(shipLength, model.getLength());
        setText(shipWidth, model.getWidth());
        // Without a type_id, shipTypeId stays "" and submit asks for a type.
        if (model.getType_id() != null) {
            shipTypeId = model.getType_id();
            shipType.setText(model.getType_name());
        }
        String[] urls = {model.getCertificate_file_url(), model.getOwner_file_url(), model.getInspect_file_url()};
        String[] ids = {model.getCertificate_file_id(), model.getOwner_file_id(), model.getInspect_file_id()};
        for (int i = 0; i < 3; i++) {
            if (!StringHelper.IsEmpty(urls[i])) {
                // Glide only shows the stored picture. The id taken over below is what lets the
                // record be resubmitted without a new upload.
                Glide.with(this).load(urls[i]).into(photoViews[i]);
            }
            // A null id leaves that entry "", so submit asks for that photo.
            if (ids[i] != null) {
                fileIds[i] = ids[i];
            }
        }
        // showReview treats a null review as "0", which shows nothing and leaves the form
        // editable; only "1" and "2" return true.
        if (showReview(authStatusText, "船舶认证状态", model.getReview(), model.getReson())) {
            disable(shipName, shipMmsi, deadWeight, shipLength, shipWidth, shipTypeLinearlayout);
            // Disabled photo views no longer open the 拍照/相册 sheet that setPhotos attached to them.
            disable(photoViews);
            submitButton.setVisibility(View.GONE);
        }
    }

    private void setText(EditText editText, String value) {
        if (value != null) {
            editText.setText(value);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shipTypeLinearlayout:
                chooseShipType();
                break;
            case R.id.submitAuth:
                submit();
                break;
            default:
                break;
        }
    }

    private void chooseShipType() {
        // The list is empty while the first reply is still pending or after it failed. A new
        // request is sent, and the user has to tap again once it arrives.
        if (shipTypeNames.size() == 0) {
            Toast.makeText(this, "正在获取船舶类型，请稍后", Toast.LENGTH_SHORT).show();
            getShipTypes();
            return;
        }
        new AlertDialog.Builder(this).setTitle("船舶类型")
                .setItems(shipTypeNames.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog position indexes the array built from shipTypeNames, so the
                        // same position in shipTypeIds gives the matching id.
                        shipTypeId = shipTypeIds.get(which);
                        shipType.setText(shipTypeNames.get(which));
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Checks in order: name, 9-digit MMSI, type, deadweight, length, width, the three photos.
     */
    private void submit() {
        String name = shipName.getText().toString().trim();
        String mmsi = shipMmsi.getText().toString().trim();
        String weight = deadWeight.getText().toString().trim();
        String length = shipLength.getText().toString().trim();
        String width = shipWidth.getText().toString().trim();
        if (StringHelper.IsEmpty(name)) {
            Toast.makeText(this, "请输入船名", Toast.LENGTH_SHORT).show();
            return;
        }
        // matches() needs the whole trimmed text to be exactly nine digits: "412345678" passes,
        // while "41234567" and "" fail. That is why there is no separate empty check.
        if (!mmsi.matches("\\d{9}")) {
            Toast.makeText(this, "请输入9位MMSI", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringHelper.IsEmpty(shipTypeId)) {
            Toast.makeText(this, "请选择船舶类型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Deadweight, length and width are only checked for being non-empty; they are sent as
        // typed.
        if (StringHelper.IsEmpty(weight)) {
            Toast.makeText(this, "请输入载重吨", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringHelper.IsEmpty(length)) {
            Toast.makeText(this, "请输入船长", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringHelper.IsEmpty(width)) {
            Toast.makeText(this, "请输入船宽", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < 3; i++) {
            // upload() resets the entry to "" when it starts, so a photo still being uploaded also
            // blocks the submit until its latest reply stores an id.
            if (fileIds[i].equals("")) {
                Toast.makeText(this, "请上传" + PHOTO_NAMES[i] + "照片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The base-class submit disables the button, shows the progress bar and prepends the
        // access token to these "name:value" pairs.
        submit(submitHand, APIAdress.ShipAuthClass, APIAdress.SubmitShipAuthenticationMethod, "ship_id:" + shipId,
                "name:" + name, "mmsi:" + mmsi, "type_id:" + shipTypeId, "deadweight:" + weight, "length:" + length,
                "width:" + width, "certificate_file_id:" + fileIds[CERTIFICATE], "owner_file_id:" + fileIds[OWNER],
                "inspect_file_id:" + fileIds[INSPECT]);
    }

    /**
     * {"result":{"status":true,"msg":"...","ship_id":"..."}}. In the 报空 case the new ship goes on
     * to MyGoodBoartActivity as a new empty-ship report ("shipping_ids" "222").
     */
    Handler submitHand = new ReplyHandler(this, R.id.progressBar, R.id.submitAuth) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            // msg is shown whatever the status; on failure the activity stays open with the form
            // as it was.
            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
            if (result.getBoolean("status")) {
                if (isBaokong) {
                    Intent intent = new Intent(getApplicationContext(), MyGoodBoartActivity.class);
                    intent.putExtra("shipping_ids", "222");
                    intent.putExtra("ship_id", result.getString("ship_id"));
                    // The name and deadweight are read again from the fields, trimmed the same way
                    // submit() trimmed them.
                    intent.putExtra("ship_name", shipName.getText().toString().trim());
                    intent.putExtra("dead_weight", deadWeight.getText().toString().trim());
                    startActivity(intent);
                }
                // The form closes on success in both cases; in the 报空 case MyGoodBoartActivity has
                // already been started.
                finish();
            }
        }
    };
}
