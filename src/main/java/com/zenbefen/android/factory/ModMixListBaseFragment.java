package com.zenbefen.android.factory;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ToastUtil;
import com.zenbefen.android.factory.views.CustomActionBar;
import com.zenbefen.android.library.bean.EventBean;

import net.tsz.afinal.db.FinalDb;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the mix list fragments. Its arguments: "sign" (the module), "column_id", "containerSign",
 * "city_name", "mxu_params" (appended to list URLs). onCreateView sets up the context, the DB, the request
 * util and the module's data (getModuleData), then builds layout_4: the action bar (initActionBar) over the
 * subclass's content (getContentView). Subclasses that want events register themselves.
 */
public abstract class ModMixListBaseFragment extends Fragment {

    /** Told how far the list scrolled, for a host that moves its column bar with it. */
    public interface ColumnScrollChangedListener {
        void setScrollY(int scrollY);

        void setDy(int dy);
    }

    protected Context mContext;
    protected Activity mActivity;
    protected LayoutInflater mLayoutInflater;
    protected FinalDb fdb;
    protected DataRequestUtil mDataRequestUtil;
    protected String sign, containerSign, column_id, city_name, mxu_params = "";
    protected Map<String, String> module_data = new HashMap<>();
    protected Map<String, String> api_data = new HashMap<>();
    protected RelativeLayout layout_4;
    protected CustomActionBar actionBar;
    protected Object tintManager;
    protected ColumnScrollChangedListener columnScrollChangedListener;
    protected int menuHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = mActivity;
        mLayoutInflater = inflater;
        fdb = Util.getFinalDb();
        mDataRequestUtil = DataRequestUtil.getInstance(mContext);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sign = bundle.getString("sign");
        }
        getModuleData();
        layout_4 = new RelativeLayout(mContext);
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        actionBar = new CustomActionBar(mContext);
        column.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initActionBar();
        column.addView(getContentView(inflater), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout_4.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout_4;
    }

    /** The module's data (by sign) and the API paths. */
    protected void getModuleData() {
        Map<String, String> data = ConfigureUtils.module_map.get(sign);
        if (data != null) {
            module_data = data;
        }
        api_data = ConfigureUtils.api_map;
    }

    protected abstract View getContentView(LayoutInflater inflater);

    /** The bar shows the module's name. */
    protected void initActionBar() {
        actionBar.setTitle(ConfigureUtils.getMultiValue(module_data, "name", ""));
    }

    protected void getParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            column_id = bundle.getString("column_id");
            containerSign = bundle.getString("containerSign");
            city_name = bundle.getString("city_name", "");
            mxu_params = bundle.getString("mxu_params", "");
        }
    }

    /** Ends the fragment's pending requests. */
    protected abstract void destoryRequest();

    @Override
    public void onDestroyView() {
        destoryRequest();
        super.onDestroyView();
    }

    /** EventBus entry for subscribers (EventUtil). */
    public void onEventMainThread(EventBean event) {
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }
}
