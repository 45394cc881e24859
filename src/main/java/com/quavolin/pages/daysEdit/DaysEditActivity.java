// SCAFFOLD: compile-only placeholder so the build runs; replaced by the real class from its helper branch.
package com.quavolin.pages.daysEdit;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.quavolin.orm.entity.FancyDaysEntity;

public class DaysEditActivity extends AppCompatActivity {
    public static void actionStart(Context from, FancyDaysEntity entity) {
    }
}
