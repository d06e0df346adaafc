/*
 * Binds the verse action layout: a RelativeLayout root with an HtmlViewer, an action menu of
 * buttons, and two LinearLayouts. mapBindings places twelve ids at slots 1 to 12, with the root at
 * slot 0, in an array of 13. The constructor passes slots 1 to 12 to the superclass in its
 * parameter order and keeps slot 0 as rootLayout. The layout has no data variables, and
 * executeBindings only clears the single dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cz.bible2.R;

public class VerseActionBinding extends ViewScriptureBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 12. Slot 0 is left for the root, which is why mapBindings is asked
        // for 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.htmlViewer, 1);
        sViewsWithIds.put(R.id.actionMenu, 2);
        sViewsWithIds.put(R.id.btnAddBookmark, 3);
        sViewsWithIds.put(R.id.btnAddGoldenwords, 4);
        sViewsWithIds.put(R.id.btnAddNote, 5);
        sViewsWithIds.put(R.id.btnCopy, 6);
        sViewsWithIds.put(R.id.btnShare, 7);
        sViewsWithIds.put(R.id.btnOriginal, 8);
        sViewsWithIds.put(R.id.btnCrossReference, 9);
        sViewsWithIds.put(R.id.goldenwordsLayout, 10);
        sViewsWithIds.put(R.id.btnRemoveGoldenwords, 11);
        sViewsWithIds.put(R.id.colorLayout, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public VerseActionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public VerseActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters rather than slot numbers. For example, slot
        // 9 (btnCrossReference) precedes slot 8 (btnOriginal), slot 11 (btnRemoveGoldenwords)
        // precedes slot 7 (btnShare), and slot 1 (the HtmlViewer) comes last. A wrong order throws
        // ClassCastException or swaps buttons.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.cz.controls.HtmlViewer) bindings[1]
            );
        // Slot 0, the root, is held in this class's own field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1L, requests one full pass.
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
            // No expressions exist, so a pass only zeroes the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
