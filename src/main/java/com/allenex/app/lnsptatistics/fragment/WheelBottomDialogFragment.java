/*
 * A bottom-sheet picker with a title, a non-cyclic wheel over a list of strings, and cancel and
 * confirm buttons. index and indexString hold the current choice. Scrolling the wheel updates them
 * only while a listener is set. Confirm passes both values to OnWheelItemSelectedListener and
 * dismisses the parent BottomDialog, while cancel only dismisses. setIndex chooses the starting
 * item, and onResume scrolls the wheel to it.
 */
package com.allenex.app.lnsptatistics.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.allenex.app.lnsptatistics.R;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;
import com.allenex.lib.base_module.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WheelBottomDialogFragment extends BaseFragment {

    private WheelView app_wv_wheelBottomDialogFragment;
    private Button app_tv_cancel_wheelBottomDialogFragment;
    private Button app_tv_yes_wheelBottomDialogFragment;
    private TextView app_tv_title_wheelBottomDialogFragment;

    /**
     * Confirm calls this without a null check, so it must be set before the user can tap confirm.
     */
    private OnWheelItemSelectedListener onWheelItemSelectedListener;

    /**
     * The position shown and reported; it defaults to the first item.
     */
    private int index=0;
    private String indexString;

    public static WheelBottomDialogFragment getInstance(ArrayList<String> bean,String title) {
        WheelBottomDialogFragment wheelBottomDialogFragment = new WheelBottomDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bean", bean);
        bundle.putString("title", title);
        wheelBottomDialogFragment.setArguments(bundle);

        return wheelBottomDialogFragment;
    }


    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener onWheelItemSelectedListener) {
        this.onWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_wheelbottomdialog;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        ArrayList<String> bean = bundle.getStringArrayList("bean");
        String title = bundle.getString("title");
        app_wv_wheelBottomDialogFragment = mView.findViewById(R.id.app_wv_wheelBottomDialogFragment);
        app_tv_cancel_wheelBottomDialogFragment = mView.findViewById(R.id.app_tv_cancel_wheelBottomDialogFragment);
        app_tv_yes_wheelBottomDialogFragment = mView.findViewById(R.id.app_tv_yes_wheelBottomDialogFragment);
        app_tv_title_wheelBottomDialogFragment = mView.findViewById(R.id.app_tv_title_wheelBottomDialogFragment);

        app_tv_title_wheelBottomDialogFragment.setText(title);
        // The adapter shares the same list as bean, so bean.get(index) below always matches the
        // wheel row.
        app_wv_wheelBottomDialogFragment.setAdapter(new WheelBottomDialogAdapter(bean));
        app_wv_wheelBottomDialogFragment.setCyclic(false);
        // If setIndex(2) was called before the view was built, the starting text is bean.get(2);
        // an empty list throws IndexOutOfBoundsException here.
        indexString = bean.get(index);
        app_wv_wheelBottomDialogFragment.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // While no listener is set, scrolling leaves index and indexString unchanged.
                if (onWheelItemSelectedListener != null) {
                    // The qualified this is needed because the parameter shadows the field.
                    WheelBottomDialogFragment.this.index=index;
                    indexString = bean.get(index);
                }
            }
        });
        app_tv_cancel_wheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
        app_tv_yes_wheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It reports the last stored choice, which is the preset index if the wheel was
                // never scrolled.
                onWheelItemSelectedListener.onWheelItemSelectedListener(index, indexString);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Calling this before initView sets both the starting text and the wheel position; calling it
     * later only moves the wheel in onResume and leaves indexString as it was.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume scrolls the wheel back to the stored index, so a scroll that was never
        // stored (for example, with no listener set) is undone.
        app_wv_wheelBottomDialogFragment.setCurrentItem(index);
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelectedListener(int index, String item);
    }

    public static class WheelBottomDialogAdapter implements WheelAdapter<String> {

        private List<String> list = new ArrayList<>();

        public WheelBottomDialogAdapter(List<String> list) {
            // The adapter keeps a reference to the given list instead of copying it, so the empty
            // default list is replaced.
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public String getItem(int index) {
            return list.get(index);
        }

        @Override
        public int indexOf(String o) {
            // It always returns -1, so looking up a position by value is not supported.
            return -1;
        }
    }
}
