/*
 * Concrete ListItemAlertBinding for a layout with one TextView inside a LinearLayout root and no
 * variables. mapBindings fills a two-slot array. The constructor passes slot 1 to the superclass
 * and keeps slot 0 as rootLayout. invalidateAll then schedules one pass of executeBindings, which
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class SimpleTextItemBindingImpl extends ListItemAlertBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;

    public SimpleTextItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Two slots: the root at 0 and the textView id at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is this binding's single all-dirty flag.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @androidx.annotation.Nullable Object obj) {
        // Returns true for any id without storing the object, so this binding never reports an
        // unknown variable.
        return true;
    }

    static {
        sViewsWithIds.put(R.id.textView, 1);
    }

    public SimpleTextItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (TextView) objArr[1]);
        // Overwritten by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        // Removes the marker tag from the root before setRootTag stores this binding on the view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
