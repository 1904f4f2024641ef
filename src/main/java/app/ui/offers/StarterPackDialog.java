/*
 * Shows a starter-pack offer for the Product passed in its arguments under the key product, with
 * cancel and buy buttons. Building the view starts an OfferCountDownTimer that updates endsText
 * every second, and dismissing the dialog cancels that timer.
 */
package app.ui.offers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welneria.app.R;
import com.welneria.domain.features.billing.models.Product;

import java.util.Date;

public class StarterPackDialog extends BaseDialogFragment {
    public static final String TAG = StarterPackDialog.class.getSimpleName();
    public Product product;
    public TextView endsText;
    public CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set and must hold the product before the view is built.
        this.product = getArguments().getParcelable("product");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_starter_pack, container, false);

        layout.findViewById(R.id.cancel).setOnClickListener(new StarterPackCancelListener(this));
        layout.findViewById(R.id.btnGetItNow).setOnClickListener(new StarterPackBuyListener(this));

        // Assigned before the timer starts, because every tick writes to it.
        endsText = layout.findViewById(R.id.text_special_offers_end);
        // Time left is the product's expiry minus the current time in milliseconds.
        long millis = this.product.getDate_expire() - new Date().getTime();
        timer = new OfferCountDownTimer(this, millis, 1000, this.product).start();
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the ticks after dismissal so they no longer update endsText or the product.
        if (timer != null) timer.cancel();
    }

}
