/*
 * Holds a signing order, a sign type, a sealing body and a company ID; subVersion starts at "1.0".
 */
package com.sellevo.signedblock.body;

public class HaveBalanceBody {
    private String subVersion ="1.0";

    private int signingOrder;//1草稿 2签约
    private int type;//签约类型，在自建模板的时候需要传自建文件的id
    private String sealingBodyId;//签约主体
    private String companyId;//公司Id

    public HaveBalanceBody( int signingOrder, int type, String sealingBodyId, String companyId){
        this.signingOrder = signingOrder;
        this.type = type;
        this.sealingBodyId = sealingBodyId;
        this.companyId = companyId;
    }
}
