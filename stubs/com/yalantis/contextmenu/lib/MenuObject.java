// Stand-in for the Yalantis Context-Menu library, which no registry serves: only the members this app calls.
package com.yalantis.contextmenu.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** One menu row: a title (may be null) and an icon given as a resource id, a bitmap or a drawable. */
public class MenuObject {
    String title;
    int resource;
    Bitmap bitmap;
    Drawable drawable;

    public MenuObject() {
    }

    public MenuObject(String title) {
        this.title = title;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
