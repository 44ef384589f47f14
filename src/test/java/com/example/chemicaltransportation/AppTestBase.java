package com.example.chemicaltransportation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.model.UserInfoModel;
import com.example.chemicaltransportation.utils.JsonHelper;
import com.example.chemicaltransportation.utils.LocalData;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the stand-in server (stubs/server) in this JVM and points the app at it, as the device stand-in does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void pointAppAtServer() {
        if (System.getProperty("api.base") == null) {
            System.setProperty("api.base", server.Server.shared().base());
        }
    }

    /**
     * ButterKnife drops clicks until a runnable posted on the clicked view enables them again; a test that
     * ends first, or a click on a detached row, leaves them dropped for the tests after it.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets the requests a test left running finish here, so their replies don't land in the next test. */
    @After
    public void drainRequests() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && requestsRunning()) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    private static boolean requestsRunning() {
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("ThreadPoolUtils") && t.getState() == Thread.State.RUNNABLE);
    }

    protected static server.Store db() {
        return server.Server.shared().db;
    }

    /** A user of the server stand-in only (made on first use); its id. businessType "1" ship owner, "2" cargo owner. */
    protected static String user(String mobile, String businessType) {
        Map<String, Object> user = db().first("user", "mobile", mobile);
        if (user == null) {
            user = db().insert("user", server.Json.map("mobile", mobile, "nickname", "", "business_type", businessType,
                    "sex", "1", "headimgurl", "", "score", "60", "score_time", server.Store.now(),
                    "total_comment_sroce", "0", "comment_count", "0", "status", "0", "c_time", server.Store.now()));
        }
        return String.valueOf(user.get("id"));
    }

    /**
     * The user (see user) whom the app holds as logged in, as LoginActivity leaves it: LocalData
     * id/username/bussiness_type and the UserInfoDatabase row.
     */
    protected static String loginAs(String mobile, String businessType) throws Exception {
        String id = user(mobile, businessType);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        LocalData local = new LocalData();
        local.SaveData(ctx, "AGREE", "1");
        local.SaveData(ctx, "first", "noFirst");
        local.SaveData(ctx, "id", id);
        local.SaveData(ctx, "username", mobile);
        local.SaveData(ctx, "bussiness_type", businessType);
        UserInfoModel model = JsonHelper.fromJsonToJava(new JSONObject(
                server.Json.write(server.UserActions.view(server.Server.shared(), db().get("user", id)))), UserInfoModel.class);
        UserInfoDatabase db = new UserInfoDatabase(ctx);
        if (db.Exist(id)) {
            db.update(model);
        } else {
            db.Insert(model);
        }
        return id;
    }

    /** A server action as that user (with a login token), e.g. "QuotePrice/increase_quote_price"; its result. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> post(String uid, String action, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("access_token=" + server.Server.shared().issueToken(uid).get("access_token"));
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.Server.shared().base() + "zyhl/index.php/Api2/" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> r = (Map<String, Object>) ((Map<?, ?>) server.Json.parse(
                new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))).get("result");
        if (!Boolean.TRUE.equals(r.get("status"))) {
            throw new AssertionError(action + " " + r);
        }
        return r;
    }

    /** Idles the main looper until cond holds (background HTTP threads post their replies there). */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** What call returns, within 20 s or the test fails, while the app's server takes connections and never answers. */
    protected static <T> T withStalledServer(Callable<T> call) throws Exception {
        String base = APIAdress.Base;
        ExecutorService caller = Executors.newSingleThreadExecutor();
        try (ServerSocket stalled = new ServerSocket(0)) {
            APIAdress.Base = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
            return caller.submit(call).get(20, TimeUnit.SECONDS);
        } finally {
            APIAdress.Base = base;
            caller.shutdownNow();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and waits for the toast. */
    protected static void toastAfter(Activity a, int id, String toast) {
        ShadowToast.reset();
        click(a, id);
        waitFor(() -> ShadowToast.showedToast(toast));
    }

    /** The main frame with the tab of that id chosen. */
    protected static NewFrameActivity mainTab(int id) {
        NewFrameActivity a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        click(a, id);
        return a;
    }

    /** A small real PNG file. */
    protected static File png() throws Exception {
        File f = File.createTempFile("photo", ".png");
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, 0xff2080ff);
        ImageIO.write(img, "png", f);
        return f;
    }

    /**
     * Picks a photo for the view as the user does (its sheet's item 相册, PhotoHelper's answer) and waits for the
     * upload and its reply.
     */
    protected static void photo(Activity a, int viewId) throws Exception {
        click(a, viewId);   // ButterKnife's click debounce clears
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("相册").performClick();
        int media = db().all("media").size();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("imageurl", png().getPath()));
        waitFor(() -> db().all("media").size() > media && !requestsRunning());
        idle();   // the upload's reply, posted as its thread ended
    }
}
