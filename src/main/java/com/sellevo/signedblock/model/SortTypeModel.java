/*
 * Holds one entry of a type or sort picker, with display fields and a selection flag; equality and
 * hashing use only the name and the two type numbers.
 */
package com.sellevo.signedblock.model;

/** An entry of the type/sort pickers; equal when name, contract type and sort type match. */
public class SortTypeModel {
    private String typename;
    private int contractType;
    private int sortType;
    private int imgId;
    private String phone;
    private String userPwd;
    /**
     * Not part of equals or hashCode, so toggling selection keeps the entry equal to its copies.
     */
    public boolean isSelected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SortTypeModel)) return false;
        SortTypeModel m = (SortTypeModel) o;
        // imgId, phone, userPwd and isSelected do not take part.
        return contractType == m.contractType && sortType == m.sortType
                && (typename == null ? m.typename == null : typename.equals(m.typename));
    }

    @Override
    public int hashCode() { return (typename == null ? 0 : typename.hashCode()) * 31 + contractType * 7 + sortType; }

    public String getTypename() { return typename; }
    public void setTypename(String typename) { this.typename = typename; }
    public int getContractType() { return contractType; }
    public void setContractType(int contractType) { this.contractType = contractType; }
    public void setSortType(int sortType) { this.sortType = sortType; }
    public int getImgId() { return imgId; }
    public void setImgId(int imgId) { this.imgId = imgId; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getUserPwd() { return userPwd; }
    public void setUserPwd(String userPwd) { this.userPwd = userPwd; }
}
