/*
 * Runs the app interactively against BackendServer. `run` starts the server and points the app's
 * four server properties at its base URL. It then sets up the device through Device, launches
 * StartPageAct, and reads one command per standard-input line. After each command it settles the
 * main looper and prints the screen. Open screens are kept in two lists, `stack` and
 * `startIntents`, that stay parallel index for index, so a finishing activity's result can go to
 * the one below it together with the intent that started it. Commands that look up views search
 * the front window from `roots`, so an open dialog or popup hides the activity's own views;
 * `print` draws every window into one PNG and lists their texts and clickable ids.
 */
package com.pelvolin.meihaojiayuanlt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.meihaojiayuanlt.personalenter.activity.StartPageAct;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * The host that starts the program the way a device does: the backend stand-in on localhost, the manifest's Application,
 * then its launcher activity, all under Robolectric, on a phone-sized screen of the device that Device sets up. It prints
 * the screen in front after each step (the front activity with its dialogs and popups; a PNG of it under target/screens/)
 * and reads commands from standard input: click ID, tap TEXT, type ID TEXT, ime ID, item LIST_ID POSITION, hold ID MS,
 * back, wait MS, screen, quit. While a dialog or popup is shown, only its views take taps. Not a test: surefire does not
 * run it; `main` runs it through JUnit (see the script start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppHost {
    /**
     * Controllers of the open activities in start order, the top one last; `top()` and all
     * lifecycle calls read it from the end.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The intent each controller in `stack` was built with, at the same index; it becomes the
     * request code side of `receiveResult` when that screen finishes, so every add or remove here
     * must match one in `stack`.
     */
    private final List<Intent> startIntents = new ArrayList<>();
    /**
     * Counter for PNG names; it is incremented before use, so the first screen is 001.
     */
    private int shot;

    /**
     * The exit status is 0 only when the JUnit run succeeded; an exception escaping `run` fails it
     * and gives 1.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppHost.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // `Integer.getInteger` falls back to 0 when the `port` property is unset or not a number;
        // the base URL returned is what the properties below carry.
        String base = BackendServer.start(Integer.getInteger("port", 0));
        System.setProperty("meihaojiayuan.server", base);
        System.setProperty("meihaojiayuan.video", base);
        System.setProperty("meihaojiayuan.app", base);
        System.setProperty("meihaojiayuan.push", base);
        System.out.println("backend stand-in at " + base);
        // With `true`, Device also writes three one-colour PNGs under Pictures and registers them
        // in the media store, so a gallery pick has something to return.
        Device.install(true);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartPageAct.class);
        // `setup()` takes the launch activity through create, start and resume, and `push` keeps
        // `stack` and `startIntents` the same length from the first screen on.
        push(Robolectric.buildActivity(StartPageAct.class, launch).setup(), launch);
        // Three seconds of looper time before the first print; any screen the start page opens in
        // that time is followed by `settle`.
        settle(3000);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // The loop ends at end of input, which also stops the server below.
        for (String line; (line = in.readLine()) != null; ) {
            // A limit of 3 keeps everything after the id in one piece, so "type name hello world"
            // gives w = {"type", "name", "hello world"}; an empty line gives {""}, which prints
            // the screen again.
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    // Returns straight away, so no final screen is printed after quit.
                    case "quit":
                        BackendServer.stop();
                        return;
                    case "click":
                        click(find(w[1]));
                        break;
                    case "tap":
                        // The text is cut from the whole line rather than from w, so text with
                        // spaces stays whole; a bare "tap" makes `substring(4)` throw, which is
                        // reported like any failed command.
                        tap(line.trim().substring(4).trim());
                        break;
                    // With no text the field is cleared; an id that is not an EditText throws
                    // ClassCastException, which is caught below.
                    case "type":
                        ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                        break;
                    case "ime":
                        EditText edit = (EditText) find(w[1]);
                        // Only the action bits of imeOptions count; an unspecified action is sent
                        // as DONE, so a listener waiting for the keyboard's enter key still fires.
                        int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        edit.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                        break;
                    case "item":
                        // `adapterView` accepts the list itself or any view containing one, taking
                        // the first found depth-first; when none is found it returns null and the
                        // call fails with an exception that is printed.
                        item(adapterView(find(w[1])), Integer.parseInt(w[2]));
                        break;
                    case "hold":
                        // a finger down on the middle of the view, through its window, up after ms
                        View held = find(w[1]);
                        // Window coordinates fit the root view the events go to: a view at (100,
                        // 200) of size 80×40 is pressed at (140, 220).
                        int[] at = new int[2];
                        held.getLocationInWindow(at);
                        float x = at[0] + held.getWidth() / 2f, y = at[1] + held.getHeight() / 2f;
                        // The down and up events share one downTime, and `settle` runs between
                        // them so timers started by the press (a long press) can fire.
                        long down = SystemClock.uptimeMillis();
                        held.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                        settle(Long.parseLong(w[2]));
                        held.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                        break;
                    case "back":
                        // The back key goes to the last window, so an open dialog or popup gets it
                        // before the activity does.
                        List<View> roots = roots();
                        View front = roots.get(roots.size() - 1);
                        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        break;
                    case "wait":
                        settle(Long.parseLong(w[1]));
                        break;
                    case "screen":
                    case "":
                        break;
                    default:
                        // `continue` skips both the settle and the print, so a mistyped command
                        // shows only the usage line.
                        System.out.println("commands: click ID | tap TEXT | type ID TEXT | ime ID | item LIST_ID POSITION | hold ID MS | back | wait MS | screen | quit");
                        continue;
                }
                // Each command gets 1.5 s of looper and wall time so that replies and newly
                // started screens are in place before the print.
                settle(1500);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            print();
        }
        BackendServer.stop();
    }

    private Activity top() {
        // Throws when no screen is open; callers either check `stack.isEmpty()` first or are
        // inside the command try block.
        return stack.get(stack.size() - 1).get();
    }

    private void push(ActivityController<? extends Activity> controller, Intent intent) {
        stack.add(controller);
        startIntents.add(intent);
    }

    /** Runs the main looper for about ms of real time, following the screens the app starts and finishes. */
    private void settle(long ms) throws Exception {
        // The deadline is wall-clock time, while each turn moves the looper clock on by 50 ms.
        // With quick work, settle(1500) runs about 30 turns and moves the looper about 1.5 s.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Only one started intent is taken per turn; any others stay queued for the following
            // turns.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent naming a component is treated as one of the app's screens: the current top
            // is paused and stopped, and the new one is built and pushed on top.
            if (started != null && started.getComponent() != null) {
                // A class that is not an Activity makes `asSubclass` throw, which ends this
                // settle.
                Class<? extends Activity> c = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                stack.get(stack.size() - 1).pause().stop();
                push(Robolectric.buildActivity(c, started).setup(), started);
            } else if (started != null) {
                Intent answer = Device.answer(started);
                if (answer != null) {
                    shadowOf(top()).receiveResult(started, Activity.RESULT_OK, answer);
                } else {
                    System.out.println("(intent for outside the app: " + started.getAction() + " " + started.getDataString()
                            + (started.getType() != null ? " " + started.getType() : "") + ")");
                }
            }
            // Finished screens below the top are dropped first, from the highest index down, so
            // removing one does not shift the indices still to be checked; both lists lose the
            // same index.
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).destroy();
                    startIntents.remove(i);
                }
            }
            // When the top screen finishes, its controller and its start intent are popped
            // together. If nothing is left, settle stops at once and `print` then has nothing to
            // show.
            if (top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                Intent request = startIntents.remove(startIntents.size() - 1);
                if (stack.isEmpty()) {
                    System.out.println("(the last screen closed)");
                    return;
                }
                // The result is delivered before the screen below restarts and resumes, the order
                // Android uses, so onActivityResult runs before onResume.
                shadowOf(top()).receiveResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                done.pause().stop().destroy();
                stack.get(stack.size() - 1).restart().start().resume();
            }
            // Sleeps for the rest of the turn, at most 50 ms and never a negative time once the
            // deadline has passed.
            Thread.sleep(Math.max(0, Math.min(50, end - System.currentTimeMillis())));
        }
    }

    /** The windows of the screen in front, bottom first: the front activity's, then its dialogs and popups. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The decor view comes first, so `roots().get(0)` is always the activity's own window.
        View decor = top().getWindow().getDecorView();
        roots.add(decor);
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Other windows count only when they are shown and their context leads back to the top
            // activity; windows of other activities, or with an application context, are left out.
            if (view != decor && view.isShown() && activity(view.getContext()) == top()) {
                roots.add(view);
            }
        }
        return roots;
    }

    private static Activity activity(Context context) {
        // A dialog's context can be a wrapper around the activity, so wrappers are unwrapped until
        // an Activity is reached; a chain that ends elsewhere gives null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The views of the front window (a dialog or popup when one is shown) that match; shown matches come first. */
    private List<View> matching(java.util.function.Predicate<View> match) {
        // Hidden matches are appended after the shown ones, so callers that take the first element
        // prefer a view the user can see.
        List<View> shown = new ArrayList<>(), hidden = new ArrayList<>();
        List<View> roots = roots();
        // Only the last window is searched, so views behind an open dialog or popup are never
        // found.
        collect(roots.get(roots.size() - 1), match, shown, hidden);
        shown.addAll(hidden);
        return shown;
    }

    private static void collect(View view, java.util.function.Predicate<View> match, List<View> shown, List<View> hidden) {
        // A match counts as shown only when it is shown and some part of it lies on screen;
        // otherwise it goes to `hidden`.
        if (match.test(view)) {
            (view.isShown() && view.getGlobalVisibleRect(new Rect()) ? shown : hidden).add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, shown, hidden);
            }
        }
    }

    /** The view with the id (the app's, or the framework's as android:NAME), the one shown first. */
    private View find(String idName) {
        Context app = RuntimeEnvironment.getApplication();
        // "android:list" drops its 8-character prefix and looks up "list" among the framework's
        // ids; `getIdentifier` returns 0 for an unknown name.
        int id = idName.startsWith("android:") ? app.getResources().getIdentifier(idName.substring(8), "id", "android")
                : app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // An unknown name skips the search and leads to the "no view" error.
        List<View> views = id == 0 ? new ArrayList<>() : matching(v -> v.getId() == id);
        if (views.isEmpty()) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return views.get(0);
    }

    /**
     * Taps a view: itself when it takes clicks, else the first shown view inside it that does (a banner's page). A disabled
     * view takes no tap.
     */
    private void click(View view) {
        View tapped = view;
        // Only a non-clickable container looks inside itself; the first clickable descendant in
        // the front window wins, shown ones before hidden, in depth-first order.
        if (!view.isClickable() && view instanceof ViewGroup) {
            for (View inner : matching(v -> v.isClickable() && isInside(v, view))) {
                tapped = inner;
                break;
            }
        }
        // A disabled target is passed over silently; no error is raised.
        if (tapped.isEnabled()) {
            tapped.performClick();
        }
    }

    /** Taps a list's row as a finger does: a clickable view at the row's centre takes the click, else the list's item click. */
    private void item(AdapterView<?> list, int position) {
        // A row outside the visible range is scrolled to first, and the looper is idled so the
        // list lays out its rows again.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Children are indexed from the first visible row: with first visible 5, position 7 is
        // child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        Rect at = new Rect();
        row.getGlobalVisibleRect(at);
        // `matching` yields outer views before inner ones, so reversing it tries a button inside
        // the row before the row itself.
        List<View> inside = matching(v -> v.isClickable() && (v == row || isInside(v, row)));
        java.util.Collections.reverse(inside); // the innermost first
        for (View inner : inside) {
            Rect r = new Rect();
            if (inner.getGlobalVisibleRect(r) && r.contains(at.centerX(), at.centerY())) {
                click(inner);
                return;
            }
        }
        // When no clickable view covers the row's centre, the list's own item click fires with the
        // adapter's id for that row.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static boolean isInside(View view, View group) {
        // The walk goes up the parents until one is not a View (the view root); a view never
        // counts as inside itself.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }

    /**
     * Taps the view that shows the text (or, if none does, a text that starts with it): the first view that takes clicks
     * from it outwards, or its row in a list.
     */
    private void tap(String text) {
        // An exact match is tried first, with line breaks read as spaces and outer blanks trimmed;
        // only when none is found is a match by prefix tried.
        List<View> views = matching(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().replace('\n', ' ').trim()));
        if (views.isEmpty()) {
            views = matching(v -> v instanceof TextView && ((TextView) v).getText().toString().replace('\n', ' ').trim().startsWith(text));
        }
        if (views.isEmpty()) {
            throw new IllegalArgumentException("no text " + text + " on this screen");
        }
        // Walking outward from the first match, a clickable view takes the tap. Otherwise, when a
        // view's parent is an AdapterView, that row gets the list's item click. For each view the
        // clickable test comes first.
        for (View v = views.get(0); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                click(v);
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached when nothing from the text up to the root takes clicks or is a list row.
        throw new IllegalArgumentException(text + " takes no tap");
    }

    private AdapterView<?> adapterView(View view) {
        // Depth-first, the view itself first; the first AdapterView found is returned, or null
        // when there is none.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print() throws Exception {
        // After the last screen has closed there is nothing to draw or list.
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = top();
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName());
        // The visible fragment path is added after the activity name, for example "== MainAct >
        // HomeFrag > ListFrag".
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), out);
        }
        out.append('\n');
        List<View> roots = roots();
        // drawing a frame first also moves scrolls that are under way (a ViewPager's page) to where they are now
        View screen = roots.get(0);
        // The bitmap has the size of the activity window; the floor of 1 is there because
        // `createBitmap` rejects a zero width or height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2];
            // Each window is drawn at its own screen offset, so popups land over the activity
            // where they are shown.
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        List<String> clickable = new ArrayList<>();
        for (View root : roots) {
            if (root != screen) {
                // Dialog windows have a DecorView root; any other extra window is labelled as a
                // popup.
                out.append(root.getClass().getSimpleName().equals("DecorView") ? "-- dialog\n" : "-- popup\n");
            }
            views(root, null, out, clickable);
        }
        out.append("clickable: ").append(String.join(" ", clickable)).append('\n');
        // This is the latest toast of the whole run, so it can still show on later screens until
        // another toast appears.
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The name joins the counter and the activity, for example "004-MainAct.png"; earlier
        // files are kept.
        File png = new File(dir, String.format("%03d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.print(out.append("png: ").append(png.getPath()).append('\n'));
    }

    private void fragments(List<Fragment> list, StringBuilder out) {
        if (list == null) {
            return;
        }
        for (Fragment f : list) {
            // Only fragments that are visible and have the user-visible hint are named (pages of a
            // pager behind the current one fail the hint), and each one's child fragments follow
            // it.
            if (f != null && f.isVisible() && f.getUserVisibleHint()) {
                out.append(" > ").append(f.getClass().getSimpleName());
                fragments(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** The text of the page a WebView shows (Robolectric renders none): the data it was given, or the page at its URL. */
    private static String page(WebView view) {
        ShadowWebView web = shadowOf(view);
        // Data from `loadDataWithBaseURL` comes first, then data from `loadData`; the URL is used
        // only when neither is present.
        String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                : web.getLastLoadData() != null ? web.getLastLoadData().data : null;
        String url = web.getLastLoadedUrl();
        try {
            if (html == null && url != null && url.startsWith("http")) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                try (InputStream in = c.getInputStream()) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else if (html == null && url != null && url.startsWith("file:///android_asset/")) {
                try (InputStream in = view.getContext().getAssets().open(url.substring(22))) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            // A failed read shows the URL together with the exception instead of the page text.
            return url + " (" + e + ")";
        }
        // Script and style blocks go with their content, then all other tags, then `&nbsp;`, and
        // runs of whitespace collapse: "<p>Hi&nbsp;<b>there</b></p>" gives "Hi there".
        return html == null ? url : html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
    }

    /** Prints the shown views' texts; a list without an id of its own is named by the nearest id around it. */
    private void views(View view, String around, StringBuilder out, List<String> clickable) {
        // a WebView has no size under Robolectric: the area around it counts
        View area = view instanceof WebView ? (View) view.getParent() : view;
        // A hidden view or one wholly off screen is skipped together with everything inside it.
        if (!view.isShown() || !area.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // The top byte of an id selects its package: 0x7f gives the app's entry name and 0x01
        // gives "android:" plus the name; generated ids or ids of -1 give null.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId())
                : view.getId() > 0 && (view.getId() >>> 24) == 0x01 ? "android:" + view.getResources().getResourceEntryName(view.getId()) : null;
        String disabled = view.isEnabled() ? "" : " (disabled)";
        // A disabled view appears in the clickable list as, for example, "submit(disabled)", with
        // no space before the mark.
        if (id != null && view.isClickable()) {
            clickable.add(id + disabled.trim());
        }
        // A list is reported by its own id or the nearest id around it; a list with neither is not
        // reported.
        if (view instanceof AdapterView && (id != null || around != null)) {
            out.append("list ").append(id != null ? id : around).append(": ").append(((AdapterView<?>) view).getCount()).append(" rows\n");
        }
        String page = view instanceof WebView ? page((WebView) view) : null;
        if (page != null) {
            out.append("  ").append(id == null ? "-" : id).append(": ").append(page).append('\n');
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(id == null ? "-" : id).append(": ").append(((TextView) view).getText().toString().replace('\n', ' ')).append(disabled).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The nearest id so far is passed down, so lists deep inside an identified
                // container are named after it.
                views(((ViewGroup) view).getChildAt(i), id != null ? id : around, out, clickable);
            }
        }
    }
}
