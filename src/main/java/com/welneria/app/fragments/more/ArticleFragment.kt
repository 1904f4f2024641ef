/*
 * Shows a single article. onCreate reads an optional Article and a URL from the arguments, stores
 * the article and starts a request for that URL. onViewCreated sets up the toolbar, the options
 * menu and a two-column grid for the adapter. setMArticle fills the toolbar title, views count and
 * cover image once, on the first call that has both an article and a created view; on other calls
 * it only stores the article. When the request succeeds, the first returned article replaces the
 * stored one and the whole list goes to the adapter.
 */
package com.welneria.app.fragments.more

import retrofit2.Call
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.AppManager
import com.welneria.app.R
import app.background.RetryNetworkFailuresJob
import app.achievements.ui.ArticleAdapter
import com.welneria.app.gsv2.utilities.extensions.getUrl
import com.welneria.app.gsv2.utilities.extensions.loadImage
import app.injection.PermissionActivity
import com.welneria.app.models.Article
import com.welneria.app.network.ArticlesResponse
import com.welneria.app.network.BaseCallback
import com.welneria.app.types.ArticleItemType
import com.welneria.app.util.GuruUtil

import java.lang.ref.WeakReference

class ArticleFragment : Fragment() {

    private var mArticle: Article? = null
    private var mArticleUrl: String? = null
    /**
     * Built before the fragment is attached, when activity is null, so this holds no activity
     * until onCreate replaces it with the attached one.
     */
    private var weak = WeakReference<PermissionActivity>(activity as PermissionActivity?)
    /**
     * Placeholder for the field initializer; onCreate rebuilds the adapter with the refreshed
     * reference, and only that one reaches the RecyclerView.
     */
    private var mArticleItemsAdapter = ArticleAdapter(this, weak)
    private var mPendingCall: Call<ArticlesResponse>? = null
    /**
     * Stays true until setMArticle has filled the header once, so later articles never overwrite
     * the header.
     */
    private var appbarNeedInit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weak = WeakReference(activity as PermissionActivity?)
        mArticleItemsAdapter = ArticleAdapter(this, weak)
        // The view does not exist yet, so this call only stores the argument article;
        // onViewCreated repeats the call to fill the header.
        setMArticle(arguments?.getParcelable(ARG_ARTICLE))
        mArticleUrl = arguments?.getString(ARG_ARTICLE_URL)
        // Runs whether or not an article came in the arguments, so the article is always fetched
        // again by URL.
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.article, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_article, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the last enqueued request, or null if none was started, to the job's cancel
        // method.
        RetryNetworkFailuresJob.cancelJob(mPendingCall)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.supportFragmentManager?.popBackStack()
                return true
            }
            R.id.share -> {
                // The url comes from the stored article, which is the fetched one once a response
                // has arrived.
                GuruUtil.sendShareText(activity,null,"https://api.photoapp.example/article/${mArticle?.url}")
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val activity = (activity as PermissionActivity)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        setHasOptionsMenu(true)
        ViewCompat.setTransitionName(requireView().findViewById(R.id.toolbar_image), "image")
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = mArticleItemsAdapter
        val layoutManager = GridLayoutManager(view.context, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManager
        // The first size + 2 positions span both columns and every later position takes one. With
        // 3 items, positions 0 to 4 are full width and positions 5 onward sit two per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Read on each layout pass, so it follows whichever article was stored most
                // recently.
                val size = mArticle?.items?.size ?: 0
                return if (position > size + 1) 1 else 2
            }
        }
        // Now that the view exists, this fills the header from the article stored in onCreate, if
        // there was one.
        setMArticle(mArticle)
    }

    private fun loadData() {
        mPendingCall = AppManager.instance.serverApi.getArticle(mArticleUrl)
        mPendingCall?.enqueue(object : BaseCallback<ArticlesResponse>(true) {

            override fun onSuccess(response: ArticlesResponse?) {
                val articles = response?.articles
                if (response != null && articles != null && articles.isNotEmpty()) {
                    // Replaces the stored article, but the header changes only if it has not been
                    // filled yet.
                    setMArticle(articles[0])
                    // The adapter receives every returned article, not only the first.
                    mArticleItemsAdapter.articles = articles
                    articles[0]?.items?.filter { it.type != null && it.type != ArticleItemType.banner }
                    mArticleItemsAdapter.notifyDataSetChanged()
                }
            }

        })
    }

    private fun setMArticle(mArticle: Article?) {
        // Needs a non-null article and a created view holding the header image; a null article or
        // a missing view leaves appbarNeedInit set for a later call.
        if (appbarNeedInit && mArticle != null && view?.findViewById<ImageView>(R.id.toolbar_image) != null) {
            appbarNeedInit = false;
            requireView().findViewById<Toolbar>(R.id.toolbar)?.title = mArticle.title
            requireView().findViewById<TextView>(R.id.views_count_textview)?.text = getString(R.string.article_views_count, mArticle.views)
            requireView().findViewById<ImageView>(R.id.toolbar_image)?.loadImage(mArticle.coverImage?.getUrl(false))
        }
        // Stored on every call, including null, so a null argument clears the article used for
        // span sizes and sharing.
        this.mArticle = mArticle
    }

    fun setWeak(weak: WeakReference<PermissionActivity>) {
        // Only replaces this field; the adapter keeps the reference it was built with.
        this.weak = weak
    }

    fun getWeak(): WeakReference<PermissionActivity> {
        return weak
    }

    companion object {
        const val TAG = "ArticleFragment"
        const val ARG_ARTICLE_URL = "url"
        const val ARG_ARTICLE = "article"

        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @return A new instance of fragment ArticleFragment.
         */
        fun newInstance(article: Article?, articleUrl: String?) = ArticleFragment().apply {
            // Either value may be null; onCreate reads both back under these keys.
            arguments = Bundle().apply {
                putParcelable(ARG_ARTICLE, article)
                putString(ARG_ARTICLE_URL, articleUrl)
            }
        }
    }
}
