/*
 * Offers to call a contact number. For a non-empty number, the instance method shows a confirm
 * dialog. On confirm it posts a call record with the token, the event's ordinal and the object id,
 * then opens the dialer with the number filled in. The static overload handles users who are not
 * signed in: it shows a hint and opens the login screen with need_login set to true.
 */
package com.example.chemicaltransportation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.initui.LoginActivity;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系电话：已登录时确认后拨号并上报拨号记录，未登录时提示先登录
 */
public class ShowCallInfo {

    public void showInfo(final Context ctx, final String mobile, final String accessToken, final AppLogEvent event, final String objectId) {
        // IsEmpty also treats blank text and the literal "null" as having no number, so in those
        // cases only the toast appears and no dialog opens.
        if (StringHelper.IsEmpty(mobile)) {
            Toast.makeText(ctx, "暂无联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        BaseDialog callDialog = BaseDialogManager.getInstance(ctx);
        callDialog.setMessage("拨打电话" + mobile + "吗?");
        callDialog.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 拨号记录（AppLog/apply_for_tel），结果不处理
                List<String> params = new ArrayList<String>();
                params.add("access_token:" + accessToken);
                // The event is sent as its enum ordinal, so reordering the AppLogEvent constants
                // changes the number the server receives.
                params.add("event:" + event.ordinal());
                params.add("obj:" + (objectId == null ? "" : objectId));
                // A plain Handler on the main looper is passed in, so the reply message is not
                // acted on. The dialer opens without waiting for the post.
                ThreadPoolUtils.execute(new HttpPostThread(new Handler(Looper.getMainLooper()), APIAdress.LogClass, APIAdress.ApplyForTelMethod, params));
                // ACTION_DIAL 只填入号码，由用户拨出，不需要拨号权限
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
                if (!(ctx instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                ctx.startActivity(intent);
                dialog.dismiss();
            }
        });
        callDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        callDialog.show();
    }

    /**
     * 未登录：提示并打开登录界面
     */
    public static void showInfo(Context ctx) {
        Toast.makeText(ctx, "请先登录后再拨打电话", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra("need_login", true);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
