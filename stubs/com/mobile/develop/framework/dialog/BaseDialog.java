// Stand-in for the in-house framework's BaseDialog (a private library; nothing serves it): a plain Dialog with a
// message and two buttons (layout base_dialog: base_dialog_message, base_dialog_positive, base_dialog_negative).
// A button shows once its text is set; a click calls the listener with (this, BUTTON_POSITIVE/NEGATIVE) and
// leaves dismissing to the listener.
package com.mobile.develop.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.chemicaltransportation.controller.R;

public class BaseDialog extends Dialog {
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog);
        messageView = (TextView) findViewById(R.id.base_dialog_message);
        positiveButton = (Button) findViewById(R.id.base_dialog_positive);
        negativeButton = (Button) findViewById(R.id.base_dialog_negative);
    }

    public BaseDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public BaseDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bind(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public BaseDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bind(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    private void bind(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(BaseDialog.this, which);
                }
            }
        });
    }
}
