/*
 * Concrete binding for a layout of split word views, a translation scroll area, two text views and
 * a word list. It locates six views by id into array slots 1 to 6, with slot 0 as the root, and
 * passes them to its superclass. No values are bound. The dirty-flag cycle runs through
 * invalidateAll, requestRebind and executeBindings, but only sets and clears one bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class SplitTranslateBinding extends ViewOriginalWordsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.wordsSplitView2, 1);
        VIEW_IDS.put(R.id.svTranslate, 2);
        VIEW_IDS.put(R.id.tvOriginal, 3);
        VIEW_IDS.put(R.id.tvTranslate, 4);
        VIEW_IDS.put(R.id.wordsSplitView, 5);
        VIEW_IDS.put(R.id.lvWord, 6);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public SplitTranslateBinding(@Nullable DataBindingComponent b, @NonNull View root) {
        this(b, root, mapBindings(b, root, 7, INCLUDES, VIEW_IDS));
    }

    /**
     * Arguments follow alphabetical order of the view ids, from lvWord to wordsSplitView2. The two
     * split views are plain View, so any view type in those slots passes the cast.
     */
    public SplitTranslateBinding(DataBindingComponent b, View root, Object[] objects) {
        super(b, root, 0,
                (ListView) objects[6],
                (ScrollView) objects[2],
                (TextView) objects[3],
                (TextView) objects[4],
                (View) objects[5],
                (View) objects[1]
        );
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One bit marks the binding pending; requestRebind schedules executeBindings to clear it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Nothing to write, because no expressions exist; clearing the flag ends the pending state.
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
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
