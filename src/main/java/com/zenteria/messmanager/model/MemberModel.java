package com.zenteria.messmanager.model;

/**
 * A member of the mess: the row id, the name and the phone number as text.
 */
public class MemberModel {

    private int id;
    private String memberName;
    private String phoneNo;

    public MemberModel() {
    }

    public MemberModel(String memberName) {
        this.memberName = memberName;
    }

    public MemberModel(String memberName, String phoneNo) {
        this.memberName = memberName;
        this.phoneNo = phoneNo;
    }

    public MemberModel(int id, String memberName, String phoneNo) {
        this.id = id;
        this.memberName = memberName;
        this.phoneNo = phoneNo;
    }

    public int getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
