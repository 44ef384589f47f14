/*
 * Two-button confirm dialog. The Builder only stores the title, button texts and listeners.
 * create() builds a dialog with no title bar, fills the layout's title and buttons from those
 * values, and wires each button to call its listener with BUTTON_POSITIVE or BUTTON_NEGATIVE. The
 * buttons never dismiss the dialog themselves, so the listeners must call dismiss.
 */
package com.example.chemicaltransportation.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;

/**
 * 确认对话框：一行提示文字，下面“取消”“确认”两个按钮。用 CustomDialog.Builder 生成；
 * 按钮回调收到的 DialogInterface 就是这个对话框。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the builder's current values; the caller must show it.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // requestWindowFeature has to come before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.widget_custom_dialog);
            ((TextView) dialog.findViewById(R.id.customDialogTitle)).setText(title);
            Button positive = (Button) dialog.findViewById(R.id.customDialogPositive);
            Button negative = (Button) dialog.findViewById(R.id.customDialogNegative);
            positive.setText(positiveText);
            negative.setText(negativeText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners must be set before a button is clicked, since each button
                    // calls its listener directly.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
