/*
 * Filters visit records by a visit ID, a start and end time given as strings, and a real name, all
 * set in one constructor.
 */
package com.sellevo.signedblock.body;

public class GenerateCsvBody {
    private String visitId;
    private String startTime;
    private String endTime;
    private String realName;

    public GenerateCsvBody(String visitId, String startTime, String endTime, String realName){
        this.visitId = visitId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.realName = realName;
    }
}
