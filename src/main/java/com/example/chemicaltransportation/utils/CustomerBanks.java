/*
 * Keeps one shared in-memory table of fifteen banks and maps a bank's display name to a drawable
 * icon. The constructor fills the list through initBanks. getBankIconByName finds a name's
 * position in that list and reads the icon at the same position in bankImages, so the two must
 * stay in step. getInstance hands out a lazily built instance that callers share.
 */
package com.example.chemicaltransportation.utils;

import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.model.BankCardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制银行信息
 */
public final class CustomerBanks {

    private static CustomerBanks instance;

    /**
     * Icons are in the same order as the entries added by initBanks: index i here belongs to
     * data.get(i). Adding, removing or reordering a bank in one place means doing the same in the
     * other, or names start resolving to the wrong icon.
     */
    private int[] bankImages = {R.drawable.bank_gs, R.drawable.bank_gd,
            R.drawable.bank_bj, R.drawable.bank_js, R.drawable.bank_jt,
            R.drawable.bank_ms, R.drawable.bank_ny, R.drawable.bank_pf,
            R.drawable.bank_sh, R.drawable.bank_xy, R.drawable.bank_yz,
            R.drawable.bank_zg, R.drawable.bank_zs, R.drawable.bank_zsyh,
            R.drawable.bank_hx};

    private List<BankCardModel> data = new ArrayList<BankCardModel>();

    public CustomerBanks() {
        initBanks();
    }

    /**
     * The instance is created on the first call and reused afterwards. The constructor is public
     * too, so this shared copy only exists for callers that go through here.
     */
    public static CustomerBanks getInstance() {
        if (instance == null) {
            instance = new CustomerBanks();
        }
        return instance;
    }

    /**
     * 根据银行名称获取icon
     *
     * @param bankName
     * @return
     */
    public int getBankIconByName(String bankName) {
        // Starts at 0, so a name that matches nothing falls through to the first icon rather than
        // failing. A null name is a case of this, since equalsIgnoreCase never matches null.
        int temp = 0;
        for (int i = 0; i < data.size(); i++) {
            // Linear, case-insensitive search where the first match wins. For example, the fourth
            // bank added in initBanks is found at i = 3 and gives bankImages[3].
            if (data.get(i).getBank_name().equalsIgnoreCase(bankName)) {
                temp = i;
                break;
            }

        }
        return bankImages[temp];
    }

    /**
     * 获取
     *
     * @return
     */
    public List<BankCardModel> getBanksData() {
        // Returns the live list, not a copy. A caller that edits it changes the shared table and
        // can break the index match with bankImages.
        return data;
    }


    /**
     * 初始化银行信息
     */
    private void initBanks() {
        // A new model instance is made for each bank. Each gets a name, a short code and card type
        // "1", and insertion order fixes each bank's index for icon lookup.
        BankCardModel bankBean = new BankCardModel();
        bankBean.setBank_name("中国工商银行");
        bankBean.setBank_name_ab("ICBC");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("中国光大银行");
        bankBean.setBank_name_ab("CEB");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("北京银行");
        bankBean.setBank_name_ab("BOB");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("中国建设银行");
        bankBean.setBank_name_ab("CCB");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("交通银行");
        bankBean.setBank_name_ab("BCOM");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("中国民生银行");
        bankBean.setBank_name_ab("CMBC");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("中国农业银行");
        bankBean.setBank_name_ab("ABC");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("浦发银行");
        bankBean.setBank_name_ab("SPDB");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("上海银行");
        bankBean.setBank_name_ab("BOS");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("兴业银行");
        bankBean.setBank_name_ab("CIB");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("中国邮政储蓄银行");
        bankBean.setBank_name_ab("PSBC");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("中国银行");
        bankBean.setBank_name_ab("BOC");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("招商银行");
        bankBean.setBank_name_ab("CMB");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("浙商银行");
        bankBean.setBank_name_ab("CZB");
        bankBean.setCard_type("1");
        data.add(bankBean);

        bankBean = new BankCardModel();
        bankBean.setBank_name("华夏银行");
        bankBean.setBank_name_ab("HB");
        bankBean.setCard_type("1");
        data.add(bankBean);
    }

}
