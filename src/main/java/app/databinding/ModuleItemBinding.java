/*
 * Binds one ModuleInfo to a row made of a button and five text views. The text views show the
 * module's extend info, display name, remark, size and type, and the button shows its button text.
 * setModuleInfo ORs in bit 0x1, invalidateAll sets bit 0x2, and executeBindings reads and clears
 * mDirtyFlags under the lock. When either bit is set, it reads the model once and writes all six
 * views together. The remark's length decides whether the remark view is shown, and the button
 * text decides whether the button is enabled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.model.entity.ModuleInfo;

public class ModuleItemBinding extends DownloadModuleItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ModuleItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: slot 0 is the root RelativeLayout and slots 1 to 6 are
        // the button and text views passed on to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ModuleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0
            , ((android.widget.Button) bindings[1])
            , ((android.widget.TextView) bindings[4])
            , ((android.widget.TextView) bindings[2])
            , ((android.widget.TextView) bindings[6])
            , ((android.widget.TextView) bindings[5])
            , ((android.widget.TextView) bindings[3])
            );
        // Each mapped view's tag is cleared once the view is stored in its field, including the
        // root layout after it is assigned.
        this.button.setTag(null);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 rather than ORing it forces a full rebind, and it still satisfies
                // the 0x3 check in executeBindings.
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
        // Only variable ID 1 is accepted; other IDs return false, and a value that is not a
        // ModuleInfo throws ClassCastException at the cast.
        if (1 == variableId) {
            setModuleInfo((ModuleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModuleInfo(@Nullable ModuleInfo ModuleInfo) {
        this.mModuleInfo = ModuleInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change for ID 1 is announced before the rebind request, while the new model
        // is already stored and flagged.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All outputs start at defaults, so with a null moduleInfo every text is null, the remark
        // view gets GONE and the button stays enabled.
        int containerVISIBLE = 0;
        java.lang.String containerExtendInfo = null;
        java.lang.String containerRemark = null;
        java.lang.String containerDisplayName = null;
        java.lang.String containerType = null;
        java.lang.String containerSize = null;
        boolean buttonEnabledButtonTextEQButtonTextValue = false;
        ModuleInfo moduleInfo = mModuleInfo;
        java.lang.String moduleInfoButtonText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (moduleInfo != null) {
                containerExtendInfo = moduleInfo.getExtendInfo();
                containerRemark = moduleInfo.getRemark();
                containerDisplayName = moduleInfo.getDisplayName();
                containerType = moduleInfo.getType();
                containerSize = moduleInfo.getSize();
                moduleInfoButtonText = moduleInfo.getButtonText();
            }

            // A null remark and an empty remark both count as length 0. Example: "abc" gives
            // length 3 and VISIBLE, while "" gives 0 and GONE.
            int tvRemarkLength = (containerRemark) == null ? 0 : containerRemark.length();
            // "\u5df2\u4e0b\u8f7d" ("downloaded") disables the download button
            boolean buttonEnabledButtonTextEQButtonText = moduleInfoButtonText != null ? moduleInfoButtonText.equals("\u5df2\u4e0b\u8f7d") : false;
            buttonEnabledButtonTextEQButtonTextValue = !buttonEnabledButtonTextEQButtonText;
            dirtyFlags |= tvRemarkLength == 0 ? 0x8L : 0x4L;
            // the remark view is hidden when there is no remark
            containerVISIBLE = tvRemarkLength == 0 ? View.GONE : View.VISIBLE;
        }

        // Views are written only after every value is computed, so the button's text and its
        // enabled state come from the same reads of moduleInfo.
        if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, moduleInfoButtonText);
                this.button.setEnabled(buttonEnabledButtonTextEQButtonTextValue);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, containerExtendInfo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, containerDisplayName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, containerRemark);
                this.textView3.setVisibility(containerVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, containerSize);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, containerType);
        }
    }
}
