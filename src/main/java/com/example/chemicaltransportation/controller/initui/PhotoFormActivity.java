package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.localalbum.common.ImageUtils;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.AuthStatusUtil;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.DataHolder;
import com.example.chemicaltransportation.utils.PhotoHelper;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.ActionSheetDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the verification and profile forms (UserAuthActivity, CompanyAuthActivity,
 * ShipAuthActivity, UserInfoActivity) share: photos taken or picked through PhotoHelper, shown,
 * scaled down and sent to Media/upload; the review status line; posting with the access token.
 */
abstract class PhotoFormActivity extends BaseActivity {
    protected ProgressBar progressBar;
    protected Button submitButton;
    protected ImageView[] photoViews = {};
    /**
     * Media ids of the photos, "" until that photo's upload succeeds.
     */
    protected String[] fileIds = {};
    /**
     * true while an upload waits for its reply.
     */
    protected boolean uploading = false;
    /**
     * A head image is cropped; certificate photos are taken whole (PhotoHelper's "identity").
     */
    protected boolean crop = false;
    private String folder;
    private String[] realNames;
    /**
     * The handler of each photo's latest upload; replies to earlier uploads of that photo are dropped.
     */
    private final Map<Integer, Handler> latestUploads = new HashMap<Integer, Handler>();

    /**
     * The form's photos: each view opens 拍照或相册 and shows its picture, which is uploaded into
     * folder under its realName.
     */
    protected void setPhotos(String folder, String[] realNames, ImageView... views) {
        this.folder = folder;
        this.realNames = realNames;
        photoViews = views;
        fileIds = new String[views.length];
        Arrays.fill(fileIds, "");
        for (int i = 0; i < views.length; i++) {
            final int which = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePicture(which);
                }
            });
        }
    }

    /**
     * 拍照或相册；requestCode 100 + photo.
     */
    private void choosePicture(final int which) {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int index) {
                        doPicture(0, which);
                    }
                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int index) {
                        doPicture(1, which);
                    }
                }).show();
    }

    private void doPicture(int select, int which) {
        Intent intent = new Intent(this, PhotoHelper.class);
        intent.putExtra("type", select);
        intent.putExtra("crop", crop);
        intent.putExtra("identity", !crop);
        startActivityForResult(intent, 100 + which);
    }

    /**
     * As in AddCreditActivity: the picture comes back as a path in "imageurl" or as a bitmap in
     * DataHolder; it is shown, scaled down and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int which = requestCode - 100;
        if (resultCode == RESULT_OK && which >= 0 && which < photoViews.length) {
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
                showPicture(photoViews[which], bitmap);
                upload(BitmapHelper.getZoomImage(bitmap), which);
            } else if (data != null) {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void showPicture(ImageView view, Bitmap bitmap) {
        PhotoHelper.getRightPercentImage(bitmap, getApplicationContext(), view);
    }

    private void upload(Bitmap bitmap, final int which) {
        fileIds[which] = "";
        uploading = true;
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", folder);
        params.put("realName", realNames[which]);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // {"status":true,"id":"...","url":"..."} at the top level.
        Handler uploadHand = new ReplyHandler(this) {
            @Override
            protected void onReply(JSONObject jsonob) throws JSONException {
                if (latestUploads.get(which) != this) {
                    return;
                }
                if (jsonob.getBoolean("status")) {
                    onUploaded(which, jsonob);
                } else {
                    Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                uploading = false;
                super.handleMessage(msg);
            }
        };
        latestUploads.put(which, uploadHand);
        ThreadPoolUtils.execute(new HttpUploadThread(uploadHand, APIAdress.MediaClass, APIAdress.UploadMothod, params, isBm));
    }

    protected void onUploaded(int which, JSONObject reply) throws JSONException {
        fileIds[which] = reply.getString("id");
    }

    /**
     * Posts the access token and the "name:value" pairs to classUrl/method with the progress bar
     * showing.
     */
    protected void post(Handler hand, String classUrl, String method, String... pairs) {
        progressBar.setVisibility(View.VISIBLE);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.addAll(Arrays.asList(pairs));
        ThreadPoolUtils.execute(new HttpPostThread(hand, classUrl, method, params));
    }

    /**
     * A submit: the button waits for the reply.
     */
    protected void submit(Handler hand, String classUrl, String method, String... pairs) {
        submitButton.setEnabled(false);
        post(hand, classUrl, method, pairs);
    }

    /**
     * The review line above the form. Review "1" (pending) and "2" (approved) are shown and make
     * the form read-only (true is returned); "3" shows the rejection reason above the editable
     * form.
     */
    protected static boolean showReview(TextView statusText, String title, String review, String reason) {
        review = review == null ? "0" : review;
        if ("1".equals(review) || "2".equals(review)) {
            statusText.setText(title + "：" + AuthStatusUtil.getStatus(review));
            statusText.setVisibility(View.VISIBLE);
            return true;
        } else if ("3".equals(review)) {
            statusText.setText(title + "：" + AuthStatusUtil.getStatus(review) + "  " + (reason == null ? "" : reason)
                    + "\n请修改后重新提交");
            statusText.setVisibility(View.VISIBLE);
        }
        return false;
    }

    protected static void disable(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }
}
