/*
 * Defines a tree of Parcelable value records that are written to an Android Parcel with
 * SafeParcelWriter. The outer class holds two ints, two strings, a Point array and nine references
 * to nested record types. Some nested types hold others in turn: d_2 holds an h_2 and arrays of
 * i_2, f_2 and a_3, and c_2 holds two b_2. Each writeToParcel opens an object header, writes every
 * annotated field under its numeric id (children nest inside the parent's field), then
 * back-patches the header length. The method v() is the one piece of logic beyond storage: it
 * folds the corner points into a bounding Rect.
 */
package com.google.android.gms.vision.i;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "BarcodeCreator")
@SafeParcelable.Reserved(1)
public class a_2 extends AbstractSafeParcelable {

    /**
     * N through a0 are 0 followed by single bits from 1 shl 0 up to 1 shl 12; for example Q is 4,
     * binary 100. No two of them share a bit, so several can be OR'd into one int and each tested
     * with AND. N sets no bit, so it tests as absent in any mask.
     */
    public static final int N = 0;
    public static final int O = 1;
    public static final int P = 2;
    public static final int Q = 4;
    public static final int R = 8;
    public static final int S = 16;
    public static final int T = 32;
    public static final int U = 64;
    public static final int V = 128;
    public static final int W = 256;
    public static final int X = 512;
    public static final int Y = 1024;
    public static final int Z = 2048;
    public static final int a0 = 4096;

    /**
     * These fields are public and mutable: the constructor stores arguments here and writeToParcel
     * reads them directly, so any change made after construction is what gets written.
     */
    @SafeParcelable.Field(id = 2)
    public int z;
    @SafeParcelable.Field(id = 3)
    public String A;
    @SafeParcelable.Field(id = 4)
    public String B;
    @SafeParcelable.Field(id = 5)
    public int C;
    /**
     * Read by v(), which needs a non-null array with non-null elements; an empty array yields an
     * inverted Rect. writeToParcel skips this field when it is null.
     */
    @SafeParcelable.Field(id = 6)
    public Point[] D;
    /**
     * Inside a_2 the simple name f_2 resolves to the nested class a_2.f_2, not to a package-level
     * class of that name. The same holds for i_2 through e_2 below, which is why the CREATOR
     * fields spell out package-qualified names when they refer to the package-level class.
     */
    @SafeParcelable.Field(id = 7)
    public f_2 E;
    @SafeParcelable.Field(id = 8)
    public i_2 F;
    @SafeParcelable.Field(id = 9)
    public j_2 G;
    @SafeParcelable.Field(id = 10)
    public l H;
    @SafeParcelable.Field(id = 11)
    public k_2 I;
    @SafeParcelable.Field(id = 12)
    public g_2 J;
    @SafeParcelable.Field(id = 13)
    public c_2 K;
    @SafeParcelable.Field(id = 14)
    public d_2 L;
    @SafeParcelable.Field(id = 15)
    public e_2 M;

    /**
     * b0 through m0 are the consecutive values 1 to 12 rather than bits, so unlike N to a0 they
     * cannot be combined by OR without ambiguity; for example c0 | d0 is 3, which equals d0.
     */
    public static final int b0 = 1;
    public static final int c0 = 2;
    public static final int d0 = 3;
    public static final int e0 = 4;
    public static final int f0 = 5;
    public static final int g0 = 6;
    public static final int h0 = 7;
    public static final int i0 = 8;
    public static final int j0 = 9;
    public static final int k0 = 10;
    public static final int l0 = 11;
    public static final int m0 = 12;

    /**
     * Groups a nested h_2, two strings, and arrays of i_2, f_2, String and a_3. It is the only
     * type here that parcels arrays of this file's record types, so each array element gets its
     * own object header inside this object's header.
     */
    @SafeParcelable.Class(creator = "ContactInfoCreator")
    @SafeParcelable.Reserved(1)
    public static class d_2 extends AbstractSafeParcelable {
        
