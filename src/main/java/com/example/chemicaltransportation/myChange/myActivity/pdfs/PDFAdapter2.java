/*
 * Works like PDFAdapter but uses the item_pdf_many layout and adds an icon showing whether each
 * file is selected.
 */
package com.example.chemicaltransportation.myChange.myActivity.pdfs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.chemicaltransportation.controller.R;

import java.util.List;

public class PDFAdapter2 extends BaseQuickAdapter<PDFFileInfo,BaseViewHolder> {

    public PDFAdapter2(List<PDFFileInfo> items) {
        super(R.layout.item_pdf_many, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, PDFFileInfo item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_name, item.getFileName());
        helper.setText(R.id.tv_size, PDFUtil.FormetFileSize(item.getFileSize()));
        helper.setText(R.id.tv_time, item.getTime());
        // The icon is chosen from isSelect only when this runs, so after an item's selection
        // changes its row must be notified to redraw.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.icon_selected : R.mipmap.icon_not_selected);
    }
}
