package home;

import androidx.fragment.app.Fragment;

/**
 * The home page as a fragment. The main screen keeps one for its user and advert refreshes, but
 * this app shows its home in the news tab instead and never creates it, so there is nothing to
 * redraw.
 */
public class HomeFragment extends Fragment {

    /** The user logged in or out. */
    public void refreshUser() {
    }

    /** The in-site adverts changed. */
    public void refreshAdv() {
    }
}
