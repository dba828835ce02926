/*
 * Pairs a role ID with a list of strings, adding the subVersion from BaseBody; the list is kept by
 * reference.
 */
package com.sellevo.signedblock.body;

import java.util.List;

/**
 * describe:功能权限设置提交
 */


public class FunctionalAuthoritySubmitBody extends BaseBody {
    private String roleId;
    private List<String> list;

    public FunctionalAuthoritySubmitBody(String roleId, List<String> list){
        this.roleId = roleId;
        this.list = list;
    }
}
