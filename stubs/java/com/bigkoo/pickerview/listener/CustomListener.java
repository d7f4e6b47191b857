// Stand-in for the old PickerView's CustomListener (com.bigkoo.pickerview.listener): gets the inflated
// custom layout so the caller can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