        public d_2(){}
        /**
         * Stores every argument reference as given, so the arrays are shared with the caller and
         * later changes to them appear in what writeToParcel writes. No argument is checked, so
         * any of them may be null.
         */
        @SafeParcelable.Constructor
        public d_2(@SafeParcelable.Param(id = 2) h_2 personName
                ,@SafeParcelable.Param(id = 3) String organization
                ,@SafeParcelable.Param(id = 4) String title
                ,@SafeParcelable.Param(id = 5) i_2[] phones
                ,@SafeParcelable.Param(id = 6) f_2[] emails
                ,@SafeParcelable.Param(id = 7) String[] urls
                ,@SafeParcelable.Param(id = 8) a_3[] addresses
        ){
            this.z = personName;
            this.A = organization;
            this.B = title;
            this.C = phones;
            this.D = emails;
            this.E = urls;
            this.F = addresses;
        }
        @SafeParcelable.Field(id = 2)
        public h_2 z;
        @SafeParcelable.Field(id = 3)
        public String A;
        @SafeParcelable.Field(id = 4)
        public String B;
        @SafeParcelable.Field(id = 5)
        public i_2[] C;
        @SafeParcelable.Field(id = 6)
        public f_2[] D;
        @SafeParcelable.Field(id = 7)
        public String[] E;
        @SafeParcelable.Field(id = 8)
        public a_3[] F;

        /**
         * The package-qualified name is needed because the simple name h_2 here would resolve to
         * the nested a_2.h_2, which is not a Creator. The Parcelable mechanism finds the field
         * only if it is public, static and named CREATOR.
         */
        public static final Creator<d_2> CREATOR = new com.google.android.gms.vision.i.h_2();
        
        @Override
        public void writeToParcel(Parcel out,
                                  int flags){
            // beginObjectHeader reserves space for the object's total length and returns its
            // position. finishObjectHeader at the end writes the length there, so the two calls
            // must bracket all the field writes and share the same header value.
            int header = SafeParcelWriter.beginObjectHeader(out);
            // Writes z as a nested object under id 2; the child's own writeToParcel runs with the
            // same flags and produces its own header inside this field. With writeNull set to
            // false, a null z writes nothing and the field is simply absent in the output.
            SafeParcelWriter.writeParcelable(out
                    ,2
                    ,this.z
                    ,flags
                    ,false);
            SafeParcelWriter.writeString(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.writeString(out
                    ,4
                    ,this.B
                    ,false);
            // writeTypedArray writes the element count and then each element through its own
            // writeToParcel, passing the caller's flags on to every element.
            SafeParcelWriter.writeTypedArray(out
                    ,5
                    ,this.C
                    ,flags
                    ,false);
            SafeParcelWriter.writeTypedArray(out
                    ,6
                    ,this.D
                    ,flags
                    ,false);
            SafeParcelWriter.writeStringArray(out
                    ,7
                    ,this.E
                    ,false);
            // The 8 on this line is the field id, matching F's @Field(id = 8), even though it
            // shares the line with out.
            SafeParcelWriter.writeTypedArray(out, 8
                    ,this.F
                    ,flags
                    ,false);
            // Back-patches the length reserved at the start. If any write above throws, this call
            // is never reached and the parcel holds an unfinished header.
            SafeParcelWriter.finishObjectHeader(out, header);
        }
    }

    /**
     * Holds seven independent strings, z through F, under ids 2 to 8; no field depends on another.
     * d_2 embeds one of these as its id 2 field.
     */
    @SafeParcelable.Class(creator = "PersonNameCreator")
    @SafeParcelable.Reserved(1)
    public static class h_2 extends AbstractSafeParcelable {
        
        /**
         * Leaves all seven strings null, and each of them is then skipped when written.
         */
        public h_2(){
        }
        
