/*
 * Supplies a spinner-style widget with two data-bound views per item. getView builds the closed
 * selection view from layoutId and variableId, and getDropDownView builds each popup row from
 * dropdownLayoutId and dropdownVariableId. Both methods inflate a binding only when no view is
 * offered for reuse; otherwise they take the binding attached to the reused view, and then they
 * set the item at the position as the variable. The items list is fixed at construction, since no
 * method replaces or edits it.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BindingSpinnerAdapter<T:Any>(
    val context: Context,
    private var items: List<T>,
    private val layoutId: Int,
    private val variableId: Int,
    private val dropdownLayoutId: Int,
    private val dropdownVariableId: Int) : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returned as Any, so callers must cast back to T.
     */
    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The id is simply the position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ViewDataBinding = if (convertView == null) {
            DataBindingUtil.inflate(LayoutInflater.from(context), dropdownLayoutId, parent, false)
        } else {
            // The reused view must come from an earlier data-binding inflate, since getBinding
            // returns null otherwise and the !! throws.
            DataBindingUtil.getBinding(convertView)!!
        }
        binding.setVariable(dropdownVariableId, items[position])

        return binding.root
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ViewDataBinding = if (convertView == null) {
            DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false)
        } else {
            DataBindingUtil.getBinding(convertView)!!
        }
        binding.setVariable(variableId, items[position])

        return binding.root
    }


}
