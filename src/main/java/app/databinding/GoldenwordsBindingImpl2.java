/*
 * Binds the views of its layout to a GoldenwordsViewModel and routes taps on the previous and next
 * buttons into that model. The two-argument constructor has ViewDataBinding.mapBindings collect
 * eleven views into an array. The three-argument constructor hands those views to the superclass,
 * creates two numbered click listeners and calls invalidateAll. The listeners forward to
 * onCallbackClick, which reads mViewModel at click time, so a new model needs no new listeners.
 * mDirtyFlags is guarded by synchronizing on this object and records what executeBindings still
 * has to do.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.GeneratedClickListener;
import com.cz.bible2.R;
import com.cz.bible2.ui.goldenwords.GoldenwordsViewModel;

public class GoldenwordsBindingImpl2 extends FragmentGoldenwordsReciteBinding implements GeneratedClickListener.ClickHandler {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @androidx.annotation.Nullable
    public final View.OnClickListener callback1;
    @androidx.annotation.Nullable
    public final View.OnClickListener callback2;
    /**
     * Bit 1 is set by setViewModel and bit 2 by invalidateAll. Zero means nothing is pending.
     */
    public long mDirtyFlags;
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;

    static {
        // For example, the view with id seekBar lands in slot 9, which the constructor casts to
        // SeekBar.
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.colorView, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.bottom, 6);
        sViewsWithIds.put(R.id.seekLayout, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.seekBar, 9);
        sViewsWithIds.put(R.id.tvContent, 10);
    }

    public GoldenwordsBindingImpl2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View view) {
        // 11 is the array length, one more than the highest slot used.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        // Reading and clearing under the lock means that flags set by another thread after this
        // point survive for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // flag 2 marks a full rebind; the click listeners are only attached then
        if ((j & 2) != 0) {
            this.btnNext.setOnClickListener(this.callback2);
            this.btnPrev.setOnClickListener(this.callback1);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 the constructor starts with.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing them, so a pending bit 1 is dropped.
            // That loses nothing, because executeBindings acts only on bit 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // GeneratedClickListener.ClickHandler
    public final void onCallbackClick(int i, View view) {
        // Id 1 goes to goToPrevious and id 2 to goToNext. Any other id is ignored, and so is a
        // click while mViewModel is null.
        if (i != 1) {
            if (i == 2) {
                GoldenwordsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.goToNext();
                    return;
                }
                return;
            }
            return;
        }
        GoldenwordsViewModel viewModel2 = this.mViewModel;
        if (viewModel2 != null) {
            viewModel2.goToPrevious();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Returning false tells the library that no observed field change needs a rebind. This
        // binding observes no fields.
        return false;
    }

    @Override // FragmentGoldenwordsReciteBinding
    public void setViewModel(@androidx.annotation.Nullable GoldenwordsViewModel goldenwordsViewModel) {
        // The model is stored before the flag and the notification, so both the listeners and the
        // rebind pass see the new model.
        this.mViewModel = goldenwordsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 2 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(2);
        // With only bit 1 set, the next pass finds (1 & 2) == 0 and attaches nothing. The existing
        // listeners already read the new model on the next click.
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @androidx.annotation.Nullable Object obj) {
        // Other ids return false, so the caller knows this binding has no such variable. An object
        // of the wrong type under id 2 fails at the cast.
        if (2 != i) {
            return false;
        }
        setViewModel((GoldenwordsViewModel) obj);
        return true;
    }

    public GoldenwordsBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (LinearLayout) objArr[6], (Button) objArr[2], (Button) objArr[1], (View) objArr[4], (SeekBar) objArr[9], (LinearLayout) objArr[7], (TextView) objArr[8], (LinearLayout) objArr[3], (TextView) objArr[10], (TextView) objArr[5]);
        // Every bit starts set. invalidateAll at the end replaces this with 2 and schedules the
        // first pass.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.btnNext.setTag(null);
        this.btnPrev.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        // These are created after super, and the ids 1 and 2 must match the branches in onClick.
        // callback1 (previous) goes on btnPrev and callback2 (next) on btnNext.
        this.callback1 = new GeneratedClickListener(this, 1);
        this.callback2 = new GeneratedClickListener(this, 2);
        invalidateAll();
    }
}