        @SafeParcelable.Constructor
        public h_2(@SafeParcelable.Param(id = 2) String formattedName
                ,@SafeParcelable.Param(id = 3) String pronunciation
                ,@SafeParcelable.Param(id = 4) String prefix
                ,@SafeParcelable.Param(id = 5) String first
                ,@SafeParcelable.Param(id = 6) String middle
                ,@SafeParcelable.Param(id = 7) String last
                ,@SafeParcelable.Param(id = 8) String suffix
        ){
            this.z = formattedName;
            this.A = pronunciation;
            this.B = prefix;
            this.C = first;
            this.D = middle;
            this.E = last;
            this.F = suffix;
        }
        @SafeParcelable.Field(id = 2)
        public String z;
        @SafeParcelable.Field(id = 3)
        public String A;
        @SafeParcelable.Field(id = 4)
        public String B;
        @SafeParcelable.Field(id = 5)
        public String C;
        @SafeParcelable.Field(id = 6)
        public String D;
        @SafeParcelable.Field(id = 7)
        public String E;
        @SafeParcelable.Field(id = 8)
        public String F;

        /**
         * Qualified for the same reason as the CREATOR in d_2: inside a_2 the simple name l means
         * the nested class a_2.l.
         */
        public static final Creator<h_2> CREATOR = new com.google.android.gms.vision.i.l();
        
        @Override
        public void writeToParcel(Parcel parcel
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            // Each string is written under its id only when it is non-null, so an h_2 built with
            // the no-argument constructor writes just an empty object header.
            SafeParcelWriter.writeString(parcel
                    ,2
                    ,this.z
                    ,false);
            SafeParcelWriter.writeString(parcel
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.writeString(parcel
                    ,4
                    ,this.B
                    ,false);
            SafeParcelWriter.writeString(parcel
                    ,5
                    ,this.C
                    ,false);
            SafeParcelWriter.writeString(parcel
                    ,6
                    ,this.D
                    ,false);
            SafeParcelWriter.writeString(parcel
                    ,7
                    ,this.E
                    ,false);
            SafeParcelWriter.writeString(parcel
                    ,8
                    ,this.F
                    ,false);
            SafeParcelWriter.finishObjectHeader(parcel
                    ,header);
        }
    }

    /**
     * Pairs an int z with a string array A. d_2 holds these in its id 8 array.
     */
    @SafeParcelable.Class(creator = "AddressCreator")
    @SafeParcelable.Reserved(1)
    public static class a_3 extends AbstractSafeParcelable {
        
        public a_3(){}
        
        @SafeParcelable.Constructor
        public a_3(@SafeParcelable.Param(id = 2) int type
                ,@SafeParcelable.Param(id = 3) String[] addressLines
        ){
            this.z = type;
            this.A = addressLines;
        }
        
        @SafeParcelable.Field(id = 2)
        public int z;
        @SafeParcelable.Field(id = 3)
        public String[] A;

        /**
         * Qualified because the simple name c_2 here would mean the nested class a_2.c_2.
         */
        public static final Creator<a_3> CREATOR = new com.google.android.gms.vision.i.c_2();
        /**
         * B, C and D are static, so they are not part of the parcel; only the annotated instance
         * fields z and A are written. Their values run from 0 to 2, and B equals the 0 that z
         * holds after the no-argument constructor.
         */
        public static final int B = 0;
        public static final int C = 1;
        public static final int D = 2;
        
        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            // Ints are written even when zero, so unlike the string array they are always present
            // in the output.
            SafeParcelWriter.writeInt(out
                    ,2
                    ,this.z);
            // A null A is skipped, while an empty array is still written with a count of 0, so the
            // output tells the two cases apart.
            SafeParcelWriter.writeStringArray(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }

    /**
     * Pairs an int z with a string A. Instances appear as a_2's id 8 field and in d_2's id 5
     * array.
     */
    @SafeParcelable.Class(creator = "PhoneCreator")
    @SafeParcelable.Reserved(1)
    public static class i_2 extends AbstractSafeParcelable {
        
        public i_2(){}
        @SafeParcelable.Constructor
        public i_2(@SafeParcelable.Param(id = 2) int type
        ,@SafeParcelable.Param(id = 3) String number){
            this.z = type;
            this.A = number;
        }
        /**
         * Static values 0 to 4, which are not parceled; B equals z's default of 0.
         */
        public static final int B = 0;
        public static final int C = 1;
        public static final int D = 2;
        public static final int E = 3;
        public static final int F = 4;

