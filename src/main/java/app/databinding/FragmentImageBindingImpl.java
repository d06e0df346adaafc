/*
 * Fills the image fragment binding from an inflated view tree. mapBindings collects six views
 * using the id-to-slot table, and the second constructor casts them into FragmentImageBinding's
 * fields. No expression is bound, so executeBindings only clears dirtyFlags. The image view model
 * is stored without scheduling any update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.TouchImageView;
import com.cz.bible2.ui.dialogs.ImageViewModel;

public class FragmentImageBindingImpl extends FragmentImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero means a rebind is pending; invalidateAll in the constructor turns the -1 start into
     * 0x2.
     */
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.infoLayout, 4);
        sViewsWithIds.put(R.id.imageView, 5);
    }

    public FragmentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = the root in slot 0 plus the five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order follows the base constructor, not slot order: the image view comes from slot
        // 5 and the info layout from slot 4, ahead of the root from slot 0.
        super((Object) bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (TouchImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // constraintLayout is the root view held in slot 0; its plain tag is cleared here.
        this.constraintLayout.setTag(null);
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
        // No fields are observed, so this never requests a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Only id 2 is taken; any other id returns false, so the caller knows the variable does
        // not belong to this layout.
        if (2 == variableId) {
            setImageViewModel((ImageViewModel) object);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageViewModel(@Nullable ImageViewModel model) {
        // Stores the model only; no flag is set and no rebind is requested.
        this.mImageViewModel = model;
    }
}
