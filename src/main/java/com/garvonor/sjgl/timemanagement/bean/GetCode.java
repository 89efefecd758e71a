/*
 * Groups the imgCode, itype and phone values given together at construction; nothing here reads
 * them back.
 */
package com.garvonor.sjgl.timemanagement.bean;

public class GetCode {

    String imgCode;
    String itype;
    String phone;

    public GetCode( String imgCode, String itype, String phone){
        this.imgCode=imgCode;
        this.itype=itype;
        this.phone=phone;
    }
}
