/*
 * Switches one setting on or off, holding a subVersion, the setting id, a type code and an
 * operation code, all set once by the constructor.
 */
package com.sellevo.signedblock.body;

public class SetSignAndSealBean {
    /**
     * subVersion : 1.0
     * id : 标签考勤设置id
     * type : 1 个人签名栏 2 公司用印
     * operationType : 1 开启  2 关闭
     */

    private String subVersion;
    private String id;
    private int type;
    private int operationType;

    public SetSignAndSealBean(String subVersion, String id, int type, int operationType) {
        this.subVersion = subVersion;
        this.id = id;
        this.type = type;
        this.operationType = operationType;
    }
}
