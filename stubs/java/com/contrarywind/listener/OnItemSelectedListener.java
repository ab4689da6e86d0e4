// Stand-in for Android-PickerView's wheel (com.contrarywind.listener.OnItemSelectedListener),
// which no registry serves.
package com.contrarywind.listener;

/**
 * Told the index a WheelView settles on after the user moves it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
