/*
 * Holds one staff member's phone, ids, names, dates, status and beans.
 */
package com.sellevo.signedblock.view_data.setting;

import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.bean.setting.StaffBean;

public class StaffInfoSettingViewData {
    public String phone;
    public String companyId;
    public int jumpPage;
    /**
     * staffBean and personnBean have no initializer and are null until assigned.
     */
    public StaffBean staffBean;
    public String realName;
    public AddPersonSignBean personnBean;
    /**
     * clockStatus defaults to 0.
     */
    public int clockStatus;
    public String hireDate;
    public String departureDate;
    public String userId;
}
