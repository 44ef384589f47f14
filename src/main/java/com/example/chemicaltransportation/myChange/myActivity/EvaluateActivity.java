/*
 * Lets the user rate a deal from one to five stars, add an optional comment, and post it to the
 * server. onCreate reads the deal id and business type from the launching intent. The rating
 * listener keeps score and the score and description labels in step with the user's touches.
 * onViewClicked builds "name:value" parameter strings, shows the progress bar, disables submit and
 * hands an HttpPostThread to the thread pool. submithand receives the reply, closes the screen on
 * success or toasts the server's message, and then re-enables submit.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {

    HeadTitle headTitle;
    RatingBar ratingBar;
    TextView txtScore;
    TextView txtInfo;
    TextView txtShowInfo;
    View line;
    TextView txtSubmit;
    EditText etWord;
    ProgressBar progressBar;

    /**
     * Rounded star count, changed only by user touches; it stays 0 until the user rates.
     */
    private int score;
    private String ID;
    String bussiness_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        // Only "1" and "2" add a type parameter when submitting; any other value sends none.
        bussiness_type = getIntent().getStringExtra("bussiness_type");
        ID = getIntent().getStringExtra("ID");
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //该方法可以通过判断fromUser是否为true来判断滑动的监听，如果是手点击滑动就为true，如果是程序自动赋值就为false；
                if (fromUser){
                    // Math.round rounds halves up, so a rating of 3.5 becomes 4 and shows the
                    // "较满意" text, and 2.5 becomes 3.
                    score = Math.round(rating);
                    // 根据评分显示对应的评价文字
                    String showText = "";
                    // A score outside 0 to 5 leaves showText empty, which blanks the description
                    // label.
                    switch (score) {
                        case 0:
                            showText = "请点击星星评价对方";
                            break;
                        case 1:
                            showText = "非常不满意,合作不愉快";

                            break;
                        case 2:
                            showText = "不满意,比较差";
                            break;
                        case 3:
                            showText = "一般,需要改善";
                            break;
                        case 4:
                            showText = "合作较满意,但仍可改善";
                            break;
                        case 5:
                            showText = "合作很满意,无可挑剔";
                            break;
                    }

                    txtScore.setText(""+String.valueOf(score));
                    txtShowInfo.setText(showText);
                }

            }
        });
    }

    public void onViewClicked() {
        String showText = txtShowInfo.getText().toString();
        // The check compares the label text, not score: submission is blocked only while the label
        // shows the score-0 prompt.
        if (showText.equals("请点击星星评价对方")) {
            Toast.makeText(this, "请选择评分", Toast.LENGTH_SHORT).show();
        } else {
            List<String> list = new ArrayList<>();
            // Each parameter is a single "name:value" string, with the token coming from
            // BaseActivity.
            list.add("access_token:" + getAccessToken());
            list.add("score:" + score);
            list.add("deal_id:" + ID);
            if (bussiness_type.equals("1")) {
                list.add("type:1");
            }else if (bussiness_type.equals("2")) {
                list.add("type:2");
            }
            // The comment is sent as typed and may be empty.
            list.add("evaluate:" + etWord.getText().toString());
            progressBar.setVisibility(View.VISIBLE);
            // Submit stays disabled until submithand runs, so a second tap cannot post the same
            // evaluation twice.
            txtSubmit.setClickable(false);
            ThreadPoolUtils.execute(new HttpPostThread(submithand, nethand, APIAdress.DealClass, APIAdress.upLoadEvaluate, list));
        }
    }

    /**
     * Created during field initialisation on the main thread, so this no-argument Handler uses the
     * main looper and may touch views directly.
     */
    Handler submithand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only code 200 is parsed; any other code skips parsing and goes straight to
                // re-enabling submit below.
                case 200:
                    String result_json = String.valueOf(msg.obj);
                    try {
                        // The reply is expected as {"result":{"status":bool,"msg":string}}; a
                        // missing key throws and is caught below.
                        JSONObject result = new JSONObject(result_json).getJSONObject("result");
                        boolean status = result.getBoolean("status");
                        if (status) {
                            finish();
                            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether parsing succeeds or fails, so the spinner is always hidden
                        // after a 200 reply.
                        progressBar.setVisibility(View.GONE);
                    }
                    break;
            }
            // Runs for every message code, success or not.
            txtSubmit.setClickable(true);
        }
    };

}
