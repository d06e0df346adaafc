/*
 * Keeps the loading screen's background and three texts in step with four LiveData values of a
 * LoadViewModel. Setting the view model, or a change in one observed LiveData, sets a bit in
 * mDirtyFlags and schedules a rebind; executeBindings then snapshots the bits, re-registers and
 * reads only the LiveData whose own bit, the model bit or the full-refresh bit is set, and writes
 * those values into the matching views. The slot numbers 0 to 3 used in executeBindings and
 * onFieldChange must stay in agreement.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cz.bible2.R;
import com.cz.bible2.ui.load.LoadViewModel;

public class LoadBinding extends ActivityLoadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids cover slots 4 to 6 only; slots 0 to 3 are filled by mapBindings without an entry in
        // this table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imgLogo, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.btnEnter, 6);
    }

    // Bits 0-3: background, content, summary, title; bit 4: view model; bit 5: everything.
    public long mDirtyFlags;

    public LoadBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-refresh bit and lies in every mask tested by executeBindings (49, 50,
            // 52, 56), so the next pass reloads all four values.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int v, @Nullable Object obj) {
        // Variable id 2 is the only one accepted; any other id returns false.
        if (2 == v) {
            setViewModel((LoadViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoadViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in all four masks, so a new model causes every LiveData to be
            // re-registered and re-read; with a null model each registration gets null and the
            // background and texts are set to null.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public LoadBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 4 reserves the four LiveData slots used by updateLiveDataRegistration
        // and onFieldChange.
        super(component, root, 4, (Button) bindings[6], (ImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the full-refresh bit 32 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 background, 1 content, 2
        // summary, 3 title; a true result signals that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeModelBackground((MutableLiveData) object, fieldId);
            case 1:
                return onChangeModelContent((MutableLiveData) object, fieldId);
            case 2:
                return onChangeModelSummary((MutableLiveData) object, fieldId);
            case 3:
                return onChangeModelTitle((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    // fieldId 0 means the whole value changed
    public final boolean onChangeModelBackground(MutableLiveData<ColorDrawable> modelBackground, int fieldId) {
        // Returning false leaves the flags untouched, so no rebind is asked for.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeModelContent(MutableLiveData<Spanned> modelContent, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeModelSummary(MutableLiveData<String> modelSummary, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeModelTitle(MutableLiveData<String> modelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing under the lock means a change that lands while views are being
            // updated sets fresh bits for the next pass instead of being wiped by this one.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoadViewModel viewModel = this.mViewModel;
        ColorDrawable modelBackgroundValue = null;
        Spanned modelContentValue = null;
        String modelSummaryValue = null;
        String modelTitleValue = null;
        // 63 covers all six bits. Example: if only the content LiveData changed, j is 2, only the
        // mask-50 test passes, so just getTip is re-registered and textView1 updated.
        if ((63 & j) != 0) {
            if ((j & 49) != 0) {
                LiveData modelBackground = viewModel != null ? viewModel.getBackground() : null;
                // Registering in slot 0 routes this LiveData's later changes to
                // onChangeModelBackground through onFieldChange.
                updateLiveDataRegistration(0, modelBackground);
                if (modelBackground != null) {
                    modelBackgroundValue = (ColorDrawable) modelBackground.getValue();
                }
            }
            if ((j & 50) != 0) {
                LiveData modelContent = viewModel != null ? viewModel.getTip() : null;
                updateLiveDataRegistration(1, modelContent);
                if (modelContent != null) {
                    modelContentValue = (Spanned) modelContent.getValue();
                }
            }
            if ((j & 52) != 0) {
                LiveData modelSummary = viewModel != null ? viewModel.getSubtitle() : null;
                updateLiveDataRegistration(2, modelSummary);
                if (modelSummary != null) {
                    modelSummaryValue = (String) modelSummary.getValue();
                }
            }
            if ((j & 56) != 0) {
                LiveData modelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(3, modelTitle);
                if (modelTitle != null) {
                    modelTitleValue = (String) modelTitle.getValue();
                }
            }
        }
        // Each write uses the same mask as its read above, so a view is touched only when its
        // value was just re-read; a missing model or LiveData leaves the value null.
        if ((j & 49) != 0) {
            this.rootLayout.setBackground(modelBackgroundValue);
        }
        if ((50 & j) != 0) {
            TextViewBindingAdapter.setText(this.textView1, modelContentValue);
        }
        if ((52 & j) != 0) {
            TextViewBindingAdapter.setText(this.textView2, modelSummaryValue);
        }
        if ((j & 56) != 0) {
            TextViewBindingAdapter.setText(this.textView4, modelTitleValue);
        }
    }
}