        @SafeParcelable.Field(id = 2)
        public int z;
        @SafeParcelable.Field(id = 3)
        public String A;

        /**
         * Left unqualified because no nested class is named m, so the simple name reaches the
         * class of that name in this package.
         */
        public static final Creator<i_2> CREATOR = new m();

        @Override
        public void writeToParcel(Parcel parcel
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel
                    ,2
                    ,this.z);
            SafeParcelWriter.writeString(parcel
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.finishObjectHeader(parcel
                    ,header);
        }
    }

    /**
     * An int z and three strings A to C under ids 2 to 5. Used as a_2's id 7 field and in d_2's id
     * 6 array.
     */
    @SafeParcelable.Class(creator = "EmailCreator")
    @SafeParcelable.Reserved(1)
    public static class f_2 extends AbstractSafeParcelable {
        
        public f_2(){}
        
        @SafeParcelable.Constructor
        public f_2(@SafeParcelable.Param(id = 2) int type
                ,@SafeParcelable.Param(id = 3) String address
                ,@SafeParcelable.Param(id = 4) String subject
                ,@SafeParcelable.Param(id = 5) String body
        ){
            this.z = type;
            this.A = address;
            this.B = subject;
            this.C = body;
        }
        
        @SafeParcelable.Field(id = 2)
        public int z;
        @SafeParcelable.Field(id = 3)
        public String A;
        @SafeParcelable.Field(id = 4)
        public String B;
        @SafeParcelable.Field(id = 5)
        public String C;

        public static final Creator<f_2> CREATOR = new com.google.android.gms.vision.i.j_2();
        /**
         * Static values 0 to 2, kept out of the parcel; D equals z's default of 0.
         */
        public static final int D = 0;
        public static final int E = 1;
        public static final int F = 2;
        
        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeInt(out
                    ,2
                    ,this.z);
            SafeParcelWriter.writeString(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.writeString(out
                    ,4
                    ,this.B
                    ,false);
            SafeParcelWriter.writeString(out
                    ,5
                    ,this.C
                    ,false);
            SafeParcelWriter.finishObjectHeader(out, header);
        }
    }

    /**
     * Two strings under ids 2 and 3, used as a_2's id 9 field; both are skipped when null.
     */
    @SafeParcelable.Class(creator = "SmsCreator")
    @SafeParcelable.Reserved(1)
    public static class j_2 extends AbstractSafeParcelable {
        
        public j_2
                (){}
        
        @SafeParcelable.Constructor
        public j_2(@SafeParcelable.Param(id = 2) String phoneNumber
        ,@SafeParcelable.Param(id = 3) String message){
            this.z = phoneNumber;
            this.A = message;
        }

        @SafeParcelable.Field(id = 2)
        public String z;
        @SafeParcelable.Field(id = 3)
        public String A;

        /**
         * Unqualified because no nested class is named n.
         */
        public static final Creator<j_2> CREATOR = new n();

        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out
                    ,2
                    ,this.z
                    ,false);
            SafeParcelWriter.writeString(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }

    /**
     * Two strings and an int. The int is the last field, id 4, and is written even when 0, while
     * the strings are skipped when null.
     */
    @SafeParcelable.Class(creator = "WiFiCreator")
    @SafeParcelable.Reserved(1)
    public static class l extends AbstractSafeParcelable {
        
        public l(){}
        
        @SafeParcelable.Constructor
        public l(@SafeParcelable.Param(id = 2) String ssid
        ,@SafeParcelable.Param(id = 3) String password
        ,@SafeParcelable.Param(id = 4) int encryptionType){
            this.z = ssid;
            this.A = password;
            this.B = encryptionType;
        }
        @SafeParcelable.Field(id = 2)
        public String z;
        @SafeParcelable.Field(id = 3)
        public String A;
        @SafeParcelable.Field(id = 4)
        public int B;

        public static final Creator<l> CREATOR = new p();
        /**
         * C to E are 1 to 3, so none of them equals the 0 that B holds after the no-argument
         * constructor.
         */
        public static final int C = 1;
        public static final int D = 2;
        public static final int E = 3;

        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out
                    ,2
                    ,this.z
                    ,false);
            SafeParcelWriter.writeString(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.writeInt(out
                    ,4
                    ,this.B);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }

