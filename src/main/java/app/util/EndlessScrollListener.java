package app.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold of the end. It does
 * not fire again until the item count grows.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 5;
    private int currentPage = -1;
    private int previousTotalItemCount = 0;
    /**
     * Starts as true, so nothing is requested until the count first exceeds previousTotalItemCount
     * + 1, which means at least two items.
     */
    private boolean loading = true;
    private int startingPageIndex = 1;

    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest entry, or 0 for an empty array.
     */
    public int findMaxPosition(int[] positions) {
        int max = 0;
        for (int i = 0; i < positions.length; i++) {
            if (i == 0) {
                max = positions[i];
            } else if (positions[i] > max) {
                max = positions[i];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        int lastItem = 0;

        int totalItemCount = layoutManager.getItemCount();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastItem = findMaxPosition(lastVisibleItemPositions);
        }
        else if (layoutManager instanceof GridLayoutManager) {
            lastItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof LinearLayoutManager) {
            lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else {
            // Other layout managers keep lastItem at 0. For them a load fires only while
            // totalItemCount is below visibleThreshold.
            lastItem = 0;
        }

        // If the total item count has shrunk, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && (totalItemCount > previousTotalItemCount + 1)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastItem + visibleThreshold) > totalItemCount) {
            loading = true;

            // currentPage starts at -1, so the first load sets it to startingPageIndex and then
            // increments it. The first page requested is 2.
            if ( currentPage == -1 ) {
                currentPage = startingPageIndex;
            }

            currentPage++;

            // Posted so onLoadMore runs after this scroll callback, not during RecyclerView's
            // scroll handling. currentPage is read when the Runnable runs.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMore(currentPage, totalItemCount, recyclerView);
                }
            });
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}
