package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import java.util.List;

/**
 * Binds rows for the trading list: every trading item, as the related list binds its apps.
 */
public class TradingAppAdapter extends SubAppAdapter {

    public TradingAppAdapter(AllApp_Activity activity, List<AppsResponse.TradingItem> tradingItems, TradingAppClickListener listener) {
        super(activity, tradingItems, 0, listener);
    }

    public interface TradingAppClickListener extends SubAppClickListener {

    }
}
