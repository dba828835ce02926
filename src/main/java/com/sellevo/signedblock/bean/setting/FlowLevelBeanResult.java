/*
 * Holds a list of FlowRoleBeanNew roles and an executor string, reachable both as public fields
 * and through plain getters and setters.
 */
package com.sellevo.signedblock.bean.setting;

import java.util.List;

public class FlowLevelBeanResult {
    public List<FlowRoleBeanNew> levelRoles;

    public List<FlowRoleBeanNew> getLevelRoles() {
        return levelRoles;
    }

    public void setLevelRoles(List<FlowRoleBeanNew> levelRoles) {
        this.levelRoles = levelRoles;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public String executor;


}
