/*
 * Shows the fixed bank list from the CustomerBanks singleton and returns the tapped bank to the
 * caller, with no network request. The activity and its adapter share the instance field and the
 * banks list, so a tapped position indexes the same list the rows were built from.
 */
package com.example.chemicaltransportation.controller.newframework.modules.mywallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.chemicaltransportation.Adapter.RowAdapter;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BankCardModel;
import com.example.chemicaltransportation.utils.BaseActivity;
import com.example.chemicaltransportation.utils.CustomerBanks;
import com.example.chemicaltransportation.widget.HeadTitle;

import java.util.List;

/**
 * 选择银行
 * Picker for AddBankCardActivity (request code 0). Lists the built-in banks of CustomerBanks and
 * returns the tapped one with RESULT_OK and the String extras "bank_name" and "bank_name_ab".
 * Back leaves the result as RESULT_CANCELED, which AddBankCardActivity ignores.
 */
public class BankListActivity extends BaseActivity {

    private HeadTitle headTitle;
    private ListView bankListView;
    private List<BankCardModel> banks;
    /**
     * One singleton supplies both the bank data and, in the adapter, the icon lookup by bank name.
     */
    private CustomerBanks instance = CustomerBanks.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        headTitle = (HeadTitle) findViewById(R.id.headTitle);
        bankListView = (ListView) findViewById(R.id.bankListView);
        headTitle.setText("选择银行");

        banks = instance.getBanksData();
        bankListView.setAdapter(new BankListAdapter(this, banks));
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is a direct index into banks because the adapter was built on this same
                // list object.
                BankCardModel model = banks.get(position);
                Intent data = new Intent();
                data.putExtra("bank_name", model.getBank_name());
                data.putExtra("bank_name_ab", model.getBank_name_ab());
                // setResult has to come before finish so the caller's onActivityResult receives
                // RESULT_OK with the two extras.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * One row per bank: its icon (looked up by name, as BankCardDetailActivity does) and name.
     */
    public final class BankListAdapter extends RowAdapter<BankCardModel> {

        public BankListAdapter(Context context, List<BankCardModel> data) {
            super(context, data, R.layout.item_bank_list);
        }

        @Override
        protected void bind(View row, BankCardModel model) {
            ((ImageView) row.findViewById(R.id.bankIcon)).setImageResource(instance.getBankIconByName(model.getBank_name()));
            text(row, R.id.txtBankName).setText(model.getBank_name());
        }
    }
}
