/*
 * A Parcelable diagnosis submission: a member id plus a list of DiagnosisInputDTO entries. It is
 * built empty, then filled through setMemberId and setInputs before it is written.
 */
package com.galmevex.tta.ash.entities.diagnosis;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmevex.tta.ash.dtos.DiagnosisInputDTO;

import java.util.List;

public class DiagnosisInput implements Parcelable {

    private int memberId;

    private List<DiagnosisInputDTO> inputs;


    public DiagnosisInput(){

    }

    protected DiagnosisInput(Parcel in){
        memberId = in.readInt();
        // The list must come after memberId because writeToParcel writes it second. Each entry is
        // rebuilt by DiagnosisInputDTO.CREATOR, and a null list written comes back as null.
        inputs = in.createTypedArrayList(DiagnosisInputDTO.CREATOR);
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeInt(memberId);
        // Each DTO is written through its own writeToParcel, so DiagnosisInputDTO must stay
        // Parcelable.
        dest.writeTypedList(inputs);
    }

    public static final Creator<DiagnosisInput> CREATOR = new Creator<DiagnosisInput>(){
        @Override
        public DiagnosisInput createFromParcel(Parcel in){
            return new DiagnosisInput(in);
        }

        @Override
        public DiagnosisInput[] newArray(int size){
            return new DiagnosisInput[size];
        }
    };

    public void setMemberId(int memberId){
        this.memberId = memberId;
    }

    public void setInputs(List<DiagnosisInputDTO> inputs){
        this.inputs = inputs;
    }
}
