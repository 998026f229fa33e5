package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The activities' base: AppCompatActivity. */
public class n7 extends AppCompatActivity {
}
