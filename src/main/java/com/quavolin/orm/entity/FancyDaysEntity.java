/*
 * Room entity for the fancydays-tab table that can also travel between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move the same five fields, and both must
 * keep the same order and types. CREATOR is the static hook that Android looks up to rebuild
 * instances from a Parcel.
 */
package com.quavolin.orm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "fancydays-tab")
public class FancyDaysEntity implements Parcelable {
    /**
     * uid
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;

    /**
     * 标题
     */
    @ColumnInfo(name = "title")
    public String title;

    /**
     * 过期标识
     */
    @ColumnInfo(name = "expired")
    public boolean expired;

    /**
     * 添加的时间戳
     */
    @ColumnInfo(name = "add-time")
    public long addTime;

    /**
     * 有效时间
     */
    @ColumnInfo(name = "expire-time")
    public long expireTime;

    public FancyDaysEntity() {
    }

    /**
     * A Parcel carries no field names, so the reads must follow the exact order of writeToParcel.
     * Swapping any two would shift every later value.
     */
    protected FancyDaysEntity(Parcel in) {
        uid = in.readLong();
        title = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        expired = in.readByte() != 0;
        addTime = in.readLong();
        expireTime = in.readLong();
    }

    public static final Creator<FancyDaysEntity> CREATOR = new Creator<FancyDaysEntity>() {
        @Override
        public FancyDaysEntity createFromParcel(Parcel in) {
            return new FancyDaysEntity(in);
        }

        @Override
        public FancyDaysEntity[] newArray(int size) {
            return new FancyDaysEntity[size];
        }
    };

    @Override
    public String toString() {
        return "FancyDaysEntity{" +
                "uid=" + uid +
                ", title='" + title + '\'' +
                ", expired=" + expired +
                ", addTime=" + addTime +
                ", expireTime=" + expireTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        // writeString accepts a null title, and readString returns it as null on the other side.
        dest.writeString(title);
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeLong(addTime);
        dest.writeLong(expireTime);
    }
}
