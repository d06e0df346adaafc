/*
 * Binds one BibleInfo item to a two-view row by copying its display name into displayNameView.
 * setBibleInfo and invalidateAll set bits in mDirtyFlags under the object's lock and then request
 * a rebind. executeBindings later reads and clears those bits in one locked step. It writes the
 * text only when bit 0x1 (new item) or bit 0x2 (full refresh) is set. No observable fields are
 * watched, so the text changes only through setBibleInfo, setVariable or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.model.entity.BibleInfo;

public class BibleItemBinding extends StrongBibleItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting with every bit set makes the binding count as pending until the constructor narrows
     * the flags to 0x2 through invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView displayNameView;

    public BibleItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root RelativeLayout and slot 1 is the
        // name view. No view is looked up by ID, so sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BibleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base binding that no observable fields are tracked, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            );
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.displayNameView = ((android.widget.TextView) bindings[1]);
        this.displayNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces a pending 0x1 bit; 0x2 alone
                // still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // ID 1 is the only accepted variable. Any other ID returns false and leaves the binding
        // untouched, and a value for ID 1 that is not a BibleInfo fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setBibleInfo((BibleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBibleInfo(@Nullable BibleInfo BibleInfo) {
        this.mBibleInfo = BibleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock means that a setter call made during
            // binding sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String containerDisplayName = null;

        boolean bibleInfoJavaLangObjectNull = false;
        BibleInfo bibleInfo = mBibleInfo;

        bibleInfoJavaLangObjectNull = (bibleInfo) != (null);
        // Example: after setBibleInfo(null) dirtyFlags is 0x1, the null check fails,
        // containerDisplayName stays null and the view receives null.
        if ((dirtyFlags & 0x3L) != 0 && bibleInfoJavaLangObjectNull) {
            containerDisplayName = bibleInfo.getDisplayName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameView, containerDisplayName);
        }
    }
}
