/*
 * Offers an optional app update in a dialog that is built on the first showDialog() and reused by
 * later calls. Both buttons route through onClick, which first closes the dialog; only the confirm
 * button then opens a ForceDownloadDialog with the same VersionBean.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlUtils;

/**
 * Optional update offer: current and new version with "later" and "update". Updating hands over to
 * ForceDownloadDialog, which downloads the apk with progress and installs it.
 */
public class UpgradeDialog implements View.OnClickListener {
    private final Context mContext;
    private final VersionBean mVersionBean;
    private Dialog mDialog;

    public UpgradeDialog(Context context, VersionBean versionBean) {
        mContext = context;
        mVersionBean = versionBean;
    }

    public void showDialog() {
        // Built once, so the version text is fixed at the first call and later calls only show the
        // same dialog again.
        if (mDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade, null);
            ((TextView) view.findViewById(R.id.dialog_upgrade_tv_version)).setText(mContext.getString(
                    R.string.upgrade_version_info, YqlUtils.getVersionName(), mVersionBean.getAppVersion()));
            // Both buttons share this object as listener; onClick tells them apart by view id.
            view.findViewById(R.id.dialog_upgrade_tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.dialog_upgrade_tv_confirm).setOnClickListener(this);
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent)));
            mDialog.setContentView(view);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // Fixed width of 311 dp, turned into pixels by DensityUtils.
            lp.width = DensityUtils.dip2px(mContext, 311);
            mDialog.getWindow().setAttributes(lp);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Closed before any download dialog opens, so the two never overlap; a cancel click does
        // nothing more than this.
        dismiss();
        if (v.getId() == R.id.dialog_upgrade_tv_confirm) {
            new ForceDownloadDialog(mContext, mVersionBean).showDialog();
        }
    }
}
