/*
 * Assigns the fragment's view fields from an inflated root by id and routes clicks on five of
 * those views to its single onClick, and unbind undoes both. Each lookup fails with the quoted
 * field description if the id is missing or the view has the wrong class. Every clickable view is
 * also held in a field of its own so its listener can be removed after the target's fields are
 * nulled. unbind may run only once, because a second call throws IllegalStateException.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.view.ContractDirView;

public class ContractTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private ContractTypeFragment target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners without going
   * through the target.
   */
  private View view7f08048b;

  private View view7f080047;

  private View view7f0800ab;

  private View view7f080489;

  private View view7f080031;

  public ContractTypeFragment_ViewBinding(final ContractTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.contract_type_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.contract_type_rl_directory, "field 'mContractDirView' and method 'onClick'");
    target.mContractDirView = Utils.castView(view, R.id.contract_type_rl_directory, "field 'mContractDirView'", ContractDirView.class);
    view7f08048b = view;
    // Debounced, so repeated taps in quick succession are dropped before they reach the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_type_iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = Utils.castView(view, R.id.contract_type_iv_search, "field 'mIvSearch'", ImageView.class);
    view7f080047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.contract_type_stl, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.contract_type_rl_partname, "field 'mViewPartName' and method 'onClick'");
    // Kept as a plain View, so no cast is needed.
    target.mViewPartName = view;
    view7f0800ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPartName = Utils.findRequiredViewAsType(source, R.id.contract_type_tv_partname, "field 'mTvPartName'", TextView.class);
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.contract_type_cl_root, "field 'mClRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_click_sort_view, "field 'mClClickSortView' and method 'onClick'");
    target.mClClickSortView = Utils.castView(view, R.id.cl_click_sort_view, "field 'mClClickSortView'", ConstraintLayout.class);
    view7f080489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAddFolderSortType = Utils.findRequiredViewAsType(source, R.id.tv_add_folder_sort_type, "field 'mTvAddFolderSortType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add_folder, "field 'mImgAddFolder' and method 'onClick'");
    target.mImgAddFolder = Utils.castView(view, R.id.img_add_folder, "field 'mImgAddFolder'", TextView.class);
    view7f080031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlAddFolderSortType = Utils.findRequiredViewAsType(source, R.id.rl_add_folder_sort_type, "field 'mRlAddFolderSortType'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContractTypeFragment target = this.target;
    // Fails on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mContractDirView = null;
    target.mIvSearch = null;
    target.mSlidingTabLayout = null;
    target.mViewPartName = null;
    target.mTvPartName = null;
    target.mClRoot = null;
    target.mClClickSortView = null;
    target.mTvAddFolderSortType = null;
    target.mImgAddFolder = null;
    target.mRlAddFolderSortType = null;

    // Listeners are detached through the retained references, then those references are dropped.
    view7f08048b.setOnClickListener(null);
    view7f08048b = null;
    view7f080047.setOnClickListener(null);
    view7f080047 = null;
    view7f0800ab.setOnClickListener(null);
    view7f0800ab = null;
    view7f080489.setOnClickListener(null);
    view7f080489 = null;
    view7f080031.setOnClickListener(null);
    view7f080031 = null;
  }
}
