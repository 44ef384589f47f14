/*
 * Collects one ship's fields and eight groups of certificate photos, then sends them as a single
 * request. Each photo group is held three ways with the same index g: the Photo list
 * photos.get(g), the slot views slots[g] and the upload button upButtons[g]. showGroup redraws a
 * group from its list after every change. Each picked photo starts its own upload, and the reply
 * writes an id into that Photo. submit refuses while any Photo has no id, so the uploads must
 * answer before the form can go out. The picker lists and the fetched ship record arrive on
 * handlers in whatever order the replies come.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.MyAllShipActivity;
import com.example.chemicaltransportation.localalbum.common.ImageUtils;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.DataHolder;
import com.example.chemicaltransportation.utils.PhotoHelper;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.utils.UnitTool;
import com.example.chemicaltransportation.widget.ActionSheetDialog;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加 / 修改船舶
 * Form of one ship with its certificate photos. Opened from MyAllShipActivity and MyBoatActivity.
 * Extras: "where" = "nothing" (or absent, MyBoatActivity) adds a ship, "can" edits it, "cannot"
 * only shows it; ship_id, name, type_name, type_id, sailing_area, deadweight, length, width,
 * draught, inspect_type, complete_time (Unix seconds), storage, MMSI, reason (review rejection
 * reason), IV1..IV3 / IV_ID1..IV_ID3 (urls / ids of the certificate, inspection and ownership
 * photos, comma lists); boolean toMyShipManager opens MyAllShipActivity after a successful
 * submit ("selected" is passed by the callers but has no use here).
 * With a ship_id the full record is also fetched (Ship/getShipInfo), which fills what the
 * extras lack (MMSI on one path, the other photo groups). Every picked photo is uploaded at once
 * (Media/upload, as AddCreditActivity does) and the returned ids are submitted with the form to
 * Ship/yy_add_ship_new (ship_id empty = new ship).
 */
