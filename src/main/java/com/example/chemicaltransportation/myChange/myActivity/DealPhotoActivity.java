package com.example.chemicaltransportation.myChange.myActivity;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.BaseActivity;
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
 * What the waybill photo screens (SignContractActivity, UpLoadManyPhotoActivity) share: picked
 * images copied into the cache dir, each sent to Media/upload, and the media ids posted with the
 * deal id (extra ID) to a Deal action. The server's msg is toasted and a true status closes the
 * screen.
 */
abstract class DealPhotoActivity extends BaseActivity {

    static final int REQUEST_PICK = 1;

    Button submit;
    ProgressBar progressBar;

    /** Deal id. */
    String ID;

    /**
     * Media/upload reply (status and id at the top level); a success goes to onUploaded.
     */
    Handler uploadhand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject json = new JSONObject(String.valueOf(msg.obj));
                        if (json.getBoolean("status")) {
                            onUploaded(json.getString("id"));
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
     * Deal action reply: the server's msg is shown whatever the status; true closes.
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

    /**
     * A photo's upload succeeded with this media id.
     */
    abstract void onUploaded(String imageId);

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Copies a picked image into the cache dir under name, so it can be shown and uploaded as a
     * file. Returns null when it cannot be read.
     */
    String copyToCache(Uri uri, String name) {
        File file = new File(getCacheDir(), name);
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
     * Sends the file at path to Media/upload; the reply reaches uploadhand.
     */
    void upload(String path, String folder, String realName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", folder);
        params.put("realName", realName);
        try {
            ThreadPoolUtils.execute(new HttpUploadThread(uploadhand, APIAdress.MediaClass,
                    APIAdress.UploadMothod, params, new FileInputStream(path)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
            stopSubmit();
        }
    }

    /**
     * Posts the media ids (comma separated) with the deal id to Deal/method.
     */
    void submitImages(String method, String imageIds) {
        List<String> list = new ArrayList<String>();
        list.add("access_token:" + getAccessToken());
        list.add("deal_id:" + ID);
        list.add("imageid:" + imageIds);
        ThreadPoolUtils.execute(new HttpPostThread(submithand, APIAdress.DealClass, method, list));
    }

    void startSubmit() {
        submit.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    void stopSubmit() {
        progressBar.setVisibility(View.GONE);
        submit.setClickable(true);
    }
}
