/*
 * Binds each attached file of an approval detail into a row. Image files (by .jpeg, .png or .jpg
 * suffix) load their picture from the address resolved by YqlUtils.getRealUrl, Word and PDF files
 * get a fixed icon, and the file name is shown beneath. Tapping a row's delete icon passes that
 * icon to the registered removal listener, with the row's current position stored in its tag, and
 * the listener decides what to remove.
 */
package com.sellevo.signedblock.adapter.physical_seal_apply_for;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListDetailResult;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.RoundRecImageView;

import java.util.List;

public class FileDocumentFilingAdapter extends BaseQuickAdapter<PhysicalSealMainListDetailResult.ApprovalDetailFilesBean, BaseViewHolder> {

    /**
     * Typed by the listener interface in com.sellevo.signedblock.adapter, not the one declared in this
     * class; the setter takes that same type.
     */
    com.sellevo.signedblock.adapter.physical_seal_apply_for.FileDocumentFilingAdapter.onClickListenerRemove onClickListenerRemove;
    private boolean mIsChange;

    public FileDocumentFilingAdapter(List<PhysicalSealMainListDetailResult.ApprovalDetailFilesBean> list,boolean isChange) {
        // Rows are inflated from item_file_document_filing and take their items from the given
        // list.
        super(R.layout.item_file_document_filing, list);
        mIsChange = isChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhysicalSealMainListDetailResult.ApprovalDetailFilesBean item) {
        RoundRecImageView roundRecImageView = helper.getView(R.id.iv_file_icon);
        ImageView imageView = helper.getView(R.id.iv_delete);
        // Suffix tests are case-sensitive, so a name such as SCAN.PNG matches none of the three
        // branches and no icon is set for it here.
        if (item.getFileName().endsWith(".jpeg") || item.getFileName().endsWith(".png") || item.getFileName().endsWith(".jpg")) {
            ImageLoader.loadImage(roundRecImageView, YqlUtils.getRealUrl(item.getFileUrl()));
        } else if (item.getFileName().endsWith(".doc") || item.getFileName().endsWith(".docx")) {
            helper.setImageResource(R.id.iv_file_icon, R.mipmap.icon_word_file);
        } else if (item.getFileName().endsWith(".pdf")) {
            helper.setImageResource(R.id.iv_file_icon, R.mipmap.icon_pdf_file);
        }
        helper.setText(R.id.tv_text_file, item.getFileName());
        imageView.setOnClickListener(v -> {
            // The position is read at click time, not at bind time, so after earlier rows are
            // removed the tag still holds the row's current place; listeners read it back with
            // getTag(R.id.position).
            imageView.setTag(R.id.position, helper.getLayoutPosition());
            onClickListenerRemove.setOnClickListener(v);
        });
    }


    public interface onClickListenerRemove {
        void setOnClickListener(View view);
    }

    public void setOnClickListenerRemove(com.sellevo.signedblock.adapter.physical_seal_apply_for.FileDocumentFilingAdapter.onClickListenerRemove onClickListenerRemove) {
        this.onClickListenerRemove = onClickListenerRemove;
    }
}
