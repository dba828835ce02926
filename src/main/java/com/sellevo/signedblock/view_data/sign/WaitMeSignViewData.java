/*
 * Holds the seal or signature entries for this screen, together with the selected seal id, the
 * selection type and the license fields.
 */
package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.bean.common.SignOrSealListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 待我签署界面的ViewData
 */

public class WaitMeSignViewData {

    public List<SignOrSealListBean> mSignOrSealData = new ArrayList<>();

    public String mac;//token(签名原文获取session)
    public String esealId;
    public int selSealType;//选中的签名或者印章类型 0是签名 1是印章
    public String inKindLisense;//授权码(专用)
    public int inKindType;//公版专用 token(签名原文获取session)

}
