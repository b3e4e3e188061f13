package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Mix13Bean;

import net.tsz.afinal.db.FinalDb;

/**
 * Which mix list items the user has opened, kept in the database by item id; a read item's title is grey.
 */
public class Mix13ReadedHistoryUtil {

    public static final int READ_COLOR = 0xFF999999;
    public static final int UNREAD_COLOR = 0xFF333333;

    /** A row of the read items. */
    public static class ReadedBean {
        private String content_id;
    }

    /** Records the item as read and greys its title. */
    public void setReaded(Context context, FinalDb fdb, Mix13Bean bean, TextView title) {
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            return;
        }
        if (!isReaded(fdb, bean)) {
            ReadedBean row = new ReadedBean();
            row.content_id = bean.getId();
            fdb.save(row);
        }
        title.setTextColor(READ_COLOR);
    }

    /** Colours the title as the item's read state says. */
    public void initReaded(FinalDb fdb, Mix13Bean bean, TextView title) {
        title.setTextColor(isReaded(fdb, bean) ? READ_COLOR : UNREAD_COLOR);
    }

    private boolean isReaded(FinalDb fdb, Mix13Bean bean) {
        return bean != null && !TextUtils.isEmpty(bean.getId())
                && !fdb.findAllByWhere(ReadedBean.class, "content_id = ?", new String[]{bean.getId()}, null).isEmpty();
    }
}