    /**
     * Two strings under ids 2 and 3, held by a_2 as its id 11 field.
     */
    @SafeParcelable.Class(creator = "UrlBookmarkCreator")
    @SafeParcelable.Reserved(1)
    public static class k_2 extends AbstractSafeParcelable {
        
        public k_2(){}
        
        @SafeParcelable.Constructor
        public k_2(@SafeParcelable.Param(id = 2) String title
        ,@SafeParcelable.Param(id = 3) String url){
            this.z = title;
            this.A = url;
        }
        
        @SafeParcelable.Field(id = 2)
        public String z;
        @SafeParcelable.Field(id = 3)
        public String A;

        public static final Creator<k_2> CREATOR = new o();

        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out
                    ,2
                    ,this.z
                    ,false);
            SafeParcelWriter.writeString(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }

    /**
     * Two doubles under ids 2 and 3, held by a_2 as its id 12 field.
     */
    @SafeParcelable.Class(creator = "GeoPointCreator")
    @SafeParcelable.Reserved(1)
    public static class g_2 extends AbstractSafeParcelable {
        
        public g_2(){}
        
        @SafeParcelable.Constructor
        public g_2(@SafeParcelable.Param(id = 2) double lat
        ,@SafeParcelable.Param(id = 3) double lng){
            this.z = lat;
            this.A = lng;
        }
        
        @SafeParcelable.Field(id = 2)
        public double z;
        @SafeParcelable.Field(id = 3)
        public double A;

        /**
         * Qualified because the simple name k_2 here would mean the nested class a_2.k_2.
         */
        public static final Creator<g_2> CREATOR = new com.google.android.gms.vision.i.k_2();

        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            // Doubles have no null case and are always written under their id, so a g_2 from the
            // no-argument constructor writes 0.0 for both fields.
            SafeParcelWriter.writeDouble(out
                    ,2
                    ,this.z);
            SafeParcelWriter.writeDouble(out
                    ,3
                    ,this.A);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }

    /**
     * Five strings followed by two b_2 references under ids 7 and 8. Held by a_2 as its id 13
     * field.
     */
    @SafeParcelable.Class(creator = "CalendarEventCreator")
    @SafeParcelable.Reserved(1)
    public static class c_2 extends AbstractSafeParcelable {
        
        public c_2(){}
        
        @SafeParcelable.Constructor
        public c_2(@SafeParcelable.Param(id = 2) String summary
                ,@SafeParcelable.Param(id = 3) String description
                ,@SafeParcelable.Param(id = 4) String location
                ,@SafeParcelable.Param(id = 5) String organizer
                ,@SafeParcelable.Param(id = 6) String status
                ,@SafeParcelable.Param(id = 7) b_2 start
                ,@SafeParcelable.Param(id = 8) b_2 end
        ){
            this.z = summary;
            this.A = description;
            this.B = location;
            this.C = organizer;
            this.D = status;
            this.E = start;
            this.F = end;
        }
        
        @SafeParcelable.Field(id = 2)
        public String z;
        @SafeParcelable.Field(id = 3)
        public String A;
        @SafeParcelable.Field(id = 4)
        public String B;
        @SafeParcelable.Field(id = 5)
        public String C;
        @SafeParcelable.Field(id = 6)
        public String D;
        @SafeParcelable.Field(id = 7)
        public b_2 E;
        @SafeParcelable.Field(id = 8)
        public b_2 F;

        public static final Creator<c_2> CREATOR = new com.google.android.gms.vision.i.g_2();
        
        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out
                    ,2
                    ,this.z
                    ,false);
            SafeParcelWriter.writeString(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.writeString(out
                    ,4
                    ,this.B
                    ,false);
            SafeParcelWriter.writeString(out
                    ,5
                    ,this.C
                    ,false);
            SafeParcelWriter.writeString(out
                    ,6
                    ,this.D
                    ,false);
            // E and F are separate nested objects, each with its own header, and each is written
            // only when non-null. If the same b_2 instance is passed for both, it is written
            // twice.
            SafeParcelWriter.writeParcelable(out
                    ,7
                    ,this.E
                    ,flags
                    ,false);
            SafeParcelWriter.writeParcelable(out
                    ,8
                    ,this.F
                    ,flags
                    ,false);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }

