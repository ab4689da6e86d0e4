/*
 * Bottom-sheet content with a title and a non-cyclic wheel of strings, hosted inside a
 * BottomDialog parent. getInstance packs the strings and the title into the arguments. initView
 * builds the wheel from them, tracks the chosen position in index and indexString, and wires
 * Cancel and Yes. Yes reports the tracked pair to the OnWheelItemSelectedListener and dismisses
 * the parent, while Cancel only dismisses. A position given through setIndex before the view is
 * built becomes the starting item, and onResume scrolls the wheel to it.
 */
package com.allenex.lib.convert_module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.convert_module.R;
import com.allenex.lib.convert_module.widgets.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class WheelBottomDialogFragment extends BaseFragment {
    private WheelView app_wv_wheelBottomDialogFragment;
    private Button app_tv_cancel_wheelBottomDialogFragment;
    private Button app_tv_yes_wheelBottomDialogFragment;
    private TextView app_tv_title_wheelBottomDialogFragment;
    private OnWheelItemSelectedListener onWheelItemSelectedListener;
    /**
     * Position of the current choice. It starts at 0 and is updated together with indexString when
     * the wheel selection changes.
     */
    private int index = 0;
    private String indexString;

    public static WheelBottomDialogFragment getInstance(ArrayList<String> data, String title) {
        WheelBottomDialogFragment fragment = new WheelBottomDialogFragment();
        Bundle bundle = new Bundle();
        // The list is stored under the key bean, which is the key initView reads back.
        bundle.putStringArrayList("bean", data);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Selection changes are recorded only while a listener is set, so set one before the user
     * scrolls. The Yes button calls this listener directly.
     */
    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener onWheelItemSelectedListener) {
        this.onWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.convert_fragment_wheelbottomdialog;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        ArrayList<String> bean = arguments.getStringArrayList("bean");
        String title = arguments.getString("title");
        app_wv_wheelBottomDialogFragment = (WheelView) mView.findViewById(R.id.app_wv_wheelBottomDialogFragment);
        app_tv_cancel_wheelBottomDialogFragment = (Button) mView.findViewById(R.id.app_tv_cancel_wheelBottomDialogFragment);
        app_tv_yes_wheelBottomDialogFragment = (Button) mView.findViewById(R.id.app_tv_yes_wheelBottomDialogFragment);
        app_tv_title_wheelBottomDialogFragment = (TextView) mView.findViewById(R.id.app_tv_title_wheelBottomDialogFragment);
        app_tv_title_wheelBottomDialogFragment.setText(title);
        app_wv_wheelBottomDialogFragment.setAdapter(new WheelBottomDialogAdapter(bean));
        app_wv_wheelBottomDialogFragment.setCyclic(false);
        // Seeds the reported text from the starting position, so pressing Yes without scrolling
        // reports that entry. The list must hold at least one entry. Example: with data A, B, C
        // and setIndex(2), Yes reports 2 and C.
        indexString = bean.get(index);
        app_wv_wheelBottomDialogFragment.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (onWheelItemSelectedListener != null) {
                    WheelBottomDialogFragment.this.index = index;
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
                onWheelItemSelectedListener.onWheelItemSelectedListener(index, indexString);
                ((BottomDialog) getParentFragment()).dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls the wheel to index each time the fragment resumes, which applies any position
        // given by setIndex.
        app_wv_wheelBottomDialogFragment.setCurrentItem(index);
    }

    /**
     * Call this before the view is built, so that initView also seeds indexString from this
     * position.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public static class WheelBottomDialogAdapter implements WheelAdapter<String> {
        private List<String> list = new ArrayList<>();

        /**
         * Keeps the given list itself, not a copy, so the wheel sees any later changes made to
         * that list.
         */
        public WheelBottomDialogAdapter(List<String> list) {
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
            return -1;
        }
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelectedListener(int index, String indexString);
    }
}
