/*
 * An Activity, started for a result, that hands off to the camera or the gallery picker and
 * returns a local file path. onCreate launches one of the two. photoPath carries the camera's
 * target file across recreation through onSaveInstanceState, and onActivityResult turns either
 * reply into the "imageurl" extra. Camera photos and copied gallery images are both stored in the
 * "photo" folder under the app's files directory, named by prefix and the current milliseconds.
 */
package com.example.chemicaltransportation.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 取照片：extra "type" 为 0 时拍照，为 1 时从相册选择。
 * 成功时 RESULT_OK，extra "imageurl" 为图片文件路径；取消时 RESULT_CANCELED。
 */
public class PhotoHelper extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Bundle key under which photoPath survives recreation while the camera is open.
     */
    private static final String KEY_PATH = "photo_path";

    /**
     * Target file of the camera capture; it stays null for gallery picks.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 拍照期间界面被重建：等待结果，不再重新打开相机
            photoPath = savedInstanceState.getString(KEY_PATH);
            return;
        }
        // A missing extra means camera; any value other than 0 opens the gallery.
        int type = getIntent().getIntExtra("type", 0);
        try {
            if (type == 0) {
                File file = newPhotoFile("IMG_");
                photoPath = file.getAbsolutePath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // FileProvider7 turns the private file into a Uri the camera app can write to, and
                // the flags grant it that access.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider7.getUriForFile(this, file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, the caller gets RESULT_CANCELED at once.
            Toast.makeText(getApplicationContext(), type == 0 ? "无法打开相机" : "无法打开相册", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored on every save so that onCreate can restore it if the system rebuilds this
        // activity.
        outState.putString(KEY_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // newPhotoFile only names the file, so it exists below only if the camera wrote to
                // it.
                path = photoPath;
            } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
                // The gallery reply is a content Uri, so it is copied into a file to give the
                // caller a path.
                path = copyToFile(data.getData());
            }
        }
        // The existence check turns a camera that returned OK without writing anything into
        // RESULT_CANCELED.
        if (path != null && new File(path).exists()) {
            Intent result = new Intent();
            result.putExtra("imageurl", path);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File newPhotoFile(String prefix) {
        File dir = new File(getFilesDir(), "photo");
        if (!dir.exists()) {
            // Creates the photo folder on first use.
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 相册返回的是 content Uri，复制成本地文件以便按路径读取
     */
    private String copyToFile(Uri uri) {
        // try-with-resources closes both streams; any exception returns null, which
        // onActivityResult reports as cancelled.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File file = newPhotoFile("ALBUM_");
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按 ImageView 的宽度（还没有宽度时用屏幕宽度）等比缩放显示图片
     */
    public static void getRightPercentImage(Bitmap bitmap, Context ctx, ImageView imageView) {
        if (bitmap == null) {
            return;
        }
        // Before layout the view's width is 0, so the screen width is used instead.
        int maxWidth = imageView.getWidth() > 0 ? imageView.getWidth() : ctx.getResources().getDisplayMetrics().widthPixels;
        Bitmap shown = bitmap;
        if (bitmap.getWidth() > maxWidth) {
            // Keeps the aspect ratio: 2000x1500 into width 1000 gives 1000x750. A bitmap no wider
            // than maxWidth is shown as it is.
            int height = Math.max(Math.round((float) bitmap.getHeight() * maxWidth / bitmap.getWidth()), 1);
            shown = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(shown);
    }
}
