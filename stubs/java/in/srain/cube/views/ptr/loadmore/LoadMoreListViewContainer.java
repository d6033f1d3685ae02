// Stand-in for the ultra pull-to-refresh library's in.srain.cube.views.ptr.loadmore.LoadMoreListViewContainer
// (a LinearLayout around a ListView or ExpandableListView), called by its obfuscated member names: when
// the list's last row comes into view while more may come, it asks its handler for the next page. It
// draws no footer.
package in.srain.cube.views.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class LoadMoreListViewContainer extends LinearLayout {

    private ListView listView;
    private c handler;
    private boolean loading;
    private boolean hasMore = true;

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
                if (handler != null && hasMore && !loading && hasRows
                        && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    handler.a();
                }
            }
        });
    }

    /** Uses the default footer (the stand-in has none to show). */
    public void a() {
    }

    /** Sets the handler that loads the next page. */
    public void a(c handler) {
        this.handler = handler;
    }

    /** The load finished: empty is true when the list has no rows at all, hasMore when more may come. */
    public void a(boolean empty, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
    }
}
