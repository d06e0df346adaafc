/*
 * Connects the file browser layout's six id-tagged views and its root to the parent binding, and
 * accepts a FileBrowserViewModel as its one variable. mapBindings fills a seven-slot array from
 * the id table. The constructor casts each slot to its view type in the parent's parameter order
 * and then schedules a first rebind. Setting the view model only stores the reference and marks
 * nothing dirty, and executeBindings only clears the flags, so no view is written from the model
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.file.FileBrowserViewModel;

public class FragmentFileBrowserBindingImpl extends FragmentFileBrowserBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, while the super call reorders them: btnBack (slot 2), btnPlay
        // (slot 4) and btnShare (slot 3) are passed in that order.
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.btnShare, 3);
        sViewsWithIds.put(R.id.btnPlay, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentFileBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentFileBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (WebView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag used to locate the root is cleared before setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // the flags to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the only id this binding accepts, for the view model; any other id returns false so
        // the caller can tell the variable does not belong here.
        if (2 == variableId) {
            setViewModel((FileBrowserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FileBrowserViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
