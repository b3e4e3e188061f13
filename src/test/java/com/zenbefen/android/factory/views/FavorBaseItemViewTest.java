/*
 * Binds UserCenterFavorAdapter rows for FavorBean items and checks each row's texts, visibilities
 * and click routing. Local rows use module_id, the mark1/mark2 prices, create_time and pic1. When
 * attrs/cloudCollection is "1", rows are typed by app_uniqueid and routed through the extra's
 * special outlink or the plain outlink. Clicks are read back as the next activity started by the
 * test activity.
 */
package com.zenbefen.android.factory.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.UserCenterFavorAdapter;
import com.zenbefen.android.factory.bean.ExtraBean;
import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.factory.bean.IndexPicBean;
import com.zenbefen.android.factory.usercenter.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FavorBaseItemViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a bean whose title is "title " plus its content id; the text assertions below depend
     * on this.
     */
    private FavorBean bean(String module, String contentId, String outlink) {
        FavorBean bean = new FavorBean();
        bean.setModule_id(module);
        bean.setContent_id(contentId);
        bean.setTitle("title " + contentId);
        bean.setOutlink(outlink);
        return bean;
    }

    /**
     * Replaces the adapter's data, creates a view-type-0 holder inside a spare FrameLayout, and
     * binds position 0.
     */
    private RVBaseViewHolder bind(UserCenterFavorAdapter adapter, FavorBean... items) {
        adapter.setData(Arrays.asList(items));
        RVBaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private String text(RVBaseViewHolder holder, int id) {
        return ((TextView) holder.retrieveView(id)).getText().toString();
    }

    /**
     * Returns null when the click started no activity.
     */
    private Intent click(RVBaseViewHolder holder) {
        holder.itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void localRowBindsAndRoutesItsClick() {
        UserCenterFavorAdapter adapter = new UserCenterFavorAdapter(activity, Util.getFinalDb(), Collections.singletonMap("uniqueid", "usercenter"));
        FavorBean video = bean("video", "v1", "https://m.test/v1");
        video.setMark1("99");
        video.setMark2("120");
        // create_time is in seconds: 1600000000 is multiplied to 1600000000000 ms and shown in
        // local time as yyyy-MM-dd HH:mm.
        video.setCreate_time("1600000000");
        video.setUpdate_time("1600000000");
        video.setPic1("/no/such/v1.png");
        RVBaseViewHolder holder = bind(adapter, video);
        assertEquals("title v1", text(holder, R.id.user_center_favor_title_tv));
        // Prices get the 元 suffix: mark1 99 shows "99元", and mark2 120 shows "原价120元" (original
        // price).
        assertEquals("99元", text(holder, R.id.user_center_favor_price));
        assertEquals("原价120元", text(holder, R.id.user_center_favor_old_price));
        assertEquals("收藏时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1600000000000L)),
                text(holder, R.id.user_center_favor_time_tv));
        // Video rows show both the play icon and the index layout.
        assertEquals(View.VISIBLE, holder.retrieveView(R.id.user_center_favor_play_iv).getVisibility());
        assertEquals(View.VISIBLE, holder.retrieveView(R.id.index_layout).getVisibility());

        Intent open = click(holder);
        assertEquals("https://m.test/v1", open.getDataString());
        assertEquals("v1", open.getStringExtra("id"));
        // Binding rewrites the bean's module_id from video to vod, so the check reads the bean
        // itself.
        assertEquals("video favorites route as vod", "vod", video.getModule_id());

        FavorBean news = bean("news", "n1", "");
        adapter.setData(Collections.singletonList(news));
        // Rebinding the same holder with a news bean clears the price and hides both views, so a
        // reused holder keeps nothing from the earlier row.
        adapter.onBindViewHolder(holder, 0);
        assertEquals("", text(holder, R.id.user_center_favor_price));
        assertEquals(View.GONE, holder.retrieveView(R.id.user_center_favor_play_iv).getVisibility());
        assertEquals(View.GONE, holder.retrieveView(R.id.index_layout).getVisibility());

        // A commodity row opens its outlink and passes its content id as the id extra.
        Intent goods = click(bind(adapter, bean("commodity", "g1", "https://shop.test/g1")));
        assertEquals("https://shop.test/g1", goods.getDataString());
        assertEquals("g1", goods.getStringExtra("id"));
    }

    @Test
    public void cloudRowRoutesByAppType() {
        // Switches the adapter to cloud rows, which are typed and routed differently from local
        // ones.
        ConfigureUtils.config_map.put("attrs/cloudCollection", "1");
        UserCenterFavorAdapter adapter = new UserCenterFavorAdapter(activity, Util.getFinalDb(), Collections.singletonMap("uniqueid", "usercenter"));
        FavorBean video = bean("news", "c1", "https://m.test/c1");
        // app_uniqueid decides the type even though module_id says news, so this row gets the play
        // icon.
        video.setApp_uniqueid("video");
        IndexPicBean pic = new IndexPicBean();
        pic.setUrl("/no/such/c1.png");
        video.setIndexpic(pic);
        ExtraBean extra = new ExtraBean();
        extra.setSpecial_outlink("https://special.test/1");
        video.setExtra(extra);
        RVBaseViewHolder holder = bind(adapter, video);
        assertEquals("typed by app_uniqueid", View.VISIBLE, holder.retrieveView(R.id.user_center_favor_play_iv).getVisibility());
        assertEquals(View.VISIBLE, holder.retrieveView(R.id.index_layout).getVisibility());
        // When the extra has a special outlink, the click opens it instead of the outlink.
        assertEquals("the special outlink wins", "https://special.test/1", click(holder).getDataString());

        FavorBean news = bean("video", "c2", "https://m.test/c2");
        news.setApp_uniqueid("news");
        // An empty ExtraBean falls back to the plain outlink.
        news.setExtra(new ExtraBean());
        holder = bind(adapter, news);
        assertEquals(View.GONE, holder.retrieveView(R.id.user_center_favor_play_iv).getVisibility());
        assertEquals(View.GONE, holder.retrieveView(R.id.index_layout).getVisibility());
        assertEquals("https://m.test/c2", click(holder).getDataString());

        // The bean is changed after binding, and the click reads it at click time, so a null extra
        // starts nothing.
        news.setExtra(null);
        assertNull("no extra, no route", click(holder));
    }

    @Test
    public void rowPictureHasASize() {
        UserCenterFavorAdapter adapter = new UserCenterFavorAdapter(activity, Util.getFinalDb(), Collections.singletonMap("uniqueid", "usercenter"));
        FavorBean news = bean("news", "p1", "");
        news.setPic1("/no/such/p1.png");
        View pic = bind(adapter, news).retrieveView(R.id.user_center_favor_index_pic_iv);
        // The picture gets a positive layout width and height even when its image path cannot be
        // loaded.
        assertTrue(pic.getLayoutParams().width > 0 && pic.getLayoutParams().height > 0);
    }
}
