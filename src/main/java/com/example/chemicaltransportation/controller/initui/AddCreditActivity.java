/*
 * Screen for submitting a credit record: the user fills in name, a certificate number and details,
 * picks sex and job, attaches one scanned image and ticks a disclaimer box before sending. On
 * create it binds views, builds a sex picker from a fixed list and a job picker whose list is
 * filled by a server request answered through zwhandler. An image is picked through PhotoHelper
 * and comes back through onActivityResult, which previews it and uploads it; a per-request filter
 * lets only the newest upload reply set ImagId. The submit click validates every input, then posts
 * them and handles the reply in addHandler, closing the screen on success.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.localalbum.common.ImageUtils;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.BitmapHelper;
import com.example.chemicaltransportation.utils.DataHolder;
import com.example.chemicaltransportation.utils.PhotoHelper;
import com.example.chemicaltransportation.widget.ActionSheetDialog;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加征信页面
 */
public class AddCreditActivity extends BaseActivity {

    /**
     * Set by the view binder in onCreate; all are null before that and after unbinding.
     */
    HeadTitle headTitle;
    EditText etName;
    EditText etSR;
    RelativeLayout rlSex;
    RelativeLayout rlJob;
    EditText etReason;
    ImageView iv1;
    Button btnSH;
    TextView tvSex;
    TextView tvJob;
    ProgressBar progressBar;
    ImageView iv2;
    LinearLayout ll;
    CheckBox checkbox;
    TextView tvMZ;
    LinearLayout mz;
    TextView sampleTitle;
    ImageView closeSample;
    ImageView frontimg;
    LinearLayout frontback;
    RelativeLayout sample;

    /**
     * Each picker shows the list beside it, and its select listener turns the chosen index back
     * into text through that same list.
     */
    OptionsPickerView pvOptionsSex, pvOptionsJob;
    List<String> options1ItemsSex = new ArrayList<>();
    List<String> options1ItemsJob = new ArrayList<>();
    /**
     * Server id of the last accepted upload. Empty means no image yet, and submit refuses to send
     * until it is non-empty.
     */
    private String ImagId = "";
    /**
     * Counts uploads started; upload compares each reply's number with this to drop replies from
     * older uploads.
     */
    private int uploadRequest = 0;
    /**
     * Only set when the image comes back through DataHolder rather than as a file path.
     */
    private Bitmap bitmap;  //上传图片时的bitmap

