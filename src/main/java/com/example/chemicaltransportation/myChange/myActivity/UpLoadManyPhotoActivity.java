package com.example.chemicaltransportation.myChange.myActivity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传合同
 * Started by WaybillActivity ("上传合同") with extras type="sign" and ID = deal id. The user picks
 * the photos of the signed contract; on submit each photo goes to Media/upload (folder contract)
 * and the returned media ids are posted to Deal/sign_contract for the deal. The server's msg is
 * toasted and a true status closes the screen (WaybillActivity reloads its list on resume).
 */
public class UpLoadManyPhotoActivity extends DealPhotoActivity {

    HeadTitle headTitle;
    GridView gridView;
    Button btnAdd;

    /** Local paths of the chosen photos (copies in the cache dir), in the order picked. */
    private ArrayList<Object> images = new ArrayList<Object>();
    private ImageGridAdapter adapter;

    /** Media ids returned so far during one submit, and the index of the photo being uploaded. */
    private List<String> imageIds = new ArrayList<String>();
    private int uploadIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_load_many_photo);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        gridView = (GridView) findViewById(R.id.gridView);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        submit = (Button) findViewById(R.id.submit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        ID = getIntent().getStringExtra("ID"); // the "type" extra is always "sign" here and is not needed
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
                startSubmit();
                imageIds.clear();
                uploadIndex = 0;
                uploadNext();
            }
        });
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
            String path = copyToCache(uri, "contract_" + System.currentTimeMillis() + "_" + images.size() + ".jpg");
            if (path != null) {
                images.add(path);
            } else {
                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each upload success uploads the next photo; after the last one the contract is posted.
     */
    @Override
    void onUploaded(String imageId) {
        imageIds.add(imageId);
        uploadIndex++;
        uploadNext();
    }

    /**
     * Uploads photo number uploadIndex, or posts the contract once all are uploaded.
     */
    private void uploadNext() {
        if (uploadIndex < images.size()) {
            upload((String) images.get(uploadIndex), "contract", "contract" + (uploadIndex + 1) + ".jpg");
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
        submitImages(APIAdress.upLoadContract, ids.toString());
    }
}
