/*
 * Concrete binding that collects the seven text views of a word-detail layout into its
 * superclass's fields. VIEW_IDS assigns slots 1 to 7 by view id, slot 0 holding the root, and the
 * constructor reads the views out of that eight-slot array. No data is bound: the rebind cycle
 * only sets and clears a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class WordDetailBinding extends ListItemTranslateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tvWord, 1);
        VIEW_IDS.put(R.id.tvOrig, 2);
        VIEW_IDS.put(R.id.tvPro, 3);
        VIEW_IDS.put(R.id.tvWForm, 4);
        VIEW_IDS.put(R.id.tvExp, 5);
        VIEW_IDS.put(R.id.tvRemark, 6);
        VIEW_IDS.put(R.id.tvNum, 7);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public WordDetailBinding(@Nullable DataBindingComponent b, @NonNull View root) {
        this(b, root, mapBindings(b, root, 8, INCLUDES, VIEW_IDS));
    }

    /**
     * Views are passed in alphabetical order of their ids: tvExp, tvNum, tvOrig, tvPro, tvRemark,
     * tvWForm, tvWord.
     */
    public WordDetailBinding(DataBindingComponent b, View root, Object[] objects) {
        super(b, root, 0,
                (TextView) objects[5],
                (TextView) objects[7],
                (TextView) objects[2],
                (TextView) objects[3],
                (TextView) objects[6],
                (TextView) objects[4],
                (TextView) objects[1]
        );
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding pending and schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With no expressions, a rebind only clears the pending flag and leaves the text views as they
     * are.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id yields true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields exist, so no field change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
