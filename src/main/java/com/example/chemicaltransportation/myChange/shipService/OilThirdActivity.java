package com.example.chemicaltransportation.myChange.shipService;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.net.ThreadPoolUtils;
import com.example.chemicaltransportation.thread.HttpPostThread;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.ReplyHandler;
import com.example.chemicaltransportation.widget.HeadTitle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OilThirdActivity extends BaseActivity {

    HeadTitle headTitle;
    EditText etName;
    EditText etData;
    EditText etOil;
    EditText etBT;
    TextView tvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_third);
        ButterKnife.bind(this);
    }

    /**
     * Bound to tvCommit with no parameters; the binder calls it without the view, so adding one
     * means changing the binder too. Sends the reservation for the station whose "id" came with the
     * intent; the server checks the fields.
     */
    public void onViewClicked() {
        tvCommit.setEnabled(false);
        List<String> params = new ArrayList<String>();
        params.add("access_token:" + getAccessToken());
        params.add("station_id:" + getIntent().getStringExtra("id"));
        params.add("ship_name:" + etName.getText().toString().trim());
        params.add("resv_refuel_date:" + etData.getText().toString().trim());
        params.add("resv_refuel_amount:" + etOil.getText().toString().trim());
        params.add("resv_subsidy_price:" + etBT.getText().toString().trim());
        ThreadPoolUtils.execute(new HttpPostThread(submitHand, APIAdress.RefuelClass, APIAdress.ReseverSubmit, params));
    }

    /**
     * Shows the server's message; success closes the form, a refusal keeps the input.
     */
    Handler submitHand = new ReplyHandler(this, 0, R.id.tvCommit) {
        @Override
        protected void onReply(JSONObject body) throws Exception {
            JSONObject result = body.getJSONObject("result");
            Toast.makeText(getApplicationContext(), result.getString("msg"), Toast.LENGTH_SHORT).show();
            if (result.getBoolean("status")) {
                finish();
            }
        }
    };
}
