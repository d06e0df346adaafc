/*
 * Concrete binding for view_select_bible_info_item, with a RelativeLayout root and six views from
 * the id table. mapBindings fills a seven-slot array from sViewsWithIds. The constructor casts and
 * reorders the slots into the superclass fields and keeps slot 0 as rootLayout. invalidateAll then
 * schedules a pass in which executeBindings only clears mDirtyFlags, because no expressions are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class ViewSelectBibleInfoItemBindingImpl extends ViewSelectBibleInfoItemBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    public ViewSelectBibleInfoItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Seven slots: slot 0 for the root and slots 1 to 6 from the id table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // The pass changes no view. It only marks the binding clean.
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
            // Bit 1 is the only flag this class sets after construction.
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
        // Reports any variable id as handled and keeps nothing, since no variable is held here.
        return true;
    }

    static {
        // The slot numbers follow this table, not the superclass order. For example, checkBox is
        // slot 1 but the third constructor argument.
        sViewsWithIds.put(R.id.checkBox, 1);
        sViewsWithIds.put(R.id.rightLayout, 2);
        sViewsWithIds.put(R.id.btnOrder, 3);
        sViewsWithIds.put(R.id.btnDownload, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvRemark, 6);
    }

    public ViewSelectBibleInfoItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // btnDownload is slot 4 and btnOrder is slot 3, yet they are passed first and second to
        // match the superclass parameters.
        super(bindingComponent, view, 0, (Button) objArr[4], (Button) objArr[3], (CheckBox) objArr[1], (LinearLayout) objArr[2], (TextView) objArr[5], (TextView) objArr[6]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        // Clears the marker tag on the root, after which setRootTag stores this binding on the
        // root view.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
