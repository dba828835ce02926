/*
 * Connects YqlCameraActivity's five view fields to its layout and sends taps on the back, next,
 * take-photo and preview views to the activity's click method. Each of those four views is kept in
 * a private field so unbind can later remove its listener, including the next and take-photo
 * views, which have no field on the activity. unbind nulls the fields and listeners and may run
 * only once.
 */
package com.sellevo.signedblock.activity.sign;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.sellevo.signedblock.R;

public class YqlCameraActivity_ViewBinding implements Unbinder {
    private YqlCameraActivity target;

    private View view21141e73;

    private View view21141e71;

    private View view21141e23;

    private View view21141e70;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public YqlCameraActivity_ViewBinding(YqlCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YqlCameraActivity_ViewBinding(final YqlCameraActivity target, View source) {
        this.target = target;

        View view;
        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_cameraview, "field 'mCameraView'", CameraView.class);
        // The back button is looked up once and used both as the typed mBtnBack field and as the
        // view that gets the click listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'click'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        view21141e73 = view;
        // Debounced listeners all call the same click method with the tapped view, which the
        // activity passes straight to its processor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.camera_tv_total_count, "field 'mTvTotal'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.camera_tv_number, "field 'mTvNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.camera_iv_photo, "field 'mImageView' and method 'click'");
        target.mImageView = Utils.castView(view, R.id.camera_iv_photo, "field 'mImageView'", ImageView.class);
        view21141e71 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Only a click is bound for these ids, so the private field is the sole reference kept to
        // each view.
        view = Utils.findRequiredView(source, R.id.camera_tv_next, "method 'click'");
        view21141e23 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'click'");
        view21141e70 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a second unbind throw IllegalStateException.
        YqlCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraView = null;
        target.mBtnBack = null;
        target.mTvTotal = null;
        target.mTvNumber = null;
        target.mImageView = null;

        // Removing the listeners drops the views' references to the activity, which each listener
        // holds through target.
        view21141e73.setOnClickListener(null);
        view21141e73 = null;
        view21141e71.setOnClickListener(null);
        view21141e71 = null;
        view21141e23.setOnClickListener(null);
        view21141e23 = null;
        view21141e70.setOnClickListener(null);
        view21141e70 = null;
    }
}
