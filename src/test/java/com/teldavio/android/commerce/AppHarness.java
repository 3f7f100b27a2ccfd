package com.teldavio.android.commerce;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;

import com.teldavio.android.commerce.Services.Network.APICall;
import com.teldavio.android.commerce.Util.SharedPrefManager;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.shop.ShopServer;
import stubs.shop.ShopState;

/**
 * Runs the app against the stub shop server: one server per test JVM, which APICall reaches
 * through the "shop.baseUrl" setting, and helpers to wait for its answers on the main looper.
 */
public final class AppHarness {
    private static ShopServer server;

    private AppHarness() {
    }

    /**
     * The stub server, with the app's cached client and preference holder dropped for this test,
     * the device's ANDROID_ID set, and Firebase's init provider created as Android creates a
     * manifest's providers at start.
     */
    public static ShopServer shop() {
        if (server == null) {
            onAndroidVm(() -> {
                try {
                    Class.forName("retrofit2.Platform");
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            });
            server = ShopServer.start();
        }
        // JVM-wide, while each Robolectric sandbox (one per graphics mode, say) holds its own server
        System.setProperty("shop.baseUrl", server.baseUrl());
        APICall.instance = null;
        SharedPrefManager.mInstance = null;
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6071");
        FirebaseApp.clearInstancesForTest();
        freshFileProviderRoots();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.teldavio.android.commerce.firebaseinitprovider");
        return server;
    }

    /**
     * FileProvider keeps the roots it resolved for the process; each test has its own files
     * folders, as a fresh process would, so the roots are resolved again.
     */
    private static void freshFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Retrofit picks its platform by the VM's name: on Android (Dalvik/ART) it answers calls on the
     * main thread. Robolectric runs on the JVM, so Retrofit is set up while the VM says Android.
     */
    private static void onAndroidVm(Runnable setup) {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            setup.run();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs open while the shop holds its answers, goes back, then waits until every call the app
     * sent has been answered and its callback has run on the screen that was left.
     */
    public static void leaveBeforeTheShopAnswers(Activity activity, Runnable open) {
        synchronized (server.state()) {
            open.run();
            shadowOf(Looper.getMainLooper()).idle();
            Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) APICall.instance.callFactory()).dispatcher();
        waitUntil("the answers", () -> calls.runningCallsCount() == 0);
    }

    /** Waits for the activity to start the next one, then creates and shows it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start " + expected.getSimpleName(), () ->
                (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** Stores the user as the app does after signing in: SharedPrefManager.saveUserData. */
    public static void signedIn(ShopState.User user, String token, boolean guest) {
        JsonObject result = new JsonObject();
        result.add("user", new Gson().toJsonTree(user));
        result.addProperty("token", token);
        SharedPrefManager.getInstance(context()).saveUserData(new Gson().fromJson(result, RegisterResult.class), !guest, guest);
        SharedPrefManager.getInstance(context()).setIsFirstTime(false);
    }

    /** The texts a person sees on the screen, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
