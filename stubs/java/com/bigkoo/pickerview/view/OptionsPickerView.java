// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), which no registry
// serves.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked wheels: the second shows the sub-list of the item chosen in the first. Confirm
 * reports both indices (and 0 for the absent third level).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(Context context, ViewGroup decorView, OnOptionsSelectListener listener) {
        super(context, decorView);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showSecondLevel(index, wheel2.getCurrentItem());
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheel1.setAdapter(new ListAdapter<>(options1Items));
        wheel1.setCurrentItem(0);
        showSecondLevel(0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setCurrentItem(option1);
        showSecondLevel(wheel1.getCurrentItem(), option2);
    }

    private void showSecondLevel(int option1, int option2) {
        List<T> items = options2Items == null || option1 >= options2Items.size() ? null : options2Items.get(option1);
        wheel2.setAdapter(new ListAdapter<>(items));
        wheel2.setCurrentItem(option2);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0, confirmButton);
        }
        dismiss();
    }

    private static class ListAdapter<T> implements WheelAdapter<T> {
        private final List<T> items;

        ListAdapter(List<T> items) {
            this.items = items == null ? new ArrayList<T>() : items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public T getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(T o) {
            return items.indexOf(o);
        }
    }
}
