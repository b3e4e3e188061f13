/* Stand-in for the XRefreshView library's listener (com.andview), not served: the refresh
   view tells it how far its pull-down header has moved, in px (0 when the header is back). */
package com.andview.refreshview.listener;

public interface RecyclerHeaderMoveListener {

    void onHeaderMove(int offsetY);
}
