/*
 * Card slider adapter that binds each PrizesDetails to a prize carousel card.
 */
package app.challenges.details

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage

class PrizeCarouselAdapter(items: java.util.ArrayList<PrizesDetails>) : com.github.islamkhsh.CardSliderAdapter<PrizesDetails>(items) {

    override fun getItemContentLayout(position: Int): Int = R.layout.prize_carousel_item

    /**
     * A null item leaves the card unbound.
     */
    override fun bindView(position: Int, view: View, item: PrizesDetails?) {
        item?.apply {
            // A remote achievement URL takes precedence; otherwise the drawable resource id in
            // achievement is shown.
            if (achievementUrl != null) {
                view.findViewById<ImageView>(R.id.ivAchievement).loadImage(achievementUrl)
            } else {
                view.findViewById<ImageView>(R.id.ivAchievement).setImageResource(achievement)
            }

            view.findViewById<ImageView>(R.id.ivPrizeHeader).loadImage(bundleUrl)
            view.findViewById<TextView>(R.id.tvBundleName).text = bundleCaption
            // providedBy is formatted into the provided_by string resource.
            view.findViewById<TextView>(R.id.tvProvided).text = view.context.getString(R.string.provided_by, providedBy)
        }
    }
}
