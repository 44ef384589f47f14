package com.example.chemicaltransportation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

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
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("ThreadPoolUtils") && t.getState() == Thread.State.RUNNABLE)) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /**
     * A user of the server stand-in (made on first use) whom the app holds as logged in, as LoginActivity leaves
     * it: LocalData id/username/bussiness_type and the UserInfoDatabase row. businessType "1" ship owner, "2" cargo owner.
     */
    protected static String loginAs(String mobile, String businessType) throws Exception {
        server.Server s = server.Server.shared();
        Map<String, Object> user = s.db.first("user", "mobile", mobile);
        if (user == null) {
            user = s.db.insert("user", server.Json.map("mobile", mobile, "nickname", "", "business_type", businessType,
                    "sex", "1", "headimgurl", "", "score", "60", "score_time", server.Store.now(),
                    "total_comment_sroce", "0", "comment_count", "0", "status", "0", "c_time", server.Store.now()));
        }
        String id = String.valueOf(user.get("id"));
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        LocalData local = new LocalData();
        local.SaveData(ctx, "AGREE", "1");
        local.SaveData(ctx, "first", "noFirst");
        local.SaveData(ctx, "id", id);
        local.SaveData(ctx, "username", mobile);
        local.SaveData(ctx, "bussiness_type", businessType);
        UserInfoModel model = JsonHelper.fromJsonToJava(
                new JSONObject(server.Json.write(server.UserActions.view(s, user))), UserInfoModel.class);
        UserInfoDatabase db = new UserInfoDatabase(ctx);
        if (db.Exist(id)) {
            db.update(model);
        } else {
            db.Insert(model);
        }
        return id;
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
}
