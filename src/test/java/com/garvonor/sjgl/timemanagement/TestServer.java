package com.garvonor.sjgl.timemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/**
 * Test helper: the shared server stand-in, users made on it directly (as another device would),
 * waiting for replies on the main looper, and the taps and looks at screens the tests share.
 */
public final class TestServer {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private TestServer() {
    }

    /**
     * Starts the shared stand-in and points the app at it; call before any app class reads
     * http.Contents (first thing in a test or its @Before).
     */
    public static StandInServer start() {
        StandInServer server = StandInServer.shared();
        System.setProperty("timemanagement.base_url", server.baseUrl());
        try {
            // ButterKnife's click debounce is a static flag that a main-looper task turns back
            // on; a test that ended right after a click would leave it off for the next one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after about 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 2000) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until no request of the app is in flight (OkHttp names its thread after the call while
     * it runs) and the main looper has run the replies.
     */
    public static void settle() {
        waitFor(() -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().startsWith("OkHttp http")) {
                    return false;
                }
            }
            return true;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test has used. */
    public static String newPhone() {
        return "13" + (100000000 + PHONES.incrementAndGet());
    }

    /** The rest of the newest server log line that starts with the prefix. */
    public static String lastLog(String prefix) {
        List<String> log = start().log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length());
            }
        }
        throw new AssertionError("not in the server log: " + prefix);
    }

    /** Registers a user on the stand-in (captcha, SMS code, regist) and returns the session token. */
    public static String register(String phone, String password) {
        call(null, "GET", "user/imageCode", null);
        Map<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("imgCode", lastLog("CAPTCHA "));
        body.put("itype", "regist");
        call(null, "POST", "user/sendPhoneCode", body);
        body.put("code", lastLog("SMS " + phone + " "));
        body.put("password", password);
        return call(null, "POST", "user/regist", body).getAsJsonObject("data").get("Authorization").getAsString();
    }

    /** Registers a user and signs the app in as that user (the saved session the app sends). */
    public static String signIn(String phone) {
        String token = register(phone, "secret1");
        SPUtils.saveString("authorization", token);
        return token;
    }

    /**
     * Calls the stand-in directly as the given session (null for none): GET with the body as the
     * query, POST with it as JSON. Returns the reply's envelope, or null for a non-JSON reply.
     */
    public static JsonObject call(String token, String method, String path, Map<String, ?> body) {
        StringBuilder url = new StringBuilder(start().baseUrl()).append(path);
        Request.Builder request = new Request.Builder();
        if ("GET".equals(method)) {
            String sep = "?";
            for (Map.Entry<String, ?> e : body == null ? new HashMap<String, Object>().entrySet() : body.entrySet()) {
                url.append(sep).append(e.getKey()).append('=').append(e.getValue());
                sep = "&";
            }
        } else {
            request.post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)));
        }
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = CLIENT.newCall(request.url(url.toString()).build()).execute()) {
            String text = response.body().string();
            return text.startsWith("{") ? new Gson().fromJson(text, JsonObject.class) : null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * call() with the body given as keys and values in turn; fails unless the reply's code is 200.
     * Returns the reply's data when it is an object, else null.
     */
    public static JsonObject send(String token, String method, String path, Object... keysAndValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        JsonObject reply = call(token, method, path, body);
        if (reply.get("code").getAsInt() != 200) {
            throw new AssertionError(reply.toString());
        }
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
    }

    /** The TextView under root (root included) that shows exactly the text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view and runs what the tap posted (ButterKnife's click guard re-arms that way). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and creates and shows the screen the tap started (the caller's type checks which). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, View view) {
        tap(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The entry of that id in the menu that the top bar's car icon opens. */
    public static View menu(Activity screen, int id) {
        tap(screen.findViewById(R.id.topCarIcon));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Asserts that the next screen the activity started is of that class; returns its intent. */
    public static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The text of the TextView of that id on the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView of that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text into the screen's field of that id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper until the newest toast shows the text. */
    public static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The bytes served at the URL. */
    public static byte[] readAll(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }
}
