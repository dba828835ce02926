/*
 * Holds the ids, device address, page and type codes, dialog flag and picture path for one use of
 * a seal. It has no behavior, and every field starts at its Java default.
 */
package com.sellevo.signedblock.view_data.seal;

public class ClickUseSealViewData {
    public String companyId;
    public String contractId;
    public String esealId;
    public String address;
    public String macAddress;
    public int jumpPage;
    public String mac;
    public int inKindType;
    public boolean showTipsDialog;
    public String takePicturePath;
}
