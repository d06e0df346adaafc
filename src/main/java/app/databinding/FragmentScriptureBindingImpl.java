/*
 * Fills the scripture fragment binding from an inflated view tree. mapBindings gathers ten views
 * through the id-to-slot table, and nine of them go positionally to FragmentScriptureBinding. Slot
 * 0 goes into a rootLayout field kept by this class. No expressions are bound, so executeBindings
 * just clears dirtyFlags, and setScriptureViewModel only stores the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cz.bible2.R;
import com.cz.bible2.ui.scripture.ScriptureViewModel;
import com.google.android.material.tabs.TabLayout;

public class FragmentScriptureBindingImpl extends FragmentScriptureBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero means pending work; it starts at -1 and becomes 0x2 once invalidateAll runs in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * Declared here rather than in the base class, so this subclass assigns it itself from slot 0.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.bibleLayout, 1);
        sViewsWithIds.put(R.id.btnSelectBible, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.vpScripture, 4);
        sViewsWithIds.put(R.id.searchMenu, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.btnNext, 7);
        sViewsWithIds.put(R.id.btnClose, 8);
        sViewsWithIds.put(R.id.readControlLayout, 9);
    }

    public FragmentScriptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = slot 0 for the root plus the nine table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentScriptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order. For example, btnBack, btnNext
        // and btnClose come from slots 6, 7 and 8.
        super((Object) bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[8]
            , (Button) bindings[2]
            , (RelativeLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        // Assigned only after super, since Java allows no use of this before the superclass
        // constructor completes.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root so lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // No fields are observed, so this returns false for every change.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Only id 2 maps to a variable; other ids report false.
        if (2 == variableId) {
            setScriptureViewModel((ScriptureViewModel) object);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScriptureViewModel(@Nullable ScriptureViewModel model) {
        // Stores the model without touching dirtyFlags or requesting a rebind.
        this.mScriptureViewModel = model;
    }
}
