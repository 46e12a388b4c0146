/*
 * Lists asset folders as square tiles and tracks one selected folder by its path string. Every
 * change, whether a new list or a new selection, rebinds all tiles through notifyDataSetChanged.
 */
package cb

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R

/**
 * The watch faces in a row. Each item shows its face's image from the assets; a pro face wears
 * the pro badge unless the user is premium; a tap reports the position and marks it selected.
 * The "null" marker is a plain tile that reports no tap.
 */
class WatchBgAdapter(private val context: Context) : RecyclerView.Adapter<WatchBgAdapter.Holder>() {

    /**
     * Read only while binding, so a change shows up on the next rebind.
     */
    var isPremium = false
    var onItemClickListener: ((Int, String) -> Unit)? = null
    private var items: List<String> = emptyList()
    private var selectedItem: String? = null

    class Holder(val frame: FrameLayout, val image: ImageView, val badge: ImageView) : RecyclerView.ViewHolder(frame)

    fun setItems(list: List<String>) {
        /**
         * Copied, so later edits to the caller's list do not change what is shown.
         */
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setSelectedItem(url: String) {
        // Compared by string equality in onBindViewHolder, so every tile with this path is
        // highlighted.
        selectedItem = url
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 72 dp in pixels: a density of 2 gives 144 px tiles, an 18 px end margin and a 36 px
        // badge in the top-end corner.
        val size = (72 * context.resources.displayMetrics.density).toInt()
        val frame = FrameLayout(context)
        frame.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 8 }
        val image = ImageView(context)
        frame.addView(image, FrameLayout.LayoutParams(size, size))
        val badge = ImageView(context)
        badge.setImageResource(R.drawable.pro)
        frame.addView(badge, FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP or Gravity.END))
        return Holder(frame, image, badge)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val url = items[position]
        holder.frame.contentDescription = url
        holder.frame.isSelected = url == selectedItem
        // The selected tile gets 6 px of padding and a cyan background; other tiles get no padding
        // and dark gray.
        val border = if (holder.frame.isSelected) 6 else 0
        holder.frame.setPadding(border, border, border, border)
        holder.frame.setBackgroundColor(if (holder.frame.isSelected) Color.rgb(0, 229, 255) else Color.DKGRAY)
        if (url == "null") {
            holder.image.setImageDrawable(null)
            holder.badge.visibility = View.GONE
            // Views are reused, so clearing the listener keeps a recycled tile from firing the
            // previous item's tap.
            holder.frame.setOnClickListener(null)
            return
        }
        // Takes the first .png that the folder lists; a folder with none throws
        // NoSuchElementException.
        val imageName = context.assets.list(url)!!.first { it.endsWith(".png") }
        context.assets.open("$url/$imageName").use { holder.image.setImageBitmap(BitmapFactory.decodeStream(it)) }
        // A face counts as pro when its path contains "/pro/".
        holder.badge.visibility = if (url.contains("/pro/") && !isPremium) View.VISIBLE else View.GONE
        holder.frame.setOnClickListener {
            // The position is the one captured at binding time, and the selection is set before
            // the callback runs.
            setSelectedItem(url)
            onItemClickListener?.invoke(position, url)
        }
    }
}
