/*
 * Binds each PDFFileInfo to an item_pdf row, showing its name, its size as formatted by
 * PDFUtil.FormetFileSize, and its time.
 */
package com.example.chemicaltransportation.myChange.myActivity.pdfs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.chemicaltransportation.controller.R;

import java.util.List;

public class PDFAdapter extends BaseQuickAdapter<PDFFileInfo,BaseViewHolder> {

    public PDFAdapter(List<PDFFileInfo> items) {
        super(R.layout.item_pdf, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, PDFFileInfo item) {
        // A null item leaves the row's texts as the layout or an earlier binding set them.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_name, item.getFileName());
        helper.setText(R.id.tv_size, PDFUtil.FormetFileSize(item.getFileSize()));
        helper.setText(R.id.tv_time, item.getTime());
    }
}
