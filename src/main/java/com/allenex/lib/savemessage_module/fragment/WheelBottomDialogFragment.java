/*
 * Presents a list of strings on a non-cyclic wheel and reports the chosen position and text when
 * the user confirms. getInstance packs the list and title into the arguments. initView builds the
 * adapter, seeds indexString from the current index, and wires the wheel and both buttons. index
 * and indexString are shared by the wheel callback, setIndex, onResume and the confirm handler,
 * and confirm sends whatever pair they hold when tapped. Both buttons close the parent, which must
 * be a BottomDialog.
 */
package com.allenex.lib.savemessage_module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.allenex.lib.base_module.core.BaseFragment;
import com.allenex.lib.savemessage_module.R;
import com.allenex.lib.savemessage_module.widgets.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class WheelBottomDialogFragment extends BaseFragment {

    private WheelView app_wv_wheelBottomDialogFragment;
    private Button app_tv_cancel_wheelBottomDialogFragment;
    private Button app_tv_yes_wheelBottomDialogFragment;
    private TextView app_tv_title_wheelBottomDialogFragment;
    /**
     * Position of the row to preselect, and later the last row the wheel reported. It starts at 0,
     * the first item.
     */
    private int index = 0;

    public static WheelBottomDialogFragment getInstance(ArrayList<String> bean, String title) {
        WheelBottomDialogFragment bottomDialogFragment = new WheelBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("bean", bean);
        bundle.putString("title", title);
        bottomDialogFragment.setArguments(bundle);
        return bottomDialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.save_fragment_wheelbottomdialog;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        final ArrayList<String> bean = arguments.getStringArrayList("bean");
        final String title = arguments.getString("title");
        app_wv_wheelBottomDialogFragment = (WheelView) mView.findViewById(R.id.app_wv_wheelBottomDialogFragment);
        app_tv_cancel_wheelBottomDialogFragment = (Button) mView.findViewById(R.id.app_tv_cancel_wheelBottomDialogFragment);
        app_tv_yes_wheelBottomDialogFragment = (Button) mView.findViewById(R.id.app_tv_yes_wheelBottomDialogFragment);
        app_tv_title_wheelBottomDialogFragment = (TextView) mView.findViewById(R.id.app_tv_title_wheelBottomDialogFragment);
        app_tv_title_wheelBottomDialogFragment.setText(title);
        WheelBottomDialogAdapter adapter = new WheelBottomDialogAdapter(bean);
        app_wv_wheelBottomDialogFragment.setAdapter(adapter);
        app_wv_wheelBottomDialogFragment.setCyclic(false);
        // Reads the initial text from the current index, so setIndex must be called before the
        // view is created and must lie within the list. With setIndex(2) on ["A","B","C"],
        // indexString starts as "C".
        indexString = bean.get(index);
        app_wv_wheelBottomDialogFragment.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Both fields are updated only once a listener has been set. The parameter shadows
                // the field, which is why the assignment is qualified with the outer class.
                if (onWheelItemSelectedListener != null) {
                    WheelBottomDialogFragment.this.index = index;
                    indexString = bean.get(index);
                }
            }
        });
        app_tv_cancel_wheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BottomDialog)getParentFragment()).dismiss();
            }
        });
        app_tv_yes_wheelBottomDialogFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the stored pair, not the wheel's live position. If the user never
                // scrolls, this is the preselected index and its text.
                onWheelItemSelectedListener.onWheelItemSelectedListener(index,indexString);
                ((BottomDialog)getParentFragment()).dismiss();
            }
        });
    }

    /**
     * Sets the row to preselect. initView reads it for the initial text, and onResume moves the
     * wheel there.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moving the wheel here, after the view exists, makes a preselected index visible each
        // time the fragment resumes.
        app_wv_wheelBottomDialogFragment.setCurrentItem(index);
    }

    @Override
    public void initData() {

    }


    /**
     * Adapts a List of strings to the wheel by position. The list passed in is stored directly,
     * not copied.
     */
    public static class WheelBottomDialogAdapter implements WheelAdapter<String> {

        private List<String> list = new ArrayList<String>();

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
            // Returns -1 for any value, so value lookups on the wheel find no position. Selection
            // is tracked by index in the fragment instead.
            return -1;
        }
    }

    private OnWheelItemSelectedListener onWheelItemSelectedListener;

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener onWheelItemSelectedListener) {
        this.onWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    public interface OnWheelItemSelectedListener {
        void onWheelItemSelectedListener(int index,String indexStr);
    }

    /**
     * Text of the row held in index; it is sent together with index on confirm.
     */
    private String indexString;
}
