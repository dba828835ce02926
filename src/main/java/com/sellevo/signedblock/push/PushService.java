/*
 * Subclasses JCommonService with no additions, so all behavior is inherited.
 */
package com.sellevo.signedblock.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
