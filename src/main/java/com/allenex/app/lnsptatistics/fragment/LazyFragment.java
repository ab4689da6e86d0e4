package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.allenex.lib.base_module.core.BaseFragment;

/**
 * A pager page that sets up its views at once but loads its content only when first shown.
 * initViews runs when the view is created; lazyInit runs once, as soon as the view exists and the
 * page is visible to the user, whichever comes last.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean viewCreated;
    private boolean lazyInitDone;
    private Bundle savedState;

    public abstract void initViews(View view, Bundle savedInstanceState);

    public abstract void lazyInit(View rootView, @Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        viewCreated = true;
        savedState = savedInstanceState;
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    private void tryLazyInit() {
        if (viewCreated && getUserVisibleHint() && !lazyInitDone) {
            lazyInitDone = true;
            lazyInit(getView(), savedState);
        }
    }
}
