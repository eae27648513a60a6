/*
 * Holds the id of fragment_container, an int that a FragmentTransaction can take as its container
 * view id.
 */
package shared;

import com.dratavo.singleform.R;

/**
 * Static aliases for view id resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class ContainerIds {

  public static int fragment_container = R.id.fragment_container;
}
