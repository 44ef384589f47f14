/*
 * Downloads the PDF named by the "url" extra on a background thread into a fixed file under
 * external storage, then shows it in a PDFView. onCreate binds views and starts the download;
 * after the file is written, openPdf is posted to the UI thread and registers this activity as
 * page-change, load and page-error listener. onPageChanged keeps mPageNumber and the window title
 * current; loadComplete and printBookmarksTree only log metadata and the outline.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.controller.R;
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
import java.util.List;

/**
 * Description：pdf预览
 */
public class PreviewPDFActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    private static final String TAG = "main";
    private Uri mPdfFileName;
    /**
     * Zero-based page that openPdf opens at and onPageChanged keeps updated.
     */
    private int mPageNumber = 0;

    HeadTitle headTitle;

    PDFView pdfView;

    Uri url;
    URL mUrl;
    /**
     * Paths are built once per activity instance; filepath ends with a slash so file names can be
     * appended directly.
     */
    String sdcard = Environment.getExternalStorageDirectory() + "/";
    String filepath = sdcard + "huayunwang/";    //文件夹路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pdf);
        ButterKnife.bind(this);
        headTitle.setText("PDF预览");
        url = Uri.parse(getIntent().getStringExtra("url"));


        // Network and disk work run off the UI thread; results return only through runOnUiThread,
        // and on failure the stack trace is printed and the viewer stays empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String pdfPath = getIntent().getStringExtra("url");//url地址
                HttpURLConnection connection = null;
                InputStream is = null;
                OutputStream os = null;
                File tmpFile = null;

                try {
                    mUrl = new URL(pdfPath);
                    connection = (HttpURLConnection) mUrl.openConnection();
                    is = connection.getInputStream();//得到流

                    File file = new File(filepath);//定义路径文件
                    // mkdir creates only the last folder level, so the external storage root must
                    // already exist.
                    if (!file.exists()) {//有就不创建
                        file.mkdir();//没有就创建
                    }
                    // Every preview writes the same myPdf.pdf. The download goes to a temporary
                    // file that is then renamed over it, so the previous download is replaced
                    // whole.
                    File pdfFile = new File(filepath + "myPdf.pdf");//定义文件名字
                    pdfFile.createNewFile();//将要存入的文件创建
                    // The temporary file is created inside the target folder so the rename below
                    // stays within one directory.
                    tmpFile = File.createTempFile("myPdf", ".pdf", file);
                    os = new FileOutputStream(tmpFile);
                    int count = 0;
                    byte[] bytes = new byte[4 * 1024];
                    // read returns -1 at end of stream and may fill less than the 4 KB buffer, so
                    // only count bytes are written each pass.
                    while ((count = is.read(bytes)) != -1) {
                        os.write(bytes, 0, count);
                    }
                    os.flush();
                    // Streams are closed before the rename so every byte is on disk first; the
                    // finally block closes them as well, which covers exceptions thrown before
                    // this point.
                    os.close();
                    is.close();
                    if (!tmpFile.renameTo(pdfFile)) {
                        throw new IOException("rename failed");
                    }
                    Log.e("ccccccc", "下载完成");

                    // PDFView may only be used on the UI thread, so opening is posted there once
                    // the file is in place.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(filepath + "myPdf.pdf");
                            openPdf(file);


                        }
                    });


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    FileUtils.closeQuietly(os);
                    FileUtils.closeQuietly(is);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    // After a successful rename the temp path no longer exists, so this delete
                    // only removes a partial download left by an exception.
                    if (tmpFile != null) {
                        tmpFile.delete();
                    }
                }

            }
        }).start();

    }

    private void openPdf(final File file) {
        // Only the bare name, myPdf.pdf, is kept for the title.
        mPdfFileName = Uri.parse(file.getName());

        pdfView.fromFile(file)
                .defaultPage(mPageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();



    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        mPageNumber = page;
        // page is zero-based, so one is added: page 0 of 12 shows "myPdf.pdf 1 / 12".
        setTitle(String.format("%s %s / %s", mPdfFileName, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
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
     * Walks the outline depth first, adding one dash per nesting level, so a child of a top-level
     * bookmark logs with "--".
     */
    private void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        t.printStackTrace();
        Log.e(TAG, "Load page " + page + "failed!");
    }
}
