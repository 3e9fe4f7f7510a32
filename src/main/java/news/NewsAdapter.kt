/*
 * RecyclerView adapter that shows Actuality items with a title and, when present, a featured
 * image, and passes the tapped item to the optional click callback. The list is replaced wholesale
 * through updateNews, which redraws every row.
 */
package news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.itinerary.ui.BaseBindingAdapter
import app.ui.BindingViewHolder
import app.util.hide
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.ui.binding2.NewsItemBinding as ViewRecyclerNewsItemBinding
import fr.torrolix.catp.repo.model.Actuality

class NewsAdapter(
    private var news: List<Actuality>,
    private val onItemClick: ((Actuality) -> Unit)?,
) : BaseBindingAdapter<ViewRecyclerNewsItemBinding>() {

    override fun getItemCount(): Int {
        return news.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewRecyclerNewsItemBinding>, position: Int) {
        val actuality = news[position]
        holder.binding.textViewNewsName.text = actuality.title

        val width = holder.itemView.context.resources.displayMetrics.widthPixels

        val image = actuality.featuredImage
        if (image != null) {
            holder.binding.ivNews.visibility = View.VISIBLE
            // The image is sized to the screen width, keeping the large size's aspect ratio. For
            // example, a 1200x800 image on a 1080-pixel-wide screen loads at 1080x720, with the
            // height rounded down by integer division.
            val options = RequestOptions()
                .override(
                    width,
                    width * image.sizes.large.height / image.sizes.large.width
                )

            Glide.with(holder.itemView.context)
                .load(image.sizes.large.url)
                .apply(options)
                .into(holder.binding.ivNews)
        } else {
            // Rows without a featured image hide the image view.
            holder.binding.ivNews.hide()
        }

        holder.itemView.setOnClickListener { onItemClick?.invoke(actuality) }
    }

    fun updateNews(actuality: List<Actuality>) {
        news = actuality
        notifyDataSetChanged()
    }

    override fun createInflater(position: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewRecyclerNewsItemBinding {
        return ViewRecyclerNewsItemBinding::inflate
    }
}
