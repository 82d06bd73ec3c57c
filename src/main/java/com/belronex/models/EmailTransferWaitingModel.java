/*
 * Carries one email transfer waiting entry: id, name, email, mobile number, amount, status,
 * reference and date. It is both Serializable and Parcelable; writeToParcel writes the eight
 * fields in a fixed order and CREATOR reads them back in that same order into a fresh instance.
 * The string fields have no initializer, so they start as null.
 */
package com.belronex.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** Parcelable: the waiting-details screen reads it with getParcelable. */
public class EmailTransferWaitingModel implements Serializable, Parcelable {
    /**
     * Android finds this static field by the name CREATOR to rebuild instances, so it must stay
     * public and static and keep that name.
     */
    public static final Creator<EmailTransferWaitingModel> CREATOR = new Creator<EmailTransferWaitingModel>() {
        @Override
        public EmailTransferWaitingModel createFromParcel(Parcel in) {
            // Reads must mirror writeToParcel exactly: int, three strings, double, int, two
            // strings; a swapped or missing read shifts every later value.
            EmailTransferWaitingModel model = new EmailTransferWaitingModel();
            model.id = in.readInt();
            // readString gives back null for a null written by writeString, so null names survive
            // the round trip.
            model.name = in.readString();
            model.email = in.readString();
            model.mobileNo = in.readString();
            model.amount = in.readDouble();
            model.status = in.readInt();
            model.referenceNo = in.readString();
            model.date = in.readString();
            return model;
        }

        @Override
        public EmailTransferWaitingModel[] newArray(int size) {
            return new EmailTransferWaitingModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in createFromParcel at the same position.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(mobileNo);
        dest.writeDouble(amount);
        dest.writeInt(status);
        dest.writeString(referenceNo);
        dest.writeString(date);
    }

    private int id;
    private String name;
    private String email;
    private String mobileNo;
    private double amount;
    private int status;
    private String referenceNo;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
