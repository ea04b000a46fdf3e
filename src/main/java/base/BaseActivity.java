package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one base of the app's screens (also met as e.n, app.base.BaseActivity and
 * compat.BaseActivity): AppCompatActivity itself, nothing added.
 */
public class BaseActivity extends AppCompatActivity {
}
