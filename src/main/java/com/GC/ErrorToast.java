/*
 * Shows a short error message as a custom toast pinned to the top of the screen, entirely from its
 * constructor.
 */
package com.GC;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

class ErrorToast {

    /**
     * Creating an instance inflates the errormessage layout, puts the message in its toast_error
     * text view and shows the toast immediately; the object keeps no state after that.
     */
    public ErrorToast(Context contextToUse, View parentView, String message) {
        LayoutInflater inflater = (LayoutInflater) contextToUse
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(R.layout.errormessage,
                (ViewGroup) parentView.findViewById(R.id.toast_root));
        TextView textView =  layoutView.findViewById(R.id.toast_error);
        textView.setText(message);

        Toast toast = new Toast(contextToUse);
        // FILL_HORIZONTAL with TOP stretches the toast across the full width at the top edge, with
        // zero offsets.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layoutView);
        toast.show();
    }
}
