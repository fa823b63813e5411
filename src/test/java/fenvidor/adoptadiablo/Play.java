package fenvidor.adoptadiablo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game and plays it by typed taps: Robolectric stands in for the phone. It does the
 * host's part only: it starts MainActivity, brings each activity the game starts to the front,
 * and brings the one below back when the front one finishes. Its clock keeps pace with real time,
 * also while it waits for a line, so the game's timers and alarms go off when due. Commands, one
 * a line: tap ID, type ID TEXT, back, quit; only a shown view takes them, and while a dialog is
 * shown only the dialog's views. After each line it prints the screen in front, the toasts and
 * notifications since the line before, and writes a screenshot to target/screen.png. With a save
 * folder (the system property play.save), the game's saved data is loaded from it before
 * MainActivity starts and written back after each line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Play {
    /**
     * Relative to the working folder, and overwritten after every line.
     */
    static final String SCREENSHOT = "target/screen.png";
    /** Put after the last line read; compared by identity, so no typed line can match it. */
    private static final String END_OF_INPUT = new String("end of input");

    /**
     * Controllers in the order their activities started; the last one is in front. The run ends
     * when this is empty.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Index into the list of shown toasts, so each toast prints only once.
     */
    private int toastsSeen;
    /**
     * Printed notifications, so a notification still posted is not printed again.
     */
    private final Set<Notification> notificationsSeen = new HashSet<>();
    /**
     * Real time and the Robolectric clock at the start; catchUp compares the time each has moved
     * since.
     */
    private long startNanos;
    private long startUptime;
    private File saveFolder;

    /**
     * Runs the test as a program; exits with 1 if it fails.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Play.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        startNanos = System.nanoTime();
        startUptime = SystemClock.uptimeMillis();
        // Alarms the game sets fire by themselves once the clock reaches them.
        ShadowAlarmManager.setAutoSchedule(true);
        String save = System.getProperty("play.save", "");
        if (!save.isEmpty()) {
            saveFolder = new File(save);
            saveFolder.mkdirs();
            // Copied before MainActivity is built, so it reads the saved game when it is created.
            copyXml(saveFolder, preferencesFolder());
        }
        stack.add(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        show();
        // Lines are read on a thread of their own, so the game runs on while the start waits.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                String read;
                while ((read = in.readLine()) != null) {
                    lines.add(read);
                }
            } catch (Exception ignored) {
                // Unreadable input ends the run as its end does.
            }
            // Added after normal end of input and after a read error alike, so the main loop
            // always stops.
            lines.add(END_OF_INPUT);
        });
        // A thread blocked in readLine must not keep the JVM running after quit.
        reader.setDaemon(true);
        reader.start();
        while (!stack.isEmpty()) {
            // The 30 ms timeout lets catchUp run about every 30 ms even when no line comes, so
            // timers keep firing while the player waits.
            String line = lines.poll(30, TimeUnit.MILLISECONDS);
            catchUp();
            if (line == null) {
                continue;
            } else if (line == END_OF_INPUT) {
                break;
            }
            // Limit 3 keeps spaces inside the text of a type command. trim stops leading spaces
            // from giving an empty first word.
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].equals("quit")) {
                break;
            } else if (words[0].equals("back") && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing()) {
                // A shown dialog takes back before the activity does.
                ShadowDialog.getLatestDialog().onBackPressed();
            } else if (words[0].equals("back")) {
                // Both press and release are sent, since Android handles back when the release of
                // a pressed key arrives.
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (words[0].equals("tap") && words.length > 1) {
                View view = find(words[1]);
                if (view != null) {
                    view.performClick();
                }
            } else if (words[0].equals("type") && words.length > 1) {
                View view = find(words[1]);
                if (view instanceof EditText) {
                    ((EditText) view).setText(words.length > 2 ? words[2] : "");
                    ((EditText) view).onEditorAction(EditorInfo.IME_ACTION_DONE);
                } else if (view != null) {
                    System.out.println(words[1] + " is not a text field");
                }
            } else if (!words[0].isEmpty()) {
                System.out.println("Commands: tap ID, type ID TEXT, back, quit");
            }
            settle();
            // The last activity may have finished, leaving nothing to show.
            if (!stack.isEmpty()) {
                show();
            }
            if (saveFolder != null) {
                // apply() writes on a worker thread; this waits for those writes, as onStop does.
                ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
                // Written after every line, so quitting or closing input loses at most the current
                // line.
                copyXml(preferencesFolder(), saveFolder);
            }
        }
    }

    /** The folder where the game's SharedPreferences are kept, in Android's own XML format. */
    private static File preferencesFolder() {
        File folder = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        folder.mkdirs();
        return folder;
    }

    private static void copyXml(File from, File to) throws Exception {
        // Copies only the .xml files and overwrites same-named ones. Files missing in the source
        // are left in the target.
        for (File file : from.listFiles((folder, name) -> name.endsWith(".xml"))) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * The clock catches up with the real time that has passed, running what falls due on the way:
     * posted work and the alarms the game has set.
     */
    private void catchUp() {
        // How far the clock lags real time. Example: 5,000 ms real and 4,800 ms on the clock runs
        // 200 ms. If settle put the clock ahead, nothing runs until real time catches up.
        long behind = (System.nanoTime() - startNanos) / 1_000_000 - (SystemClock.uptimeMillis() - startUptime);
        if (behind > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
        }
    }

    /** Runs what is due, then plays the activity stack as Android does. */
    private void settle() throws Exception {
        catchUp();
        // At most 20 rounds, so activities that keep starting or finishing each other cannot hang
        // the run.
        for (int round = 0; round < 20; round++) {
            // A tenth of a second passes, so the screen is laid out and drawn again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean changed = false;
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Only this app's activities can be built; anything else is printed.
                if (started.getComponent() != null
                        && RuntimeEnvironment.getApplication().getPackageName().equals(started.getComponent().getPackageName())) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    // As on a phone: the front is paused, the new one starts, and only then is the
                    // old one stopped.
                    below.pause();
                    Class<? extends Activity> screen =
                            Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.add(Robolectric.buildActivity(screen, started).setup());
                    below.stop();
                } else {
                    System.out.println("Another app is asked to open: " + started
                            + (started.getExtras() == null ? "" : " " + started.getExtras()));
                }
                changed = true;
            }
            // Walks from the top down, so removing an entry does not shift entries not yet
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    // Only the front is paused and stopped here; those below were stopped when
                    // they were covered.
                    if (wasTop) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        // The uncovered activity comes back to the front.
                        stack.get(stack.size() - 1).restart().resume().visible();
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** The shown view with that id; a shown dialog takes every touch, as on the phone. */
    private View find(String name) {
        boolean hidden = false;
        // Looks up app ids first, then platform ids, so dialog buttons can be named too.
        for (String pkg : new String[] {RuntimeEnvironment.getApplication().getPackageName(), "android"}) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", pkg);
            // 0 means no id of that name in this package.
            if (id == 0) {
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            View found = dialog != null && dialog.isShowing()
                    ? dialog.getWindow().getDecorView().findViewById(id) : top().findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
            // Remembers that the view exists but is hidden or under a dialog, to choose the
            // message below.
            hidden |= found != null || top().findViewById(id) != null;
        }
        System.out.println(hidden ? name + " is not shown there" : "No view called " + name + " on this screen");
        return null;
    }

    private void show() throws Exception {
        Activity activity = top();
        System.out.println("== " + activity.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            list(dialog.getWindow().getDecorView());
            System.out.println("Screen below:");
        }
        list(activity.getWindow().getDecorView());
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            // The shadow keeps the toast's text. A toast with its own view has none, so its view's
            // texts are joined instead.
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            if (text == null && toast.getView() != null) {
                text = texts(toast.getView());
            }
            System.out.println("Toast: " + text);
        }
        NotificationManager notifications =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // add is false for a notification already printed.
            if (notificationsSeen.add(notification)) {
                System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        screenshot(activity.getWindow().getDecorView());
        System.out.println("Screenshot: " + SCREENSHOT);
        System.out.flush();
    }

    private void list(View view) {
        if (!view.isShown()) {
            return;
        }
        // Views with an id are printed with their id's name, the name tap and type take.
        if (view.getId() != View.NO_ID && view.getId() > 0 && (view instanceof TextView || view.isClickable())) {
            String name = view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) {
                System.out.println(name + ": " + ((TextView) view).getText().toString().replace("\n", " / "));
            } else {
                CharSequence description = view.getContentDescription();
                System.out.println(name + " [" + view.getClass().getSimpleName() + "]"
                        + (description == null ? "" : ": " + description));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().replace("\n", " / ");
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void screenshot(View root) throws Exception {
        // Before the first layout the size is 0, and a bitmap cannot be made with no width or
        // height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(SCREENSHOT)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
