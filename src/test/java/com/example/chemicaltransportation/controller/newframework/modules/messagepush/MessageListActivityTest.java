/*
 * Exercises the messages tab from the catalogue list to each message's destination. Two
 * notifications are seeded in the shared store. The frame's catalogue list is checked for its
 * title and unread mark. The intent started by clicking a catalogue is fed straight into
 * MessageListActivity, so routing and list contents are tested together. Its rows are then clicked
 * to check that one opens HadOfferActivity and the other the message web page. Finally, resuming
 * the frame must clear the unread mark, since listing the messages marked them read. A second test
 * covers a catalogue with no messages.
 */
package com.example.chemicaltransportation.controller.newframework.modules.messagepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.myChange.myActivity.HadOfferActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ContentActions;
import server.Store;

/** The messages tab's catalogues open a catalogue's list, whose rows open a screen or the message page. */
public class MessageListActivityTest extends AppTestBase {

    /**
     * Builds the row's view from the adapter and passes it, with row as both position and id, to
     * performItemClick so the list's own item listener runs. It then returns the intent the
     * hosting activity started next.
     */
    private static Intent clickRow(ListView lv, int row) {
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        return nextStarted((android.app.Activity) lv.getContext());
    }

    @Test
    public void catalogueListRoutesEachMessage() throws Exception {
        String uid = loginAs("13900007401", "1");
        Store db = server.Server.shared().db;
        // This notification carries extra routing arguments and is later expected to open
        // HadOfferActivity; the one below, with empty arguments, opens the web page instead.
        Map<String, Object> lost = ContentActions.notify(db, uid, "报价未中标", "您的报价未中标。", "0", "6", "3", "");
        Map<String, Object> note = ContentActions.notify(db, uid, "资料已更新", "您的资料已更新。", "", "0", "", "");

        ActivityController<NewFrameActivity> controller = Robolectric.buildActivity(NewFrameActivity.class).setup();
        NewFrameActivity frame = controller.get();
        click(frame, R.id.rl_xx);
        ListView catalogs = (ListView) frame.findViewById(R.id.messageCatalog);
        waitFor(() -> catalogs.getAdapter().getCount() == 2);
        // Row 0 is titled with the notification created last, so the catalogue shows its newest
        // message.
        View inbox = catalogs.getAdapter().getView(0, null, catalogs);
        assertEquals("资料已更新", text(inbox, R.id.tvCatalogTitle));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.ivUnread).getVisibility());
        Intent open = clickRow(catalogs, 0);
        assertEquals("user_message", open.getStringExtra("key"));
        assertEquals("我的消息", open.getStringExtra("typeName"));

        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        ListView list = (ListView) a.findViewById(R.id.messageListView);
        // Rows come newest first: row 0 is the plain note and row 1 the lost offer, which is why
        // the clicks below target 1 and then 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The lost offer's row is never clicked before this check, so the read mark must come from
        // loading the list.
        assertNotNull(db.first("message_read", "uid", uid, "message_id", lost.get("id"))); // listed = read
        assertEquals(HadOfferActivity.class.getName(), clickRow(list, 1).getComponent().getClassName());
        Intent page = clickRow(list, 0);
        assertEquals(server.Server.shared().base() + "zyhl/index.php/Home/Publicapp/message/id/" + note.get("id"),
                page.getStringExtra("url"));
        assertEquals(note.get("id"), page.getStringExtra("id"));

        controller.pause().resume(); // back on the messages tab: read, so no unread mark
        // A fresh row view is built on each poll so the check reads the adapter's current data,
        // not the inbox view captured earlier.
        waitFor(() -> catalogs.getAdapter().getView(0, null, catalogs).findViewById(R.id.ivUnread).getVisibility() == View.GONE);
    }

    @Test
    public void emptyCatalogueShowsTheNoRecordPanel() throws Exception {
        // A freshly logged-in user with no notifications gives the catalogue an empty list.
        loginAs("13900007402", "2");
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("key", "user_message").putExtra("typeName", "我的消息")).setup().get();
        waitFor(() -> a.findViewById(R.id.noRecordLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.mainContent).getVisibility());
    }
}
