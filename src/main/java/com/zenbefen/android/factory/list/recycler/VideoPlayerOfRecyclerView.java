/*
 * Keeps one player built on VideoView over a list row. initVideoView builds the player, setParams
 * supplies the floating container and the list's layout manager, and startMoveFloatContainer
 * places the player in that container at the row's offset. The position is held as rowY, the row's
 * top relative to the container, which falls by each scroll delta, plus headerOffset, the refresh
 * header's pull; follow applies their sum as the container's translation. Full screen moves the
 * same player view into the fragment layout and back. onDestroy stops playback, detaches the
 * player and drops it, so a later start needs initVideoView again.
 */
package com.zenbefen.android.factory.list.recycler;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.listener.RecyclerHeaderMoveListener;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.listeners.VideoOrientationPortraitFullListener;
import com.zenbefen.android.factory.modmixliststyle13.R;

import java.util.Map;

/**
 * Plays a list item's video in a floating container laid over the item's row (Android's VideoView): the
 * container follows the list's scroll and the refresh header, and goes when its row leaves the list. The
 * player can go portrait full screen over the fragment's layout, and full screen in landscape.
 */
public class VideoPlayerOfRecyclerView {

    /**
     * Callbacks the list forwards its scroll events to; they match the methods of
     * RecyclerView.OnScrollListener.
     */
    public interface IListScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    private Context context;
    private ListVideoPlayer player;
    private ViewGroup floatParent, fragmentLayout;
    private LinearLayoutManager layoutManager;
    /**
     * verticalFull stops scroll and header moves from repositioning the player while it fills the
     * fragment layout; paused marks a pause made by onPause, so onResume restarts only what it
     * paused.
     */
    private boolean refreshIsDestory, verticalFull, paused;
    /**
     * rowPosition is the adapter position of the row being played, or NO_POSITION when unknown or
     * after onDestroy; rowY and headerOffset are pixels relative to the top of floatParent.
     */
    private int rowPosition = RecyclerView.NO_POSITION, rowY, headerOffset;
    private int width, height, left;

    /** The player view: the video, its title and the full-screen switch. */
    public static class ListVideoPlayer extends FrameLayout {

        final VideoView videoView;
        final TextView titleView, fullView;
        VideoOrientationPortraitFullListener fullListener;
        boolean full;

