package com.att.miatt;

/**
 * Screen type kept by Singleton (getMain/setMain); it adds nothing to MiAttActivity.
 */
public class MainActivity extends MiAttActivity {
}
