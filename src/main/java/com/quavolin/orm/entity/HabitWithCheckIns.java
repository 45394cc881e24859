/*
 * Room relation holder: the habit's columns are embedded flat into the query result. Room then
 * fills checkInEntities with every CheckInEntity whose habit-id equals the habit's uid.
 */
package com.quavolin.orm.entity;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class HabitWithCheckIns {
    @Embedded
    public HabitEntity habitEntity;

    @Relation(parentColumn = "uid", entityColumn = "habit-id")
    public List<CheckInEntity> checkInEntities;

    public HabitWithCheckIns() {
    }

    @Override
    public String toString() {
        return "HabitWithCheckIns{" +
                "habitEntity=" + habitEntity +
                ", checkInEntities=" + checkInEntities +
                '}';
    }
}
