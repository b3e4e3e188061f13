/*
 * Holds, as public fields, the child views of the many list-item layouts that share
 * RVBaseViewHolder. Callers read and write the fields directly. The constructor only passes the
 * row view to RVBaseViewHolder, so each field stays null until outside code assigns it, and a
 * layout that lacks a view leaves its field null.
 */
package com.zenbefen.android.factory.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.ui.views.imageview.CircleImageView;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * One holder type serves many row layouts, so code using a field must allow for it being null when
 * the layout has no such view.
 */
public class ListViewHolder extends RVBaseViewHolder{
    //文章
    public LinearLayout video_view,pics_layout,pics_layout1,pics_layout2,item_title_layout,list_item_bottom_layout,list_item_comment_layout;
    public LinearLayout content_layout,list_item_new_bottom_layout;
    public TextView mark_ad,mark_ding;
    public ImageView index_img;
    public ImageView mark_icon,play_img,left_mark_icon,mark_more_icon,header_left_icon;
    public ImageView history_play_img;
    public ImageView action_more,pic_1,pic_2,pic_3,action_prise;
    public ImageView item_spot_time_img,item_spot_type_img,item_like_iv,mix_delete_like_iv,mix_item_listen_mark,
            dialog_show_img, ivAvatar64 = null, praiseImg64;
    public TextView title_tv, mark_tv,history_tuji_num,item_spot_type,item_spot_time,item_tag_tv,item_duration;
    public TextView action_prise_num,item_like_num_tv, mix_is_top_tv;
    public TextView content_duanzi,tuji_num,click_num_tv,brief_tv,comment_num_tv,comment_tv,click_tv,time_tv,column_tv,vodtime_tv;
    public TextView source_tv,keywords_tv,left_click_num_tv,left_comment_num_tv,title_tv2,title_tv1,author_tv,img_type_tv;
    public RelativeLayout index_layout;
    public LinearLayout mix_bottom_right_contianer,mix_bottom_left_container;
    public View bottom_line,top_line;
    public CircleImageView list_item_bottom_head_image;
    public TextView list_item_bottom_source;
    public RecyclerView content_recyclerview;
    public NoScrollGridView gridView;
    public TextView location_city;
    public RoundedImageView header_img_tag;
    public RelativeLayout indexPicLayout64;
    public LinearLayout praiseLayout64, shareLayout64, commentLayout64;
    public TextView praiseNum64,  shareNum64,  commentNum64, tvNickName64, tvBrief64,tvSubscribe64;
    public TextView header_left_title;

    /**
     * It finds no child views, so a caller must assign any field before use.
     */
    public ListViewHolder(View itemView) {
        super(itemView);
    }
}
