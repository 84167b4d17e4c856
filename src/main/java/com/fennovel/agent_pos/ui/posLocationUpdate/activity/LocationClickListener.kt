package com.fennovel.agent_pos.ui.posLocationUpdate.activity

import android.app.AlertDialog
import android.view.View
import kotlin.jvm.internal.Ref

// One listener type for two click targets: mode 0 handles the location ref, any other mode the alert dialog.
class LocationClickListener private constructor(val mode: Int, val target: Any, val activity: POSLocationUpdateActivity) : View.OnClickListener {

    constructor(alertDialog: AlertDialog, activity: POSLocationUpdateActivity) : this(1, alertDialog, activity)

    constructor(activity: POSLocationUpdateActivity, locationRef: Ref.ObjectRef<*>) : this(0, locationRef, activity)

    override fun onClick(v: View?) {
        when (mode) {
            // The casts cannot fail because the primary constructor is private and each public
            // constructor fixes the mode to match its target type.
            0 -> POSLocationUpdateActivity.onConfirmClick(activity, target as Ref.ObjectRef<*>, v)
            else -> POSLocationUpdateActivity.onLocationCaptureDialogClick(target as AlertDialog, activity, v)
        }
    }
}
