package com.belredex.allysian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belredex.allysian.ui.welcome.WelcomeActivity;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.Backend;

/**
 * Plays the phone for the tests and the start: runs the backend stand-in on a free loopback port,
 * points the app at it through its own endpoint setting, launches the manifest's launcher activity
 * and follows the screens that the app starts, with a back stack that hands results back.
 */
public final class Phone implements AutoCloseable {

    /** How long the app must be quiet (no screen change, no call answered) to count as settled. */
    static final long QUIET = 400;

    public final Backend backend;
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** What the app asked other apps to do (share sheets, the browser, the dialler…), in order. */
    public final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    private final java.net.ProxySelector network = java.net.ProxySelector.getDefault();

    /** One screen of the back stack, with the request that started it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult request;

        Screen(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }

    public Phone() throws IOException {
        // Robolectric resets the clock and the looper between tests but not the animation library's
        // static list, where an animation of an earlier test's screen would end in this one
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        backend = Backend.start(0);
        PreferencesManager.setBaseURL(app, backend.url());
        // the phone's network takes requests for the app's S3 bucket to the stand-in, which serves its files
        java.net.Proxy s3 = new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1",
                java.net.URI.create(backend.url()).getPort()));
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                return String.valueOf(uri.getHost()).endsWith("s3.amazonaws.com") ? List.of(s3) : network.select(uri);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, IOException e) {
            }
        });
    }

    /** Starts the app afresh as the launcher does and returns the screen it settles on. */
    public Activity launch() {
        closeScreens();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity of an intent over the current screen and follows what it starts. */
    public Activity start(Intent intent) {
        open(new ShadowActivity.IntentForResult(intent, -1));
        return settle();
    }

    private void open(ShadowActivity.IntentForResult request) {
        Screen top = stack.peek();
        // a new task's root closes every screen of the old task first, as the clear-task flag asks
        if ((request.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) closeScreens();
        else if (top != null) top.controller.pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(new Screen(Robolectric.buildActivity(type, request.intent).setup(), request));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the main looper and the background work run: opens each screen that the app starts, and
     * closes each screen that finishes, handing its result to the one below. Returns the screen
     * shown once no screen has changed and the backend has answered nothing for {@link #QUIET} ms.
     */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET) {
            if (backend.busy(QUIET)) quietSince = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            Activity current = current();
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                open(next);
                quietSince = System.currentTimeMillis();
            } else if (next != null) {
                outside.add(next);
            } else if (current.isFinishing() && stack.size() > 1) {
                Screen done = stack.pop();
                done.controller.pause().stop().destroy();
                Screen below = stack.peek();
                if (done.request.requestCode >= 0) {
                    shadowOf(below.controller.get()).receiveResult(done.request.intent,
                            shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
                }
                below.controller.restart().resume();
                quietSince = System.currentTimeMillis();
            } else {
                try {
                    long before = System.currentTimeMillis();
                    Thread.sleep(50);
                    // a pause of the whole JVM (a garbage collection, a starved machine) let nothing run: it is no quiet
                    long stalled = System.currentTimeMillis() - before - 100;
                    if (stalled > 0) quietSince += stalled;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return current();
    }

    /** Presses Back on the current screen and follows where the app goes. */
    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    /** Taps a view of the current screen and follows where the app goes. */
    public Activity tap(int viewId) {
        click(current().findViewById(viewId));
        return settle();
    }

    /** Taps the view (of a tab's screen, a row or a dialog) as a finger does, and follows where the app goes. */
    public Activity tap(View view) {
        click(view);
        return settle();
    }

    /**
     * Touches the view's centre through its window as a finger does (down, then up a moment later), so
     * whatever lies over the view takes the touch; fails when the view is hidden or measures nothing to touch.
     */
    private static void click(View view) {
        touch(laidOut(view), view);
    }

    private static void touch(View root, View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0)
            throw new AssertionError(name + " is not shown (" + view.getWidth() + "x" + view.getHeight() + ")");
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true); // a finger scrolls it into sight first
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) throw new AssertionError(name + " is off screen at " + x + "," + y);
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(down, action == MotionEvent.ACTION_DOWN ? down : down + 20, action, x, y, 0);
            root.dispatchTouchEvent(touch);
            touch.recycle();
        }
        // a list takes the touch on its row once the row has shown pressed
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
    }

    /**
     * Lays out the view's window as the frame before a finger comes does, the view and the views around
     * it as the screen has them (not as a test measured them by hand); returns the window's root.
     */
    private static View laidOut(View view) {
        shadowOf(Looper.getMainLooper()).idle(); // the frame that attaches a window just opened (a popup)
        View root = view.getRootView();
        view.requestLayout();
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        boolean wraps = root.getLayoutParams() != null && root.getLayoutParams().height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : screen.widthPixels, View.MeasureSpec.EXACTLY),
                wraps || root.getHeight() == 0 ? View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST)
                        : View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(), root.getTop() + root.getMeasuredHeight());
        return root;
    }

    /**
     * Logs in as a user does: from the welcome screen to the login screen, the e-mail and
     * password typed in, the login button tapped (with the storage permission granted, which the
     * login asks for first). Returns the screen the app goes to, on the main screen once its socket is
     * open (what others do reaches the app over it, and an event sent before it opens is not kept).
     */
    public Activity signIn(String email, String password) {
        if (!(current() instanceof WelcomeActivity)) launch();
        Activity login = tap(R.id.btLogin);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        Activity landed = tap(R.id.btnLogin);
        if (landed instanceof com.belredex.allysian.ui.main.MainActivity
                && !waitFor(() -> com.belredex.allysian.Dependencies.getSocketManager().connected()))
            throw new AssertionError("The main screen's socket did not open");
        return landed;
    }

    /** The screen that the app shows now. */
    public Activity current() {
        Screen top = stack.peek();
        return top == null ? null : top.controller.get();
    }

    /** Writes a PNG of the current screen. */
    public File screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void closeScreens() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.pop().controller;
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that cannot close cleanly must not stop the others from closing
                e.printStackTrace();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        closeScreens();
        java.net.ProxySelector.setDefault(network);
        backend.stop();
    }

    /** Taps the tab of the main screen whose indicator holds {@code indicatorId}; returns the tab's screen. */
    public Activity tab(int indicatorId) {
        android.app.TabActivity main = (android.app.TabActivity) current();
        for (int i = 0; i < main.getTabWidget().getChildCount(); i++) {
            View t = main.getTabWidget().getChildAt(i);
            if (t.findViewById(indicatorId) != null) click(t);
        }
        settle();
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * The first view on the screen (in the current screen, its tabs or an open dialog, and not
     * scrolled or paged out of sight) whose text is {@code text}, or null.
     */
    public View find(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return find(current().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())
                && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Opens the main screen's side menu (if closed), scrolls its list until the row with this title
     * shows, and taps it; returns where the app goes.
     */
    public Activity menu(String title) {
        com.belredex.allysian.ui.main.MainActivity main = (com.belredex.allysian.ui.main.MainActivity) current();
        if (!main.isMenuOpen()) tap(R.id.btn_menu);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.support.v7.widget.RecyclerView rows = main.findViewById(R.id.recyclerSecondNavigation);
        for (int scroll = 0; find(title) == null && scroll < 5; scroll++) rows.scrollBy(0, rows.getHeight());
        tapText(title);
        // lets the menu finish closing, as it does while the next screen comes up
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return settle();
    }

    /** Taps the shown view with this text and follows where the app goes. */
    public Activity tapText(String text) {
        click(await(text));
        return settle();
    }

    /** Whether the current screen shows this text. */
    public boolean shows(String text) {
        return shown(current().getWindow().getDecorView(), text) != null;
    }

    /** The shown view with this text, waiting a few seconds for it to come; failing, naming the screen, when it does not. */
    private View await(String text) {
        View view = find(text);
        for (long end = System.currentTimeMillis() + 5000; view == null && System.currentTimeMillis() < end; ) {
            settle();
            view = find(text);
        }
        if (view == null) throw new AssertionError("No \"" + text + "\" on " + current().getClass().getSimpleName());
        return view;
    }

    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button with this text in the dialog shown last and follows where the app goes. */
    public Activity tapInDialog(String text) {
        View view = shown(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("No \"" + text + "\" in the dialog");
        click(view);
        return settle();
    }

    /** Taps a view of the dialog shown last and follows where the app goes. */
    public Activity tapInDialog(int viewId) {
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(viewId));
        return settle();
    }

    /** Types the text into a field of the current screen. */
    public void type(int viewId, String text) {
        android.widget.TextView field = current().findViewById(viewId);
        if (!field.isShown()) throw new AssertionError(field.getResources().getResourceEntryName(viewId) + " is not shown to type in");
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with this id in the row (or nearest group) that shows the text, and follows where the app goes. */
    public Activity tapNear(String text, int viewId) {
        View view = await(text);
        View target = null;
        for (View v = view; target == null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            target = v.findViewById(viewId);
        }
        click(target);
        return settle();
    }

    /** Whether the dialog shown last is showing and shows this text. */
    public boolean dialogShows(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shown(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Calls the backend's REST API as another user's phone would: logs in with the e-mail and
     * password, then sends the request with that user's token. Returns the answer's body.
     */
    public String call(String email, String password, String method, String path, String json) throws IOException {
        String form = "grant_type=password&username=" + java.net.URLEncoder.encode(email, "UTF-8")
                + "&password=" + java.net.URLEncoder.encode(password, "UTF-8");
        String login = http("POST", "api/auth/login", null, "application/x-www-form-urlencoded", form);
        String token = new com.google.gson.JsonParser().parse(login).getAsJsonObject().get("access_token").getAsString();
        return http(method, path, token, "application/json", json);
    }

    private String http(String method, String path, String token, String type, String body) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Lets the phone's clock run on (animations, delayed posts), then follows where the app goes. */
    public Activity later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        return settle();
    }

    /** Closes every screen, as swiping the app away does; what the app stored and the backend stay. */
    public void closeApp() {
        closeScreens();
    }

    /** Settles until the condition holds (what arrives over the network may take a moment); returns whether it came. */
    public boolean waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) settle();
        return condition.getAsBoolean();
    }

    /** Swipes open the row that shows the text and taps the action with this id that it uncovers; follows where the app goes. */
    public Activity tapUnder(String text, int viewId) {
        View v = await(text);
        while (!(v instanceof com.daimajia.swipe.SwipeLayout)) v = (View) v.getParent();
        View root = laidOut(v); // before the row opens, as a layout closes it again
        ((com.daimajia.swipe.SwipeLayout) v).open(false);
        shadowOf(Looper.getMainLooper()).idle();
        touch(root, v.findViewById(viewId));
        return settle();
    }
}
