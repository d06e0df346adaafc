/*
 * Gives typed access to the WebDAV file screen, including its URL, user name and password fields
 * and its overwrite check boxes. mapBindings fills a 16-slot array, with the root in slot 0 and
 * each id of sViewsWithIds in its own slot; the second constructor passes the children to the
 * parent in the parent's parameter order and keeps the root itself. No variable or observed field
 * exists, so executeBindings only clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;

public class WebdavSettingsBinding extends ViewFileExplorerWebBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers differ from the constructor's argument order: edtUrl is 10, edtUserName 11
        // and edtPassword 12, yet the constructor passes 12, 10, 11 to fit the parent's
        // parameters.
        sparseIntArray.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.infoLayout, 3);
        sViewsWithIds.put(R.id.tvInfo, 4);
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.btnDownload, 6);
        sViewsWithIds.put(R.id.btnDelete, 7);
        sViewsWithIds.put(R.id.btnWebdavSetting2, 8);
        sViewsWithIds.put(R.id.settingsLayout, 9);
        sViewsWithIds.put(R.id.edtUrl, 10);
        sViewsWithIds.put(R.id.edtUserName, 11);
        sViewsWithIds.put(R.id.edtPassword, 12);
        sViewsWithIds.put(R.id.chkUploadOverWrite, 13);
        sViewsWithIds.put(R.id.chkDownloadOverWrite, 14);
        sViewsWithIds.put(R.id.btnWebdavSetting, 15);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags;

    public WebdavSettingsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen ids above.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true until executeBindings resets
            // it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int v, @Nullable Object obj) {
        // No variable is declared, so the object is discarded whatever the id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public WebdavSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields are reserved since nothing is observed; btnWebdavSetting (slot 15) and
        // btnWebdavSetting2 (slot 8) are both Button, so their indexes must not be swapped.
        super(component, root, 0, (LinearLayout) bindings[5], (Button) bindings[7], (Button) bindings[6], (Button) bindings[15], (Button) bindings[8], (CheckBox) bindings[14], (CheckBox) bindings[13], (EditText) bindings[12], (EditText) bindings[10], (EditText) bindings[11], (LinearLayout) bindings[3], (ListView) bindings[2], (RecyclerView) bindings[1], (LinearLayout) bindings[9], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 1 and requests a rebind.
        invalidateAll();
    }
}
