/*
 * Exercises FavoriteUtil on two paths against the ServerTesting base's server: favorites stored in
 * the local FinalDb per signed-in member, and network favorites that are created, queried and
 * removed. Callbacks from the local handler and from FavorListener append to results, and next()
 * reads them in order through a moving index. A third test checks the signed-out case: each
 * favorite action opens the login screen, and a held network add is sent once after sign-in when
 * an activity resumes.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.member.MemberManager;
import com.zenbefen.stub.server.ServerTesting;

import net.tsz.afinal.db.FinalDb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FavoriteUtilTest extends ServerTesting {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> results = new ArrayList<>();

    /**
     * Signs out after each test, so the member used there does not carry into the next.
     */
    @After
    public void signOut() {
        MemberManager.onUserInfoClear();
    }

    private Map<String, String> item(String id, String module) {
        Map<String, String> map = new HashMap<>();
        map.put(FavoriteUtil._ID, id);
        map.put(FavoriteUtil._MODULE_ID, module);
        map.put(FavoriteUtil._TITLE, "title " + id);
        return map;
    }

    /**
     * Runs the local toggle for the news app: false adds the item and true removes it, and the
     * matching HandleFavor callback is recorded.
     */
    private void favor(boolean isFavor, Map<String, String> map) {
        FavoriteUtil.handlerFavor(app, "news", isFavor, Util.getFinalDb(), map, new FavoriteUtil.HandleFavor() {
            public void addFavorite() {
                results.add("added");
            }

            public void removeFavorite() {
                results.add("removed");
            }
        });
    }

    private FavoriteUtil.FavorListener listener() {
        return new FavoriteUtil.FavorListener() {
            public void success(String val) {
                // String.valueOf turns a null value into the text null, so every success call
                // still leaves an entry.
                results.add(String.valueOf(val));
            }

            public void error() {
                results.add("error");
            }
        };
    }

    private int read;

    /** The next listener result not yet read. */
    private String next() throws Exception {
        waitFor(() -> results.size() > read);
        // Returns none when the wait ends with nothing new, so a missing callback fails the
        // comparison instead of throwing.
        return results.size() > read ? results.get(read++) : "none";
    }

    @Test
    public void localFavoritesAreKeptPerMember() {
        FinalDb fdb = Util.getFinalDb();
        login("1001", "0");
        favor(false, item("n1", "news"));
        favor(false, item("v1", "video"));
        favor(false, item("v2", "vod"));
        // The second add of v2 still calls back, giving four results, but it replaces the row,
        // leaving three.
        favor(false, item("v2", "vod"));
        assertEquals(4, results.size());
        assertEquals("adding again replaces the row", 3, FavoriteUtil.getFavorList(fdb).size());
        // An empty module selects all modules, and video also takes vod, so v1 and v2 count
        // together.
        assertEquals(3, FavoriteUtil.getFavorListByModule(fdb, "").size());
        assertEquals("vod and video together", 2, FavoriteUtil.getFavorListByModule(fdb, "video").size());
        assertEquals(1, FavoriteUtil.getFavorListByModule(fdb, "news").size());
        assertTrue(FavoriteUtil.isFavor(fdb, "n1", "news"));
        favor(true, item("n1", "news"));
        assertEquals("removed", results.get(4));
        assertFalse(FavoriteUtil.isFavor(fdb, "n1"));
        assertEquals(2, FavoriteUtil.getFavorList(fdb).size());

        // Member 1002 sees none of member 1001's rows.
        login("1002", "0");
        assertEquals(0, FavoriteUtil.getFavorList(fdb).size());
        assertEquals(0, FavoriteUtil.getFavorListByModule(fdb, "vod").size());
        assertFalse(FavoriteUtil.isFavor(fdb, "v1"));
    }

    @Test
    public void networkFavoritesAddQueryRemove() throws Exception {
        login("1001", "0");
        FavorBean bean = new FavorBean();
        bean.setApp_uniqueid("news");
        bean.setMod_uniqueid("news");
        bean.setContent_id("c9");
        bean.setMark1("http://shop.test/item.php?id=9");
        IndexPicBean pic = new IndexPicBean();
        pic.setUrl("http://img.test/9.png");
        bean.setIndexpic(pic);

        FavoriteUtil.handlerNetFavor(false, app, "news", bean, listener(), listener());
        JSONObject saved = new JSONObject(next());
        assertEquals("c9", saved.getString("content_id"));
        assertEquals("http://img.test/9.png", saved.getJSONObject("indexpic").getString("url"));
        assertEquals("http://shop.test/item.php", saved.getJSONObject("extra").getString("item_php_url"));

        FavoriteUtil.queryNetFavor(app, "news", bean, listener());
        // The query answers 1 for the member who saved the favorite and 0 for member 1002.
        assertEquals("1", next());
        login("1002", "0");
        FavoriteUtil.queryNetFavor(app, "news", bean, listener());
        assertEquals("another member's favorite", "0", next());

        login("1001", "0");
        FavoriteUtil.handlerNetFavor(true, app, "news", bean, listener(), listener());
        // Removal hands back the server's raw reply, which is expected to contain ErrorCode 1; the
        // next query then answers 0.
        assertTrue(next().contains("\"ErrorCode\":1"));
        FavoriteUtil.queryNetFavor(app, "news", bean, listener());
        assertEquals("0", next());
    }

    @Test
    public void loggedOutOpensLoginAndAddsAfterIt() throws Exception {
        // Counts create requests already received, so only this test's sends are compared.
        int sent = server.received("/cloudCollection/favorite_create").size();
        favor(false, item("n1", "news"));
        // When signed out, the local toggle opens the login activity and stores nothing.
        assertEquals(LoginUtil.LOGIN_ACTIVITY, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue("nothing stored, no callback", results.isEmpty());

        FavorBean bean = new FavorBean();
        bean.setContent_id("c7");
        FavoriteUtil.removeNetFavor(app, "news", bean, listener());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginUtil.LOGIN_ACTIVITY, login.getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        FavoriteUtil.addNetFavor(app, "news", bean, listener());
        assertEquals(LoginUtil.LOGIN_ACTIVITY, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The count taken after settle shows that no create request went out before sign-in.
        settle();
        assertEquals("nothing sent before the login", sent, server.received("/cloudCollection/favorite_create").size());

        login("1001", "0");
        // Resuming a new activity after sign-in sends the held add, and its reply carries c7.
        ActivityController<Activity> back = Robolectric.buildActivity(Activity.class).setup();
        assertEquals("c7", new JSONObject(next()).getString("content_id"));
        // A further pause and resume must not send the add again or open the login screen.
        back.pause().resume();
        settle();
        assertEquals("sent once", sent + 1, server.received("/cloudCollection/favorite_create").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
