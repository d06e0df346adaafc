/*
 * Lets the user choose which directory serves as the app's data root (AppSettings.Root),
 * optionally copying or moving the existing files there, and then restarts the app. setupData
 * builds one radio item per candidate directory through addPathItem. A click goes to selectPath,
 * which first secures storage permission for paths outside the app's package directories and parks
 * the choice in pendingPath while the request is open. Once the target is writable, a dialog
 * offers copy, move or a plain switch. The work runs in a GlobalScope IO coroutine through
 * copyTree or moveTree and always ends in setRootPath. Whenever a selection is not applied,
 * refreshChecks resets the radio buttons to the stored root.
 */
package app.settings

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseDialogFragment
import com.cz.bible2.App
import com.cz.bible2.R
import app.databinding.FragmentRootBinding
import app.databinding.ViewSettingsPathBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.util.PathUtils
import app.util.AppLog
import app.util.DeviceUtils
import app.util.FileUtils
import app.util.PackageUtils
import app.util2.AppSettings
import java.io.File
import java.util.Vector

class RootPathFragment : BaseDialogFragment<FragmentRootBinding>(BaseDialogFragment.Style.Bottom),
    EasyPermissions.PermissionCallbacks {
    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    private val permissionRequestCode = 10001
    /**
     * The path the user clicked while a storage permission request was pending, retried by
     * onPermissionsGranted or onActivityResult once access is granted.
     */
    private var pendingPath: String? = null
    override fun getLayoutId() = R.layout.fragment_root
    override fun setupViews() {
    }

    override fun setupData() {
        // Candidate order in the list: the first app-specific external directory, then the shared
        // public directory, then a second app-specific directory when the device reports one.
        val paths = requireContext().getExternalFilesDirs("精读圣经")
        if (paths.isNotEmpty()) {
            val title = resources.getString(R.string.fragment_root_path1)
            val remark = resources.getString(R.string.fragment_root_remark1)
            val path = paths[0].absolutePath
            addPathItem(title, remark, path)

        } else {
            Toast.makeText(
                requireActivity(),
                R.string.fragment_root_error1,
                Toast.LENGTH_SHORT
            ).show()
        }
        // 得到手机存储公共目录
        val publicPath =
            Environment.getExternalStoragePublicDirectory("精读圣经").absolutePath
        run {
            val title = resources.getString(R.string.fragment_root_path3)
            // The remark shown for the public directory depends on the platform level, switching
            // at SDK 30.
            val remark = resources.getString(
                if (Build.VERSION.SDK_INT >= 30)
                    R.string.fragment_root_remark3 else R.string.fragment_root_remark2
            )
            addPathItem(title, remark, publicPath)
        }
        // The extra entries returned by getExternalFilesDirs can be null when that storage is
        // unavailable, so the second directory is only offered when present.
        if (paths.size > 1 && paths[1] != null) {
            val title = resources.getString(R.string.fragment_root_path2)
            val remark = resources.getString(R.string.fragment_root_remark1)
            val path = paths[1].absolutePath
            addPathItem(title, remark, path)
        }

        AppLog.verbose(AppSettings.Root)
        // Logs the current root and each non-null candidate, so a mismatch between the stored root
        // and the listed paths can be diagnosed.
        for (file in paths) {
            if (file != null) {
                AppLog.verbose(file.absolutePath)
            }
        }
    }

    /**
     * Holds every inflated item so refreshChecks can reset their radio states against
     * AppSettings.Root.
     */
    private val pathItems = Vector<ViewSettingsPathBinding>()
    private fun addPathItem(title: String, remark: String?, path: String) {
        // Inflates with attachToParent true, so each item is appended to pathLayout in call order.
        val itemBinding: ViewSettingsPathBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_settings_path,
            binding.pathLayout,
            true
        )
        if (itemBinding != null) {
            pathItems.add(itemBinding)
            // The path is stored as the tag on both the root view (read by refreshChecks) and the
            // radio (read by the click listener).
            itemBinding.root.tag = path
            itemBinding.pathText.text = title
            itemBinding.titleText.text = remark
            itemBinding.pathRadio.isChecked = path == AppSettings.Root
            itemBinding.pathRadio.tag = path
            itemBinding.pathRadio.setOnClickListener { view: View ->
                val path = view.tag as String?
                if (path != null) {
                    selectPath(path)
                }
            }
        }
    }

    /**
     * Recursively walks srcPath; each plain file is copied to the same relative place under
     * destRoot, and directories are only descended into. Example: with srcRoot "/a/x" and destRoot
     * "/b", the file "/a/x/d/f.txt" is copied to "/b/d/f.txt".
     */
    private suspend fun copyTree(srcRoot: String, srcPath: String, destRoot: String) {
        val srcFile = File(srcPath)
        if (!srcFile.isDirectory) {
            // UI progress is only posted while the fragment still has a context, so the copy keeps
            // running after the dialog is dismissed.
            context?.let {
                withContext(Dispatchers.Main) {
                    binding.textView.visibility = View.VISIBLE
                    try {
                        binding.textView.text = String.format(
                            getString(R.string.fragment_root_is_copying),
                            srcFile.name
                        )
                    } catch (e: Exception) {
                        // the progress text is only informative
                    }
                }
            }
            val dest = srcPath.replace(srcRoot, destRoot)
            // Files that already exist at the destination are left untouched and not overwritten.
            if (!PathUtils.exists(dest)) {
                FileUtils.copyFile(File(srcPath), File(dest))
                AppLog.verbose("copy file $srcPath to $dest")
            }
            return
        }
        // An unreadable directory makes listFiles return null, which ends this branch without
        // copying anything inside it.
        for (file in srcFile.listFiles() ?: return) {
            copyTree(srcRoot, file.absolutePath, destRoot)
        }
    }

    /**
     * Same walk and path mapping as copyTree, but each file is moved, so the old root is emptied
     * file by file. Directories themselves stay behind.
     */
    private suspend fun moveTree(srcRoot: String, srcPath: String, destRoot: String) {
        val srcFile = File(srcPath)
        if (!srcFile.isDirectory) {
            context?.let {
                withContext(Dispatchers.Main) {
                    binding.textView.visibility = View.VISIBLE
                    try {
                        binding.textView.text = String.format(
                            getString(R.string.fragment_root_is_moving),
                            srcFile.name
                        )
                    } catch (e: Exception) {
                        // the progress text is only informative
                    }
                }
            }
            val dest = srcPath.replace(srcRoot, destRoot)
            if (!PathUtils.exists(dest)) {
                FileUtils.moveFile(srcPath, dest)
                AppLog.verbose("move file $srcPath to $destRoot")
            }
            return
        }
        for (file in srcFile.listFiles() ?: return) {
            moveTree(srcRoot, file.absolutePath, destRoot)
        }
    }

    /**
     * Runs in GlobalScope so the restart still happens after this fragment is gone. The new root
     * is saved first, so the relaunched process already uses it.
     */
    private fun setRootPath(path: String) {
        AppSettings.Root = path
        GlobalScope.launch {
            delay(500)
            PackageUtils.restartApp(App.appInstance)
        }
    }

    /**
     * Called when a click is not applied, because the radio button has already toggled itself;
     * this puts the check back on the item matching the stored root.
     */
    private fun refreshChecks() {
        for (itemBinding in pathItems) {
            itemBinding.pathRadio.isChecked = itemBinding.root.tag == AppSettings.Root
        }
    }

    private fun selectPath(path: String) {
        if (path == AppSettings.Root) return
        val appPackage = requireContext().packageName
        // Paths containing the package name are the app-specific directories, which this code
        // writes without asking for the storage permission; any other path needs it.
        if (!path.contains(appPackage)) {
            // 这里得到可读写权限，才算可以读写
            if (!EasyPermissions.hasPermissions(requireContext(), storagePermission)) {

                // Up to SDK 28 the fragment asks directly, with no rationale; later levels go
                // through EasyPermissions, which can show a rationale first. Both routes reach
                // onRequestPermissionsResult with permissionRequestCode.
                if (DeviceUtils.getSdkVersion() <= 28) {
                    requestPermissions(
                        arrayOf(storagePermission),
                        permissionRequestCode
                    )
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.fragment_root_rationale1),
                        permissionRequestCode,
                        storagePermission
                    )
                }
                pendingPath = path
                refreshChecks()
                return
            }
        }
        val destRoot = File(path)
        // The target is created before its access is checked, so a new directory can pass the
        // canWrite test.
        if (!destRoot.exists()) {
            destRoot.mkdirs()
        }
        if (destRoot.canWrite()) {
            val builder = AlertDialog.Builder(requireContext())
                .setMessage(R.string.fragment_root_message)
                .setPositiveButton(R.string.fragment_root_copy) { _: DialogInterface?, _: Int ->
                    GlobalScope.launch(Dispatchers.IO) {
                        // Copy starts at the root itself, so the whole current tree is mirrored
                        // under the new path before the switch.
                        copyTree(AppSettings.Root, AppSettings.Root, path)
                        setRootPath(path)
                    }
                }
                .setNeutralButton(R.string.fragment_root_no_sort) { _: DialogInterface?, _: Int ->
                    setRootPath(path)
                }
            // Moving is only offered when the current root is writable, since every moved file has
            // to be removed from it.
            if (File(AppSettings.Root).canWrite()) {
                builder.setNegativeButton(R.string.fragment_root_move) { _: DialogInterface?, _: Int ->
                    GlobalScope.launch(Dispatchers.IO) {
                        moveTree(AppSettings.Root, AppSettings.Root, path)
                        setRootPath(path)
                    }
                }
            }
            builder.create().show()
        } else if (destRoot.canRead()) {
            Toast.makeText(requireActivity(), R.string.fragment_root_only_read, Toast.LENGTH_SHORT)
                .show()
            refreshChecks()
        } else {
            Toast.makeText(
                requireActivity(),
                R.string.fragment_root_can_not_read,
                Toast.LENGTH_SHORT
            ).show()
            refreshChecks()
        }
    }

    companion object {
        fun newInstance(): RootPathFragment {
            return RootPathFragment()
        }
    }

    /**
     * Forwards results to EasyPermissions, which dispatches them to onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Some permissions have been granted
        if (requestCode == permissionRequestCode) {
            val path = pendingPath
            if (path != null) {
                // Retries the stored choice. With the permission now held, selectPath goes
                // straight on to the writability checks.
                selectPath(path)
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == permissionRequestCode) {
            // Some permissions have been denied
            // Check whether the user denied any permissions and checked "NeverAskAgain."
            // This will display a dialog directing them to enable the permission in app settings.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this)
                    .setTitle(R.string.fragment_root_title)
                    .setRationale(R.string.fragment_root_rationale2)
                    .setPositiveButton(R.string.fragment_root_go)
                    .build()
                    .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings dialog returns here. pendingPath is cleared before the retry, so a choice
        // is replayed at most once by this route.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(requireContext(), storagePermission)) {
                val path = pendingPath
                if (path != null) {
                    pendingPath = null
                    selectPath(path)
                }
            }
        }
    }
}
