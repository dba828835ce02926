/*
 * Supplies the top-level contract pages and their custom tabs, with one ContractSubFragment per
 * ContractTypeBean built from its sign order, the source type and the company id. Each tab view is
 * tagged with its sign order and kept in a map keyed by it. Selecting a tab stores a folder type
 * derived from that order through UserSPUtils and posts it on EventBus. Source type 3 turns on
 * count mode, which shows a count badge on each tab and changes how titles are styled, and
 * setContractCount fills the badges from a ContractCountBean.
 */
package com.sellevo.signedblock.adapter.contract;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.contract.ContractTypeBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.fragment.ContractSubFragment;
import com.sellevo.signedblock.utils.UserSPUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContractTypePagerAdapter extends FragmentPagerAdapter implements SlidingTabLayout.CustomTabProvider , ViewPager.OnPageChangeListener {

    private List<ContractTypeBean> mDatas;

    private Context mContext;
    private int mSourceType;
    private String mCompanyId;
    /**
     * Tab views keyed by sign order; a repeated sign order keeps only the last view.
     */
    private HashMap<Integer,View> mTabViewMaps=new HashMap();
    private ContractCountBean mContractCountBean;
    private ContractSubFragment[] mFragments;
    /**
     * Sign order of the tab last chosen through tabSelect; it starts at 0 and is not changed by
     * page swipes.
     */
    private int mSelectedContractType;
    /**
     * Fixed at construction and true only for source type 3.
     */
    private boolean isShowCount;


    public ContractTypePagerAdapter(Context context, FragmentManager fm, List<ContractTypeBean> datas, int sourceType,String companyId) {
        super(fm);
        mSourceType = sourceType;
        mCompanyId=companyId;
        this.mContext = context;
        this.mDatas = datas;
        mFragments = new ContractSubFragment[datas.size()];
        if(mSourceType==3) {
            isShowCount=true;
        }else {
            isShowCount=false;
        }
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        ContractSubFragment fragment = ContractSubFragment.newInstance(mDatas.get(position).getSignOrder(),mSourceType,mCompanyId);
        // Slot filled when the pager first creates that page; getFragment returns null for a page
        // not yet created.
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        ContractTypeBean contractTypeBean = mDatas.get(position);
        View view = View.inflate(mContext, R.layout.tab_contract, null);
        TextView tvTitle = view.findViewById(R.id.tab_contract_tv_title);
        tvTitle.setText(mDatas.get(position).getName());
        // The sign order stored here is read back by tabSelect and setContractCount.
        view.setTag(R.id.position, contractTypeBean.getSignOrder());

        // In count mode, the badge is made visible and, when the root is a LinearLayout, its
        // children are centered horizontally.
        if(isShowCount) {
            TextView tvCount = view.findViewById(R.id.tab_contract_tv_count);
            tvCount.setVisibility(View.VISIBLE);
            View inflate = view.findViewById(R.id.tab_contract_ll_root);
            if (inflate instanceof LinearLayout) {
                ((LinearLayout) inflate).setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
        mTabViewMaps.put(contractTypeBean.getSignOrder(),view);

        // Only the first tab is styled as selected when built; mSelectedContractType is not set
        // here.
        setTitleStyle(view,position==0);
        return view;
    }

    @Override
    public void tabSelect(View view) {
        mSelectedContractType = (int)view.getTag(R.id.position);
        setTitleStyle(view,true);

        // Sign order 1 maps to folder type 0, 2 to 1, and any other value to 2; the same value is
        // both saved and posted, so the stored and broadcast folder types stay in step.
        if(mSelectedContractType==1) {
            UserSPUtils.getInstance().setFolderType(0);
            popFolderType(0);
        }else if(mSelectedContractType==2) {
            UserSPUtils.getInstance().setFolderType(1);
            popFolderType(1);
        }else {
            UserSPUtils.getInstance().setFolderType(2);
            popFolderType(2);
        }
    }

    /**
     * Despite the parameter name, this carries a folder type. The event type is 177 for source
     * type 1 and 188 otherwise, and the MessageBean holds only the folder type.
     */
    private void popFolderType(int contractType) {
        MsgEventBean msgEventBean = new MsgEventBean();
        if(mSourceType==1) {
            msgEventBean.type = 177;
        }else {
            msgEventBean.type = 188;
        }
        MessageBean messageBean = new MessageBean();
        messageBean.setFolderType(contractType);
        msgEventBean.obj = messageBean;
        EventBus.getDefault().post(msgEventBean);
    }

    @Override
    public void tabUnselect(View view) {
        setTitleStyle(view,false);
    }
    /**
     * Restyles tabs from mSelectedContractType, which tabSelect sets, rather than from the page
     * position.
     */
    @Override
    public void onPageSelected(int position) {
        updateTitle();
    }



    private void updateTitle() {
        for (Integer key:mTabViewMaps.keySet()) {
            View view= mTabViewMaps.get(key);
            setTitleStyle(view,key==mSelectedContractType);
        }
    }

    /**
     * In count mode, the title stays at size 12 and is never bold, and selection shows as color
     * c_162733 versus c_7e7f80 on both texts plus a bold count only. Otherwise, a selected title
     * grows to 14 and turns c_162733 and bold, while an unselected one is 12 and c_7e7f80.
     */
    private void setTitleStyle(View view, boolean select) {
        TextView tvTitle = view.findViewById(R.id.tab_contract_tv_title);
        if(isShowCount) {
            TextView tvCount = view.findViewById(R.id.tab_contract_tv_count);
            tvTitle.setTextSize(12);
            if(select) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_162733));
                tvCount.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            }else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
                tvCount.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            }
            tvTitle.getPaint().setFakeBoldText(false);
            tvCount.getPaint().setFakeBoldText(select);
        }else {
            if(select) {
                tvTitle.setTextSize(14);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            }else {
                tvTitle.setTextSize(12);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_7e7f80));
            }
            tvTitle.getPaint().setFakeBoldText(select);
        }
    }

    public ContractSubFragment getFragment(int position) {
        return mFragments[position];
    }

    public ContractSubFragment[] getFragments() {
        return mFragments;
    }

    /**
     * A null bean clears every badge; otherwise each tab shows its count from getContractCount,
     * capped as "99+" above 99.
     */
    public void setContractCount(ContractCountBean contractCountBean) {
        mContractCountBean = contractCountBean;
        for (Integer key:mTabViewMaps.keySet()) {
            View view=mTabViewMaps.get(key);
            TextView tvCount=view.findViewById(R.id.tab_contract_tv_count);
            if (contractCountBean == null) {
                tvCount.setText("");
                continue;
            }
            int count = getContractCount(contractCountBean, (Integer) view.getTag(R.id.position));
            tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * Sign order 1 reads thirdSignCount, 2 reads thirdFileSignCount and 3 reads
     * thirdFileApproveCount, and any other order yields 0. For example, a bean with
     * thirdFileSignCount 120 shows "99+" on the order 2 tab. A null signOrder throws when the
     * switch unboxes it.
     */
    public int getContractCount(ContractCountBean contractCountBean, Integer signOrder) {
        int count=0;
        switch(signOrder) {
            case 1:
                count = contractCountBean.thirdSignCount;
                break;
            case 2:
                count = contractCountBean.thirdFileSignCount;
                break;
            case 3:
                count = contractCountBean.thirdFileApproveCount;
                break;
        }
        return count;
    }

    /**
     * Only pages built by getItem after this call pick up the new id.
     */
    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    @Override
    public int getItemPosition(Object object) {
        //返回 POSITION_NONE，notifyDataSetChanged() 时重建页面
        return POSITION_NONE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

}
