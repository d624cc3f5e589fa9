/*
 * Declares an abstract fragment-manager surface: saving a fragment's state, storing and fetching
 * fragments in a Bundle by key, looking one up by tag, starting a transaction and asking whether
 * state is saved.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class FragmentAccess {


    public  abstract Fragment.SavedState saveFragmentState(Fragment fragment);

    public abstract Fragment getFragment(Bundle bundle, String s);

    public abstract Fragment findFragmentByTag(String s);

    public abstract FragmentTransaction beginTransaction();

    public abstract void putFragment(Bundle bundle, String s, Fragment fragment);

    public abstract  boolean isStateSaved();


}