public class AddboatActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife in onCreate. As fillFromIntent and submit use them,
     * deadweightText, longText, meterText and waterText carry deadweight, length, width and
     * draught.
     */
    HeadTitle headTitle;
    EditText nameText;
    EditText mmsi;
    TextView txtType;
    LinearLayout typeLinearLayout;
    TextView txtArea;
    LinearLayout areaLinearLayout;
    EditText deadweightText;
    LinearLayout rateLinearLayout;
    EditText longText;
    LinearLayout longLinearLayout;
    EditText meterText;
    LinearLayout meterLinearLayout;
    EditText waterText;
    LinearLayout waterLinearLayout;
    TextView txtCheck;
    LinearLayout checkLinearLayout;
    TextView txtUpPic;
    TextView txtUpPic2;
    ScrollView scrollView;
    Button submit;
    /**
     * Photo slot views. onCreate arranges them into rows by group, and iv4 and iv5 are the only
     * slots of their groups.
     */
    ImageView iv1;
    ImageView iv_1_2;
    ImageView iv_1_3;
    ImageView iv_1_4;
    ImageView iv_1_5;
    ImageView iv_1_6;
    ImageView iv2;
    ImageView iv_2_2;
    ImageView iv_2_3;
    ImageView iv_2_4;
    ImageView iv_2_5;
    ImageView iv_2_6;
    ImageView iv3;
    ImageView iv_3_2;
    ImageView iv_3_3;
    ImageView iv_3_4;
    ImageView iv_3_5;
    ImageView iv_3_6;
    ImageView iv4;
    ImageView iv5;
    ImageView iv6;
    ImageView iv_6_2;
    ImageView iv_6_3;
    ImageView iv_6_4;
    ImageView iv_6_5;
    ImageView iv_6_6;
    ImageView iv7;
    ImageView iv_7_2;
    ImageView iv_7_3;
    ImageView iv_7_4;
    ImageView iv_7_5;
    ImageView iv_7_6;
    TextView tvCreatTime;
    TextView reason;
    ProgressBar progressBar;
    EditText capacityText;
    LinearLayout capacityLinearLayout;
    TextView txtUpPic3;
    TextView tvZsName;
    TextView txtUpPic4;
    TextView txtUpPic5;
    TextView txtUpPic6;
    TextView txtUpPic7;
    TextView tvShName;
    TextView txtUpPic8;
    ImageView iv8;
    ImageView iv_8_2;
    ImageView iv_8_3;
    ImageView iv_8_4;
    ImageView iv_8_5;
    ImageView iv_8_6;

    /**
     * Request code given to startActivityForResult in doPicture and matched in onActivityResult.
     */
    private static final int PICK_PHOTO = 100;

    /**
     * Photo groups in screen order: display name and the request key of the group's file ids.
     * The reply of Ship/getShipInfo carries each group as key_url / key_id (the first three are
     * the certificate_file, inspect_file and owner_file fields the ship lists already send; the
     * ship photo is image_url / image_id).
     */
    private static final String[] GROUP_NAMES = {"船舶国籍证书", "船舶检验证书", "船舶所有权登记证书",
            "船舶照片", "船舶营业运输证", "危险货物适装证书", "最低安全配员证书", "其他证书"};
    /**
     * Index g here lines up with GROUP_NAMES[g], slots[g], upButtons[g] and photos.get(g), so
     * reordering one array means reordering all of them. REQUIRED_GROUPS also counts from the
     * front of this order.
     */
    private static final String[] GROUP_KEYS = {"certificate_file", "inspect_file", "owner_file",
            "image", "operate_file", "adapt_file", "crew_file", "other_file"};
    /**
     * The first three groups must hold at least one photo before submitting.
     */
    private static final int REQUIRED_GROUPS = 3;

    /**
     * Row g holds the slot views of group g. Its length caps how many photos the group can hold:
     * six for most groups and one for groups 3 and 4.
     */
    private ImageView[][] slots;
    private TextView[] upButtons;
    /**
     * One inner list per group, created in onCreate before anything reads it. The position of a
     * Photo in its list is the slot it is drawn in.
     */
    private List<List<Photo>> photos = new ArrayList<List<Photo>>();

    private String where;
    /**
     * True for any "where" other than "cannot", including a missing extra. It gates the text
     * fields, pickers, upload buttons, add marks and the edit dialog.
     */
    private boolean editable;
    private boolean toMyShipManager;
    /**
     * Empty means the submit creates a new ship. It also decides whether onCreate fetches the ship
     * record.
     */
    private String shipId = "";
    /**
     * Set from the extras, the ship record or the type picker, and sent unchanged on submit.
     */
    private String typeId = "";

    /**
     * Built in setDialog. The type and inspection pickers are handed typeNames and checkNames
     * before the replies arrive, and readMap refills those same list objects in place.
     */
    private OptionsPickerView pvOptionsType;
    private OptionsPickerView pvOptionsArea;
    private OptionsPickerView pvOptionsCheck;
    private OptionsPickerView pvOptionsTime;
    /**
     * Kept parallel by readMap, so the picker index options1 picks both the shown name and the id.
     */
    private List<String> typeNames = new ArrayList<String>();
    private List<String> typeIds = new ArrayList<String>();
    private List<String> areaNames = new ArrayList<String>();
    private List<String> checkNames = new ArrayList<String>();
    /**
     * Filled in setDialog: years run from the current year down to 1970, and months and days are
     * two-digit strings.
     */
    private List<String> years = new ArrayList<String>();
    private List<String> months = new ArrayList<String>();
    private List<String> days = new ArrayList<String>();

    /**
     * Slot the photo picker is filling: group index and slot index.
     */
    private int pickGroup;
    /**
     * Set by choosePhoto before the picker opens and read in onActivityResult. It equals the group
     * size when the photo is appended and is smaller when a photo is replaced.
     */
    private int pickSlot;

    /**
     * One photo of a group: the server id and url once uploaded, and the picked bitmap while it
     * is shown from the device.
     */
    private static class Photo {
        /**
         * Empty until the upload reply arrives for a photo picked here. Photos taken from the
         * server get it from setGroup.
         */
        String id;
        String url;
        /**
         * Non-null only for a photo picked on this screen. showGroup prefers it over the url, and
         * hasLocalPhoto tests it.
         */
        Bitmap bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addboat);
        // Must run before the slot and button arrays are built, because those arrays copy the
        // bound view references.
        ButterKnife.bind(this);

        slots = new ImageView[][]{
                {iv1, iv_1_2, iv_1_3, iv_1_4, iv_1_5, iv_1_6},
                {iv2, iv_2_2, iv_2_3, iv_2_4, iv_2_5, iv_2_6},
                {iv3, iv_3_2, iv_3_3, iv_3_4, iv_3_5, iv_3_6},
                {iv4},
                {iv5},
                {iv6, iv_6_2, iv_6_3, iv_6_4, iv_6_5, iv_6_6},
                {iv7, iv_7_2, iv_7_3, iv_7_4, iv_7_5, iv_7_6},
                {iv8, iv_8_2, iv_8_3, iv_8_4, iv_8_5, iv_8_6}};
        upButtons = new TextView[]{txtUpPic, txtUpPic2, txtUpPic3, txtUpPic4, txtUpPic5, txtUpPic6,
                txtUpPic7, txtUpPic8};
        // The per-group lists must exist before fillFromIntent, because setGroup and showGroup
        // call photos.get(group).
        for (int i = 0; i < slots.length; i++) {
            photos.add(new ArrayList<Photo>());
        }

        Intent intent = getIntent();
        where = intent.getStringExtra("where");
        toMyShipManager = intent.getBooleanExtra("toMyShipManager", false);
        // "nothing", "can" and a missing extra all give an editable form; only "cannot" gives a
        // read-only one.
        editable = !"cannot".equals(where);
        if (where == null || "nothing".equals(where)) {
            headTitle.setText("添加船舶");
        } else if ("can".equals(where)) {
            headTitle.setText("修改船舶");
        } else {
            headTitle.setText("船舶详情");
        }
        tvZsName.setText("船舶证书（前三项必须上传）");
        tvShName.setText("其他证书");

        // Order matters. The fields and the first three photo groups are filled first. setEditable
        // applies the flag, setDialog builds the pickers so that clicks can open them, and only
        // then does showAllGroups draw the add marks, which depend on editable.
        fillFromIntent(intent);
        setEditable();
        setDialog();
        showAllGroups();

        // Pickers fill from these lists as the replies arrive.
        ThreadPoolUtils.execute(new HttpPostThread(shipTypeHandler, APIAdress.DataClass,
                APIAdress.getShipTypeList, new ArrayList<String>()));
        ThreadPoolUtils.execute(new HttpPostThread(checkTypeHandler, APIAdress.DataClass,
                APIAdress.getShipCheckTypeList, new ArrayList<String>()));
        // The full record is fetched only for an existing ship. Parameters go to HttpPostThread as
        // "key:value" strings.
        if (!StringHelper.IsEmpty(shipId)) {
            List<String> params = new ArrayList<String>();
            params.add("ship_id:" + shipId);
            params.add("access_token:" + getAccessToken());
            ThreadPoolUtils.execute(new HttpPostThread(shipInfoHandler, APIAdress.ShipClass,
                    APIAdress.getShipInfo, params));
        }
    }

    @Override
    protected void onResume() {
        // Push registration is repeated on every resume, before the base class resume runs.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        super.onResume();
    }

    /**
     * Null and the literal text "null", which Android's JSONObject.optString returns for a JSON
     * null, both become "", so later emptiness tests treat them the same.
     */
    private static String orEmpty(String s) {
        return s == null || "null".equals(s) ? "" : s;
    }

    /**
     * Only the first three photo groups come from the extras. The other groups are filled only if
     * the ship record arrives.
     */
    private void fillFromIntent(Intent intent) {
        shipId = orEmpty(intent.getStringExtra("ship_id"));
        nameText.setText(orEmpty(intent.getStringExtra("name")));
        mmsi.setText(orEmpty(intent.getStringExtra("MMSI")));
        txtType.setText(orEmpty(intent.getStringExtra("type_name")));
        typeId = orEmpty(intent.getStringExtra("type_id"));
        txtArea.setText(orEmpty(intent.getStringExtra("sailing_area")));
        deadweightText.setText(orEmpty(intent.getStringExtra("deadweight")));
        longText.setText(orEmpty(intent.getStringExtra("length")));
        meterText.setText(orEmpty(intent.getStringExtra("width")));
        waterText.setText(orEmpty(intent.getStringExtra("draught")));
        txtCheck.setText(orEmpty(intent.getStringExtra("inspect_type")));
        tvCreatTime.setText(showDate(intent.getStringExtra("complete_time")));
        capacityText.setText(orEmpty(intent.getStringExtra("storage")));
        showReason(intent.getStringExtra("reason"));
        setGroup(0, intent.getStringExtra("IV_ID1"), intent.getStringExtra("IV1"));
        setGroup(1, intent.getStringExtra("IV_ID2"), intent.getStringExtra("IV2"));
        setGroup(2, intent.getStringExtra("IV_ID3"), intent.getStringExtra("IV3"));
    }

    /**
     * An empty reason hides the row entirely, so a new ship shows no rejection line.
     */
    private void showReason(String text) {
        if (StringHelper.IsEmpty(text)) {
            reason.setVisibility(View.GONE);
        } else {
            reason.setVisibility(View.VISIBLE);
            reason.setText("审核未通过原因：" + text);
        }
    }

    /**
     * complete_time is Unix seconds; text that is already a date is shown as it is.
     */
    private static String showDate(String value) {
        // Empty text and "0" show nothing. Text containing "-" is already a date and is returned
        // untouched. Anything else is treated as seconds and formatted as yyyy-MM-dd by UnitTool.
        value = orEmpty(value);
        if (value.equalsIgnoreCase("") || value.equals("0")) {
            return "";
        }
        if (value.contains("-")) {
            return value;
        }
        return UnitTool.formatTime(value, "yyyy-MM-dd");
    }

    /**
     * Replaces a group by the comma lists of ids and urls the server keeps for it.
     */
    private void setGroup(int group, String ids, String urls) {
        // The group is cleared first, so the server lists replace its contents rather than add to
        // them.
        List<Photo> list = photos.get(group);
        list.clear();
        String[] idArr = orEmpty(ids).split(",");
        String[] urlArr = orEmpty(urls).split(",");
        // Blank urls are skipped, but the index still advances, so ids stay matched to urls by
        // position. For example, ids "11,12" and urls "a,,b" give a with id 11 and b with id ""
        // (index 2 has no id). The slot count caps the list: group 3 keeps only its first url.
        for (int i = 0; i < urlArr.length && list.size() < slots[group].length; i++) {
            if (urlArr[i].trim().equalsIgnoreCase("")) {
                continue;
            }
            Photo photo = new Photo();
            photo.url = urlArr[i].trim();
            photo.id = i < idArr.length ? idArr[i].trim() : "";
            list.add(photo);
        }
    }

    /**
     * Only the text fields are disabled here. The picker rows are guarded in onViewClicked
     * instead, and the photo slots stay clickable so that a read-only form can still preview.
     */
    private void setEditable() {
        nameText.setEnabled(editable);
        mmsi.setEnabled(editable);
        deadweightText.setEnabled(editable);
        longText.setEnabled(editable);
        meterText.setEnabled(editable);
        waterText.setEnabled(editable);
        capacityText.setEnabled(editable);
        submit.setVisibility(editable ? View.VISIBLE : View.GONE);
        for (TextView up : upButtons) {
            up.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
    }

    private void showAllGroups() {
        for (int g = 0; g < slots.length; g++) {
            showGroup(g);
        }
    }

    /**
     * Filled slots show their photo; when editable the next free slot shows an add mark; the
     * remaining slots are hidden.
     */
    private void showGroup(int group) {
        // Example with six slots and two photos: when editable, slots 0 and 1 show the photos,
        // slot 2 shows the add mark and slots 3–5 are GONE. When read-only with no photos, slot 0
        // is INVISIBLE, which keeps the row's height, and the rest are GONE.
        List<Photo> list = photos.get(group);
        ImageView[] views = slots[group];
        for (int i = 0; i < views.length; i++) {
            ImageView view = views[i];
            if (i < list.size()) {
                view.setVisibility(View.VISIBLE);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Photo photo = list.get(i);
                if (photo.bitmap != null) {
                    view.setImageBitmap(photo.bitmap);
                } else {
                    // Server photos are loaded by url through Glide. A freshly picked photo keeps
                    // showing its bitmap even after its upload has filled in the url.
                    Glide.with(this).load(photo.url).centerCrop().into(view);
                }
            } else if (i == list.size() && editable) {
                view.setVisibility(View.VISIBLE);
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(android.R.drawable.ic_input_add);
            } else {
                view.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
            }
        }
    }

    private void hideKeyboard(View view) {
        // Hides the keyboard with the clicked view's window token, but only once the window's
        // decor view exists.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Click target of every bound clickable view (pickers, upload buttons, photo slots, build
     * date and submit), told apart by id.
     */
    public void onViewClicked(View view) {
        // The keyboard is dismissed first so that a picker or dialog opened by this click is not
        // covered by it.
        hideKeyboard(view);
        int id = view.getId();
        switch (id) {
            case R.id.typeLinearLayout:
                // The type and inspection pickers stay closed until their lists have arrived; the
                // area list is fixed, so it needs no such check.
                if (editable && typeNames.size() > 0) {
                    pvOptionsType.show();
                }
                return;
            case R.id.areaLinearLayout:
                if (editable) {
                    pvOptionsArea.show();
                }
                return;
            case R.id.checkLinearLayout:
                if (editable && checkNames.size() > 0) {
                    pvOptionsCheck.show();
                }
                return;
            case R.id.tvCreatTime:
                if (editable) {
                    pvOptionsTime.show();
                }
                return;
            case R.id.submit:
                submit();
                return;
            default:
                break;
        }
        // An upload button appends at the next free index. A full group shows a toast with its
        // maximum instead, e.g. six for the certificate groups.
        for (int g = 0; g < upButtons.length; g++) {
            if (id == upButtons[g].getId()) {
                if (photos.get(g).size() >= slots[g].length) {
                    Toast.makeText(getApplicationContext(), GROUP_NAMES[g] + "最多上传" + slots[g].length + "张",
                            Toast.LENGTH_SHORT).show();
                } else {
                    choosePhoto(g, photos.get(g).size());
                }
                return;
            }
        }
        // Any remaining id is searched among all slot views. The match passes its group and slot
        // index to onSlotClicked.
        for (int g = 0; g < slots.length; g++) {
            for (int s = 0; s < slots[g].length; s++) {
                if (id == slots[g][s].getId()) {
                    onSlotClicked(g, s);
                    return;
                }
            }
        }
    }

    private void onSlotClicked(final int group, final int slot) {
        List<Photo> list = photos.get(group);
        // A click on the add mark, or on any slot past the filled ones, appends at list.size()
        // rather than at the clicked index, so the list never gets gaps.
        if (slot >= list.size()) {
            if (editable) {
                choosePhoto(group, list.size());
            }
            return;
        }
        // The dialog acts on this Photo object rather than on the index, so the delete removes the
        // right photo even if the list has changed while the dialog was open.
        final Photo photo = list.get(slot);
        if (!editable) {
            preview(photo);
            return;
        }
        new AlertDialog.Builder(this).setTitle(GROUP_NAMES[group])
                .setItems(new String[]{"查看大图", "重新上传", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            preview(photo);
                        } else if (which == 1) {
                            // Re-upload targets the same slot, so addPhoto replaces the Photo in
                            // place.
                            choosePhoto(group, slot);
                        } else {
                            // The remaining photos shift one slot to the left. If an upload for
                            // the removed photo is still running, its reply changes only the
                            // detached object.
                            photos.get(group).remove(photo);
                            showGroup(group);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * An uploaded photo opens in PreviewImgActivity; one still only on the device cannot be
     * passed there and is not previewed.
     */
    private void preview(Photo photo) {
        // The url is empty both for a photo whose upload is still pending and for one whose upload
        // failed before being removed.
        if (StringHelper.IsEmpty(photo.url)) {
            Toast.makeText(getApplicationContext(), "图片正在上传,请稍后查看", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(AddboatActivity.this, PreviewImgActivity.class);
        intent.putExtra("url", photo.url);
        intent.putExtra("where", "one");
        startActivity(intent);
    }

    private void choosePhoto(int group, int slot) {
        // The target slot is stored in fields because the picked image comes back through
        // onActivityResult, which receives no group or slot.
        pickGroup = group;
        pickSlot = slot;
        new ActionSheetDialog(AddboatActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The first sheet item passes 0 and the second passes 1 as
                                // PhotoHelper's "type". The sheet cannot be dismissed by a cancel
                                // or outside touch, only by an item.
                                doPicture(0);
                            }
                        })
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                doPicture(1);
                            }
                        }).show();
    }

    //相册或者相机
    private void doPicture(int select) {
        Intent intent = new Intent(AddboatActivity.this, PhotoHelper.class);
        intent.putExtra("type", select);
        intent.putExtra("crop", false);
        intent.putExtra("identity", false);
        startActivityForResult(intent, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or without RESULT_OK, skip straight to the base class.
        if (resultCode == RESULT_OK && requestCode == PICK_PHOTO) {
            // As in AddCreditActivity: a file path in "imageurl", or a bitmap left in DataHolder.
            Bitmap bitmap = null;
            // With no file path in the reply, the bitmap is taken from DataHolder and cleared at
            // once so that a later pick cannot reuse it. A null reply is reported as a cancel.
            String imageUrl = data != null ? data.getStringExtra("imageurl") : null;
            if (StringHelper.IsEmpty(imageUrl)) {
                if (data != null) {
                    bitmap = (Bitmap) DataHolder.getData();
                    DataHolder.clearData();
                } else {
                    Toast.makeText(getApplicationContext(), "您已取消该操作!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                bitmap = ImageUtils.getRightImage(imageUrl);
            }
            // A null bitmap, whether decoded from the path or taken from DataHolder, is reported
            // as a failure and leaves the group unchanged.
            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            } else {
                addPhoto(pickGroup, pickSlot, bitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the picked photo in its slot and uploads the reduced copy. The slot keeps no id until
     * the upload answers.
     */
    private void addPhoto(int group, int slot, Bitmap bitmap) {
        // Replaces the Photo when slot is inside the list and appends otherwise. The new Photo has
        // no id, which blocks submit until its upload answers.
        List<Photo> list = photos.get(group);
        Photo photo = new Photo();
        photo.bitmap = bitmap;
        if (slot < list.size()) {
            list.set(slot, photo);
        } else {
            list.add(photo);
        }
        showGroup(group);

        // Only the reduced copy from BitmapHelper is sent. The full bitmap stays in the Photo for
        // display.
        Bitmap bitmapWith1800 = BitmapHelper.getZoomImage(bitmap);
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", "ship");
        // The name is built from the group key and the 1-based slot, e.g. group 1, slot 0 gives
        // "inspect_file_1.jpg".
        params.put("realName", GROUP_KEYS[group] + "_" + (slot + 1) + ".jpg");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG at quality 100 is held in memory and passed to the upload thread as a
        // stream.
        bitmapWith1800.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Each upload gets its own handler bound to its group and Photo, so replies that arrive
        // out of order still land on the right photo.
        ThreadPoolUtils.execute(new HttpUploadThread(new UploadHandler(group, photo), APIAdress.MediaClass,
                APIAdress.UploadMothod, params, isBm));
    }

    /**
     * Reply of one photo upload: top-level status, id and url. A failed photo is taken out of
     * its group again.
     */
    private class UploadHandler extends Handler {
        private final int group;
        private final Photo photo;

        UploadHandler(int group, Photo photo) {
            this.group = group;
            this.photo = photo;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject jsonob = new JSONObject(String.valueOf(msg.obj));
                        // On success the id and url are written into the shared Photo object. The
                        // bitmap stays, so the slot's display does not change.
                        if (jsonob.getBoolean("status")) {
                            photo.id = jsonob.getString("id");
                            photo.url = jsonob.optString("url", "");
                        } else {
                            uploadFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uploadFailed();
                    }
                    break;
                // Code 600 removes the photo and also shows the base class's network error.
                case 600:
                    uploadFailed();
                    netError();
                    break;
                default:
                    break;
            }
        }

        private void uploadFailed() {
            Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
            // Removal is by identity. It returns false when the photo was already deleted or
            // replaced, and then the group is not redrawn.
            if (photos.get(group).remove(photo)) {
                showGroup(group);
            }
        }
    }

    private void setDialog() {
        //船舶类型
        pvOptionsType = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both typeNames and typeIds, which readMap keeps the same
                // length.
                txtType.setText(typeNames.get(options1));
                typeId = typeIds.get(options1);
            }
        }).setTitleText("船舶类型").build();
        pvOptionsType.setPicker(typeNames);

        //航区
        areaNames.add("A级航区");
        areaNames.add("B级航区");
        areaNames.add("C级航区");
        areaNames.add("J级航段");
        areaNames.add("沿海航区");
        areaNames.add("近海航区");
        pvOptionsArea = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtArea.setText(areaNames.get(options1));
            }
        }).setTitleText("航区").build();
        pvOptionsArea.setPicker(areaNames);

        //检验类型
        pvOptionsCheck = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                txtCheck.setText(checkNames.get(options1));
            }
        }).setTitleText("检验类型").build();
        pvOptionsCheck.setPicker(checkNames);

        //建造日期
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Descending, so index 0 of the year wheel is the current year.
        for (int y = thisYear; y >= 1970; y--) {
            years.add(String.valueOf(y));
        }
        for (int m = 1; m <= 12; m++) {
            months.add(m < 10 ? "0" + m : String.valueOf(m));
        }
        for (int d = 1; d <= 31; d++) {
            days.add(d < 10 ? "0" + d : String.valueOf(d));
        }
        pvOptionsTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A day past the end of the month becomes the month's last day.
                Calendar calendar = Calendar.getInstance();
                // clear() drops the current time fields so that only the chosen year and month
                // decide the month length. option2 is the 0-based month index, as Calendar
                // expects.
                calendar.clear();
                calendar.set(Integer.parseInt(years.get(options1)), option2, 1);
                int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // options3 is 0-based, so it is increased by 1. For example, day 31 with option2 1
                // (February) in a non-leap year gives max 28, so 28 is shown.
                int day = Math.min(options3 + 1, max);
                tvCreatTime.setText(years.get(options1) + "-" + months.get(option2) + "-"
                        + (day < 10 ? "0" + day : String.valueOf(day)));
            }
        }).setTitleText("建造日期").build();
        pvOptionsTime.setNPicker(years, months, days);
    }

    /**
     * Reads a Data reply whose result.list is an id-to-name object (or an array of names) into
     * the two lists.
     */
    private static void readMap(String body, List<String> ids, List<String> names) throws JSONException {
        // A missing status counts as success. A false status returns before clearing, so both
        // lists keep whatever they held.
        JSONObject result = new JSONObject(body).getJSONObject("result");
        if (!result.optBoolean("status", true)) {
            return;
        }
        // list may arrive as JSON text, which is parsed when it begins with "{" or "[". Any other
        // type or text leaves both lists empty after the clear.
        Object list = result.opt("list");
        if (list instanceof String) {
            String text = ((String) list).trim();
            if (text.startsWith("{")) {
                list = new JSONObject(text);
            } else if (text.startsWith("[")) {
                list = new JSONArray(text);
            }
        }
        ids.clear();
        names.clear();
        // An object maps id to name in key order, e.g. {"5":"A"} gives ids ["5"] and names ["A"].
        if (list instanceof JSONObject) {
            JSONObject map = (JSONObject) list;
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                ids.add(key);
                names.add(map.getString(key));
            }
        } else if (list instanceof JSONArray) {
            JSONArray array = (JSONArray) list;
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (item instanceof JSONObject) {
                    ids.add(((JSONObject) item).optString("id", ""));
                    names.add(((JSONObject) item).optString("name", ""));
                } else {
                    ids.add(String.valueOf(i));
                    names.add(String.valueOf(item));
                }
            }
        }
    }

    //船舶类型
    private Handler shipTypeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 200 is read. A parse failure is printed, and the picker stays closed while
            // typeNames is empty.
            if (msg.what == 200) {
                try {
                    readMap(String.valueOf(msg.obj), typeIds, typeNames);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    //检验类型
    private Handler checkTypeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    // The inspection ids are collected into a throwaway list. Only the name is
                    // kept and later submitted as inspect_type.
                    readMap(String.valueOf(msg.obj), new ArrayList<String>(), checkNames);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * result.info is the full ship record. Present keys replace what the extras gave.
     */
    private Handler shipInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    // Nothing is changed unless status is true and info is an object. Fields the
                    // record leaves empty keep the values from the extras.
                    if (result.getBoolean("status") && result.opt("info") instanceof JSONObject) {
                        JSONObject info = result.getJSONObject("info");
                        setIfPresent(nameText, info, "name");
                        // The record's key is lowercase "mmsi", while the launch extra is "MMSI".
                        setIfPresent(mmsi, info, "mmsi");
                        setIfPresent(txtType, info, "type_name");
                        // typeId is replaced only by a non-empty value, so an id chosen from the
                        // extras is not cleared.
                        if (!orEmpty(info.optString("type_id", "")).equalsIgnoreCase("")) {
                            typeId = info.optString("type_id");
                        }
                        setIfPresent(txtArea, info, "sailing_area");
                        setIfPresent(deadweightText, info, "deadweight");
                        setIfPresent(longText, info, "length");
                        setIfPresent(meterText, info, "width");
                        setIfPresent(waterText, info, "draught");
                        setIfPresent(txtCheck, info, "inspect_type");
                        setIfPresent(capacityText, info, "storage");
                        String time = orEmpty(info.optString("complete_time", ""));
                        if (!time.equalsIgnoreCase("")) {
                            tvCreatTime.setText(showDate(time));
                        }
                        // "reson" is read first and "reason" is the fallback. An empty value
                        // leaves the reason row as fillFromIntent set it.
                        String r = orEmpty(info.optString("reson", info.optString("reason", "")));
                        if (!r.equalsIgnoreCase("")) {
                            showReason(r);
                        }
                        for (int g = 0; g < GROUP_KEYS.length; g++) {
                            String urls = orEmpty(info.optString(GROUP_KEYS[g] + "_url", ""));
                            // Photos already picked on this screen are kept.
                            if (!urls.equalsIgnoreCase("") && !hasLocalPhoto(g)) {
                                setGroup(g, info.optString(GROUP_KEYS[g] + "_id", ""), urls);
                            }
                        }
                        // All groups are redrawn at once after the loop, including groups the loop
                        // left unchanged.
                        showAllGroups();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Checks the bitmap rather than the id, so a photo picked here still counts after its upload
     * has answered.
     */
    private boolean hasLocalPhoto(int group) {
        for (Photo photo : photos.get(group)) {
            if (photo.bitmap != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or "null" value never overwrites text already shown.
     */
    private static void setIfPresent(TextView view, JSONObject info, String key) {
        String value = orEmpty(info.optString(key, ""));
        if (!value.equalsIgnoreCase("")) {
            view.setText(value);
        }
    }

    /**
     * Joins the non-empty ids in slot order, e.g. ids 11 and 12 give "11,12". An empty group gives
     * "".
     */
    private String ids(int group) {
        StringBuilder sb = new StringBuilder();
        for (Photo photo : photos.get(group)) {
            if (!StringHelper.IsEmpty(photo.id)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(photo.id);
            }
        }
        return sb.toString();
    }

    /**
     * 提交
     */
    private void submit() {
        String name = nameText.getText().toString().trim();
        String mmsiText = mmsi.getText().toString().trim();
        String deadweight = deadweightText.getText().toString().trim();
        String length = longText.getText().toString().trim();
        String width = meterText.getText().toString().trim();
        String draught = waterText.getText().toString().trim();
        // The checks run in screen order, and only the first failure is reported.
        if (name.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "\"船名\"不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mmsiText.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "\"MMSI\"不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (txtType.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "请选择船舶类型!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (deadweight.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "\"载重吨\"不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (length.equalsIgnoreCase("") || width.equalsIgnoreCase("") || draught.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "\"船长\"、\"船宽\"、\"吃水\"不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Pending uploads are checked before the required groups. A photo still uploading blocks
        // submit even in an optional group.
        for (int g = 0; g < photos.size(); g++) {
            for (Photo photo : photos.get(g)) {
                if (StringHelper.IsEmpty(photo.id)) {
                    Toast.makeText(getApplicationContext(), "图片正在上传,请稍后提交!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Only the first REQUIRED_GROUPS groups must be non-empty. The build date, area,
        // inspection type and storage may all stay empty.
        for (int g = 0; g < REQUIRED_GROUPS; g++) {
            if (photos.get(g).size() == 0) {
                Toast.makeText(getApplicationContext(), "请上传" + GROUP_NAMES[g], Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String date = tvCreatTime.getText().toString().trim();

        // The button stays disabled until addShipHandler answers, which prevents a second submit
        // while the first is in flight.
        progressBar.setVisibility(View.VISIBLE);
        submit.setEnabled(false);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("ship_id:" + shipId);
        params.add("name:" + name);
        params.add("mmsi:" + mmsiText);
        params.add("type_id:" + typeId);
        params.add("type_name:" + txtType.getText().toString().trim());
        params.add("sailing_area:" + txtArea.getText().toString().trim());
        params.add("deadweight:" + deadweight);
        params.add("length:" + length);
        params.add("width:" + width);
        params.add("draught:" + draught);
        params.add("inspect_type:" + txtCheck.getText().toString().trim());
        // The shown yyyy-MM-dd text is turned back into a time value by UnitTool.getTime; an empty
        // date is sent as an empty value.
        params.add("complete_time:" + (date.equalsIgnoreCase("") ? "" : UnitTool.getTime(date, "yyyy-MM-dd")));
        params.add("storage:" + capacityText.getText().toString().trim());
        // Each group is sent as its key plus "_id" with the comma list from ids(g), and empty
        // groups are sent too.
        for (int g = 0; g < GROUP_KEYS.length; g++) {
            params.add(GROUP_KEYS[g] + "_id:" + ids(g));
        }
        params.add("source:1");
        ThreadPoolUtils.execute(new HttpPostThread(addShipHandler, APIAdress.ShipClass, APIAdress.addShipNew, params));
    }

    private Handler addShipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                        String m = orEmpty(result.optString("msg", ""));
                        // On success the server's msg is shown if present, or else a default text.
                        // The screen then closes, first opening the ship list when toMyShipManager
                        // is set.
                        if (result.getBoolean("status")) {
                            Toast.makeText(getApplicationContext(), m.equalsIgnoreCase("") ? "提交成功,请等待审核!" : m,
                                    Toast.LENGTH_SHORT).show();
                            if (toMyShipManager) {
                                Intent intent = new Intent(AddboatActivity.this, MyAllShipActivity.class);
                                intent.putExtra("where", "boat");
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), m.equalsIgnoreCase("") ? "提交失败!" : m,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        progressBar.setVisibility(View.GONE);
                        submit.setEnabled(true);
                    }
                    break;
                // A 600 reply resets the same controls and shows the base class's network error.
                case 600:
                    progressBar.setVisibility(View.GONE);
                    submit.setEnabled(true);
                    netError();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
