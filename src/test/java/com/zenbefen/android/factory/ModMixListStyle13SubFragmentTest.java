/*
 * Tests the mix list fragment by hosting it in a bare FragmentActivity and pointing
 * ConfigureUtils.api_host at a StubApiServer started afresh for each test. open() replaces any
 * earlier host, so the fragment last returned is the live one. The tests drive refresh, load-more
 * by scrolling, the stored page, failed replies, bus events and list video playback. They check
 * both the rows in the adapter and the query parameters the fragment sent to /mix/content_list.
 * Recursive helpers walk the view tree to find widgets by type, by tag type or by exact text, and
 * the rows adapter is the second part of the list's ConcatAdapter.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static com.zenbefen.stub.server.ServerTesting.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.ModMixListStyle13Adapter;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.list.recycler.VideoPlayerOfRecyclerView;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.CCRecyclerViewLayout;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.stub.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;

/** The mix list fragment in a plain host activity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModMixListStyle13SubFragmentTest {

    /**
     * A new server per test; its request log is what the parameter assertions read.
     */
    private StubApiServer server;
    /**
     * The controller of the current host activity, or null before the first open().
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        // start() returns the base address, and storing it in api_host sends the fragment's
        // requests to this server.
        server = new StubApiServer();
        ConfigureUtils.api_host = server.start();
    }

    @After
    public void tearDown() {
        // The host is shut down before the server is stopped.
        if (host != null) {
            host.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * A null column, data mode or channel tag is stored as null. The tests pass a column alone for
     * the native paging mode, or data_mode "2" with a channel tag for the other mode. The sign
     * "mix13" is the same name the city event below is posted to.
     */
    static Bundle args(String column, String dataMode, String channelTag) {
        Bundle args = new Bundle();
        args.putString("sign", "mix13");
        args.putString("column_id", column);
        args.putString("data_mode", dataMode);
        args.putString("channelTag", channelTag);
        args.putString("fid_name", "Local news");
        return args;
    }

    /** The host's part: a plain activity that adds the fragment with its arguments. */
    ModMixListStyle13SubFragment open(Bundle args) {
        // An earlier host is paused, stopped and destroyed first, so at most one hosted fragment
        // is alive at a time.
        if (host != null) {
            host.pause().stop().destroy();
        }
        // setup() takes the activity through create, start and resume, so it is ready to take the
        // fragment.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ModMixListStyle13SubFragment fragment = new ModMixListStyle13SubFragment();
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view exists when open()
        // returns; android.R.id.content is the activity's root content container.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * A depth-first search in which the view itself is tested before its children and the first
     * match wins; null means nothing in the tree matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static CCRecyclerViewLayout list(ModMixListStyle13SubFragment f) {
        return find(f.getView(), CCRecyclerViewLayout.class);
    }

    static ModMixListStyle13Adapter rows(ModMixListStyle13SubFragment f) {
        // Index 0 of the ConcatAdapter is the header adapter and index 1 holds the news rows.
        return (ModMixListStyle13Adapter) ((ConcatAdapter) list(f).getRecyclerview().getAdapter()).getAdapters().get(1);
    }

    List<StubApiServer.Request> contentRequests() {
        return server.received("/mix/content_list");
    }

    StubApiServer.Request lastContentRequest() {
        List<StubApiServer.Request> list = contentRequests();
        // Throws if no content request has arrived yet.
        return list.get(list.size() - 1);
    }

    void awaitRequests(int n) throws Exception {
        // The count is the total since this test's server started, not a count since the call.
        waitFor(() -> contentRequests().size() >= n);
    }

    /** Scrolls the list to its end, which asks for the next page. */
    void loadMore(ModMixListStyle13SubFragment f, int rowsBefore) throws Exception {
        // The count is taken first so the wait below needs exactly one new request. The first idle
        // settles pending layout before the large scroll reaches the end.
        int requests = contentRequests().size();
        ShadowLooper.idleMainLooper();
        list(f).getRecyclerview().scrollBy(0, 100000);
        awaitRequests(requests + 1);
        // Waits for the loading state to clear, then idles once more so the new rows are applied.
        waitFor(() -> !list(f).getxRefreshRecycleView().isRefreshing());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensFilledListWithHeaderAdsAndFloatAd() throws Exception {
        ModMixListStyle13SubFragment f = open(args("101", null, null));
        // getAdapterItemCount counts only data rows (10 here); getItemCount below also counts the
        // inserted list ad, giving 11.
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
        RecyclerView rv = list(f).getRecyclerview();
        ConcatAdapter all = (ConcatAdapter) rv.getAdapter();
        assertEquals(1, all.getAdapters().get(0).getItemCount()); // header row of the first page
        assertEquals("1001", rows(f).getItems().get(0).getId());
        StubApiServer.Request first = contentRequests().get(0);
        assertEquals("101", first.param("column_id"));
        // A first load with nothing shown sends group 2 and no offset key at all.
        assertEquals("2", first.param("group"));
        assertFalse(first.query.containsKey("offset"));
        waitFor(() -> !server.received("/mix/ad_news").isEmpty());
        assertEquals("101", server.received("/mix/ad_news").get(0).param("colid"));
        waitFor(() -> rows(f).getItemCount() == 11); // the list ad
        // The float ad shows after a delay, so the looper's clock is advanced 600 ms before
        // looking for it.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(600));
        waitFor(() -> list(f).findViewById(R.id.float_ad_img) != null);
        TextView search = f.getView().findViewById(R.id.mix13_search_tv);
        assertEquals("搜索新闻", search.getText().toString());
    }

    @Test
    public void nativePagingSendsOffsetSinceIdLastIdAndStopsWhenEmpty() throws Exception {
        ModMixListStyle13SubFragment f = open(args("101", null, null));
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
        // The parent of the search text is the bar that scrolling fades and shrinks.
        View search = (View) f.getView().findViewById(R.id.mix13_search_tv).getParent();
        loadMore(f, 10);
        assertEquals(0f, search.getAlpha(), 0.01f); // faded by the scroll
        assertTrue(search.getScaleX() < 1f);
        StubApiServer.Request more = lastContentRequest();
        // Worked example: after the first page, whose first row is 1001 and last row 1010, the
        // next page sends offset 10, last_content_id 1010, since_id 1001 and group 0.
        assertEquals("10", more.param("offset"));
        assertEquals("1010", more.param("last_content_id"));
        assertEquals("1001", more.param("since_id"));
        assertEquals("0", more.param("group"));
        waitFor(() -> rows(f).getAdapterItemCount() == 20);
        loadMore(f, 20);
        // The third page brings 5 rows (20 to 25); the next request, with offset 25, comes back
        // empty and the end toast shows.
        waitFor(() -> rows(f).getAdapterItemCount() == 25);
        loadMore(f, 25);
        assertEquals("25", lastContentRequest().param("offset"));
        waitFor(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()));
        int requests = contentRequests().size();
        // Scrolling back up and down again sends nothing more, so reaching the end has turned
        // paging off.
        list(f).getRecyclerview().scrollBy(0, -500);
        list(f).getRecyclerview().scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
        assertEquals(requests, contentRequests().size()); // paging stopped
        // a refresh over shown rows: group 1, since_id, no offset; the rows are replaced
        list(f).startRefreshWithAnim();
        awaitRequests(requests + 1);
        assertEquals("1", lastContentRequest().param("group"));
        // A refresh sends the offset key with an empty value, unlike the first load, which leaves
        // the key out.
        assertEquals("", lastContentRequest().param("offset"));
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
    }

    @Test
    public void tapOnPlainNewsRowHandsItsRouteToTheSystem() throws Exception {
        ModMixListStyle13SubFragment f = open(args("101", null, null));
        waitFor(() -> rows(f).getItemCount() == 11); // the header row, the list ad, then "1001" of module "news"
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        list(f).getRecyclerview().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("news", intent.getData().getScheme());
        assertEquals("1001", intent.getData().getQueryParameter("id"));
        assertEquals("1001", intent.getStringExtra("id"));
    }

    @Test
    public void rowsAlreadyShownAreLeftOutOfTheNextPage() throws Exception {
        ModMixListStyle13SubFragment f = open(args("101", null, null));
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
        // The page repeats the already shown 1010 and adds 1099; only 1099 is appended, so 10 rows
        // become 11 with 1099 at index 10.
        server.route("/mix/content_list", r -> "{\"list\":[{\"id\":\"1010\",\"title\":\"again\"},{\"id\":\"1099\",\"title\":\"new\"}]}");
        loadMore(f, 10);
        waitFor(() -> rows(f).getAdapterItemCount() == 11);
        assertEquals("1099", rows(f).getItems().get(10).getId());
    }

    @Test
    public void netEasePagingSendsOffsetChannelAndDevice() throws Exception {
        // No column, data_mode "2" and a channel tag select the other paging mode, which sends
        // offset, channelTag, platform, data_mode and deviceId but no since_id.
        ModMixListStyle13SubFragment f = open(args(null, "2", "toutiao"));
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
        StubApiServer.Request refresh = contentRequests().get(0);
        assertEquals("0", refresh.param("offset"));
        assertEquals("toutiao", refresh.param("channelTag"));
        assertEquals("1", refresh.param("platform"));
        assertEquals("2", refresh.param("data_mode"));
        assertFalse(refresh.param("deviceId").isEmpty());
        assertFalse(refresh.query.containsKey("since_id"));
        loadMore(f, 10);
        assertEquals("0", lastContentRequest().param("offset"));
        waitFor(() -> rows(f).getAdapterItemCount() == 20);
        loadMore(f, 20);
        // The observed offsets are 0 for the first load-more and 20 for the second.
        assertEquals("20", lastContentRequest().param("offset")); // first item of the last load-more
        waitFor(() -> rows(f).getAdapterItemCount() == 30);
        // a refresh puts its items on top and marks the last of them
        list(f).startRefreshWithAnim();
        // Four requests in all: the first load, two load-mores and this refresh, which sends
        // offset 10 with group 1.
        awaitRequests(4);
        assertEquals("10", lastContentRequest().param("offset"));
        assertEquals("1", lastContentRequest().param("group"));
    }

    @Test
    public void cachedPageShowsFirstThenIsReplacedOrKeptOffline() throws Exception {
        ModMixListStyle13SubFragment f = open(args("101", null, null));
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
        ModMixListStyle13SubFragment again = open(args("101", null, null));
        // Checked right after open() with no wait, so these rows come from storage before any
        // reply.
        assertEquals(10, rows(again).getAdapterItemCount()); // from the DB, before any reply
        assertEquals("2", lastContentRequest().param("group"));
        awaitRequests(2);
        waitFor(() -> !list(again).getxRefreshRecycleView().isRefreshing());
        // Still 10 after the reply, so the stored rows were replaced and not added to.
        assertEquals(10, rows(again).getAdapterItemCount()); // replaced, not added
        server.stop();
        // With the server stopped, the third open ends loading still showing the stored page, with
        // 1001 on top.
        ModMixListStyle13SubFragment offline = open(args("101", null, null));
        waitFor(() -> !list(offline).getxRefreshRecycleView().isRefreshing());
        assertEquals(10, rows(offline).getAdapterItemCount());
        assertEquals("1001", rows(offline).getItems().get(0).getId());
    }

    @Test
    public void invalidOrFailedRepliesShowEmptyFailureOrKeepRows() throws Exception {
        // Column 999 gets no rows, so the state view shows the empty text.
        ModMixListStyle13SubFragment none = open(args("999", null, null));
        waitFor(() -> list(none).getStateView().getVisibility() == View.VISIBLE);
        assertEquals("暂无内容", list(none).getStateView().getText().toString());
        ModMixListStyle13SubFragment f = open(args("101", null, null));
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
        // An error body on load-more keeps the 10 rows and shows no toast.
        server.route("/mix/content_list", r -> "{\"ErrorCode\":\"500\",\"ErrorText\":\"busy\"}");
        loadMore(f, 10);
        assertEquals(10, rows(f).getAdapterItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        int asked = contentRequests().size();
        list(f).startRefreshWithAnim(); // a refresh's invalid reply keeps the rows too
        awaitRequests(asked + 1);
        waitFor(() -> !list(f).getxRefreshRecycleView().isRefreshing());
        assertEquals(10, rows(f).getAdapterItemCount());
        server.stop();
        // With the server down and column 102 not loaded earlier in this test, there is no stored
        // page, so the failure text with retry shows.
        ModMixListStyle13SubFragment failed = open(args("102", null, null));
        waitFor(() -> list(failed).getStateView().getVisibility() == View.VISIBLE);
        assertEquals("加载失败，点击重试", list(failed).getStateView().getText().toString());
    }

    @Test
    public void eventsRefreshCityAndSubscribeFlags() throws Exception {
        ModMixListStyle13SubFragment f = open(args("101", null, null));
        waitFor(() -> rows(f).getAdapterItemCount() == 10);
        // The row at index 5 carries subscribe id "sub6" in the stub's data.
        Mix13Bean sub = rows(f).getItems().get(5); // subscribe id "sub6"
        SubscribeActionUtil.subscribeMap.put("sub6", true);
        // The map entry and the bumped shared counter are set before pause/resume, and the resumed
        // fragment then shows the row as subscribed.
        Variable.Mix12SubscribeRefreshTime++;
        host.pause().resume();
        assertEquals("1", sub.getIsSubscribe());
        Bundle change = new Bundle();
        change.putString("id", "sub6");
        change.putBoolean("isSubsbried", false);
        // Applied synchronously: the row reads "0" right after the post, with no wait.
        EventUtil.getInstance().post("refresh_subscribe_sign", "action_refresh_subscribe_list", change);
        assertEquals("0", sub.getIsSubscribe());
        // Posted to "mix13", the sign given in args, which makes the fragment store the city and
        // refresh with group 1.
        EventUtil.getInstance().post("mix13", "fresh_cityName", "Hangzhou");
        awaitRequests(2);
        assertEquals("1", lastContentRequest().param("group"));
        assertEquals("Hangzhou", f.city_name);
    }

    // ---- list video playback

    static View withTag(View view, Class<?> tagType) {
        // A depth-first search for the first view whose tag is of the given type; video triggers
        // carry a ListVideoBean tag.
        if (tagType.isInstance(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withTag(((ViewGroup) view).getChildAt(i), tagType);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static VideoPlayerOfRecyclerView.ListVideoPlayer player(ModMixListStyle13SubFragment f) {
        // Null when no list player is attached anywhere in the fragment's view.
        return find(f.getView(), VideoPlayerOfRecyclerView.ListVideoPlayer.class);
    }

    /** Taps the video of row i (after the debounce time) and lays the screen out. */
    View tapVideo(ModMixListStyle13SubFragment f, int i) {
        // Idles one second first so the tap falls outside the click debounce, then 100 ms after so
        // the player is laid out.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
        View row = list(f).getRecyclerview().findViewHolderForAdapterPosition(i).itemView;
        withTag(row, ListVideoBean.class).performClick();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        return row;
    }

    ModMixListStyle13SubFragment openVideos() throws Exception {
        // Column 102 serves three video rows.
        ModMixListStyle13SubFragment f = open(args("102", null, null));
        waitFor(() -> rows(f).getAdapterItemCount() == 3);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        return f;
    }

    @Test
    public void tapPlaysTheTappedVideoOverItsRow() throws Exception {
        ModMixListStyle13SubFragment f = openVideos();
        View row = tapVideo(f, 0);
        VideoPlayerOfRecyclerView.ListVideoPlayer first = player(f);
        ShadowVideoView video = shadowOf(first.getVideoView());
        assertTrue(video.getVideoURIString().endsWith("/mix/video/2001.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Harbour at dawn (video)", first.getTitleView().getText().toString());
        // Compares window positions to check that the player lies vertically within the tapped
        // row.
        int[] at = new int[2], player = new int[2];
        row.getLocationInWindow(at);
        first.getLocationInWindow(player);
        assertTrue(first.getWidth() > 0 && first.getHeight() > 0); // inside the row
        assertTrue(player[1] >= at[1] && player[1] + first.getHeight() <= at[1] + row.getHeight());
        // the same video again: nothing changes
        tapVideo(f, 0);
        assertSame(first, player(f));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // another video: the first one goes, the second plays
        tapVideo(f, 1);
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertNull(first.getParent());
        assertTrue(shadowOf(player(f).getVideoView()).getVideoURIString().endsWith("/mix/video/2002.mp4"));
        // a trigger whose tag is no video plays nothing
        View notVideo = new View(f.getContext());
        notVideo.setTag("2003");
        f.imgListener.onClickEffective(row, notVideo);
        assertNull(player(f));
    }

    static TextView withText(View view, String text) {
        // Needs the full text to be equal, unlike findViewsWithText, which matches any text
        // containing the string.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void fullScreenHidesTheListAndPauseFollowsOrientation() throws Exception {
        ModMixListStyle13SubFragment f = openVideos();
        tapVideo(f, 0);
        VideoPlayerOfRecyclerView.ListVideoPlayer p = player(f);
        // The player's first parent is kept to check that leaving full screen puts the player back
        // into it.
        ViewGroup floating = (ViewGroup) p.getParent();
        withText(p, "全屏").performClick();
        // In full screen the list is hidden and the player is moved onto the fragment's root view.
        assertEquals(View.GONE, list(f).getVisibility());
        assertSame(f.getView(), p.getParent());
        withText(p, "退出全屏").performClick();
        assertEquals(View.VISIBLE, list(f).getVisibility());
        assertSame(floating, p.getParent());
        // portrait: pausing the fragment ends the video
        host.pause();
        assertEquals(ShadowVideoView.STOP, shadowOf(p.getVideoView()).getCurrentVideoState());
        assertNull(player(f));
        host.resume();
        // landscape: it is only paused, and goes on after resume
        tapVideo(f, 0);
        p = player(f);
        // Switches the configuration to landscape; pausing then only pauses the video, and
        // resuming starts it again.
        RuntimeEnvironment.setQualifiers("+land");
        host.pause();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(p.getVideoView()).getCurrentVideoState());
        host.resume();
        assertEquals(ShadowVideoView.START, shadowOf(p.getVideoView()).getCurrentVideoState());
    }
}
