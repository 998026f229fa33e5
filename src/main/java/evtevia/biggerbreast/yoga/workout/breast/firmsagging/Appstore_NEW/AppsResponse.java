/*
 * Two lists of items whose fields are filled from JSON keys of the same names, as the tests'
 * bodies show, and are then read only through getters. TradingItem adds nothing to AppItem, so
 * SubAppAdapter can bind either list with the same code.
 */
package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import java.util.List;

/** The API's app list: the apps, then the trading items. */
public class AppsResponse {
    private List<AppItem> appList;
    private List<TradingItem> tradingList;

    public List<AppItem> getAppList() {
        return appList;
    }

    public List<TradingItem> getTradingList() {
        return tradingList;
    }

    public static class AppItem {
        private String name, rating, banner, icon, link, packageName;
        /**
         * An Integer and not an int, so an item read without a number keeps the field's default of
         * null rather than 0.
         */
        private Integer number;

        public String getName() {
            return name;
        }

        public String getRating() {
            return rating;
        }

        public String getBanner() {
            return banner;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getPackageName() {
            return packageName;
        }

        public Integer getNumber() {
            return number;
        }
    }

    /** A trading item has an app's fields. */
    public static class TradingItem extends AppItem {
    }
}
