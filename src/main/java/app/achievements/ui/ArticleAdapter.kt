/*
 * Feeds a RecyclerView that shows one article followed by suggested further reading, all built
 * from the articles list. The first entry supplies the body text and its embedded items, and every
 * later entry becomes a suggestion row below a fixed header row. onBindViewHolder maps each
 * position to one of these row kinds and stores the bound item or article on the holder. The
 * holder's click handler reads those fields to decide whether to open another article, play a
 * video, show a photo or follow an action link.
 */
package app.achievements.ui

import androidx.transition.Fade
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.transition.TransitionInflater
import app.injection.PermissionActivity
import com.welneria.app.ImageActivity
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.more.ArticleFragment
import com.welneria.app.gsv2.utilities.extensions.getUrl
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.Article
import com.welneria.app.models.ArticleItem
import com.welneria.app.types.ArticleItemType
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo
import java.lang.ref.WeakReference

class ArticleAdapter(val articleFragment: ArticleFragment, guruActivityRef: WeakReference<PermissionActivity>?) : BaseGuruAdapter(guruActivityRef) {

    /**
     * Index 0 is the article being shown and later indexes are suggestions; null or empty yields
     * zero rows.
     */
    var articles: List<Article>? = null

    override fun getItemCount(): Int {
        // Counts the body row, one row per item of the first article, the header row and one row
        // per further article: 3 articles with 2 items give 3 + 2 + 1 = 6 rows.
        return articles?.let {
            val itemCount = it.size
            val headerCount = if(it.isEmpty())0 else (it[0].items?.size ?: 0)
            if(it.isEmpty()) 0 else itemCount + headerCount + 1
        } ?: 0
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        with(viewHolder as ArticleViewHolder){
            val article = articles?.get(0)
            // Holders are recycled, so everything the branches below may change is reset first;
            // otherwise a reused row could keep an old click target or a stale play icon.
            item = null
            this.article = null
            headerView.visibility = View.GONE
            contentView.visibility = View.GONE
            headerView.text = null
            contentView.text = null
            playImageView.visibility = View.GONE
            actionButton.visibility = View.GONE
            contentView.maxLines = Integer.MAX_VALUE
            // Each branch returns the row's horizontal padding, which is zero for every row except
            // suggestions.
            val margin: Int = if(position == 0){
                imageView.setImageDrawable(null)
                contentView.text = AppCompatUtils.fromHtml(article?.text)
                contentView.visibility = View.VISIBLE
                0
            }else if(position <= article?.items?.size ?: 0){
                item = article?.items?.get(position - 1)
                item?.let {
                    when(it.type){
                        ArticleItemType.html -> {
                            imageView.setImageDrawable(null)
                            if(it.content != null) {
                                contentView.text = AppCompatUtils.fromHtml(it.content)
                            }
                            contentView.visibility = View.VISIBLE
                        }
                        ArticleItemType.image -> {
                            headerView.visibility = View.VISIBLE
                            // The header prefers the item title; when that is empty it uses the
                            // image's quoted title or "Photo by", followed by the member name.
                            headerView.text = if(TextUtils.isEmpty(it.title)) (if(TextUtils.isEmpty(it.image?.title)) "Photo by " else "\"${it.image?.title}\" by ") + it.image?.getMember()?.name else it.title
                            val imageUrl = GuruUtil.getImageUrl(it.image?.memberId, it.image?.imageId, 800, false)
                            imageView.loadImage(imageUrl)
                            // The body falls back to the image's own description when the item has
                            // none.
                            contentView.text = (if(TextUtils.isEmpty(it.description)) it.image.description else it.description)
                            contentView.visibility = View.VISIBLE
                        }
                        ArticleItemType.youtube -> {
                            imageView.loadImage(GuruUtil.getYoutubeThumbnailUrl(it.content))
                            playImageView.visibility = View.VISIBLE
                        }
                        ArticleItemType.action -> {
                            imageView.setImageDrawable(null)
                            actionButton.visibility = View.VISIBLE
                            actionButton.text = it.title
                        }
                        else -> {}
                    }
                }
                0
            }else if(position == (article?.items?.size ?: 0) + 1){
                imageView.setImageDrawable(null)
                headerView.visibility = View.VISIBLE
                headerView.setText(R.string.article_suggest_more_title)
                0
            }else{
                    (5 * itemView.resources.displayMetrics.density).toInt().also {
                        this.article = articles?.get(position - 1 - (article?.items?.size ?: 0))
                        contentView.text = this.article?.title
                        contentView.maxLines = 4
                        contentView.visibility = View.VISIBLE
                        imageView.loadImage(this.article?.coverImage?.getUrl(false))
                    }
            }
            itemView.setPadding(margin, 0, margin, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return ArticleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_article_item, parent, false))
    }

