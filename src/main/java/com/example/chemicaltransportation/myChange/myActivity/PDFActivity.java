/*
 * Shows an insurance PDF by downloading it to external storage and loading it into pdfView. If the
 * "url" extra is "zxj", the "id" extra is first posted to the server, and getDetailHandler takes
 * the download address from the reply. Otherwise the "url" extra itself is the address. Both paths
 * run the same background download into a temporary file, rename it to myPdf.pdf, and open it on
 * the UI thread; failures show a toast. As the PDF view's listener, the activity tracks the
 * current page for the title, logs metadata and bookmarks on load, and logs page errors.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.FileUtils;
import com.example.chemicaltransportation.widget.HeadTitle;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 保险单
* */
public class PDFActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener {
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    Uri url;
    /**
     * Updated by onPageChanged and used as the starting page in openPdf. It is 0 before any page
     * change, so the first page opens.
     */
    private int mPageNumber = 0;
    private static final String TAG = "main";
    /**
     * File name kept as a Uri. It is used only to build the window title.
     */
    private Uri mPdfFileName;//内容的标题
    String sdcard = Environment.getExternalStorageDirectory() + "/";
    /**
     * Download folder under external storage. Every download overwrites the same filepath +
     * "myPdf.pdf".
     */
    String filepath = sdcard + "huayunwang/";
    /**
     * Written by whichever download thread runs.
     */
    URL mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);

        // The "url" extra decides the path: the literal "zxj" means the address must be requested
        // by id first.
        String flagt = this.getIntent().getStringExtra("url");//为"zxj"时需先请求PDF地址
        if (flagt.equals("zxj")) {
            List<String> data = new ArrayList<String>();
            data.add("id:" + this.getIntent().getStringExtra("id"));
            // The reply goes to getDetailHandler, which starts the download.
            ThreadPoolUtils.execute(new HttpPostThread(getDetailHandler, APIAdress.InsureClass, APIAdress.Invoice, data));
        } else {
            url = Uri.parse(this.getIntent().getStringExtra("url"));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The extra is read again inside the thread to build the URL.
                    String murlString = getIntent().getStringExtra("url");
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    OutputStream out = null;
                    File tmpFile = null;
                    try {

                        mUrl = new URL(murlString);
                        conn = (HttpURLConnection) mUrl.openConnection();
                        is = conn.getInputStream();
                        // mkdir creates only the last folder, so the external storage root must
                        // already exist.
                        File file = new File(filepath);
                        if (!file.exists()) {
                            file.mkdir();
                        }


                        File myfile = new File(filepath + "myPdf.pdf"); //在SD卡上创建文件
                        // The download goes to a temporary file that is then renamed over
                        // myPdf.pdf, so the previous download is replaced whole.
                        myfile.createNewFile();
                        // createTempFile gives a uniquely named file in the same folder. A failed
                        // download never leaves a partial myPdf.pdf.
                        tmpFile = File.createTempFile("myPdf", ".pdf", file);
                        out = new FileOutputStream(tmpFile);
                        byte[] buffer = new byte[1024 * 4];
                        while (true) {
                            // read returns -1 at end of stream, which ends the loop.
                            int readByte = is.read(buffer);
                            if (readByte == -1) {
                                break;
                            }
                            // Only readByte bytes are written, because a read can fill the buffer
                            // only partly.
                            out.write(buffer, 0, readByte);
                        }
                        out.flush();
                        out.close();
                        is.close();
                        // A failed rename is turned into an IOException so it reaches the same
                        // failure toast as a network error.
                        if (!tmpFile.renameTo(myfile)) {
                            throw new IOException("rename failed");
                        }
                        Log.e("ccccccc", "下载完成");
                        // openPdf touches the view, so it is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                File file1 = new File(filepath + "myPdf.pdf");
                                openPdf(file1);
                            }
                        });
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        showDownloadFailed();
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDownloadFailed();
                    } finally {
                        FileUtils.closeQuietly(out);
                        FileUtils.closeQuietly(is);
                        if (conn != null) {
                            conn.disconnect();
                        }
                        // After a successful rename the temporary name no longer exists. After a
                        // failure this deletes the partial download.
                        if (tmpFile != null) {
                            tmpFile.delete();
                        }
                    }

                }
            }).start();
        }
    }


    /**
     * Loads the file starting at mPageNumber with this activity as the page-change, load and
     * page-error listener, with 10 units of spacing between pages.
     */
    private void openPdf(File file) {
        mPdfFileName = Uri.parse(file.getName());
        pdfView.fromFile(file)
                .defaultPage(mPageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))//控制pdf滚动条
                .spacing(10) //页与页之间的间距
                .onPageError(this)
                .load();
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        mPageNumber = page;
        // Example: page index 0 of 5 in myPdf.pdf gives the title "myPdf.pdf 1 / 5".
        setTitle(String.format("%s %s / %s", mPdfFileName, (page + 1), pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        // Called once the document has loaded. It logs the metadata fields, then the bookmark
        // tree.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e(TAG, "title = " + meta.getTitle());
        Log.e(TAG, "author = " + meta.getAuthor());
        Log.e(TAG, "subject = " + meta.getSubject());
        Log.e(TAG, "keywords = " + meta.getKeywords());
        Log.e(TAG, "creator = " + meta.getCreator());
        Log.e(TAG, "producer = " + meta.getProducer());
        Log.e(TAG, "creationDate = " + meta.getCreationDate());
        Log.e(TAG, "modDate = " + meta.getModDate());

        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * 打印目录
     */
    private void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        // An empty list logs nothing. Each nesting level adds one "-" to the prefix, so a top
        // entry logs "-" and its child logs "--".
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Only logs the error; the rest of the document stays displayed.
        t.printStackTrace();
        Log.e(TAG, "Load page " + page + "failed!");
    }

    /**
     * Called from the download threads, so the toast is posted to the UI thread.
     */
    private void showDownloadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Set by getDetailHandler just before the thread that reads it is started.
     */
    String murlString;

    /**
     * Only what == 200 is parsed. On "status" true, "list" holds the PDF address. On false, the
     * "list" text is shown as the error toast. JSON errors are only printed.
     */
    private Handler getDetailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                String resultData = String.valueOf(msg.obj);
                Log.e("cccccccccccccc", resultData);
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    JSONObject result = jsonObject.getJSONObject("result");
                    if (result.getBoolean("status")) {
                        String data = result.getString("list");
                        // The regex removes every backslash, e.g. "a\/b.pdf" becomes "a/b.pdf".
                        murlString = data.replaceAll("\\\\", "");

                        // Runs the same download-then-open steps as the direct-address branch in
                        // onCreate.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {


                                HttpURLConnection conn = null;
                                InputStream is = null;
                                OutputStream out = null;
                                File tmpFile = null;
                                try {
                                    // Reads the murlString field set just before this thread
                                    // started.
                                    mUrl = new URL(murlString);
                                    conn = (HttpURLConnection) mUrl.openConnection();
                                    is = conn.getInputStream();
                                    File file = new File(filepath);
                                    if (!file.exists()) {
                                        file.mkdir();
                                    }

                                    File myfile = new File(filepath + "myPdf.pdf"); //在SD卡上创建文件
                                    myfile.createNewFile();
                                    tmpFile = File.createTempFile("myPdf", ".pdf", file);
                                    out = new FileOutputStream(tmpFile);
                                    byte[] buffer = new byte[1024 * 4];
                                    while (true) {
                                        int readByte = is.read(buffer);
                                        if (readByte == -1) {
                                            break;
                                        }
                                        out.write(buffer, 0, readByte);
                                    }
                                    out.flush();
                                    out.close();
                                    is.close();
                                    if (!tmpFile.renameTo(myfile)) {
                                        throw new IOException("rename failed");
                                    }
                                    Log.e("ccccccc", "下载完成");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            File file1 = new File(filepath + "myPdf.pdf");
                                            openPdf(file1);
                                        }
                                    });
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                    showDownloadFailed();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    showDownloadFailed();
                                } finally {
                                    FileUtils.closeQuietly(out);
                                    FileUtils.closeQuietly(is);
                                    if (conn != null) {
                                        conn.disconnect();
                                    }
                                    if (tmpFile != null) {
                                        tmpFile.delete();
                                    }
                                }

                            }
                        }).start();
                    } else {
                        // On failure, the server's "list" value is used as the message text.
                        Toast.makeText(getApplicationContext(), result.getString("list"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
