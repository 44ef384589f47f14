/*
 * Builds a two-page PDF in memory with PDFBox and uploads it through HttpUploadThread on the
 * thread pool, with a token issued by the test server. The URL in the reply, delivered to a
 * main-looper Handler, is passed to PreviewPDFActivity, which must load both pages and start on
 * page 0.
 */
package com.example.chemicaltransportation.controller.newframework.modules.change;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpUploadThread;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A contract PDF on the server, downloaded and shown page by page. */
public class PreviewPDFActivityTest extends AppTestBase {

    @Test
    public void showsAnUploadedPdf() throws Exception {
        String uid = loginAs("13700000701", "2");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        Map<String, String> params = new HashMap<>();
        // The token is issued for the logged-in user, so the upload is accepted for that account.
        params.put("access_token", String.valueOf(server.Server.shared().issueToken(uid).get("access_token")));
        params.put("realName", "contract.pdf");
        String[] reply = new String[1];
        // The upload thread answers by message; a one-element array lets both the handler and the
        // wait lambda share the reply.
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = String.valueOf(msg.obj);
            }
        };
        ThreadPoolUtils.execute(new HttpUploadThread(h, APIAdress.MediaClass, "upload_pdf", params, new ByteArrayInputStream(pdf.toByteArray())));
        waitFor(() -> reply[0] != null);
        // The reply is JSON whose "url" names the stored PDF.
        String url = new JSONObject(reply[0]).getString("url");

        Intent i = new Intent(RuntimeEnvironment.getApplication(), PreviewPDFActivity.class).putExtra("url", url);
        PDFView view = Robolectric.buildActivity(PreviewPDFActivity.class, i).setup().get().findViewById(R.id.pdfView);
        // Downloading and parsing run in the background, so the page count is polled until both
        // pages are known.
        waitFor(() -> view.getPageCount() == 2);
        assertEquals(0, view.getCurrentPage());
    }
}
