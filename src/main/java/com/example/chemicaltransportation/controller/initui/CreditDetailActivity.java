/*
 * Shows one credit entry read entirely from the string extras of the launching Intent: it fills
 * the bound text views and picks a gender icon. No request is made here; the data comes from the
 * extras that a CreditActivity list row puts in.
 */
package com.example.chemicaltransportation.controller.initui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

/*
征信细节
 */
public class CreditDetailActivity extends BaseActivity {
    @BindView(R.id.headTitle)
    HeadTitle headTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFBR)
    TextView tvFBR;
    @BindView(R.id.tvbtn)
    TextView tvbtn;
    /**
     * These defaults are overwritten in initView, and getStringExtra returns null for any key the
     * Intent lacks.
     */
    private String id = "";
    private String url = "";
    private String job = "";
    private String name = "";
    private String info = "";
    private String sex = "";
    private String srz = "";
    private String date = "";
    private String user = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_detail);
        // Binding must come before initView, which writes to every bound text view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
        job = intent.getStringExtra("job");
        name = intent.getStringExtra("name");
        info = intent.getStringExtra("info");
        sex = intent.getStringExtra("sex");
        srz = intent.getStringExtra("srz");
        date = intent.getStringExtra("date");
        user = intent.getStringExtra("user");
        tvName.setText(name);
        tvSex.setText(sex);
        // sex must be non-null here because equals is called on it. The icon changes only for
        // exactly 男 or 女; any other value keeps the layout's default image.
        if (sex.equals("男")) {
            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.nan_icon));
        } else if (sex.equals("女")) {
            ivSex.setImageDrawable(getResources().getDrawable(R.drawable.nv_icon));
        }
        tvNum.setText(srz);
        tvJob.setText(job);
        tvReason.setText(info);
        tvTime.setText(date);
        // Uses the same 发布人： publisher prefix as the list row.
        tvFBR.setText("发布人：" + user);
    }
}
