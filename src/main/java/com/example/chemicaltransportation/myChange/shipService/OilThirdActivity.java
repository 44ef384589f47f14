package com.example.chemicaltransportation.myChange.shipService;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.widget.HeadTitle;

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
     * means changing the binder too.
     */
    public void onViewClicked() {
    }
}
