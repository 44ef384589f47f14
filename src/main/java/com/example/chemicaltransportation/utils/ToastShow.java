/*
 * Shows the given text as a long toast in the given context.
 */
package com.example.chemicaltransportation.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastShow {

    public void longshow(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();
    }
}
