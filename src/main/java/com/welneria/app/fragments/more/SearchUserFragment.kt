/*
 * Searches for members and lists them in a RecyclerView, opening a member's profile when a row is
 * tapped. Every change of the SearchView text goes to onQueryTextChange: for the MEMBER type a
 * non-empty query runs a server search, other types filter mMembersList by name, and empty text
 * restores mMembersList. All paths write into mFilteredMembersList and then notify the adapter, so
 * that list is the single state shared by MemberAdapter, MemberViewHolder and the search code.
 * Each new search, and destruction of the fragment, first passes the previous call to
 * RetryNetworkFailuresJob.cancelJob.
 */
package com.welneria.app.fragments.more

import retrofit2.Call
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.background.RetryNetworkFailuresJob
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.Followee
import com.welneria.app.network.BaseCallback
import com.welneria.app.network.FollowResponse
import com.welneria.app.util.TempStringIdsToIntMapper
import app.profile.ui.ProfileTab
class SearchUserFragment : Fragment(), SearchView.OnQueryTextListener {

    companion object {

        private const val ARG_LIST_TYPE = "type"
        const val MEMBER = 0
        const val FACEBOOK = 1

        const val TAG = "SearchUserFragment"
        fun newInstance(@ListType listType: Long): SearchUserFragment {
            val fragment = SearchUserFragment()
            val args = Bundle()
            // Stored as an int because onCreate reads it back with getInt
            args.putInt(ARG_LIST_TYPE, listType.toInt())
            fragment.arguments = args
            return fragment
        }

        @Retention(AnnotationRetention.SOURCE)
        annotation class ListType
    }

    @ListType
    private var mListType: Int? = null
    private val mMembersList = arrayListOf<Followee>()
    private val mFilteredMembersList = arrayListOf<Followee>()
    private var mRecyclerView: RecyclerView? = null
    private var mSearchView: SearchView? = null
    private var mMainActivity: MainActivity? = null
    /**
     * The last search call started by loadData, kept so that the next search, an empty query or
     * onDestroy can pass it to cancelJob.
     */
    private var mPendingCall: Call<FollowResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mListType = arguments?.getInt(ARG_LIST_TYPE)
        mMainActivity = activity as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_user, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The last search call is passed to cancelJob here too, the same step taken before each
        // new search.
        RetryNetworkFailuresJob.cancelJob(mPendingCall)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning true means the SearchView takes no default action on submit; results come only
        // from text changes.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Empty text passes the pending call to cancelJob and shows mMembersList again in place of
        // the last results.
        if (TextUtils.isEmpty(newText)) {
            RetryNetworkFailuresJob.cancelJob(mPendingCall)
            mFilteredMembersList.clear()
            mFilteredMembersList.addAll(mMembersList)
            mRecyclerView?.adapter?.notifyDataSetChanged()
        } else {
            // Only MEMBER searches the server; any other type, including a null one, filters
            // locally by a case-sensitive substring of the name, so "an" matches "Joanna" but not
            // "Anders", and followees with a null name never match.
            if (mListType != null && mListType == MEMBER) {
                loadData(newText)
            } else {
                mFilteredMembersList.clear()
                for (followee in mMembersList) {
                    if (followee.name?.contains(newText!!) == true) {
                        mFilteredMembersList.add(followee)
                    }
                }
                mRecyclerView?.adapter?.notifyDataSetChanged()
            }
        }
        return true
    }

    private fun loadData(searchStr: String? = null) {
        if (mListType != null) {
            when (mListType) {
                MEMBER -> {
                    // Empty or null text returns before any request, so the call from
                    // onViewCreated starts none.
                    if (TextUtils.isEmpty(searchStr)) {
                        return
                    }
                    // Each keystroke replaces the previous call, so only the newest search is held
                    // in mPendingCall.
                    RetryNetworkFailuresJob.cancelJob(mPendingCall)
                    mPendingCall = AppManager.instance.serverApi.searchMember(searchStr!!, 0, 30)
                    mPendingCall?.enqueue(object : BaseCallback<FollowResponse>(true) {

                        override fun onSuccess(followResponse: FollowResponse?) {
                            // The list is replaced only when both the response and its items are
                            // non-null; otherwise the previous results stay on screen.
                            followResponse?.items?.let { items ->
                                mFilteredMembersList.clear()
                                mFilteredMembersList.addAll(items)
                                mRecyclerView?.adapter?.notifyDataSetChanged()
                            }
                        }
                    })
                }
                FACEBOOK -> {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRecyclerView?.adapter = MemberAdapter()
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any drag or fling of the list hides the keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    showHideKeyboard(false)
                }
            }
        })
        // Runs with no search text, which for MEMBER ends at the empty-text check.
        loadData()

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(if (mListType != null && mListType == MEMBER) R.string.search_member else R.string.facebook_friends)
        mSearchView = view.findViewById(R.id.search_view)
        // Registered last, so query changes reach onQueryTextChange only after the RecyclerView
        // and its adapter exist.
        mSearchView?.setOnQueryTextListener(this)
    }

    fun showHideKeyboard(show: Boolean) {
        val imm = mMainActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (show) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        } else {
            imm.hideSoftInputFromWindow(mSearchView?.windowToken, 0)
        }
    }

    inner class MemberAdapter : RecyclerView.Adapter<MemberViewHolder>() {

        init {
            // Stable ids require getItemId to give each member a distinct value that stays the
            // same across list changes.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false)
            return MemberViewHolder(itemView)
        }

        /**
         * Lookup used by getItemId to turn each followee's id into the Int the adapter reports as
         * its stable id.
         */
        val mMemberIdToId = TempStringIdsToIntMapper()

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            val followee = mFilteredMembersList[position]
            holder.nameTextView?.text = followee.name
            // A member with status "Gold" in "Spain" shows "Gold, Spain"; the status also fills
            // the rank view below.
            holder.countryStatusTextView?.text = "${followee.memberStatusName}, ${followee.country}"
            holder.rankTextView?.text = followee.memberStatusName
            holder.avatarImageView?.loadImage(followee.avatar,
                null, false,
                true)
        }

        override fun getItemId(position: Int): Long {
            return mMemberIdToId[mFilteredMembersList[position].id]!!.toLong()
        }

        override fun getItemCount() = mFilteredMembersList.size

    }

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        val avatarImageView: ImageView? = itemView.findViewById(R.id.avatar)
        val nameTextView: TextView? = itemView.findViewById(R.id.name)
        val rankTextView: TextView? = itemView.findViewById(R.id.rank)
        val countryStatusTextView: TextView? = itemView.findViewById(R.id.country_status)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // adapterPosition is -1 when the holder is no longer bound, and the list may have been
            // replaced since binding, so taps outside the current list are ignored.
            if (position >= 0 && position < mFilteredMembersList.size) {
                with(mFilteredMembersList[position]) {
                    // Opens the tapped member's profile on the photos tab through MainActivity,
                    // tagged "Profile".
                    mMainActivity?.addFragment(UserProfileFragment.newInstance("user_id", id, ProfileTab.PHOTOS), "Profile")
                }
                // Clearing focus and hiding the keyboard keeps it from staying open over the
                // profile that was just added.
                mSearchView?.clearFocus()
                showHideKeyboard(false)
            }
        }
    }
}
