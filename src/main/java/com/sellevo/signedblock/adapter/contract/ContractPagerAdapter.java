/*
 * Supplies one ContractTypeFragment per ContractSourceTabBean to a view pager, so the page count
 * equals the tab list size. getItem builds each fragment from its tab's sourceType and isEmpty and
 * keeps it in an array at the same index.
 */
package com.sellevo.signedblock.adapter.contract;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellevo.signedblock.bean.sign.ContractSourceTabBean;
import com.sellevo.signedblock.fragment.ContractTypeFragment;

import java.util.List;

/**
 * 合同主页适配器
 */
public class ContractPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<ContractSourceTabBean> mDatas;
    private ContractTypeFragment[] mFragments;

    public ContractPagerAdapter(Context context, FragmentManager fm, List<ContractSourceTabBean> data) {
        super(fm);
        mContext = context;
        // The array is sized once from the list, so the list must keep that size for the stores in
        // getItem to stay in range.
        mFragments = new ContractTypeFragment[data.size()];
        mDatas = data;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Fragment getItem(int position) {
        ContractSourceTabBean bean = mDatas.get(position);
        // FragmentPagerAdapter calls getItem only when it has no fragment for a position, so each
        // array slot holds the fragment created most recently for that page.
        ContractTypeFragment fragment = ContractTypeFragment.newInstance(bean.sourceType,
                bean.isEmpty);
        mFragments[position] = fragment;
        return fragment;
    }
}
