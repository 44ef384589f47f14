package com.example.chemicaltransportation.myChange.myActivity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.modules.change.PreviewImgActivity;
import com.example.chemicaltransportation.myChange.adapter.ImageGridAdapter;
import com.example.chemicaltransportation.myChange.serveice.DemoIntentService;
import com.example.chemicaltransportation.myChange.serveice.DemoPushService;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.BaseActivity;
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
 * 上传合同
 * Started by WaybillActivity ("上传合同") with extras type="sign" and ID = deal id. The user picks
 * the photos of the signed contract; on submit each photo goes to Media/upload (folder contract)
 * and the returned media ids are posted to Deal/sign_contract for the deal. The server's msg is
 * toasted and a true status closes the screen (WaybillActivity reloads its list on resume).
 */
public class UpLoadManyPhotoActivity extends BaseActivity {

    private static final int REQUEST_PICK = 1;

    HeadTitle headTitle;
    GridView gridView;
    Button btnAdd;
    Button submit;
    ProgressBar progressBar;

    /** Deal id; the "type" extra is always "sign" here and is not needed. */
    private String ID;

    /** Local paths of the chosen photos (copies in the cache dir), in the order picked. */
    private ArrayList<Object> images = new ArrayList<Object>();
    private ImageGridAdapter adapter;

    /** Media ids returned so far during one submit, and the index of the photo being uploaded. */
    private List<String> imageIds = new ArrayList<String>();
    private int uploadIndex;

    /**
     * Media/upload reply: status and id at the top level. Each success uploads the next photo;
     * after the last one the contract is posted.
     */
    Handler uploadhand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject json = new JSONObject(String.valueOf(msg.obj));
                        if (json.getBoolean("status")) {
                            imageIds.add(json.getString("id"));
                            uploadIndex++;
                            uploadNext();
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
     * Deal/sign_contract reply: the server's msg is shown whatever the status; true closes.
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
        setContentView(R.layout.activity_up_load_many_photo);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        gridView = (GridView) findViewById(R.id.gridView);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        submit = (Button) findViewById(R.id.submit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        ID = getIntent().getStringExtra("ID");
        headTitle.setText("上传合同");

        adapter = new ImageGridAdapter(this, images);
        gridView.setAdapter(adapter);
        // A tap previews the photo, a long press offers to remove it.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(UpLoadManyPhotoActivity.this, PreviewImgActivity.class);
                intent.putExtra("url", (String) images.get(position));
                intent.putExtra("where", "many");
                startActivity(intent);
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(UpLoadManyPhotoActivity.this)
                        .setMessage("确定删除这张图片吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                images.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                return true;
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, REQUEST_PICK);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请添加合同照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                imageIds.clear();
                uploadIndex = 0;
                uploadNext();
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
        if (resultCode != RESULT_OK || data == null) {
            Toast.makeText(getApplicationContext(), "您已取消该操作!", Toast.LENGTH_SHORT).show();
            return;
        }
        List<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = copyToCache(uri);
            if (path != null) {
                images.add(path);
            } else {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies a picked image into the cache dir, so the grid (which loads "file://" paths) and the
     * upload can read it as a file. Returns null when it cannot be read.
     */
    private String copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "contract_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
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
     * Uploads photo number uploadIndex, or posts the contract once all are uploaded.
     */
    private void uploadNext() {
        if (uploadIndex < images.size()) {
            String path = (String) images.get(uploadIndex);
            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", getAccessToken());
            params.put("folder", "contract");
            params.put("realName", "contract" + (uploadIndex + 1) + ".jpg");
            try {
                ThreadPoolUtils.execute(new HttpUploadThread(uploadhand, APIAdress.MediaClass,
                        APIAdress.UploadMothod, params, new FileInputStream(path)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                stopSubmit();
            }
            return;
        }
        // Media ids joined by commas, in the order the photos were picked.
        StringBuilder ids = new StringBuilder();
        for (String id : imageIds) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(id);
        }
        List<String> list = new ArrayList<String>();
        list.add("access_token:" + getAccessToken());
        list.add("deal_id:" + ID);
        list.add("imageid:" + ids);
        ThreadPoolUtils.execute(new HttpPostThread(submithand, APIAdress.DealClass,
                APIAdress.upLoadContract, list));
    }

    private void stopSubmit() {
        progressBar.setVisibility(View.GONE);
        submit.setClickable(true);
    }
}
