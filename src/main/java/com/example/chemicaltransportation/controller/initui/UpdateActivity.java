/*
 * Screen whose only action is the userexit button, which opens a confirm dialog and, if the user
 * approves, hands a phone number to the dialer.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.example.chemicaltransportation.controller.R;
import com.mobile.develop.framework.dialog.BaseDialog;
import com.mobile.develop.framework.dialog.BaseDialogManager;

/**
 * 更新页面
 */
public class UpdateActivity extends AppCompatActivity {

    @BindView(R.id.userexit)
    Button userexit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // The field is assigned with findViewById here rather than through the binder class.
        userexit = (Button) findViewById(R.id.userexit);
        userexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseDialog baseDialog = BaseDialogManager.getInstance(UpdateActivity.this);
                baseDialog.setMessage("拨打电话000-12345678吗?");
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed. Both buttons dismiss the
                // dialog.
                baseDialog.setPositiveButton("拨打",(di, i)->{
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00012345678"));
                    startActivity(intent);
                    di.dismiss();
                });
                baseDialog.setNegativeButton("取消",(di, i)->{
                    di.dismiss();
                });
                baseDialog.show();

            }
        });
    }
}
