/*
 * Fills the comment view binding. mapBindings gathers three views: the HtmlViewer and ProgressBar
 * go positionally to ViewCommentBinding, and the root in slot 0 stays in this class's rootLayout.
 * No variables or expressions exist, so dirtyFlags is the only state and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

public class ViewCommentBindingImpl extends ViewCommentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1; invalidateAll in the constructor sets 0x1, and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.htmlViewer, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public ViewCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 = the root in slot 0 plus htmlViewer and progressBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0
            , (HtmlViewer) bindings[1]
            , (ProgressBar) bindings[2]
            );
        // Assigned after super because the field belongs to this subclass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work from construction until the first executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
            return variableSet;
    }
}
