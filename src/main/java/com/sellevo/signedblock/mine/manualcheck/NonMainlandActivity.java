/*
 * Gathers the certificate type, name and number, and front and back photos for a manual identity
 * review. Type selection happens here through a bottom list; photo capture, display and submission
 * go through NonMainlandPresenter. Camera results are labelled by side here before the presenter
 * reads them.
 */
package com.sellevo.signedblock.mine.manualcheck;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.presenter.NonMainlandPresenter;

/**
 * Manual identity review for people without a mainland ID card (Hong Kong, Macao, Taiwan,
 * foreigners): certificate type, name, number and photos of the certificate and of the person
 * holding it, reviewed by staff.
 */
public class NonMainlandActivity extends BaseActivity {
    /**
     * onActivityResult acts only on these two request codes; any other result is ignored.
     */
    private static final int REQUEST_FRONT = 2, REQUEST_BACK = 44;
    private TextView mTvType, mFrontMask, mBackMask;
    private EditText mEtName, mEtNumber;
    private ImageView mIvFront, mIvBack;
    private Button mBtnCommit;
    /**
     * Built with this activity before onCreate runs.
     */
    private NonMainlandPresenter mPresenter = new NonMainlandPresenter(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_non_mainland;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.non_mainland_title);
        mTvType = findViewById(R.id.non_mainland_tv_type);
        mEtName = findViewById(R.id.non_mainland_et_name);
        mEtNumber = findViewById(R.id.non_mainland_et_number);
        mIvFront = findViewById(R.id.non_mainland_iv_front);
        mIvBack = findViewById(R.id.non_mainland_iv_back);
        mFrontMask = findViewById(R.id.non_mainland_tv_front_mask);
        mBackMask = findViewById(R.id.non_mainland_tv_back_mask);
        mBtnCommit = findViewById(R.id.non_mainland_btn_commit);
    }

    @Override
    protected void initData() {
        // Shows the placeholder until a type is picked; commit reads this text view directly.
        mTvType.setText(R.string.please_sel);
    }

    @Override
    protected void initEvent() {
        // The type list is loaded once, when the listeners are set.
        String[] types = getResources().getStringArray(R.array.non_mainland_card_types);
        mTvType.setOnClickListener(v -> new XPopup.Builder(this).asBottomList(getString(R.string.certificate_type),
                types, (position, text) -> mTvType.setText(text)).show());
        // The presenter starts the capture and receives the result later in onActivityResult.
        mIvFront.setOnClickListener(v -> mPresenter.identifyFront());
        mIvBack.setOnClickListener(v -> mPresenter.identifyBack());
        // Passes the views themselves, so the presenter reads their contents at the moment of the
        // tap.
        mBtnCommit.setOnClickListener(v -> mPresenter.commit(mTvType, mEtName, mEtNumber));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent comes back when capture is cancelled, and is ignored.
        if (data == null || (requestCode != REQUEST_FRONT && requestCode != REQUEST_BACK)) {
            return;
        }
        // the camera returns "takePicturePath"; the presenter reads the side from the extra key
        data.putExtra(requestCode == REQUEST_FRONT ? "extra_front_image_source" : "extra_back_image_source",
                data.getStringExtra("takePicturePath"));
        // The presenter updates the image for that side and its mask, and the commit button.
        mPresenter.setResult(data, mIvFront, mIvBack, mBtnCommit, mFrontMask, mBackMask);
    }
}
