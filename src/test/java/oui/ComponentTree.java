package oui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds a panel's components of one type, in the order the component tree holds them.
 */
public class ComponentTree
{
  public static <T extends Component> List<T> find(Container root, Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    for (Component child : root.getComponents())
    {
      // A match is still searched below, so nested matches follow their parent.
      if (type.isInstance(child))
        found.add(type.cast(child));
      // Every Swing component is a Container, so the search reaches every level.
      if (child instanceof Container)
        found.addAll(find((Container) child, type));
    }
    return found;
  }
}
