// Stand-in for the Yalantis Context-Menu library, which no registry serves: only the members this app calls.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    /** position is the index of the tapped item in MenuParams' list. */
    void onMenuItemClick(View clickedView, int position);
}
