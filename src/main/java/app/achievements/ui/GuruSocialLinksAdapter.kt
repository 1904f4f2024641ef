/*
 * Shows one tappable icon per social link, drawing each icon from a bundled asset named after the
 * link's type.
 */
package app.achievements.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.injection.PermissionActivity
import com.welneria.app.R
import com.welneria.app.models.GuruSocialLink
import java.lang.ref.WeakReference

class GuruSocialLinksAdapter(var guruSocialLinks: List<GuruSocialLink>?, guruActivityRef: WeakReference<PermissionActivity>?) : BaseGuruAdapter(guruActivityRef) {
    override fun getItemCount(): Int {
        return guruSocialLinks?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val linkHolder = holder as SocialLinkViewHolder
        // A null list or null entry leaves the row unbound; since the type becomes the file name,
        // each type needs a matching PNG under social_links.
        guruSocialLinks?.get(position)?.let { socialLink ->
            displayAssetImage("social_links/${socialLink.type}.png", linkHolder.imageView)
            // A fresh listener on every bind keeps a recycled view acting on the link it now
            // shows.
            linkHolder.imageView.setOnClickListener(SocialLinkClickListener(this, socialLink))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SocialLinkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_link_image, parent, false))
    }

    inner class SocialLinkViewHolder(view: View) : BaseViewHolder(view){
        val imageView = (itemView.findViewById(R.id.imageViewShareLink) as ImageView)
    }
}
