/*
 * Base Activity that registers each instance with ScreenManager from onCreate to onDestroy and
 * offers nethand for HTTP threads to report failures. It also builds an access token from the
 * stored user id, joining a DES-encrypted id, a DES-encrypted current time and an MD5 check value.
 */
package com.example.chemicaltransportation.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 界面基类：访问令牌、网络异常提示，以及界面栈（ScreenManager）登记
 */
public class BaseActivity extends Activity {

    /**
     * 网络异常处理：收到 600 时提示
     */
    protected Handler nethand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what=600, the failure code HttpPostThread sends, shows the toast; any other
            // message is passed on without effect.
            if (msg.what == 600) {
                netError();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens on every create and is undone in onDestroy.
        ScreenManager.getScreenManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        ScreenManager.getScreenManager().removeActivity(this);
        super.onDestroy();
    }

    protected void netError() {
        Toast.makeText(getApplicationContext(), "网络请求超时，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    protected String getAccessToken() {
        String result = "";
        String beginNumber = "";
        LocalData localData = new LocalData();
        // An id that was never saved reads as "", which is then padded to ten '*' characters plus
        // the suffix.
        String number = localData.GetStringData(getApplicationContext(), "id");

        String numberNew = number;
        int numberlen = number.length();
        String suffix = "456";
        // ids shorter than 10 characters are padded with '*' and suffixed
        if (numberlen < 10) {
            int needlen = 10 - numberlen;
            for (int i = 0; i < needlen; i++) {
                beginNumber += "*";
            }
            numberNew = number + beginNumber + suffix;
        }
        String secretKey = "KEY_HERE";

        long time = System.currentTimeMillis();

        Crypt crypt = new Crypt(secretKey);
        String encryptedId = null;
        try {
            // If encryption throws, encryptedId stays null, and the concatenation below renders it
            // as the text "null".
            encryptedId = crypt.encrypt(numberNew);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String timeString = time + "";
        String encryptedTime = null;
        try {
            encryptedTime = crypt.encrypt(timeString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The MD5 uses the unpadded id and the same millisecond string that was encrypted above.
        String md5Str = MD5.GetMD5Code(number + timeString + "SALT_PLACEHOLDER");
        result = encryptedId + encryptedTime + md5Str;
        return result;
    }
}
