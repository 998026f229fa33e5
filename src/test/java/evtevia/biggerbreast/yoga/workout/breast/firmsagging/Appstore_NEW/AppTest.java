/*
 * Each test points the stored API base, image base and token at a local MockWebServer, opens a
 * screen under Robolectric, and checks rows, visibilities, started intents and request bodies. The
 * dispatcher answers the app list request with appsResponse, which each test sets, and every other
 * path with responseCode 1. The JSON items are built from their number n alone, so App n links to
 * example.com/n and has the package com.example.appn.
 */
package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import evtevia.biggerbreast.yoga.workout.breast.firmsagging.R;

import java.time.Duration;
import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;
import unnamed.Constants;

/** The gender screen, and the store screen as it opens it, with MockWebServer as the API. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h1600dp")
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Opens the same "app_prefs" file that the screens read, so values written here reach them.
     */
    private final AppPreferences prefs = new AppPreferences(context);
    private final MockWebServer server = new MockWebServer();
    /**
     * Read by the dispatcher when a request arrives, so it must be set before openScreen.
     */
    private MockResponse appsResponse;
    private AllApp_Activity activity;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/apps?") ? appsResponse : new MockResponse().setBody("{\"responseCode\":1}");
            }
        });
        // Written before any screen opens. The image base ends in /images/, so the adapters' icon
        // URLs fall under /images/apps/.
        prefs.putString(Constants.API_BASE_URL, server.url("/").toString());
        prefs.putString(Constants.IMAGE_BASE_URL, server.url("/images/").toString());
        // takeBody expects "Bearer token", so the screen sends this value with a Bearer prefix.
        prefs.putString(Constants.AUTH_TOKEN, "token");
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void open(int apps, int trading) {
        // For open(4, 2), appList holds items 1 to 4 and tradingList holds items 5 and 6.
        appsResponse = new MockResponse().setBody("{\"appList\":" + items(1, apps) + ",\"tradingList\":" + items(apps + 1, apps + trading) + "}");
        openScreen();
    }

    /**
     * Both ends are inclusive, and first greater than last gives "[]": open(3, 0) asks for
     * items(4, 3).
     */
    private static String items(int first, int last) {
        StringJoiner items = new StringJoiner(",", "[", "]");
        for (int n = first; n <= last; n++) {
            // The rating is "n.5"; the top list shows it with a star appended, as the first test
            // checks.
            items.add(String.format("{\"name\":\"App %d\",\"rating\":\"%d.5\",\"icon\":\"i%d.png\",\"link\":\"https://example.com/%d\","
                    + "\"packageName\":\"com.example.app%d\",\"number\":%d}", n, n, n, n, n, n));
        }
        return items.toString();
    }

    private void openScreen() {
        activity = Robolectric.setupActivity(AppstoreActivity.class);
        // Idles the main looper until the progress dialog closes or five seconds of wall time
        // pass, so callbacks for a response that comes in after the screen starts still run.
        for (long end = System.currentTimeMillis() + 5000; activity.progressDialog.isShowing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Also runs tasks posted with short delays after the dialog has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private int rows(int list) {
        // getChildCount counts only laid-out rows, which equals the item count only while every
        // row fits; the tall screen in @Config gives them room.
        return ((RecyclerView) activity.findViewById(list)).getChildCount();
    }

    private View row(int list, int index) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(index);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String takeBody(String path, int seconds) throws Exception {
        // takeRequest returns null once the timeout passes. Requests for other paths, such as
        // image loads, are taken and skipped, so each one is seen only once.
        for (RecordedRequest request; (request = server.takeRequest(seconds, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) {
                assertEquals("Bearer token", request.getHeader("Authorization"));
                return request.getBody().readUtf8();
            }
        }
        return null;
    }

    @Test
    public void fourAppsFillTheTopRelatedAndTradingLists() throws Exception {
        open(4, 2);
        // The list is fetched with a GET, which has an empty body.
        assertEquals("", takeBody("/apps", 5));
        assertEquals(3, rows(R.id.applist));
        for (int i = 0; i < 3; i++) {
            assertEquals("App " + (i + 1), text(row(R.id.applist, i), R.id.tvappname));
            assertEquals((i + 1) + ".5\u2605", text(row(R.id.applist, i), R.id.tvapprating));
        }
        assertEquals(View.VISIBLE, row(R.id.applist, 0).findViewById(R.id.laycoin1).getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.relatedapp));
        // Four apps less the adapter's firstIndex of 3 leaves one related row.
        assertEquals(1, rows(R.id.subapplist));
        assertEquals("App 4", text(row(R.id.subapplist, 0), R.id.tvappname));
        assertEquals(2, rows(R.id.tradingapplist));
        // Trading items are numbered from 5, and this list starts at index 0, so row 1 is App 6.
        assertEquals("App 6", text(row(R.id.tradingapplist, 1), R.id.tvappname));
        assertEquals(View.GONE, visibility(R.id.slideloader));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(View.VISIBLE, visibility(R.id.leaderbord));
    }

    @Test
    public void threeAppsHideTheRelatedListAndTheBackArrowCloses() {
        open(3, 0);
        assertEquals(View.GONE, visibility(R.id.subapplist));
        assertEquals(View.GONE, visibility(R.id.relatedapp));
        activity.findViewById(R.id.ivback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoAppsGiveTwoTopRowsWithoutCoinsWhenHidden() {
        prefs.putBoolean(Constants.HIDE_COINS, true);
        open(2, 0);
        assertEquals(2, rows(R.id.applist));
        assertEquals(View.GONE, row(R.id.applist, 1).findViewById(R.id.laycoin1).getVisibility());
    }

    @Test
    public void offlineWithAFailedFetchShowsNoInternetAndNotFound() {
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Drops the connection so the list fetch fails.
        appsResponse = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        openScreen();
        assertEquals(View.GONE, visibility(R.id.slideloader));
        assertEquals(View.VISIBLE, visibility(R.id.dataisnotfound));
        assertEquals(View.VISIBLE, visibility(R.id.noiternets));
        assertEquals(View.GONE, visibility(R.id.leaderbord));
    }

    @Test
    public void topRowTapOpensTheLinkAndReportsTheNumber() throws Exception {
        open(3, 0);
        row(R.id.applist, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/2", intent.getDataString());
        // The click report carries only the tapped item's number.
        assertEquals("{\"number\":2}", takeBody("/click", 5));
    }

    @Test
    public void installOfTheTappedTradingOrRelatedAppIsReported() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        open(4, 1);
        row(R.id.tradingapplist, 0).performClick();
        assertEquals("https://example.com/5", shadowOf(activity).getNextStartedActivity().getDataString());
        // A package other than the tapped one; the assertNull below waits a second to check that
        // the two broadcasts produce only one install report.
        install("com.example.other");
        install("com.example.app5");
        // The device id is the Android ID "abc" with "33" on each side.
        assertEquals("{\"deviceId\":\"33abc33\",\"number\":5}", takeBody("/install", 5));
        assertNull(takeBody("/install", 1));
        // A tap on the related row switches the reported package and number to App 4.
        row(R.id.subapplist, 0).performClick();
        install("com.example.app4");
        assertEquals("{\"deviceId\":\"33abc33\",\"number\":4}", takeBody("/install", 5));
    }

    private void install(String packageName) {
        // An ACTION_PACKAGE_ADDED broadcast with a "package:" URI; the idle that follows delivers
        // it to receivers on the main looper.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the given gender button, if any, then Next; gives the screen that opens. */
    private Intent chooseAndTapNext(int... buttons) {
        ChooseGenderActivity gender = Robolectric.setupActivity(ChooseGenderActivity.class);
        for (int button : buttons) {
            gender.findViewById(button).performClick();
        }
        gender.findViewById(R.id.btnnxt).performClick();
        // The gender screen finishes only when a button was tapped before Next.
        assertEquals(buttons.length > 0, gender.isFinishing());
        // Null when Next started nothing.
        return shadowOf(gender).getNextStartedActivity();
    }

    @Test
    public void femaleThenNextStoresTheChoiceAndOpensTheFemaleStore() {
        assertEquals(AppstoreActivity.class.getName(), chooseAndTapNext(R.id.btn_female).getComponent().getClassName());
        assertEquals("Female", prefs.getString(Constants.GENDER));
        assertTrue(prefs.getBoolean(Constants.GENDER_SELECTED));
    }

    @Test
    public void maleThenNextOpensTheMaleStore() {
        assertEquals(MaleAppstoreActivity.class.getName(), chooseAndTapNext(R.id.btn_male).getComponent().getClassName());
    }

    @Test
    public void nextWithNothingChosenShowsTheToastAndStays() {
        assertNull(chooseAndTapNext());
        assertEquals(context.getString(R.string.select_gender), ShadowToast.getTextOfLatestToast());
    }
}
