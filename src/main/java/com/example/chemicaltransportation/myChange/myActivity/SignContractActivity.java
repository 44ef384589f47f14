package com.example.chemicaltransportation.myChange.myActivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.GlideLoader;
import com.example.chemicaltransportation.widget.HeadTitle;

/**
 * 上传发货单 / 上传收货单
 * Despite its name this uploads the waybill notes: WaybillActivity starts it with extras ID = deal
 * id and type "send" (上传发货单, delivery note → Deal/loading_deal) or "collect" (上传收货单, receipt
 * note → Deal/unloading_deal). The contract itself goes through UpLoadManyPhotoActivity. The photo
 * is sent to Media/upload first and its media id is posted with the deal id; the server's msg is
 * toasted and a true status closes the screen.
 */
public class SignContractActivity extends DealPhotoActivity {

    HeadTitle headTitle;
    TextView tvHint;
    ImageView ivPhoto;

    private String type;
    /** Cache copy of the chosen photo, null until one is picked. */
    private String path;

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
                startSubmit();
                upload(path, "deal", ("collect".equals(type) ? "unloading" : "loading") + ".jpg");
            }
        });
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
        String copy = copyToCache(data.getData(), "note_" + System.currentTimeMillis() + ".jpg");
        if (copy == null) {
            Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        path = copy;
        new GlideLoader().displayImage(this, path, ivPhoto);
    }

    /**
     * send → Deal/loading_deal, collect → Deal/unloading_deal, with the uploaded media id.
     */
    @Override
    void onUploaded(String imageId) {
        submitImages("collect".equals(type) ? APIAdress.UnloadDeal : APIAdress.LoadDeal, imageId);
    }
}
