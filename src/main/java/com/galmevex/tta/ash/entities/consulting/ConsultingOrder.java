/*
 * A Parcelable consulting order that holds ids, status, age, timestamps, a conclusion and remarks
 * from the doctor and the patient. An order can be built empty and filled through its setters, or
 * rebuilt from a Parcel. The Parcel constructor reads the ten fields in exactly the order
 * writeToParcel writes them: four ints and six strings, interleaved. Adding a field means
 * inserting it at the same position on both sides. doctorId, createTime, updateTime, conclusion
 * and doctorRemark have no setter. They get values only from a Parcel, and otherwise stay 0 or
 * null.
 */
package com.galmevex.tta.ash.entities.consulting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会诊订单
 */

@SuppressWarnings({"unused"})
public class ConsultingOrder implements Parcelable {
    private int id;
    private int patientId;//患者id
    private String age;
    private int doctorId;
    private int status;
    private String createTime;
    private String updateTime;
    private String conclusion;
    private String doctorRemark;
    private String patientRemark;

    /* Parcelable interface */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        out.writeInt(this.id);
        out.writeInt(this.patientId);
        out.writeString(this.age);
        out.writeInt(this.doctorId);
        out.writeInt(this.status);
        out.writeString(this.createTime);
        out.writeString(this.updateTime);
        out.writeString(this.conclusion);
        out.writeString(this.doctorRemark);
        out.writeString(this.patientRemark);

    }

    // With the empty constructor, every int field starts at 0 and every string field starts null
    // until a setter runs.
    public ConsultingOrder(){}
    public ConsultingOrder(Parcel in){
        this.id = in.readInt();
        this.patientId = in.readInt();
        // age is a String, so it is read with readString between the two int reads. Reading it as
        // an int would misalign the fields after it.
        this.age = in.readString();
        this.doctorId = in.readInt();
        this.status = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.conclusion = in.readString();
        this.doctorRemark = in.readString();
        this.patientRemark = in.readString();
    }

    // Used by Bundle and Intent to recreate orders and arrays of orders.
    public static final Parcelable.Creator<ConsultingOrder> CREATOR
            = new Parcelable.Creator<ConsultingOrder>() {
        public ConsultingOrder createFromParcel(Parcel in) {
            return new ConsultingOrder(in);
        }

        public ConsultingOrder[] newArray(int size) {
            return new ConsultingOrder[size];
        }
    };
    /* Parcelable interface */


    /*                 Getters and Setters                    */

    public String getPatientRemark(){
        return patientRemark;
    }

    public int getId(){
        return id;
    }

    public int getPatientId(){
        return patientId;
    }

    public String getAge(){
        return age;
    }

    public int getDoctorId(){
        return doctorId;
    }

    public int getStatus(){
        return status;
    }

    public String getCreateTime(){
        return createTime;
    }

    public String getUpdateTime(){
        return updateTime;
    }

    public String getConclusion(){
        return conclusion;
    }

    public String getDoctorRemark(){
        return doctorRemark;
    }

    public void setId(int id){
        this.id = id;
    }

    public void setPatientId(int patientId){
        this.patientId = patientId;
    }

    public void setAge(String age){
        this.age = age;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setPatientRemark(String patientRemark){
        this.patientRemark = patientRemark;
    }
}
