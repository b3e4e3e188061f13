/*
 * Renders ModMixListStyle13Adapter rows in Robolectric, one row class per item style, and checks
 * each row's views after binding. Before every test, the module attributes showSource and
 * headlineCount are stored in ConfigureUtils.module_map under SIGN, and the adapter is given the
 * same key through setParams. Video and refresh tap callbacks are recorded in fields. The first
 * test lays out a real RecyclerView holding one item of each style. The other two create and bind
 * holders by hand, then rebind a holder to other positions to see what it keeps and what it
 * resets.
 */
package com.zenbefen.android.factory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.MixList13OnVideoClicker;
import com.zenbefen.android.factory.adapter.ModMixListStyle13Adapter;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.Mix13Bean;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.modmixliststyle13.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Mix13ReadedHistoryUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.MarqueeView;
import com.zenbefen.android.factory.views.MyNotifiableFlipper;
import com.zenbefen.android.factory.views.comp.CompModuleBase;
import com.zenbefen.android.util.SizeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModMixListStyle13UITest {

    /**
     * Key of this module's attributes in ConfigureUtils.module_map; the adapter receives the same
     * key through setParams.
     */
    private static final String SIGN = "mix13test";
    private Activity activity;
    /**
     * Slot 0 gets the root view and slot 1 the target view of the last video tap; the first test
     * expects the row's index_layout and a view tagged with the item's ListVideoBean.
     */
    private final View[] videoTap = new View[2];
    /**
     * Counts refresh-listener calls; only a tap on the refresh row should raise it.
     */
    private int refreshTaps;

    @Before
    public void setUp() {
        // Widths asserted below are computed from Variable.WIDTH, so the screen width must already
        // be set by the app start.
        assertTrue("the app start measured the screen", Variable.WIDTH > 0);
        Map<String, String> module = new HashMap<>();
        module.put("attrs/showSource", "1");
        module.put("attrs/headlineCount", "2");
        // A fresh map is stored before each test, so the headlineCount change made in the last
        // test does not carry into the others.
        ConfigureUtils.module_map.put(SIGN, module);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds an item whose style chooses the row class; title, picture and source all carry the
     * id, so assertions can tell items apart.
     */
    private static Mix13Bean bean(String style, String id) {
        Mix13Bean bean = new Mix13Bean();
        bean.setStyle(style);
        bean.setId(id);
        bean.setTitle("title " + id);
        bean.setImgUrl("pics/" + id + ".png");
        bean.setSource("source " + id);
        return bean;
    }

    /**
     * Builds n style-2 children with ids parent-0 up to parent-(n-1); for example, children("k4",
     * 3) gives k4-0, k4-1 and k4-2.
     */
    private static List<Mix13Bean> children(String parent, int n) {
        List<Mix13Bean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(bean("2", parent + "-" + i));
        }
        return list;
    }

    private ModMixListStyle13Adapter adapter() {
        ModMixListStyle13Adapter adapter = new ModMixListStyle13Adapter(activity);
        adapter.setParams(SIGN);
        adapter.setVideoPlayListener(new MixList13OnVideoClicker() {
            @Override
            public void onClickEffective(View root, View target) {
                videoTap[0] = root;
                videoTap[1] = target;
            }
        });
        adapter.setRefreshListener(new DoNextListener() {
            @Override
            public void doNext() {
                refreshTaps++;
            }
        });
        return adapter;
    }

    /** Makes the holder of the adapter's row and binds it, as the list does. */
    private ModMixListStyle13BaseUI bind(ModMixListStyle13Adapter adapter, int position) {
        // The FrameLayout serves only as a parent for inflation; the view type comes from the item
        // at that position.
        ModMixListStyle13BaseUI ui = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(ui, position);
        return ui;
    }

    private static int visibility(ModMixListStyle13BaseUI ui, int id) {
        return ui.retrieveView(id).getVisibility();
    }

    private static String text(ModMixListStyle13BaseUI ui, int id) {
        return ((TextView) ui.retrieveView(id)).getText().toString();
    }

    @Test
    public void bindsOneItemOfEveryStyleInTheList() {
        // Position i holds the style at index i. The setters below give pictures to style 3, a
        // video to 4, comments to 5, three children each to 14, 15, 17, 25 and 26, card marks to
        // 21 and 22, and a marquee plus refresh flag to the headline.
        List<Mix13Bean> items = new ArrayList<>();
        for (String style : new String[]{"2", "3", "4", "5", "14", "15", "16", "17", "18", "19", "20", "21", "22",
                "23", "24", "25", "26", "headline"}) {
            items.add(bean(style, "s" + style));
        }
        items.get(1).setChild_datas(Arrays.asList("a.png", "b.png", "c.png"));
        items.get(2).setVideo("videos/s4.mp4");
        items.get(3).setCommentList(new ArrayList<>(children("c", 2)));
        for (int i : new int[]{4, 5, 7, 15, 16}) {
            items.get(i).setChild_list_datas(children("k" + i, 3));
        }
        items.get(11).setCard_mark("AD");
        items.get(11).setCard_mark_color("#FF0000");
        items.get(12).setCard_mark("AD");
        items.get(17).setMarqueeList(new ArrayList<>(children("m", 3)));
        items.get(17).setNeedRefresh(true);

        ModMixListStyle13Adapter adapter = adapter();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.appendData(items);
        // Exact specs of the screen width and a 100000 px height give every row room, so all 19
        // holders exist after layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(Variable.WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, Variable.WIDTH, 100000);

        assertEquals(18, adapter.getAdapterItemCount());
        // getAdapterItemCount counts the 18 items, while getItemCount adds a refresh row after the
        // headline marked with setNeedRefresh(true), giving 19 with the refresh row at position
        // 18.
        assertEquals("a refresh row follows the marked item", 19, adapter.getItemCount());
        ModMixListStyle13BaseUI[] ui = new ModMixListStyle13BaseUI[19];
        for (int i = 0; i < 19; i++) {
            ui[i] = (ModMixListStyle13BaseUI) list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i, ui[i]);
        }
        Class<?>[] styles = {ModMixListStyle13UI2.class, ModMixListStyle13UI3.class, ModMixListStyle13UI4.class,
                ModMixListStyle13UI5.class, ModMixListStyle13UI14.class, ModMixListStyle13UI15.class,
                ModMixListStyle13UI16.class, ModMixListStyle13UI17.class, ModMixListStyle13UI18.class,
                ModMixListStyle13UI19.class, ModMixListStyle13UI20.class, ModMixListStyle13UI21.class,
                ModMixListStyle13UI22.class, ModMixListStyle13UI23.class, ModMixListStyle13UI24.class,
                ModMixListStyle13UI25.class, ModMixListStyle13UI26.class, ModMixListStyle13UIHeadline.class};
        for (int i = 0; i < styles.length; i++) {
            // Each position must get the row class of its style, with the headline last.
            assertSame(styles[i], ui[i].getClass());
        }

        // Style-2 pictures split the width less 40 dp into three; if 40 dp were 120 px on a 1080
        // px screen, each would be (1080 - 120) / 3 = 320.
        int third = (Variable.WIDTH - SizeUtils.dp2px(40)) / 3;
        assertEquals("title s2", text(ui[0], R.id.mix13_title));
        assertEquals(third, ui[0].retrieveView(R.id.index_layout).getLayoutParams().width);
        // The source shows because the module sets showSource to 1.
        assertEquals(View.VISIBLE, visibility(ui[0], R.id.mix13_source));
        assertEquals(View.VISIBLE, visibility(ui[1], R.id.index_pic_3));
        // the video row: the play icon shows, a tap hands the picture box and the video to the player
        assertEquals(View.VISIBLE, visibility(ui[2], R.id.play_icon));
        // Tapping the play icon passes the row's index_layout as root and, as target, a view whose
        // tag is the item's ListVideoBean with id s4.
        ui[2].retrieveView(R.id.play_icon).performClick();
        assertSame(ui[2].retrieveView(R.id.index_layout), videoTap[0]);
        assertEquals("s4", ((ListVideoBean) videoTap[1].getTag()).getId());
        assertEquals(2, ((RecyclerView) ui[3].retrieveView(R.id.comment_recycler)).getAdapter().getItemCount());
        assertEquals("title s5", text(ui[3], R.id.comment_title));
        LinearLayout cards = ui[4].retrieveView(R.id.list_item_layout);
        // Style 14 adds a more tile after its three cards, and each card is WIDTH * 228 / 375
        // wide; for example, 1080 * 228 / 375 = 656 after integer division.
        assertEquals("3 cards and the more tile", 4, cards.getChildCount());
        assertEquals(Variable.WIDTH * 228 / 375, cards.getChildAt(0).getLayoutParams().width);
        assertEquals(3, ((RecyclerView) ui[5].retrieveView(R.id.childs_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(ui[5], R.id.mix13_card_title));
        // Style 16 keeps the source hidden even though showSource is set.
        assertEquals(View.GONE, visibility(ui[6], R.id.mix13_source));
        assertEquals(3, ((LinearLayout) ui[7].retrieveView(R.id.list_item_layout)).getChildCount());
        // Style 17 shows only its three cards, and its more view keeps its space without being
        // shown.
        assertEquals(View.INVISIBLE, visibility(ui[7], R.id.mix13_card_more));
        // Style 18 with no child pictures hides the first picture.
        assertEquals(View.GONE, visibility(ui[8], R.id.index_pic_1));
        // Styles 19, 23 and 24 size themselves from the width less 30 dp; style 19's box is
        // width19 * 175 / 351 high, so a width19 of 1020 gives 178500 / 351 = 508.
        int width19 = Variable.WIDTH - SizeUtils.dp2px(30);
        assertEquals(width19 * 175 / 351, ui[9].retrieveView(R.id.index_layout).getLayoutParams().height);
        assertEquals(View.GONE, visibility(ui[10], R.id.mix13_bottom_layout));
        assertEquals("AD", text(ui[11], R.id.tv_ad_tag));
        // The mark color #FF0000 is expected back as the opaque ARGB value 0xFFFF0000.
        assertEquals(0xFFFF0000, ((TextView) ui[11].retrieveView(R.id.tv_ad_tag)).getCurrentTextColor());
        assertEquals("title s22", text(ui[12], R.id.tv_ad_content));
        // The style-23 ad picture is a quarter of width19 high and the style-24 one nine
        // sixteenths; with width19 at 1020 these are 255 and 9180 / 16 = 573.
        assertEquals(width19 / 4, ui[13].retrieveView(R.id.ad_pic_layout).getLayoutParams().height);
        assertEquals(width19 * 9 / 16, ui[14].retrieveView(R.id.ad_pic_layout).getLayoutParams().height);
        // The carousel gets one page and one indicator dot per child.
        assertEquals(3, ((MyNotifiableFlipper) ui[15].retrieveView(R.id.item_flipper)).getChildCount());
        assertEquals(3, ((LinearLayout) ui[15].retrieveView(R.id.item_indicator_layout)).getChildCount());
        CompModuleBase comp = (CompModuleBase) ((ViewGroup) ui[16].retrieveView(R.id.item_root)).getChildAt(0);
        assertEquals(3, comp.getChildCount());
        // With headlineCount 2, three titles fill two pages: two titles on the first and one on
        // the second.
        assertEquals("3 headlines two a page", 2, ((MarqueeView) ui[17].retrieveView(R.id.mix13_marquee)).getChildCount());

        // Row 18 is the refresh row, so tapping its item view should call the refresh listener
        // exactly once.
        ui[18].itemView.performClick();
        assertEquals(1, refreshTaps);
    }

    @Test
    public void aTappedRowOpensItsLinkAndShowsAsReadOnTheNextBind() {
        ModMixListStyle13Adapter adapter = adapter();
        // Only the first item has an outlink; the second stays unread, which shows that the read
        // color follows the item and not the holder.
        Mix13Bean item = bean("2", "read-1");
        item.setOutlink("https://example.org/page");
        adapter.appendData(new ArrayList<>(Arrays.asList(item, bean("2", "unread-1"))));
        ModMixListStyle13BaseUI ui = bind(adapter, 0);
        assertEquals(Mix13ReadedHistoryUtil.UNREAD_COLOR, ((TextView) ui.retrieveView(R.id.mix13_title)).getCurrentTextColor());
        // The tap is expected to open the outlink as an ACTION_VIEW intent and to mark the item as
        // read.
        ui.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/page", opened.getDataString());

        // Binding the other item into the same holder must set the title back to unread, and
        // binding the tapped item again must give the read color.
        adapter.bindViewHolder(ui, 1);
        assertEquals(Mix13ReadedHistoryUtil.UNREAD_COLOR, ((TextView) ui.retrieveView(R.id.mix13_title)).getCurrentTextColor());
        adapter.bindViewHolder(ui, 0);
        assertEquals(Mix13ReadedHistoryUtil.READ_COLOR, ((TextView) ui.retrieveView(R.id.mix13_title)).getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text, so a long info line is ellipsized
    public void stylesFollowTheirRules() {
        ModMixListStyle13Adapter adapter = adapter();
        Mix13Bean twoPics = bean("18", "p2");
        twoPics.setChild_datas(Arrays.asList("a.png", "b.png"));
        Mix13Bean special = bean("15", "sp");
        special.setModule_id("special");
        special.setChild_list_datas(children("sp", 2));
        Mix13Bean comp = bean("26", "c");
        comp.setChild_list_datas(children("c", 2));
        // Position 0 is style 18 with two pictures, position 1 the special style-15 card and
        // position 2 the style-26 component; later appends add positions 3 to 5.
        adapter.appendData(new ArrayList<>(Arrays.asList(twoPics, special, comp)));

        // UI18: with two pictures the third keeps its place, invisible
        ModMixListStyle13BaseUI ui18 = bind(adapter, 0);
        assertEquals(View.VISIBLE, visibility(ui18, R.id.index_pic_2));
        assertEquals(View.INVISIBLE, visibility(ui18, R.id.index_pic_3));

        // UI15: a special module hides the card title; a card without children shows none of the last card's
        ModMixListStyle13BaseUI ui15 = bind(adapter, 1);
        assertEquals(View.GONE, visibility(ui15, R.id.mix13_card_title));
        Mix13Bean timed = bean("2", "t");
        timed.setSource("");
        timed.setPublish_time("2026-12-01 10:00:00");
        Mix13Bean timedCard = bean("15", "tc");
        timedCard.setChild_list_datas(new ArrayList<>(Arrays.asList(timed)));
        adapter.appendData(new ArrayList<>(Arrays.asList(bean("15", "e15"), timedCard)));
        // Position 3 is a style-15 item with no children, so the child list must be emptied rather
        // than keep the special card's two children.
        adapter.bindViewHolder(ui15, 3);
        RecyclerView childs = ui15.retrieveView(R.id.childs_recycler);
        assertEquals(0, childs.getAdapter().getItemCount());
        // its row's info line: no source and a time too long for the row, ellipsized without failing
        adapter.bindViewHolder(ui15, 4);
        activity.setContentView(ui15.itemView, new ViewGroup.LayoutParams(150, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling lets the child list lay out its rows before the first child is read.
        ShadowLooper.idleMainLooper();
        TextView info = childs.getChildAt(0).findViewById(R.id.sub_item_info);
        assertTrue(info.getLayout().getEllipsisCount(0) > 0);
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("..."));

        // UI26: the same data keeps the component's rows, changed data rebuilds them
        ModMixListStyle13BaseUI ui26 = bind(adapter, 2);
        CompModuleBase module = (CompModuleBase) ((ViewGroup) ui26.retrieveView(R.id.item_root)).getChildAt(0);
        View row = module.getChildAt(0);
        // Rebinding unchanged data must reuse the component's first row view; once the children
        // change, the component itself stays but its rows are rebuilt, three of them.
        adapter.bindViewHolder(ui26, 2);
        assertSame(row, module.getChildAt(0));
        comp.setChild_list_datas(children("d", 3));
        adapter.bindViewHolder(ui26, 2);
        assertSame(module, ((ViewGroup) ui26.retrieveView(R.id.item_root)).getChildAt(0));
        assertNotSame(row, module.getChildAt(0));
        assertEquals(3, module.getChildCount());

        // UI25: each flip moves the selected dot to the page shown
        Mix13Bean carousel = bean("25", "f");
        carousel.setChild_list_datas(children("f", 3));
        adapter.appendData(new ArrayList<>(Arrays.asList(carousel)));
        ModMixListStyle13BaseUI ui25 = bind(adapter, 5);
        MyNotifiableFlipper flipper = ui25.retrieveView(R.id.item_flipper);
        LinearLayout dots = ui25.retrieveView(R.id.item_indicator_layout);
        // After one flip, the second dot (the page now shown) must differ from the first, while
        // the first and third share the same unselected background.
        flipper.showNext();
        assertNotSame(dots.getChildAt(0).getBackground(), dots.getChildAt(1).getBackground());
        assertSame(dots.getChildAt(0).getBackground(), dots.getChildAt(2).getBackground());

        // UIHeadline with one title a page: a title opens the card page at its own position
        ConfigureUtils.module_map.get(SIGN).put("attrs/headlineCount", "1");
        Mix13Bean headline = bean("headline", "h");
        headline.setMarqueeList(new ArrayList<>(children("h", 3)));
        ModMixListStyle13Adapter onePerPage = adapter();
        onePerPage.appendData(new ArrayList<>(Arrays.asList(headline)));
        MarqueeView marquee = bind(onePerPage, 0).retrieveView(R.id.mix13_marquee);
        // Page 1 holds the second title, so tapping it must start an activity whose index extra is
        // 1.
        marquee.getChildAt(1).findViewById(R.id.marquee_item_title1).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
    }
}
