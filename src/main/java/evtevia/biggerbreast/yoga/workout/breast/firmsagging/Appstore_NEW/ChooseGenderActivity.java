/*
 * Lets the user pick female or male and then opens the matching app-store screen. Each option's
 * click shows its own selector, hides the other, colours the two labels and stores the chosen
 * label's text in selectedGender. Next saves that text under GENDER, opens AppstoreActivity when
 * it equals the female string resource and MaleAppstoreActivity otherwise, closes this screen and
 * sets GENDER_SELECTED. Until an option is tapped, Next only shows a toast.
 */
package evtevia.biggerbreast.yoga.workout.breast.firmsagging.Appstore_NEW;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import evtevia.biggerbreast.yoga.workout.breast.firmsagging.R;

import unnamed.AppPreferences;
import unnamed.Constants;

public class ChooseGenderActivity extends AppCompatActivity {
    public LinearLayout femaleButton, maleButton;
    public ImageView femaleSelector, maleSelector;
    public TextView femaleText, maleText;
    public CardView nextButton;
    public String selectedGender;
    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_gender);

        prefs = new AppPreferences(this);
        femaleButton = findViewById(R.id.btn_female);
        maleButton = findViewById(R.id.btn_male);
        femaleSelector = findViewById(R.id.femalesele);
        maleSelector = findViewById(R.id.malesele);
        femaleText = findViewById(R.id.txt_female);
        maleText = findViewById(R.id.txt_male);
        nextButton = findViewById(R.id.btnnxt);
        femaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleSelector.setVisibility(View.VISIBLE);
                maleSelector.setVisibility(View.GONE);
                maleText.setTextColor(Color.BLACK);
                femaleText.setTextColor(getResources().getColor(R.color.tbtncolor));
                // The stored value is the label's text, so the female route below works only while
                // this label matches the female string resource.
                selectedGender = String.valueOf(femaleText.getText());
            }
        });

        maleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleSelector.setVisibility(View.VISIBLE);
                femaleSelector.setVisibility(View.GONE);
                maleText.setTextColor(getResources().getColor(R.color.tbtncolor));
                femaleText.setTextColor(Color.BLACK);
                // Tapping the other option replaces the earlier choice, so only the last tap
                // counts.
                selectedGender = String.valueOf(maleText.getText());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedGender stays null until one of the two options has been tapped.
                if (selectedGender != null) {
                    prefs.putString(Constants.GENDER, selectedGender);
                    // Any value other than the female string, including the male label, takes the
                    // male branch.
                    if (selectedGender.equals(getResources().getString(R.string.female))) {
                        Intent intent = new Intent(ChooseGenderActivity.this, AppstoreActivity.class);
                        startActivity(intent);
                        // The transition is set right after startActivity so it applies to this
                        // switch.
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        finish();
                    } else {
                        Intent intent = new Intent(ChooseGenderActivity.this, MaleAppstoreActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                        finish();
                    }
                    // finish() does not end this method, so the flag is still written after the
                    // next screen has been started.
                    prefs.putBoolean(Constants.GENDER_SELECTED, true);
                } else {
                    Toast.makeText(ChooseGenderActivity.this, getResources().getString(R.string.select_gender), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
