/*
 * Holds a list of PermissionSettingBean under adVos, with subVersion from BaseBody; the list is
 * stored by reference.
 */
package com.sellevo.signedblock.body;

import com.sellevo.signedblock.bean.setting.PermissionSettingBean;

import java.util.List;

public class PermissionSettingSubmitBody extends BaseBody {
    private List<PermissionSettingBean> adVos;

    public PermissionSettingSubmitBody(List<PermissionSettingBean> adVos){
        this.adVos = adVos;
    }
}
