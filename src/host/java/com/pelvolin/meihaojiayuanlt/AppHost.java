package com.pelvolin.meihaojiayuanlt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * The host that starts the program the way a device does: the backend stand-in on localhost, the manifest's Application,
 * then its launcher activity, all under Robolectric. It prints the screen in front after each step (and writes a PNG of it
 * under target/screens/) and reads commands from standard input: click ID, type ID TEXT, item LIST_ID POSITION, back,
 * wait MS, screen, quit. Not a test: surefire does not run it; `main` runs it through JUnit (see the script start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    private int shot;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppHost.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String base = BackendServer.start(Integer.getInteger("port", 0));
        System.setProperty("meihaojiayuan.server", base);
        System.setProperty("meihaojiayuan.video", base);
        System.out.println("backend stand-in at " + base);
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartPageAct.class);
        push(Robolectric.buildActivity(StartPageAct.class, launch).setup(), launch);
        settle(3000);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "quit":
                        BackendServer.stop();
                        return;
                    case "click":
                        find(w[1]).performClick();
                        break;
                    case "type":
                        ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                        break;
                    case "item":
                        AdapterView<?> list = adapterView(find(w[1]));
                        int position = Integer.parseInt(w[2]);
                        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
                        break;
                    case "back":
                        top().onBackPressed();
                        break;
                    case "wait":
                        settle(Long.parseLong(w[1]));
                        break;
                    case "screen":
                    case "":
                        break;
                    default:
                        System.out.println("commands: click ID | type ID TEXT | item LIST_ID POSITION | back | wait MS | screen | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(1500);
            print();
        }
        BackendServer.stop();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void push(ActivityController<? extends Activity> controller, Intent intent) {
        stack.add(controller);
        startIntents.add(intent);
    }

    /** Runs the main looper for about ms of real time, following the screens the app starts and finishes. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                Class<? extends Activity> c = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                stack.get(stack.size() - 1).pause().stop();
                push(Robolectric.buildActivity(c, started).setup(), started);
            } else if (started != null) {
                System.out.println("(intent for outside the app: " + started + ")");
            }
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).destroy();
                    startIntents.remove(i);
                }
            }
            if (top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                Intent request = startIntents.remove(startIntents.size() - 1);
                if (stack.isEmpty()) {
                    System.out.println("(the last screen closed)");
                    return;
                }
                shadowOf(top()).receiveResult(request, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                done.pause().stop().destroy();
                stack.get(stack.size() - 1).restart().start().resume();
            }
            Thread.sleep(50);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return view;
    }

    private AdapterView<?> adapterView(View view) {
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
        if (stack.isEmpty()) {
            return;
        }
        Activity activity = top();
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  [dialog]");
        }
        out.append('\n');
        List<String> clickable = new ArrayList<>();
        views(root(), out, clickable);
        out.append("clickable: ").append(String.join(" ", clickable)).append('\n');
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.print(out);
        View root = root();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, String.format("%03d-%s.png", ++shot, activity.getClass().getSimpleName()));
            try (FileOutputStream file = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println("png: " + png.getPath());
        }
    }

    private void fragments(List<Fragment> list, StringBuilder out) {
        if (list == null) {
            return;
        }
        for (Fragment f : list) {
            if (f != null && f.isVisible() && f.getUserVisibleHint()) {
                out.append(" > ").append(f.getClass().getSimpleName());
                fragments(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    private void views(View view, StringBuilder out, List<String> clickable) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        if (id != null && view.isClickable()) {
            clickable.add(id);
        }
        if (view instanceof AdapterView && id != null) {
            out.append("list ").append(id).append(": ").append(((AdapterView<?>) view).getCount()).append(" rows\n");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(id == null ? "-" : id).append(": ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out, clickable);
            }
        }
    }
}
