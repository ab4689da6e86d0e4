// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnDismissListener), which no
// registry serves.
package com.bigkoo.pickerview.listener;

/**
 * Told that a picker was closed; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
