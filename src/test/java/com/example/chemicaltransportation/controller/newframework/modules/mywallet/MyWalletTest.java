/*
 * Covers the wallet module against the shared server store. The tests bind a bank card through two
 * screens reached from the 我的 tab, view and unbind a seeded card, and check the holder,
 * card-number and duplicate-card rules. They also cover the wallet statement's paging, period
 * filter and reload on resume, and the main frame's 流水 entry. Each test seeds rows directly into
 * db and asserts on both what the screens show and what the store holds afterwards. The helpers
 * open, stepOne and scrollToEnd let each screen be started from the intent the previous one
 * produced, so navigation is verified along the way.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.flowmanager.FlowActivity;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Json;
import server.Store;

/**
 * My bank cards, bind a card in two steps, view and unbind a card, the binding rules; the wallet
 * statement (pages, periods); the main screen's 流水 entry.
 */
public class MyWalletTest extends AppTestBase {
    /**
     * Shared with the server that answers the app's requests, so rows written here are what the
     * screens load, and the screens' writes are readable here.
     */
    private final Store db = server.Server.shared().db;

    /**
     * Asserts the intent targets cls before building it, so a wrong route fails at once with a
     * class-name mismatch rather than later with missing views.
     */
    private static <T extends Activity> T open(Intent started, Class<T> cls) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Step one: bank n picked in BankListActivity (which the system then destroys), holder, card number. */
    private static ActivityController<AddBankCardActivity> stepOne(int bank, String holder, String cardNo) {
        // The bank picker is started for a result, so it is captured with
        // getNextStartedActivityForResult and then run as its own activity.
        ActivityController<AddBankCardActivity> c = Robolectric.buildActivity(AddBankCardActivity.class).setup();
        click(c.get(), R.id.txtSelectBank);
        Intent pick = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        ActivityController<BankListActivity> banks = Robolectric.buildActivity(BankListActivity.class, pick).setup();
        ((ListView) banks.get().findViewById(R.id.bankListView)).performItemClick(null, bank, bank);
        // The bank list is torn down before its result is delivered, as the system does when the
        // picker finishes; its result code and intent stay readable from its shadow.
        banks.pause().stop().destroy();
        // Hands the picker's result back to step one as a real return would, which fills in the
        // selected bank.
        shadowOf(c.get()).receiveResult(pick, shadowOf(banks.get()).getResultCode(), shadowOf(banks.get()).getResultIntent());
        type(c.get(), R.id.editName, holder);
        type(c.get(), R.id.editCardNo, cardNo);
        return c;
    }

