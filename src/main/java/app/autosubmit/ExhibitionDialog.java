/*
 * Shows a purchase offer whose title, HTML text, image and challenge id come from the fragment
 * arguments. onViewCreated asks the activity's billing view model for SKU details with this dialog
 * as the callback, and the result is handed to SkuPriceUpdater on the UI thread. The apply button
 * starts a purchase only when product and each of its needed fields are set. Cancel, or any
 * StringHolder event delivered to the subscriber, closes the dialog.
 */
package app.autosubmit;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.domain.features.billing.models.Product;
import com.welneria.domain.features.billing.models.local.PurchaseMode;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.offers.BaseDialogFragment;
import app.events.StringHolder;

public class ExhibitionDialog extends BaseDialogFragment implements View.OnClickListener, SkuDetailsCallback {
    public static final String TAG = ExhibitionDialog.class.getSimpleName();
    /**
     * Read from the arguments; Bundle.getLong gives 0 when the key is absent.
     */
    public long challengeId;
    public TextView priceView;
    /**
     * Stays null until assigned elsewhere; while it is null, apply does nothing.
     */
    public Product product;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder event) {
        dismiss();
    }

    @Override
    public void onSkuDetailsLoaded(final SkuDetails skuDetails) {
        MainActivity mainActivity = (MainActivity) getActivity();
        // When the fragment has no activity, the loaded details are dropped.
        if (mainActivity != null) {
            mainActivity.runOnUiThread(new SkuPriceUpdater(this, skuDetails));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_exhibition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // Throws NullPointerException at once if the dialog was created without arguments.
        Objects.requireNonNull(arg);
        this.challengeId = arg.getLong("challenge_id");
        ((TextView) view.findViewById(com.appboy.R.id.title)).setText(arg.getString("title"));
        TextView textView = (TextView) view.findViewById(com.appboy.R.id.text);
        // The text is parsed as HTML and given a link movement method so that links inside it can
        // be tapped.
        textView.setText(AppCompatUtils.fromHtml(arg.getString("text")));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ImageViewExtKt.loadImage((ImageView) view.findViewById(com.appsflyer.R.id.image), arg.getString("url"));
        MainActivity activity2 = (MainActivity) getActivity();
        this.priceView = (TextView) view.findViewById(R.id.price);
        if (activity2 != null) {
            // The package id argument defaults to 102 when absent and is passed on as a string.
            activity2.billingViewModel.loadSkuDetails(String.valueOf(arg.getInt("pacakge_id", 102)), this);
        } else {
            // Without an activity there is no billing view model, so the dialog closes at once.
            dismiss();
        }
        view.findViewById(R.id.apply).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.apply) {
            Product product = this.product;
            // Any missing part of the product makes the tap a no-op and leaves the dialog open.
            if (product == null || product.getId() == null || this.product.getPrice() == null || this.product.getCurrency() == null || this.product.getCurrency().getCurrencyCode() == null || this.product.getType() == null || this.product.getDetails() == null) {
                return;
            }

            MainActivity mainActivity = (MainActivity) getActivity();
            try {
                // Dismisses only after purchase returns without throwing.
                mainActivity.billingViewModel.purchase(mainActivity, this.product.getId(), PurchaseMode.OLD_STORE, this.product, this.challengeId);
                dismiss();
            } catch (Exception e) {
                // purchase failures leave the dialog open
            }
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }
}
