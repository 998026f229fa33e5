package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

/** The store screen as the gender screen opens it for the female choice. */
public class AppstoreActivity extends AllApp_Activity {
}
