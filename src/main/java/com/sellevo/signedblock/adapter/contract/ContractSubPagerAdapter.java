/*
 * Supplies the contract-list pages and custom tab views for a sliding tab strip, with one page per
 * ContractChannelBean. Each page is a ContractListFragment built from the channel's sign type plus
 * the adapter's signing order, source type and company id. Each tab view is tagged with its sign
 * type and kept in a map keyed by that type, so later count and style updates can reach every tab.
 * Selecting a tab records the sign type, saves it to shared preferences and posts an EventBus
 * message. setContractCount and notifyCount refresh the count badges, and the first tab is treated
 * as selected when its view is built.
 */
package com.sellevo.signedblock.adapter.contract;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.fragment.ContractListFragment;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContractSubPagerAdapter extends FragmentStatePagerAdapter implements SlidingTabLayout.CustomTabProvider , ViewPager.OnPageChangeListener {

    /**
     * Channel list backing both pages and tabs; its size at construction fixes the length of
     * mFragments.
     */
    private List<ContractChannelBean> mDatas;

    private Context mContext;
    private int mSigningOrder;
    private Integer mSourceType;
    private String mCompanyId;
    /**
     * Sign type of the selected tab: set from position 0 when the first tab is built, then by
     * tabSelect and onPageSelected, and compared against the map keys in updateAllTitle.
     */
    private int mSelectedContractType;

    private ContractCountBean mContractCountBean;

    /**
     * Tab views keyed by sign type, not by position; if two channels share a sign type, the later
     * view replaces the earlier one, so only it gets count and style updates.
     */
    private   HashMap<Integer,View> mTabViewMaps=new HashMap();

    /**
     * Filled slot by slot as getItem creates pages; a slot stays null until the pager has asked
     * for that page.
     */
    private ContractListFragment[] mFragments;



    public ContractSubPagerAdapter(Context context, FragmentManager fm, List<ContractChannelBean> datas, int signingOrder, int sourceType,String companyId) {
        super(fm);
        this.mContext = context;
        this.mDatas = datas;
        mSigningOrder=signingOrder;
        mSourceType=sourceType;
        mCompanyId=companyId;
        mFragments = new ContractListFragment[datas.size()];
    }



    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).convertName(mContext);
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is created on every call, and the array keeps only the latest one for
        // each position.
        ContractListFragment fragment = ContractListFragment.newInstance(mDatas.get(position).getContractSignType(), mSigningOrder,mSourceType,mCompanyId);
        mFragments[position] = fragment;
        return fragment;
    }


    public ContractListFragment[] getFragments() {
        return mFragments;
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        int contractSignType = mDatas.get(position).getContractSignType();
        View view = View.inflate(mContext, R.layout.tab_sub_contract, null);
        TextView tvTitle = view.findViewById(R.id.tab_sub_contract_tv_title);
        tvTitle.setText(getPageTitle(position));
        // The sign type stored under R.id.position is what tabSelect and the count lookups read
        // back, so the tag is set before the view is handed to the tab strip.
        view.setTag(R.id.position, contractSignType);
        mTabViewMaps.put(contractSignType,view);

        // Position 0 is taken as the initially selected tab: its sign type becomes the selection,
        // it is styled as selected and written to preferences, while every other tab starts
        // unselected.
        if (position==0) {
            mSelectedContractType = mDatas.get(position).getContractSignType();
            Logger.d("getCustomTabView mSelectedContractType",""+mSelectedContractType);

            setTitleStyle(view,true);

            setSpContractType();
        } else {
            setTitleStyle(view,false);
        }
        return view;
    }

    /**
     * Picks the preference key from signing order and source type: order 1 with source 1 writes
     * "selectedContractType", order 2 with source 1 writes "selectedContractType2", and other
     * sources add the "Company" suffix; any other signing order writes nothing.
     */
    private void setSpContractType() {
        if(mSigningOrder==1) {
            if(mSourceType==1) {
                SPUtils.getInstance().put("selectedContractType", mSelectedContractType);
            }else {
                SPUtils.getInstance().put("selectedContractTypeCompany",mSelectedContractType);
            }
        }else if(mSigningOrder==2) {
            if(mSourceType==1) {
                SPUtils.getInstance().put("selectedContractType2", mSelectedContractType);
            }else {
                SPUtils.getInstance().put("selectedContractType2Company", mSelectedContractType);
            }
        }
    }

    /**
     * Posts a MsgEventBean of type 177 when source type is 1 and 188 otherwise, carrying a
     * MessageBean that holds the sign type in both its contract-type fields plus the folder type.
     */
    private void popFolderType(int contractType,int folderType) {
        MsgEventBean msgEventBean = new MsgEventBean();
        if(mSourceType==1) {
            msgEventBean.type = 177;
        }else {
            msgEventBean.type = 188;
        }

        MessageBean messageBean = new MessageBean();
        messageBean.setcontractType(contractType);
        messageBean.setContractTypeCompany(contractType);

        messageBean.setFolderType(folderType);

        msgEventBean.obj = messageBean;
        EventBus.getDefault().post(msgEventBean);
    }

    @Override
    public void tabSelect(View view) {
        // Reads the sign type back from the tag set in getCustomTabView; the cast unboxes the
        // stored Integer.
        mSelectedContractType =(int) view.getTag(R.id.position);
        setTitleStyle(view,true);
        Logger.d("ContractSubPagerAdapter tabSelect",""+mSelectedContractType);

        setSpContractType();
        // Signing order maps to folder type 1→0, 2→1 and 3→2, and any other order keeps 0; for
        // example, order 2 with sign type 5 posts folder type 1 and contract type 5.
        int folderType=0;
        if(mSigningOrder==1) {
            folderType=0;
        }else if(mSigningOrder==2) {
            folderType=1;
        }else if(mSigningOrder==3) {
            folderType=2;
        }
        popFolderType(mSelectedContractType,folderType);
    }

    @Override
    public void tabUnselect(View view) {
        setTitleStyle(view,false);
    }


    /**
     * Keeps the bean for later notifyCount calls and updates every tab badge, with a null bean
     * clearing all badges. Each tab's count comes from YqlUtils using the tab's sign type, and
     * anything above 99 shows as "99+", so 150 gives "99+" while 42 gives "42".
     */
    public void setContractCount(ContractCountBean contractCountBean) {
        mContractCountBean = contractCountBean;
        for (Integer positionKey:mTabViewMaps.keySet()) {
            View view=mTabViewMaps.get(positionKey);
            TextView tvCount = view.findViewById(R.id.tab_sub_contract_tv_count);
            if (contractCountBean == null) {
                tvCount.setText("");
                continue;
            }
            int count = YqlUtils.getContractCount(contractCountBean, (Integer) view.getTag(R.id.position));
            tvCount.setText(count > 99 ? "99+" :String.valueOf(count));
        }
    }




    /**
     * Re-renders badges from the stored bean and restyles each tab; unlike setContractCount, it
     * also brings the highlight in line with mSelectedContractType, which onPageSelected updates
     * without restyling.
     */
    public void notifyCount() {
        updateAllTitle();
    }

    private void updateAllTitle() {
        for (Integer positionKey:mTabViewMaps.keySet()) {
            View view=mTabViewMaps.get(positionKey);
            TextView tvCount = view.findViewById(R.id.tab_sub_contract_tv_count);
            if (mContractCountBean == null) {
                tvCount.setText("");
            }else {
                int count = YqlUtils.getContractCount(mContractCountBean, (Integer) view.getTag(R.id.position));
                tvCount.setText(count > 99 ? "99+" : String.valueOf(count));
            }
            // The map key is the sign type, so this highlights the tab whose type equals the
            // current selection and clears every other one.
            setTitleStyle(view,positionKey==mSelectedContractType);
        }
    }

    /**
     * True gives both texts the c_162733 color and fake bold; false gives them c_b1b2b3 and
     * regular weight.
     */
    private void setTitleStyle(View view, boolean fold) {
        TextView tvCount = view.findViewById(R.id.tab_sub_contract_tv_count);
        TextView tvTitle = view.findViewById(R.id.tab_sub_contract_tv_title);
        if (fold) {
            tvCount.setTextColor(mContext.getResources().getColor(R.color.c_162733));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_162733));

            tvCount.getPaint().setFakeBoldText(true);
            tvTitle.getPaint().setFakeBoldText(true);
        }else {
            tvCount.setTextColor(mContext.getResources().getColor(R.color.c_b1b2b3));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.c_b1b2b3));

            tvCount.getPaint().setFakeBoldText(false);
            tvTitle.getPaint().setFakeBoldText(false);

        }

    }

    @Override
    public int getItemPosition(Object object) {
        //返回 POSITION_NONE，notifyDataSetChanged() 时重建页面
        return POSITION_NONE;
    }

    @Override
    public void onPageSelected(int position) {
        // Only records the selection from the page's channel; tab styles change on the next
        // notifyCount call or tab callback.
        mSelectedContractType = mDatas.get(position).getContractSignType();
        Logger.d("getCustomTabView onPageSelected mSelectedContractType",""+mSelectedContractType);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Affects only fragments created after this call, since getItem reads mCompanyId when building
     * each page.
     */
    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }
}
