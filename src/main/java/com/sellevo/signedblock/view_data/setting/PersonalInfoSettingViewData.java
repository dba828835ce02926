/*
 * Holds a user's picture, names, sex code and dialog flag.
 */
package com.sellevo.signedblock.view_data.setting;

public class PersonalInfoSettingViewData {
    public String userPic;
    public String nikeName;
    public String groupMame;

    /**
     * sexStatus defaults to 0, and the dialog flag defaults to false.
     */
    public int sexStatus = 0;
    public String sexName;
    public boolean isShowChooseDialog = false;
}
