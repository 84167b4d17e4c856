package com.fennovel.agent_pos.db

import android.content.Context
import androidx.room.Room

/**
 * Opens the app's pending-recharge database: a named file under the app's databases folder, so
 * its rows outlive an app restart. Each call builds a new connection to the same file.
 */
fun PendingRechargeDatabase(context: Context): PendingRechargeDatabase =
    Room.databaseBuilder(
        context.applicationContext,
        PendingRechargeDatabase::class.java,
        "pending_recharge_database"
    ).build()
