/*
 * Binds each Spiritual to a row that shows its name and a hide toggle button, and a click on that
 * button saves the item's hide state to FavoriteStore.
 */
package app.spiritual

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import com.cz.bible2.R
import com.cz.bible2.model.entity.Spiritual
import app.util.AppLog
import app.util.PopupUtils
import app.util2.ErrorLogger
import app.util2.FavoriteStore
import app.util2.ThemeColors

class SpiritualAdapter(val activity: Activity, spirituals: List<Spiritual>, val onHide: ((spiritual: Spiritual) -> Unit)?) : ArrayAdapter<Spiritual>(activity, 0, spirituals) {

	override fun getView(position: Int, view: View?, parent: ViewGroup): View {
		var view: View? = view
		if (view == null) {
			// The click listener is attached only when a row is inflated, so a recycled row keeps
			// it and finds its current item through the tag set below.
			view = activity.layoutInflater.inflate(R.layout.list_item_spiritual, null)
			view!!.findViewById<View>(R.id.btnHide).setOnClickListener(hideClickListener)
			view!!.findViewById<View>(R.id.btnHide).visibility = if (onHide == null) View.GONE else View.VISIBLE
			PopupUtils.setButtonIconFont(view!!.findViewById(R.id.btnHide))
		}

		try {
			val item = getItem(position)
			view!!.findViewById<Button>(R.id.btnHide).tag = item
			// Grey marks a hidden item, and a visible item's button uses the theme background
			// colour.
			view!!.findViewById<Button>(R.id.btnHide).setTextColor(if (item!!.isHide) 0xFF808080.toInt() else ThemeColors.currentBackground)
			view!!.findViewById<TextView>(R.id.tvName).text = item.name
		} catch (eee: Exception) {
			// A binding failure is logged and the row is still returned, so it may still show the
			// previous item's data.
			ErrorLogger.log(eee, StringBuilder("SpiritualAdapter:"), AppLog)
		}

		return view!!
	}

	var hideClickListener: View.OnClickListener = View.OnClickListener { view ->
		val spiritual = view.tag as Spiritual
		spiritual.isHide = !spiritual.isHide
		val b = view as Button
		b.setTextColor(if (spiritual.isHide) 0xFF808080.toInt() else ThemeColors.currentBackground)
		// The id set changes only when it disagrees with the new flag, so repeated toggles never
		// add duplicates or remove ids that are missing.
		val contains = FavoriteStore.spiritualIds.contains(spiritual.id)
		if (spiritual.isHide && !contains) {
			FavoriteStore.spiritualIds.add(spiritual.id)
		} else if (!spiritual.isHide && contains) {
			FavoriteStore.spiritualIds.remove(spiritual.id)
		}
		FavoriteStore.save()
		onHide?.invoke(spiritual)
	}
}
