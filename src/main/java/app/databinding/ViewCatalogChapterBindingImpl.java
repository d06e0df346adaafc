/*
 * Concrete binding for view_catalog_chapter with a RelativeLayout root, a button and a
 * RecyclerView. mapBindings fills a three-slot array using sViewsWithIds. The constructor casts
 * slots 1 and 2 into the superclass fields and keeps slot 0 as rootLayout. invalidateAll then
 * schedules a pass that only clears mDirtyFlags, because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cz.bible2.R;

public class ViewCatalogChapterBindingImpl extends ViewCatalogChapterBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    public ViewCatalogChapterBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // Three slots: the root at 0, btnDefault at 1 and recyclerView at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps hasPendingBindings consistent across threads.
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
            // A single bit stands for the whole binding, since nothing finer is tracked.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so the answer is always false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @androidx.annotation.Nullable Object obj) {
        // Accepts any id and stores nothing, because this class holds no variable.
        return true;
    }

    static {
        sViewsWithIds.put(R.id.btnDefault, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public ViewCatalogChapterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 has to be the Button and slot 2 the RecyclerView, as the id table places them. A
        // mismatch fails at these casts.
        super(bindingComponent, view, 0, (Button) objArr[1], (RecyclerView) objArr[2]);
        // -1 marks everything dirty until invalidateAll sets the flags to 1.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
