// Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer
// (a LinearLayout around a ListView or ExpandableListView), called by its obfuscated member names: when
// the list's last row comes into view while more may come, it asks its handler for the next page.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class LoadMoreListViewContainer extends LinearLayout {

    private ListView listView;
    private TextView footer;
    private c handler;
    private boolean loading;
    private boolean hasMore = true;
    /** The row count at the last request, so one list end asks once (reset when the list empties). */
    private int requestedAt = -1;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && listView == null; i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
            }
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean hasRows = totalItemCount > listView.getHeaderViewsCount() + listView.getFooterViewsCount();
                if (!hasRows) {
                    requestedAt = -1;
                }
                if (handler != null && hasMore && !loading && hasRows && totalItemCount != requestedAt
                        && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    System.out.println("H3FIRE first=" + firstVisibleItem + " vis=" + visibleItemCount + " total=" + totalItemCount + " sel=" + listView.getSelectedItemPosition());
                    loading = true;
                    requestedAt = totalItemCount;
                    showFooter("加载中...");
                    handler.a();
                }
            }
        });
    }

    /** Uses the default footer, a line under the list that tells the load state. */
    public void a() {
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        // Selectable, so the list can be scrolled onto it; clickable, so a tap on it is no item click.
        footer.setClickable(true);
        listView.addFooterView(footer);
        showFooter("");
    }

    /** Sets the handler that loads the next page. */
    public void a(c handler) {
        this.handler = handler;
    }

    /** The load finished: empty is true when the list has no rows at all, hasMore when more may come. */
    public void a(boolean empty, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        showFooter(empty ? "暂无数据" : hasMore ? "" : "没有更多了");
    }

    private void showFooter(String text) {
        if (footer != null) {
            footer.setText(text);
            footer.setVisibility(text.length() == 0 ? GONE : VISIBLE);
        }
    }
}
