/*
 * Concrete binding for the question-and-answer fragment, with the root in slot 0 and twenty-five
 * views taken from the id table. mapBindings fills a 26-slot array from sViewsWithIds. The
 * three-argument constructor casts each slot to its widget type and passes them to
 * FragmentQaBinding in that class's parameter order. setViewModel stores the QAViewModel, but no
 * expression reads it, so executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;
import com.cz.bible2.ui.qa.QAViewModel;

public class QaBindingImpl extends FragmentQaBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public QaBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // 26 covers slot 0 for the root plus slots 1 to 25 from the table.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all this pass does.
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
            // Apart from the constructor's -1 and the clear to zero, 2 is the only value this
            // class writes to the flags.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override // FragmentQaBinding
    public void setViewModel(@androidx.annotation.Nullable QAViewModel qAViewModel) {
        // The model is stored without setting a dirty bit or requesting a rebind.
        this.mViewModel = qAViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @androidx.annotation.Nullable Object obj) {
        // 2 is the view model's variable id. A non-QAViewModel object under that id fails at the
        // cast.
        if (2 != i) {
            return false;
        }
        setViewModel((QAViewModel) obj);
        return true;
    }

    static {
        // For example, the radio group is slot 16 and its options rbA to rbD follow in slots 17 to
        // 20, which the constructor casts to RadioGroup and RadioButton.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.btnRight, 5);
        sViewsWithIds.put(R.id.homeLayout, 6);
        sViewsWithIds.put(R.id.btnStart, 7);
        sViewsWithIds.put(R.id.btnError, 8);
        sViewsWithIds.put(R.id.btnTop, 9);
        sViewsWithIds.put(R.id.btnTest, 10);
        sViewsWithIds.put(R.id.testLayout, 11);
        sViewsWithIds.put(R.id.btnNext, 12);
        sViewsWithIds.put(R.id.tvStatistic, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.tvQuestion, 15);
        sViewsWithIds.put(R.id.radioGroup, 16);
        sViewsWithIds.put(R.id.rbA, 17);
        sViewsWithIds.put(R.id.rbB, 18);
        sViewsWithIds.put(R.id.rbC, 19);
        sViewsWithIds.put(R.id.rbD, 20);
        sViewsWithIds.put(R.id.referenceLayout, 21);
        sViewsWithIds.put(R.id.tvReference, 22);
        sViewsWithIds.put(R.id.scoreLayout, 23);
        sViewsWithIds.put(R.id.tvMyScore, 24);
        sViewsWithIds.put(R.id.listView, 25);
    }

    public QaBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The arguments follow the superclass parameter order, not slot order. Slot 3 (btnBack)
        // and slot 8 (btnError) come first, and slot 0 appears between slots 21 and 23.
        super(bindingComponent, view, 0, (ImageButton) objArr[3], (Button) objArr[8], (Button) objArr[12], (ImageButton) objArr[5], (Button) objArr[7], (Button) objArr[10], (Button) objArr[9], (RelativeLayout) objArr[2], (RelativeLayout) objArr[6], (ListView) objArr[25], (RadioGroup) objArr[16], (RadioButton) objArr[17], (RadioButton) objArr[18], (RadioButton) objArr[19], (RadioButton) objArr[20], (LinearLayout) objArr[21], (ConstraintLayout) objArr[0], (RelativeLayout) objArr[23], (ScrollView) objArr[14], (RelativeLayout) objArr[11], (Toolbar) objArr[1], (TextView) objArr[24], (TextView) objArr[15], (TextView) objArr[22], (TextView) objArr[13], (TextView) objArr[4]);
        // Every bit is set until invalidateAll replaces the value with 2 and schedules the first
        // pass.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to locate this view.
        this.contentLayout.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup on that view finds
        // the existing binding.
        setRootTag(view);
        invalidateAll();
    }
}
