package com.sellevo.signedblock.bean.setting;

/** One seal-to-role switch of SealAuthToRoleBody: type 1 = on, 0 = off. */
public class SealAuthToRoleBean {
    private String esealId;
    private String roleId;
    private int type;

    /**
     * Immutable: the fields are set only here, so a different switch needs a new bean.
     */
    public SealAuthToRoleBean(String esealId, String roleId, int type) {
        this.esealId = esealId;
        this.roleId = roleId;
        this.type = type;
    }
}
