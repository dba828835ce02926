/*
 * Carries signing order, type and company id for a contract count, and both constructors set the
 * inherited subVersion to "2.2.0".
 */
package com.sellevo.signedblock.body.contract;

import com.sellevo.signedblock.body.BaseBody;

public class ContractCountBody extends BaseBody {

    private Integer signingOrder;
    private Integer type;
    private String companyId;

    public ContractCountBody(Integer signingOrder, Integer type, String companyId) {
        setSubVersion();
        this.signingOrder = signingOrder;
        this.type = type;
        this.companyId = companyId;
    }

    /**
     * The no-argument form leaves all three filters null but still sets subVersion.
     */
    public ContractCountBody() {
        setSubVersion();
    }

    private void setSubVersion(){
        this.subVersion = "2.2.0";
    }
}
