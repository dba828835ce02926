/*
 * Adds a list of seal-to-role grant entries to BaseBody, keeping the caller's list reference
 * rather than a copy.
 */
package com.sellevo.signedblock.body;

import com.sellevo.signedblock.bean.setting.SealAuthToRoleBean;

import java.util.List;

public class SealAuthToRoleBody  extends  BaseBody{
    /**
     * adVos : [{"esealId":"印章Id","roleId":"角色Id","type":"是否开启 1 开 0 关"}]
     */

    private List<SealAuthToRoleBean> adVos;

    public SealAuthToRoleBody(List<SealAuthToRoleBean> adVos) {
        this.adVos = adVos;
    }
}
