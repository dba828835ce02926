package com.sellevo.signedblock.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.AddCertificateSignActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignFragment;
import com.sellevo.signedblock.activity.sign.AddPersonalSignWxOrAppStationActivity;
import com.sellevo.signedblock.activity.sign.WxInviteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signatories a personal subject adds (a user of the app, a company, a WeChat invitee). */
@RunWith(RobolectricTestRunner.class)
public class SignatoryTest extends SignTestBase {
    private static final String PEOPLE = "api/certificate/searchUser", COMPANIES = "api/certificate/searchCompany";

    private static RecyclerView signatories(SignSettingActivity setting) {
        return setting.findViewById(R.id.rv_sign_setting_signatory);
    }

    @Test
    public void personFoundInTheAppAndACompanyAreAdded() throws Exception {
        SignSettingActivity setting = settingScreen();
        click(setting, R.id.sign_setting_ll_add_person);
        forResult(setting, AddPersonalSignWxOrAppStationActivity.class, add -> {
            RecyclerView people = search(fragment(add, AddPersonalSignFragment.class).getView(), "Li", PEOPLE);
            rowWith(people, "Han Meimei");
            tapRow(people, rowWith(people, "Li Lei"));
        });
        click(setting, R.id.sign_setting_ll_add_company);
        forResult(setting, AddCertificateSignActivity.class, add -> {
            RecyclerView companies = search(add.getWindow().getDecorView(), "Partner", COMPANIES);
            rowWith(companies, "Second Partner Co., Ltd.");
            tapRow(companies, rowWith(companies, "Partner Trading Co., Ltd."));
        });
        assertEquals(2, setting.getViewData().signatoryList.size());
        assertEquals("10002", setting.getViewData().signatoryList.get(0).getSignerId());
        rowWith(signatories(setting), "Li Lei");
        rowWith(signatories(setting), "Partner Trading Co., Ltd.");
    }

    /** A WeChat invitee signs unordered, a person may be added beside one, and no company (nor one beside a company). */
    @Test
    public void weChatInviteeMakesTheOrderUnorderedAndKeepsCompaniesOut() throws Exception {
        SignSettingActivity setting = settingScreen();
        setting.getViewData().order = 1;
        click(setting, R.id.sign_setting_ll_add_person);
        forResult(setting, AddPersonalSignWxOrAppStationActivity.class, add -> {
            WxInviteFragment wx = fragment(add, WxInviteFragment.class);
            RecyclerView rows = wx.getView().findViewById(R.id.recyclerView);
            ((EditText) row(rows, 0).findViewById(R.id.et_name)).setText("Wang Wu");
            ((EditText) row(rows, 0).findViewById(R.id.et_phone)).setText("13900000009");
            assertTrue(wx.getView().findViewById(R.id.btn_sure).performClick());
        });
        assertEquals(0, setting.getViewData().order);
        rowWith(signatories(setting), "Wang Wu");
        addPerson(setting, "Han Meimei");
        rowWith(signatories(setting), "Han Meimei");
        click(setting, R.id.sign_setting_ll_add_company);
        forResult(setting, AddCertificateSignActivity.class, add -> {
            RecyclerView companies = search(add.getWindow().getDecorView(), "Partner", COMPANIES);
            tapRow(companies, rowWith(companies, "Partner Trading Co., Ltd."));
        });
        dialogShowing(setting.getString(R.string.click_signed_enterprises_back_result_tips));
        assertEquals(2, setting.getViewData().signatoryList.size());
    }
}
