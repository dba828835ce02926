// Stand-in for the SenseTime OCR sample's base scan screen (sample code, not served): camera preview under a card mask; recognition is left to the SDK.
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Size;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Full-screen back-camera preview with an ID-card shaped mask. Frames go to onPreviewFrame of the
 * subclass. Extras: "extra_scan_mode" (1 single, 2 both sides), "extra_scan_side" (0 both, 1 front,
 * 2 back), "extra_key_require" (field bit mask), "extra_is_only_name".
 */
public abstract class AbstractIdCardActivity extends Activity implements Camera.PreviewCallback {

    /** Where the SDK license and model files are looked for (ends with a separator). */
    protected String FILES_PATH;
    protected int mScanMode;
    protected int mScanSide;
    protected int mKeyRequires;
    protected boolean mOnlyNameNumber;

    protected View mLoadingView;
    protected TextView mTipsView;
    protected CameraController mCamera;
    protected CameraPreview mCameraPreview;
    protected OverlayView mOverlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mScanMode = intent.getIntExtra("extra_scan_mode", 1);
        mScanSide = intent.getIntExtra("extra_scan_side", 0);
        mKeyRequires = intent.getIntExtra("extra_key_require", 0xff);
        mOnlyNameNumber = intent.getBooleanExtra("extra_is_only_name", false);
        FILES_PATH = getFilesDir().getAbsolutePath() + File.separator;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mCamera = new CameraController();
        mCameraPreview = new CameraPreview(this, mCamera);
        mOverlayView = new OverlayView(this);
        root.addView(mCameraPreview, new FrameLayout.LayoutParams(-1, -1));
        root.addView(mOverlayView, new FrameLayout.LayoutParams(-1, -1));

        mTipsView = new TextView(this);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setTextSize(16);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setText(mScanSide == 2 ? R.string.scan_tip_back : R.string.scan_tip_front);
        FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM);
        tipsParams.bottomMargin = (int) (96 * getResources().getDisplayMetrics().density);
        root.addView(mTipsView, tipsParams);

        mLoadingView = new ProgressBar(this);
        mLoadingView.setVisibility(View.GONE);
        root.addView(mLoadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mCamera.open(this, this)) {
            // No usable camera: nothing can be scanned.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mCameraPreview.start();
    }

    @Override
    protected void onPause() {
        mCamera.close();
        super.onPause();
    }

    /** The back camera, its chosen preview size and the rotation of its frames to the screen. */
    protected static class CameraController {
        private Camera camera;
        private Camera.PreviewCallback callback;
        private Size previewSize;
        private int rotation;

        boolean open(Activity activity, Camera.PreviewCallback callback) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = -1;
            for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                }
            }
            try {
                camera = id < 0 ? null : Camera.open(id);
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                return false;
            }
            this.callback = callback;
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            rotation = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(rotation);
            Camera.Parameters params = camera.getParameters();
            // The largest size up to 1920 wide keeps text readable without huge frames.
            Camera.Size best = params.getPreviewSize();
            for (Camera.Size s : params.getSupportedPreviewSizes()) {
                if (s.width <= 1920 && s.width * s.height > best.width * best.height) {
                    best = s;
                }
            }
            params.setPreviewSize(best.width, best.height);
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            previewSize = new Size(best.width, best.height);
            return true;
        }

        void startPreview(SurfaceHolder holder) {
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
                camera.setPreviewCallback(callback);
                camera.startPreview();
            } catch (IOException | RuntimeException ignored) {
                // the surface went away; the next surfaceCreated restarts
            }
        }

        void close() {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        public Size getPreviewSize() {
            return previewSize;
        }

        public int getRotationDegrees() {
            return rotation;
        }
    }

    /** Shows the preview, stretched over the whole view. */
    protected static class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private final CameraController controller;
        private boolean surfaceReady;

        CameraPreview(Context context, CameraController controller) {
            super(context);
            this.controller = controller;
            getHolder().addCallback(this);
        }

        void start() {
            if (surfaceReady) {
                controller.startPreview(getHolder());
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            start();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            start();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }

        /** Maps a rectangle of this view onto the unrotated camera frame. */
        public Rect convertViewRectToCameraPreview(Rect r) {
            Size size = controller.getPreviewSize();
            int vw = Math.max(getWidth(), 1);
            int vh = Math.max(getHeight(), 1);
            if (size == null) {
                return new Rect(r);
            }
            int pw = size.getWidth();
            int ph = size.getHeight();
            switch (controller.getRotationDegrees()) {
                case 90:
                    return new Rect(r.top * pw / vh, (vw - r.right) * ph / vw, r.bottom * pw / vh, (vw - r.left) * ph / vw);
                case 180:
                    return new Rect((vw - r.right) * pw / vw, (vh - r.bottom) * ph / vh, (vw - r.left) * pw / vw, (vh - r.top) * ph / vh);
                case 270:
                    return new Rect((vh - r.bottom) * pw / vh, r.left * ph / vw, (vh - r.top) * pw / vh, r.right * ph / vw);
                default:
                    return new Rect(r.left * pw / vw, r.top * ph / vh, r.right * pw / vw, r.bottom * ph / vh);
            }
        }
    }

    /** Dims everything but a centred card-shaped window (85.6 x 54 mm). */
    protected static class OverlayView extends View {
        private final Rect mask = new Rect();
        private final Paint dim = new Paint();
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context) {
            super(context);
            dim.setColor(0x99000000);
            frame.setColor(Color.WHITE);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            int width = Math.min(w * 85 / 100, h * 85 / 100 * 856 / 540);
            int height = width * 540 / 856;
            mask.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, mask.top, dim);
            canvas.drawRect(0, mask.bottom, w, h, dim);
            canvas.drawRect(0, mask.top, mask.left, mask.bottom, dim);
            canvas.drawRect(mask.right, mask.top, w, mask.bottom, dim);
            canvas.drawRect(mask, frame);
        }

        public Rect getMaskBounds() {
            return new Rect(mask);
        }
    }
}
