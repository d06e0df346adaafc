/*
 * Concrete binding that wires four views of a titled list layout into its superclass's fields and
 * binds no data to them. VIEW_IDS gives each view id a slot from 1 to 4, slot 0 being the root.
 * The constructor pulls the views out of the slot array. The rebind cycle only sets and clears
 * dirtyFlags, so executeBindings never touches a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cz.bible2.R;

public class ListTitleBinding extends FragmentAlertListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.top, 1);
        VIEW_IDS.put(R.id.tvTitle, 2);
        VIEW_IDS.put(R.id.listView, 3);
        VIEW_IDS.put(R.id.buttonsLayout, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public ListTitleBinding(@Nullable DataBindingComponent b, @NonNull View root) {
        this(b, root, mapBindings(b, root, 5, INCLUDES, VIEW_IDS));
    }

    /**
     * Views go to the superclass in alphabetical order of their ids: buttonsLayout, listView, top,
     * tvTitle.
     */
    public ListTitleBinding(DataBindingComponent b, View root, Object[] objects) {
        super(b, root, 0,
                (LinearLayout) objects[4],
                (ListView) objects[3],
                (RelativeLayout) objects[1],
                (TextView) objects[2]
        );
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit so hasPendingBindings turns true until the next executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With no binding expressions there is nothing to write, so a rebind only clears the flag.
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
     * Accepts every variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
