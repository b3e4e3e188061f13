/*
 * Drives the vertical video comment popup on a Robolectric activity through one scenario. It
 * checks that the popup's size follows Variable's screen size and that the comment bar reaches the
 * listener only once data has been shown. It then checks how showData fills the count label, the
 * rows and the empty tip for real, null and negative input, and that the close icon dismisses the
 * popup.
 */
package com.zenbefen.android.factory.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.NewsDetailBean;
import com.zenbefen.android.factory.compnewsdetail.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The vertical video comment sheet. */
@RunWith(RobolectricTestRunner.class)
public class VerticalVideoCommentPopTest {

    /**
     * A detail with only its comment count set, as text, which is where the count label's number
     * comes from.
     */
    private static NewsDetailBean detail(String commNum) {
        NewsDetailBean bean = new NewsDetailBean();
        bean.setComm_num(commNum);
        return bean;
    }

    private static CommentBean comment(String user, String text) {
        CommentBean bean = new CommentBean();
        bean.setUsername(user);
        bean.setContent(text);
        return bean;
    }

    @Test
    public void showsTheCountTheCommentsOrTheEmptyTipAndTheCommentBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen size is set before construction because the popup's size follows it: 1440 is
        // 72% of the 2000 height, and the width is the full 1080.
        Variable.HEIGHT = 2000;
        Variable.WIDTH = 1080;
        VerticalVideoCommentPop pop = new VerticalVideoCommentPop(activity);
        assertEquals(1440, pop.getHeight());
        assertEquals(1080, pop.getWidth());
        // A one-element array lets the lambda count clicks, since a captured local int cannot be
        // changed.
        int[] clicks = {0};
        pop.setOnCommentClick(() -> clicks[0]++);
        View content = pop.getContentView();
        TextView count = content.findViewById(R.id.short_video_comment_count_tv);
        SmartRecyclerViewLayout list = content.findViewById(R.id.smartRecyclerViewLayout);
        // This relies on the list layout's child order: the RecyclerView first, then the empty
        // tip.
        RecyclerView rows = (RecyclerView) list.getChildAt(0);
        View empty = list.getChildAt(1);
        // A tap before any data is shown must not reach the listener.
        content.findViewById(R.id.short_video_create_comment_layout).performClick();
        assertEquals(0, clicks[0]);

        ArrayList<CommentBean> comments = new ArrayList<>();
        comments.add(comment("Lin", "好看"));
        comments.add(comment("Zhou", "再来一段"));
        pop.showData(detail("12"), comments);
        assertEquals("12条评论", count.getText().toString());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        content.findViewById(R.id.short_video_create_comment_layout).performClick();
        assertEquals(1, clicks[0]);

        // With null detail and null list, the label keeps its last text, 12, while the rows empty
        // and the tip shows.
        pop.showData(null, null);
        assertEquals("12条评论", count.getText().toString());
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // A negative count is shown as 0, so -3 gives 0条评论.
        pop.showData(detail("-3"), new ArrayList<CommentBean>());
        assertEquals("0条评论", count.getText().toString());

        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        content.findViewById(R.id.short_video_comment_close_iv).performClick();
        assertFalse(pop.isShowing());
    }
}
