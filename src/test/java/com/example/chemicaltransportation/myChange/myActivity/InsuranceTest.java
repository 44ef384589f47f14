/*
 * Exercises the insurance form and the policy list against the store reached through
 * Server.shared(). Helpers open the form with given extras, accept a picker row, submit through
 * the confirm dialog, seed policy records, build the list rows and follow a tap into the PDF
 * screen. Each test logs in first, and the list and the records it checks belong to that user.
 * page() fetches a web view's last-loaded address over a URL stream to read what the server
 * renders for it.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Json;
import server.Store;

/**
 * Buy cargo insurance: the form, a refused reply, the server's payment page (a policy stays unpaid);
 * My policies: pay, the paid one's policy PDF and invoice, change, view, delete (own only).
 */
public class InsuranceTest extends AppTestBase {
    /**
     * The server's live store; tests seed it and read results from it directly.
     */
    private final Store db = server.Server.shared().db;

    /** What the server serves for the page a web screen loaded. */
    private static String page(Activity web) throws Exception {
        // Robolectric's WebView only records the address, so the page is read by opening that
        // address and decoding the bytes as UTF-8.
        try (InputStream in = new URL(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** With the extras its callers give: the 服务 tab where=yes, InsuranceAdapter a policy's fields and where. */
    private static InsuranceServiceActivity open(Intent extras) {
        // The extras are copied into a new intent, and setClass makes it explicit. Intents from
        // nextStarted already name this class and are simply pointed at it again.
        return Robolectric.buildActivity(InsuranceServiceActivity.class, new Intent(extras).setClass(
                RuntimeEnvironment.getApplication(), InsuranceServiceActivity.class)).setup().get();
    }

    /**
     * Taps the row, then finds the picker's confirm button by its submit tag anywhere under the
     * window's decor view and taps it without scrolling, so the entry already selected is taken.
     */
    private static void pick(Activity a, int row) {
        click(a, row);
        a.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    private static void submit(Activity a) {
        // Taps upDate and then the dialog's positive button; callers wait on the toast or the
        // started activity that follows.
        click(a, R.id.upDate);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
    }

    @Test
    public void buyPolicyOpensUnpaidPaymentPage() throws Exception {
        String uid = loginAs("13900006001", "2");
        InsuranceServiceActivity a = open(new Intent().putExtra("where", "yes"));
        waitFor(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE); // cargo types loaded
        pick(a, R.id.llItemName);
        type(a, R.id.etWeight, "0");
        type(a, R.id.etMoney, "3000000000"); // more than an int holds
        type(a, R.id.IDNumber, "91320100MA1YYYYY2B");
        type(a, R.id.etBTBR, "南京化工贸易有限公司");
        type(a, R.id.etBTBRID, "91320100MA1XXXXX1A");
        String[] places = {"江苏-南京", "上海-上海"};
        for (int i = 0; i < 2; i++) { // SelectPositionActivity answers "province-port"
            click(a, i == 0 ? R.id.llStartSiteName : R.id.llEndSiteName);
            // The position screen is never run: its RESULT_OK answer with the text extra is handed
            // straight back to the form.
            shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().putExtra("text", places[i]));
        }
        pick(a, R.id.llStartDate);
        submit(a);
        waitFor(() -> "请填写正确的货物重量".equals(ShadowToast.getTextOfLatestToast())); // refused: no payment page
        // peek leaves the queue as it is; null means the refused reply started nothing.
        assertNull(shadowOf(a).peekNextStartedActivity());
        type(a, R.id.etWeight, "500");
        type(a, R.id.etMoney, "100000");
        submit(a);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Runs the started payment intent as PayActivity so that its web view records the payment
        // page address.
        Activity pay = Robolectric.buildActivity(PayActivity.class, nextStarted(a)).setup().get();
        Map<String, Object> p = db.last("policy", "uid", uid);
        // The fields are joined so that one assertion shows them all. For an insured amount of
        // 100000 the stored premium is 30.00, and status 0 is unpaid.
        assertEquals("甲醇 南京 上海 100000 30.00 0", p.get("itemname") + " " + p.get("startsitename") + " "
                + p.get("endsitename") + " " + p.get("amount_insurance") + " " + p.get("premium") + " " + p.get("status"));
        // The page must end a table row with this policy's number and show the unpaid marker; each
        // page() call fetches it again.
        assertTrue(page(pay).contains(p.get("primary_no") + "</td></tr>") && page(pay).contains("未支付"));
    }

    /** A policy on the server. Only tests set one paid (status "1"): no run of the app pays. */
    private String policy(String uid, String no, String status) {
        // Inserts straight into the store, not deleted, with a fixed insured amount and start date
        // that the change test reads back from the form, and returns the new id.
        return (String) db.insert("policy", Json.map("uid", uid, "primary_no", no, "status", status, "is_delete", "0",
                "amount_insurance", "80000", "start_time", "2030-01-02")).get("id");
    }

    private static View[] rows(int count) {
        // Each call builds a fresh list screen for whoever is logged in, and the wait needs
        // exactly count rows.
        ListView lv = Robolectric.setupActivity(MyInsuranceListActivity.class).findViewById(R.id.lvInsurance);
        waitFor(() -> lv.getCount() == count);
        View[] rows = new View[count];
        // Rows come from the adapter rather than the laid-out ListView, so every row exists
        // whatever the screen height. Their context is the list activity, which later taps use to
        // read started intents.
        for (int i = 0; i < count; i++) rows[i] = lv.getAdapter().getView(i, null, lv);
        return rows;
    }

    /** Taps the view and opens the PDF screen it starts; returns its viewer. */
    private static PDFView pdf(View tap) {
        tap.performClick();
        // The tapped view's context must be the activity that started the PDF screen; rows from
        // rows() meet this.
        Intent i = nextStarted((Activity) tap.getContext());
        return Robolectric.buildActivity(PDFActivity.class, i).setup().get().findViewById(R.id.pdfView);
    }

    @Test
    public void payUnpaidViewPaidPolicyAndInvoice() throws Exception {
        String uid = loginAs("13900006101", "2"), unpaid = policy(uid, "BD-U1", "0");
        policy(uid, "BD-P1", "1");
        View[] r = rows(2); // newest first
        // r[1] is the unpaid policy because it was inserted first and the list shows the newest
        // first.
        assertEquals("BD-U1 未支付 支付", text(r[1], R.id.tvID) + " " + text(r[1], R.id.tvStatue) + " " + text(r[1], R.id.txtLook));
        assertEquals(View.GONE, r[1].findViewById(R.id.txtSee).getVisibility()); // no invoice before payment
        r[1].findViewById(R.id.txtLook).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, nextStarted((Activity) r[1].getContext())).setup().get();
        assertTrue(page(pay).contains("BD-U1") && page(pay).contains("未支付"));

        assertEquals("已支付 查看", text(r[0], R.id.tvStatue) + " " + text(r[0], R.id.txtLook));
        for (int see : new int[]{R.id.txtLook, R.id.txtSee}) { // the policy, then the invoice (both saved as myPdf.pdf)
            PDFView shown = pdf(r[0].findViewById(see));
            // Each viewer must reach one page before the next tap.
            waitFor(() -> shown.getPageCount() == 1);
        }

        // the unpaid policy's invoice, asked for all the same, does not exist
        PDFActivity none = Robolectric.buildActivity(PDFActivity.class, new Intent().putExtra("url", "zxj").putExtra("id", unpaid))
                .setup().get();
        waitFor(() -> "保单未支付,暂无电子保单".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing reaches the viewer after the refusal.
        assertEquals(0, ((PDFView) none.findViewById(R.id.pdfView)).getPageCount());
    }

    @Test
    public void aPolicyThatCannotBeFetchedSaysSo() {
        // Clears toasts from earlier tests so that only this screen's failure can satisfy the
        // wait.
        ShadowToast.reset();
        // Nothing is expected to listen on port 1 of the loopback address, so the download fails.
        Robolectric.buildActivity(PDFActivity.class, new Intent().putExtra("url", "http://127.0.0.1:1/policy.pdf")).setup();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changeViewAndDeleteOwnPolicy() throws Exception {
        // The other user's policy is made first and the login then switches to the owner, so
        // rows(1) must show only the owner's policy.
        String other = policy(loginAs("13900006103", "2"), "BD-O1", "0");
        String mine = policy(loginAs("13900006102", "2"), "BD-U2", "0");
        View r = rows(1)[0];
        Activity list = (Activity) r.getContext();
        r.findViewById(R.id.txtChange).performClick();
        // The change button's intent carries the policy's fields, and the form shows the seeded
        // amount and start date.
        InsuranceServiceActivity change = open(nextStarted(list));
        assertEquals("80000 2030-01-02", text(change, R.id.etMoney) + " " + text(change, R.id.etStartDate));
        // Tapping the row itself opens the same form read-only, with the view title and no submit
        // button.
        r.performClick();
        InsuranceServiceActivity view = open(nextStarted(list));
        assertEquals("查看保单", text(view, R.id.headTitleTitle));
        assertEquals(View.GONE, view.findViewById(R.id.upDate).getVisibility());

        r.findViewById(R.id.txtDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the owner's policy is soft-deleted; the other user's keeps is_delete 0.
        assertEquals("1 0", db.get("policy", mine).get("is_delete") + " " + db.get("policy", other).get("is_delete"));
        // The deleted row leaves the open list without the screen being rebuilt.
        assertEquals(0, ((ListView) list.findViewById(R.id.lvInsurance)).getCount());
    }

    @Test
    public void startDateCheckGivesUpOnAStalledServer() throws Exception {
        // While the server does not answer, judgeDateTime must still return, and return true, for
        // a far-future start date.
        assertTrue(withStalledServer(() -> InsuranceServiceActivity.judgeDateTime("2999-01-01 00:00:00")));
    }
}
