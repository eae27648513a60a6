package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratavo.singleform.SingleFormApplication;
import com.dratavo.singleform.TestSingleFormApplication;
import com.google.gson.JsonObject;

import analytics.AnalyticsTracker;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.cash.sqldelight.driver.android.AndroidSqliteDriver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.ClickstreamStub;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClickStreamTest {

    private final SingleFormApplication app = (SingleFormApplication) RuntimeEnvironment.getApplication();
    private final ClickstreamStub server = StubServer.shared().clickstream;
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @After
    public void reconnect() {
        server.reachable = true;
        server.tokensRefused = false;
    }

    /** The app's event log goes out in batches of ten, in a session opened with a token. */
    @Test
    public void appEventsReachTheClickstreamServer() throws Exception {
        List<String> names = logTen();
        await(() -> server.eventNames().containsAll(names));

        JsonObject first = eventNamed(names.get(0));
        assertEquals("{\"label\":\"" + run + "\"}", first.get("attrs").toString());
        assertTrue(server.sessions.containsKey(first.get("stUid").getAsString()));
        assertTrue(server.tokens.containsValue(app.getString(formresources.StringIds.authClient)));
    }

    /** Events that could not go out offline are kept and sent, once each, when the app is back online. */
    @Test
    public void eventsQueuedOfflineGoOutWhenBackOnline() throws Exception {
        server.reachable = false;
        List<String> names = logTen();
        Thread.sleep(1500);
        assertTrue(Collections.disjoint(server.eventNames(), names));

        server.reachable = true;
        app.setOnline(false);
        app.setOnline(true);
        await(() -> server.eventNames().containsAll(names));
        for (String name : names) {
            assertEquals(1, Collections.frequency(server.eventNames(), name));
        }
    }

    /** The app as started after the debug settings (server_url prefs) asked for a broken send token. */
    public static class BrokenTokenApp extends TestSingleFormApplication {
        @Override
        public void onCreate() {
            getSharedPreferences("server_url", 0).edit().putBoolean("KEY_BREAK_TOKEN_SEND_EVENT", true).commit();
            super.onCreate();
        }
    }

    /** The server refuses the broken token; the client fetches a new one and sends the batch again. */
    @Test
    @Config(application = BrokenTokenApp.class)
    public void aRefusedTokenIsRenewedAndTheBatchSentAgain() throws Exception {
        int refused = server.refused.size();
        List<String> names = logTen();
        await(() -> server.eventNames().containsAll(names));
        assertEquals(List.of("/api/v1/events/action"), server.refused.subList(refused, server.refused.size()));
    }

    /** The app as started while the server hands out no tokens. */
    public static class NoTokenApp extends TestSingleFormApplication {
        @Override
        public void onCreate() {
            StubServer.shared().clickstream.tokensRefused = true;
            super.onCreate();
        }
    }

    /** A refused request whose token can't be renewed is not sent again; the batch goes out once tokens are served. */
    @Test
    @Config(application = NoTokenApp.class)
    public void aFailedTokenRenewalKeepsTheBatchForLater() throws Exception {
        int refused = server.refused.size();
        List<String> names = logTen();
        await(() -> server.refused.size() > refused);
        Thread.sleep(1000);
        // One refusal per upload pass; each pass counts one failure against the session.
        assertEquals(Collections.nCopies(sessionFailures(), "/api/v1/sessions"), server.refused.subList(refused, server.refused.size()));

        server.tokensRefused = false;
        app.setOnline(false);
        app.setOnline(true);
        await(() -> server.eventNames().containsAll(names));
    }

    /** The app as started over a clickstream database left with a batch whose session is no longer in it. */
    public static class OrphanBatchApp extends TestSingleFormApplication {
        @Override
        public void onCreate() {
            AndroidSqliteDriver driver = new AndroidSqliteDriver(Database.Factory.getSchema(), this, "clickstream.db",
                    new AndroidSqliteDriver.Callback(Database.Factory.getSchema()));
            driver.execute(null, "INSERT INTO cluster(session_id, failsCount) VALUES (42, 0)", 0, null);
            driver.close();
            super.onCreate();
        }
    }

    /** A batch left without its session is passed over; the events logged afterwards still go out. */
    @Test
    @Config(application = OrphanBatchApp.class)
    public void aBatchWithoutItsSessionDoesNotHoldBackLaterEvents() throws Exception {
        List<String> names = logTen();
        await(() -> server.eventNames().containsAll(names));
    }

    private List<String> logTen() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            names.add("form_opened_" + run + "_" + i);
            AnalyticsTracker.getInstance(app).logEvent(names.get(i), run);
        }
        return names;
    }

    private JsonObject eventNamed(String name) {
        synchronized (server) {
            for (JsonObject event : server.events) {
                if (event.get("e").getAsString().equals(name)) {
                    return event;
                }
            }
        }
        throw new AssertionError("no event " + name);
    }

    private int sessionFailures() {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("clickstream.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT SUM(failsCount) FROM session", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