    /**
     * Keeps the row's views plus the item or article last bound to it, which onClick uses to pick
     * an action.
     */
    inner class ArticleViewHolder (view: View) : BaseViewHolder(view), View.OnClickListener {
        val headerView = (itemView.findViewById(R.id.title) as TextView)
        val contentView = (itemView.findViewById(R.id.content) as TextView)
        val imageView = (itemView.findViewById(R.id.image) as ImageView)
        val playImageView = (itemView.findViewById(R.id.play_image) as ImageView)
        val actionButton = (itemView.findViewById(R.id.action_button) as Button)
        var item: ArticleItem?=null
        var article: Article?=null

        init {
            // The row and the action button share onClick, which tells them apart by the view
            // passed in.
            itemView.setOnClickListener(this)
            actionButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val activity = articleFragment.activity ?: return
            val article = this.article
            // A non-null article marks a suggestion row, which opens that article in a new
            // fragment.
            if(article != null){
                // This local shadows the adapter's property, so the current fragment is reached
                // through this@ArticleAdapter below.
                val articleFragment = ArticleFragment.newInstance(article, article.url)
                // Tagging the tapped image and adding it as a shared element lets the move
                // transition carry it into the new fragment while both fragments fade.
                ViewCompat.setTransitionName(imageView, "image")
                articleFragment.enterTransition = Fade()
                this@ArticleAdapter.articleFragment.exitTransition = Fade()
                val transition = TransitionInflater.from(this@ArticleAdapter.articleFragment.activity).inflateTransition(R.transition.move)
                this@ArticleAdapter.articleFragment.sharedElementEnterTransition = transition
                this@ArticleAdapter.articleFragment.sharedElementReturnTransition = transition
                articleFragment.sharedElementEnterTransition = transition
                articleFragment.sharedElementReturnTransition = transition

                this@ArticleAdapter.articleFragment.activity?.supportFragmentManager?.let {
                    val transaction = it.beginTransaction()
                    transaction.replace(R.id.tabcontent, articleFragment, "ArticleFragment")
                    transaction.addToBackStack("ArticleFragment")
                    transaction.addSharedElement(imageView, "image")
                    // Unlike commit, this does not throw after the activity state is saved, though
                    // the change may then be lost.
                    transaction.commitAllowingStateLoss()
                }
            } else if(item?.type == ArticleItemType.youtube){
                GuruUtil.playVideo(this@ArticleAdapter.articleFragment.activity, item?.id, false)
            } else if(item?.type == ArticleItemType.image){
                // Builds a one-photo list from the item's member and image ids and opens the
                // viewer at position 0 with reporting hidden.
                val photo = Photo().also {
                    it.id = item?.image?.imageId
                    it.memberId = item?.image?.memberId
                    it.photoUrl = it.getUrl(false)
                }
                val photos = arrayListOf(photo)
                val challenge = OpenChallenge()
                val intent = Intent(activity, ImageActivity::class.java)
                val bundle = Bundle()
                bundle.putString("event_location", "dashboard")
                if (!photos.isEmpty()) {
                    bundle.putParcelableArrayList("photos", java.util.ArrayList(photos))
                }
                bundle.putInt("position", 0)
                bundle.putParcelable("challenge_extra", challenge)
                bundle.putBoolean("hide_reporting", true)
                intent.putExtras(bundle)
                activity.startActivityForResult(intent, 444)
            } else if(item?.type == ArticleItemType.action && v == actionButton){
                val uri = item?.content
                try {
                    // Failures while building or starting the intent are caught and reported with
                    // a toast.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    // Links to the app's own site are opened inside the app
                    if (uri?.contains("photo-contest.example") == true) {
                        intent.component = ComponentName(activity, MainActivity::class.java)
                    }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(activity, R.string.error_open_browser, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
