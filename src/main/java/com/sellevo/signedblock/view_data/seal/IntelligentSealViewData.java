/*
 * Holds plain identifiers, names and a type code for one seal, as public fields with no behavior.
 */
package com.sellevo.signedblock.view_data.seal;

public class IntelligentSealViewData {
    public String mRealHeader;
    public String mSealType;
    public String mRealName;
    public String mac;
    /**
     * mClassType starts as an empty string, while the other String fields start as null.
     */
    public String mClassType = "";
    public int inKindType;
    public String companyId;
    public String sealId;
    public String lisense;
}
