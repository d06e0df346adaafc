/*
 * Shows one QATop entry in three text views: executeBindings reads the entry's name, number and
 * score and writes them to firstText, secondText and thirdText. setQaTop stores the entry, sets
 * bit 0x1 and asks for a rebind, while invalidateAll sets 0x2. Either bit makes the next
 * executeBindings refresh all three texts. mDirtyFlags is read and cleared under the object's
 * lock, so a change arriving during a pass sets a fresh bit for the next one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cz.bible2.model.entity.QATop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QaTopBindingImpl extends ListItemQascoreBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id, since every mapped view carries a binding tag. The table is
        // therefore null, and four slots cover the root plus the three texts.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public QaTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QaTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bound text view's marker tag is cleared once the views have been mapped.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the entry. Other ids return false, and a value that is not a QATop
        // fails the cast.
        if (1 == variableId) {
            setQaTop((QATop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQaTop(@Nullable QATop QaTop) {
        this.mQaTop = QaTop;
        synchronized(this) {
            // ORed in, so a pending full-rebind bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that property 1 changed, the same id setVariable accepts, before the
        // pass is scheduled.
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
            // The flags are copied and zeroed together under the lock, so a setQaTop during the
            // rest of this pass sets a new bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String qaTopName = null;
        QATop qaTop = mQaTop;
        java.lang.String qaTopScore = null;
        java.lang.String qaTopNo = null;

        // 0x3 covers both the entry bit and the full-rebind bit. For example, after only
        // invalidateAll the flags are 0x2, 0x2 & 0x3 is 2, which is nonzero, so the texts are
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null entry leaves all three strings null, so all three text views are given
                // null.
                if (qaTop != null) {
                    // read qaTop.name
                    qaTopName = qaTop.getName();
                    // read qaTop.score
                    qaTopScore = qaTop.getScore();
                    // read qaTop.no
                    qaTopNo = qaTop.getNo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The texts are filled in the order name, number, score, which differs from the order
            // the values are read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, qaTopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, qaTopNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, qaTopScore);
        }
    }
    // dirty flag: 0x1L is qaTop, 0x2L is a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
