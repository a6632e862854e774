package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity base that LocalizedActivity extends: an AppCompatActivity, whose delegate, support
 * action bar and key handling (menu key) its callers use.
 */
public abstract class OptionsMenuHost extends AppCompatActivity {
}
