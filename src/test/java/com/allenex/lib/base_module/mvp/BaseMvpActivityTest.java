/*
 * Checks, under Robolectric, the lifecycle rules that BaseMvpActivity gives its subclasses, using
 * a small ScreenActivity that logs each init hook. The test asserts three things: the presenter
 * already holds the view when initView and initData run, the default toolbar is the support action
 * bar and shows the title, and destroying the activity clears the presenter's view and disposes
 * what was handed to addSubscribe.
 */
package com.allenex.lib.base_module.mvp;

import com.allenex.lib.base_module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    /**
     * Each init hook appends a line to events that records whether mPresenter.mView is this
     * activity, so one list shows both the call order and the attachment state.
     */
    public static class ScreenActivity extends BaseMvpActivity<BaseRxPresenter<BaseContract.BaseView>, BaseContract.BaseView>
            implements BaseContract.BaseView {
        final List<String> events = new ArrayList<>();
        /**
         * Kept so the test can check after destroy that the presenter's cleanup disposed this
         * subscription.
         */
        Disposable request;

        @Override
        protected BaseRxPresenter<BaseContract.BaseView> initPresenter() {
            return new BaseRxPresenter<>();
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
            events.add("initView attached=" + (mPresenter.mView == this));
        }

        @Override
        public void initData() {
            events.add("initData attached=" + (mPresenter.mView == this));
            // Observable.never() neither completes nor errors, so this subscription stays live
            // until something disposes it; isDisposed can only become true through the presenter.
            request = Observable.never().subscribe();
            mPresenter.addSubscribe(request);
        }
    }

    @Test
    public void presenterIsAttachedBeforeInitViewAndDetachedOnDestroy() {
        // setup() runs create, start and resume, so both init hooks have already run when events
        // is read.
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();

        assertEquals(Arrays.asList("initView attached=true", "initData attached=true"), activity.events);
        // The default toolbar is the support action bar and carries the title.
        assertNotNull(activity.getSupportActionBar());
        activity.setToolBarTitle("标题");
        assertEquals("标题", ((android.widget.TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());

        // The activity is taken down through pause and stop before destroy, in the same order a
        // real lifecycle uses.
        controller.pause().stop().destroy();

        assertNull(activity.mPresenter.mView);
        assertTrue(activity.request.isDisposed());
    }
}
