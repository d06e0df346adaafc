/*
 * Binds one verse row: a RelativeLayout root in slot 0 and a single TextView in slot 1. A Verse
 * set as variable 1 is stored in the inherited mViewModel field, but no expression reads it, so
 * the text is not filled by binding and executeBindings only clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.model.entity.Verse;

public class VerseItemBinding extends ListItemSearchRelatedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The only mapped child; slot 1 is what the constructor passes on as the TextView.
        sparseIntArray.put(R.id.textView, 1);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags;

    public VerseItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two slots: the root and textView.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int v, @Nullable Object obj) {
        // Variable id 1 carries the verse here, where the screen bindings use id 2 for their view
        // models.
        if (1 == v) {
            setVerse((Verse) obj);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVerse(@Nullable Verse verse) {
        // Stored without marking dirty or requesting a rebind, so setting a new verse changes no
        // view by itself.
        this.mViewModel = verse;
    }

    public VerseItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        // The root is kept in this class's own field rather than passed to the parent constructor.
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
