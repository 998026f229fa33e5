package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

/** The store screen as the gender screen opens it for the male choice. */
public class MaleAppstoreActivity extends AllApp_Activity {
}
