/*
 * Fills the dictionary binding from an inflated view tree. The static table assigns each view id a
 * slot, and mapBindings gathers the views into a 13-entry array from the root. The second
 * constructor then casts each slot and passes it positionally to DictionaryFragmentBinding. No
 * expression is bound: executeBindings only clears dirtyFlags, and the view model is merely
 * stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.dictionary.DictionaryViewModel;
import com.cz.controls.HtmlViewer;

public class DictionaryFragmentBindingImpl extends DictionaryFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Any nonzero value means a rebind is pending; the -1 start is replaced by 0x2 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
        sViewsWithIds.put(R.id.keyLayout, 6);
        sViewsWithIds.put(R.id.btnSearch, 7);
        sViewsWithIds.put(R.id.edtKey, 8);
        sViewsWithIds.put(R.id.htmlViewer, 9);
        sViewsWithIds.put(R.id.catalogueLayout, 10);
        sViewsWithIds.put(R.id.spinner, 11);
        sViewsWithIds.put(R.id.lvKeyword, 12);
    }

    public DictionaryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = slot 0 for the root, which no table entry claims, plus slots 1 to 12 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DictionaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, filled from R.id.tvTitle, becomes titleView, and slot 0 becomes rootLayout; a
        // slot whose view is not of the cast type throws ClassCastException.
        super((Object) bindingComponent, root, 0
            , (ImageButton) bindings[3]
            , (Button) bindings[5]
            , (Button) bindings[7]
            , (RelativeLayout) bindings[10]
            , (EditText) bindings[8]
            , (RelativeLayout) bindings[2]
            , (HtmlViewer) bindings[9]
            , (RelativeLayout) bindings[6]
            , (ListView) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (Spinner) bindings[11]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        // Records this binding on the root so lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is only touched under the instance lock, so callers on different threads see
        // one consistent value.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Zero local fields were passed to the base constructor, so no observable change ever
        // triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; a non-null object of another class fails the cast with
        // ClassCastException, and null clears the view model.
        if (2 == variableId) {
            setViewModel((DictionaryViewModel) object);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DictionaryViewModel ViewModel) {
        // Only stores the reference; dirtyFlags is left alone and no rebind is requested.
        this.mViewModel = ViewModel;
    }
}
