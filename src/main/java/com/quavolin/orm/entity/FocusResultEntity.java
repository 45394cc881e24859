/*
 * Room entity for the focus-res-tab table that holds one record: start and end timestamps, counted
 * and paused seconds, a direction flag, a calendar breakdown and free-text description and tag. It
 * also implements Parcelable, so instances can be passed in Intents or Bundles. The Parcel
 * constructor and writeToParcel serialise all thirteen fields in one fixed order, and both sides
 * must keep that order.
 */
package com.quavolin.orm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "focus-res-tab")
public class FocusResultEntity implements Parcelable {
    /**
     * uid
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;

    @ColumnInfo(name = "start-ts")
    public long startTs;

    @ColumnInfo(name = "end-ts")
    public long endTs;

    /**
     * secs and pauseSecs are separate columns. Nothing here keeps them consistent with endTs minus
     * startTs.
     */
    @ColumnInfo(name = "secs")
    public long secs;

    @ColumnInfo(name = "pause-secs")
    public long pauseSecs;

    @ColumnInfo(name = "is-forward")
    public boolean isForward;

    /**
     * The calendar parts are stored as their own int columns next to startTs, so SQL can group or
     * filter by hour, weekday, week, month or year directly.
     */
    @ColumnInfo(name = "hourOfDay")
    public int hourOfDay;

    @ColumnInfo(name = "dayOfWeek")
    public int dayOfWeek;

    @ColumnInfo(name = "weekOfMonth")
    public int weekOfMonth;

    @ColumnInfo(name = "monthOfYear")
    public int monthOfYear;

    @ColumnInfo(name = "year")
    public int year;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "tag")
    public String tag;

    public FocusResultEntity() {
    }

    /**
     * Each read must match the type and position of the write in writeToParcel. For example,
     * reading hourOfDay before isForward would consume the flag byte as part of an int and corrupt
     * every field after it.
     */
    protected FocusResultEntity(Parcel in) {
        uid = in.readLong();
        startTs = in.readLong();
        endTs = in.readLong();
        secs = in.readLong();
        pauseSecs = in.readLong();
        // The flag is carried as a single byte, and any non-zero byte means true.
        isForward = in.readByte() != 0;
        hourOfDay = in.readInt();
        dayOfWeek = in.readInt();
        weekOfMonth = in.readInt();
        monthOfYear = in.readInt();
        year = in.readInt();
        // description and tag may be null, and a null string round-trips through writeString and
        // readString as null.
        description = in.readString();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(startTs);
        dest.writeLong(endTs);
        dest.writeLong(secs);
        dest.writeLong(pauseSecs);
        dest.writeByte((byte) (isForward ? 1 : 0));
        dest.writeInt(hourOfDay);
        dest.writeInt(dayOfWeek);
        dest.writeInt(weekOfMonth);
        dest.writeInt(monthOfYear);
        dest.writeInt(year);
        dest.writeString(description);
        dest.writeString(tag);
    }

    @Override
    public String toString() {
        return "FocusResultEntity{" +
                "uid=" + uid +
                ", startTs=" + startTs +
                ", endTs=" + endTs +
                ", secs=" + secs +
                ", pauseSecs=" + pauseSecs +
                ", isForward=" + isForward +
                ", hourOfDay=" + hourOfDay +
                ", dayOfWeek=" + dayOfWeek +
                ", weekOfMonth=" + weekOfMonth +
                ", monthOfYear=" + monthOfYear +
                ", year=" + year +
                ", description='" + description + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by reflection to rebuild FocusResultEntity objects
     * and arrays from a Parcel.
     */
    public static final Creator<FocusResultEntity> CREATOR = new Creator<FocusResultEntity>() {
        @Override
        public FocusResultEntity createFromParcel(Parcel in) {
            return new FocusResultEntity(in);
        }

        @Override
        public FocusResultEntity[] newArray(int size) {
            return new FocusResultEntity[size];
        }
    };
}
