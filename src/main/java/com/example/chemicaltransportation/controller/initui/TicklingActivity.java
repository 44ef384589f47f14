/*
 * Feedback form: the user types text, and a tap on the next button posts it with the stored phone
 * number and an access token. The reply handler finishes the screen on success and shows a failure
 * toast otherwise.
 */
package com.example.chemicaltransportation.controller.initui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.LocalData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TicklingActivity extends  BaseActivity {
    EditText editRemark;
    Button nextButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickling);

        editRemark=(EditText)findViewById(R.id.editRemark);
        nextButton=(Button)findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming, including whitespace-only input, is rejected
                // before any request is sent.
                String editRemarkNew=editRemark.getText().toString().trim();
                if(editRemarkNew.equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "\"反馈内容\"不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The mobile value is read from the stored username, and type is always sent as 3.
                String mobile = new LocalData().GetStringData(getApplicationContext(), "username");//手机号
                List<String> params = new ArrayList<String>();
                params.add("content:" + editRemarkNew);
                params.add("mobile:" + mobile);
                params.add("type:" + 3);
                params.add("access_token:" + getAccessToken());

                // The request runs on the thread pool and reports back through addRequestHandler.
                ThreadPoolUtils.execute(new HttpPostThread(addRequestHandler, APIAdress.TicklingClass, APIAdress.AddRequest, params));
            }
        });
    }

    /**
     * Field initializers run before onCreate, so this handler exists before the button can be
     * tapped. It is created on the main thread, so it can show toasts and finish the activity.
     * Only what 200 with result.status true counts as success and closes the screen. A false
     * status, a non-200 message or a parse error shows the failure toast and keeps the text for
     * another try.
     */
    private Handler addRequestHandler = new Handler() {
        @Override

        public void handleMessage(Message msg_observer) {
            if (msg_observer.what == 200) {

                String result = String.valueOf(msg_observer.obj);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject result_jsonObject = jsonObject.getJSONObject("result");
                    boolean flag = result_jsonObject.getBoolean("status");
                    if (flag) {
                        Toast.makeText(getApplicationContext(), "提交用户反馈成功!", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "提交用户反馈失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "提交用户反馈失败!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "提交用户反馈失败!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getApplicationContext(), "提交用户反馈失败!", Toast.LENGTH_SHORT).show();
            }
            super.handleMessage(msg_observer);

        }
    };


}
