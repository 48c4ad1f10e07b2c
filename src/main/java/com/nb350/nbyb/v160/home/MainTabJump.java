package com.nb350.nbyb.v160.home;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nb350.nbyb.main.MainActivity;

/**
 * The "more" links of the home modules: shows a tab of the main screen.
 */
public final class MainTabJump {

    private MainTabJump() {
    }

    /**
     * Inside MainActivity the tab is selected and its fragment returned. From any other screen
     * MainActivity is started on that tab, and null is returned.
     */
    public static Fragment show(Activity activity, Class<? extends Fragment> tab) {
        if (activity instanceof MainActivity) {
            return ((MainActivity) activity).findFragment(tab);
        }
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("jumpFragment_level0FragmentClass", tab);
            activity.startActivity(intent);
        }
        return null;
    }
}
