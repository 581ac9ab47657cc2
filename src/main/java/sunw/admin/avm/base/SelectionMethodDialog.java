/*
 * Builds a modal dialog for naming, describing and composing a query. Name and description fields
 * with a message label sit on top, a QueryBuilder over the given QuerySpace fills the middle, and
 * Ok, Cancel and Help buttons sit below a separator. The dialog does not act on the buttons
 * itself; action passes their events up to the parent container to handle.
 */
package sunw.admin.avm.base;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class SelectionMethodDialog
extends Dialog
{
  private QueryBuilder queryBuilder;
  private Panel buttonPanel;
  private int maxStatements;
  public Label messageLabel;
  public TextField nameField;
  public TextField descriptionField;
  public Button okButton;
  public Button cancelButton;
  public Button helpButton;

  public SelectionMethodDialog(Frame f, String title, QuerySpace space)
  {
    // Uses a statement limit of 0, passed unchanged to the QueryBuilder.
    this(f, title, space, 0);
  }

  public SelectionMethodDialog(Frame f, String title, QuerySpace space, int nStatements)
  {
    super(f, title, true);
    maxStatements = nStatements;
    setLayout(new BorderLayout());

    // The interior panel class is used here just to set the insets to
    // something reasonable rather than use the default.
    InsetPanel iPanel = new InsetPanel();
    iPanel.setInsets(new Insets(8, 8, 4, 8));
    iPanel.setLayout(new BorderLayout());
    Panel tPanel = new Panel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.weightx = 1.0;
    tPanel.setLayout(gbl);
    Label nameLabel = new Label("Name:", Label.RIGHT);
    gbl.setConstraints(nameLabel, gbc);
    tPanel.add(nameLabel);
    nameField = new TextField(20);
    gbl.setConstraints(nameField, gbc);
    tPanel.add(nameField);
    // The run of spaces gives the label a wide preferred size, so later message text has room in
    // the grid.
    messageLabel = new Label("                                                ");
    // REMAINDER ends the first row after the message label; gridwidth goes back to 1 for the
    // description label so it starts the second row, and the description field ends that row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gbl.setConstraints(messageLabel, gbc);
    tPanel.add(messageLabel);
    Label descriptionLabel = new Label("Description:", Label.RIGHT);
    gbc.gridwidth = 1;
    gbl.setConstraints(descriptionLabel, gbc);
    tPanel.add(descriptionLabel);
    descriptionField = new TextField(64);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbl.setConstraints(descriptionField, gbc);
    tPanel.add(descriptionField);

    iPanel.add("North", tPanel);

    queryBuilder = new QueryBuilder(space, "Criteria", maxStatements);
    iPanel.add("Center", queryBuilder);

    InsetPanel sPanel = new InsetPanel();
    sPanel.setInsets(new Insets(6, 0, 0, 0));
    sPanel.setLayout(new BorderLayout());

    HorizontalSeparator separator = new HorizontalSeparator(3, ETCHING.IN);
    sPanel.add("North", separator);

    buttonPanel = new Panel();
    buttonPanel.setLayout(new ButtonLayout());

    okButton = Util.Button("Ok");
    cancelButton = Util.Button("Cancel");
    helpButton = Util.Button("Help");
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);

    sPanel.add("Center", buttonPanel);
    iPanel.add("South", sPanel);

    add("Center", iPanel);
  }

  public void reset()
  {
    nameField.setText("");
    descriptionField.setText("");
    messageLabel.setText("");
    // Empties both fields and the message and resets the query criteria, so a reused dialog starts
    // blank.
    queryBuilder.reset();
  }

  public QueryBuilder getQueryBuilder()
  {
    return queryBuilder;
  }

  /**
   * Button clicks are forwarded to the parent container and its result is returned; every other
   * action reports false as unhandled.
   */
  public boolean action(Event ev, Object obj)
  {
    if (ev.target instanceof Button)
    {
      Component parent = getParent();
      return parent.postEvent(ev);
    }
    else
      return false;
  }

  public synchronized Object[] getExpression()
  {
    return queryBuilder.getExpression();
  }

  // Class ID 
  private final static String sccs_id = "@(#)SelectionMethodDialog.java 1.8 96/10/02 SMI";
  public String getClassVersion() { return sccs_id; } 
}
