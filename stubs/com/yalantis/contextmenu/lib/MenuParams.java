// Stand-in for the Yalantis Context-Menu library, which no registry serves: only the members this app calls.
package com.yalantis.contextmenu.lib;

import java.util.ArrayList;
import java.util.List;

/** Settings of a ContextMenuDialogFragment: row height, the rows, and whether a touch outside closes it. */
public class MenuParams {
    int actionBarSize;
    List<MenuObject> menuObjects = new ArrayList<>();
    boolean closableOutside = true;

    public void setActionBarSize(int actionBarSize) {
        this.actionBarSize = actionBarSize;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        this.menuObjects = menuObjects;
    }

    public void setClosableOutside(boolean closableOutside) {
        this.closableOutside = closableOutside;
    }
}
