/*
 * Runs the read-storage permission for MainActivity's image picker through PermissionsDispatcher's
 * helper functions and the platform request. openPicker starts the flow. The activity must then
 * pass its permission result to onRequestPermissionsResult, which ends the flow by picking,
 * reporting a denial or reporting a permanent denial. On the rationale path the activity gets a
 * PermissionRequest whose proceed repeats the same platform request.
 */
package app

import android.Manifest
import androidx.core.app.ActivityCompat
import com.meltalio.clockwallpaperapps.MainActivity
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * Runs the storage permission flow in front of the image picker: picks at once when the
 * permission is held, explains first when the system asks for it, else requests it.
 */
object PermissionHelper {
    /**
     * This code is sent with requestPermissions and checked on the result, so results for other
     * requests are ignored.
     */
    private const val REQUEST_PICK_IMAGE = 0
    private val PERMISSION_PICK_IMAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    fun openPicker(target: MainActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_PICK_IMAGE)) {
            target.pickImage()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_PICK_IMAGE)) {
            target.showPermissionRationale(PickImagePermissionRequest(target))
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PICK_IMAGE, REQUEST_PICK_IMAGE)
        }
    }

    fun onRequestPermissionsResult(target: MainActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_PICK_IMAGE) return
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            target.pickImage()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_PICK_IMAGE)) {
            target.onStoragePermissionNeverAskAgain()
        } else {
            target.onStoragePermissionDenied()
        }
    }

    private class PickImagePermissionRequest(target: MainActivity) : PermissionRequest {
        /**
         * Held weakly so that the rationale dialog holding this request does not keep a finished
         * activity alive; proceed and cancel do nothing once the activity is gone.
         */
        private val weakTarget = WeakReference(target)

        override fun proceed() {
            val target = weakTarget.get() ?: return
            ActivityCompat.requestPermissions(target, PERMISSION_PICK_IMAGE, REQUEST_PICK_IMAGE)
        }

        override fun cancel() {
            weakTarget.get()?.onStoragePermissionDenied()
        }
    }
}
