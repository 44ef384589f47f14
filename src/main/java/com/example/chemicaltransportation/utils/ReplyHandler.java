package com.example.chemicaltransportation.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

/**
 * The reply of a request as the screens handle it: once it arrives the progress bar given by id is
 * hidden and the button given by id enabled again, a 200 body goes to onReply as JSON (a failure
 * while handling it is only logged) and a 600 shows the screen's network error. The views are
 * looked up when the reply arrives, so the handler may be made before the layout is set.
 */
public abstract class ReplyHandler extends Handler {

    private final BaseActivity activity;
    private final int progressBarId;
    private final int buttonId;

    public ReplyHandler(BaseActivity activity) {
        this(activity, 0, 0);
    }

    public ReplyHandler(BaseActivity activity, int progressBarId) {
        this(activity, progressBarId, 0);
    }

    public ReplyHandler(BaseActivity activity, int progressBarId, int buttonId) {
        this.activity = activity;
        this.progressBarId = progressBarId;
        this.buttonId = buttonId;
    }

    protected abstract void onReply(JSONObject body) throws Exception;

    /**
     * A 600: the request failed.
     */
    protected void onNetError() {
        activity.netError();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (progressBarId != 0) {
            activity.findViewById(progressBarId).setVisibility(View.GONE);
        }
        if (buttonId != 0) {
            activity.findViewById(buttonId).setEnabled(true);
        }
        if (msg.what == 200) {
            try {
                onReply(new JSONObject(String.valueOf(msg.obj)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 600) {
            onNetError();
        }
    }
}
