/*
 * Previews a taken picture in a fixed-width modal dialog and reports the user's choice through
 * SelectCallback: 1 to retake the photo, 2 to use it as the seal. The dialog and the image load
 * are created lazily on the first showDialog and reused afterwards, so the path passed to the
 * constructor is the only one ever shown.
 */
package com.sellevo.signedblock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.Logger;

public class ShowImgDialog implements View.OnClickListener {
    private Context mContext;
    private String mTakePicturePath;
    private Dialog mDialog;
    /**
     * May be null; clicks then only dismiss.
     */
    SelectCallback addCallback;

    /**
     * @param mTakePicturePath 图片路径
     * @param callback 选择图片的回调
     */
    public ShowImgDialog(Context context, String mTakePicturePath, SelectCallback callback) {
        mContext = context;
        this.mTakePicturePath = mTakePicturePath;
        addCallback = callback;
    }

    public void showDialog() {
        if (mDialog == null) {
            // The first show builds the views and loads the image; later shows reuse them.
            initContentView();
        }
        mDialog.show();
    }

    private void initContentView() {

        ViewGroup containerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_show_photo, null);
        ImageView img_photo = containerView.findViewById(R.id.img_photo);
        ImageLoader.loadImage(img_photo,mTakePicturePath);
        Logger.d("initContentView =", "takePicturePath" + mTakePicturePath);
        containerView.findViewById(R.id.tv_retry_take_picture).setOnClickListener(this);
        containerView.findViewById(R.id.tv_start_use_seal).setOnClickListener(this);
        initDialog(containerView);
    }

    private void initDialog(ViewGroup containerView) {
        mDialog = new Dialog(mContext);
        // The title feature is requested before setContentView, as the platform requires.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(containerView);
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_transparent);
        // Width is 321 dp converted to pixels; height follows the content.
        mDialog.getWindow().setLayout(DensityUtils.dip2px(321), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        // Closing needs a button or the back key, not an outside touch.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.tv_retry_take_picture:
                //重新拍照
                if (addCallback != null) {
                    // The callback runs before dismiss, so it sees the dialog still showing.
                    addCallback.selectCallbackType(1);
                }
                dismiss();
                break;
            case R.id.tv_start_use_seal:
                //使用印章
                if (addCallback != null) {
                    addCallback.selectCallbackType(2);
                }
                dismiss();
                break;
        }
    }
    public interface SelectCallback {
        void selectCallbackType(int type);
    }
}
