// Stands in for PictureSelector v2's com.luck.picture.lib.dialog.PictureCustomDialog (not served
// here): a dialog showing the layout it is given.
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class PictureCustomDialog extends Dialog {
    public PictureCustomDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
    }

    /** The callers look up views of the layout they gave, so each is there. */
    @Override
    @NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
