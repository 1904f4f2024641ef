/*
 * Shows a paged list of articles. The first page is requested in onCreate, and each scroll of the
 * list checks whether the last visible row is near the end and, if so, requests the next page.
 * Each request asks for seven articles starting at the adapter's current item count, and
 * mIsLoading keeps a second request from starting while one is outstanding. Each non-empty page is
 * appended to the adapter's list and reported as an inserted range. onDestroy hands the pending
 * call to RetryNetworkFailuresJob.
 */
package com.welneria.app.fragments.more

import retrofit2.Call
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.AppManager
import com.welneria.app.R
import app.achievements.ui.ArticlesAdapter
import app.background.RetryNetworkFailuresJob
import app.injection.PermissionActivity
import com.welneria.app.network.ArticlesResponse
import com.welneria.app.network.BaseCallback

import java.lang.ref.WeakReference

class ArticlesFragment : Fragment() {

    /**
     * Created on first use, which is loadData during onCreate, after the fragment is attached to
     * its activity.
     */
    private val mArticlesAdapter by lazy { ArticlesAdapter(this, WeakReference(activity as PermissionActivity?)) }
    private var mPendingCall: Call<ArticlesResponse>? = null
    /**
     * Set before a request and cleared in complete; both loadData and checkForLoadingMore return
     * early while it is set.
     */
    private var mIsLoading = false

    private fun checkForLoadingMore(recyclerView: RecyclerView?) {
        if (mIsLoading) return
        val totalItemCount = recyclerView?.adapter?.itemCount ?: 0
        // The cast relies on the LinearLayoutManager that onCreateView installs on the list.
        val lastVisibleItemPosition = (recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // This fires once the last visible row is the second-to-last item or beyond. With 7
        // items loaded, it fires when position 5 or 6 is the last one visible.
        if (lastVisibleItemPosition >= totalItemCount - 2) {
            loadData()
        }
    }

    private fun loadData() {
        if (mIsLoading) return
        mIsLoading = true
        // The offset is the current item count and the page size is 7. After one full page, the
        // next request asks for 7 more starting at offset 7.
        mPendingCall = AppManager.instance.serverApi.getArticles(mArticlesAdapter.itemCount, 7)
        mPendingCall?.enqueue(object : BaseCallback<ArticlesResponse>(true) {

            override fun complete() {
                super.complete()
                mIsLoading = false
            }

            override fun onSuccess(response: ArticlesResponse?) {
                val articles = response?.articles
                if (response != null && articles != null) {
                    if (articles.isEmpty()) {
                        // An empty page sets the flag again to stop further requests. complete
                        // also writes this flag, so whether requests stay stopped depends on the
                        // order in which BaseCallback calls the two.
                        mIsLoading = true
                    } else {
                        val size = mArticlesAdapter.articles.size
                        mArticlesAdapter.articles.addAll(articles)
                        // With 7 articles already shown and 7 new ones, this reports positions 7
                        // to 13 as inserted.
                        mArticlesAdapter.notifyItemRangeInserted(size, articles.size)
                    }
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_articles, container, false)
        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        val activity = (activity as PermissionActivity)
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        setHasOptionsMenu(true)
        val list = rootView.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(rootView.context)
        list.adapter = mArticlesAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll event, so the loading flag is what keeps repeated events
                // from stacking requests.
                checkForLoadingMore(recyclerView)
            }
        })
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the last request, or null if none was started, to the job's cancel method.
        RetryNetworkFailuresJob.cancelJob(mPendingCall)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.supportFragmentManager?.popBackStack()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val TAG = "ArticlesFragment"
        fun newInstance() = ArticlesFragment()
    }
}
