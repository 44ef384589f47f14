package com.example.chemicaltransportation.controller.newframework.modules.safemodules;

import android.os.Bundle;

import com.example.chemicaltransportation.controller.newframework.modules.messagepush.MessageListActivity;

/**
 * 保险资讯 (SafeFragment's "normal" insurance entry, no extras, no login needed).
 * The page is the insurance_assistant content catalog, the same catalog whose first item is the
 * banner of SafeFragment. Listing a catalog and opening its items (MessageDetailsActivity, or a
 * native screen when link is "0") is exactly MessageListActivity's job, so this screen is that
 * list with the catalog key and title filled in, and reuses its layout.
 */
public class AdvertActivity extends MessageListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MessageListActivity reads both extras from the intent while it builds its views.
        getIntent().putExtra("key", "insurance_assistant");
        getIntent().putExtra("typeName", "保险资讯");
        super.onCreate(savedInstanceState);
    }
}
