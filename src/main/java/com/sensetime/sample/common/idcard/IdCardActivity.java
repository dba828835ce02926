/*
 * Runs an ID-card OCR scan over camera preview frames and returns the recognized fields to the
 * caller as an activity result. onPostCreate initializes IdCardApi with the license and model
 * files under FILES_PATH, the API credentials and the listener, then applies the scan options held
 * by the base class. Each preview frame is then handed to IdCardApi together with the overlay mask
 * mapped into preview coordinates. The listener drives the screen: a one-side success updates the
 * tips, an online check shows a spinning loader, and a success or error sets the result and closes
 * the activity.
 */
package com.sensetime.sample.common.idcard;

import android.animation.Animator;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

import java.io.File;

public class IdCardActivity extends AbstractIdCardActivity {

    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";
    /**
     * Callbacks from IdCardApi; onSuccess and onError both end in finish(), so they end the scan
     * session.
     */
    private OnIdCardScanListener mListener = new OnIdCardScanListener() {
        @Override
        public void onError(String msg, ResultCode code) {
            // SDK result codes are mapped to this app's activity result codes before closing.
            setResult(ActivityUtils.convertResultCode(code));
            finish();
        }

        @Override
        public void onSuccess(String msg, IdCardInfo idCardInfo) {
            // When no card info arrives, no result is set, so the caller sees Android's default
            // RESULT_CANCELED.
            if (idCardInfo != null) {
                Intent dataIntent = new Intent();
                dataIntent.putExtra("extra_card_side",idCardInfo.getSide());
                // Side 2 fills the back-side extras and side 1 the front-side extras; side 0
                // passes both checks and fills both sets.
                if(idCardInfo.getSide()==2 || idCardInfo.getSide()==0){
                    dataIntent.putExtra("extra_authority",idCardInfo.getAuthority());
                    dataIntent.putExtra("extra_timelimit",idCardInfo.getTimeLimit());
                    dataIntent.putExtra("extra_back_image_source", idCardInfo.getBackImageType().name());
                    if(idCardInfo.getBackImage() != null){
                        // Only the file path goes into the Intent, not the bitmap; the fixed name
                        // means each scan overwrites the previous image in the cache dir.
                        String backImagePath = getExternalCacheDir() + File.separator + "back.jpg";
                        ImageUtil.saveBitmapToFile(idCardInfo.getBackImage(), backImagePath);
                        dataIntent.putExtra("extra_back_result_image", backImagePath);
                    }
                }
                if(idCardInfo.getSide()==1 || idCardInfo.getSide()==0) {
                    dataIntent.putExtra("extra_name",idCardInfo.getName());
                    dataIntent.putExtra("extra_sex",idCardInfo.getGender());
                    dataIntent.putExtra("extra_nation",idCardInfo.getNation());
                    // The birthday extra is added only when all three parts are present; for
                    // example "1990", "01" and "02" give "1990-01-02", and a missing part leaves
                    // the extra out.
                    if(!TextUtils.isEmpty(idCardInfo.getBirthdayYear()) && !TextUtils.isEmpty(idCardInfo.getBirthdayMonth()) && !TextUtils.isEmpty(idCardInfo.getBirthdayDay())){
                        dataIntent.putExtra("extra_birthday",idCardInfo.getBirthdayYear() + "-" +idCardInfo.getBirthdayMonth() + "-"+idCardInfo.getBirthdayDay());
                    }
                    dataIntent.putExtra("extra_address",idCardInfo.getAddress());
                    dataIntent.putExtra("extra_number",idCardInfo.getNumber());
                    dataIntent.putExtra("extra_front_image_source", idCardInfo.getFrontImageType().name());
                    if (idCardInfo.getFrontImage() != null) {
                        String frontImagePath = getExternalCacheDir() + File.separator + "front.jpg";
                        ImageUtil.saveBitmapToFile(idCardInfo.getFrontImage(), frontImagePath);
                        dataIntent.putExtra("extra_front_result_image", frontImagePath);
                    }
                    dataIntent.putExtra("extra_is_only_name",mOnlyNameNumber);
                    // The three rectangles are Parcelables, so they are collected in a Bundle and
                    // merged into the Intent's extras.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_name_rect",idCardInfo.getNameRect());
                    bundle.putParcelable("extra_number_rect",idCardInfo.getNumberRect());
                    bundle.putParcelable("extra_photo_rect",idCardInfo.getPhotoRect());
                    dataIntent.putExtras(bundle);
                }
                setResult(RESULT_OK,dataIntent);
            }
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            mLoadingView.setVisibility(View.VISIBLE);
            // Each run turns the view a full -360 degrees in 350 ms at constant speed;
            // onAnimationEnd starts the next run.
            mLoadingView.animate().rotationBy(-360).setDuration(350).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // restart the rotation so the loading indicator keeps spinning
                    mLoadingView.setRotation(0);
                    mLoadingView.animate().rotationBy(-360).setDuration(350).setListener(this).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }

        @Override
        public void onOneSideSuccess(final IdCardInfo idCardInfo) {
            mTipsView.post(new Runnable() {
                @Override
                public void run() {
                    mTipsView.setText(R.string.scan_success);
                }
            });
            // After one second the tip moves to the side still to be scanned: the back after side
            // 1, otherwise the front.
            mTipsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTipsView.setText(idCardInfo.getSide() == 1 ?
                            R.string.scan_tip_back : R.string.scan_tip_front);
                }
            }, 1000);
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // init must run before any frame reaches inputScanImage; setScanOptions follows so the
        // options apply to this initialized session.
        IdCardApi.init(FILES_PATH + "SenseID_OCR_alter.lic", FILES_PATH + "SenseID_Ocr_Idcard.model", API_KEY, API_SECRET, mListener);
        IdCardApi.setScanOptions(mScanMode,mScanSide,mKeyRequires);
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // The mask bounds are in view coordinates and are converted to camera preview coordinates
        // so that recognition is limited to the card frame shown to the user.
        IdCardApi.inputScanImage(this, bytes, mCamera.getPreviewSize(), mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getMaskBounds()), mCamera.getRotationDegrees());
    }
}
