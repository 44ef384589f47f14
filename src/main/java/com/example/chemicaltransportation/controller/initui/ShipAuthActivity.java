package com.example.chemicaltransportation.controller.initui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.chemicaltransportation.localalbum.common.ImageUtils;
import com.example.chemicaltransportation.model.GoodBoartModel;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.AuthStatusUtil;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.DataHolder;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.PhotoHelper;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.ActionSheetDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 船舶认证
 * Started with no extras from controller/initui/AuthenticationActivity (船舶认证), and from
 * ShiperFragment with the boolean extra "isBaokong" when a ship owner reports an empty ship
 * (报空) but has no ship registered yet. Registers the ship (name, MMSI, type, size and three
 * certificate photos) for review. After a successful submit in the 报空 case the flow continues in
 * MyGoodBoartActivity with the new ship.
 */
public class ShipAuthActivity extends BaseActivity implements View.OnClickListener {
    private static final int CERTIFICATE = 0, OWNER = 1, INSPECT = 2;
    private static final String[] REAL_NAMES = {"ShipCertificate.jpg", "ShipOwner.jpg", "ShipInspect.jpg"};
    private static final String[] PHOTO_NAMES = {"船舶营运证", "船舶所有权证书", "船舶检验证书"};

    private TextView authStatusText;
    private EditText shipName, shipMmsi, deadWeight, shipLength, shipWidth;
    private LinearLayout shipTypeLinearlayout;
    private TextView shipType;
    private ImageView[] photoViews = new ImageView[3];
    private Button submitAuth;
    private ProgressBar progressBar;

