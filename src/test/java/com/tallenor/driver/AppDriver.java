/*
 * Runs the app under Robolectric by keeping its own stack of Entry records, with the bottom
 * activity first. open() builds and sets up an activity from an intent and honours CLEAR_TASK,
 * CLEAR_TOP and SINGLE_TOP; follow() picks up activities the app has started and closes finished
 * ones; close() queues each result for the activity that asked for it; deliverResults() hands the
 * results over when that activity is restarted. step() parses one console line, acts on shown
 * views found by id name or text, then settle() repeats idle-and-follow until three quiet looks in
 * a row. start() or signIn() must come first; every query reads the top entry.
 */
package com.tallenor.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.activity.CheckDedicationAuthActivity;
import com.tallenor.fragment.NoticeFragment;
import com.tallenor.net.UnreadPrefs;
import com.tallenor.stub.StubServer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a device would, under Robolectric: starts each activity the app starts, returns results to the
 * one waiting, honours finish(), CLEAR_TOP and SINGLE_TOP, and after each step idles the main looper until no
 * request is out. The console and the tests share it; a step is one line of the console's language.
 */
public final class AppDriver {

    /**
     * One started activity: its controller, the entry that started it for a result and the request
     * code (-1 when none), whether it is stopped under another activity, and results waiting until
     * it runs again.
     */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Entry caller;
        int requestCode = -1;
        boolean stopped;
        final List<Object[]> results = new ArrayList<>();
    }

    /**
     * Bottom activity first; top() is the last element.
     */
    private final List<Entry> stack = new ArrayList<>();
    /**
     * The entry that started an intent with no component for a result; the answer step completes
     * it with a file URI.
     */
    private Entry waitingForFile;
    private int requestCodeForFile;
    /**
     * How many toasts screen() has already accounted for, so later screens report only newer ones.
     */
    private int toastsSeen;
    /**
     * Notes such as intents sent outside the app, printed by the next screen() and then cleared.
     */
    private final StringBuilder notes = new StringBuilder();

    /** Resets the stand-in server's store, starts the app from its launcher and passes the splash delay. */
    public static AppDriver start() {
        StubServer.start();
        StubServer.reset();
        resetStatics();
        AppDriver driver = new AppDriver();
        driver.launch();
        // The one-second wait passes the splash delay; the step's settle then opens the screen the
        // splash starts.
        driver.step("wait");
        return driver;
    }

    /** Opens the app from its launcher. */
    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        // A launch from the launcher, not for a result: request code -1 and no caller.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
    }

    /** start(), then signs in on the first tab of the sign-in screen. */
    public static AppDriver signIn(String mobile, String password) {
        AppDriver driver = start();
        driver.step("type et_phonenumber " + mobile);
        driver.step("type et_password " + password);
        driver.step("tap btn_login_ok");
        return driver;
    }

    /** Statics of the app's classes outlive a test in Robolectric's class loader; a new run starts without them. */
    private static void resetStatics() {
        try {
            // The database singletons are cleared so that the next test builds its database
            // objects again.
            for (String name : new String[]{"instance", "helper"}) {
                Field f = Class.forName("com.tallenor.database.DatabaseManager").getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            // the clock starts again with each test; a tap of the last test must not count as a fast click
            Field click = Class.forName("com.tallenor.net.AppUtils").getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.setLong(null, -1000000L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // App flags kept in statics go back to false, and the toast record restarts at zero.
        NoticeFragment.clearOnLoad = false;
        NoticeFragment.refreshOnResume = false;
        CheckDedicationAuthActivity.needRefresh = false;
        UnreadPrefs.unreadFlag = false;
        ShadowToast.reset();
    }

    public Activity activity() {
        // Null once the stack is empty, which is how tests see that the app has closed.
        return stack.isEmpty() ? null : top().activity;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The simple name of the activity on top. */
    public String shown() {
        return stack.isEmpty() ? null : top().activity.getClass().getSimpleName();
    }

    /** The text of a shown TextView by its id name; null if none is shown. */
    public String text(String idName) {
        TextView view = view(idName);
        return view == null ? null : view.getText().toString();
    }

    /** A shown view by its id name, looked for in the topmost window first; null if none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        int slash = idName.indexOf('/');
        // Splits at the first slash only; a leading slash (index 0) is not treated as a parent.
        if (slash > 0) { // parent/child: a view inside another, where ids repeat
            View parent = view(idName.substring(0, slash));
            return parent == null ? null : (T) find(parent, idName.substring(slash + 1), true);
        }
        // windows() lists the topmost first, so a dialog's view wins over an activity view with
        // the same id.
        for (View root : windows()) {
            View found = find(root, idName, true);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** Runs one step and returns the screen after it. */
    public String step(String line) {
        // parts keeps the rest of the line whole for steps that take free text; args splits it
        // again for steps that take an id and a number.
        String[] parts = line.trim().split("\\s+", 2);
        String command = parts[0];
        String rest = parts.length > 1 ? parts[1] : "";
        String[] args = rest.split("\\s+");
        if (command.matches("tap|item|longpress|swipe")) {
            // a person takes longer than the app's fast-click interval between two touches
            shadowMainLooper().idleFor(Duration.ofMillis(600));
        }
        switch (command) {
            case "":
            case "show":
                break;
            case "type": {
                // Splits on the first whitespace only, so the typed text keeps its own spaces, as
                // in "138  0000 001".
                String[] idAndText = rest.split("\\s", 2);
                EditText edit = required(idAndText[0]);
                // Focus comes first so the field's focus listeners run before its text changes, as
                // on a device.
                edit.requestFocus();
                edit.setText(idAndText.length > 1 ? idAndText[1] : "");
                break;
            }
            case "tap": {
                View target = null;
                // Looks for the id in reachable windows first; only if nothing matches is the step
                // taken as shown text.
                for (View root : touchable()) {
                    if ((target = find(root, rest, true)) != null) {
                        break;
                    }
                }
                if (target == null) {
                    target = byText(rest);
                }
                if (target == null) {
                    throw new IllegalArgumentException("nothing shown as " + rest);
                }
                // Climbs to the nearest clickable ancestor, so a tap on a label inside a clickable
                // layout reaches the layout, but stops at an AdapterView so a row stays a row.
                while (!target.isClickable() && target.getParent() instanceof View
                        && !(target.getParent() instanceof AdapterView)) {
                    target = (View) target.getParent();
                }
                // Checked after the climb, on the view that would take the touch.
                if (!target.isEnabled()) {
                    break; // a touch on a disabled control does nothing
                }
                // A row that is not clickable itself goes to the list's item click, with the row's
                // position and id.
                if (target.getParent() instanceof AdapterView && !target.isClickable()) {
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                } else {
                    target.performClick();
                }
                break;
            }
            case "item": {
                AdapterView<?> list = required(args[0]);
                int position = Integer.parseInt(args[1]);
                // row() scrolls the position into view when it is not laid out.
                list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
                break;
            }
            case "longpress": {
                View target = required(args[0]);
                if (args.length > 1) {
                    AdapterView<?> list = (AdapterView<?>) target;
                    int position = Integer.parseInt(args[1]);
                    View row = row(list, position);
                    // The list's item long-click listener is called directly when one is set;
                    // otherwise the row handles the long press itself.
                    if (list.getOnItemLongClickListener() != null) {
                        list.getOnItemLongClickListener().onItemLongClick(list, row, position,
                                list.getItemIdAtPosition(position));
                    } else {
                        row.performLongClick();
                    }
                } else {
                    target.performLongClick();
                }
                break;
            }
            case "swipe": {
                AdapterView<?> list = required(args[0]);
                View row = row(list, Integer.parseInt(args[1]));
                // Drags from 90% to 10% of the list's width along the row's vertical centre.
                float y = row.getTop() + row.getHeight() / 2f;
                drag(list, list.getWidth() * 0.9f, y, list.getWidth() * 0.1f, y);
                break;
            }
            case "pull": {
                View target = required(args[0]);
                View frame = target;
                // Climbs to the nearest PtrClassicFrameLayout above the target.
                while (frame != null && !(frame instanceof PtrClassicFrameLayout)) {
                    frame = frame.getParent() instanceof View ? (View) frame.getParent() : null;
                }
                if (frame != null) {
                    ((PtrClassicFrameLayout) frame).d();
                } else {
                    // With no such frame, drags down from 2 px below the top by 60% of the view's
                    // height.
                    drag(target, target.getWidth() / 2f, 2, target.getWidth() / 2f, 2 + target.getHeight() * 0.6f);
                }
                break;
            }
            case "more": {
                AbsListView list = required(args[0]);
                // Puts the last row at the bottom edge so the list's scroll listeners see the end;
                // with no rows laid out it falls back to setSelection.
                if (list instanceof ListView && list.getChildCount() > 0) {
                    // the last row at the bottom edge, as a scroll by hand leaves it
                    int rowHeight = list.getChildAt(list.getChildCount() - 1).getHeight();
                    ((ListView) list).setSelectionFromTop(list.getCount() - 1, Math.max(0, list.getHeight() - rowHeight));
                } else {
                    list.setSelection(list.getCount() - 1);
                }
                break;
            }
            case "set":
                setWheel(required(args[0]), args[1]);
                break;
            case "answer": {
                if (waitingForFile == null) {
                    throw new IllegalStateException("no screen waits for a file");
                }
                Entry caller = waitingForFile;
                waitingForFile = null;
                // The result is queued on the caller; it is delivered now only if the caller is on
                // top, otherwise follow() delivers it when the caller restarts.
                caller.results.add(new Object[]{requestCodeForFile, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(rest)))});
                if (caller == top()) {
                    deliverResults(caller);
                }
                break;
            }
            case "back": {
                List<View> windows = windows();
                // A dialog or popup above the activity takes back as a key down and up; with only
                // the activity's window, onBackPressed runs.
                if (windows.size() > 1) {
                    View window = windows.get(0);
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (!stack.isEmpty()) {
                    top().activity.onBackPressed();
                }
                break;
            }
            case "wait":
                shadowMainLooper().idleFor(Duration.ofSeconds(1));
                break;
            case "restart": // the app closed and opened again; its saved data and the server's store stay
                // Closes every activity and resets statics but not StubServer's store, so saved
                // data and server rows carry over to the relaunch.
                while (!stack.isEmpty()) {
                    close(top());
                }
                waitingForFile = null;
                resetStatics();
                toastsSeen = 0;
                launch();
                shadowMainLooper().idleFor(Duration.ofSeconds(1));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Every step ends with settle(), so the screen returned reflects finished requests and any
        // activities they started.
        settle();
        return screen();
    }

    /** The current screen: the activity, its shown texts with their id names, toasts, dialogs and popups. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (stack.isEmpty()) {
            out.append("(the app is closed)\n");
        } else {
            out.append("== ").append(top().activity.getClass().getSimpleName()).append(" ==\n");
            List<View> windows = windows();
            // Prints from the activity's window up to the topmost, marking each window that lies
            // above another.
            for (int i = windows.size() - 1; i >= 0; i--) {
                if (i < windows.size() - 1) {
                    out.append("-- window on top --\n");
                }
                print(windows.get(i), out);
            }
            if (waitingForFile != null) {
                out.append("(waiting for a picked file: answer <file>)\n");
            }
        }
        out.append(notes);
        notes.setLength(0);
        for (int i = toastsSeen; i < ShadowToast.shownToastCount(); i++) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            break;
        }
        // Later screens compare against this count, so each toast is reported once.
        toastsSeen = ShadowToast.shownToastCount();
        return out.toString();
    }

    private void print(View view, StringBuilder out) {
        // A hidden view or an off-screen pager page is skipped together with all its children.
        if (!view.isShown() || offPage(view)) {
            return;
        }
        String id = idName(view);
        String label = null;
        if (view instanceof CompoundButton) {
            label = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText();
        } else if (view instanceof EditText) {
            EditText edit = (EditText) view;
            label = edit.getText().length() > 0 ? "[" + edit.getText() + "]" : "[hint: " + edit.getHint() + "]";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            label = ((TextView) view).getText().toString();
        } else if (id != null && (view.isClickable() || view instanceof ImageView)) {
            label = view.isClickable() ? "(tap)" : "(image)";
        }
        if (label != null) {
            out.append("  ").append(id == null ? "-" : id).append(": ").append(label.replace("\n", "\\n"))
                    .append(view.isEnabled() ? "" : "  (disabled)").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }

    // ---- following the app ----

    private void settle() {
        // Each round idles the main looper and runs follow(); when nothing changed it sleeps 5 ms
        // so background threads can progress, which caps the wait at 6000 × 5 ms, about 30 s,
        // before giving up.
        ShadowLooper main = shadowMainLooper();
        int quiet = 0;
        for (int round = 0; round < 6000; round++) {
            main.idle();
            boolean changed = follow();
            // An outstanding request resets the count even when nothing changed, so settle() never
            // returns while a request thread is still at work.
            if (changed || requestsOut()) {
                quiet = 0;
            } else if (++quiet >= 3) {
                return; // nothing out and nothing new, three looks in a row
            }
            if (!changed) {
                sleep();
            }
        }
        throw new IllegalStateException("the app did not settle");
    }

    private static boolean requestsOut() {
        // Busy threads are WebServiceThread instances, AsyncTask threads in RUNNABLE state (idle
        // pool threads are in other states), and crop jobs.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getClass().getName();
            if (thread.isAlive() && (name.equals("com.tallenor.net.WebServiceThread")
                    || thread.getName().startsWith("AsyncTask") && thread.getState() == Thread.State.RUNNABLE
                    || cropJob(thread))) {
                return true;
            }
        }
        return false;
    }

    /** android-crop's CropImageActivity loads and saves the picture on threads of its own (CropUtil.startBackgroundJob). */
    private static boolean cropJob(Thread thread) {
        StackTraceElement[] frames = thread.getStackTrace();
        // A thread named Thread-<n> with no stack frames yet counts as busy.
        if (frames.length == 0 && thread.getName().matches("Thread-\\d+")) {
            return true; // started, not yet running its job
        }
        for (StackTraceElement frame : frames) {
            if (frame.getClassName().startsWith("com.soundcloud.android.crop.CropUtil$BackgroundJob")) {
                return true;
            }
        }
        return false;
    }

    private boolean follow() {
        boolean changed = false;
        // Intents are taken as started by the entry on top when this round began; if that entry
        // has since been closed, the new activity gets no caller and no result.
        Entry caller = stack.isEmpty() ? null : top();
        ShadowContextWrapper instrumentation = shadowOf(RuntimeEnvironment.getApplication());
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // All recorded starts are drained and then cleared, so none is opened twice.
        for (ShadowActivity.IntentForResult next; (next = instrumentation.getNextStartedActivityForResult()) != null; ) {
            started.add(next);
        }
        instrumentation.clearNextStartedActivities();
        // Finished activities close before new ones open, and again afterwards, for those that
        // finish during their own setup.
        changed |= closeFinished();
        for (ShadowActivity.IntentForResult next : started) {
            changed = true;
            open(next.intent, next.requestCode, caller != null && stack.contains(caller) ? caller : null);
        }
        changed |= closeFinished();
        // A stopped entry on top was uncovered by a close: results are delivered after restart and
        // before resume, so the activity handles them before it resumes.
        if (!stack.isEmpty() && top().stopped) {
            Entry entry = top();
            entry.stopped = false;
            entry.controller.restart();
            deliverResults(entry);
            entry.controller.resume();
            changed = true;
        }
        return changed;
    }

    private void open(Intent intent, int requestCode, Entry caller) {
        // An intent without a component is implicit: for a result with a caller it waits for
        // answer; otherwise it is noted in the screen.
        if (intent.getComponent() == null) {
            if (requestCode >= 0 && caller != null) {
                waitingForFile = caller;
                requestCodeForFile = requestCode;
            } else {
                notes.append("(opened outside the app: ").append(intent).append(")\n");
            }
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(top());
            }
        }
        Entry existing = null;
        // The loop keeps the last match, so existing is the topmost entry of that class.
        for (Entry entry : stack) {
            if (entry.activity.getClass() == type) {
                existing = entry;
            }
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // CLEAR_TOP closes everything above the match; without SINGLE_TOP it also closes the match
        // so a new instance is built.
        if (existing != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (top() != existing) {
                close(top());
            }
            if (!singleTop) {
                close(existing);
                existing = null;
            }
        }
        // A reused top entry gets the intent through onNewIntent, restarting it first if it is
        // stopped or pausing it if it is running, then resumes.
        if (existing != null && existing == top() && (singleTop || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            if (existing.stopped) {
                existing.stopped = false;
                existing.controller.restart();
            } else {
                existing.controller.pause();
            }
            existing.controller.newIntent(intent);
            existing.controller.resume();
            return;
        }
        Entry below = stack.isEmpty() ? null : top();
        // The covered activity pauses before the new one is set up and stops only after it, as on
        // a device.
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        Entry entry = new Entry();
        entry.controller = Robolectric.buildActivity(type, intent);
        entry.activity = entry.controller.get();
        entry.caller = caller;
        entry.requestCode = requestCode;
        stack.add(entry);
        entry.controller.setup();
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private boolean closeFinished() {
        boolean changed = false;
        // Walks from top to bottom so that each removal leaves the indices still to visit in
        // place.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).activity.isFinishing()) {
                close(stack.get(i));
                changed = true;
            }
        }
        return changed;
    }

    private void close(Entry entry) {
        ShadowActivity shadow = shadowOf(entry.activity);
        // A stopped entry is only destroyed; a running one is paused and stopped first.
        if (!entry.stopped) {
            entry.controller.pause().stop();
        }
        entry.controller.destroy();
        stack.remove(entry);
        // The result code and intent the activity set are queued for its caller, provided the
        // caller is still on the stack.
        if (entry.requestCode >= 0 && entry.caller != null && stack.contains(entry.caller)) {
            entry.caller.results.add(new Object[]{entry.requestCode, shadow.getResultCode(), shadow.getResultIntent()});
        }
        if (waitingForFile == entry) {
            waitingForFile = null;
        }
    }

    private void deliverResults(Entry entry) {
        for (Object[] result : entry.results) {
            // Results arrive in the order they were queued; the list is then emptied so none is
            // delivered twice.
            shadowOf(entry.activity).callOnActivityResult((Integer) result[0], (Integer) result[1], (Intent) result[2]);
        }
        entry.results.clear();
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    // ---- views ----

    /** The windows in front of the top activity, topmost first, then the activity's own. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (stack.isEmpty()) {
            return windows;
        }
        View decor = top().activity.getWindow().getDecorView();
        boolean after = false;
        // Roots registered after the top activity's decor are its dialogs and popups; adding each
        // at index 0 puts the latest first, and roots before the decor are ignored.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root == decor) {
                after = true;
            } else if (after && root != null && root.isShown()) {
                windows.add(0, root);
            }
        }
        // The activity's own window always comes last.
        windows.add(decor);
        return windows;
    }

    /**
     * Depth-first search from the view itself; with shownOnly, a hidden or off-page subtree is
     * skipped whole.
     */
    private static View find(View view, String idName, boolean shownOnly) {
        if (shownOnly && (!view.isShown() || offPage(view))) {
            return null;
        }
        if (idName.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idName, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The windows a touch can reach: none below a dialog, which is modal. */
    private List<View> touchable() {
        List<View> windows = windows();
        // Windows are topmost first; the first DecorView above the activity is a dialog, so it and
        // everything above it are kept and the windows under it are dropped.
        for (int i = 0; i < windows.size() - 1; i++) {
            if (windows.get(i).getClass().getSimpleName().equals("DecorView")) {
                return windows.subList(0, i + 1);
            }
        }
        return windows;
    }

    private View byText(String text) {
        for (View root : touchable()) {
            View found = byText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View byText(View view, String text) {
        if (!view.isShown() || offPage(view)) {
            return null;
        }
        // Matches the whole trimmed text exactly; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page of a ViewPager other than its current one is off screen. */
    private static boolean offPage(View view) {
        if (!(view.getParent() instanceof ViewPager)) {
            return false;
        }
        ViewPager pager = (ViewPager) view.getParent();
        // Pager pages lie side by side one width apart, so left divided by width is the page
        // index, for example 2160 / 1080 = 2; before layout (width 0) every page counts as shown.
        return pager.getWidth() > 0 && view.getLeft() / pager.getWidth() != pager.getCurrentItem();
    }

    private static String idName(View view) {
        // Views without an id, and ids with no resource entry, give null, so they never match an
        // id name.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T required(String idName) {
        View view = view(idName);
        if (view == null) {
            throw new IllegalArgumentException("no shown view " + idName);
        }
        return (T) view;
    }

    private static View row(AdapterView<?> list, int position) {
        // Child indices count from the first visible position; a row not laid out is scrolled to
        // once with setSelection, and if it still has no view the step fails.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            list.setSelection(position);
            shadowMainLooper().idle();
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        if (row == null) {
            throw new IllegalArgumentException("no row " + position);
        }
        return row;
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // Every event shares the down time; ten moves follow, each 16 ms of looper time apart,
        // then the up event.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            shadowMainLooper().idleFor(Duration.ofMillis(16));
            float x = fromX + (toX - fromX) * i / steps;
            float y = fromY + (toY - fromY) * i / steps;
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void setWheel(View wheel, String value) {
        try {
            Object adapter = wheel.getClass().getMethod("getViewAdapter").invoke(wheel);
            Method count = adapter.getClass().getMethod("getItemsCount");
            Method text = adapter.getClass().getMethod("getItemText", int.class);
            for (int i = 0; i < (Integer) count.invoke(adapter); i++) {
                String item = String.valueOf(text.invoke(adapter, i));
                // Matches the exact text, or equal numbers when both are all digits, so "1"
                // selects "01"; the first matching item is taken.
                if (value.equals(item) || value.matches("\\d+") && item.matches("\\d+")
                        && Integer.parseInt(value) == Integer.parseInt(item)) {
                    wheel.getClass().getMethod("setCurrentItem", int.class).invoke(wheel, i);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("the wheel has no " + value);
    }

    private static ShadowLooper shadowMainLooper() {
        return shadowOf(Looper.getMainLooper());
    }

    /**
     * A real 5 ms pause that lets background threads run between rounds; an interruption is
     * flagged again rather than swallowed.
     */
    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
