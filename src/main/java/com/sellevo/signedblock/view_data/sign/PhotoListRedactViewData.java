package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.view_data.BaseSignViewData;

//图片
public class PhotoListRedactViewData extends BaseSignViewData {
}
