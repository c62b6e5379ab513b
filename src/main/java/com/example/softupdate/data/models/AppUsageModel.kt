/*
 * Row of app_usage holding a package's usage count with a timestamp string; id 0 gets a generated
 * key.
 */
package com.example.softupdate.data.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_usage")
@Keep
data class AppUsageModel (
    @PrimaryKey(autoGenerate = true)
    val id : Int = 0,
    val packageName : String,
    val timestamp: String ,
    val usageCount : Int
)