        ListVideoPlayer(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            videoView = new VideoView(context);
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            titleView = new TextView(context);
            titleView.setTextColor(Color.WHITE);
            titleView.setSingleLine(true);
            addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            fullView = new TextView(context);
            fullView.setTextColor(Color.WHITE);
            fullView.setText(R.string.list_video_full);
            fullView.setPadding(20, 10, 20, 10);
            fullView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fullListener != null) {
                        // The tap only notifies the listener; the player moves only when
                        // updateVericalFull or updatePortraitVideo is called.
                        fullListener.verticalFull(!full);
                    }
                }
            });
            addView(fullView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }

        public void setVideoVerticalFullListener(VideoOrientationPortraitFullListener listener) {
            fullListener = listener;
        }

        public VideoView getVideoView() {
            return videoView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * width and height are the player's size over its row, in pixels.
     */
    public void initVideoView(Context context, Map<String, String> module_data, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        player = new ListVideoPlayer(context);
    }

    /** floatParent: the container the player floats in, over the list; the manager of that list. */
    public void setParams(ViewGroup floatParent, LinearLayoutManager layoutManager) {
        this.floatParent = floatParent;
        this.layoutManager = layoutManager;
    }

    public void setFragmentParent(Object tintManager, ViewGroup fragmentLayout) {
        this.fragmentLayout = fragmentLayout;
    }

    /** With true, pulling the refresh header down ends the playback. */
    public void setRefreshIsDestory(boolean refreshIsDestory) {
        this.refreshIsDestory = refreshIsDestory;
    }

    public ListVideoPlayer getVideoPlayer() {
        return player;
    }

    public void setPlayInfo(ListVideoBean bean, String sign) {
        if (player != null && bean.getUrl() != null) {
            player.videoView.setVideoURI(Uri.parse(bean.getUrl()));
        }
    }

    public void setVideoTitle(String title) {
        if (player != null) {
            player.titleView.setText(title);
        }
    }

    /** Lays the player over the row (in floatParent's coordinates) and starts it. */
    public void startMoveFloatContainer(View row, boolean start) {
        if (player == null || floatParent == null) {
            return;
        }
        View item = itemOf(row);
        // The position is known only when the ancestor that itemOf finds is a direct child of a
        // RecyclerView; otherwise rowPosition stays NO_POSITION and the scroll-stop check is
        // skipped.
        rowPosition = layoutManager == null || !(item.getParent() instanceof RecyclerView) ? RecyclerView.NO_POSITION : layoutManager.getPosition(item);
        int[] rowLoc = new int[2], parentLoc = new int[2];
        // The translation is reset before measuring, because window locations include it and an
        // old translation would otherwise be counted twice.
        floatParent.setTranslationY(0);
        row.getLocationInWindow(rowLoc);
        floatParent.getLocationInWindow(parentLoc);
        // Example: a row at window y 600 in a container at window y 200 gives rowY 400, so follow
        // moves the container down 400 px.
        rowY = rowLoc[1] - parentLoc[1];
        headerOffset = 0;
        left = rowLoc[0] - parentLoc[0];
        // The player sits at the container's top with only a left margin; its vertical place comes
        // from the container's translation.
        floatParent.addView(player, rowParams());
        follow();
        if (start) {
            player.videoView.start();
            paused = false;
        }
    }

    /** The list item view that holds the row (the row itself, or its ancestor that is a child of the list). */
    private View itemOf(View row) {
        View view = row;
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public IListScrollListener getScrollListener() {
        return new IListScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops: a row outside the visible range ends the
                // playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null && rowPosition != RecyclerView.NO_POSITION
                        && (rowPosition < layoutManager.findFirstVisibleItemPosition() || rowPosition > layoutManager.findLastVisibleItemPosition())) {
                    onDestroy();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (player == null || verticalFull) {
                    return;
                }
                // Scrolling by dy moves content up, so rowY falls by dy: rowY 400 after a 150 px
                // scroll becomes 250.
                rowY -= dy;
                follow();
                // Playback ends once the player is wholly above the list's top or reaches its
                // bottom edge; with height 200, a rowY of -200 ends it.
                if (rowY + height <= 0 || rowY >= recyclerView.getHeight()) {
                    onDestroy();
                }
            }
        };
    }

    public RecyclerHeaderMoveListener getHeaderMoveListener() {
        return new RecyclerHeaderMoveListener() {
            @Override
            public void onHeaderMove(int offsetY) {
                if (player == null || verticalFull) {
                    return;
                }
                // With refreshIsDestory set, any downward pull ends playback instead of moving the
                // player.
                if (refreshIsDestory && offsetY > 0) {
                    onDestroy();
                    return;
                }
                // Stored rather than added: each call's offsetY replaces the last one, and follow
                // adds it to rowY.
                headerOffset = offsetY;
                follow();
            }
        };
    }

    private FrameLayout.LayoutParams rowParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        return lp;
    }

    /** The container (wrapping the player) moves with the row. */
    private void follow() {
        floatParent.setTranslationY(rowY + headerOffset);
    }

    public boolean isPlaying() {
        return player != null && player.videoView.isPlaying();
    }

    /** Portrait full screen: the player fills the fragment's layout. */
    public void updateVericalFull() {
        if (player == null || fragmentLayout == null) {
            return;
        }
        // Set before the move, so scroll and header callbacks leave the container alone while the
        // player is full screen.
        verticalFull = true;
        player.full = true;
        moveTo(fragmentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.fullView.setText(R.string.list_video_exit_full);
    }

    /** Back from full screen to the player over its row. */
    public void updatePortraitVideo() {
        if (player == null || floatParent == null) {
            return;
        }
        verticalFull = false;
        player.full = false;
        // Restores the size and left margin recorded at start; follow reapplies rowY and
        // headerOffset, which scrolling left unchanged while the player was full screen.
        moveTo(floatParent, rowParams());
        follow();
        player.fullView.setText(R.string.list_video_full);
    }

    private void moveTo(ViewGroup target, ViewGroup.LayoutParams lp) {
        // A view can have only one parent, so the player is detached from its current parent
        // before being added.
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        target.addView(player, lp);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateVericalFull();
        } else {
            updatePortraitVideo();
        }
    }

    public void onResume() {
        // Only a pause made by onPause is undone, so a video that startMoveFloatContainer never
        // started stays still.
        if (player != null && paused) {
            player.videoView.start();
            paused = false;
        }
    }

    public void onPause() {
        if (player != null && player.videoView.isPlaying()) {
            player.videoView.pause();
            paused = true;
        }
    }

    public void onStop() {
        // Stopping only pauses, so onResume can restart the same video.
        onPause();
    }

    public void onDestroy() {
        if (player == null) {
            return;
        }
        ListVideoPlayer old = player;
        boolean wasFull = verticalFull;
        player = null;
        verticalFull = false;
        rowPosition = RecyclerView.NO_POSITION;
        old.videoView.stopPlayback();
        if (old.getParent() != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        if (wasFull && old.fullListener != null) {
            // the list hidden for the full screen comes back
            old.fullListener.verticalFull(false);
        }
    }
}