    /**
     * Six ints, one boolean and one string under ids 2 to 9. c_2 embeds two of these.
     */
    @SafeParcelable.Class(creator = "CalendarDateTimeCreator")
    @SafeParcelable.Reserved(1)
    public static class b_2 extends AbstractSafeParcelable {
        
        public b_2(){}
        
        @SafeParcelable.Constructor
        public b_2(@SafeParcelable.Param(id = 2) int year
        ,@SafeParcelable.Param(id = 3) int month
        ,@SafeParcelable.Param(id = 4) int day
        ,@SafeParcelable.Param(id = 5) int hours
        ,@SafeParcelable.Param(id = 6) int minutes
        ,@SafeParcelable.Param(id = 7) int seconds
        ,@SafeParcelable.Param(id = 8) boolean isUtc
        ,@SafeParcelable.Param(id = 9) String rawValue){
            // F is the only boolean field anywhere in this tree, and it is written with
            // writeBoolean.
            this.z = year;
            this.A = month;
            this.B = day;
            this.C = hours;
            this.D = minutes;
            this.E = seconds;
            this.F = isUtc;
            this.G = rawValue;
        }
        
        @SafeParcelable.Field(id = 2)
        public int z;
        @SafeParcelable.Field(id = 3)
        public int A;
        @SafeParcelable.Field(id = 4)
        public int B;
        @SafeParcelable.Field(id = 5)
        public int C;
        @SafeParcelable.Field(id = 6)
        public int D;
        @SafeParcelable.Field(id = 7)
        public int E;
        @SafeParcelable.Field(id = 8)
        public boolean F;
        @SafeParcelable.Field(id = 9)
        public String G;

        /**
         * Qualified because the simple name f_2 here would mean the nested class a_2.f_2.
         */
        public static final Creator<b_2> CREATOR = new com.google.android.gms.vision.i.f_2();

        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            int header = SafeParcelWriter.beginObjectHeader(out);
            // The six ints are written even when 0, so a b_2 from the no-argument constructor
            // writes six zeros and false; only G, a string, can be absent.
            SafeParcelWriter.writeInt(out
                    ,2
                    ,this.z);
            SafeParcelWriter.writeInt(out
                    ,3
                    ,this.A);
            SafeParcelWriter.writeInt(out
                    ,4
                    ,this.B);
            SafeParcelWriter.writeInt(out
                    ,5
                    ,this.C);
            SafeParcelWriter.writeInt(out
                    ,6
                    ,this.D);
            SafeParcelWriter.writeInt(out
                    ,7
                    ,this.E);
            SafeParcelWriter.writeBoolean(out
                    ,8
                    ,this.F);
            SafeParcelWriter.writeString(out
                    ,9
                    ,this.G
                    ,false);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }

    /**
     * Fourteen strings, z through M, under ids 2 to 15. Each id is the field's position plus 2.
     * Held by a_2 as its id 15 field.
     */
    @SafeParcelable.Class(creator = "DriverLicenseCreator")
    @SafeParcelable.Reserved(1)
    public static class e_2 extends AbstractSafeParcelable {
        
        public e_2(){}
        
