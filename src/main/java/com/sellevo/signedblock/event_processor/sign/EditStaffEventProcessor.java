/*
 * Forwards the staff-editing screen's clicks to its view model and reloads the list when the
 * search screen returns. Row clicks rely on each row view carrying its group position and child
 * position as tags.
 */
package com.sellevo.signedblock.event_processor.sign;

import android.content.Intent;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.EditStaffActivity;

/**
 * describe :编辑员工页面事件处理类
 */
public class EditStaffEventProcessor implements View.OnClickListener {
    private EditStaffActivity mActivity;

    public EditStaffEventProcessor(EditStaffActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.search_person_cl_search:
                mActivity.getViewModel().enterSearch();
                break;
            case R.id.item_edit_staff_cl_root:
                // Both tags must be stored as Integer on the row view; if a tag is missing, the
                // unboxing cast fails.
                int groupPosition = (int) v.getTag(R.id.group_position);
                int position = (int) v.getTag(R.id.position);
                // The pair identifies the row within its group, so the view model receives the
                // group first and then the child position.
                mActivity.getViewModel().clickItem(groupPosition, position);
                break;
            case R.id.edit_staff_btn_affirm:
                mActivity.getViewModel().confirm();
                break;
            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 14 is checked, whatever request produced it, and it triggers a list
        // refresh.
        if (resultCode == 14) {
            // 搜索 刷新列表
            mActivity.getViewModel().refresh();
        }
    }
}
