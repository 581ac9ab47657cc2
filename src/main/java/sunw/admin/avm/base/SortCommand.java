package sunw.admin.avm.base;

/**
 * This class defines a sort command which can be used with objects that
 * are capable of being sorted.
 *
 */
public class SortCommand
implements Command
{
  /**
   * The name and the label are the same text.
   */
  public String getName()
  {
    return "Sort...";
  }

  public String getLabel()
  {
    return "Sort...";
  }

  /**
   * Sorts the executor if it is a ContentManager.
   *
   * @param executor The ContentManager to be sorted.
   */
  public void execute(Object executor)
  {
    // Executors that are not a ContentManager are ignored without notice.
    if (executor instanceof ContentManager)
      ((ContentManager) executor).sort();
  }
}
