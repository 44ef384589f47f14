/*
 * Second registration step: collects the password twice in PasswordEditTextR fields whose eye
 * icons toggle plain-text display. A shared TextWatcher recolors the Next button as either field
 * changes. Clicking Next re-validates both values and, if they match, starts RegistThreeActivity
 * with the phone received from the previous step and the new password.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.chemicaltransportation.controller.ActivityApplication;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.StringHelper;
import com.example.chemicaltransportation.widget.PasswordEditTextR;

public class RegistTwoActivity extends BaseActivity {

    private String telphone;
    private PasswordEditTextR passwordOne,passwordTwo;
    private Button registNext;
    private LinearLayout allPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_two);
        passwordOne = (PasswordEditTextR) findViewById(R.id.passwordContentFirst);
        passwordOne.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean visible;
                // The other field is hidden first if it is showing plain text, so at most one
                // field is visible at a time. For example, tapping the first icon shows field one;
                // tapping the second icon then hides field one and shows field two.
                if (passwordTwo.getVisible() == true) {
                    visible = passwordTwo.getVisible();
                    passwordTwo.setVisible(!visible);
                    passwordTwo.ChangeShow();
                }
                visible = passwordOne.getVisible();
                passwordOne.setVisible(!visible);
                passwordOne.ChangeShow();
            }
        });
        passwordTwo = (PasswordEditTextR) findViewById(R.id.confirmpasswordContent);
        passwordTwo.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean visible;
                if (passwordOne.getVisible() == true) {
                    visible = passwordOne.getVisible();
                    passwordOne.setVisible(!visible);
                    passwordOne.ChangeShow();
                }
                visible = passwordTwo.getVisible();
                passwordTwo.setVisible(!visible);
                passwordTwo.ChangeShow();
            }
        });
        Intent intent = this.getIntent();
        allPage = findViewById(R.id.allPage);
        telphone = intent.getStringExtra("telphone");
        registNext = findViewById(R.id.registNext);
        registNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before checking, and the trimmed first value is the one
                // passed on. So "abc123 " passes as "abc123".
                String one = passwordOne.GetValue().trim();
                if (StringHelper.IsEmpty(one)) {
                    Toast.makeText(getBaseContext(),"\"密码\"不能为空！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Values shorter than 6 characters are rejected, so exactly 6 characters is
                // accepted.
                if (one.length() < 6) {
                    Toast.makeText(getBaseContext(),"\"密码\"长度应大于6位！",Toast.LENGTH_SHORT).show();
                    return;
                }
                String two = passwordTwo.GetValue().trim();
                if (StringHelper.IsEmpty(two)) {
                    Toast.makeText(getBaseContext(),"\"确认密码\"不能为空！",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (two.length() < 6) {
                    Toast.makeText(getBaseContext(),"\"确认密码\"长度应大于6位！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Empty values were already rejected above, so in practice the outcome here
                // depends on the two trimmed strings being equal.
                if(ver(one,two)) {
                    Intent intent = new Intent(getApplicationContext(), RegistThreeActivity.class);
                    intent.putExtra("telphone", telphone);
                    // Only the first password is forwarded; the phone number is passed through
                    // unchanged from the incoming intent.
                    intent.putExtra("password", one);
                    startActivity(intent);
                }else {
                    Toast.makeText(getApplicationContext(),"两次输入的密码不同！",Toast.LENGTH_LONG).show();
                }
            }
        });
        ActivityApplication.getInstance().addActivity(this);
        // The button starts gray. The watchers are attached afterwards, so recoloring begins with
        // the first edit in either field.
        registNext.setBackgroundResource(R.drawable.etgray);
        passwordOne.getEditText().addTextChangedListener(watcher);
        passwordTwo.getEditText().addTextChangedListener(watcher);
    }

    private boolean ver(String one,String two){
        return one != "" && two != "" && one.equals(two);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityApplication.getInstance().removeActivity(this);
    }

    /**
     * Shared by both fields, so any edit re-evaluates the pair as a whole. It changes only the
     * button color; the click handler does the real validation.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String one = passwordOne.GetValue();
            String two = passwordTwo.GetValue();
            // Uses untrimmed values, unlike the click handler. "123456" in both fields turns the
            // button blue; "12345" in either field, or "123456" against "123456 ", keeps it gray.
            if ((StringHelper.IsEmpty(one) || StringHelper.IsEmpty(two)) || !one.equals(two) || one.length() < 6 || two.length() < 6) {
                registNext.setBackgroundResource(R.drawable.etgray);
            } else {
                registNext.setBackgroundResource(R.drawable.etbluesmall);
            }
        }
    };

}
