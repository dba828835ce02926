/*
 * Binds each subject-term string to an inflated item view in a FlowLayout, showing the text and
 * wiring its delete area to a single listener shared by all items.
 */
package com.sellevo.signedblock.adapter.contract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ContractSubjectTermAdapter extends TagAdapter<String> {

    private Context mContext;
    private View.OnClickListener mClickListener;

    public ContractSubjectTermAdapter(Context context, List<String> list, View.OnClickListener clickListener) {
        super(list);
        this.mContext = context;
        this.mClickListener = clickListener;
    }


    @Override
    public View getView(FlowLayout parent, int position, String subjectTerm) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject_term, parent, false);
        TextView tvTitle = view.findViewById(R.id.item_subject_term_tv);
        tvTitle.setText(subjectTerm);
        View rlDelete = view.findViewById(R.id.item_subject_term_rl_delete);
        // Because the listener is shared, it has to read this position tag to know which term's
        // delete area was clicked.
        rlDelete.setTag(R.id.position, position);
        rlDelete.setOnClickListener(mClickListener);
        return view;
    }
}
