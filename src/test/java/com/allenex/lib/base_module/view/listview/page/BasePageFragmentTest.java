/*
 * Tests the paging in BasePageFragment through RowsFragment, whose presenter answers each request
 * with one row that names the current page. requestedPages logs the page the presenter reports
 * each time a request is built, and rows() reads the adapter's data. Together they show how
 * refresh and load-more move the page counter and what the list holds. One test covers a failed
 * load-more that is asked again and a refresh that resets to page 1. The other covers a refresh
 * that discards a load-more still waiting for its answer.
 */
package com.allenex.lib.base_module.view.listview.page;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.allenex.lib.base_module.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BasePageFragmentTest {

    /**
     * A paged list whose requests answer at once with one row naming the page asked for.
     */
    public static class RowsFragment extends BasePageFragment<String, PageContract.PageListView<String>> {
        /**
         * Holds one entry per request, in request order: the page mPresenter reported when the
         * observable was built.
         */
        final List<Integer> requestedPages = new ArrayList<>();
        /**
         * Collects showToast texts so the tests can read error messages without a real toast.
         */
        final List<String> toasts = new ArrayList<>();
        /**
         * A one-shot switch that is cleared as soon as it is used, so only the very next load-more
         * fails.
         */
        boolean failNextLoadMore;
        /** When set, the next load-more answers only when the test emits on it. */
        PublishSubject<PageInterface<String>> heldLoadMore;

        @Override
        public void initData() {
        }

        @Override
        protected PageListPresenter<String, PageContract.PageListView<String>> initPresenter() {
            return new PageListPresenter<String, PageContract.PageListView<String>>() {
                @Override
                public Observable<PageInterface<String>> requestObservable() {
                    return request();
                }

                @Override
                public Observable<PageInterface<String>> requestLoadMoreObservable() {
                    if (failNextLoadMore) {
                        failNextLoadMore = false;
                        // The failing request still logs its page, which lets the test see that
                        // the retry asks for the same page.
                        requestedPages.add(mPresenter.getCurrentPage());
                        // The exception message "offline" is the text the test later expects in
                        // toasts.
                        return Observable.error(new IOException("offline"));
                    }
                    if (heldLoadMore != null) {
                        Observable<PageInterface<String>> held = heldLoadMore;
                        // The field is cleared before returning, so only one load-more waits on
                        // the subject and later ones answer at once again.
                        heldLoadMore = null;
                        return held;
                    }
                    return request();
                }
            };
        }

        private Observable<PageInterface<String>> request() {
            // The page is read when the request is built and captured in the row text. For
            // example, page 3 gives "row 3".
            final int page = mPresenter.getCurrentPage();
            requestedPages.add(page);
            PageInterface<String> body = () -> Collections.singletonList("row " + page);
            return Observable.just(body);
        }

        @Override
        protected int getItemLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void convertItem(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }

        @Override
        public void showToast(String Tip) {
            toasts.add(Tip);
        }

        List<?> rows() {
            // Reads the list through the base fragment's RecyclerView id and returns the
            // BaseQuickAdapter's data, not the laid-out children.
            RecyclerView list = getView().findViewById(R.id.base_rv_BasePageFragment);
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        }
    }

    @Test
    public void refreshAsksPageOneLoadMoreTheNextAndAFailedPageIsAskedAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RowsFragment fragment = new RowsFragment();
        // commitNow adds the fragment at once, so its view and presenter exist before autoRefresh
        // is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Trace: refresh asks for page 1, load-more for page 2, the failing load-more logs 3 and
        // errors, and the next load-more asks for 3 again. The failure did not advance the page.
        fragment.autoRefresh();
        fragment.loadMore();
        fragment.failNextLoadMore = true;
        fragment.loadMore();
        fragment.loadMore();

        // The failed page adds no row, so the list shows three rows while four requests were made.
        assertEquals(Arrays.asList(1, 2, 3, 3), fragment.requestedPages);
        assertEquals(Arrays.asList("row 1", "row 2", "row 3"), fragment.rows());
        assertEquals(Collections.singletonList("offline"), fragment.toasts);

        // A refresh goes back to page 1 and replaces the whole list instead of appending to it.
        fragment.autoRefresh();

        assertEquals(Arrays.asList(1, 2, 3, 3, 1), fragment.requestedPages);
        assertEquals(Collections.singletonList("row 1"), fragment.rows());
    }

    @Test
    public void aRefreshDropsTheLoadMoreStillRunningAndPagingGoesOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RowsFragment fragment = new RowsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.autoRefresh();
        PublishSubject<PageInterface<String>> late = PublishSubject.create();
        fragment.heldLoadMore = late;
        // This load-more stays pending on late until the test emits.
        fragment.loadMore();
        // The refresh runs while the load-more is still pending.
        fragment.autoRefresh();
        // The late answer comes after the refresh; the assertion below expects it to be dropped
        // rather than appended.
        late.onNext(() -> Collections.singletonList("late row 2"));

        assertEquals(Collections.singletonList("row 1"), fragment.rows());
        // Paging goes on from page 2 after the refresh, so the discarded load-more did not move
        // the counter.
        fragment.loadMore();
        assertEquals(Arrays.asList("row 1", "row 2"), fragment.rows());
    }
}