    private boolean isBaokong;
    /**
     * Id of the record being corrected after a rejection, "" for a new ship.
     */
    private String shipId = "";
    private String shipTypeId = "";
    private List<String> shipTypeIds = new ArrayList<String>();
    private List<String> shipTypeNames = new ArrayList<String>();
    /**
     * Media ids of the three certificate photos, "" until uploaded (or taken over from a rejected
     * record).
     */
    private String[] fileIds = {"", "", ""};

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
        photoViews[CERTIFICATE] = (ImageView) findViewById(R.id.certificateImage);
        photoViews[OWNER] = (ImageView) findViewById(R.id.ownerImage);
        photoViews[INSPECT] = (ImageView) findViewById(R.id.inspectImage);
        for (ImageView iv : photoViews) {
            iv.setOnClickListener(this);
        }
        submitAuth = (Button) findViewById(R.id.submitAuth);
        submitAuth.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        isBaokong = getIntent().getBooleanExtra("isBaokong", false);
        if (isBaokong) {
            authStatusText.setText("您还没有注册船舶，请先完成船舶认证再报空");
            authStatusText.setVisibility(View.VISIBLE);
        } else {
            getShipAuthInfo();
        }
        getShipTypes();
    }

    /**
     * 船舶类型 {"result":{"status":true,"list":{"1":"油船",...}}}; list may also come as the text
     * of that object.
     */
    private void getShipTypes() {
        ThreadPoolUtils.execute(new HttpPostThread(shipTypeHand, APIAdress.DataClass, APIAdress.GetShipTypeMapMothod, new ArrayList<String>()));
    }

    Handler shipTypeHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        JSONObject list = new JSONObject(result.getString("list"));
                        shipTypeIds.clear();
                        shipTypeNames.clear();
                        Iterator<String> keys = list.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            shipTypeIds.add(key);
                            shipTypeNames.add(list.getString(key));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    /**
     * 获取船舶认证信息
     */
    private void getShipAuthInfo() {
        progressBar.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(infoHand, APIAdress.ShipAuthClass, APIAdress.GetShipAuthenticationMethod, params));
    }

    /**
     * {"result":{"status":true,"ship_authentication":{GoodBoartModel}}}; status false means no
     * ship yet. Review "1" (pending) and "2" (approved) make the form read-only; "3" shows the
     * reason (reson) and keeps the record's data and photos for the correction.
     */
    Handler infoHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    if (result.getBoolean("status")) {
                        GoodBoartModel model = (GoodBoartModel) JsonHelper.fromJsonToJava(result.getJSONObject("ship_authentication"), GoodBoartModel.class);
                        showShip(model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    private void showShip(GoodBoartModel model) {
        String review = model.getReview() == null ? "0" : model.getReview();
        shipId = model.getId() == null ? "" : model.getId();
        setText(shipName, model.getName());
        setText(shipMmsi, model.getMmsi());
        setText(deadWeight, model.getDeadweight());
        setText(shipLength, model.getLength());
        setText(shipWidth, model.getWidth());
        if (model.getType_id() != null) {
            shipTypeId = model.getType_id();
            shipType.setText(model.getType_name());
        }
        String[] urls = {model.getCertificate_file_url(), model.getOwner_file_url(), model.getInspect_file_url()};
        String[] ids = {model.getCertificate_file_id(), model.getOwner_file_id(), model.getInspect_file_id()};
        for (int i = 0; i < 3; i++) {
            if (!StringHelper.IsEmpty(urls[i])) {
                Glide.with(this).load(urls[i]).into(photoViews[i]);
            }
            if (ids[i] != null) {
                fileIds[i] = ids[i];
            }
        }
        if ("1".equals(review) || "2".equals(review)) {
            authStatusText.setText("船舶认证状态：" + AuthStatusUtil.getStatus(review));
            authStatusText.setVisibility(View.VISIBLE);
            shipName.setEnabled(false);
            shipMmsi.setEnabled(false);
            deadWeight.setEnabled(false);
            shipLength.setEnabled(false);
            shipWidth.setEnabled(false);
            shipTypeLinearlayout.setEnabled(false);
            for (ImageView iv : photoViews) {
                iv.setEnabled(false);
            }
            submitAuth.setVisibility(View.GONE);
        } else if ("3".equals(review)) {
            String reason = model.getReson() == null ? "" : model.getReson();
            authStatusText.setText("船舶认证状态：" + AuthStatusUtil.getStatus(review) + "  " + reason + "\n请修改后重新提交");
            authStatusText.setVisibility(View.VISIBLE);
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
            case R.id.certificateImage:
                choosePicture(100 + CERTIFICATE);
                break;
            case R.id.ownerImage:
                choosePicture(100 + OWNER);
                break;
            case R.id.inspectImage:
                choosePicture(100 + INSPECT);
                break;
            case R.id.submitAuth:
                submit();
                break;
            default:
                break;
        }
    }

    private void chooseShipType() {
        if (shipTypeNames.size() == 0) {
            Toast.makeText(this, "正在获取船舶类型，请稍后", Toast.LENGTH_SHORT).show();
            getShipTypes();
            return;
        }
        new AlertDialog.Builder(this).setTitle("船舶类型")
                .setItems(shipTypeNames.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        if (!mmsi.matches("\\d{9}")) {
            Toast.makeText(this, "请输入9位MMSI", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringHelper.IsEmpty(shipTypeId)) {
            Toast.makeText(this, "请选择船舶类型", Toast.LENGTH_SHORT).show();
            return;
        }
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
            if (fileIds[i].equals("")) {
                Toast.makeText(this, "请上传" + PHOTO_NAMES[i] + "照片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        progressBar.setVisibility(View.VISIBLE);
        submitAuth.setEnabled(false);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        params.add("name:" + name);
        params.add("mmsi:" + mmsi);
        params.add("type_id:" + shipTypeId);
        params.add("deadweight:" + weight);
        params.add("length:" + length);
        params.add("width:" + width);
        params.add("certificate_file_id:" + fileIds[CERTIFICATE]);
        params.add("owner_file_id:" + fileIds[OWNER]);
        params.add("inspect_file_id:" + fileIds[INSPECT]);
        ThreadPoolUtils.execute(new HttpPostThread(submitHand, APIAdress.ShipAuthClass, APIAdress.SubmitShipAuthenticationMethod, params));
    }

    /**
     * {"result":{"status":true,"msg":"...","ship_id":"..."}}. In the 报空 case the new ship goes on
     * to MyGoodBoartActivity as a new empty-ship report ("shipping_ids" "222").
     */
    Handler submitHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            submitAuth.setEnabled(true);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
                    if (result.getBoolean("status")) {
                        if (isBaokong) {
                            Intent intent = new Intent(getApplicationContext(), MyGoodBoartActivity.class);
                            intent.putExtra("shipping_ids", "222");
                            intent.putExtra("ship_id", result.getString("ship_id"));
                            intent.putExtra("ship_name", shipName.getText().toString().trim());
                            intent.putExtra("dead_weight", deadWeight.getText().toString().trim());
                            startActivity(intent);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    };

    /**
     * 拍照或相册；requestCode 100 + photo.
     */
    private void choosePicture(final int requestCode) {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        doPicture(0, requestCode);
                    }
                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        doPicture(1, requestCode);
                    }
                }).show();
    }

    private void doPicture(int select, int requestCode) {
        Intent intent = new Intent(this, PhotoHelper.class);
        intent.putExtra("type", select);
        intent.putExtra("crop", false);
        intent.putExtra("identity", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * As in AddCreditActivity: the picture comes back as a path in "imageurl" or as a bitmap in
     * DataHolder; it is shown, scaled down and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode >= 100 + CERTIFICATE && requestCode <= 100 + INSPECT) {
            int which = requestCode - 100;
            String imageUrl = data != null ? data.getStringExtra("imageurl") : null;
            Bitmap bitmap = null;
            if (StringHelper.IsEmpty(imageUrl)) {
                if (data != null) {
                    bitmap = (Bitmap) DataHolder.getData();
                    DataHolder.clearData();
                } else {
                    Toast.makeText(getApplicationContext(), "您已取消该操作!", Toast.LENGTH_SHORT).show();
                }
            } else {
                bitmap = ImageUtils.getRightImage(imageUrl);
            }
            if (bitmap != null) {
                PhotoHelper.getRightPercentImage(bitmap, getApplicationContext(), photoViews[which]);
                upload(BitmapHelper.getZoomImage(bitmap), which);
            } else if (data != null) {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void upload(Bitmap bitmap, int which) {
        fileIds[which] = "";
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", "auth");
        params.put("realName", REAL_NAMES[which]);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        ThreadPoolUtils.execute(new HttpUploadThread(new UploadHand(which), APIAdress.MediaClass, APIAdress.UploadMothod, params, isBm));
    }

    /**
     * Upload reply for one photo: {"status":true,"id":"..."} at the top level.
     */
    private class UploadHand extends Handler {
        private final int which;

        UploadHand(int which) {
            this.which = which;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    JSONObject jsonob = new JSONObject(String.valueOf(msg.obj));
                    if (jsonob.getBoolean("status")) {
                        fileIds[which] = jsonob.getString("id");
                    } else {
                        Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
        }
    }
}
