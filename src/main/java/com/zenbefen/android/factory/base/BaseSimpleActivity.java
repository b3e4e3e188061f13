package com.zenbefen.android.factory.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.CustomActionBar;

import net.tsz.afinal.db.FinalDb;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The screens' base: the context, the database and the title bar, which setContentView puts above the
 * layout before it calls the hooks initActionBar and initActionBarColor.
 */
public class BaseSimpleActivity extends FragmentActivity {

    protected Context mContext;
    protected FinalDb fdb;
    protected CustomActionBar actionBar;

    /** The app font (set up by InitUtil) applies to the screen's text. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        fdb = Util.getFinalDb();
        actionBar = new CustomActionBar(this);
        actionBar.setBackgroundColor(Variable.MAIN_COLOR);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View content) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        initActionBar();
        initActionBarColor();
    }

    protected void initActionBar() {
    }

    /** The bar's title colour (the bar itself is in the app's main colour unless initActionBar sets another). */
    protected void initActionBarColor() {
        actionBar.setTitleColor(Color.WHITE);
    }
}
