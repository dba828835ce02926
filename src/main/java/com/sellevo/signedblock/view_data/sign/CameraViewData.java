package com.sellevo.signedblock.view_data.sign;

import com.sellevo.signedblock.view_data.BaseSignViewData;

//文件
public class CameraViewData extends BaseSignViewData {

}
