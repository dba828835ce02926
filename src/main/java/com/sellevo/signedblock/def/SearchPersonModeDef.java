/*
 * Integer mode codes for a person-search screen, gathered under an IntDef so lint flags int values
 * outside these five; the codes skip 2 to 4.
 */
package com.sellevo.signedblock.def;

import androidx.annotation.IntDef;

public class SearchPersonModeDef {
    // 签名人
    public static final int MODE_SIGN_PERSON = 0;
    //给他人开通账号(多选)
    public static final int MODE_GIVE_ACCOUNT = 1;

    //邀请他人加入机构
    public static final int MODE_INVITE_AGENCY = 5;

    //邀请他人参加活动
    public static final int MODE_ACTIVITY_INVITE = 6;

    //添加机构员工
    public static final int MODE_ADD_FAMILY = 7;

    @IntDef({MODE_SIGN_PERSON, MODE_GIVE_ACCOUNT, MODE_INVITE_AGENCY, MODE_ACTIVITY_INVITE, MODE_ADD_FAMILY})
    public @interface ISearchPersonModeDef {
    }
}