        @SafeParcelable.Constructor
        public e_2(@SafeParcelable.Param(id = 2) String documentType
                ,@SafeParcelable.Param(id = 3) String firstName
                ,@SafeParcelable.Param(id = 4) String middleName
                ,@SafeParcelable.Param(id = 5) String lastName
                ,@SafeParcelable.Param(id = 6) String gender
                ,@SafeParcelable.Param(id = 7) String addressStreet
                ,@SafeParcelable.Param(id = 8) String addressCity
                ,@SafeParcelable.Param(id = 9) String addressState
                ,@SafeParcelable.Param(id = 10) String addressZip
                ,@SafeParcelable.Param(id = 11) String birthDate
                ,@SafeParcelable.Param(id = 12) String issueDate
                ,@SafeParcelable.Param(id = 13) String expiryDate
                ,@SafeParcelable.Param(id = 14) String licenseNumber
                ,@SafeParcelable.Param(id = 15) String issuingCountry
        ){
            // Parameters map one to one onto z through M in declaration order. Keeping the @Param
            // ids equal to the @Field ids is what ties this constructor to the stored fields.
            this.z = documentType;
            this.A = firstName;
            this.B = middleName;
            this.C = lastName;
            this.D = gender;
            this.E = addressStreet;
            this.F = addressCity;
            this.G = addressState;
            this.H = addressZip;
            this.I = birthDate;
            this.J = issueDate;
            this.K = expiryDate;
            this.L = licenseNumber;
            this.M = issuingCountry;
        }
        
        @SafeParcelable.Field(id = 2)
        public String z;
        @SafeParcelable.Field(id = 3)
        public String A;
        @SafeParcelable.Field(id = 4)
        public String B;
        @SafeParcelable.Field(id = 5)
        public String C;
        @SafeParcelable.Field(id = 6)
        public String D;
        @SafeParcelable.Field(id = 7)
        public String E;
        @SafeParcelable.Field(id = 8)
        public String F;
        @SafeParcelable.Field(id = 9)
        public String G;
        @SafeParcelable.Field(id = 10)
        public String H;
        @SafeParcelable.Field(id = 11)
        public String I;
        @SafeParcelable.Field(id = 12)
        public String J;
        @SafeParcelable.Field(id = 13)
        public String K;
        @SafeParcelable.Field(id = 14)
        public String L;
        @SafeParcelable.Field(id = 15)
        public String M;

        public static final Creator<e_2> CREATOR = new com.google.android.gms.vision.i.i_2();
        
        @Override
        public void writeToParcel(Parcel out
                ,int flags){
            // Every field is a string, so any subset may be null and is then omitted; an e_2 with
            // all fields null writes only its object header.
            int header = SafeParcelWriter.beginObjectHeader(out);
            SafeParcelWriter.writeString(out
                    ,2
                    ,this.z
                    ,false);
            SafeParcelWriter.writeString(out
                    ,3
                    ,this.A
                    ,false);
            SafeParcelWriter.writeString(out
                    ,4
                    ,this.B
                    ,false);
            SafeParcelWriter.writeString(out
                    ,5
                    ,this.C
                    ,false);
            SafeParcelWriter.writeString(out
                    ,6
                    ,this.D
                    ,false);
            SafeParcelWriter.writeString(out
                    ,7
                    ,this.E
                    ,false);
            SafeParcelWriter.writeString(out
                    ,8
                    ,this.F
                    ,false);
            SafeParcelWriter.writeString(out
                    ,9
                    ,this.G
                    ,false);
            SafeParcelWriter.writeString(out
                    ,10
                    ,this.H
                    ,false);
            SafeParcelWriter.writeString(out
                    ,11
                    ,this.I
                    ,false);
            SafeParcelWriter.writeString(out
                    ,12
                    ,this.J
                    ,false);
            SafeParcelWriter.writeString(out
                    ,13
                    ,this.K
                    ,false);
            SafeParcelWriter.writeString(out
                    ,14
                    ,this.L
                    ,false);
            SafeParcelWriter.writeString(out
                    ,15
                    ,this.M
                    ,false);
            SafeParcelWriter.finishObjectHeader(out
                    ,header);
        }
    }
    
