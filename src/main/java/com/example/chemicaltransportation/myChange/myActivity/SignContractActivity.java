package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.GlideLoader;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.igexin.sdk.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传发货单 / 上传收货单
 * Despite its name this uploads the waybill notes: WaybillActivity starts it with extras ID = deal
 * id and type "send" (上传发货单, delivery note → Deal/loading_deal) or "collect" (上传收货单, receipt
 * note → Deal/unloading_deal). The contract itself goes through UpLoadManyPhotoActivity. The photo
 * is sent to Media/upload first and its media id is posted with the deal id; the server's msg is
 * toasted and a true status closes the screen.
 */
public class SignContractActivity extends BaseActivity {

    private static final int REQUEST_PICK = 1;

    HeadTitle headTitle;
    TextView tvHint;
    ImageView ivPhoto;
    Button submit;
    ProgressBar progressBar;

    private String ID;
    private String type;
    /** Cache copy of the chosen photo, null until one is picked. */
    private String path;

    /**
     * Media/upload reply (status and id at the top level); a success posts the note.
     */
    Handler uploadhand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject json = new JSONObject(String.valueOf(msg.obj));
                        if (json.getBoolean("status")) {
                            submitNote(json.getString("id"));
                        } else {
                            Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                            stopSubmit();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        stopSubmit();
                    }
                    break;
                case 600:
                    netError();
                    stopSubmit();
                    break;
            }
        }
    };

    /**
     * Deal/loading_deal or Deal/unloading_deal reply: msg always shown, true closes.
     */
    Handler submithand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                try {
                    JSONObject result = new JSONObject(String.valueOf(msg.obj)).getJSONObject("result");
                    Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (result.getBoolean("status")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 600) {
                netError();
            }
            stopSubmit();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        tvHint = (TextView) findViewById(R.id.tvHint);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        submit = (Button) findViewById(R.id.submit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        ID = getIntent().getStringExtra("ID");
        type = getIntent().getStringExtra("type");
        if ("collect".equals(type)) {
            headTitle.setText("上传收货单");
            tvHint.setText("点击下方图片选择收货单照片");
        } else {
            headTitle.setText("上传发货单");
            tvHint.setText("点击下方图片选择发货单照片");
        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (path == null) {
                    Toast.makeText(getApplicationContext(), "collect".equals(type) ? "请选择收货单照片" : "请选择发货单照片",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                submit.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                Map<String, String> params = new HashMap<String, String>();
                params.put("access_token", getAccessToken());
                params.put("folder", "deal");
                params.put("realName", ("collect".equals(type) ? "unloading" : "loading") + ".jpg");
                try {
                    ThreadPoolUtils.execute(new HttpUploadThread(uploadhand, APIAdress.MediaClass,
                            APIAdress.UploadMothod, params, new FileInputStream(path)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                    stopSubmit();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            Toast.makeText(getApplicationContext(), "您已取消该操作!", Toast.LENGTH_SHORT).show();
            return;
        }
        String copy = copyToCache(data.getData());
        if (copy == null) {
            Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        path = copy;
        new GlideLoader().displayImage(this, path, ivPhoto);
    }

    /**
     * Copies the picked image into the cache dir so it can be shown and uploaded as a file.
     * Returns null when it cannot be read.
     */
    private String copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "note_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * send → Deal/loading_deal, collect → Deal/unloading_deal, with the uploaded media id.
     */
    private void submitNote(String imageId) {
        List<String> list = new ArrayList<String>();
        list.add("access_token:" + getAccessToken());
        list.add("deal_id:" + ID);
        list.add("imageid:" + imageId);
        ThreadPoolUtils.execute(new HttpPostThread(submithand, APIAdress.DealClass,
                "collect".equals(type) ? APIAdress.UnloadDeal : APIAdress.LoadDeal, list));
    }

    private void stopSubmit() {
        progressBar.setVisibility(View.GONE);
        submit.setClickable(true);
    }
}
