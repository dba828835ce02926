/*
 * Holds identity proof for a holder of non-mainland documents: a user ID, up to three image
 * values, a card number, a real name, a document type and a company ID.
 */
package com.sellevo.signedblock.body;

public class NonMainlandBody {
    private String user_id;
    private String user_img1;
    private String user_img2;
    private String user_img3;
    private String card_no;
    private String real_name;
    /**
     * The document type is a String, not an int, so its codes travel as text.
     */
    private String paper_type;//证件类型//证件类型：1-台湾行证 2-台湾户口簿 3-台湾通行证 4-港澳通航证 5-中华人民共和国外国人永久居留证（PR）6-港澳居住证/回乡证（D）7-澳大利亚（AU）
    private String companyId;//公司ID

    /**
     * This shorter form leaves user_img3 and companyId null.
     */
    public NonMainlandBody(String user_id, String user_img1, String user_img2, String card_no, String real_name, String paper_type){
        this.user_id =user_id;
        this.user_img1 = user_img1;
        this.user_img2 = user_img2;
        this.card_no = card_no;
        this.real_name = real_name;
        this.paper_type = paper_type;
    }

    public NonMainlandBody(String user_id, String user_img1, String user_img2, String user_img3, String card_no, String real_name, String paper_type, String companyId){
        this.user_id =user_id;
        this.user_img1 = user_img1;
        this.user_img2 = user_img2;
        this.user_img3 = user_img3;
        this.card_no = card_no;
        this.real_name = real_name;
        this.paper_type = paper_type;
        this.companyId = companyId;
    }

}
