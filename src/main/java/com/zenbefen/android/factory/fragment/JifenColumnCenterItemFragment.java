/*
 * Shows one list of the points center. When its view is created it requests the rows from the url
 * argument, turns each JSON object of the reply into a three-string row using the keys that the
 * type argument selects, and hands the rows to the adapter, showing the empty view when there are
 * none. The arguments bundle is the shared state: setMyCreditRank writes the rank into it, so
 * showRank can read it now and again whenever the view is recreated.
 */
package com.zenbefen.android.factory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.JifenColumnCenterAdapter;
import com.zenbefen.android.factory.compwidget.R;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.util.HGLNet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the points center: the member's rows from args "url", by args {@link Constants#Type}:
 * 0 the credit log, 1 the invitations, 2 the ranking, which also shows args "myCreditRank".
 */
public class JifenColumnCenterItemFragment extends Fragment {

    /** Per type, the reply keys shown as a row's title, line under it and value. */
    private static final String[][] KEYS = {
            {"title", "create_time", "credit"},
            {"nick_name", "create_time", "credit"},
            {"nick_name", "rank", "credit1"}};

    /**
     * Created once with the fragment, so each recreated RecyclerView is given the same adapter.
     */
    private final JifenColumnCenterAdapter adapter = new JifenColumnCenterAdapter();
    private TextView rankView;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jifen_column_item_fragment, container, false);
        rankView = view.findViewById(R.id.tv_jifen_column_my_rank);
        emptyView = view.findViewById(R.id.tv_jifen_column_empty);
        RecyclerView list = view.findViewById(R.id.rv_jifen_column_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        showRank();
        loadRows();
        return view;
    }

    /** The member's rank text, e.g. "第5名" or "暂无排名"; shown on the ranking tab. */
    public void setMyCreditRank(String myCreditRank) {
        // Kept in the arguments rather than a field, so a later onCreateView still shows it;
        // getArguments must not be null here.
        getArguments().putString("myCreditRank", myCreditRank);
        showRank();
    }

    private void showRank() {
        // rankView is null before onCreateView, so an early setMyCreditRank only stores the text;
        // the rank line is shown only for type 2.
        if (rankView != null && getArguments().getInt(Constants.Type) == 2) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(getString(R.string.jifen_column_my_rank, getArguments().getString("myCreditRank")));
        }
    }

    private void loadRows() {
        final int type = getArguments().getInt(Constants.Type);
        DataRequestUtil.getInstance(getContext()).request(getArguments().getString("url"), new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                List<String[]> rows = new ArrayList<>();
                try {
                    // A reply that fails ValidateHelper becomes an empty array, so the empty view
                    // is shown.
                    JSONArray array = ValidateHelper.isValidData(getContext(), response) ? new JSONArray(response) : new JSONArray();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        String[] row = new String[3];
                        for (int k = 0; k < 3; k++) {
                            // optString gives "" for a missing key, and type must be 0, 1 or 2 to
                            // index KEYS; for type 2 with rank 5 the row becomes nick_name, "第5名",
                            // credit1.
                            row[k] = item.optString(KEYS[type][k]);
                        }
                        if (type == 2) {
                            row[1] = "第" + row[1] + "名";
                        }
                        rows.add(row);
                    }
                } catch (Exception ignored) {
                }
                // A parse error ends the loop, but the rows read before it are still shown.
                showRows(rows);
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                // A failed request clears the list and shows the empty view.
                showRows(new ArrayList<String[]>());
            }
        });
    }

    private void showRows(List<String[]> rows) {
        adapter.setRows(rows);
        if (emptyView != null) {
            emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