    @Test
    public void bindCardFromMyCards() throws Exception {
        String uid = loginAs("13900005501", "2");
        NewFrameActivity frame = mainTab(R.id.rl_wd);
        click(frame, R.id.llBankCard);
        MyBankListActivity list = open(nextStarted(frame), MyBankListActivity.class);
        // A new user has no cards, so the empty panel is what appears once the list request
        // returns.
        waitFor(() -> list.findViewById(R.id.noDataLinearlayout).getVisibility() == View.VISIBLE);
        click(list, R.id.addBankCardButton);
        assertEquals(AddBankCardActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        // The bank at position 3 is the one the stored row is expected to name below.
        ActivityController<AddBankCardActivity> step = stepOne(3, "张三", "6217000010001234567");
        // Choosing this option is what makes the stored card_type "2" in the assertion below.
        click(step.get(), R.id.crebitLinearlayout);
        click(step.get(), R.id.nextButton);
        // Step one finishes itself after starting step two, so the controller is destroyed before
        // step two is opened from its intent.
        waitFor(step.get()::isFinishing);
        step.pause().stop().destroy();
        AddBankCardTwoActivity two = open(nextStarted(step.get()), AddBankCardTwoActivity.class);
        type(two, R.id.editPhone, "13900005501");
        type(two, R.id.editIdentityId, "11010519491231002X");
        click(two, R.id.nextButton);
        // The bind is a server round trip, so the success toast is polled rather than read at
        // once.
        waitFor(() -> "绑定银行卡成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> card = db.first("bank_card", "uid", uid);
        assertEquals("张三 2 中国建设银行", card.get("cardholder") + " " + card.get("card_type") + " " + card.get("bank_name"));
        // Step one finished earlier; once step two and the card list also finish, only the frame's
        // 我的 tab is left.
        assertTrue(two.isFinishing() && list.isFinishing()); // back on 我的
    }

    @Test
    public void viewAndUnbindCard() throws Exception {
        String uid = loginAs("13900005701", "1");
        // A card_type of "1" is expected to display as 储蓄卡 in the list row.
        db.insert("bank_card", Json.map("uid", uid, "card_no", "6222020000005678", "tel_no", "13900005701",
                "card_type", "1", "bank_name", "招商银行"));
        MyBankListActivity list = Robolectric.setupActivity(MyBankListActivity.class);
        ListView cards = list.findViewById(R.id.cardListView);
        waitFor(() -> cards.getAdapter() != null);
        View row = cards.getAdapter().getView(0, null, cards);
        // Only the last four digits of card_no are shown: 6222020000005678 gives "**** **** ****
        // 5678".
        assertEquals("储蓄卡 **** **** **** 5678", text(row, R.id.txtCardType) + " " + text(row, R.id.txtLastNumber));
        cards.performItemClick(row, 0, 0);

        BankCardDetailActivity detail = open(nextStarted(list), BankCardDetailActivity.class);
        waitFor(() -> text(detail, R.id.txtLastNumber).equals("尾号5678"));
        // The view with id eachDayPayCount shows the card's tel_no here.
        assertEquals("招商银行 13900005701", text(detail, R.id.txtBankName) + " " + text(detail, R.id.eachDayPayCount));
        click(detail, R.id.noBindButton);
        // Unbinding asks for confirmation first; only the dialog's positive button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(detail::isFinishing);
        assertTrue(db.where("bank_card", "uid", uid).isEmpty());
    }

    @Test
    public void bindingRules() throws Exception {
        loginAs("13900005601", "2");
        // Bank 0 with empty holder and number is used to hit the form's checks in order: the
        // holder is checked first, then the card number.
        AddBankCardActivity add = stepOne(0, "", "").get();
        click(add, R.id.nextButton);
        assertEquals("\"持卡人\"不能为空!", ShadowToast.getTextOfLatestToast());
        type(add, R.id.editName, "王五");
        click(add, R.id.nextButton);
        assertEquals("\"卡号\"不能为空!", ShadowToast.getTextOfLatestToast());
        // A card with the same number, stored under another uid, makes the next attempt fail the
        // duplicate check. That check is a server answer, hence the wait, and the form stays open.
        db.insert("bank_card", Json.map("uid", "0", "card_no", "6222020000009999"));
        type(add, R.id.editCardNo, "6222020000009999");
        click(add, R.id.nextButton);
        waitFor(() -> "该银行卡已被绑定,请您重新输入！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        // step two (with step one's extras) for a card bound meanwhile: the bind fails
        AddBankCardTwoActivity two = Robolectric.buildActivity(AddBankCardTwoActivity.class, new Intent()
                .putExtra("card_holder", "王五").putExtra("card_no", "6222020000009999").putExtra("bank_name", "中国银行")
                .putExtra("card_tyle", "1").putExtra("bank_name_ab", "BOC")).setup().get();
        // This card number was already stored above, so the bind request is refused and step two
        // does not finish.
        type(two, R.id.editPhone, "13900005601");
        type(two, R.id.editIdentityId, "11010519491231002X");
        click(two, R.id.nextButton);
        waitFor(() -> "绑定银行卡失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(two.isFinishing());
    }

    /**
     * Inserts one 充值 row whose c_time is daysAgo days before Store.now() in seconds; for example,
     * daysAgo 12 gives now minus 1,036,800.
     */
    private void log(String uid, long daysAgo, String money) {
        db.insert("wallet_log", Json.map("uid", uid, "type_name", "充值", "pay_type_name", "钱包",
                "change_money", money, "c_time", String.valueOf(Long.parseLong(Store.now()) - daysAgo * 86400)));
    }

    /** The list stops scrolling with its last row on screen, as its own scroll listener sees it. */
    private static void scrollToEnd(ListView lv) throws Exception {
        // Selecting the last row only moves the list; setSelection reports no scroll-state change,
        // so the idle state is delivered by hand below.
        lv.setSelection(lv.getCount() - 1);
        idle();
        // The listener is private to AbsListView, so it is read by reflection; this depends on the
        // framework keeping the field name mScrollListener.
        Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        ((AbsListView.OnScrollListener) f.get(lv)).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void statementPagesAndPeriods() throws Exception {
        String uid = loginAs("13900005801", "2");
        // Twelve daily rows from 1 to 12 days ago and one 200 days ago, plus one for another user
        // that must never appear.
        for (int days = 12; days >= 1; days--) log(uid, days, "500.00");
        log(uid, 200, "-120.00");
        log("0", 1, "9.00"); // another user's
        BalanceLisActivity a = Robolectric.setupActivity(BalanceLisActivity.class);
        ListView lv = a.findViewById(R.id.walletLogListView);
        waitFor(() -> lv.getAdapter() != null);
        // The first page shows 10 rows, and the 200-day-old row is outside the default period.
        assertEquals(10, lv.getCount());
        View first = lv.getAdapter().getView(0, null, lv); // the newest
        // The newest row is from one day ago, and a positive change is shown with a leading plus
        // sign.
        assertEquals("+500.00 " + Store.date(Long.parseLong(Store.now()) - 86400, "yyyy-MM-dd"),
                text(first, R.id.txtChangeMoney) + " " + text(first, R.id.txtTime).substring(0, 10));
        scrollToEnd(lv);
        // The second load appends the remaining 2 of the 12 recent rows; a third scroll finds
        // nothing more, which raises the toast below.
        waitFor(() -> lv.getCount() == 12);
        scrollToEnd(lv);
        assertEquals("数据已经全部加载完!", ShadowToast.getTextOfLatestToast());

        HeadTitle head = a.findViewById(R.id.headTitle);
        head.getRightLinearlayout().performClick(); // builds the period list
        head.getRightLinearlayout().performClick(); // shows it
        ListView periods = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        periods.performItemClick(null, 2, 2); // 6-12个月
        // Only the row from 200 days ago falls in six to twelve months, so one row remains,
        // keeping its minus sign.
        waitFor(() -> lv.getCount() == 1);
        assertEquals("-120.00", text(lv.getAdapter().getView(0, null, lv), R.id.txtChangeMoney));
    }

    @Test
    public void statementReloadsOnReturn() throws Exception {
        String uid = loginAs("13900005802", "2");
        log(uid, 1, "500.00");
        ActivityController<BalanceLisActivity> c = Robolectric.buildActivity(BalanceLisActivity.class).setup();
        ListView lv = c.get().findViewById(R.id.walletLogListView);
        waitFor(() -> lv.getCount() == 1);
        Object shown = lv.getAdapter();
        c.pause().resume(); // back from another screen: the statement loads again, not appended
        // Waits for either a new adapter or a changed count, then requires exactly one row;
        // appending the reload to the old data would give 2.
        waitFor(() -> lv.getAdapter() != shown || lv.getCount() != 1);
        assertEquals(1, lv.getCount());
    }

    @Test
    public void flowEntryShowsTheStatement() throws Exception {
        loginAs("13900005901", "1");
        NewFrameActivity frame = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        // A bare View carrying the entry's id is passed to frame.onClick, which routes by view id,
        // so the real entry need not be found in the layout.
        View entry = new View(frame);
        entry.setId(R.id.myFlowPay);
        frame.onClick(entry);
        FlowActivity flow = open(nextStarted(frame), FlowActivity.class);
        assertEquals("流水", ((HeadTitle) flow.findViewById(R.id.headTitle)).getTitleTextView().getText().toString());
        // The new user has no wallet rows, so the statement shows its empty panel.
        waitFor(() -> flow.findViewById(R.id.noRecordLinearLayout).getVisibility() == View.VISIBLE);
    }
}
