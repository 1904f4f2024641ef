/*
 * Shows articles from the public `articles` list, binding each one's title, HTML-rendered text and
 * cover image into a holder inflated from item_article. Each holder keeps the article it was last
 * bound to. A tap on the row swaps the list fragment for an ArticleFragment in the tabcontent
 * container, with fades and a shared-element move of the cover image. Nothing in this adapter
 * reacts when `articles` changes, so callers that fill or clear it must refresh the list
 * themselves.
 */
package app.achievements.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.transition.TransitionInflater
import app.injection.PermissionActivity
import com.welneria.app.R
import com.welneria.app.fragments.more.ArticleFragment
import com.welneria.app.fragments.more.ArticlesFragment
import com.welneria.app.gsv2.utilities.extensions.getUrl
import com.welneria.app.models.Article
import com.welneria.app.util.AppCompatUtils
import java.lang.ref.WeakReference

class ArticlesAdapter constructor(val articlesFragment: ArticlesFragment, guruActivity: WeakReference<PermissionActivity>?) : BaseGuruAdapter(guruActivity) {

    /**
     * Positions passed to binding index straight into this list, so the item count and the list
     * contents must change together.
     */
    val articles = ArrayList<Article>()

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        // onCreateViewHolder only ever builds ArticleViewHolder, so this cast holds; adding
        // another view type would make it throw.
        val articleViewHolder = viewHolder as ArticleViewHolder
        val article = articles[position]
        // Holders are recycled, so each bind overwrites the article that a later click will open.
        articleViewHolder.article = article
        articleViewHolder.titleView.text = article.title
        articleViewHolder.contentView.text = AppCompatUtils.fromHtml(article.text)
        loadImage2(article.coverImage.getUrl(false), articleViewHolder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because the list attaches the row itself; the parent is passed
        // only so the layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
        return ArticleViewHolder(view)
    }

    inner class ArticleViewHolder(val view: View) : BaseViewHolder(view), View.OnClickListener {
        val titleView = view.findViewById<TextView>(R.id.title)
        val contentView = view.findViewById<TextView>(R.id.content)
        val imageView = view.findViewById<ImageView>(R.id.image)
        /**
         * Stays null until the first bind, and a click in that state opens nothing.
         */
        var article: Article? = null

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Inside apply, `this` is the bound Article, which is handed to the new fragment along
            // with its url.
            article?.apply {
                val fragment = ArticleFragment.newInstance(this, this.url)
                // The cover image is shared with the opened article screen
                ViewCompat.setTransitionName(imageView, "image")

                // Inside fragment.apply, `this` is the fragment, so the outer adapter is named
                // here to reach the list fragment.
                this@ArticlesAdapter.let { adapter ->
                    fragment.apply {
                        enterTransition = androidx.transition.Fade()
                        adapter.articlesFragment.exitTransition = androidx.transition.Fade()
                        // The `!!` throws if the list fragment has no activity. The one inflated
                        // move transition is shared by both fragments, for entering and for
                        // returning.
                        val transition = TransitionInflater.from(adapter.articlesFragment.activity!!).inflateTransition(R.transition.move)
                        adapter.articlesFragment.sharedElementEnterTransition = transition
                        adapter.articlesFragment.sharedElementReturnTransition = transition
                        sharedElementEnterTransition = transition
                        sharedElementReturnTransition = transition

                        // When the activity or its fragment manager is null, the transaction is
                        // null and every step below is skipped.
                        val fragmentTransaction = adapter.articlesFragment.activity?.supportFragmentManager?.beginTransaction()

                        fragmentTransaction?.replace(R.id.tabcontent, this, "ArticleFragment")
                        // Putting the replace on the back stack lets Back restore the list, which
                        // plays the shared-element return transition.
                        fragmentTransaction?.addToBackStack("ArticleFragment")
                        // The article screen must give its image the same transition name,
                        // "image", for the move to pair the two views.
                        fragmentTransaction?.addSharedElement(imageView, "image")
                        fragmentTransaction?.commit()
                    }
                }
            }
        }
    }
}
