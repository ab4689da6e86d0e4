// Stand-in for Android-PickerView's wheel (com.contrarywind.adapter.WheelAdapter), which no
// registry serves.
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
