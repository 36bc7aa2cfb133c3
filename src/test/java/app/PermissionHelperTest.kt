/*
 * Checks how PermissionHelper.openPicker and MainActivity's permission result handling choose
 * between asking for storage read permission, explaining it in a dialog, and starting the image
 * picker. Each test gets a freshly launched MainActivity from start, which close shuts down. The
 * helpers set the shadow package manager's rationale flag, check for a started ACTION_GET_CONTENT
 * intent, compare the latest toast with a string resource, and click a button on the latest alert
 * dialog. The steps inside a test run in order, because a rationale flag or grant set earlier
 * stays in force for the calls after it.
 */
package app

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.meltalio.clockwallpaperapps.MainActivity
import com.meltalio.clockwallpaperlockscreen.R
import org.junit.Assert.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PermissionHelperTest {
    private val read = Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * The rule hosts no content, because ActivityScenario launches MainActivity.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * A getter, so it always wraps the activity that start assigned.
     */
    private val shadow get() = shadowOf(activity)

    private fun rationale(show: Boolean) = shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(read, show)
    /**
     * Reading nextStartedActivityForResult takes that entry off the queue, so each check looks at
     * a new start, and it gives false when nothing was started.
     */
    private fun pickerStarted() = shadow.nextStartedActivityForResult?.intent?.action == Intent.ACTION_GET_CONTENT
    private fun toast(id: Int) = assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast())
    private fun dialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        // Runs the work that the click posted to the main thread, such as a permission request or
        // a toast, before the test asserts.
        ShadowLooper.idleMainLooper()
    }

    @Before
    fun start() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
    }

    @After
    fun close() {
        scenario.close()
    }

    @Test
    fun openPickerAsksExplainsOrPicks() {
        // With no grant and no rationale, the helper asks for permission at once.
        PermissionHelper.openPicker(activity)
        val asked = shadow.lastRequestedPermission
        assertArrayEquals(arrayOf(read), asked.requestedPermissions)
        assertFalse(pickerStarted())

        rationale(true)
        PermissionHelper.openPicker(activity)
        // When a rationale is due, no new request is made and the previous request object stays
        // the last one, because a dialog is shown instead.
        assertSame(asked, shadow.lastRequestedPermission)
        dialogButton(DialogInterface.BUTTON_NEGATIVE)
        toast(R.string.permission_storage_denied)
        PermissionHelper.openPicker(activity)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        // Only the dialog's positive button leads to a new permission request.
        assertNotSame(asked, shadow.lastRequestedPermission)
        assertFalse(pickerStarted())

        // Once the permission is granted, openPicker skips the request and starts the picker.
        shadowOf(activity.application).grantPermissions(read)
        PermissionHelper.openPicker(activity)
        assertTrue(pickerStarted())
    }

    @Test
    fun permissionResultPicksDeniesOrGivesUp() {
        PermissionHelper.openPicker(activity)
        val code = shadow.lastRequestedPermission.requestCode
        // Sends results straight to the activity, using the request code that PermissionHelper
        // gave the real request.
        fun answer(result: Int) = activity.onRequestPermissionsResult(code, arrayOf(read), intArrayOf(result))

        rationale(true)
        answer(PackageManager.PERMISSION_DENIED)
        toast(R.string.permission_storage_denied)
        // A denial without a rationale is treated as "never ask again" and gets its own toast.
        rationale(false)
        answer(PackageManager.PERMISSION_DENIED)
        toast(R.string.permission_storage_never_ask_again)
        assertFalse(pickerStarted())
        // A granted answer to the same request code starts the picker.
        answer(PackageManager.PERMISSION_GRANTED)
        assertTrue(pickerStarted())
    }
}