    /**
     * Leaves z and C at 0 and every reference null. writeToParcel still works on such an instance,
     * but v() would throw because D is null.
     */
    public a_2(){}
    @SafeParcelable.Constructor
    public a_2(@SafeParcelable.Param(id = 2) int format
            ,@SafeParcelable.Param(id = 3) String displayValue
            ,@SafeParcelable.Param(id = 4) String rawValue
            ,@SafeParcelable.Param(id = 5) int valueType
            ,@SafeParcelable.Param(id = 6) Point[] cornerPoints
            ,@SafeParcelable.Param(id = 7) f_2 email
            ,@SafeParcelable.Param(id = 8) i_2 phone
            ,@SafeParcelable.Param(id = 9) j_2 sms
            ,@SafeParcelable.Param(id = 10) l wifi
            ,@SafeParcelable.Param(id = 11) k_2 url
            ,@SafeParcelable.Param(id = 12) g_2 geoPoint
            ,@SafeParcelable.Param(id = 13) c_2 calendarEvent
            ,@SafeParcelable.Param(id = 14) d_2 contactInfo
            ,@SafeParcelable.Param(id = 15) e_2 driverLicense
    ){
        // Stores references without copying, so the cornerPoints array is shared with the caller
        // and v() sees any later changes to it.
        this.z = format;
        this.A = displayValue;
        this.B = rawValue;
        this.C = valueType;
        this.D = cornerPoints;
        this.E = email;
        this.F = phone;
        this.G = sms;
        this.H = wifi;
        this.I = url;
        this.J = geoPoint;
        this.K = calendarEvent;
        this.L = contactInfo;
        this.M = driverLicense;
    }

    /**
     * Qualified because the simple name d_2 here would mean the nested class a_2.d_2.
     */
    public static final Creator<a_2> CREATOR = new com.google.android.gms.vision.i.d_2();
    
    @Override
    public void writeToParcel(Parcel out
            ,int flags){
        int header = SafeParcelWriter.beginObjectHeader(out);
        // z and C are ints and are always written. The two strings and every reference after them
        // are skipped when null.
        SafeParcelWriter.writeInt(out
                ,2
                ,this.z);
        SafeParcelWriter.writeString(out
                ,3
                ,this.A
                ,false);
        SafeParcelWriter.writeString(out
                ,4
                ,this.B
                ,false);
        SafeParcelWriter.writeInt(out
                ,5
                ,this.C);
        // android.graphics.Point is Parcelable, so the array goes through writeTypedArray. A null
        // D is skipped, which leaves the corner points absent from the parcel.
        SafeParcelWriter.writeTypedArray(out
                ,6
                ,this.D
                ,flags
                ,false);
        // Ids 7 to 15 write the nine nested records in id order, each through its own
        // writeToParcel with the same flags. Null ones add nothing to the output.
        SafeParcelWriter.writeParcelable(out
                ,7
                ,this.E
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,8
                ,this.F
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,9
                ,this.G
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,10
                ,this.H
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,11
                ,this.I
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,12
                ,this.J
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,13
                ,this.K
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,14
                ,this.L
                ,flags
                ,false);
        SafeParcelWriter.writeParcelable(out
                ,15
                ,this.M
                ,flags
                ,false
        );
        // Closes the header opened at the start of this method; every field write must come before
        // this call.
        SafeParcelWriter.finishObjectHeader(out
                ,header);
    }

    // Smallest rectangle enclosing all points of D.
    public Rect v(){
        // Starting each bound at the opposite extreme lets the first point set all four bounds;
        // for example, left begins at Integer.MAX_VALUE, so any x is smaller or equal.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        // D must be non-null and must hold no null elements, or this loop throws
        // NullPointerException. With an empty D the loop never runs, and the result has left = top
        // = Integer.MAX_VALUE and right = bottom = Integer.MIN_VALUE, so left is greater than
        // right.
        for (int k = 0; k < this.D.length; ++k) {
            Point p = this.D[k];
            // Each point updates the four bounds independently, so the corners of the result need
            // not be any of the input points.
            left = Math.min(left
                    ,p.x);
            right = Math.max(right,p.x);
            top = Math.min(top,p.y);
            bottom = Math.max(bottom,p.y);
        }
        // For the points (3,7), (10,2) and (5,9): left is 3, right 10, top 2 and bottom 9, giving
        // Rect(3, 2, 10, 9), whose width() and height() are both 7. The largest coordinates become
        // right and bottom as they are, with no +1 added.
        return new Rect(left
                ,top
                ,right
                ,bottom);
    }
}
