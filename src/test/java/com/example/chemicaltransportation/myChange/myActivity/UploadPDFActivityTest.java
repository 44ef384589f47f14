/*
 * Writes one PDF and one non-PDF file into the Download folder of external storage, then opens the
 * PDF picker. Only the PDF may be listed, a submit without a choice is refused, and choosing the
 * row and submitting uploads it. The stored media row must keep the file's name, the pdf folder
 * and a size equal to the bytes written, which shows the file went up unchanged.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The PDFs on the device's storage are listed; the chosen one is uploaded as it is. */
public class UploadPDFActivityTest extends AppTestBase {

    /** A one-page PDF, small but well formed (xref offsets exact). */
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n2 0 obj\n"
            + "<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n3 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>\n"
            + "endobj\nxref\n0 4\n0000000000 65535 f \n0000000009 00000 n \n0000000058 00000 n \n"
            + "0000000115 00000 n \ntrailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n186\n"
            + "%%EOF\n").getBytes(StandardCharsets.US_ASCII);

    @Test
    public void uploadChosenPdf() throws Exception {
        String uid = loginAs("13900200001", "2");
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        // notes.txt is the control case. The wait below expects exactly one row, so a listing that
        // ignored the extension would show two rows.
        Files.write(new File(dir, "contract.pdf").toPath(), PDF);
        Files.write(new File(dir, "notes.txt").toPath(), new byte[] {1});

        UploadPDFActivity a = Robolectric.buildActivity(UploadPDFActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The toast record is cleared so the refusal read next cannot be a toast left over from
        // loading the list.
        ShadowToast.reset();
        click(a, R.id.submit);
        assertEquals("请选择要上传的PDF文件", ShadowToast.getTextOfLatestToast());

        // Measuring and laying the list out here gives it a first row as a child view to click.
        // 480 by 800 pixels only provides room for that row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        click(a, R.id.submit);
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        Map<String, Object> m = db().last("media", "uid", uid);
        assertEquals("contract.pdf", m.get("realName"));
        assertEquals("pdf", m.get("folder"));
        // size is stored as text, so the byte count is compared through String.valueOf.
        assertEquals(String.valueOf(PDF.length), m.get("size"));
    }
}
