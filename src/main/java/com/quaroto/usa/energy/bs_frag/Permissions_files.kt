/*
 * Shows a bottom sheet whose button asks the hosting activity for the external storage write and
 * read permissions, then closes the sheet. Callers can use hasPermissions to check the grant state
 * first.
 */
package com.quaroto.usa.energy.bs_frag

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.app.ActivityCompat
import com.quaroto.usa.energy.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class Permissions_files : BottomSheetDialogFragment(){
    var PERMISSIONS =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    var PERMISSION_ALL = 1

    /**
     * Returns false at the first permission that is not granted; with a null context or no
     * permissions it returns true.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.permissions_files, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog is built with the bottom-sheet
        // theme.
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.button9).setOnClickListener {

            // The request goes through the activity, so the result with code PERMISSION_ALL
            // arrives in that activity's onRequestPermissionsResult; dismissAllowingStateLoss lets
            // the sheet close even if state was already saved.
            ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS, PERMISSION_ALL);
            this.dismissAllowingStateLoss()
        }


    }



}
