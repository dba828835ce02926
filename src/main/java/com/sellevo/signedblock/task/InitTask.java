/*
 * Runnable that calls MainSPUtils.getSPInstance() on whatever thread runs this task.
 */
package com.sellevo.signedblock.task;

import com.sellevo.signedblock.utils.MainSPUtils;

/**
 * <pre>
 *    desc   : 初始化任务
 * </pre>
 */

public class InitTask implements Runnable {
    @Override
    public void run() {
        MainSPUtils.getSPInstance();
    }
}
