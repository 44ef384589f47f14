/*
 * Finds PDF files under external storage on a pool thread, shows them in a single-choice list and
 * uploads the chosen one with the access token, folder name and file name. The worker builds its
 * own list and hands it to scanhand on the main thread, which refills the adapter's backing list
 * files. Row clicks and upload() then read the select flags in that same list. upload() opens the
 * file and queues HttpUploadThread with uploadhand as the callback, and keeps submit disabled
 * until uploadhand receives a reply.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.myChange.myActivity.pdfs.PDFAdapter2;
import com.example.chemicaltransportation.myChange.myActivity.pdfs.PDFFileInfo;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传PDF
 * Opened from the 我的 tab (llTest) with no extras. Lists the PDF files found on the device
 * storage (PDFAdapter2 rows with a select mark), lets the user pick one and uploads it to
 * APIAdress.UPLOAD_PDF (Media/upload_pdf). Returns nothing.
 */
public class UploadPDFActivity extends BaseActivity {

    HeadTitle headTitle;
    RecyclerView recyclerView;
    TextView tvEmpty;
    Button submit;
    ProgressBar progressBar;

    /**
     * Backing list shared by the adapter, the row clicks and upload(). It is only changed on the
     * main thread, through the scan result and the clicks.
     */
    private List<PDFFileInfo> files = new ArrayList<PDFFileInfo>();
    private PDFAdapter2 adapter;

    /**
     * Receives the scan result (msg.obj = the list of PDFFileInfo) from the worker thread.
     */
    Handler scanhand = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressBar.setVisibility(View.GONE);
            // The list is cleared and refilled rather than reassigned, because the adapter holds
            // this same list object and would otherwise keep showing the old one.
            files.clear();
            files.addAll((List<PDFFileInfo>) msg.obj);
            adapter.notifyDataSetChanged();
            if (files.isEmpty()) {
                tvEmpty.setText("未找到PDF文件");
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Upload reply, shaped like Media/upload's: status (and id, url) at the top level.
     */
    Handler uploadhand = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 200 carries the reply text in obj and 600 reports a network error. Any
            // other value skips both and only reaches the reset below.
            switch (msg.what) {
                case 200:
                    try {
                        JSONObject json = new JSONObject(String.valueOf(msg.obj));
                        if (json.getBoolean("status")) {
                            Toast.makeText(getApplicationContext(), "上传成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 600:
                    netError();
                    break;
            }
            // This reset runs for every reply, so the spinner and the button come back after a
            // failure or network error as well.
            progressBar.setVisibility(View.GONE);
            submit.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_pdf);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        submit = (Button) findViewById(R.id.submit);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        headTitle.setText("上传PDF");

        adapter = new PDFAdapter2(files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A tap selects that file (only one at a time).
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is NO_POSITION while an adapter change is not yet laid out,
                        // so a tap in that window is ignored.
                        int position = recyclerView.getChildAdapterPosition(v);
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Exactly one flag ends up true. With three files and a tap on row 1, the
                        // flags become false, true, false.
                        for (int i = 0; i < files.size(); i++) {
                            files.get(i).setSelect(i == position);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });

        // The empty text serves as a searching message until scanhand replaces it or hides it.
        tvEmpty.setText("正在查找PDF文件…");
        tvEmpty.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Walking the whole storage tree can take a long time, so it runs on the pool. The result
        // is posted back through scanhand because the views must be updated on the main thread.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                List<PDFFileInfo> found = new ArrayList<PDFFileInfo>();
                scan(Environment.getExternalStorageDirectory(), found);
                Message msg = scanhand.obtainMessage();
                msg.obj = found;
                scanhand.sendMessage(msg);
            }
        });
    }

    /**
     * Walks dir and its visible subfolders, adding every file whose name ends in ".pdf".
     */
    private void scan(File dir, List<PDFFileInfo> found) {
        // A null dir, or a folder whose listFiles returns null, ends that branch quietly instead
        // of stopping the whole walk.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (File file : children) {
            // Names starting with a dot are skipped for files and folders alike, so hidden folders
            // are never entered.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, found);
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                PDFFileInfo info = new PDFFileInfo();
                info.setFileName(file.getName());
                info.setFilePath(file.getAbsolutePath());
                info.setFileSize(file.length());
                info.setTime(format.format(new Date(file.lastModified())));
                found.add(info);
            }
        }
    }

    private void upload() {
        PDFFileInfo selected = null;
        // The loop does not stop at the first match. Row clicks keep at most one flag set, so it
        // finds that one.
        for (PDFFileInfo info : files) {
            if (info.isSelect()) {
                selected = info;
            }
        }
        // Nothing selected, including the case of an empty list, stops here with a prompt.
        if (selected == null) {
            Toast.makeText(getApplicationContext(), "请选择要上传的PDF文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", getAccessToken());
        params.put("folder", "pdf");
        params.put("realName", selected.getFileName());
        // UPLOAD_PDF is a whole address; the thread posts to classUrl + "/" + method.
        String url = APIAdress.UPLOAD_PDF;
        // The address is split at its last slash. An address ending in /Media/upload_pdf gives
        // everything up to /Media as the class part and upload_pdf as the method.
        int cut = url.lastIndexOf('/');
        try {
            // The stream is opened before the task is queued. A file removed since the scan
            // therefore fails here with a toast, and the button stays usable.
            ThreadPoolUtils.execute(new HttpUploadThread(uploadhand, url.substring(0, cut), url.substring(cut + 1),
                    params, new FileInputStream(selected.getFilePath())));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "上传失败！", Toast.LENGTH_LONG).show();
            return;
        }
        // The button is disabled only after queuing succeeds. uploadhand turns it back on, so a
        // second tap cannot start another upload while one is pending.
        submit.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
    }
}
