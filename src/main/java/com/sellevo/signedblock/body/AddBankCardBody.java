/*
 * Holds the details of a bank card to add (bank ID, card number, holder name, city and an account
 * type code), plus the subVersion inherited from BaseBody.
 */
package com.sellevo.signedblock.body;

public class AddBankCardBody extends BaseBody {
    private String bankId;
    private String bankCardNo;
    private String bankUserName;
    private String city;
    private int accountType;//0是个人，1是公司


    public AddBankCardBody(String bankId, String bankCardNo, String bankUserName, String city, int accountType) {
        this.bankId = bankId;
        this.bankCardNo = bankCardNo;
        this.bankUserName = bankUserName;
        this.city = city;
        this.accountType = accountType;
    }
}
