/*
 * Checks the editor's offline path against a stub editor server and the app's Room cache. Network
 * loss is simulated by the stub's reachable flag together with the shadow ConnectivityManager's
 * callbacks. Each test gets a fresh NetworkReachability before it runs and leaves the stub
 * reachable after it. cachedWithNameFilled writes a Name operation straight into the cache without
 * an id; the last two tests then recache the project or sync it and inspect the cache or the
 * stub's last request.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.editor.model.OfflineSyncRepository;
import app.editor.model.ProjectCacheManager;
import app.editor.project.OperationEntity;
import app.editor.project.ProjectInfo;
import app.project.DocumentDao;

import com.dratavo.common_uses.NetworkReachability;
import com.dratavo.database.UsersDatabase;
import com.dratavo.singleform.SingleFormApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dratavo.singleform.editor.SingleFormEditorActivity;
import com.dratavo.singleform.TestSingleFormApplication;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import stubserver.StubServer;
import testsupport.EditorOpener;

/**
 * Tests run on Robolectric against TestSingleFormApplication's stubs.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    @Before
    public void ownReachability() throws Exception {
        // NetworkReachability is process-wide; this test's application gets its own.
        Field instance = NetworkReachability.class.getDeclaredField("instance");
        // Clearing the static instance makes the next lookup build a new one, which reachStub then
        // ties to the stub's reachable flag.
        instance.setAccessible(true);
        instance.set(null, null);
        TestSingleFormApplication.reachStub(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        // Later tests expect a reachable server, whatever state this test left the network in.
        StubServer.shared().reachable = true;
    }

    /**
     * A field filled while offline is kept in the editor's Room cache and not sent; back online,
     * done sends it with /project/content/set and the server's project holds it.
     */
    @Test
    public void editMadeOfflineIsKeptAndSentBackOnline() throws Exception {
        Intent intent = EditorOpener.fillFromHome();
        // The project id and the user id come from the same intent that opens the editor, so the
        // Room rows read later are the editor's own.
        String projectId = intent.getStringArrayExtra(Intent.EXTRA_UID)[0];
        String userId = intent.getStringExtra("CLIENT_ID_KEY");
        SingleFormEditorActivity editor = EditorOpener.open(intent).get();
        network(false);
        // The editor notices the change asynchronously, so the test waits for it.
        EditorOpener.waitFor(() -> !editor.isOnline());
        assertFalse(editor.isOnline());

        // the editor opens on the first unfilled field (Name); a text picked for it fills it
        editor.onTextSelected("Jane Roe", true);
        EditorOpener.waitFor(() -> stored(userId, projectId).contains("Jane Roe"));
        assertTrue(stored(userId, projectId).contains("Jane Roe"));
        // While the editor is offline, the edit must reach Room only; the server's Name field
        // stays without it.
        assertFalse(serverField(projectId).contains("Jane Roe"));

        network(true);
        EditorOpener.waitFor(editor::isOnline);
        // Done is the point where the edit kept offline is sent.
        EditorOpener.done(editor);
        // The server field is the assertion message, so a failure shows what the server did hold.
        assertTrue(serverField(projectId), serverField(projectId).contains("Jane Roe"));
    }

    /**
     * The first-time offline notice shows once the page is loaded, once per user: not on an
     * editor opened offline, then on the first one opened online, and not again.
     */
    @Test
    public void firstTimeOfflineDialogShowsOncePerUser() throws Exception {
        Intent intent = EditorOpener.fillFromHome();
        // the app is offline when the editor starts
        ((SingleFormApplication) RuntimeEnvironment.getApplication()).setOnline(false);
        SingleFormEditorActivity offline = EditorOpener.open(intent).get();
        // An editor started offline shows no offline dialog.
        assertNull(offline.getSupportFragmentManager().findFragmentByTag("offline_dialog"));

        ((SingleFormApplication) RuntimeEnvironment.getApplication()).setOnline(true);
        SingleFormEditorActivity first = EditorOpener.open();
        // The notice may appear after the page has loaded, so the test waits for the fragment.
        EditorOpener.waitFor(() -> first.getSupportFragmentManager().findFragmentByTag("offline_dialog") != null);
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("offline_dialog"));

        SingleFormEditorActivity second = EditorOpener.open();
        // The notice has been shown once for this user, so the second editor opened online doesn't
        // add it again.
        assertNull(second.getSupportFragmentManager().findFragmentByTag("offline_dialog"));
    }

    /**
     * Caching again a project kept offline that the server didn't change since keeps its local
     * edits; a project the server doesn't know fails to cache.
     */
    @Test
    public void cachingAgainKeepsTheOfflineEditsOfAnUnchangedProject() throws Exception {
        String[] project = cachedWithNameFilled(null);
        String userId = project[0];
        String projectId = project[1];
        DocumentDao dao = UsersDatabase.getInstance(RuntimeEnvironment.getApplication()).getUsersDao();
        ProjectInfo info = dao.loadDocument(userId, projectId).subscribeOn(Schedulers.io()).blockingGet();
        info.setAvailableOffline(true);
        // The project is marked available offline and written back, so cacheProject treats it as a
        // project already kept offline.
        dao.insertDocument(info).subscribeOn(Schedulers.io()).blockingAwait();
        ProjectCacheManager cache = new ProjectCacheManager(RuntimeEnvironment.getApplication());

        cache.cacheProject(new ProjectCacheManager.CacheProjectParams(userId, projectId, projectId, false, null, false, false, null,
                id -> Single.just(info.getModified()))).blockingAwait();
        // The row written by cachedWithNameFilled is still there after the recache.
        assertTrue(stored(userId, projectId).contains("Jane Roe"));

        // On a Completable, blockingGet returns the error, or null on success; non-null here means
        // that caching a project the stub server doesn't know failed.
        assertNotNull(cache.cacheProject(new ProjectCacheManager.CacheProjectParams(userId, "404404", "404404", false, null, false, false, null,
                id -> Single.just(0L))).blockingGet());
    }

    /**
     * The sync leaves the pages cache entry out, sends an operation without an id under its
     * element and moves its page uuid to the page id.
     */
    @Test
    public void syncSendsOperationsByElementAndPageUuid() throws Exception {
        String[] project = cachedWithNameFilled("page-one");
        // The stored operation is expected to carry a containsPagesCache marker that the sync has
        // to drop.
        assertTrue(stored(project[0], project[1]).contains("\"containsPagesCache\":true"));

        Context app = RuntimeEnvironment.getApplication();
        OfflineSyncRepository.Companion.syncProject(EditorToolsHolder.INSTANCE.getCache(app), project[0], project[1], "v1", app, false).blockingGet();

        List<String[]> requests = StubServer.shared().editor.requests;
        // The sync's last request to the stub server is the content upload.
        assertEquals("/project/content/set", requests.get(requests.size() - 1)[0]);
        JsonObject sent = JsonParser.parseString(requests.get(requests.size() - 1)[1]).getAsJsonObject();
        // No part of the upload may carry the pages cache entry.
        assertFalse(sent.toString().contains("containsPagesCache"));
        JsonObject name = null;
        for (JsonElement op : sent.getAsJsonArray("toolsOperations")) {
            // The Name operation is the one carrying the text written into the cache.
            if (op.toString().contains("Jane Roe")) {
                name = op.getAsJsonObject();
            }
        }
        assertNotNull(name);
        // The operation was stored without an id; the sync gives it its element as the id.
        assertEquals(name.getAsJsonObject("properties").get("element"), name.get("id"));
        assertEquals("page-one", name.getAsJsonObject("properties").get("pageId").getAsString());
        // The page uuid moves into pageId and doesn't stay under its own key.
        assertFalse(name.getAsJsonObject("properties").has("pageUuid"));
    }

    /**
     * Home -> fill, then the form's Name field (element 0:1) filled in the editor's Room cache,
     * stored without an operation id: the guest and the project.
     */
    private static String[] cachedWithNameFilled(String pageUuid) throws InterruptedException {
        Intent intent = EditorOpener.fillFromHome();
        String userId = intent.getStringExtra("CLIENT_ID_KEY");
        String projectId = intent.getStringArrayExtra(Intent.EXTRA_UID)[0];
        // The operation targets element 0:1, the Name field, and carries pageUuid only when one is
        // given; the second test passes null, so its operation has no pageUuid.
        String operation = "{\"properties\":{\"element\":{\"clientId\":0,\"localId\":1},\"group\":\"tools\",\"type\":\"text\","
                + "\"subType\":\"none\",\"pageId\":0" + (pageUuid == null ? "" : ",\"pageUuid\":\"" + pageUuid + "\"")
                + ",\"template\":{\"name\":\"name\",\"width\":390,\"height\":18},\"content\":{\"text\":\"Jane Roe\"}}}";
        EditorToolsHolder.INSTANCE.getCache(RuntimeEnvironment.getApplication())
                .addOperation(new OperationEntity(userId, projectId, operation, 1, 0, 1)).subscribeOn(Schedulers.io()).blockingAwait();
        return new String[] {userId, projectId};
    }

    /** The operations the editor keeps in its Room cache for the project. */
    private static String stored(String userId, String projectId) {
        StringBuilder all = new StringBuilder();
        // All rows for the user and the project are read, each on its own line, so a plain
        // contains check finds a value in any of them.
        for (OperationEntity op : UsersDatabase.getInstance(RuntimeEnvironment.getApplication()).getUsersDao()
                .loadElements(userId, projectId).subscribeOn(Schedulers.io()).blockingGet()) {
            all.append(op.getToolOperation()).append('\n');
        }
        return all.toString();
    }

    /** The editor server's operation of the form's Name field (element 0:1). */
    private static String serverField(String projectId) {
        // String.valueOf turns a missing element into "null", so a contains check on it is false
        // instead of throwing.
        return String.valueOf(StubServer.shared().editor.contents.get(projectId).get("0:1"));
    }

    /** The device's network goes away (the ping host unreachable) or comes back. */
    private static void network(boolean up) {
        // The stub's reachable flag covers the reachability ping, while the callbacks below tell
        // the app's network listeners about the change.
        StubServer.shared().reachable = up;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every callback registered with the shadow ConnectivityManager is told of the change; the
        // same shadow network is reported both going away and coming back.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (up) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            } else {
                callback.onLost(ShadowNetwork.newInstance(1));
            }
        }
    }
}
