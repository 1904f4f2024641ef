/*
 * Kotlin callback that takes a URL string and plays it as video from the fragment's activity.
 */
package app.challenges.details;

import com.welneria.app.mvp.challenges.details.DetailsFragment;
import com.welneria.app.util.GuruUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoPlayCallback implements Function1 {
    public final DetailsFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        String url = (String) obj;
        GuruUtil.playVideo(fragment.getActivity(), url, false);
        // Returns Unit so the class satisfies Kotlin's Function1 contract.
        return Unit.INSTANCE;
    }

    public VideoPlayCallback(DetailsFragment fragment) {
        this.fragment = fragment;
    }
}
