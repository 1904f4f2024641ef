/*
 * Shows one Achievement in a bottom sheet. newInstance stores the achievement, and onViewCreated
 * attaches the LevelsAdapter and fills it with the achievement's levels. It also loads the icon
 * from the PNG URL and sets the title and description.
 */
package com.welneria.app.gsv2.ui.achievements.info

import android.os.Bundle
import android.view.View
import com.welneria.app.R
import com.welneria.app.databinding.BottomsheetAchievementInfoBinding
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import com.welneria.domain.common.models.remote.Achievement

class AchievementInfoBottomSheet : BaseStatelessBottomSheet(R.layout.bottomsheet_achievement_info) {

    companion object {
        fun newInstance(achievement: Achievement) =
            AchievementInfoBottomSheet().also { it.achievement = achievement }
    }

    private val binding by viewBindingFragment { BottomsheetAchievementInfoBinding.bind(requireView()) }
    override val shouldFullyExpandWhenCreated: Boolean = true

    /**
     * The adapter is created with the fragment rather than with the view, so onViewCreated
     * attaches the same instance to each newly created RecyclerView.
     */
    private val adapter = LevelsAdapter()
    private var achievement: Achievement? by FragmentArgumentDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvLevels.adapter = adapter

        // If no achievement is set, onViewCreated stops here, after the empty adapter is attached.
        // The images, texts and close icon are then left as the layout defines them.
        val achievement = achievement ?: return

        adapter.updateAllNotify(achievement.levels)
        binding.ivAchievement.loadImage(achievement.achievementIcon.pngUrl)
        binding.tvAchievementTitle.text = achievement.name
        binding.tvAchievementDescription.text = achievement.description

        binding.ivClose.setOnClickListener { dismiss() }
    }
}
