/*
 * Binds the view tree of a dialog-style layout that has a title bar, an HtmlViewer and a button
 * row, and it binds no data variables. The constructor maps the views by ID into a five-slot
 * array, hands four of them to the parent binding and keeps the root itself. The dirty flag is
 * then set to schedule a first pass. executeBindings only clears that flag, so each pass just ends
 * the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.controls.HtmlViewer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HtmlViewerBinding extends AlertWebviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view ID gets a fixed slot from 1 to 4. Slot 0 is left for the root layout, so the
        // slot count passed to mapBindings is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.htmlViewer, 3);
        sViewsWithIds.put(R.id.buttonsLayout, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public HtmlViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views are found once here, and the array is handed to the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public HtmlViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the slots passed here must match the parent constructor's parameter order,
        // for example slot 4, buttonsLayout, goes first.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (HtmlViewer) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag used for lookup, so the root no longer carries it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags non-zero until the first executeBindings, so hasPendingBindings
        // reports true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag write is guarded by the same lock that executeBindings uses, so a
                // concurrent pass cannot lose it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables are bound, so clearing the flag is all that a pass does.
            mDirtyFlags = 0;
        }
    }
}
