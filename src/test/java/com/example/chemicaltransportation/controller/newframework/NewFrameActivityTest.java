/*
 * Drives the main frame under Robolectric against the test server. The logged-in role decides
 * which bottom tabs appear, a single back press only warns, and a refused session hides the
 * spinner. An offered newer version is downloaded and either handed to the installer or deleted,
 * depending on whether its signature matches the installed app's. offerUpdate sets up the shared
 * state for the update tests: it briefly raises the server's version record and registers package
 * info for every millisecond-named APK path over the next ten seconds, so whichever name the
 * download picks resolves to the chosen signer.
 */
package com.example.chemicaltransportation.controller.newframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.LocalData;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The main frame by role, the update check, download and install. */
public class NewFrameActivityTest extends AppTestBase {

    @Test
    public void serverRoleDecidesTabAndOneBackOnlyWarns() throws Exception {
        // Role "2" is the one the assertions below expect to show the rl_zc tab and hide rl_zh.
        loginAs("13900000801", "2");
        new LocalData().SaveData(org.robolectric.RuntimeEnvironment.getApplication(), "bussiness_type", "1"); // stale
        NewFrameActivity a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        // The tab changes only after the frame has heard from the server, so the test polls
        // instead of asserting right after setup.
        waitFor(() -> a.findViewById(R.id.rl_zc).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rl_zh).getVisibility());
        // The locally saved "1" from above has been replaced by the server's role "2".
        assertEquals("2", new LocalData().GetStringData(a, "bussiness_type"));

        click(a, R.id.rl_zc);
        assertEquals("发货", text(a, R.id.tv_sendGood));
        click(a, R.id.rl_xx);
        assertEquals("消息", text(a, R.id.textView));

        // A press is a down event followed by an up event; after this first press the activity
        // must toast and stay open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedSendGoodHidesTheSpinner() throws Exception {
        // The returned id is the user's server record, deleted below to invalidate the session.
        String id = loginAs("13900000803", "2");
        NewFrameActivity a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.rl_zc).getVisibility() == View.VISIBLE);
        // The frame is already loaded, so only the next request, the send-goods tap, meets the
        // deleted user.
        db().delete("user", id);
        toastAfter(a, R.id.tv_sendGood, "登录已失效,请重新登录");
        // Once the refusal toast has shown, the spinner must be gone again rather than left
        // running.
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
    }

    /** Opens the frame while the server offers version 9.9; signs the installed app and the next downloads. */
    private static NewFrameActivity offerUpdate(Signature installed, Signature apk) throws Exception {
        loginAs("13900000802", "1");
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) server.Server.shared().data().get("version");
        // put returns the previous value, which the finally block restores even if the wait times
        // out, so later tests see the server's real version.
        Object old = version.put("version", "9.9");
        NewFrameActivity a;
        try {
            a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
            // conformRelative is the update prompt; it shows only once the version check has
            // answered.
            waitFor(() -> a.findViewById(R.id.conformRelative).getVisibility() == View.VISIBLE);
        } finally {
            version.put("version", old);
        }
        // Robolectric reads no APK archive: the phone's package manager answers for the files the app saves (<millis>.apk)
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.getInternalMutablePackageInfo(a.getPackageName()).signatures = new Signature[]{installed};
        PackageInfo archive = new PackageInfo();
        archive.packageName = a.getPackageName();
        archive.signatures = new Signature[]{apk};
        // One entry per millisecond from now for 10000 ms, each mapped to the same archive info,
        // so a download that starts within ten seconds of here finds a registered file name.
        for (long t = System.currentTimeMillis(), end = t + 10000; t < end; t++) {
            pm.setPackageArchiveInfo(new File(Environment.getExternalStorageDirectory(), t + ".apk").getPath(), archive);
        }
        return a;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The installed app and the downloaded archive share one signature, so the download counts
        // as genuine.
        Signature key = new Signature("30820122");
        NewFrameActivity a = offerUpdate(key, key);
        LinearLayout notes = (LinearLayout) a.findViewById(R.id.updateLinearlayout);
        // The last child of the notes layout holds the final release-note line.
        assertEquals("2.修复已知问题", ((TextView) notes.getChildAt(notes.getChildCount() - 1)).getText().toString());

        click(a, R.id.txtSubmit);
        // Confirming the update closes the prompt before the download starts.
        assertEquals(View.GONE, a.findViewById(R.id.conformRelative).getVisibility());
        // The install intent is started only after the background download completes, hence the
        // wait.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is exposed through a FileProvider whose authority is the package name plus
        // ".android7.fileprovider".
        assertEquals(a.getPackageName() + ".android7.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void apkOfAnotherSignerIsDeletedNotInstalled() throws Exception {
        // The downloaded archive's signature differs from the installed one.
        NewFrameActivity a = offerUpdate(new Signature("30820122"), new Signature("30820123"));
        click(a, R.id.txtSubmit);
        // The latest dialog right after the click is the download progress dialog; it closes when
        // downloading and checking are done.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(nextStarted(a));
        // No .apk file may be left in external storage: the mismatched download was removed.
        assertEquals(0, Environment.getExternalStorageDirectory().list((d, n) -> n.endsWith(".apk")).length);
    }
}
