/*
 * Integer codes for a screen's load state, from the unset default -1 through loading, fetch
 * failure and empty data, checked through IntDef.
 */
package com.sellevo.signedblock.def;

import androidx.annotation.IntDef;

public class StateDef {
    public static final int STATE_DEFAUL = -1;
    public static final int STATE_LOADING = 0;//加载中

    public static final int STATE_OBTAIN_DATA_ERROR = 1;//获取数据失败

    public static final int STATE_EMPTY = 2;//空数据

    @IntDef({STATE_DEFAUL,STATE_LOADING, STATE_OBTAIN_DATA_ERROR, STATE_EMPTY})
    public @interface IStateDef {
    }
}
