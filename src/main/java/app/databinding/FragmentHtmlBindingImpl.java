/*
 * Concrete binding for the HTML layout. The constructor lets mapBindings collect the six
 * identified views plus the root into a seven-slot array, then passes them to FragmentHtmlBinding
 * in its parameter order. The view model is stored, but executeBindings writes nothing to the
 * views, so the dirty flags only record whether a rebind is pending. invalidateAll schedules that
 * rebind at the end of construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cz.bible2.R;
import com.cz.bible2.ui.html.HtmlViewModel;

public class FragmentHtmlBindingImpl extends FragmentHtmlBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the ids take slots 1 to 6 and mapBindings is asked for 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;

    public FragmentHtmlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentHtmlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Index 0, the root ConstraintLayout, goes
        // to the parent as rootLayout, which is stored before the constructor body reads it.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[6]
            );
        // Clears the root's tag before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // The flags are only touched under this instance's lock. executeBindings() clears them all.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1L, so this returns true until executeBindings() or invalidateAll() overwrites them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 2 before calling requestRebind.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 2 returns false and leaves mViewModel as it was.
        if (2 == variableId) {
            setViewModel((com.cz.bible2.ui.html.HtmlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable HtmlViewModel viewModel) {
        // Stores the reference only, with no dirty bit set and no rebind requested.
        this.mViewModel = viewModel;
    }
}