    /**
     * 提交handle
     */
    Handler addHandler = new Handler() {
        // Runs on the main thread with the submit reply. Code 200 carries the body in obj as JSON,
        // with a result object holding status and msg, and code 600 goes to netError. A parse
        // error is only printed, so a malformed reply leaves the screen open with no message.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    String strResult = String.valueOf(msg.obj);
                    // Hidden here and again in finally, so the spinner goes away whether parsing
                    // succeeds or throws.
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject json = new JSONObject(strResult);
                        JSONObject result = json.getJSONObject("result");
                        boolean mBoolean = result.getBoolean("status");
                        if (mBoolean) {

                            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
                            // Closing only on a true status keeps the filled form open for another
                            // try after the server refuses it.
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
                case 600:
                    netError();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 上传图片
     */
    Handler uploadhand = new Handler() {
        // Receives upload replies already filtered by upload. Unlike the other handlers, the JSON
        // status and id sit at the top level, not under result.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    String string = String.valueOf(msg.obj);
                    try {
                        JSONObject jsonob = new JSONObject(string);
                        if (jsonob.getBoolean("status")) {
                            // Only the latest upload's reply gets here, so the last image picked
                            // is the one submitted.
                            ImagId = jsonob.getString("id");
                            Log.e("00000000", ImagId);
                        } else {
                            // ImagId is left unchanged here, so an id from an earlier successful
                            // upload stays in effect.
                            Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 600:
                    netError();
                    break;
            }

        }

    };

    /**
     * 获取职位列表
     */
    Handler zwhandler = new Handler() {
        // Fills the job list from the server reply: data is parsed as a JSON array, and each
        // element's job string is appended in order.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    String strResult = String.valueOf(msg.obj);
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject json = new JSONObject(strResult);
                        JSONObject result = json.getJSONObject("result");
                        boolean mBoolean = result.getBoolean("status");
                        if (mBoolean) {
                            JSONArray data = new JSONArray(result.getString("data"));
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject datadata = new JSONObject(String.valueOf(data.get(i)));
                                String job = datadata.getString("job");
                                // Reply order becomes list order, so option index i in the job
                                // select listener maps to element i of data.
                                options1ItemsJob.add(job);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
                case 600:
                    netError();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * setContentView must come before ButterKnife.bind so the views exist to be found, and bind
     * comes before initChoice so the listeners and handlers it sets up find the fields set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit);
        ButterKnife.bind(this);
        initChoice();
    }

    /**
     * Sets up both pickers and starts the job-list request. The sex list is fixed to two entries,
     * male then female.
     */
    private void initChoice() {
        options1ItemsSex.add("男");
        options1ItemsSex.add("女");
        pvOptionsSex = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSex.setText(options1ItemsSex.get(options1));
            }
        }).setTitleText("选择性别").build();
        pvOptionsSex.setPicker(options1ItemsSex);
        List<String> params = new ArrayList<>();
        // Job-list request with no parameters; its reply reaches zwhandler on the main thread.
        ThreadPoolUtils.execute(new HttpPostThread(zwhandler, APIAdress.ShipClass, APIAdress.JOB, params));
        pvOptionsJob = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvJob.setText(options1ItemsJob.get(options1));
            }
        }).setTitleText("选择职位").build();
        pvOptionsJob.setPicker(options1ItemsJob);
    }

    /**
     * Single click handler for the seven bound views, dispatched on view id. Opening a picker or
     * the photo sheet first hides the soft keyboard. peekDecorView returns null before the window
     * has a decor view, and in that case hiding the keyboard is skipped.
     */
    public void onViewClicked(View view) {
        View decorView = getWindow().peekDecorView();
        switch (view.getId()) {
            case R.id.rlSex:
                if (decorView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }

                pvOptionsSex.show();
                break;
            case R.id.rlJob:
                if (decorView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                pvOptionsJob.show();
                break;
            case R.id.btnSH:
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows per tap, and the disclaimer box is checked last, after all fields and the
                // image. For example, with the name filled but the certificate number empty, only
                // the certificate prompt appears, even if sex is also unset.
                if (etName.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                } else if (etSR.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入适任证号", Toast.LENGTH_SHORT).show();
                } else if (etReason.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入详细信息", Toast.LENGTH_SHORT).show();
                } else if (tvSex.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
                } else if (tvJob.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择职位", Toast.LENGTH_SHORT).show();
                } else if (ImagId.equals("")) {
                    Toast.makeText(this, "请上传征信扫描件", Toast.LENGTH_SHORT).show();
                } else {
                    if (checkbox.isChecked()) {
                        add();
                    } else {
                        Toast.makeText(this, "请阅读并勾选免责条款", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.iv_1:
                if (decorView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                //选择照片
                new ActionSheetDialog(AddCreditActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Gray,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Type 0 for the first sheet item (take photo) and 1 for the
                                // second (album). Request code 100 is the one onActivityResult
                                // handles.
                                doPicture(0, 100);
                            }
                        }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Gray, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        doPicture(1, 100);
                    }
                }).show();
                break;
            case R.id.iv_2:
                // Shows the sample overlay; closeSample hides it again.
                sample.setVisibility(View.VISIBLE);
                break;
            case R.id.tvMZ:
                startActivity(new Intent(this, ExemptionActivity.class));
                break;
            case R.id.closeSample:
                sample.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 提交
     */
    private void add() {
        // Each parameter is a key and a value joined by a colon, and the values are the texts
        // exactly as typed or picked.
        List<String> params = new ArrayList<>();
        params.add("name:" + etName.getText().toString());
        params.add("competence:" + etSR.getText().toString());
        params.add("sex:" + tvSex.getText().toString());
        params.add("position:" + tvJob.getText().toString());
        params.add("info:" + etReason.getText().toString());
        params.add("imageid:" + ImagId);
        params.add("access_token:" + getAccessToken());
        ThreadPoolUtils.execute(new HttpPostThread(addHandler, APIAdress.ShipClass, APIAdress.ADD_CREDIT, params));
    }

    //相册或者相机
    private void doPicture(int select, int requsetCode) {
        // Opens PhotoHelper with the chosen source in type and crop turned off; its result arrives
        // in onActivityResult under requsetCode.
        Intent intent = new Intent(AddCreditActivity.this, PhotoHelper.class);
        intent.putExtra("type", select);
        intent.putExtra("crop", false);
        intent.putExtra("identity", true);
        startActivityForResult(intent, requsetCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, or a request code other than 100, is only passed on to
        // the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // PhotoHelper answers in one of two ways: a file path in the imageurl extra,
                    // or, when that is absent or empty, a bitmap left in DataHolder. A null intent
                    // together with RESULT_OK is treated as a cancel.
                    String imageUrl = data != null ? data.getStringExtra("imageurl") : null;
                    if (StringUtil.isEmpty(imageUrl)) {
                        if (data != null) {
                            this.bitmap = (Bitmap) DataHolder.getData();
                            // Cleared right after reading so the next pick cannot reuse this
                            // bitmap.
                            DataHolder.clearData();

                            if (this.bitmap != null) {
                                // Both paths take the same three steps: show the image in iv1,
                                // make a resized copy with getZoomImage and upload that copy. The
                                // preview and the upload therefore come from the same source
                                // image.
                                PhotoHelper.getRightPercentImage(bitmap, getApplicationContext(), iv1);
                                Bitmap bitmapWith1800 = BitmapHelper.getZoomImage(bitmap);
                                upload(bitmapWith1800);
                            } else {
                                Toast.makeText(getApplicationContext(), "操作失败!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "您已取消该操作!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Bitmap bitmapTemp = ImageUtils.getRightImage(imageUrl);
                        PhotoHelper.getRightPercentImage(bitmapTemp, getApplicationContext(), iv1);
                        Bitmap bitmapWith1800 = BitmapHelper.getZoomImage(bitmapTemp);
                        upload(bitmapWith1800);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片
     */
    private void upload(Bitmap bitmapWith1800) {
        // Sends the image under a fixed folder and file name; the reply's id becomes ImagId
        // through uploadhand.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", getAccessToken());
        params.put("folder", "auth");
        params.put("realName", "IdentityFront.jpg");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoded as JPEG at full quality into memory, and the whole byte array is handed to the
        // upload thread as a stream.
        bitmapWith1800.compress(Bitmap.CompressFormat.JPEG, 100, baos);/* 100要保存的文件图像质量 */
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Each upload captures its own number. For example, picking two images quickly starts
        // requests 1 and 2. When the reply to request 1 arrives, uploadRequest is already 2, so 1
        // != 2 and the reply is dropped, while the reply to request 2 passes through.
        final int request = ++uploadRequest;
        Handler hand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (request == uploadRequest) {
                    // dispatchMessage runs uploadhand's handling directly on this thread, so no
                    // second message is queued.
                    uploadhand.dispatchMessage(msg);
                }
            }
        };
        ThreadPoolUtils.execute(new HttpUploadThread(hand, APIAdress.MediaClass, APIAdress.UploadMothod, params, isBm));
    }
}
