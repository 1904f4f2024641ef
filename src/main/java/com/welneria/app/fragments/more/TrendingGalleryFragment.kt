/*
 * Shows one type of trending photo list as a three-column grid of square cells. onViewCreated
 * requests the first LIMIT photos for the type and, when a response has a body, installs a
 * PhotosAdapter over its items. The pending call is kept so onDestroyView can cancel it, so a late
 * response is not installed in a destroyed grid; the cancellation arrives in onFailure and is only
 * logged. Tapping a cell maps every entry to the domain model and opens ImageActivity at that
 * position.
 */
package com.welneria.app.fragments.more

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.AppManager
import com.welneria.app.ImageActivity
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.features.challenges.models.RankingEntryResponse
import com.welneria.data.features.challenges.models.mappers.toDomain
import com.welneria.data.features.photos.models.TopPhotoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import view.util.UiUtils2

/**
 * One page of the trending screen: a grid of the photos the server lists under the page's type
 * ("trending", "guru_picks" or "winners"); a photo tapped opens the photo viewer.
 */
class TrendingGalleryFragment : Fragment() {

    companion object {
        private const val ARG_TYPE = "type"
        private const val COLUMNS = 3
        private const val LIMIT = 60

        /**
         * The type travels in the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(type: String) = TrendingGalleryFragment().apply {
            arguments = bundleOf(ARG_TYPE to type)
        }
    }

    private var call: Call<TopPhotoResponse>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = GridLayoutManager(context, COLUMNS) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view as RecyclerView
        // Offset 0 and a LIMIT of 60 make one request for the first 60 photos, with no paging
        // after it. requireArguments throws if the fragment was made without arguments.
        call = AppManager.instance.serverApi.getTrendingPhotos(requireArguments().getString(ARG_TYPE), 0, LIMIT)
        call?.enqueue(object : Callback<TopPhotoResponse> {
            override fun onResponse(call: Call<TopPhotoResponse>, response: Response<TopPhotoResponse>) {
                // An error response has no body, so the grid stays empty and no message is shown.
                response.body()?.let { grid.adapter = PhotosAdapter(it.items) }
            }

            override fun onFailure(call: Call<TopPhotoResponse>, t: Throwable) {
                Timber.e(t)
            }
        })
    }

    override fun onDestroyView() {
        call?.cancel()
        super.onDestroyView()
    }

    private class PhotoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    private class PhotosAdapter(private val items: List<RankingEntryResponse>) : RecyclerView.Adapter<PhotoHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            // Each cell is a square one third of the grid's width; for example, a width of 1080 px
            // gives 360 px cells. The width is read when the holder is created.
            val size = parent.width / COLUMNS
            return PhotoHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            })
        }

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            val entry = items[position]
            holder.image.loadImage(UiUtils2.buildPhotoUrl(entry.memberId.orEmpty(), entry.id.orEmpty(), 200, true))
            holder.image.setOnClickListener {
                ImageActivity.start(it.context as Activity, ArrayList(items.map { e -> e.toDomain() }), position, false, null)
            }
        }
    }
}
