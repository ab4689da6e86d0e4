// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnOptionsSelectListener), which
// no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the indices confirmed in an OptionsPickerView: first level, second level and third level
 * (always 0 here, as no third level is offered).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
