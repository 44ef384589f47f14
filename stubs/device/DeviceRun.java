// Part of the device stand-in (see Device.java): runs inside Robolectric, launches the app and reads commands,
// one a line: tap ID [N] | type ID TEXT | item ID|dialog N | check ID | dialog N | back | start CLASS [k=v ...] |
// push JSON | wait [MS] | dump | shot FILE | file HOSTFILE [DIR] | quit. Lines starting with # are ignored;
// $SMS stands for the last code the SMS stand-in sent (the server prints it). `tap ID N` taps the view in row N of
// its list (headers not counted), scrolled into view. `type` on an input widget types into its edit field; `item`
// on a pager swipes to page N, on a text with links taps link N, on a RatingBar touches star N. As the device's user
// and its camera/album apps: permissions the app asks for are allowed, a photo is taken or picked when asked for.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRun {

    /** An activity on the back stack, with who started it for a result. */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        int requestCode = -1;
        Entry(ActivityController<? extends Activity> c) { controller = c; }
        Activity activity() { return controller.get(); }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, Service> services = new HashMap<>();
    private Application app;
    private int toasts;
    private Activity shown;
    private int photos;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the user has allowed every permission the app's manifest asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            try {
                open(launch, -1);
            } catch (ClassNotFoundException e) {
                System.out.println("launcher not in the build: " + e.getMessage());
            }
        }
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            line = line.replace("$SMS", System.getProperty("device.sms", ""));
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace(System.out);
            }
            settle();
        }
    }

    private void command(String line) throws Exception {
        String[] w = line.split(" ", 3);
        String verb = w[0];
        switch (verb) {
            case "tap":
                View v = w.length > 2 ? inRow(w[1], Integer.parseInt(w[2].trim())) : find(w[1]);
                if (v instanceof CompoundButton || v.isClickable() || v.hasOnClickListeners()) {
                    v.performClick();
                } else {
                    v.callOnClick();
                }
                break;
            case "type":
                editText(find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "check":
                find(w[1]).performClick();
                break;
            case "item":
                // "item dialog N": row N of the list in the topmost window (e.g. an AlertDialog's items)
                item(w[1].equals("dialog") ? roots().get(0) : find(w[1]), Integer.parseInt(w[2]));
                break;
            case "dialog":
                dialog(Integer.parseInt(w[1]));
                break;
            case "back": // the key, as a phone's back button sends it (screens may handle onKeyDown)
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    // Each key event goes to the top activity's dispatchKeyEvent, so a dialog or
                    // popup over it never sees back. On a phone, the focused window (such as the
                    // dialog) gets the key.
                    top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "start":
                String[] parts = line.split(" ");
                Intent intent = new Intent().setClassName(app, parts[1]);
                for (int i = 2; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
                open(intent, -1);
                break;
            case "push":
                Class.forName("com.igexin.sdk.PushManager")
                        .getMethod("deliverTransmit", android.content.Context.class, String.class)
                        .invoke(null, app, line.substring(5).trim());
                break;
            case "wait":
                idleFor(w.length > 1 ? Long.parseLong(w[1]) : 2000);
                break;
            case "dump":
                dump();
                break;
            case "shot":
                shot(new File(w[1]));
                break;
            case "file": // copy a file of the host onto the device's shared storage (as adb push)
                File dir = new File(android.os.Environment.getExternalStorageDirectory(), w.length > 2 ? w[2] : "");
                dir.mkdirs();
                java.nio.file.Files.copy(new File(w[1]).toPath(), new File(dir, new File(w[1]).getName()).toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                break;
            default:
                System.out.println("unknown command: " + verb);
        }
    }

    // ---------------------------------------------------------------- views

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Root views of every window, activities' and the popups and dialogs over them, lowest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
        f.setAccessible(true);
        return new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
    }

    /** Root views of the windows on screen, topmost first: popups and dialogs, then the top activity. */
    private List<View> roots() throws Exception {
        List<View> views = windows();
        Collections.reverse(views);
        View activityRoot = top() == null ? null : top().getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        for (View v : views) {
            if (v.isShown()) {
                shown.add(v);
            }
            if (v == activityRoot) {
                break;
            }
        }
        return shown;
    }

    private int id(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(idName, "id", "android");
    }

    private View find(String idName) throws Exception {
        int id = id(idName);
        for (int pass : new int[]{0, id}) {   // tags first: the widgets that tag their buttons overlay the screen
            for (View root : roots()) {
                View v = findShown(root, pass, idName);
                if (v != null) {
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no visible view " + idName);
    }

    /** The view with that id in row n of the topmost shown list whose rows hold it, scrolled into view as a finger would. */
    private View inRow(String idName, int n) throws Exception {
        int id = id(idName);
        for (View root : roots()) {
            View list = listHolding(root, id);
            if (list instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) list;
                r.scrollToPosition(n);
                layout(r);
                list = r.findViewHolderForAdapterPosition(n).itemView;
            } else if (list != null) {
                AdapterView<?> a = (AdapterView<?>) list;
                int at = n + (a instanceof ListView ? ((ListView) a).getHeaderViewsCount() : 0);
                View row = a.getChildAt(at - a.getFirstVisiblePosition());
                if (row == null || row.getTop() < 0 || row.getBottom() > a.getHeight()) { // not (wholly) on the list
                    a.setSelection(at);
                    layout(a);
                    row = a.getChildAt(at - a.getFirstVisiblePosition());
                }
                if (row == null) {
                    throw new IllegalArgumentException("no row " + n + " in the list with " + idName);
                }
                list = row;
            }
            if (list != null) {
                // scroll views around the list bring the row in
                list.requestRectangleOnScreen(new android.graphics.Rect(0, 0, list.getWidth(), list.getHeight()), true);
                View v = findShown(list, id, idName);
                if (v == null) {
                    throw new IllegalArgumentException("no visible " + idName + " in row " + n);
                }
                return v;
            }
        }
        throw new IllegalArgumentException("no list with " + idName + " in its rows");
    }

    private static View listHolding(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof AdapterView || v instanceof android.support.v7.widget.RecyclerView) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).findViewById(id) != null) {
                    return v;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = listHolding(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A layout pass of the view at its size and place, as the next frame would do. */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** By id, or by tag (stand-in widgets tag their inner buttons). */
    private static View findShown(View v, int id, String name) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((id != 0 && v.getId() == id) || name.equals(v.getTag())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself, or the first edit field inside a compound input widget. */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private static void item(View v, int n) throws Exception {
        if (v instanceof android.support.v4.view.ViewPager) { // swipe to page n
            ((android.support.v4.view.ViewPager) v).setCurrentItem(n, false);
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) { // the n-th link
            android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
            text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[n].onClick(v);
            return;
        }
        if (v instanceof android.widget.RatingBar) { // a finger on star n: the bar's own touch handling rates it
            android.widget.RatingBar bar = (android.widget.RatingBar) v;
            float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                    * (n - 0.5f) / bar.getNumStars();
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
            }
            return;
        }
        AdapterView<?> list = adapterView(v);
        if (list != null) {
            if (list instanceof ListView || list.getAdapter().getCount() > n) {
                View row = list.getChildAt(n - list.getFirstVisiblePosition()); // the row on screen, else one made for it
                if (row == null) {
                    row = list.getAdapter().getView(n, null, list);
                }
                if (row.hasOnClickListeners()) { // rows that handle their own taps (adapters set a click listener)
                    row.performClick();
                } else {
                    list.performItemClick(row, n, list.getAdapter().getItemId(n));
                }
            }
            return;
        }
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
            r.findViewHolderForAdapterPosition(n).itemView.performClick();
            return;
        }
        throw new IllegalArgumentException("not a list: " + v);
    }

    private static AdapterView<?> adapterView(View v) {
        if (v instanceof AdapterView) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                AdapterView<?> a = adapterView(g.getChildAt(i));
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    private void dialog(int which) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new IllegalStateException("no dialog showing");
        }
        try {
            Method getButton = d.getClass().getMethod("getButton", int.class);
            ((View) getButton.invoke(d, which)).performClick();
            return;
        } catch (NoSuchMethodException ignored) {
            // not an AlertDialog: press the button whose id names the role
        }
        String role = which == -1 ? "positive" : which == -2 ? "negative" : "neutral";
        View button = byName(d.getWindow().getDecorView(), role);
        if (button == null) {
            throw new IllegalStateException("dialog has no " + role + " button");
        }
        button.performClick();
    }

    private View byName(View v, String part) {
        if (v.getId() > 0 && (v.getId() >>> 24) == 0x7f
                && app.getResources().getResourceEntryName(v.getId()).toLowerCase().contains(part) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byName(((ViewGroup) v).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- activities, services

    private void open(Intent intent, int requestCode) throws Exception {
        Activity current = top();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (current != null) {
            stack.get(stack.size() - 1).controller.pause();
        }
        Entry e = new Entry(Robolectric.buildActivity(cls, intent));
        e.requestCode = requestCode;
        stack.add(e);
        e.controller.setup();
        if (current != null && !current.isFinishing()) {
            stack.get(stack.indexOf(e) - 1).controller.stop();
            current.getWindow().getDecorView().setVisibility(View.INVISIBLE);  // as the system hides stopped windows
        }
    }

    /** Acts as the system after each command: starts what was started, finishes what finished, runs services. */
    private void settle() throws Exception {
        // At most 20 rounds of starting, finishing and service runs happen for each command.
        // Whatever is still pending after the 20th round waits for the next command, whereas a
        // phone would carry on at once.
        for (int round = 0; round < 20; round++) {
            idle();
            boolean changed = false;
            // activities started (oldest first), with their request codes
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            Map<Intent, Integer> codes = new HashMap<>();
            ShadowActivity.IntentForResult r;
            while (top() != null && (r = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                codes.put(r.intent, r.requestCode);
            }
            for (Intent intent : started) {
                ComponentName c = intent.resolveActivity(app.getPackageManager());
                if (c != null && c.getPackageName().equals(app.getPackageName())) {
                    intent.setComponent(c);
                    open(intent, codes.containsKey(intent) ? codes.get(intent) : -1);
                } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && top() != null) {
                    // the phone's permission dialog, answered "allow"
                    String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    ShadowActivity.PermissionsRequest req = shadowOf(top()).getLastRequestedPermission();
                    shadowOf(app).grantPermissions(names);
                    System.out.println("permissions granted: " + String.join(" ", names));
                    // The zero-filled array reads as PERMISSION_GRANTED (0) for every name. The
                    // request code falls back to 0 when none was recorded. So the app never sees a
                    // denial or the user's dialog here.
                    top().onRequestPermissionsResult(req == null ? 0 : req.requestCode, names, new int[names.length]);
                } else {
                    System.out.println("intent: " + intent.getAction() + " " + intent.getData()
                            + (intent.getType() != null ? " " + intent.getType() : ""));
                    // Intents for other apps are only printed, never run. Only those started for a
                    // result reach photo(), and a result the app waits for from any other outside
                    // action never arrives, since no onActivityResult is called for it.
                    if (codes.containsKey(intent)) {
                        photo(intent, codes.get(intent));
                    }
                }
                changed = true;
            }
            // activities that finished: deliver results, resume the one below
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.activity().isFinishing() || e.activity().isDestroyed()) {
                    stack.remove(i);
                    ShadowActivity s = shadowOf(e.activity());
                    if (!e.activity().isDestroyed()) {
                        e.controller.pause().stop().destroy();
                    }
                    closeWindowsOf(e.activity());
                    if (i > 0 && i == stack.size()) {
                        Entry below = stack.get(i - 1);
                        if (e.requestCode >= 0) {
                            deliverResult(below.activity(), e.requestCode, s.getResultCode(), s.getResultIntent());
                        }
                        below.controller.restart().resume();
                        below.activity().getWindow().getDecorView().setVisibility(View.VISIBLE);
                    }
                    changed = true;
                }
            }
            // services
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                runService(next);
                changed = true;
            }
            if (!changed) {
                break;
            }
        }
        report();
    }

    /** The camera or album app: a photo (drawn here) written where the app asked, or picked from the album. */
    private void photo(Intent intent, int requestCode) throws Exception {
        String action = intent.getAction();
        Intent data = new Intent();
        int n = ++photos;
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            android.net.Uri out = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                picture(n).compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
        } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
            File f = new File(android.os.Environment.getExternalStoragePublicDirectory("DCIM"), "IMG_" + n + ".jpg");
            f.getParentFile().mkdirs();
            try (OutputStream o = new FileOutputStream(f)) {
                picture(n).compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
            data.setData(android.net.Uri.fromFile(f));
        } else {
            return;
        }
        // The answer comes at once and is always RESULT_OK, never a cancel. For a capture, the
        // data Intent is empty because the picture went to EXTRA_OUTPUT; for a pick, it holds a
        // file: Uri into DCIM.
        deliverResult(top(), requestCode, Activity.RESULT_OK, data);
    }

    /** Hands an activity the result of the one it started for a result (onActivityResult is protected). */
    private static void deliverResult(Activity a, int requestCode, int resultCode, Intent data) throws Exception {
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(a, requestCode, resultCode, data);
    }

    private static Bitmap picture(int n) {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(0xFFB0C4DE);
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(0xFF1B458A);
        p.setTextSize(48);
        c.drawText("PHOTO " + n, 40, 240, p);
        return b;
    }

    /** As the system does when an activity is destroyed: the dialogs and popups it left open go with it. */
    private static void closeWindowsOf(Activity a) throws Exception {
        for (View v : windows()) {
            android.content.Context c = v.getContext();
            while (c != a && c instanceof android.content.ContextWrapper) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c == a && v != a.getWindow().getDecorView()) {
                a.getWindowManager().removeViewImmediate(v);
            }
        }
    }

    private void runService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<?> cls = Class.forName(name);
        if (IntentService.class.isAssignableFrom(cls)) {
            // handleIntent runs onHandleIntent on this thread before settle goes on. The real
            // IntentService works on its own background thread, and the starting code carries on
            // meanwhile.
            Robolectric.buildIntentService(cls.asSubclass(IntentService.class), intent).create().handleIntent();
        } else {
            Service s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService(cls.asSubclass(Service.class), intent).create().get();
                services.put(name, s);
            }
            // The service made on its first start is kept for the rest of the run, and nothing
            // here calls onDestroy, so stopSelf does not end it. Every start gets startId 1,
            // whereas the system counts starts up from 1.
            s.onStartCommand(intent, 0, 1);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run for ms as a phone would: the system acts (see settle()) all the while, not only at the end. */
    private void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(25);
            // App time moves only in 25 ms steps between settles, so timers fire at those steps.
            // Wall time bounds the loop, and each pass also spends time in settle, so a slow
            // settle lets less than ms of app time pass.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
        }
    }

    // ---------------------------------------------------------------- output

    private void report() {
        Activity a = top();
        if (a != shown) {
            shown = a;
            System.out.println("activity: " + (a == null ? "none" : a.getClass().getName()));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void dump() throws Exception {
        System.out.println("activity: " + (top() == null ? "none" : top().getClass().getName()));
        for (View root : roots()) {
            print(root, "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof CompoundButton) {
            text += ((CompoundButton) view).isChecked() ? " [x]" : " [ ]";
        }
        if (view instanceof android.widget.RatingBar) {
            text += " (" + ((android.widget.RatingBar) view).getRating() + " stars)";
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            text += " (" + ((AdapterView<?>) view).getAdapter().getCount() + " rows)";
        }
        System.out.println(indent + view.getClass().getSimpleName() + (name.isEmpty() ? "" : " #" + name) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private void shot(File png) throws Exception {
        View root = top().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        List<View> above = roots(); // the windows over the activity's (popups, dialogs), lowest first
        above = above.subList(0, Math.max(0, above.indexOf(root)));
        Collections.reverse(above);
        for (View v : above) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            Canvas c = new Canvas(bitmap);
            c.translate(at[0], at[1]);
            v.draw(c);
        }
        if (png.getAbsoluteFile().getParentFile() != null) {
            png.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("shot: " + png.getAbsolutePath());
    }
}
