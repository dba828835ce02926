/*
 * Holds three integer counts, personal, company and thirdAuth, with plain getters and setters and
 * no checks. A count that was never set reads 0, the same as a real zero.
 */
package com.sellevo.signedblock.bean.result;

/**
 * Describe: 类型数量
 */
public class ContractTypeEmptyResult {

    /**
     * personal : 1
     * company : 0
     * thirdAuth : 0
     */

    private int personal;
    private int company;
    private int thirdAuth;

    public int getPersonal() {
        return personal;
    }

    public void setPersonal(int personal) {
        this.personal = personal;
    }

    public int getCompany() {
        return company;
    }

    public void setCompany(int company) {
        this.company = company;
    }

    public int getThirdAuth() {
        return thirdAuth;
    }

    public void setThirdAuth(int thirdAuth) {
        this.thirdAuth = thirdAuth;
    }
}
